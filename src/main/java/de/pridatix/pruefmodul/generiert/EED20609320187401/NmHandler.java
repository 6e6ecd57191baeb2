/*
 * Builds the name as the family name, a comma and a space, then the given name, and registers it
 * as NAME.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler {

	protected NmHandler(String xPath) throws XPMException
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
        	sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " + m_Element.getChildAttributeValue("GIV", "V");
        	// When both parts are empty the result is just the separator and is not registered; a
        	// single empty part is still registered.
        	if( ! sName_.equals(", ") )
	        {
	            this.FehlerListe.addParameter("NAME", sName_);
	        }
    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "NmHandler", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
    }
}
