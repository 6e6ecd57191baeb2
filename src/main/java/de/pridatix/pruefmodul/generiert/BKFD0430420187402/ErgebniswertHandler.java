/*
 * Checks numeric observation results when the element ends; only section 7 accepts them, and only
 * for body height and weight. Each value is stored in base-class fields three ways: as text, as an
 * integer from getInt, and with a presence flag. A value must be exactly three digits and its unit
 * empty, "cm" or "kg"; a numeric result in any other section yields DMP-007.
 */
package de.pridatix.pruefmodul.generiert.BKFD0430420187402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
	protected ErgebniswertHandler(String name) throws XPMException
	{
		super(name);
	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			
			String sMusterErgebnis = m_Element.getAttributeValue("V");
			
			m_bErgebnis = true;
			
			
			// abschnittsabhängige Prüfungen
			switch (m_nAbschnitt)
			{
				case 7: // Sonstige Befunde
				{
					FehlerListe.newGroup("Sonstige Befunde");
					
					if (m_sParameter.equals("Körpergröße"))
					{
						m_sKoerpergroesse = sMusterErgebnis;				
						m_nKoerpergroesse = getInt(sMusterErgebnis,"Körpergröße"); // Wert als Integer speichern
						m_bKoerpergroesse = true;
						// The pattern requires exactly three digits, so "175" passes while "75" or
						// "175.5" gives DMP-102; the raw string and the getInt result are kept
						// even when the check fails.
						if(m_sKoerpergroesse != null && !m_sKoerpergroesse.matches("[0-9]{3}"))
						{
							m_MeldungPool.addMeldung("DMP-102", "Körpergröße");
						}
						String unit = m_Element.getAttributeValue("U");
						// An empty unit is accepted just like "cm"; any other unit, such as "m",
						// is reported together with its text.
						if (! unit.equals("") && ! unit.equals("cm"))
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Körpergröße");							
						}
					}

					else if (m_sParameter.equals("Körpergewicht"))
					{
						m_sKoerpergewicht = sMusterErgebnis;				
						m_nKoerpergewicht = getInt(sMusterErgebnis,"Körpergewicht"); // Wert als Integer speichern
						m_bKoerpergewicht = true;
						// The same three-digit rule applies, so a weight of 75 passes only when
						// written as "075".
						if(m_sKoerpergewicht != null && !m_sKoerpergewicht.matches("[0-9]{3}"))
						{
							m_MeldungPool.addMeldung("DMP-102", "Körpergewicht");
						}
						String unit = m_Element.getAttributeValue("U");
						if (! unit.equals("") && ! unit.equals("kg"))
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Körpergewicht");
							
						}
					}
					else // Parameter unbekannt		
					{
						m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Sonstige Befunde");
					}
					
					break;
				}
				// Numeric results in any other section are rejected, and the message carries the
				// parameter type from the base class.
				default:
			{
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);		
				}
			}
			
		} catch (Exception e)
		{
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}
}
