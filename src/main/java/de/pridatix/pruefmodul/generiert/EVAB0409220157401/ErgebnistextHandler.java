/*
 * Checks coded text results of observations. When the element ends, it marks the observation as
 * answered, then compares the V attribute against the allowed values for the current section
 * number and parameter name. Each allowed value sets one bit in a per-question flag field, so
 * repeated answers to the same question accumulate. A value that is not allowed raises DMP-003
 * with the value and the parameter; a parameter that is unknown in that section raises DMP-007.
 * Sections 1, 2, 5, 6 and 7 are checked, and section 4 and any other number are ignored.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Generierte Regeldatei
 */
public class ErgebnistextHandler extends BeobachtungHandler{

	
	/**
	 * @param sHandlerName Name des Handlers
	 */
	protected ErgebnistextHandler(String sHandlerName) throws XPMException{
		super(sHandlerName);
	}

	public void elementStart() throws XPMException {
	}
	/**
	 * Prüfung der Beobachtungen
	 */
	public void elementEnde() throws XPMException {
		try{
			// V holds the coded answer text; every comparison below is an exact, case-sensitive
			// String.equals.
			String sWert = m_Element.getAttributeValue("V");
			// This marks that a result arrived before any check runs, so a rejected value still
			// counts as present for the DMP-008 check in BeobachtungHandler.elementEnde.
			m_bErgebnis = true;
			// m_nAbschnitt is the number assigned from the section caption: 1 administrative, 2
			// anamnesis and findings, 4 events, 5 medication, 6 training and 7 planning.
			switch (m_nAbschnitt) {
			case 1:
				// Enrolment reasons use the bits KHK 0x1, type 1 diabetes 0x2, type 2 diabetes
				// 0x4, asthma 0x8 and COPD 0x10. For example, the answers KHK and then COPD leave
				// m_nEinschreibungWegen at 0x1 | 0x10 = 0x11.
				if (m_sParameter.equals("Einschreibung wegen")) {
					if (sWert.equals("KHK")) {
						m_nEinschreibungWegen |= 0x1;
					}
					else if (sWert.equals("Diabetes mellitus Typ 1")) {
						m_nEinschreibungWegen |= 0x2;
					}
					else if (sWert.equals("Diabetes mellitus Typ 2")) {
						m_nEinschreibungWegen |= 0x4;
					}
					else if (sWert.equals("Asthma bronchiale")) {
						m_nEinschreibungWegen |= 0x8;
					}
					else if (sWert.equals("COPD")) {
						m_nEinschreibungWegen |= 0x10;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
					if (sWert.equals("Ja")) {
						m_nModulTeilnahme |= 0x1;
					}
					else if (sWert.equals("Nein")) {
						m_nModulTeilnahme |= 0x2;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			case 2:
				if (m_sParameter.equals("Raucher")) {
					if (sWert.equals("Ja")) {
						m_nRaucher |= 0x1;
					}
					else if (sWert.equals("Nein")) {
						m_nRaucher |= 0x2;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Begleiterkrankungen")) {
					if (sWert.equals("Arterielle Hypertonie")) {
						m_nBegleiterkrankungen |= 0x1;
					}
					else if (sWert.equals("Fettstoffwechselstörung")) {
						m_nBegleiterkrankungen |= 0x2;
					}
					else if (sWert.equals("Diabetes mellitus")) {
						m_nBegleiterkrankungen |= 0x4;
					}
					else if (sWert.equals("KHK")) {
						m_nBegleiterkrankungen |= 0x8;
					}
					else if (sWert.equals("AVK")) {
						m_nBegleiterkrankungen |= 0x10;
					}
					else if (sWert.equals("Schlaganfall")) {
						m_nBegleiterkrankungen |= 0x20;
					}
					else if (sWert.equals("Chronische Herzinsuffizienz")) {
						m_nBegleiterkrankungen |= 0x40;
					}
					else if (sWert.equals("Asthma bronchiale")) {
						m_nBegleiterkrankungen |= 0x80;
					}
					else if (sWert.equals("COPD")) {
						m_nBegleiterkrankungen |= 0x100;
					}
					else if (sWert.equals("Keine der genannten Erkrankungen")) {
						m_nBegleiterkrankungen |= 0x200;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Serum-Kreatinin")) {
					m_sSerumKreatinin = sWert;
					if (sWert.equals("Nicht bestimmt")) {
						m_bSerumKreatininNichtBestimmt = true;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Häufigkeit von Asthma-Symptomen")) {
					if (sWert.equals("Häufiger als 2mal wöchentlich")) {
						m_nHaeufigkeitSymptome |= 0x1;
					}
					else if (sWert.equals("bis zu 2mal wöchentlich")) {
						m_nHaeufigkeitSymptome |= 0x2;
					}
					else if (sWert.equals("Keine")) {
						m_nHaeufigkeitSymptome |= 0x4;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Aktueller Peak-Flow-Wert")) {
					if (sWert.equals("Nicht durchgeführt")) {
						m_bPeakflowNichtDurchgefuehrt = true;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// The four medication groups below share one scale: Bei Bedarf 0x1, Dauermedikation
			// 0x2, Keine 0x4 and Kontraindikation 0x8.
			case 5:
				if (m_sParameter.equals("Inhalative Glukokortikosteroide")) {
					if (sWert.equals("Bei Bedarf")) {
						m_nInhalGluko |= 0x1;
					}
					else if (sWert.equals("Dauermedikation")) {
						m_nInhalGluko |= 0x2;
					}
					else if (sWert.equals("Keine")) {
						m_nInhalGluko |= 0x4;
					}
					else if (sWert.equals("Kontraindikation")) {
						m_nInhalGluko |= 0x8;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Inhalative lang wirksame Beta-2-Sympathomimetika")) {
					if (sWert.equals("Bei Bedarf")) {
						m_nInhalLang |= 0x1;
					}
					else if (sWert.equals("Dauermedikation")) {
						m_nInhalLang |= 0x2;
					}
					else if (sWert.equals("Keine")) {
						m_nInhalLang |= 0x4;
					}
					else if (sWert.equals("Kontraindikation")) {
						m_nInhalLang |= 0x8;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Kurz wirksame inhalative Beta-2-Sympathomimetika")) {
					if (sWert.equals("Bei Bedarf")) {
						m_nBeta2 |= 0x1;
					}
					else if (sWert.equals("Dauermedikation")) {
						m_nBeta2 |= 0x2;
					}
					else if (sWert.equals("Keine")) {
						m_nBeta2 |= 0x4;
					}
					else if (sWert.equals("Kontraindikation")) {
						m_nBeta2 |= 0x8;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Systemische Glukokortikosteroide")) {
					if (sWert.equals("Bei Bedarf")) {
						m_nSysGluko |= 0x1;
					}
					else if (sWert.equals("Dauermedikation")) {
						m_nSysGluko |= 0x2;
					}
					else if (sWert.equals("Keine")) {
						m_nSysGluko |= 0x4;
					}
					else if (sWert.equals("Kontraindikation")) {
						m_nSysGluko |= 0x8;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Sonstige asthmaspezifische Medikation")) {
					if (sWert.equals("Nein")) {
						m_nSonstMedikation |= 0x1;
					}
					else if (sWert.equals("Leukotrien-Rezeptor-Antagonisten")) {
						m_nSonstMedikation |= 0x2;
					}
					else if (sWert.equals("Andere")) {
						m_nSonstMedikation |= 0x4;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Inhalationstechnik überprüft")) {
					if (sWert.equals("Ja")) {
						m_nTechnikUeberprueft |= 0x1;
					}
					else if (sWert.equals("Nein")) {
						// The plain 2 equals 0x2, matching the Ja/Nein bit layout used for the
						// other questions.
						m_nTechnikUeberprueft |= 2;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// In the training section, attendance has four answer bits from 0x1 to 0x8, and the
			// recommendation is Ja 0x1 or Nein 0x2.
			case 6:
				if (m_sParameter.equals("Empfohlene Schulung wahrgenommen")) {
					if (sWert.equals("Ja")) {
						m_nSchulungWahrgenommen |= 0x1;
					}
					else if (sWert.equals("Nein")) {
						m_nSchulungWahrgenommen |= 0x2;
					}
					else if (sWert.equals("War aktuell nicht möglich")) {
						m_nSchulungWahrgenommen |= 0x4;
					}
					else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
						m_nSchulungWahrgenommen |= 0x8;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Asthma-Schulung empfohlen (bei aktueller Dokumentation)")) {
					if (sWert.equals("Ja")) {
						m_nSchulungEmpfohlen |= 0x1;
					}
					else if (sWert.equals("Nein")) {
						m_nSchulungEmpfohlen |= 0x2;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// In the planning section, parameter names must match exactly, including punctuation
			// such as "Über- bzw.".
			case 7:
				// Several information offers may be chosen; all three together give 0x1 | 0x2 |
				// 0x4 = 0x7.
				if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote")) {
					if (sWert.equals("Tabakverzicht")) {
						m_nInformationsangebote |= 0x1;
					}
					else if (sWert.equals("Ernährungsberatung")) {
						m_nInformationsangebote |= 0x2;
					}
					else if (sWert.equals("Körperliches Training")) {
						m_nInformationsangebote |= 0x4;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Dokumentationsintervall")) {
					if (sWert.equals("Quartalsweise")) {
						m_nIntervall |= 0x1;
					}
					else if (sWert.equals("Jedes zweite Quartal")) {
						m_nIntervall |= 0x2;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Schriftlicher Selbstmanagementplan")) {
					if (sWert.equals("Ja")) {
						m_nSelbstmanagement |= 0x1;
					}
					else if (sWert.equals("Nein")) {
						m_nSelbstmanagement |= 0x2;
					}
					else if (sWert.equals("Nicht durchführbar")) {
						m_nSelbstmanagement |= 0x4;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Asthmabezogene Über- bzw. Einweisung veranlasst")) {
					if (sWert.equals("Ja")) {
						m_nWeisungVeranlasst |= 0x1;
					}
					else if (sWert.equals("Nein")) {
						m_nWeisungVeranlasst |= 0x2;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// In section 4 or any other section number, the text value is accepted without a check
			// or a message.
			default: 
				break;
			}
		}catch(Exception e) {
			// Any exception thrown during the checks is handed to catchException with this class
			// name and the phase "Prüfung".
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}
	public void init() throws XPMException {
	}
}
