/*
 * Sets bVerlaufsDoku_ from the document type code in attribute V when the element ends. A value
 * containing EDMP_DIABETES1_EE sets it false, and one containing EDMP_DIABETES1_EV sets it true.
 */
package de.pridatix.pruefmodul.generiert.EVD10202120147401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  protected Document_type_cdHandler(String name) throws XPMException {
    super(name);
  }

  public void elementStart() throws XPMException
  {
  }

  /**
  * wird am Ende eines zu prüfenden Elements aufgerufen. 
  */
  public void elementEnde() throws XPMException
  {
    try {
    sValue_ = m_Element.getAttributeValue("V");
    // These are substring tests checked in this order, so a value containing both marks sets the
    // flag false. A value containing neither leaves the flag unchanged.
    if (sValue_.indexOf("EDMP_DIABETES1_EE") != -1) {
      bVerlaufsDoku_ = false;
    }
    else if (sValue_.indexOf("EDMP_DIABETES1_EV") != -1) {
      bVerlaufsDoku_ = true;
    }
    }
    catch (Exception e) {
      catchException(e, "Document_type_cdHandler", "Prüfung");
    }
  }

  /**
  * von dieser Implementierung nicht verwendet. 
  */
  public void init() throws XPMException 
  {
  }
}
