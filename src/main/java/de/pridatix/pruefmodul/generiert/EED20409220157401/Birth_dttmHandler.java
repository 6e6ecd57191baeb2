/*
 * Checks the birth date from the V attribute when its element closes, compares it with the
 * document date held in shared state, and records the formatted date as GEB_AM in the error list.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler {

  protected Birth_dttmHandler(String sElement) throws XPMException {
    super(sElement);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      if (!sValue_.isEmpty()) {
        final Calendar cal = Calendar.getInstance();
        dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
        if (null != dateGeburt_) {
          if (null != dateDoku_) {
            // before() is also false for equal dates, so a birth date on the document date itself
            // gives DM2-A03.
            if (!dateGeburt_.before( dateDoku_ )) {
              m_MeldungPool.addMeldung("DM2-A03", sValue_);
            }
          }
          cal.setTime( dateGeburt_ );
          if (cal.get( Calendar.YEAR ) <= 1900) {
            m_MeldungPool.addMeldung("DM2-A03a", sValue_);
          }
          FehlerListe.addParameter("GEB_AM", formatDatum( dateGeburt_ ));
        }
        if (null != dateDoku_ && null != dateGeburt_) {
          cal.setTime( dateDoku_ );
          // Example: a document date of 2020-05-01 gives a limit of 2002-05-01; a birth on
          // 2002-05-02 is after it, so bVollJaehrig_ is set to false.
          cal.add( Calendar.YEAR, -18 );
          if (dateGeburt_.after( cal.getTime() )) {
            bVollJaehrig_ = false;
          }
        }
      }
    } catch (Exception e) {
      catchException(e, "Birth_dttmHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }

}
