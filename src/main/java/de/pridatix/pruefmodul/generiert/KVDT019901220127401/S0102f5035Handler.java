/*
 * At the end of field 5035 in record 0102, rule 703 runs when bPruefung703_ is set and gnr_ is
 * non-null. Rule 705 runs after it.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Satz 0102<br>
 * Feld 5035
 *
 */
public class S0102f5035Handler extends Sadt0Handler
{
    protected S0102f5035Handler(String sXPath)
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
            // Both rules share one try block. If pruefeRegel703 throws, pruefeRegel705 is skipped.
            if (bPruefung703_ && gnr_ != null) pruefeRegel703();
            pruefeRegel705();
        }
        catch(Exception e)
        {
            catchException(e, "S0102f5035Handler", "Prüfung");
        }
    }
}
