/*
 * Checks and records the value attribute V of a result element when it ends, according to the
 * current section number m_nAbschnitt and parameter name m_sParameter. For each known parameter,
 * each allowed value owns one power-of-two bit that is ORed into a per-parameter mask, so repeated
 * entries accumulate. A value outside the list yields DMP-003, a parameter name the section does
 * not know yields DMP-007, and a repeated identical training answer yields DMP-050. It sets
 * m_bErgebnis, the flag BeobachtungHandler.elementEnde tests before reporting DMP-008; this
 * override does not call super, so that check does not run for this element itself.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler {
    //Konstruktor
    protected ErgebnistextHandler(String paPfad) throws XPMException {
        // Namen des Aufrufenden Elements übergeben
        super(paPfad);
    }

    /**
     * Nothing happens at element start; the value is taken at the end.
     */
    public void elementStart() throws XPMException {
        // Anfang des aktuellen Elementes
    }

    public void elementEnde() throws XPMException {
        // Ende des aktuellen Elements
        try {
            // If the lookup gives null, the first equals call below throws and the exception
            // reaches catchException with the check context.
            String sValue = m_Element.getAttributeValue("V");
            // Raised before any validation, so even a rejected or unrecognised value counts as a
            // result for the DMP-008 check.
            m_bErgebnis = true;
            // Werte je Abschnitt und Parameter als Bitmasken sammeln
            switch (m_nAbschnitt) {
                case cABSCHNITT_ADMINISTRATIVEDATEN:
                    // Several diagnoses may be sent for this parameter; e.g. starting from 0,
                    // "KHK" then "COPD" leaves m_nEinschreibungWegen at 1 | 16 = 17.
                    if (m_sParameter.equals("Einschreibung wegen")) {
                        if (sValue.equals("KHK")) {
                            m_nEinschreibungWegen |= 1;
                        } else if (sValue.equals("Diabetes mellitus Typ 1")) {
                            m_nEinschreibungWegen |= 2;
                        } else if (sValue.equals("Diabetes mellitus Typ 2")) {
                            m_nEinschreibungWegen |= 4;
                        } else if (sValue.equals("Asthma bronchiale")) {
                            m_nEinschreibungWegen |= 8;
                        } else if (sValue.equals("COPD")) {
                            m_nEinschreibungWegen |= 16;
                        } else {
                            // DMP-003 carries the rejected value and the parameter name.
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
                        // Both answers can end up set: "Ja" and later "Nein" give 1 | 2 = 3; this
                        // handler does not reject the combination.
                        if (sValue.equals("Ja")) {
                            m_nModulTeilnahme |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nModulTeilnahme |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }

                    } else {
                        // DMP-007 takes getParameterTyp() and the name; the same fallback closes
                        // every section, so each section accepts only the names listed in its own
                        // branches.
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case cABSCHNITT_ANAMNESE:
                    if (m_sParameter.equals("Raucher")) {
                        if (sValue.equals("Ja")) {
                            // Smoking status uses the Ja/Nein scheme on bits 1 and 2, so both can
                            // be recorded when the parameter repeats.
                            m_nRaucher |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nRaucher |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Begleiterkrankungen")) {
                        // Ten possible values map to bits 1 through 512; e.g. "Arterielle
                        // Hypertonie" and "Schlaganfall" give 1 | 32 = 33, and "Keine der
                        // genannten Erkrankungen" sets 512 next to any disease bits without a
                        // conflict check here.
                        if (sValue.equals("Arterielle Hypertonie")) {
                            m_nBegleiterkrankungen |= 1;
                        } else if (sValue.equals("Fettstoffwechselstörung")) {
                            m_nBegleiterkrankungen |= 2;
                        } else if (sValue.equals("Diabetes mellitus")) {
                            m_nBegleiterkrankungen |= 4;
                        } else if (sValue.equals("KHK")) {
                            m_nBegleiterkrankungen |= 8;
                        } else if (sValue.equals("AVK")) {
                            m_nBegleiterkrankungen |= 16;
                        } else if (sValue.equals("Schlaganfall")) {
                            m_nBegleiterkrankungen |= 32;
                        } else if (sValue.equals("Chronische Herzinsuffizienz")) {
                            m_nBegleiterkrankungen |= 64;
                        } else if (sValue.equals("Asthma bronchiale")) {
                            m_nBegleiterkrankungen |= 128;
                        } else if (sValue.equals("COPD")) {
                            m_nBegleiterkrankungen |= 256;
                        } else if (sValue.equals("Keine der genannten Erkrankungen")) {
                            m_nBegleiterkrankungen |= 512;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Serum-Kreatinin")) {
                        // The raw text is stored before the check, so m_sSerumKreatinin holds the
                        // last value even when that value is reported.
                        m_sSerumKreatinin = sValue;
                        // Only the text "Nicht bestimmt" passes and sets the boolean flag; every
                        // other text, numeric or not, produces DMP-003.
                        if (sValue.equals("Nicht bestimmt")) {
                            m_bSerumKreatininNichtBestimmt = true;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Angina pectoris")) {
                        // Three answers on bits 1, 2 and 4; "Typisch" then "Nein" gives 5.
                        if (sValue.equals("Typisch")) {
                            m_nAnginaPectoris |= 1;
                        } else if (sValue.equals("Atypisch")) {
                            m_nAnginaPectoris |= 2;
                        } else if (sValue.equals("Nein")) {
                            m_nAnginaPectoris |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }

                    } else if (m_sParameter.equals("Serum-Elektrolyte")) {
                        // Unlike Serum-Kreatinin, this parameter records either answer in a mask
                        // instead of a flag.
                        if (sValue.equals("Bestimmt")) {
                            m_nSerumElektrolyte |= 1;
                        } else if (sValue.equals("Nicht bestimmt")) {
                            m_nSerumElektrolyte |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case cABSCHNITT_EREIGNISSE:
                    // Event answers use bits 1, 2 and 4, with "Nein" on 4; e.g. "Herzinfarkt"
                    // alone yields 1.
                    if (m_sParameter.equals("Akutes Koronarsyndrom")) {
                        if (sValue.equals("Herzinfarkt")) {
                            m_nAkutesKoronarsyndrom |= 1;
                        } else if (sValue.equals("Andere Form des akuten Koronarsyndroms")) {
                            m_nAkutesKoronarsyndrom |= 2;
                        } else if (sValue.equals("Nein")) {
                            m_nAkutesKoronarsyndrom |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention")) {
                        // "Keine" (4) is ORed like the other answers, so "Keine" plus
                        // "Koronarangiographie" gives 5 without any message here.
                        if (sValue.equals("Koronarangiographie")) {
                            m_nIntervention |= 1;
                        } else if (sValue.equals("Koronartherapeutische Intervention")) {
                            m_nIntervention |= 2;
                        } else if (sValue.equals("Keine")) {
                            m_nIntervention |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case cABSCHNITT_MEDIKATION:
                    // The first four drug-class parameters share one scheme, each in its own mask:
                    // "Ja" 1, "Nein" 2, "Kontraindikation" 4.
                    if (m_sParameter.equals("Thrombozytenaggregationshemmer")) {
                        if (sValue.equals("Ja")) {
                            m_nThromboHemmer |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nThromboHemmer |= 2;
                        } else if (sValue.equals("Kontraindikation")) {
                            m_nThromboHemmer |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Betablocker")) {
                        if (sValue.equals("Ja")) {
                            m_nBetablocker |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nBetablocker |= 2;
                        } else if (sValue.equals("Kontraindikation")) {
                            m_nBetablocker |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("ACE-Hemmer")) {
                        if (sValue.equals("Ja")) {
                            m_nACEHemmer |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nACEHemmer |= 2;
                        } else if (sValue.equals("Kontraindikation")) {
                            m_nACEHemmer |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("HMG-CoA-Reduktase-Hemmer")) {
                        if (sValue.equals("Ja")) {
                            m_nReduktaseHemmer |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nReduktaseHemmer |= 2;
                        } else if (sValue.equals("Kontraindikation")) {
                            m_nReduktaseHemmer |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Sonstige Medikation")) {
                        // Only "Ja" and "Nein" are accepted; "Kontraindikation" here produces
                        // DMP-003.
                        if (sValue.equals("Ja")) {
                            m_nSonstMedikation |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nSonstMedikation |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case cABSCHNITT_SCHULUNGEN:
                    // The recommendation text includes the parenthesised suffix and must match
                    // exactly; bits 1, 2 and 4 stand for the two trainings and "Keine".
                    if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {
                        if (sValue.equals("Diabetes-Schulung")) {
                            // "Keine" on bit 4 is ORed like the training bits, so "Keine" with
                            // "Diabetes-Schulung" gives 5 unchallenged here.
                            m_nSchulungEmpfohlen |= 1;
                        } else if (sValue.equals("Hypertonie-Schulung")) {
                            m_nSchulungEmpfohlen |= 2;
                        } else if (sValue.equals("Keine")) {
                            m_nSchulungEmpfohlen |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen")) {
                        // Only validated, not stored: a value other than the two training names
                        // yields DMP-003 and nothing else changes.
                        if (!(sValue.equals("Diabetes-Schulung") || sValue.equals("Hypertonie-Schulung"))) {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Diabetes-Schulung")) {
                        // Mehrfachangabe desselben Wertes melden
                        if (sValue.equals("Ja")) {
                            // testBit is asked about the same bit this branch sets afterwards, so
                            // only a repeat of the same answer is reported; e.g. "Ja" twice
                            // reports DMP-050 on the second, while "Ja" then "Nein" gives mask 3
                            // with no DMP-050.
                            if (testBit(m_nDiabetesSchulungWahrgenommen, 1)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            // The OR runs after the test, so the first occurrence never reports
                            // itself.
                            m_nDiabetesSchulungWahrgenommen |= 1;
                        } else if (sValue.equals("Nein")) {
                            // A second "Nein" for Diabetes-Schulung finds bit 2 already set and
                            // reports DMP-050 with the value.
                            if (testBit(m_nDiabetesSchulungWahrgenommen, 2)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            m_nDiabetesSchulungWahrgenommen |= 2;
                        } else if (sValue.equals("War aktuell nicht möglich")) {
                            if (testBit(m_nDiabetesSchulungWahrgenommen, 4)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            m_nDiabetesSchulungWahrgenommen |= 4;
                        } else if (sValue.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
                            // Bit 8 records that no training was recommended last time; the text
                            // must match in full.
                            if (testBit(m_nDiabetesSchulungWahrgenommen, 8)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            m_nDiabetesSchulungWahrgenommen |= 8;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }

                    } else if (m_sParameter.equals("Hypertonie-Schulung")) {
                        // Same four-bit scheme and repeat check as Diabetes-Schulung, kept in its
                        // own mask, so the same answer given for both trainings is not reported.
                        if (sValue.equals("Ja")) {
                            if (testBit(m_nHypertonieSchulungWahrgenommen, 1)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            m_nHypertonieSchulungWahrgenommen |= 1;
                        } else if (sValue.equals("Nein")) {
                            if (testBit(m_nHypertonieSchulungWahrgenommen, 2)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            m_nHypertonieSchulungWahrgenommen |= 2;
                        } else if (sValue.equals("War aktuell nicht möglich")) {
                            if (testBit(m_nHypertonieSchulungWahrgenommen, 4)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            m_nHypertonieSchulungWahrgenommen |= 4;
                        } else if (sValue.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
                            if (testBit(m_nHypertonieSchulungWahrgenommen, 8)) {
                                m_MeldungPool.addMeldung("DMP-050", sValue, m_sParameter);
                            }
                            m_nHypertonieSchulungWahrgenommen |= 8;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case cABSCHNITT_BEHANDLUNGSPLAN:
                    // Information offers are a multi-choice list: all three together give 1 | 2 |
                    // 4 = 7.
                    if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote")) {
                        if (sValue.equals("Tabakverzicht")) {
                            m_nInformationsangebote |= 1;
                        } else if (sValue.equals("Ernährungsberatung")) {
                            m_nInformationsangebote |= 2;
                        } else if (sValue.equals("Körperliches Training")) {
                            m_nInformationsangebote |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Dokumentationsintervall")) {
                        // The interval is stored as a mask too, so "Quartalsweise" followed by
                        // "Jedes zweite Quartal" yields 3 rather than replacing the first.
                        if (sValue.equals("Quartalsweise")) {
                            m_nIntervall |= 1;
                        } else if (sValue.equals("Jedes zweite Quartal")) {
                            m_nIntervall |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?")) {
                        // The parameter name includes the trailing question mark and must match
                        // exactly; "Nicht erforderlich" is bit 4.
                        if (sValue.equals("Ja")) {
                            m_nGewichtskontrolle |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nGewichtskontrolle |= 2;
                        } else if (sValue.equals("Nicht erforderlich")) {
                            m_nGewichtskontrolle |= 4;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else if (m_sParameter.equals("KHK-bezogene Über- bzw. Einweisung veranlasst")) {
                        // Two answers, bits 1 and 2; any other text yields DMP-003.
                        if (sValue.equals("Ja")) {
                            m_nWeisungVeranlasst |= 1;
                        } else if (sValue.equals("Nein")) {
                            m_nWeisungVeranlasst |= 2;
                        } else {
                            m_MeldungPool.addMeldung("DMP-003", sValue, m_sParameter);
                        }
                    } else {
                        // As in every section, an unlisted parameter name is reported with DMP-007
                        // and its value is not checked.
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any runtime exception, such as from a null value or parameter name, ends the checks
            // for this element after m_bErgebnis was already set.
            catchException(e,"ErgebnistextHandler","Prüfung");
        }
    }

    public void init() throws XPMException {
    }

}
