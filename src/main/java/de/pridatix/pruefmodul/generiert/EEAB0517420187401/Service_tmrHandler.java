/*
 * Reads the signing date from the V attribute into m_sServiceTmr and m_dateUnterschrift, and
 * PatientHandler later uses m_sServiceTmr for its age check. A date after the current time raises
 * DMP-001 unless the date test was deactivated at start. An unparseable value raises DMP-036 and
 * empties m_sServiceTmr, so dependent checks skip it.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
	protected Service_tmrHandler( String sHandlerName ) throws XPMException
	{
		super(sHandlerName);
	}
	
	public void elementStart() throws XPMException
	{
	}
	
	public void elementEnde() throws XPMException
	{		
		try
		{
			// Lenient parsing accepts out-of-range fields such as month 13 by rolling them over
			// into the next year.
			m_SciphoxFormat.setLenient(true);
			try
			{
				m_sServiceTmr = m_Element.getAttributeValue("V");
				
				if(m_sServiceTmr.length() > 0)
				{
					m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
				
					Date _dateNow = Calendar.getInstance().getTime();
				
					if(m_dateUnterschrift.after(_dateNow) && !isDateTestDeactivated)
						m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
				}
			}
			catch(ParseException pe)
			{
				m_sServiceTmr = "";
				
				m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
			}
			
			m_SciphoxFormat.setLenient(false);
		}
		catch (Exception e)
		{
			catchException(e, "Service_tmrHandler", "Pr\u00fcfung");
		}
	}

	public void init() throws XPMException
	{
	}
	
}
