/*
 * When DOCUMENT_TYPE_CD ends, reads attribute V and sets the shared bVerlaufsDoku_ flag to mark a
 * first or a follow-up documentation.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

/**
* Handler für das XML-Element DOCUMENT_TYPE_CD
*/
public class Document_type_cdHandler extends Clinical_document_headerHandler
{

  /**
  * Konstruktor
  * 
  * @throws XPMException
  */
  protected Document_type_cdHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  /**
  * startElement für Document_type_cd.
  */
  @Override
  public void elementStart() throws XPMException
  {
  }

  /**
  * endElement für Document_type_cd.
  */
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // The checks are substring searches, with the EE check first. A value containing both
      // markers gives false, and a value containing neither leaves bVerlaufsDoku_ unchanged.
      sValue_ = m_Element.getAttributeValue("V");

      //Dokumenttyp: Erst- oder Verlaufsdokumentation
      if (sValue_.indexOf("EDMP_DIABETES1_EE") != -1) bVerlaufsDoku_ = false;
      else if (sValue_.indexOf("EDMP_DIABETES1_EV") != -1) bVerlaufsDoku_ = true;
    }
    catch (Exception e)
    {
      catchException(e, "Document_type_cdHandler", "Prüfung");
    }
  }
  
  @Override
  public void init() throws XPMException
  {
  }

}
