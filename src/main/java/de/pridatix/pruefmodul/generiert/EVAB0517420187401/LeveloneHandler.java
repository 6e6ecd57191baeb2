/*
 * Checks one asthma-related DMP documentation when its top-level element ends, using values that
 * this element and the handlers for its children collect in the protected static fields declared
 * here. elementStart calls init, which puts every static back to its starting value so nothing
 * from a previous document carries over. The child handlers then fill the fields, and elementEnde
 * runs the header, schema-name, file-name and ZIP checks before calling pruefeDokumentation for
 * the content checks. Each block of checks opens a group in FehlerListe, queues codes in
 * m_MeldungPool and ends with reportMeldungen. Many answers are bit sets: 0 means nothing was
 * ticked, and a countBits result above 1 means several options were ticked.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LeveloneHandler extends XPMEventHandler {


  /**
   * This is the only directory accepted for the XPM_ZIP_DIR value; any other non-null directory
   * gives DMP-025, which names this path.
   */
  protected static final String cZIP_DIR = "Asthma_bronchiale/Dokumentation/";

  protected static int m_nArztNr = -1;

  protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";

  protected static String m_sServiceTmr = "";

  protected static Date m_dateUnterschrift = null;

  protected static Date m_dateKopf = null;

  /**
   * Stays -1 until a handler sets it; pruefeDokumentation compares it with 5 and 18, so it has to
   * be filled before the top-level element ends.
   */
  protected static int m_nPatientenAlter = -1;
  
  

  protected static java.text.SimpleDateFormat m_SciphoxFormat =
      new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.GERMAN);

  protected static final String cV = "V";

  /**
   * The expected file name is built here piece by piece in elementEnde; because it is only ever
   * appended to, init must replace it for each document or names would run together.
   */
  protected static StringBuffer m_sFileName = new StringBuffer();

  /**
   * Document date text in yyyy-MM-dd form; its dashes are removed when it becomes part of the
   * expected file name.
   */
  protected static String m_sDokdatum = new String();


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

  protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
  protected static final String cANAMNESE = "Anamnese- und Befunddaten";
  protected static final String cEREIGNISSE = "Relevante Ereignisse";
  protected static final String cMEDIKATION = "Medikamente";
  protected static final String cSCHULUNGEN = "Schulung";
  protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
  protected static final String cKOERPERGROESSE = "Körpergröße";
  protected static final String cKOERPERGEWICHT = "Körpergewicht";
  protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
  protected static final String cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";
  protected static boolean m_bDiagnoseBekanntSeit = false;
  protected static int m_nDiagnoseBekanntSeit = 0;
  protected static double m_dKoerpergroesse = 0;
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
  protected static int m_nModulTeilnahme = 0;
  protected static int m_nEinschreibungWegen = 0;
  protected static int m_nHaeufigkeitSymptome = 0;
  /**
   * -1 marks that no value was given; it lies below the lower bound of 40, so a missing peak flow
   * fails the range check unless the not-performed flag is set.
   */
  protected static int m_nPeakflow = -1;
  protected static boolean m_bPeakflowNichtDurchgefuehrt = false;
  
  protected static boolean m_bStationaereBehandlungen = false;
  protected static int m_nStationaereBehandlungen = 0;
  /**
   * Raw text of the count, shown in the DMP-055 message when the number is out of range.
   */
  protected static String m_sStationaereBehandlungen = null;
  protected static int m_nInhalGluko = 0;
  protected static int m_nInhalLang = 0;
  protected static int m_nBeta2 = 0;
  protected static int m_nSysGluko = 0;
  protected static int m_nSonstMedikation = 0;
  protected static int m_nTechnikUeberprueft = 0;
  
  
  protected static int m_nSchulungWahrgenommen = 0;
  protected static int m_nSchulungEmpfohlen = 0;
  protected static int m_nBegleiterkrankungen = 0;
  protected static int m_nInformationsangebote = 0;
  
  protected static int m_nSelbstmanagement = 0;
  protected static int m_nWeisungVeranlasst = 0;
  protected static int m_nIntervall = 0;
  protected static String m_sDokuGeplant = null;
  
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
  

  protected LeveloneHandler(String name) throws XPMException {
    super(name);
    m_bStartEvent = true;
  }

  /**
   * Runs the content checks in a fixed section order: administrative data, history and findings,
   * events, medication, training and treatment plan. allgemeineAnamnese receives the collected
   * history values and runs inside the history group, before the asthma-specific history checks.
   */
  public void pruefeDokumentation() throws Exception {
    try {
      FehlerListe.newGroup(cADMINISTRATIVEDATEN);
      // The document type is checked only when one was read; a null type skips this check rather
      // than failing it.
      if ((m_sDokumentTyp != null) && !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
        m_MeldungPool.addMeldung("DMP-067");
      }
      
      if (m_nEinschreibungWegen == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
      } 
      // Each pair of options that must not be chosen together gives DMP-063, with both labels in
      // the message.
      if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4)) {
        m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
      }
      if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16)) {
        m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
      }
      // Fires only when option 8 is set, option 16 is not, and the age is below 5.
      if (!testBit(m_nEinschreibungWegen,16) & testBit(m_nEinschreibungWegen, 8) & (m_nPatientenAlter < 5) ) {
        m_MeldungPool.addMeldung("DMP-071");
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cANAMNESE);
      allgemeineAnamnese("ASTHMA", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse, 
    		  m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch,
    		  m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch, m_nRaucher, 
    		  m_nBegleiterkrankungen);
      // Under age 18 with enrolment option 2 or 4, both blood pressure values must be present, and
      // a missing one gives DMP-070; option 1 gets the same test below under DMP-072.
      if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4))
    		  && m_nPatientenAlter < 18
    		  && (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch)) {
    	  m_MeldungPool.addMeldung("DMP-070");
    	  }
      if (testBit(m_nEinschreibungWegen, 1) && m_nPatientenAlter < 18
    		  && (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch)) {
    	      m_MeldungPool.addMeldung("DMP-072");
    	  }
      
      // A required single-choice answer: 0 gives DMP-002, and more than one ticked flag gives
      // DMP-012. The same pair of checks recurs for several answers further down.
      if (m_nHaeufigkeitSymptome == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Häufigkeit aktuell vorliegende Asthma-Symptome'");
      }
      if(countBits(m_nHaeufigkeitSymptome) > 1){
             m_MeldungPool.addMeldung("DMP-012","'Häufigkeit aktuell vorliegende Asthma-Symptome'");
            }
      // When peak flow was performed, the value must lie in 40..999 inclusive, so 39 or the unset
      // -1 gives AB-001. When it is marked as not performed, any value other than the initial -1
      // contradicts that mark and gives AB-002.
      if (!m_bPeakflowNichtDurchgefuehrt) {
        if ((m_nPeakflow < 40) || (m_nPeakflow > 999)) {
      	  m_MeldungPool.addMeldung("AB-001");
      	} 
      } else {
          if(m_nPeakflow != -1){
             m_MeldungPool.addMeldung("AB-002");
          }
        }
        m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cEREIGNISSE);
      // The inpatient-treatment questions are checked only on follow-up documents, so first
      // documents skip both checks; a count that is given must lie in 0..99.
      if (m_bFolgeDoku){
    	  if (!m_bStationaereBehandlungen) {
    		  m_MeldungPool.addMeldung("DMP-002","'Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation'");
    	  }
    	  if (m_bStationaereBehandlungen
    			  && (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99)) {
    		  m_MeldungPool.addMeldung("DMP-055", "'"+m_sStationaereBehandlungen+"'","0", "99");
    	  }
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cMEDIKATION);
      if (m_nInhalGluko == 0) {
          m_MeldungPool.addMeldung("DMP-002",
              "'Inhalative Glukokortikosteroide'");
      }
      // 0xF3 keeps every flag except 4 and 8, so AB-003 fires when option 4 or 8 is ticked
      // together with any of 1, 2, 16, 32, 64 or 128. For example, 4|2 = 6 and 6 & 0xF3 = 2 > 0.
      // The same test repeats for the next three medication groups.
      if ((testBit(m_nInhalGluko, 4) || testBit(m_nInhalGluko, 8)) &&
          ((m_nInhalGluko & 0xF3) > 0)) {
          m_MeldungPool.addMeldung("AB-003",
                                   "'Inhalative Glukokortikosteroide'");
      }
      if (m_nInhalLang == 0) {
          m_MeldungPool.addMeldung("DMP-002",
              "'Inhalative lang wirksame Beta-2-Sympathomimetika'");
      }
      if ((testBit(m_nInhalLang, 4) || testBit(m_nInhalLang, 8)) &&
          ((m_nInhalLang & 0xF3) > 0)) {
          m_MeldungPool.addMeldung("AB-003",
                                   "'Inhalative lang wirksame Beta-2-Sympathomimetika'");
      }
      if (m_nBeta2 == 0) {
          m_MeldungPool.addMeldung("DMP-002",
              "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
      }
      if ((testBit(m_nBeta2, 4) || testBit(m_nBeta2, 8)) &&
          ((m_nBeta2 & 0xF3) > 0)) {
          m_MeldungPool.addMeldung("AB-003",
                                   "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
      }
      if (m_nSysGluko == 0) {
          m_MeldungPool.addMeldung("DMP-002",
              "'Systemische Glukokortikosteroide'");
      }
      if ((testBit(m_nSysGluko, 4) || testBit(m_nSysGluko, 8)) &&
          ((m_nSysGluko & 0xF3) > 0)) {
          m_MeldungPool.addMeldung("AB-003",
                                   "'Systemische Glukokortikosteroide'");
      }
      if (m_nSonstMedikation == 0) {
          m_MeldungPool.addMeldung("DMP-002",
              "'Sonstige asthmaspezifische Medikation'");
      }
      // Option 1 excludes every other option, so 1 combined with anything else (countBits > 1)
      // gives DMP-019.
      if (testBit(m_nSonstMedikation, 1) &&
          (countBits(m_nSonstMedikation) > 1)) {
          m_MeldungPool.addMeldung("DMP-019",
              "'Sonstige asthmaspezifische Medikation'");
      }
      if(m_nTechnikUeberprueft == 0){
          m_MeldungPool.addMeldung("DMP-002",
                    "'Inhalationstechnik überprüft'");
      }
      if (countBits(m_nTechnikUeberprueft) > 1) {
          m_MeldungPool.addMeldung("DMP-013",
              "'Inhalationstechnik überprüft'");           
         }
         m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cSCHULUNGEN);
      if(m_nSchulungEmpfohlen == 0){
          m_MeldungPool.addMeldung("DMP-002",
        		  "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
      }
      if (countBits(m_nSchulungEmpfohlen) > 1) {
          m_MeldungPool.addMeldung("DMP-012",
        		  "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");           
         }
      // On a follow-up document the attended-training answer is required and may have only one
      // option; on a first document it must be left empty, or DMP-074 is reported.
      if(m_bFolgeDoku){
    	  if(m_nSchulungWahrgenommen == 0){
    		  m_MeldungPool.addMeldung("DMP-002",
    				  "'Empfohlene Schulung wahrgenommen'");
    	  }
    	  if (countBits(m_nSchulungWahrgenommen) > 1) {
          m_MeldungPool.addMeldung("DMP-012",
        		  "'Empfohlene Schulung wahrgenommen'");           
         }
      }else{
    	  if(m_nSchulungWahrgenommen != 0){
    		  m_MeldungPool.addMeldung("DMP-074");
    	  }
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cBEHANDLUNGSPLAN);
      if(m_nSelbstmanagement == 0){
          m_MeldungPool.addMeldung("DMP-002","'Schriftlicher Selbstmanagementplan'");
      }
      // Option 1 excludes every other option here too, so option 1 with any further option gives
      // AB-005.
      if (testBit(m_nSelbstmanagement, 1) && countBits(m_nSelbstmanagement) > 1) {
    	  m_MeldungPool.addMeldung("AB-005");
          }
      if(m_nIntervall == 0){
            m_MeldungPool.addMeldung("DMP-002","'Dokumentationsintervall'");
            }
         if(countBits(m_nIntervall) > 1) {
          m_MeldungPool.addMeldung("DMP-012",
                    "'Dokumentationsintervall'");
         }
         if(m_nWeisungVeranlasst == 0) {
             m_MeldungPool.addMeldung("DMP-002","'Asthmabezogene Über- bzw. Einweisung veranlasst'");
         }
         if(countBits(m_nWeisungVeranlasst) > 1) {
             m_MeldungPool.addMeldung("DMP-012",
                       "'Asthmabezogene Über- bzw. Einweisung veranlasst'");
            }   
      // DMP-051 is reported when datumBevor holds for the planned-documentation value and
      // m_sServiceTmr.
      if (datumBevor(m_sDokuGeplant, m_sServiceTmr)) {
        m_MeldungPool.addMeldung("DMP-051");
      }
      m_MeldungPool.reportMeldungen();
    } catch (Exception e) {
      catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
    }

  }

  
  @Override
  public void elementStart() throws XPMException {
    init();
  }

  @Override
    public void elementEnde() throws XPMException {
    try {
      // Line numbers are hidden for the messages of this phase and switched back on at the end of
      // the try block, after pruefeDokumentation.
      m_MeldungPool.hideLineNumber();

      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
      FehlerListe.addParameter("BSNR" , m_sProviderIdBSNR);

      FehlerListe.newGroup("Header");
      
      // At least one of LANR, BSNR or hospital IK is required (DMP-061), and LANR and BSNR must be
      // given as a pair, so exactly one of them gives DMP-060.
      if ((null == m_sProviderIdLANR) &&
          (null == m_sProviderIdBSNR) &&
          (null == m_sKrankenhausIK)) {
        m_MeldungPool.addMeldung("DMP-061");
      }
    
      if (((null != m_sProviderIdLANR) && (null == m_sProviderIdBSNR)) ||
          ((null == m_sProviderIdLANR) && (null != m_sProviderIdBSNR))) {
        m_MeldungPool.addMeldung("DMP-060");        
      }
      
      if (null != m_sProviderIdLANR) {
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
      // The patient id must equal the document id, or DMP-004 is reported. When they match, that
      // id must also equal the BSNR or the hospital IK, or DMP-068 is reported.
      if (m_sPatientId != null && m_sId != null){
        if (!m_sPatientId.equals(m_sId)) {
          m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
      } else {
    	  int treffer = 0;
    	  if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR)){
    		  treffer = 1;
    	  }
    	  if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK)){
    		  treffer = 1;
    	  }
    	  if (treffer == 0){
              m_MeldungPool.addMeldung("DMP-068");
    	  }
      }
      }



      // Each identifier that is present must be exactly 9 characters long; absent identifiers are
      // not checked here.
      if (null != m_sProviderIdLANR) {
        if (m_sProviderIdLANR.length() != 9) {
          m_MeldungPool.addMeldung("DMP-006","LANR");
        }
      }
      if (null != m_sKrankenhausIK) {
        if (m_sKrankenhausIK.length() != 9) {
          m_MeldungPool.addMeldung("DMP-006","Krankenhaus-IK");
        }
      }
      if (null != m_sProviderIdBSNR) {
        if (m_sProviderIdBSNR.length() != 9) {
          m_MeldungPool.addMeldung("DMP-006","BSNR");
        }
      }
      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("XML-Schemaname");
      pruefeXMLSchemaname();
      
      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("Dateiname");


      boolean isBSNRteil = false;

      // The hospital IK leads the expected name only when it is set and either no LANR and no BSNR
      // is given or the IK equals the patient id, because && binds tighter than ||. isBSNRteil
      // records that this prefix is already part of the expected name.
      if ((m_sKrankenhausIK != null) &&
          ((m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null) || (m_sKrankenhausIK.equals(m_sPatientId)))) {
    	  m_sFileName.append(m_sKrankenhausIK);
          m_sFileName.append("_");
          isBSNRteil = true;
      } 

      // The patient id, an underscore and the eight date digits follow, then a suffix chosen by
      // m_bFolgeDoku and m_bASatz. For example, a follow-up with m_bASatz set ends in "_a.EVAB",
      // and a first document without it ends in ".EEAB".
      m_sFileName.append(m_sPatientIdEX);
      m_sFileName.append("_");
      m_sFileName.append(m_sDokdatum.replaceAll("-", ""));

      if (m_bFolgeDoku) {
        if (m_bASatz) {
          m_sFileName.append("_a.EVAB");
        } else {
          m_sFileName.append(".EVAB");
        }
      } else {
        if (m_bASatz) {
          m_sFileName.append("_a.EEAB");
        } else {
          m_sFileName.append(".EEAB");
        }
      }

      // m_sValue holds, in turn, the submitted file name, the ZIP directory and the ZIP name read
      // from the data pool.
      m_sValue = m_DatenPool.getString("XPM_FILE");

      // pattern is only the layout shown in messages; the comparison itself uses
      // sErwarteterDateiname.
      String sErwarteterDateiname = m_sFileName.toString(), pattern;
      if (m_bFolgeDoku ) {
        if (m_bASatz) {
          pattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVAB";
        } else {
          pattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVAB";
        }
      } else {
        if (m_bASatz) {
          pattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEAB";
        } else {
          pattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEAB";
        }
      }
      // names shorter than the 10-character prefix are reported as DMP-059
      String arztnr = m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : null;
      // The submitted name must start with nine characters and an underscore. When the IK prefix
      // is already expected, the whole name is compared case-insensitively (DMP-005). Otherwise
      // the first ten characters are dropped and the rest is compared, and DMP-065 shows the
      // submitted prefix joined to the expected name, such as "123456789_" followed by it.
      if ((arztnr != null) && (arztnr.length() >= 10) && (arztnr.indexOf('_') == 9)) {
        if (isBSNRteil == true) {
          if (m_sValue.compareToIgnoreCase(sErwarteterDateiname) != 0) {
            m_MeldungPool.addMeldung("DMP-005", m_sValue, pattern, sErwarteterDateiname);
          }
        } else {
          String sDateinameOhnePraefix = m_sValue.substring(10);
          if (sDateinameOhnePraefix.compareToIgnoreCase(sErwarteterDateiname) != 0) {
            m_MeldungPool.addMeldung("DMP-065", m_sValue, pattern, m_sValue.substring(0, 10) + sErwarteterDateiname);
          }
        }
      } else {
        m_MeldungPool.addMeldung("DMP-059");
      }



      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");

      // A missing ZIP directory is not reported; only a different one is.
      if ((m_sValue != null) && !(m_sValue).equals(cZIP_DIR)) {
        m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
      }
      

      m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
      if (m_sValue != null) {
        // The ZIP name must end in AB_443.zip, ignoring case. Names ending in AB_442.zip or AB.zip
        // give the W variant of DMP-080, and any other name gives the F variant; both name
        // AB_443.zip.
        if (!(m_sValue.matches("(?i:.+AB_443\\.zip)"))) {
          if (m_sValue.matches("(?i:.+AB_442\\.zip)")) {
            m_MeldungPool.addMeldung("DMP-080W", "AB_443.zip");
          } else if (m_sValue.matches("(?i:.+AB\\.zip)")) {
            m_MeldungPool.addMeldung("DMP-080W","AB_443.zip");
          } else {
            m_MeldungPool.addMeldung("DMP-080F","AB_443.zip");
          }
        }
      }


      m_MeldungPool.reportMeldungen();
  
      // Content checks run last, after all header and file checks have been reported.
      pruefeDokumentation();

      m_MeldungPool.showLineNumber();
      
     } catch (Exception e) {
      catchException(e, "LeveloneHandler", "Prüfung");
    }
  }

  @Override
    public void init() throws XPMException {
    // Every static gets the same value as its declaration, because static fields keep their values
    // across documents. m_SciphoxFormat and m_sFileName are replaced with new instances, so a
    // leniency setting or appended text from the previous document does not carry over.
    LeveloneHandler.m_nArztNr = -1;
    LeveloneHandler.m_sServiceTmr = "";
    LeveloneHandler.m_dateUnterschrift = null;
    LeveloneHandler.m_dateKopf = null;
    LeveloneHandler.m_nPatientenAlter = -1;
    LeveloneHandler.m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    LeveloneHandler.m_sFileName = new StringBuffer();
    LeveloneHandler.m_sDokdatum = new String();
    LeveloneHandler.m_sParameter = "";
    LeveloneHandler.m_bErgebnis = false;
    LeveloneHandler.m_nAbschnitt = 0;
    LeveloneHandler.m_sAbschnitt = new String();
    LeveloneHandler.m_bDiagnoseBekanntSeit = false;
    LeveloneHandler.m_nDiagnoseBekanntSeit = 0;
    LeveloneHandler.m_dKoerpergroesse = 0;
    LeveloneHandler.m_sKoerpergroesse = new String();
    LeveloneHandler.m_bKoerpergroesse = false;
    LeveloneHandler.m_nKoerpergewicht = 0;
    LeveloneHandler.m_bKoerpergewicht = false;
    LeveloneHandler.m_nBlutdruckSystolisch = 0;
    LeveloneHandler.m_bBlutdruckSystolisch = false;
    LeveloneHandler.m_sBlutdruckSystolisch = new String();
    LeveloneHandler.m_nBlutdruckDiastolisch = 0;
    LeveloneHandler.m_bBlutdruckDiastolisch = false;
    LeveloneHandler.m_sBlutdruckDiastolisch = new String();
    LeveloneHandler.m_nRaucher = 0;
    LeveloneHandler.m_nModulTeilnahme = 0;
    LeveloneHandler.m_nEinschreibungWegen = 0;
    LeveloneHandler.m_nHaeufigkeitSymptome = 0;
    LeveloneHandler.m_nPeakflow = -1;
    LeveloneHandler.m_bPeakflowNichtDurchgefuehrt = false;
    LeveloneHandler.m_bStationaereBehandlungen = false;
    LeveloneHandler.m_nStationaereBehandlungen = 0;
    LeveloneHandler.m_sStationaereBehandlungen = null;
    LeveloneHandler.m_nInhalGluko = 0;
    LeveloneHandler.m_nInhalLang = 0;
    LeveloneHandler.m_nBeta2 = 0;
    LeveloneHandler.m_nSysGluko = 0;
    LeveloneHandler.m_nSonstMedikation = 0;
    LeveloneHandler.m_nTechnikUeberprueft = 0;
    LeveloneHandler.m_nSchulungWahrgenommen = 0;
    LeveloneHandler.m_nSchulungEmpfohlen = 0;
    LeveloneHandler.m_nBegleiterkrankungen = 0;
    LeveloneHandler.m_nInformationsangebote = 0;
    LeveloneHandler.m_nSelbstmanagement = 0;
    LeveloneHandler.m_nWeisungVeranlasst = 0;
    LeveloneHandler.m_nIntervall = 0;
    LeveloneHandler.m_sDokuGeplant = null;
    LeveloneHandler.m_sId = null;
    LeveloneHandler.m_sSetId = null;
    LeveloneHandler.m_sKrankenhausIK = null;
    LeveloneHandler.m_sProviderIdLANR = null;
    LeveloneHandler.m_sProviderIdBSNR = null;
    LeveloneHandler.m_sPatientId = null;
    LeveloneHandler.m_sPatientIdEX = null;
    LeveloneHandler.m_sDokumentTyp = null;
    LeveloneHandler.m_sLastXPath = "";
    LeveloneHandler.m_sLastParameter = "";

  }
}
