/*
 * At the end of a Zeitpunkt_dttm element, the handler reads its V attribute into the inherited
 * Beobachtung state and records message DM2-ZUL with the current parameter.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{		
	protected Zeitpunkt_dttmHandler( String sPath) 
			throws XPMException 
	{
		super(sPath); 
	} 

	@Override
	public void elementStart( ) 
			throws XPMException 
	{
	}

	@Override
	public void elementEnde( ) 
			throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			bErgebnis_ = true;
			
			// Both branches record the same message, so the section does not change the outcome.
			switch (nAbschnitt_)
			{
			case cABSCHNITT_BEHANDLUNG:
				m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
			default:
				m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
			}
		}
		catch (Exception e) 
		{
			catchException(e, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{ }
	
}
