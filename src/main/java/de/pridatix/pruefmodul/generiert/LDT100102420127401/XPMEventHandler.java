/*
 * Root event handler for checking LDT files. It keeps the protocol and statistics parameters in
 * XPMFehlerListe and XPMStatistikListe, and it offers parse helpers for dates, times, quarters,
 * integers and hex digits. All state is static and shared by every instance: the two lists, the
 * profile, the set of record types seen, and the current record type and group. The two-argument
 * constructor must run first to fill the statics. elementStart then resets the state and writes a
 * default result. setSatzart records each record type as it appears. elementEnde checks which
 * header, closing and report records were seen and writes the final result.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

/**
* <table border='1' cellpadding='0' cellspacing='0' style='border-collapse:collapse' bordercolor='#0000FF'><tr><td width='100%' align='center' bgcolor='#CCFFCC'><b><font size='+1'>KBV - Prüfmodul</font></b></td></tr><tr><td width='100%' align='center'><b>Profilprüfung</b></td></tr><tr><td width='100%'><font size='-2'>Regelversion:&nbsp;2.19, KBV-Prüfzeichen:&nbsp;2420127401</font></td></tr></table><br/>
* Programmklasse für die Steuerung des Prüfprozesses.
*/

public class XPMEventHandler
	extends PruefEventHandler
{

	/***************************** global declares *****************************/

	protected static XPMFehlerListe FehlerListe = null;
	/**
	 * Static, so every handler instance sees the value that the last two-argument constructor set;
	 * the one-argument constructor leaves it unchanged.
	 */
	protected static XPMStatistikListe StatistikListe = null;
	protected static Profile m_Profile = null;

	/**
	 * Record-type indices passed to setSatzart and getSatzBezeichnung; setSatzarten_ stores them
	 * as decimal strings, e.g. SA_L_HEADER as "2".
	 */
	protected static final int SA_HEADER			=	0;
	protected static final int SA_ABSCHLUSS			=	1;
	protected static final int SA_L_HEADER			=	2;
	protected static final int SA_L_ABSCHLUSS		=	3;
	protected static final int SA_P_HEADER			=	4;
	protected static final int SA_P_ABSCHLUSS		=	5;
	protected static final int SA_8201				=	6;
	protected static final int SA_8202				=	7;
	protected static final int SA_8203				=	8;
	protected static final int SA_8204				=	9;
	protected static final int SA_8218				=	10;
	protected static final int SA_8219				=	11;

	/**
	 * One shared Calendar whose time getQuartalEnde overwrites on each call.
	 */
	protected static final Calendar calendar_ = Calendar.getInstance();

	// PATTERN-Definitionen
	protected static final Pattern gnrPatternEBM2000plus_ = Pattern.compile("[0-9]{5}[A-Z]{0,1}");
	/**
	 * Matches either a letter followed by up to four digits, or an optional letter followed by one
	 * to four digits, then an optional suffix letter with an optional second character, then an
	 * optional slash suffix; e.g. "A123b" matches as "A123" plus "b".
	 */
	protected static final Pattern gnrPattern_ = Pattern.compile("(([A-Z][0-9]{0,4})|([A-Z]{0,1}[0-9]{1,4}))([A-Za-d][A-Z1-4]{0,1}){0,1}(/\\d|/[A-Z]|/#|/\\$|/\\*|/<|/>|/k){0,1}");
	
	// Texte für die Ausgabe im Prüfprotokoll

	protected static final String FEHLER_TEXT = "Die geprüfte Datei darf nicht weiterverarbeitet werden.";
	/**
	 * Chosen by writeErgebnis when the return code is 0 or 1.
	 */
	protected static final String OK_TEXT = "Die geprüfte Datei kann weiterverarbeitet werden.";
	/**
	 * Indexed by the return code 0 to 3; a code outside that range throws an index exception in
	 * writeErgebnis, which its catch block handles.
	 */
	protected static final String[] aErgebnistext_ =  { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	protected static final SimpleDateFormat dateFormat8_ = new SimpleDateFormat("ddMMyyyy", Locale.GERMAN);
	/**
	 * Left lenient, unlike the other two formats; the quarter methods parse strings such as
	 * "01.7.2023" with it.
	 */
	protected static final SimpleDateFormat dateFormat10_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	protected static final SimpleDateFormat timeFormat_ = new SimpleDateFormat("HHmm", Locale.GERMAN);
	static
	{
		// Non-lenient parsing rejects impossible values instead of rolling them over, so
		// "31022023" fails and getDatum reports LDT-FDATE rather than returning 3 March.
		dateFormat8_.setLenient(false);
		timeFormat_.setLenient(false);
	}
	/**
	 * Taken once, when the class loads, not on each check.
	 */
	protected static final Date dateJetzt_ = Calendar.getInstance().getTime();

	/**
	 * Cleared by elementStart, filled by setSatzart and read by elementEnde for the header and
	 * closing checks.
	 */
	protected static final HashSet<String> setSatzarten_ = new HashSet<String>();
	protected static final XPMStringBuffer sBuffer_ = new XPMStringBuffer();

	/**
	 * Per-element state that init resets at the start of each element.
	 */
	protected static String sSatzart_ = "";
	protected static int nSatzart_ = 0;
	protected static String sValue_ = null;
	protected static StringBuffer sGruppe_ = null;

	/**
	 * Does not set the static lists or profile; those must already have been set through the
	 * two-argument constructor.
	 */
	protected XPMEventHandler(String sName)
		throws XPMException
	{
		super( sName );
	}


	/**
	 * Stores the profile and list singletons in the static fields, so every handler created later
	 * shares them.
	 */
	protected XPMEventHandler(String sName, Profile p)
		throws XPMException
	{
		super( sName );
		m_Profile = p;
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	public final void fillStatisticReport()
		throws XPMException
	{
		try
		{
			StatistikListe.addParameter("TITEL", "Fehlerstatistik LDT");
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// Builds the file counts as ok/warning/error/cancel, e.g. "3/1/0/0".
			String s = String.valueOf(m_MeldungPool.getOkFilesCounts())
                                  + '/' + m_MeldungPool.getWarningFilesCounts()
                                  + '/' + m_MeldungPool.getErrorFilesCounts()
                                  + '/' + m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", s);
		}
		catch ( Exception e )
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/***********************************************************

	Allgemeine Prüfroutinen

	***********************************************************/

   /**
	* Wandelt einen String der Form TTMMJJJJ in ein java.util.Date Dateobjekt um.
	*
	* @param	wert	zu wandelnder Wert
	* @param	feld	Feldbezeichnung für die Fehlermeldung
	* @return	Date<br/> null, falls kein Wert übergeben wurde, der Wert kein gültiges Datum ist
	*			oder eine Exception geworfen wurde.
	* @throws	Exception
	*/
	public final Date getDatum(String wert, String feld)
		throws Exception
	{
		// The inner catch turns a parse failure into an LDT-FDATE message and a null result; the
		// outer catch routes any other exception to catchException.
		try
		{
			try
			{
				// Null or empty input returns null without a message, so an absent date is not
				// reported as invalid.
				if (wert != null && wert.length() > 0)
					return dateFormat8_.parse(wert);
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("LDT-FDATE", wert, feld);
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;
	}
 
 
   /**
	* Wandelt einen String in einen Int-Wert um.
	* Zurückgegeben wird -1, falls kein Wert übergeben wurde.
	*
	* @param	wert	zu wandelnder Wert
	* @param	feld	Feldbezeichnung für die Fehlermeldung
	* @return	int (wenn kein oder ein ungültiger Wert übergeben wurde, wird -1 zurückgegeben).
	*			0, falls eine Exception geworfen wurde.
	* @throws	Exception
	*/
	public final int getInt(String wert, String feld)
		throws Exception
	{
		// Returns -1 both for empty input and for unparsable input such as "12a", which also adds
		// LDT-FINT; 0 comes back only after some other exception.
		try
		{
			try
			{
				if (wert != null && wert.length() > 0)
					return Integer.parseInt(wert);
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("LDT-FINT", wert, feld);
			}

			return -1;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
		}
		return 0;
	}
		
   /**
	* Ermittelt aus der Zeichenfolge des übergebenen Parameters das erste Datum eines Quartales,
	* das durch eine einstellige Quartalsnummer, gefolgt von einer 4-stelligen Jahreszahl, bestimmt wird.
	*
	* @param	quartal	Quartalsangabe der Form QJJJJ
	* @return	Date, das den Beginn des Quartales bestimmt.
	*			null, falls Probleme auftreten.
	* @throws	Exception
	*/
	public final Date getQuartalBeginn(String quartal)
		throws Exception
	{
		try
		{
			// At least five characters are needed because substring(1, 5) reads the year; input
			// whose first character is not a digit throws and yields null.
			if (quartal != null && quartal.length() > 4)
			{
				final int nQuartal = Integer.parseInt(quartal.substring(0, 1));
				// First month of the quarter is 3*Q-2: "32023" gives month 7 and the string
				// "01.7.2023", i.e. 1 July 2023.
				sBuffer_.replace("01.").append(String.valueOf((nQuartal * 3) - 2)).append('.').append(quartal.substring(1, 5));
				return dateFormat10_.parse( sBuffer_.toString() );
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getQuartalBeginn)");
		}
		return null;
	}
		
	public final Date getQuartalEnde(String quartal)
		throws Exception
	{
		try
		{
			if (quartal != null && quartal.length() > 4)
			{
				final int nQuartal = Integer.parseInt(quartal.substring(0, 1));
				// Starts from the first day of the quarter's last month (3*Q), then adds one month
				// and subtracts one day: "32023" gives 01.9.2023, then 01.10.2023, then
				// 30.09.2023.
				sBuffer_.replace("01.").append(String.valueOf(nQuartal * 3)).append('.').append(quartal.substring(1, 5));
				calendar_.setTime(dateFormat10_.parse(sBuffer_.toString()));
				calendar_.add(Calendar.MONTH, 1);
				calendar_.add(Calendar.DAY_OF_MONTH, -1);
				return calendar_.getTime();
			}
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getQuartalEnde)");
		}
		return null;
	}

	public final String getSatzBezeichnung(int nSatzart)
		throws Exception
	{
		try
		{
			// Any index without a case returns an empty string.
			switch (nSatzart)
			{
				case SA_HEADER:		return "Datenträger-Header";
				case SA_ABSCHLUSS:	return "Datenträger-Abschluss";
				case SA_L_HEADER:	return "L-Datenträger-Header";
				case SA_L_ABSCHLUSS:	return "L-Datenträger-Abschluss";
				case SA_P_HEADER:		return "P-Datenträger-Header";
				case SA_P_ABSCHLUSS:	return "P-Datenträger-Abschluss";
				case SA_8201:		return "Labor-Facharzt-Bericht";
				case SA_8202:		return "LG-Bericht";
				case SA_8203:		return "Mikrobiologie-Bericht";
				case SA_8204:		return "Facharzt-Bericht 'Sonstige Einsendepraxen'";
				case SA_8218:		return "Elektronische Überweisung";
				case SA_8219:		return "Auftrag an eine Laborgemeinschaft";
			}
			return "";
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getSatzBezeichnung)");
		}
		return null;
	}

	// Ordnet dem ersten Zeichen des Wertes einen Statusbuchstaben zu: '1' = M, '3' = F, sonst R
	public final String getStatus(String wert)
		throws Exception
	{
		try
		{
			// Empty or null input throws inside the try, so the method returns null instead of a
			// letter.
			switch (wert.charAt(0))
			{
				case '1': return "M";
				case '3': return "F";
			}
			return "R";
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getStatus)");
		}
		return null;
	}

	public final Date getTime(String wert)
		throws Exception
	{
		try
		{
			// The non-lenient "HHmm" format rejects values such as "2460"; the ParseException goes
			// to catchException, with no LDT message as in getDatum.
			if (wert != null && wert.length() > 0)
				return timeFormat_.parse( wert );
			return null;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getTime)");
		}
		return null;
	}

	public final void initProtokoll()
		throws Exception
	{
		try
		{
			// Sets the result to "Abbruch" with the error text up front, so the protocol shows
			// abort until writeErgebnis adds the actual result.
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			FehlerListe.addParameter("ERGEBNIS", aErgebnistext_[3]); // "Abbruch" als default-Wert setzen
			FehlerListe.addParameter("ERGEBNIS_TEXT", FEHLER_TEXT);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (initProtokoll)");
		}
	}

	// Liefert den Wert einer Hexadezimalziffer, 0 für alle anderen Zeichen
	public final int intValue(char c)
		throws Exception
	{
		try
		{
			// Subtracting the character code gives the digit value: 'a' - 87 = 10, 'F' - 55 = 15,
			// '7' - 48 = 7.
			switch (c)
			{
				case 'a':
				case 'b':
				case 'c':
				case 'd':
				case 'e':
				case 'f':	return (c - 87);

				case 'A':
				case 'B':
				case 'C':
				case 'D':
				case 'E':
				case 'F':	return (c - 55);

				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':	return (c - 48);
			}
			return 0;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (intValue)");
		}
		return 0;
	}
		
	public final void setSatzart(int nSatzart)
		throws Exception
	{
		try
		{
			// Opens a new group in the error list, named after the record type's description, and
			// remembers the current element's name as the record type string.
			nSatzart_ = nSatzart;
			sGruppe_ = FehlerListe.newGroup( getSatzBezeichnung(nSatzart) );
			sSatzart_ = m_Element.getName();
			setSatzarten_.add( String.valueOf(nSatzart) );
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (setSatzart)");
		}
	}
	
	public final void writeErgebnis()
		throws Exception
	{
		try
		{
			// n comes from XPM_RETURN_CODE; codes 2 and 3 (Fehlerhaft, Abbruch) get the error
			// text, codes 0 and 1 the ok text.
			int n = Integer.parseInt( m_DatenPool.getString("XPM_RETURN_CODE") );
			FehlerListe.addParameter("ERGEBNIS", aErgebnistext_[n]);
			if (n > 1)
				FehlerListe.addParameter("ERGEBNIS_TEXT", FEHLER_TEXT);
			else
				FehlerListe.addParameter("ERGEBNIS_TEXT", OK_TEXT);
			// Uses the counters without the Run prefix, unlike fillStatisticReport.
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (writeErgebnis)");
		}
	}

	public void elementStart()
		throws XPMException
	{
		// Resets the per-element statics before the record-type set is cleared and the protocol
		// defaults are written.
		init();
		try
		{
			setSatzarten_.clear();
			initProtokoll();
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Initialisierung");
		}
	}
	
	public void elementEnde()
		throws XPMException
	{
		try
		{
			// XOR is true when exactly one of the L header and L closing records was seen; e.g. a
			// header without a closing record gives true ^ false and adds LDT-SA.
			if (setSatzarten_.contains( String.valueOf(SA_L_HEADER) ) ^ setSatzarten_.contains( String.valueOf(SA_L_ABSCHLUSS) ))
				m_MeldungPool.addMeldung("LDT-SA", getSatzBezeichnung( SA_L_HEADER ), getSatzBezeichnung( SA_L_ABSCHLUSS ));
			if (setSatzarten_.contains( String.valueOf(SA_P_HEADER) ) ^ setSatzarten_.contains( String.valueOf(SA_P_ABSCHLUSS) ))
				m_MeldungPool.addMeldung("LDT-SA", getSatzBezeichnung( SA_P_HEADER ), getSatzBezeichnung( SA_P_ABSCHLUSS ));
			// A P header with neither an 8218 nor an 8219 record adds LDT-FSAP.
			if (setSatzarten_.contains( String.valueOf(SA_P_HEADER) ) && !setSatzarten_.contains( String.valueOf(SA_8218) ) && !setSatzarten_.contains( String.valueOf(SA_8219) ))
				m_MeldungPool.addMeldung("LDT-FSAP", getSatzBezeichnung( SA_P_HEADER ));
			// An L header with none of the 8201 to 8204 report records adds LDT-FSAL.
			if (setSatzarten_.contains( String.valueOf(SA_L_HEADER) ) && !setSatzarten_.contains( String.valueOf(SA_8201) ) && !setSatzarten_.contains( String.valueOf(SA_8202) ) && !setSatzarten_.contains( String.valueOf(SA_8203) ) && !setSatzarten_.contains( String.valueOf(SA_8204) ))
				m_MeldungPool.addMeldung("LDT-FSAL", getSatzBezeichnung( SA_L_HEADER ));

			/**********************************
				Prüfergebnis ins Protokoll schreiben
			**********************************/
			writeErgebnis();
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}

	public void init()
		throws XPMException
	{
		// Clears the current record type, value and group that setSatzart and the element handlers
		// fill.
		sSatzart_ = "";
		nSatzart_ = 0;
		sValue_ = null;
		sGruppe_ = null;
	}

}
