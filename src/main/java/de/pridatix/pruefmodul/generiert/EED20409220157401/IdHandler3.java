/*
 * Takes the EX attribute as the DMP case number, registers it as DMP_NR, and puts it at the front
 * of the shared file-name buffer followed by an underscore. It also keeps the RT attribute in
 * sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler
{
   /**
    * Konstruktor
    */
   protected IdHandler3(String name) throws XPMException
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
       sDMPFallNr_ = m_Element.getAttributeValue("EX");
       FehlerListe.addParameter("DMP_NR",sDMPFallNr_);
       // Inserting at position 0 puts the case number first regardless of what other handlers have
       // already appended to sFileName_. For example, "ABC" turns the buffer into "ABC_" followed
       // by its previous contents.
       sFileName_.insert(0,sDMPFallNr_+'_');
       sPatientenIdRT_ = m_Element.getAttributeValue("RT");
     } // Ende try
     catch (Exception e)
     {
       catchException(e,"IdHandler3","Prüfung");
     }
   } // Ende elementEnde

   /**
    *
    * leerer Handler
    */
   public void init() throws XPMException
   {
   } // Ende init

} // Ende IdHandler3
