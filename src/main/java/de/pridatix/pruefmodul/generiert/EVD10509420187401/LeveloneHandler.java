/*
 * Validates one documentation whose values sit in static fields. elementStart first resets every
 * field through init, then compares the schema file named in the element's schema attributes with
 * the configured schema file. elementEnde then works section by section: it opens a FehlerListe
 * group, queues messages in m_MeldungPool and flushes them with reportMeldungen before the next
 * group starts. Most fields use 0 for "nothing recorded" and bit masks for multi-choice answers,
 * while measured values use -1 for "absent". The last group checks the input file name, the IK
 * prefix, the ZIP directory and the ZIP file name.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * All state is static, so every instance and every class that can see these fields shares one set
 * of values; init must run before a new documentation is gathered.
 */
public class LeveloneHandler extends XPMEventHandler {

	/**
	 * Section numbers 1 to 6; they fit as indexes into m_aAbschnitte, which has 7 slots, so slot 0
	 * stays unused.
	 */
	protected final static int          cABSCHNITT_ADMIN_DATEN  				= 1;
	protected final static int          cABSCHNITT_ANAMNESE     				= 2;
	protected final static int          cABSCHNITT_REL_EREIGNISSE				= 3;
	protected final static int 			cABSCHNITT_MEDIKAMENTE					= 4;
	protected final static int 			cABSCHNITT_SCHULUNG						= 5;
	protected final static int 			cABSCHNITT_BEHANDLUNG					= 6;
	
	/**
	 * Group titles passed to FehlerListe.newGroup in elementEnde, so each message lands under its
	 * section heading.
	 */
	protected final static String       cADMIN_DATEN            				= "Administrative Daten";
	protected final static String       cANAMNESE               				= "Anamnese- und Befunddaten";
	protected final static String       cREL_EREIGNISSE			 				= "Relevante Ereignisse";
	protected final static String 		cMEDIKAMENTE							= "Medikamente";
	protected final static String 		cSCHULUNG								= "Schulung";
	protected final static String 		cBEHANDLUNG								= "Behandlungsplanung";
	
	/**
	 * Compared verbatim, including case and the trailing slash, with the data pool entry
	 * XPM_ZIP_DIR.
	 */
	protected final static String 		cZIP_DIR           					    = "Diabetes_Mellitus_Typ_1/Dokumentation/";
	
	/**
	 * Field labels passed as arguments to m_MeldungPool.addMeldung, so a message names the field
	 * it refers to.
	 */
	protected static final String 		cEINSCHREIBUNG               			= "Einschreibung wegen";
	protected static final String 		cMODUL_TEILNAHME               		    = "Modul-Teilnahme Chronische Herzinsuffizienz";
	protected static final String 		cRAUCHER               		    		= "Raucher";
	protected static final String 		cKOERPER_GROESSE               			= "Körpergröße";
	protected static final String 		cKOERPER_GEWICHT               			= "Körpergewicht";
	protected static final String 		cPULSSTATUS               				= "Pulsstatus";
	protected static final String 		cSENSIBILITAET               			= "Sensibilitätsprüfung";
	protected static final String 		cFUSSSTATUS               				= "Fußstatus";
	protected static final String 		cWEITERES_RISIKO_FUER_ULCUS 			= "Weiteres Risiko für Ulcus";
	protected static final String 		cULKUS               					= "Ulkus";
	protected static final String 		cWUNDINFEKTION               			= "(Wund)Infektion";
	protected static final String 		cINTERVALL_KUENFTIGE_FUSSINSPEKTION 	= "Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
	protected static final String 		cSCHULUNG_VOR_EINSCHREIBUNG             = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
	protected static final String 		cSPAETFOLGEN               				= "Spätfolgen";
	protected static final String 		cINJEKTIONSSTELLEN                		= "Injektionsstellen (bei Insulintherapie)";
	protected static final String 		cBLUTDRUCK_SYS               			= "Blutdruck systolisch";
	protected static final String 		cBLUTDRUCK_DIAS               			= "Blutdruck diastolisch";
	protected static final String 		cHBA1C               					= "HbA1c";
	protected static final String 		cBEGLEIT_ERKRANKUNGEN                   = "Begleiterkrankungen";
	protected static final String 		cAUSSCHEIDUNG                    		= "Pathologische Urin-Albumin-Ausscheidung";
	protected static final String 		cHYPOGLYKAEMIEN                    		= "Schwere Hypoglykämien seit der letzten Dokumentation";
	protected static final String 		cHBA1C_AUFENTHALTE                    	= "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation";
	protected static final String 		cDIABETES_AUFENTHALTE                   = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";	
	protected static final String 		cBETA_BLOCKER               			= "Betablocker";
	protected static final String 		cACE_HEMMER                   			= "ACE-Hemmer";
	protected static final String 		cHMG_HEMMER                    			= "HMG-CoA-Reduktase-Hemmer";
	protected static final String 		cTC_MEDIKATION               			= "Thiaziddiuretika, einschließlich Chlorthalidon";
	protected static final String 		cTA_HEMMER                      		= "Thrombozytenaggregationshemmer";
	protected static final String 		cSCHULUNG_WAHRGENOMMEN                  = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String 		cSCHULUNG_EMPFOHLEN                     = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String 		cDIABETES_SCHULUNG                      = "Diabetes-Schulung";
	protected static final String 		cHYPERTONIE_SCHULUNG                    = "Hypertonie-Schulung";
	protected static final String 		cGEWUENSCHTE_INFO                 		= "Vom Patienten gewünschte Informationsangebote der Krankenkasse";
	protected static final String 		cNICHT_MOEGLICH                    		= "War aktuell nicht möglich";
	protected static final String 		cZIELWERT_HBA1C                    		= "HbA1c-Zielwert";
	protected static final String 		cVEREINBARUNG_BLUTDRUCK                	= "Zielvereinbarung Blutdruck";
	protected static final String 		cNETZHAUT_UNTERSUCHUNG                	= "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
	protected static final String 		cDIABETES_FUSSSYNDROM                  	= "Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung";
	protected static final String 		cDIABETES_STAT_UEBERWEISUNG              = "Diabetesbezogene stationäre Einweisung";
	protected static final String 		cINTERVALL                    			= "Dokumentationsintervall";
	protected static final String 		cEGFR 	= "eGFR";
	
	/**
	 * Holds the section number; reset to 0 by init.
	 */
	protected static int                nAbschnitt_              = 0;
	protected static Date dateDoku_ = null;
	protected static Date dateGeburt_ = null;
	/**
	 * Seven flags so that the section constants 1 to 6 can index it directly.
	 */
	protected static boolean[] m_aAbschnitte = new boolean[7];
	/**
	 * Final, so it is cleared with delete() in elementStart rather than replaced in init; its
	 * content is the expected file name tested in elementEnde.
	 */
	protected final static XPMStringBuffer sFileName_ = new XPMStringBuffer();

	/**
	 * Empty string means "not given"; the IK check in elementEnde tests these lengths.
	 */
	protected static String      	sLANr_                 = "";
	protected static String      	sBSNr_                 = "";
	protected static String      	sKrankenhausIK_        = "";
	protected static String 	sPatientenIdRT_        = "";
	
	/**
	 * Zero means nothing was recorded, which elementEnde reports as a missing field (DM1-FEHL).
	 */
	protected static int 			nBegleitErkrankungen_ = 0;
	protected static int 			nEinschreibung_		= 0;
	protected static int 			nModulTeilnahme_	= 0;
	protected static int 			nRaucher_			= 0;
	/**
	 * -1 is the "absent" marker; the exact comparison with -1 works because -1 is exactly
	 * representable as a float.
	 */
	protected static float 			fKoerperGroesse_	= -1;
	protected static int 			nKoerperGewicht_	= -1;
	/**
	 * Defaults to true, so the foot examination fields stay mandatory unless the flag is cleared.
	 */
	protected static boolean 			bVollJaehrig_			= true;
	protected static int 			nPulsstatus_			= 0;
	protected static int 			nSensibilitaet_			= 0;
	protected static int 			nFussStatus_ 			= 0;
	protected static int 			nWeiteresRisikoUlcus_	= 0;
	protected static int 			nUlcus_					= 0;
	protected static int 			nWundinfektion_			= 0;
	protected static int 			nIntervallKuenftigeFussinspektion_	= 0;
	protected static int 			nSchulungVorEinschreibung_	= 0;
	protected static int 			nSpaetfolgen_			= 0;
	protected static int 			nInjektionsstellen_		= 0;
	protected static int 			nBlutdruckSys_	= -1;
	protected static int 			nBlutdruckDias_	= -1;
	protected static float 			fHbA1C_			= -1;
	/**
	 * hba1cCounter only has to be non-zero; the unit counters trigger DM1-HBW when both mmol and
	 * percent values occur.
	 */
	protected static int 			hba1cCounter = 0;
	protected static int 			hba1cMmolCounter = 0;
	protected static int 			hba1cProzentCounter = 0;
	protected static int 			nAusscheidung_			= 0;
	protected static int 			nTAHemmer_             = 0;
	protected static int 			nBetaBlocker_          = 0;
	protected static int 			nACEHemmer_            = 0;
	protected static int 			nHMGHemmer_            = 0;
	protected static int 			nTCMedikation_         = 0;
	/**
	 * -1 marks "not given"; first documentations must leave these at -1, follow-up documentations
	 * must fill them.
	 */
	protected static int 			nHypoglykaemien_       = -1;
	protected static int 			nHbA1CAufenthalte_     = -1;
	protected static int 			nDiabetesAufenthalte_  = -1;
	protected static int 			nRelEreignisse_        = 0;
	protected static int 			nSchulungEmpfohlen_    = 0;
	protected static int 			nDiabetesSchulung_     = 0;
	protected static int 			nHypertonieSchulung_   = 0;
	protected static int 			nInfos_                = 0;
	protected static int 			nZielwertHbA_       = 0;
	protected static int 			nNetzhautUntersuchung_ = 0;
	protected static int 			nFusssyndrom_          = 0;
	protected static int 			nEinweisungStat_       = 0;
	protected static int 			nIntervall_            = 0;
	/**
	 * egfr_count must end up exactly 1; both 0 and several values raise DMP-013 before the range
	 * of n_eGFR is checked.
	 */
	protected static int 			n_eGFR = 0;
	protected static int 			egfr_count = 0;	
	
	protected static String sFirstParameter_	= "";

	
	
	/**
	 * Passes the XPath on to the base class and sets the inherited m_bStartEvent flag.
	 */
	protected LeveloneHandler( final String sXPath ) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}

	/**
	 * Counts the set bits among bits 0 to 15 only, so higher bits are ignored; e.g. 0x05 gives 2,
	 * and 0x10001 gives 1. elementEnde uses a result above 1 to detect several choices in one
	 * single-choice field.
	 */
	public int countBits(int x) throws Exception {
		try {
			int cnt = 0;
			for (int i = 0; i < 16; ++i) {
				if ((x & 1) != 0)
					++cnt;
				// The shift feeds the next bit into position 0; after 16 rounds the loop stops
				// whatever bits remain.
				x >>= 1;
			}
			return cnt;
		}
		catch (Exception e)
		{	catchException(e, "LeveloneHandler", "Prüfung (countBits)");
			
		}
		
		// Reached only when catchException returns instead of throwing, so the caller then sees 0
		// set bits.
		return 0;
		
	}	
	
	/**
	 * Runs at the start of the element: it resets all state, then checks the schema file names.
	 */
	@Override
	public void elementStart() throws XPMException {

		// Must come first so that values from any earlier run do not leak into this check.
		init();

		try {
				
		    // With strict parsing, impossible dates such as month 13 fail instead of rolling over
		    // into the next year.
		    sciphoxParse_.setLenient(false);
		    bisDatumParse_.setLenient(false);

			sFileName_.delete();
			
			// Without a config file in the data pool, the schema check is skipped entirely.
			ConfigFile xpmConfigFile_ = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (xpmConfigFile_ != null ) {
				File oSchemaDatei_ = new File( xpmConfigFile_.getPruefSchema() );
				// The comparison uses only the file name part and ignores case, and accepts any
				// name that ends with the configured name.
				m_sValue =  m_Element.getAttributeValue("noNamespaceSchemaLocation" );
				if ( m_sValue.length() > 0 ) {
					File prueffileName = new File(m_sValue);
					if (!prueffileName.getName().toLowerCase().endsWith(oSchemaDatei_.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM1-XMLS", prueffileName.getName(), oSchemaDatei_.getName());
					}
				}
				// The same test runs for schemaLocation, so a mismatch in both attributes yields
				// two DM1-XMLS messages.
				m_sValue = m_Element.getAttributeValue("schemaLocation" );
				if ( m_sValue.length() > 0 ) {
					File prueffileName = new File(m_sValue);
					if (!prueffileName.getName().toLowerCase().endsWith(oSchemaDatei_.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM1-XMLS", prueffileName.getName(), oSchemaDatei_.getName());
					}
				}
			}


		} catch (Exception e) {
			// Any failure during setup goes to catchException, tagged "Initialisierung".
			catchException(e, "LeveloneHandler", "Initialisierung");
		}

	}

	/**
	 * Runs at the end of the element and evaluates all gathered fields in a fixed order of groups.
	 * Each reportMeldungen call closes the current group, so the order of newGroup calls sets the
	 * order of the report.
	 */
	@Override
	public void elementEnde() throws XPMException {

		try {

			// Messages from these checks carry no line numbers; showLineNumber at the end switches
			// them back on.
			m_MeldungPool.hideLineNumber();

			// Einschreibung is a bit mask. Pairs 0x02+0x04 and 0x08+0x10 conflict, and 0x02 is
			// required. E.g. 0x06 gives A10, 0x1A gives A10a (0x04 is missing, so the first test
			// fails) and 0x08 gives A10b.
			FehlerListe.newGroup(cADMIN_DATEN);
		
					
			// Administrative Daten
			if (nEinschreibung_ == 0)
				m_MeldungPool.addMeldung("DM1-FEHL", cEINSCHREIBUNG);
			else if ((nEinschreibung_ & 0x02) == 0x02 && (nEinschreibung_ & 0x04) == 0x04)
				m_MeldungPool.addMeldung("DM1-A10");
			else if ((nEinschreibung_ & 0x08) == 0x08 && (nEinschreibung_ & 0x10) == 0x10)
				m_MeldungPool.addMeldung("DM1-A10a");
			else if ((nEinschreibung_ & 0x02) != 0x02)
				m_MeldungPool.addMeldung("DM1-A10b");
			
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cANAMNESE);
			
				// Height range is 0 to 2.50; a value such as 2.7 is reported together with that
				// range.
				if (fKoerperGroesse_ == -1)
					m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GROESSE);
				else if ((fKoerperGroesse_ < 0) || (fKoerperGroesse_> 2.50))
					m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");

				if (nKoerperGewicht_ == -1)
					m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GEWICHT);
				else if ((nKoerperGewicht_ < 0) || (nKoerperGewicht_> 300))
					m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");
					
				if (nBlutdruckSys_ == -1)
					m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_SYS);
				else if ((nBlutdruckSys_ < 50) || (nBlutdruckSys_> 300))
					m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");

				if (nBlutdruckDias_ == -1)
					m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_DIAS);
				else if ((nBlutdruckDias_ < 30) || (nBlutdruckDias_> 180))
					m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");
				
				// Systolic must exceed diastolic, e.g. 80/90 raises DM1-A15; the test is skipped
				// if either value is missing.
				if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_)
					m_MeldungPool.addMeldung("DM1-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_));		
					
				pruefeJaNein(nRaucher_, cRAUCHER); 
				
										
				// Counts or flags above 2 raise DM1-ERK.
				if (nBegleitErkrankungen_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cBEGLEIT_ERKRANKUNGEN);
				else if (nBegleitErkrankungen_ > 2)
					m_MeldungPool.addMeldung("DM1-ERK");
			
				if (egfr_count != 1) {
					  m_MeldungPool.addMeldung("DMP-013");
				} else if (n_eGFR < 0 || n_eGFR > 200) {
				 m_MeldungPool.addMeldung("DM1-WERT", cEGFR, String.valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF");
			}


				// Any value other than exactly 1, including 0, raises DMP-014.
				if (nInjektionsstellen_ != 1)
						m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);		
					
				// 0 means missing, and anything above 1 counts as a contradiction (DM1-WDSP).
				if (nIntervall_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL);
				else if (nIntervall_ > 1)
					m_MeldungPool.addMeldung("DM1-WDSP", cINTERVALL);
				
				if (hba1cCounter == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C);
				
				if (hba1cMmolCounter > 0 && hba1cProzentCounter > 0)
					m_MeldungPool.addMeldung("DM1-HBW");
				
				// Flags a contradiction when at least two of the bits 0x01, 0x02 and 0x04 are set,
				// e.g. 0x05 or 0x06; bits outside these three are not tested here.
				if (nAusscheidung_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cAUSSCHEIDUNG);
				else if (((nAusscheidung_ & 0x01) == 0x01) && (((nAusscheidung_ & 0x02) == 0x02) || ((nAusscheidung_ & 0x04) == 0x04))
							|| (((nAusscheidung_ & 0x02) == 0x02) && ((nAusscheidung_ & 0x04) == 0x04)))
					m_MeldungPool.addMeldung("DM1-WDSP", cAUSSCHEIDUNG);
				
				// Foot findings are mandatory only while bVollJaehrig_ is true.
				if (bVollJaehrig_) {
	
					if (nPulsstatus_ == 0)
						m_MeldungPool.addMeldung("DM1-FEHL", cPULSSTATUS);
					if (nSensibilitaet_ == 0)
						m_MeldungPool.addMeldung("DM1-FEHL", cSENSIBILITAET);
					if (nWeiteresRisikoUlcus_ == 0)
						m_MeldungPool.addMeldung("DM1-FEHL", cWEITERES_RISIKO_FUER_ULCUS);
					if (nUlcus_ == 0)
						m_MeldungPool.addMeldung("DM1-FEHL", cULKUS);
					if (nWundinfektion_ == 0)
						m_MeldungPool.addMeldung("DM1-FEHL", cWUNDINFEKTION);
					if (nIntervallKuenftigeFussinspektion_ == 0)
						m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL_KUENFTIGE_FUSSINSPEKTION);
	
				}
	
				// Several bits in one field mean several answers at once; these checks run whether
				// or not the foot fields were mandatory.
				if (countBits(nPulsstatus_) > 1)
					m_MeldungPool.addMeldung("DMP-015", cPULSSTATUS);
	
				if (countBits(nSensibilitaet_) > 1)
					m_MeldungPool.addMeldung("DMP-015", cSENSIBILITAET);
	
				if (countBits(nUlcus_) > 1)
					m_MeldungPool.addMeldung("DMP-015", cULKUS);
	
				if (countBits(nWundinfektion_) > 1)
					m_MeldungPool.addMeldung("DMP-015", cWUNDINFEKTION);
	
				// Bits 0x20 and 0x40 exclude the findings in bits 0x01 to 0x10 and each other.
				// E.g. 0x61 yields two DM1-WDSP messages: one for bit 0x01 and one for having both
				// 0x20 and 0x40.
				if (((nWeiteresRisikoUlcus_ & 0x20) == 0x20) || ((nWeiteresRisikoUlcus_ & 0x40) == 0x40)) {
					if ((nWeiteresRisikoUlcus_ & 0x1F) > 0)
						m_MeldungPool.addMeldung("DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS);
					if	((nWeiteresRisikoUlcus_ & 0x20) == 0x20 && (nWeiteresRisikoUlcus_ & 0x40) == 0x40)
						m_MeldungPool.addMeldung("DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS);
				}
				
				if (countBits(nIntervallKuenftigeFussinspektion_) > 1)
					m_MeldungPool.addMeldung("DMP-015", cINTERVALL_KUENFTIGE_FUSSINSPEKTION);

				
		
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cREL_EREIGNISSE);
			
				
				// 0 means missing, and more than 2 raises DM1-005.
				if (nRelEreignisse_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cREL_EREIGNISSE);
				else if (nRelEreignisse_ > 2)
					m_MeldungPool.addMeldung("DM1-005");
					
				// Follow-up documentation requires the three counts in 0 to 99; a first
				// documentation must leave them at -1, or DM1-VD is raised for each one filled.
				if (bVerlaufsDoku_) {
					if (nHypoglykaemien_ == -1)
						m_MeldungPool.addMeldung("DM1-FEHL", cHYPOGLYKAEMIEN);
					else if ((nHypoglykaemien_ < 0) || (nHypoglykaemien_> 99))
						m_MeldungPool.addMeldung("DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");
	
					if (nHbA1CAufenthalte_ == -1)
						m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C_AUFENTHALTE);
					else if ((nHbA1CAufenthalte_ < 0) || (nHbA1CAufenthalte_> 99))
						m_MeldungPool.addMeldung("DM1-WERT", cHBA1C_AUFENTHALTE, String.valueOf(nHbA1CAufenthalte_), "0 - 99");

					if (nDiabetesAufenthalte_ == -1)
						m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_AUFENTHALTE);
					else if ((nDiabetesAufenthalte_ < 0) || (nDiabetesAufenthalte_> 99))
						m_MeldungPool.addMeldung("DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
	
				} else {	
					if (nHypoglykaemien_ != -1)
						m_MeldungPool.addMeldung("DM1-VD", cHYPOGLYKAEMIEN);
					if (nHbA1CAufenthalte_ != -1)
						m_MeldungPool.addMeldung("DM1-VD", cHBA1C_AUFENTHALTE);
					if (nDiabetesAufenthalte_ != -1)
						m_MeldungPool.addMeldung("DM1-VD", cDIABETES_AUFENTHALTE);
					
				}
			
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cMEDIKAMENTE);
			
				// TA and ACE inhibitors go through pruefeJaNeinKontraAntiko, the other three drugs
				// through pruefeJaNeinKontra.
				pruefeJaNeinKontraAntiko(nTAHemmer_, cTA_HEMMER);
				pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
				pruefeJaNeinKontraAntiko(nACEHemmer_, cACE_HEMMER);
				pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
				pruefeJaNeinKontra(nTCMedikation_, cTC_MEDIKATION);
			
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cSCHULUNG);
			
						
				// Bits 0x01 and 0x02 are exclusive answers; having both raises DM1-WDSP.
				if (nSchulungEmpfohlen_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_EMPFOHLEN);
				else if (((nSchulungEmpfohlen_ & 0x01) == 0x01) && ((nSchulungEmpfohlen_ & 0x02) == 0x02))
					m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_EMPFOHLEN);
				
				if (bVerlaufsDoku_) {
				
					pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
					pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
				
				}
				
				// Training before enrolment belongs only to a first documentation; in a follow-up,
				// any value raises DMP-016.
				if (!bVerlaufsDoku_) {
					if (nSchulungVorEinschreibung_ == 0)
						m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG);
					else if (((nSchulungVorEinschreibung_ & 0x01) == 0x01) && ((nSchulungVorEinschreibung_ & 0x02) == 0x02))
						m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG);
				}
				else if (nSchulungVorEinschreibung_ != 0)
							m_MeldungPool.addMeldung("DMP-016", cSCHULUNG_VOR_EINSCHREIBUNG);
				
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cBEHANDLUNG);
			
				if (nZielwertHbA_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cZIELWERT_HBA1C);
				else if (nZielwertHbA_ > 1)
					m_MeldungPool.addMeldung("DM1-WDSP", cZIELWERT_HBA1C);
			
			
				// In a follow-up this field is mandatory and must not have both bits 0x01 and
				// 0x02; in a first documentation any value raises DM1-VD.
				if (nNetzhautUntersuchung_ == 0 && bVerlaufsDoku_)
					m_MeldungPool.addMeldung("DM1-FEHL", cNETZHAUT_UNTERSUCHUNG);
				else if (((nNetzhautUntersuchung_ & 0x01) == 0x01) && ((nNetzhautUntersuchung_ & 0x02) == 0x02) && bVerlaufsDoku_)
							m_MeldungPool.addMeldung("DM1-WDSP", cNETZHAUT_UNTERSUCHUNG);
				
				if (nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_)
						m_MeldungPool.addMeldung("DM1-VD", cNETZHAUT_UNTERSUCHUNG);
				
				// Only the exact value 3 (both low bits) counts as a contradiction; 0 means
				// missing.
				if (nFusssyndrom_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_FUSSSYNDROM);
				else if (nFusssyndrom_ == 3)
					m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_FUSSSYNDROM);	

				if (nEinweisungStat_ == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_STAT_UEBERWEISUNG);
				else if (nEinweisungStat_ == 3)
					m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_STAT_UEBERWEISUNG);	
			
			
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("Dateiname");

			// The actual file name is lowercased, as is the expected name below, so the comparison
			// ignores case.
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();

			final String sFileNameDoku_ = sFileName_.toString().toLowerCase();

			// The whole name must be nine digits, an underscore, then the expected name, e.g.
			// "123456789_abc_e.xml" for "abc_e.xml"; quote() makes dots in the expected name
			// literal.
			if (!(Pattern.matches("\\d{9}_" + Pattern.quote(sFileNameDoku_), sValue_))) {
				// A mismatch is reported only when the expected name has an underscore after its
				// first character; "V" or "E" tells follow-up from first documentation.
				if (sFileNameDoku_.lastIndexOf('_') > 0 ) {
					if (bVerlaufsDoku_)
					m_MeldungPool.addMeldung("DM1-KONV", sValue_, "V", sFileNameDoku_);
					else
						m_MeldungPool.addMeldung("DM1-KONV", sValue_, "E", sFileNameDoku_);
				}
			} 
			// Prüfung Datenautoren IK Nr.
			if (sKrankenhausIK_.length() > 0) {
				if (sLANr_.length() == 0 && sBSNr_.length() == 0){
					if (!sValue_.startsWith(sKrankenhausIK_)) {
						m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
					}
				}	
				else if (sPatientenIdRT_.equals(sKrankenhausIK_)) {
					if (!sValue_.startsWith(sKrankenhausIK_)) {
						m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
					}
				}
			}
			
			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
			// A null entry skips the check; any other directory must equal cZIP_DIR exactly.
			if (sValue_ != null && (!sValue_.equals(cZIP_DIR)))
				m_MeldungPool.addMeldung("DM1-ZIP", cZIP_DIR);		

			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");

			// Case-insensitive, and ".+" needs at least one character before the suffix. Names
			// ending in DM1_501.zip or DM1.zip get the warning DMP-080W; any other name gets
			// DMP-080F.
			if (m_sValue != null && (!m_sValue.matches("(?i:.+DM1_502\\.zip)"))){
				if (m_sValue.matches("(?i:.+DM1_501\\.zip)"))
					m_MeldungPool.addMeldung("DMP-080W", "DM1_502.zip");
				else if (m_sValue.matches("(?i:.+DM1\\.zip)"))
					m_MeldungPool.addMeldung("DMP-080W", "DM1_502.zip");
				else
					m_MeldungPool.addMeldung("DMP-080F", "DM1_502.zip");
				}			

			m_MeldungPool.reportMeldungen();

			// Runs after the last group has been flushed, so the report includes every group.
			fillErrorReport();

			m_MeldungPool.showLineNumber();

		} catch (Exception e) {
			// Any exception ends the checks and goes to catchException, tagged "Prüfung".
			catchException(e, "LeveloneHandler", "Prüfung");
		}

	}

	/**
	 * Restores every field to its start value: 0 for masks and counters, -1 for absent
	 * measurements, empty strings for the ids, and true for bVollJaehrig_.
	 */
	@Override
	public void init() throws XPMException {


		nAbschnitt_ = 0;
		dateDoku_ = null;
		dateGeburt_ = null;
		// A fresh array instead of clearing the old one, so every section flag starts false.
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
		nWeiteresRisikoUlcus_ = 0;
		nUlcus_ = 0;
		nWundinfektion_ = 0;
		nIntervallKuenftigeFussinspektion_ = 0;
		nSchulungVorEinschreibung_ = 0;
		nSpaetfolgen_ = 0;
		nInjektionsstellen_ = 0;
		nBlutdruckSys_ = -1;
		nBlutdruckDias_ = -1;
		fHbA1C_ = -1;
		hba1cCounter = 0;
		hba1cMmolCounter = 0;
		hba1cProzentCounter = 0;
		nAusscheidung_ = 0;
		nTAHemmer_ = 0;
		nBetaBlocker_ = 0;
		nACEHemmer_ = 0;
		nHMGHemmer_ = 0;
		nTCMedikation_ = 0;
		nHypoglykaemien_ = -1;
		nHbA1CAufenthalte_ = -1;
		nDiabetesAufenthalte_ = -1;
		nRelEreignisse_ = 0;
		nSchulungEmpfohlen_= 0; 
		nDiabetesSchulung_ = 0;
		nHypertonieSchulung_ = 0;
		nInfos_ = 0;
		nZielwertHbA_ = 0;
		nNetzhautUntersuchung_ = 0;
		nFusssyndrom_ = 0;
		nEinweisungStat_ = 0;
		nIntervall_ = 0;
		n_eGFR = 0;
		egfr_count = 0;
		
		sFirstParameter_	= "";

	}

}
