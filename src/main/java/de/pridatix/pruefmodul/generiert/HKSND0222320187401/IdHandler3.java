/*
 * Stores the patient ID element's EX value and RT attribute in shared fields and puts the patient
 * number in front of the expected file name.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler {

   protected IdHandler3( String name ) throws XPMException {
      super( name );
   }

   public void elementStart() throws XPMException {     

   }

   public void elementEnde() throws XPMException {
      try{
         sPatientenNr_ = m_Element.getAttributeValue( "EX" );
         // Inserting at position 0 keeps the order right whether or not Origination_dttmHandler
         // has already appended; for example, EX "P1" gives "P1_" followed by the date part.
         sFileName_.insert(0, sPatientenNr_ + '_');
         sPatientenIdRT_ = m_Element.getAttributeValue( "RT" );
      } catch (Exception ex) {
         catchException( ex, "IdHandler3", "Pr\u00fcfung" );
      }
   }

   public void init() throws XPMException{

   }

}
