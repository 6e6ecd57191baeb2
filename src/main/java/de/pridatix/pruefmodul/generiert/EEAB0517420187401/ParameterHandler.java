/*
 * Checks Parameter elements for a repeated DN value. On each element end it reads DN, and when an
 * element at the Parameter path follows one that was not at that path but carried the same DN,
 * DMP-009 is raised. The last DN and XPath persist between calls, so the check depends on the
 * order in which elements end.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
	protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	protected ParameterHandler( String sHandlerName ) throws XPMException
	{
		super(sHandlerName);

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
			
			
			if(m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH) && !(m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)))
			{
				if(m_sParameter.equals(m_sLastParameter))
					m_MeldungPool.addMeldung("DMP-009", m_sParameter);
			}
			
			// These are updated after every element end, including ones that raised nothing, so
			// the next call always compares against the immediately preceding element.
			m_sLastParameter = m_sParameter;
			m_sLastXPath = m_Element.getXPath();
		}
		catch (Exception e)
		{
			catchException(e, "ParameterHandler", "Pr\u00fcfung");
		}
	}

	
	public void init() throws XPMException
    {
		cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    }
		
}
