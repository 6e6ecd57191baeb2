/*
 * Flags a repeated parameter code when each element ends. DMP-009 is reported with the DN value
 * when three things hold: this element's path ends in the parameter suffix, the previous element's
 * path did not, and both elements carry the same DN attribute. The last DN and the last path are
 * kept in inherited fields between calls, so detection depends on elements arriving in document
 * order.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

    protected ParameterHandler(final String sXPath) throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException
    {
        init();
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            m_sParameter = m_Element.getAttributeValue("DN");

            String sXPath = m_Element.getXPath();
            if (sXPath.endsWith(cBEOBACHTUNGEN_XPATH) &&
                !m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH) &&
                m_sParameter.equals(m_sLastParameter))
                m_MeldungPool.addMeldung("DMP-009", m_sParameter);
            m_sLastParameter = m_sParameter;

            m_sLastXPath = sXPath;
        } catch (final Exception exc) {
            catchException(exc, "ParameterHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
        cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    }
}
