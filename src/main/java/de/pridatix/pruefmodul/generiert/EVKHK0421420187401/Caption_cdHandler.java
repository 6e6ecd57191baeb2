package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

	protected Caption_cdHandler(String name) throws XPMException {
		super(name);
		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			// The parameter is cleared at each caption, so a parameter name never carries over
			// into another section.
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			// Section numbers are fixed; 3 is never assigned. An unknown caption prints a
			// line and resets m_nAbschnitt to 0, so the result texts that follow are not
			// checked against an earlier section.
			if (m_sAbschnitt.equals("Administrative Daten")) {
				m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;
			} else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
				m_nAbschnitt = cABSCHNITT_ANAMNESE;
			} else if (m_sAbschnitt.equals("Relevante Ereignisse")) {
				m_nAbschnitt = cABSCHNITT_EREIGNISSE;
			} else if (m_sAbschnitt.equals("Medikamente")) {
				m_nAbschnitt = cABSCHNITT_MEDIKATION;
			} else if (m_sAbschnitt.equals("Schulung")) {
				m_nAbschnitt = cABSCHNITT_SCHULUNGEN;
			} else if (m_sAbschnitt.equals("Behandlungsplanung")) {
				m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;
			} else {
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
				m_nAbschnitt = 0;
			}
		} catch (Exception ex) {
			catchException(ex, "Caption_cdHandler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}

}
