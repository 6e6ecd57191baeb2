/*
 * Checks a type 0104 record in two steps. elementStart sets record number 4, counts the Schein,
 * calls initSatz and clears m_bWritePDT. elementEnde reads the values and runs the KRW, primary
 * ICD and rule checks. It then adds an ambulatory case only when addListenFall returns true,
 * writes the PDT messages, sets m_bWritePDT and empties the data pool. An exception in either step
 * goes to catchException together with the class name and the step.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Beschreibung: Handlerklasse für XML-Satzart 0104
 *
 */
public class S0104Handler extends Sadt0Handler {

	/**
	 * Initialisierung der Handlerklasse
	 * 
	 * @param sXPath	XPath des Handlers
	 */
	protected S0104Handler( String sXPath ) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}
	/**
	 * Initialisierungen und globale Prüfungen für Satzart
	 */
	@Override
	public void elementStart() throws XPMException {
		try {
			m_nSatzart = 4;								// Satzartnummer
			m_nScheine++;
			initSatz();
			m_bWritePDT = false;
		} catch (Exception e) {
			catchException(e, "S0104Handler", "Initialisierung");
		}
	}
	/**
	 * Schein-Prüfungen für Satzart
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			setValues();
			pruefeKRW();
			pruefePrimaerICD();
			pruefeRegel201_202();
			pruefeRegel306();
			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel319();
			pruefeRegel427();
			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel722();
			// Rule 734 runs only for a valid quarter after cQUARTAL_22013, and then with true. For
			// any other quarter it is not called at all, unlike the 0102 handler, which would call
			// it with false.
			if ( m_ScheinQuartal.isValid() && m_ScheinQuartal.after(cQUARTAL_22013) ) {
				pruefeRegel734( true );
			}
			pruefeRegel774();
			pruefeRegel775();
			pruefeRegel776();
			pruefeRegel777();
			int f4131Wert = getInt(m_Element.getChildValue("f4131"));
			pruefeRegel778( f4131Wert );
			pruefeRegel779( f4131Wert );
			pruefeRegel780( f4131Wert );
			pruefeRegel781();
			pruefeRegel783();
			pruefeRegel784();
			pruefeRegel790();
			if(addListenFall()) {
				// Abrechnungsfall vorhanden
				addFallAmbulant();
			}
			// PDT-Records schreiben
			writePDTMeldungen();
			m_bWritePDT = true;
			// Speicher freigeben
			m_DatenPool.removeElements();
		} catch (Exception e) {
			catchException(e, "S0104Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
