/*
 * Checks the birth date in the V attribute when the element closes. It reports a birth date that
 * is not before dateDoku_ or falls in a year up to 1900, records it under GEB_AM, and clears
 * bVollJaehrig_ when the patient is under 18 at dateDoku_.
 */
package de.pridatix.pruefmodul.generiert.EED10202120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Behandelt generelle Eigenschaften von Elementen mit Element-Typ
 * <b>Birth_dttm</b>.
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler
{

    protected Birth_dttmHandler(String sName) throws XPMException
    {
        super(sName);
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // Geburtsdatum
            sValue_ = m_Element.getAttributeValue("V");
            if (sValue_.length() > 0)
            {
                Calendar cal = Calendar.getInstance();
                dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
                if (dateGeburt_ != null)
                {
                    // Skipped while dateDoku_ is unset; a birth on the same day as dateDoku_ is
                    // also reported, since before() is false for equal dates.
                    if (dateDoku_ != null && !dateGeburt_.before(dateDoku_))
                    {
                        m_MeldungPool.addMeldung("DM1-A03", sValue_);
                    }
                    cal.setTime(dateGeburt_);
                    if (cal.get(Calendar.YEAR) <= 1900)
                    {
                        m_MeldungPool.addMeldung("DM1-A03a", sValue_);
                    }
                    FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
                }
                if (dateDoku_ != null && dateGeburt_ != null)
                {
                    cal.setTime(dateDoku_);
                    // The same Calendar is reused: setTime resets it to dateDoku_, then 18 years
                    // are subtracted. A birth exactly on that day is not after it, so the flag is
                    // left as it was.
                    cal.add(Calendar.YEAR, -18);
                    if (dateGeburt_.after(cal.getTime()))
                    {
                        bVollJaehrig_ = false;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Birth_dttmHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
