/*
 * Reads an ID element's RT attribute and uses it to decide where the EX value goes. BSNR stores
 * the value as sBSNr_ with parameter BSNR, and LANR stores it as sLANr_ with parameter ARZT_NR.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler {

   protected IdHandler2( String name ) throws XPMException {
      super( name );
   }

   public void elementStart() throws XPMException {     

   }

   public void elementEnde() throws XPMException {
      try{
         sValue_ = m_Element.getAttributeValue( "RT" );
         if (sValue_.equals( "BSNR" )) {
            sBSNr_ = m_Element.getAttributeValue( "EX" );
            FehlerListe.addParameter( "BSNR", sBSNr_ );
         }
         else if (sValue_.equals( "LANR" )) {
            sLANr_ = m_Element.getAttributeValue( "EX" );
            FehlerListe.addParameter( "ARZT_NR", sLANr_ );
         }
         else {
            // Any RT other than the two exact, case-sensitive values is reported as HKS-H08 with
            // that value.
            m_MeldungPool.addMeldung( "HKS-H08", sValue_ );
         }
      } catch (Exception ex) {
         catchException( ex, "IdHandler2", "Pr\u00fcfung" );
      }
   }

   public void init() throws XPMException{

   }

}
