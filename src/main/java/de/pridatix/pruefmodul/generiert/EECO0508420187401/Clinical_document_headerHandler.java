/*
 * Opens a new FehlerListe group named Header when the document header element starts, and does
 * nothing when it ends.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/** Handler für den Dokumentkopf */
//==============================================================================
public class Clinical_document_headerHandler
    extends LeveloneHandler
//==============================================================================
{
	protected Clinical_document_headerHandler( String Name )
	throws XPMException
	{
		super( Name );
		// Document_type_cdHandler calls this constructor through super, so it sets this flag as
		// well.
		m_bStartEvent = true;
	}

	public void init() throws XPMException {}

	public void elementStart() throws XPMException
    {
		try {
			FehlerListe.newGroup( "Header" );
		} catch( Exception e ) { catchException( e,
			    "Clinical_document_headerHandler", "Initialisierung" ); }
	}

	public void elementEnde() throws XPMException {}

}
