/*
 * At element end, reads the V attribute of the document type element and sets the shared
 * bVerlaufsDoku_ flag.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

  protected Document_type_cdHandler(String sElementPath) throws XPMException {
    super(sElementPath);
  } // ctor

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      // This is a substring match with the EE value checked first. A value containing neither code
      // leaves the flag as it was.
      if (sValue_.indexOf("EDMP_DIABETES2_EE") != -1) {
        bVerlaufsDoku_ = false;
      } else if (sValue_.indexOf("EDMP_DIABETES2_EV") != -1) {
        bVerlaufsDoku_ = true;
      }
    } catch (Exception ex) {
      catchException(ex, "Document_type_cdHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }

}
