/*
 * Validates one documentation record whose values sit in shared static fields, and reports what it
 * finds as coded messages. elementStart resets every field through init, empties the file-name
 * buffer and compares the schema named in the element's schema-location attributes with the
 * configured check schema. The protected static fields are meant to be filled between the two
 * events, because elementEnde only reads them. elementEnde works section by section: it opens a
 * FehlerListe group, adds messages to m_MeldungPool and reports them, then checks the file name
 * and ZIP directory and writes the error report. Calls must therefore run in the order
 * elementStart, field filling, elementEnde, since the state is static and shared.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler
{
  
  /**
   * Section numbers 1 to 6; m_aAbschnitte has seven slots, so each of these numbers is a valid
   * index into it.
   */
  protected final static int cABSCHNITT_ADMIN_DATEN    = 1;
  protected final static int cABSCHNITT_ANAMNESE       = 2;
  protected final static int cABSCHNITT_REL_EREIGNISSE = 3;
  protected final static int cABSCHNITT_MEDIKAMENTE   = 4;
  protected final static int cABSCHNITT_SCHULUNG       = 5;
  protected final static int cABSCHNITT_BEHANDLUNG     = 6;
  
  /**
   * Section titles passed to FehlerListe.newGroup in elementEnde, so each block of messages is
   * reported under its own heading.
   */
  protected final static String cADMIN_DATEN    = "Administrative Daten";
  protected final static String cANAMNESE       = "Anamnese- und Befunddaten";
  protected final static String cREL_EREIGNISSE = "Relevante Ereignisse";
  protected final static String cMEDIKAMENTE    = "Medikamente";
  protected final static String cSCHULUNG       = "Schulung";
  protected final static String cBEHANDLUNG     = "Behandlungsplanung";

  /**
   * Expected value of XPM_ZIP_DIR, compared exactly, case and trailing slash included, near the
   * end of elementEnde.
   */
  protected final static String cZIP_DIR = "Diabetes_Mellitus_Typ_1/Dokumentation/";
  
  /**
   * Item labels passed as the argument of DM1-FEHL, DM1-WERT, DM1-WDSP and DM1-VD messages, so
   * each message names the item it concerns.
   */
  protected final static String cEINSCHREIBUNG           = "Einschreibung wegen";
  protected final static String cMODUL_TEILNAHME         = "Modul-Teilnahme Chronische Herzinsuffizienz";
  protected final static String cINSULIN_ANALOGA         = "Insulin oder Insulin-Analoga";
  protected final static String cRAUCHER                 = "Raucher";
  protected final static String cKOERPER_GROESSE         = "Körpergröße";
  protected final static String cKOERPER_GEWICHT         = "Körpergewicht";
  protected final static String cPULSSTATUS              = "Pulsstatus";
  protected final static String cSENSIBILITAET           = "Sensibilitätsprüfung";
  protected final static String cFUSSSTATUS              = "Fußstatus";
  protected final static String cSPAETFOLGEN             = "Spätfolgen";
  protected final static String cBLUTDRUCK_SYS           = "Blutdruck systolisch";
  protected final static String cBLUTDRUCK_DIAS          = "Blutdruck diastolisch";
  protected final static String cHBA1C                   = "HbA1c";
  protected final static String cBEGLEIT_ERKRANKUNGEN   = "Begleiterkrankungen";
  protected final static String cAUSSCHEIDUNG            = "Pathologische Urin-Albumin-Ausscheidung";
  protected final static String cHYPOGLYKAEMIEN          = "Schwere Hypoglykämien seit der letzten Dokumentation";
  protected final static String cHBA1C_AUFENTHALTE       = "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation";
  protected final static String cDIABETES_AUFENTHALTE    = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
  protected final static String cBETA_BLOCKER            = "Betablocker";
  protected final static String cACE_HEMMER              = "ACE-Hemmer";
  protected final static String cHMG_HEMMER              = "HMG-CoA-Reduktase-Hemmer";
  protected final static String cAH_MEDIKATION           = "Sonstige antihypertensive Medikation";
  protected final static String cTA_HEMMER               = "Thrombozytenaggregationshemmer";
  protected final static String cSCHULUNG_WAHRGENOMMEN  = "Empfohlene Schulung(en) wahrgenommen";
  protected final static String cSCHULUNG_EMPFOHLEN      = "Schulung empfohlen (bei aktueller Dokumentation)";
  protected final static String cDIABETES_SCHULUNG       = "Diabetes-Schulung";
  protected final static String cHYPERTONIE_SCHULUNG     = "Hypertonie-Schulung";
  protected final static String cGEWUENSCHTE_INFO        = "Vom Patienten gewünschte Informationsangebote";
  protected final static String cNICHT_MOEGLICH          = "War aktuell nicht möglich";
  protected final static String cVEREINBARUNG_HBA1C      = "Zielvereinbarung HbA1c";
  protected final static String cVEREINBARUNG_BLUTDRUCK  = "Zielvereinbarung Blutdruck";
  protected final static String cNETZHAUT_UNTERSUCHUNG  = "Ophthalmologische Netzhautuntersuchung";
  protected final static String cDIABETES_UEBERWEISUNG   = "Diabetesbezogene Über- bzw. Einweisung veranlasst";
  protected final static String cINTERVALL               = "Dokumentationsintervall";
  protected final static String cDATUM_NAECHSTE_DOKU     = "Nächste Dokumentationserstellung geplant am";
  protected final static String cSERUM_KREATININ         = "Serum-Kreatinin";
  
  /**
   * All state is static, so every instance shares it and it carries over from one record to the
   * next; init must reset it before each record is checked.
   */
  protected static       int       nAbschnitt_     = 0;
  protected static       Date      dateDoku_       = null;
  protected static       Date      dateGeburt_     = null;
  
  protected static boolean[]       m_aAbschnitte = new boolean[7];
  /**
   * This field is final, so init cannot replace it and elementStart empties it instead. Its
   * lowercased contents form the expected tail of the record's file name.
   */
  protected static final XPMStringBuffer sFileName_    = new XPMStringBuffer();
  protected static String          sLANr_          = "";
  protected static String          sBSNr_          = "";
  protected static String          sKrankenhausIK_         = "";
  protected static String          sPatientenIdRT_         = "";
  
  /**
   * Fields that start at 0 hold bit sets of ticked options, where 0 means nothing was ticked and
   * is reported as missing. Fields that start at -1 hold a number or count, where -1 means not
   * given and range checks are skipped.
   */
  protected static int             nBegleitErkrankungen_   = 0;
  protected static int             nEinschreibung_         = 0;
  protected static int             nModulTeilnahme_        = 0;
  protected static int             nRaucher_               = 0;
  protected static float           fKoerperGroesse_        = -1;
  protected static int             nKoerperGewicht_        = -1;
  /**
   * Starts as true, so foot, pulse and sensibility findings are required unless something sets
   * this to false.
   */
  protected static boolean         bVollJaehrig_           = true;
  protected static int             nPulsstatus_            = 0;
  protected static int             nSensibilitaet_         = 0;
  protected static int             nFussStatus_            = 0;
  protected static int             nSpaetfolgen_           = 0;
  protected static int             nBlutdruckSys_          = -1;
  protected static int             nBlutdruckDias_         = -1;
  protected static float           fHbA1C_                 = -1;
  protected static int             nAusscheidung_          = 0;  /* 1 = Mikroalbuminurie, 2 = Makroalbuminurie, 4 = Proteinurie */
  protected static int             nTAHemmer_              = 0;
  protected static int             nBetaBlocker_           = 0;
  protected static int             nACEHemmer_             = 0;
  protected static int             nHMGHemmer_             = 0;
  protected static int             nAHMedikation_          = 0;
  protected static int             nHypoglykaemien_        = -1;
  protected static int             nHbA1CAufenthalte_      = -1;
  protected static int             nDiabetesAufenthalte_   = -1;
  protected static int             nRelEreignisse_          = 0;
  protected static int             nInsulinAnaloga_        = 0;
  protected static int             nSchulungEmpfohlen_     = 0;
  protected static int             nDiabetesSchulung_      = 0;
  protected static int             nHypertonieSchulung_    = 0;
  protected static int             nInfos_                 = 0;
  protected static int             nVereinbarungHbA_       = 0;
  protected static int             nNetzhautUntersuchung_  = 0;
  protected static int             nUeberweisung_          = 0;
  protected static int             nIntervall_             = 0;
  protected static int             nSerumKreatininMmolL_   = -1;
  protected static float           fSerumKreatininMgDl_    = -1;
  /**
   * Lets a record state that creatinine was not measured; in that case neither unit value is
   * required.
   */
  protected static boolean         bSerumKreatininNichtBestimmt_ = false;
  protected static String          sFirstParameter_        = "";
  

  //---------- Konstruktoren ----------
  
  protected LeveloneHandler(String handlerName) throws XPMException 
  {
    super(handlerName);
    
    m_bStartEvent = true;
  }
  
  //---------- Methoden ----------

  //---- public ----
  
  /**
   * Elementstart
   */
  public void elementStart() throws XPMException
  {
    // Globale Variablen initialisieren
    init();
    // Exceptions from setup and the schema checks are handed to catchException, tagged with the
    // handler name and the phase "Initialisierung".
    try
    {
      // Turns off lenient parsing on sciphoxFormat_ before any field of the new record is read.
      sciphoxFormat_.setLenient(false);
      sFileName_.delete();
      
      // Schema prüfen
      ConfigFile configFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
      // Without a config file there is no reference schema, so both schema checks are skipped.
      if(configFile != null )
      {
        File pruefSchemaFile = new File( configFile.getPruefSchema() );
        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        if( m_sValue.length() > 0 ) 
        {
          File schemaFile = new File(m_sValue);
          // Only file names are compared, case-insensitively and as a suffix, because getName
          // drops directories: a declared "a/b/Doku.XSD" passes against a configured "doku.xsd".
          if( !schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase()) )
            m_MeldungPool.addMeldung("DM1-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
        }
        // The same check runs for schemaLocation. The two attributes are tested independently, so
        // a mismatch in each yields two DM1-XMLS messages.
        m_sValue = m_Element.getAttributeValue("schemaLocation");
        if( m_sValue.length() > 0 ) 
        {
          File schemaFile = new File(m_sValue);
          if( !schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase()) )
            m_MeldungPool.addMeldung("DM1-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
        }
      }
    }
    catch( Exception e )
    {
      catchException(e, "LeveloneHandler" , "Initialisierung");
    }
  }
  
  
  /**
   * Elementende 
   */
  public void elementEnde() throws XPMException
  {
    try
    {
      // Line numbers stay hidden while these record-level checks run and are shown again after
      // fillErrorReport.
      m_MeldungPool.hideLineNumber();
      
      // Administrative Daten
      FehlerListe.newGroup(cADMIN_DATEN);
      
      // This else-if chain adds at most one message. For example, 6 (bits 2 and 4) gives DM1-A10.
      // 24 (bits 8 and 16) gives DM1-A10a, not DM1-A10b, even though bit 2 is absent, because that
      // branch comes first. 1 gives DM1-A10b, and 3 passes.
      if( nEinschreibung_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cEINSCHREIBUNG );
      else if( ((nEinschreibung_ & 2) == 2) && ((nEinschreibung_ & 4) == 4) ) m_MeldungPool.addMeldung("DM1-A10" );
      else if( ((nEinschreibung_ & 8) == 8) && ((nEinschreibung_ & 16) == 16) ) m_MeldungPool.addMeldung("DM1-A10a" );
      else if( (nEinschreibung_ & 2) != 2 ) m_MeldungPool.addMeldung("DM1-A10b" );
      
      // Module participation belongs only with bit 1 of nEinschreibung_. With bit 1 it is
      // required, and value 3 (both options) is flagged; without bit 1, any value above 0 raises
      // DM1-A11.
      if( (nEinschreibung_ & 1) == 1 )
      {
        if( nModulTeilnahme_ == 0 ) m_MeldungPool.addMeldung("DM1-A11b" );
        else if( nModulTeilnahme_ == 3 ) m_MeldungPool.addMeldung("DM1-WDSP", cMODUL_TEILNAHME );
      }
      else if( nModulTeilnahme_ > 0 ) m_MeldungPool.addMeldung("DM1-A11" );
      
      // Each section ends with reportMeldungen, so its messages are emitted under the group opened
      // just before.
      m_MeldungPool.reportMeldungen();
      
      // Anamnese- und Befunddaten
      FehlerListe.newGroup(cANAMNESE);
      // -1 means not given, so only other values are range-checked; height must lie between 0 and
      // 2.5.
      if( fKoerperGroesse_ == -1 ) m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GROESSE );
      else if( fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.5  ) m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GROESSE, String.valueOf( fKoerperGroesse_), "0 - 2,50" );
      if( nKoerperGewicht_ == -1 ) m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GEWICHT );
      else if( nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300  ) m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GEWICHT, String.valueOf( nKoerperGewicht_), "0 - 300" );
      if( nBlutdruckSys_ == -1 ) m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_SYS );
      else if( nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300  ) m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_SYS, String.valueOf( nBlutdruckSys_), "50 - 300" );
      if( nBlutdruckDias_ == -1 ) m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_DIAS );
      else if( nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180  ) m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf( nBlutdruckDias_), "30 - 180" );
      // Systolic must be above diastolic: 120/80 passes, 80/80 raises DM1-A15. This check runs
      // only when both values are given.
      if( nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_ ) m_MeldungPool.addMeldung("DM1-A15", String.valueOf( nBlutdruckSys_), String.valueOf( nBlutdruckDias_) );
      
      pruefeJaNein( nRaucher_, cRAUCHER );
      // Any value above 2 raises DM1-ERK, for example 3 (bits 1 and 2) or 4; 1 or 2 alone passes.
      if( nBegleitErkrankungen_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cBEGLEIT_ERKRANKUNGEN );
      else if( nBegleitErkrankungen_ > 2 )  m_MeldungPool.addMeldung("DM1-ERK" );
      
      // Creatinine counts as missing only when neither unit is given and the not-measured flag is
      // unset.
      if( nSerumKreatininMmolL_ == -1 && fSerumKreatininMgDl_ == -1 && !bSerumKreatininNichtBestimmt_ ) m_MeldungPool.addMeldung("DM1-FEHL", cSERUM_KREATININ );
      else
      {
        // Both units given raises DM1-SK, and one unit plus the not-measured flag raises DM1-WDSP.
        // The range checks below still run per unit, so a record with a value in each unit can get
        // DM1-SK and DM1-WERT together.
        if( nSerumKreatininMmolL_ != -1 && fSerumKreatininMgDl_ != -1 ) m_MeldungPool.addMeldung("DM1-SK");
        else if( (nSerumKreatininMmolL_ != -1 || fSerumKreatininMgDl_ != -1) && bSerumKreatininNichtBestimmt_ ) m_MeldungPool.addMeldung("DM1-WDSP", cSERUM_KREATININ );
        
        if( nSerumKreatininMmolL_ != -1 && (nSerumKreatininMmolL_ < 0 || nSerumKreatininMmolL_ > 7956)  ) m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf( nSerumKreatininMmolL_), "0 - 7956 µmol/l" );
        if( fSerumKreatininMgDl_ != -1 && (fSerumKreatininMgDl_ < 0 || fSerumKreatininMgDl_ > 90.00) ) m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf( fSerumKreatininMgDl_), "0,00 - 90,00 mg/dl" );
      }
      
      // Only value 1 passes here. 0 is reported as missing, and any higher value, such as 2 or 3,
      // raises DM1-WDSP.
      if( nIntervall_ == 0 ) m_MeldungPool.addMeldung( "DM1-FEHL", cINTERVALL );
      else if( nIntervall_ > 1 ) m_MeldungPool.addMeldung("DM1-WDSP", cINTERVALL );
      
      if( fHbA1C_ == -1 ) m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C );
      else if( fHbA1C_ < 0 || fHbA1C_ > 21.0 ) m_MeldungPool.addMeldung("DM1-WERT", cHBA1C, String.valueOf( fHbA1C_), "0,0 - 21,0" );
      
      // Operator precedence makes this test (1 and (2 or 4)) or (2 and 4), which means any two of
      // the three bits. So 5 raises DM1-WDSP while 4 alone passes. The same shape recurs below for
      // foot, pulse and sensibility.
      if( nAusscheidung_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cAUSSCHEIDUNG );
      else if( ((nAusscheidung_ & 1) == 1) && (((nAusscheidung_ & 2) == 2) || ((nAusscheidung_ & 4) == 4)) || ((nAusscheidung_ & 2) == 2) && ((nAusscheidung_ & 4) == 4) )
        m_MeldungPool.addMeldung("DM1-WDSP", cAUSSCHEIDUNG );
      
      // For minors these three items may stay empty; the multi-option tests below still apply to
      // them.
      if( bVollJaehrig_ )
      {
        // Only bits 1, 2 and 4 count as an answer, so a value of 8 or 16 alone is still reported
        // as missing.
        if( ((nFussStatus_ & 1) == 0) && ((nFussStatus_ & 2) == 0) && ((nFussStatus_ & 4) == 0) ) 
          m_MeldungPool.addMeldung("DM1-FEHL", cFUSSSTATUS );
        if( nPulsstatus_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cPULSSTATUS );
        if( nSensibilitaet_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cSENSIBILITAET );
      }
      
      if( ((nFussStatus_ & 1) == 1) && (((nFussStatus_ & 2) == 2) || ((nFussStatus_ & 4) == 4)) || ((nFussStatus_ & 2) == 2) && ((nFussStatus_ & 4) == 4) )
        m_MeldungPool.addMeldung("DM1-WDSP", cFUSSSTATUS );
      
      
      // Bits 8 and 16 are detail options tied to bit 4. With bit 4 set, adults need both of them:
      // 12 (4 and 8) raises DM1-003, while 28 passes. Without bit 4 but with bit 1 or 2, either
      // detail bit raises DM1-003a.
      if( (nFussStatus_ & 4) == 4  )
      {
        if( bVollJaehrig_ &&  ((nFussStatus_ & 8) == 0 || (nFussStatus_ & 16) == 0) )
              m_MeldungPool.addMeldung("DM1-003" );
      }
      else if( ((nFussStatus_ & 1) == 1) || (nFussStatus_ & 2) == 2 )
        if(  (nFussStatus_ & 8) != 0 || (nFussStatus_ & 16) != 0 )
            m_MeldungPool.addMeldung("DM1-003a" );
      // This check runs independently of the chain above. So 9 (bits 1 and 8) raises both DM1-003a
      // and DM1-003b, while 8 alone raises only DM1-003b.
      if( (nFussStatus_ & 4) == 0 && ((nFussStatus_ & 8) != 0 || (nFussStatus_ & 16) != 0) ) 
        m_MeldungPool.addMeldung("DM1-003b" );
      
      
      // Same any-two-of-three test as for urine albumin, applied first to the pulse status and
      // then to the sensibility result.
      if( ((nPulsstatus_ & 1) == 1) && (((nPulsstatus_ & 2) == 2) || ((nPulsstatus_ & 4) == 4)) || ((nPulsstatus_ & 2) == 2) && ((nPulsstatus_ & 4) == 4) )
        m_MeldungPool.addMeldung("DM1-WDSP", cPULSSTATUS );
      if( ((nSensibilitaet_ & 1) == 1) && (((nSensibilitaet_ & 2) == 2) || ((nSensibilitaet_ & 4) == 4)) || ((nSensibilitaet_ & 2) == 2) && ((nSensibilitaet_ & 4) == 4) )
        m_MeldungPool.addMeldung("DM1-WDSP", cSENSIBILITAET );
      
      m_MeldungPool.reportMeldungen();
      
      // Relevante Ereignisse
      FehlerListe.newGroup(cREL_EREIGNISSE);
      // Any value above 2, such as 3 (bits 1 and 2), raises DM1-005.
      if( nRelEreignisse_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cREL_EREIGNISSE );
      else if( nRelEreignisse_ > 2 )  m_MeldungPool.addMeldung("DM1-005" );
      
      // bVerlaufsDoku_ chooses the rule set. When it is true, the three counts are required and
      // limited to 0 to 99. Otherwise, any count that was given raises DM1-VD, since -1 is the
      // only "not given" value.
      if( bVerlaufsDoku_ )
      {
        if( nHypoglykaemien_ == -1 ) m_MeldungPool.addMeldung("DM1-FEHL", cHYPOGLYKAEMIEN );
        else if( nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99 ) m_MeldungPool.addMeldung("DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf( nHypoglykaemien_), "0 - 99" );
        if( nHbA1CAufenthalte_ == -1 ) m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C_AUFENTHALTE  );
        else if( nHbA1CAufenthalte_ < 0 || nHbA1CAufenthalte_ > 99 ) m_MeldungPool.addMeldung("DM1-WERT", cHBA1C_AUFENTHALTE, String.valueOf( nHbA1CAufenthalte_), "0 - 99" );
        if( nDiabetesAufenthalte_ == -1  ) m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_AUFENTHALTE );
        else if( nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99 ) m_MeldungPool.addMeldung("DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf( nDiabetesAufenthalte_), "0 - 99" );
      }
      else
      {
        if( nHypoglykaemien_ != -1 ) m_MeldungPool.addMeldung("DM1-VD", cHYPOGLYKAEMIEN );
        if( nHbA1CAufenthalte_ != -1 ) m_MeldungPool.addMeldung("DM1-VD", cHBA1C_AUFENTHALTE );
        if( nDiabetesAufenthalte_ != -1  ) m_MeldungPool.addMeldung("DM1-VD", cDIABETES_AUFENTHALTE );
      }
      
      
      m_MeldungPool.reportMeldungen();
      
      // Medikamente
      FehlerListe.newGroup(cMEDIKAMENTE);
      pruefeJaNein( nInsulinAnaloga_, cINSULIN_ANALOGA );
      pruefeJaNeinKontra( nTAHemmer_, cTA_HEMMER );
      pruefeJaNeinKontra( nBetaBlocker_, cBETA_BLOCKER );
      pruefeJaNeinKontra( nACEHemmer_, cACE_HEMMER );
      pruefeJaNeinKontra( nHMGHemmer_, cHMG_HEMMER );
      pruefeJaNein( nAHMedikation_, cAH_MEDIKATION );
      m_MeldungPool.reportMeldungen();
      
      // Schulung
      FehlerListe.newGroup(cSCHULUNG);
      // 0 is reported as missing, and bits 1 and 2 together raise DM1-WDSP; other combinations
      // pass.
      if( nSchulungEmpfohlen_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_EMPFOHLEN );
      else if( ((nSchulungEmpfohlen_ & 1) == 1) && ((nSchulungEmpfohlen_ & 2) == 2) ) m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_EMPFOHLEN );
      // The two training items are checked only when bVerlaufsDoku_ is set; pruefeSchulung decides
      // the messages.
      if( bVerlaufsDoku_ )
      {
        pruefeSchulung( nDiabetesSchulung_, cDIABETES_SCHULUNG );
        pruefeSchulung( nHypertonieSchulung_, cHYPERTONIE_SCHULUNG );
      }
      m_MeldungPool.reportMeldungen();
      
      // Behandlungsplanung
      FehlerListe.newGroup(cBEHANDLUNG);
      // As with the interval, only 1 passes; 2 or more raises DM1-WDSP.
      if( nVereinbarungHbA_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cVEREINBARUNG_HBA1C );
      else if( nVereinbarungHbA_ > 1 ) m_MeldungPool.addMeldung("DM1-WDSP", cVEREINBARUNG_HBA1C );
      
      // Only bits 1 and 2 together are flagged; a value with bit 4 alone passes.
      if( nNetzhautUntersuchung_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cNETZHAUT_UNTERSUCHUNG );
      else if( ((nNetzhautUntersuchung_ & 1) == 1) && ((nNetzhautUntersuchung_ & 2) == 2) )
        m_MeldungPool.addMeldung("DM1-WDSP", cNETZHAUT_UNTERSUCHUNG );
      
      // Only exactly 3, bits 1 and 2 together, is flagged; a higher value such as 4 or 7 passes
      // unnoticed.
      if( nUeberweisung_ == 0 ) m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_UEBERWEISUNG );
      else if( nUeberweisung_ == 3 ) m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_UEBERWEISUNG );
      
      m_MeldungPool.reportMeldungen();
      
      // Prüfungen auf dem Dateinamen
      FehlerListe.newGroup("Dateiname");
      // The record's file name is lowercased, and so is the buffer on the next line, so letter
      // case never affects the match.
      sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
      String fileName = sFileName_.toString().toLowerCase();
      // The expected name is nine digits, an underscore, then the buffer contents taken literally
      // through Pattern.quote. With a buffer of "ab_c.xml", "123456789_ab_c.xml" matches and
      // "12345678_ab_c.xml" does not.
      if( !Pattern.matches("\\d{9}_" + Pattern.quote(fileName), sValue_) )
      {  
        // alter Dateiname => evtl. Warnung
        if( fileName.lastIndexOf('_') > 0 )
        {
          // A mismatch adds DM1-KONV only when the buffer has an underscore after its first
          // character; the V or E argument follows bVerlaufsDoku_. An empty buffer gives
          // lastIndexOf -1 and therefore no warning.
          if( bVerlaufsDoku_ ) m_MeldungPool.addMeldung("DM1-KONV", sValue_, "V", fileName );
          else m_MeldungPool.addMeldung("DM1-KONV", sValue_, "E", fileName );
        }
      }
      // The file name must start with the hospital IK in two cases: LANR and BSNR are both empty,
      // or the patient ID equals the IK. Either case adds the same DM1-KONV2 message.
      if( sKrankenhausIK_.length() > 0 )
      {
        if( (sLANr_.length() == 0) && (sBSNr_.length() == 0) && !sValue_.startsWith(sKrankenhausIK_) )
          m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_ );
        else if( sPatientenIdRT_.equals(sKrankenhausIK_) && !sValue_.startsWith(sKrankenhausIK_) )
          m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_ );
      }
      
      // sValue_ is reused here. A null means no ZIP directory was recorded, and the check is
      // skipped.
      sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
      if( (sValue_ != null) && !sValue_.equals(cZIP_DIR) )
      {
        m_MeldungPool.addMeldung("DM1-ZIP", cZIP_DIR );
      }
      
      m_MeldungPool.reportMeldungen();
      
      // Meldungen in den Fehlerreport schreiben
      fillErrorReport();
      
      // Restores the line numbers hidden at the start of this method.
      m_MeldungPool.showLineNumber();
    }
    catch( Exception e )
    {
      // Any exception raised during the checks goes to catchException, tagged with the phase
      // "Prüfung".
      catchException(e, "LeveloneHandler" , "Prüfung");
    }
  }


  /**
   * Initialisierung
   */
  public void init() throws XPMException
  {
    // Resets every field elementEnde reads to its "nothing recorded" value: 0 for bit sets, -1 for
    // measurements and counts, empty strings for identifiers, and true for bVollJaehrig_.
    // m_aAbschnitte gets a fresh all-false array rather than being cleared in place.
    nAbschnitt_ = 0;
    dateDoku_= null;
    dateGeburt_ = null;
    m_aAbschnitte = new boolean[7];
    sLANr_ = "";
    sBSNr_ = "";
    sKrankenhausIK_ = "";
    sPatientenIdRT_ = "";
    nBegleitErkrankungen_ = 0;
    nEinschreibung_ = 0;
    nModulTeilnahme_ = 0;
    nRaucher_ = 0;
    fKoerperGroesse_ = -1;
    nKoerperGewicht_ = -1;
    bVollJaehrig_ = true;
    nPulsstatus_ = 0;
    nSensibilitaet_ = 0;
    nFussStatus_ = 0;
    nSpaetfolgen_ = 0;
    nBlutdruckSys_ = -1;
    nBlutdruckDias_ = -1;
    fHbA1C_ = -1;
    nAusscheidung_ = 0;
    nTAHemmer_ = 0;
    nBetaBlocker_ = 0;
    nACEHemmer_ = 0;
    nHMGHemmer_ = 0;
    nAHMedikation_ = 0;
    nHypoglykaemien_ = -1;
    nHbA1CAufenthalte_ = -1;
    nDiabetesAufenthalte_ = -1;
    nRelEreignisse_ = 0;
    nInsulinAnaloga_ = 0;
    nSchulungEmpfohlen_ = 0;
    nDiabetesSchulung_ = 0;
    nHypertonieSchulung_ = 0;
    nInfos_ = 0;
    nVereinbarungHbA_ = 0;
    nNetzhautUntersuchung_ = 0;
    nUeberweisung_ = 0;
    nIntervall_ = 0;
    nSerumKreatininMmolL_ = -1;
    fSerumKreatininMgDl_ = -1;
    bSerumKreatininNichtBestimmt_ = false;
    sFirstParameter_ = "";
  }

}
