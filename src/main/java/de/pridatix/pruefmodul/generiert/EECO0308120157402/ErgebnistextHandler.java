/*
 * Handles the end of a coded text result. It reads the V attribute and picks a target from the
 * section number m_nAbschnitt, set by Caption_cdHandler.elementStart, and the parameter name in
 * m_sParameter. It then ORs a bit into the matching m_n... mask, or sets a flag for the two "not
 * done" answers. An unknown answer adds DMP-003 with the answer and the parameter. A parameter not
 * expected in the section, or any result in a section without a case here, adds DMP-007. Setting
 * m_bErgebnis tells BeobachtungHandler.elementEnde, which clears it and m_sParameter, that the
 * observation had a result, so it adds no DMP-008.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse: ErgebnistextHandler
 * <p>
 * Paketname: de.pridatix.pruefmodul.generiert.EECO0308120157402
 *
 */
public class ErgebnistextHandler extends BeobachtungHandler {
	/**
	 * Konstruktor
	 *
	 * @param sRegLementName  Elementname Reglement
	 * @throws XPMException
	 */
	protected ErgebnistextHandler(String sRegLementName) throws XPMException {
		super(sRegLementName);
	}

	/**
	 * * Startelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * Endelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {
		// Any exception in the steps below goes to catchException, tagged with this class and the
		// phase "Prüfung".
		try {
			String sErgebnisText = m_Element.getAttributeValue("V");
			// This is set before the section switch, so even a result that draws DMP-003 or
			// DMP-007 counts as present for the DMP-008 check in BeobachtungHandler.elementEnde.
			m_bErgebnis = true;
			// Relevante Ereignisse has no case here, so every text result there falls to default
			// and draws DMP-007. The same happens to any result after an unknown caption, where
			// m_nAbschnitt is 0.
			switch(m_nAbschnitt) {
				case cABSCHNITT_ADMINISTRATIVEDATEN:
					if (m_sParameter.equals("Einschreibung wegen")) {
						// Each diagnosis owns one bit, and ORing lets repeated results combine:
						// KHK then COPD gives 1 | 16 = 17, while KHK twice stays 1.
						if (sErgebnisText.equals("KHK"))
							m_nEinschreibungWegen |= 1;
						else if (sErgebnisText.equals("Diabetes mellitus Typ 1"))
							m_nEinschreibungWegen |= 2;
						else if (sErgebnisText.equals("Diabetes mellitus Typ 2"))
							m_nEinschreibungWegen |= 4;
						else if (sErgebnisText.equals("Asthma bronchiale"))
							m_nEinschreibungWegen |= 8;
						else if (sErgebnisText.equals("COPD"))
							m_nEinschreibungWegen |= 16;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
						// Ja and Nein use separate bits, so a document that answers both leaves 3
						// rather than either single value.
						if (sErgebnisText.equals("Ja"))
							m_nModulTeilnahme |= 1;
						else if (sErgebnisText.equals("Nein"))
							m_nModulTeilnahme |= 2;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					// Without this break, control would fall into the Anamnese case and test the
					// same parameter name there.
					break;
				case cABSCHNITT_ANAMNESE:
					if (m_sParameter.equals("Raucher")) {
						// This uses the same two-bit scheme as above: 1 for Ja, 2 for Nein, 3 if
						// both appear.
						if (sErgebnisText.equals("Ja"))
							m_nRaucher |= 1;
						else if (sErgebnisText.equals("Nein"))
							m_nRaucher |= 2;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Begleiterkrankungen")) {
						// The ten answers map to powers of two from 1 to 512, so the mask can hold
						// any mix of them. For example, Arterielle Hypertonie plus Diabetes
						// mellitus gives 1 | 4 = 5. "Keine der genannten Erkrankungen" next to a
						// named disease sets 512 beside that disease's bit.
						if (sErgebnisText.equals("Arterielle Hypertonie"))
							m_nBegleiterkrankungen |= 1;
						else if (sErgebnisText.equals("Fettstoffwechselstörung"))
							m_nBegleiterkrankungen |= 2;
						else if (sErgebnisText.equals("Diabetes mellitus"))
							m_nBegleiterkrankungen |= 4;
						else if (sErgebnisText.equals("KHK"))
							m_nBegleiterkrankungen |= 8;
						else if (sErgebnisText.equals("AVK"))
							m_nBegleiterkrankungen |= 16;   // 0001 0000
						else if (sErgebnisText.equals("Schlaganfall"))
							m_nBegleiterkrankungen |= 32;   // 0010 0000
						else if (sErgebnisText.equals("Chronische Herzinsuffizienz"))
							m_nBegleiterkrankungen |= 64;   // 0100 0000
						else if (sErgebnisText.equals("Asthma bronchiale"))
							m_nBegleiterkrankungen |= 128;  // 1000 0000
						else if (sErgebnisText.equals("COPD"))
							m_nBegleiterkrankungen |= 256;
						else if (sErgebnisText.equals("Keine der genannten Erkrankungen"))
							m_nBegleiterkrankungen |= 512;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Serum-Kreatinin")) {
						// The text is stored before it is checked, so m_sSerumKreatinin holds even
						// an answer that draws DMP-003.
						m_sSerumKreatinin = sErgebnisText;
						// Nicht bestimmt is the only text accepted here. A measured value goes
						// through ErgebniswertHandler, which also writes m_sSerumKreatinin.
						if (sErgebnisText.equals("Nicht bestimmt"))
							m_bSerumKreatininNichtBestimmt = true;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)")) {
						// As with Serum-Kreatinin, only Nicht durchgeführt is valid as text. The
						// numeric FEV1 value is read in ErgebniswertHandler.
						if (sErgebnisText.equals("Nicht durchgeführt"))
							m_bFEV1NichtDurchgefuehrt = true;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				// All three medication masks share one coding: 1 Bei Bedarf, 2 Dauermedikation, 4
				// Keine, 8 Kontraindikation.
				case cABSCHNITT_MEDIKATION:
					if (m_sParameter.equals("Lang wirksame Anticholinergika")) {
						if (sErgebnisText.equals("Bei Bedarf"))
							m_nAnticholinergika |= 1;
						else if (sErgebnisText.equals("Dauermedikation"))
							m_nAnticholinergika |= 2;
						else if (sErgebnisText.equals("Keine"))
							m_nAnticholinergika |= 4;
						else if (sErgebnisText.equals("Kontraindikation"))
							m_nAnticholinergika |= 8;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Lang wirksame Beta-2-Sympathomimetika")) {
						if (sErgebnisText.equals("Bei Bedarf"))
							m_nBetaLang |= 1;
						else if (sErgebnisText.equals("Dauermedikation"))
							m_nBetaLang |= 2;
						else if (sErgebnisText.equals("Keine"))
							m_nBetaLang |= 4;
						else if (sErgebnisText.equals("Kontraindikation"))
							m_nBetaLang |= 8;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika")) {
						// This uses the same 1/2/4/8 coding, so a document giving both Bei Bedarf
						// and Dauermedikation here ends with 3.
						if (sErgebnisText.equals("Bei Bedarf"))
							m_nBetaKurz |= 1;
						else if (sErgebnisText.equals("Dauermedikation"))
							m_nBetaKurz |= 2;
						else if (sErgebnisText.equals("Keine"))
							m_nBetaKurz |= 4;
						else if (sErgebnisText.equals("Kontraindikation"))
							m_nBetaKurz |= 8;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Sonstige diagnosespezifische Medikation")) {
						// Nein takes bit 1 and each drug group a higher bit, so Theophyllin plus
						// Andere gives 2 | 16 = 18.
						if (sErgebnisText.equals("Nein"))
							m_nSonstMedikation |= 1;
						else if (sErgebnisText.equals("Theophyllin"))
							m_nSonstMedikation |= 2;
						else if (sErgebnisText.equals("Inhalative Glukokortikosteroide"))
							m_nSonstMedikation |= 4;
						else if (sErgebnisText.equals("Systemische Glukokortikosteroide"))
							m_nSonstMedikation |= 8;
						else if (sErgebnisText.equals("Andere"))
							m_nSonstMedikation |= 16;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Inhalationstechnik überprüft")) {
						if (sErgebnisText.equals("Ja"))
							m_nTechnikUeberprueft |= 1;
						else if (sErgebnisText.equals("Nein"))
							m_nTechnikUeberprueft |= 2;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				case cABSCHNITT_SCHULUNGEN:
					if (m_sParameter.equals("Empfohlene Schulung wahrgenommen")) {
						// Each of the four answers gets its own bit, from 1 to 8, so duplicates
						// and mixes stay visible in the mask.
						if (sErgebnisText.equals("Ja"))
							m_nSchulungWahrgenommen |= 1;
						else if (sErgebnisText.equals("Nein"))
							m_nSchulungWahrgenommen |= 2;
						else if (sErgebnisText.equals("War aktuell nicht möglich"))
							m_nSchulungWahrgenommen |= 4;
						else if (sErgebnisText.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
							m_nSchulungWahrgenommen |= 8;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("COPD-Schulung empfohlen (bei aktueller Dokumentation)")) {
						if (sErgebnisText.equals("Ja"))
							m_nSchulungEmpfohlen |= 1;
						else if (sErgebnisText.equals("Nein"))
							m_nSchulungEmpfohlen |= 2;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				case cABSCHNITT_BEHANDLUNGSPLAN:
					if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote")) {
						// Several offers may be chosen, each on its own bit: all three together
						// give 1 | 2 | 4 = 7.
						if (sErgebnisText.equals("Tabakverzicht"))
							m_nInformationsangebote |= 1;
						else if (sErgebnisText.equals("Ernährungsberatung"))
							m_nInformationsangebote |= 2;
						else if (sErgebnisText.equals("Körperliches Training"))
							m_nInformationsangebote |= 4;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("Dokumentationsintervall")) {
						// Quartalsweise is 1 and Jedes zweite Quartal is 2; if both are given, the
						// mask holds 3.
						if (sErgebnisText.equals("Quartalsweise"))
							m_nIntervall |= 1;
						else if (sErgebnisText.equals("Jedes zweite Quartal"))
							m_nIntervall |= 2;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else if (m_sParameter.equals("COPD-bezogene Über- bzw. Einweisung veranlasst")) {
						if (sErgebnisText.equals("Ja"))
							m_nWeisungVeranlasst |= 1;
						else if (sErgebnisText.equals("Nein"))
							m_nWeisungVeranlasst |= 2;
						else
							m_MeldungPool.addMeldung("DMP-003", sErgebnisText, m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				default:
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		}
		catch (Exception ex) {
			catchException(ex, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * In der Initialisierung werden die aufzurufenden RegEln gesetzt
	 *
	 * @throws XPMException
	 */
	public void init() throws XPMException {
	}
}
