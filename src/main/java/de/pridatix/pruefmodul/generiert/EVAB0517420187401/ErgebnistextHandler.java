/*
 * Checks the free-text result of one observation when its element ends and records each allowed
 * answer as a bit in a per-item mask in inherited fields. The section number set by
 * Caption_cdHandler.elementStart picks a branch. The current parameter name in m_sParameter then
 * picks the item, and the V attribute is compared against that item's allowed answers. An accepted
 * answer ORs its own bit into the item's mask. An answer outside the list gives DMP-003, and a
 * parameter the section does not know gives DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Overrides elementEnde without calling the parent, so the DMP-008 check and the reset of
 * m_bErgebnis and m_sParameter in BeobachtungHandler.elementEnde do not run for this element.
 * elementStart is empty, so all work happens when the element ends.
 */
public class ErgebnistextHandler extends BeobachtungHandler {

    /**
     * Erzeugt den Handler fuer das Ergebnistext-Element
     * @param name Name des Elements
     */
    protected ErgebnistextHandler(String name) throws XPMException {
        // Only passes the element name on. Unlike Caption_cdHandler, no flag is set here.
        super(name);
    }

    /**
     * Handler fuer das START-Event.
     */
    public void elementStart() throws XPMException {
    }
    
    /**
     * Handler fuer das ENDE-Event.
     */
    public void elementEnde() throws XPMException {
        // The whole check runs in one try block. An exception from reading the attribute or from a
        // string comparison reaches catchException with this handler's name and the phase Prüfung
        // instead of leaving elementEnde directly.
        try {
            String sErgebnis;

            // Attribut V auslesen
            sErgebnis = m_Element.getAttributeValue("V");
            // Set before any check, so even a rejected answer (DMP-003) or an unknown parameter
            // (DMP-007) counts as a result. BeobachtungHandler.elementEnde then reports no DMP-008
            // for the same observation, since it only does so while m_bErgebnis is false.
            m_bErgebnis = true;
            
            // Je nach Abschnitt unterschiedlich verarbeiten
            switch (m_nAbschnitt) {
                // Answers combine by bitwise OR instead of replacing each other, so several
                // enrolment reasons add up. For example, KHK followed by COPD gives 1 | 0x10 =
                // 0x11 in m_nEinschreibungWegen.
                case cABSCHNITT_ADMINISTRATIVEDATEN: // Administrative Daten
                    if (m_sParameter.equals("Einschreibung wegen")) {
                        if (sErgebnis.equals("KHK")) {
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 1;
                        } else if (sErgebnis.equals("Diabetes mellitus Typ 1")) {
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 2;
                        } else if (sErgebnis.equals("Diabetes mellitus Typ 2")) {
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 4;
                        } else if (sErgebnis.equals("Asthma bronchiale")) {
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 8;
                        } else if (sErgebnis.equals("COPD")) {
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x10;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
                        // Ja and Nein own separate bits. A document that gives both leaves 3 in
                        // m_nModulTeilnahme rather than the second answer overwriting the first.
                        if (sErgebnis.equals("Ja")) {
                            m_nModulTeilnahme = m_nModulTeilnahme | 1;
                        } else if (sErgebnis.equals("Nein")) {
                            m_nModulTeilnahme = m_nModulTeilnahme | 2;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else {
                        // Unbekannter Parameter
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    // Every section ends with break. Without it, control would fall into the next
                    // section's parameter comparisons, where the current name does not match, and
                    // a spurious DMP-007 would follow.
                    break;

                // Only text answers are handled here: smoker status, accompanying diseases,
                // symptom frequency and the Peak-Flow item. Numeric findings of this section go
                // through ErgebniswertHandler.
                case cABSCHNITT_ANAMNESE: // Anamnese- und Befunddaten
                    if (m_sParameter.equals("Raucher")) {
                        if (sErgebnis.equals("Ja")) {
                            // As with the other yes/no items, Ja sets bit 1 and Nein sets bit 2,
                            // so Ja and Nein together give 3.
                            m_nRaucher = m_nRaucher | 1;
                        } else if (sErgebnis.equals("Nein")) {
                            m_nRaucher = m_nRaucher | 2;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Begleiterkrankungen")) {
                        // Each disease owns one bit, and the bits used are 1, 2, 4, 8, 0x10, 0x40,
                        // 0x80, 0x100 and 0x200. For example, Arterielle Hypertonie plus COPD
                        // gives 0x101. Keine der genannten Erkrankungen sets 0x200 alongside any
                        // bits already set rather than clearing them.
                        if (sErgebnis.equals("Arterielle Hypertonie")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 1;
                        } else if (sErgebnis.equals("Fettstoffwechselstörung")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 2;
                        } else if (sErgebnis.equals("Diabetes mellitus")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 4;
                        } else if (sErgebnis.equals("KHK")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 8;
                        } else if (sErgebnis.equals("AVK")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x10;
                        } else if (sErgebnis.equals("Chronische Herzinsuffizienz")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x40;
                        } else if (sErgebnis.equals("Asthma bronchiale")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x80;
                        } else if (sErgebnis.equals("COPD")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x100;
                        } else if (sErgebnis.equals("Keine der genannten Erkrankungen")) {
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x200;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Häufigkeit von Asthma-Symptomen")) {
                        // The three frequency answers take bits 1, 2 and 4. A second answer adds
                        // its bit, so Keine plus bis zu 2mal wöchentlich leaves 6.
                        if (sErgebnis.equals("Häufiger als 2mal wöchentlich")) {
                            m_nHaeufigkeitSymptome = m_nHaeufigkeitSymptome | 1;
                        } else if (sErgebnis.equals("bis zu 2mal wöchentlich")) {
                            m_nHaeufigkeitSymptome = m_nHaeufigkeitSymptome | 2;
                        } else if (sErgebnis.equals("Keine")) {
                            m_nHaeufigkeitSymptome = m_nHaeufigkeitSymptome | 4;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Aktueller Peak-Flow-Wert")) {
                        // Only the text Nicht durchgeführt is accepted here, and it sets a plain
                        // boolean instead of a mask bit. A measured flow arrives as a numeric
                        // result in ErgebniswertHandler, so a number written as text gives
                        // DMP-003.
                        if (sErgebnis.equals("Nicht durchgeführt")) {
                            m_bPeakflowNichtDurchgefuehrt = true;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else {
                        // Unbekannter Parameter
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;

                // Text results in Relevante Ereignisse are neither compared nor stored, and no
                // message is added. m_bErgebnis has already been set, though, so DMP-008 is not
                // raised either.
                case cABSCHNITT_EREIGNISSE: // Relevante Ereignisse
                    break;
                    
                // The four drug groups up to Systemische Glukokortikosteroide share one scheme:
                // Bei Bedarf is 1, Dauermedikation 2, Keine 4 and Kontraindikation 8. For example,
                // Bei Bedarf plus Dauermedikation for one group leaves 3 in its mask.
                case cABSCHNITT_MEDIKATION: // Medikamente
                    if (m_sParameter.equals("Inhalative Glukokortikosteroide")) {
                        if (sErgebnis.equals("Bei Bedarf")) {
                            m_nInhalGluko = m_nInhalGluko | 1;
                        } else if (sErgebnis.equals("Dauermedikation")) {
                            m_nInhalGluko = m_nInhalGluko | 2;
                        } else if (sErgebnis.equals("Keine")) {
                            m_nInhalGluko = m_nInhalGluko | 4;
                        } else if (sErgebnis.equals("Kontraindikation")) {
                            m_nInhalGluko = m_nInhalGluko | 8;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Inhalative lang wirksame Beta-2-Sympathomimetika")) {
                        // Same four answers and bits as the inhaled glucocorticoid item, kept in
                        // m_nInhalLang.
                        if (sErgebnis.equals("Bei Bedarf")) {
                            m_nInhalLang = m_nInhalLang | 1;
                        } else if (sErgebnis.equals("Dauermedikation")) {
                            m_nInhalLang = m_nInhalLang | 2;
                        } else if (sErgebnis.equals("Keine")) {
                            m_nInhalLang = m_nInhalLang | 4;
                        } else if (sErgebnis.equals("Kontraindikation")) {
                            m_nInhalLang = m_nInhalLang | 8;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Kurz wirksame inhalative Beta-2-Sympathomimetika")) {
                        if (sErgebnis.equals("Bei Bedarf")) {
                            m_nBeta2 = m_nBeta2 | 1;
                        } else if (sErgebnis.equals("Dauermedikation")) {
                            m_nBeta2 = m_nBeta2 | 2;
                        } else if (sErgebnis.equals("Keine")) {
                            m_nBeta2 = m_nBeta2 | 4;
                        } else if (sErgebnis.equals("Kontraindikation")) {
                            m_nBeta2 = m_nBeta2 | 8;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Systemische Glukokortikosteroide")) {
                        if (sErgebnis.equals("Bei Bedarf")) {
                            m_nSysGluko = m_nSysGluko | 1;
                        } else if (sErgebnis.equals("Dauermedikation")) {
                            m_nSysGluko = m_nSysGluko | 2;
                        } else if (sErgebnis.equals("Keine")) {
                            m_nSysGluko = m_nSysGluko | 4;
                        } else if (sErgebnis.equals("Kontraindikation")) {
                            m_nSysGluko = m_nSysGluko | 8;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Sonstige asthmaspezifische Medikation")) {
                        // In this item Nein takes bit 1, not the bit 4 that Keine takes in the
                        // drug groups above. Leukotrien-Rezeptor-Antagonisten and Andere can be
                        // set together, giving 6.
                        if (sErgebnis.equals("Nein")) {
                            m_nSonstMedikation = m_nSonstMedikation | 1;
                        } else if (sErgebnis.equals("Leukotrien-Rezeptor-Antagonisten")) {
                            m_nSonstMedikation = m_nSonstMedikation | 2;
                        } else if (sErgebnis.equals("Andere")) {
                            m_nSonstMedikation = m_nSonstMedikation | 4;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Inhalationstechnik überprüft")) {
                        // A yes/no item with Ja as bit 1 and Nein as bit 2.
                        if (sErgebnis.equals("Ja")) {
                            m_nTechnikUeberprueft = m_nTechnikUeberprueft | 1;
                        } else if (sErgebnis.equals("Nein")) {
                            m_nTechnikUeberprueft = m_nTechnikUeberprueft | 2;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else {
                        // Unbekannter Parameter
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;

                // The training section knows two items. Any other parameter name here gives
                // DMP-007.
                case cABSCHNITT_SCHULUNGEN: // Schulung
                    // The four answers take bits 1, 2, 4 and 8. Each answer is matched by the full
                    // exact text, so a shortened wording gives DMP-003.
                    if (m_sParameter.equals("Empfohlene Schulung wahrgenommen")) {
                        if (sErgebnis.equals("Ja")) {
                            m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 1;
                        } else if (sErgebnis.equals("Nein")) {
                            m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 2;
                        } else if (sErgebnis.equals("War aktuell nicht möglich")) {
                            m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 4;
                        } else if (sErgebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
                            m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 8;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Asthma-Schulung empfohlen (bei aktueller Dokumentation)")) {
                        // Ja is bit 1 and Nein bit 2. The parameter name must match exactly,
                        // including the bracketed part.
                        if (sErgebnis.equals("Ja")) {
                            m_nSchulungEmpfohlen = m_nSchulungEmpfohlen | 1;
                        } else if (sErgebnis.equals("Nein")) {
                            m_nSchulungEmpfohlen = m_nSchulungEmpfohlen | 2;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else {
                        // Unbekannter Parameter
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                    
                // The treatment planning section checks four items. Comparisons are exact string
                // matches on both the parameter and the answer.
                case cABSCHNITT_BEHANDLUNGSPLAN: // Behandlungsplanung
                    if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
                        // Information offers can be chosen together. For example, Tabakverzicht
                        // and Körperliches Training give 1 | 4 = 5 in m_nInformationsangebote.
                        if (sErgebnis.equals("Tabakverzicht")) {
                            m_nInformationsangebote = m_nInformationsangebote | 1;
                        } else if (sErgebnis.equals("Ernährungsberatung")) {
                            m_nInformationsangebote = m_nInformationsangebote | 2;
                        } else if (sErgebnis.equals("Körperliches Training")) {
                            m_nInformationsangebote = m_nInformationsangebote | 4;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Dokumentationsintervall")) {
                        // Only the two listed intervals are allowed: Quartalsweise sets 1 and
                        // Jedes zweite Quartal sets 2.
                        if (sErgebnis.equals("Quartalsweise")) {
                            m_nIntervall = m_nIntervall | 1;
                        } else if (sErgebnis.equals("Jedes zweite Quartal")) {
                            m_nIntervall = m_nIntervall | 2;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Schriftlicher Selbstmanagementplan")) {
                        // The three answers take bits 1, 2 and 4. Nicht durchführbar is a third
                        // value, not a form of Nein.
                        if (sErgebnis.equals("Ja")) {
                            m_nSelbstmanagement = m_nSelbstmanagement | 1;
                        } else if (sErgebnis.equals("Nein")) {
                            m_nSelbstmanagement = m_nSelbstmanagement | 2;
                        } else if (sErgebnis.equals("Nicht durchführbar")) {
                            m_nSelbstmanagement = m_nSelbstmanagement | 4;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else if (m_sParameter.equals("Asthmabezogene Über- bzw. Einweisung veranlasst")) {
                        // A yes/no item with Ja as bit 1 and Nein as bit 2.
                        if (sErgebnis.equals("Ja")) {
                            m_nWeisungVeranlasst = m_nWeisungVeranlasst | 1;
                        } else if (sErgebnis.equals("Nein")) {
                            m_nWeisungVeranlasst = m_nWeisungVeranlasst | 2;
                        } else {
                            // Ergebnis nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
                        }
                    } else {
                        // Unbekannter Parameter
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                // Reached when m_nAbschnitt matches none of the cases above. That includes 0,
                // which Caption_cdHandler sets for an unknown caption. Every parameter is then
                // reported as unknown.
                default:
                    // Unbekannter Abschnitt => Unbekannter Parameter
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
            }
        } catch (Exception ex) {
            // Passes this handler's name and the phase Prüfung, the same labels BeobachtungHandler
            // uses, so failures here and in the parent are reported alike.
            catchException(ex, "ErgebnistextHandler", "Prüfung");
        }
    }

    /**
     * No setup is needed, because the class declares no fields of its own.
     */
    public void init() throws XPMException {}
}
