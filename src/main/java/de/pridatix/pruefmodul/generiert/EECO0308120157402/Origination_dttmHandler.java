/*
 * Reads the header date from the element's V attribute when the element ends, keeps the text in
 * m_sDokdatum and the parsed date in m_dateKopf, and reports DMP-001 for a future date or DMP-036
 * for text that fails to parse.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
	protected Origination_dttmHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}
	
	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
	    try
	    {
	        // Kopfdaten, Übermittlungsdatum
			m_sDokdatum = m_Element.getAttributeValue(cV);
			if(m_sDokdatum.length() > 0)
			{
				// Lenient parsing rolls out-of-range fields over instead of failing; it is
				// switched off again afterwards, but only when the date text is non-empty.
				m_SciphoxFormat.setLenient(true);
				// Kontrolle Übermittlungsdatum (Kopf) in Zukunft?
				try
				{
				   m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
		 		   Calendar cal = Calendar.getInstance(); // aktuelles Datum
				   Date jetzt = cal.getTime();
				   if(m_dateKopf.after(jetzt)) 
				       m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
				} catch(ParseException e) 
				{
				        m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
			    }
				m_SciphoxFormat.setLenient(false);
			}
		} catch (Exception e) {
			catchException(e, Origination_dttmHandler.class.getSimpleName(), "Prüfung");
		}
	}
	
	public void init() throws XPMException
	{
	}
}
