package de.pridatix.pruefmodul.generiert.EVKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;

/** 
 * Handler für das Element Id
 * @generated
 */


public class IdHandler extends LeveloneHandler {

    protected IdHandler(String sPath) throws XPMException {
        super(sPath);
    }

    public void init() throws XPMException {
    }

    // Prüfungen auf das Element Id
    public void elementStart() throws XPMException {
    }

    // Prüfungen auf das Element Id
    public void elementEnde() throws XPMException {
        // Prüfungen auf das Element Id
        try {
            if(m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
                if(m_Element.getXPath().endsWith("provider/person/id")) {
                    m_sValue=m_Element.getAttributeValue("RT");
                    if(m_sValue.equals("LANR"))
                        m_sProviderIdLANR=m_Element.getAttributeValue("EX");
                    else if(m_sValue.equals("BSNR"))
                        m_sProviderIdBSNR=m_Element.getAttributeValue("EX");
                    else if(m_sValue.equals("Krankenhaus-IK"))
                        m_sKrankenhausIK=m_Element.getAttributeValue("EX");
                } else if(m_Element.getXPath().endsWith("patient/person/id")) {
                    m_sPatientIdEX=m_Element.getAttributeValue("EX");
                    m_sPatientId=m_Element.getAttributeValue("RT");
                } else if(m_Element.getXPath().endsWith("clinical_document_header/id")) {
                    m_sId=m_Element.getAttributeValue("RT");
                }
        } catch(Exception ex) {
            catchException(ex,"IdHandler","Prüfung");
        }
    // Ende Prüfungen
    }
}
