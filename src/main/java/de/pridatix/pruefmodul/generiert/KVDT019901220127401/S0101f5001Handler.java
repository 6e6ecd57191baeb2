/*
 * At the end of a field 5001 group in record 0101, the OPS rules and the 5098/5099 check run
 * first. Then m_s5099 is recorded together with sGNr_ for the statistics. The record logic of
 * S0101Handler is overridden here and not run.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Satz 0101<br>
 * Feld 5001
 *
 */
public class S0101f5001Handler extends S0101Handler
{
    protected S0101f5001Handler(String sXPath)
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
            pruefeOPSRegeln();
            pruefe5098_5099();
            
            // Without a 5099 value, no statistics entry is made.
            if (m_s5099 != null) addGNRStatistik(m_s5099, sGNr_);
        }
        catch(Exception e)
        {
            catchException(e, "S0101f5001Handler", "Prüfung");
        }
    }
}
