/*
 * Takes the DMP case number and the patient id root from the closing id element, and registers the
 * case number as DMP_NR.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler 
{
  protected IdHandler3( String sName ) throws XPMException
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
      sDMPFallNr_ = m_Element.getAttributeValue( "EX" );
      FehlerListe.addParameter( "DMP_NR", sDMPFallNr_ );
      
      // Inserting at index 0 puts the case number and an underscore in front of sFileName_, even
      // if other parts were appended earlier.
      sFileName_.insert( 0, sDMPFallNr_ + '_' );
      
      sPatientenIdRT_ = m_Element.getAttributeValue( "RT" );  // teilnehmende Patienten-ID
    }
    catch ( Exception exc )
    {
      catchException( exc, "IdHandler3", "Prüfung" );
    }
  }
  
  public void init( ) throws XPMException
  {
  }
}
