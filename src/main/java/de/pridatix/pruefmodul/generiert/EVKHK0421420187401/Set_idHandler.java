/*
 * Stores the RT attribute of the set-id element in the shared field m_sSetId when the element
 * ends. It does no check of its own and produces no message.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{
    /**
     * Konstruktor.
     *
     * @param XPath    XPath des Handlers.
     */
    protected Set_idHandler( String XPath ) throws XPMException
    {
		// Unlike PatientHandler, m_bStartEvent is left as the base class sets it.
		super( XPath );
    } // ------------------------------------------------------------------------------
  
  
    public void elementStart() throws XPMException
    {
		;
    }
    
    
    /**
     * Setzt die Set-ID.
     */  
    public void elementEnde() throws XPMException
    {
		// Prüfen
		try
		{
			// Dokumenten-Identifikationsnummer
			m_sSetId = m_Element.getAttributeValue( "RT" );
		}
		catch (Exception ex) { catchException( ex, "Set_idHandler", "Prüfung" ); }
    } // ------------------------------------------------------------------------------
  
  
    /**
     * Initialisierung.
     */
    public void init() throws XPMException
    {
    }
}
