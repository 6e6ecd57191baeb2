/*
 * Checks the name (attribute DN) of each observation Parameter element against a fixed list of
 * names allowed in the current document section (nAbschnitt_), and adds a DM2 message to
 * m_MeldungPool for any other name. Top-level parameters are remembered in sFirstParameter_ so
 * that a later sub-parameter can be checked against its parent. Only parents named "Empfohlene
 * Schulung(en) wahrgenommen" may have sub-parameters, and those must be one of the two course
 * names. Any exception is passed to catchException rather than thrown.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler {

    protected static String c2BEOBACHTUNGEN_XPATH = 
        "Beobachtung/Beobachtungen/Beobachtung/Parameter";

    protected static String c3BEOBACHTUNGEN_XPATH = 
        "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

    /**
     * Sets the inherited m_bStartEvent flag; elementStart here does nothing except reset the paths
     * through init.
     */
    protected ParameterHandler(String name) throws XPMException {
        super(name);

        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {

        init();
    }

    public void elementEnde() throws XPMException {

        try {

            // The name is read only when the element ends; every check below compares it by exact,
            // case-sensitive equality.
            sParameter_ = m_Element.getAttributeValue("DN");

            // A path ending in the nested Parameter pattern marks a sub-parameter of the last
            // top-level parameter, not a new top-level one.
            if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {

                // Besondere Ausnahme, Unter-Oberkategorien fuer Schulungen
       
                if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
                    // Example: a sub-parameter under "Fußstatus" reports DM2-PAR2 with
                    // "Fußstatus", because that parent may not have sub-parameters.
                    m_MeldungPool.addMeldung("DM2-PAR2", sFirstParameter_);
                }
                else if (! (sParameter_.equals("Diabetes-Schulung") || sParameter_.equals("Hypertonie-Schulung")) ) {
                    // With the correct parent, a sub-parameter "Metformin" gives DM2-PAR3 naming
                    // both parent and child, while "Diabetes-Schulung" passes.
                    m_MeldungPool.addMeldung("DM2-PAR3", sFirstParameter_, sParameter_);
                }
      
                // The path contains a further Beobachtungen level when sub-parameters are nested
                // deeper than one level, as in
                // ".../Beobachtung/Beobachtungen/Beobachtung/Parameter", so DM2-XMLB is added on
                // top of the parent check.
                if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1) {
                    m_MeldungPool.addMeldung("DM2-XMLB", sParameter_);
                }
            }
            else {          
                // Only top-level names become the parent for the sub-parameters that follow, so a
                // sub-parameter never replaces it.
                sFirstParameter_ = sParameter_;
            }


            // Sub-parameters fall through to this switch as well, so for example
            // "Diabetes-Schulung" must also be allowed in the section it appears in; sections
            // without a case accept any name.
            switch(nAbschnitt_) {

                case cABSCHNITT_ADMIN_DATEN:
                    if (!(sParameter_.equals("Einschreibung wegen") || sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))) {
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;

                case cABSCHNITT_ANAMNESE:
                    if (!(sParameter_.equals("Körpergröße") || sParameter_.equals("Körpergewicht")
                                || sParameter_.equals("Blutdruck systolisch") || sParameter_.equals("Blutdruck diastolisch")
                                || sParameter_.equals("Raucher") || sParameter_.equals("Begleiterkrankungen")
                                || sParameter_.equals("Serum-Kreatinin") || sParameter_.equals("HbA1c")
                                || sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") || sParameter_.equals("Pulsstatus")
                                || sParameter_.equals("Sensibilitätsprüfung") || sParameter_.equals("Fußstatus")
                                || sParameter_.equals("Spätfolgen")) ) {
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;

                case cABSCHNITT_REL_EREIGNISSE:
                    if (!(sParameter_.equals("Relevante Ereignisse") || sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")
                                || sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) ) { 
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;

                case cABSCHNITT_MEDIKAMENTE:

                    if (!(sParameter_.equals("Insulin oder Insulin-Analoga") || sParameter_.equals("Glibenclamid")
                                || sParameter_.equals("Metformin")|| sParameter_.equals("Sonstige orale antidiabetische Medikation")
                                || sParameter_.equals("Thrombozytenaggregationshemmer") || sParameter_.equals("Betablocker")
                                || sParameter_.equals("ACE-Hemmer") || sParameter_.equals("HMG-CoA-Reduktase-Hemmer")
                                || sParameter_.equals("Sonstige antihypertensive Medikation")) ) { 
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }

                    break;

                case cABSCHNITT_SCHULUNG:

                    if (!(sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") 
                                || sParameter_.equals("Diabetes-Schulung") || sParameter_.equals("Hypertonie-Schulung"))) {

                        // This name is allowed only when bVerlaufsDoku_ is set; otherwise it is
                        // reported as DM2-FELDW when bASatz_ is set, else as DM2-FELD.
                        if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
                            if (!bVerlaufsDoku_) {
                                
                                if (bASatz_) {

                                    m_MeldungPool.addMeldung("DM2-FELDW", sParameter_);
                                }
                                else {
                                    m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                                }
                            }
                        }
                        else {
                            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                        }
                    }
                    break;

                case cABSCHNITT_BEHANDLUNG:
                    if (!(sParameter_.equals("Vom Patienten gewünschte Informationsangebote") 
                                || sParameter_.equals("Dokumentationsintervall") || sParameter_.equals("Nächste Dokumentationserstellung geplant am")
                                || sParameter_.equals("Zielvereinbarung HbA1c") || sParameter_.equals("Ophthalmologische Netzhautuntersuchung")
                                || sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst")) ) { 
                        m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                    }
                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            // Any runtime error, such as a null name or parent in the equals calls, ends up here
            // with the handler name and the "Prüfung" label.
            catchException(e, "ParameterHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {

        // Both paths are static and not final, so this puts back their declared values before each
        // element is checked.
        c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

    }
}
