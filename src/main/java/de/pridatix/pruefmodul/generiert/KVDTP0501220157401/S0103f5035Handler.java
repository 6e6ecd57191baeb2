/*
 * Checks an entry of a type 0103 record with rule 703 only when bPruefung703_ is set and gnr_ is
 * not null, and then with rule 705 in every case. The class extends Sadt0Handler directly, not
 * S0103Handler.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;

public class S0103f5035Handler extends Sadt0Handler {
	
	
	protected S0103f5035Handler( String sXPath )  throws XPMException {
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
			if (bPruefung703_ && (gnr_ != null)) {
				pruefeRegel703();
			}
			pruefeRegel705();
		} catch (Exception e) {
			catchException(e, "S0103f5035Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
