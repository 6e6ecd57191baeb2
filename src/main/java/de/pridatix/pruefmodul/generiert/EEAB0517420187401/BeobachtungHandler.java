/*
 * Reports an observation that ended without a result: when m_bErgebnis is still false and a
 * parameter name is pending in m_sParameter, elementEnde adds DMP-008 with that name, then clears
 * both for the next observation.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
	protected BeobachtungHandler(String sBaum) throws XPMException
	{
		super(sBaum);
	}

    @Override
    public void init() throws XPMException {
    }

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			if (!m_bErgebnis && m_sParameter.length() > 0)
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);

			m_bErgebnis = false;
			m_sParameter = "";
		}
		catch (Exception ex)
		{
			catchException(ex, "BeobachtungHandler", "Prüfung");
		}
	}

}
