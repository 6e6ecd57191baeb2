/*
 * Checks one diabetes documentation as a whole when its root element closes, using static
 * counters, sentinels and bit masks that are shared by every instance of the class. elementStart
 * resets that state through init, clears the expected file name and compares the schema location
 * attributes against the configured check schema. The static fields are meant to be filled between
 * elementStart and elementEnde. elementEnde then works through fixed groups: administrative data,
 * anamnesis, relevant events, medications, training, treatment planning and file name. For each
 * group it opens a FehlerListe group, adds messages to m_MeldungPool and calls reportMeldungen
 * before the next group starts, so the order of these steps decides which group a message is
 * listed under.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Almost all state is static, so two documents checked at the same time would overwrite each
 * other's values, and init must run before each document.
 */
public class LeveloneHandler extends XPMEventHandler {
  // Konstanten fuer Abschnitte
  final protected static int cABSCHNITT_ADMIN_DATEN = 1;
  /**
   * The section numbers run from 1 to 6, which is why m_aAbschnitte is sized 7 and can be indexed
   * with these constants directly.
   */
  final protected static int cABSCHNITT_ANAMNESE = 2;
  final protected static int cABSCHNITT_REL_EREIGNISSE = 3;
  final protected static int cABSCHNITT_MEDIKAMENTE = 4;
  final protected static int cABSCHNITT_SCHULUNG = 5;
  final protected static int cABSCHNITT_BEHANDLUNG = 6;

  // Konstanten fuer Gruppierung
  final protected static String cADMIN_DATEN = "Administrative Daten";
  final protected static String cANAMNESE = "Anamnese- und Befunddaten";
  final protected static String cREL_EREIGNISSE = "Relevante Ereignisse";
  final protected static String cMEDIKAMENTE = "Medikamente";
  final protected static String cSCHULUNG = "Schulung";
  final protected static String cBEHANDLUNG = "Behandlungsplanung";
  /**
   * Compared with equals against XPM_ZIP_DIR in elementEnde, so case and the trailing slash must
   * match exactly.
   */
  final protected static String cZIP_DIR = "Diabetes_Mellitus_Typ_2/Dokumentation/";

  // Parameter-Namen
  final protected static String cEINSCHREIBUNG = "Einschreibung wegen";
  final protected static String cMODUL_TEILNAHME = "Modul-Teilnahme Chronische Herzinsuffizienz";
  final protected static String cINSULIN_ANALOGA = "Insulin oder Insulin-Analoga";
  final protected static String cGLIBENCLAMID = "Glibenclamid";
  final protected static String cMETFORMIN = "Metformin";
  final protected static String cRAUCHER = "Raucher";
  final protected static String cKOERPER_GROESSE = "Körpergröße";
  final protected static String cKOERPER_GEWICHT = "Körpergewicht";
  final protected static String cPULSSTATUS = "Pulsstatus";
  final protected static String cSENSIBILITAET = "Sensibilitätsprüfung";
  final protected static String cWRULCUS = "Weiteres Risiko für Ulcus";
  final protected static String cULKUS = "Ulkus";
  final protected static String cWUNDINFEKTION = "(Wund)Infektion";
  /**
   * The full parameter label is used only as a message argument, so it appears verbatim in the
   * report.
   */
  final protected static String cINTERVALLFUSSINSPEKTION =
      "Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
  final protected static String cSPAETFOLGEN = "Spätfolgen";
  final protected static String cINJEKTIONSSTELLEN = "Injektionsstellen (bei Insulintherapie)";
  final protected static String cBLUTDRUCK_SYS = "Blutdruck systolisch";
  final protected static String cBLUTDRUCK_DIAS = "Blutdruck diastolisch";
  final protected static String cHBA1C = "HbA1c";
  final protected static String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
  final protected static String cAUSSCHEIDUNG = "Pathologische Urin-Albumin-Ausscheidung";
  final protected static String cHYPOGLYKAEMIEN = "Schwere Hypoglykämien seit der letzten Dokumentation";
  final protected static String cOAD_MEDIKATION = "Sonstige antidiabetische Medikation";
  final protected static String cDIABETES_AUFENTHALTE =
      "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
  final protected static String cBETA_BLOCKER = "Betablocker";
  final protected static String cACE_HEMMER = "ACE-Hemmer";
  final protected static String cHMG_HEMMER = "HMG-CoA-Reduktase-Hemmer";
  final protected static String cTC_MEDIKATION = "Thiaziddiuretika, einschließlich Chlorthalidon";
  final protected static String cTA_HEMMER = "Thrombozytenaggregationshemmer";
  final protected static String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
  final protected static String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
  final protected static String cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN =
      "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
  final protected static String cDIABETES_SCHULUNG = "Diabetes-Schulung";
  final protected static String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
  final protected static String cGEWUENSCHTE_INFO = "Vom Patienten gewünschte Informationsangebote der Krankenkasse";
  final protected static String cNICHT_MOEGLICH = "War aktuell nicht möglich";
  final protected static String cZIELWERT_HBA1C = "HbA1c-Zielwert";
  final protected static String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
  final protected static String cNETZHAUT_UNTERSUCHUNG =
      "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
  final protected static String cDIABETES_FUSSSYNDROM =
      "Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung";
  final protected static String cDIABETES_STAT_UEBERWEISUNG = "Diabetesbezogene stationäre Einweisung";
  final protected static String cINTERVALL = "Dokumentationsintervall";
  final protected static String cEGFR = "eGFR";

  // Abschnitts-Index
  protected static int nAbschnitt_ = 0;

  // Alter und Datum
  protected static Date dateDoku_ = null;
  protected static Date dateGeburt_ = null;

  // Abschnitt gesetzt?
  protected static boolean[] m_aAbschnitte = new boolean[7];

  /**
   * Final, so it is emptied with delete in elementStart rather than replaced; init does not touch
   * it, so calling init alone keeps the previous expected file name.
   */
  protected final static XPMStringBuffer sFileName_ = new XPMStringBuffer();

  // Patientendaten
  protected static String sLANr_ = "";
  protected static String sBSNr_ = "";
  protected static String sKrankenhausIK_ = "";
  protected static String sPatientenIdRT_ = "";

  // Werte
  protected static int nBegleitErkrankungen_ = 0;
  protected static int nEinschreibung_ = 0;
  protected static int nModulTeilnahme_ = 0;
  protected static int nRaucher_ = 0;
  /**
   * -1 means "not reported". elementEnde reports a missing value for exactly -1 and a range error
   * for any other value outside 0 to 2.5; for example -2 or 2.6 give DM2-WERT.
   */
  protected static float fKoerperGroesse_ = -1;
  /**
   * Uses the same -1 sentinel. Reported values must lie in 0 to 300, so 301 gives DM2-WERT.
   */
  protected static int nKoerperGewicht_ = -1;
  /**
   * Defaults to true, so the adult mandatory-field checks in elementEnde run unless this is set to
   * false during the document.
   */
  protected static boolean bVollJaehrig_ = true;
  protected static int nPulsstatus_ = 0;
  protected static int nSensibilitaet_ = 0;
  /**
   * Bit mask with bits 0 to 6. DM2-WDSP is raised when bit 5 or 6 is set together with any of bits
   * 0 to 4, or when bits 5 and 6 are both set. For example 33 (bits 5 and 0) is flagged and 3
   * (bits 0 and 1) is not. This check runs for adults and minors alike.
   */
  protected static int nWRUlcus = 0;
  protected static int nUlkus = 0;
  protected static int nWInfekt = 0;
  /**
   * The value is needed only for adults, where 0 means missing; the counter beside it gives
   * DM2-WDSP above 1 for all ages.
   */
  protected static int nIntervallFußinspektion = 0;
  protected static int nIntervallFußinspektionCounter = 0;
  protected static int nSpaetfolgen_ = 0;
  protected static int nBlutdruckSys_ = -1;
  protected static int nBlutdruckDias_ = -1;
  protected static float fHbA1C_ = -1;
  /**
   * hba1cCounter of zero means the value is missing. If both the mmol counter and the percent
   * counter are above zero, DM2-HBW is raised, because one unit per document is expected.
   */
  protected static int hba1cCounter = 0;
  protected static int hba1cMmolCounter = 0;
  protected static int hba1cProzentCounter = 0;
  protected static int pulsstatusCounter = 0;
  protected static int sensibilitaetspruefungCounter = 0;
  protected static int ulkusCounter = 0;
  protected static int wInfektionCounter = 0;
  protected static int wrUlcusCounter = 0;
  /**
   * Bit mask with bits 1, 2 and 4. Zero means missing, and any two bits set together give
   * DM2-WDSP; for example 5 or 6 is flagged, while 4 alone is not.
   */
  protected static int nAusscheidung_ = 0;
  protected static int nTAHemmer_ = 0;
  protected static int nBetaBlocker_ = 0;
  protected static int nACEHemmer_ = 0;
  protected static int nHMGHemmer_ = 0;
  protected static int nTCMedikation_ = 0;
  /**
   * -1 marks "not reported". In a follow-up documentation (bVerlaufsDoku_), -1 is reported as
   * missing and values outside 0 to 99 as range errors. In an initial documentation, any value
   * other than -1 gives DM2-VD.
   */
  protected static int nHypoglykaemien_ = -1;
  protected static int nHbA1CAufenthalte_ = -1;
  protected static int nDiabetesAufenthalte_ = -1;
  protected static int nRelEreignisse_ = 0;
  protected static int nInsulinAnaloga_ = 0;
  protected static int nGlibenclamid_ = 0;
  protected static int nMetformin_ = 0;
  protected static int nOADMedikation_ = 0;
  /**
   * Zero means missing, and bits 1 and 2 set together (value 3) give DM2-WDSP.
   */
  protected static int nSchulungEmpfohlen_ = 0;
  /**
   * In a follow-up documentation any nonzero value gives DM2-ED. In an initial documentation zero
   * is reported as missing, and bits 1 and 2 together give DM2-WDSP.
   */
  protected static int nSchulungVorherWahrgenommen = 0;
  protected static int nDiabetesSchulung_ = 0;
  protected static int nHypertonieSchulung_ = 0;
  protected static int nInfos_ = 0;
  /**
   * Zero is reported as missing, and any value above 1 gives DM2-WDSP.
   */
  protected static int nZielwertHbA_ = 0;
  protected static int nNetzhautUntersuchung_ = 0;
  /**
   * This field and nEinweisungStat_ are compared against exactly 1 + 2. Zero is missing and a
   * value of 3 gives DM2-WDSP.
   */
  protected static int nFusssyndrom_ = 0;
  protected static int nEinweisungStat_ = 0;
  /**
   * Exactly one value is expected: 0 gives DM2-FEHL and anything above 1 gives DM2-WDSP.
   */
  protected static int nIntervall_ = 0;
  protected static int n_eGFR = 0;

  /**
   * Must be exactly 1, otherwise DMP-013 is raised. Only when it is 1 is n_eGFR range-checked
   * against 0 to 200, so two reported eGFR values are never range-checked.
   */
  protected static int egfr_count = 0;

  protected static String sFirstParameter_ = "";

  /**
   * When nInsulinAnaloga_ is exactly 1 this must be 0, otherwise DMP-015 is raised. For every
   * other insulin value, including 0, it must be exactly 1, otherwise DMP-014 is raised. For
   * example, insulin 2 with injection sites 0 gives DMP-014.
   */
  protected static int nInjektionsstellen_ = 0;

  /**
   * Konstruktor.
   */
  protected LeveloneHandler(String sName) throws XPMException {
    super(sName);
    m_bStartEvent = true;
  }

  /**
   * Oeffnendes Tag der Klasse gefunden. Initialisiert alle Parameter und Zaehler
   * und prueft die angegebene Schema-Datei.
   */
  @Override
  public void elementStart() throws XPMException {
    // Runs first, so that static values left over from a previously checked document cannot leak
    // into this one.
    init();

    try {
      // Disables lenient parsing on both parsers before any value of this document is parsed.
      sciphoxParse_.setLenient(false);
      bisDatumParse_.setLenient(false);
      // Emptied here so that the expected name is built up only from this document; elementEnde
      // reads it for the file name check.
      sFileName_.delete();

      // The schema checks run only when a configuration object is stored under XPM_CONFIG_FILE.
      // Without one, both attribute checks are skipped silently.
      ConfigFile configFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
      if(configFile != null) {
        File pruefSchemaFile = new File(configFile.getPruefSchema());
        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        // An empty attribute value skips the check. Otherwise the lower-cased file name of the
        // attribute must end with the lower-cased configured schema file name; for example
        // "C:/x/DM2.XSD" passes for a configured "dm2.xsd".
        if(m_sValue.length() > 0) {
          File schemaFile = new File(m_sValue);
          if(!schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase())) {
            m_MeldungPool.addMeldung("DM2-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
          }
        }
        // Checked independently of noNamespaceSchemaLocation, so if both attributes name a
        // different schema, DM2-XMLS is added twice.
        m_sValue = m_Element.getAttributeValue("schemaLocation");
        if(m_sValue.length() > 0) {
          File schemaFile = new File(m_sValue);
          if(!schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase())) {
            m_MeldungPool.addMeldung("DM2-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
          }
        }
      }
    }
    catch (Exception e) {
      // Any exception, including one from the configuration lookup, is handed to catchException
      // with the step label, and the rest of the start handling is skipped.
      catchException(e, "LeveloneHandler", "Initialisierung");
    }
  }

  /**
   * Abschliessendes Tag der generischen Klasse gefunden. Wertet Zaehler, Altersgrenzen und
   * Nutzlast-Elemente aus.
   */
  @Override
  public void elementEnde() throws XPMException {
    try {
      // Paired with showLineNumber after the last group; the summary messages below concern the
      // whole document rather than a single line.
      m_MeldungPool.hideLineNumber();

      // ////////////////////////////////////////////////////////////////////////////////////////
      // Administrative Daten
      FehlerListe.newGroup(cADMIN_DATEN);

      // Bit mask evaluated as an else-if chain, so at most one message results. 0 is missing; bits
      // 2 and 4 together give DM2-A10; bits 8 and 16 together give DM2-A10a; otherwise a missing
      // bit 4 gives DM2-A10b. For example 6 gives A10, 24 gives only A10a, 2 gives A10b, and 4
      // gives nothing.
      if(nEinschreibung_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cEINSCHREIBUNG);
      // DM2-A10
      else if((nEinschreibung_ & (2)) == (2) && (nEinschreibung_ & (4)) == (4))
        m_MeldungPool.addMeldung("DM2-A10");
      // DM2-A10a
      else if((nEinschreibung_ & (8)) == (8) && (nEinschreibung_ & (16)) == (16))
        m_MeldungPool.addMeldung("DM2-A10a");
      // DM2-A10b
      else if((nEinschreibung_ & (4)) != (4))
        m_MeldungPool.addMeldung("DM2-A10b");
      // Closes the administrative group; messages added after this call belong to the next group
      // opened.
      m_MeldungPool.reportMeldungen();

      // ////////////////////////////////////////////////////////////////////////////////////////////
      // Anamnese und Befunddaten
      FehlerListe.newGroup(cANAMNESE);

      if(fKoerperGroesse_ == -1.0)
        m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GROESSE);
      else if(fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.5)
        m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GROESSE,
            String.valueOf(fKoerperGroesse_), "0 - 2,50");

      if(nKoerperGewicht_ == -1)
        m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GEWICHT);
      else if(nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300)
        m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GEWICHT,
            String.valueOf(nKoerperGewicht_), "0 - 300");

      if(nBlutdruckSys_ == -1)
        m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_SYS);
      else if(nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300)
        m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_SYS,
            String.valueOf(nBlutdruckSys_), "50 - 300");

      // After the single range checks, DM2-A15 is raised whenever both pressures are present and
      // systolic is not above diastolic; for example 120 over 130 is flagged. This runs even if
      // one of the values was out of range.
      if(nBlutdruckDias_ == -1)
        m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_DIAS);
      else if(nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180)
        m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_DIAS,
            String.valueOf(nBlutdruckDias_), "30 - 180");

      // DM2-A15 Blutdruck systolisch <= diastolisch
      if(nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_)
        m_MeldungPool.addMeldung("DM2-A15", String.valueOf(nBlutdruckSys_), String
            .valueOf(nBlutdruckDias_));

      pruefeJaNein(nRaucher_, cRAUCHER);

      // Zero is missing and any value above 2 gives DM2-ERK; for example 3 is flagged and 2 is
      // not.
      if(nBegleitErkrankungen_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cBEGLEIT_ERKRANKUNGEN);
      else if(nBegleitErkrankungen_ > 2)
        m_MeldungPool.addMeldung("DM2-ERK");

      // DMP.013
      if(egfr_count != 1)
        m_MeldungPool.addMeldung("DMP-013");
      else if(n_eGFR < 0 || n_eGFR > 200)
        m_MeldungPool.addMeldung("DM2-WERT", cEGFR, String
            .valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF");

      // DMP.014
      if(nInsulinAnaloga_ == 1) {
        // With the insulin flag at exactly 1, any injection-site value at all is reported as
        // DMP-015.
        if(nInjektionsstellen_ != 0)
          m_MeldungPool.addMeldung("DMP-015");
      }
      else {
        // Every other insulin value, including not reported, requires exactly one injection-site
        // value.
        if(nInjektionsstellen_ != 1)
          m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);
      }

      // nur ein Wert erwartet
      if(nIntervall_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALL);
      else if(nIntervall_ > 1)
        m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALL);

      // Not an else-if: the missing check and the mixed-unit check are evaluated independently of
      // each other.
      if(hba1cCounter == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cHBA1C);
      // HbA1c nicht gleichzeitig in mmol/mol und Prozent
      if(hba1cMmolCounter > 0 && hba1cProzentCounter > 0)
        m_MeldungPool.addMeldung("DM2-HBW");

      // Warnung bei wiederholter Nennung von DMP.018
      if(nAusscheidung_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cAUSSCHEIDUNG);
      else if(((nAusscheidung_ & (1)) == (1) && ((nAusscheidung_ & (2)) == (2) || (nAusscheidung_ & (4)) == (4))) || (nAusscheidung_ & (2)) == (2) && (nAusscheidung_ & (4)) == (4))
        m_MeldungPool.addMeldung("DM2-WDSP", cAUSSCHEIDUNG);

      // Pflichtfelder und Warnungen für Vollj.
      if(bVollJaehrig_) {
        // Warnungen bei Mehrfachnennung
        if(pulsstatusCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
        if(sensibilitaetspruefungCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
        if(ulkusCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cULKUS);
        if(wInfektionCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cWUNDINFEKTION);
        if(nIntervallFußinspektionCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALLFUSSINSPEKTION);
        // Pflichtfelder
        if(nPulsstatus_ == 0)
          m_MeldungPool.addMeldung("DM2-FEHL", cPULSSTATUS);
        // Mandatory-field checks run only for adults; minors get only the duplicate warnings in
        // the else branch.
        if(nSensibilitaet_ == 0)
          m_MeldungPool.addMeldung("DM2-FEHL", cSENSIBILITAET);
        if(nUlkus == 0)
          m_MeldungPool.addMeldung("DM2-FEHL", cULKUS);
        if(nWInfekt == 0)
          m_MeldungPool.addMeldung("DM2-FEHL", cWUNDINFEKTION);
        if(nIntervallFußinspektion == 0)
          m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALLFUSSINSPEKTION);
        // Unlike the other foot fields, duplicates here are detected by the bit test on nWRUlcus
        // after this block rather than by wrUlcusCounter.
        if(nWRUlcus == 0)
          m_MeldungPool.addMeldung("DM2-FEHL", cWRULCUS);
      }
      // für Minderj.
      else {
        // Warnungen bei Mehrfachnennung
        if(pulsstatusCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
        // Duplicate warnings for minors mirror the adult ones, so a change to one branch usually
        // needs the same change in the other.
        if(sensibilitaetspruefungCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
        if(ulkusCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cULKUS);
        if(wInfektionCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cWUNDINFEKTION);
        if(nIntervallFußinspektionCounter > 1)
          m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALLFUSSINSPEKTION);
      }
      // DM2-WDSP Risiko für Ulcus
      if(((((nWRUlcus & (1 << 5)) == (1 << 5)) || ((nWRUlcus & (1 << 6)) == (1 << 6))) && (((nWRUlcus & (1 << 0)) == (1 << 0)) || ((nWRUlcus & (1 << 1)) == (1 << 1)) || ((nWRUlcus & (1 << 2)) == (1 << 2)) || ((nWRUlcus & (1 << 3)) == (1 << 3)) || ((nWRUlcus & (1 << 4)) == (1 << 4))))
        || (((nWRUlcus & (1 << 6)) == (1 << 6)) && ((nWRUlcus & (1 << 5)) == (1 << 5))))
        m_MeldungPool.addMeldung("DM2-WDSP", cWRULCUS);

      // Closes the anamnesis group, which also includes the ulcus bit-mask warning computed just
      // above.
      m_MeldungPool.reportMeldungen();

      // ////////////////////////////////////////////////////////////////////////////////////
      // Relevante Ereignisse
      FehlerListe.newGroup(cREL_EREIGNISSE);

      // Zero is missing and a value above 2 gives DM2-005.
      if(nRelEreignisse_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cREL_EREIGNISSE);
      else if(nRelEreignisse_ > 2)
        m_MeldungPool.addMeldung("DM2-005");

      // ////////////////////////////////////////////////////////////////////////////////////
      // Verlauf
      if(bVerlaufsDoku_) {
        // Follow-up documentation: both counts are mandatory and limited to 0 to 99, with -1 as
        // the "not reported" marker.
        if(nHypoglykaemien_ == -1)
          m_MeldungPool.addMeldung("DM2-FEHL", cHYPOGLYKAEMIEN);
        else if(nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99)
          m_MeldungPool.addMeldung("DM2-WERT", cHYPOGLYKAEMIEN,
              String.valueOf(nHypoglykaemien_), "0 - 99");

        if(nDiabetesAufenthalte_ == -1)
          m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_AUFENTHALTE);
        else if(nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99)
          m_MeldungPool.addMeldung("DM2-WERT", cDIABETES_AUFENTHALTE,
              String.valueOf(nDiabetesAufenthalte_), "0 - 99");
      }
      else {
        // Initial documentation: these fields belong only to follow-ups, so any reported value
        // gives DM2-VD.
        if(nHypoglykaemien_ != -1)
          m_MeldungPool.addMeldung("DM2-VD", cHYPOGLYKAEMIEN);

        if(nDiabetesAufenthalte_ != -1)
          m_MeldungPool.addMeldung("DM2-VD", cDIABETES_AUFENTHALTE);
      }

      m_MeldungPool.reportMeldungen();

      // ////////////////////////////////////////////////////////////////////////////////////
      // Medikamente

      FehlerListe.newGroup(cMEDIKAMENTE);

      // Each medication goes through one of three inherited helpers, and which helper is used for
      // which item decides which checks it gets.
      pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
      pruefeJaNeinKontra(nGlibenclamid_, cGLIBENCLAMID);
      pruefeJaNeinKontra(nMetformin_, cMETFORMIN);
      pruefeJaNein(nOADMedikation_, cOAD_MEDIKATION);
      pruefeJaNeinKontraAntiko(nTAHemmer_, cTA_HEMMER);
      pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
      pruefeJaNeinKontraAntiko(nACEHemmer_, cACE_HEMMER);
      pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
      pruefeJaNeinKontra(nTCMedikation_, cTC_MEDIKATION);

      m_MeldungPool.reportMeldungen();

      // ////////////////////////////////////////////////////////////////////////
      // Schulung
      FehlerListe.newGroup(cSCHULUNG);

      // Schulung empfohlen (bei aktueller Dokumentation)
      if(nSchulungEmpfohlen_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_EMPFOHLEN);
      // DM2-WDSP Schulung empfohlen (bei aktueller Dokumentation)
      else if(((nSchulungEmpfohlen_ & (1)) == (1)) && ((nSchulungEmpfohlen_ & (2)) == (2)))
        m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_EMPFOHLEN);

      // Vorherige Schulungen pruefen, nur bei Verlaufsdokumentation
      if(bVerlaufsDoku_) {
		// Previous-training checks run only in follow-up documentation.
		pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
		pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);

        // DM2-ED Schulung schon vor Einschreibung ins DMP bereits wahrgenommen (bei
        // Verlaufsdokumentation)
        if(nSchulungVorherWahrgenommen != 0)
          m_MeldungPool.addMeldung("DM2-ED",
              cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
      }
      // Schulungsangebote, nur Eingangsdokumentation
      else {
        // Schulung schon vor Einschreibung ins DMP bereits wahrgenommen (nur Eingangsdoku.)
        if(nSchulungVorherWahrgenommen == 0)
          m_MeldungPool.addMeldung("DM2-FEHL",
              cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
        // DM2-WDSP Schulung schon vor Einschreibung ins DMP bereits wahrgenommen
        else if(((nSchulungVorherWahrgenommen & (1)) == (1)) && ((nSchulungVorherWahrgenommen & (2)) == (2)))
          m_MeldungPool.addMeldung("DM2-WDSP",
              cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
      }

      // Closes the training group before treatment planning starts.
      m_MeldungPool.reportMeldungen();

      // ////////////////////////////////////////////////////////////////////////
      // Behandlungsplanung
      FehlerListe.newGroup(cBEHANDLUNG);

      // HbA1c-Zielwert (bei aktueller Dokumentation)
      if(nZielwertHbA_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cZIELWERT_HBA1C);
      // DM2-WDSP HbA1c-Zielwert
      else if(nZielwertHbA_ > 1)
        m_MeldungPool.addMeldung("DM2-WDSP", cZIELWERT_HBA1C);

      // Nur Verlaufsdokumentation !
      if(nNetzhautUntersuchung_ == 0 && bVerlaufsDoku_)
        m_MeldungPool.addMeldung("DM2-FEHL", cNETZHAUT_UNTERSUCHUNG);
      // DM2-WDSP
      else if((nNetzhautUntersuchung_ & (1)) == (1) && (nNetzhautUntersuchung_ & (2)) == (2)
          && bVerlaufsDoku_)
        m_MeldungPool.addMeldung("DM2-WDSP", cNETZHAUT_UNTERSUCHUNG);

      // In an initial documentation any retina examination value gives DM2-VD. The missing and
      // duplicate checks above apply only to follow-ups, so an initial documentation with value 0
      // yields no message.
      if(nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_)
        m_MeldungPool.addMeldung("DM2-VD", cNETZHAUT_UNTERSUCHUNG);

      // Behandlung/ Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten
      // Einrichtung
      if(nFusssyndrom_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_FUSSSYNDROM);
      // DM2-WDSP qualifizierten Einrichtung
      else if(nFusssyndrom_ == 1 + 2)
        m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_FUSSSYNDROM);
      // Diabetesbezogene stationäre Einweisung
      if(nEinweisungStat_ == 0)
        m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_STAT_UEBERWEISUNG);
      // DM2-WDSP
      else if(nEinweisungStat_ == 1 + 2)
        m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_STAT_UEBERWEISUNG);

      // Closes the treatment planning group; the file name messages follow in their own group.
      m_MeldungPool.reportMeldungen();

      // ////////////////////////////////////////////////////////////////////////
      // Dateiname und Archiv pruefen
      FehlerListe.newGroup("Dateiname");

      // Name der gepruefften Datei, klein geschrieben
      sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();

      // erwarteter Dateiname, klein geschrieben
      String sDateiName = sFileName_.toString().toLowerCase();

      // erwartet: neun Ziffern, Unterstrich, erwarteter Dateiname
      if (!Pattern.matches("\\d{9}_" + Pattern.quote(sDateiName), sValue_) && sDateiName.lastIndexOf('_') > 0) {
        // The lower-cased XPM_FILE must be exactly nine digits, an underscore and then the
        // expected name taken literally. For example "123456789_a_b.xml" matches an expected
        // "a_b.xml", while "12345678_a_b.xml" gives DM2-KONV with "V" for follow-ups or "E"
        // otherwise. If the expected name has no underscore after position 0, including when it is
        // empty, the check is skipped.
        if(bVerlaufsDoku_)
          m_MeldungPool.addMeldung("DM2-KONV", sValue_, "V", sDateiName);
        else
          m_MeldungPool.addMeldung("DM2-KONV", sValue_, "E", sDateiName);
      }

      // Applies only when a hospital IK was read. The file name must start with the IK when
      // neither LANr nor BSNr is set, or when the patient ID equals the IK.
      if(sKrankenhausIK_.length() > 0) {
        // nur altes Format
        if(sLANr_.length() == 0 && sBSNr_.length() == 0 && !sValue_.startsWith(sKrankenhausIK_))
          m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
        else if(sPatientenIdRT_.equals(sKrankenhausIK_) && !sValue_.startsWith(sKrankenhausIK_))
          m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
      }

      // A null directory skips the check; otherwise it must equal cZIP_DIR exactly.
      sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
      if(sValue_ != null && !sValue_.equals(cZIP_DIR))
        m_MeldungPool.addMeldung("DM2-ZIP", cZIP_DIR);

      // A null archive name skips the check.
      m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
      if(m_sValue != null) {
        // Case-insensitive suffix tests: a name ending in DM2_601.zip or DM2.zip gives the warning
        // DMP-080W, and any other mismatch gives DMP-080F. The leading .+ needs at least one
        // character before the suffix, so a name consisting only of the suffix falls through to
        // DMP-080F.
        if(!m_sValue.matches("(?i:.+DM2_602\\.zip)")) {
          if(m_sValue.matches("(?i:.+DM2_601\\.zip)")) m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
          else if(m_sValue.matches("(?i:.+DM2\\.zip)")) m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
          else m_MeldungPool.addMeldung("DMP-080F", "DM2_602.zip");
        }
      }

      m_MeldungPool.reportMeldungen();

      // Runs only after every group has been reported, so the error report sees all messages of
      // this document.
      fillErrorReport();
      m_MeldungPool.showLineNumber();
    }
    catch (Exception e) {
      // On any exception the remaining groups, fillErrorReport and showLineNumber are skipped.
      catchException(e, "LeveloneHandler", "Pr\u00fcfung");
    }
  }

  /**
   * Initialisiert alle Zaehler und Parameter.
   */
  @Override
  public void init() throws XPMException {
    // Abschnitts-Index
    nAbschnitt_ = 0;
    // Alter und Datum
    dateDoku_ = null;
    // Dates go back to null, so no value from an earlier document stays in place.
    dateGeburt_ = null;
    // Abschnitt gesetzt?
    m_aAbschnitte = new boolean[7];
    // Patientendaten
    sLANr_ = "";
    sBSNr_ = "";
    sKrankenhausIK_ = "";
    sPatientenIdRT_ = "";
    // Werte
    nBegleitErkrankungen_ = 0;
    nEinschreibung_ = 0;
    nModulTeilnahme_ = 0;
    nRaucher_ = 0;
    // The -1 sentinels must match the comparisons in elementEnde; changing one without the other
    // turns "missing" into a range error.
    fKoerperGroesse_ = -1f;
    nKoerperGewicht_ = -1;
    // Reset to true, so every document starts with the adult mandatory-field checks unless it sets
    // this to false.
    bVollJaehrig_ = true;
    nPulsstatus_ = 0;
    nSensibilitaet_ = 0;
    nWRUlcus = 0;
    nUlkus = 0;
    nWInfekt = 0;
    nIntervallFußinspektion = 0;
    nIntervallFußinspektionCounter = 0;
    nSpaetfolgen_ = 0;
    nBlutdruckSys_ = -1;
    nBlutdruckDias_ = -1;
    fHbA1C_ = -1;
    hba1cCounter = 0;
    hba1cMmolCounter = 0;
    hba1cProzentCounter = 0;
    pulsstatusCounter = 0;
    sensibilitaetspruefungCounter = 0;
    ulkusCounter = 0;
    wInfektionCounter = 0;
    wrUlcusCounter = 0;
    nAusscheidung_ = 0;
    nTAHemmer_ = 0;
    nBetaBlocker_ = 0;
    nACEHemmer_ = 0;
    nHMGHemmer_ = 0;
    nTCMedikation_ = 0;
    // -1 again means "not reported", which decides between DM2-FEHL and DM2-VD in elementEnde.
    nHypoglykaemien_ = -1;
    nHbA1CAufenthalte_ = -1;
    nDiabetesAufenthalte_ = -1;
    nRelEreignisse_ = 0;
    nInsulinAnaloga_ = 0;
    nGlibenclamid_ = 0;
    nMetformin_ = 0;
    nOADMedikation_ = 0;
    nSchulungEmpfohlen_ = 0;
    nSchulungVorherWahrgenommen = 0;
    nDiabetesSchulung_ = 0;
    nHypertonieSchulung_ = 0;
    nInfos_ = 0;
    nZielwertHbA_ = 0;
    nNetzhautUntersuchung_ = 0;
    nFusssyndrom_ = 0;
    nEinweisungStat_ = 0;
    nIntervall_ = 0;
    n_eGFR = 0;
    // Resetting the count to 0 makes a document without eGFR produce DMP-013.
    egfr_count = 0;
    sFirstParameter_ = "";
    // Resetting to 0 means a document with no injection-site value and an insulin flag other than
    // 1 produces DMP-014.
    nInjektionsstellen_ = 0;
  }
}
