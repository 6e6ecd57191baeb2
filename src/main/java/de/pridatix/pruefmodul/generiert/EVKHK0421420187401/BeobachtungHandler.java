/*
 * Adds message DMP-008 with m_sParameter when an element ends without m_bErgebnis set and
 * m_sParameter is non-empty; the start event does nothing.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

	protected BeobachtungHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			if (!m_bErgebnis && (m_sParameter.length() > 0))
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			// Both fields are reset whether or not a message was added, so they don't carry into
			// the next element.
			m_bErgebnis = false;
			m_sParameter = "";
		} catch (Exception ex) {
			catchException(ex, "BeobachtungHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
