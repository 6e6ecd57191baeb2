/*
 * Shared base for check event handlers. It holds process-wide static state: master tables, the
 * error and statistic report lists, per-document flags and the reference date. It also offers
 * helpers that parse or encode field strings and report problems to m_MeldungPool under codes such
 * as DM1-FRMT, DM1-ZUL, DM1-FEHL and DM1-WDSP. The profile-taking constructor fills the static
 * references, so such an instance must be built before fillErrorReport, fillStatisticReport or
 * anything else reading them runs. The codiere methods turn answer texts into single bits, and the
 * matching pruefe methods read an int as a set of those bits to find missing or contradictory
 * answers.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class XPMEventHandler extends PruefEventHandler
{
    /**
     * Static, so every handler instance shares it; only the two-argument constructor assigns it,
     * and it stays null until such a handler has been built.
     */
    protected static XPMKTStamm KTStamm;

    protected static XPMDMPTabelle DMPTabelle;

    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;

    protected static XPMWOPTabelle WOPTabelle;

    /**
     * The list fillErrorReport writes into; XPMFehlerListe.getInstance hands out its stored
     * instance, so handlers built later see the same object.
     */
    protected static XPMFehlerListe FehlerListe;

    /**
     * Target of fillStatisticReport, fetched through its getInstance accessor in the two-argument
     * constructor.
     */
    protected static XPMStatistikListe StatistikListe;

    /**
     * Fixed answer texts available to subclasses; cJA and cNEIN are the texts whose hash codes the
     * codiere methods map to 2 and 1.
     */
    protected static final String cNEIN = "Nein";

    protected static final String cJA = "Ja";

    protected static final String cKEINE = "Keine";

    protected static final String cV = "V";

    protected static final String cDN = "DN";

    protected static final String cRT = "RT";

    protected static final String cEX = "EX";

    protected static final String cAUFFAELLIG = "Auffällig";

    protected static final String cUNAUFFAELLIG = "Unauffällig";

    protected static final String cNICHT_ERHOBEN = "Nicht erhoben";

    protected static final String cNICHT_UNTERSUCHT = "Nicht untersucht";

    protected static final String cNICHT_BESTIMMT = "Nicht bestimmt";

    protected static final String cDURCHGEFUEHRT = "Durchgeführt";

    protected static final String cNICHT_DURCHGEFUEHRT = "Nicht durchgeführt";

    protected static final String cVERANLASST = "Veranlasst";

    protected static final String cZIELWER = "Zielwert erreicht";

    protected static final String cZIELWERTNICHT = "Zielwert noch nicht erreicht";

    protected static final String cANHEBEN = "Anheben";

    protected static final String cMMHG = "mmHg";

    protected static final String cANZAHL = "Anzahl";

    // Globale static Variable
    protected static final String[] aErgebnistext_ = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

    /**
     * Parses year-month text for getBisDatum, which turns it into the last day of that month.
     */
    protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);

    /**
     * Parses yyyy-MM-dd field values in getDatum and pruefeDatum; it is lenient by default, so for
     * example a day 32 rolls into the next month instead of failing.
     */
    protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

    /**
     * Output pattern of formatDatum: day and month with two digits, then a four-digit year,
     * separated by dots.
     */
    protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);

    /**
     * Reference time for the future-date check in pruefeDatum; taken when the class loads and
     * refreshed by init at each element start.
     */
    protected static Date dateNow_ = Calendar.getInstance().getTime();

    /**
     * Per-document flag reset to false by init; when true both report titles get the suffix " (A
     * Satz)".
     */
    protected static boolean bASatz_ = false;

    /**
     * Chooses between the follow-up and the first-documentation title in fillErrorReport; reset to
     * false by init.
     */
    protected static boolean bVerlaufsDoku_ = false;

    /**
     * Scratch value; fillErrorReport assembles the KT header string here before passing it to the
     * report.
     */
    protected static String sValue_ = null;

    /**
     * Supplies package and table versions to both reports; static, so the profile of the last
     * two-argument construction applies to all handlers.
     */
    protected static Profile m_Profile;

    /**
     * Konstruktor
     * 
     * @throws XPMException 
     */
    protected XPMEventHandler(String sXPath) throws XPMException
    {
        // Leaves the static tables, lists and profile as they are, so they keep what an earlier
        // two-argument construction set.
        super(sXPath);
    }
    
    /**
     * Konstruktor
     * 
     * @throws XPMException 
     */
    protected XPMEventHandler(String sXPath, Profile profile) throws XPMException
    {
        super(sXPath);
        
        // Overwrites the shared profile for every existing handler, not only this one.
        m_Profile = profile;
        
        // Master tables are fetched through their getInstance accessors and kept in static fields,
        // so every handler reads the same objects.
        KTStamm = XPMKTStamm.getInstance();
        DMPTabelle = XPMDMPTabelle.getInstance();
        PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
        WOPTabelle = XPMWOPTabelle.getInstance();
        
        // XPMFehlerListe.getInstance creates the list only on its first call, so repeated
        // constructions keep the same error list.
        FehlerListe    = XPMFehlerListe.getInstance();
        StatistikListe = XPMStatistikListe.getInstance();
    }

    /**
     * Fills the error report.
     */
    public final void fillErrorReport() throws Exception
    {
        // Any exception in this block is passed to catchException with the method name as context.
        try
        {
            //aufbereiten des globalen Parameter
            FehlerListe.newGroup("Dokumentationsbogen");

            StringBuffer strBuf;

            // Only this report distinguishes follow-up and first documentation; the statistic
            // title has a single variant.
            if (bVerlaufsDoku_) {
                strBuf = new StringBuffer("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 1");
            } else {
                strBuf = new StringBuffer("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 1");
            }

            if (bASatz_)
                strBuf.append(" (A Satz)");
            
            // String values come from m_DatenPool keys and the version values from m_Profile; each
            // is stored under its report parameter name.
            FehlerListe.addParameter("TITEL", strBuf.toString());
            FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
            FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
        
            // KT_VERSION is added only when the KT table is valid and has a header; otherwise the
            // report gets no such parameter.
            if (KTStamm.isValid())
            {
                EhdHeader header = KTStamm.getHeader();
                
                if (header != null) {
                    // Document type and interface version are run together, then the quarter with
                    // its first slash removed, the provider and the date are joined by slashes; a
                    // quarter printed as "a/b" contributes "ab".
                    sValue_ = header.getDokumentTyp() + header.getInterfaceVersion()
                        + '/' + header.getQuartal().toString().replaceFirst("/", "")
                        + '/' + header.getProvider()
                        + '/' + header.getDatum();
                    FehlerListe.addParameter("KT_VERSION", sValue_);
                }
            }
            
            
            // XPM_RETURN_CODE must hold an integer from 0 to 3, since it indexes aErgebnistext_: 0
            // gives "Ok", 1 "Warnung", 2 "Fehlerhaft", 3 "Abbruch". Non-numeric text or any other
            // number throws, control goes to catchException, and the parameters below are not
            // added.
            int nErgebnisRueckgabe = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));

            FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[nErgebnisRueckgabe]);
            // RETURN_CODE is passed as an Integer object, while the message counts that follow are
            // decimal strings taken from the per-file counters.
            FehlerListe.addParameter("RETURN_CODE", new Integer(nErgebnisRueckgabe));
            FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
            FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
            FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
            FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
        }
        catch (Exception exc) {
            catchException (exc, "XPMEventHandler", "Prüfung (fillErrorReport)");
        }
    }
    
    /**
     * Fills the statistic report.
     */
    public final void fillStatisticReport() throws XPMException
    {
        try
        {
            //aufbereiten des globalen Parameter
            StringBuffer strBuf = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 1");
            
            // The suffix is the only variant here; bVerlaufsDoku_ has no effect on this title.
            if (bASatz_)
                strBuf.append(" (A Satz)");
            
            StatistikListe.addParameter("TITEL", strBuf.toString());
            // Uses XPM_FILES instead of XPM_FILE, and the run totals from the getRun counters
            // instead of the per-file counts that fillErrorReport reports.
            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
            StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
            
            // STATUS lists file counts as ok/warning/error/cancel; for example 10 ok, 2 with
            // warnings, 1 faulty and 0 aborted give "10/2/1/0".
            strBuf = new StringBuffer(String.valueOf(m_MeldungPool.getOkFilesCounts()));
            strBuf.append('/').append(m_MeldungPool.getWarningFilesCounts());
            strBuf.append('/').append(m_MeldungPool.getErrorFilesCounts());
            strBuf.append('/').append(m_MeldungPool.getCancelFilesCounts());
            
            StatistikListe.addParameter("STATUS", strBuf.toString());
        }
        catch (Exception exc) {
            catchException (exc, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
    }

    // Hilfsmethoden (Helper)
    
    /**
     * Method formatDatum.
     * 
     * @param input
     * @return String
     * @throws Exception
     */
    public final String formatDatum(Date input) throws Exception
    {
        try {
            // A failure while formatting, such as a null input, goes to catchException; if that
            // returns, the method yields null.
            return sciphoxFormat_.format(input);
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (formatDatum)");
        }

        return null;
    }
    
    /**
     * Method getBisDatum.
     * 
     * @param data
     * @param dataName
     * @return Date
     * @throws Exception
     */
    public final Date getBisDatum(String data, String dataName) throws Exception
    {
        try {
            // Empty input counts as absent, so no message is added and null is returned; null
            // input throws and ends in catchException.
            if (data.length() > 0) {
                try {
                    Calendar cal = Calendar.getInstance();
                    // Parsing gives the first day of the month at midnight; adding one month and
                    // subtracting one day gives the last day, so month 04 yields the 30th and
                    // month 02 the 28th or 29th. A lenient parse lets month 13 roll into the
                    // following year.
                    cal.setTime(bisDatumParse_.parse(data));
                    cal.add(Calendar.MONTH, 1);
                    cal.add(Calendar.DAY_OF_MONTH, -1);
                    return cal.getTime();
                } catch (ParseException exc) {
                    // Text that cannot be parsed is reported as DM1-FRMT with the raw value and
                    // field name, and the method returns null.
                    m_MeldungPool.addMeldung("DM1-FRMT", data, dataName);
                }
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (getBisDatum)");
        }

        return null;
    }

    /**
     * Method getDatum.
     * 
     * @param data
     * @param dataName
     * @return Date
     * @throws Exception
     */
    public final Date getDatum(String data, String dataName) throws Exception
    {
        try {
            if (data.length() > 0) {
                try {
                    // DateFormat.parse(String) needs a valid prefix only, so trailing text after a
                    // complete yyyy-MM-dd is ignored instead of reported.
                    return sciphoxParse_.parse(data);
                } catch (ParseException exc) {
                    m_MeldungPool.addMeldung("DM1-FRMT", data, dataName);
                }
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (getDatum)");
        }
        
        // Null covers empty, unparseable and exception-handled input alike; only the DM1-FRMT
        // message tells bad input from empty input.
        return null;
    }
    
    /**
     * Method getFloat.
     * 
     * @param data
     * @param dataName
     * @return float
     * @throws Exception
     */
    public final float getFloat(String data, String dataName) throws Exception
    {
        try {
            if (data.length() > 0) {
                try {
                    // Only a dot works as decimal separator, so "1,5" is reported as DM1-FRMT.
                    // Invalid or empty input returns 0.0f, the same as a real zero.
                    return Float.parseFloat(data);
                } catch (NumberFormatException exc) {
                    m_MeldungPool.addMeldung("DM1-FRMT", data, dataName);
                }
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (getFloat)");
        }
        
        return 0.0f;
    }

    /**
     * Method getInt.
     * 
     * @param data
     * @param dataName
     * @return int
     * @throws Exception
     */
    public final int getInt(String data, String dataName) throws Exception
    {
        try {
            if (data.length() > 0) {
                try {
                    // Text such as "12.0", or a value beyond the int range, throws
                    // NumberFormatException and is reported as DM1-FRMT; the method then returns
                    // 0, the same as a real zero.
                    return Integer.parseInt(data);
                } catch (NumberFormatException exc) {
                    m_MeldungPool.addMeldung("DM1-FRMT", data, dataName);
                }
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (getInt)");
        }
        
        return 0;
    }

    /**
     * Method pruefeDatum.
     * 
     * @param data
     * @param dataName
     * @param bWarnung
     * @return Date
     * @throws Exception
     */
    public final Date pruefeDatum(String data, String dataName, boolean bWarnung) throws Exception
    {
        try {
            // Stays null for empty or unparseable input, which is then returned unchanged.
            Date val = null;
            
            try {
                if (data.length() > 0) {
                    val = sciphoxParse_.parse(data);
                    
                    // The future-date check stays on when the key is absent or exactly "false";
                    // any other text, such as "true", turns it off.
                    if (m_DatenPool.getString("deactivateSystemDateCheck") == null ||
                            m_DatenPool.getString("deactivateSystemDateCheck").equals("false"))
                    {
                        // The parsed date lies at midnight, so today's date is before dateNow_ and
                        // passes, while tomorrow's is flagged.
                        if (val.after(dateNow_)) {
                            // bWarnung selects DM1-ZEITw instead of DM1-ZEIT for the same
                            // condition.
                            if (bWarnung) {
                                m_MeldungPool.addMeldung("DM1-ZEITw", dataName);
                            } else {
                                m_MeldungPool.addMeldung("DM1-ZEIT", dataName);
                            }
                        }
                    }
                }
            } catch (ParseException exc) {
                // Unparseable input is reported as DM1-FRMT and the method returns the still-null
                // val.
                m_MeldungPool.addMeldung("DM1-FRMT", data, dataName);
            }
            
            return val;
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (pruefeDatum)");
        }
        
        return null;
    }
    
    /**
     * Method codiereJaNein.
     * 
     * @param data
     * @param dataName
     * @return int
     * @throws Exception
     */
    public int codiereJaNein(String data, String dataName) throws Exception
    {
        try {
            int result = 0;
            
            // Texts are matched by String.hashCode alone, with no equals check; the case values
            // are the hash codes of the accepted texts. Null input throws, and control goes to
            // catchException.
            switch(data.hashCode()) {
                case 2391: // Ja
                    result = 2;
                    break;
                case 2424124: // Nein
                    result = 1;
                    break;
                // Any other text is reported as DM1-ZUL and encodes as 0, which pruefeJaNein then
                // treats as missing.
                default:
                    m_MeldungPool.addMeldung("DM1-ZUL", data, dataName);
            }
            
            return result;
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (codiereJaNein)");
        }
        
        return 0;
    }
    
    /**
     * Method codiereJaNeinKontra.
     * 
     * @param data
     * @param dataName
     * @return int
     * @throws Exception
     */
    public int codiereJaNeinKontra(String data, String dataName) throws Exception
    {
        try {
            int result = 0;
            
            // A third accepted text is coded 4. The codes are distinct bits, so pruefeJaNeinKontra
            // can test each one in a combined value.
            switch(data.hashCode()) {
                case -295913203:
                    result = 4;
                    break;
                case 2391: // Ja
                    result = 2;
                    break;
                case 2424124: // Nein
                    result = 1;
                    break;
                default:
                    m_MeldungPool.addMeldung("DM1-ZUL", data, dataName);
            }
            
            return result;
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (codiereJaNeinKontra)");
        }
        
        return 0;
    }
    
    /**
     * Method codiereJaNeinKontraAntiko.
     * 
     * @param data
     * @param dataName
     * @return int
     * @throws Exception
     */
    public int codiereJaNeinKontraAntiko(String data, String dataName) throws Exception
    {
        try {
            int result = 0;
            
            // Two extra texts are accepted, coded 4 and 8, beside the plain Ja/Nein codes 2 and 1.
            switch(data.hashCode()) {
                case -295913203:
                    result = 4;
                    break;
                case -1576754967:
                    result = 8;
                    break;
                case 2391: // Ja
                    result = 2;
                    break;
                case 2424124: // Nein
                    result = 1;
                    break;
                default:
                    m_MeldungPool.addMeldung("DM1-ZUL", data, dataName);
            }
            
            return result;
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAntiko)");
        }
        
        return 0;
    }
    
    /**
     * Method codiereJaNeinKontraAT1.
     * 
     * @param data
     * @param dataName
     * @return int
     * @throws Exception
     */
    public int codiereJaNeinKontraAT1(String data, String dataName) throws Exception
    {
        try {
            int result = 0;
            
            // Same coding as codiereJaNeinKontraAntiko, except that a different text is accepted
            // for bit 8.
            switch(data.hashCode()) {
                case -295913203:
                    result = 4;
                    break;
                case -278211461:
                    result = 8;
                    break;
                case 2391: // Ja
                    result = 2;
                    break;
                case 2424124: // Nein
                    result = 1;
                    break;
                default:
                    m_MeldungPool.addMeldung("DM1-ZUL", data, dataName);
            }
            
            return result;
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAT1)");
        }
        
        return 0;
    }
    
    /**
     * Method codiereSchulung.
     * 
     * @param data
     * @param dataName
     * @return int
     * @throws Exception
     */
    public int codiereSchulung(String data, String dataName) throws Exception
    {
        try {
            int result = 0;
            
            // Two extra texts are accepted, coded 8 and 4; pruefeSchulung accepts any single one
            // of the four bits.
            switch (data.hashCode()) {
                case 745917837:
                    result = 8;
                    break;
                case -731414634:
                    result = 4;
                    break;
                case 2391: // Ja
                    result = 2;
                    break;
                case 2424124: // Nein
                    result = 1;
                    break;
                default:
                    m_MeldungPool.addMeldung("DM1-ZUL", data, dataName);
            }
            
            return result;
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (codiereSchulung)");
        }
        
        return 0;
    }
    
    /**
     * Method pruefeJaNein.
     * 
     * @param data
     * @param dataName
     * @throws Exception
     */
    public void pruefeJaNein(int data, String dataName) throws Exception
    {
        try {
            // 0 means no answer was encoded and is reported as DM1-FEHL; any value above 2 has
            // more than one answer set, for example 3 for both Ja and Nein, and is reported as
            // DM1-WDSP.
            if( data == 0 ) {
                m_MeldungPool.addMeldung("DM1-FEHL", dataName);
            } else if( data > 2 ) {
                m_MeldungPool.addMeldung("DM1-WDSP", dataName);
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (pruefeJaNein)");
        }
    }
    
    /**
     * Method pruefeJaNeinKontra.
     * 
     * @param data
     * @param dataName
     * @throws Exception
     */
    public void pruefeJaNeinKontra(int data, String dataName) throws Exception
    {
        try {
            if (data == 0) {
                m_MeldungPool.addMeldung("DM1-FEHL", dataName);
            } else if ((data & 2) == 2) {
                if (((data & 1) == 1) || ((data & 4) == 4)) {
                    m_MeldungPool.addMeldung("DM1-WDSP", dataName);
                }
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (pruefeJaNeinKontra)");
        }
    }
    
    /**
     * Method pruefeJaNeinKontraAntiko.
     * 
     * @param data
     * @param dataName
     * @throws Exception
     */
    public void pruefeJaNeinKontraAntiko(int data, String dataName) throws Exception
    {
        try {
            if ((data == 0)) {
                m_MeldungPool.addMeldung("DM1-FEHL", dataName);
            }
            else if (((data & 2) == 2) && (((data & 1) == 1) || ((data & 4) == 4))) {
                m_MeldungPool.addMeldung("DM1-WDSP", dataName);
            }
            else if (((data & 8) == 8) && ((data & 2) == 2) && ((data & 1) == 1)) {
                m_MeldungPool.addMeldung("DM1-WDSP", dataName);
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (pruefeJaNeinKontraAntiko)");
        }
    }
    
    /**
     * Method pruefeSchulung.
     * 
     * @param data
     * @param dataName
     * @throws Exception
     */
    public void pruefeSchulung(int data, String dataName) throws Exception
    {
        try {
            // A single bit (1, 2, 4 or 8) passes, and any combination from 3 to 15 gives DM1-WDSP.
            // Values above 15 or below 0 match no case and produce no message.
            switch (data) {
                case 0:
                    m_MeldungPool.addMeldung("DM1-FEHL", dataName);
                    break;
                case 1:
                case 2:
                case 4:
                case 8:
                    // ok
                    break;
                case 3:
                case 5:
                case 6:
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    m_MeldungPool.addMeldung("DM1-WDSP", dataName);
                    break;
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (pruefeSchulung)");
        }
    }
    
    /**
     * Method pruefeNachkommastellen.
     * 
     * @param data
     * @param dataName
     * @param precision
     * @throws Exception
     */
    public void pruefeNachkommastellen(String data, String dataName, int precision) throws Exception
    {
        try {
            if (data != null) {
                // The first dot must sit exactly precision characters before the end. With
                // precision 1, "7.5" passes but "7" and "7.50" are reported; with precision 0, "7"
                // and "7." pass but "7.5" is reported. The message carries value, field name and
                // precision, and null data is skipped.
                int idx = data.indexOf('.');
                
                if ((idx == -1 && precision != 0) || (idx != -1 && idx + precision + 1 != data.length())) {
                    m_MeldungPool.addMeldung("DM1-NKST", data, dataName, String.valueOf(precision));
                }
            }
        } catch (Exception exc) {
            catchException(exc, "XPMEventHandler", "Prüfung (pruefeNachkommastellen)");
        }
    }

    // Event Methoden
    public void elementStart() throws XPMException {
        // Resets the per-document state each time an element starts, before its data are checked.
        init();
    }

    public void elementEnde() throws XPMException {
        // kein Handlungsbedarf
    }
    
    public void init() throws XPMException {
        // Only the reference date and the two flags are reset; sValue_, the profile and the static
        // tables keep their values.
        dateNow_ = Calendar.getInstance().getTime();
        bASatz_ = false;
        bVerlaufsDoku_ = false;
    }
}
