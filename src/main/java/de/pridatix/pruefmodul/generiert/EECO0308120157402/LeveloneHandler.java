/*
 * Checks one COPD documentation message by gathering field values into static fields and testing
 * them when the element ends. elementStart calls init to reset the shared state, other handlers
 * fill the fields while the document is read, and elementEnde checks the header identifiers,
 * schema name, expected data-centre file name, ZIP directory and name, and header versus signature
 * date, then calls pruefeDokumentation for the medical sections. Because every field is static,
 * all handler instances share one set of values, so init must run before each document. Each check
 * section opens a group with FehlerListe.newGroup, adds coded messages to m_MeldungPool and calls
 * reportMeldungen before the next group opens.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler
{   
	/**
	 * Exact value XPM_ZIP_DIR must equal, trailing slash included; it is also the expected value
	 * shown in DMP-025.
	 */
	protected final static String cZIP_DIR = "COPD/Dokumentation/";

    // Schlüssel für Arztnummer
	protected static int m_nArztNr = -1;
	protected final static String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	
	// Service-Zeitraum mit verschiedenen Werten abhängig vom Paket:
	protected static String m_sServiceTmr = "";
	
	// Daten für die Prüfung
	protected static Date m_dateUnterschrift = null; // Unterschriftsdatum
	protected static Date m_dateKopf = null;	 // Kopfdaten

	/**
	 * -1 means no age was read; that value still fails the under-18 test in pruefeDokumentation
	 * and yields DMP-073.
	 */
	protected static int m_nPatientenAlter = -1;
    
	// Datumformat der SCIPHOX-Nachricht
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	
	/**
	 * Attribute name that handlers such as Origination_dttmHandler read the date value from.
	 */
	protected final static String cV = "V";

    /* Dateiname des Datenzentrums festlegen */
	protected static StringBuffer m_sFileName = new StringBuffer();
    
	/**
	 * Header date text in yyyy-MM-dd form; its dashes are stripped to build the date part of the
	 * expected file name.
	 */
	protected static String m_sDokdatum =new String();
    
	
	/* Hilfsvaiablen */
	protected static String m_sParameter = "";
	
	protected static boolean m_bErgebnis = false;

	protected static int	m_nAbschnitt = 0;
	protected static String	m_sAbschnitt = new String();
	
	protected final static int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected final static int cABSCHNITT_ANAMNESE = 2;
    protected final static int cABSCHNITT_EREIGNISSE = 4;
    protected final static int cABSCHNITT_MEDIKATION = 5;
    protected final static int cABSCHNITT_SCHULUNGEN = 6;
    protected final static int cABSCHNITT_BEHANDLUNGSPLAN = 7;

	/**
	 * Group titles passed to FehlerListe.newGroup in pruefeDokumentation.
	 */
	protected final static String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected final static String cANAMNESE = "Anamnese- und Befunddaten";
    protected final static String cEREIGNISSE = "Relevante Ereignisse";
	protected final static String cMEDIKATION = "Medikamente";
    protected final static String cSCHULUNGEN = "Schulung";
    protected final static String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	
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
	protected static String m_sSerumKreatinin = new String();
	/**
	 * At most one of these three normally holds; pruefeDokumentation requires one of them when
	 * flag 2 or 4 of m_nEinschreibungWegen is tested.
	 */
	protected static boolean m_bSerumKreatininMol = false;
	protected static boolean m_bSerumKreatininMg = false;
	protected static boolean m_bSerumKreatininNichtBestimmt = false;
	protected static int m_nRaucher = 0;
	protected static int m_nModulTeilnahme = 0;
	/**
	 * Flag set of enrolment reasons tested with 1, 2, 4, 8 and 16; 2 with 4, or 8 with 16,
	 * together give DMP-063, and 1 decides whether m_nModulTeilnahme is required or forbidden.
	 */
	protected static int m_nEinschreibungWegen = 0;
	/**
	 * -1.0 is the no-value marker; the COPD-002 test compares against it, so a stored FEV1 must
	 * replace it.
	 */
	protected static double m_dFEV1 = -1.0;
	/**
	 * Raw FEV1 text, kept so its format can be checked apart from the numeric range in m_dFEV1.
	 */
	protected static String m_sFEV1 = null;
	protected static boolean m_bFEV1NichtDurchgefuehrt = false;
	protected static int m_nHaeufigkeitExazerbationen = 0;
	protected static boolean m_bHaeufigkeitExazerbationen = false;
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;
	/**
	 * Flag sets checked with the mask 0xF3 in pruefeDokumentation.
	 */
	protected static int m_nAnticholinergika = 0;
	protected static int m_nBetaLang = 0;
	protected static int m_nBetaKurz = 0;
	protected static int m_nSonstMedikation = 0;
	protected static int m_nTechnikUeberprueft = 0;
	protected static int m_nSchulungWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nWeisungVeranlasst = 0;
	protected static int m_nIntervall = 0;
	protected static String m_sDokuGeplant = null;
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	/**
	 * Provider identifiers; each one present must be exactly nine characters long, and LANR and
	 * BSNR must be given together.
	 */
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;
	protected static String m_sPatientId = null;
	/**
	 * Patient identifier placed in the expected data-centre file name.
	 */
	protected static String m_sPatientIdEX = null;
	protected static String m_sDokumentTyp = null;
	
	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";

	/**
	 * Standard-Konstruktor: Initialisiere diesen Handler.
	 * 
	 * @param
	 *          sXPath XPath des Elements, für das dieser Handler gerufen wird
	 * @throws
	 *           XPMException
	 */
    protected LeveloneHandler(String sXPath) throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true; // Handler soll vor allem andern Handlern gerufen werden
	}
	
	/**
	 * Runs the medical plausibility checks on the gathered values, as the last step of
	 * elementEnde. Any exception is passed to catchException, not rethrown, so a failure skips the
	 * remaining sections without aborting the caller.
	 */
	public void pruefeDokumentation() throws Exception
	{
		try 
		{
			
			/*****************************************************
			 *   ADMINISTRATIVE DATEN                            * 
			 *****************************************************/
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

			// Dokumentationstyp
			if(m_sDokumentTyp != null)
			{
				// The document type must fit the enrolment flags as judged by pruefeDokumentTyp;
				// skipped when no type was read.
				if(!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen))
					m_MeldungPool.addMeldung("DMP-067");
			}

			// Einschreibung wegen ...
			if(m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

            // Wenn "Einschreibung wegen" ein bestimmtes Unterkriterium enthält,
            // dann müssen folgende Unterkriterien ausgeschlossen werden ....
			if(testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4))
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
			if(testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16))
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");

			// Modul-Teilnahme
   			if (testBit(m_nEinschreibungWegen, 1))
   			{
   				// With flag 1 a module participation is required (DMP-066 when empty) and only one
   				// answer is allowed (DMP-013); without flag 1 any value gives DMP-064.
   				if (m_nModulTeilnahme == 0)
   	   				// Im Modul Chronische Herzinsuffiziens muss Modultelnahme angegeben werden
   	   				m_MeldungPool.addMeldung("DMP-066");
   	   			else if (countBits(m_nModulTeilnahme) > 1)
   	   				m_MeldungPool.addMeldung("DMP-013", "'Modul-Teilnahme Chronische Herzinsuffizienz'");
   			}
   			else 
   			{
   				// in anderen Modulen darf keine Modultelnahme angegeben werden
   				if ( m_nModulTeilnahme != 0)	// modulbezogen Modultelnahme
   	   				m_MeldungPool.addMeldung("DMP-064");
   			}
            m_MeldungPool.reportMeldungen();
				
			/*****************************************************
			 *   ANAMNESE- UND BEFUNDDATEN                        * 
			 *****************************************************/
			FehlerListe.newGroup(cANAMNESE);

			// Shared body measure, blood pressure, smoker, comorbidity and serum creatinine checks
			// are delegated with the label COPD.
			allgemeineAnamnese("COPD", m_nPatientenAlter, 
							   m_bKoerpergroesse, m_bKoerpergewicht, 
							   m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
                               m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, 
                               m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
                               m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
                               m_nRaucher,
                               m_nBegleiterkrankungen, m_bSerumKreatininMol, m_bSerumKreatininMg, 
                               m_sSerumKreatinin, m_bSerumKreatininNichtBestimmt);
			
			// Enrolment with flag 2 or 4 needs a creatinine unit or the not-measured mark, else
			// DMP-069.
			if((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4)) 
 					    && (!m_bSerumKreatininMol && !m_bSerumKreatininMg && !m_bSerumKreatininNichtBestimmt))
  				m_MeldungPool.addMeldung("DMP-069");
			if(m_nPatientenAlter < 18)
				m_MeldungPool.addMeldung("DMP-073");

			// Unless FEV1 was marked as not performed, its text must exist, have the right format
			// and lie between 0.0 and 9.99; if it was marked, any value other than the -1.0 marker
			// gives COPD-002.
			if (!m_bFEV1NichtDurchgefuehrt)
        	{
			    if(m_sFEV1 == null) 
				    m_MeldungPool.addMeldung("DMP-002", "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
				else
        		{
        		       // The whole text must match, so it has to end in a dot and exactly two
        		       // characters: 1.25 passes, while 1.2 and 1.250 give COPD-004.
        		       if (!Pattern.matches(".*\\...", m_sFEV1))
        		            m_MeldungPool.addMeldung("COPD-004");
                       else if(m_dFEV1 < 0.0 || m_dFEV1 > 9.99)
				               m_MeldungPool.addMeldung("COPD-001");
                }
        	}
        	else if (m_dFEV1 != -1.0)
        		m_MeldungPool.addMeldung("COPD-002");

            m_MeldungPool.reportMeldungen();
			
			/*****************************************************
			 *   RELEVANTE EREIGNISSE                      * 
			 *****************************************************/
            FehlerListe.newGroup(cEREIGNISSE);
				
			// Event counts are checked only when m_bFolgeDoku is set: a missing answer gives
			// DMP-002, and a count outside 0 to 99 gives DMP-055 with those bounds.
			if (m_bFolgeDoku)
			{
				if(!m_bHaeufigkeitExazerbationen)
					m_MeldungPool.addMeldung("DMP-002", "'H\u00e4ufigkeit von Exazerbationen seit der letzten Dokumentation'");
                if (m_bHaeufigkeitExazerbationen && (m_nHaeufigkeitExazerbationen < 0 || m_nHaeufigkeitExazerbationen > 99))
						m_MeldungPool.addMeldung("DMP-055", "'H\u00e4ufigkeit von Exazerbationen seit der letzten Dokumentation'", "0", "99");

				if(!m_bStationaereBehandlungen)
					m_MeldungPool.addMeldung("DMP-002", "'Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen COPD seit der letzten Dokumentation'");
                if (m_bStationaereBehandlungen && (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99))
                		m_MeldungPool.addMeldung("DMP-055", "'Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen COPD seit der letzten Dokumentation'", "0", "99");
			}
			m_MeldungPool.reportMeldungen();
			
			/*****************************************************
			 *   MEDIKATION                        * 
			 *****************************************************/
			FehlerListe.newGroup(cMEDIKATION);
			   
            // Medikation kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika
            if(m_nBetaKurz == 0)
                   m_MeldungPool.addMeldung("DMP-002", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
            // 0xF3 keeps every low-byte flag except 4 and 8, so COPD-003 fires when 4 or 8 comes
            // with another such flag: 5 & 0xF3 = 1 reports, while 12 & 0xF3 = 0 does not.
            if((testBit(m_nBetaKurz, 4) || testBit(m_nBetaKurz, 8)) && (m_nBetaKurz & 0xF3) > 0)
            {
                  m_MeldungPool.addMeldung("COPD-003", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
            }
			// Medikation lang wirksame Beta-2-Sympathomimetika
			if(m_nBetaLang == 0)
			   m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");        
			// Same combination rule for the long-acting beta-2 field.
			if((testBit(m_nBetaLang, 4) || testBit(m_nBetaLang, 8)) && (m_nBetaLang & 0xF3) > 0)
			{
                 m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Beta-2-Sympathomimetika'");
            }
			// Medikation lang wirksame Anticholinergika
			if(m_nAnticholinergika == 0)
			   m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Anticholinergika'");        
			if((testBit(m_nAnticholinergika, 4) || testBit(m_nAnticholinergika, 8)) && (m_nAnticholinergika & 0xF3) > 0)
			{
                 m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Anticholinergika'");
            }
            // Sonstige diagnosespezifische Medikation
            if(m_nSonstMedikation == 0)
                   m_MeldungPool.addMeldung("DMP-002", "'Sonstige diagnosespezifische Medikation'");
            // Flag 1 here excludes all others: 1 alone passes, 1 with any further flag gives
            // DMP-019.
            if(testBit(m_nSonstMedikation, 1) && countBits(m_nSonstMedikation) > 1)
	            m_MeldungPool.addMeldung("DMP-019", "'Sonstige diagnosespezifische Medikation'");
            // Inhalationstechnik
            if(m_nTechnikUeberprueft == 0)
                   m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik \u00fcberpr\u00fcft'");
		        // Runs whether or not the field is empty; more than one answer gives DMP-013.
		        if(countBits(m_nTechnikUeberprueft) > 1)
			            m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik \u00fcberpr\u00fcft'");

			m_MeldungPool.reportMeldungen();
            
            /*****************************************************
			 *   SCHULUNG                       * 
			 *****************************************************/
			FehlerListe.newGroup(cSCHULUNGEN);
				
            // COPD-Schulung empfohlen (bei aktueller Dokumentation)
            if(m_nSchulungEmpfohlen == 0)
                   m_MeldungPool.addMeldung("DMP-002", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
            // More than one answer gives DMP-012.
            if(countBits(m_nSchulungEmpfohlen) > 1)
                   m_MeldungPool.addMeldung("DMP-012", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");

            // Attendance of the recommended training is required only when m_bFolgeDoku is set;
            // otherwise any answer gives DMP-074.
            if (m_bFolgeDoku)
            {
                if(m_nSchulungWahrgenommen == 0)
                    m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
                if(countBits(m_nSchulungWahrgenommen) > 1)
                   m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");				
            }
            else 
            {
                if (m_nSchulungWahrgenommen != 0)
                    m_MeldungPool.addMeldung("DMP-074");
            }
            m_MeldungPool.reportMeldungen();
											

			/*****************************************************
			 *   BEHANDLUNGSPLANUNG                       * 
			 *****************************************************/
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
				
			if(m_nIntervall == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			if(countBits(m_nIntervall) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");

            // COPD-bezogene Über- bzw. Einweisung veranlasst
            if(m_nWeisungVeranlasst == 0)
                m_MeldungPool.addMeldung("DMP-002", "'COPD-bezogene \u00dcber- bzw. Einweisung veranlasst'");
            if(countBits(m_nWeisungVeranlasst) > 1)
                        m_MeldungPool.addMeldung("DMP-012", "'COPD-bezogene \u00dcber- bzw. Einweisung veranlasst'");
				
			// geplanter Termin für Doku oder Kontakt liegt vor Dokumentationstermin
			if(datumBevor(m_sDokuGeplant, m_sServiceTmr)) 
				m_MeldungPool.addMeldung("DMP-051");
            
            m_MeldungPool.reportMeldungen();
		
		}
		catch(Exception e)
  		{
    			// The exception is reported with the class name and swallowed, so elementEnde goes
    			// on to its final step.
    			catchException(e, LeveloneHandler.class.getSimpleName(), "Prüfung (pruefeDokumentation)");
  		}
	}
	
	/**
	 * Startvorgänge für das akuelle Modul ausführen.
	 * 
	 * @throws
	 *           XPMException Anwendungsspezifische Ausnahme
	 */
	public void elementStart() throws XPMException
	{
		// Clears the shared static state before the element's content is read, so values from an
		// earlier document are not carried over.
		init();
	}
	
	/**
	 * Endevorgänge für das aktuelle Modul ausführen.
	 * 
	 * @throws
	 *           XPMException Anwendungsspezifische Ausnahme.
	 */
	public void elementEnde() throws XPMException
	{
	    // Runs after the child handlers have stored their values: header, schema name, file name,
	    // ZIP and date checks each in their own group, then the medical checks.
	    try
	    {
	        
	        // Line numbers are hidden for these document-level messages and shown again after
	        // pruefeDokumentation on the normal path.
	        m_MeldungPool.hideLineNumber();
	        FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
	        FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
	        
        	// Header
	    	FehlerListe.newGroup("Header");

            // Pflichtfeld Implementieren DMP-061 LANR oder Kliniknummer
            if(m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
                     m_MeldungPool.addMeldung("DMP-061");  

            // Pflichtfeld: Kommt nur bei Praxis vor BSNR immer bei Lanr
            if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
                m_MeldungPool.addMeldung("DMP-060");               

            // ARZT_NR is added as a parameter only when an LANR was read.
            if (m_sProviderIdLANR != null)
                FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);    

            if(m_sPatientId == null)
	                 m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
            if(m_sId == null)
				     m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
            if(m_sSetId == null)
					 m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");
            
            // The document id must equal the patient id, else DMP-004; that shared value must then
            // also equal the BSNR or the hospital IK, else DMP-068.
            if (m_sPatientId != null && m_sId != null)
            {
                if (!m_sPatientId.equals(m_sId))
                   m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
                else
                {  // id passt mit patient ID ueberein, aber ist es auch Merkmal des Leistungserbringers?
                   boolean bOk = false;
                   if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
                       bOk = true;
                    
                   if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
                             bOk = true;

                    if (!bOk)
                        m_MeldungPool.addMeldung("DMP-068");
                  }   
            }

            // Each identifier present must have exactly nine characters, else DMP-006 naming it.
            if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
                m_MeldungPool.addMeldung("DMP-006", "LANR");
            
            if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
                 m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");  
            
            if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
                m_MeldungPool.addMeldung("DMP-006", "BSNR");            
		
		    m_MeldungPool.reportMeldungen();
		    
            
            // XML-Schemaname prüfen
			FehlerListe.newGroup("XML-Schemaname");
		    pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();
			
			
            // Dateiname Datenzentrum
			FehlerListe.newGroup("Dateiname");
		    // Records whether the expected name carries the IK prefix; this decides below whether
		    // the whole file name or only the part after its first ten characters is compared.
		    int nNutzeIK = 0;
		    // The expected name starts with "IK_" only when neither LANR nor BSNR is given or the IK equals the
		    // patient id. In that case the full file name is compared in one piece.
		    if (m_sKrankenhausIK != null && ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId)))
		    {
		        m_sFileName.append(m_sKrankenhausIK);
		        m_sFileName.append("_");
		        nNutzeIK = 1;
		    }
		    // m_sFileName is only appended to, so it must be empty from init when this runs.
		    m_sFileName.append(m_sPatientIdEX);
		    
			m_sFileName.append("_");
			// With IK 123456789, patient id 1234567 and date 2014-03-01 in a first documentation
			// without the a flag, the expected name becomes 123456789_1234567_20140301.EECO.
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
            // Extension EVCO when m_bFolgeDoku is set, otherwise EECO; m_bASatz adds _a before it.
            if (m_bFolgeDoku)
            {
               if(m_bASatz)
                       m_sFileName.append("_a.EVCO");
                 	else
                        m_sFileName.append(".EVCO");
            }              
            else 
            {
               if(m_bASatz)
                    m_sFileName.append("_a.EECO");
                  else
                        m_sFileName.append(".EECO");
            }              
               
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String sSoll = m_sFileName.toString();
			// sPattern only describes the layout in the message text; the comparison itself uses
			// sSoll.
			String sPattern = "";
			if(m_bFolgeDoku)
			{
				if(m_bASatz)
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
			}
			else
			{
				if(m_bASatz)
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
			}

            // Dateiname muss mit 9-stelliger Nummer und '_' beginnen
		    String sLanr = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0,10) : null;
			// The actual name must have at least ten characters with '_' at index 9, as in
			// 987654321_..., or DMP-059 is added and no name comparison follows.
			if(sLanr == null || sLanr.length() < 10 || sLanr.indexOf('_') != 9)
				m_MeldungPool.addMeldung("DMP-059");
			else
			{
                if (nNutzeIK == 1)
                {
                   // With the IK prefix the whole name is compared with sSoll, ignoring case.
                   if(m_sValue.compareToIgnoreCase(sSoll) != 0)
                          m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern, sSoll);
                }
                else
                { // Nutze LANR
                   // Otherwise the first ten characters are taken as the number prefix and only
                   // the rest is compared: 987654321_1234567_20140301.EECO passes against sSoll
                   // 1234567_20140301.EECO, and the message shows the actual prefix joined to
                   // sSoll.
                   if(m_sValue.substring(10).compareToIgnoreCase(sSoll) != 0)
                          m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, m_sValue.substring(0,10)+sSoll);
                }
			}

            // ZIP-Pfad muss dem DMP entsprechen 	
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// Checked only when a ZIP directory was provided; the same null test also guards the
			// ZIP name check, which requires a name ending in 2014.zip with at least one character
			// before it.
			if(m_sValue != null && !m_sValue.equals(cZIP_DIR))
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);

			// ZIP Dateiname mit Jahreszahl
			if(m_sValue != null && !m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip"))
				m_MeldungPool.addMeldung("DMP-080");			

			
			// Unterschriftsdatum und Datum der Kopfdaten
			if(m_dateUnterschrift != null && m_dateKopf != null)
			{
				// A header date later than the signature date gives DMP-037; skipped when either
				// date is missing.
				if(m_dateKopf.after(m_dateUnterschrift))
					m_MeldungPool.addMeldung("DMP-037");
			}
			
			m_MeldungPool.reportMeldungen();
				
			// Medical checks run last, after the header groups have been reported.
			pruefeDokumentation();			
			
			m_MeldungPool.showLineNumber();
		}
		catch (Exception e) 
		{
			catchException(e, LeveloneHandler.class.getSimpleName(), "Prüfung");
		}
	}
	
	/**
	 * Initialisiere die Prüfdaten.
	 * 
	 * @throws
	 *           XPMException Anwendungsspezifische Ausnahme.
	 */
	public void init() throws XPMException
	{
		// Resets each non-final static field of this class to its declared starting value,
		// including a new date format and a new empty file-name buffer.
		m_nArztNr = -1;
		m_sServiceTmr = "";
		
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
			
		// Datumformat der SCIPHOX-Nachricht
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
		m_sSerumKreatinin = new String();
		m_bSerumKreatininMol = false;
		m_bSerumKreatininMg = false;
		m_bSerumKreatininNichtBestimmt = false;
		m_nRaucher = 0;
		m_nModulTeilnahme = 0;
		m_nEinschreibungWegen = 0;
	    m_dFEV1 = -1.0;
        m_sFEV1 = null;
        m_bFEV1NichtDurchgefuehrt = false;
		m_nHaeufigkeitExazerbationen = 0;
		m_bHaeufigkeitExazerbationen = false;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		m_nAnticholinergika = 0;
		m_nBetaLang = 0;
        m_nBetaKurz = 0;
        m_nSonstMedikation = 0;
		m_nTechnikUeberprueft = 0;
		m_nSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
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
