/*
 * Checks the patient header element when it ends and puts the patient id and a "family, given"
 * name into the error list. It also validates the birth date and derives the age from it and the
 * signature date held in m_sServiceTmr, which Service_tmrHandler assigns when it ends. It then
 * adds the birth date in day.month.year form, so DMP-047 can only be raised once m_sServiceTmr
 * holds a full date.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler
{
    protected static final String cGEBURTSDATUM = "Geburtsdatum";

    protected PatientHandler(final String sXPath) throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException
    {
        init();
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            Element elem = m_Element.getChild("person");
            m_sValue = null;
            if (elem != null)
            {
                m_sValue = elem.getChildAttributeValue("id", "EX");
                FehlerListe.addParameter("DMP_NR", m_sValue);

                m_sValue = elem.findChildAttributeValue("person_name/nm/FAM", "V");
                String sGiv = elem.findChildAttributeValue("person_name/nm/GIV", "V");
                // The separator is added only when both parts are non-empty, so a lone family or
                // given name appears without a comma.
                if (m_sValue.length() > 0 && sGiv.length() > 0)
                    m_sValue += ", ";
                m_sValue += sGiv;

                if (m_sValue.length() > 0)
                    FehlerListe.addParameter("NAME", m_sValue);
            }

            m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");

            // A year of "0000" in a value of ten or more characters reports DMP-056, and the
            // checks below still run.
            if (m_sValue.length() >= 10 && m_sValue.substring(0, 4).equals("0000"))
                m_MeldungPool.addMeldung("DMP-056");

            try {
            // Fields are cut at fixed yyyy-MM-dd offsets: 0-4 is the year, 5-7 the month and 8-10
            // the day. A non-digit in any slice throws and skips only the age check.
            if (m_sServiceTmr.length() >= 10 && m_sValue.length() >= 10)
            {
                m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8, 10)),
                    Integer.parseInt(m_sValue.substring(5, 7)),
                    Integer.parseInt(m_sValue.substring(0, 4)),
                    Integer.parseInt(m_sServiceTmr.substring(8, 10)),
                    Integer.parseInt(m_sServiceTmr.substring(5, 7)),
                    Integer.parseInt(m_sServiceTmr.substring(0, 4)));
                // A negative age reports DMP-047, and so does the -1 that berechneAlter returns
                // when the birth and signature dates coincide.
                if (m_nPatientenAlter < 0)
                    m_MeldungPool.addMeldung("DMP-047");
            }
            } catch (NumberFormatException nfe) {
                // Datum nicht numerisch - Altersprüfung entfällt, Syntaxfehler wird unten gemeldet
            }

            if (m_sValue.length() > 0)
            {
                // Lenient parsing lets out-of-range fields roll over instead of failing, and
                // strict mode is set again afterwards for later users of the formatter.
                m_SciphoxFormat.setLenient(true);
                try
                {
                    Date tDate = m_SciphoxFormat.parse(m_sValue);
                    Date tNow = Calendar.getInstance().getTime();
                    if (tDate.after(tNow))
                        m_MeldungPool.addMeldung("DMP-001", cGEBURTSDATUM);
                    else
                    {
                        m_sValue = m_sValue.substring(8, 10) + '.' +
                            m_sValue.substring(5, 7) + '.' + m_sValue.substring(0, 4);

                        FehlerListe.addParameter("GEB_AM", m_sValue);
                    }
                } catch (final ParseException exc) {
                    m_MeldungPool.addMeldung("DMP-036", cGEBURTSDATUM, m_sValue);
                }
                m_SciphoxFormat.setLenient(false);
            }

        } catch (final Exception exc) {
            catchException(exc, "PatientHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
    }
}
