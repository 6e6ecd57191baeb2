/*
 * Sets bVerlaufsDoku_ from the document type code in the V attribute when the element closes.
 */
package de.pridatix.pruefmodul.generiert.EED10202120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandelt generelle Eigenschaften von Elementen mit Element-Typ
 * <b>Document_type_cd</b>.
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{

    protected Document_type_cdHandler(String sName) throws XPMException
    {
        super(sName);
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        // A failure while reading or testing the attribute is passed to catchException with the
        // stage label Prüfung.
        try
        {
            sValue_ = m_Element.getAttributeValue("V");
            // These are substring tests, checked in this order. A code containing neither marker
            // leaves bVerlaufsDoku_ at whatever value it already had.
            if (sValue_.indexOf("EDMP_DIABETES1_EE") != -1)
            {
                bVerlaufsDoku_ = false;
            }
            else if (sValue_.indexOf("EDMP_DIABETES1_EV") != -1)
            {
                bVerlaufsDoku_ = true;
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Document_type_cdHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
