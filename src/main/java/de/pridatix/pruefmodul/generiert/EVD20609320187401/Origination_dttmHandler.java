/*
 * Checks the origination date, then appends it to the file name in sFileName_ without hyphens. It
 * adds "_a" for an A record and an extension chosen by bVerlaufsDoku_.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
  protected Origination_dttmHandler (String name) throws XPMException
  {
    super (name);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try
    {
		sValue_ = m_Element.getAttributeValue("V");
	    // The result of pruefeDatum is not used here; only the raw string goes into the file name.
	    pruefeDatum (sValue_, "Datum (origination_dttm)", false);
	    // A value of the form yyyy-MM-dd becomes yyyyMMdd. With bASatz_ and bVerlaufsDoku_ both
	    // set, the name ends in yyyyMMdd_a.EVD2.
	    sFileName_.append(sValue_.replaceAll("-", ""));

      
      if (bASatz_) {
        sFileName_.append ("_a");
      }
      
      if (bVerlaufsDoku_) {
        sFileName_.append (".EVD2");
      } else {
        sFileName_.append (".EED2");
      }      
    }
    catch (Exception e)
    {
      catchException (e, "Origination_dttmHandler", "Prüfung");
    }
  }

  public void init() throws XPMException
  {
  }
}
