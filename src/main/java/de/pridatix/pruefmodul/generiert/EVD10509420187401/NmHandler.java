/*
 * Builds the patient name as 'family, given' from the FAM and GIV children into sName_ and
 * registers it as the NAME parameter.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Reportname (Patientenname) handler class.
 *
 */
public class NmHandler extends Clinical_document_headerHandler {

   protected NmHandler(String sXPath) throws XPMException {
      super(sXPath);
   }

   @Override
   public void init() throws XPMException {

   }

   @Override
   public void elementStart() throws XPMException {

   }

   @Override
   public void elementEnde() throws XPMException {

      try {
         // FAM
         String sFAM = m_Element.getChildAttributeValue("FAM", "V");

         // GIV
         String sGIV = m_Element.getChildAttributeValue("GIV", "V");
         sName_ = sFAM + ", " + sGIV;

         // When both parts are empty the result is exactly ', ', and no NAME parameter is added.
         if (!sName_.equals(", ")) {
            FehlerListe.addParameter("NAME", sName_);
         }

      } catch (Exception e) {
         catchException(e, "NmHandler", "Prüfung");
      }

   }

}
