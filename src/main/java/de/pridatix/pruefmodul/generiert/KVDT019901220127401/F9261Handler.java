/*
 * When field 9261 closes, it is compared with its sibling f9260 under the same parent. KVDT-R738
 * is added when 9261 is larger.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Feld 9261, darf nicht größer als Feld 9260 sein
 *
 */
public class F9261Handler extends Sadt0Handler
{
    protected F9261Handler(String sXPath)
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
                // Both values are parsed as integers. A missing parent or sibling, non-numeric
                // text or any other Throwable is swallowed without a message.
                final int nAnzQuartale = Integer.parseInt(m_Element.getParent().getChildValue("f9260"));
                final int nAnzEigeneQuartale = Integer.parseInt(m_Element.getValue());
                // Equal values pass. For example, 9260 = 4 and 9261 = 5 gives KVDT-R738 with the
                // arguments "4" and "5".
                if (nAnzEigeneQuartale > nAnzQuartale)
                {
                    m_MeldungPool.addMeldung("KVDT-R738", String.valueOf(nAnzQuartale), String.valueOf(nAnzEigeneQuartale));
                }
            }
            catch(Throwable t)
            {
                /* dummy */
            }
        }
        catch(Exception e)
        {
            catchException(e, "F9261Handler", "Prüfung");
        }
    }
}
