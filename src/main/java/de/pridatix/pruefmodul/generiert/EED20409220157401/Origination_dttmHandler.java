/*
 * Reads the sending date from the V attribute and reports DM2-A09 if the documentation date lies
 * before it. It then appends the date without hyphens, an optional "_a" for an A record, and
 * ".EVD2" or ".EED2" to the shared file-name buffer. Together with the case-number prefix this
 * gives case_date[_a].EXT, so bASatz_ and bVerlaufsDoku_ must already be set when this element
 * ends.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
   /**
    * Konstruktor
    */
   protected Origination_dttmHandler(String name) throws XPMException
   {
     super (name);
   } // Ende Konstruktor

   /**
    *
    * Start-Element
    */
   public void elementStart() throws XPMException
   {
   } // Ende elementStart

   /**
    *
    * End-Element
    */
   public void elementEnde() throws XPMException
   {
     try
     {
       // Datum des Dokumentenversands
       sValue_ = m_Element.getAttributeValue("V");

       // Absendedatum darf nicht nach dem Dokumentationsdatum liegen
       Date datOrigDate = pruefeDatum(sValue_, "Datum (origination_dttm)", false);
       // The comparison is skipped when either date is missing or could not be read.
       if (dateDoku_ != null && datOrigDate != null && dateDoku_.before(datOrigDate))
       {
         m_MeldungPool.addMeldung("DM2-A09");
       }
       // Hyphens are removed, so a yyyy-MM-dd value becomes eight digits. The raw string is
       // appended even if pruefeDatum could not read it.
       sFileName_.append(sValue_.replaceAll("-",""));
       if (bASatz_) sFileName_.append("_a");
       if (bVerlaufsDoku_) sFileName_.append(".EVD2");
       else                sFileName_.append(".EED2");
     }
     catch (Exception e)
     {
       catchException(e,"Origination_dttmHandler","Prüfung");
     }
   } // Ende elementEnde

   /**
    *
    * leerer Handler
    */
   public void init() throws XPMException
   {
   } // Ende init

} // Ende Origination_dttmHandler
