/*
 * Builds the patient name as "FAM, GIV" from the V attributes of the two child elements. It
 * registers the name as the FehlerListe parameter NAME unless both parts are empty.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler
{
   /**
    * Konstruktor
    */
   protected NmHandler(String name) throws XPMException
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
       sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " + m_Element.getChildAttributeValue("GIV", "V");
       // Only the all-empty case ", " is skipped. If FAM is "X" and GIV is empty, "X, " is still
       // registered.
       if (!sName_.equals(", ")) FehlerListe.addParameter("NAME",sName_);
     }
     catch (Exception e)
     {
       catchException(e,"NmHandler","Prüfung");
     }
   } // Ende elementEnde

   /**
    *
    * leerer Handler
    */
   public void init() throws XPMException
   {
   } // Ende init

} // Ende NmHandler
