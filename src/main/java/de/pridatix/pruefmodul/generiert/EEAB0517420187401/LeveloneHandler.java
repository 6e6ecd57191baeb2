/*
 * Checks one Asthma bronchiale documentation record once the XML has been read, using values other
 * handlers leave in the static fields declared here. Because the fields are static, every handler
 * instance reads and writes the same values, so init, which elementStart calls, must run before
 * the values of a new record are filled in. elementEnde runs after all data: it checks the header
 * identifiers, the XML schema name, the expected file name and the container entries, then calls
 * pruefeDokumentation for the section-by-section content checks. Each check block opens a group
 * with FehlerListe.newGroup, adds messages to m_MeldungPool and flushes them with reportMeldungen
 * before the next group opens, so messages land under the heading that was opened last.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handlerklasse zum Abarbeiten des XPath-Ausdrucks für das Paket: EEAB0517420187401
 */
public class LeveloneHandler extends XPMEventHandler {

 /**
  * Expected value of the XPM_ZIP_DIR entry, compared exactly and case-sensitively; any other
  * non-null directory adds DMP-025 quoting this value.
  */
 protected final static String cZIP_DIR                    = "Asthma_bronchiale/Dokumentation/";

 protected        static int       m_nArztNr               = -1;
 protected        static final String cVERTRAGSARZTNUMMER      = "Vertragsarztnummer";
 /**
  * Passed as the second argument to datumBevor together with the planned documentation date at the
  * end of pruefeDokumentation; init resets it to an empty string.
  */
 protected        static String    m_sServiceTmr           = "";
 protected        static Date      m_dateUnterschrift      = null; // Unterschriebene Dokumentation
 /**
  * Holds the header creation date that the origination date handler parses from the V attribute;
  * it stays null when that date is empty or cannot be parsed.
  */
 protected        static Date      m_dateKopf              = null;
 /**
  * The value -1 means no age has been set; with -1 the age comparisons "< 5" and "< 18" in
  * pruefeDokumentation are true.
  */
 protected        static int       m_nPatientenAlter       = -1;

 /**
  * One shared formatter for yyyy-MM-dd dates. The origination date handler switches it to lenient
  * parsing for its own parse and then back to strict, and init replaces it with a fresh instance
  * for each record.
  */
 protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

 /**
  * Name of the attribute from which the origination element's date string is read into
  * m_sDokdatum.
  */
 protected        static final  String  cV        = "V";

 /**
  * The expected file name is built here by appending in elementEnde; init gives a new empty
  * buffer, since appending again to an old buffer would put the next record's name behind the
  * previous one.
  */
 protected         static StringBuffer m_sFileName = new StringBuffer  ();
 /**
  * Document date as yyyy-MM-dd text; for the file name its dashes are removed, so the yyyy-MM-dd
  * form turns into the yyyyMMdd part of the name.
  */
 protected         static String       m_sDokdatum = new String  ();
 protected         static String       m_sParameter = "";
 protected         static boolean      m_bErgebnis = false;

 protected         static int          m_nAbschnitt  = 0;
 protected         static String       m_sAbschnitt  = new String  ();
 protected         static final  int  cABSCHNITT_ADMINISTRATIVEDATEN = 1;
 protected         static final  int  cABSCHNITT_ANAMNESE = 2;
 protected         static final  int  cABSCHNITT_EREIGNISSE = 4;
 protected         static final  int  cABSCHNITT_MEDIKATION = 5;
 protected         static final  int  cABSCHNITT_SCHULUNGEN = 6;
 protected         static final  int  cABSCHNITT_BEHANDLUNGSPLAN = 7;

 /**
  * Section titles passed to FehlerListe.newGroup in pruefeDokumentation, in this order; they head
  * the groups under which the messages are reported.
  */
 protected        static final  String  cADMINISTRATIVEDATEN = "Administrative Daten";
 protected        static final  String  cANAMNESE = "Anamnese- und Befunddaten";
 protected        static final  String  cEREIGNISSE = "Relevante Ereignisse";
 protected        static final  String  cMEDIKATION = "Medikamente";
 protected        static final  String  cSCHULUNGEN = "Schulung";
 protected        static final  String  cBEHANDLUNGSPLAN = "Behandlungsplanung";

 protected         static final  String  cKOERPERGROESSE  = "Körpergröße";
 protected         static final  String  cKOERPERGEWICHT  = "Körpergewicht";
 protected         static final  String  cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
 protected         static final  String  cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";

 // Variablen für eine Doku
 protected         static boolean m_bDiagnoseBekanntSeit  = false;
 protected         static int     m_nDiagnoseBekanntSeit  = 0;


 /**
  * Height, weight and both blood pressures are each kept as a parsed number, a flag that a value
  * was present and, for some, the raw text; all of these are handed unchanged to
  * allgemeineAnamnese.
  */
 protected static double m_dKoerpergroesse = 0;
 protected static String   m_sKoerpergroesse = new String();
 protected         static boolean m_bKoerpergroesse = false;
 protected static int m_nKoerpergewicht = 0;
 protected         static boolean m_bKoerpergewicht = false;
 protected static int m_nBlutdruckSystolisch = 0;
 protected         static boolean m_bBlutdruckSystolisch = false;
 protected         static String   m_sBlutdruckSystolisch = new String();
 protected static int m_nBlutdruckDiastolisch = 0;
 protected         static boolean m_bBlutdruckDiastolisch = false;
 protected         static String   m_sBlutdruckDiastolisch = new String();
 protected         static int        m_nRaucher = 0;
 protected         static int        m_nModulTeilnahme = 0;
 /**
  * Answer flags, tested with testBit for 1, 2, 4, 8 and 16; 0 means no answer was recorded and
  * adds DMP-002 for 'Einschreibung wegen'.
  */
 protected         static int        m_nEinschreibungWegen = 0;
 /**
  * A value of 0 adds DMP-002; when countBits reports more than one answer, DMP-012 is added
  * instead.
  */
 protected         static int        m_nHaeufigkeitSymptome = 0;
 /**
  * -1 means no peak flow value was given. When "not performed" is flagged, any value other than -1
  * adds AB-002; otherwise the value must lie between 40 and 999 inclusive, so the default -1 also
  * adds AB-001.
  */
 protected         static int        m_nPeakflow = -1;
 protected         static boolean m_bPeakflowNichtDurchgefuehrt = false;
 /**
  * Checked only for follow-up documentation: the flag must be set, and the count must lie between
  * 0 and 99, with the raw text quoted in DMP-055 when it does not.
  */
 protected         static boolean    m_bStationaereBehandlungen = false;
 protected         static int        m_nStationaereBehandlungen = 0;
 protected         static String     m_sStationaereBehandlungen = null;
 /**
  * The four medication answers share one rule: 0 adds DMP-002, and bit 4 or 8 together with any
  * bit of the mask 243 adds AB-003.
  */
 protected         static int        m_nInhalGluko = 0;
 protected         static int        m_nInhalLang = 0;
 protected         static int        m_nBeta2 = 0;
 protected         static int        m_nSysGluko = 0;
 protected         static int        m_nSonstMedikation = 0;
 protected         static int        m_nTechnikUeberprueft = 0;
 protected         static int        m_nSchulungWahrgenommen = 0;
 protected         static int        m_nSchulungEmpfohlen = 0;
 protected         static int        m_nBegleiterkrankungen = 0;
 protected         static int        m_nInformationsangebote = 0;
 protected         static int        m_nSelbstmanagement = 0;
 protected         static int        m_nWeisungVeranlasst = 0;

 /**
  * Documentation interval answer; 0 adds DMP-002 and more than one answer according to countBits
  * adds DMP-012.
  */
 protected         static int        m_nIntervall = 0;
 /**
  * Planned date of the next documentation, checked by datumBevor against m_sServiceTmr at the end
  * of the planning section.
  */
 protected         static String     m_sDokuGeplant = null;

 /**
  * Header identifiers; null means the element was absent, and elementEnde relies on that for its
  * presence checks and for choosing the file name prefix.
  */
 protected         static String     m_sId             = null;
 protected         static String     m_sSetId          = null;
 protected         static String     m_sKrankenhausIK     = null;
 protected         static String     m_sProviderIdLANR     = null;
 protected         static String     m_sProviderIdBSNR     = null;
 protected         static String     m_sPatientId      = null;
 /**
  * Patient identifier that is written into the expected file name between the optional IK prefix
  * and the date.
  */
 protected         static String     m_sPatientIdEX    = null;
 /**
  * When null, the document type check with DMP-067 is skipped entirely.
  */
 protected         static String     m_sDokumentTyp    = null;

 /**
  * Reset to empty strings in init together with the other record state.
  */
 protected         static String     m_sLastXPath      = "";
 protected         static String     m_sLastParameter  = "";

 /**
  * Generierter Konstruktor
  * @param sName       Das Wurzelelement des XPM-Satzes (Ohne Prefix f. Namensräume
  * @throws XPMException
  */
 protected LeveloneHandler(String sName) throws XPMException {
    // The root element name goes to XPMEventHandler; the record state is not reset here but in
    // init.
    super            (sName);
    this.m_bStartEvent = true;
  }

 /**
  * Mit dieser Methode wird die eigentliche Inhaltliche Prüfung gekapselt
  * @throws Exception
  */
 public void pruefeDokumentation() throws Exception{                                                 

                                                                                                      
   // Any exception in the checks is handed to catchException with this method's label, so the
   // groups after the point of failure are not checked.
   try {                                                                                     
     // Administrative checks: document type, the enrolment answer, contradictory enrolment
     // combinations and the minimum age rule.
     FehlerListe.newGroup(cADMINISTRATIVEDATEN);                                                     

     // The null check comes first so pruefeDokumentTyp is only called when a document type was
     // read.
     if(this.m_sDokumentTyp != null && !pruefeDokumentTyp(this.m_sDokumentTyp, m_nEinschreibungWegen)){
        this.m_MeldungPool.addMeldung("DMP-067");
     }

     if (m_nEinschreibungWegen == 0){                                                         
        this.m_MeldungPool.addMeldung ("DMP-002", "'Einschreibung wegen'");                        
     }                                                                                          
     // Both answers set together is a contradiction reported as DMP-063 naming both conditions;
     // the next block applies the same rule to the pair 8 and 16.
     if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4)){ 
        this.m_MeldungPool.addMeldung ("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");                   
     }                                                                                          

     if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16)){
        this.m_MeldungPool.addMeldung ("DMP-063", "Asthma bronchiale", "COPD");
     }

     // The single & binds tighter than &&, so this reads as "not 16" && ("8" & age below 5); for
     // booleans that gives the same result as && while always evaluating the age test.
     if (!testBit(m_nEinschreibungWegen, 16) && testBit(m_nEinschreibungWegen, 8)
             & m_nPatientenAlter < 5){
       this.m_MeldungPool.addMeldung ("DMP-071");
     }

     // Flushes the administrative messages before the anamnesis group opens, so they stay under
     // their own heading.
     this.m_MeldungPool.reportMeldungen();
     FehlerListe.newGroup(cANAMNESE);
      
     // The shared anamnesis checks get every measurement with its presence flag and raw text and
     // add their messages to the group opened just before.
     allgemeineAnamnese ("ASTHMA", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse,
             m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
       m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
       m_nRaucher, m_nBegleiterkrankungen);

     // Blutdruck bei Patienten unter 18 Jahren
     if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4)) && m_nPatientenAlter < 18){
         // Under 18 with answer 2 or 4, a missing systolic or diastolic value adds DMP-070.
         if (!this.m_bBlutdruckSystolisch || !this.m_bBlutdruckDiastolisch) {
             this.m_MeldungPool.addMeldung("DMP-070");
         }

     }

     // A separate rule for answer 1 adds DMP-072, so a record with answer 1 and answer 2 or 4 can
     // get both messages.
     if (testBit(m_nEinschreibungWegen, 1) && m_nPatientenAlter < 18){
         if (!this.m_bBlutdruckSystolisch || !this.m_bBlutdruckDiastolisch) {
                    this.m_MeldungPool.addMeldung("DMP-072");
         }
     }

     // DMP-012 is only looked at in the else branch, so an empty answer never gets both messages.
     if (this.m_nHaeufigkeitSymptome == 0) {                                                  
        this.m_MeldungPool.addMeldung("DMP-002", "'Häufigkeit aktuell vorliegende Asthma-Symptome'");  
     } else {                                                                                   
        if (countBits(this.m_nHaeufigkeitSymptome) > 1) {                                        
           this.m_MeldungPool.addMeldung("DMP-012", "'Häufigkeit aktuell vorliegende Asthma-Symptome'");       
        }                                                                                       
     }                                                                                          

        if (!m_bPeakflowNichtDurchgefuehrt ) {
      // Inclusive range: 40 and 999 pass, while 39, 1000 and the unset -1 add AB-001.
      if (this.m_nPeakflow < 40 || this.m_nPeakflow > 999){
                 this.m_MeldungPool.addMeldung("AB-001");
            }
           } else if (this.m_nPeakflow != -1) {
               this.m_MeldungPool.addMeldung("AB-002");
      }

     // Flushes the anamnesis group, including the messages added by allgemeineAnamnese.
     m_MeldungPool.reportMeldungen();

     FehlerListe.newGroup(cEREIGNISSE);                                                         
                                                                                                
     // The events section is only checked for follow-up documentation; for a first documentation
     // the group opens but stays empty.
     if (this.m_bFolgeDoku) {                                                                   
        if (!this.m_bStationaereBehandlungen) {                                                 
           this.m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung " +
                  "wegen Asthma bronchiale seit der letzten Dokumentation'");                           
        }                                                                                       
        // The range check needs the flag set, so an absent count gives only DMP-002 and never
        // DMP-055.
        if (this.m_bStationaereBehandlungen && (this.m_nStationaereBehandlungen < 0 ||         
              this.m_nStationaereBehandlungen > 99)) {                                          
           this.m_MeldungPool.addMeldung("DMP-055", "'" + this.m_sStationaereBehandlungen +             
              "'", "0", "99");                                                                  
        }                                                                                       
     }                                                                                          
                                                                                                
    m_MeldungPool.reportMeldungen();
                                                                                               
     FehlerListe.newGroup(cMEDIKATION);                                                         
                                                                                                
     // 243 in binary is 11110011, i.e. every bit below 256 except 4 and 8. For example 5 gives 5 &
     // 243 = 1, which is above 0, while 12 gives 12 & 243 = 0, so 4 and 8 together pass the mask
     // part.
     if (this.m_nInhalGluko == 0) {                                                             
        this.m_MeldungPool.addMeldung("DMP-002", "'Inhalative Glukokortikosteroide'");          
     }                                                                                          
     if ((testBit(this.m_nInhalGluko, 4) ||                                              
           testBit(this.m_nInhalGluko, 8)) &&                                            
           (this.m_nInhalGluko & 243) > 0) {                                                  
        this.m_MeldungPool.addMeldung("AB-003", "'Inhalative Glukokortikosteroide'");            
     }                                                                                          
     // Same pair of checks as for the inhaled glucocorticosteroids, for the long-acting inhaled
     // beta-2 answer.
     if (m_nInhalLang == 0) {                                                                   
        this.m_MeldungPool.addMeldung("DMP-002",                                                
                 "'Inhalative lang wirksame Beta-2-Sympathomimetika'");                       
     }                                                                                          
     if ((testBit(this.m_nInhalLang, 4) ||                                               
           testBit(this.m_nInhalLang, 8)) &&                                             
           (this.m_nInhalLang & 243) > 0) {                                                   
        m_MeldungPool.addMeldung("AB-003",                                                      
              "'Inhalative lang wirksame Beta-2-Sympathomimetika'");                       
     }                                                                                          
     // Same pair of checks for the short-acting inhaled beta-2 answer.
     if (this.m_nBeta2 == 0) {                                                                  
        this.m_MeldungPool.addMeldung("DMP-002",                                                
              "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");                        
     }                                                                                          
     if ((testBit(this.m_nBeta2, 4) ||                                                    
           testBit(this.m_nBeta2, 8)) &&                                                  
           (this.m_nBeta2 & 243) > 0) {                                                        
        this.m_MeldungPool.addMeldung("AB-003",                                                 
              "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");                        
     }                                                                                          
     // Same pair of checks for the systemic glucocorticosteroid answer.
     if (this.m_nSysGluko == 0) {                                                               
        m_MeldungPool.addMeldung("DMP-002",                                                     
              "'Systemische Glukokortikosteroide'");                                        
     }                                                                                          
     if ((testBit(this.m_nSysGluko, 4) ||                                                
           testBit(this.m_nSysGluko, 8)) &&                                              
           (this.m_nSysGluko & 243) > 0) {                                                    
        this.m_MeldungPool.addMeldung("AB-003",                                                 
              "'Systemische Glukokortikosteroide'");                                        
     }                                                                                          
     if (this.m_nSonstMedikation == 0) {                                                        
        this.m_MeldungPool.addMeldung("DMP-002",                                                
              "'Sonstige asthmaspezifische Medikation'");                                   
     }                                                                                          
     // Answer 1 may not be combined with any other answer: bit 1 set and more than one answer
     // according to countBits adds DMP-019.
     if (testBit(this.m_nSonstMedikation, 1) &&                                          
           countBits(this.m_nSonstMedikation) > 1) {                                          
        m_MeldungPool.addMeldung("DMP-019",                                                     
              "'Sonstige asthmaspezifische Medikation'");                                   
     }                                                                                          
     if (this.m_nTechnikUeberprueft == 0) {                                                     
        this.m_MeldungPool.addMeldung("DMP-002",                                                
              "'Inhalationstechnik überprüft'");                                               
     }                                                                                          
     // This runs independently of the check above it, so an empty answer adds only DMP-002,
     // because countBits of 0 is not above 1.
     if (countBits(this.m_nTechnikUeberprueft) > 1) {                                         
        this.m_MeldungPool.addMeldung("DMP-013",                                                
              "'Inhalationstechnik überprüft'");                                               
     }                                                                                          
                                                                                                
      // Flushes the medication group before the training group opens.
      m_MeldungPool.reportMeldungen();                                                           
                                                                                                
     FehlerListe.newGroup(cSCHULUNGEN);                                                         
                                                                                                
     // Whether training was recommended is checked for every documentation type.
     if (this.m_nSchulungEmpfohlen == 0) {                                                      
        this.m_MeldungPool.addMeldung("DMP-002",                                                
              "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");                 
     }                                                                                          
     if (countBits(this.m_nSchulungEmpfohlen) > 1) {                                          
        this.m_MeldungPool.addMeldung("DMP-012",                                                
              "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");                 
     }                                                                                          
     // Whether recommended training was attended is required for follow-up documentation; a first
     // documentation must leave the value at 0, otherwise DMP-074 is added.
     if (this.m_bFolgeDoku) {                                                                   
        if (this.m_nSchulungWahrgenommen == 0) {                                                
           this.m_MeldungPool.addMeldung("DMP-002",                                             
                 "'Empfohlene Schulung wahrgenommen'");                                          
        }                                                                                       
        if (countBits(this.m_nSchulungWahrgenommen) > 1) {                                      
           this.m_MeldungPool.addMeldung("DMP-012",                                             
                 "'Empfohlene Schulung wahrgenommen'");                                          
        }                                                                                       
     } else {                                                                                   
        if (this.m_nSchulungWahrgenommen != 0) {                                                
           this.m_MeldungPool.addMeldung("DMP-074");                                     
        }                                                                                       
     }                                                                                          
                                                                                                
     // Flushes the training group before the treatment planning group opens.
     m_MeldungPool.reportMeldungen();                                                           
                                                                                                
     FehlerListe.newGroup(cBEHANDLUNGSPLAN);                                                    
                                                                                                
     if (this.m_nSelbstmanagement == 0) {                                                       
        this.m_MeldungPool.addMeldung("DMP-002",                                                
              "'Schriftlicher Selbstmanagementplan'");                                      
     }                                                                                          
     // Same exclusive-answer rule as for other asthma-specific medication, but reported as AB-005.
     if (testBit(this.m_nSelbstmanagement, 1) &&                                         
           countBits(this.m_nSelbstmanagement) > 1) {                                         
        this.m_MeldungPool.addMeldung("AB-005");                                                
     }                                                                                          
                                                                                                
     if (this.m_nIntervall == 0) {                                                              
        this.m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'" );                 
     }                                                                                          
     if (countBits(this.m_nIntervall) > 1) {                                                  
        this.m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");                  
     }                                                                                          
     if (this.m_nWeisungVeranlasst == 0) {                                                      
        this.m_MeldungPool.addMeldung("DMP-002",                                                
              "'Asthmabezogene Über- bzw. Einweisung veranlasst'");                         
     }                                                                                          
     if (countBits(this.m_nWeisungVeranlasst) > 1) {                                          
        this.m_MeldungPool.addMeldung("DMP-012",                                                
              "'Asthmabezogene Über- bzw. Einweisung veranlasst'");                          
     }                                                                                          
     // The argument order matters: the planned date is passed first and m_sServiceTmr second, and
     // a true result adds DMP-051.
     if (datumBevor(m_sDokuGeplant, this.m_sServiceTmr)) {                                  
       this.m_MeldungPool.addMeldung ("DMP-051");
      }
                                                                                                
      // Last flush of pruefeDokumentation; it runs only when none of the checks before it threw.
      m_MeldungPool.reportMeldungen();                                                          
                                                                                           
}catch (Exception e) {                                                                            
    // The class and step labels tell the error handling where the exception came from.
    this.catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
  }                                                                                             
}   



 /**
  * Aktionen werden ausgeführt, wenn die Daten bearbeitet werden
  * @throws XPMException
  */
 public void elementStart() throws XPMException
  {init();
  }

 /**
  * Aktionen werden ausgeführt, nachdem alle XML-Daten bearbeitet wurden
  * @throws XPMException
  */
 public void elementEnde() throws XPMException
  {
   try{
             // Line numbers are hidden for the header, file and content checks and shown again at
             // the end of the try block; after an exception that step does not run.
             this.m_MeldungPool.hideLineNumber();

             // The package version and the BSNR, which may be null, are attached as report
             // parameters before the first group opens.
             FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
             FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

             FehlerListe.newGroup("Header");

        // At least one provider or hospital identifier must be present, otherwise DMP-061 is
        // added.
        if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null) {
               this.m_MeldungPool.addMeldung("DMP-061");
              }

        // LANR and BSNR must come together: exactly one of the two present adds DMP-060, while
        // both absent is left to DMP-061 above.
        if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null)
              || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
               this.m_MeldungPool.addMeldung("DMP-060");
             }

             // The doctor number parameter is only added when a LANR was read.
             if (m_sProviderIdLANR != null) {
         FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
             }

             // Each missing mandatory header identifier adds DMP-002 with its element path.
             if (m_sPatientId == null) {
                 this.m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
           }

             if (m_sId     == null) {this.m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");}
             if (m_sSetId  == null) {this.m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");}

     	     // The cross-check needs both IDs. Different values add DMP-004 with both values;
     	     // equal values must also match the BSNR or the hospital IK, otherwise DMP-068 is
     	     // added.
     	     if (m_sPatientId != null && m_sId != null) {

       	      if (!m_sPatientId.equals(m_sId)) {
                 this.m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
               } else {                                               // Test auf BSNR/Kh-IK
                     boolean identisch = false;                              // durchgeführt wenn Person-ID und Header-ID identisch

       	      	 if (m_sProviderIdBSNR != null) {              // Test für vertragsärztliche Doku
       	      	 	if (m_sId.equals(m_sProviderIdBSNR)) {identisch = true;}
       	     	 }

       	      if (m_sKrankenhausIK != null) {               // Test für Krankenhaus-Doku
       	         		if (m_sId.equals(m_sKrankenhausIK)) {identisch = true;}
       	      	      }

       	      // Reached only when the person ID and the header ID are equal but match neither of
       	      // the two present identifiers, or when neither identifier is present.
       	      if (identisch == false) {
       	 	    this.m_MeldungPool.addMeldung("DMP-068");
       	      	      }
       	         }
           }

           // Only the length is checked, at exactly 9 characters: an 8-character LANR adds DMP-006
           // with "LANR", and the same rule applies to the IK and the BSNR.
           if (m_sProviderIdLANR != null && (m_sProviderIdLANR.length() != 9)) {
           this.m_MeldungPool.addMeldung ("DMP-006", "LANR");
           }
           if (m_sKrankenhausIK != null && (m_sKrankenhausIK.length() != 9)) {
           this.m_MeldungPool.addMeldung ("DMP-006", "Krankenhaus-IK");
           }
           if (m_sProviderIdBSNR != null && (m_sProviderIdBSNR.length() != 9)) {
           this.m_MeldungPool.addMeldung ("DMP-006", "BSNR");
           }

           // Flushes the header group before the schema name check gets its own group.
           m_MeldungPool.reportMeldungen();

           FehlerListe.newGroup("XML-Schemaname");

         // Messages from the inherited schema name check land in the "XML-Schemaname" group.
         pruefeXMLSchemaname();

           m_MeldungPool.reportMeldungen();

         FehlerListe.newGroup("Dateiname");

           // 1 marks that the expected name starts with the hospital IK, which switches the
           // comparison below from the tail of the actual name to the whole name.
           int obKrankenhausIK = 0;

           // Bereite Dateinamen vor

           if (this.m_sKrankenhausIK != null) {
            // The IK becomes the file name prefix when neither LANR nor BSNR is given or when it equals the
            // patient ID. obKrankenhausIK = 1 then makes the whole actual name subject to
            // comparison.
            if ((this.m_sProviderIdLANR == null && this.m_sProviderIdBSNR == null) || this.m_sKrankenhausIK.equals(this.m_sPatientId)) {
                    this.m_sFileName.append(this.m_sKrankenhausIK);
                    this.m_sFileName.append("_");
                    obKrankenhausIK = 1;
          }
           }

           // Expected name: optional "IK_", then the external patient ID, "_", the date without
           // dashes and a suffix. Follow-up documentation ends in EVAB and first documentation in
           // EEAB, with "_a" before the extension when m_bASatz is set, e.g. a first documentation
           // without the flag ends in ".EEAB".
           this.m_sFileName.append(this.m_sPatientIdEX);
           this.m_sFileName.append("_");
           this.m_sFileName.append(this.m_sDokdatum.replaceAll("-",""));
           if (this.m_bFolgeDoku) {
           if (this.m_bASatz) {
             this.m_sFileName.append("_a.EVAB");}
          else {
             this.m_sFileName.append(".EVAB");}
           } else {
            if (this.m_bASatz) {
             this.m_sFileName.append("_a.EEAB");}
          else {
             this.m_sFileName.append(".EEAB");}
           }

           // The actual file name from the data pool; m_sValue is reused below for the container
           // entries.
           this.m_sValue = this.m_DatenPool.getString  ("XPM_FILE");

           String sDateiname = this.m_sFileName.toString();

           String sMuster = null;

           // The pattern text is only shown in messages to describe the expected form; it is not
           // used for matching.
           if (this.m_bFolgeDoku) {
            if (this.m_bASatz) {
             sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVAB";
          }
          else {
             sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVAB";
          }

           } else {
            if (this.m_bASatz) {
             sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEAB";
          }
          else {
             sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEAB";

          }
           }

           // Die ersten 10 Zeichen des Dateinamens: 9-stellige Kennung gefolgt von '_'
           String sKopf = (this.m_sValue != null && this.m_sValue.length() >= 10) ? this.m_sValue.substring(0, 10) : null;
           // A name shorter than 10 characters gives a null head and fails this test, which adds
           // DMP-059 and skips the name comparison.
           boolean isOkay = false;

           if (sKopf != null && sKopf.length() >= 10 && sKopf.indexOf('_') == 9) {
          isOkay = true;
           }

           if (isOkay) {
              // With the IK prefix the whole actual name is compared, ignoring case; otherwise the
              // first 10 characters are cut off and only the rest is compared, and DMP-065 shows
              // the expected name as those 10 characters followed by the built name.
              if (obKrankenhausIK == 1) {
                    if (this.m_sValue.compareToIgnoreCase(sDateiname) != 0) {
                     this.m_MeldungPool.addMeldung ("DMP-005", this.m_sValue, sMuster, sDateiname);}
              } else {
                    String sNewFile = this.m_sValue.substring(10);
                    if (sNewFile.compareToIgnoreCase(sDateiname) != 0) {
                        this.m_MeldungPool.addMeldung ("DMP-065", this.m_sValue, sMuster, this.m_sValue.substring(0, 10) + sDateiname);}
              }
           } else {
              this.m_MeldungPool.addMeldung ("DMP-059");
           }

           // Zusatzprüfungen XPMContainer

           this.m_sValue = this.m_DatenPool.getString  ("XPM_ZIP_DIR");
           // A missing directory entry is not reported; only a different non-null directory is.
           if (this.m_sValue != null && !this.m_sValue.equals(cZIP_DIR)) {
           this.m_MeldungPool.addMeldung ("DMP-025", cZIP_DIR);}

           this.m_sValue = this.m_DatenPool.getString  ("XPM_ZIP_FILE");
           // The (?i:...) groups make matching case-insensitive, and .+ needs at least one
           // character before "AB". A name ending in AB_443.zip passes, one ending in AB_442.zip
           // or AB.zip adds the warning DMP-080W, and any other name adds DMP-080F, each naming
           // AB_443.zip.
           if (this.m_sValue != null && !this.m_sValue.matches("(?i:.+AB_443\\.zip)")) {
                if (this.m_sValue.matches("(?i:.+AB_442\\.zip)")) {
                 this.m_MeldungPool.addMeldung ("DMP-080W", "AB_443.zip");
               } else {
                 if (this.m_sValue.matches("(?i:.+AB\\.zip)")) {
                  this.m_MeldungPool.addMeldung ("DMP-080W", "AB_443.zip");
                } else {
                  this.m_MeldungPool.addMeldung ("DMP-080F", "AB_443.zip");
               }
           }
           }
                                          
           // Flushes the file name and container messages, which all belong to the "Dateiname"
           // group, before the content checks open their own groups.
           this.m_MeldungPool.reportMeldungen();
                                         
           // Nun starte eigentliche Inhaltsprüfung

           this.pruefeDokumentation();
                                                 
           // Runs only when pruefeDokumentation returned, since that method catches its own
           // exceptions.
           this.m_MeldungPool.showLineNumber();

                                                 
         }catch (Exception e) {                                                                            
             // Catches failures from the header, file and container checks; the remaining steps of
             // the try block, including the content checks, are then skipped.
             this.catchException(e, "LeveloneHandler", "Prüfung");                                              
         }                                                                                             
   }

 /**
  * Internal initialisation of Paketparameters
  * @throws XPMException
  */
 public void init() throws XPMException{

  // Resets the shared static record state to its starting values so nothing from a previous record
  // carries over; it must run before the handlers of the next record fill in their values.
  m_nArztNr          = -1;
  m_sServiceTmr      = "";
  m_dateUnterschrift = null;
  m_dateKopf         = null;
  m_nPatientenAlter  = -1;

  // A new formatter instead of the old one, so the leniency the date handler toggles starts from
  // the DateFormat default again.
  m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  // A new empty buffer, since elementEnde only appends and never clears it.
  m_sFileName     = new StringBuffer  ();
  m_sDokdatum     = new String  ();
  m_sParameter     = "";
  m_bErgebnis      = false;

  m_nAbschnitt     = 0;
  m_sAbschnitt     = new String  ();

                          // für neue Doku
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
  m_nRaucher = 0;
  m_nModulTeilnahme = 0;
  m_nEinschreibungWegen = 0;
  m_nHaeufigkeitSymptome = 0;
  // Peak flow goes back to -1 rather than 0, because -1 is the value the "not performed" check
  // accepts.
  m_nPeakflow = -1;
  m_bPeakflowNichtDurchgefuehrt = false;
  m_nStationaereBehandlungen = 0;
  m_sStationaereBehandlungen = null;
  m_bStationaereBehandlungen = false;
  m_nInhalGluko = 0;
  m_nInhalLang = 0;
  m_nBeta2 = 0;
  m_nSysGluko = 0;
  m_nSonstMedikation = 0;
  m_nTechnikUeberprueft = 0;
  m_nSchulungWahrgenommen = 0;
  m_nSchulungEmpfohlen = 0;
  m_nBegleiterkrankungen = 0;
  m_nInformationsangebote = 0;
  m_nSelbstmanagement = 0;
  m_nWeisungVeranlasst = 0;
  m_nIntervall = 0;
  m_sDokuGeplant = null;

  m_sId             = null;
  m_sSetId          = null;
  m_sKrankenhausIK     = null;
  m_sProviderIdLANR     = null;
  m_sProviderIdBSNR     = null;
  m_sPatientId      = null;
  m_sPatientIdEX    = null;
  m_sDokumentTyp    = null;

  // The last XPath and parameter are cleared with the other record state.
  this.m_sLastXPath   = "";
  this.m_sLastParameter = "";
 }
}
