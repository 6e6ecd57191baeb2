/*
 * Provides the shared base for the diabetes type 2 documentation checks: helpers turn field text
 * into dates, numbers and bit codes, report format or value problems as DM2 messages to
 * m_MeldungPool, and fill the header parameters of the error and statistics reports. The lookup
 * tables, report lists, profile and per-document flags are all static, so every handler instance
 * reads and writes the same state. The profile constructor must run before fillErrorReport or
 * fillStatisticReport, because those use m_Profile and the report lists it fetches. init, called
 * from elementStart, refreshes the reference time for future-date checks and clears the
 * per-document flags.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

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
	 * These six static references start null and are filled only by the constructor that takes a
	 * profile; the one-argument constructor leaves whatever an earlier construction stored.
	 */
	protected static XPMKTStamm KTStamm = null;

	protected static XPMDMPTabelle DMPTabelle = null;

	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle = null;

	protected static XPMWOPTabelle WOPTabelle = null;

	protected static XPMFehlerListe FehlerListe = null;

	protected static XPMStatistikListe StatistikListe = null;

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

	/**
	 * Indexed by the numeric XPM_RETURN_CODE in fillErrorReport, so codes 0 to 3 map to Ok,
	 * Warnung, Fehlerhaft and Abbruch; any other code throws an index exception that ends in
	 * catchException.
	 */
	protected static final String[] aErgebnistext_ = 
	{ 
	  "Ok", 
	  "Warnung", 
	  "Fehlerhaft", 
	  "Abbruch" 
	};

	/**
	 * Parses only year and month and stays lenient; getBisDatum turns the first day of the parsed
	 * month into its last day.
	 */
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat(
			"yyyy-MM", Locale.GERMAN);

	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.GERMAN);

	static
	{
		// Strict parsing makes getDatum and pruefeDatum reject impossible values such as month 13
		// or day 32 instead of rolling them into a later month, so such text yields a DM2-FRMT
		// message.
		sciphoxParse_.setLenient(false);
	}
	
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat(
			"dd.MM.yyyy", Locale.GERMAN);

	/**
	 * Reference time for the future-date test in pruefeDatum; it is captured at class load and
	 * again on each init, not read per check.
	 */
	protected static Date dateNow_ = Calendar.getInstance().getTime();

	/**
	 * Chooses the report titles together with bVerlaufsDoku_; init resets both to false.
	 */
	protected static boolean bASatz_ = false;

	protected static boolean bVerlaufsDoku_ = false;

	/**
	 * Scratch text used while building the KT_VERSION parameter.
	 */
	protected static String sValue_ = null;

	/**
	 * Shared by all handlers, so the profile passed to the latest profile constructor is the one
	 * every fill method uses.
	 */
	protected static Profile m_Profile = null;

	protected XPMEventHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}

	/**
	 * Stores the profile and fetches each singleton; this constructor must have run before either
	 * fill method is called.
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException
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

	public final void fillErrorReport() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Dokumentationsbogen");
			StringBuffer sBuffer = null;
			// The title is picked from the two static flags as they stand when this runs, so they
			// must be set for the current document before the report is filled.
			if (bVerlaufsDoku_)
			{
				sBuffer = new StringBuffer("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 2");
			}
			else
			{
				sBuffer = new StringBuffer("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 2");
			}
			if (bASatz_)
			{
				sBuffer.append(" (A Satz)");
			}
			FehlerListe.addParameter("TITEL", sBuffer.toString());
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			// KT_VERSION is added only when the KT table is valid and has a header; otherwise the
			// parameter is left out.
			if (KTStamm.isValid())
			{
				EhdHeader header = KTStamm.getHeader();
				if (header != null)
				{
					sValue_ = header.getDokumentTyp();
					sValue_ += header.getInterfaceVersion();
					sValue_ += '/';
					// The first slash is removed from the quarter text, and the parts are joined
					// as type plus interface version, then quarter, provider and date separated by
					// slashes.
					sValue_ += header.getQuartal().toString().replaceFirst("/", "");
					sValue_ += '/';
					sValue_ += header.getProvider();
					sValue_ += '/';
					sValue_ += header.getDatum();
					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}
			// A non-numeric return code throws NumberFormatException, which, like an out-of-range
			// index on the next line, goes to catchException and leaves the remaining count
			// parameters unset.
			int nRC = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[nRC]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nRC));
			FehlerListe
					.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool
					.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool
					.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool
					.getCancelErrorCounts()));
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}

	/**
	 * Fills the run-wide statistics report from the Run counters rather than the per-file counters
	 * used in fillErrorReport.
	 */
	public final void fillStatisticReport() throws XPMException
	{
		try
		{
			StringBuffer sBuffer = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 2");
			if (bASatz_)
			{
				sBuffer.append(" (A Satz)");
			}
			StatistikListe.addParameter("TITEL", sBuffer.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// STATUS joins the file counts as ok/warning/error/cancel, for example 5/2/1/0 for
			// five ok files, two with warnings, one with errors and none cancelled.
			String sStat =	String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' + 
							m_MeldungPool.getWarningFilesCounts() + '/' + 
							m_MeldungPool.getErrorFilesCounts() + '/' + 
							m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStat );
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	 * A null date makes format throw; the exception goes to catchException and null is returned.
	 */
	public final String formatDatum(Date wert) throws Exception
	{
		try
		{
			return sciphoxFormat_.format(wert);
		}
		catch ( Exception e )
		{
			catchException(e, "XPMEventHandler", "Prüfung (formatDatum)");
			return null;
		}

	}

	/**
	 * Returns the last day of the given month: the parse yields the first day, adding one month
	 * and then subtracting one day steps back to that month's end, giving 28 or 29 for February
	 * and 30 or 31 otherwise. Empty text returns null without a message, unparsable text adds
	 * DM2-FRMT and returns null, and null text throws inside the outer try and ends in
	 * catchException.
	 */
	public final Date getBisDatum(String wert, String feld) throws Exception
	{
		try
		{
			try
			{
				if (wert.length() > 0)
				{
					Calendar calTemp = Calendar.getInstance();
					calTemp.setTime(bisDatumParse_.parse(wert));
					calTemp.add(Calendar.MONTH, 1);
					calTemp.add(Calendar.DATE, -1);
					return calTemp.getTime();
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("DM2-FRMT", wert, feld);
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getBisDatum)");
			return null;
		}
	}

	/**
	 * Same empty, unparsable and null handling as getBisDatum, but parses a full day in strict
	 * mode and returns it unchanged.
	 */
	public final Date getDatum(String wert, String feld) throws Exception
	{
		try
		{
			try
			{
				if (wert.length() > 0)
				{
					return sciphoxParse_.parse(wert);
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("DM2-FRMT", wert, feld);
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
			return null;
		}
	}

	/**
	 * A returned 0.0f may mean empty text, unparsable text or a literal zero; only the unparsable
	 * case adds DM2-FRMT.
	 */
	public final float getFloat(String wert, String feld) throws Exception
	{
		try
		{
			try
			{
				if (wert.length() > 0)
				{
					return Float.parseFloat(wert);
				}
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("DM2-FRMT", wert, feld);
			}
			return 0.0f;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getFloat)");
			return 0.0f;
		}
	}

	/**
	 * Works like getFloat; text such as 3.5 or a number beyond int range fails parseInt, adds
	 * DM2-FRMT and returns 0.
	 */
	public final int getInt(String wert, String feld) throws Exception
	{
		try
		{
			try
			{
				if (wert.length() > 0)
				{
					return Integer.parseInt(wert);
				}
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("DM2-FRMT", wert, feld);
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
			return 0;
		}
	}

	/**
	 * Parses a full date strictly and reports a date after dateNow_ as DM2-ZEITw when warnung is
	 * set and as DM2-ZEIT otherwise. The parsed date is returned even when it lies in the future;
	 * empty or unparsable text yields null.
	 */
	public final Date pruefeDatum(String wert, String feld, boolean warnung)
			throws Exception
	{
		try
		{
			Date date = null;
			try
			{
				if (wert.length() > 0)
				{
					date = sciphoxParse_.parse(wert);
					// The future check runs when the key is absent or exactly "false"; any other
					// value, such as "true" or "FALSE", turns it off because equals is
					// case-sensitive.
					if ((m_DatenPool.getString("deactivateSystemDateCheck") == null) 
							|| (m_DatenPool.getString("deactivateSystemDateCheck").equals("false")))
					{
						if (date.after(dateNow_))
						{
							if (warnung)
							{
								m_MeldungPool.addMeldung("DM2-ZEITw", feld);
							}
							else
							{
								m_MeldungPool.addMeldung("DM2-ZEIT", feld);
							}
						}
					}
				}
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("DM2-FRMT", wert, feld);
			}
			return date;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeDatum)");
			return null;
		}
	}

	/**
	 * Maps the text to one bit, 1 for Nein and 2 for Ja; any other text adds DM2-ZUL and returns
	 * 0, and null text ends in catchException.
	 */
	public int codiereJaNein(final String wert, final String feld)
			throws Exception
	{
		try
		{
			// hash codes of the permitted values
			switch (wert.hashCode())
			{
				case 2424124: //	Nein
					return 1;
				case 2391: //	Ja
					return 2;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", wert, feld);
					break;
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNein)");
			return 0;
		}
	}

	/**
	 * Adds a third permitted value coded as bit 4; the distinct bits let several answers be
	 * OR-combined into one int that the matching pruefe method checks.
	 */
	public int codiereJaNeinKontra(final String wert, final String feld)
			throws Exception
	{
		try
		{
			// hash codes of the permitted values
			switch (wert.hashCode())
			{
				case 2424124: //	Nein
					return 1;
				case 2391: //	Ja
					return 2;
				case -295913203:
					return 4;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", wert, feld);
					break;
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontra)");
			return 0;
		}
	}

	/**
	 * Extends the Kontra set with a fourth value coded as bit 8.
	 */
	public int codiereJaNeinKontraAntiko(final String wert, final String feld)
			throws Exception
	{
		try
		{
			// hash codes of the permitted values
			switch (wert.hashCode())
			{
				case 2424124: //	Nein
					return 1;
				case 2391: //	Ja
					return 2;
				case -295913203:
					return 4;
				case -1576754967:
					return 8;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", wert, feld);
					break;
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAntiko)");
			return 0;
		}
	}

	/**
	 * Uses the same bits as codiereJaNeinKontraAntiko, but bit 8 stands for a different fourth
	 * value.
	 */
	public int codiereJaNeinKontraAT1(final String wert, final String feld)
			throws Exception
	{
		try
		{
			// hash codes of the permitted values
			switch (wert.hashCode())
			{
				case 2424124: //	Nein
					return 1;
				case 2391: //	Ja
					return 2;
				case -295913203:
					return 4;
				case -278211461:
					return 8;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", wert, feld);
					break;
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAT1)");
			return 0;
		}
	}

	/**
	 * Codes four permitted values as bits 1, 2, 4 and 8 for pruefeSchulung.
	 */
	public int codiereSchulung(final String wert, final String feld)
			throws Exception
	{
		try
		{
			// hash codes of the permitted values
			switch (wert.hashCode())
			{
				case 2424124: //	Nein
					return 1;
				case 2391: //	Ja
					return 2;
				case -731414634:
					return 4;
				case 745917837:
					return 8;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", wert, feld);
					break;
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (codiereSchulung)");
			return 0;
		}
	}

	/**
	 * Checks a combined code from codiereJaNein: 0 means no value and adds DM2-FEHL, while
	 * anything above 2, such as 3 for Nein and Ja together, adds DM2-WDSP.
	 */
	public void pruefeJaNein(final int wert, final String feld) throws Exception
	{
		try
		{
			if (wert == 0)
			{
				m_MeldungPool.addMeldung("DM2-FEHL", feld);
			}
			else if (wert > 2)
			{
				m_MeldungPool.addMeldung("DM2-WDSP", feld);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNein)");
		}
	}

	/**
	 * Flags a contradiction only when Ja (bit 2) appears with Nein (bit 1) or with bit 4: 3, 6 and
	 * 7 add DM2-WDSP, while 5, Nein with bit 4, passes.
	 */
	public void pruefeJaNeinKontra(final int wert, final String feld)
			throws Exception
	{
		try
		{
			if (wert == 0)
			{
				m_MeldungPool.addMeldung("DM2-FEHL", feld);
			}
			else if (((wert & 2) == 2)&&((((wert & 1) == 1))||(((wert & 4) == 4))))
			{
				m_MeldungPool.addMeldung("DM2-WDSP", feld);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontra)");
		}
	}

	/**
	 * Applies the same Ja test as pruefeJaNeinKontra; bit 8 alone or alongside Nein or bit 4
	 * passes, so 9 and 12 give no message, and 10, Ja with bit 8, passes as well.
	 */
	public void pruefeJaNeinKontraAntiko(final int wert, final String feld)
			throws Exception
	{
		try
		{
			if (wert == 0)
			{
				m_MeldungPool.addMeldung("DM2-FEHL", feld);
			}
			else if (((wert & 2) == 2)&&((((wert & 1) == 1))||(((wert & 4) == 4))) || 
					 ((((wert & 8) == 8))&&((wert & 2) == 2)&&((wert & 1) == 1)))
			{
				m_MeldungPool.addMeldung("DM2-WDSP", feld);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontraAntiko)");
		}
	}

	/**
	 * Accepts only the single bits 1, 2, 4 or 8; 0 adds DM2-FEHL and every other value from 3 to
	 * 15, which holds two or more bits, adds DM2-WDSP. Values above 15 or below 0 fall through
	 * with no message.
	 */
	public void pruefeSchulung(final int wert, final String feld)
			throws Exception
	{
		try
		{
			switch (wert)
			{
				case 0:
					m_MeldungPool.addMeldung("DM2-FEHL", feld);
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
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeSchulung)");
		}
	}

	/**
	 * Requires exactly nk digits after a dot, so the dot index plus nk plus one must equal the
	 * length. For nk 2, 12.34 passes (2+2+1=5) and 12.3 adds DM2-NKST; 12 without a dot is
	 * reported unless nk is 0. Null text is skipped without a message.
	 */
	public void pruefeNachkommastellen(String wert, String fkt, int nk)
			throws Exception
	{
		try
		{
			if (wert != null)
			{
				int i = wert.indexOf('.');
				if(((i == -1)&&(nk != 0)) || ((i != -1)&&((i + nk + 1) != wert.length())))
				{
					m_MeldungPool.addMeldung("DM2-NKST", wert, fkt, String.valueOf(nk));
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeNachkommastellen)");
		}
	}

	public void elementStart() throws XPMException
	{
		init();
	}

	public void elementEnde() throws XPMException
	{
	}

	/**
	 * Because these fields are static, this reset clears the flags and refreshes the reference
	 * time for every handler at once.
	 */
	public void init() throws XPMException
	{
		dateNow_ = Calendar.getInstance().getTime();
		bASatz_ = false;
		bVerlaufsDoku_ = false;
	}
}
