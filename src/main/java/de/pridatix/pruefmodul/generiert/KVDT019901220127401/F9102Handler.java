/*
 * When field 9102 closes, its value is compared with three fixed strings. A match adds one of two
 * messages to m_MeldungPool, chosen by m_nDatenpaket.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Feld 9102
 *
 */
public class F9102Handler extends Scon0Handler
{
    protected F9102Handler(String sXPath)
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

            // Only packets 1 and 5 are checked. Any other m_nDatenpaket value falls through the
            // switch without a message.
            switch(m_nDatenpaket)
            {
                case 1:
                    // In packet 1, "57", "58" or "59" raise KVDT-R160 with the value as argument.
                    // For example, "58" gives KVDT-R160 with "58".
                    if (sValue_.equals("57") ||
                        sValue_.equals("58") ||
                        sValue_.equals("59"))
                    {
                        m_MeldungPool.addMeldung("KVDT-R160", sValue_);
                    }
                    break;

                case 5:
                    // In packet 5, the same three values raise KVDT-R164 instead.
                    if (sValue_.equals("57") ||
                        sValue_.equals("58") ||
                        sValue_.equals("59"))
                    {
                        m_MeldungPool.addMeldung("KVDT-R164", sValue_);
                    }
                    break;
            }
        }
        catch(Exception e)
        {
            catchException(e, "F9102Handler", "Prüfung");
        }
    }
}
