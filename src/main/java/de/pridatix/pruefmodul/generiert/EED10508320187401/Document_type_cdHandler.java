/*
 * Sets the inherited bVerlaufsDoku_ flag from the document type code in the V attribute when the
 * element ends: a code containing EDMP_DIABETES1_EE clears it, and one containing
 * EDMP_DIABETES1_EV sets it.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

//class Document_type_cdHandler  --------------------------------------
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
//Konstruktor
  protected Document_type_cdHandler(final String sName) throws XPMException
  {
    super( sName);
  }


//elementStart -------------------------

  @Override
  public void elementStart() throws XPMException
    {
    } //elementStart


//elementEnde -------------------------

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue("V");
      // indexOf matches anywhere in the value, and EE is tested first, so a value containing both
      // codes clears the flag; a value with neither leaves it unchanged.
      if (sValue_.indexOf("EDMP_DIABETES1_EE") != -1)
      {
        bVerlaufsDoku_ = false;
      } //if
      else if (sValue_.indexOf("EDMP_DIABETES1_EV") != -1)
      {
        bVerlaufsDoku_ = true;
      } //else if
    }
    catch ( Exception e)
    {
      catchException(e, "Document_type_cdHandler", "Prüfung");
    } //catch
  } //elementEnde


//init -------------------------------------

  @Override
  public void init() throws XPMException
  {
  } //init

} //class Handler
