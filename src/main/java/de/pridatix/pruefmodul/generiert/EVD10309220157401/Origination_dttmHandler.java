/*
 * Checks the origination date against dateDoku_ and appends the date-based part of the export file
 * name.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler 
{
  protected Origination_dttmHandler( String sName ) throws XPMException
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
      sValue_ = m_Element.getAttributeValue( "V" );
      Date d = pruefeDatum( sValue_, "Datum (origination_dttm)", false );
      // DM1-A09 is reported when the documentation date lies before the origination date.
      if ( dateDoku_ != null && d != null )
        if ( dateDoku_.before( d ) )
          m_MeldungPool.addMeldung( "DM1-A09" );
      
      // Hyphens are removed, so a yyyy-MM-dd value becomes yyyyMMdd; it is followed by _a for A
      // records and by an extension chosen by bVerlaufsDoku_.
      sFileName_.append( sValue_.replaceAll( "-", "" ) );

      if ( bASatz_ )
        sFileName_.append( "_a" );
      
      if ( bVerlaufsDoku_ )
        sFileName_.append( ".EVD1" );
      else
        sFileName_.append( ".EED1" );
    }
    catch ( Exception exc )
    {
      catchException( exc, "Origination_dttmHandler", "Prüfung" );
    }
  }
  
  public void init( ) throws XPMException
  {
  }
}
