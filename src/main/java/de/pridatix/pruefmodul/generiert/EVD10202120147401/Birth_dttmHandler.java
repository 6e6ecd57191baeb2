/*
 * Parses the birth date from attribute V when the element ends and reports it if it is not before
 * the documentation date or lies in 1900 or earlier. It passes the formatted date to the error
 * list as GEB_AM and clears bVollJaehrig_ for patients under 18 at the documentation date.
 */
package de.pridatix.pruefmodul.generiert.EVD10202120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
  protected Birth_dttmHandler(String name) throws XPMException {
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
    if (sValue_.length() > 0) {
      Calendar cal = Calendar.getInstance();
      dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
      if (dateGeburt_ != null) {
        // Needs dateDoku_ to be set before this element ends; otherwise the comparison and the age
        // check below are skipped.
        if ( (dateDoku_ != null) && (!dateGeburt_.before(dateDoku_)) ) {
          m_MeldungPool.addMeldung("DM1-A03", sValue_);
        }
        cal.setTime(dateGeburt_);
        if (cal.get(Calendar.YEAR) <= 1900) {
          m_MeldungPool.addMeldung("DM1-A03a", sValue_);
        }
        FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
      }

      if (dateDoku_ != null && dateGeburt_ != null) {
        cal.setTime(dateDoku_);
        // The cutoff is the documentation date minus 18 years. For 2020-06-15 it is 2002-06-15, so
        // a birth on 2003-01-01 is after it and clears the flag, while a birth on 2002-06-15 is
        // not after it and leaves the flag unchanged.
        cal.add(Calendar.YEAR, -18);
        if (dateGeburt_.after(cal.getTime())) {
          bVollJaehrig_ = false;
        }
      }
    }
    }
    catch (Exception e) {
      catchException(e, "Birth_dttmHandler", "Prüfung");
    }
  }

  /**
  * von dieser Implementierung nicht verwendet. 
  */
  public void init() throws XPMException 
  {
  }
}
