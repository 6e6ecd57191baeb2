/*
 * Checks an observation's time point when its element closes. It reads attribute V into the
 * inherited value, marks a result as present and reports message DM1-ZUL with the value and the
 * current parameter. elementStart and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	/* --- Methoden --- */
	protected Zeitpunkt_dttmHandler(String sPfad) throws XPMException
	{
		super(sPfad);
	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			bErgebnis_ = true;
			// Both branches send the same message, so the section has no effect on the outcome.
			switch (nAbschnitt_)
			{
				case cABSCHNITT_BEHANDLUNG: 
					m_MeldungPool.addMeldung("DM1-ZUL",sValue_, sParameter_);
					break;
				default:
					m_MeldungPool.addMeldung("DM1-ZUL",sValue_, sParameter_);				
			}
		}
		catch(Exception ex)
		{
			catchException(ex,"Zeitpunkt_dttmHandler","Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}
}
