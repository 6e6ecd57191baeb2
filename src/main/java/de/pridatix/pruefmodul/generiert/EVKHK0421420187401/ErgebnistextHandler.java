/*
 * Checks each coded result text of an observation when its element closes, using the section
 * number that Caption_cdHandler set at the last caption and the parameter name held in
 * m_sParameter. An accepted code is recorded by ORing its bit into a field from the base classes,
 * and those fields stay shared with the other handlers, such as ErgebniswertHandler, which writes
 * m_nLDLCholesterin too. Rejected input goes to m_MeldungPool as DMP-003 for an unknown code,
 * DMP-007 for an unknown parameter or section, and DMP-050 for a repeated training answer. The
 * section and the parameter must be set before elementEnde runs, because the switch reads only
 * those two values and the element's V attribute.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler {

	/**
	 * The name is passed to the superclass unchanged. Unlike Caption_cdHandler, this constructor
	 * does not set m_bStartEvent.
	 */
	protected ErgebnistextHandler(String name) throws XPMException {
		super(name);
	}

	/**
	 * Empty, so all checking happens in elementEnde, once the element's attributes can be read in
	 * full.
	 */
	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		// If sCode is null, the first sCode.equals call throws NullPointerException, which lands
		// in the catch below instead of producing a message.
		try {
			// Codes are compared with exact, case-sensitive String.equals, so "ja" or "Ja " is not
			// "Ja" and gives DMP-003.
			String sCode = m_Element.getAttributeValue("V");
			// This is set before any check, so BeobachtungHandler's DMP-008 test treats the
			// parameter as answered even when the code is rejected below.
			m_bErgebnis = true;
			// Each field is a bit set. Every accepted code ORs in its own bit, so repeated answers
			// add up: "Ja" then "Nein" gives 0x03. An unknown code raises DMP-003, and an unknown
			// parameter within a handled section raises DMP-007. A section number with no case (3,
			// or any value not set by a caption) raises DMP-007 in the default branch.
			switch (m_nAbschnitt) {
			// DMP-003 passes the rejected code first and the parameter second. DMP-007 passes
			// getParameterTyp() and the parameter.
			case cABSCHNITT_ADMINISTRATIVEDATEN : // Administrative Daten
				if (m_sParameter.equals("Einschreibung wegen")) {
					if (sCode.equals("KHK")) {
						// Enrolment bits run from KHK 0x01 to COPD 0x10, so all five together give
						// 0x1F.
						m_nEinschreibungWegen |= 0x01;
					} else if (sCode.equals("Diabetes mellitus Typ 1")) {
						m_nEinschreibungWegen |= 0x02;
					} else if (sCode.equals("Diabetes mellitus Typ 2")) {
						m_nEinschreibungWegen |= 0x04;
					} else if (sCode.equals("Asthma bronchiale")) {
						m_nEinschreibungWegen |= 0x08;
					} else if (sCode.equals("COPD")) {
						m_nEinschreibungWegen |= 0x10;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
					if (sCode.equals("Ja")) {
						m_nModulTeilnahme |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nModulTeilnahme |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// Unlike ErgebniswertHandler for the same section, no FehlerListe group is opened
			// here.
			case cABSCHNITT_ANAMNESE : // Anamnese- und Befunddaten
				if (m_sParameter.equals("Raucher")) {
					if (sCode.equals("Ja")) {
						// Repeating the same code ORs the same bit again: "Ja" twice leaves 0x01,
						// and no duplicate message is raised, unlike the training parameters
						// further down.
						m_nRaucher |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nRaucher |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Begleiterkrankungen")) {
					if (sCode.equals("Arterielle Hypertonie")) {
						// Ten codes use bits 0x001 to 0x200, so this field needs at least ten
						// bits.
						m_nBegleiterkrankungen |= 0x001;
					} else if (sCode.equals("Fettstoffwechselstörung")) {
						m_nBegleiterkrankungen |= 0x002;
					} else if (sCode.equals("Diabetes mellitus")) {
						m_nBegleiterkrankungen |= 0x004;
					} else if (sCode.equals("KHK")) {
						m_nBegleiterkrankungen |= 0x008;
					} else if (sCode.equals("AVK")) {
						m_nBegleiterkrankungen |= 0x010;
					} else if (sCode.equals("Schlaganfall")) {
						m_nBegleiterkrankungen |= 0x020;
					} else if (sCode.equals("Chronische Herzinsuffizienz")) {
						m_nBegleiterkrankungen |= 0x040;
					} else if (sCode.equals("Asthma bronchiale")) {
						m_nBegleiterkrankungen |= 0x080;
					} else if (sCode.equals("COPD")) {
						m_nBegleiterkrankungen |= 0x100;
					} else if (sCode.equals("Keine der genannten Erkrankungen")) {
						m_nBegleiterkrankungen |= 0x200;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Angina pectoris")) {
					if (sCode.equals("CCS I")) {
						m_nAnginaPectoris |= 0x01;
					} else if (sCode.equals("CCS II")) {
						m_nAnginaPectoris |= 0x02;
					} else if (sCode.equals("Nein")) {
						// "Nein" sits at 0x04, between CCS II and CCS III, so the bit order does
						// not follow the CCS grade.
						m_nAnginaPectoris |= 0x04;
					} else if (sCode.equals("CCS III")) {
						m_nAnginaPectoris |= 0x08;
					} else if (sCode.equals("CCS IV")) {
						m_nAnginaPectoris |= 0x10;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Serum-Elektrolyte")) {
					if (sCode.equals("Bestimmt")) {
						m_nSerumElektrolyte |= 0x01;
					} else if (sCode.equals("Nicht bestimmt")) {
						m_nSerumElektrolyte |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("LDL-Cholesterin")) {
					// Only "Nicht bestimmt" (0x02) is accepted here. Bit 0x01 is never set, and
					// any other code gives DMP-003.
					if (sCode.equals("Nicht bestimmt")) {
						// ErgebniswertHandler ORs into this same field by unit, with 1 for mmol/l,
						// 2 for "nicht bestimmt" and 4 for mg/dl. A coded "Nicht bestimmt" here
						// therefore sets the same bit as that unit there, and a field of 0x03
						// means a mmol/l value and "Nicht bestimmt" were both given.
						m_nLDLCholesterin |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			case cABSCHNITT_EREIGNISSE : // Relevante Ereignisse
				// "Nein" (0x08) is not checked against the event bits, so "Herzinfarkt" plus
				// "Nein" is stored as 0x09 without a message.
				if (m_sParameter.equals("Relevante Ereignisse")) {
					if (sCode.equals("Herzinfarkt")) {
						m_nRelevanteEreignisse |= 0x01;
					} else if (sCode.equals("instabile Angina pectoris")) {
						m_nRelevanteEreignisse |= 0x02;
					} else if (sCode.equals("Schlaganfall")) {
						m_nRelevanteEreignisse |= 0x04;
					} else if (sCode.equals("Nein")) {
						m_nRelevanteEreignisse |= 0x08;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention")) {
					if (sCode.equals("Koronarangiographie")) {
						m_nIntervention |= 0x01;
					} else if (sCode.equals("PCI")) {
						m_nIntervention |= 0x02;
					} else if (sCode.equals("Bypass Operation")) {
						m_nIntervention |= 0x04;
					} else if (sCode.equals("Keine")) {
						m_nIntervention |= 0x08;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			case cABSCHNITT_MEDIKATION : // Medikamente
				// Every drug field uses 0x01 for Ja, 0x02 for Nein and 0x04 for Kontraindikation.
				// Only this field and ACE-Hemmer add 0x08, for orale Antikoagulation and
				// AT1-Rezeptorantagonisten.
				if (m_sParameter.equals("Thrombozytenaggregationshemmer")) {
					if (sCode.equals("Ja")) {
						m_nThromboHemmer |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nThromboHemmer |= 0x02;
					} else if (sCode.equals("Kontraindikation")) {
						m_nThromboHemmer |= 0x04;
					} else if (sCode.equals("orale Antikoagulation")) {
						m_nThromboHemmer |= 0x08;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Betablocker")) {
					if (sCode.equals("Ja")) {
						m_nBetablocker |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nBetablocker |= 0x02;
					} else if (sCode.equals("Kontraindikation")) {
						m_nBetablocker |= 0x04;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("ACE-Hemmer")) {
					if (sCode.equals("Ja")) {
						m_nACEHemmer |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nACEHemmer |= 0x02;
					} else if (sCode.equals("Kontraindikation")) {
						m_nACEHemmer |= 0x04;
					} else if (sCode.equals("AT1-Rezeptorantagonisten")) {
						m_nACEHemmer |= 0x08;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("HMG-CoA-Reduktase-Hemmer")) {
					if (sCode.equals("Ja")) {
						m_nReduktaseHemmer |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nReduktaseHemmer |= 0x02;
					} else if (sCode.equals("Kontraindikation")) {
						m_nReduktaseHemmer |= 0x04;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Sonstige Medikation")) {
					if (sCode.equals("Ja")) {
						m_nSonstMedikation |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nSonstMedikation |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// Training recommendations are plain bit sets, while the two "taken" parameters below
			// also report repeats with DMP-050.
			case cABSCHNITT_SCHULUNGEN : // Schulung
				if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {
					if (sCode.equals("Diabetes-Schulung")) {
						m_nSchulungEmpfohlen |= 0x01;
					} else if (sCode.equals("Hypertonie-Schulung")) {
						m_nSchulungEmpfohlen |= 0x02;
					} else if (sCode.equals("Keine")) {
						m_nSchulungEmpfohlen |= 0x04;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen")) {
					// These codes are only validated. No field records which training was taken.
					if (!sCode.equals("Diabetes-Schulung") && !sCode.equals("Hypertonie-Schulung")) {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Diabetes-Schulung")) {
					// Each code tests only its own mask. "Ja" then "Ja" sees 0x01 already set and
					// adds DMP-050 before setting it again, while "Ja" then "Nein" tests 0x02
					// against a field holding 0x01, gives no DMP-050 and leaves 0x03.
					if (sCode.equals("Ja")) {
						// testBit gets the same value that is ORed in right after, so the test
						// runs before the bit is set. Reversing the order would make the check see
						// this code's own bit.
						if (testBit(m_nDiabetesSchulungWahrgenommen, 1)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						m_nDiabetesSchulungWahrgenommen |= 0x01;
					} else if (sCode.equals("Nein")) {
						if (testBit(m_nDiabetesSchulungWahrgenommen, 2)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						m_nDiabetesSchulungWahrgenommen |= 0x02;
					} else if (sCode.equals("War aktuell nicht möglich")) {
						if (testBit(m_nDiabetesSchulungWahrgenommen, 4)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						m_nDiabetesSchulungWahrgenommen |= 0x04;
					} else if (sCode.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
						if (testBit(m_nDiabetesSchulungWahrgenommen, 8)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						// The DMP-050 message names the repeated code and the parameter. The bit
						// is set even after a repeat, so the field value is the same as for a
						// single answer.
						m_nDiabetesSchulungWahrgenommen |= 0x08;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Hypertonie-Schulung")) {
					if (sCode.equals("Ja")) {
						// Same pattern as the diabetes training: test first, then set the bit for
						// the code.
						if (testBit(m_nHypertonieSchulungWahrgenommen, 1)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						m_nHypertonieSchulungWahrgenommen |= 0x01;
					} else if (sCode.equals("Nein")) {
						if (testBit(m_nHypertonieSchulungWahrgenommen, 2)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						m_nHypertonieSchulungWahrgenommen |= 0x02;
					} else if (sCode.equals("War aktuell nicht möglich")) {
						if (testBit(m_nHypertonieSchulungWahrgenommen, 4)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						m_nHypertonieSchulungWahrgenommen |= 0x04;
					} else if (sCode.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
						if (testBit(m_nHypertonieSchulungWahrgenommen, 8)) {
							m_MeldungPool.addMeldung("DMP-050", sCode, m_sParameter);
						}
						m_nHypertonieSchulungWahrgenommen |= 0x08;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			case cABSCHNITT_BEHANDLUNGSPLAN : // Behandlungsplanung
				// Information offers have no "none" code. Any combination of the three bits up to
				// 0x07 is accepted.
				if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
					if (sCode.equals("Tabakverzicht")) {
						m_nInformationsangebote |= 0x01;
					} else if (sCode.equals("Ernährungsberatung")) {
						m_nInformationsangebote |= 0x02;
					} else if (sCode.equals("Körperliches Training")) {
						m_nInformationsangebote |= 0x04;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Dokumentationsintervall")) {
					if (sCode.equals("Quartalsweise")) {
						// A value of 0x03 means both intervals were given across the observations.
						m_nIntervall |= 0x01;
					} else if (sCode.equals("Jedes zweite Quartal")) {
						m_nIntervall |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?")) {
					if (sCode.equals("Ja")) {
						m_nGewichtskontrolle |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nGewichtskontrolle |= 0x02;
					} else if (sCode.equals("Nicht erforderlich")) {
						m_nGewichtskontrolle |= 0x04;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("KHK-bezogene Einweisung veranlasst")) {
					// Einweisung and Überweisung are kept in separate fields with the same Ja/Nein
					// bits, so each is checked on its own.
					if (sCode.equals("Ja")) {
						m_nWeisungVeranlasst |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nWeisungVeranlasst |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else if (m_sParameter.equals("KHK-bezogene Überweisung veranlasst")) {
					if (sCode.equals("Ja")) {
						m_nUeberweisungVeranlasst |= 0x01;
					} else if (sCode.equals("Nein")) {
						m_nUeberweisungVeranlasst |= 0x02;
					} else {
						m_MeldungPool.addMeldung("DMP-003", sCode, m_sParameter);
					}
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// After an unknown caption, Caption_cdHandler sets the section to 0. Every result text
			// from there to the next known caption ends here with DMP-007.
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		} catch (Exception ex) {
			// An exception skips the rest of the switch. m_bErgebnis has already been set to true
			// by then, so the parameter still counts as answered.
			catchException(ex, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * Does nothing, so this handler clears none of the bit fields it ORs into.
	 */
	@Override
	public void init() throws XPMException {
	}

}
