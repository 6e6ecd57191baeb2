/*
 * Reads an id element whose RT attribute names the kind of identifier, and copies its EX value
 * into the matching shared header field.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler 
{
  protected IdHandler2( String sName ) throws XPMException
  {
    super( sName );
  }
  
  public void elementStart( ) throws XPMException
  {
  }
  
  public void elementEnde( ) throws XPMException
  {
    try
    {  
      sValue_ = m_Element.getAttributeValue( "RT" );  // root type code
      // RT values other than these three are ignored without a message.
      if ( sValue_.equals( "Krankenhaus-IK" ) )
        sKrankenhausIK_ = m_Element.getAttributeValue( "EX" );
      
      else if ( sValue_.equals( "BSNR" ) )
      {
        sBSNr_ = m_Element.getAttributeValue( "EX" );
        FehlerListe.addParameter( "BSNR", sBSNr_ );
      }
      
      else if ( sValue_.equals( "LANR" ) )
      {
        sLANr_ = m_Element.getAttributeValue( "EX" );
        // The LANR must have exactly 9 characters, and it is registered as ARZT_NR even when this
        // check fails.
        if ( sLANr_.length() != 9 )
          m_MeldungPool.addMeldung( "DM1-WERT", "LANR", sLANr_, "9-stellig" );
        FehlerListe.addParameter( "ARZT_NR", sLANr_ );
      }
    }
    catch ( Exception exc )
    {
      catchException( exc, "IdHandler2", "Prüfung" );
    }
  }
  
  public void init( ) throws XPMException
  {
  }
}
