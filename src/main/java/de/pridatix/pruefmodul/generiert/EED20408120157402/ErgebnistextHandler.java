/*
 * Checks each result text of an observation when its element closes, against the answers allowed
 * for the current section and parameter. elementEnde reads attribute V, then switches on
 * nAbschnitt_ (set by Caption_cdHandler) and compares sParameter_ with a chain of if-blocks, each
 * ending in break. A recognised answer sets a bit or bumps a counter in a field inherited from the
 * handler hierarchy. Any unrecognised value or parameter adds DM2-ZUL with both texts, and
 * exceptions go to catchException. elementStart and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Handles one result value of the current observation. How it is read depends on the section set
 * by Caption_cdHandler and on the parameter held in sParameter_.
 */
public class ErgebnistextHandler extends BeobachtungHandler {

    /**
     * The path is only handed to the superclass, which holds the element this handler reacts to.
     */
    protected ErgebnistextHandler(String sPath) throws XPMException {
        super(sPath);
    }

    /**
     * Does nothing on purpose; the whole check runs in elementEnde.
     */
    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            // All later comparisons use String.equals, so matching is exact and case-sensitive,
            // umlauts included. If sValue_ or sParameter_ is null, the first equals call on it
            // throws, and the result is handled by the catch below instead of producing DM2-ZUL.
            sValue_ = m_Element.getAttributeValue("V");
            // Marks the observation as answered, so BeobachtungHandler does not raise DM2-PAR when
            // the enclosing observation ends.
            bErgebnis_ = true;
            // Sections follow the numbers in Caption_cdHandler: 1 administrative, 2 history and
            // findings, 3 events, 4 medication, 5 training, 6 treatment planning.
            switch (nAbschnitt_) {
                //1 = Administrativ
                case cABSCHNITT_ADMIN_DATEN:
                    // Each recognised answer ORs in its own bit, so several answers to one
                    // parameter add up. For example, KHK plus Diabetes mellitus Typ 2 gives
                    // nEinschreibung_ = 1 | 4 = 5.
                    if (sParameter_.equals("Einschreibung wegen")) {
                        // The enrolment reasons use the bits 1, 2, 4, 8 and 16, so any mix of
                        // reasons can be told apart from nEinschreibung_ alone.
                        if (sValue_.equals("KHK")) {
                            nEinschreibung_ |= 1;
                        } else if (sValue_.equals("Diabetes mellitus Typ 1")) {
                            nEinschreibung_ |= 2;
                        } else if (sValue_.equals("Diabetes mellitus Typ 2")) {
                            nEinschreibung_ |= 4;
                        } else if (sValue_.equals("Asthma bronchiale")) {
                            // Asthma also gets an age check, but only when a documentation date is
                            // known; without dateDoku_ the bit is set and no age message can
                            // arise.
                            nEinschreibung_ |= 8;
                            // Meldung, wenn der Patient bei Dokumentation jünger als 5 Jahre ist
                            if (dateDoku_ != null) {
                                // Calendar.getInstance starts from the default time zone, and
                                // setTime then overwrites the instant with the documentation date.
                                Calendar cal = Calendar.getInstance();

                                cal.setTime(dateDoku_);
                                // The cutoff is the documentation date minus 5 years; a birth
                                // after it means the patient is under 5. This reads dateGeburt_,
                                // which Birth_dttmHandler must already have set.
                                cal.add(Calendar.YEAR,- 5);
                                // Example: documentation date 2020-03-15 gives the cutoff
                                // 2015-03-15; a birth on 2015-06-01 is after it and adds DM2-ASTH,
                                // while a birth on exactly 2015-03-15 is not after it and passes.
                                // If dateGeburt_ is null here, the call throws and catchException
                                // handles it, so no message is added.
                                if (dateGeburt_.after(cal.getTime())) {
                                    m_MeldungPool.addMeldung("DM2-ASTH");
                                }
                            }
                        } else if (sValue_.equals("COPD")) {
                            // Bit 16 is set before the adult check, so a COPD enrolment is
                            // recorded even when DM2-COPD is also reported.
                            nEinschreibung_ |= 16;
                            // Relies on bVollJaehrig_, which Birth_dttmHandler clears when the
                            // patient was under 18 on the documentation date.
                            if (!bVollJaehrig_) {
                                m_MeldungPool.addMeldung("DM2-COPD");
                            }
                        } else {
                            // An enrolment reason outside the five known texts is reported and
                            // sets no bit.
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        // Each recognised parameter ends with break. Reaching the last DM2-ZUL of
                        // a case means the parameter is not allowed in this section.
                        break;
                    }
                    // This parameter is accepted only in the administrative section; elsewhere it
                    // falls through to that section's final DM2-ZUL.
                    if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
                        // The coded answer is ORed in, so repeated answers for the same parameter
                        // accumulate rather than overwrite.
                        nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
                        break;
                    }
                    // Reached for any parameter other than the two above, so it marks a parameter
                    // that does not belong to the administrative section.
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                //2 = Anamnese
                case cABSCHNITT_ANAMNESE:
                    if (sParameter_.equals("Raucher")) {
                        // Coded and ORed in the same way as the module participation in the
                        // administrative section.
                        nRaucher_ |= codiereJaNein(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("Begleiterkrankungen")) {
                        if (sValue_.equals("Keine der genannten Erkrankungen")) {
                            // Bit 1 is the "none" answer and bit 2 covers any listed disease. A
                            // value of 3 therefore means "none" and a disease were both given.
                            nBegleitErkrankungen_ |= 1;
                        } else if ((sValue_.equals("Arterielle Hypertonie")) ||
                                (sValue_.equals("Fettstoffwechselstörung")) ||
                                (sValue_.equals("KHK")) ||
                                (sValue_.equals("AVK")) ||
                                (sValue_.equals("Schlaganfall")) ||
                                (sValue_.equals("Chronische Herzinsuffizienz")) ||
                                (sValue_.equals("Asthma bronchiale")) ||
                                (sValue_.equals("COPD"))) {
                            nBegleitErkrankungen_ |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    if (sParameter_.equals("Serum-Kreatinin")) {
                        // A numeric creatinine value is not a result text, so only this one text
                        // is expected through this handler.
                        if (sValue_.equals("Nicht bestimmt")) {
                            // "Nicht bestimmt" is the only result text accepted here; any other
                            // result text is reported.
                            bSerumKreatininNichtBestimmt_ = true;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // The three-state answers below all use bit 1 for not examined or not done, 2
                    // for the first finding and 4 for the second. For example, giving both "Ja"
                    // and "Nein" here leaves nAusscheidung_ = 2 | 4 = 6.
                    if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung")) {
                        if (sValue_.equals("Nicht untersucht")) {
                            nAusscheidung_ |= 1;
                        } else if (sValue_.equals("Ja")) {
                            nAusscheidung_ |= 2;
                        } else if (sValue_.equals("Nein")) {
                            nAusscheidung_ |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Same three-bit scheme as the urine albumin check, with "Unauffällig" as 2
                    // and "Auffällig" as 4.
                    if (sParameter_.equals("Pulsstatus")) {
                        if (sValue_.equals("Nicht erhoben")) {
                            nPulsstatus_ |= 1;
                        } else if (sValue_.equals("Unauffällig")) {
                            nPulsstatus_ |= 2;
                        } else if (sValue_.equals("Auffällig")) {
                            nPulsstatus_ |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Same three-bit scheme; "Nicht durchgeführt" takes bit 1 here instead of
                    // "Nicht erhoben".
                    if (sParameter_.equals("Sensibilitätsprüfung")) {
                        if (sValue_.equals("Nicht durchgeführt")) {
                            nSensibilitaet_ |= 1;
                        } else if (sValue_.equals("Unauffällig")) {
                            nSensibilitaet_ |= 2;
                        } else if (sValue_.equals("Auffällig")) {
                            nSensibilitaet_ |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Same three-bit scheme as Pulsstatus, with identical answer texts.
                    if (sParameter_.equals("Fußstatus")) {
                        if (sValue_.equals("Nicht erhoben")) {
                            nFussStatus_ |= 1;
                        } else if (sValue_.equals("Unauffällig")) {
                            nFussStatus_ |= 2;
                        } else if (sValue_.equals("Auffällig")) {
                            nFussStatus_ |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Each late complication has its own bit, so valid combinations add up;
                    // Nephropathie plus Retinopathie gives nSpaetfolgen_ = 1 | 4 = 5.
                    if (sParameter_.equals("Spätfolgen")) {
                        if (sValue_.equals("Diabetische Nephropathie")) {
                            nSpaetfolgen_ |= 1;
                        } else if (sValue_.equals("Diabetische Neuropathie")) {
                            nSpaetfolgen_ |= 2;
                        } else if (sValue_.equals("Diabetische Retinopathie")) {
                            nSpaetfolgen_ |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Reached for any parameter not handled above, which is not allowed in the
                    // history and findings section.
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                //3 = relevante Ereignisse
                case cABSCHNITT_REL_EREIGNISSE:
                    if (sParameter_.equals("Relevante Ereignisse")) {
                        if ((sValue_.equals("Nierenersatztherapie")) ||
                                (sValue_.equals("Erblindung")) ||
                                (sValue_.equals("Amputation")) ||
                                (sValue_.equals("Herzinfarkt"))) {
                            // All four listed events share bit 2, so the flag shows only that some
                            // event was given, not which one.
                            nRelEreignisse_ |= 2;
                        } else if (sValue_.equals("Keine der genannten Ereignisse")) {
                            nRelEreignisse_ |= 1;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // This section accepts only the one parameter above.
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                //4 = Medikamente
                case cABSCHNITT_MEDIKAMENTE:
                    // Insulin has only yes and no as allowed codes, so codiereJaNein is used
                    // rather than the Kontra variant.
                    if (sParameter_.equals("Insulin oder Insulin-Analoga")) {
                        nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("Glibenclamid")) {
                        // The Kontra variant of the coder is used for drugs where a
                        // contraindication is a third possible answer besides yes and no.
                        nGlibenclamid_ |= codiereJaNeinKontra(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("Metformin")) {
                        nMetformin_ |= codiereJaNeinKontra(sValue_, sParameter_);
                        break;
                    }
                    // Like insulin, this group takes no contraindication answer and uses the plain
                    // yes/no coder.
                    if (sParameter_.equals("Sonstige orale antidiabetische Medikation")) {
                        nOADMedikation_ |= codiereJaNein(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("Thrombozytenaggregationshemmer")) {
                        nTAHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("Betablocker")) {
                        nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("ACE-Hemmer")) {
                        nACEHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer")) {
                        nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
                        break;
                    }
                    // Uses the plain yes/no coder like the other "Sonstige" medication groups.
                    if (sParameter_.equals("Sonstige antihypertensive Medikation")) {
                        nAHMedikation_ |= codiereJaNein(sValue_, sParameter_);
                        break;
                    }
                    // Reached for any drug name not in the list above.
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                //5 = Schulung
                case cABSCHNITT_SCHULUNG:
                    if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {
                        if (sValue_.equals("Keine")) {
                            // Bit 1 means no training was recommended and bit 2 means at least one
                            // was; a value of 3 means both were given.
                            nSchulungEmpfohlen_ |= 1;
                        } else if (sValue_.equals("Diabetes-Schulung") || sValue_.equals("Hypertonie-Schulung")) {
                            nSchulungEmpfohlen_ |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Both training types are coded by codiereSchulung and ORed in, so repeated
                    // answers for one training accumulate like the yes/no codes.
                    if (sParameter_.equals("Diabetes-Schulung")) {
                        nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
                        break;
                    }
                    if (sParameter_.equals("Hypertonie-Schulung")) {
                        nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
                        break;
                    }
                    // Reached for any parameter other than the three training parameters above.
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                //6 = Behandlungsplanung
                case cABSCHNITT_BEHANDLUNG:
                    // Unlike the bit fields, the counters below grow with every valid answer, so
                    // two identical answers count twice.
                    if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote")) {
                        if (sValue_.equals("Tabakverzicht") || sValue_.equals("Ernährungsberatung") || sValue_.equals("Körperliches Training")) {
                            // zählt die gültigen Angaben von Informationsangeboten
                            nInfos_ ++;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    if (sParameter_.equals("Dokumentationsintervall")) {
                        if (sValue_.equals("Quartalsweise") || sValue_.equals("Jedes zweite Quartal")) {
                            // Counts valid interval entries, so more than one entry leaves the
                            // counter above 1.
                            nIntervall_ ++;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Counts valid target agreements the same way as the interval, so more than
                    // one entry leaves the counter above 1.
                    if (sParameter_.equals("Zielvereinbarung HbA1c")) {
                        if (sValue_.equals("Halten") || sValue_.equals("Senken") || sValue_.equals("Anheben")) {
                            nVereinbarungHbA_ ++;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Each examination state has its own bit; "Durchgeführt" together with
                    // "Veranlasst" gives 1 | 4 = 5.
                    if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung")) {
                        if (sValue_.equals("Durchgeführt")) {
                            nNetzhautUntersuchung_ |= 1;
                        } else if (sValue_.equals("Nicht durchgeführt")) {
                            nNetzhautUntersuchung_ |= 2;
                        } else if (sValue_.equals("Veranlasst")) {
                            nNetzhautUntersuchung_ |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Bit 1 is "Nein" and bit 2 covers all three referral targets, so a value of 3
                    // means "Nein" and a referral were both given.
                    if (sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst")) {
                        if (sValue_.equals("Nein")) {
                            nUeberweisung_ |= 1;
                        } else if (sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom") ||
                                sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung") ||
                                sValue_.equals("Sonstige")) {
                            nUeberweisung_ |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        }
                        break;
                    }
                    // Reached for any parameter not listed for the treatment planning section.
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                // Reached when nAbschnitt_ is outside 1 to 6, so every result in an unknown
                // section is reported.
                default:
                    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
        } catch (Exception e) {
            // Any exception ends the check of this result; bits set earlier by other results stay
            // as they are, and the phase name tells that it happened during checking.
            catchException(e, "ErgebnistextHandler", "Prüfung");
        }
    }

    /**
     * Nothing to prepare; the flags and counters this handler writes are not reset here.
     */
    public void init() throws XPMException {
    }

}
