/*
 * Reads the service_tmr date, validates it with pruefeDatum and keeps the result as dateDoku_.
 * GesetzlicheKrankenversicherungHandler compares insurance and read dates against that document
 * date.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler
{

  protected Service_tmrHandler(String sElement)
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
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false );
    }
    catch (Exception ex)
    {
      catchException(ex, "Service_tmrHandler", "Prüfung");
    }
  }
  public void init() throws XPMException
  {
  }






}
