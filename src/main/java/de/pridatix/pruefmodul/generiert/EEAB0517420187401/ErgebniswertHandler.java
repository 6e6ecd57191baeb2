/*
 * Checks the numeric results of an observation for the anamnesis and relevant-events sections
 * chosen by Caption_cdHandler. For a known parameter name, the value from V is parsed with getInt
 * or getDouble and a presence flag is set where one exists. The unit in U is checked, and a
 * mismatch adds DMP-043 with the unit and the parameter name. Any other name, and any numeric
 * result in another section, adds DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
	protected ErgebniswertHandler(String sBaum) throws XPMException
	{
		super(sBaum);
	}

    @Override
    public void init() throws XPMException {
    }

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			String sWert = m_Element.getAttributeValue("V");

			m_bErgebnis = true;

			switch (m_nAbschnitt)
			{
				case cABSCHNITT_ANAMNESE :	// Anamnese- und Befunddaten
						// A new error-list group is opened for each numeric result in this
						// section, before its parameter is checked.
						FehlerListe.newGroup("Anamnese- und Befunddaten");

						// Each matched branch ends with a break that leaves the whole switch. The
						// DMP-007 line at the end of this case therefore runs only when no
						// parameter name matched.
						if (m_sParameter.equals("Körpergröße"))
						{
							m_sKoerpergroesse = sWert;
							// Größe als Double belegen
							m_dKoerpergroesse = getDouble(sWert, "Körpergröße");
							m_bKoerpergroesse = true;

							String sUnit = m_Element.getAttributeValue("U");
							// An empty unit is accepted here. Any unit other than exactly "m",
							// such as "cm", is reported.
							if (!sUnit.equals("") && !sUnit.equals("m"))
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
							break;
						}

						if (m_sParameter.equals("Körpergewicht"))
						{
							// Gewicht als Int belegen
							m_nKoerpergewicht = getInt(sWert, "Körpergewicht");
							m_bKoerpergewicht = true;

							String sUnit = m_Element.getAttributeValue("U");
							if (!sUnit.equals("") && !sUnit.equals("kg"))
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
							break;
						}

						if (m_sParameter.equals("Blutdruck systolisch"))
						{
							m_sBlutdruckSystolisch = sWert;
							// Blutdruck als Int belegen
							m_nBlutdruckSystolisch = getInt(sWert, "Blutdruck systolisch");
							m_bBlutdruckSystolisch = true;

							String sUnit = m_Element.getAttributeValue("U");
							if (!sUnit.equals("") && !sUnit.equals("mmHg"))
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
							break;
						}

						if (m_sParameter.equals("Blutdruck diastolisch"))
						{
							m_sBlutdruckDiastolisch = sWert;
							// Blutdruck als Int belegen
							m_nBlutdruckDiastolisch = getInt(sWert, "Blutdruck diastolisch");
							m_bBlutdruckDiastolisch = true;

							String sUnit = m_Element.getAttributeValue("U");
							if (!sUnit.equals("") && !sUnit.equals("mmHg"))
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
							break;
						}

						if (m_sParameter.equals("Aktueller Peak-Flow-Wert"))
						{
							m_nPeakflow = getInt(sWert, "Peak Flow");
							// Unlike height, weight and blood pressure, peak flow has no exemption
							// for an empty unit, so an empty U is reported too. It also sets no
							// presence flag.
							if (!m_Element.getAttributeValue("U").equals("Liter/Minute"))
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Aktueller Peak-Flow-Wert");
							break;
						}

						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;

				case cABSCHNITT_EREIGNISSE :	// Relevante Ereignisse
						FehlerListe.newGroup("Relevante Ereignisse");

						if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation"))
						{
							m_sStationaereBehandlungen = m_sParameter;
							// The count is parsed only when m_bFolgeDoku is set. Otherwise DMP-038
							// is added with the parameter name and nothing is parsed.
							if (m_bFolgeDoku)
							{
								// Anzahl als Int belegen
								m_nStationaereBehandlungen = getInt(sWert, m_sParameter);
								m_bStationaereBehandlungen = true;

								// The unit must be exactly "Anzahl", with no exemption for an
								// empty unit.
								if (!m_Element.getAttributeValue("U").equals("Anzahl"))
									m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation");
							}
							else
								m_MeldungPool.addMeldung("DMP-038", m_sParameter);
							break;
						}

						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;

				// No numeric parameter is known for the remaining sections, so any numeric result
				// there is reported as DMP-007.
				default :
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "ErgebniswertHandler", "Prüfung");
		}
	}

}
