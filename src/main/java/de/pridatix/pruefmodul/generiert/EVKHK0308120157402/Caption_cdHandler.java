package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 ************************************************************************************************
 * Dieses Datenelement liefert den Abschnittsnamen für nachfolgende Elemente. Der Name
 * wird in m_sAbschnitt und die zugehörige Abschnittsnummer in m_nAbschnitt abgelegt.
 ************************************************************************************************
 * Diese Klasse ist Teil des KBV-Prüfmoduls für "DMP KHK" Version 030812-0157402
 ************************************************************************************************
 *
 */
public class Caption_cdHandler extends LeveloneHandler
{
    /**
     *  Konstruktor des Handlers
     *  @param sElement der für den Handler registrierte Elementpfad,
     *          wird durchgereicht zum Konstruktor der Basisklasse
     */
    protected Caption_cdHandler( String sElement)
    throws XPMException
    {
        super( sElement);
        // The work of this handler is done in elementStart, so the start event is switched on
        // here.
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
            // Clears the parameter name at each new section, so a name left from the previous
            // section is neither matched nor reported as DMP-008.
            m_sParameter = "";
            m_sAbschnitt = m_Element.getAttributeValue( "DN");
            // Names are matched exactly, so case and spelling must agree. Section 3 gets no
            // number. An unknown name is only printed, and m_nAbschnitt keeps its previous value,
            // so the following values are still checked against the previous section. If
            // getAttributeValue yields null, equals throws and the catch below handles it.
            if (m_sAbschnitt.equals( "Administrative Daten"))
            m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;
            else if (m_sAbschnitt.equals( "Anamnese- und Befunddaten"))
            m_nAbschnitt = cABSCHNITT_ANAMNESE;
            // Abschnitt 3 wird übersprungen
            else if (m_sAbschnitt.equals( "Relevante Ereignisse"))
            m_nAbschnitt = cABSCHNITT_EREIGNISSE;
            else if (m_sAbschnitt.equals( "Medikamente"))
            m_nAbschnitt = cABSCHNITT_MEDIKATION;
            else if (m_sAbschnitt.equals( "Schulung"))
            m_nAbschnitt = cABSCHNITT_SCHULUNGEN;
            else if (m_sAbschnitt.equals( "Behandlungsplanung"))
            m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;
            else System.out.println( "Unbekannter Abschnitt: " + m_sAbschnitt);
        }
        catch (Exception e)
        {
            catchException( e, "Caption_cdHandler", "Initialisierung");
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
