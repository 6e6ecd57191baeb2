/*
 * Records the document type from the V attribute when the element ends. Its constructor runs
 * through the header handler's constructor, but elementStart is overridden with an empty body, so
 * it opens no "Header" group.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	protected Document_type_cdHandler(String sBaum) throws XPMException
	{
		super(sBaum);
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
     public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch (Exception ex)
		{
			catchException(ex, "Document_type_cdHandler", "Prüfung");
		}
	}

}
