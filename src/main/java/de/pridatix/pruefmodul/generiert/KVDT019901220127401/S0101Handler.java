/*
 * Handles record type 0101. At element start it sets m_nSatzart to 1, increments m_nScheine and
 * resets per-record state through initSatz. At element end it takes the record values and runs the
 * record-level rule checks. It then calls addFallAmbulant only when addListenFall returns true,
 * writes the collected PDT messages and clears m_DatenPool.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Satz 0101
 *
 */
public class S0101Handler extends Sadt0Handler
{
    protected S0101Handler(String sXPath)
    throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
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
        try
        {
            m_nSatzart = 1;
            ++m_nScheine;
            initSatz();
            // m_bWritePDT stays false while the record is open. It becomes true again only after
            // writePDTMeldungen in elementEnde.
            m_bWritePDT = false;
        }
        catch(Exception e)
        {
            catchException(e, "S0101Handler", "Initialisierung");
        }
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
            setValues();
            pruefeKRW();
            pruefePrimaerICD();
            pruefeRegel201_202();
            pruefeRegel306();
            pruefeRegel319();
            pruefeRegel331();
            pruefeRegel332();
            pruefeRegel341();
            pruefeRegel351();
            pruefeRegel357();
            pruefeRegel478();
            pruefeRegel480();
            pruefeRegel482();
            pruefeRegel486();
            pruefeRegel722();
            pruefeRegel727();
            pruefeRegel734();
            pruefeRegel752();

            if (addListenFall())
            {
                addFallAmbulant();
            }

            // Every rule check runs before this call, so their messages are included in what is
            // written.
            writePDTMeldungen();
            m_bWritePDT = true;
            // The pool is cleared last, so the checks above still see this record's data. If any
            // step throws, the catch skips the clearing.
            m_DatenPool.removeElements();
        }
        catch(Exception e)
        {
            catchException(e, "S0101Handler", "Prüfung");
        }
    }
}
