/*
 * Validates one coronary heart disease documentation whose values sit in static fields, and
 * reports coded findings through m_MeldungPool, grouped by section. elementStart clears every
 * field through init, so values from one document do not carry into the next. elementEnde then
 * checks whatever the fields hold at that point: header identifiers, the XML schema name, the
 * expected file name, the archive directory and the signature date, and finally runs
 * pruefeDokumentation for the clinical sections. Most clinical fields are bit sets, where 0 means
 * nothing was chosen and more than one set bit means several options were marked. Because all
 * state is static, every instance and subclass shares one set of values.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handler zur Prüfung der Levelone-Dokumentation.
 */
public class LeveloneHandler extends XPMEventHandler {

    // ***************************************************
    //  KONSTANTEN und VARIABLEN
    // ***************************************************   
    protected static final String cZIP_DIR = "Koronare_Herzkrankheit/Dokumentation/";
    protected static int m_nArztNr = -1;
    protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
    
    /**
     * Compared with m_sDokuGeplant by datumBevor at the end of the treatment-plan checks; init
     * sets it back to an empty string.
     */
    protected static String m_sServiceTmr = "";
    /**
     * Used with m_dateKopf in the signature check of elementEnde: DMP-037 is raised only when both
     * dates are set and the header date lies after this one.
     */
    protected static Date m_dateUnterschrift = null;
    protected static Date m_dateKopf = null;
    /**
     * -1 marks an unknown age. The age rules in pruefeDokumentation test for values below 5 and
     * below 18, so an age still at -1 satisfies both comparisons.
     */
    protected static int m_nPatientenAlter = -1;
    
    /**
     * The pattern is yyyy-MM-dd with German locale. Being static, one formatter is shared by all
     * instances, and init replaces it with a fresh one for each document.
     */
    protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);          
    protected static final String cV = "V";
    /**
     * elementEnde builds the expected file name here only by appending. init must replace the
     * buffer before each document, otherwise the previous document's name would remain in front of
     * the new one.
     */
    protected static StringBuffer m_sFileName = new StringBuffer();
    /**
     * Documentation date as text. elementEnde removes every '-' from it, so a value in yyyy-MM-dd
     * form becomes yyyyMMdd inside the expected file name.
     */
    protected static String m_sDokdatum = new String(); // Doku-Datum
    protected static String m_sParameter = "";
    protected static boolean m_bErgebnis = false;
    
    protected static int m_nAbschnitt = 0;
    protected static String m_sAbschnitt = new String();
    
    protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
    protected static final int cABSCHNITT_ANAMNESE = 2;
    protected static final int cABSCHNITT_EREIGNISSE = 4;
    protected static final int cABSCHNITT_MEDIKATION = 5;
    protected static final int cABSCHNITT_SCHULUNGEN = 6;
    protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;
    
    /**
     * Group titles passed to FehlerListe.newGroup, so each block of checks in pruefeDokumentation
     * reports under its own heading.
     */
    protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
    protected static final String cANAMNESE = "Anamnese- und Befunddaten";
    protected static final String cEREIGNISSE = "Relevante Ereignisse";
    protected static final String cMEDIKATION = "Medikamente";
    protected static final String cSCHULUNGEN = "Schulung";
    protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
            
    protected static boolean m_bDiagnoseBekanntSeit = false;
    protected static int m_nDiagnoseBekanntSeit = 0;
    
    /**
     * Height is kept as a number, as raw text and as a presence flag; all three are forwarded
     * unchanged to allgemeineAnamnese.
     */
    protected static double m_dKoerpergroesse = 0;
    protected static String m_sKoerpergroesse = new String();
    protected static boolean m_bKoerpergroesse = false;
    
    protected static int m_nKoerpergewicht = 0;
    protected static boolean m_bKoerpergewicht = false;
        
    /**
     * Each blood pressure value is kept as a number, a presence flag and raw text, and all of them
     * go to allgemeineAnamnese.
     */
    protected static int m_nBlutdruckSystolisch = 0;
    protected static boolean m_bBlutdruckSystolisch = false;
    protected static String m_sBlutdruckSystolisch = new String();
    protected static int m_nBlutdruckDiastolisch = 0;
    protected static boolean m_bBlutdruckDiastolisch = false;
    protected static String m_sBlutdruckDiastolisch = new String();
    
    /**
     * Creatinine text plus flags for the two unit forms and for 'not determined'. If none of the
     * three flags is set while enrolment bit 2 or 4 is present, pruefeDokumentation raises
     * DMP-069.
     */
    protected static String m_sSerumKreatinin = new String();
    protected static boolean m_bSerumKreatininMol = false;
    protected static boolean m_bSerumKreatininMg = false;
    
    protected static boolean m_bSerumKreatininNichtBestimmt = false;
    
    /**
     * The int fields from here on are bit sets. A value of 0 means no option was recorded, which
     * usually gives DMP-002, and countBits shows whether several options were marked.
     */
    protected static int m_nRaucher = 0;
    
    /**
     * Several checks test for the exact value 1 rather than for bit 1. A combined value such as 3
     * therefore does not make serum electrolytes or weight control mandatory.
     */
    protected static int m_nModulTeilnahme = 0;
    /**
     * Holds the enrolment reasons as bits. Bits 2 and 4 together, or bits 8 and 16 together, give
     * DMP-063, and bit 1 makes m_nModulTeilnahme mandatory.
     */
    protected static int m_nEinschreibungWegen = 0;
    protected static int m_nAnginaPectoris = 0;
    protected static int m_nSerumElektrolyte = 0;
    
    protected static int m_nAkutesKoronarsyndrom = 0;
    
    protected static int m_nIntervention = 0;
    
    /**
     * The flag records whether a count was given at all. In a follow-up documentation the count
     * must then lie between 0 and 99.
     */
    protected static boolean m_bStationaereBehandlungen = false;
    protected static int m_nStationaereBehandlungen = 0;
    
    // Medikation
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
     * Planned next documentation date as text. It is null after init and is compared with
     * m_sServiceTmr by datumBevor.
     */
    protected static String m_sDokuGeplant = null;
    
    /**
     * Header identifiers, where null means no value was recorded; elementEnde turns missing values
     * into DMP-002, DMP-060 or DMP-061. m_sPatientIdEX and m_sKrankenhausIK also feed the expected
     * file name.
     */
    protected static String m_sId = null;
    protected static String m_sSetId = null;
    protected static String m_sKrankenhausIK = null;
    protected static String m_sProviderIdLANR = null;
    protected static String m_sProviderIdBSNR = null;
    protected static String m_sPatientId = null;
    protected static String m_sPatientIdEX = null;
    protected static String m_sDokumentTyp = null;
    
    protected static String m_sLastXPath = "";
    protected static String m_sLastParameter = "";
    
    // ***************************************************
    //  METHODEN
    // ***************************************************
    protected LeveloneHandler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }  
    
    // Allgemein
    public void pruefeDokumentation() throws Exception {
        // Runs the clinical checks one section at a time. Each section opens a group with
        // FehlerListe.newGroup, adds codes to m_MeldungPool and ends with reportMeldungen, so its
        // codes are reported under its own heading before the next group starts. An exception goes
        // to catchException instead of propagating, and the remaining sections are then skipped.
        try {
            // Administrative Daten
            FehlerListe.newGroup(cADMINISTRATIVEDATEN);
            // The document type is checked only when one was recorded. pruefeDokumentTyp also
            // receives the enrolment bits, and a false result gives DMP-067.
            if (m_sDokumentTyp != null) {                  
                if (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
                    m_MeldungPool.addMeldung("DMP-067");
                }                    
            }   
            
            // Einschreibung wegen
            if (m_nEinschreibungWegen == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
            }
            // Two pairs of enrolment reasons are mutually exclusive, bits 2 and 4 and bits 8 and
            // 16; each pair names both options in DMP-063.
            if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4)) {
                m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
            }       
            if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16)) {
                m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
            }       
            // Bit 8 without bit 16, together with an age below 5, gives DMP-071. For example,
            // enrolment 8 at age 4 fires, while enrolment 24 (bits 8 and 16) never fires, whatever
            // the age.
            if ((!testBit(m_nEinschreibungWegen, 16)) && testBit(m_nEinschreibungWegen, 8) & (m_nPatientenAlter < 5)) {
                m_MeldungPool.addMeldung("DMP-071");
            }               
            // With enrolment bit 1, module participation is required and must be a single choice:
            // 0 gives DMP-066, and a value such as 3 (two bits) gives DMP-013. Without bit 1, any
            // participation value gives DMP-064.
            if (testBit(m_nEinschreibungWegen, 1)) {
                if (m_nModulTeilnahme == 0) {
                    m_MeldungPool.addMeldung("DMP-066");
                }          
                else if (countBits(m_nModulTeilnahme) > 1) {
                    m_MeldungPool.addMeldung("DMP-013", "'Modul-Teilnahme Chronische Herzinsuffizienz'");
                }
            }
            else {
                if (m_nModulTeilnahme != 0) {
                    m_MeldungPool.addMeldung("DMP-064");
                }          
            }                        
            m_MeldungPool.reportMeldungen();
                        
            // Allgemeine Anamnese
            FehlerListe.newGroup(cANAMNESE);
            // The shared anamnesis rules receive the disease label together with the raw and the
            // parsed body values; the KHK-specific checks follow after them.
            allgemeineAnamnese(
                "KHK",
                m_nPatientenAlter, 
                m_bKoerpergroesse,
                m_bKoerpergewicht,
                m_dKoerpergroesse,
                m_nKoerpergewicht,
                m_sKoerpergroesse,
                m_bBlutdruckSystolisch,
                m_bBlutdruckDiastolisch,
                m_nBlutdruckSystolisch,
                m_nBlutdruckDiastolisch, 
                m_sBlutdruckSystolisch,
                m_sBlutdruckDiastolisch,
                m_nRaucher,
                m_nBegleiterkrankungen,
                m_bSerumKreatininMol,
                m_bSerumKreatininMg,
                m_sSerumKreatinin,
                m_bSerumKreatininNichtBestimmt
                );
        
            // Enrolment bit 2 or 4 requires some creatinine entry: one of the unit flags or the
            // 'not determined' flag must be set, otherwise DMP-069 is raised.
            if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4)) 
                    && (!m_bSerumKreatininMol) && (!m_bSerumKreatininMg) && (!m_bSerumKreatininNichtBestimmt)) {
                m_MeldungPool.addMeldung("DMP-069");
            }                
            
            // Enrolment bit 16 together with an age under 18 gives DMP-073.
            if (testBit(m_nEinschreibungWegen, 16) && m_nPatientenAlter < 18) {
                m_MeldungPool.addMeldung("DMP-073");    
            }   
           
            // Angina pectoris
            if (m_nAnginaPectoris == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");
            }                       
            // Angina pectoris allows a single choice only; two or more set bits give DMP-012.
            if (countBits(m_nAnginaPectoris) > 1) {
                m_MeldungPool.addMeldung("DMP-012", "'Angina pectoris'");
            }              
            
            // Serum-Elektrolyte
            if (m_nModulTeilnahme == 1 && m_nSerumElektrolyte == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Serum-Elektrolyte'");
            }                       
            if (countBits(m_nSerumElektrolyte) > 1) {
                m_MeldungPool.addMeldung("DMP-012", "'Serum-Elektrolyte'");
            }                        
            m_MeldungPool.reportMeldungen();

            // Relevante Ereignisse
            FehlerListe.newGroup(cEREIGNISSE);
            if (m_nAkutesKoronarsyndrom == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Akutes Koronarsyndrom'");
            }                       
            if (countBits(m_nAkutesKoronarsyndrom) > 1) {
                m_MeldungPool.addMeldung("DMP-012", "'Akutes Koronarsyndrom'");
            }
            if (m_nIntervention == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Diagnostische und/oder koronartherapeutische Intervention'");
            }               
            // Option 4 may not be combined with any other option. The value 4 passes, while the
            // value 5 (bits 1 and 4) gives DMP-042.
            if (testBit(m_nIntervention, 4) && countBits(m_nIntervention) > 1) {
                m_MeldungPool.addMeldung("DMP-042", "'Diagnostische und/oder koronartherapeutische Intervention'");
            }                      
            // The inpatient question applies only to follow-up documentation. In a first
            // documentation neither the flag nor the count is checked.
            if (m_bFolgeDoku) {
                if (!m_bStationaereBehandlungen) {
                    m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'");
                }                               
                // The range check runs only when a count exists, so a missing count yields DMP-002
                // alone and not both codes.
                if (m_bStationaereBehandlungen && (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99)) {
                    m_MeldungPool.addMeldung("DMP-055", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'", "0", "99");
                }                        
            }            
            m_MeldungPool.reportMeldungen();
            // Medikation
            FehlerListe.newGroup(cMEDIKATION);
                        
            // Each of the four drug fields follows the same rule: 0 gives DMP-002, and option 1
            // combined with any other bit gives DMP-041. For example, 3 fails, while 2 or 6 pass.
            if (m_nThromboHemmer == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Thrombozytenaggregationshemmer'");
            }                       
            if (testBit(m_nThromboHemmer, 1) && countBits(m_nThromboHemmer) > 1) {
                m_MeldungPool.addMeldung("DMP-041", "'Thrombozytenaggregationshemmer'");
            }
            if (m_nBetablocker == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");
            }                       
            if (testBit(m_nBetablocker, 1) && countBits(m_nBetablocker) > 1) {
                m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");
            }                       
            if (m_nACEHemmer == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");
            }                       
            if (testBit(m_nACEHemmer, 1) && countBits(m_nACEHemmer) > 1) {
                m_MeldungPool.addMeldung("DMP-041", "'ACE-Hemmer'");
            }                       
            if (m_nReduktaseHemmer == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'HMG-CoA-Reduktase-Hemmer'");
            }                       
            if (testBit(m_nReduktaseHemmer, 1) && countBits(m_nReduktaseHemmer) > 1) {
                m_MeldungPool.addMeldung("DMP-041", "'HMG-CoA-Reduktase-Hemmer'");
            }                       
            // Other medication uses a plain multiple-choice rule with no exclusive option: any two
            // bits give DMP-013.
            if (m_nSonstMedikation == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Sonstige Medikation'");
            }                                           
            if (countBits(m_nSonstMedikation) > 1) {
                m_MeldungPool.addMeldung("DMP-013", "'Sonstige Medikation'");
            }                     
            m_MeldungPool.reportMeldungen();
            
            // Schulungen
            FehlerListe.newGroup(cSCHULUNGEN);
            if (m_nSchulungEmpfohlen == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Schulung empfohlen (bei aktueller Dokumentation)'");
            }
            // Option 4 of the training recommendation is exclusive, in the same way as in the
            // intervention field.
            if (testBit(m_nSchulungEmpfohlen, 4) && countBits(m_nSchulungEmpfohlen) > 1) {
                m_MeldungPool.addMeldung("DMP-042", "'Schulung empfohlen (bei aktueller Dokumentation)'");
            }
            // In follow-up documentation, both attended-training answers are required and must be
            // single choices. In a first documentation, each of the two fields that holds any
            // value adds its own DMP-074, so two filled fields report the code twice.
            if (m_bFolgeDoku) {
                if (m_nDiabetesSchulungWahrgenommen == 0) {
                    m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");
                }
                if (countBits(m_nDiabetesSchulungWahrgenommen) > 1) {
                    m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");
                }
                if (m_nHypertonieSchulungWahrgenommen == 0) {
                    m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
                }
                if (countBits(m_nHypertonieSchulungWahrgenommen) > 1) {
                    m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
                }
            }  
            else {
                if (m_nDiabetesSchulungWahrgenommen != 0) {
                    m_MeldungPool.addMeldung("DMP-074");
                }
                if (m_nHypertonieSchulungWahrgenommen != 0) {
                    m_MeldungPool.addMeldung("DMP-074");
                }
            }
            m_MeldungPool.reportMeldungen();
            
            // Behandlungsplanung
            FehlerListe.newGroup(cBEHANDLUNGSPLAN);                                  
            // Weight control is required only when participation equals exactly 1; option 1 stays
            // exclusive in every case.
            if (m_nGewichtskontrolle == 0 && m_nModulTeilnahme == 1) {
                m_MeldungPool.addMeldung("DMP-002", "'Regelmäßige Gewichtskontrolle empfohlen?'");
            }               
            if (testBit(m_nGewichtskontrolle, 1) && countBits(m_nGewichtskontrolle) > 1) {
                m_MeldungPool.addMeldung("DMP-041", "'Regelmäßige Gewichtskontrolle empfohlen?'");
            }
            if (m_nIntervall == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
            }               
            if (countBits(m_nIntervall) > 1) {
                m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
            }               
            if (m_nWeisungVeranlasst == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Über- bzw. Einweisung veranlasst'");
            }               
            if (countBits(m_nWeisungVeranlasst) > 1) {
                m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Über- bzw. Einweisung veranlasst'");
            }               
            // DMP-051 depends on datumBevor comparing the planned date with m_sServiceTmr. Both
            // are passed as text, and m_sDokuGeplant may still be null here.
            if (datumBevor(m_sDokuGeplant, m_sServiceTmr)) {
                m_MeldungPool.addMeldung("DMP-051");
            }                     
            m_MeldungPool.reportMeldungen();
        }
        catch (Exception e) {
            // Any failure is handed to catchException with the class and step name instead of
            // being rethrown.
            catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
        }
    }
   
    
    // Elementenstart
    @Override
    public void elementStart() throws XPMException {
        // Every static field is reset here, before any value of the new document is recorded.
        init();
    }
    
    // Elementende
    @Override
    public void elementEnde() throws XPMException {
        // Header and file-name checks run first, then pruefeDokumentation. Line numbers are hidden
        // for all these messages and shown again only after the last step completes; an exception
        // goes to catchException and skips that final step.
        try {            
            // -------------------------------------- Header --------------------------------------
            m_MeldungPool.hideLineNumber();
            // Package version and BSNR become report parameters before any group is opened;
            // ARZT_NR is added further down, and only when a LANR exists.
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());           
            FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
            
            FehlerListe.newGroup("Header");                          

            // ID            
            if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null) {
                m_MeldungPool.addMeldung("DMP-061");        
            }                       
            if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || 
                (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
                m_MeldungPool.addMeldung("DMP-060");        
            }             
            if (m_sProviderIdLANR != null) {
                FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
            }                    
            
            if (m_sPatientId == null) {
                m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");    
            }                        
            if (m_sId == null) {
                m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");    
            }                        
            if (m_sSetId == null) {
                m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");    
            }                        
                                  
            // When both the patient id and the document id exist, they must be equal, otherwise
            // DMP-004. If they are equal, the shared id must also match the BSNR or the hospital
            // IK, otherwise DMP-068. A missing id skips both checks, since DMP-002 was already
            // raised for it.
            if (m_sPatientId != null && m_sId != null) {
                if (!m_sPatientId.equals(m_sId)) {
                    m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
                }            
                else {
                    // Records whether the shared id matched one of the provider numbers; it stays
                    // 0 when neither matches.
                    int nTemp = 0;
                    if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR)) {
                        nTemp = 1;
                    }
                    if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK)) {
                        nTemp = 1;
                    }
                    if (nTemp == 0) {                        
                        m_MeldungPool.addMeldung("DMP-068");
                    }
                }
            }
                 
            // Each provider number that is present must be exactly 9 characters long; otherwise
            // DMP-006 names the field.
            if (m_sProviderIdLANR != null) {
                if (m_sProviderIdLANR.length() != 9) {        
                    m_MeldungPool.addMeldung("DMP-006", "LANR");
                }
            }        
            if (m_sKrankenhausIK != null) {
                if (m_sKrankenhausIK.length() != 9) {        
                    m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
                }
            }        
            if (m_sProviderIdBSNR != null) {
                if (m_sProviderIdBSNR.length() != 9) {        
                    m_MeldungPool.addMeldung("DMP-006", "BSNR");
                }
            }
            
            m_MeldungPool.reportMeldungen();
            
            FehlerListe.newGroup("XML-Schemaname");
            // Schema name checks run in their own group and are reported immediately.
            pruefeXMLSchemaname();
            m_MeldungPool.reportMeldungen();
            
            FehlerListe.newGroup("Dateiname");
            // nTemp becomes 1 when the expected name starts with the hospital IK. That requires an
            // IK and either no LANR and no BSNR, or an IK equal to the patient id.
            int nTemp = 0;
            if (m_sKrankenhausIK != null && ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId))) {
                nTemp = 1;
                m_sFileName.append(m_sKrankenhausIK);
                m_sFileName.append("_");                
            }
            // The rest of the expected name is the external patient id, '_', the date without
            // dashes and the type suffix. For example, IK 123456789 with patient id P1 in a
            // follow-up without the A flag gives 123456789_P1_yyyyMMdd.EVKHK; a first
            // documentation ends in .EEKHK, and the A flag inserts _a before the dot.
            m_sFileName.append(m_sPatientIdEX);
            m_sFileName.append("_"); 
            m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
            if (m_bFolgeDoku) {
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
            // Actual file name as supplied by the data pool.
            m_sValue = m_DatenPool.getString("XPM_FILE");
            String sSollString = m_sFileName.toString();
            // sVGL is only a layout pattern shown in the message text; it follows the same four
            // suffix variants chosen above.
            String sVGL;
            if (m_bFolgeDoku) {
                if (m_bASatz) {
                    sVGL = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
                }
                else {                
                    sVGL = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";
                }
            } 
            else {            
                if (m_bASatz) {
                    sVGL = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";
                }
                else {                
                    sVGL = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
                }
            }
            // Dateinamen mit weniger als 10 Zeichen werden als ungueltig gemeldet
            String sTemp = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : null;  
            // The actual name must have its first '_' at index 9, meaning a 9-character prefix; a
            // null or shorter name gives DMP-059. With an IK prefix the whole name is compared.
            // Otherwise only the part after the first 10 characters is compared, and the reported
            // expectation is the actual prefix plus the built name. Case is ignored.
            if (sTemp  != null && sTemp .length() >= 10 && sTemp .indexOf('_') == 9) {   
                if (nTemp == 1) {
                    if (m_sValue.compareToIgnoreCase(sSollString) != 0) {
                        m_MeldungPool.addMeldung("DMP-005", m_sValue, sVGL, sSollString);
                    }
                }
                else { 
                    if (m_sValue.substring(10).compareToIgnoreCase(sSollString) != 0) {
                        m_MeldungPool.addMeldung("DMP-065", m_sValue, sVGL, m_sValue.substring(0, 10) + sSollString);
                    }                        
                }
            }
            else {
                m_MeldungPool.addMeldung("DMP-059");
            }
            // The archive directory is checked only when the data pool supplies one; any value
            // other than cZIP_DIR gives DMP-025.
            m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
            if (m_sValue != null) {           
                if (!m_sValue.equals(cZIP_DIR)  ) {
                   m_MeldungPool.addMeldung("DMP-025", cZIP_DIR );  
               }
            }
                
            // Unterschriftsdatum
            if (m_dateUnterschrift != null && m_dateKopf != null && m_dateKopf.after(m_dateUnterschrift)) {
                m_MeldungPool.addMeldung("DMP-037");
            }
            m_MeldungPool.reportMeldungen();          
            // The clinical checks run last, after all header-level messages have been reported.
            pruefeDokumentation();
            m_MeldungPool.showLineNumber();
        }
        catch (Exception ex) {
            catchException(ex, "LeveloneHandler", "Prüfung"); 
        }
    }        
    
    // Initialisierung
    @Override
    public void init() throws XPMException {
        // Restores every per-document field to its starting value, including a fresh date
        // formatter and a new file-name buffer; the final constants are left untouched. Since
        // these fields are static and shared, skipping this step would let the previous document's
        // values leak into the next checks.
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

        // Medikation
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
        // The planned date and the header ids are reset to null rather than empty, because the
        // checks use null to mean 'not recorded'.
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
