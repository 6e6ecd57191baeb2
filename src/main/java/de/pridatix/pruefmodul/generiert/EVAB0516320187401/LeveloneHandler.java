package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//----------------------------------------------------------------------------
// Klasse:            LeveloneHandler
// Beschreibung:      Verarbeitung für 'level_one' des BMV
//----------------------------------------------------------------------------
public class LeveloneHandler extends XPMEventHandler {

  // Erwartetes Verzeichnis im ZIP-Archiv
  protected static final String cZIP_DIR = "Asthma_bronchiale/Dokumentation/";

  /**
   * All state is static and so shared by every handler instance. Child handlers fill it while the
   * document is read, elementEnde evaluates it, and init resets it when the next level_one element
   * starts.
   */
  protected static int          m_nArztNr             = -1; // ist korrekt initialisiert
  protected static final String cVERTRAGSARZTNUMMER   = "Vertragsarztnummer";

  // Variablen, Konstanten und Flags zur Prüfung des Dokumentationsdatums
  protected static String  m_sServiceTmr               = "";
  protected static Date    m_dateUnterschrift          = null;
  protected static Date    m_dateKopf                  = null;
  protected static int     m_nPatientenAlter           = -1; // ist korrekt initialisiert

  // Flags, Konstanten und Variablen zur Prüfung des Dokumentationsdatums:
  protected static SimpleDateFormat m_SciphoxFormat        = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  protected static final String     cV                     = "V";             // MLS CDA Attribut

  /**
   * Only init replaces the buffer and elementEnde appends to it, so the expected file name is
   * correct only once per init.
   */
  protected static StringBuffer     m_sFileName            = new StringBuffer();
  protected static String           m_sDokdatum            = new String();
  protected static String           m_sParameter           = ""; // statische Gruppenparameter (ist korrekt initialisiert)
  protected static boolean          m_bErgebnis            = false; // für Fehlerprotokoll (ist korrekt initialisiert)

  // Konstanten für Abschnitt
  protected static int          m_nAbschnitt             = 0;
  protected static String       m_sAbschnitt             = new String();

  /**
   * The trailing comments number the sections 1 to 6, while the values run 1, 2, 4, 5, 6, 7. No
   * constant here takes 3.
   */
  protected static final int    cABSCHNITT_ADMINISTRATIVEDATEN = 1;  // 1.
  protected static final int    cABSCHNITT_ANAMNESE            = 2;  // 2.
  protected static final int    cABSCHNITT_EREIGNISSE          = 4;  // 3.
  protected static final int    cABSCHNITT_MEDIKATION          = 5;  // 4.
  protected static final int    cABSCHNITT_SCHULUNGEN          = 6;  // 5.
  protected static final int    cABSCHNITT_BEHANDLUNGSPLAN     = 7;  // 6.

  protected static final String cADMINISTRATIVEDATEN           = "Administrative Daten";
  protected static final String cANAMNESE                      = "Anamnese- und Befunddaten";
  protected static final String cEREIGNISSE                    = "Relevante Ereignisse";
  protected static final String cMEDIKATION                    = "Medikamente";
  protected static final String cSCHULUNGEN                    = "Schulung";
  protected static final String cBEHANDLUNGSPLAN               = "Behandlungsplanung";

  protected static final String cKOERPERGROESSE                = "Körpergröße";
  protected static final String cKOERPERGEWICHT                = "Körpergewicht";
  protected static final String cBLUTDRUCK_SYSTOLISCH          = "Blutdruck systolisch";
  protected static final String cBLUTDRUCK_DIASTOLISCH         = "Blutdruck diastolisch";

  // Gruppe 1 - AdministrativeDaten
  protected static boolean    m_bDiagnoseBekanntSeit           = false;   // mandantory fehlt ?
  /**
   * Fields marked like this are bit masks of chosen options. 0 means nothing was chosen and is
   * reported as DMP-002.
   */
  protected static int        m_nDiagnoseBekanntSeit           = 0;       // mandantory mit fehlendem default
  protected static double     m_dKoerpergroesse                = 0.0;
  protected static String     m_sKoerpergroesse                = new String();   // für Fehlermeldungen
  protected static boolean    m_bKoerpergroesse                = false;    // optional fehlt?
  protected static int        m_nKoerpergewicht                = 0;
  protected static boolean    m_bKoerpergewicht                = false;    // optional fehlt ?
  protected static int        m_nBlutdruckSystolisch           = 0;
  protected static boolean    m_bBlutdruckSystolisch           = false;    // optional fehlt ?
  protected static String     m_sBlutdruckSystolisch           = new String();   // für Fehlermeldungen
  protected static int        m_nBlutdruckDiastolisch          = 0;
  protected static boolean    m_bBlutdruckDiastolisch          = false;    // optional fehlt?
  protected static String     m_sBlutdruckDiastolisch          = new String();   // für Fehlermeldungen
  protected static int        m_nRaucher                       = 0;        // mandantory mit fehlendem default
  protected static int        m_nModulTeilnahme                = 0;        // mandantory mit fehlendem default
  protected static int        m_nEinschreibungWegen            = 0;        // mandantory mit fehlendem default
  // Ende Gruppe 1 - AdministrativeDaten

  // Gruppe 2 - Anamnese
  protected static int        m_nHaeufigkeitSymptome           = 0;        // mandantory mit fehlendem default
  /**
   * -1 stands for no peak flow given. It is tested against both the 40 to 999 range and the
   * skipped flag.
   */
  protected static int        m_nPeakflow                      = -1;       // optional mit korrektem default
  protected static boolean    m_bPeakflowNichtDurchgefuehrt    = false;    // optional
  // Ende Gruppe 2 - Anamnese

  // Gruppe 3 - Ereignisse
  protected static boolean    m_bStationaereBehandlungen       = false;    // optional fehlt?
  protected static int        m_nStationaereBehandlungen       = 0;
  protected static String     m_sStationaereBehandlungen       = null;     // für Fehlermeldungen
  // Ende Gruppe 3 - Ereignisse

  // Gruppe 4 - Medikamente
  protected static int        m_nInhalGluko                    = 0;        // mandantory mit fehlendem default
  protected static int        m_nInhalLang                     = 0;        // mandantory mit fehlendem default
  protected static int        m_nBeta2                         = 0;        // mandantory mit fehlendem default
  protected static int        m_nSysGluko                      = 0;        // mandantory mit fehlendem default
  protected static int        m_nSonstMedikation               = 0;        // mandantory mit fehlendem default
  protected static int        m_nTechnikUeberprueft            = 0;        // mandantory mit fehlendem default
  // Ende Gruppe 4 - Medikamente

  // Gruppe 5 - Schulung
  protected static int        m_nSchulungWahrgenommen          = 0;        // mandantory mit fehlendem default
  protected static int        m_nSchulungEmpfohlen             = 0;        // mandantory mit fehlendem default
  protected static int        m_nBegleiterkrankungen           = 0;        // mandantory mit fehlendem default
  protected static int        m_nInformationsangebote          = 0;        // mandantory mit fehlendem default
  // Ende Gruppe 5 - Schulung

  // Gruppe 6 - Behandlungsplanung
  protected static int        m_nSelbstmanagement              = 0;        // mandantory mit fehlendem default
  protected static int        m_nWeisungVeranlasst             = 0;        // mandantory mit fehlendem default
  protected static int        m_nIntervall                     = 0;        // mandantory mit fehlendem default
  protected static String     m_sDokuGeplant                   = null;
  // Ende Gruppe 6 - Behandlungsplanung

  // Variablen für Plausibilitätstests der Daten aus dem Header
  protected static String     m_sId                            = null;     // ID
  protected static String     m_sSetId                         = null;     // Set-ID
  protected static String     m_sKrankenhausIK                 = null;     // Hospital
  protected static String     m_sProviderIdLANR                = null;     // Vertragsarztnummer
  protected static String     m_sProviderIdBSNR                = null;     // BSNR
  protected static String     m_sPatientId                     = null;     // Patient-ID
  protected static String     m_sPatientIdEX                   = null;     // Kassen-Patient-ID
  protected static String     m_sDokumentTyp                   = null;     // für Fehlermeldungen

  // Id des letzten Signatursatzes (XPath)
  protected static String     m_sLastXPath                     = "";
  protected static String     m_sLastParameter                 = "";       // für Fehlertext

  //**************************************************************************************************
  //                                             C O N S T R U C T O R
  //**************************************************************************************************
  protected LeveloneHandler(String sName) throws XPMException {
    super(sName);
    m_bStartEvent = true;
  }

  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                             M E T H O D E N
  //**************************************************************************************************
  //**************************************************************************************************
  //
  //**************************************************************************************************
  public void pruefeDokumentation() throws Exception {
    // Each section opens its group with newGroup, collects messages and calls reportMeldungen
    // before the next group starts. A check must stay inside its own section to be reported under
    // that heading.
    try {
      //--------------------------------------------
      // 1. Administrative Daten 
      //--------------------------------------------
      FehlerListe.newGroup(cADMINISTRATIVEDATEN);

      // 1.a Dokumenttyp
      if (m_sDokumentTyp != null) {
        // Checked only when a document type was read; the enrolment mask is passed along for the
        // comparison.
        if (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
          m_MeldungPool.addMeldung("DMP-067");
        }
      }

      // 1.b Einschreibung wegen muss angegeben sein
      if (m_nEinschreibungWegen == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
      }

      // 1.c Einschreibung wegen: "Diabetes mellitus Typ 1" und "Diabetes mellitus Typ 2" ausgewählt
      if (testBit(m_nEinschreibungWegen, 2) &&
          testBit(m_nEinschreibungWegen, 4)) {
        m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
      }

      // 1.d Einschreibung wegen: "Asthma bronchiale" und "COPD" ausgewählt
      if (testBit(m_nEinschreibungWegen, 8) &&
          testBit(m_nEinschreibungWegen, 16)) {
        m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
      }

      // 1.e Einschreibung wegen: "Asthma bronchiale" ohne "COPD" und Patient jünger 5 Jahre
      if (!testBit(m_nEinschreibungWegen, 16) && 
          testBit(m_nEinschreibungWegen, 8) & m_nPatientenAlter < 5) {
        // An unknown age stays at -1 from init and counts as younger than 5, so Asthma without
        // COPD then also gets DMP-071.
        m_MeldungPool.addMeldung("DMP-071");
      }
      m_MeldungPool.reportMeldungen();

      //--------------------------------------------
      // 2. Anamnese und Befunddaten
      //--------------------------------------------
      FehlerListe.newGroup(cANAMNESE);

      // Gruppe 1: allgemeine Anamnese
      allgemeineAnamnese(
        "ASTHMA",                     // Indikation
        m_nPatientenAlter,            // Alter zum Untersuchungsdatum
        m_bKoerpergroesse,            // optional ?
        m_bKoerpergewicht,            // optional ?
        m_dKoerpergroesse,            // in m
        m_nKoerpergewicht,            // in kg
        m_sKoerpergroesse,            // Fehlermeldung
        m_bBlutdruckSystolisch,       // optional ?
        m_bBlutdruckDiastolisch,      // optional ?
        m_nBlutdruckSystolisch,
        m_nBlutdruckDiastolisch,
        m_sBlutdruckSystolisch,
        m_sBlutdruckDiastolisch,
        m_nRaucher,
        m_nBegleiterkrankungen);

      // Blutdruckdaten erwartet (Diabetes; Versicherter unter 18 Jahren)
      if ((testBit(m_nEinschreibungWegen, 2) ||
           testBit(m_nEinschreibungWegen, 4)) &&
           m_nPatientenAlter < 18 && !(m_bBlutdruckSystolisch && m_bBlutdruckDiastolisch)) {
        // An unknown age (-1) counts as under 18 here too. Both blood pressure values must be
        // present; one alone still yields the message.
        m_MeldungPool.addMeldung("DMP-070");
      }

      // Blutdruckdaten erwartet (Versicherter unter 18 Jahren)
      if (testBit(m_nEinschreibungWegen, 1) && 
          m_nPatientenAlter < 18 && !(m_bBlutdruckSystolisch && m_bBlutdruckDiastolisch)) {
        m_MeldungPool.addMeldung("DMP-072");
      }

      // Gruppe 2: Grundsymptomatik der Asthmakranken
      // DMP-002
      if (m_nHaeufigkeitSymptome == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Häufigkeit aktuell vorliegende Asthma-Symptome'");
      }
      // DMP-012
      if (countBits(m_nHaeufigkeitSymptome) > 1) {
        // These are single-choice fields stored as bit masks. 0 means nothing was chosen
        // (DMP-002); more than one bit means several choices, e.g. mask 6 has two bits and gives
        // DMP-012.
        m_MeldungPool.addMeldung("DMP-012", "'Häufigkeit aktuell vorliegende Asthma-Symptome'");
      }
      // AB-001
      if (!m_bPeakflowNichtDurchgefuehrt) {
        // 2. Peak-Flow 
        // Alleinige Plausibilität: zwischen 40 und 999 l 
        if ((m_nPeakflow < 40) || (m_nPeakflow > 999)) {
          // The range is inclusive. Without a value the default -1 fails it, so a missing peak
          // flow that is not marked as skipped reports AB-001.
          m_MeldungPool.addMeldung("AB-001");
        }
      }
      else if (m_nPeakflow != -1) { // Wert trotz "nicht durchgeführt" angegeben
        // -1 is the marker for no value. Any other value, even one inside 40 to 999, conflicts
        // with the skipped flag.
        m_MeldungPool.addMeldung("AB-002");
      }
      m_MeldungPool.reportMeldungen();

      //--------------------------------------------
      // 3. Relevante Ereignisse
      //--------------------------------------------
      FehlerListe.newGroup(cEREIGNISSE);

      // Stationary treatments are required and range-checked only in a follow-up documentation.
      if (m_bFolgeDoku) {
        // Station. notfallmäßige Behandlung
        if (!m_bStationaereBehandlungen) {
          m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen Asthma" +
            " bronchiale seit der letzten Dokumentation'"); 
        }
        if (m_bStationaereBehandlungen) {
          // The count is range-checked only when the field was given. The message quotes the raw
          // text from m_sStationaereBehandlungen.
          if ((m_nStationaereBehandlungen < 0) || (m_nStationaereBehandlungen > 99)) {
            m_MeldungPool.addMeldung("DMP-055", "'" + m_sStationaereBehandlungen + "'", 
              "0", "99");
          }
        }
      } // m_bFolgeDoku
      m_MeldungPool.reportMeldungen();

      //---------------------------------------------
      // 4. Medikamente
      //---------------------------------------------
      FehlerListe.newGroup(cMEDIKATION);

      // Gruppe 5: Medikamente
      // Inhalative Grukokortikosteroide (mind. eines muss angegeben sein)
      // DMP-002
      if (m_nInhalGluko == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Inhalative Glukokortikosteroide'");
      }
      // AB-003
      if ((testBit(m_nInhalGluko, 4) || testBit(m_nInhalGluko, 8)) &&
          ((m_nInhalGluko & 0xf3) > 0)) { // weitere Bits belegt?
        // The mask 0xf3 clears bits 4 and 8, so AB-003 fires when option 4 or 8 is combined with
        // any other option in the low byte. Example: 4|1 = 5 gives 5 & 0xf3 = 1 and is reported;
        // 4|8 = 12 gives 12 & 0xf3 = 0 and is not. Bits above 128 are not looked at. The next
        // three drug groups use the same test.
        m_MeldungPool.addMeldung("AB-003", "'Inhalative Glukokortikosteroide'");
      }
      // Inhalative lang wirksame Beta-2-Sympathomimetika
      // DMP-002
      if (m_nInhalLang == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Inhalative lang wirksame Beta-2-Sympathomimetika'");
      }
      // AB-003
      if ((testBit(m_nInhalLang, 4) || testBit(m_nInhalLang, 8)) &&
          ((m_nInhalLang &0xf3) > 0)) { // weitere Bits belegt?
        m_MeldungPool.addMeldung("AB-003", "'Inhalative lang wirksame Beta-2-Sympathomimetika'");
      }
      // Kurz wirksame inhalative Beta-2-Sympathomimetika
      // DMP-002
      if (m_nBeta2 == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
      }
      // AB-003
      if ((testBit(m_nBeta2, 4) || testBit(m_nBeta2, 8)) &&
          ((m_nBeta2 & 0xf3) > 0)) { // weitere Bits belegt?
        m_MeldungPool.addMeldung("AB-003", "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
      }
      // Systemische Glukokortikosteroide
      // DMP-002
      if (m_nSysGluko == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Systemische Glukokortikosteroide'");
      }
      // AB-003
      if ((testBit(m_nSysGluko, 4) || testBit(m_nSysGluko, 8)) &&
          ((m_nSysGluko &0xf3) > 0)) { // weitere Bits belegt?
        m_MeldungPool.addMeldung("AB-003", "'Systemische Glukokortikosteroide'");
      }
      // Sonstige asthmaspezifische Medikation
      // DMP-002
      if (m_nSonstMedikation == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Sonstige asthmaspezifische Medikation'");
      }
      // DMP-019
      if (testBit(m_nSonstMedikation, 1) &&    // bit gesetzt ?
          countBits(m_nSonstMedikation) > 1) {
        // Option 1 excludes all others: mask 3 (bits 1 and 2) reports DMP-019, while mask 1 alone
        // does not.
        m_MeldungPool.addMeldung("DMP-019", "'Sonstige asthmaspezifische Medikation'");
      }
      // Inhalationstechnik überprüft ?
      // DMP-002
      if (m_nTechnikUeberprueft == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
      }
      // DMP-013
      if (countBits(m_nTechnikUeberprueft) > 1) {
        m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
      }
      m_MeldungPool.reportMeldungen();

      //---------------------------------------------
      // 5. Schulung
      //---------------------------------------------
      FehlerListe.newGroup(cSCHULUNGEN);

      // 1.1 Schulungsangebot (Abfrage ob Schulungsangebot erfolgt)
      // DMP-002
      if (m_nSchulungEmpfohlen == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
      }
      // DMP-012
      if (countBits(m_nSchulungEmpfohlen) > 1) {
        m_MeldungPool.addMeldung("DMP-012", "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
      }

      // 1.2 Durchführung einer Schulung
      // Folgedokumentation ?
      if (m_bFolgeDoku) {
        // DMP-002
        if (m_nSchulungWahrgenommen == 0) {
          m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
        }
        // DMP-012
        if (countBits(m_nSchulungWahrgenommen) > 1) {
          m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");
        }
      } 
      // Erstdokumentation ?
      else {
        // DMP-074
        if (m_nSchulungWahrgenommen != 0) {
          // A first documentation must leave this field empty; any bit set reports DMP-074.
          m_MeldungPool.addMeldung("DMP-074");
        }
      }
      m_MeldungPool.reportMeldungen();

      //---------------------------------------------
      // 6. Behandlungsplanung 
      //---------------------------------------------
      FehlerListe.newGroup(cBEHANDLUNGSPLAN);

      // 1. 
      // DMP-002
      if (m_nSelbstmanagement == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Schriftlicher Selbstmanagementplan'");
      }
      // AB-005
      if (testBit(m_nSelbstmanagement, 1) &&   // bit gesetzt ?
          countBits(m_nSelbstmanagement) > 1) {
        // Same exclusivity rule as DMP-019: bit 1 must stand alone.
        m_MeldungPool.addMeldung("AB-005");
      }

      // 2. 
      // DMP-002
      if (m_nIntervall == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
      }
      // DMP-012
      if (countBits(m_nIntervall) > 1) {
        m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
      }

      // 3. 
      // DMP-002
      if (m_nWeisungVeranlasst == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Asthmabezogene Über- bzw. Einweisung veranlasst'");
      }
      // DMP-012
      if (countBits(m_nWeisungVeranlasst) > 1) {
        m_MeldungPool.addMeldung("DMP-012", "'Asthmabezogene Über- bzw. Einweisung veranlasst'");
      }

      // 4.
      // DMP-051
      if (datumBevor(m_sDokuGeplant, m_sServiceTmr)) {
        m_MeldungPool.addMeldung("DMP-051");
      }
      m_MeldungPool.reportMeldungen();
    } // try
    catch (Exception e) {
      // The exception is handed to catchException and not rethrown. Sections after the failing one
      // are not checked.
      catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
    }
  } // pruefeDokumentation

  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                            S T A R T E L E M E N T
  //**************************************************************************************************
  @Override
  public void elementStart() throws XPMException {
    // Every level_one element starts from the defaults set in init.
    init();
  }

  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                 P R Ü F U N G   d e r   D A T E N B L Ö C K E
  //                     Meldungen entsprechend der Reihenfolge des BMV-Prüfmodul Ablaufes
  //**************************************************************************************************
  @Override
  public void elementEnde() throws XPMException {
    try {
      // Line numbers stay hidden for the header, file name and all documentation groups.
      // showLineNumber after pruefeDokumentation turns them back on.
      m_MeldungPool.hideLineNumber();

      //*********************************************************
      // Ergebnisgruppe 1: HEADER 
      //*********************************************************
      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
      FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

      FehlerListe.newGroup("Header");

      // Weder LANR, BSNR noch Hospital angegeben
      if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null) {
        // DMP-061 needs all three absent. In addition, LANR and BSNR must appear together or not
        // at all (DMP-060).
        m_MeldungPool.addMeldung("DMP-061");
      }
      // LANR und BSNR nur gemeinsam
      if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) ||
          (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
        m_MeldungPool.addMeldung("DMP-060");
      }
      if (m_sProviderIdLANR != null) {
        FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
      }
      // Patient-ID
      if (m_sPatientId == null) {
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id"); 
      }
      // ID
      if (m_sId == null) {
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id"); 
      } 
      // Set-ID
      if (m_sSetId == null) {
        m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id"); 
      }
      // Prüfen auf gleiche Patienten-ID
      // DMP-004
      if (m_sPatientId != null && m_sId != null) {
        // Patient ID and document ID must be equal. Only then must the ID also equal the BSNR or
        // the hospital IK, else DMP-068.
        if (!m_sPatientId.equals(m_sId)) {
          m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
        } 
        else {
          boolean bFound = false;
          if (m_sProviderIdBSNR != null) {
            if (m_sId.equals(m_sProviderIdBSNR)) {
              bFound = true;
            }
          }
          if (m_sKrankenhausIK != null) {
            if (m_sId.equals(m_sKrankenhausIK)) {
              bFound = true;
            }
          }
          if (!bFound) {
            m_MeldungPool.addMeldung("DMP-068");
          }
        }
      }
      // LANR genau 9-stellig
      if (m_sProviderIdLANR != null) {
        // Length counts characters, so any 9-character value passes whatever it contains.
        if (m_sProviderIdLANR.length() != 9) {
          m_MeldungPool.addMeldung("DMP-006", "LANR");
        }
      }
      // Krankenhaus-IK genau 9-stellig
      if (m_sKrankenhausIK != null) {
        if (m_sKrankenhausIK.length() != 9) {
          m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
        }
      }
      // BSNR genau 9-stellig
      if (m_sProviderIdBSNR != null) {
        if (m_sProviderIdBSNR.length() != 9) {
          m_MeldungPool.addMeldung("DMP-006", "BSNR");
        }
      }
      m_MeldungPool.reportMeldungen();

      //*********************************************************
      // Ergebnisgruppe 2: XML-Schemaname
      //*********************************************************
      FehlerListe.newGroup("XML-Schemaname");
      pruefeXMLSchemaname();
      m_MeldungPool.reportMeldungen();

      //*********************************************************
      // Ergebnisgruppe 3: Dateiname
      //*********************************************************
      FehlerListe.newGroup("Dateiname");

      // Muster des Dateinamens wird aus eigenen Daten aufgebaut
      // Damit muss xpm_file <-> berechneter Wert verglichen werden 
      int nFallHospital = 0;
      // The expected name is built as [IK_]PatientIdEX_JJJJMMTT plus a suffix: _a for an A-Satz,
      // then .EVAB for a follow-up or .EEAB for a first documentation, matching sMuster below.
      if (m_sKrankenhausIK != null) { // gibt es im File ein Hospital ?
        if ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) ||
            m_sKrankenhausIK.equals(m_sPatientId)) {
          // nFallHospital = 1 means the expected name carries the 9-character IK prefix, so the
          // whole actual name is compared. Otherwise the first 10 characters of the actual name
          // (identifier plus '_') are dropped before comparing.
          m_sFileName.append(m_sKrankenhausIK);
          m_sFileName.append("_");
          nFallHospital = 1;
        }
      }
      // A null m_sPatientIdEX is appended as the four letters null.
      m_sFileName.append(m_sPatientIdEX);
      m_sFileName.append("_");
      // The raw date attribute is used, not the parsed date, so yyyy-MM-dd becomes the eight
      // digits JJJJMMTT exactly as written.
      m_sFileName.append(m_sDokdatum.replaceAll ("-", ""));
      // Ergänzung für Folgedokumentation 
      if (m_bFolgeDoku) {
        if (m_bASatz) {
          m_sFileName.append("_a.EVAB");
        }
        else {
          m_sFileName.append(".EVAB");
        }
      }
      // Ergänzung für Erstdokumentation 
      else {
        if (m_bASatz) {
          m_sFileName.append("_a.EEAB");
        }
        else {
          m_sFileName.append(".EEAB");
        }
      }
      // Dateiname:
      m_sValue  = m_DatenPool.getString("XPM_FILE");
      String sDateiname = m_sFileName.toString();
      String sMuster;
      if (m_bFolgeDoku) {
        if (m_bASatz) {
          sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVAB";
        } 
        else {
          sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVAB";
        }
      } 
      else {
        if (m_bASatz) {
          sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEAB";
        } 
        else {
          sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEAB";
        }
      }

      // Präfix der ersten 10 Zeichen; kürzere Namen werden als fehlerhaft gemeldet
      String sKopf = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : null;
      // Prüfe '_' in richtiger Stelle im Kopf 
      if (sKopf != null && sKopf.length() >= 10 && (sKopf.indexOf('_') == 9)) {
        // Abweichung vom Header:
        if (nFallHospital == 1) { // hat das File ein Hospital ?
          // The comparison ignores case, so name and extension may differ in case from the
          // expected name.
          if (m_sValue.compareToIgnoreCase(sDateiname) != 0) {
            m_MeldungPool.addMeldung("DMP-005", m_sValue, sMuster, sDateiname);
          }
        }
        else {
          if (m_sValue.substring(10).compareToIgnoreCase(sDateiname) != 0) {
            // The suggested name keeps the actual first 10 characters and appends the computed
            // rest.
            m_MeldungPool.addMeldung("DMP-065", m_sValue, sMuster, m_sValue.substring(0, 10) + sDateiname);
          }
        }
      }
      else { // (else) fehlende bzw. falsch gesetzte '_'
        // indexOf finds the first '_'. An underscore anywhere in the first nine characters, or a
        // name shorter than ten, also lands here.
        m_MeldungPool.addMeldung("DMP-059");
      }
        
      // ZIP-Pfad 
      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      // A missing directory value skips the check. Otherwise the match is exact and
      // case-sensitive, trailing slash included.
      if (m_sValue != null && !m_sValue.equals(cZIP_DIR)) {
        m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
      }
        
      // Archiv-Dateiname
      m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");

      // String.matches needs the whole name to match, ignoring case, with at least one character
      // before the suffix. A bare AB_443.zip therefore falls through to DMP-080F. Names ending in
      // AB_442.zip or plain AB.zip get only the warning.
      if (m_sValue != null && !m_sValue.matches("(?i:.+AB_443\\.zip)")) {
        if (m_sValue.matches("(?i:.+AB_442\\.zip)")) {
          // bei 442 W - Warnung
          m_MeldungPool.addMeldung("DMP-080W", "AB_443.zip");
        }
        else if (m_sValue.matches("(?i:.+AB\\.zip)")) {
          // Muster schwächer als 442; Warnung
          m_MeldungPool.addMeldung("DMP-080W", "AB_443.zip");
        }
        else {
          // unbekannter Name; Fehler (DMP-080F)
          m_MeldungPool.addMeldung("DMP-080F", "AB_443.zip");
        } 
      }
      m_MeldungPool.reportMeldungen();

      //*********************************************************
      // Dokumentation prüfen 
      //*********************************************************
      pruefeDokumentation();
      m_MeldungPool.showLineNumber();
    } 
    catch (Exception e) {
      catchException(e, "LeveloneHandler", "Prüfung");
    }
  } // elementEnde

  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                                 I N I T
  //**************************************************************************************************
  @Override
  public void init() throws XPMException {
    // Daten
    m_nArztNr             = -1;
    m_sServiceTmr         = "";
    m_dateUnterschrift    = null;
    m_dateKopf            = null;
    m_nPatientenAlter     = -1;

    // Formate
    m_SciphoxFormat       = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    // A new buffer per document makes the expected file name start empty.
    m_sFileName           = new StringBuffer();
    m_sDokdatum           = new String();
    m_sParameter          = "";
    m_bErgebnis           = false;

    // Variablen und Konstanten für Abschnitt
    m_nAbschnitt              = 0;
    m_sAbschnitt              = new String();

    // Gruppe 1 - AdministrativeDaten
    m_bDiagnoseBekanntSeit    = false;
    m_nDiagnoseBekanntSeit    = 0;
    m_dKoerpergroesse         = 0.0;
    m_sKoerpergroesse         = new String();
    m_bKoerpergroesse         = false;
    m_nKoerpergewicht         = 0;
    m_bKoerpergewicht         = false;
    m_nBlutdruckSystolisch    = 0;
    m_bBlutdruckSystolisch    = false;
    m_sBlutdruckSystolisch    = new String();
    m_nBlutdruckDiastolisch   = 0;
    m_bBlutdruckDiastolisch   = false;
    m_sBlutdruckDiastolisch   = new String();
    m_nRaucher                = 0;
    m_nModulTeilnahme         = 0;
    m_nEinschreibungWegen     = 0;

    // Gruppe 2 - Anamnese
    m_nHaeufigkeitSymptome    = 0;
    m_nPeakflow               = -1;    // Initialisierung auf den korrekten Defaultwert(flag)
    m_bPeakflowNichtDurchgefuehrt = false;

    // Gruppe 3 - Ereignisse
    m_bStationaereBehandlungen  = false;
    m_nStationaereBehandlungen  = 0;
    m_sStationaereBehandlungen  = null;

    // Gruppe 4 - Medikamente
    m_nInhalGluko             = 0;
    m_nInhalLang              = 0;
    m_nBeta2                  = 0;
    m_nSysGluko               = 0;
    m_nSonstMedikation        = 0;
    m_nTechnikUeberprueft     = 0;

    // Gruppe 5 - Schulung
    m_nSchulungWahrgenommen    = 0;
    m_nSchulungEmpfohlen       = 0;
    m_nBegleiterkrankungen     = 0;
    m_nInformationsangebote    = 0;

    // Gruppe 6 - Behandlungsplanung
    m_nSelbstmanagement       = 0;
    m_nWeisungVeranlasst      = 0;
    m_nIntervall              = 0;
    m_sDokuGeplant            = null;

    // Ergebnisgruppe 1 - Header
    m_sId                     = null;
    m_sSetId                  = null;
    m_sKrankenhausIK          = null;
    m_sProviderIdLANR         = null;
    m_sProviderIdBSNR         = null;
    m_sPatientId              = null;
    m_sPatientIdEX            = null;
    m_sDokumentTyp            = null;
    

    // Id des letzten (ersten) Signatursatzes (XPath)
    m_sLastXPath              = "";
    m_sLastParameter          = "";
  } // init

} // LeveloneHandler
