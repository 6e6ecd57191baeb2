/*
 * Validates one result text against the section in nAbschnitt_ and the parameter name in
 * sParameter_, then encodes it into shared fields for later checks. Allowed values are ORed as
 * bits into per-parameter masks, or counted for some treatment-planning parameters, so repeated
 * entries accumulate instead of overwriting. Any parameter or value not listed is reported as
 * DM2-ZUL with both texts. The section number comes from the caption handler, and the age checks
 * read dates and the majority flag from the header handlers, so their values at this point decide
 * those checks.
 */
package de.pridatix.pruefmodul.generiert.EVD20302120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler {


    protected ErgebnistextHandler(String sName) throws XPMException {

        super(sName);
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.BeobachtungHandler#elementStart()
     */
    public void elementStart() throws XPMException {

    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.BeobachtungHandler#elementEnde()
     */
    public void elementEnde() throws XPMException {

        try {

            // sValue_ is a field shared with the other handlers, so its previous content is
            // replaced by this result's V attribute.
            sValue_ = m_Element.getAttributeValue("V");
            // The observation is marked as answered even when the value turns out inadmissible, so
            // an invalid value gives DM2-ZUL but never DM2-PAR as well.
            bErgebnis_ = true;

            // Section numbers follow the caption mapping, from 1 for administrative data to 6 for
            // treatment planning. Section 0, for an unknown caption, lands in default.
            switch (nAbschnitt_) {

                case 1: { // Administrative Daten

                    // Parameter names are compared exactly, including case and spaces, so a
                    // differently spelled name falls through to DM2-ZUL.
                    if (sParameter_.equals("Einschreibung wegen")) {

                        // Each indication sets its own bit, so enrolments combine: KHK plus
                        // Diabetes mellitus Typ 2 give 1 | 4 = 5.
                        if (sValue_.equals("KHK")) {

                            nEinschreibung_ |= 1;
                        }
                        else if (sValue_.equals("Diabetes mellitus Typ 1")) {

                            nEinschreibung_ |= 2;
                        }
                        else if (sValue_.equals("Diabetes mellitus Typ 2")) {

                            nEinschreibung_ |= 4;
                        }
                        else if (sValue_.equals("Asthma bronchiale")) {

                            nEinschreibung_ |= 8;

                            if (dateDoku_ != null) {

                                Calendar cal = Calendar.getInstance();
                                cal.setTime(dateDoku_);
                                // The cutoff is the documentation date minus five years. A birth
                                // after it, meaning under five on that date, gives DM2-ASTH; a
                                // birth exactly on the cutoff does not. If either date is null, no
                                // check is made.
                                cal.add(Calendar.YEAR, -5);

                                if ((dateGeburt_ != null) && dateGeburt_.after(cal.getTime())) {

                                    m_MeldungPool.addMeldung("DM2-ASTH");
                                }
                            }
                        }
                        else if (sValue_.equals("COPD")) {

                            // COPD takes bit 0x10, the next bit after 8.
                            nEinschreibung_ |= 0x10;

                            // Reports COPD enrolment while bVollJaehrig_ is false, which the
                            // birth-date handler sets for patients under 18 on the documentation
                            // date.
                            if (!bVollJaehrig_) {

                                m_MeldungPool.addMeldung("DM2-COPD");
                            }
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {

                        // The result of codiereJaNein is ORed in, so repeated answers to the same
                        // parameter merge in the mask.
                        nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
                    }
                    else {

                        /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }

                    break;
                }

                // Section 2 follows one pattern: the value is matched exactly, a bit is ORed into
                // that parameter's own mask, and anything else is reported as DM2-ZUL.
                case 2: { // Anamnese- und Befunddaten

                    if (sParameter_.equals("Raucher")) {

                        nRaucher_ |= codiereJaNein(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Begleiterkrankungen")) {

                        // "Keine der genannten Erkrankungen" sets bit 1 and all eight listed
                        // diseases share bit 2. A mask of 3 therefore shows that "none" and a
                        // disease were both entered, and the mask never tells which disease it
                        // was.
                        if (sValue_.equals("Keine der genannten Erkrankungen")) {

                            nBegleitErkrankungen_ |= 1;
                        }
                        else if (sValue_.equals("Arterielle Hypertonie") ||
                                sValue_.equals("Fettstoffwechselstörung") ||
                                sValue_.equals("KHK") ||
                                sValue_.equals("AVK") ||
                                sValue_.equals("Schlaganfall") ||
                                sValue_.equals("Chronische Herzinsuffizienz") ||
                                sValue_.equals("Asthma bronchiale") ||
                                sValue_.equals("COPD")) {

                            nBegleitErkrankungen_ |= 2;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Serum-Kreatinin")) {

                        // Only the text "Nicht bestimmt" is accepted for this parameter, and it
                        // sets a flag rather than a mask bit.
                        if (sValue_.equals("Nicht bestimmt")) {

                            bSerumKreatininNichtBestimmt_ = true;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung")) {

                        // The three answers use bits 1, 2 and 4, so more than one bit set shows
                        // conflicting entries; for example, "Ja" and "Nein" give 6.
                        if (sValue_.equals("Nicht untersucht")) {

                            nAusscheidung_ |= 1;
                        }
                        else if (sValue_.equals("Ja")) {

                            nAusscheidung_ |= 2;
                        }
                        else if (sValue_.equals("Nein")) {

                            nAusscheidung_ |= 4;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Pulsstatus")) {

                        // Pulsstatus, Sensibilitätsprüfung and Fußstatus use the same 1/2/4
                        // scheme; "Unauffällig" plus "Auffällig" give 6.
                        if (sValue_.equals("Nicht erhoben")) {

                            nPulsstatus_ |= 1;
                        }
                        else if (sValue_.equals("Unauffällig")) {

                            nPulsstatus_ |= 2;
                        }
                        else if (sValue_.equals("Auffällig")) {

                            nPulsstatus_ |= 4;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Sensibilitätsprüfung")) {

                        if (sValue_.equals("Nicht durchgeführt")) {

                            nSensibilitaet_ |= 1;
                        }
                        else if (sValue_.equals("Unauffällig")) {

                            nSensibilitaet_ |= 2;
                        }
                        else if (sValue_.equals("Auffällig")) {

                            nSensibilitaet_ |= 4;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Fußstatus")) {

                        if (sValue_.equals("Nicht erhoben")) {

                            nFussStatus_ |= 1;
                        }
                        else if (sValue_.equals("Unauffällig")) {

                            nFussStatus_ |= 2;
                        }
                        else if (sValue_.equals("Auffällig")) {

                            nFussStatus_ |= 4;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Spätfolgen")) {

                        // Several entries combine here: "Diabetische Nephropathie" and
                        // "Diabetische Retinopathie" give 1 | 4 = 5.
                        if (sValue_.equals("Diabetische Nephropathie")) {

                            nSpaetfolgen_ |= 1;
                        }
                        else if (sValue_.equals("Diabetische Neuropathie")) {

                            nSpaetfolgen_ |= 2;
                        }
                        else if (sValue_.equals("Diabetische Retinopathie")) {

                            nSpaetfolgen_ |= 4;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else {

                        /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }

                    break;
                }

                case 3: { // Relevante Ereignisse

                    // Within section 3, only the parameter "Relevante Ereignisse" is allowed.
                    if (sParameter_.equals("Relevante Ereignisse")) {

                        // Any of the four events sets bit 2 and "Keine der genannten Ereignisse"
                        // sets bit 1, so a mask of 3 records both "none" and an event.
                        if (sValue_.equals("Nierenersatztherapie") ||
                                sValue_.equals("Erblindung") ||
                                sValue_.equals("Amputation") ||
                                sValue_.equals("Herzinfarkt")) {

                            nRelEreignisse_ |= 2;
                        }

                        else if (sValue_.equals("Keine der genannten Ereignisse")) {

                            nRelEreignisse_ |= 1;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else {

                        /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }

                    break;
                }

                case 4: { // Medikamente

                    // Each medication keeps its own mask, filled from codiereJaNein or
                    // codiereJaNeinKontra depending on the parameter. The coded value is ORed in,
                    // so repeated answers merge.
                    if (sParameter_.equals("Insulin oder Insulin-Analoga")) {

                        nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Glibenclamid")) {

                        nGlibenclamid_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Metformin")) {

                        nMetformin_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Sonstige orale antidiabetische Medikation")) {

                        nOADMedikation_ |= codiereJaNein(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Thrombozytenaggregationshemmer")) {

                        nTAHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Betablocker")) {

                        nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("ACE-Hemmer")) {

                        nACEHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer")) {

                        nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Sonstige antihypertensive Medikation")) {

                        nAHMedikation_ |= codiereJaNein(sValue_, sParameter_);
                    }
                    else {

                        /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }

                    break;
                }

                case 5: { // Schulung

                    // "Keine" sets bit 1 and either training sets bit 2, so recommending none and
                    // a training together gives 3.
                    if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {

                        if (sValue_.equals("Keine")) {

                            nSchulungEmpfohlen_ |= 1;
                        }
                        else if (sValue_.equals("Diabetes-Schulung") ||
                                sValue_.equals("Hypertonie-Schulung")) {

                            nSchulungEmpfohlen_ |= 2;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Diabetes-Schulung")) {

                        // The two named trainings each keep a separate mask filled from
                        // codiereSchulung.
                        nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Hypertonie-Schulung")) {

                        nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
                    }
                    else {

                        /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }

                    break;
                }

                case 6: { // Behandlungsplanung

                    // The first three section 6 parameters add 1 per accepted value instead of
                    // setting a bit. For example, two accepted information offers give nInfos_ =
                    // 2.
                    if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote")) {

                        if (sValue_.equals("Tabakverzicht") ||
                                sValue_.equals("Ernährungsberatung") ||
                                sValue_.equals("Körperliches Training")) {

                            nInfos_ += 1;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Dokumentationsintervall")) {

                        // Both allowed intervals are counted alike, so nIntervall_ tells only how
                        // many valid entries arrived, not which ones; a second entry raises it to
                        // 2.
                        if (sValue_.equals("Quartalsweise") || sValue_.equals("Jedes zweite Quartal")) {

                            nIntervall_ += 1;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Zielvereinbarung HbA1c")) {

                        // The HbA1c target is counted the same way: each of "Halten", "Senken" and
                        // "Anheben" adds 1.
                        if (sValue_.equals("Halten") || sValue_.equals("Senken") || sValue_.equals("Anheben")) {

                            nVereinbarungHbA_ += 1;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung")) {

                        // Each of the three answers sets its own bit, as in section 2.
                        if (sValue_.equals("Durchgeführt")) {

                            nNetzhautUntersuchung_ |= 1;
                        }
                        else if (sValue_.equals("Nicht durchgeführt")) {

                            nNetzhautUntersuchung_ |= 2;
                        }
                        else if (sValue_.equals("Veranlasst")) {

                            nNetzhautUntersuchung_ |= 4;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else if (sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst")) {

                        // "Nein" sets bit 1 for referrals.
                        if (sValue_.equals("Nein")) {

                            nUeberweisung_ |= 1;
                        }
                        else if (sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom") ||
                                sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung") ||
                                sValue_.equals("Sonstige")) {

                            // All three referral targets share bit 2, so the mask shows only that
                            // a referral was entered.
                            nUeberweisung_ |= 2;
                        }
                        else {

                            /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                    }
                    else {

                        /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }

                    break;
                }

                // Reached for section 0 (an unknown caption) and for any other section number, so
                // every result text there is reported as DM2-ZUL.
                default: {

                    /* DM2-ZUL Unzulässiger Wert "{0}" für Feld "{1}" */
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                }
            }
        }
        catch (Exception ex) {

            // Any exception from the checks goes to catchException, tagged with this class and the
            // phase "Prüfung".
            catchException(ex, "ErgebnistextHandler", "Prüfung");
        }
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.BeobachtungHandler#init()
     */
    public void init() throws XPMException {

        // mach nix
    }
}
