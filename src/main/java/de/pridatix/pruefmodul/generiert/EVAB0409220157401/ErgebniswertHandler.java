/*
 * Checks numeric observation results and stores the measured values. For each section number and
 * parameter name, it parses V into typed fields, sets a presence flag, and compares the unit in U
 * with the expected unit, raising DMP-043 on a mismatch. Section 2 covers body and lab
 * measurements, and section 4 covers the count of inpatient emergency treatments. Numeric values
 * in any other section raise DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Generierte Regeldatei
 */
public class ErgebniswertHandler extends BeobachtungHandler{

	
	/**
	 * @param sHandlerName Name des Handlers
	 */
	protected ErgebniswertHandler(String sHandlerName) throws XPMException{
		super(sHandlerName);
	}

	public void elementStart() throws XPMException {
	}
	/**
	 * Prüfung der Beobachtungen und Ermittlung der gemessenen Werte
	 */
	public void elementEnde() throws XPMException {
		try{
			String sWert = m_Element.getAttributeValue("V");
			m_bErgebnis = true;
			switch (m_nAbschnitt) {
			case 2:
				// A new "Anamnese- und Befunddaten" error group is opened for every numeric value
				// in this section, before the parameter is identified.
				FehlerListe.newGroup("Anamnese- und Befunddaten");
				if (m_sParameter.equals("Körpergröße")) {
					m_sKoerpergroesse = sWert;
					// Height is kept both as text and as a double, and the presence flag is set
					// only after parsing.
					m_dKoerpergroesse = getDouble(sWert, "Körpergröße");
					m_bKoerpergroesse = true;
					String sEinheit = m_Element.getAttributeValue("U");
					// An empty unit is accepted for height, weight and both blood pressures; only
					// a non-empty unit other than the expected one is reported.
					if (!sEinheit.equals("")) {
						if (!sEinheit.equals("m")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
						}
					}
				}
				else if (m_sParameter.equals("Körpergewicht")) {
					m_nKoerpergewicht = getInt(sWert, "Körpergewicht");
					m_bKoerpergewicht = true;
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("")) {
						if (!sEinheit.equals("kg")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
						}
					}
				}
				else if (m_sParameter.equals("Blutdruck systolisch")) {
					m_sBlutdruckSystolisch = sWert;
					m_nBlutdruckSystolisch = getInt(sWert, "Blutdruck systolisch");
					m_bBlutdruckSystolisch = true;
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("")) {
						if (!sEinheit.equals("mmHg")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
						}
					}
				}
				else if (m_sParameter.equals("Blutdruck diastolisch")) {
					m_sBlutdruckDiastolisch = sWert;
					m_nBlutdruckDiastolisch = getInt(sWert, "Blutdruck diastolisch");
					m_bBlutdruckDiastolisch = true;
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("")) {
						if (!sEinheit.equals("mmHg")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
						}
					}
				}
				else if (m_sParameter.equals("Serum-Kreatinin")) {
					m_sSerumKreatinin = sWert;
					// Creatinine must be given in mg/dl or umol/l. The two flags remember the unit
					// of the last value, so an mg/dl value after a umol/l value, or the reverse,
					// raises DMP-046, and the flags then switch to the newer unit.
					if (m_Element.getAttributeValue("U").equals("mg/dl")) {
						if (m_bSerumKreatininMol) {
							m_MeldungPool.addMeldung("DMP-046");
						}
						m_bSerumKreatininMol = false;
						m_bSerumKreatininMg = true;
					}
					else if (m_Element.getAttributeValue("U").equals("umol/l")) {
						if (m_bSerumKreatininMg) {
							m_MeldungPool.addMeldung("DMP-046");
						}
						m_bSerumKreatininMol = true;
						m_bSerumKreatininMg = false;
					}
					else {
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
					}
				}
				else if (m_sParameter.equals("Aktueller Peak-Flow-Wert")) {
					m_nPeakflow = getInt(sWert, "Peak Flow");
					// Unlike height, the peak-flow unit is mandatory: an empty U differs from
					// "Liter/Minute" and is reported.
					if (!m_Element.getAttributeValue("U").equals("Liter/Minute")) {
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Aktueller Peak-Flow-Wert");
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			case 4:
				FehlerListe.newGroup("Relevante Ereignisse");
				if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation")) {
					m_sStationaereBehandlungen = m_sParameter;
					// The count is read only for follow-up documentation, and on a first
					// documentation DMP-038 is raised instead. The parameter name, not the count,
					// is what goes into m_sStationaereBehandlungen.
					if (m_bFolgeDoku) {
						m_nStationaereBehandlungen = getInt(sWert, m_sParameter);
						m_bStationaereBehandlungen = true;
						if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation");
						}
					}
					else {
						m_MeldungPool.addMeldung("DMP-038", m_sParameter);
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
			// Numeric values are not allowed in sections other than 2 and 4, so they are reported
			// as DMP-007.
			default: 
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}
		}catch(Exception e) {
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}
	public void init() throws XPMException {
	}
}
