/*
 * Reads the V attribute of the document type element when the element ends and sets bVerlaufsDoku_
 * from the type code. elementStart() and init() are overridden with empty bodies. As a result,
 * this element neither clears the shared header fields nor opens a new message group, as the
 * parent handler would.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Spezieller Handler fuer Document_type.
 */
public class Document_type_cdHandler
        extends Clinical_document_headerHandler
{
    //------------------------------------------------------------------------

    /**
     * Konstruktor.
     * 
     * @param name
     * @throws XPMException
     */

    protected Document_type_cdHandler(String name) throws XPMException
    {
        // The parent constructor sets m_bStartEvent to true, and this class leaves it unchanged.
        super(name);
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#elementStart()
     */

    @Override
    public void elementStart() throws XPMException
    {
        // der Dokumenttyp steht im Attribut und wird in elementEnde() ausgewertet
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#elementEnde()
     */

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("V");

            // This is a substring test, so any value containing the code matches. A value
            // containing both codes takes this first branch.
            if (sValue_.indexOf("EDMP_DIABETES2_EE") != -1)
            {
                bVerlaufsDoku_ = false;
            }
            else if (sValue_.indexOf("EDMP_DIABETES2_EV") != -1)
            {
                // A value matching neither code leaves bVerlaufsDoku_ at its previous value.
                bVerlaufsDoku_ = true;
            }
        }
        catch (Exception e)
        {
            // The exception is passed on with the stage "Prüfung", and bVerlaufsDoku_ keeps
            // whatever was set before the failure.
            catchException(e, "Document_type_cdHandler", "Prüfung");
        }
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#init()
     */

    @Override
    public void init() throws XPMException
    {
    }

    //------------------------------------------------------------------------
}
