/*
 * Base handler for the Diabetes type 2 checks. It holds the master tables, the error list and the
 * statistics list as static singletons shared by every handler, along with shared date parsers,
 * the current reference date and the A-Satz and Verlaufsdokumentation flags. Handlers built with
 * the one-argument constructor rely on these statics having been set by an earlier two-argument
 * construction. Field values are converted with getDatum, getBisDatum, getInt, getFloat and the
 * codiere methods, which report format or value problems to m_MeldungPool and return null or 0;
 * the pruefe methods then judge the resulting codes. fillErrorReport and fillStatisticReport copy
 * header values and message counts into the two lists.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.stamm.EhdHeader;

/**
 * Handler für alle Diabetes Prüfungen.<br>
 * 
 */
public class XPMEventHandler extends de.pridatix.pruefmodul.pruefung.PruefEventHandler {

	/** Stammdaten */
	protected static XPMKTStamm         KTStamm;
	
	protected static XPMDMPTabelle      DMPTabelle;
	
	protected static XPMPersonenGruppeTabelle    PersonenGruppeTabelle;
	
	protected static XPMWOPTabelle      WOPTabelle;

	/** Fehlerlisten */
	protected static XPMFehlerListe    FehlerListe;
	
	/**
	 * Receives the run-wide totals in fillStatisticReport, while FehlerListe receives the non-run
	 * counters in fillErrorReport.
	 */
	protected static XPMStatistikListe StatistikListe;

	protected final static String cNEIN            = "Nein";
	protected final static String cJA              = "Ja";
	protected final static String cKEINE           = "Keine";
	
	protected final static String cV               = "V";
	protected final static String cDN              = "DN";
	protected final static String cRT              = "RT";
	protected final static String cEX              = "EX";

	protected final static String cAUFFAELLIG      = "Auffällig";
	protected final static String cUNAUFFAELLIG    = "Unauffällig";
	protected final static String cNICHT_ERHOBEN   = "Nicht erhoben";
	protected final static String cNICHT_UNTERSUCHT = "Nicht untersucht";
	protected final static String cNICHT_BESTIMMT   = "Nicht bestimmt";

	protected final static String cDURCHGEFUEHRT        = "Durchgeführt";
	protected final static String cNICHT_DURCHGEFUEHRT  = "Nicht durchgeführt";
	
	protected final static String cVERANLASST      = "Veranlasst";
	
	protected final static String cZIELWER         = "Zielwert erreicht";
	protected final static String cZIELWERTNICHT   = "Zielwert noch nicht erreicht";
	
	protected final static String cANHEBEN         = "Anheben";

	protected final static String cMMHG            = "mmHg";
	protected final static String cANZAHL          = "Anzahl";
	
	/** mögliche Ergebnis-Texte */
	protected final static String[] aErgebnistext_ = new String[] { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	/**
	 * These formatters are shared static instances. SimpleDateFormat keeps mutable state while
	 * parsing and formatting, so calls must not overlap across threads. LeveloneHandler makes the
	 * two parsers strict, so an out-of-range month or day fails instead of rolling over.
	 */
	protected final static java.text.SimpleDateFormat bisDatumParse_ = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.GERMAN);
	protected final static java.text.SimpleDateFormat sciphoxParse_  = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.GERMAN);
	protected final static java.text.SimpleDateFormat sciphoxFormat_ = new java.text.SimpleDateFormat("dd.MM.yyyy",   java.util.Locale.GERMAN);
	
	/**
	 * Reference time for the future-date check in pruefeDatum. It is set when the class loads and
	 * refreshed by init at each elementStart, so it holds the start of the current element rather
	 * than the start of the run.
	 */
	protected static java.util.Date dateNow_        = java.util.Calendar.getInstance().getTime();

	/** A-Satz-Prüfung */
	protected static boolean        bASatz_         = false;

	/** Verlaufsdokumentation */
	protected static boolean        bVerlaufsDoku_  = false;
	
	/**
	 * Scratch value shared by all handlers; after fillErrorReport it holds the last KT version
	 * string built there.
	 */
	protected static String         sValue_         = null;

	/**
	 * Static, so every handler reports the profile of the most recently constructed two-argument
	 * handler.
	 */
	protected static Profile        m_Profile;

	/**
	 * Leaves the static tables, lists and profile untouched, so they hold whatever an earlier
	 * two-argument construction set. If none ran, calls on them throw NullPointerException, which
	 * the methods pass to catchException.
	 */
	protected XPMEventHandler(String name) throws XPMException {
		super(name);
	}
	
	/******************************************************************************
 	 *                         M E H T O D E N                                    *
 	 ******************************************************************************/

	/**
	 * Konstruktor
	 * 
	 * @param name  Knoten-Bezeichnung im XML
	 */
	protected XPMEventHandler(String name, Profile profile) throws XPMException {
		super(name);
		// Assigned to the shared static, so constructing a handler also replaces the profile for
		// all existing handlers.
		m_Profile = profile;

		// Reassigning the statics on every construction is harmless as long as getInstance keeps
		// returning the same objects; XPMFehlerListe.getInstance creates its object only on first
		// use.
		KTStamm          = XPMKTStamm.getInstance();
		DMPTabelle       = XPMDMPTabelle.getInstance();

		PersonenGruppeTabelle     = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle       = XPMWOPTabelle.getInstance();

		FehlerListe      = XPMFehlerListe.getInstance();
		StatistikListe   = XPMStatistikListe.getInstance();

	}

	
	
	/**
	 * Gruppe 'Dokumentationsbogen' für die Fehler-Liste anmelden
	 * 
	 * @throws Exception  bei Fehler !!!
	 * 
	 */
	public final void fillErrorReport() throws Exception {
		try {
			FehlerListe.newGroup("Dokumentationsbogen");
			StringBuffer sTitel;
			// The title depends on the flags as the check left them; init resets both flags to
			// false at the next elementStart.
			if (bVerlaufsDoku_)
				sTitel = new StringBuffer("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 2");
			else
				sTitel = new StringBuffer("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 2");
			if (bASatz_)
				sTitel.append(" (A Satz)");
			FehlerListe.addParameter("TITEL", sTitel.toString());
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			// KT_VERSION is added only when the table is valid and has a header; otherwise the
			// parameter is omitted entirely.
			if (KTStamm.isValid()) {
				EhdHeader header = KTStamm.getHeader();
				if (header != null) {
					// Joins document type and interface version without a separator, then adds
					// quarter, provider and date separated by '/'. The first '/' inside the
					// quarter text is removed so that slashes only separate the parts.
					sValue_ = header.getDokumentTyp() + header.getInterfaceVersion() + '/' +
					          header.getQuartal().toString().replaceFirst("/","") + '/' +
					          header.getProvider() + '/' + 
					          header.getDatum(); 
					FehlerListe.addParameter("KT_VERSION", sValue_);
				}
			}
			
			// The return code indexes the result text: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch
			// (e.g. 2 gives Fehlerhaft). A non-numeric value, or one outside 0 to 3, throws and
			// goes to catchException, and the count parameters below are then not added.
			int returnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[returnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(returnCode));

			// These are the non-run counters of m_MeldungPool; fillStatisticReport uses the getRun
			// counterparts instead.
			FehlerListe.addParameter("INFOS",       String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN",   String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER",      String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH",     String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}
	
	
	/**
	 * Fills the statistics list with title, file list, date, time, versions and the run-wide
	 * message counts. The A-Satz flag only changes the title, and any exception goes to
	 * catchException.
	 */
	public final void fillStatisticReport() throws XPMException {
		try {
			StringBuffer sTitel = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 2");
			if (bASatz_)
				sTitel.append(" (A Satz)");
			StatistikListe.addParameter("TITEL",          sTitel.toString());
			
			StatistikListe.addParameter("DATEIEN",        m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM",          m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT",           m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION",    m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			StatistikListe.addParameter("INFOS",          String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN",      String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER",         String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH",        String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			
			// Counts files by outcome as ok/warning/error/cancel. For example, 10 ok, 2 with
			// warnings, 1 with errors and none cancelled gives "10/2/1/0".
			String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
			                 m_MeldungPool.getWarningFilesCounts() + '/' +
			                 m_MeldungPool.getErrorFilesCounts() + '/' +
			                 m_MeldungPool.getCancelFilesCounts(); 
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (fillStatisticReport)");
		}		
	}
	
	
	/**
	 * ein Datum im Format dd.MM.yyyy als String ausgeben
	 * @param date  Datum 
	 * @return String 
	 * @throws Exception 
	 */
	public final String formatDatum(java.util.Date date) throws Exception {
		try {
			// Uses the shared dd.MM.yyyy formatter, so 30 September 2014 gives 30.09.2014. If
			// formatting throws and catchException returns, the method yields null.
			return sciphoxFormat_.format(date);
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (formatDatum)");
		}			
		return null;
	}
	

	/**
	 * ein String mit Format 2014-09 wird zu einem Datum gewandelt.<BR>
	 * Es wird der Folgemonat des angegebenen Monats ermittelt und
	 * davon ein Tag abgezogen, also der letzte Tag des angegebenen Monats.
	 * 
	 * Beipsiel: 2014-09 wird zu 2014-09-30 
	 * 
	 * @param bisDatum  Monat im Format yyyy-MM
	 * @param feld      Feldbezeichnung für Meldungen
	 * @return letzter Tag des Monats oder null
	 * @throws Exception
	 */
	public final java.util.Date getBisDatum(String bisDatum, String feld) throws Exception {
		try {
			try {
				// Empty text means no value and returns null without a message. A null string
				// throws in length(), and that exception reaches the outer catch rather than the
				// ParseException handler.
				if (bisDatum.length() <= 0)
					return null;
				java.util.Calendar cal = java.util.Calendar.getInstance();
				// The yyyy-MM parser yields the first day of the month. Adding one month and then
				// subtracting one day leaves the month's last day, with leap years handled by
				// Calendar: 2016-02 becomes 1 March 2016 and then 29 February 2016.
				cal.setTime(bisDatumParse_.parse(bisDatum));
				cal.add(java.util.Calendar.MONTH, 1);
				cal.add(java.util.Calendar.DATE, -1);
				return cal.getTime();
			}
			catch (java.text.ParseException ex) {
				// An unparsable month is reported as DM2-FRMT with the raw text and field name,
				// and the method returns null.
				m_MeldungPool.addMeldung("DM2-FRMT", bisDatum, feld); 
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (getBisDatum)");
		}		
		return null;
	}
	
	
	
	/**
	 * ein String mit Format 2014-09-30 wird zu einem Datum gewandelt.<BR>
	 *  
	 * @param sDatum  Datum im Format yyyy-MM-dd
	 * @param feld    Feldbezeichnung für Meldungen
	 * @return Datum oder null
	 * @throws Exception
	 */
	public final java.util.Date getDatum(String sDatum, String feld) throws Exception {
		try {
			try {
				if (sDatum.length() <= 0)
					return null;
				// Parses with the shared yyyy-MM-dd parser; unlike pruefeDatum, it does not
				// compare the result with the reference date.
				return sciphoxParse_.parse(sDatum);
			}
			catch (java.text.ParseException ex) {
				m_MeldungPool.addMeldung("DM2-FRMT", sDatum, feld); 
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;
	}
	
	
	public final float getFloat(String s, String feld) throws Exception {
		try {
			try {
				// Empty input returns 0, the same as a literal "0", so the result alone does not
				// distinguish a missing value from zero.
				if (s.length() <= 0)
					return 0;
				return Float.parseFloat(s);
			}
			catch (NumberFormatException ex) {
				// A malformed number such as "7,5" makes Float.parseFloat throw; it is reported as
				// DM2-FRMT and yields 0.
				m_MeldungPool.addMeldung("DM2-FRMT", s, feld);
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (getFloat)");
		}	
		return 0;
	}
	
	
	public final int getInt(String s, String feld) throws Exception {
		try {
			try {
				if (s.length() <= 0)
					return 0;
				// Integer.parseInt accepts only whole numbers within int range, so "7.0" or
				// "3000000000" are reported as DM2-FRMT and return 0.
				return Integer.parseInt(s);
			}
			catch (NumberFormatException ex) {
				m_MeldungPool.addMeldung("DM2-FRMT", s, feld);
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (getInt)");
		}	
		return 0;
	}
	
	

	/**
	 * Parses a yyyy-MM-dd date and checks it against dateNow_ unless deactivateSystemDateCheck is
	 * set to something other than "false". A later date is reported as DM2-ZEITw when bWarn is
	 * true, or as DM2-ZEIT otherwise, and is still returned. Empty input returns null without a
	 * message; unparsable input is reported as DM2-FRMT and returns null.
	 */
	public final java.util.Date pruefeDatum(String sDatum, String feld, boolean bWarn) throws Exception {
		try {
			java.util.Date date = null;
			try {

				if (sDatum.length() > 0) {
					date = sciphoxParse_.parse(sDatum);
					/* Datum nicht größer als Laufzeitdatum */
					if (m_DatenPool.getString("deactivateSystemDateCheck") ==  null || 
							m_DatenPool.getString("deactivateSystemDateCheck").equals("false")) {
					// after() is strict, and a parsed date lies at midnight, so a date equal to
					// today's date never counts as lying after dateNow_.
					if (date.after(dateNow_)) {
						if (bWarn)
							m_MeldungPool.addMeldung("DM2-ZEITw", feld);
						else
							m_MeldungPool.addMeldung("DM2-ZEIT", feld);
					}
				}
				}
			}
			catch (java.text.ParseException ex) {
				m_MeldungPool.addMeldung("DM2-FRMT", sDatum, feld);
			}
			// date stays null when the input is empty or unparsable.
			return date;
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (pruefeDatum)");
		}
		return null;
	}





	/**
	 * Codiert einen Ja/Nein-Wert.
	 * 
	 * @param sWert  zu codierender Wert
	 * @param feld   Feldbezeichnung für Meldungen
	 * @return  0 - unzulässiger Wert<br>
	 *          1 - 'Nein' gefunden<br>
	 *          2 - 'Ja' gefunden<br>
	 * @throws Exception
	 */
	public int codiereJaNein(String sWert, String feld) throws Exception {
		try {
			// The switch compares String.hashCode values rather than the strings themselves.
			// 'Nein' maps to 1 and 'Ja' to 2; any other value is reported as DM2-ZUL with value
			// and field and yields 0. The codes are single bits, which the pruefe methods test
			// with masks.
			switch (sWert.hashCode()) {
				case /*Nein*/ 2424124:
					return 1;
				case /*Ja*/ 2391:
					return 2;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", sWert, feld);
					return 0;
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (codiereJaNein)");
		}
		return 0;
	}



	/**
	 * Codiert einen Ja/Nein-Wert mit Kontraindikation.
	 * 
	 * @param sWert  zu codierender Wert
	 * @param feld   Feldbezeichnung für Meldungen
	 * @return  0 - unzulässiger Wert<br>
	 *          1 - 'Nein' gefunden<br>
	 *          2 - 'Ja' gefunden<br>
	 *          4 - weiterer zulässiger Wert gefunden<br>
	 * @throws Exception
	 */
	public int codiereJaNeinKontra(String sWert, String feld) throws Exception {
		try {
			// Keeps 1 and 2 for Nein and Ja and codes one further accepted value as bit 4.
			switch (sWert.hashCode()) {
				case /*Nein*/ 2424124:
					return 1;
				case /*Ja*/ 2391:
					return 2;
				case -295913203:
					return 4;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", sWert, feld);
					return 0;
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (codiereJaNeinKontra)");
		}
		return 0;
	}



	/**
	 * Codiert einen Ja/Nein-Wert mit Kontraindikation und Antikoagulanzien.
	 * 
	 * @param sWert  zu codierender Wert
	 * @param feld   Feldbezeichnung für Meldungen
	 * @return  0 - unzulässiger Wert<br>
	 *          1 - 'Nein' gefunden<br>
	 *          2 - 'Ja' gefunden<br>
	 *          4, 8 - weitere zulässige Werte gefunden<br>
	 * @throws Exception
	 */
	public int codiereJaNeinKontraAntiko(String sWert, String feld) throws Exception {
		try {
			// Extends the codiereJaNeinKontra codes with a further accepted value coded as bit 8.
			switch (sWert.hashCode()) {
				case /*Nein*/ 2424124:
					return 1;
				case /*Ja*/ 2391:
					return 2;
				case -295913203:
					return 4;
				case -1576754967:
					return 8;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", sWert, feld);
					return 0;
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (codiereJaNeinKontraAntiko)");
		}
		return 0;
	}



	/**
	 * Codiert einen Ja/Nein-Wert mit Kontraindikation und AT1.
	 * 
	 * @param sWert  zu codierender Wert
	 * @param feld   Feldbezeichnung für Meldungen
	 * @return  0 - unzulässiger Wert<br>
	 *          1 - 'Nein' gefunden<br>
	 *          2 - 'Ja' gefunden<br>
	 *          4, 8 - weitere zulässige Werte gefunden<br>
	 * @throws Exception
	 */
	public int codiereJaNeinKontraAT1(String sWert, String feld) throws Exception {
		try {
			// Uses the same bits as codiereJaNeinKontraAntiko, but bit 8 is matched by a different
			// hash value.
			switch (sWert.hashCode()) {
				case /*Nein*/ 2424124:
					return 1;
				case /*Ja*/ 2391:
					return 2;
				case -295913203:
					return 4;
				case -278211461:
					return 8;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", sWert, feld);
					return 0;
			}
		}
		catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAT1)");
		}
		return 0;
	}



	/**
	 * Codiert einen Schulungs-Wert.
	 * 
	 * @param sWert  zu codierender Wert
	 * @param feld   Feldbezeichnung für Meldungen
	 * @return  0 - unzulässiger Wert<br>
	 *          1 - 'Nein' gefunden<br>
	 *          2 - 'Ja' gefunden<br>
	 *          4, 8 - weitere zulässige Werte gefunden
	 * @throws Exception
	 */
	public int codiereSchulung(String sWert, String feld) throws Exception {
		try {
			// Besides Nein and Ja, two further accepted values are coded as bits 4 and 8, which
			// pruefeSchulung tests in combination.
			switch (sWert.hashCode()) {
				case /*Nein*/ 2424124:
					return 1;
				case /*Ja*/ 2391:
					return 2;
				case -731414634:
					return 4;
				case 745917837:
					return 8;
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", sWert, feld);
					return 0;
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (codiereSchulung)");
		}
		return 0;
	}



	/**
	 * 0 means no valid answer and gives DM2-FEHL. Any value above 2, such as 3 for Ja together
	 * with Nein, gives DM2-WDSP; 1 and 2 pass silently.
	 */
	public void pruefeJaNein(int iWert, String feld) throws Exception {
		try {
			if (iWert == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", feld);
			else if (iWert > 2)
				m_MeldungPool.addMeldung("DM2-WDSP", feld);
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (pruefeJaNein)");
		}
	}



	/**
	 * Reads iWert as a bit set: 0 gives DM2-FEHL, and the Ja bit 2 together with bit 1 or bit 4
	 * gives DM2-WDSP. For example, 6 is flagged while 5 (bits 1 and 4) is not.
	 */
	public void pruefeJaNeinKontra(int iWert, String feld) throws Exception {
		try {
			if (iWert == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", feld);
			else if ((iWert & 0x0002) == 2 && ((iWert & 0x0001) == 1 || (iWert & 0x0004) == 4))
				m_MeldungPool.addMeldung("DM2-WDSP", feld);
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (pruefeJaNeinKontra)");
		}
	}



	/**
	 * Follows the pruefeJaNeinKontra rules. Bit 8 together with any single other bit raises no
	 * message, so 9, 10 and 12 pass, while 11 is flagged because it contains both 2 and 1.
	 */
	public void pruefeJaNeinKontraAntiko(int iWert, String feld) throws Exception {
		try {
			if (iWert == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", feld);
			else if ((iWert & 0x0002) == 2 && ((iWert & 0x0001) == 1 || (iWert & 0x0004) == 4) ||
					 (iWert & 0x0008) == 8 && (iWert & 0x0002) == 2 && (iWert & 0x0001) == 1)
				m_MeldungPool.addMeldung("DM2-WDSP", feld);
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (pruefeJaNeinKontraAntiko)");
		}
	}



	/**
	 * Every value from 3 to 15 that combines two or more of the bits 1, 2, 4 and 8 gives DM2-WDSP,
	 * and 0 gives DM2-FEHL. The single codes 1, 2, 4 and 8, and any value outside 0 to 15, raise
	 * nothing.
	 */
	public void pruefeSchulung(int iWert, String feld) throws Exception {
		try {
			switch (iWert) {
				case 3:
					/* 2 und 1 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 5:
					/* 4 und 1 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 6:
					/* 4 und 2 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 7:
					/* 4 und 2 und 1 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 9:
					/* 8 und 1 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 10:
					/* 8 und 2 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 11:
					/* 8 und 2 und 1 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 12:
					/* 8 und 4 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 13:
					/* 8 und 4 und 1 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 14:
					/* 8 und 4 und 2 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 15:
					/* 8 und 4 und 2 und 1 */
					m_MeldungPool.addMeldung("DM2-WDSP", feld);
					break;
				case 0:
					/* Fehlt */
					m_MeldungPool.addMeldung("DM2-FEHL", feld);
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (pruefeSchulung)");
		}
	}
	
	/**
	 * Reports DM2-NKST with value, field and expected count when the number of digits after the
	 * first '.' differs from iAnzahlNachkommastellen; a null value is skipped.
	 */
	public void pruefeNachkommastellen(String sWert, String feld, int iAnzahlNachkommastellen) throws Exception {
		try {
			if (sWert != null) {
				int j = sWert.indexOf('.');
				// Without a '.', only an expected count of 0 passes; with one, the text must end
				// exactly that many characters after it. For example, "7.25" with 2 gives 1+2+1 =
				// 4, equal to the length, and passes; "7.2" with 2 gives 4 against 3 and is
				// reported, as is "7" with 1.
				if (j == -1 ? iAnzahlNachkommastellen != 0 : j+iAnzahlNachkommastellen+1 != sWert.length())
					m_MeldungPool.addMeldung("DM2-NKST", sWert, feld, String.valueOf(iAnzahlNachkommastellen));
			}
		}
		catch (Exception ex) {
			catchException(ex,"XPMEventHandler", "Prüfung (pruefeNachkommastellen)");
		}
	}
	

	public void elementStart() throws XPMException {
	  // Resets the flags and the reference date at the start of each element handled.
	  init();
	}
	
	
	/**
	 * Nothing happens here, so the flags keep their values until the next elementStart.
	 */
	public void elementEnde() throws XPMException {
		
	}

	
	
	/**
	 * Setzt Prüf-Flags auf Grundwerte.
	 * @throws XPMException
	 */
	public void init() throws XPMException {
		// Taking the time here makes pruefeDatum compare against the moment this element began.
		dateNow_        = java.util.Calendar.getInstance().getTime();
		bASatz_         = false;
		bVerlaufsDoku_  = false;
	}
}
