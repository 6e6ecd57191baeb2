package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 ************************************************************************************************
 *  Diese Klasse ist der Handler für das Gruppierungs-Element "entry"/"Beobachtung",
 *  das alle Datenelemente unterhalb von "ITSCHeader" enthalten kann.<br>
 *  Der Dateninhalt wird im Element "ITSCLineL0/value"/"Ergebnistext" abgelegt. Die
 *  Bezeichnung des Parameters, dessen Wert ermittelt werden soll, befindet sich in
 *  "ITSCLineL0/text"/"Ergebnisparameter".
 ************************************************************************************************
 * Diese Klasse ist Teil des KBV-Prüfmoduls für "DMP KHK" Version 030812-0157402
 ************************************************************************************************
 *
 */
public class BeobachtungHandler extends LeveloneHandler
{
    /** ***********************************************************************
     *  Konstruktor des Handlers
     *  @param sElement der für den Handler registrierte Elementpfad,
     *          wird durchgereicht zum Konstruktor der Basisklasse
     ************************************************************************/
    protected BeobachtungHandler( String sElement)
    throws XPMException
    {
        super( sElement);
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beginnt.
     */
    public void elementStart()
    throws XPMException
    {
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beendet wird.
     */
    public void elementEnde()
    throws XPMException
    {
        // The check must run before the reset below, because the reset clears both values it
        // reads. An empty parameter name means no result was expected, so an entry without one
        // never raises DMP-008.
        try
        {
            // Wenn ein Parameter beendet wird, für den ein Ergebnis ermittelt
            // werden sollte und aber keines ermittelt wurde, eine Fehlermeldung
            // erzeugen.
            if (!m_bErgebnis && m_sParameter.length() > 0)
                m_MeldungPool.addMeldung( "DMP-008", m_sParameter);
            // Cleared so the next entry starts with no result and no pending parameter.
            // ErgebnistextHandler sets m_bErgebnis again when a value arrives.
            m_bErgebnis = false;
            m_sParameter = "";
        }
        catch (Exception e)
        {
            // If m_sParameter is null, length() throws here and the error goes to catchException
            // instead of a message.
            catchException( e, "BeobachtungHandler", "Prüfung");
        }
    }

    public void init()
    throws XPMException
    {
    }

}
