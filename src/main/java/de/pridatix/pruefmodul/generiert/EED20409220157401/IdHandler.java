package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{
   /**
    * Konstruktor
    */
   protected IdHandler(String name) throws XPMException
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
       // Only records the RT attribute of the document id for use elsewhere. Nothing is checked in
       // this element.
       sDokumentIdRT_ = m_Element.getAttributeValue("RT");
     } // Ende try
     catch (Exception e)
     {
       catchException(e,"IdHandler","Prüfung");
     }
   } // Ende elementEnde

   /**
    *
    * leerer Handler
    */
   public void init() throws XPMException
   {
   } // Ende init

} // Ende IdHandler
