package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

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
 * Base of the handlers in this package. It holds the shared static tables, report lists and
 * parsers. Its helpers parse attribute values and report bad ones to m_MeldungPool instead of
 * throwing.
 */
public class XPMEventHandler extends PruefEventHandler
{
	/**
	 * Static, so set by the profile constructor and shared by every handler instance.
	 */
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;

	protected static XPMFehlerListe FehlerListe;
	protected static XPMStatistikListe StatistikListe;

	protected static final String V	= "V";
	protected static final String U	= "U";
	protected static final String DN = "DN";
	protected static final String RT = "RT";
	protected static final String EX = "EX";
	
	protected static final String JA = "Ja";

	protected static final String[] aErgebnistext_ = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};

	/**
	 * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over instead
	 * of raising ParseException, e.g. month 13 becomes January of the next year.
	 */
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	/**
	 * German symbols: the comma is the decimal separator and the dot the grouping separator.
	 */
	protected static final DecimalFormat floatFormat_ = new DecimalFormat("##0.#", new DecimalFormatSymbols(Locale.GERMAN));

	/**
	 * Captured at class load and refreshed by init(). Future-date checks compare against this
	 * value, not against the time of the call.
	 */
	protected static Date dateNow_	= Calendar.getInstance().getTime();

	protected static boolean bDermatologe_ = false;

	protected static String sValue_ = null;

	protected static Profile m_Profile;

	
	/**
	  * Standardkonstruktor.
	  * @param sXPath XPath des Handlers
	  * @exception programmfehler
	  */
	protected XPMEventHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}

	/**
	  * Konstruktor, der zusätzlich Profil und Tabellen setzt.
	  * @param sXPath XPath des Handlers
	  * @param profile Paket-Profil
	  * @exception programmfehler
	  */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException
	{
		super(sXPath);
		// The one-argument constructor leaves these statics untouched, so an instance must be
		// built through this one before the report methods or table fields are used.
		m_Profile = profile;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle =  XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle =  XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle =  XPMWOPTabelle.getInstance();

		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	/**
	  * Füllt die Fehlerliste (Error-Report)
	  * @exception programmfehler
	  */
	public final void fillErrorReport() throws Exception
	{
		try
		{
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

			if (KTStamm.isValid())
			{
				EhdHeader header = KTStamm.getHeader();
				if (header != null)
				{
					// The quarter's first '/' is dropped, so the slashes only separate the parts
					// of the version string.
					sValue_ = header.getDokumentTyp() + header.getInterfaceVersion() + '/' +
							header.getQuartal().toString().replaceFirst("/", "") + '/' +
							header.getProvider() + '/' + header.getDatum();
					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}

			// The return code indexes aErgebnistext_, so only 0 to 3 are valid. A non-numeric or
			// out-of-range value throws into catchException and leaves the remaining parameters
			// unset.
			int nRC = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));

			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[nRC]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nRC));

			// Per-file counts. fillStatisticReport uses the run totals instead.
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}

	/**
	  * Füllt die Fehlerstatistik
	  * @exception programmfehler
	  */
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

			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			// File counts as ok/warning/error/cancel, e.g. "5/1/0/0".
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
						m_MeldungPool.getWarningFilesCounts() + '/' +
						m_MeldungPool.getErrorFilesCounts() + '/' +
						m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	  * Liefert ein (sciPHOX-)Datum im Format dd.MM.yyyy zurück.
	  * @param date java.util.Date
	  * @return String
	  * @throws programmfehler
	  */
	public final String formatDatum(Date date) throws Exception
	{
		try
		{
	  		return sciphoxFormat_.format(date);
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (formatDatum)");
		}
		// Reached only when catchException returns without throwing.
		return null;
	}

	/**
	  * Liefert aus einem String mit einem Bisdatum yyyy-MM das letzte Datum
	  * des Monats zurück, yyyy-MM-dd)
	  * @param wert String
	  * @return Date
	  * @throws programmfehler
	  */
	public final Date getBisDatum(String wert, String sTecName) throws Exception
	{
		Date date = null;

		try
		{
			try
			{
				// An empty value returns null without a message. A null value throws and goes to
				// catchException.
				if (wert.length() > 0)
				{
					Calendar cal = Calendar.getInstance();
					// Parsing yyyy-MM gives the first day of the month. One month forward and one
					// day back gives its last day, e.g. February yields the 28th or 29th.
					cal.setTime(bisDatumParse_.parse(wert));
					cal.add(Calendar.MONTH, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					date = cal.getTime();
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", wert, sTecName);
			}
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getBisDatum)");
		}
		return date;
	}

	/**
	  * Liefert aus einem String mit einem Datum yyyy-MM-dd ein java.util.Date zurück.
	  * @param wert String
	  * @return Date
	  * @throws programmfehler
	  */
	public final Date getDatum(String wert, String sTecName) throws Exception
	{
        Date date = null;

		try
		{
			try
			{
				if (wert.length() > 0)
				{
					date = sciphoxParse_.parse(wert);
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", wert, sTecName);
			}
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return date;
	}

	/**
	  * Liefert aus einem String mit Dezimalkomma eine Zahl zurück.
	  * @param wert String
	  * @return Number
	  * @throws programmfehler
	  */
	public final Number getFloat(String wert, String sTecName) throws Exception
	{
        Number number = null;

		try
		{
			try
			{
				// Rejected first because the German format reads a dot as grouping, so "1.5" would
				// parse as 15.
				if(wert.indexOf('.') != -1)
				{
					// ein Punkt ist als Dezimaltrenner nicht zulässig
					m_MeldungPool.addMeldung("HKS-FRMT2", wert, sTecName);
				}
				else if(wert.length() > 0)
				{
					// Parsing stops at the first character it cannot read, so "1,5 cm" gives 1.5.
					// Only a value that does not start with a number raises ParseException.
					number = floatFormat_.parse(wert);
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", wert, sTecName);
			}
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getFloat)");
		}
		return number;
	}

	/**
	  * Liefert aus einem String einen int-Wert zurück.
	  * @param wert String
	  * @return int
	  * @throws programmfehler
	  */
	public final int getInt(String wert, String sTecName) throws Exception
	{
        // An empty value returns 0, the same as a literal "0". An invalid or out-of-range value
        // also returns 0, after HKS-FRMT.
        int nInt = 0;

		try
		{
			try
			{
				if(wert.length() > 0)
				{
					nInt = Integer.parseInt(wert);
				}
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", wert, sTecName);
			}
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
		}
		return nInt;
	}

	/**
	  * Liefert aus einem String einen long-Wert zurück.
	  * @param wert String
	  * @return long
	  * @throws programmfehler
	  */
	public final long getLong(String wert, String sTecName) throws Exception
	{
        // Same rules as getInt: empty, invalid or overflowing input all return 0.
        long nLong = 0;

		try
		{
			try
			{
				if (wert.length() > 0)
				{
					nLong = Long.parseLong(wert);
				}
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", wert, sTecName);
			}
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getLong)");
		}
		return nLong;
	}

	/**
	  * Testet ein (sciPHOX-)Datum und erzeugt eine Meldung,
	  * wenn das Datum nach der aktuellen Zeit liegt.
	  * @param wert String
	  * @param bWarnung boolean
	  * @return Date
	  * @exception programmfehler
	  */
	public final Date pruefeDatum(String wert, String sTecName, boolean bWarnung) throws Exception
	{
		Date date = null;

		try
		{
			try
			{
				if (wert.length() > 0)
				{
					date = sciphoxParse_.parse(wert);
					// A future date is still returned. bWarnung only selects the warning HKS-ZEITw
					// over the error HKS-ZEIT.
					if (date.after(dateNow_))
					{
						if (bWarnung)
						{
							m_MeldungPool.addMeldung("HKS-ZEITw", sTecName);
						}
						else
						{
							m_MeldungPool.addMeldung("HKS-ZEIT", sTecName);
						}
					}
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("HKS-FRMT", wert, sTecName);
			}

		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeDatum)");
			return null;
		}
		return date;
	}

	/**
	  * Codiert JaNein-Attribute
	  * @param wert Wert
	  * @param sTecName Techname
	  * @return int 1=Nein, 2=Ja, 0=unzulässig
	  * @exception programmfehler
	  */
	public int codiereJaNein(String wert, String sTecName) throws Exception
	{
        // 0 is returned for any unmatched value, together with HKS-ZUL.
        int nJaNein = 0;

		try
		{
            // Hashwerte von "Ja" und "Nein"
            switch (wert.hashCode())
            {
                case 2391:
                    nJaNein = 2;
                    break;

                case 2424124:
                    nJaNein = 1;
                    break;

                default:
                    m_MeldungPool.addMeldung("HKS-ZUL", wert, sTecName);
                    break;
            }
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNein)");
		}
		return nJaNein;
	}

	/**
	  * Prüft auf JaNein-Attribut
	  * @param nJaNein Codiertes Attribut
	  * @param sTecName Techname
	  * @param nRT Pflichtangabe
	  * @exception programmfehler
	  */
	public void pruefeJaNein(int nJaNein, String sTecName, boolean nRT) throws Exception
	{
		try
		{
			// 0 is reported as missing only when the field is mandatory. Values above 2 count as
			// contradictory.
			if(nRT && nJaNein == 0)
			{
				m_MeldungPool.addMeldung("HKS-FEHL", sTecName);
			}
			else if(nJaNein > 2)
			{
				m_MeldungPool.addMeldung("HKS-WDSP", sTecName);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNein)");
		}
	}

	/**
	  * Prüft ein kodiertes Byte auf Widersprüchlichkeit
	  * @param nWerte Bitkodierte Werte
	  * @param sTecName Techname
	  * @exception programmfehler
	  */
	public void pruefeWiderspruch(int nWerte, String sTecName) throws Exception
	{
		try
		{
			// Only the lowest 7 bits are counted, and higher bits are ignored. E.g. 5 (binary 101)
			// has two bits set and gives HKS-WDSP, while 128 has none within the 7 and passes.
			int nSets = 0, nLength = 7;

			while(nLength-->0)
			{
				if((nWerte & 1) == 1)
				{
					++nSets;
				}
				nWerte >>= 1;
			}

			if(nSets > 1)
			{
				// Das Feld hat mehr als einen Wert, z.B. 'ja/nein/fehlt'
				m_MeldungPool.addMeldung("HKS-WDSP", sTecName);
			}
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeWiderspruch)");
		}
	}

	/**
	  * Methode wird beim Start des Elements aufgerufen.
	  */
	public void elementStart() throws XPMException
	{
		init();
	}

	/**
	  * Methode wird beim Ende des Elements aufgerufen.
	  */
	public void elementEnde() throws XPMException
	{
	}

	/**
	  * Initialisierung
	  */
	public void init() throws XPMException
	{
		// Runs on element start only for handlers that do not override init. It resets the
		// dermatologist flag and the reference time for future-date checks.
		dateNow_ = Calendar.getInstance().getTime();
		bDermatologe_ = false;
	}
}
