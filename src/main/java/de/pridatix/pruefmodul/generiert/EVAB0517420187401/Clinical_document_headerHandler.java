package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

    /**
     * Erzeugt den Handler fuer das clinical_document_header Element
     * @param name Name des Elements
     */
    protected Clinical_document_headerHandler(String name) throws XPMException {
        super(name);

        // Das Element muss betretten werden, damit die Pruefung durchgefuehrt
        // werden kann.
        m_bStartEvent = true;
    }

    /**
     * Handler fuer das START-Event.
     */
    public void elementStart() throws XPMException {
	    // Opens the Header group so messages from header elements are filed under it. Subclasses
	    // that override elementStart with an empty body do not open it again.
	    try {
            // Neue Gruppe fuer die Fehlerliste
            FehlerListe.newGroup("Header");
		} catch (Exception ex) {
		    catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
		}
    }
    
    /**
     * Handler fuer das ENDE-Event.
     */
    public void elementEnde() throws XPMException {
    }

    public void init() throws XPMException {}
}
