/*
 * Base check handler for diabetes type 1 documentation, judging by its report titles. It turns
 * field strings into dates and numbers, codes answer texts into bit values and checks those codes.
 * When a value is malformed, missing or contradictory, it posts a coded message to the message
 * pool. All state lives in static fields shared by every instance: the profile constructor fills
 * the table and report singletons, and init, run from elementStart, resets the reference time and
 * both flags before each element. fillErrorReport and fillStatisticReport copy data pool values
 * and message counts into the error and statistic lists.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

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

@SuppressWarnings("WeakerAccess")
public class XPMEventHandler extends PruefEventHandler {

	/**
	 * Shared static references, assigned only by the two-argument constructor, so a handler built
	 * with the one-argument constructor uses whatever an earlier one stored.
	 */
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;

	protected static XPMFehlerListe FehlerListe;
	protected static XPMStatistikListe StatistikListe;

	protected static final String 	cNEIN 				=	"Nein";
	protected static final String 	cJA 				=	"Ja";
	protected static final String 	cKEINE 				=	"Keine";
	protected static final String 	cV 					=	"V";
	protected static final String 	cDN 				=	"DN";
	protected static final String 	cRT 				=	"RT";
	protected static final String 	cEX 				=	"EX";
	protected static final String 	cAUFFAELLIG			= 	"Auffällig";
	protected static final String 	cUNAUFFAELLIG		= 	"Unauffällig";
	protected static final String 	cNICHT_ERHOBEN		= 	"Nicht erhoben";
	protected static final String 	cNICHT_UNTERSUCHT	= 	"Nicht untersucht";
	protected static final String 	cNICHT_BESTIMMT		= 	"Nicht bestimmt";
	protected static final String 	cDURCHGEFUEHRT		= 	"Durchgeführt";
	protected static final String 	cNICHT_DURCHGEFUEHRT= 	"Nicht durchgeführt";
	protected static final String 	cVERANLASST 		= 	"Veranlasst";
	protected static final String 	cZIELWER	 		= 	"Zielwert erreicht";
	protected static final String 	cZIELWERTNICHT 		= 	"Zielwert noch nicht erreicht";
	protected static final String 	cANHEBEN 			= 	"Anheben";
	protected static final String 	cMMHG 				= 	"mmHg";
	protected static final String 	cANZAHL 			= 	"Anzahl";

	/**
	 * Indexed by the numeric return code in fillErrorReport, so 0 gives Ok, 1 Warnung, 2
	 * Fehlerhaft and 3 Abbruch.
	 */
	protected static final String[] aErgebnistext_ = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
	/**
	 * Parses year-month values, which getBisDatum turns into the last day of that month.
	 */
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);

	static {
		// Non-lenient parsing rejects out-of-range parts such as month 13 instead of rolling them
		// over, so such values raise ParseException and produce a format message.
		bisDatumParse_.setLenient(false);
		sciphoxParse_.setLenient(false);
	}

	/**
	 * Reference time for the future-date check in pruefeDatum, refreshed by init before each
	 * element.
	 */
	protected static Date dateNow_ = Calendar.getInstance().getTime();
	/**
	 * Both flags only change the report titles here, and init resets them to false.
	 */
	protected static boolean bASatz_ = false;
	protected static boolean bVerlaufsDoku_ = false;
	/**
	 * Scratch value that holds the assembled KT header string in fillErrorReport.
	 */
	protected static String sValue_ = null;
	protected static Profile m_Profile;

	protected XPMEventHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Because the fields are static, the profile and singletons stored by the most recently
	 * constructed handler apply to all handlers.
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException {
		super(sXPath);

		m_Profile = profile;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();

		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	public final void fillErrorReport() throws Exception {
		try {
			FehlerListe.newGroup("Dokumentationsbogen");

			StringBuffer titel;
			// The title depends on whether a follow-up or a first documentation was checked, and
			// it gets an A-Satz suffix when that flag is set.
			if (bVerlaufsDoku_)
				titel = new StringBuffer("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 1");
			else
				titel = new StringBuffer("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 1");
			if (bASatz_)
				titel.append(" (A Satz)");
			FehlerListe.addParameter("TITEL", titel.toString());
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			// KT_VERSION is added only when the master table is valid and has a header; otherwise
			// the parameter is left out entirely.
			if (KTStamm.isValid()) {
				EhdHeader header = KTStamm.getHeader();
				if (header != null) {
					// Joins document type and interface version directly, then the quarter text
					// with its first slash removed, provider and date, separated by slashes.
					sValue_ = new StringBuilder()
							.append(header.getDokumentTyp()).append(header.getInterfaceVersion()).append('/')
							.append(header.getQuartal().toString().replaceFirst("/", "")).append('/')
							.append(header.getProvider()).append('/')
							.append(header.getDatum()).toString();
					FehlerListe.addParameter("KT_VERSION", sValue_);

				}
			}

			// The return code must parse to 0 through 3 to index aErgebnistext_; anything else
			// throws and is routed to catchException.
			int returnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[returnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(returnCode));
			// These are the counts for the current file, while fillStatisticReport uses the
			// run-wide counts.
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));

		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}

	public final void fillStatisticReport() throws XPMException {
		try {
			StringBuffer buffer = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 1");
			if (bASatz_)
				buffer.append(" (A Satz)");

			StatistikListe.addParameter("TITEL", buffer.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			// Run-wide totals across all checked files, unlike the per-file counts in the error
			// report.
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// Builds ok/warning/error/cancel file counts separated by slashes, for example
			// 5/2/1/0.
			String status = String.valueOf(m_MeldungPool.getOkFilesCounts())
					+ '/' + m_MeldungPool.getWarningFilesCounts() + '/'
					+ m_MeldungPool.getErrorFilesCounts() + '/'
					+ m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", status);

		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	public final String formatDatum(Date date) throws Exception {
		try {
			// Output uses dd.MM.yyyy; any exception goes to catchException and null is returned.
			return sciphoxFormat_.format(date);
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (formatDatum)");
			return null;
		}
	}

	/**
	 * Sets a year-month value to the month's last day. For month 02 of a non-leap year, parsing
	 * gives the first of February, adding one month gives the first of March, and subtracting one
	 * day gives 28 February at midnight.
	 */
	public final Date getBisDatum(String wert, String feld) throws Exception {
		Date datum = null;

		try {
			try {
				// An empty value returns null without a message, and a null value throws inside
				// the outer try and reaches catchException.
				if (wert.length() > 0) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(bisDatumParse_.parse(wert));
					cal.add(Calendar.MONTH, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					datum = cal.getTime();
				}
			} catch (ParseException pe) {
				// A malformed value is reported with its text and field name, and null is returned
				// so the caller can continue.
				m_MeldungPool.addMeldung("DM1-FRMT", wert, feld);
			}

		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (getBisDatum)");
		}

		return datum;
	}

	/**
	 * Parses yyyy-MM-dd; empty input yields null without a message, and malformed input yields
	 * null plus a format message.
	 */
	public final Date getDatum(String wert, String feld) throws Exception {
		Date datum = null;

		try {
			try {
				if (wert.length() > 0) {
					datum = sciphoxParse_.parse(wert);
				}
			} catch (ParseException pe) {
				m_MeldungPool.addMeldung("DM1-FRMT", wert, feld);
			}

		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
		}

		return datum;
	}

	/**
	 * An empty value returns 0, which a caller cannot tell apart from a real zero.
	 * Float.parseFloat accepts "1.5" but rejects "1,5", which produces a format message.
	 */
	public final float getFloat(String wert, String feld) throws Exception {
		float fWert = 0;

		try {
			try {
				if (wert.length() > 0) {
					fWert = Float.parseFloat(wert);
				}
			} catch (NumberFormatException nf) {
				m_MeldungPool.addMeldung("DM1-FRMT", wert, feld);
			}

		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (getFloat)");
		}

		return fWert;
	}

	/**
	 * Same pattern as getFloat, so an empty value gives 0, and an unparsable or out-of-int-range
	 * value gives 0 plus a format message.
	 */
	public final int getInt(String wert, String feld) throws Exception {
		int nWert = 0;

		try {
			try {
				if (wert.length() > 0) {
					nWert = Integer.parseInt(wert);
				}
			} catch (NumberFormatException nf) {
				m_MeldungPool.addMeldung("DM1-FRMT", wert, feld);
			}

		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
		}

		return nWert;
	}

	/**
	 * Parses like getDatum and also flags dates after dateNow_. The warnung flag chooses between
	 * message DM1-ZEITw and DM1-ZEIT.
	 */
	public final Date pruefeDatum(String wert, String feld, boolean warnung) throws Exception {
		Date datum = null;

		try {
			try {
				if (wert.length() > 0) {
					datum = sciphoxParse_.parse(wert);

					// The check runs unless the key holds a value other than "false"; equals is
					// case-sensitive, so both "true" and "FALSE" disable it.
					if ((m_DatenPool.getString("deactivateSystemDateCheck") == null) ||
							m_DatenPool.getString("deactivateSystemDateCheck").equals("false")) {
						// A parsed date is midnight, so today's date lies before dateNow_ and
						// passes, and only later days are reported.
						if (datum.after(dateNow_)) {
							if (warnung)
								m_MeldungPool.addMeldung("DM1-ZEITw", feld);
							else
								m_MeldungPool.addMeldung("DM1-ZEIT", feld);
						}
					}
				}
			} catch (ParseException pe) {
				m_MeldungPool.addMeldung("DM1-FRMT", wert, feld);
			}

		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeDatum)");
			return null;
		}

		return datum;
	}

	/**
	 * Answers are coded as bits, 2 for Ja and 1 for Nein, so the pruefe methods can test combined
	 * codes. Any other text gives 0 plus DM1-ZUL.
	 */
	public int codiereJaNein(String wert, String feld) throws Exception {
		int result = 0;
		try {
			// A switch on a null string throws, and catchException receives it while 0 is
			// returned.
			switch (wert) {
				case cJA:
					result = 2;
					break;

				case cNEIN:
					result = 1;
					break;

				default:
					m_MeldungPool.addMeldung("DM1-ZUL", wert, feld);
			}
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNein)");
		}
		return result;
	}

	/**
	 * Extends codiereJaNein with Kontraindikation as bit 4.
	 */
	public int codiereJaNeinKontra(String wert, String feld) throws Exception {
		int result = 0;
		try {
			switch (wert) {
				case cJA:
					result = 2;
					break;

				case cNEIN:
					result = 1;
					break;

				case "Kontraindikation":
					result = 4;
					break;

				default:
					m_MeldungPool.addMeldung("DM1-ZUL", wert, feld);
			}
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontra)");
		}
		return result;
	}

	public int codiereJaNeinKontraAntiko(String wert, String feld) throws Exception {
		int result = 0;
		try {
			// allowed values are distinguished by their hash codes
			switch (wert.hashCode()) {
				case 2391: // "Ja"
					result = 2;
					break;

				case 2424124: // "Nein"
					result = 1;
					break;

				case -295913203: // "Kontraindikation"
					result = 4;
					break;

				// A further allowed value, identified only by its hash, codes to bit 8.
				case -1576754967:
					result = 8;
					break;

				default:
					m_MeldungPool.addMeldung("DM1-ZUL", wert, feld);
			}
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAntiko)");
		}
		return result;
	}

	public int codiereJaNeinKontraAT1(String wert, String feld) throws Exception {
		int result = 0;
		try {
			// allowed values are distinguished by their hash codes
			switch (wert.hashCode()) {
				case 2391: // "Ja"
					result = 2;
					break;

				case 2424124: // "Nein"
					result = 1;
					break;

				case -295913203: // "Kontraindikation"
					result = 4;
					break;

				// A further allowed value, identified only by its hash, codes to bit 8.
				case -278211461:
					result = 8;
					break;

				default:
					m_MeldungPool.addMeldung("DM1-ZUL", wert, feld);
			}
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAT1)");
		}
		return result;
	}

	/**
	 * Besides Ja and Nein, two further allowed values known only by their hashes code to bits 4
	 * and 8.
	 */
	public int codiereSchulung(String wert, String feld) throws Exception {
		int result = 0;
		try {
			// allowed values are distinguished by their hash codes
			switch (wert.hashCode()) {
				case 2391: // "Ja"
					result = 2;
					break;

				case 2424124: // "Nein"
					result = 1;
					break;

				case -731414634:
					result = 4;
					break;

				case 745917837:
					result = 8;
					break;

				default:
					m_MeldungPool.addMeldung("DM1-ZUL", wert, feld);
			}
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (codiereSchulung)");
		}
		return result;
	}

	/**
	 * Code 0 means no answer (DM1-FEHL); anything above 2, such as 3 for Ja plus Nein, is
	 * contradictory (DM1-WDSP).
	 */
	public void pruefeJaNein(int code, String feld) throws  Exception {
		try {
			if (code == 0)
				m_MeldungPool.addMeldung("DM1-FEHL", feld);
			else if (code > 2)
				m_MeldungPool.addMeldung("DM1-WDSP", feld);
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNein)");
		}
	}

	/**
	 * Only a Ja combined with Nein or Kontraindikation conflicts. For example, 6 (Ja plus Kontra)
	 * gives DM1-WDSP, while 5 (Nein plus Kontra) gives no message.
	 */
	public void pruefeJaNeinKontra(int code, String feld) throws  Exception {
		try {
			if (code == 0)
				m_MeldungPool.addMeldung("DM1-FEHL", feld);
			else if ((code & 2) == 2) {
				if (((code & 1) == 1) || ((code & 4) == 4))
					m_MeldungPool.addMeldung("DM1-WDSP", feld);
			}
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontra)");
		}
	}

	/**
	 * In effect, a message follows whenever Ja is combined with Nein or Kontraindikation, while
	 * bit 8 may stand with any other value. For example, 10 gives no message and 11 gives
	 * DM1-WDSP.
	 */
	public void pruefeJaNeinKontraAntiko(int code, String feld) throws  Exception {
		try {
			if (code == 0)
				m_MeldungPool.addMeldung("DM1-FEHL", feld);
			else if (((code & 2) == 2) && (((code & 1) == 1) || ((code & 4) == 4))
							|| ((code & 8) == 8) && ((code & 2) == 2) && ((code & 1) == 1))
				m_MeldungPool.addMeldung("DM1-WDSP", feld);
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontraAntiko)");
		}
	}

	/**
	 * Every value from 1 to 15 that has more than one bit set is contradictory, so only 1, 2, 4
	 * and 8 pass silently. Codes above 15 get no message.
	 */
	public void pruefeSchulung(int code, String feld) throws Exception {
		try {
			switch (code) {
				case 0:
					m_MeldungPool.addMeldung("DM1-FEHL", feld);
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
					m_MeldungPool.addMeldung("DM1-WDSP", feld);
					break;
			}
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeSchulung)");
		}
	}

	/**
	 * Requires exactly the given number of digits after a '.'. With 1, "12.5" passes because 2+1+1
	 * equals length 4, while "12.50" and "12" are reported. With 0, "12" and "12." both pass.
	 */
	public void pruefeNachkommastellen(String wert, String feld, int nachkommastellen) throws Exception {
		try {
			if (wert == null)
				return;

			int indexKomma = wert.indexOf('.');
			if ((indexKomma == -1) ? (nachkommastellen != 0) : ((indexKomma + nachkommastellen + 1) != wert.length()))
				m_MeldungPool.addMeldung("DM1-NKST", wert, feld, String.valueOf(nachkommastellen));
		} catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (pruefeNachkommastellen)");
		}
	}

	/**
	 * Resets the shared reference time and flags before each element is checked; elementEnde does
	 * nothing.
	 */
	public void elementStart() throws XPMException {
		init();
	}

	public void elementEnde() throws XPMException {
	}

	public void init() throws XPMException {
		dateNow_ = Calendar.getInstance().getTime();
		bASatz_ = false;
		bVerlaufsDoku_ = false;
	}

}
