/*
 * On element end, reads the V attributes of the FAM and GIV children into sName_. Unless both are
 * empty strings, it adds sName_ to FehlerListe as parameter NAME.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler
{


   protected NmHandler(String name) throws XPMException
   {
      super(name);
   }

   public void init() throws XPMException {	}
   public void elementStart() throws XPMException {	}
   public void elementEnde() throws XPMException 
   {
      try
      {
         // Builds "FAM, GIV"; the separator is added even when either part is empty.
         sName_  = m_Element.getChildAttributeValue( "FAM", "V") + ", ";
         sName_ += m_Element.getChildAttributeValue( "GIV", "V");
  			if( ! sName_.equals( ", "))
  			{
               FehlerListe.addParameter( "NAME", sName_);
         }
      }
      catch( Exception e)
      {
         // Any exception raised while reading the name goes to catchException rather than out of
         // elementEnde.
         catchException( e, "NmHandler", "Prüfung");
      }
   }
}
