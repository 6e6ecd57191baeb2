/*
 * Stores the RT attribute of the report ID element in the inherited field sDokumentIdRT_ when the
 * element closes; no check is made.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Report - ID handler class.
 *
 */
public class IdHandler extends Clinical_document_headerHandler {

   protected IdHandler(String sXPath) throws XPMException {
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

      // Any failure reading the attribute goes to catchException under this handler's name.
      try {
         sDokumentIdRT_ = m_Element.getAttributeValue("RT");
      } catch (Exception e) {
         catchException(e, "IdHandler", "Prüfung");
      }
   }

}
