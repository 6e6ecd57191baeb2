/*
 * Sets the shared bVerlaufsDoku_ flag from the document type in the V attribute when the element
 * ends. A type containing EDMP_DIABETES1_EE gives false, and one containing EDMP_DIABETES1_EV
 * gives true.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	protected Document_type_cdHandler(String sName) throws XPMException
	{
		super(sName);

	}

	public void elementStart() throws XPMException 
	{
	}

	public void elementEnde() throws XPMException 
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			// indexOf matches substrings anywhere in the value. Any other type leaves the flag as
			// it was.
			if (sValue_.indexOf("EDMP_DIABETES1_EE") != -1)
			{
				bVerlaufsDoku_ = false;
			}
			else if (sValue_.indexOf("EDMP_DIABETES1_EV") != -1)
			{
				bVerlaufsDoku_ = true;
			}
		}
		catch (Exception e)
		{
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}

	public void init() throws XPMException 
	{
	}
}
