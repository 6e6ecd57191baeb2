/*
 * Checks one level-1 documentation for coronary heart disease (KHK) and reports broken rules as
 * DMP message codes. The static fields hold the document's values. elementStart clears them
 * through init. elementEnde checks the header identifiers, the XML schema name, the expected file
 * name, the ZIP directory and the date order, then calls pruefeDokumentation for the section
 * rules. Coded list elements are held in int fields, and header identifiers stay null until a
 * value is set. Messages are collected in m_MeldungPool and reported after each FehlerListe group
 * is opened, so each message falls under its section heading; because every field is static, all
 * handler instances share one set of values.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Automatisch generierte Klasse zur Pruefung des
 * Levels 1.
 */
public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * Pfad des Dokumentationsverzeichnisses
	 */
	protected final static String cZIP_DIR =
		"Koronare_Herzkrankheit/Dokumentation/";

	/**
	 * Vertragsarzt-Nr für den Dateinamen aus Header
	 */
	protected static int m_nArztNr = -1;
	
	/**
	 * Konstante fuer Vertragsarztnummer
	 */
	protected final static String cVERTRAGSARZTNUMMER =
		"Vertragsarztnummer";

	/**
	 * QDA-Tmr für Administrative Daten
	 */
	protected static String m_sServiceTmr = "";
	
	/**
	 * Datum der Unterschrift
	 */
	protected static Date m_dateUnterschrift = null;
	
	/**
	 * Hilfe: Dokumentationsdatum aus Header
	 */
	protected static Date m_dateKopf = null;


	/**
	 * Patientenalter
	 */
	protected static int m_nPatientenAlter = -1;

	/**
	 * Hilfsobjekt zur Konvertierung früherer Daten in das Sciphox-Format
	 */
	protected static SimpleDateFormat m_SciphoxFormat =
		new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

	/**
	 * Konstante "V"
	 */
	protected final static String cV ="V";
	
	/**
	 * Aus den Daten generierter Dateiname dieser Datei
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();

	/**
	 * Dokumentationsdatum
	 */
	protected static String m_sDokdatum = new String();

	/**
	 * Hilfsstring fuer Parameter
	 */
	protected static String m_sParameter = "";

	/**
	 * Globales Ergebnis der Prüfung für die aktuelle Doku
	 */
	protected static boolean m_bErgebnis = false;

	/**
	 * Schalter auf aktuellen Abschnitt
	 */
	protected static int m_nAbschnitt = 0;

	/**
	 * Text des aktuellen Abschnitts
	 */
	protected static String m_sAbschnitt = new String();

	/**
	 * Werte fuer m_nAbschnitt
	 */
	protected final static int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected final static int cABSCHNITT_ANAMNESE = 2;
	protected final static int cABSCHNITT_EREIGNISSE = 4;
	protected final static int cABSCHNITT_MEDIKATION = 5;
	protected final static int cABSCHNITT_SCHULUNGEN = 6;
	protected final static int cABSCHNITT_BEHANDLUNGSPLAN = 7;

	/**
	 * Texte fuer m_sAbschnitt
	 */
	protected final static String
	cADMINISTRATIVEDATEN = "Administrative Daten";
	/**
	 * Each of these texts becomes a group heading through FehlerListe.newGroup in
	 * pruefeDokumentation, opened in the declared order from the administrative data to the
	 * treatment plan.
	 */
	protected final static String
	cANAMNESE = "Anamnese- und Befunddaten";
	protected final static String
	cEREIGNISSE = "Relevante Ereignisse";
	protected final static String
	cMEDIKATION = "Medikamente";
	protected final static String
	cSCHULUNGEN = "Schulung";
	protected final static String
	cBEHANDLUNGSPLAN = "Behandlungsplanung";

	/**
	 * Element: Diagnose bekannt seit
	 */
	protected static boolean m_bDiagnoseBekanntSeit = false;

	/**
	 * Wert: Diagnose bekannt seit
	 */
	protected static int m_nDiagnoseBekanntSeit = 0;

	/**
	 * Element: Koerpergroesse
	 * Wert: Koerpergroesse
	 */
	protected static double m_dKoerpergroesse = 0;
	/**
	 * The text form of the height is passed to allgemeineAnamnese together with the numeric value
	 * and the presence flag on the next line.
	 */
	protected static String m_sKoerpergroesse = new String();
	/**
	 * This flag and the flags for weight and both blood pressure values are handed to
	 * allgemeineAnamnese with their values, so the values are only judged together with them.
	 */
	protected static boolean m_bKoerpergroesse = false;

	/**
	 * Element: Koerpergewicht
	 * Wert: Koerpergewicht
	 */
	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;

	/**
	 * Element: Blutdruck
	 * Wert: Systolisch
	 */
	protected static int m_nBlutdruckSystolisch = 0;
	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();

	/**
	 * Element: Blutdruck
	 * Wert: Diastolisch
	 */
	protected static int m_nBlutdruckDiastolisch = 0;
	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();

	/**
	 * Element: Serum Kreatinin
	 * Wert: möglich in mmol/l oder mg/dl
	 */
	protected static String m_sSerumKreatinin = new String();
	/**
	 * If enrolment flag 2 or 4 is set and all three of these flags are false, pruefeDokumentation
	 * adds DMP-069.
	 */
	protected static boolean m_bSerumKreatininMol = false;
	protected static boolean m_bSerumKreatininMg = false;
	protected static boolean m_bSerumKreatininNichtBestimmt = false;

	/**
	 * Element: Raucherstatus
	 *          Liste von Codes
	 */
	protected static int m_nRaucher = 0;

	/**
	 * Element: Modul-Teilnahme Chronische Herzinsuffizienz
	 *          Liste von Codes
	 */
	protected static int m_nModulTeilnahme = 0;

	/**
	 * Element: Einschreibung wegen
	 *          Liste von Codes
	 */
	protected static int m_nEinschreibungWegen = 0;

	/**
	 * Element: Angina pectoris
	 * Wert: Liste von Codes
	 */
	protected static int m_nAnginaPectoris = 0;

	/**
	 * Element: Serum-Elektrolyte
	 * Wert: Liste von Codes
	 */
	protected static int m_nSerumElektrolyte = 0;

	/**
	 * Element: Akutes Koronarsyndrom
	 *          Liste von Codes
	 */
	protected static int m_nAkutesKoronarsyndrom = 0;

	/**
	 * Element: Intervention
	 *          Liste von Codes
	 */
	protected static int m_nIntervention = 0;

	/**
	 * Element: Stationäre Behandlungen wegen KHK...
	 *          Wert: boolean
	 */
	protected static boolean m_bStationaereBehandlungen = false;

	/**
	 * Element: Stationäre Behandlungen wegen KHK...
	 *          Wert: Integer
	 */
	protected static int m_nStationaereBehandlungen = 0;

	/**
	 * Element: Thrombozytenaggregationshemmer
	 *          Liste von Codes
	 */
	protected static int m_nThromboHemmer = 0;

	/**
	 * Element: Betablocker
	 *          Liste von Codes
	 */
	protected static int m_nBetablocker = 0;

	/**
	 * Element: ACE-Hemmer
	 *          Liste von Codes
	 */
	protected static int m_nACEHemmer = 0;

	/**
	 * Element: HMG-CoA-Reduktase-Hemmer
	 *          Liste von Codes
	 */
	protected static int m_nReduktaseHemmer = 0;

	/**
	 * Element: Sonstige Medikation
	 *          Liste von Codes
	 */
	protected static int m_nSonstMedikation = 0;

	/**
	 * Element: Empfohlene Diabetes-Schulung(en) wahrgenommen
	 *          Liste von Codes
	 */
	protected static int m_nDiabetesSchulungWahrgenommen = 0;

	/**
	 * Element: Empfohlene Hypertonie-Schulung(en) wahrgenommen
	 *          Liste von Codes
	 */
	protected static int m_nHypertonieSchulungWahrgenommen = 0;

	/**
	 * Element: Schulung empfohlen (bei aktueller Dokumentation)
	 *          Liste von Codes
	 */
	protected static int m_nSchulungEmpfohlen = 0;

	/**
	 * Element: Nikotinabhängigkeit, Hypertonie, Diabetes mellitus Typ 1 oder Typ 2,
	 *          (MODUL-)Dyslipoproteinämie
	 *          Liste von Codes
	 */
	protected static int m_nBegleiterkrankungen = 0;

	/**
	 * Element: Apothekerberatung...
	 *          Liste von Codes
	 */
	protected static int m_nInformationsangebote = 0;

	/**
	 * Element: Regelmäßige Gewichtskontrolle empfohlen?
	 *          Liste von Codes
	 */
	protected static int m_nGewichtskontrolle = 0;

	/**
	 * Element: KHK-bezogene Über- bzw. Einweisung veranlasst
	 * Wert: Liste von Codes
	 */
	protected static int m_nWeisungVeranlasst = 0;

	/**
	 * Element: Dokumentationsintervall
	 *          Liste von Codes (mit uminterpretierter Logik:
	 *          zugelassen ist nur genau ein Element)
	 */
	protected static int m_nIntervall = 0;

	/**
	 * DMP-Datum der konkret geplanten Dokumentation
	 */
	protected static String m_sDokuGeplant = null;

	/**
	 * Inhalt von clinical_document_header/id
	 */
	protected static String m_sId = null;

	/**
	 * m_sSetID im Dokumentkopf
	 */
	protected static String m_sSetId = null;

	/**
	 * ProviderId des Krankenhauses
	 */
	protected static String m_sKrankenhausIK = null;

	/**
	 * LANR des Arztes
	 */
	protected static String m_sProviderIdLANR = null;

	/**
	 * BSNR des Arztes
	 */
	protected static String m_sProviderIdBSNR = null;

	/**
	 * Id des Patienten
	 */
	protected static String m_sPatientId = null;

	/**
	 * Id/Extension des Patienten
	 */
	protected static String m_sPatientIdEX = null;

	/**
	 * Dokumentationsanlass
	 */
	protected static String m_sDokumentTyp = null;

	/**
	 * XPath des letzten Elementes, an dem die Pruefung fehlschlug
	 */
	protected static String m_sLastXPath = "";

	/**
	 * Welcher Parameter wurde geparst?
	 */
	protected static String m_sLastParameter = "";


	/**
	 * Konstruktor
	 *
	 * @param sName
	 * @throws XPMException
	 */
	protected LeveloneHandler(String sName)
		throws XPMException
	{
		// The name is passed on unchanged; the start-event flag is set right after the superclass
		// is built.
		super(sName);
		m_bStartEvent = true;
	} // Konstruktor

	/**
	 * Pruefung der Dokumentation
	 *
	 * @throws Exception
	 */
	public void pruefeDokumentation()
		throws Exception
	{
	// Any exception in the checks below goes to catchException with this class and step name, so
	// the groups after the failing one are not checked.
	try {
		// Each section follows one pattern: open a group, add its messages, then call
		// reportMeldungen before the next group is opened, so messages stay under their own
		// heading.
		FehlerListe.newGroup(cADMINISTRATIVEDATEN);

		// The document type is only compared with the enrolment codes once a type has been read;
		// with a null type, DMP-067 cannot be raised.
		if
		(
			(m_sDokumentTyp != null)
		&&
			!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)
		)
		{
			m_MeldungPool.addMeldung("DMP-067");
		}

		// A value of 0 means no enrolment code was chosen, which is reported as a missing entry.
		if (m_nEinschreibungWegen == 0) {
			m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
		}

		// Flags 2 and 4 may not both be set; the message names the two conflicting entries passed
		// to it.
		if
		(
			testBit(m_nEinschreibungWegen, 2)
		&&
			testBit(m_nEinschreibungWegen, 4)
		)
		{
			m_MeldungPool.addMeldung
			(
				"DMP-063",
				"Diabetes mellitus Typ 1",
				"Diabetes mellitus Typ 2"
			);
		}

		// The same exclusion applies to flags 8 and 16, with their own pair of names in the
		// message.
		if
		(
			testBit(m_nEinschreibungWegen, 8)
		&&
			testBit(m_nEinschreibungWegen, 16)
		)
		{
			m_MeldungPool.addMeldung
			(
				"DMP-063",
				"Asthma bronchiale",
				"COPD"
			);
		}

		// This fires when flag 8 is set, flag 16 is not set and the patient's age is below 5; the
		// single & gives the same result as && here because both operands are boolean.
		if
		(
			!testBit(m_nEinschreibungWegen, 16)
		&&
			testBit(m_nEinschreibungWegen, 8)
		&
			(m_nPatientenAlter < 5)
		)
		{
			m_MeldungPool.addMeldung("DMP-071");
		}

	////// Spezielle Prüfungen für EVKHK

		if ( testBit( m_nEinschreibungWegen, 1 ))
		{
			// With enrolment flag 1, module participation must be filled in (otherwise DMP-066)
			// and may hold only one code (otherwise DMP-013).
			if (m_nModulTeilnahme == 0) {
				m_MeldungPool.addMeldung("DMP-066");
			}
			else if (countBits(m_nModulTeilnahme) > 1) {
				m_MeldungPool.addMeldung
				(
					"DMP-013",
					"'Modul-Teilnahme Chronische Herzinsuffizienz'"
				);
			}
		}
		else if (m_nModulTeilnahme != 0) {
			// Without enrolment flag 1, any module participation value at all gives DMP-064.
			m_MeldungPool.addMeldung("DMP-064");
		}

		m_MeldungPool.reportMeldungen();

		FehlerListe.newGroup(cANAMNESE);

		// The general anamnesis rules run under the label "KHK"; their messages fall into the
		// Anamnese group because the group is opened first.
		allgemeineAnamnese
		(
			"KHK", m_nPatientenAlter,
			m_bKoerpergroesse, m_bKoerpergewicht,
			m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
			m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
			m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
			m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
			m_nRaucher,
			m_nBegleiterkrankungen,
			m_bSerumKreatininMol, m_bSerumKreatininMg,
			m_sSerumKreatinin, m_bSerumKreatininNichtBestimmt
		);

		// A creatinine entry is required only for enrolment flags 2 or 4; any one of the three
		// unit flags satisfies it.
		if
		(
			(
				testBit(m_nEinschreibungWegen, 2)
			||
				testBit(m_nEinschreibungWegen, 4)
			)
		&&
			!m_bSerumKreatininMol
		&&
			!m_bSerumKreatininMg
		&&
			!m_bSerumKreatininNichtBestimmt
		)
		{
			m_MeldungPool.addMeldung("DMP-069");
		}

		// Flag 16 requires an age of at least 18; an age of 17 adds DMP-073.
		if
		(
			testBit(m_nEinschreibungWegen, 16)
		&&
			m_nPatientenAlter < 18
		)
		{
			m_MeldungPool.addMeldung("DMP-073");
		}

		if (m_nAnginaPectoris == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Angina pectoris'"
			);
		}
		// For single-choice fields, a value of 0 gives DMP-002 (missing) and more than one counted
		// code gives DMP-012.
		if (countBits(m_nAnginaPectoris) > 1){
			m_MeldungPool.addMeldung
			(
				"DMP-012",
				"'Angina pectoris'"
			);
		}

		// The entry is required only when module participation equals exactly 1; any other value
		// skips this requirement, while the multiple-choice check below still runs.
		if ((m_nModulTeilnahme == 1) && (m_nSerumElektrolyte == 0)) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Serum-Elektrolyte'"
			);
		}
		if (countBits(m_nSerumElektrolyte) > 1 ){
			m_MeldungPool.addMeldung
			(
				"DMP-012",
				"'Serum-Elektrolyte'"
			);
		}

		m_MeldungPool.reportMeldungen();

		FehlerListe.newGroup(cEREIGNISSE);

		if (m_nAkutesKoronarsyndrom == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Akutes Koronarsyndrom'"
			);
		}
		if (countBits(m_nAkutesKoronarsyndrom) > 1) {
			m_MeldungPool.addMeldung
			(
				"DMP-012",
				"'Akutes Koronarsyndrom'"
			);
		}

		if (m_nIntervention == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Diagnostische und/oder koronartherapeutische Intervention'"
			);
		}
		// Code 4 may not be combined with any other intervention code, so a value with flag 4 and
		// a second flag adds DMP-042.
		if (testBit(m_nIntervention, 4) && (countBits(m_nIntervention) > 1) ) {
			m_MeldungPool.addMeldung
			(
				"DMP-042",
				"'Diagnostische und/oder koronartherapeutische Intervention'"
			);
		}

		// stationäre Behandlungen seit letzter Dokumentation
		if (m_bFolgeDoku) {
			// The count of inpatient stays is only asked for in follow-up documentation; the
			// boolean tells whether a count was given.
			if (!m_bStationaereBehandlungen){
				m_MeldungPool.addMeldung
				(
					"DMP-002",
					"'Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen KHK seit der letzten Dokumentation'"
				);
			}
			// The count must lie between 0 and 99 inclusive; 100 adds DMP-055 with the bounds "0"
			// and "99" as parameters.
			if
			(m_bStationaereBehandlungen &&
				((m_nStationaereBehandlungen < 0) || (m_nStationaereBehandlungen > 99))
			) {
				m_MeldungPool.addMeldung
				(
					"DMP-055",
					"'Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen KHK seit der letzten Dokumentation'",
					"0",
					"99"
				);
			}
		}

		m_MeldungPool.reportMeldungen();

		FehlerListe.newGroup(cMEDIKATION);

		if (m_nThromboHemmer == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Thrombozytenaggregationshemmer'"
			);
		}
		// Code 1 may not be combined with other codes, so flag 1 plus any further flag adds
		// DMP-041; the same rule is applied to each of the next three drug groups.
		if (testBit(m_nThromboHemmer, 1) && (countBits(m_nThromboHemmer) > 1)) {
			m_MeldungPool.addMeldung
			(
				"DMP-041",
				"'Thrombozytenaggregationshemmer'"
			);
		}

		if (m_nBetablocker == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Betablocker'"
			);
		}
		if (testBit(m_nBetablocker, 1) && (countBits(m_nBetablocker) > 1)) {
			m_MeldungPool.addMeldung
			(
				"DMP-041",
				"'Betablocker'"
			);
		}

		if (m_nACEHemmer == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'ACE-Hemmer'"
			);
		}
		if (testBit(m_nACEHemmer, 1) && (countBits(m_nACEHemmer) > 1)) {
			m_MeldungPool.addMeldung
			(
				"DMP-041",
				"'ACE-Hemmer'"
			);
		}

		if (m_nReduktaseHemmer == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'HMG-CoA-Reduktase-Hemmer'"
			);
		}
		if (testBit(m_nReduktaseHemmer, 1) && (countBits(m_nReduktaseHemmer) > 1)) {
			m_MeldungPool.addMeldung
			(
				"DMP-041",
				"'HMG-CoA-Reduktase-Hemmer'"
			);
		}

		if (m_nSonstMedikation == 0){
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Sonstige Medikation'"
			);
		}
		// Sonstige Medikation reports several codes with DMP-013 instead of the DMP-012 used for
		// the other single-choice fields.
		if (countBits(m_nSonstMedikation) > 1){
			m_MeldungPool.addMeldung
			(
				"DMP-013",
				"'Sonstige Medikation'"
			);
		}

		m_MeldungPool.reportMeldungen();

		FehlerListe.newGroup(cSCHULUNGEN);

		if (m_nSchulungEmpfohlen == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Schulung empfohlen (bei aktueller Dokumentation)'"
			);
		}
		// As with the interventions, code 4 must stand alone, otherwise DMP-042 is added.
		if (testBit(m_nSchulungEmpfohlen, 4) && (countBits(m_nSchulungEmpfohlen) > 1) ) {
			m_MeldungPool.addMeldung
			(
				"DMP-042",
				"'Schulung empfohlen (bei aktueller Dokumentation)'"
			);
		}

		// In follow-up documentation both attended-training fields are required and single-choice.
		if (m_bFolgeDoku) {
			if (m_nDiabetesSchulungWahrgenommen == 0) {
				m_MeldungPool.addMeldung
				(
					"DMP-002",
					"'Empfohlene Diabetes-Schulung(en) wahrgenommen'"
				);
			}
			if (countBits(m_nDiabetesSchulungWahrgenommen) > 1) {
				m_MeldungPool.addMeldung
				(
					"DMP-012",
					"'Empfohlene Diabetes-Schulung(en) wahrgenommen'"
				);
			}
			if (m_nHypertonieSchulungWahrgenommen == 0) {
				m_MeldungPool.addMeldung
				(
					"DMP-002",
					"'Empfohlene Hypertonie-Schulung(en) wahrgenommen'"
				);
			}
			if (countBits(m_nHypertonieSchulungWahrgenommen) > 1) {
				m_MeldungPool.addMeldung
				(
					"DMP-012",
					"'Empfohlene Hypertonie-Schulung(en) wahrgenommen'"
				);
			}
		}
		else {
			// In first documentation both fields must stay empty; each one that is filled adds its
			// own DMP-074, so two filled fields give two messages.
			if (m_nDiabetesSchulungWahrgenommen != 0) {
				m_MeldungPool.addMeldung("DMP-074");
			}
			if (m_nHypertonieSchulungWahrgenommen != 0) {
				m_MeldungPool.addMeldung("DMP-074");
			}
		}

		m_MeldungPool.reportMeldungen();

		FehlerListe.newGroup(cBEHANDLUNGSPLAN);

		// Weight control is required only when module participation equals exactly 1, but the rule
		// that code 1 must stand alone is always checked.
		if ((m_nGewichtskontrolle == 0) && (m_nModulTeilnahme == 1)) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'Regelm\u00e4\u00dfige Gewichtskontrolle empfohlen?'"
			);
		}
		if (testBit(m_nGewichtskontrolle, 1) &&
			(countBits(m_nGewichtskontrolle) > 1)
		) {
			m_MeldungPool.addMeldung
			(
				"DMP-041",
				"'Regelm\u00e4\u00dfige Gewichtskontrolle empfohlen?'"
			);
		}

		// The interval field allows exactly one code: none adds DMP-002 and several add DMP-012.
		if (m_nIntervall == 0) {
			m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
		}
		if (countBits(m_nIntervall) > 1) {
			m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
		}

		if (m_nWeisungVeranlasst == 0) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"'KHK-bezogene \u00dcber- bzw. Einweisung veranlasst'"
			);
		}
		if (countBits(m_nWeisungVeranlasst) > 1) {
			m_MeldungPool.addMeldung
			(
				"DMP-012",
				"'KHK-bezogene \u00dcber- bzw. Einweisung veranlasst'"
			);
		}

		// DMP-051 is added when datumBevor returns true for the planned documentation date
		// compared with the service time value.
		if (datumBevor(m_sDokuGeplant, m_sServiceTmr)) {
			m_MeldungPool.addMeldung("DMP-051");
		}

		// This call reports the treatment-plan messages, including DMP-051.
		m_MeldungPool.reportMeldungen();
	}
	catch (Exception e) {catchException
		(e, "LeveloneHandler", "Pr\u00fcfung (pruefeDokumentation)");}
	}  // pruefeDokumentation()

	/**
	 * Aktionen zu Beginn des Parsens
	*/
	public void elementStart()
		throws XPMException
	{
		// Resets every static field, so values left over from a previous document cannot leak into
		// this one.
		init();
	}

	/**
	 * Aktionen am Ende des Parsens
	 */
	public void elementEnde()
		throws XPMException
	{
	// Exceptions here go to catchException; pruefeDokumentation, called near the end, catches its
	// own exceptions itself.
	try {
		// Zeilennummern in den Meldungen ausblenden
		m_MeldungPool.hideLineNumber();

		// The BSNR parameter is added even when it is null, unlike ARZT_NR below, which is only
		// added when a LANR is present.
		FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
		FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

		FehlerListe.newGroup("Header");

		// DMP-061 means none of the three provider identifiers was found.
		if ((m_sProviderIdLANR == null) &&
			(m_sProviderIdBSNR == null) &&
			(m_sKrankenhausIK == null)
		) {
			m_MeldungPool.addMeldung("DMP-061");
		}

		// LANR and BSNR must appear together; exactly one of them adds DMP-060.
		if (((m_sProviderIdLANR != null) && (m_sProviderIdBSNR == null)) ||
			((m_sProviderIdLANR  ==  null) && (m_sProviderIdBSNR != null))
		) {
			m_MeldungPool.addMeldung("DMP-060");
		}
		if (m_sProviderIdLANR != null) {
			FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
		}

		// Each missing header field is reported with its XPath as the parameter.
		if (m_sPatientId == null) {
			m_MeldungPool.addMeldung
			(
				"DMP-002",
				"clinical_document_header/patient/person/id"
			);
		}

		if (m_sId == null) {
				m_MeldungPool.addMeldung
				(
					"DMP-002",
					"clinical_document_header/id"
				);
			}

		if (m_sSetId == null) {
				m_MeldungPool.addMeldung
				(
					"DMP-002",
					"clinical_document_header/set_id"
				);
			}

		// The comparison needs both values; a missing value was already reported just above, so
		// the branch is left empty.
		if ((m_sPatientId == null) || (m_sId == null)) {
			// Nulls sind schon gemeldet
		}
		else {
			// The patient id must equal the document id, and that shared id must then match the
			// BSNR or the hospital IK.
			if (!m_sPatientId.equals(m_sId)) {
				m_MeldungPool.addMeldung
				(
					"DMP-004",
					m_sPatientId,
					m_sId
				);
			}
			else {
				// nTreffer becomes 1 if either identifier matches; if both stay unmatched, DMP-068
				// is added.
				int nTreffer = 0;

				if (m_sProviderIdBSNR != null){
					if (m_sId.equals(m_sProviderIdBSNR)) {
						nTreffer = 1;
					}
				}

				if (m_sKrankenhausIK != null) {
					if (m_sId.equals(m_sKrankenhausIK)) {
						nTreffer = 1;
					}
				}

				if (nTreffer == 0) {
					m_MeldungPool.addMeldung("DMP-068");
				}
			}
		}

		// Each of the three identifiers, when present, must be exactly 9 characters long.
		if ((m_sProviderIdLANR != null) && (m_sProviderIdLANR.length() != 9)){
			m_MeldungPool.addMeldung("DMP-006", "LANR");
		}

		if ((m_sKrankenhausIK  !=  null) && (m_sKrankenhausIK.length() != 9)) {
			m_MeldungPool.addMeldung("DMP-006","Krankenhaus-IK");
		}

		if ((m_sProviderIdBSNR  !=  null) && (m_sProviderIdBSNR.length() != 9)) {
			m_MeldungPool.addMeldung("DMP-006","BSNR");
		}

		m_MeldungPool.reportMeldungen();

		FehlerListe.newGroup("XML-Schemaname");

		// The schema-name messages get their own group and are reported at once.
		pruefeXMLSchemaname();

		m_MeldungPool.reportMeldungen();

		FehlerListe.newGroup("Dateiname");

		// Records whether the hospital IK starts the expected file name; this decides which
		// comparison is used below.
		int nIKVorangestellt = 0;

		// The IK is put first when it exists and either no doctor identifiers are given or it
		// equals the patient id.
		if
		(
			(m_sKrankenhausIK != null)
		&&
			(( (m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null))
		||
			m_sKrankenhausIK.equals(m_sPatientId))
		) {
			// m_sFileName is static and only appended to, so it depends on init having reset it
			// for this document.
			m_sFileName.append(m_sKrankenhausIK);
			m_sFileName.append("_");
			nIKVorangestellt = 1;
		}

		m_sFileName.append(m_sPatientIdEX);
		m_sFileName.append("_");
		// Each hyphen is removed from the documentation date, so a date in the form JJJJ-MM-TT
		// becomes the JJJJMMTT part of the pattern.
		m_sFileName.append(m_sDokdatum.replaceAll("-",""));

		// The ending depends on follow-up versus first documentation (EVKHK or EEKHK) and on
		// m_bASatz, which adds "_a".
		if (m_bFolgeDoku){
			if (m_bASatz) {
				m_sFileName.append("_a.EVKHK");
			}
			else {
				m_sFileName.append(".EVKHK");
			}
		}
		else {
			if (m_bASatz) {
				m_sFileName.append("_a.EEKHK");
			}
			else {
				m_sFileName.append(".EEKHK");
			}
		}

		// m_sValue now holds the name of the file that was actually supplied.
		m_sValue = m_DatenPool.getString("XPM_FILE");

		String sFileName = m_sFileName.toString();
		String sMuster;

		// The pattern text only appears in messages; it mirrors the suffix choice made above.
		if (m_bFolgeDoku) {
			if (m_bASatz) {
				sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
			}
			else {
				sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";
			}
		}
		else {
			if (m_bASatz) {
				sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";
			}
			else {
				sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
			}
		}

		// Zu kurze oder fehlende Dateinamen werden unten als DMP-059 gemeldet
		String sPraefix = ((m_sValue == null) || (m_sValue.length() < 10))
			? m_sValue
			: m_sValue.substring(0,10);

		// A valid name starts with 9 characters and an underscore at index 9, as in "AAAAAAAAA_";
		// anything else adds DMP-059.
		if  (
			(((sPraefix == null) || sPraefix.length() < 10)) ||
			sPraefix.indexOf('_') != 9
		) {
			m_MeldungPool.addMeldung("DMP-059");
		}
		else {
			if (nIKVorangestellt == 1) {
				// When the IK was put first, the whole supplied name must equal the built name,
				// ignoring case.
				if (m_sValue.compareToIgnoreCase(sFileName) != 0) {
					m_MeldungPool.addMeldung
					(
						"DMP-005",
						m_sValue,
						sMuster,
						sFileName
					);
				}
			}
			else
			{
				// Otherwise the first 10 supplied characters are skipped, and the expected name in
				// the message is that prefix followed by the built name.
				if (m_sValue.substring(10).compareToIgnoreCase(sFileName)!=0) {
					m_MeldungPool.addMeldung
					(
						"DMP-065",
						m_sValue,
						sMuster,
						(m_sValue.substring(0, 10) + sFileName)
					);
				}
			}
		}

		// Zip-Verzeichnis geprueft
		// ========================

		m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
		// The ZIP directory is only checked when a value was supplied, and it must equal cZIP_DIR
		// exactly, including the trailing slash.
		if ((m_sValue != null) && (!m_sValue.equals(cZIP_DIR))) {
			m_MeldungPool.addMeldung
			(
				"DMP-025",
				cZIP_DIR
			);
		}

		// When a ZIP directory is known, the ZIP file name must match the fixed pattern of at
		// least one character before a fixed ending; otherwise DMP-080 is added.
		if ((m_sValue != null) &&
			(!m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip"))
		) {
			m_MeldungPool.addMeldung("DMP-080");
		}

		// Zeitliche Aspekte geprueft
		// ==========================

		if ((m_dateUnterschrift != null) && (m_dateKopf != null)) {
			// Both dates must be present; a header date later than the signature date adds
			// DMP-037.
			if (m_dateKopf.after(m_dateUnterschrift)) {
				m_MeldungPool.addMeldung("DMP-037");
			}
		}

		m_MeldungPool.reportMeldungen();

		// The section checks run only after all header and file checks have been reported.
		pruefeDokumentation();

		// Line numbers hidden at the start are shown again once all messages have been reported.
		m_MeldungPool.showLineNumber();
	}
	catch (Exception e) {catchException(e, "LeveloneHandler", "Pr\u00fcfung");}
	}

	/**
	 * Initialisierung des Prüfmoduls
	 */
	public void init()
		throws XPMException
	{
	// Globale Daten dieser Klasse
	// ===========================

		m_nArztNr = -1;
		// Every field returns to its declared default, so a new document starts from the same
		// state as the first one.
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		// New SimpleDateFormat and StringBuffer objects are made, so nothing built earlier is
		// reused.
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();

		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;

		m_dKoerpergroesse = 0;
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

		m_sSerumKreatinin = new String();
		m_bSerumKreatininMol = false;
		m_bSerumKreatininMg = false;
		m_bSerumKreatininNichtBestimmt = false;

		m_nRaucher = 0;

		m_nModulTeilnahme = 0;
		m_nEinschreibungWegen = 0;

		m_nAnginaPectoris = 0;
		m_nSerumElektrolyte = 0;

		m_nAkutesKoronarsyndrom = 0;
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
		m_nIntervall = 0;

		// Header identifiers go back to null because elementEnde treats null as "not found" in its
		// presence checks.
		m_sDokuGeplant = null;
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
	} // init()
}
