/*
 * Stores the RT attribute of the closing id element in the shared sDokumentIdRT_ field of the
 * header handler; nothing is checked, and failures go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler 
{
  protected IdHandler( String sName ) throws XPMException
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
      sDokumentIdRT_ = m_Element.getAttributeValue( "RT" );
    }
    catch ( Exception exc )
    {
      catchException( exc, "IdHandler", "Prüfung" );
    }
  }
  
  public void init( ) throws XPMException
  {
  }
}
