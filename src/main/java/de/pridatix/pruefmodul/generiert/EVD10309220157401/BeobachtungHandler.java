/*
 * Tracks whether an observation's parameter got a result value, using two static fields that every
 * instance and subclass shares. ErgebnistextHandler sets bErgebnis_ when it reads a value. At
 * element end, a non-empty parameter with no result raises DM1-PAR, and both fields are reset for
 * the next observation.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
	protected static String sParameter_ = "";
	protected static boolean bErgebnis_ = false;

	protected BeobachtungHandler(String sName) throws XPMException
	{
		super(sName);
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
			// An empty sParameter_ means no parameter was named, so no DM1-PAR message is raised.
			if (!bErgebnis_ && sParameter_.length() > 0)
			{
				m_MeldungPool.addMeldung("DM1-PAR", sParameter_);
			}

			bErgebnis_ = false;
			sParameter_ = "";
		}
		catch (Exception e)
		{
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}

	public void init() throws XPMException 
	{
		sParameter_ = "";
		bErgebnis_ = false;
	}
}
