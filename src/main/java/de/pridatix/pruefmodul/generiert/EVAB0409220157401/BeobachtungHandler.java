/*
 * Checks, at the end of an observation element, that a named parameter received a result, and
 * reports DMP-008 when it did not; the value handlers below extend it.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Generierte Regeldatei
 */
public class BeobachtungHandler extends LeveloneHandler{

	
	/**
	 * @param sHandlerName Name des Handlers
	 */
	protected BeobachtungHandler(String sHandlerName) throws XPMException{
		super(sHandlerName);
	}

	public void elementStart() throws XPMException {
	}
	/**
	 * Prüfung auf Vorhandensein des Elements
	 */
	public void elementEnde() throws XPMException {
		try{
			if (!m_bErgebnis && m_sParameter.length() > 0) {
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			}
			// Resetting here means a flag or name left over from this observation cannot suppress
			// or trigger DMP-008 on the next one.
			m_bErgebnis = false;
			m_sParameter = "";
		}catch(Exception e) {
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
