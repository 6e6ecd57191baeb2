package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler for the patient name.
 */
public class NmHandler extends Clinical_document_headerHandler {

/**
   * Konstruktor
   * @throws XPMException
   */
  protected NmHandler(String xPath) throws XPMException {
    super(xPath);
  } // Ende des Konstruktors

// ********************************************************************

  public void elementStart() throws XPMException {
  } // elementStart

  public void elementEnde() throws XPMException {
    try {
      sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " + m_Element.getChildAttributeValue("GIV", "V");
      // Because of the ", " separator the string is never empty; two empty parts yield ", ",
      // which is not added.
      if (!sName_.equals(", ")) {
        FehlerListe.addParameter("NAME", sName_); // Name in Fehlerausgabe übernehmen
      }
    } catch (Exception e) {
      catchException(e, "NmHandler", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
  } // init

} // NmHandler
