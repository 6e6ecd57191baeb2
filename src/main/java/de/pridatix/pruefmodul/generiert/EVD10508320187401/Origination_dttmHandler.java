/*
 * Checks the origination date and appends the date part and extension of the output file name to
 * the shared buffer sFileName_.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
  protected Origination_dttmHandler(String sPfad) throws XPMException
  {
    super(sPfad);
  }

  public void init() throws XPMException
  {
  }

  public void elementStart() throws XPMException
  {

  }

  public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue("V");
      // The file name is built from the raw value with hyphens removed, whatever the date check
      // reports.
      pruefeDatum(sValue_, "Datum (origination_dttm)", false);

      /* Dateiname aus dem Datum, bei A-Satz mit Zusatz _a */   
      sFileName_.append(sValue_.replaceAll("-", ""));
      // "_a" goes before the extension. For example, 2020-03-15 in an A-Satz follow-up document
      // gives "20200315_a.EVD1".
      if (bASatz_)
        sFileName_.append("_a");
      if (bVerlaufsDoku_)
        sFileName_.append(".EVD1");
      else
        sFileName_.append(".EED1");
    }
    catch (Exception e)
    {
      catchException(e, "Origination_dttmHandler", "Prüfung");
    }
  }
}
