package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

    /**
     * Erzeugt den Handler fuer das document_type_cd Element
     * @param name Name des Elements
     */
    protected Document_type_cdHandler(String name) throws XPMException {
        // The parent constructor still sets m_bStartEvent, but elementStart is empty here, so no
        // second Header group is opened.
        super(name);
    }

    /**
     * Handler fuer das START-Event.
     */
    public void elementStart() throws XPMException {
    }

    /**
     * Handler fuer das ENDE-Event.
     */
    public void elementEnde() throws XPMException {
        // The document type becomes available only once this element has ended.
        try {
            // Dokumenttyp einlesen
            m_sDokumentTyp = m_Element.getAttributeValue("V");
        } catch (Exception ex) {
            catchException(ex, "Document_type_cdHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {}
}
