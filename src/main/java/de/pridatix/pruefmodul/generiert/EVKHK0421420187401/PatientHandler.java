/*
 * Checks the patient part of the document header when its element ends, and passes patient details
 * on to the error list as parameters: the case number, the name and the birth date as dd.MM.yyyy.
 * It reports an all-zero birth year, a birth date in the future, a birth date that cannot be
 * parsed, and an age below zero. The age check reads m_sServiceTmr, which Service_tmrHandler fills
 * from the signature date. So it only gives a result if that handler has already stored a value of
 * at least ten characters.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;

public class PatientHandler extends Clinical_document_headerHandler
{
    /**
     * Feldname für Geburtsdatum.
     */  
    protected final static String cGEBURTSDATUM = "Geburtsdatum";  
  
    /**
     * Konstruktor.
     *
     * @param XPath    XPath des Handlers.
     */
    protected PatientHandler( String XPath ) throws XPMException
    {
		super( XPath );
		// Asks for elementStart to be called when the element opens, so init runs before
		// elementEnde; init is empty at present.
		m_bStartEvent = true; //ElementStart-Event aufrufen?
    } // ------------------------------------------------------------------------------
  
  
    public void elementStart() throws XPMException
    {	
    	init();
    }
    
    
    /**
     * Prüfung.
     */  
    public void elementEnde() throws XPMException
    {
		// Prüfen
		try
		{
			String sGebJahr;
			String sGebMonat;
			String sGebTag;
			int iGebJahr;
			int iGebMonat;
			int iGebTag;
			int iSrvJahr;
			int iSrvMonat;
			int iSrvTag;
			
			// DMP-Fallnummer holen
			Element personElement = m_Element.getChild( "person" );
			// Cleared before the optional person block; the name and the birth date below reuse
			// the same field.
			m_sValue = null;
			if (personElement != null)
			{
				m_sValue = personElement.getChildAttributeValue( "id", "EX" );
				XPMEventHandler.FehlerListe.addParameter( "DMP_NR", m_sValue );
			
				// Name aufbauen
				m_sValue = personElement.findChildAttributeValue( "person_name/nm/FAM", "V" )
				               +", "+
				           personElement.findChildAttributeValue( "person_name/nm/GIV", "V" );
				// The separator ", " alone is two characters long, so the name is only passed on
				// if at least one character comes from the family or given name.
				if (m_sValue.length() > 2)
					XPMEventHandler.FehlerListe.addParameter( "NAME", m_sValue );
			}
			
			// Geburtsdatum holen
			m_sValue = m_Element.getChildAttributeValue( "birth_dttm", "V" );
			// Only values of at least ten characters (yyyy-MM-dd) are checked for year 0000;
			// shorter values go on to the parse below, which reports syntax errors.
			if (m_sValue.length() >= 10)
			{
				if (m_sValue.substring(0,4).equals( "0000" ))
				{
					// ungültiges Geburtsdatum
					m_MeldungPool.addMeldung( "DMP-056" );
				}
			}
			
			// Prüfen, ob das Alter negativ ist
			try {
			// m_sServiceTmr is shared state set by Service_tmrHandler, which empties it when the
			// signature date cannot be parsed, so the age check is then skipped.
			if (m_sServiceTmr.length() >= 10  &&  m_sValue.length() >= 10)
			{
				sGebJahr = m_sValue.substring( 0,4);
				sGebMonat = m_sValue.substring( 5,7);
				sGebTag = m_sValue.substring( 8,10);
				iGebJahr = Integer.parseInt(sGebJahr);		   
				iGebMonat = Integer.parseInt(sGebMonat);
				iGebTag = Integer.parseInt(sGebTag);
					
				// The birth-date string variables are reused here to hold the parts of the service
				// date.
				sGebTag = m_sServiceTmr.substring( 8,10);
				sGebMonat = m_sServiceTmr.substring( 5,7);
				sGebJahr = m_sServiceTmr.substring( 0,4);
				iSrvJahr = Integer.parseInt(sGebJahr);		   
				iSrvMonat = Integer.parseInt(sGebMonat);
				iSrvTag = Integer.parseInt(sGebTag);
				
				// Example: born 1960-05-20 with service on 2020-05-19 gives 60, less one because
				// day 19 comes before day 20, so 59. Equal dates return -1 and so also lead to
				// DMP-047.
				m_nPatientenAlter = berechneAlter( iGebTag,iGebMonat,iGebJahr, iSrvTag,iSrvMonat,iSrvJahr);
				if (m_nPatientenAlter < 0)
				{
					// ungültiges Alter
					m_MeldungPool.addMeldung( "DMP-047" );
				}
			}
			} catch (NumberFormatException nfe) {
				// Datum nicht numerisch - Altersprüfung entfällt, Syntaxfehler wird unten gemeldet
			}
			
			// An empty birth date skips the parse, so neither DMP-036 nor GEB_AM is produced.
			if (m_sValue.length() > 0)
			{
				// Datum parsen
				m_SciphoxFormat.setLenient(true);
				// The loop body always runs once; break is only used as an early exit.
				for (;;)
				{
					try
					{
						// Liegt das Datum in der Zukunft?
						if (m_SciphoxFormat.parse( m_sValue ).after(Calendar.getInstance().getTime()))
						{
							// Datum liegt in der Zukunft
							m_MeldungPool.addMeldung( "DMP-001", cGEBURTSDATUM );
							// A date in the future is reported and is not passed on as GEB_AM.
							break;
						}
						
						// "yyyy-MM-dd" ==> dd.MM.yyyy
						m_sValue = m_sValue.substring(8,10) +
						           '.' +
						           m_sValue.substring(5,7) +
						           '.' +
						           m_sValue.substring(0,4);
						// Example: 1960-05-20 is stored as 20.05.1960.
						XPMEventHandler.FehlerListe.addParameter( "GEB_AM", m_sValue );
						break;
					}
					catch (ParseException e)
					{
						// Syntaxfehler - Datum nicht analysierbar
						m_MeldungPool.addMeldung( "DMP-036", cGEBURTSDATUM, m_sValue );
						break;
					}
				}
				// Puts the shared format back into strict mode for other handlers.
				m_SciphoxFormat.setLenient(false);
			}
		}
		catch (Exception ex) { catchException( ex, "PatientHandler", "Prüfung" ); }
    } // ------------------------------------------------------------------------------
  
  
    /**
     * Initialisierung.
     */
    public void init() throws XPMException
    {
    }
}
