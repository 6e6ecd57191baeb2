/*
 * Parses the creation date from V through pruefeDatum and stores it in the shared field dateDoku_.
 * Other handlers compare against this value and skip those checks while it is null.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
  protected Service_tmrHandler(String sPfad) throws XPMException
  {
    super(sPfad);
  }

  public void init() throws XPMException
  {
  }

  public void elementStart() throws XPMException
  {

  }

  public void elementEnde() throws XPMException
  {
    try
    {
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);

    }
    catch (Exception e)
    {
      catchException(e, "Service_tmrHandler", "Prüfung");
    }
  }
}
