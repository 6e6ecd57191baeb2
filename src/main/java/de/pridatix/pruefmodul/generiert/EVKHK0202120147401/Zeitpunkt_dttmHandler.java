/*
 * On element end, reads the V attribute and checks it by the current section and parameter name:
 * section 2 stores "Diagnose bekannt seit" as an integer, section 7 stores and date-checks the
 * planned next documentation, and anything else reports DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0202120147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

/**
 *  Inhaltsprüfung: Parameter des aktuellen Elements
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler(String sXPath)
			throws XPMException
	{
		super(sXPath);
	}
	
	
	public void init() throws XPMException
	{
	}
	
	
	public void elementStart() throws XPMException
	{
	}
	
	
	public void elementEnde() throws XPMException
	{
		try
		{
			String sValue = m_Element.getAttributeValue("V");
			// Set true before checking, so the messages below do not change the result here.
			m_bErgebnis = true;
			
			switch (m_nAbschnitt)
			{
				case 2:
					FehlerListe.newGroup("Anamnese- und Befunddaten");
					if (m_sParameter.equals("Diagnose bekannt seit"))
					{
						m_nDiagnoseBekanntSeit = getInt(sValue,"Diagnose bekannt seit");
						m_bDiagnoseBekanntSeit = true;
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
					}
					break;
				
				case 7:
					if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am"))
					{
						// Leniency applies only to this parse and is switched back off afterwards.
						m_SciphoxFormat.setLenient(true);
						try
						{
							// The raw value is stored before parsing, so it is kept even when
							// DMP-036 is reported.
							m_sDokuGeplant = sValue;
							m_SciphoxFormat.parse(m_sDokuGeplant);
						}
						catch(ParseException ex)
						{
							m_MeldungPool.addMeldung("DMP-036","Nächste Dokumentationserstellung geplant am");
						}
						m_SciphoxFormat.setLenient(false);	
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
					}
					break;
				
				default:
					m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
					break;
			}
		}
		catch(Exception ex)
		{
			// Any other exception from the checks ends up here.
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung"); 
		}
	}
}
