/*
 * When field 9132 closes, its numeric value is used as an index, and -1 is written into that slot
 * of m_Datenpakete.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Enthaltene Datenpakete (Feld 9132)
 *
 */
public class F9132Handler extends Scon0Handler
{
    protected F9132Handler(String sXPath)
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
            try
            {
                // Non-numeric text makes parseInt throw. The inner catch swallows it, so no
                // message is raised and the array is unchanged.
                final int nIndex = Integer.parseInt(m_Element.getValue());
                // Values at or beyond the array length are ignored, and a negative value throws
                // into the same inner catch. For example, "3" sets m_Datenpakete[3] to -1 when the
                // length is at least 4.
                if (nIndex < m_Datenpakete.length) m_Datenpakete[nIndex] = -1;
            }
            catch(Exception e)
            {
                /* dummy */
            }
        }
        catch(Exception e)
        {
            catchException(e, "F9132Handler", "Prüfung");
        }
    }
}
