/*
 * Extracts patient data for the error protocol and checks the birth date. At element end it adds
 * the DMP number and a "family, given" name to FehlerListe and flags a birth year of 0000. It
 * derives the age against the signing date held in m_sServiceTmr and reports birth dates that lie
 * in the future or cannot be parsed. A valid birth date is added as GEB_AM in dd.MM.yyyy form.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler
{
	protected static final String   cGEBURTSDATUM = "Geburtsdatum";
	
	protected PatientHandler( String sHandlerName ) throws XPMException
	{
		super(sHandlerName);
		
		m_bStartEvent = true;
	}
	
	public void elementStart() throws XPMException
	{
		init();
	}
	
	public void elementEnde() throws XPMException
	{		
		Element mElement;
		
		try
		{
			mElement = m_Element.getChild("person");
			m_sValue = null;
			if(mElement != null)
			{
				m_sValue = mElement.getChildAttributeValue("id", "EX");
				FehlerListe.addParameter("DMP_NR", m_sValue);
				
				m_sValue = mElement.findChildAttributeValue("person_name/nm/FAM", "V");
				String sGiv = mElement.findChildAttributeValue("person_name/nm/GIV", "V");
				// The comma is added only when both parts are non-empty: FAM "Muster" and GIV
				// "Max" give "Muster, Max", while a missing given name leaves just "Muster".
				if(m_sValue.length() > 0 && sGiv.length() > 0)
					m_sValue += ", ";
				m_sValue += sGiv;
				
				if(m_sValue.length() > 0)
					FehlerListe.addParameter("NAME", m_sValue);
			}
			
			m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");
			
			if(m_sValue.length() >= 10)
				if(m_sValue.substring(0,4).equals("0000"))
					m_MeldungPool.addMeldung("DMP-056");
			
			
			try {
			// Both strings are cut by position as yyyy-MM-dd, so ten characters are needed.
			// Service_tmrHandler empties m_sServiceTmr when the signing date fails to parse, which
			// skips this age check.
			if(m_sServiceTmr.length() >= 10 && m_sValue.length() >= 10)
			{
				m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8,10)),
									Integer.parseInt(m_sValue.substring(5,7)),
									Integer.parseInt(m_sValue.substring(0,4)),
									Integer.parseInt(m_sServiceTmr.substring(8,10)),
									Integer.parseInt(m_sServiceTmr.substring(5,7)),
									Integer.parseInt(m_sServiceTmr.substring(0,4)));

				// berechneAlter returns -1 when the birth and signing dates are the same day, so
				// that case also raises DMP-047, as does any birth date after the signing date.
				if(m_nPatientenAlter < 0)
					m_MeldungPool.addMeldung("DMP-047");
			}
			} catch (NumberFormatException nfe) {
				// Datum nicht numerisch - Altersprüfung entfällt, Syntaxfehler wird unten gemeldet
			}
			
			if(m_sValue.length() > 0)
			{
				m_SciphoxFormat.setLenient(true);
				try
				{
					Date _date = m_SciphoxFormat.parse(m_sValue);
				
					if(_date.after(Calendar.getInstance().getTime()))
						m_MeldungPool.addMeldung("DMP-001", cGEBURTSDATUM);
					else
					{
						// Reorders the ISO form into the German one, e.g. "1980-05-20" becomes
						// "20.05.1980".
						m_sValue = m_sValue.substring(8, 10) + '.' + m_sValue.substring(5, 7) + '.' + m_sValue.substring(0, 4);
						FehlerListe.addParameter("GEB_AM", m_sValue);
					}
				}
				catch(ParseException pe)
				{
					m_MeldungPool.addMeldung("DMP-036", cGEBURTSDATUM, m_sValue);
				}
				m_SciphoxFormat.setLenient(false);
			}
		}
		catch (Exception e)
		{
			catchException(e, "PatientHandler", "Pr\u00fcfung");
		}
	}

	public void init() throws XPMException
	{
	}
	
}
