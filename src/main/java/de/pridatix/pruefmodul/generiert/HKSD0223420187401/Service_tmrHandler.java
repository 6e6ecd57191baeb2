/*
 * Reads the examination date from the V attribute when the element ends and stores it in dateDoku_
 * through pruefeDatum. That call reports a wrong format and, because the warning flag is false,
 * reports a future date as the error HKS-ZEIT rather than the warning.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
	protected Service_tmrHandler(String sXPath) throws XPMException
	{
		super(sXPath);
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
			dateDoku_ = pruefeDatum(m_Element.getAttributeValue(V), "Untersuchungsdatum", false);
		}
		catch (Exception ex)
		{
			catchException(ex, "Service_tmrHandler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}
}

/* EOF */
