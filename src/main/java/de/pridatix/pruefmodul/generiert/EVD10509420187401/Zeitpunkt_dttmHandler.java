/*
 * Checks the time point of a Beobachtung. init and elementStart do nothing; at element end the V
 * attribute is read, and a DM1-ZUL message is added with it and the current parameter.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {
	
	protected Zeitpunkt_dttmHandler(String regex) throws XPMException {
		super(regex);
	}

	@Override
	public void init() throws XPMException {
		
	}
	
	@Override
	public void elementStart() throws XPMException {
		
	}

	/**
	 * Prüfung.
	 * 
	 * @throws XPMException 
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getAttributeValue("V");

			bErgebnis_ = true;
			// Both branches add the same message, so the section does not change the outcome.
			switch (nAbschnitt_) {
			case cABSCHNITT_BEHANDLUNG:
				m_MeldungPool.addMeldung("DM1-ZUL", sValue_,sParameter_);
				break;
			default:
				m_MeldungPool.addMeldung("DM1-ZUL", sValue_,sParameter_);
				break;
			}
		}
		catch (Exception e) {
			// Any exception is passed on with the handler name and step.
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}
}
