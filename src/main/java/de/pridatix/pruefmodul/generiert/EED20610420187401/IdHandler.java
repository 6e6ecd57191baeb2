/*
 * Copies the RT attribute of the closing id element into the inherited field sDokumentIdRT_
 * without checking it; an exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler {

/**
   * Konstruktor
   * @throws XPMException
   */
  protected IdHandler(String xPath) throws XPMException {
    super(xPath);
  } // Ende des Konstruktors

// ********************************************************************

  public void elementStart() throws XPMException {
  } // elementStart

  public void elementEnde() throws XPMException {
    try {
      sDokumentIdRT_ = m_Element.getAttributeValue("RT");
    } catch (Exception e) {
      catchException(e, "IdHandler", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
  } // init

} // IdHandler
