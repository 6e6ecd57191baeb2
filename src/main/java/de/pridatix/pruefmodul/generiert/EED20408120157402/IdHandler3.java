/*
 * Takes the DMP case number from EX and the patient RT attribute, registers the number as DMP_NR
 * and places it in front of the shared file-name buffer.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler
{


   protected IdHandler3(String name) throws XPMException
   {
      super(name);
   }

   public void init() throws XPMException {	}
   public void elementStart() throws XPMException {	}
   public void elementEnde() throws XPMException 
   {
      try
      {
         sDMPFallNr_ = m_Element.getAttributeValue( "EX");
         FehlerListe.addParameter( "DMP_NR", sDMPFallNr_);
  			// Inserting at position 0 makes the number plus underscore the prefix, even if
  			// Origination_dttmHandler has already appended its part.
  			sFileName_.insert( 0, sDMPFallNr_ + '_');
  			sPatientenIdRT_ = m_Element.getAttributeValue( "RT");
      }
      catch( Exception e)
      {
         catchException( e, "IdHandler3", "Prüfung");
      }
   }
}
