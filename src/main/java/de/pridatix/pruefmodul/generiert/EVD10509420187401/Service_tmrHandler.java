/*
 * Reads the V attribute when the element ends and parses it as yyyy-MM-dd. A date after the
 * reference date is reported as the error DM1-ZEIT rather than the warning, because warnung is
 * false.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Erzeugungsdatum handler class.
 *
 */
public class Service_tmrHandler extends Clinical_document_headerHandler {

   protected Service_tmrHandler(String sXPath) throws XPMException {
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

      // dateDoku_ becomes null for an empty or unparsable value.
      try {
         // Datum attribut V
         dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
      } catch (Exception e) {
         catchException(e, "Service_tmrHandler", "Prüfung");
      }

   }

}
