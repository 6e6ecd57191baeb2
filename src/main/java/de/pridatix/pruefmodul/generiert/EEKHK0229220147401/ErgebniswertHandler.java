/*
 * Checks each finished result element by reading its V value and acting on the inherited section
 * number m_nAbschnitt and parameter name m_sParameter. Section 2 holds height, weight, blood
 * pressure and serum creatinine, each with a unit check. Section 4 holds inpatient emergency
 * treatments, which are only allowed in a follow-up documentation. Parsed values and their
 * "present" flags go into inherited fields, and findings go to the shared m_MeldungPool. init and
 * elementStart are empty, so all the work happens in elementEnde.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler {

	protected ErgebniswertHandler(String xPfad) throws XPMException {
		super(xPfad);
	}

	public void init() throws XPMException {
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			final String value = m_Element.getAttributeValue("V");
			// The result flag is set before the section is examined, so it is true even when the
			// section or parameter turns out to be unknown.
			m_bErgebnis = true;

			switch (m_nAbschnitt) {

			// Anamnese- und Befunddaten
			case 2:
				// Opens a new message group for each element of this section, so the messages that
				// follow are listed under this heading.
				FehlerListe.newGroup("Anamnese- und Befunddaten");

				if (m_sParameter.equals("Körpergröße")) {
					m_sKoerpergroesse = value;
					m_dKoerpergroesse = getDouble(value, "Körpergröße");
					m_bKoerpergroesse = true;
					// Einheiten
					String sEinheit = m_Element.getAttributeValue("U");
					// An empty unit is accepted; any other unit except "m" (for example "cm")
					// reports DMP-043 with that unit and the parameter name. Height is kept both
					// as a string and as a double.
					if (!sEinheit.equals("") && !sEinheit.equals("m")) {
						m_MeldungPool.addMeldung("DMP-043", m_Element
								.getAttributeValue("U"), "Körpergröße");
					}
				} else if (m_sParameter.equals("Körpergewicht")) {
					// Weight is parsed as an int only, so a decimal value is left to getInt to
					// handle; no string copy is kept.
					m_nKoerpergewicht = getInt(value, "Körpergewicht");
					m_bKoerpergewicht = true;
					// Einheiten
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("") && !sEinheit.equals("kg")) {
						m_MeldungPool.addMeldung("DMP-043", m_Element
								.getAttributeValue("U"), "Körpergewicht");
					}
				} else if (m_sParameter.equals("Blutdruck systolisch")) {
					m_sBlutdruckSystolisch = value;
					m_nBlutdruckSystolisch = getInt(value, "Blutdruck systolisch");
					m_bBlutdruckSystolisch = true;
					// Einheiten
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("") && !sEinheit.equals("mmHg")) {
						m_MeldungPool.addMeldung("DMP-043", m_Element
								.getAttributeValue("U"), "Blutdruck systolisch");
					}
				} else if (m_sParameter.equals("Blutdruck diastolisch")) {
					m_sBlutdruckDiastolisch = value;
					m_nBlutdruckDiastolisch = getInt(value, "Blutdruck diastolisch");
					m_bBlutdruckDiastolisch = true;
					// Einheiten
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("") && !sEinheit.equals("mmHg")) {
						m_MeldungPool.addMeldung("DMP-043", m_Element
								.getAttributeValue("U"), "Blutdruck diastolisch");
					}
				} else if (m_sParameter.equals("Serum-Kreatinin")) {
					m_sSerumKreatinin = value;
					// Unlike the other parameters, the unit here must be mg/dl or umol/l, and an
					// empty unit reports DMP-043. The two flags remember which unit the previous
					// value used. For example, a first value in umol/l sets the Mol flag, and a
					// later one in mg/dl then finds it set, reports DMP-046 and switches the
					// flags.
					if (m_Element.getAttributeValue("U").equals("mg/dl")) {
						if (m_bSerumKreatininMol) {
							m_MeldungPool.addMeldung("DMP-046");
						}
						m_bSerumKreatininMol = false;
						m_bSerumKreatininMg = true;
					} else if (m_Element.getAttributeValue("U").equals("umol/l")) {
						if (m_bSerumKreatininMg) {
							m_MeldungPool.addMeldung("DMP-046");
						}
						m_bSerumKreatininMol = true;
						m_bSerumKreatininMg = false;
					} else {
						m_MeldungPool.addMeldung("DMP-043", m_Element
								.getAttributeValue("U"), "Serum-Kreatinin");
					}
				} else { // Parameter unbekannt
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			// Relevante Ereignisse
			case 4:
				FehlerListe.newGroup("Relevante Ereignisse");

				if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation")) {
					// nur bei Folgedokumentation zulaessig
					if (m_bFolgeDoku) {
						// The unit must be exactly "Anzahl"; unlike section 2, an empty unit is
						// reported too.
						m_nStationaereBehandlungen = getInt(value, m_sParameter);
						m_bStationaereBehandlungen = true;
						// Einheiten
						if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
							m_MeldungPool.addMeldung("DMP-043", m_Element
									.getAttributeValue("U"),
									"Stationäre notfallmäßige Behandlung wegen KHK"
											+ " seit der letzten Dokumentation");
						}
					} else {
						// In a first documentation this parameter is itself an error and is not
						// parsed.
						m_MeldungPool.addMeldung("DMP-038", m_sParameter);
					}
				} else { // Parameter unbekannt
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			default:
				// Abschnitt unbekannt
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}

		}
		catch (Exception e) {
			// Any exception from parsing or attribute access is handed to catchException with the
			// handler name and phase, so it is not passed on to the caller.
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}
}
