/*
 * Reads the V attribute when its element ends and keeps it as the patient's coded gender in the
 * static field that the header handler checks for emptiness at its own end.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Ermittelt das Geschlecht des Patienten
 */
public class Administrative_gender_cdHandler extends Clinical_document_headerHandler {

    protected Administrative_gender_cdHandler(String name) throws XPMException {
        super(name);
    }

    public void init() throws XPMException {
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            sGeschlecht_ = m_Element.getAttributeValue("V");
        } catch(Exception e) {
            catchException(e, "Administrative_gender_cdHandler", "Prüfung");
        }

    }

}
