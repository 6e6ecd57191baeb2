/*
 * Checks the document creation date and appends the rest of the output file name: the date without
 * hyphens, '_a' when bASatz_ is set, then '.EVD1' for follow-up or '.EED1' for initial
 * documentation.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Dokumenten-Erzeugungsdatum handler class.
 *
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler {

   protected Origination_dttmHandler(String sXPath) throws XPMException {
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
         // Datum origination_dttm
         sValue_ = m_Element.getAttributeValue("V");

         // The file name is built from the raw attribute string rather than from a parsed date, so
         // YYYY-MM-DD becomes YYYYMMDD.
         pruefeDatum(sValue_, "Datum (origination_dttm)", false);
         // Dateiname
         sFileName_.append(sValue_.replaceAll("-", ""));
         if (bASatz_) {
            sFileName_.append("_a");
         }
         if (bVerlaufsDoku_) {
            sFileName_.append(".EVD1");
         } else {
            // Erstdokumentation
            sFileName_.append(".EED1");
         }

      } catch (Exception e) {
         catchException(e, "Origination_dttmHandler", "Prüfung");
      }
   }

}
