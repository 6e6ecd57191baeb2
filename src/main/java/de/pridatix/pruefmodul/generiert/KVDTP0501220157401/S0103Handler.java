package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Beschreibung: Handlerklasse für XML-Satzart 0103
 *
 */
public class S0103Handler extends Sadt0Handler {

	/**
	 * Initialisierung der Handlerklasse
	 * 
	 * @param sXPath	XPath des Handlers
	 */
	protected S0103Handler( String sXPath ) throws XPMException {
		super(sXPath);
		// Assigned after super(sXPath) returns, so this value holds over anything the base
		// constructor sets.
		m_bStartEvent = true;
	}
	/**
	 * Initialisierungen und globale Prüfungen für Satzart
	 */
	@Override
	public void elementStart() throws XPMException {
		try {
			// Satzart 0103 is stored as 3, and it is set before initSatz runs.
			m_nSatzart = 3;								// Satzartnummer
			m_nScheine++;
			initSatz();
			m_bWritePDT = false;
		} catch (Exception e) {
			catchException(e, "S0103Handler", "Initialisierung");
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
			// Null and empty are tested before the prefix check. Values starting with "00" go
			// to rule 059 with the field name; anything else goes to rule 049.
			if (m_s4218 == null || m_s4218.equals("") || !m_s4218.startsWith( "00" )) {
				pruefeRegel049( m_s4218 );
			}
			else {
				pruefeRegel059( m_s4218, "4218" );
			}
			pruefeRegel201_202();
			pruefeRegel306();
			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel319();
			pruefeRegel354();
			pruefeRegel426();
			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel722();
			pruefeRegel734( m_ScheinQuartal.isValid() && m_ScheinQuartal.after(cQUARTAL_22013) );
			pruefeRegel746();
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
				addFallStationaer();
			}
			// PDT-Records schreiben
			writePDTMeldungen();
			// Set only after writePDTMeldungen returns. Any exception leaves the false value from
			// elementStart.
			m_bWritePDT = true;
			// Speicher freigeben
			m_DatenPool.removeElements();
		} catch (Exception e) {
			catchException(e, "S0103Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
