package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Spezieller Handler fuer Birth_dttm.
 */
public class Birth_dttmHandler
        extends Clinical_document_headerHandler
{
    //------------------------------------------------------------------------

    /**
     * Konstruktor.
     * 
     * @param name
     * @throws XPMException
     */

    protected Birth_dttmHandler(String name) throws XPMException
    {
        super(name);
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#elementStart()
     */

    @Override
    public void elementStart() throws XPMException
    {
        // das Datum steht im Attribut und wird erst in elementEnde() geprueft
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#elementEnde()
     */

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // The date is read only at element end, from attribute V. An empty value skips every
            // check and leaves dateGeburt_ as it was.
            sValue_ = m_Element.getAttributeValue("V");

            if (!sValue_.isEmpty())
            {
                Calendar cal = Calendar.getInstance();

                dateGeburt_ = getDatum(sValue_, "Geburtsdatum");

                // When getDatum gives null, no date check below runs.
                if (dateGeburt_ != null)
                {
                    // A birth date equal to or after the documentation date gives DM2-A03. Both
                    // checks against dateDoku_ run only if it was set before this element ended.
                    if (dateDoku_ != null && !dateGeburt_.before(dateDoku_))
                    {
                        m_MeldungPool.addMeldung("DM2-A03", sValue_);
                    }

                    cal.setTime(dateGeburt_);

                    // Years up to and including 1900 give DM2-A03a.
                    if (cal.get(Calendar.YEAR) <= 1900)
                    {
                        m_MeldungPool.addMeldung("DM2-A03a", sValue_);
                    }

                    FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
                }

                // nicht volljaehrig, wenn der Geburtstag weniger als
                // 18 Jahre vor dem Dokumentationsdatum liegt
                if (dateDoku_ != null && dateGeburt_ != null)
                {
                    // Eighteen years are subtracted from the documentation date. A patient whose
                    // eighteenth birthday falls exactly on the documentation date counts as
                    // of age, because the comparison uses > 0. This code only ever sets
                    // bVollJaehrig_ to false.
                    cal.setTime(dateDoku_);
                    cal.add(Calendar.YEAR, -18);

                    if (dateGeburt_.compareTo(cal.getTime()) > 0)
                    {
                        bVollJaehrig_ = false;
                    }
                }
            }
        }
        catch (Exception e)
        {
            catchException(e, "Birth_dttmHandler", "Prüfung");
        }
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#init()
     */

    @Override
    public void init() throws XPMException
    {
    }

    //------------------------------------------------------------------------
}
