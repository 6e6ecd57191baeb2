package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Class Zeitpunkt_dttmHandler, an event handler for element /Zeitpunkt_dttm
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	/**
	 * Constructor for event Zeitpunkt_dttm
	 * @param sXPath contains the xpath of the element as String
	 * @throws XPMException
	 */
	protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}

	public void elementStart() throws XPMException { }

	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			bErgebnis_ = true;
			// Both branches add the same message, so nAbschnitt_ does not change the result.
			switch (nAbschnitt_)
			{
				case cABSCHNITT_BEHANDLUNG: m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); break;
				default: m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); break;
			}
		}
		catch(Exception ex)
		{
			// Exceptions are handed to catchException with handler name and phase, not rethrown
			// here.
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}

	public void init() throws XPMException { }
}
