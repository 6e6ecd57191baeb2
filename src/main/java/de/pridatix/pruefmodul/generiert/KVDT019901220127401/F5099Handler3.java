/*
 * When a field 5099 element closes under the Ssad0Handler base, the value is stored and checked by
 * rules 050 and 733. It is then recorded together with sGNr_ through addGNRStatistik. init and
 * elementStart are empty.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * LANR des Leistungserbringers (Feld 5099)
 */
public class F5099Handler3 extends Ssad0Handler
{
    protected F5099Handler3(String sXPath)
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
            m_s5099 = m_Element.getValue();

            pruefeRegel050(m_s5099, "KVDT-R050", "LANR des Leistungserbringers (Feld 5099)");
            pruefeRegel733();

            // The statistics call shares the try block with both checks. An exception in either
            // check therefore leaves the value unrecorded.
            addGNRStatistik(m_s5099, sGNr_);
        }
        catch(Exception e)
        {
            catchException(e, "F5099Handler3", "Prüfung");
        }
    }
}
