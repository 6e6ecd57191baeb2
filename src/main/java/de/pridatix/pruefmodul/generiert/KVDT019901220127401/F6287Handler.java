/*
 * When field 6287 closes, its value is stored in sValue_ and checked with pruefeICDFormat from
 * Sst13Handler. init and elementStart do nothing.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Diagnoseschlüssel (Feld 6287)
 *
 */
public class F6287Handler extends Sst13Handler
{
    protected F6287Handler(String sXPath)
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
            sValue_ = m_Element.getValue();

            pruefeICDFormat();
        }
        catch(Exception e)
        {
            // Failures go to catchException with the class name and the phase "Prüfung".
            catchException(e, "F6287Handler", "Prüfung");
        }
    }
}
