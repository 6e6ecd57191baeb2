/*
 * Collects identifiers from the document header into handler fields when an id element ends, so
 * that later checks can use them. Only elements whose XPath starts with the header prefix are
 * looked at, and the XPath suffix decides which fields are filled. Any exception goes to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.EEAB0518120197401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler for checking the XML id elements below /levelone/clinical_document_header/:
 * - /levelone/clinical_document_header/provider/person/id
 * - /levelone/clinical_document_header/patient/person/id
 * - /levelone/clinical_document_header/id
 */
public class IdHandler extends LeveloneHandler
{
    // Konstruktor
    protected IdHandler(String sElementName) throws XPMException
    {
        super(sElementName);
    }

    @Override
    public void elementStart() throws XPMException
    {
        // Wird bewusst leer gelassen !
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
            {
                // levelone/clinical_document_header/provider/person/id
                if (m_Element.getXPath().endsWith("provider/person/id"))
                {
                    // For a provider id, RT picks which field receives EX. An RT other than LANR,
                    // BSNR or Krankenhaus-IK changes no field.
                    m_sValue = m_Element.getAttributeValue("RT");
                    if (m_sValue.equals("LANR"))
                        m_sProviderIdLANR = m_Element.getAttributeValue("EX");
                    else if (m_sValue.equals("BSNR"))
                        m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
                    else if (m_sValue.equals("Krankenhaus-IK"))
                        m_sKrankenhausIK = m_Element.getAttributeValue("EX");
                }
                // levelone/clinical_document_header/patient/person/id
                else if (m_Element.getXPath().endsWith("patient/person/id"))
                {
                    // For a patient id, both EX and RT are stored, while for the document id only
                    // RT is kept.
                    m_sPatientIdEX = m_Element.getAttributeValue("EX");
                    m_sPatientId = m_Element.getAttributeValue("RT");
                }
                // levelone/clinical_document_header/id
                else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
                    m_sId = m_Element.getAttributeValue("RT");
            }
        }
        catch (Exception e)
        {
            catchException(e, "IdHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        // nicht benötigt
    }

}
