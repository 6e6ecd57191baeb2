package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse: Clinical_document_headerHandler
 * <p>
 * Paketname: de.pridatix.pruefmodul.generiert.EECO0308120157402
 *
 */
public class Clinical_document_headerHandler extends LeveloneHandler {
	/**
	 * Konstruktor
	 *
	 * @param sRegLementName Elementname Reglement
	 * @throws XPMException
	 */
	protected Clinical_document_headerHandler(String sRegLementName) throws XPMException {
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
			// A new "Header" group is opened each time this element starts. ErgebniswertHandler
			// opens groups per section the same way.
			FehlerListe.newGroup("Header");
		}
		catch (Exception ex) {
			catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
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
