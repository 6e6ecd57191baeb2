/*
 * Checks each Parameter element when it closes and adds messages to m_MeldungPool for names that
 * are not allowed. The DN attribute is the parameter name. A nested parameter is checked against
 * the last top-level parameter held in sFirstParameter_, so top-level Parameter elements must be
 * seen before the nested ones that follow them. Every parameter, nested or not, is then checked
 * against an allow-list for the current section nAbschnitt_. init runs at every element start and
 * sets the two XPath patterns again.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler {

    /**
     * Path ending that marks a Parameter inside a nested Beobachtung, one level below a top-level
     * observation.
     */
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/" +
                                                    "Beobachtung/Parameter";
    /**
     * Path part that shows Beobachtungen nested a further level, found anywhere in the XPath.
     */
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/" +
                                                    "Beobachtung/Beobachtungen";

    protected ParameterHandler(String sName) throws XPMException {
        super(sName);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        init();
    }


    public void elementEnde() throws XPMException {
        try {
            // The DN value is the name that every comparison below uses.
            sParameter_ = m_Element.getAttributeValue("DN");

            // For example, a path ending in "…/Beobachtung/Beobachtungen/Beobachtung/Parameter"
            // takes this branch. A top-level Parameter path does not, and goes to the else branch,
            // which stores its name.
            if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {

                // Nested parameters are accepted only under "Empfohlene Schulung(en)
                // wahrgenommen". Under any other parent, DM2-PAR2 is reported with the parent's
                // name.
                if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
                    m_MeldungPool.addMeldung("DM2-PAR2", sFirstParameter_);
                }
                else {
                    // Under that parent, only these two nested names pass. Any other name reports
                    // DM2-PAR3 with both the parent and the child name.
                    if (!sParameter_.equals("Diabetes-Schulung") &&
                        !sParameter_.equals("Hypertonie-Schulung")) {
                        m_MeldungPool.addMeldung("DM2-PAR3", sFirstParameter_, sParameter_);
                    }
                }
                // Deeper nesting is reported as DM2-XMLB. This is checked in addition to the
                // parent checks above.
                if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1) {
                    m_MeldungPool.addMeldung("DM2-XMLB", sParameter_);
                }
            }
            else {
                // Each top-level Parameter replaces the stored name, so nested parameters are
                // always compared with the most recent top-level one.
                sFirstParameter_ = sParameter_;
            }

            // The section check runs for nested and top-level parameters alike. For example, a
            // nested "Diabetes-Schulung" in the Schulung section passes both the parent check and
            // this one.
            switch (nAbschnitt_) {

                case cABSCHNITT_ADMIN_DATEN: if (!sParameter_.equals("Einschreibung wegen") &&
                            !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;
                case cABSCHNITT_ANAMNESE: if (!sParameter_.equals("Körpergröße") &&
                            !sParameter_.equals("Körpergewicht") &&
                            !sParameter_.equals("Blutdruck systolisch") &&
                            !sParameter_.equals("Blutdruck diastolisch") &&
                            !sParameter_.equals("Raucher") &&
                            !sParameter_.equals("Begleiterkrankungen") &&
                            !sParameter_.equals("Serum-Kreatinin") &&
                            !sParameter_.equals("HbA1c") &&
                            !sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") &&
                            !sParameter_.equals("Pulsstatus") &&
                            !sParameter_.equals("Sensibilitätsprüfung") &&
                            !sParameter_.equals("Fußstatus") &&
                            !sParameter_.equals("Spätfolgen")) {
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;
                case cABSCHNITT_REL_EREIGNISSE: if (!sParameter_.equals("Relevante Ereignisse") &&
                            !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") &&
                            !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;
                    case cABSCHNITT_MEDIKAMENTE: if (!sParameter_.equals("Insulin oder Insulin-Analoga") &&
                            !sParameter_.equals("Glibenclamid") &&
                            !sParameter_.equals("Metformin") &&
                            !sParameter_.equals("Sonstige orale antidiabetische Medikation") &&
                            !sParameter_.equals("Thrombozytenaggregationshemmer") &&
                            !sParameter_.equals("Betablocker") &&
                            !sParameter_.equals("ACE-Hemmer") &&
                            !sParameter_.equals("HMG-CoA-Reduktase-Hemmer") &&
                            !sParameter_.equals("Sonstige antihypertensive Medikation")) {
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;
                // Three names always pass here. "Empfohlene Schulung(en) wahrgenommen" is accepted
                // without a message when bVerlaufsDoku_ is true. Otherwise it reports DM2-FELDW if
                // bASatz_ is set and DM2-FELD if not. Any other name reports DM2-FELD.
                case cABSCHNITT_SCHULUNG: if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") &&
                            !sParameter_.equals("Diabetes-Schulung") &&
                            !sParameter_.equals("Hypertonie-Schulung")) {
                        if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
                            if (!bVerlaufsDoku_) {
                                if (bASatz_) {
                                    m_MeldungPool.addMeldung("DM2-FELDW", sParameter_);
                                }
                                else  {
                                    m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                                }
                            }
                        }
                        else {
                            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                        }
                    }
                    break;
                case cABSCHNITT_BEHANDLUNG: if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote") &&
                            !sParameter_.equals("Dokumentationsintervall") &&
                            !sParameter_.equals("Nächste Dokumentationserstellung geplant am") &&
                            !sParameter_.equals("Zielvereinbarung HbA1c") &&
                            !sParameter_.equals("Ophthalmologische Netzhautuntersuchung") &&
                            !sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst")) {
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;
                // Section values not listed here get no name check.
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown during the checks is passed on with the handler name and the
            // phase.
            catchException(e, "ParameterHandler", "Prüfung");
        }
    }

    /**
     * Sets the static patterns again to the same literals they start with.
     */
    public void init() throws XPMException {
        c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/" +
                                "Beobachtung/Parameter";
        c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/" +
                                "Beobachtung/Beobachtungen";
    }
}
