/*
 * Opens a new "Header" group in FehlerListe as soon as its element starts; the constructor sets
 * m_bStartEvent, and elementEnde does nothing.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

    //Konstruktor
    protected Clinical_document_headerHandler(String paPfad) throws XPMException {
        // Namen des Aufrufenden Elements übergeben
        super(paPfad);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        // Anfang des aktuellen Elementes
        try {
            // Any exception here, including one from newGroup, is passed to catchException with
            // the initialisation context.
            FehlerListe.newGroup("Header");
        } catch (Exception e) {
            catchException(e,"Clinical_document_headerHandler","Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        // Ende des aktuellen Elements
    }

    public void init() throws XPMException {
    }


}
