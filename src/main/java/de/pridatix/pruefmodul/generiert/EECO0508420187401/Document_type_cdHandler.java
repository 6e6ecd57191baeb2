/*
 * Stores the V attribute of the document type element in m_sDokumentTyp when that element ends.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/** Handler für den Dokumenttyp */
//==============================================================================
public class Document_type_cdHandler
    extends Clinical_document_headerHandler
//==============================================================================
{
	protected Document_type_cdHandler( String Name )
	throws XPMException
    { super( Name ); }

	public void init() throws XPMException {}

	/**
	 * This empty override stops the parent from opening a Header group here, though the inherited
	 * constructor still sets m_bStartEvent.
	 */
	public void elementStart() throws XPMException
    {}

	public void elementEnde() throws XPMException
	{
		try {
			m_sDokumentTyp = m_Element.getAttributeValue( "V" );
		} catch( Exception e ) { catchException( e,
			            "Document_type_cdHandler", "Prüfung" ); }
	}

}
