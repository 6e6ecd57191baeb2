/*
 * Maps the DN attribute of a section caption to the section number that the value handlers switch
 * on, and clears the collected parameter name when a section begins.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Generierte Regeldatei
 */
public class Caption_cdHandler extends LeveloneHandler{

	
	/**
	 * @param sHandlerName Name des Handlers
	 */
	protected Caption_cdHandler(String sHandlerName) throws XPMException{
		super(sHandlerName);
		m_bStartEvent = true;
	}

	/**
	 * ermittelt den aktuellen Abschnitt
	 */
	public void elementStart() throws XPMException {
		try{
			m_sParameter = "";
			
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			// Sections map to 1, 2, 4, 5, 6 and 7, and no caption yields 3. For example, DN
			// "Medikamente" sets m_nAbschnitt to 5.
			if (m_sAbschnitt.equals("Administrative Daten")) {
				m_nAbschnitt = 1;
			}
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
				m_nAbschnitt = 2;
			}
			else if (m_sAbschnitt.equals("Relevante Ereignisse")) {
				m_nAbschnitt = 4;
			}
			else if (m_sAbschnitt.equals("Medikamente")) {
				m_nAbschnitt = 5;
			}
			else if (m_sAbschnitt.equals("Schulung")) {
				m_nAbschnitt = 6;
			}
			else if (m_sAbschnitt.equals("Behandlungsplanung")) {
				m_nAbschnitt = 7;
			}
			else {
				System.out.println("Unbekannter Abschnitt: "+m_sAbschnitt);
			}
		}catch(Exception e) {
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}
	public void elementEnde() throws XPMException {
	}
	public void init() throws XPMException {
	}
}
