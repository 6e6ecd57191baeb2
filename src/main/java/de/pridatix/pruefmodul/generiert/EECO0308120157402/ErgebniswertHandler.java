/*
 * Handles the end of a numeric result by reading the value from V and the unit from U. By section
 * and parameter name, it stores the value as text and as a number, sets a presence flag and checks
 * the unit. Only Anamnese- und Befunddaten and Relevante Ereignisse are handled; results from
 * other sections add DMP-007. A wrong unit adds DMP-043, a unit change for Serum-Kreatinin adds
 * DMP-046, and an event count outside a follow-up document adds DMP-038. Like ErgebnistextHandler,
 * it sets m_bErgebnis so that BeobachtungHandler.elementEnde adds no DMP-008.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse: ErgebniswertHandler
 * <p>
 * Paketname: de.pridatix.pruefmodul.generiert.EECO0308120157402
 *
 */
public class ErgebniswertHandler extends BeobachtungHandler {
	/**
	 * Konstruktor
	 *
	 * @param sRegLementName Elementname Reglement
	 * @throws XPMException
	 */
	protected ErgebniswertHandler(String sRegLementName) throws XPMException {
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
		try {
			String sErgebnisWert = m_Element.getAttributeValue("V");
			m_bErgebnis = true;
			switch (m_nAbschnitt) {
				case cABSCHNITT_ANAMNESE:
					// This call runs for every value in the section, not once per section, and it
					// comes before any message for this value is added.
					FehlerListe.newGroup("Anamnese- und Befunddaten");
					if (m_sParameter.equals("Körpergröße")) {
						m_sKoerpergroesse = sErgebnisWert;
						// Both the raw text and the number from getDouble are kept. The flag
						// records that a height was given at all.
						m_dKoerpergroesse = getDouble(sErgebnisWert, "Körpergröße");
						m_bKoerpergroesse = true;
						String sEinheit = m_Element.getAttributeValue("U");
						// An empty unit is accepted like m. Any other unit is reported with its
						// text and the parameter name.
						if (! sEinheit.equals("") && ! sEinheit.equals("m"))
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
					}
					else if (m_sParameter.equals("Körpergewicht")) {
						// Weight is read as a whole number through getInt, unlike height, which
						// goes through getDouble. Only kg or an empty unit passes.
						m_nKoerpergewicht = getInt(sErgebnisWert, "Körpergewicht");
						m_bKoerpergewicht = true;
						String sEinheit = m_Element.getAttributeValue("U");
						if (! sEinheit.equals("") && ! sEinheit.equals("kg"))
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
					}
					else if (m_sParameter.equals("Blutdruck systolisch")) {
						m_sBlutdruckSystolisch = sErgebnisWert;
						m_nBlutdruckSystolisch = getInt(sErgebnisWert, "Blutdruck systolisch");
						m_bBlutdruckSystolisch = true;
						String sEinheit = m_Element.getAttributeValue("U");
						// Both blood pressure values accept mmHg or an empty unit.
						if (! sEinheit.equals("") && ! sEinheit.equals("mmHg"))
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
					}
					else if (m_sParameter.equals("Blutdruck diastolisch")) {
						m_sBlutdruckDiastolisch = sErgebnisWert;
 						m_nBlutdruckDiastolisch = getInt(sErgebnisWert, "Blutdruck diastolisch");
						m_bBlutdruckDiastolisch = true;
						String sEinheit = m_Element.getAttributeValue("U");
						if (! sEinheit.equals("") && ! sEinheit.equals("mmHg"))
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
					}
					else if (m_sParameter.equals("Serum-Kreatinin")) {
						m_sSerumKreatinin = sErgebnisWert;
						// Serum-Kreatinin needs one of two units. Unlike height or weight, an
						// empty U draws DMP-043 here.
						if (m_Element.getAttributeValue("U").equals("mg/dl")) {
							// The Mol and Mg flags remember the unit of the last value, and at
							// most one of them is true. So a first value in mg/dl sets Mg. A later
							// value in umol/l then finds Mg set, adds DMP-046 and flips the flags
							// to Mol.
							if (m_bSerumKreatininMol)
								m_MeldungPool.addMeldung("DMP-046");
							m_bSerumKreatininMol = false;
							m_bSerumKreatininMg = true;
						}
						else if (m_Element.getAttributeValue("U").equals("umol/l")) {
							if (m_bSerumKreatininMg)
								m_MeldungPool.addMeldung("DMP-046");
							m_bSerumKreatininMol = true;
							m_bSerumKreatininMg = false;
						}
						else
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
					}
					else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)")) {
						m_sFEV1 = sErgebnisWert;
						m_dFEV1 = getDouble(sErgebnisWert, "FEV1-Wert");
						// FEV1 must be given in Liter, so an empty unit is reported too.
						if (! m_Element.getAttributeValue("U").equals("Liter"))
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "FEV1-Wert");
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				case cABSCHNITT_EREIGNISSE:
					FehlerListe.newGroup("Relevante Ereignisse");
					if (m_sParameter.equals("Häufigkeit von Exazerbationen seit der letzten Dokumentation")) {
						// Event counts are stored only in a follow-up document (m_bFolgeDoku).
						// Otherwise the value is dropped and DMP-038 names the parameter.
						if (m_bFolgeDoku) {
							m_nHaeufigkeitExazerbationen = getInt(sErgebnisWert, m_sParameter);
							m_bHaeufigkeitExazerbationen = true;
							// The unit must be Anzahl, so an empty unit is reported as well.
							if (! m_Element.getAttributeValue("U").equals("Anzahl"))
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Häufigkeit von Exazerbationen seit der letzten Dokumentation");
						}
						else
							m_MeldungPool.addMeldung("DMP-038", m_sParameter);
					}
					else if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation")) {
						if (m_bFolgeDoku) {
							m_nStationaereBehandlungen = getInt(sErgebnisWert, m_sParameter);
							m_bStationaereBehandlungen = true;
							if (! m_Element.getAttributeValue("U").equals("Anzahl"))
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation");
						}
						else
							m_MeldungPool.addMeldung("DMP-038", m_sParameter);
					}
					else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				default:
					// Results under Administrative Daten, Medikamente, Schulung,
					// Behandlungsplanung or an unknown caption all land here.
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		}
		catch (Exception ex) {
			catchException(ex, "ErgebniswertHandler", "Prüfung");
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
