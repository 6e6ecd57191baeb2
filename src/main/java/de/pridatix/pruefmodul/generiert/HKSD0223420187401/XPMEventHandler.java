/*
 * Base handler of this check package that keeps state shared by all handlers in static fields:
 * master tables, output lists, date and number formats, the reference time and the dermatologist
 * flag. The constructor taking a Profile fills these statics, so it must run before a report is
 * filled; the one-argument constructor leaves them as they are. The parsing helpers turn field
 * text into dates, numbers and yes/no codes, record format and range problems in m_MeldungPool
 * instead of throwing, and return null or 0 in that case. fillErrorReport and fillStatisticReport
 * copy run data and message counts into the two output lists.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * XPMEventHandler steuert den Ablauf der Prüfroutinen.
 */
public class XPMEventHandler extends PruefEventHandler
{
	// Daten aus Vorgabedateien
	protected static XPMKTStamm KTStamm;
	/**
	 * These static table references stay null until the constructor taking a Profile assigns the
	 * singleton instances.
	 */
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;

	// Ausgabelisten
	protected static XPMFehlerListe FehlerListe;
	/**
	 * The output lists are likewise assigned only by the Profile constructor.
	 */
	protected static XPMStatistikListe StatistikListe;

	/**
	 * Statische Konstanten
	 */
	protected static final String V = "V";
	protected static final String U = "U";
	protected static final String DN = "DN";
	protected static final String RT = "RT";
	protected static final String EX = "EX";
	protected static final String JA = "Ja";

	/**
	 * Indexed by XPM_RETURN_CODE in fillErrorReport: 0 gives Ok and 3 gives Abbruch. Any code
	 * outside 0 to 3 throws, which goes to catchException.
	 */
	protected static final String[] aErgebnistext_ =
	{ "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	// Monat, für das Bis-Datum
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
	// sciphox
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	/**
	 * Input dates are read as yyyy-MM-dd by sciphoxParse_ and written back as dd.MM.yyyy by
	 * sciphoxFormat_.
	 */
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	// Format xx,0
	protected static final DecimalFormat floatFormat_ = new DecimalFormat("##0.#", new DecimalFormatSymbols(Locale.GERMAN));

	/**
	 * Reference time for the future-date check. It is taken at class load and refreshed by init at
	 * each element start.
	 */
	protected static Date dateNow_ = Calendar.getInstance().getTime();
	/**
	 * Selects the Dermatologe or Nicht-Dermatologe title in fillErrorReport. init sets it back to
	 * false.
	 */
	protected static boolean bDermatologe_ = false;

	/**
	 * Shared static scratch value, used here to assemble KT_VERSION.
	 */
	protected static String sValue_ = null;

	/**
	 * Assigned only by the constructor taking a Profile; the report methods read versions from it.
	 */
	protected static Profile m_Profile;

	/**
	 * Konstruktor
	 */
	protected XPMEventHandler(String sXPath) throws XPMException
	{
		// Leaves all statics untouched, so they keep what an earlier Profile construction set.
		super(sXPath);
	}

	/**
	 * Konstruktor
	 */
	protected XPMEventHandler(String sXPath, Profile Profile) throws XPMException
	{
		super(sXPath);

		m_Profile = Profile;

		//statische Vorgabedateien
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();

		//statische Ausgabelisten
		FehlerListe			 = XPMFehlerListe.getInstance();
		StatistikListe		 = XPMStatistikListe.getInstance();
	}

	/**
	 * Protokoll- und Fehlerliste bearbeiten.
	 */
	public final void fillErrorReport() throws Exception
	{
		try
		{
			// The group is opened before any parameter is added, so all of them belong to it.
			FehlerListe.newGroup("Dokumentationsbogen");

			if (bDermatologe_)
			{
				FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Dermatologe");
			}
			else
			{
				FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Nicht-Dermatologe");
			}

			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			// Ausfüllen des Feldes KT_VERSION
			if (KTStamm.isValid())
			{
				EhdHeader eKTHeader = KTStamm.getHeader();

				if (eKTHeader != null)
				{
					// Joins the document type and interface version, then the quarter with its
					// first slash removed, the provider and the date, separated by slashes.
					sValue_ = eKTHeader.getDokumentTyp() + eKTHeader.getInterfaceVersion() + '/' + eKTHeader.getQuartal().toString().replaceFirst("/", "") + '/' + eKTHeader.getProvider() + '/' +
																												eKTHeader.getDatum();

					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}

			// A non-numeric return code throws here; the outer catch then leaves the result and
			// count parameters unset.
			int index = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));

			// Ergebnis
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[index]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(index));

			// Meldungen
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));

		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}

    public final void fillStatisticReport() throws XPMException
    {
        try
        {
            StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentation eHKS");
            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
            // Uses the getRun counters, where fillErrorReport uses the per-document counters.
            StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

            // String.valueOf comes first so that each following + concatenates text instead of
            // adding ints. For example, counts 5, 1, 2 and 0 give "5/1/2/0".
            String status = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
                            m_MeldungPool.getWarningFilesCounts() + '/' +
                            m_MeldungPool.getErrorFilesCounts() + '/' +
                            m_MeldungPool.getCancelFilesCounts();
            StatistikListe.addParameter("STATUS", status);
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
	}// END - fillStatisticReport()

	/**
	 * Datum im Format dd.MM.yyyy zurückgeben
	 */
	public final String formatDatum(Date datum) throws Exception
	{
		String rc = null;

		try
		{
			// If formatting throws, the exception goes to catchException and null is returned.
			rc = sciphoxFormat_.format(datum);
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (formatDatum)");
		}

		return rc;

	} // END formatDatum(Date datum)

	/**
	 * Bis-Datum prüfen und in Date (letzter Tag des Monats) umwandeln.
	 */
	public final Date getBisDatum(String sBis, String sFeld) throws Exception
	{
		Date rc = null;

		try
		{
			try
			{
				// An empty text returns null with no message; a text that cannot be parsed adds
				// HKS-FRMT with the text and field name.
				if (sBis.length() > 0)
				{
					Calendar cal = Calendar.getInstance();
					cal.setTime(bisDatumParse_.parse(sBis));

					// Parsing yyyy-MM gives the first day of the month. Adding one month and
					// subtracting one day gives its last day, for example the 28th or 29th for
					// February.
					cal.add(Calendar.MONTH, 1);
					cal.add(Calendar.DATE, -1);
					rc = cal.getTime();
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sBis, sFeld);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (getBisDatum)");
		}

		return rc;

	} // END getBisDatum()

	/**
	 * Datum prüfen und in Date umwandeln.
	 */
	public final Date getDatum(String sDatum, String sFeld) throws Exception
	{
		Date rc = null;

		try
		{
			try
			{
				// Empty text returns null silently, and unreadable text adds HKS-FRMT, so a null
				// result does not say which case occurred.
				if (sDatum.length() > 0)
				{
					rc = sciphoxParse_.parse(sDatum);
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sDatum, sFeld);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
		}

		return rc;

	} // END getDatum()

	/**
	 * Dezimalzahl mit Komma als Trennzeichen prüfen
	 */
	public final Number getFloat(String sWert, String sFeld) throws Exception
	{
		Number rc = null;

		try
		{
			try
			{
				// The point is rejected before parsing, so "12.5" yields HKS-FRMT2 and null
				// instead of being read with the German number format.
				if (sWert.indexOf('.') != -1) // Punkt nicht zulässig
				{
					m_MeldungPool.addMeldung("HKS-FRMT2", sWert, sFeld);
					return rc;
				}

				if (sWert.length() > 0)
				{
					rc = floatFormat_.parse(sWert);
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sWert, sFeld);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (getFloat)");
		}

		return rc;

	} // END getFloat()

	/**
	 * Ganze Zahl prüfen
	 */
	public final int getInt(String sWert, String sFeld) throws Exception
	{
		int rc = 0;

		try
		{
			try
			{
				// Empty text, invalid text and text outside the int range all return 0, the last
				// two with HKS-FRMT, so 0 cannot be told apart from these cases.
				if (sWert.length() > 0)
				{
					rc = Integer.parseInt(sWert);
				}
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sWert, sFeld);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
		}

		return rc;

	} // END getInt()

	/**
	 * Ganze Zahl prüfen
	 */
	public final long getLong(String sWert, String sFeld) throws Exception
	{
		long rc = 0L;

		try
		{
			try
			{
				if (sWert.length() > 0)
				{
					// Same rules as getInt, but with the long range.
					rc = Long.parseLong(sWert);
				}
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sWert, sFeld);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (getLong)");
		}

		return rc;

	} // END getLong()

	/**
	 * Datum prüfen, in Date umwandeln und auf Zukunft prüfen.
	 */
	public final Date pruefeDatum(String sDatum, String sFeld, boolean bWarnung) throws Exception
	{
		Date rc = null;

		try
		{
			try
			{
				if (sDatum.length() > 0)
				{
					rc = sciphoxParse_.parse(sDatum);

					// Parsing yields midnight, so today's date is not after dateNow_, which
					// carries the time of day; only later days are reported. The parsed date is
					// returned even when it is reported.
					if (rc.after(dateNow_))
					{
						if (bWarnung)
						{
							m_MeldungPool.addMeldung("HKS-ZEITw", sFeld);
						}
						else
						{
							m_MeldungPool.addMeldung("HKS-ZEIT", sFeld);
						}
					}
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", sDatum, sFeld);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDatum)");
		}

		return rc;

	} // END pruefeDatum()

    /**
    * sValue_ codieren: "Ja" = 2, "Nein" = 1, sonst 0 mit Meldung
    */
    public int codiereJaNein(String sWert, String sFeld) throws Exception
    {
        int rc = 0;
        try
        {
            // Matching is case-sensitive on sWert.
            switch (sWert)
            {
                case JA:
                    // "Ja" maps to 2 and "Nein" to 1; for instance "ja" falls to the default,
                    // returning 0 with HKS-ZUL. A null sWert makes the string switch throw, which
                    // goes to catchException, and 0 is returned.
                    rc = 2;
                    break;
                case "Nein":
                    rc = 1;
                    break;
                default:
                    m_MeldungPool.addMeldung("HKS-ZUL", sWert, sFeld);
                    break;
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (codiereJaNein)");
        }
        return rc;
	} // END - codiereJaNein()

    /**
    * Ja-Nein prüfen
    */
    public void pruefeJaNein(int nWert, String sFeld, boolean bMussWert) throws Exception
    {
        try
        {
            // A missing value counts only when it is mandatory. Otherwise any value above 2, such
            // as 3, is reported as HKS-WDSP, while negative values pass.
            if (bMussWert && nWert == 0)
            {
                m_MeldungPool.addMeldung("HKS-FEHL", sFeld);
            }
            else
            {
                if (nWert > 2)
                {
                    m_MeldungPool.addMeldung("HKS-WDSP", sFeld);
                }
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (pruefeJaNein)");
        }
    }// END - pruefeJaNein()

    /**
     * Widerspruch prüfen (nur 1 Wert (Bit) erlaubt)
     */
    public void pruefeWiderspruch(int nWert, String sFeld) throws Exception
    {
        try
        {
            // Only the lowest seven bits are counted. For example, 5 (binary 101) has two set bits
            // and is reported, 8 has one and passes, and a value of 128 counts zero bits.
            int nCountBits = 7;
            int nCount = 0;
            while (nCountBits-- > 0)
            {
                if ((nWert & 0x1) == 1)
                {
                    nCount++;
                }
                
                nWert >>= 1;
            }
            
            if (nCount > 1)
            {
                m_MeldungPool.addMeldung("HKS-WDSP", sFeld);
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "XPMEventHandler", "Prüfung (pruefeWiderspruch)");
        }
    }// END - pruefeWiderspruch()

	public void elementStart() throws XPMException
	{
		// Because dateNow_ and bDermatologe_ are static, this reset at each element start affects
		// all handlers.
		init();
	}

	public void elementEnde() throws XPMException
	{
	}

	public void init() throws XPMException
	{
		dateNow_ = Calendar.getInstance().getTime();
		bDermatologe_ = false;
	}
}

/* EOF */
