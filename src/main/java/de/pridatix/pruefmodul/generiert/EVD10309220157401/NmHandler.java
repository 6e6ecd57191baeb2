/*
 * At element end, joins the V attributes of the FAM and GIV children as "family, given" and
 * registers the result as the NAME parameter, while elementStart and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler 
{
  protected NmHandler( String sName ) throws XPMException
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
      // Always holds at least the separator: empty FAM and GIV give ", ", which is not added.
      sName_ = m_Element.getChildAttributeValue( "FAM", "V" ) + ", " + m_Element.getChildAttributeValue( "GIV", "V" );
      if ( !sName_.equals( ", " ) )
        FehlerListe.addParameter( "NAME", sName_ );
    }
    catch ( Exception exc )
    {
      // Any exception while reading the children ends this step and is handed to catchException
      // with the handler name and phase.
      catchException( exc, "NmHandler", "Prüfung" );
    }
  }
  
  public void init( ) throws XPMException
  {
  }
}
