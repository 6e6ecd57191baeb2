/*
 * Stores the RT attribute of the document ID element in the shared field sDokumentIdRT_ when the
 * element ends.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler {

   protected IdHandler( String name ) throws XPMException {
      super( name );
   }

   public void elementStart() throws XPMException {     

   }

   public void elementEnde() throws XPMException {
      try{
         sDokumentIdRT_ = m_Element.getAttributeValue( "RT" );
      } catch (Exception ex) {
         catchException( ex, "IdHandler", "Pr\u00fcfung" );
      }
   }

   public void init() throws XPMException{

   }

}
