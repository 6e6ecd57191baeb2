/*
 * Runs the OPS rules, rule 770 and the 5098/5099 check for a service entry of a type 0104 record.
 * After that, it adds m_s5099 together with sGNr_ to the GNR statistic, but only when m_s5099 is
 * not null.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;

public class S0104f5001Handler extends S0104Handler {
	
	
	protected S0104f5001Handler( String sXPath )  throws XPMException {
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
			pruefeOPSRegeln();
			pruefeRegel770();
			pruefe5098_5099();
			if (m_s5099 != null) {
				addGNRStatistik(m_s5099, sGNr_);
			}
		} catch (Exception e) {
			catchException(e, "S0104f5001Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
