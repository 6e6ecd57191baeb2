package de.pridatix.pruefmodul.generiert.EVKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;

/** 
 * Handler für das Element Krankenhaus-IK
 * @generated
 */


public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

    protected Krankenhaus_IKHandler(String sPath) throws XPMException {
        super(sPath);
    }

    public void init() throws XPMException {
    }

    // Prüfungen auf das Element Krankenhaus-IK
    public void elementStart() throws XPMException {
    }

    // Prüfungen auf das Element Krankenhaus-IK
    public void elementEnde() throws XPMException {
        // Prüfungen auf das Element Krankenhaus-IK
        try {
            m_sKrankenhausIK=m_Element.getAttributeValue("EX");
        } catch(Exception ex) {
            catchException(ex,"Krankenhaus_IKHandler","Prüfung");
        }
    // Ende Prüfungen
    }
}
