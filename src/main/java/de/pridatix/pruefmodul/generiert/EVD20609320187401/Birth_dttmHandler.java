package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler {

  protected Birth_dttmHandler(String sElementPath) throws XPMException {
    super(sElementPath);
  } // ctor

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      if (!sValue_.isEmpty()) {
        Calendar cal = Calendar.getInstance();
        dateGeburt_ = getDatum(sValue_,"Geburtsdatum");
        if (dateGeburt_ != null) {
          // Equal dates are reported too, because the birth date must lie strictly before the
          // documentation date.
          if (dateDoku_ != null && !dateGeburt_.before(dateDoku_)) {
            m_MeldungPool.addMeldung("DM2-A03", sValue_);
          }
          cal.setTime(dateGeburt_);
          // Years up to and including 1900 count as implausible.
          if (cal.get(Calendar.YEAR) <= 1900) m_MeldungPool.addMeldung("DM2-A03a", sValue_);
          FehlerListe.addParameter("GEB_AM",formatDatum(dateGeburt_));
        }
        // Test auf Volljährigkeit
        if (dateDoku_ != null && dateGeburt_ != null) {
          // Wenn 18.Geburtstag vor oder gleich Doku-Datum, dann bVollJaehrig_ = true lassen
          cal.setTime(dateDoku_);
          // Example: a documentation date of 2020-05-10 gives a cutoff of 2002-05-10. Birth dates
          // after the cutoff clear bVollJaehrig_, and earlier or equal ones leave it unchanged. The
          // check is skipped when the documentation date has not been read yet.
          cal.add(Calendar.YEAR, -18);
          if (dateGeburt_.compareTo(cal.getTime()) > 0) {
            // Geburtstag jetzt nicht vor (mindestens) 18 Jahren
            bVollJaehrig_ = false;
          }
        }
      } // Geburtsdatum
    } catch (Exception ex) {
      catchException(ex, "Birth_dttmHandler", "Prüfung");
    }
  }


  @Override
  public void init() throws XPMException {
  }
}
