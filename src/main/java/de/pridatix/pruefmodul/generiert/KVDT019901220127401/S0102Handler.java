/*
 * Handles record type 0102. At element start it sets m_nSatzart to 2, increments m_nScheine and
 * resets per-record state through initSatz. At element end it takes the values and runs a longer
 * rule list than record 0101. It then calls addFallAmbulant only when addListenFall returns true,
 * writes the collected PDT messages and clears m_DatenPool.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Satz 0102
 *
 */
public class S0102Handler extends Sadt0Handler
{
    protected S0102Handler(String sXPath)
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
            m_nSatzart = 2;
            ++m_nScheine;
            initSatz();
            // m_bWritePDT stays false while the record is open. It is set back to true after
            // writePDTMeldungen.
            m_bWritePDT = false;
        }
        catch(Exception e)
        {
            catchException(e, "S0102Handler", "Initialisierung");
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
            // Rule 049 is applied separately to m_s4217 and m_s4218, so each value can raise its
            // own message.
            pruefeRegel049(m_s4217);
            pruefeRegel049(m_s4218);
            pruefeRegel201_202();
            pruefeRegel306();
            pruefeRegel319();
            pruefeRegel320();
            pruefeRegel328();
            pruefeRegel332();
            pruefeRegel341();
            pruefeRegel351();
            pruefeRegel353();
            pruefeRegel356();
            pruefeRegel357();
            pruefeRegel404();
            pruefeRegel431();
            pruefeRegel432();
            pruefeRegel478();
            pruefeRegel480();
            pruefeRegel482();
            pruefeRegel486();
            pruefeRegel722();
            pruefeRegel727();
            pruefeRegel734();
            pruefeRegel744();
            pruefeRegel752();
            pruefeRegel753();
            pruefeRegel754();
            pruefeRegel755();
            pruefeRegel758();
            pruefeRegel760();

            if (addListenFall())
            {
                addFallAmbulant();
            }

            // Every rule check runs before this call, so their messages are part of what is
            // written.
            writePDTMeldungen();
            m_bWritePDT = true;
            // The pool is cleared only after all checks have used it. If any step throws, the
            // catch skips both the writing and the clearing.
            m_DatenPool.removeElements();
        }
        catch(Exception e)
        {
            catchException(e, "S0102Handler", "Prüfung");
        }
    }
}
