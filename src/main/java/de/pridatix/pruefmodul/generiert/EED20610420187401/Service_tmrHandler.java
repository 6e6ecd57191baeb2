/*
 * Checks the service_tmr date and keeps the result as dateDoku_, which the insurance handler
 * compares against. When pruefeDatum returns null, those comparisons are skipped.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {

/**
   * Konstruktor
   * @throws XPMException
   */
  protected Service_tmrHandler(String xPath) throws XPMException {
    super(xPath);
  } // Ende des Konstruktors

// ********************************************************************

  public void elementStart() throws XPMException {
  } // elementStart

  public void elementEnde() throws XPMException {
    try {
      // Prüfe Datum und setze das Dokumentationsdatum
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
    } catch (Exception e) {
      catchException(e, "Service_tmrHandler", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
  } // init

} // Service_tmrHandler
