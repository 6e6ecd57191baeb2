/*
 * Reads the id element's RT attribute and, for three known RT values, stores the EX attribute in
 * an inherited field: the hospital IK, the BSNR or the LANR. BSNR and LANR are also registered as
 * FehlerListe parameters. A LANR whose length is not 9 is reported. Any other RT value is ignored
 * without a message.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler
{
   /**
    * Konstruktor
    */
   protected IdHandler2(String name) throws XPMException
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
       sValue_ = m_Element.getAttributeValue("RT");
       if (sValue_.equals("Krankenhaus-IK"))
       {
         sKrankenhausIK_ = m_Element.getAttributeValue("EX");
       }
       else if (sValue_.equals("BSNR"))
       {
         sBSNr_ = m_Element.getAttributeValue("EX");
         FehlerListe.addParameter("BSNR",sBSNr_);
       }
       else if (sValue_.equals("LANR"))
       {
         sLANr_ = m_Element.getAttributeValue("EX");
         // Only the length is tested, not whether the characters are digits. An eight-character
         // LANR gives DM2-WERT, and so does a ten-character one.
         if (sLANr_.length() != 9)
         {
           m_MeldungPool.addMeldung("DM2-WERT","LANR",sLANr_,"9-stellig");
         }
         // Registered even when the length check has just failed, so messages still carry the
         // given number.
         FehlerListe.addParameter("ARZT_NR",sLANr_);
       }
     } // Ende try
     catch (Exception e)
     {
       catchException(e,"IdHandler2","Prüfung");
     }
   } // Ende elementEnde

   /**
    *
    * leerer Handler
    */
   public void init() throws XPMException
   {
   } // Ende init

} // Ende IdHandler2
