/*
 * Stores the current element's RT attribute in the inherited m_sSetId field when the element ends;
 * start and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{
    protected Set_idHandler(final String sXPath) throws XPMException
    {
        super(sXPath);
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            // Only records the RT attribute; this handler makes no check of its own.
            m_sSetId = m_Element.getAttributeValue("RT");
        } catch (final Exception exc) {
            // Any exception from reading the attribute goes to the shared catchException, tagged
            // with this handler's name.
            catchException(exc, "Set_idHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
    }
}
