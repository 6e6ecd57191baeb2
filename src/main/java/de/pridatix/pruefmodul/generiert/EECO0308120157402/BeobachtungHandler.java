package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse: BeobachtungHandler
 * <p>
 * Paketname: de.pridatix.pruefmodul.generiert.EECO0308120157402
 *
 */
public class BeobachtungHandler extends LeveloneHandler {
	/**
	 * Konstruktor
	 *
	 * @param sRegLementName  Elementname Reglement
	 * @throws XPMException
	 */
	protected BeobachtungHandler(String sRegLementName) throws XPMException {
		super(sRegLementName);
	}

	/**
	 * * Startelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * Endelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {
		// DMP-008 is raised when a parameter name was collected but no result handler set
		// m_bErgebnis before this end event. An empty parameter reports nothing.
		try {
			if (! m_bErgebnis && m_sParameter.length() > 0)
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			// Both are reset so the next observation starts without a result and without a
			// parameter.
			m_bErgebnis = false;
			m_sParameter = "";
		}
		catch (Exception ex) {
			catchException(ex, "BeobachtungHandler", "Prüfung");
		}
	}

	/**
	 * In der Initialisierung werden die aufzurufenden RegEln gesetzt
	 *
	 * @throws XPMException
	 */
	public void init() throws XPMException {
	}
}
