/*
 * Checks one diagnosis entry of a type 0103 record when its element ends. It builds an ICD from
 * f3673, f3674 and f3675 and keeps it in setICD_ only while bKRWPruefung_ is set. It then runs
 * rule 484a and the ICD check with f3677, and reports KVDT-FK3674 for certainty A or V.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;

public class S0103f3673Handler extends S0103Handler {
	
	
	protected S0103f3673Handler( String sXPath )  throws XPMException {
		super(sXPath);
	}

	/**
	 * Left empty, so the record start work of S0103Handler (Schein counter, initSatz) does not run
	 * again for this child element.
	 */
	@Override
	public void elementStart() throws XPMException {
		
	}
	/**
	 * Prüfungen für Satz-Feld-Felder mit Gruppenschlüssel F
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			sValue_	= m_Element.getChildValue("f3673");
			icd_	= new ICD(sValue_, m_Element.getChildValue("f3674"), m_Element.getChildValue("f3675"));
			if (bKRWPruefung_) {
				setICD_.add(icd_);
			}
			pruefeRegel484a();
			pruefeICD( true, m_Element.getChildValue("f3677") );
			if (icd_.getDiagnoseSicherheit().equals( "A" ) || icd_.getDiagnoseSicherheit().equals( "V" )) {
				m_MeldungPool.addMeldung( "KVDT-FK3674",  icd_.getDiagnoseSicherheit(), icd_.getCode() );
			}
		} catch (Exception e) {
			catchException(e, "S0103f3673Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
