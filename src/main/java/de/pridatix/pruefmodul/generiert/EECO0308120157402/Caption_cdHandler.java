package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse: Caption_cdHandler
 * <p>
 * Paketname: de.pridatix.pruefmodul.generiert.EECO0308120157402
 *
 */
public class Caption_cdHandler extends LeveloneHandler {
	/**
	 * Konstruktor
	 *
	 * @param sRegLementName Elementname Reglement
	 * @throws XPMException
	 */
	protected Caption_cdHandler(String sRegLementName) throws XPMException {
		super(sRegLementName);
		m_bStartEvent = true;
	}

	/**
	 * * Startelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementStart() throws XPMException {
		try {
			// Clearing the parameter keeps a name from the previous section out of the next one.
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			// These numbers drive the section switches in the result handlers, and 3 is never
			// assigned. An unknown caption is printed and resets m_nAbschnitt to 0, so later
			// results are not checked against the previous section.
			if (m_sAbschnitt.equals("Administrative Daten"))
				m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
				m_nAbschnitt = cABSCHNITT_ANAMNESE;
			else if (m_sAbschnitt.equals("Relevante Ereignisse"))
				m_nAbschnitt = cABSCHNITT_EREIGNISSE;
			else if (m_sAbschnitt.equals("Medikamente"))
				m_nAbschnitt = cABSCHNITT_MEDIKATION;
			else if (m_sAbschnitt.equals("Schulung"))
				m_nAbschnitt = cABSCHNITT_SCHULUNGEN;
			else if (m_sAbschnitt.equals("Behandlungsplanung"))
				m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;
			else {
				m_nAbschnitt = 0;
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
			}
		}
		catch (Exception ex) {
			catchException(ex, "Caption_cdHandler", "Initialisierung");
		}
	}

	/**
	 * Endelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {
	}

	/**
	 * In der Initialisierung werden die aufzurufenden RegEln gesetzt
	 *
	 * @throws XPMException
	 */
	public void init() throws XPMException {
	}
}
