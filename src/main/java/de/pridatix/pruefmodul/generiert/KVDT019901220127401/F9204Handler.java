/*
 * When the billing-quarter field 9204 closes, the handler works in three steps. First it parses
 * the value into m_AbrQuartal and compares it with a quarter taken from the profile version. Next
 * it checks m_s0105 against AnbieterStamm. Last it rebuilds mapRVZ_ from RVZTabelle. The later
 * steps compare against m_AbrQuartal, so it is parsed first. An exception in any step goes to
 * catchException and skips the remaining steps.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.keytab.Key;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Abrechnungsquartal (Feld 9204)
 *
 */
public class F9204Handler extends Scon0Handler
{
    protected F9204Handler(String sXPath)
    throws XPMException
    {
        super(sXPath);
    }

    /**
     * Initialisiert den Handler.
     */
    @Override
    public void init()
    throws XPMException
    {
        /* dummy */
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void elementStart()
    throws XPMException
    {
        /* dummy */
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void elementEnde()
    throws XPMException
    {
        try
        {
            m_AbrQuartal.parseQuartal(m_Element.getValue());
            m_sValue = m_Profile.getVersion();

            // The version quarter is the text between the first and second '/': "a/b/c" gives "b".
            // Without a second '/', indexOf returns -1, substring throws and the handler ends in
            // catchException.
            int iPos = m_sValue.indexOf('/');
            m_sValue = m_sValue.substring(iPos + 1, m_sValue.indexOf('/', iPos + 1));
            final Quartal version = new Quartal(m_sValue);

            if (m_AbrQuartal.after(version))
            {
                m_MeldungPool.addMeldung("KVDT-RQL4", version.toString(), m_AbrQuartal.toString());
            }

            // The branch is entered only when the value is missing from a loaded AnbieterStamm.
            // The quarter encoded in the value then decides whether KVDT-RANB is raised.
            if (m_s0105.length() > 0 &&
                m_nDatenpaket != 6 &&
                m_nDatenpaket != 5 &&
                AnbieterStamm.isValid() &&
                AnbieterStamm.getANBSatz(m_s0105) == null)
            {
                Quartal quartal = null;

                StringTokenizer stString = new StringTokenizer(m_s0105, "/");
                int nIndex = 0;
                String sToken = null;
                // The loop counts tokens and keeps the third. StringTokenizer skips empty tokens,
                // so "a//b/c" yields "c". Fewer than three tokens leave sToken null.
                while(stString.hasMoreTokens())
                {
                    if (++nIndex == 3)
                    {
                        sToken = stString.nextToken();
                        break;
                    }
                    else
                    {
                        stString.nextToken();
                    }
                }

                if (sToken != null)
                {
                    try
                    {
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyMM");
                        final Date date = sdf.parse(sToken);
                        quartal = new Quartal(date);
                    }
                    catch(Exception e)
                    {
                        /* dummy */
                    }
                }

                // A missing or unparsable quarter is treated like one before the billing quarter.
                // Both raise KVDT-RANB.
                if (quartal == null ||
                    m_AbrQuartal.after(quartal))
                {
                    m_MeldungPool.addMeldung("KVDT-RANB", m_s0105);
                }
            }

            if (RVZTabelle.isValid())
            {
                // The map is cleared first, so it holds only entries valid for the last quarter
                // parsed.
                mapRVZ_.clear();
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                for(Key stamm : (Collection<Key>) (Collection) RVZTabelle.getKeys().values())
                {
                    String sGueltigkeit = stamm.getValue("gueltigkeit");
                    Date gueltig = null;
                    Date bis = null;

                    try
                    {
                        // The start date is the first 10 characters. An end date is read from
                        // index 12 only when the text is longer than 12. For example, a
                        // 22-character value has its start at 0-9 and its end at 12-21. An empty
                        // or null value leaves both bounds open.
                        if (sGueltigkeit.length() > 0)
                        {
                            // The end date is parsed before the start. An unparsable end therefore
                            // leaves both bounds null, while an unparsable start leaves only the
                            // end set.
                            if (sGueltigkeit.length() > 12) bis = sdf.parse(sGueltigkeit.substring(12));
                            gueltig = sdf.parse(sGueltigkeit.substring(0, 10));
                        }
                    }
                    catch(Exception e)
                    {
                        /* dummy */
                    }

                    if (m_AbrQuartal.isValid() &&
                        (gueltig == null || m_AbrQuartal.compareTo(gueltig) >= 0) &&
                        (bis == null || m_AbrQuartal.compareTo(bis) <= 0))
                    {
                        final String sKey = stamm.getValue("gop");
                        // Entries without a gop value are skipped. A repeated gop keeps the entry
                        // iterated last.
                        if (sKey != null) mapRVZ_.put(sKey, stamm);
                    }
                }
            }
        }
        catch(Exception e)
        {
            catchException(e, "F9204Handler", "Prüfung");
        }
    }
}
