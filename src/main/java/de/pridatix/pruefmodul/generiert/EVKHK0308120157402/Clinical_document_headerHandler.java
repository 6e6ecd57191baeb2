package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 ************************************************************************************************
 * Diese Klasse steuert die Gruppierung für die Meldungen zum Dokumentheader.
 ************************************************************************************************
 * Diese Klasse ist Teil des KBV-Prüfmoduls für "DMP KHK" Version 030812-0157402
 ************************************************************************************************
 *
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{
    /** ***********************************************************************
     *  Konstruktor des Handlers
     *  @param sElement der für den Handler registrierte Elementpfad,
     *          wird durchgereicht zum Konstruktor der Basisklasse
     ************************************************************************/
    protected Clinical_document_headerHandler( String sElement)
    throws XPMException
    {
        super( sElement);
        // Subclasses inherit this setting through super, including Document_type_cdHandler.
        m_bStartEvent = true;
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beginnt.
     */
    public void elementStart()
    throws XPMException
    {
        try
        {
            // Messages produced from here on are grouped under "Header". A subclass that overrides
            // elementStart without calling super does not open this group.
            FehlerListe.newGroup( "Header");
        }
        catch (Exception e)
        {
            catchException( e, "Clinical_document_headerHandler", "Initialisierung");
        }
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beendet wird.
     */
    public void elementEnde()
    throws XPMException
    {
    }

    public void init()
    throws XPMException
    {
    }

}
