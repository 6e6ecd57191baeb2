/*
 * Collects identifiers from elements under the clinical document header into handler fields as
 * each element closes. A patient id stores both its EX and RT attributes. A provider person id is
 * sorted by its RT value into the LANR, BSNR or hospital IK field. The document id stores its RT
 * attribute.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler
{
    protected IdHandler(String sHandlerName) throws XPMException
    {
        super(sHandlerName);
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {

        try
        {
            // Only elements inside the clinical document header are considered, and the more
            // specific path endings are matched after this prefix check.
            if (m_Element.getXPath().startsWith(Id.XPath_clinical_document_header))
            {
                if(m_Element.getXPath().endsWith(Id.XPath_patient_id))
                {
                    m_sPatientIdEX = m_Element.getAttributeValue(Id.EX);
                    m_sPatientId = m_Element.getAttributeValue(Id.RT);                    
                }
                
                // u.a. für dmp-075 benötigt
                if(m_Element.getXPath().endsWith(Id.XPath_provider_person_id))
                {
                  m_sValue = m_Element.getAttributeValue(Id.RT);
                  // The RT attribute names the kind of provider id, and its EX attribute carries
                  // the number. An RT value other than the three known kinds leaves all the
                  // provider fields unchanged.
                  if(m_sValue.equals(Id.LANR)) {
                    m_sProviderIdLANR = m_Element.getAttributeValue(Id.EX);
                  }
                  else
                    if(m_sValue.equals(Id.BSNR)) {
                      m_sProviderIdBSNR = m_Element.getAttributeValue(Id.EX);
                    }
                    else
                      if(m_sValue.equals(Id.KRANKENHAUS_IK))
                      {
                          m_sKrankenhausIK = m_Element.getAttributeValue(Id.EX);
                      }
                }                
               
                // The path ending also needs the header segment, so ids under patient or provider
                // do not match this branch.
                if(m_Element.getXPath().endsWith(Id.XPath_id))
                {
                    m_sId = m_Element.getAttributeValue(Id.RT);
                }                
            }
        }
        catch (Exception e)
        {
            catchException(e, Id.Handlerclass, "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {

    }

    public static class Id
    {
        public static final String Handlerclass = "IdHandler";
        public static final String RT = "RT";
        public static final String EX = "EX";
        public static final String XPath_clinical_document_header = "/levelone/clinical_document_header/";
        public static final String XPath_patient_id = "patient/person/id"; 
        public static final String XPath_id = "clinical_document_header/id";
        public static final String XPath_provider_person_id = "provider/person/id";
        public static final String LANR = "LANR";
        public static final String BSNR = "BSNR";
        public static final String KRANKENHAUS_IK = "Krankenhaus-IK";
    }

}
