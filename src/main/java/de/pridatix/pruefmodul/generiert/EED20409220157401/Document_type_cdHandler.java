/*
 * Sets bVerlaufsDoku_ from the document type code in the V attribute when its element closes.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

  protected Document_type_cdHandler(String sElement) throws XPMException {
    super(sElement);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      // A code containing EDMP_DIABETES2_EE clears the flag and one containing EDMP_DIABETES2_EV
      // sets it. Any other code leaves it unchanged, and because EE is tested first, a value
      // holding both counts as EE.
      if (sValue_.indexOf( "EDMP_DIABETES2_EE" ) != -1) {
        bVerlaufsDoku_ = false;
      } else if (sValue_.indexOf( "EDMP_DIABETES2_EV" ) != -1) {
        bVerlaufsDoku_ = true;
      }
    } catch (Exception e) {
      catchException(e, "Document_type_cdHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }

}
