/*
 * Reads the V attribute of the service-time element when the element ends and passes it to
 * pruefeDatum as "Untersuchungsdatum". The parsed date is stored in the inherited dateDoku_.
 * Because bWarnung is false, a future date is reported as the error HKS-ZEIT, not as a warning.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Implementation des Event-Handlers für ein <b>CLINICAL_DOCUMENT_HEADER/SERVICE_TMR</b>.
 **/

public class Service_tmrHandler extends Clinical_document_headerHandler
{

  protected Service_tmrHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  public void elementStart() throws XPMException
  {
    // nichts zu tun !
  }

  public void elementEnde() throws XPMException
  {
    try {
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue(V),
                              "Untersuchungsdatum", false);
    } catch (Exception ex) {
      catchException(ex, "Service_tmrHandler", "Prüfung");
    }
  }

  public void init() throws XPMException
  {
    // nichts zu tun !
  }
}
