/*
 * Checks one coronary heart disease documentation record and reports rule violations as numbered
 * messages, grouped by section. All record values live in static fields, so every instance shares
 * them; init, called from elementStart, resets them before an element is read. elementEnde then
 * runs the header checks (provider and document IDs, identifier lengths, schema name, expected
 * file name against XPM_FILE, ZIP directory and ZIP name, header date against signature date), and
 * finally calls pruefeDokumentation for the content checks. Each section follows the same order:
 * FehlerListe.newGroup, then addMeldung calls, then m_MeldungPool.reportMeldungen.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps all record state in static fields, so the values seen by one instance are the values every
 * other instance of this class and its subclasses sees until init runs again.
 */
public class LeveloneHandler extends XPMEventHandler
{
  // Konstanten und Variablen

// Konstanten und globale Variablenn
protected static final String cZIP_DIR = "Koronare_Herzkrankheit/Dokumentation/";

/**
 * -1 marks "not set"; init restores it.
 */
protected static int m_nArztNr = -1;
protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
/**
 * Holds the service date as text; datumBevor compares m_sDokuGeplant against it in the
 * treatment-planning checks.
 */
protected static String m_sServiceTmr = "";
/**
 * The header-date check in elementEnde runs only when this and m_dateKopf are both non-null.
 */
protected static Date m_dateUnterschrift = null;
protected static Date m_dateKopf = null;
/**
 * Stays -1 when no age was read; -1 is below both the 5 and the 18 threshold, so the age rules for
 * enrolment bits 8 and 16 still fire in that case.
 */
protected static int m_nPatientenAlter = -1;

/** SciPhox Standard-Datum*/
protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

protected static final String cV = "V";

/**
 * The expected file name is built by appending to this buffer in elementEnde; init replaces it, so
 * a second element does not extend the previous name.
 */
protected static StringBuffer m_sFileName = new StringBuffer();
/**
 * Expected in yyyy-MM-dd form; the dashes are removed when the file name is built, which gives the
 * eight-character JJJJMMTT part of the pattern.
 */
protected static String m_sDokdatum = new String();
protected static String m_sParameter = ""; // Parameter fuer Fehlertext

protected static boolean m_bErgebnis = false; // fuer Punktewertung: true=1, false=0
//XPath-Abschnitt
protected static int m_nAbschnitt = 0;
protected static String m_sAbschnitt = new String();
protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
protected static final int cABSCHNITT_ANAMNESE            = 2;
protected static final int cABSCHNITT_EREIGNISSE          = 4;
protected static final int cABSCHNITT_MEDIKATION          = 5;
protected static final int cABSCHNITT_SCHULUNGEN          = 6;
protected static final int cABSCHNITT_BEHANDLUNGSPLAN     = 7;
/**
 * These names are passed to FehlerListe.newGroup in pruefeDokumentation, so each message is filed
 * under the section that was current when it was added.
 */
protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
protected static final String cANAMNESE            = "Anamnese- und Befunddaten";
protected static final String cEREIGNISSE          = "Relevante Ereignisse";
protected static final String cMEDIKATION          = "Medikamente";
protected static final String cSCHULUNGEN          = "Schulung";
protected static final String cBEHANDLUNGSPLAN     = "Behandlungsplanung";



// Variablen
protected static boolean m_bDiagnoseBekanntSeit = false;
protected static int m_nDiagnoseBekanntSeit = 0;
protected static double m_dKoerpergroesse = 0d;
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
protected static String m_sSerumKreatinin = new String();
protected static boolean m_bSerumKreatininMol = false;
protected static boolean m_bSerumKreatininMg = false;
protected static boolean m_bSerumKreatininNichtBestimmt = false;
protected static int m_nRaucher = 0;
/**
 * Compared against exactly 1 in several rules (serum electrolytes, weight control), and checked
 * for more than one set bit when enrolment bit 1 is present.
 */
protected static int m_nModulTeilnahme = 0;
/**
 * Bit mask of enrolment reasons as tested in pruefeDokumentation: 1 starts the module rules, 2 and
 * 4 together raise DMP-063, and 8 and 16 together raise DMP-063 as well; for example, 6 sets bits
 * 2 and 4.
 */
protected static int m_nEinschreibungWegen = 0;
/**
 * Like most int fields below, this is a bit mask of checkbox choices: 0 means nothing was ticked,
 * and countBits above 1 means several boxes were ticked.
 */
protected static int m_nAnginaPectoris = 0;
protected static int m_nSerumElektrolyte = 0;
protected static int m_nAkutesKoronarsyndrom = 0;
protected static int m_nIntervention = 0;
/**
 * Gates the 0..99 range check on m_nStationaereBehandlungen; the count is checked only when this
 * is true.
 */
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
protected static int m_nIntervall = 0;
/**
 * Date text compared with m_sServiceTmr; an earlier value raises DMP-051.
 */
protected static String m_sDokuGeplant = null;
/**
 * Must equal m_sPatientId, and then must also equal either m_sProviderIdBSNR or m_sKrankenhausIK.
 */
protected static String m_sId = null;
protected static String m_sSetId = null;
protected static String m_sKrankenhausIK = null;
protected static String m_sProviderIdLANR = null;
protected static String m_sProviderIdBSNR = null;
protected static String m_sPatientId = null;
/**
 * Written into the expected file name between the optional IK prefix and the document date.
 */
protected static String m_sPatientIdEX = null;
protected static String m_sDokumentTyp = null;
protected static String m_sLastXPath = ""; // für Iteratoren
protected static String m_sLastParameter = ""; 

  /**
   * @param EventId (event_id) - Namen des Handlers
   */
  protected LeveloneHandler(String EventId) throws XPMException
  {
    super(EventId);

	  m_bStartEvent = true;
  }

  /**
   * Inhaltliche Prüfungen der Dokumentation
   */
  public void pruefeDokumentation() throws Exception 
  {
    // An exception in any section leaves the try block, so the sections after it are not checked
    // and the error is passed to catchException.
    try {
    	
	  // Administrative Daten
	  FehlerListe.newGroup(cADMINISTRATIVEDATEN);

	  // DOKUMENTATIONST_YP
	  if (m_sDokumentTyp != null) {
		  // Runs only when a document type was read; the type is judged together with the
		  // enrolment mask.
		  if (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
			  m_MeldungPool.addMeldung("DMP-067");
		  }
	  }
		
	  // EINSCHREIBUNG_WEGEN (Pflicht)
	  if (m_nEinschreibungWegen == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

	  // EINSCHREIBUNG_WEGEN Bit1: Diabetes Typ 1 und Bit2: Diabetes Typ 2
	  if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4))
	    m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
	  // EINSCHREIBUNG_WEGEN Bit3: Asthma bronchiale und Bit4: COPD
	  if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16))
	    m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");

	  // EINSCHREIBUNG_WEGEN Bit3: Asthma bronchiale, Bit4: COPD und ALTER < 5
	  if (!testBit(m_nEinschreibungWegen, 16) && testBit(m_nEinschreibungWegen, 8) & m_nPatientenAlter < 5)
		  m_MeldungPool.addMeldung("DMP-071");  
	  
	  // EINSCHREIBUNG_WEGEN Bit5: Begleiterkrankung Chronische Herzinsuffizienz 
	  if (testBit(m_nEinschreibungWegen, 1)) {
		  // A set bit 1 in the enrolment mask makes module participation mandatory; with it, a
		  // value such as 3 has two bits and raises DMP-013.
		  if (m_nModulTeilnahme == 0) {
			  m_MeldungPool.addMeldung("DMP-066"); // Pflichtfeld 'ModulTeilnahme' nur für Bit5 relevant
		  } else if (countBits(m_nModulTeilnahme) > 1) {
			  m_MeldungPool.addMeldung("DMP-013", "'Modul-Teilnahme Chronische Herzinsuffizienz'");
		  }
	  } else { // Modulteilnehme ohne Bit5
		  // Without enrolment bit 1, any non-zero module value raises DMP-064.
		  if (m_nModulTeilnahme != 0)
			  m_MeldungPool.addMeldung("DMP-064");
	  }
	  
      // Called before the next newGroup so the messages added above are reported while the
      // administrative group is current.
      m_MeldungPool.reportMeldungen();

	  // Anamnese- und Befunddaten
	  FehlerListe.newGroup(cANAMNESE);
	 
	  
	  // Allgemeine Anamnesefelder
	  allgemeineAnamnese("KHK",m_nPatientenAlter,m_bKoerpergroesse,m_bKoerpergewicht,m_dKoerpergroesse,m_nKoerpergewicht,
			  m_sKoerpergroesse,m_bBlutdruckSystolisch,m_bBlutdruckDiastolisch,m_nBlutdruckSystolisch,m_nBlutdruckDiastolisch,m_sBlutdruckSystolisch,m_sBlutdruckDiastolisch,
			  m_nRaucher,m_nBegleiterkrankungen,m_bSerumKreatininMol,m_bSerumKreatininMg,m_sSerumKreatinin,m_bSerumKreatininNichtBestimmt);

	  // SERUM_KREATININ: Bei Diabetes verpflichtend
	  if (testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4))
		  if (m_bSerumKreatininMol == false && m_bSerumKreatininMg == false && m_bSerumKreatininNichtBestimmt == false)
	  		  m_MeldungPool.addMeldung("DMP-069");

	  // PATIENTENALTER fuer den Fall 'COPD'
	  if (testBit(m_nEinschreibungWegen, 16) && m_nPatientenAlter < 18) {
		  // Raised when bit 16 is set and the age is below 18, including the unset age of -1.
		  m_MeldungPool.addMeldung("DMP-073");
	  }

	  // ANGINA_PECTORIS: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nAnginaPectoris == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");
	  // Exclusive choice: a value such as 3 (bits 1 and 2) counts two bits and raises DMP-012, in
	  // addition to DMP-002 when the value is 0.
	  if (countBits(m_nAnginaPectoris) > 1)
	      m_MeldungPool.addMeldung("DMP-012", "'Angina pectoris'");

	  // SERUM_ELEKTROLYTE: Bei Modultteilnahme Chronische Herzinsuffizienz=1 ist Eintrag erforderlich
	  if (m_nModulTeilnahme == 1 && m_nSerumElektrolyte == 0)
		m_MeldungPool.addMeldung("DMP-002", "'Serum-Elektrolyte'");
  	  // The entry is mandatory only when module participation equals 1, but more than one ticked
  	  // box is reported whatever the module value.
  	  if (countBits(m_nSerumElektrolyte) > 1)
	      m_MeldungPool.addMeldung("DMP-012", "'Serum-Elektrolyte'");
	       
      // Reports the anamnesis messages before the events group starts.
      m_MeldungPool.reportMeldungen();

	  // Relevante Ereignisse
	  FehlerListe.newGroup(cEREIGNISSE);

	  // AKUTES_KORONARSYNDROM: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nAkutesKoronarsyndrom == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Akutes Koronarsyndrom'");
	  // Same exclusive-choice rule as for angina pectoris.
	  if (countBits(m_nAkutesKoronarsyndrom) > 1)
	      m_MeldungPool.addMeldung("DMP-012", "'Akutes Koronarsyndrom'");

	  // INTERVENTION: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nIntervention == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Diagnostische und/oder koronartherapeutische Intervention'");
	  // Only bit 4 is exclusive here: 5 (4 plus 1) raises DMP-042, while combinations without bit
	  // 4, such as 3, pass.
	  if (testBit(m_nIntervention, 4) && countBits(m_nIntervention) > 1)
	      m_MeldungPool.addMeldung("DMP-042", "'Diagnostische und/oder koronartherapeutische Intervention'");
	  
	  // Folgefelder nur fuer Folgedoku
	  if (m_bFolgeDoku) {
	    // STATIONAERE_BEHANDLUNGEN: Boolean-Feld (Pflicht)
		if (!m_bStationaereBehandlungen)
		  m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'");

	    // The 0..99 range is checked only when the flag is set, and only for follow-up
	    // documentation.
	    if (m_bStationaereBehandlungen)
		  if (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99)
	        m_MeldungPool.addMeldung("DMP-055", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'", "0", "99");
	  }	  
	  
      m_MeldungPool.reportMeldungen();

	  // Medikamente
	  FehlerListe.newGroup(cMEDIKATION);

	  // THROMBO_HEMMER: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nThromboHemmer == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Thrombozytenaggregationshemmer'");
	  // Bit 1 must stand alone: 3 (1 plus 2) raises DMP-041, while 6 (2 plus 4) passes. The three
	  // medication checks below follow the same pattern.
	  if (testBit(m_nThromboHemmer, 1) && countBits(m_nThromboHemmer) > 1)
	      m_MeldungPool.addMeldung("DMP-041", "'Thrombozytenaggregationshemmer'");

	  // BETABLOCKER: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nBetablocker == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");
	  // Same rule as above: bit 1 combined with any other bit raises DMP-041.
	  if (testBit(m_nBetablocker, 1) && countBits(m_nBetablocker) > 1)
	      m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");
	  
	  // ACE_HEMMER: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nACEHemmer == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");
	  // Same bit-1-exclusive rule for ACE inhibitors.
	  if (testBit(m_nACEHemmer, 1) && countBits(m_nACEHemmer) > 1)
	      m_MeldungPool.addMeldung("DMP-041", "'ACE-Hemmer'");

	  // REDUKTASE_HEMMER: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nReduktaseHemmer == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'HMG-CoA-Reduktase-Hemmer'");
	  // Same bit-1-exclusive rule for reductase inhibitors.
	  if (testBit(m_nReduktaseHemmer, 1) && countBits(m_nReduktaseHemmer) > 1)
	      m_MeldungPool.addMeldung("DMP-041", "'HMG-CoA-Reduktase-Hemmer'");

	  // SONST_MEDIKATION: Bereiche zur Auswahl sind keine Exklusiv-Bits (Pflicht)
	  if (m_nSonstMedikation == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Sonstige Medikation'");
	  // The code reports more than one set bit as DMP-013 here, not as DMP-012 like the exclusive
	  // fields.
	  if (countBits(m_nSonstMedikation) > 1)
	      m_MeldungPool.addMeldung("DMP-013", "'Sonstige Medikation'");

      // Reports the medication messages before the training group starts.
      m_MeldungPool.reportMeldungen();

	  // Schulung
	  FehlerListe.newGroup(cSCHULUNGEN);

	  // SCHULUNG_EMPFOHLEN: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht bei aktueller Dokumentation)
	  if (m_nSchulungEmpfohlen == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Schulung empfohlen (bei aktueller Dokumentation)'");
	  // Bit 4 must stand alone: 6 (4 plus 2) raises DMP-042.
	  if (testBit(m_nSchulungEmpfohlen, 4) && countBits(m_nSchulungEmpfohlen) > 1)
	      m_MeldungPool.addMeldung("DMP-042", "'Schulung empfohlen (bei aktueller Dokumentation)'");
	  
	  // DIABETES_SCHULUNG_WAHRGENOMMEN
	  // HYPERTONIE_SCHULUNG_WAHRGENOMMEN
		  
	  // Folgefelder nur fuer Folgedoku
	  if (m_bFolgeDoku) {
	    // SCHULUNG_WAHRGENOMMEN: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	    if (m_nDiabetesSchulungWahrgenommen == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");
	    // Mandatory and single-choice only for follow-up documentation.
	    if (countBits(m_nDiabetesSchulungWahrgenommen) > 1)
	      m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");

		if (m_nHypertonieSchulungWahrgenommen == 0)
			  m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
		if (countBits(m_nHypertonieSchulungWahrgenommen) > 1)
		      m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");

	  } else {
		  // For initial documentation, each of the two fields that holds a value adds its own
		  // DMP-074, so two filled fields give two messages.
		  if (m_nDiabetesSchulungWahrgenommen != 0)
			  m_MeldungPool.addMeldung("DMP-074");
 		  if (m_nHypertonieSchulungWahrgenommen != 0)
			  m_MeldungPool.addMeldung("DMP-074");
	  }

      m_MeldungPool.reportMeldungen();

	  // Behandlungsplanung
	  FehlerListe.newGroup(cBEHANDLUNGSPLAN);

	  // GEWICHTSKONTROLLE: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nGewichtskontrolle == 0 && m_nModulTeilnahme == 1)
		  m_MeldungPool.addMeldung("DMP-002", "'Regelmäßige Gewichtskontrolle empfohlen?'");
	  // A missing value is reported only when module participation equals 1; bit 1 combined with
	  // another bit always raises DMP-041.
	  if (testBit(m_nGewichtskontrolle, 1) && countBits(m_nGewichtskontrolle) > 1)
	      m_MeldungPool.addMeldung("DMP-041", "'Regelmäßige Gewichtskontrolle empfohlen?'"); 

	  // INTERVALL: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nIntervall == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
	  // Single choice: more than one set bit raises DMP-012.
	  if (countBits(m_nIntervall) > 1)
	      m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");

	  // WEISUNG_VERANLASST: Bereiche zur Auswahl sind Exklusiv-Bits (Pflicht)
	  if (m_nWeisungVeranlasst == 0)
		  m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Über- bzw. Einweisung veranlasst'");
	  if (countBits(m_nWeisungVeranlasst) > 1)
	      m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Über- bzw. Einweisung veranlasst'");
	    
	  // DOKU_GEPLANT: Datum nicht in der Vergangenheit
	  if (datumBevor(m_sDokuGeplant, m_sServiceTmr))
		m_MeldungPool.addMeldung("DMP-051");
	    
      // Reports the treatment-planning messages, the last group of the content checks.
      m_MeldungPool.reportMeldungen();

    } catch(Exception e) {
       // The second argument names the method, so a reported failure points to the content checks
       // and not to the header checks.
       catchException(e, "LeveloneHandler","Prüfung (pruefeDokumentation)");
    }
  }


  /**
   * Methode wird zu Beginn eines Elements aufgerufen
   */
  public void elementStart() throws XPMException
  {
	// Resets all shared static state so values from the previous element cannot leak into this
	// one.
	init();
  }


  /**
   * Methode wird nach Abarbeitung des Elements aufgerufen
   */
  public void elementEnde() throws XPMException 
  {
    // Runs every header section in a fixed order and ends with the content checks; an exception
    // skips the rest, including showLineNumber.
    try {    
      // Paired with showLineNumber at the end of this try block.
      m_MeldungPool.hideLineNumber();
      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
      // BSNR is added even when it is null.
      FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

      FehlerListe.newGroup("Header");

      // mindestens LANR, IK oder BSNR muss vorhanden sein
      if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null) {
    	  // Raised only when all three identifiers are missing.
    	  m_MeldungPool.addMeldung("DMP-061");
      }
      // wenn LANR vorhanden ist, muss auch die BSNR vorhanden sein und umgekehrt 
      if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
    	  // Exactly one of LANR and BSNR present, in either direction, raises DMP-060; both
    	  // present or both missing pass.
    	  m_MeldungPool.addMeldung("DMP-060"); 
      }
      if (m_sProviderIdLANR != null) {
    	  // The doctor parameter is set only when a LANR exists.
    	  FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
      }
      
      // Dokumenten-ID: Pflicht
      if (m_sPatientId == null)
    	  m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
      // Each missing identifier adds its own DMP-002 with the header path as its text.
      if (m_sId == null)
      	  m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");

      // Dokumenten-SET-ID
      if (m_sSetId == null)
          m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");

      // The patient ID and the document ID must be equal; if they are, the ID must also match the
      // BSNR or the hospital IK. An ID that equals only the LANR raises DMP-068.
      if ((m_sPatientId != null) && (m_sId != null)) {
    	  if (!m_sPatientId.equals(m_sId)) {
    		  m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
    	  } else {
    		  // prüfen, ob id auf einen gültigen Namespace zeigt
    		  int nMatch = 0;
              if ((m_sProviderIdBSNR != null) && (m_sId.equals(m_sProviderIdBSNR)))
            	  nMatch = 1;
        	  if ((m_sKrankenhausIK != null) && (m_sId.equals(m_sKrankenhausIK)))
            	  nMatch = 1;
        	  if (nMatch == 0)
            	  m_MeldungPool.addMeldung("DMP-068");
    	  }
      }

      // Prüfzeichen KV-Versichertennummer (kvvid) nicht prüfbar
      
      // LANR-, Krankenhaus-IK-, BSNR-Länge == 9
      if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
    	  m_MeldungPool.addMeldung("DMP-006", "LANR");
      // Checks string length only, not the characters; 8 or 10 characters each raise DMP-006.
      if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
    	  m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
      // Same length rule of exactly 9 for the BSNR.
      if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
    	  m_MeldungPool.addMeldung("DMP-006", "BSNR");

      m_MeldungPool.reportMeldungen();
      
      // The schema-name check gets its own group and its own report.
      FehlerListe.newGroup("XML-Schemaname");
      pruefeXMLSchemaname();

      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("Dateiname");

      // Becomes 1 when the IK was put in front of the expected name; this decides the comparison
      // mode below.
      int nIkPrefix = 0; // interne Steuerungsvariable
      if (m_sKrankenhausIK != null) {
    	  // IK nur als Prefix, wenn kein Arzt angegeben oder der Patientenarzt = dokumentierender LANR
    	  if ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId)) {
			  // The IK is prepended only when no LANR and no BSNR were given, or when the IK
			  // equals the patient ID.
			  m_sFileName.append(m_sKrankenhausIK);
			  m_sFileName.append("_");
		      nIkPrefix = 1;
    	  } 
	  }
      m_sFileName.append(m_sPatientIdEX);
      m_sFileName.append("_");
      // The name is built as [IK_]patient_JJJJMMTT, then the suffix: "_a" for an A record, and
      // EVKHK for follow-up or EEKHK for initial documentation, matching the patterns below.
      m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
      if (m_bFolgeDoku) {
        if (m_bASatz)
          m_sFileName.append("_a.EVKHK"); 
        else
          m_sFileName.append(".EVKHK");
      } else {
        if (m_bASatz)
          m_sFileName.append("_a.EEKHK");
        else
          m_sFileName.append(".EEKHK");
      }

      // The actual file name from the data pool, compared case-insensitively with the built name.
      m_sValue = m_DatenPool.getString("XPM_FILE");
	  String sFileName = m_sFileName.toString();
      String sPattern;

      // The pattern text is only used in messages; it is not matched against anything.
      if (m_bFolgeDoku) {
    	if (m_bASatz)
    	  sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
    	else
    	  sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK"; 
      } else {
    	if (m_bASatz)
           sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK"; 
    	else
           sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
      }
	
	  // neun Ziffern IK/bed. Kunden-Nr + Unterstrich
      String sPrefix = m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : null;
	  // The actual name must start with nine characters and an underscore. With an IK prefix the
	  // whole name is compared; without one, those first ten characters are skipped and the rest
	  // is compared with the built name.
	  if (sPrefix != null && sPrefix.length() >= 10 && sPrefix.indexOf('_') == 9) {
		  if (nIkPrefix == 1)
			  { if (m_sValue.compareToIgnoreCase(sFileName) != 0)
		    		  m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern, sFileName); }
		  else 
		      { if(m_sValue.substring(10).compareToIgnoreCase(sFileName) != 0)
		    	      m_MeldungPool.addMeldung("DMP-065", m_sValue , sPattern, m_sValue.substring(0,10) + sFileName); }
	  } else {
	      // Raised when the name is shorter than ten characters or has no underscore at position
	      // ten.
	      m_MeldungPool.addMeldung("DMP-059");
	  }

      /*
       *  Prüfen ZIP-Verzeichnis
       */
	  m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      // The directory must equal cZIP_DIR exactly, including the trailing slash; a null value
      // skips this check and the ZIP-name check below.
      if(m_sValue != null && !m_sValue.equals(cZIP_DIR))
		  m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);

      /*
       * Prüfen XML-Zip-Name = Dateinamensregel
       */
      if(m_sValue != null && !m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip")){ 
    	  // Raised when the ZIP file name does not match the regex, which needs at least one
    	  // character before the fixed suffix.
    	  m_MeldungPool.addMeldung("DMP-080");
      }
      
      /*
       * Prüfen Dokumenten-Kopf (clinical document header) Erstelldatum <= Unterschriftsdatum
       */
      
      if (m_dateUnterschrift != null && m_dateKopf != null) { // Letzteres sollte nicht passieren
    	  // Only a header date strictly after the signature date is reported; equal dates pass.
    	  if (m_dateKopf.after(m_dateUnterschrift)) {  		  
    		  m_MeldungPool.addMeldung("DMP-037");
    	  }
      }

      // Header messages are reported before pruefeDokumentation opens its own groups.
      m_MeldungPool.reportMeldungen();

	  /*
       * Inhaltliche Prüfungen der Dokumentation
       */

      pruefeDokumentation();

      /*
       * Ende der Daten-Prüfungen
       */
      m_MeldungPool.showLineNumber();
		
    } catch(Exception e) {
        // Catches failures from the header checks; exceptions inside pruefeDokumentation are
        // already handled there.
        catchException(e, "LeveloneHandler","Prüfung");
    }
  }


  /**
   * Initialisierung. Wird zu Beginn aufgerufen
   */
  public void init() throws XPMException 
  {
	  // Restores every mutable static to its declaration value. Any new static field must be reset
	  // here as well, or it keeps its value from the previous element.
	  m_nArztNr = -1;
	  m_sServiceTmr = "";
	  m_dateUnterschrift = null;
	  m_dateKopf = null;
	  m_nPatientenAlter = -1;

	  // Replaces the shared formatter each time instead of reusing the previous instance.
	  m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

	  // A fresh buffer means the file name built in elementEnde starts empty for each element.
	  m_sFileName = new StringBuffer();
	  m_sDokdatum = new String();
	  m_sParameter = ""; // Parameter fuer Fehlertext
	  m_bErgebnis = false; // fuer Punktewertung: true=1, false=0

	  m_nAbschnitt = 0;
	  m_sAbschnitt = new String();
	  
	  m_bDiagnoseBekanntSeit = false;
	  m_nDiagnoseBekanntSeit = 0;
	  m_dKoerpergroesse = 0d;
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
  }
}
