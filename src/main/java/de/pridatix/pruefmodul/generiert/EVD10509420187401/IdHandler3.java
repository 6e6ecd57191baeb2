/*
 * Stores the DMP case number and the patient ID RT from the element, registers the case number as
 * DMP_NR and puts it in front of the shared output file name.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Report - ID handler class.
 *
 */
public class IdHandler3 extends Clinical_document_headerHandler {

   protected IdHandler3(String sXPath) throws XPMException {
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
         // DMP-Fall-Nr.
         sDMPFallNr_ = m_Element.getAttributeValue("EX");
         FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
         // Inserting at position 0 puts the case number and '_' before whatever the file name
         // already holds, so the result does not depend on whether the date part was appended
         // first.
         sFileName_.insert(0, sDMPFallNr_ + '_');

         // RT
         sPatientenIdRT_ = m_Element.getAttributeValue("RT");
      } catch (Exception e) {
         catchException(e, "IdHandler3", "Prüfung");
      }
   }

}
