/*
 * Reads the creation date from attribute V when the element ends, checks it with pruefeDatum, and
 * stores the result in the shared dateDoku_ field.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {

    protected Service_tmrHandler(String name) throws XPMException {
        super(name);
        
    }

    public void elementStart() throws XPMException {}
    public void elementEnde() throws XPMException {
    
        try {
            // The label names the field in any resulting message; failures go to catchException
            // instead of propagating.
            dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
            
        } catch (Exception e) {
            catchException(e, "Service_tmrHandler", "Prüfung");
        }
    }
    public void init() throws XPMException {}
}
