/*
 * Checks the birth date attribute when its element closes and reports a date that is not before
 * the documentation date or that falls in 1900 or earlier. It records the date as the GEB_AM
 * parameter and clears the adult flag when the patient is under 18 on the documentation date. All
 * results go into fields inherited from the header handler.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler {

    protected Birth_dttmHandler(String sPath) throws XPMException {
        super(sPath);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getAttributeValue("V");
            if (!sValue_.isEmpty()) {
                Calendar cal = Calendar.getInstance();

                dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
                if (dateGeburt_ != null) {
                    // Only a birth date strictly before the documentation date passes, so equal
                    // dates also raise DM2-A03.
                    if (dateDoku_ != null && !dateGeburt_.before(dateDoku_)) {
                        m_MeldungPool.addMeldung("DM2-A03", sValue_);
                    }
                    cal.setTime(dateGeburt_);
                    if (cal.get(Calendar.YEAR) <= 1900) {
                        m_MeldungPool.addMeldung("DM2-A03a", sValue_);
                    }
                    FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
                }
                if (dateDoku_ != null && dateGeburt_ != null) {
                    cal.setTime(dateDoku_);
                    // The cutoff is the documentation date minus 18 years. A birth one day after
                    // the cutoff is after it, so the patient counts as a minor; a birth exactly on
                    // the cutoff keeps the flag.
                    cal.add(Calendar.YEAR,- 18);
                    if (dateGeburt_.after(cal.getTime())) {
                        // The flag is only cleared here, so a patient of age leaves whatever value
                        // it already holds.
                        bVollJaehrig_ = false;
                    }
                }
            }
        } catch (Exception e) {
            catchException(e, "Birth_dttmHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {
    }

}
