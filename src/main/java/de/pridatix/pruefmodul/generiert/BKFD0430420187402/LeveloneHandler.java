/*
 * Checks one medical documentation, held in the static fields below, and reports coded messages
 * when it breaks a rule. elementStart calls init to clear the fields. elementEnde checks the
 * header ids, the XML schema name, the expected file name and the ZIP entries, then runs one
 * section check: pruefePostoperativ, pruefeED (which may call pruefe14bis23 and always calls
 * pruefe24bis25) or pruefeFD. Each section opens a group with FehlerListe.newGroup, collects
 * messages with m_MeldungPool.addMeldung and hands them over with reportMeldungen before the next
 * group opens. Date strings are tested against regex shapes, and their parsed Date counterparts
 * drive the ordering checks.
 */
package de.pridatix.pruefmodul.generiert.BKFD0430420187402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Every field is static, so all instances share one set of values. The check methods take no input
 * except the flag pruefe24bis25 receives; they read these fields, and init puts them back to their
 * starting values.
 */
public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * The exact text XPM_ZIP_DIR must equal in elementEnde. The comparison is case-sensitive and
	 * includes the trailing slash.
	 */
	protected static final String cZIP_DIR = "Brustkrebs/Dokumentation/";
	protected static int m_nArztNr = -1;
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	protected static String m_sServiceTmr = "";

	/**
	 * The signature date. No parsed diagnosis date may lie after it (BKA-080), and pruefeED
	 * measures the ten-year window against it; null switches both checks off.
	 */
	protected static Date m_dateUnterschrift = null;
	/**
	 * The header date. All three section checks compare it with the current time.
	 */
	protected static Date m_dateKopf = null;
	protected static int m_nPatientenAlter = -1;

	/**
	 * A single yyyy-MM-dd formatter shared by all instances. getDatum switches it to lenient
	 * around each parse, and init replaces it with a new instance.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
	
	protected static final String cV = "V";

	/**
	 * elementEnde builds the expected file name by appending to this buffer, so it must start
	 * empty; elementStart ensures that through init.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	
	/**
	 * Its dashes are removed for the file name, so '2010-05-17' contributes '20100517'.
	 */
	protected static String m_sDokdatum = new String();
	
	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;
	
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();
	
	/**
	 * Decides between pruefePostoperativ (true) and pruefeED (false) when m_bFolgeDoku is false.
	 * It starts as true after init.
	 */
	protected static boolean m_bPNPEinschreibung = true;
	
	protected static final int cABSCHNITT_EINSCHREIBUNG = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_BEFUNDEPRIMAER = 3;
	protected static final int cABSCHNITT_BEHANDLUNG = 4;
	protected static final int cABSCHNITT_BEFUNDREZIDIV = 5;
	protected static final int cABSCHNITT_BEFUNDFERN = 6;
	protected static final int cABSCHNITT_SONSTIGE = 7;
	protected static final int cABSCHNITT_EINSCHREIBUNGWEGEN = 8;
	protected static final int cABSCHNITT_BEHANDLUNGSSTATUSNACHOP = 9;
	protected static final int cABSCHNITT_NEUEEREIGNISSE = 10;
	protected static final int cABSCHNITT_FORTGESCHRITTEN = 11;
	
	protected static final String cEINSCHREIBUNG = "Einschreibung";
	protected static final String cANAMNESE = "Anamnese und Behandlungsstatus des Prim\u00e4rtumors/kontralateralen Brustkrebses";
	protected static final String cBEFUNDPRIMAER = "Aktueller Befundstatus des Prim\u00e4rtumors/kontralateralen Brustkrebses";
	protected static final String cBEHANDLUNG = "Behandlung des Prim\u00e4rtumors/kontralateralen Brustkrebses";
	protected static final String cBEFUNDFERN = "Befunde und Therapie von Fernmetastasen";
	protected static final String cSONSTIGE = "Sonstige Befunde";
	
	protected static final String cEINSCHREIBUNGWEGEN = "Einschreibung erfolgte wegen";
	protected static final String cBEHANDLUNGSSTATUSNACHOP = "Behandlungsstatus nach operativer Therapie des Prim\u00e4rtumors/kontralateralen Brustkrebses (adjuvante Therapie)";
	protected static final String cNEUEEREIGNISSE = "Seit der letzten Dokumentation aufgetretene Ereignisse";
	protected static final String cFORTGESCHRITTEN = "Behandlung bei fortgeschrittener Erkrankung (lokoregion\u00e4res Rezidiv/Fernmetastasen)";

	/**
	 * Year only, e.g. '2010'.
	 */
	protected static final String cDATEPATTERN_JJJJ = "[0-9]{4}";
	/**
	 * Year followed by month and day both 00, e.g. '2010-00-00'.
	 */
	protected static final String cDATEPATTERN_0000JJJJ = "[0-9]{4}-00-00";
	/**
	 * Year and month with day 00. Any two digits count as the month, so '2010-99-00' also matches;
	 * only validDateString narrows the month range.
	 */
	protected static final String cDATEPATTERN_00MMJJJJ = "[0-9]{4}-[0-9]{2}-00";
	/**
	 * Full date with month 01-12 and day 01-31. Days are not checked per month, so '2010-02-31'
	 * matches.
	 */
	protected static final String cDATEPATTERN_TTMMJJJJ = "[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])";
	
	protected static final String cPRIMAERTUMORSICHERUNG = "Prim\u00e4rtumor Datum der histologischen Sicherung";
	protected static final String cKONTRALATERALERBRUSTKREBSDATUM = "Kontralateraler Brustkrebs Datum der histologischen Sicherung";
	protected static final String cKONTRALATERALERBRUSTKREBSDATUMFD = "Kontralateraler Brustkrebs (Datum der histologischen Sicherung)";
	protected static final String cLOKOREZDATUM = "Lokoregion\u00e4res Rezidiv Datum der histologischen Sicherung";
	protected static final String cLOKOREZDATUMFD = "Lokoregion\u00e4res Rezidiv (Datum der histologischen Sicherung)";
	protected static final String cFERNMETASTASENDATUM = "Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen";
	protected static final String cFERNMETASTASENDATUMFD = "Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)";
	protected static final String cFORTFUEHRUNGTHERAPIE = "Fortf\u00fchrung der adjuvanten endokrinen Therapie";
	protected static final String cFORTFUEHRUNGTHERAPIEFD = "Fortf\u00fchrung der adjuvanten endokrinen Therapie seit der letzten Dokumentation";
	protected static final String cDXABEFUND = "Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht f\u00fcr eine spezifische medikament\u00f6se Therapie einer Osteoporose besteht: DXA-Befund"; 
	protected static final String cTNMKlassifizierung = "TNM-Klassifizierung";
	protected static final String cKOERPERGROESSE = "K\u00f6rpergr\u00f6\u00dfe";
	protected static final String cKOERPERGEWICHT = "K\u00f6rpergewicht";
	
	/**
	 * Each diagnosis keeps two values. The raw string is matched against the date patterns and,
	 * when null, means the date was not given. The parsed Date is used for ordering and for the
	 * ten-year window.
	 */
	protected static Date m_datePrimaertumorSicherung = null;
	protected static String m_sPrimaertumorSicherung = null;
	protected static Date m_dateKontralateralSicherung = null;
	protected static String m_sKontralateralSicherung = null;
	protected static Date m_dateLokorezSicherung = null;
	protected static String m_sLokorezSicherung = null;
	protected static Date m_dateFernmetastasenSicherung = null;
	protected static String m_sFernmetastasenSicherung = null;
	
	/**
	 * Answer fields: 0 means unanswered, and other values combine power-of-two flags tested with
	 * testBit. When countBits reports more than one for a field, BKA-001 is raised in most
	 * sections.
	 */
	protected static int m_nEinschreibung = 0;
	protected static int m_nOperativeTherapie = 0;
	protected static int m_nTNMKlassifizierung = 0;
	protected static int m_npT = 0;
	protected static int m_npN = 0;
	protected static int m_nM = 0;
	protected static int m_nRezeptorstatus = 0;
	protected static int m_nAktuelleAdjuvanteEndokrineTherapie = 0;
	protected static int m_nNebenwirkungAktuelleAdjuvanteTherapie = 0;
	protected static int m_nFortfuehrungAdjuvanteEndokrineTherapie = 0;
	protected static int m_nDXABefund = 0;
	protected static int m_nTherapieRezidiv = 0;
	protected static int m_nLokalisationFernmetastasen = 0;
	protected static int m_nBisphosphonate = 0;
	protected static int m_nDenosumab = 0;
	protected static int m_nLymphoedem = 0;
	protected static int m_nBioptischeSicherung = 0;
	protected static int m_nEmpfehlungTraining = 0;
	protected static int m_nKardiotoxischeTumortherapie = 0;
	/**
	 * Height is a double and weight an int. Each has its own flag telling whether a value was
	 * given, because 0 is also the default number.
	 */
	protected static double m_nKoerpergroesse = 0.0d;
	protected static boolean m_bKoerpergroesse = false;
	protected static String m_sKoerpergroesse = new String();
	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;
	protected static String m_sKoerpergewicht = new String();

	protected static int m_nEinschreibungWegen = 0;
	protected static int m_nLokalregionaer = 0;
	protected static int m_nKontralateral = 0;
	protected static int m_nFernmetastasen = 0;
	protected static int m_nBehandlungsstatus = 0;
	
	protected static boolean m_nPNP = false;
	
	/**
	 * Header ids; null means absent. m_sId and m_sPatientId are compared in elementEnde, and
	 * m_sPatientIdEX opens the expected file name.
	 */
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;	
	protected static String m_sPatientId = null; 
	protected static String m_sPatientIdEX = null;
	
	/** Speichert den letzten XPATH */
	protected static String m_sLastXPath = "";
	
	/** Speichert den letzten Wert zum Zeitpunkt von Block-Events */
	protected static String m_sLastParameter = "";
	
	/**
	 * Passes the name to the superclass and sets the inherited m_bStartEvent flag to true.
	 */
	protected LeveloneHandler(String name) throws XPMException
	{
		super(name);
		
		m_bStartEvent = true;
	}
	
	/**
	 * A null andererDatum returns true whatever datum is. Otherwise the result is true only when
	 * datum is strictly later, so equal dates give false and a null datum gives false.
	 */
	public boolean juengerAls( Date datum, Date andererDatum ) throws Exception
	{
		try
		{
			if (andererDatum == null ) return true;
			if (datum == null || andererDatum == null) return false;
			if (datum.after(andererDatum)) return true;
			return false;
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (juengerAls)");
		}
		return false;
	}
	
	/**
	 * Date.equals compares millisecond values, so only identical instants count as equal. Either
	 * argument being null gives false.
	 */
	public boolean gleichAlt( Date datum, Date andererDatum ) throws Exception
	{
		try
		{
			if (datum == null || andererDatum == null) return false;
			if (datum.equals(andererDatum)) return true;
			return false;
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (gleichAlt)");
		}
		return false;
	}

	// Liefert true, wenn datum gleich oder vor &auml;lter als andererDatum ist
	public boolean kleinerOderGleich( Date datum, Date andererDatum ) throws Exception
	{
		try
		{
			// A null datum throws at equals, and a null andererDatum makes before throw. Either
			// way control reaches catchException, and false is returned if that returns normally.
			if (datum.equals(andererDatum)) return true;
			if (datum.before(andererDatum)) return true;
			return false;
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (kleinerOderGleich)");
		}
		return false;
	}

	public boolean validDateString(String datumsString) throws Exception
	{
		try
		{
			// null is rejected before any matches call is made.
			if (datumsString == null) return false;
			// A year-only string must start with 19 or 20: '2010' passes and '1899' fails.
			if (datumsString.matches("[0-9]{4}") && datumsString.matches("(19|20)\\d\\d")) return true;
			// A dashed string must match one of the three dashed shapes and also the century and
			// month-range pattern. '2010-13-00' fits the year-month shape but fails the month
			// range 00-12. '2010-00-15' fails every shape, because day 15 needs a month from 01 to
			// 12.
			if ((datumsString.matches("[0-9]{4}-00-00") || datumsString.matches("[0-9]{4}-[0-9]{2}-00") || datumsString.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])")) && datumsString.matches("(19|20)\\d\\d-(0[0-9]|1[0-2])-(([0-2][0-9])|([3][0-1]))")) return true;
			return false;
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (validDateString)");
		}
		return false;
	}
	
	// Liefert - normiert auf den ersten Tag des Monats bzw. des Jahres - ein
	// plausibles Datum YYYY-MM-TT oder null bei fehlerhaften Eingabedaten
	public String normalizeDate(String datum) throws Exception
	{
		try
		{
			// '2010' becomes '2010-01-01'.
			if (datum.matches("[0-9]{4}"))
			{
				return datum.substring(0, 4) + "-01-01";
			}
			else if (datum.matches("[0-9]{4}-00-00"))
			{
				// For '2010-00-00', substring(0, 5) keeps '2010-', giving '2010-01-01'.
				return datum.substring(0, 5) + "01-01";
			}
			else if (datum.matches("[0-9]{4}-[0-9]{2}-00"))
			{
				// For '2010-05-00', substring(0, 8) keeps '2010-05-', giving '2010-05-01'.
				return datum.substring(0, 8) + "01";
			}
			else if (datum.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))
			{
				// A full date passes unchanged, including '2010-02-31'. getDatum's lenient parse
				// later turns it into the third of March.
				return datum;				
			}
			// Any other text, such as '2010-00-15', yields null. A null argument throws at matches
			// and ends in catchException.
			return null;
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (normalizeDate)");
		}
		return null;
	}
	
	// Liefert das Datum
	public Date getDatum( String datumsString, String hinweis) throws Exception
	{
		try
		{
			Date ergebnis = null;
			// Lenient mode lasts only for this parse, so out-of-range parts roll over instead of
			// failing. The formatter is set strict again afterwards, both on success and after a
			// ParseException.
			m_SciphoxFormat.setLenient(true);
			try
			{
				// A null string does not raise a ParseException, so the inner catch does not
				// handle it and the outer catch does.
				ergebnis = m_SciphoxFormat.parse(datumsString);
			}
			catch (ParseException e)
			{
				// An unparseable string yields null rather than an exception, so callers treat a
				// bad date like a missing one.
				ergebnis = null;
			}
			m_SciphoxFormat.setLenient(false);
			return ergebnis;
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (getDatum)");
		}
		return null;
	}
	
	public Date getDatumNormalized( String datumsString, String hinweis) throws Exception
	{
		try
		{
			// Normalizing first lets partial dates parse as the first day of their year or month,
			// e.g. '2010-05-00' gives the Date of '2010-05-01'. A string that normalizeDate
			// rejects arrives here as null.
			return getDatum(normalizeDate(datumsString), hinweis);		
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (getDatumNormalized)");
		}
		return null;
	}
	
	/**
	 * Checks a first documentation. It runs the diagnosis-date rules under cEINSCHREIBUNG, decides
	 * from the signature date which primary-tumour and metastases checks apply, and then checks
	 * the other findings under cSONSTIGE.
	 */
	public void pruefeED() throws Exception
	{
		try
		{
			// BKA-010 fires when one diagnosis is the only one given and its date is partial (year
			// only, or a 00 day). The primary case is tested next; the contralateral and
			// local-recurrence cases follow further down.
			FehlerListe.newGroup(cEINSCHREIBUNG);
			// BKA-010
			if (m_sKontralateralSicherung == null && m_sLokorezSicherung == null && m_sFernmetastasenSicherung == null && (m_datePrimaertumorSicherung != null && (m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ))))
				m_MeldungPool.addMeldung("BKA-010", cPRIMAERTUMORSICHERUNG);
			// BKA-082
			if (m_sPrimaertumorSicherung != null && m_sKontralateralSicherung != null && !kleinerOderGleich(m_datePrimaertumorSicherung, m_dateKontralateralSicherung))
				m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cKONTRALATERALERBRUSTKREBSDATUM);
			// BKA-082 keeps the diagnoses in order: primary, contralateral, local recurrence,
			// distant metastases. Each pair is tested only when both strings are present. A
			// primary date of 2012-01-01 with a contralateral date of 2010-01-01 makes
			// kleinerOderGleich return false, which raises the message.
			if (m_sPrimaertumorSicherung != null && m_sLokorezSicherung != null && !kleinerOderGleich(m_datePrimaertumorSicherung, m_dateLokorezSicherung))
				m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cLOKOREZDATUM);
			if (m_sPrimaertumorSicherung != null && m_sFernmetastasenSicherung != null && !kleinerOderGleich(m_datePrimaertumorSicherung, m_dateFernmetastasenSicherung))
				m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cFERNMETASTASENDATUM);			
			// BKA-081
			if (m_sPrimaertumorSicherung != null && m_sFernmetastasenSicherung != null && !m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) && !m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ) && !m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ) && !m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ))
				m_MeldungPool.addMeldung("BKA-081", cPRIMAERTUMORSICHERUNG);
			// The BKA-010 rule applied to the contralateral date. It fires only when no other
			// diagnosis string exists and this date parsed but lacks a full day.
			if (m_sPrimaertumorSicherung == null && m_sLokorezSicherung == null && m_sFernmetastasenSicherung == null && (m_dateKontralateralSicherung != null && (m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ) || m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ) || m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ))))
				m_MeldungPool.addMeldung("BKA-010", cKONTRALATERALERBRUSTKREBSDATUM);
			if (m_sKontralateralSicherung != null && m_sLokorezSicherung != null && !kleinerOderGleich(m_dateKontralateralSicherung, m_dateLokorezSicherung))
				m_MeldungPool.addMeldung("BKA-082", cKONTRALATERALERBRUSTKREBSDATUM, cLOKOREZDATUM);
			if (m_sKontralateralSicherung != null && m_sFernmetastasenSicherung != null && !kleinerOderGleich(m_dateKontralateralSicherung, m_dateFernmetastasenSicherung))
				m_MeldungPool.addMeldung("BKA-082", cKONTRALATERALERBRUSTKREBSDATUM, cFERNMETASTASENDATUM);
			// BKA-081 fires when a metastases date exists but the earlier diagnosis string matches
			// none of the four accepted shapes, such as free text.
			if (m_sKontralateralSicherung != null && m_sFernmetastasenSicherung != null && !m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ)  && !m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ) && !m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ) && !m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
				m_MeldungPool.addMeldung("BKA-081", cKONTRALATERALERBRUSTKREBSDATUM);

			// The BKA-010 rule applied to the local-recurrence date, under the same conditions as
			// above.
			if (m_sPrimaertumorSicherung == null && m_sKontralateralSicherung == null && m_sFernmetastasenSicherung == null && (m_dateLokorezSicherung != null && (m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ) || m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ) || m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ))))
				m_MeldungPool.addMeldung("BKA-010", cLOKOREZDATUM);
			if (m_sLokorezSicherung != null && m_sFernmetastasenSicherung != null && !kleinerOderGleich(m_dateLokorezSicherung, m_dateFernmetastasenSicherung))
				m_MeldungPool.addMeldung("BKA-082", cLOKOREZDATUM, cFERNMETASTASENDATUM);
			if (m_sLokorezSicherung != null && m_sFernmetastasenSicherung != null && !m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ)  && !m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ) && !m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ) && !m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
				m_MeldungPool.addMeldung("BKA-081", cLOKOREZDATUM);
			
			// BKA-083
			boolean vollesDatum = true;
			// vollesDatum starts true and turns false as soon as any of the first three diagnoses
			// has a full day. BKA-083 is raised only when none of the four strings has a full
			// date; a null metastases string counts as not full.
			if (m_sPrimaertumorSicherung != null && m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ))
				vollesDatum = false;
			if (m_sKontralateralSicherung != null && m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
				vollesDatum = false;
			if (m_sLokorezSicherung != null && m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
				vollesDatum = false;
			if (vollesDatum == true && (m_sFernmetastasenSicherung == null || !m_sFernmetastasenSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
				m_MeldungPool.addMeldung("BKA-083");
			
			// BKA-085
			boolean bPrimaerVorhanden = false;
			// Each flag is true when its string has any accepted shape. BKA-085 is raised when a
			// metastases date is given but none of the three earlier diagnoses has a well-formed
			// date.
			boolean bKontralatVorhanden = false;
			boolean bLokorezVorhanden = false;
			if ((m_sPrimaertumorSicherung != null) && (m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
				bPrimaerVorhanden = true;
			if ((m_sKontralateralSicherung != null) && (m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ) || m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ) || m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ) || m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ)) )
				bKontralatVorhanden = true;
			if ((m_sLokorezSicherung != null) && (m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ) || m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ) || m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ) || m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ)) )
				bLokorezVorhanden = true;
			if ( (m_sFernmetastasenSicherung != null) && (bPrimaerVorhanden == false) && (bKontralatVorhanden == false) && (bLokorezVorhanden == false) )
				m_MeldungPool.addMeldung("BKA-085", cFERNMETASTASENDATUM);
			
			// Calendars are built only for dates that parsed. calPrimaer, calKontralateral and
			// calLokorez are moved ten years ahead, so they mark the last day of each diagnosis'
			// window.
			GregorianCalendar calUnterschrift = null;
			GregorianCalendar calPrimaerAenderung = null;
			GregorianCalendar calKontralAenderung = null; 
			GregorianCalendar calLokorezAenderung = null; 
			GregorianCalendar calPrimaer = null;
			GregorianCalendar calKontralateral = null;
			GregorianCalendar calLokorez = null; 
			GregorianCalendar calFernmetastasen = null;  
			if (m_dateUnterschrift != null)
			{
				calUnterschrift = new GregorianCalendar();
				calUnterschrift.setTime(m_dateUnterschrift);
			}
			if (m_datePrimaertumorSicherung != null)
			{
				calPrimaerAenderung = new GregorianCalendar();
				calPrimaerAenderung.setTime(m_datePrimaertumorSicherung);
				calPrimaer = new GregorianCalendar();
				calPrimaer.setTime(m_datePrimaertumorSicherung);
				// A diagnosis on 2010-03-10 gives a limit of 2020-03-10. GregorianCalendar.add
				// keeps the day where it can, so 2012-02-29 plus ten years becomes 2022-02-28.
				calPrimaer.add(Calendar.YEAR, 10);
			}
			if (m_dateKontralateralSicherung != null)
			{
				calKontralAenderung = new GregorianCalendar();
				calKontralAenderung.setTime(m_dateKontralateralSicherung);
				calKontralateral = new GregorianCalendar();
				calKontralateral.setTime(m_dateKontralateralSicherung);
				calKontralateral.add(Calendar.YEAR, 10);
			}			
			if (m_dateLokorezSicherung != null)
			{
				calLokorezAenderung = new GregorianCalendar();
				calLokorezAenderung.setTime(m_dateLokorezSicherung);
				calLokorez = new GregorianCalendar();
				calLokorez.setTime(m_dateLokorezSicherung);
				calLokorez.add(Calendar.YEAR, 10);
			}
			if (m_dateFernmetastasenSicherung != null)
			{
				calFernmetastasen = new GregorianCalendar();
				calFernmetastasen.setTime(m_dateFernmetastasenSicherung);
			}

			// BKA-080
			if (m_dateUnterschrift != null)
			{
				// No parsed diagnosis date may come after the signature. Equal days pass, because
				// kleinerOderGleich accepts equality.
				if ((m_datePrimaertumorSicherung != null) && (kleinerOderGleich(m_datePrimaertumorSicherung, m_dateUnterschrift) == false))
					m_MeldungPool.addMeldung("BKA-080", cPRIMAERTUMORSICHERUNG);
				if ((m_dateKontralateralSicherung != null) && (kleinerOderGleich(m_dateKontralateralSicherung, m_dateUnterschrift)) == false)
					m_MeldungPool.addMeldung("BKA-080", cKONTRALATERALERBRUSTKREBSDATUM);
				if ((m_dateLokorezSicherung != null) && (kleinerOderGleich(m_dateLokorezSicherung, m_dateUnterschrift)) == false)
					m_MeldungPool.addMeldung("BKA-080", cLOKOREZDATUM);
				if ((m_dateFernmetastasenSicherung != null) && (kleinerOderGleich(m_dateFernmetastasenSicherung , m_dateUnterschrift)) == false)
					m_MeldungPool.addMeldung("BKA-080", cFERNMETASTASENDATUM);				
			}
			
			// BKA-084
			boolean validPrimaerAenderung = false;
			boolean validKontraAenderung = false;
			boolean validLokorezAenderung = false;
			boolean validFernmetastasen = false;
			
			// The primary window is valid when the limit is not before the signature and the
			// primary date has a full day. With a diagnosis on 2010-03-10, a signature on
			// 2019-06-01 passes; a signature on 2020-04-01 fails because the limit lies before it.
			if ((calUnterschrift != null) && (calPrimaer != null) && (calPrimaer.before(calUnterschrift) == false) && (m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
				validPrimaerAenderung = true;
			if ((calUnterschrift != null) && (calKontralateral != null) && (calKontralateral.before(calUnterschrift) == false) && (m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
				validKontraAenderung = true;
			if ((calUnterschrift != null) && (calLokorez != null) && (calLokorez.before(calUnterschrift) == false) && (m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
				validLokorezAenderung = true;
			// Metastasis handling applies when both the signature and the metastases date parsed
			// and at least one earlier diagnosis string passes validDateString. That test accepts
			// only years starting with 19 or 20.
			if ((calUnterschrift != null) && (calFernmetastasen != null) && (validDateString(m_sPrimaertumorSicherung) || validDateString(m_sKontralateralSicherung) || validDateString(m_sLokorezSicherung)))
				validFernmetastasen = true;

			// BKA-084 is raised when no diagnosis qualifies for any of the four paths.
			if (validPrimaerAenderung == false && validKontraAenderung == false && validLokorezAenderung == false && validFernmetastasen == false)
					m_MeldungPool.addMeldung("BKA-084");
			// Messages gathered so far are reported while cEINSCHREIBUNG is still the current
			// group, before the called methods open their own groups.
			m_MeldungPool.reportMeldungen();			
			
			// The primary-tumour sections run only if one of the first three diagnoses falls
			// inside its ten-year window with a full day. The metastases section always runs and
			// takes the flag to choose its branch.
			if ((validPrimaerAenderung == true) || (validKontraAenderung == true) || (validLokorezAenderung == true))
				pruefe14bis23();

			// pruefe24bis25
			pruefe24bis25(validFernmetastasen);

			// Begin Sonstige Befunde 
			FehlerListe.newGroup(cSONSTIGE);
			// From here the checks apply whatever the diagnosis flags are. A value of 0 gives
			// DMP-002 with the quoted field name, and countBits above one gives BKA-001.
			if (m_nLymphoedem == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Symptomatisches Lymph\u00f6dem'");
			}
			if (countBits(m_nLymphoedem) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymph\u00f6dem");
			}
			if (m_nEmpfehlungTraining == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zu regelm\u00e4\u00dfigem k\u00f6rperlichen Training abgegeben'");
			}
			if (countBits(m_nEmpfehlungTraining) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelm\u00e4\u00dfigem k\u00f6rperlichen Training abgegeben");
			}
			if (m_nKardiotoxischeTumortherapie == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Z. n. besonders kardiotoxischer Tumortherapie'");
			}
			// Bits 8 and 16 of the cardiotoxic field may not be combined with another bit. Value
			// 17 (bits 16 and 1) makes countBits exceed one and raises BKA-098 naming 'Nein'.
			if ((testBit(m_nKardiotoxischeTumortherapie, 8)) && (countBits(m_nKardiotoxischeTumortherapie) > 1))
			{
				m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Unbekannt");
			}
			if ((testBit(m_nKardiotoxischeTumortherapie, 16)) && (countBits(m_nKardiotoxischeTumortherapie) > 1))
			{
				m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Nein");
			}
			// The presence flags decide DMP-002. The range tests run regardless, and an absent
			// value stays at its 0 default, which lies inside both ranges.
			if (m_bKoerpergroesse == false)
			{
				m_MeldungPool.addMeldung("DMP-002", "'K\u00f6rpergr\u00f6\u00dfe'");
			}
			// The accepted height is 0.0 to 250.0 inclusive and the weight 0 to 300 inclusive:
			// 250.5 gives DMP-021 and 301 gives DMP-023.
			if (( m_nKoerpergroesse < 0.0d) || (m_nKoerpergroesse > 250.0d))
			{
				m_MeldungPool.addMeldung("DMP-021");
			}
			if (m_bKoerpergewicht == false)
			{
				m_MeldungPool.addMeldung("DMP-002", "'K\u00f6rpergewicht'");
			}
			if (( m_nKoerpergewicht < 0) || (m_nKoerpergewicht > 300))
			{
				m_MeldungPool.addMeldung("DMP-023");
			}
			// after is strict, so a header date equal to the current moment passes; only a later
			// one raises BKA-016.
			Date systemTime = Calendar.getInstance().getTime();
			// BKA-016
			if ((m_dateKopf != null) && (m_dateKopf.after(systemTime)))
			{
				m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum");
			}
			// End Sonstige Befunde 
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			// Any exception, such as a null string reaching matches, skips the rest of this method
			// and is handed to catchException with the method's label.
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (pruefeED)");
		}
	}

	/**
	 * Checks the primary tumour in three groups: anamnesis, findings and treatment. It reads the
	 * shared fields and never assigns them.
	 */
	public void pruefe14bis23() throws Exception
	{
		try
		{
			// Begin Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses
			FehlerListe.newGroup(cANAMNESE);
			// Operative therapy must be answered when the primary or contralateral diagnosis has a
			// full day and neither a recurrence string nor a metastases string is present.
			if (((m_sPrimaertumorSicherung != null && (m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ)) || (m_sKontralateralSicherung != null && (m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ)))) && m_sLokorezSicherung == null) && m_sFernmetastasenSicherung == null && m_nOperativeTherapie == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Operative Therapie'");
			}
			// BKA-085
			if (((m_sLokorezSicherung != null) || (m_sFernmetastasenSicherung != null)) && (m_nOperativeTherapie > 0))
			{
				// Any operative answer is flagged when a recurrence or metastases string is
				// present.
				m_MeldungPool.addMeldung("BKA-085", "Operative Therapie");
			}
			// Bits 32 and 64 of the operative field may not appear with another bit. Value 33
			// raises BKA-017 for 'OP geplant'.
			if (testBit(m_nOperativeTherapie, 32) && countBits(m_nOperativeTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-017", "OP geplant", "Operative Therapie");
			}
			if (testBit(m_nOperativeTherapie, 64) && countBits(m_nOperativeTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-017", "OP nicht geplant", "Operative Therapie");
			}
			m_MeldungPool.reportMeldungen();
			// End Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses
				
			// Begin Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses 
			FehlerListe.newGroup(cBEFUNDPRIMAER);
			// After any operative answer, an empty TNM field raises both this DMP-002 and the
			// BKA-089 below. A TNM answer without an operative answer gives BKA-086.
			if ((m_nOperativeTherapie > 0) && (m_nTNMKlassifizierung == 0))
			{
				m_MeldungPool.addMeldung("DMP-002", "'TNM-Klassifizierung'");
			}
			// BKA-086
			if ((m_nOperativeTherapie == 0) && (m_nTNMKlassifizierung > 0))
			{
				m_MeldungPool.addMeldung("BKA-086", "TNM-Klassifizierung", "Operative Therapie");
			}
			// When the operative field has bit 32 or 64, TNM must have bit 2; otherwise BKA-088 is
			// raised.
			if ((testBit(m_nOperativeTherapie, 32) || testBit(m_nOperativeTherapie, 64)) && ! testBit(m_nTNMKlassifizierung, 2))
			{
				m_MeldungPool.addMeldung("BKA-088");
			}
			if (countBits(m_nTNMKlassifizierung) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "TNM-Klassifizierung");
			}			
			if ((m_nOperativeTherapie > 0) && (m_nTNMKlassifizierung == 0))			
			{
				m_MeldungPool.addMeldung("BKA-089", "TNM-Klassifizierung", "Operative Therapie");
			}			
			// T, N and M each get the same two checks: BKA-001 when countBits exceeds one, and
			// BKA-089 when the field is empty after an operative answer.
			if (countBits(m_npT) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "T");
			}
			if ((m_nOperativeTherapie > 0) && (m_npT == 0))			
			{
				m_MeldungPool.addMeldung("BKA-089", "T", "Operative Therapie");
			}
			if (countBits(m_npN) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "N");
			}
			if ((m_nOperativeTherapie > 0) && (m_npN == 0))			
			{
				m_MeldungPool.addMeldung("BKA-089", "N", "Operative Therapie");
			}
			if (countBits(m_nM) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "M");
			}
			if ((m_nOperativeTherapie > 0) && (m_nM == 0))			
			{
				m_MeldungPool.addMeldung("BKA-089", "M", "Operative Therapie");
			}
			// M bit 2 rules out receptor status, adjuvant therapy, side effects, continuation and
			// DXA findings. Any of them being non-zero alongside that bit raises BKA-087.
			if (((m_nRezeptorstatus > 0) || (m_nAktuelleAdjuvanteEndokrineTherapie > 0) || (m_nNebenwirkungAktuelleAdjuvanteTherapie > 0) || (m_nFortfuehrungAdjuvanteEndokrineTherapie > 0) || (m_nDXABefund > 0)) && testBit(m_nM, 2))
			{
				m_MeldungPool.addMeldung("BKA-087");
			}
			// Receptor status is demanded after an operative answer only when M has bit 1.
			if ((m_nRezeptorstatus == 0) && (m_nOperativeTherapie > 0))
			{
				if (testBit(m_nM, 1))
					m_MeldungPool.addMeldung("DMP-002", "'Hormonrezeptorstatus'");
			}
			if ((m_nRezeptorstatus > 0) && testBit(m_nM, 2))
			{
				m_MeldungPool.addMeldung("BKA-090");
			}
			if (countBits(m_nRezeptorstatus) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Hormonrezeptorstatus");
			}
			// Receptor bit 1 requires both current therapy and its continuation, so an empty one
			// raises BKA-091. Receptor bit 2 forbids any of the three therapy fields, which raises
			// BKA-092.
			if (testBit(m_nRezeptorstatus, 1) && ((m_nAktuelleAdjuvanteEndokrineTherapie == 0) || (m_nFortfuehrungAdjuvanteEndokrineTherapie == 0)))
			{
				m_MeldungPool.addMeldung("BKA-091");
			}
			if (testBit(m_nRezeptorstatus, 2) && ((m_nAktuelleAdjuvanteEndokrineTherapie != 0) || (m_nNebenwirkungAktuelleAdjuvanteTherapie != 0) || (m_nFortfuehrungAdjuvanteEndokrineTherapie != 0)))
			{
				m_MeldungPool.addMeldung("BKA-092");
			}
			m_MeldungPool.reportMeldungen();
			// End Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses 
				
			// Begin Behandlung des Primärtumors/kontralateralen Brustkrebses
			FehlerListe.newGroup(cBEHANDLUNG);
			// Current adjuvant therapy without a receptor status raises BKA-085.
			if ((m_nRezeptorstatus == 0) && (m_nAktuelleAdjuvanteEndokrineTherapie > 0))
			{
				m_MeldungPool.addMeldung("BKA-085", "Aktuelle adjuvante endokrine Therapie");
			}

			// Therapy bits 1, 2 and 4 each exclude bits 8 and 16, and bit 1 also excludes bit 2.
			// Value 9 (bits 1 and 8) raises BKA-094.
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
			{
					m_MeldungPool.addMeldung("BKA-094");
			}			
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
			{
					m_MeldungPool.addMeldung("BKA-063");
			}			
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4) && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
			{
					m_MeldungPool.addMeldung("BKA-096");
			}
			if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
			}						
			// Side effects are required when therapy has bit 1, 2 or 4. They are forbidden when
			// therapy is empty or has bit 8 or 16, and each of those two cases raises BKA-085.
			if (m_nNebenwirkungAktuelleAdjuvanteTherapie == 0)
			{
				if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4))				
					m_MeldungPool.addMeldung("DMP-002", "'Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie'");
			}
			if (m_nNebenwirkungAktuelleAdjuvanteTherapie != 0 && m_nAktuelleAdjuvanteEndokrineTherapie == 0)
			{
				m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");			
			}
			if (m_nNebenwirkungAktuelleAdjuvanteTherapie > 0)
			{
				if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16))
					m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
			}
			// countBits above one in the continuation field raises BKA-001.
			if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Fortführung der adjuvanten endokrinen Therapie");
			}
			if (m_nFortfuehrungAdjuvanteEndokrineTherapie > 0 && m_nRezeptorstatus == 0)
			{
				m_MeldungPool.addMeldung("BKA-085", "Fortführung der adjuvanten endokrinen Therapie");
			}			
			if (countBits(m_nDXABefund) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund");
			}
			// A DXA finding is required with therapy bit 1 and forbidden without it (BKA-093).
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) && m_nDXABefund == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund'");
			}
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == false && countBits(m_nDXABefund) > 0)
			{
				m_MeldungPool.addMeldung("BKA-093");
			}			
			m_MeldungPool.reportMeldungen();												
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (pruefe14bis23)");
		}
	}

	/**
	 * validFernmetastasen selects one of two branches. Each branch ends with its own
	 * reportMeldungen, so the cBEFUNDFERN group is reported either way.
	 */
	public void pruefe24bis25(boolean validFernmetastasen) throws Exception
	{
		try
		{
			// Begin Behandlung von Fernmetastasen 
			FehlerListe.newGroup(cBEFUNDFERN);
			if (validFernmetastasen == false)
			{
				// Without valid metastasis handling, a localisation answer is flagged only when
				// some earlier diagnosis string exists but the metastases string is null.
				if (m_nLokalisationFernmetastasen > 0)
				{
					if ((m_sPrimaertumorSicherung != null || m_sKontralateralSicherung != null || m_sLokorezSicherung != null) && m_sFernmetastasenSicherung == null)
					m_MeldungPool.addMeldung("BKA-085", "Lokalisation von Fernmetastasen");
				}
				m_MeldungPool.reportMeldungen();
			}
			else // validFernmetastasen == true
			{
				// With valid handling, localisation is required whenever a metastases string
				// exists.
				if (m_nLokalisationFernmetastasen == 0)
				{
					if (m_sFernmetastasenSicherung != null)
						m_MeldungPool.addMeldung("DMP-002", "'Lokalisation von Fernmetastasen'");
				}
				// Localisation bit 1 requires both drug fields. Each missing one raises BKA-099,
				// and both missing also raise BKA-011. Without bit 1, any drug answer raises
				// BKA-012.
				if (testBit(m_nLokalisationFernmetastasen, 1))
				{
					if (m_nBisphosphonate == 0)
					{
						m_MeldungPool.addMeldung("BKA-099", "Bisphosphonate");
					}
					if (m_nDenosumab == 0)
					{
						m_MeldungPool.addMeldung("BKA-099", "Denosumab");
					}
					if ((m_nBisphosphonate == 0) && (m_nDenosumab == 0))
					{
						m_MeldungPool.addMeldung("BKA-011");
					}
				}
				else
				{
					if ((m_nBisphosphonate > 0) || (m_nDenosumab > 0))
					{
						m_MeldungPool.addMeldung("BKA-012");						
					}
				}
				// Bit 1 combined with bit 2 or bit 4 in one drug field raises BKA-022 naming the
				// pair. Value 7 therefore raises two messages for that drug.
				if ((testBit(m_nBisphosphonate, 1)) && (testBit(m_nBisphosphonate, 2)))
				{
					m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Nein");
				}
				if ((testBit(m_nBisphosphonate, 1)) && (testBit(m_nBisphosphonate, 4)))
				{
					m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Kontraindikation");
				}
				if ((testBit(m_nDenosumab, 1)) && (testBit(m_nDenosumab, 2)))
				{
					m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Nein");
				}
				if ((testBit(m_nDenosumab, 1)) && (testBit(m_nDenosumab, 4)))
				{
					m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Kontraindikation");
				}			
				m_MeldungPool.reportMeldungen();			
			}
			// End Behandlung von Fernmetastasen 
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (pruefe24bis25)");
		}		
	}

	/**
	 * Checks the first documentation when m_bPNPEinschreibung is set. The groups run in the same
	 * order as in pruefeED, but operative therapy, TNM, T, N and M are required unconditionally
	 * and no diagnosis-date rules run.
	 */
	public void pruefePostoperativ() throws Exception
	{
		try
		{
			// Begin Anamnese (Direkt postoperativ) Inhalte übernommen
			FehlerListe.newGroup(cANAMNESE);
			// An empty operative field raises DMP-002 here whatever the diagnosis dates are.
			if (m_nOperativeTherapie == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Operative Therapie'");
			}
			// Bit 32 alone raises DMP-100 here. Bit 64, by contrast, needs another bit before
			// BKA-017 fires.
			if (testBit(m_nOperativeTherapie, 32))
			{
				m_MeldungPool.addMeldung("DMP-100", "OP geplant", "Operative Therapie");
			}
			if (testBit(m_nOperativeTherapie, 64) && countBits(m_nOperativeTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-017", "OP nicht geplant", "Operative Therapie");
			}
			m_MeldungPool.reportMeldungen();
			// End Anamnese (Direkt postoperativ)
						
			// Begin Aktueller Befundstatus Inhalte übernommen
			FehlerListe.newGroup(cBEFUNDPRIMAER);
			if (m_nTNMKlassifizierung == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "TNM-Klassifizierung");
			}
			if (countBits(m_nTNMKlassifizierung) > 1)
			{
			m_MeldungPool.addMeldung("BKA-001", "TNM-Klassifizierung");
			}
			// TNM bit 2 may not appear with any operative bit from 1 to 16 (BKA-100). Operative
			// bit 64 excludes TNM bits 1 and 4 (BKA-097).
			if ((testBit(m_nOperativeTherapie, 1) || testBit(m_nOperativeTherapie, 2) || testBit(m_nOperativeTherapie, 4) || testBit(m_nOperativeTherapie, 8) || testBit(m_nOperativeTherapie, 16)) && testBit(m_nTNMKlassifizierung, 2))
			{
					m_MeldungPool.addMeldung("BKA-100");
			}
			if (testBit(m_nOperativeTherapie, 64) && (testBit(m_nTNMKlassifizierung, 1) || testBit(m_nTNMKlassifizierung, 4)))
			{
				m_MeldungPool.addMeldung("BKA-097");
			}
			if (m_npT == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'T'");
			}
			if (countBits(m_npT) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "T");
			}
			if (m_npN == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'N'");
			}
			if (countBits(m_npN) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "N");
			}
			if (m_nM == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'M'");
			}
			if (countBits(m_nM) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "M");
			}
			if (countBits(m_nRezeptorstatus) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Hormonrezeptorstatus");
			}
			// Receptor status is forbidden when M has bit 2 and required when M has bit 1.
			if ((m_nRezeptorstatus > 0) && testBit(m_nM, 2))
			{
				m_MeldungPool.addMeldung("BKA-090");
			}
			if (m_nRezeptorstatus == 0 && testBit(m_nM, 1))
			{
				m_MeldungPool.addMeldung("DMP-002", "'Hormonrezeptorstatus'");
			}
			m_MeldungPool.reportMeldungen();
			// End Aktueller Befundstatus Inhalte übernommen
			
			// Begin Behandlung Inhalte übernommen			
			FehlerListe.newGroup(cBEHANDLUNG);

			// The treatment group keeps only the multiple-answer checks. No field in it is
			// required here.
			if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
			}
			if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Fortführung der adjuvanten endokrinen Therapie");
			}
			if (countBits(m_nDXABefund) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund");
			}
			m_MeldungPool.reportMeldungen();
			// End Behandlung Inhalte übernommen
			
			// Begin Befunde und Therapie von Fernmetastasen
			FehlerListe.newGroup(cBEFUNDFERN);
			// A drug field with bit 1 must not also carry bit 2 or 4. Either combination raises
			// BKA-014 once for that drug.
			if (testBit(m_nBisphosphonate, 1))
			{
				// BKA 14 Bisphosphonate
				if ((testBit(m_nBisphosphonate, 2) || testBit(m_nBisphosphonate, 4)))
					m_MeldungPool.addMeldung("BKA-014", "Bisphosphonat-Therapie bei Knochenmetastasen");
			}
			// keine Prüfung auf DMP-002
			if (testBit(m_nDenosumab, 1))
			{
				// BKA 14 Denosumab
				if ((testBit(m_nDenosumab, 2) || testBit(m_nDenosumab, 4)))
					m_MeldungPool.addMeldung("BKA-014", "Denosumab-Therapie bei Knochenmetastasen");
			}
			m_MeldungPool.reportMeldungen();
			// End Befunde und Therapie von Fernmetastasen 

			// Begin Sonstige Befunde 
			FehlerListe.newGroup(cSONSTIGE);
			// keine Prüfung auf DMP-002
			if (countBits(m_nLymphoedem) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");
			}
			// keine Prüfung auf DMP-002
			if (countBits(m_nEmpfehlungTraining) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");
			}
			// keine Prüfung auf DMP-002
			if ((testBit(m_nKardiotoxischeTumortherapie, 16)) && (countBits(m_nKardiotoxischeTumortherapie) > 1))
			{
				m_MeldungPool.addMeldung("BKA-017", "Nein", "Z. n. besonders kardiotoxischer Tumortherapie");
			}
			// keine Prüfung auf DMP-002
			if ((m_bKoerpergroesse == true) && (m_nKoerpergroesse < 0.0d) || (m_nKoerpergroesse > 250.0d))
			{
				m_MeldungPool.addMeldung("DMP-021");
			}
			// keine Prüfung auf DMP-002
			if ((m_bKoerpergewicht == true) && (m_nKoerpergewicht < 0) || (m_nKoerpergewicht > 300))
			{
				m_MeldungPool.addMeldung("DMP-023");
			}
			// The same future-header test as in pruefeED, run once more for this path.
			Date systemTime = Calendar.getInstance().getTime();
			if ((m_dateKopf != null) && (m_dateKopf.after(systemTime)))
			{
				m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum");
			}
			// End Sonstige Befunde 
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (pruefePostoperativ)");
		}		
	}
	
	/**
	 * Checks a documentation with m_bFolgeDoku set. Its groups cover the enrolment reason, the
	 * status after surgery, new events, other findings and advanced disease.
	 */
	public void pruefeFD() throws Exception
	{
		try
		{
			FehlerListe.newGroup(cEINSCHREIBUNGWEGEN);
			// The else keeps the two messages apart: several reasons give BKA-001 and none gives
			// BKA-004.
			if (countBits(m_nEinschreibungWegen) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Einschreibung erfolgte wegen");
			}
			else
			{
				if (m_nEinschreibungWegen == 0)
				{
					m_MeldungPool.addMeldung("BKA-004", "Einschreibung erfolgte wegen");
				}
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cBEHANDLUNGSSTATUSNACHOP);
			// Enrolment-reason bits 1 or 2 require current adjuvant therapy (BKA-004 when empty);
			// bits 4 or 8 forbid it (BKA-085). The continuation field below follows the same
			// split.
			if (m_nAktuelleAdjuvanteEndokrineTherapie == 0)
			{
				if (testBit(m_nEinschreibungWegen,1) || testBit(m_nEinschreibungWegen, 2))
				{
				m_MeldungPool.addMeldung("BKA-004", "Aktuelle adjuvante endokrine Therapie");
				}
			}
			if (m_nAktuelleAdjuvanteEndokrineTherapie > 0)
			{
				if (testBit(m_nEinschreibungWegen, 4) || testBit(m_nEinschreibungWegen, 8))
				{
					m_MeldungPool.addMeldung("BKA-085", "Aktuelle adjuvante endokrine Therapie");
				}
			}
			// The same therapy bit combinations as in pruefe14bis23. Here the first and third
			// pairs raise BKA-062 and BKA-064, while the middle pair keeps BKA-063.
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie,1) && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2)
			|| testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
			{
				m_MeldungPool.addMeldung("BKA-062");
			}			
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie,2) && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8)
			|| testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
			{
				m_MeldungPool.addMeldung("BKA-063");
			}			
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie,4) && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8)
			|| testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)))
			{
				m_MeldungPool.addMeldung("BKA-064");
			}
			if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
			}
			// The side-effect rules match pruefe14bis23: required with therapy bits 1, 2 or 4, and
			// forbidden with bits 8 or 16 or with empty therapy.
			if (m_nNebenwirkungAktuelleAdjuvanteTherapie == 0)
			{
				if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie,1) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4))
				{
					m_MeldungPool.addMeldung("DMP-002", "'Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie'");
				}
			}
			if (m_nNebenwirkungAktuelleAdjuvanteTherapie > 0)
			{
				if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16))
				{
					m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
				}
			}
			if (m_nNebenwirkungAktuelleAdjuvanteTherapie != 0 && m_nAktuelleAdjuvanteEndokrineTherapie == 0)
			{
				m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
			}
			if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation");
			}
			if (m_nFortfuehrungAdjuvanteEndokrineTherapie == 0)
			{
				if ((testBit(m_nEinschreibungWegen, 1) || testBit(m_nEinschreibungWegen, 2)))
				{
					m_MeldungPool.addMeldung("DMP-002", "'Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation'");
				}
			}
			if (m_nFortfuehrungAdjuvanteEndokrineTherapie > 0)
			{
				if ((testBit(m_nEinschreibungWegen, 4) || testBit(m_nEinschreibungWegen, 8)))
				{
					m_MeldungPool.addMeldung("BKA-085", "Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation");
				}
			}
			if (countBits(m_nDXABefund) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund");
			}
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) && m_nDXABefund == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund'");
			}
			// A DXA finding without therapy bit 1 raises BKA-085 here.
			if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == false && m_nDXABefund > 0)
			{
				m_MeldungPool.addMeldung("BKA-085", "Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund");
			}
			m_MeldungPool.reportMeldungen();
			// Begin neue Ereignisse
			FehlerListe.newGroup(cNEUEEREIGNISSE);
			// Each new event pairs a date string with an answer field. Neither present gives
			// DMP-002, both present gives BKA-075, a date without a full day gives BKA-044, and a
			// parsed date after the signature gives BKA-015.
			if (m_sLokorezSicherung == null && m_nLokalregionaer == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Lokoregionäres Rezidiv (Datum der histologischen Sicherung)'");
			}
			if (m_sLokorezSicherung != null && m_nLokalregionaer > 0)
			{
				m_MeldungPool.addMeldung("BKA-075", "Lokoregionäres Rezidiv (Datum der histologischen Sicherung)");
			}
			if (m_sLokorezSicherung != null && !m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ))
			{
				m_MeldungPool.addMeldung("BKA-044", "Lokoregionäres Rezidiv (Datum der histologischen Sicherung)");
			}
			if (m_sLokorezSicherung != null && (m_dateLokorezSicherung != null) && (m_dateUnterschrift != null) && (m_dateLokorezSicherung.after(m_dateUnterschrift)))
			{
				m_MeldungPool.addMeldung("BKA-015", "Lokoregionäres Rezidiv (Datum der histologischen Sicherung)");
			}
			// The contralateral event follows the same four rules as the local recurrence.
			if (m_sKontralateralSicherung == null && m_nKontralateral == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Kontralateraler Brustkrebs (Datum der histologischen Sicherung)'");
			}
			if (m_sKontralateralSicherung != null && m_nKontralateral > 0)
			{
				m_MeldungPool.addMeldung("BKA-075", "Kontralateraler Brustkrebs (Datum der histologischen Sicherung)");
			}
			if (m_sKontralateralSicherung != null && !m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ))
			{
				m_MeldungPool.addMeldung("BKA-044", "Kontralateraler Brustkrebs (Datum der histologischen Sicherung)");
			}
			if ((m_sKontralateralSicherung != null) && (m_dateKontralateralSicherung != null) && (m_dateUnterschrift != null) && (m_dateKontralateralSicherung.after(m_dateUnterschrift)))
			{
				m_MeldungPool.addMeldung("BKA-015", "Kontralateraler Brustkrebs (Datum der histologischen Sicherung)");
			}
			// The metastases event has no BKA-075 rule. Instead, a full date with an empty
			// localisation raises BKA-076.
			if (m_sFernmetastasenSicherung == null && m_nFernmetastasen == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)'");
			}
			if ((m_sFernmetastasenSicherung != null) && (!m_sFernmetastasenSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
			{
				m_MeldungPool.addMeldung("BKA-044", "Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)");
			}
			if ((m_sFernmetastasenSicherung != null) && (m_dateFernmetastasenSicherung != null) && (m_dateUnterschrift != null) && m_dateFernmetastasenSicherung.after(m_dateUnterschrift))
			{
				m_MeldungPool.addMeldung("BKA-015", "Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)");
			}
			if ( (m_sFernmetastasenSicherung != null) && (m_sFernmetastasenSicherung.matches(cDATEPATTERN_TTMMJJJJ)) && (m_nFernmetastasen == 0))
			{
				m_MeldungPool.addMeldung("BKA-076", "Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)");
			}
			// Localisation bit 16 must stand alone and without a date. Value 18, or bit 16
			// together with a date string, raises BKA-027.
			if (testBit(m_nFernmetastasen, 16) && (countBits(m_nFernmetastasen) > 1 || m_sFernmetastasenSicherung != null))
			{
				m_MeldungPool.addMeldung("BKA-027", "Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)");
			}
			// The biopsy answer is required with localisation bit 2 and forbidden without it.
			// Biopsy bit 2 with another bit raises BKA-027 in addition to BKA-001.
			if (m_nBioptischeSicherung == 0 && testBit(m_nFernmetastasen, 2))
			{
				m_MeldungPool.addMeldung("DMP-002", "'Bioptische Sicherung der viszeralen Metastasen'");
			}
			if (m_nBioptischeSicherung > 0 && testBit(m_nFernmetastasen, 2) == false)
			{
				m_MeldungPool.addMeldung("BKA-085", "Bioptische Sicherung der viszeralen Metastasen");
			}
			if (countBits(m_nBioptischeSicherung) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Bioptische Sicherung der viszeralen Metastasen");
			}
			if (testBit(m_nBioptischeSicherung, 2) && countBits(m_nBioptischeSicherung) > 1)
			{
				m_MeldungPool.addMeldung("BKA-027", "Bioptische Sicherung der viszeralen Metastasen");
			}
			// Here the lymphoedema answer is checked in the new-events group, not under cSONSTIGE
			// as in pruefeED.
			if (m_nLymphoedem == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Symptomatisches Lymphödem'");
			}
			if (countBits(m_nLymphoedem) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");
			}
			m_MeldungPool.reportMeldungen();

			// Begin Sonstige Befunde 			
			FehlerListe.newGroup(cSONSTIGE);
			if (m_nEmpfehlungTraining == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zu regelmäßigem körperlichen Training abgegeben'");
			}
			if (countBits(m_nEmpfehlungTraining) > 1)
			{
				m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");
			}
			if (m_nKardiotoxischeTumortherapie == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Z. n. besonders kardiotoxischer Tumortherapie'");
			}
			if ((testBit(m_nKardiotoxischeTumortherapie, 8)) && (countBits(m_nKardiotoxischeTumortherapie) > 1))
			{
				m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Unbekannt");
			}
			if ((testBit(m_nKardiotoxischeTumortherapie, 16)) && (countBits(m_nKardiotoxischeTumortherapie) > 1))
			{
				m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Nein");
			}
			if (m_bKoerpergroesse == false)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			}
			if (( m_nKoerpergroesse < 0.0d) || (m_nKoerpergroesse > 250.0d))
			{
				m_MeldungPool.addMeldung("DMP-021");
			}
			if (m_bKoerpergewicht == false)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			}
			if (( m_nKoerpergewicht < 0) || (m_nKoerpergewicht > 300))
			{
				m_MeldungPool.addMeldung("DMP-023");
			}
			m_MeldungPool.reportMeldungen();
			// End Sonstige Befunde
			
			// Begin Behandlung bei fortgeschrittener Erkrankung 			
			FehlerListe.newGroup(cFORTGESCHRITTEN);
			// Localisation bit 1 requires both drug fields.
			if (testBit(m_nFernmetastasen, 1))
			{
				if (m_nBisphosphonate == 0)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Bisphoponate'");
				}
				if (m_nDenosumab == 0)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Denosumab'");
				}
			}
			// When exactly one of the two drug fields is answered, BKA-003 names the answered one
			// first. The else if limits this to one message; both answered or both empty give
			// none.
			if ((m_nBisphosphonate > 0) && (m_nDenosumab == 0))
			{
				m_MeldungPool.addMeldung("BKA-003", "Bisphosphonate", "Denosumab");
			}
			else if ((m_nDenosumab > 0) && (m_nBisphosphonate == 0))
			{
				m_MeldungPool.addMeldung("BKA-003", "Denosumab", "Bisphosphonate");
			}
			if ((testBit(m_nBisphosphonate, 1)) && (testBit(m_nBisphosphonate, 2)))
			{
				m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Nein");
			}
			if ((testBit(m_nBisphosphonate, 1)) && (testBit(m_nBisphosphonate, 4)))
			{
				m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Kontraindikation");
			}
			if ((testBit(m_nDenosumab, 1)) && (testBit(m_nDenosumab, 2)))
			{
				m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Nein");
			}
			if ((testBit(m_nDenosumab, 1)) && (testBit(m_nDenosumab, 4)))
			{
				m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Kontraindikation");
			}			
			// The future-header test runs inside the advanced-disease group on this path.
			Date systemTime = Calendar.getInstance().getTime();
			// BKA-016
			if ((m_dateKopf != null) && (m_dateKopf.after(systemTime)))
			{
				m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum");
			}
			// End Behandlung bei fortgeschrittener Erkrankung 	
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Pr\u00fcfung (pruefeFD)");
		}
	}

	/**
	 * Clears all shared state when an element starts, so answers and the file-name buffer from the
	 * previous element do not carry over.
	 */
	@Override
	public void elementStart() throws XPMException
	{
		init();
	}
	
	/**
	 * Runs every check once the element ends: header, schema name, file name and ZIP entries, then
	 * exactly one section check chosen by m_bFolgeDoku and m_bPNPEinschreibung.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			m_MeldungPool.hideLineNumber();

			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);					

			// BEGIN HEADER: clinical_document_header
			FehlerListe.newGroup("Header");
			// DMP-061 when no provider id is given at all. DMP-060 when exactly one of LANR and
			// BSNR is present, because the code accepts them only as a pair.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
			{
				m_MeldungPool.addMeldung("DMP-061");
			}
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
			{
				m_MeldungPool.addMeldung("DMP-060");
			}
			
			if (m_sProviderIdLANR != null)
			{
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}
	
			if (m_sPatientId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
			}
			if (m_sId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			}
			if (m_sSetId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");
			}

			// When both ids exist they must be equal, or DMP-004 is raised. If they are equal, the
			// id must also match BSNR or the hospital IK, or DMP-068 is raised. String.equals is
			// used, so case and spacing count.
			if (m_sPatientId != null && m_sId != null)
			{
				if (m_sPatientId.equals(m_sId) == false)
				{
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				}
				else
				{
					// Patient-Id muss Krankenhaus-IK oder BSNR sein:		
					// Prüfen nur, wenn Patient-ID vorhanden, da ansonsten bereits DMP-004 generiert wurde
					// Vorausgehend muss sichergestellt sein, dass genau mindestens ein Provider-Feld (LANR, BSNR, IK) ausgefüllt ist
					//	Dabei gilt als Voraussetzung (sichergestellt "irgendwo"):  (((LANR=Wert) UND (BSNR=Wert)) ODER (IK=Wert))
					boolean bekannt = false;
					if ((m_sProviderIdBSNR != null) && (m_sId.equals(m_sProviderIdBSNR)))
						// BSNR ist gesetzt und stimmt mit der Patient-ID überein, also alles ok
						bekannt = true;
					if ((m_sKrankenhausIK != null) && (m_sId.equals(m_sKrankenhausIK)))
						// KH-IK ist gesetzt und stimmt mit der Patient-ID überein, also alles ok
						bekannt = true;
					if (bekannt == false)
						// Das Dokument ist nicht "vertragsarztbezogen" da weder BSNR noch KH-IK als Patient-ID angegeben sind
						m_MeldungPool.addMeldung("DMP-068");
				}
			}
	
			// Each provider id that is present must be exactly nine characters long. Only the
			// length is tested, not the characters.
			if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
			{
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			}
			if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
			{
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			}
			if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
			{
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			}
			m_MeldungPool.reportMeldungen();
	
			// BEGIN XML
			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();
	
			FehlerListe.newGroup("Dateiname");
	
			// Dateiname bilden
			boolean dateinameMitIK = false;
			// The file name gets the hospital IK and an underscore in front only when an IK is
			// present and either neither LANR nor BSNR was given or the IK equals the patient id. The flag set
			// here later decides whether the whole XPM_FILE or only its tail is compared.
			if ((m_sKrankenhausIK != null) && ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId)))
			{
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				dateinameMitIK = true;
			}
			// Without an IK, m_sPatientIdEX 'X' and m_sDokdatum '2010-05-17' give 'X_20100517'.
			// The suffix follows from m_bFolgeDoku and m_b4a. StringBuffer.append writes a null
			// m_sPatientIdEX as the text null.
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-",""));
			if (m_bFolgeDoku == true)
			{
				if (m_b4a)
				{
					m_sFileName.append("_4a.FBK");
				}
				else
				{
					m_sFileName.append(".FBK");
				}
			}
			else
			{
				if (m_b4a)
				{
					m_sFileName.append("_4a.EBK");
				}
				else
				{
					m_sFileName.append(".EBK");
				}
			}
	
			// Wert für XPM_FILE holen
			m_sValue = m_DatenPool.getString("XPM_FILE");
	
			String dateiname = m_sFileName.toString();
			String erwartet;
	
			// erwartet is a fixed template that only appears in the DMP-065 message text. The file
			// name is never compared with it.
			if (m_bFolgeDoku == true)
			{
				if (m_b4a)
				{
					erwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.FBK";
				}
				else
				{
					erwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT.FBK";
				}
			}
			else
			{
				if (m_b4a)
				{
					erwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.EBK";
				}
				else
				{
					erwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EBK";
				}
			}
	
			// Praxiskennung: die ersten 10 Zeichen des Dateinamens
			String kennung = m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : m_sValue;
			// The first ten characters must end with an underscore at index 9, as in '123456789_'.
			// A shorter value raises DMP-059 and no name comparison follows.
			if (kennung == null || kennung.length() < 10 || kennung.indexOf('_') != 9)
			{
				m_MeldungPool.addMeldung("DMP-059");
			}
			else
			{
				// With an IK prefix the whole value is compared; otherwise the ten-character
				// prefix is dropped first. Both comparisons ignore case, so
				// '123456789_X_20100517.ebk' matches 'X_20100517.EBK'.
				if (dateinameMitIK == true)
				{
					if (m_sValue.compareToIgnoreCase(dateiname) != 0)
						m_MeldungPool.addMeldung("DMP-065", m_sValue, erwartet, dateiname);
				}
				else
				{
					if (m_sValue.substring(10).compareToIgnoreCase(dateiname) != 0)
						//	Meldung nur, wenn die Praxiskennung OK ist, dh. vorher keine Meldung DMP-059
						m_MeldungPool.addMeldung("DMP-065", m_sValue, erwartet, m_sValue.substring(0, 10) + dateiname);
				}
			}
				
			// ZIP-Verzeichnis prüfen
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
	
			// A missing directory value passes. A present one must equal cZIP_DIR exactly.
			if (m_sValue != null && (m_sValue.equals(cZIP_DIR) == false))
			{
				m_MeldungPool.addMeldung("BKA-039", cZIP_DIR);
			}
	
			// ZIP_Filename prüfen
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
	
			// The ZIP name must end with BK_423.zip in any case, after at least one character. A
			// name that ends only in BK.zip raises BKA-079W; any other name raises BKA-079F.
			if (m_sValue != null && (m_sValue.matches("(?i:.+BK_423\\.zip)") == false))
			{
				if (m_sValue.matches("(?i:.+BK\\.zip)")) 
				{
					m_MeldungPool.addMeldung("BKA-079W", "BK_423.zip");
				}
				else
				{
					m_MeldungPool.addMeldung("BKA-079F", "BK_423.zip");
				}
			}
			m_MeldungPool.reportMeldungen();
			// When m_bFolgeDoku is false, BKA-005 is added and pruefePostoperativ runs if
			// m_bPNPEinschreibung is true, otherwise pruefeED runs. When m_bFolgeDoku is true,
			// pruefeFD runs.
			if (m_bFolgeDoku == false)
			{
				if (m_bPNPEinschreibung)
				{
					System.out.println("Pruefe Pnp-Einschreibung");
					m_MeldungPool.addMeldung("BKA-005");
					pruefePostoperativ();					
				}
				else
				{
					pruefeED();
				}
			}
			else
			{
				pruefeFD();
			}
			
			m_MeldungPool.showLineNumber();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}
	
	/**
	 * Puts every static field back to its declared start value: 0 for answers, null for ids and
	 * date strings, false for presence flags.
	 */
	@Override
	public void init() throws XPMException
	{
		m_nArztNr = -1;
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		// A fresh SimpleDateFormat is lenient by default until the first getDatum call leaves it
		// strict.
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		// A new buffer is needed because elementEnde only appends to it.
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		// true is the starting value, so the first documentation goes to pruefePostoperativ unless
		// the flag is cleared before elementEnde.
		m_bPNPEinschreibung = true;
		m_datePrimaertumorSicherung = null;
		m_sPrimaertumorSicherung = null;
		m_dateKontralateralSicherung = null;
		m_sKontralateralSicherung = null;
		m_dateLokorezSicherung = null;
		m_sLokorezSicherung = null;
		m_dateFernmetastasenSicherung = null;
		m_sFernmetastasenSicherung = null;	
		m_nEinschreibung = 0;
		m_nOperativeTherapie = 0;	
		m_nTNMKlassifizierung = 0;		
		m_npT = 0;	
		m_npN = 0;	
		m_nM = 0;		
		m_nRezeptorstatus = 0;			
		m_nAktuelleAdjuvanteEndokrineTherapie = 0;	
		m_nNebenwirkungAktuelleAdjuvanteTherapie = 0;	
		m_nFortfuehrungAdjuvanteEndokrineTherapie = 0;	
		m_nDXABefund = 0;		
		m_nTherapieRezidiv = 0;		
		m_nLokalisationFernmetastasen = 0;	
		m_nBisphosphonate = 0;		
		m_nDenosumab = 0;			
		m_nLymphoedem = 0;
		m_nBioptischeSicherung = 0;		
		m_nEmpfehlungTraining = 0;	
		m_nKardiotoxischeTumortherapie = 0;	
		m_nKoerpergroesse = 0.0d;
		m_bKoerpergroesse = false;
		m_sKoerpergroesse = new String();
		m_nKoerpergewicht = 0;
		m_bKoerpergewicht = false;
		m_sKoerpergewicht = new String();	
		m_nEinschreibungWegen = 0;
		m_nLokalregionaer = 0;
		m_nKontralateral = 0;
		m_nFernmetastasen = 0;
		m_nBehandlungsstatus = 0;
		m_nPNP = false;
		m_sId = null;
		m_sSetId = null;
		m_sKrankenhausIK = null;
		m_sProviderIdLANR = null;
		m_sProviderIdBSNR = null;	
		m_sPatientId = null; 
		m_sPatientIdEX = null;		
		m_sLastXPath = "";
		m_sLastParameter = "";
	}
	
}
