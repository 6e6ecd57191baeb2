/*
 * Checks a type 0109 record on top of Skad0Handler. elementStart counts the Schein, calls initSatz
 * and clears m_bWritePDT, but sets no record number. elementEnde reads the values, fixes m_sKTAB
 * and runs its own rule set. It then records the case, writes the PDT messages, sets m_bWritePDT
 * and empties the data pool.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Beschreibung: Handlerklasse für XML-Satzart 0109
 *
 */
public class S0109Handler extends Skad0Handler {

	/**
	 * Initialisierung der Handlerklasse
	 * 
	 * @param sXPath	XPath des Handlers
	 */
	protected S0109Handler( String sXPath ) throws XPMException {
		super( sXPath );
		m_bStartEvent = true;
	}
	/**
	 * Initialisierungen und globale Prüfungen für Satzart
	 */
	@Override
	public void elementStart() throws XPMException {
		try {
			m_nScheine++;
			initSatz();
			m_bWritePDT = false;
		} catch (Exception e) {
			catchException(e, "S0109Handler", "Initialisierung");
		}
	}
	/**
	 * Schein-Prüfungen für Satzart
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			setValues();
			// Replaces whatever setValues left in m_sKTAB with "00" before setFehlerGruppe and the
			// rule checks run.
			m_sKTAB = "00";
			setFehlerGruppe();
			pruefePrimaerICD();
			pruefeRegel151( m_Element.getChildValue("f4113") );
			pruefeRegel201_202();
			pruefeRegel794();
			pruefeRegel308();
			pruefeRegel332();
			pruefeRegel341();
			pruefeRegel382( m_Element.getChildValue("f4261") );
			pruefeRegel383();
			pruefeRegel795();
			pruefeRegel791();
			// The result of addListenFall is ignored here, so addFallAmbulant runs every time. The
			// 0104 handler, in contrast, adds the case only when addListenFall returns true.
			addListenFall();
			addFallAmbulant();
			writePDTMeldungen();
			m_bWritePDT = true;
			// Speicher freigeben
			m_DatenPool.removeElements();
		} catch (Exception e) {
			catchException(e, "S0109Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
