/*
 * Stores the administrative gender code, the element's V attribute, into the header's shared
 * sGeschlecht_ when the element closes. The enclosing header handler reports HKS-FEHL if it is
 * still empty.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class Administrative_gender_cdHandler
extends Clinical_document_headerHandler
{

	protected Administrative_gender_cdHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
	}
	
	public void elementStart()
	throws XPMException
	{
	}

	public void elementEnde()
	throws XPMException
	{
		try {
			sGeschlecht_ = m_Element.getAttributeValue("V");
		}
		catch (Exception ex) {
			super.catchException(ex,"Administrative_gender_cdHandler","Prüfung");
		}
	}

	public void init()
	throws XPMException
	{
	}

}
