/*
 * Validates one KHK documentation record held in static fields and reports findings in named
 * groups. init clears those fields when the element starts. elementEnde runs when it ends: it
 * checks the header identifiers, the XML schema name, the expected file name, the ZIP directory
 * and the ZIP file name, then calls pruefeDokumentation for the section-by-section checks. Each
 * group opens with FehlerListe.newGroup, gathers messages through m_MeldungPool.addMeldung and
 * flushes them with reportMeldungen before the next group opens. Because the fields are static,
 * every instance shares them, and only init clears them.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LeveloneHandler extends XPMEventHandler
{
	// Konstanten
	protected static final String cVERTRAGSARZTNUMMER		= "Vertragsarztnummer";

	protected static final String cDIABETES_SCHULUNG 		= "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG 		= "Hypertonie-Schulung";
	protected static final String cSCHULUNG_EMPFOHLEN 		= "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cSCHULUNG_WAHRGENOMMEN 	= "Empfohlene Schulung(en) wahrgenommen";

	protected static final String cKOERPERGROESSE 			= "Körpergröße";
	protected static final String cKOERPERGEWICHT 			= "Körpergewicht";
	protected static final String cLDL_CHOLESTERIN 			= "LDL-Cholesterin";
	protected static final String cBLUTDRUCK_SYSTOLISCH		= "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIASTOLISCH	= "Blutdruck diastolisch";

	// Konstanten für die GUI
	protected static final String cZIP_DIR	= "Koronare_Herzkrankheit/Dokumentation/";

	// Sciphox
	protected static final String cV = "V";

	// Datenbasis
	protected static int m_nArztNr = -1;
	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	protected static int m_nPatientenAlter = -1;
	/**
	 * The pattern writes a four-digit year, then month and day, separated by hyphens; init
	 * replaces this instance with a new one.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	/**
	 * elementEnde builds the expected file name here by appending; init swaps in a fresh buffer,
	 * so each record starts from an empty name.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * The document date with hyphens; the file name check strips the hyphens before appending it.
	 */
	protected static String m_sDokdatum = new String();

	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();
	
	// Konstanten für die Abschnitte
	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_EREIGNISSE = 4;
	protected static final int cABSCHNITT_MEDIKATION = 5;
	protected static final int cABSCHNITT_SCHULUNGEN = 6;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;


	// Konstanten für die GUI
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKATION = "Medikamente";
	protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	

	// Daten Ereinschreibungslevel 1
	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;
	protected static double m_dKoerpergroesse = 0.0;
	protected static String m_sKoerpergroesse = new String();
	protected static boolean m_bKoerpergroesse = false;
	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;
	protected static int m_nBlutdruckSystolisch = 0;
	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();
	protected static int m_nBlutdruckDiastolisch = 0;
	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();
	protected static int m_nRaucher = 0;

	/**
	 * Only the value 1 counts here; it makes Serum-Elektrolyte and Gewichtskontrolle mandatory.
	 */
	protected static int m_nModulTeilnahme = 0;
	/**
	 * Bit mask of enrolment reasons; zero means no answer, and the checks test bits 2, 4, 8 and
	 * 16.
	 */
	protected static int m_nEinschreibungWegen = 0;

	/**
	 * These answer fields are bit masks: zero means unanswered, and for single-choice items
	 * countBits above 1 means several answers.
	 */
	protected static int m_nAnginaPectoris = 0;
	protected static int m_nSerumElektrolyte = 0;
	protected static int m_nLDLCholesterin = 0;

	protected static int m_nRelevanteEreignisse = 0;
	protected static int m_nIntervention = 0;
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;

	protected static int m_nThromboHemmer = 0;
	protected static int m_nBetablocker = 0;
	protected static int m_nACEHemmer = 0;
	protected static int m_nReduktaseHemmer = 0;
	protected static int m_nSonstMedikation = 0;

	protected static int m_nDiabetesSchulungWahrgenommen = 0;
	protected static int m_nHypertonieSchulungWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nBegleiterkrankungen = 0;

	protected static int m_nInformationsangebote = 0;
	protected static int m_nGewichtskontrolle = 0;

	protected static int m_nWeisungVeranlasst = 0;
	protected static int m_nUeberweisungVeranlasst = 0;
	protected static int m_nIntervall = 0;

	/**
	 * Header identifiers; null means the value was not present, and each check below tests for
	 * null before using one.
	 */
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;

	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;
	protected static String m_sPatientId = null;
	protected static String m_sPatientIdEX = null;
	protected static String m_sDokumentTyp = null;

	// Letzte notierte Geschaeftsvorfall-Komponente
	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";

	protected static String sFirstParameter_ = "";

	/**
	 * Hands the XPath to the base class and sets the inherited m_bStartEvent flag.
	 */
	protected LeveloneHandler(String sXPath) throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	/**
	 * Checks the sections in a fixed order, each in its own group that is flushed before the next
	 * begins; any exception goes to catchException with the handler name and step.
	 */
	public void pruefeDokumentation() throws Exception
	{
		try
		{
			// E WEGEN
			FehlerListe.newGroup("Administrative Daten");
			// DMP-067 is added only when a document type is known and pruefeDokumentTyp rejects it
			// together with the enrolment mask.
			if( m_sDokumentTyp != null && !pruefeDokumentTyp( m_sDokumentTyp, m_nEinschreibungWegen ) )
				m_MeldungPool.addMeldung("DMP-067");
			if(m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			// Mutually exclusive pairs: a mask of 6 sets bits 2 and 4 and gives DMP-063 naming
			// both diagnoses; 24 does the same for bits 8 and 16.
			if(testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4))
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
			if(testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16))
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			// With bit 16 set, the age check is skipped; otherwise bit 8 with an age below 5 gives
			// DMP-071, and an age still at its reset value of -1 also counts as below 5.
			if(testBit(m_nEinschreibungWegen, 16))
				;
			else if(testBit(m_nEinschreibungWegen, 8) & m_nPatientenAlter < 5)
				m_MeldungPool.addMeldung("DMP-071");
			m_MeldungPool.reportMeldungen();

			// E ANAMNESE
			FehlerListe.newGroup("Anamnese- und Befunddaten");
			allgemeineAnamnese("KHK", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse
										, m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch
										, m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch
										, m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen);

			// Bit 16 with an age below 18 gives DMP-073; an age of -1 triggers it as well.
			if(testBit(m_nEinschreibungWegen, 16))
			{
				if(m_nPatientenAlter < 18)
					m_MeldungPool.addMeldung("DMP-073");
			}

			if(m_nAnginaPectoris == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");
			// Bit 4 must stand alone among bits 1, 2, 8 and 16: a mask of 5 is reported here, and
			// a mask of 3 is reported by the else branch because it has two bits set, one of them
			// bit 1.
			if(testBit(m_nAnginaPectoris, 4))
			{
				if(testBit(m_nAnginaPectoris, 1) || testBit(m_nAnginaPectoris, 2) || testBit(m_nAnginaPectoris, 8) || testBit(m_nAnginaPectoris, 16))
					m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");
			}
			else
			{
				if(countBits(m_nAnginaPectoris) > 1)
					if(testBit(m_nAnginaPectoris, 1) || testBit(m_nAnginaPectoris, 2) || testBit(m_nAnginaPectoris, 8) || testBit(m_nAnginaPectoris, 16))
						m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");
			}
			
			// Single-choice item: a mask of 3 gives DMP-012, and 0 gives DMP-002.
			if(countBits(m_nLDLCholesterin) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'LDL-Cholesterin'");
			if(m_nLDLCholesterin == 0)
				m_MeldungPool.addMeldung("DMP-002", "'LDL-Cholesterin'");

			// Serum-Elektrolyte is mandatory only when module participation is 1, but multiple
			// answers are reported in every case.
			if(m_nModulTeilnahme == 1)
			{
				if(m_nSerumElektrolyte == 0)
					m_MeldungPool.addMeldung("DMP-002", "'Serum-Elektrolyte'");
			}
			if(countBits(m_nSerumElektrolyte) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Serum-Elektrolyte'");
			m_MeldungPool.reportMeldungen();
			
			// E EREIGNISSE
			FehlerListe.newGroup("Relevante Ereignisse");
			// Any combination that includes bit 8 exceeds 8, so 12 is reported while 7 (1+2+4) and
			// 8 alone pass.
			if(m_nRelevanteEreignisse == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Relevante Ereignisse'");
			else if(m_nRelevanteEreignisse > 8)
				m_MeldungPool.addMeldung("DMP-WDSP", "'Relevante Ereignisse'");

			// The same rule as above applies, but it reports DMP-042, and the two tests are
			// independent ifs.
			if(m_nIntervention == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Diagnostische und/oder koronartherapeutische Intervention'");
			if(m_nIntervention > 8)
				m_MeldungPool.addMeldung("DMP-042", "'Diagnostische und/oder koronartherapeutische Intervention'");
			// Checked only for follow-up documentation: the inpatient flag must be set and its
			// count must lie from 0 to 99, so 100 gives DMP-055 with both bounds.
			if(m_bFolgeDoku)
			{
				if(!m_bStationaereBehandlungen)
					m_MeldungPool.addMeldung("DMP-002",
											"'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'");
				if(m_bStationaereBehandlungen && (m_nStationaereBehandlungen < 0 ||
																			 m_nStationaereBehandlungen > 99))
					m_MeldungPool.addMeldung("DMP-055",
											 "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'",
											 "0", "99");
			}
			m_MeldungPool.reportMeldungen();

			// E MEDIKATION
			FehlerListe.newGroup("Medikamente");
			if(m_nThromboHemmer == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Thrombozytenaggregationshemmer'");
			// Bit 1 excludes bits 2 and 4 here: a mask of 3 or 5 gives DMP-WDSP, and 6 passes.
			if(testBit(m_nThromboHemmer, 1))
			{
				if(testBit(m_nThromboHemmer, 2) || testBit(m_nThromboHemmer, 4))
					m_MeldungPool.addMeldung("DMP-WDSP", "'Thrombozytenaggregationshemmer'");
			}
			
			if(m_nBetablocker == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");
			// Bit 1 excludes every other bit: a mask of 1 passes, and 9 gives DMP-041.
			if(testBit(m_nBetablocker, 1))
			{
				if(countBits(m_nBetablocker) > 1)
					m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");
			}
			
			if(m_nACEHemmer == 0)
				m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");
			if(testBit(m_nACEHemmer, 1))
			{
				if(testBit(m_nACEHemmer, 2) || testBit(m_nACEHemmer, 4))
					m_MeldungPool.addMeldung("DMP-WDSP", "'ACE-Hemmer'");
			}

			if(m_nReduktaseHemmer == 0)
				m_MeldungPool.addMeldung("DMP-002", "'HMG-CoA-Reduktase-Hemmer'");
			if(testBit(m_nReduktaseHemmer, 1))
			{
				if(countBits(m_nReduktaseHemmer) > 1)
					m_MeldungPool.addMeldung("DMP-041", "'HMG-CoA-Reduktase-Hemmer'");
			}

			// The only test is whether more than one bit is set, which gives DMP-013.
			if(m_nSonstMedikation == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Sonstige Medikation'");
			if(countBits(m_nSonstMedikation) > 1)
				m_MeldungPool.addMeldung("DMP-013", "'Sonstige Medikation'");
			m_MeldungPool.reportMeldungen();

			// E SCHULUNG
			FehlerListe.newGroup("Schulung");
			if(m_nSchulungEmpfohlen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Schulung empfohlen (bei aktueller Dokumentation)'");
			// Bit 4 excludes all other bits: 4 passes, and 5 gives DMP-042.
			if(testBit(m_nSchulungEmpfohlen, 4))
			{
				if(countBits(m_nSchulungEmpfohlen) > 1)
					m_MeldungPool.addMeldung("DMP-042", "'Schulung empfohlen (bei aktueller Dokumentation)'");
			}

			// In follow-up documentation, both attendance answers are mandatory and single-choice.
			// In a first documentation, either one being present gives DMP-074, and it is added
			// once per field, so up to twice.
			if(m_bFolgeDoku)
			{
				if(m_nDiabetesSchulungWahrgenommen == 0)
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");
				if(countBits(m_nDiabetesSchulungWahrgenommen) > 1)
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");

				if(m_nHypertonieSchulungWahrgenommen == 0)
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
				if(countBits(m_nHypertonieSchulungWahrgenommen) > 1)
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
			}
			else
			{	// Es kann nur bei Folgedokumentationen eine Schulungsangabe abgegeben werden
				if(m_nDiabetesSchulungWahrgenommen != 0)
					m_MeldungPool.addMeldung("DMP-074");
				if(m_nHypertonieSchulungWahrgenommen != 0)
					m_MeldungPool.addMeldung("DMP-074");
			}
			m_MeldungPool.reportMeldungen();

			// E BEHANDLUNGSPLAN
			FehlerListe.newGroup("Behandlungsplanung");
			// Mandatory only when module participation is 1; bit 1 combined with any other bit
			// gives DMP-041 either way.
			if(m_nGewichtskontrolle == 0 && m_nModulTeilnahme == 1)
				m_MeldungPool.addMeldung("DMP-002", "'Regelmäßige Gewichtskontrolle empfohlen?'");
			if(testBit(m_nGewichtskontrolle, 1))
			{
				if(countBits(m_nGewichtskontrolle) > 1)
					m_MeldungPool.addMeldung("DMP-041", "'Regelmäßige Gewichtskontrolle empfohlen?'");
			}

			// Interval, admission and referral are each mandatory and single-choice: a mask of 0
			// gives DMP-002, and a mask with two bits set gives DMP-012.
			if(m_nIntervall == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			if(countBits(m_nIntervall) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");

			if(m_nWeisungVeranlasst == 0)
				m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Einweisung veranlasst'");
			if(countBits(m_nWeisungVeranlasst) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Einweisung veranlasst'");

			if(m_nUeberweisungVeranlasst == 0)
				m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Überweisung veranlasst'");
			if(countBits(m_nUeberweisungVeranlasst) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Überweisung veranlasst'");
			m_MeldungPool.reportMeldungen();
		}
		catch(Exception e)
		{
			catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}

	// Zustand zuruecksetzen
	@Override
	public void elementStart() throws XPMException
	{
		// Clears all shared fields so that values from the previous record cannot leak into this
		// one.
		init();
	}

	// Pruefungen durchfuehren und in Fehlerliste ausgeben
	@Override
	public void elementEnde() throws XPMException
	{
		// Line numbers stay hidden for the header and file checks; showLineNumber is called at the
		// end of the try block, after pruefeDokumentation.
		try
		{
			m_MeldungPool.hideLineNumber();
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

			// Header-Daten pruefen
			FehlerListe.newGroup("Header");
			// DMP-061 is added when none of LANR, BSNR and hospital IK is present.
			if(m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
				m_MeldungPool.addMeldung("DMP-061");
			
			// Because && binds tighter than ||, DMP-060 fires when exactly one of LANR and BSNR is
			// present.
			if(m_sProviderIdLANR != null && m_sProviderIdBSNR == null ||
					m_sProviderIdLANR == null && m_sProviderIdBSNR != null)								
				m_MeldungPool.addMeldung("DMP-060");				

			if(m_sProviderIdLANR != null)
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);

			if(m_sPatientId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
			if(m_sId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			if(m_sSetId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");

			// The patient id must equal the document id. When they are equal, that id must also
			// match the BSNR or the hospital IK, or DMP-068 is added; for example, all three being
			// equal gives no message.
			if(m_sPatientId != null && m_sId != null)
			{
				if(!m_sPatientId.equals(m_sId))
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				else
				{
					int nTreffer = 0;
					if(m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
						nTreffer = 1;
					if(m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
						nTreffer = 1;
					if(nTreffer == 0)
						m_MeldungPool.addMeldung("DMP-068");
				}
			}

			// Each identifier that is present must be exactly nine characters long, so an
			// eight-character BSNR gives DMP-006 with BSNR.
			if(m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			if(m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			if(m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("XML-Schemaname");
			
			pruefeXMLSchemaname();
			
			m_MeldungPool.reportMeldungen();

			// Dateiname
			FehlerListe.newGroup("Dateiname");

			// Set to 1 when the hospital IK leads the expected name; the later comparison then
			// checks the whole name instead of skipping a ten-character prefix.
			int nIkImDateiname = 0;
			// The IK leads the expected name when an IK is given and either neither LANR nor BSNR is set or the
			// IK equals the patient id.
			if(m_sKrankenhausIK != null && (
					(m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || 
						m_sKrankenhausIK.equals( m_sPatientId ) ) )
			{
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				nIkImDateiname = 1;
			}
			// For a first documentation without the A flag, with IK 111111111 and no LANR or BSNR,
			// the result is 111111111_, then m_sPatientIdEX, an underscore, the date digits and
			// .EEKHK.
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			if(m_bFolgeDoku)
			{
				if(m_bASatz) m_sFileName.append("_a.EVKHK");
				else m_sFileName.append(".EVKHK");
			}
			else
			{
				if(m_bASatz) m_sFileName.append("_a.EEKHK");
				else m_sFileName.append(".EEKHK");
			}

			// Verarbeiteten Dateinamen aus der Datenbasis holen und pruefen
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String sErwarteterDateiname = m_sFileName.toString();
			String sDateinameSchema;
			// The pattern text only appears in messages; the comparison itself uses
			// sErwarteterDateiname.
			if(m_bFolgeDoku)
			{
				if(m_bASatz) sDateinameSchema = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
				else sDateinameSchema = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";
			}
			else
			{
				if(m_bASatz) sDateinameSchema = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";
				else sDateinameSchema = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
			}

			// Der Dateiname muss mit einer neunstelligen Kennung und '_' beginnen
			String sPraefix = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : null;
			// A name shorter than ten characters, or without '_' at index 9, gives DMP-059. With
			// the IK in the name, the whole name is compared case-insensitively (DMP-005);
			// otherwise the first ten characters are skipped, and DMP-065 suggests the real prefix
			// followed by the expected name.
			if(sPraefix != null && sPraefix.length() >= 10 && sPraefix.indexOf('_') == 9)
			{
				if(nIkImDateiname == 1)
				{
					if(m_sValue.compareToIgnoreCase(sErwarteterDateiname) != 0)
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sDateinameSchema, sErwarteterDateiname);
				}
				else if(m_sValue.substring(10).compareToIgnoreCase(sErwarteterDateiname) != 0)
					m_MeldungPool.addMeldung("DMP-065", m_sValue, sDateinameSchema, m_sValue.substring(0, 10) + sErwarteterDateiname);
			}
			else
				m_MeldungPool.addMeldung("DMP-059");
			
			// Verzeichnispfad in der ZIP-Datei pruefen
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// Compared exactly, including case; when no directory is recorded, the check is
			// skipped.
			if(m_sValue != null && !m_sValue.equals(cZIP_DIR))
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);

			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			// The name must end in KHK_413.zip, ignoring case, with at least one character before
			// that suffix. An ending of KHK_412.zip or KHK.zip gives the warning DMP-080W, and any
			// other ending gives DMP-080F.
			if(m_sValue != null && !m_sValue.matches("(?i:.+KHK_413\\.zip)"))
			{
				if(m_sValue.matches("(?i:.+KHK_412\\.zip)"))
					m_MeldungPool.addMeldung("DMP-080W", "KHK_413.zip");
				else if(m_sValue.matches("(?i:.+KHK\\.zip)"))
					m_MeldungPool.addMeldung("DMP-080W", "KHK_413.zip");
				else						// Alle alten Namen
					m_MeldungPool.addMeldung("DMP-080F", "KHK_413.zip");
			}
			m_MeldungPool.reportMeldungen();

			// The section checks run last, after all header and file-name groups have been
			// reported.
			pruefeDokumentation();
			m_MeldungPool.showLineNumber();
		}
		catch(Exception e)
		{
			catchException(e, "LeveloneHandler", "Prüfung");
		}
	}

	// Zustand zuruecksetzen
	@Override
	public void init() throws XPMException
	{
		// Restores each static field to its declared start value and replaces the date format and
		// file-name buffer with new objects; the inherited fields m_bFolgeDoku and m_bASatz are
		// not reset here.
		m_nArztNr = -1;
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
	
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		
		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;
		m_dKoerpergroesse = 0.0;
		m_sKoerpergroesse = new String();
		m_bKoerpergroesse = false;
		m_nKoerpergewicht = 0;
		m_bKoerpergewicht = false;
		m_nBlutdruckSystolisch = 0;
		m_bBlutdruckSystolisch = false;
		m_sBlutdruckSystolisch = new String();
		m_nBlutdruckDiastolisch = 0;
		m_bBlutdruckDiastolisch = false;
		m_sBlutdruckDiastolisch = new String();
		m_nRaucher = 0;

		m_nModulTeilnahme = 0;
		m_nEinschreibungWegen = 0;

		m_nAnginaPectoris = 0;
		m_nSerumElektrolyte = 0;
		m_nLDLCholesterin = 0;

		m_nRelevanteEreignisse = 0;
		m_nIntervention = 0;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;

		m_nThromboHemmer = 0;
		m_nBetablocker = 0;
		m_nACEHemmer = 0;
		m_nReduktaseHemmer = 0;
		m_nSonstMedikation = 0;

		m_nDiabetesSchulungWahrgenommen = 0;		
		m_nHypertonieSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;
		m_nBegleiterkrankungen = 0;

		m_nInformationsangebote = 0;
		m_nGewichtskontrolle = 0;

		m_nWeisungVeranlasst = 0;
		m_nUeberweisungVeranlasst = 0;
		m_nIntervall = 0;

		m_sId = null;
		m_sSetId = null;
		m_sKrankenhausIK = null;

		m_sProviderIdLANR = null;
		m_sProviderIdBSNR = null;
		m_sPatientId = null;
		m_sPatientIdEX = null;
		m_sDokumentTyp = null;

		m_sLastXPath = "";
		m_sLastParameter = "";

		sFirstParameter_ = "";
		
	}
}
