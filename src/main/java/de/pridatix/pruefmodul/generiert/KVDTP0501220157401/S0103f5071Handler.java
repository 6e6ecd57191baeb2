/*
 * Runs only the OMIM check for f5071. Its elementEnde replaces the one of S0103f5001Handler
 * without calling it, so the OPS, 770 and 5098/5099 checks are not run for this element.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;

public class S0103f5071Handler extends S0103f5001Handler {
	
	
	protected S0103f5071Handler( String sXPath )  throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
		
	}
	/**
	 * Prüfungen für Satz-Feld-Felder mit Gruppenschlüssel F
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeOMIM5071();
		} catch (Exception e) {
			catchException(e, "S0103f5071Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
