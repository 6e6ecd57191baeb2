/*
 * Parses the service_tmr date into the shared field dateDoku_. The insurance handler compares
 * cover end, read-in date and IK validity against this field, and skips those comparisons while it
 * stays null.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {

	protected Service_tmrHandler(String xPath) throws XPMException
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
            dateDoku_ = this.pruefeDatum( m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);

    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "Service_tmrHandler", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
    }
}
