/*
 * Stores the element's EX attribute in one of three shared fields, chosen by its RT attribute:
 * Krankenhaus-IK, BSNR or LANR. Any other RT value is ignored. BSNR and LANR are also registered
 * in FehlerListe.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler
{


   protected IdHandler2(String name) throws XPMException
   {
      super(name);
   }

   public void init() throws XPMException {	}
   public void elementStart() throws XPMException {	}
   public void elementEnde() throws XPMException 
   {
      try
      {
         sValue_ = m_Element.getAttributeValue( "RT");
         if( sValue_.equals( "Krankenhaus-IK"))
         {
            sKrankenhausIK_ = m_Element.getAttributeValue( "EX");
         }
  			else if( sValue_.equals( "BSNR"))
         {
            sBSNr_ = m_Element.getAttributeValue( "EX");
            FehlerListe.addParameter( "BSNR", sBSNr_);
         }
  			else if( sValue_.equals( "LANR"))
         {
            sLANr_ = m_Element.getAttributeValue( "EX");
  				// A LANR whose length is not exactly 9, e.g. 8 digits, is reported but still
  				// stored and registered as ARZT_NR.
  				if( sLANr_.length() != 9)
           	{
              m_MeldungPool.addMeldung( "DM2-WERT", "LANR", sLANr_, "9-stellig");
           	}
            FehlerListe.addParameter( "ARZT_NR", sLANr_);
         }
      }
      catch( Exception e)
      {
         catchException( e, "IdHandler2", "Prüfung");
      }
   }
}
