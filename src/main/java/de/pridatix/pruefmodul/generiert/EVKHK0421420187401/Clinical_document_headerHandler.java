/*
 * Starts a group named "Header" in FehlerListe when the element opens; the end event does nothing.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

	protected Clinical_document_headerHandler(String name) throws XPMException {
		super(name);
		// Set here because this handler's work happens in elementStart; BeobachtungHandler, whose
		// start is empty, leaves it unset.
		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			FehlerListe.newGroup("Header");
		} catch (Exception ex) {
			catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}

}
