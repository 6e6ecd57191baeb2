/*
 * Validates the origination date and appends it to the shared output file name, followed by an
 * A-record suffix and the extension.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{

  protected Origination_dttmHandler(String sElement)
    throws XPMException
  {
    super(sElement); 
 }
  public void elementStart()
	throws XPMException
  {
	  
  }
  
  @Override
  	public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue("V");
      pruefeDatum(sValue_, "Datum (origination_dttm)", false);
      // Hyphens are dropped, so yyyy-MM-dd becomes yyyyMMdd. With case number 123, an A-record
      // first documentation ends as 123_yyyyMMdd_a.EED1, while a follow-up (bVerlaufsDoku_) uses
      // .EVD1.
      sFileName_.append(sValue_.replaceAll("-", ""));
      if (bASatz_)
        sFileName_.append("_a");
      if (bVerlaufsDoku_)
        sFileName_.append(".EVD1");
      else
        sFileName_.append(".EED1");
    }
    catch (Exception ex)
    {
      catchException(ex, "Origination_dttmHandler", "Prüfung");
    }
  }
  public void init() throws XPMException
  {
  }






}
