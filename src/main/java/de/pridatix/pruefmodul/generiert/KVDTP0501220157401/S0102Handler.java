package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Beschreibung: Handlerklasse für XML-Satzart 0102
 *
 */
public class S0102Handler extends Sadt0Handler {

	/**
	 * Initialisierung der Handlerklasse
	 * 
	 * @param sXPath	XPath des Handlers
	 */
	protected S0102Handler( String sXPath ) throws XPMException {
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
			// Satzart 0102 is stored as 2, and it is set before initSatz runs.
			m_nSatzart = 2;								// Satzartnummer
			m_nScheine++;
			initSatz();
			m_bWritePDT = false;
		} catch (Exception e) {
			catchException(e, "S0102Handler", "Initialisierung");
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
			if (m_s4217 == null || m_s4217.equals("") || !m_s4217.startsWith( "00" )) {
				pruefeRegel049( m_s4217 );
			}
			else {
				pruefeRegel059( m_s4217, "4217" );
			}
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
			pruefeRegel320();
			pruefeRegel328();
			pruefeRegel356();
			pruefeRegel404();
			pruefeRegel431();
			pruefeRegel432();
			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel722();
			pruefeRegel734( m_ScheinQuartal.isValid() && m_ScheinQuartal.after(cQUARTAL_22013) );
			pruefeRegel744();
			pruefeRegel754();
			pruefeRegel755();
			pruefeRegel774();
			pruefeRegel775();
			pruefeRegel776();
			pruefeRegel777();
			// Read once and shared by rules 778 to 780.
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
			// Set only after writePDTMeldungen returns. If any step throws, the flag keeps the
			// false value set in elementStart.
			m_bWritePDT = true;
			// Speicher freigeben
			m_DatenPool.removeElements();
		} catch (Exception e) {
			catchException(e, "S0102Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
