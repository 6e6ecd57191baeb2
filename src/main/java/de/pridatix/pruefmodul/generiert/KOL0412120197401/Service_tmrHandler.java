/*
 * Parses the element's V attribute as the examination date into the shared dateDoku_, which
 * PatientHandler needs for the age; a future date adds the error variant KOL-039. elementStart
 * calls this class's empty init, so it leaves the shared state of XPMEventHandler untouched.
 */
package de.pridatix.pruefmodul.generiert.KOL0412120197401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {
  protected static final String DATUM = "Untersuchungsdatum";

  protected Service_tmrHandler(String sName) throws XPMException {
    super(sName);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException {
    init();
  }

  public void elementEnde() throws XPMException {
    try {
      //Dokumentationsdatum bestimmen
      dateDoku_= pruefeDatum(m_Element.getAttributeValue("V"), DATUM, false);
    } catch (Exception e) {
      catchException(e, "Service_tmrHandler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }
}
