/*
 * Sets the shared follow-up documentation flag from the document type attribute when its element
 * closes. A value containing EDMP_DIABETES2_EE clears the flag, and one containing
 * EDMP_DIABETES2_EV sets it.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

    protected Document_type_cdHandler(String sPath) throws XPMException {
        super(sPath);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getAttributeValue("V");
          // The match is on a substring and the EE test runs first. A value that matches neither
          // leaves the flag unchanged.
          if (sValue_.indexOf("EDMP_DIABETES2_EE") != -1) {
              bVerlaufsDoku_ = false;
          }
          else if (sValue_.indexOf("EDMP_DIABETES2_EV") != -1) {
              bVerlaufsDoku_ = true;
          }
        } catch (Exception e) {
            catchException(e, "Document_type_cdHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {
    }

}
