/*
 * Reads the signature date of the document header into m_sServiceTmr and m_dateUnterschrift, for
 * later handlers such as PatientHandler. It reports a date in the future, unless date tests are
 * switched off, and a date that cannot be parsed.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
    /**
     * Konstruktor.
     *
     * @param XPath    XPath des Handlers.
     */
    protected Service_tmrHandler( String XPath ) throws XPMException
    {
		super( XPath );
    } // ------------------------------------------------------------------------------
  
  
    public void elementStart() throws XPMException
    {
    } // ------------------------------------------------------------------------------
  
  
    /**
     * Prüfung Datum Datensatzerstellung.
     */  
    public void elementEnde() throws XPMException
    {
		// Prüfen
		try
		{
			// "Unterschriftsdatum"
			m_SciphoxFormat.setLenient(true);
			for (;;)
			{
				try
				{
					// Stored before parsing, so the raw text is kept even when the parse fails.
					m_sServiceTmr = m_Element.getAttributeValue( "V" );
					if (m_sServiceTmr.length() > 0)
					{
		    			// The format is lenient, so an impossible day such as February 30 rolls
		    			// over into March instead of failing.
		    			m_dateUnterschrift = m_SciphoxFormat.parse( m_sServiceTmr );
			
		    			// Liegt das Datum in der Zukunft?
		    			Date dateHeute = Calendar.getInstance().getTime();
		    			if (m_dateUnterschrift.after(dateHeute))
		    			{
		        		   // Datum liegt in der Zukunft
		        		   if (!isDateTestDeactivated) {
		        		       // Skipped when isDateTestDeactivated is set;
		        		       // XPMEventHandler.elementStart sets it from the
		        		       // "deactivateDateTest" value in the data pool.
		        		       m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
		        		   }
		    			}
					}
					break;
				}
				catch (ParseException e)
				{
		    		// Syntaxfehler - Datum nicht analysierbar
					m_sServiceTmr = "";
		    		m_MeldungPool.addMeldung( "DMP-036", "Unterschriftsdatum" );
					break;
				}
			}
			// Puts the shared format back into strict mode.
			m_SciphoxFormat.setLenient(false);
		}
		catch (Exception ex) { catchException( ex, "Service_tmrHandler", "Prüfung" ); }
    } // ------------------------------------------------------------------------------
  
  
    /**
     * Initialisierung.
     */
    public void init() throws XPMException
    {
    }
}
