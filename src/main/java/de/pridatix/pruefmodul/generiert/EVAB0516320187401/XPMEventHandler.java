/*
 * Provides the shared base for the handlers: static master tables, result lists and flags that
 * subclasses read. It also supplies helpers that parse numbers and dates, test bit-coded fields
 * and report findings to m_MeldungPool. The constructor taking a Profile fills the static
 * references, so it has to run before elementEnde or fillStatisticReport touch the lists or the
 * profile. elementStart resets the flags through init and reads the date-test switch from
 * m_DatenPool. elementEnde writes the header and per-file message counts of the error report, and
 * fillStatisticReport writes the run totals to the statistics list.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class XPMEventHandler extends PruefEventHandler
{
    /**
     * These are static, so one assignment in the profile constructor serves every handler
     * instance; they stay null until that constructor has run.
     */
    protected static XPMKTStamm KTStamm;
    protected static XPMDMPTabelle DMPTabelle;
    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
    protected static XPMWOPTabelle WOPTabelle;
    protected static XPMFehlerListe FehlerListe;
    protected static XPMStatistikListe StatistikListe;
    protected static final String m_sDMPModul = "ASTHMA";
    /**
     * Both flags are reset by init on each elementStart, and m_bASatz selects which title
     * elementEnde writes to the error list.
     */
    protected static boolean m_bFolgeDoku = true;
    protected static boolean m_bASatz = false;
    /**
     * elementEnde indexes this array directly with the XPM_RETURN_CODE value, so codes 0 to 3 map
     * to these four texts in order.
     */
    protected static final String[] m_Ergebnistext = {"Ok", "Warnung",
        "Fehlerhaft", "Abbruch"};
    /**
     * Set by elementStart when the data pool entry deactivateDateTest is "true";
     * Service_tmrHandler then suppresses its future-date message.
     */
    protected static boolean isDateTestDeactivated = false;
    protected static Profile m_Profile;

    /**
     * Leaves the static tables and the profile untouched and relies on an earlier profile
     * constructor call to have set them.
     */
    protected XPMEventHandler(final String sXPath) throws XPMException
    {
        super(sXPath);
    }

    /**
     * Replaces every static table, list and the profile, so each instance built this way
     * overwrites the references of the previous one.
     */
    protected XPMEventHandler(final String sXPath, final Profile profile)
        throws XPMException
    {
        super(sXPath);
        m_Profile = profile;
        KTStamm = XPMKTStamm.getInstance();
        DMPTabelle = XPMDMPTabelle.getInstance();
        PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
        WOPTabelle = XPMWOPTabelle.getInstance();
        FehlerListe = XPMFehlerListe.getInstance();

        StatistikListe = XPMStatistikListe.getInstance();
    }

    /**
     * Parses a yyyy-MM-dd string; on failure it reports DMP-036 with sTyp as the field label and
     * returns null, so callers have to check for null.
     */
    public java.util.Date getDatum(
        final String sDatum,
        final String sTyp
    ) throws Exception
    {
        java.util.Date tDate = null;

        try
        {
            // A new formatter per call means the lenient switch below affects only this parse.
            SimpleDateFormat SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.GERMAN);
            Date tNow = new Date();

            // Lenient mode rolls out-of-range fields over, so a month of 13 becomes January of the
            // following year instead of a parse error.
            SciphoxFormat.setLenient(true);
            try
            {
                tDate = SciphoxFormat.parse(sDatum);
            } catch (final ParseException exc) {
                m_MeldungPool.addMeldung("DMP-036", sTyp);
            }
            SciphoxFormat.setLenient(false);
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (getDatum)");
        }

        return tDate;
    }

    /**
     * Uses the run-wide counters, unlike elementEnde, which writes per-file counts. STATUS joins
     * the numbers of ok, warning, error and cancelled files, for example "5/1/2/0".
     */
    public final void fillStatisticReport() throws XPMException
    {
        try
        {
            StringBuffer sTitel = new StringBuffer(
                    "Fehlerstatistik Verlaufsdokumentation Asthma bronchiale");
            StatistikListe.addParameter("TITEL", sTitel.toString());

            StatistikListe.addParameter("DATEIEN",
                    m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM",
                    m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT",
                    m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION",
                    m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
            StatistikListe.addParameter("INFOS",
                    String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN",
                    String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER",
                    String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH",
                    String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

            String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) +
                '/' + m_MeldungPool.getWarningFilesCounts() + '/' +
                m_MeldungPool.getErrorFilesCounts() + '/' +
                m_MeldungPool.getCancelFilesCounts();
            StatistikListe.addParameter("STATUS", sStatus);

        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
    }

    /**
     * Returns false when the buffer contains a module marker whose bit is missing from
     * DokumentTypLC: _KHK_ needs 1, _ASTHMA_ needs 8 and _COPD_ needs 16. Markers are checked
     * independently, and a buffer with none of them yields true. For example, "x_ASTHMA_y" passes
     * with 9 but fails with 17.
     */
    public boolean pruefeDokumentTyp(
        final String buffer,
        final int DokumentTypLC
    )
        throws Exception
    {
        boolean val;

        try
        {
            val = true;

            if (buffer.indexOf("_KHK_") != -1)
            {
                if (!testBit(DokumentTypLC, 1))
                    val = false;
            }
            if (buffer.indexOf("_ASTHMA_") != -1)
            {
                if (!testBit(DokumentTypLC, 8))
                    val = false;
            }
            if (buffer.indexOf("_COPD_") != -1)
            {
                if (!testBit(DokumentTypLC, 16))
                    val = false;
            }
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
            val = false;
        }
        return val;
    }

    /**
     * Compares the file name in each schema location attribute with the configured check schema's
     * file name by suffix and reports DMP-020 for each mismatch. Empty attributes and a missing
     * config entry are skipped and yield true. For example, a location "dir/abc.xsd" matches a
     * configured "abc.xsd".
     */
    public boolean pruefeXMLSchemaname() throws Exception
    {
        boolean val;

        try
        {
            val = true;

            ConfigFile config = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
            if (config != null)
            {
                File pruefSchema = new File(config.getPruefSchema());

                m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
                if (m_sValue.length() > 0)
                {
                    File schemaFile = new File(m_sValue);
                    if (!schemaFile.getName().endsWith(pruefSchema.getName()))
                    {
                        m_MeldungPool.addMeldung("DMP-020", schemaFile.getName(),
                            pruefSchema.getName());
                        val = false;
                    }
                }

                m_sValue = m_Element.getAttributeValue("schemaLocation");
                if (m_sValue.length() > 0)
                {
                    File schemaFile = new File(m_sValue);
                    if (!schemaFile.getName().endsWith(pruefSchema.getName()))
                    {
                        m_MeldungPool.addMeldung("DMP-020", schemaFile.getName(),
                            pruefSchema.getName());
                        val = false;
                    }
                }
            }
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler",
                "Prüfung (pruefeXMLSchemaname)");
            val = false;

        }
        return val;
    }

    /**
     * Returns the parsed value, or -1 with DMP-011 naming the field and the raw text when parsing
     * fails, for example for "12a" or null. The outer result of 0 occurs only if reporting itself
     * throws.
     */
    public int getInt(
        final String sValue,
        final String sFeld
    )
        throws Exception
    {
        int val;
        try
        {
            try
            {
                val = Integer.parseInt(sValue);
            } catch (final Exception exc) {
                val = -1;
                m_MeldungPool.addMeldung("DMP-011", sFeld, sValue);
            }

        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (getInt)");
            val = 0;
        }
        return val;
    }

    /**
     * Follows the same pattern as getInt but reports DMP-010. Double.parseDouble accepts a dot but
     * not a comma as decimal separator, so "1,5" yields -1.
     */
    public double getDouble(
        final String sValue,
        final String sFeld
    )
        throws Exception
    {
        double val;
        try
        {
            try
            {
                val = Double.parseDouble(sValue);
            } catch (final Exception exc) {
                val = -1.0;
                m_MeldungPool.addMeldung("DMP-010", sFeld, sValue);
            }

        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (getDouble)");
            val = 0.0d;
        }

        return val;
    }

    /**
     * Returns the last segment of the current element's path: "Beobachtung/Parameter" gives
     * "Parameter". A path without a slash yields an empty string, and an exception yields null.
     */
    public String getParameterTyp() throws Exception
    {
        String sRet;

        try
        {
            String sXPath = m_Element.getXPath();
            int c = sXPath.lastIndexOf('/');
            if (c == -1)
                sRet = "";
            else
                sRet = sXPath.substring(c + 1);
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler",
                "Prüfung (getParameterTyp)");
            sRet = null;
        }

        return sRet;
    }

    /**
     * Counts set bits among the lowest 16 only: 11 (binary 1011) gives 3, while 65536 gives 0
     * because its only bit lies above that range.
     */
    public int countBits(final int bits) throws Exception
    {
        int count = 0;

        try
        {
            int b = bits;
            for (int i = 0; i < 16; i++) {
                if ((b & 0x00000001) != 0)
                    ++count;
                b >>= 1;
            }

        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (countBits)");
            count = 0;
        }
        return count;
    }

    /**
     * True when every bit of the mask is set in val, not just one of them. testBit(12, 4) is true,
     * testBit(12, 6) is false, and a zero mask is always true.
     */
    public boolean testBit(
        final int val,
        final int bit
    )
        throws Exception
    {
        return (val & bit) == bit;
    }

    /**
     * Null, empty and unparsable input all give false without a message; only a parsed date after
     * the current time gives true.
     */
    public boolean DatumLiegtInZukunft(final String sDatum) throws Exception
    {
        boolean bRet = false;

        try
        {
            if (sDatum == null || sDatum.equals(""))
                return false;

            SimpleDateFormat SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.GERMAN);

            SciphoxFormat.setLenient(true);
            try
            {
                java.util.Date tDate = SciphoxFormat.parse(sDatum);
                Date tNow = Calendar.getInstance().getTime();

                if (tDate.after(tNow))
                    bRet = true;
            } catch (final ParseException exc) {}
            SciphoxFormat.setLenient(false);
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
        }

        return bRet;
    }

    /**
     * True only when both strings parse and the first date is strictly earlier; equal dates and
     * empty or unparsable input give false without a message.
     */
    public boolean datumBevor(
        final String sDatum1,
        final String sDatum2
    ) throws Exception
    {
        boolean bRet = false;

        try
        {
            if (sDatum1 == null || sDatum1.equals("") || sDatum2 == null ||
                sDatum2.equals(""))
                return false;

            SimpleDateFormat SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.GERMAN);
            SciphoxFormat.setLenient(true);
            try
            {
                java.util.Date tDate1 = SciphoxFormat.parse(sDatum1);
                java.util.Date tDate2 = SciphoxFormat.parse(sDatum2);

                if (tDate1.before(tDate2))
                    bRet = true;
            } catch (final ParseException exc) {}
            SciphoxFormat.setLenient(false);
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (datumBevor)");
        }

        return bRet;
    }

    /**
     * Counts full years from the birth date to the reference date and subtracts one when the
     * reference month comes first, or the reference day within the same month. Birth day 15, month
     * 6, year 1980 with reference day 14, month 6, year 2020 gives 40 - 1 = 39, and reference day
     * 15 gives 40. A reference before the birth date comes out negative.
     */
    public int berechneAlter(
        final int nGebTag,
        final int nGebMon,
        final int nGebJahr,
        final int nTag,
        final int nMon,
        final int nJahr) throws Exception
    {
        int nAlter = -1;
        try
        {
            // identical dates are reported as an invalid age
            if (nGebTag == nTag && nGebMon == nMon && nGebJahr == nJahr)
                return -1;

            nAlter = nJahr - nGebJahr;
            if (nMon < nGebMon)
                --nAlter;
            else
            {
                if (nMon == nGebMon)
                {
                    if (nTag < nGebTag)
                        --nAlter;
                }
            }

        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (berechneAlter)");
            nAlter = 0;
        }
        return nAlter;
    }

    /**
     * A missing module name reports DMP-026 and an unknown one reports DMP-027, and either stops
     * the method. Otherwise every later check runs independently and may add its own message.
     */
    public void allgemeineAnamnese(
        final String sDMPModul,
        final int nAlterAtServiceEvent,
        final boolean bKoerpergroesse,
        final boolean bKoerpergewicht,
        final double dBMI,
        final int nTaille,
        final String sTaille,
        final boolean bBlutdruckSystol,
        final boolean bBlutdruckDiastol,
        final int nBlutdruckSystol,
        final int nBlutdruckDiastol,
        final String sBlutdruckSystol,
        final String sBlutdruckDiastol,
        final int nRaucherLC,
        final int nBegleiterLC) throws Exception
    {
        try
        {
            if (sDMPModul == null || sDMPModul.equals(""))
            {
                m_MeldungPool.addMeldung("DMP-026");
                return;
            }

            if (!(sDMPModul.equals("ASTHMA") || sDMPModul.equals("COPD") ||
                sDMPModul.equals("KHK") || sDMPModul.equals("DIABETES1") ||
                sDMPModul.equals("DIABETES2")))
            {
                m_MeldungPool.addMeldung("DMP-027", sDMPModul);
                return;
            }

            if (!bKoerpergroesse)
                m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");

            if (!bKoerpergewicht)
                m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

            // The format check on sTaille runs only when dBMI lies within 0 to 2.5 inclusive;
            // outside that range DMP-021 is reported instead.
            if (dBMI < 0.0 || dBMI > 2.5)
                m_MeldungPool.addMeldung("DMP-021");
            else
            {
                // The whole string must be one character, a literal dot and two more characters,
                // so "1.75" passes while "1.7" or "12.75" report DMP-022.
                if (!Pattern.matches(".\\...", sTaille))
                    m_MeldungPool.addMeldung("DMP-022");
            }

            if (nTaille < 0 || nTaille > 300)
                m_MeldungPool.addMeldung("DMP-023");

            // Reports DMP-045 when only one of the two blood pressure values is present.
            if (bBlutdruckSystol != bBlutdruckDiastol)
                m_MeldungPool.addMeldung("DMP-045");

            boolean bPruefe = true;
            // For module ASTHMA with nAlterAtServiceEvent below 18, the missing-value messages are
            // skipped, while the range checks below still apply to any value given.
            if (sDMPModul.equals("ASTHMA") && nAlterAtServiceEvent < 18)
                bPruefe = false;
            if (bPruefe)
            {
                if (!bBlutdruckSystol)
                    m_MeldungPool.addMeldung("DMP-002",
                    "'Blutdruck systolisch'");
                if (!bBlutdruckDiastol)
                    m_MeldungPool.addMeldung("DMP-002",
                    "'Blutdruck diastolisch'");
            }

            if (bBlutdruckSystol)
            {
                if (nBlutdruckSystol < 50 || nBlutdruckSystol > 300)
                    m_MeldungPool.addMeldung("DMP-014");
                // A comma or dot in the raw text reports DMP-015 even when the integer value lies
                // within range.
                if (sBlutdruckSystol.indexOf(',') != -1 ||
                    sBlutdruckSystol.indexOf('.') != -1)
                    m_MeldungPool.addMeldung("DMP-015", sBlutdruckSystol);
            }

            if (bBlutdruckDiastol)
            {
                if (nBlutdruckDiastol < 30 || nBlutdruckDiastol > 180)
                    m_MeldungPool.addMeldung("DMP-017");
                if (sBlutdruckDiastol.indexOf(',') != -1 ||
                    sBlutdruckDiastol.indexOf('.') != -1)
                    m_MeldungPool.addMeldung("DMP-015", sBlutdruckDiastol);
            }

            // The systolic value must exceed the diastolic one when both exist, so 80 over 80
            // reports DMP-016.
            if (bBlutdruckSystol && bBlutdruckDiastol &&
                nBlutdruckSystol <= nBlutdruckDiastol)
                m_MeldungPool.addMeldung("DMP-016");

            // nRaucherLC needs exactly one set bit: 0 reports it as missing, and a value such as 3
            // reports DMP-012.
            if (nRaucherLC == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
            if (countBits(nRaucherLC) > 1)
                m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

            if (nBegleiterLC == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

            // Each module rejects one specific nBegleiterLC bit with DMP-044: 128 for ASTHMA, 256
            // for COPD and 8 for KHK.
            if (sDMPModul.equals("ASTHMA") && testBit(nBegleiterLC, 128))
                m_MeldungPool.addMeldung("DMP-044");
            if (sDMPModul.equals("COPD") && testBit(nBegleiterLC, 256))
                m_MeldungPool.addMeldung("DMP-044");
            if (sDMPModul.equals("KHK") && testBit(nBegleiterLC, 8))
                m_MeldungPool.addMeldung("DMP-044");

            // Bit 512 must stand alone; combined with any other bit among the low 16 it reports
            // DMP-018.
            if (testBit(nBegleiterLC, 512) && countBits(nBegleiterLC) > 1)
                m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");

            // Catches values whose set bits all lie above bit 15, such as 65536, which countBits
            // sees as empty.
            if (nBegleiterLC != 0 && countBits(nBegleiterLC) == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler",
                "Prüfung (allgemeineAnamnese)");
        }
    }

    public void elementStart() throws XPMException
    {
        // Resetting first keeps a deactivated date test from carrying over unless the data pool
        // asks for it again.
        init();

        try
        {
            String sDeactivate = (String)
                m_DatenPool.getString("deactivateDateTest");
            if (sDeactivate != null && sDeactivate.equals("true"))
                isDateTestDeactivated = true;

            System.out.println("Start ...");
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            if (m_bASatz)
                FehlerListe.addParameter("TITEL",
                "Prüfprotokoll Verlaufsdokumentation Asthma bronchiale (Anlage a)");
            else
                FehlerListe.addParameter("TITEL",
                "Prüfprotokoll Verlaufsdokumentation Asthma bronchiale");

            FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
            FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            FehlerListe.addParameter("DATEI_DATUM",
                m_DatenPool.getString("XPM_FILE_DATE"));

            FehlerListe.addParameter("XPM_VERSION",
                m_DatenPool.getString("XPM_VERSION"));
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

            // KT_VERSION joins the document type and interface version, then the quarter with its
            // first slash removed, the provider and the date, separated by slashes.
            if (KTStamm.isValid())
            {
                EhdHeader header = KTStamm.getHeader();
                if (header != null)
                {
                    StringBuilder sbVersion = new StringBuilder();
                    sbVersion.append(header.getDokumentTyp());
                    sbVersion.append(header.getInterfaceVersion());
                    sbVersion.append('/');
                    sbVersion.append(header.getQuartal().toString().
                        replaceFirst("/", ""));
                    sbVersion.append('/');
                    sbVersion.append(header.getProvider());
                    sbVersion.append('/');
                    sbVersion.append(header.getDatum());

                    FehlerListe.addParameter("KT_VERSION", sbVersion.toString());
                }
            }

            // The return code indexes m_Ergebnistext directly; a value outside 0 to 3 or
            // non-numeric text throws into catchException, and the remaining parameters are then
            // not written.
            int nReturnCode = Integer.parseInt((String)
                m_DatenPool.getString("XPM_RETURN_CODE"));
            FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
            FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));

            // These are per-file counters, in contrast to the run totals used by
            // fillStatisticReport.
            FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
            FehlerListe.addParameter("WARNUNGEN",
                String.valueOf(m_MeldungPool.getWarningCounts()));
            FehlerListe.addParameter("FEHLER",
                String.valueOf(m_MeldungPool.getErrorCounts()));
            FehlerListe.addParameter("ABBRUCH",
                String.valueOf(m_MeldungPool.getCancelErrorCounts()));
        } catch (final Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung");
        }
    }

    /**
     * Restores the static flags to their defaults whenever elementStart runs.
     */
    public void init() throws XPMException
    {
        m_bFolgeDoku = true;
        m_bASatz = false;
        isDateTestDeactivated = false;
    }
}
