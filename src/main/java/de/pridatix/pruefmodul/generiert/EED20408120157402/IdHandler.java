/*
 * Copies the element's RT attribute into the shared sDokumentIdRT_ field when the element closes.
 * Any exception is handed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{


   protected IdHandler(String name) throws XPMException
   {
      super(name);
   }

   public void init() throws XPMException {	}
   public void elementStart() throws XPMException {	}
   public void elementEnde() throws XPMException 
   {
      try
      {
         sDokumentIdRT_ = m_Element.getAttributeValue( "RT");
      }
      catch( Exception e)
      {
         catchException( e, "IdHandler", "Prüfung");
      }
   }
}
