/*
 * Parses the V attribute with pruefeDatum and stores the result in dateDoku_. This is the
 * documentation date that GesetzlicheKrankenversicherungHandler compares insurance and read-in
 * dates against.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
  protected Service_tmrHandler (String name) throws XPMException
  {
    super (name);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      dateDoku_ = pruefeDatum (m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
    } catch (Exception e)  { 
	  catchException (e, "Service_tmrHandler", "Prüfung") ;
    }
  }

  public void init() throws XPMException
  {
  }
}
