package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

    // Konstruktor
    protected Document_type_cdHandler(String paPfad) throws XPMException {
        // Namen des Aufrufenden Elements übergeben
        super(paPfad);
    }

    /**
     * Overriding the parent's start means this element opens no second "Header" group.
     */
    public void elementStart() throws XPMException {
        // Anfang des aktuellen Elementes
    }

    /**
     * The V attribute is stored as the document type when the element ends.
     */
    public void elementEnde() throws XPMException {
        // Ende des aktuellen Elements
        try {
            // Dokumenttyp abfragen
            this.m_sDokumentTyp = m_Element.getAttributeValue("V");
        } catch (Exception e) {
            catchException(e,"Document_type_cdHandler","Prüfung");
        }
    }

    public void init() throws XPMException {
    }


}
