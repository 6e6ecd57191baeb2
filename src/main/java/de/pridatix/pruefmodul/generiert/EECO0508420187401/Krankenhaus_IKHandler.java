package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für die Krankenhaus-Identifikationsnummer als Kind des Elements clinical_document_header.
 */

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

   protected Krankenhaus_IKHandler(String sXPath) throws XPMException {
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
         // Writes the same m_sKrankenhausIK that IdHandler fills for RT "Krankenhaus-IK". The
         // DMP-075 check counts any non-null value, even an empty one.
         m_sKrankenhausIK = m_Element.getAttributeValue("EX");
      }
      catch (Exception e) {catchException(e, "Krankenhaus_IKHandler", "Prüfung");}
   }

   /**
    * Methode zum Setzen von Initialisierungen.
    * @throws XPMException
    */
   public void init() throws XPMException {
   }
}
