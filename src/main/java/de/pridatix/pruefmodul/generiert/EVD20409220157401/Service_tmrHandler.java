/*
 * Reads the V attribute of the service_tmr element when the element ends, checks it with
 * pruefeDatum and stores the result in dateDoku_ as the creation date.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {

    protected Service_tmrHandler(String sName) throws XPMException {
        super(sName);
    }

    /**
     * Nothing happens at the start of the element.
     */
    public void elementStart() throws XPMException {

    }

    public void elementEnde() throws XPMException {
        try {

            // Datum der Erstellung
            dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);

        } catch (Exception e) {
            // Any exception from reading or checking the date goes here.
            catchException(e, "Service_tmrHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {
    }
}
