/*
 * Opens the "Header" error group in FehlerListe when the clinical document header element starts,
 * so that header messages are gathered under it.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Generierte Regeldatei
 */
public class Clinical_document_headerHandler extends LeveloneHandler{

	
	/**
	 * @param sHandlerName Name des Handlers
	 */
	protected Clinical_document_headerHandler(String sHandlerName) throws XPMException{
		super(sHandlerName);
		m_bStartEvent = true;
	}

	/**
	 * Beginnt die Fehlergruppe für den Header
	 */
	public void elementStart() throws XPMException {
		try{
			FehlerListe.newGroup("Header");
		}catch(Exception e) {
			// Any exception from opening the group goes to catchException, labelled with this
			// class and the phase "Initialisierung".
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}
	public void elementEnde() throws XPMException {
	}
	public void init() throws XPMException {
	}
}
