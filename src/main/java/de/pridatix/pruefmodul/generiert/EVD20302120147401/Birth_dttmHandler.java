/*
 * Checks the birth date from the V attribute against the documentation date and a lower year
 * bound, and publishes it as parameter GEB_AM. It clears the shared majority flag when the patient
 * is under 18 on the documentation date. dateDoku_ is only read here, so its value at this point
 * decides both date comparisons; while it is null they are skipped.
 */
package de.pridatix.pruefmodul.generiert.EVD20302120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler {


    protected Birth_dttmHandler(String sName) throws XPMException {

        super(sName);
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.Clinical_document_headerHandler#elementStart()
     */
    public void elementStart() throws XPMException {

    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.Clinical_document_headerHandler#elementEnde()
     */
    public void elementEnde() throws XPMException {

        try {

            sValue_ = m_Element.getAttributeValue("V");

            // An empty V skips everything: no date check, no GEB_AM and no change to the majority
            // flag.
            if (sValue_.length() > 0) {

                Calendar cal = Calendar.getInstance();

                dateGeburt_ = getDatum(sValue_, "Geburtsdatum");

                if (dateGeburt_ != null) {

                    /* DM2-A03 Fehler, wenn Geburtsdatum nicht vor Doku-Datum */
                    if ((dateDoku_ != null) && (!dateGeburt_.before(dateDoku_))) {

                        // A birth on the documentation date itself is also reported, because
                        // before() is false for equal dates.
                        m_MeldungPool.addMeldung("DM2-A03", sValue_);
                    }

                    cal.setTime(dateGeburt_);

                    /* DM2-A03a Geburtsjahr <= 1900 */
                    if (cal.get(Calendar.YEAR) <= 1900) {

                        // Years up to and including 1900 are reported; 1901 passes.
                        m_MeldungPool.addMeldung("DM2-A03a", sValue_);
                    }

                    FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
                }

                /* Volljährigkeit ermitteln (wichtig für COPD) */
                if (dateDoku_ != null) {

                    cal.setTime(dateDoku_);
                    // The cutoff is the documentation date minus 18 years. A birth after it, even
                    // by one day, means not yet 18; a birth exactly on the cutoff counts as of
                    // age.
                    cal.add(Calendar.YEAR, -18);

                    if ((dateGeburt_ != null) && dateGeburt_.after(cal.getTime())) {

                        // The flag is only ever set to false here, so any earlier value stays
                        // otherwise.
                        bVollJaehrig_ = false;
                    }
                }
            }
        }
        catch (Exception ex) {

            catchException(ex, "Birth_dttmHandler", "Prüfung");
        }
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.Clinical_document_headerHandler#init()
     */
    public void init() throws XPMException {

        // mach nix
    }
}
