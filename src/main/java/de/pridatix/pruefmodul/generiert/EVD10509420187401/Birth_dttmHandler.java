/*
 * Reads the birth date from attribute V when the element ends and checks it against the inherited
 * documentation date dateDoku_. A birth date on or after dateDoku_ gives DM1-A03, a birth year of
 * 1900 or earlier gives DM1-A03a, and the formatted date is stored as parameter GEB_AM. It also
 * clears bVollJaehrig_ when the patient is under 18 at dateDoku_. If dateDoku_ is still null when
 * this element ends, those comparisons are skipped.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler
{      
    protected Birth_dttmHandler(String pElementName) throws XPMException
    {
        super(pElementName);
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("V");
            if(!sValue_.isEmpty())
                {
                Calendar pCal = Calendar.getInstance();
                // A null result from getDatum skips the date checks and the GEB_AM parameter.
                dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
                if(dateGeburt_ != null)
                {
                    // before() is false for equal dates, so a birth on the documentation day is
                    // flagged too.
                    if((dateDoku_ != null) && !dateGeburt_.before(dateDoku_))
                        m_MeldungPool.addMeldung("DM1-A03", sValue_);
                    pCal.setTime(dateGeburt_);
                    // The year 1900 itself is flagged, so a birth late in 1900 still gives
                    // DM1-A03a.
                    if(pCal.get(Calendar.YEAR) <= 1900)
                        m_MeldungPool.addMeldung("DM1-A03a", sValue_);
                    FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
                }
                // patient younger than 18 years at the documentation date
                if((dateDoku_ != null) && (dateGeburt_ != null))
                {
                    // Reuses pCal, which overwrites the birth date set above; the cutoff becomes
                    // dateDoku_ minus 18 years, and a birth one day after that cutoff clears the
                    // flag.
                    pCal.setTime(dateDoku_);
                    // A birth exactly 18 years before the documentation date counts as of full age,
                    // because equality fails the > check. bVollJaehrig_ is only cleared here,
                    // never set to true.
                    pCal.add(Calendar.YEAR,-18);
                    if(dateGeburt_.compareTo(pCal.getTime())  > 0)
                        bVollJaehrig_ = false;
                }
            } 
            }
        catch (Exception e)
        {
            catchException(e, "Birth_dttmHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
    }
}
