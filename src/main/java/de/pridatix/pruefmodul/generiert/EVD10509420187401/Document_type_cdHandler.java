/*
 * Sets the shared flag bVerlaufsDoku_ from the document type in attribute V when the element ends:
 * a value containing EDMP_DIABETES1_EE clears it, and one containing EDMP_DIABETES1_EV sets it.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
    
    protected Document_type_cdHandler(String pElementName) throws XPMException
    {
        super(pElementName);
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("V");
            // This is a substring match with EE tested first, and a value containing neither
            // leaves the flag unchanged.
            if(sValue_.indexOf("EDMP_DIABETES1_EE") != -1)
                bVerlaufsDoku_ = false;
            else if(sValue_.indexOf("EDMP_DIABETES1_EV") != -1)
                bVerlaufsDoku_ = true;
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
