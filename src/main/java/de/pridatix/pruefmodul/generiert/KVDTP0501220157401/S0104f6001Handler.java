/*
 * Checks a diagnosis entry of a type 0104 record when it ends. An ICD is built from f6001, f6003
 * and f6004 and added to setICD_ only if bKRWPruefung_ is set. Rule 484 and the ICD check with
 * f6008 then run. Unlike the f3673 handler, no message is written for certainty A or V.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;

public class S0104f6001Handler extends S0104Handler {
	
	
	protected S0104f6001Handler( String sXPath )  throws XPMException {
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
			sValue_	= m_Element.getChildValue("f6001");
			icd_	= new ICD(sValue_, m_Element.getChildValue("f6003"), m_Element.getChildValue("f6004"));
			if (bKRWPruefung_) {
				setICD_.add(icd_);
			}
			pruefeRegel484();
			pruefeICD( true, m_Element.getChildValue("f6008") );
		} catch (Exception e) {
			catchException(e, "S0104f6001Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
