/*
 * Stores the RT attribute of the document id element in the shared field sDokumentIdRT_ when the
 * element ends, and passes any exception to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler {

	protected IdHandler(String xPath) throws XPMException
	{
		super( xPath );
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
            sDokumentIdRT_ = m_Element.getAttributeValue("RT");
    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "IdHandler", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
    }
}
