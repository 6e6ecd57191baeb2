package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für id-Elemente, die als Kind des Elements clinical_document_header geführt werden.
 */

public class IdHandler extends LeveloneHandler {

   protected IdHandler(String sXPath) throws XPMException {
      super(sXPath);
   }

   /**
    * Methode zur Behandlung des Anfangs-Events.
    * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
    */
   public void elementStart() throws XPMException {

   }

   /**
    * Methode zur Behandlung von Ende-Events.
    * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
    */
   public void elementEnde() throws XPMException {
      try {
         // Only id elements inside the document header are evaluated; all others are ignored.
         if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
            // Provider ids fill the fields that the DMP-075 check in
            // GesetzlicheKrankenversicherungHandler tests for null.
            if (m_Element.getXPath().endsWith("provider/person/id")) {
               m_sValue = m_Element.getAttributeValue("RT");
              // RT selects the target field, and any other RT value is ignored.
              if (m_sValue.equals("LANR")){
                  m_sProviderIdLANR=m_Element.getAttributeValue("EX");//Achtung: kann auch leer sein!
               }
               else if (m_sValue.equals("BSNR")){
                  m_sProviderIdBSNR=m_Element.getAttributeValue("EX");//Achtung: kann auch leer sein!
               }
               else if (m_sValue.equals("Krankenhaus-IK")){
                  m_sKrankenhausIK=m_Element.getAttributeValue("EX");//Achtung: kann auch leer sein!
               }
            } else if (m_Element.getXPath().endsWith("patient/person/id")){
               m_sPatientIdEX = m_Element.getAttributeValue("EX");//Achtung: kann auch leer sein!
               m_sPatientId = m_Element.getAttributeValue("RT");
            } else if (m_Element.getXPath().endsWith("clinical_document_header/id")){
               m_sId = m_Element.getAttributeValue("RT");
            }

         }
      }
      catch (Exception e) {catchException(e, "IdHandler", "Prüfung");}
   }

   /**
    * Methode zum Setzen von Initialisierungen.
    * @throws XPMException
    */
   public void init() throws XPMException {
   }
}
