package de.pridatix.pruefmodul.generiert.EEAB0518120197401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler for checking the XML element Krankenhaus_IK.
 * Stores the EX attribute as Krankenhaus-IK.
 */
public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
    // Konstruktor
    protected Krankenhaus_IKHandler(String sElementName) throws XPMException
    {
        super(sElementName);
    }

    @Override
    public void elementStart() throws XPMException
    {
        // Wird bewusst leer gelassen !
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // Writes the same field that IdHandler sets for RT "Krankenhaus-IK", so whichever
            // element ends later supplies the value.
            m_sKrankenhausIK = m_Element.getAttributeValue("EX");;
        }
        catch (Exception e)
        {
            catchException(e, "Krankenhaus_IKHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        // nicht benötigt
    }

}
