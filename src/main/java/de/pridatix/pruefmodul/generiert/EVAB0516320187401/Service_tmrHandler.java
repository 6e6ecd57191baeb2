/*
 * Reads the signature date from the V attribute when the element ends and keeps both the text in
 * m_sServiceTmr and the parsed date. It reports DMP-001 for a date after now unless
 * isDateTestDeactivated is set.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Service_tmrHandler extends Clinical_document_headerHandler
{
    protected Service_tmrHandler(final String sXPath) throws XPMException
    {
        super(sXPath);
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            m_SciphoxFormat.setLenient(true);
            try
            {
                m_sServiceTmr = m_Element.getAttributeValue("V");

                // An empty attribute skips parsing and reports nothing.
                if (m_sServiceTmr.length() > 0)
                {
                    m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
                    Date tNow = Calendar.getInstance().getTime();
                    if (m_dateUnterschrift.after(tNow) && !isDateTestDeactivated)
                        m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
                }
            } catch (final ParseException exc) {
                // Clearing the text on a parse failure makes PatientHandler's ten-character guard
                // skip the age calculation.
                m_sServiceTmr = "";
                m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
            }
            m_SciphoxFormat.setLenient(false);

        } catch (final Exception exc) {
            catchException(exc, "Service_tmrHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
    }
}
