/*
 * Once an id element under the clinical document header ends, its attributes are copied into
 * inherited fields chosen by its path. Provider ids are routed by their RT value to the LANR, BSNR
 * or hospital IK field, which takes the EX value. Patient ids keep both EX and RT, and the
 * document's own id keeps RT. Paths outside the header change nothing.
 */
package de.pridatix.pruefmodul.generiert.EVAB0304220147401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler
{
  protected IdHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  @Override
  public void init() throws XPMException
  {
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
      String sXPath = m_Element.getXPath();
      
      if(sXPath.startsWith("/levelone/clinical_document_header/"))
      {
        if(sXPath.endsWith("provider/person/id"))
        {
          m_sValue = m_Element.getAttributeValue("RT");
 
          // Any other RT value leaves all three provider fields unchanged.
          if(m_sValue.equals("LANR"))
          {
            m_sProviderIdLANR = m_Element.getAttributeValue("EX");
          }
          else if(m_sValue.equals("BSNR"))
          {
            m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
          }
          else if(m_sValue.equals("Krankenhaus-IK"))
          {
            m_sKrankenhausIK = m_Element.getAttributeValue("EX");
          }
        }
        else if(sXPath.endsWith("patient/person/id"))
        {
          m_sPatientIdEX = m_Element.getAttributeValue("EX");
          
          //Wir merken uns die Patienten-Id in der Schreibweise im Header
          m_sPatientId = m_Element.getAttributeValue("RT");
          
        }
        else if(sXPath.endsWith("clinical_document_header/id"))
        {
          m_sId = m_Element.getAttributeValue("RT");
          
        }
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "IdHandler", "Pr\u00fcfung");
    }    
  }
}
