/*
 * When field 9106 closes, message KVDT-FK9106 is added unless the value is the string "4".
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Feld 9106, nur der Wert "4" ist zulässig
 *
 */
public class F9106Handler extends Scon0Handler
{
    protected F9106Handler(String sXPath)
    throws XPMException
    {
        super(sXPath);
    }

    /**
     * Initialisiert den Handler.
     */
    @Override
    public void init()
    throws XPMException
    {
        /* dummy */
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void elementStart()
    throws XPMException
    {
        /* dummy */
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void elementEnde()
    throws XPMException
    {
        try
        {
            // The comparison is exact, so "04" or " 4" also raise the message. If getValue
            // returned null, the call would throw and go to catchException.
            if (!m_Element.getValue().equals("4"))
            {
                m_MeldungPool.addMeldung("KVDT-FK9106");
            }
        }
        catch(Exception e)
        {
            catchException(e, "F9106Handler", "Prüfung");
        }
    }
}
