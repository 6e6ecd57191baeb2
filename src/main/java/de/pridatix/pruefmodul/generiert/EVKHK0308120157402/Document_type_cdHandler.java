package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 ************************************************************************************************
 *  Diese Klasse ist der Handler für das Element "entry"/"Document_type_cd", das beschreibt,
 *  ob der nachfolgende ITSCBox-Abschnitt zur Erst-, Folge- oder Abschlussdokumentation
 *  gehört. Der Wert wird aus dem Attribut "V" gelesen.
 ************************************************************************************************
 * Diese Klasse ist Teil des KBV-Prüfmoduls für "DMP KHK" Version 030812-0157402
 ************************************************************************************************
 *
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
    /** ***********************************************************************
     *  Konstruktor des Handlers
     *  @param sElement der für den Handler registrierte Elementpfad,
     *          wird durchgereicht zum Konstruktor der Basisklasse
     ************************************************************************/
    protected Document_type_cdHandler( String sElement)
    throws XPMException
    {
        // The base constructor switches on the start event, but elementStart is overridden below.
        // This element therefore never opens a new "Header" group.
        super( sElement);
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beginnt.
     */
    public void elementStart()
    throws XPMException
    {
        // Bei diesem Element gibt es nichts zu tun, der Wert wird
        // im Ende-Event übernommen.
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beendet wird.
     */
    public void elementEnde()
    throws XPMException
    {
        try
        {
            // The value is read only in the end event and stored in m_sDokumentTyp for use by
            // other handlers. If the attribute is missing, the stored value is whatever
            // getAttributeValue returns.
            m_sDokumentTyp = m_Element.getAttributeValue( "V");
        }
        catch (Exception e)
        {
            catchException( e, "Document_type_cdHandler", "Prüfung");
        }
    }

    public void init()
    throws XPMException
    {
    }
}
