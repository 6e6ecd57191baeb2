/*
 * Stores the RT attribute of the element in m_sSetId when the element ends; no check or message is
 * produced here, and any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{
	protected Set_idHandler( String sHandlerName ) throws XPMException
	{
		super(sHandlerName);
	}
	
	public void elementStart() throws XPMException
	{
	}
	
	public void elementEnde() throws XPMException
	{		
		try
		{
			m_sSetId = m_Element.getAttributeValue("RT");
		}
		catch (Exception e)
		{
			catchException(e, "Set_idHandler", "Pr\u00fcfung");
		}
	}

	public void init() throws XPMException
	{
	}
	
}
