/*
 * Reads an ID element whose RT attribute names the kind of identifier and stores its EX value in
 * the matching inherited field: hospital IK, BSNR or LANR. BSNR and LANR are also registered as
 * report parameters, and other RT values are ignored.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Report - ID handler class.
 *
 */
public class IdHandler2 extends Clinical_document_headerHandler {

   protected IdHandler2(String sXPath) throws XPMException {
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
         // RT
         sValue_ = m_Element.getAttributeValue("RT");

         if (sValue_.equals("Krankenhaus-IK")) {
            // Krankenhaus-IK
            sKrankenhausIK_ = m_Element.getAttributeValue("EX");
         } else if (sValue_.equals("BSNR")) {
            // BSNR
            sBSNr_ = m_Element.getAttributeValue("EX");
            FehlerListe.addParameter("BSNR", sBSNr_);
         } else if (sValue_.equals("LANR")) {
            // LANR
            sLANr_ = m_Element.getAttributeValue("EX");
            // A LANR of any length other than nine is reported together with the expected format,
            // but it is still stored and registered.
            if (sLANr_.length() != 9) {
               m_MeldungPool.addMeldung("DM1-WERT", "LANR", sLANr_, "9-stellig");
            }
            FehlerListe.addParameter("ARZT_NR", sLANr_);
         }

      } catch (Exception e) {
         catchException(e, "IdHandler2", "Prüfung");
      }
   }

}
