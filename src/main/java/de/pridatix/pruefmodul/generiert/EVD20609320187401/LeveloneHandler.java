package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Root element handler. Child handlers fill the static fields while the document is parsed, and
 * elementEnde checks them once the closing tag is reached. Because the state is static, init must
 * clear it before each document.
 */
public class LeveloneHandler extends XPMEventHandler {

	// index of block in program
	protected static final int cABSCHNITT_ADMIN_DATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
	protected static final int cABSCHNITT_MEDIKAMENTE = 4;
	protected static final int cABSCHNITT_SCHULUNG = 5;
	protected static final int cABSCHNITT_BEHANDLUNG = 6;
	
	// constants
	protected static final String cADMIN_DATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKAMENTE = "Medikamente";
	protected static final String cSCHULUNG = "Schulung";
	protected static final String cBEHANDLUNG = "Behandlungsplanung";
	protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_2/Dokumentation/";
	protected static final String cEINSCHREIBUNG = "Einschreibung wegen";
	protected static final String cMODUL_TEILNAHME = "Modul-Teilnahme Chronische Herzinsuffizienz";
	protected static final String cINSULIN_ANALOGA = "Insulin oder Insulin-Analoga";
	protected static final String cGLIBENCLAMID = "Glibenclamid";
	protected static final String cMETFORMIN = "Metformin";
	protected static final String cRAUCHER = "Raucher";
	protected static final String cKOERPER_GROESSE = "Körpergröße";
	protected static final String cKOERPER_GEWICHT = "Körpergewicht";
	protected static final String cPULSSTATUS = "Pulsstatus";
	protected static final String cSENSIBILITAET = "Sensibilitätsprüfung";
	protected static final String cWRULCUS = "Weiteres Risiko für Ulcus";
	protected static final String cULKUS = "Ulkus";
	protected static final String cWUNDINFEKTION = "(Wund)Infektion";
	protected static final String cINTERVALLFUSSINSPEKTION = "Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
	protected static final String cSPAETFOLGEN = "Spätfolgen";
	protected static final String cINJEKTIONSSTELLEN = "Injektionsstellen (bei Insulintherapie)";
	protected static final String cBLUTDRUCK_SYS = "Blutdruck systolisch"; 
	protected static final String cBLUTDRUCK_DIAS = "Blutdruck diastolisch";
	protected static final String cHBA1C = "HbA1c";
	protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
	protected static final String cAUSSCHEIDUNG = "Pathologische Urin-Albumin-Ausscheidung";
	protected static final String cHYPOGLYKAEMIEN = "Schwere Hypoglykämien seit der letzten Dokumentation";
	protected static final String cOAD_MEDIKATION = "Sonstige antidiabetische Medikation";
	protected static final String cDIABETES_AUFENTHALTE = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
	protected static final String cBETA_BLOCKER = "Betablocker";
	protected static final String cACE_HEMMER = "ACE-Hemmer";
	protected static final String cHMG_HEMMER = "HMG-CoA-Reduktase-Hemmer";
	protected static final String cTC_MEDIKATION = "Thiaziddiuretika, einschließlich Chlorthalidon";
	protected static final String cTA_HEMMER = "Thrombozytenaggregationshemmer";
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
	protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
	protected static final String cGEWUENSCHTE_INFO = "Vom Patienten gewünschte Informationsangebote der Krankenkasse";
	protected static final String cNICHT_MOEGLICH = "War aktuell nicht möglich";
	protected static final String cZIELWERT_HBA1C = "HbA1c-Zielwert";
	protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
	protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
	protected static final String cDIABETES_FUSSSYNDROM = "Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung";
	protected static final String cDIABETES_STAT_UEBERWEISUNG = "Diabetesbezogene stationäre Einweisung";
	protected static final String cINTERVALL = "Dokumentationsintervall";
	protected static final String cEGFR = "eGFR";
	
	// Variables
	protected static int nAbschnitt_ = 0;
	protected static Date dateDoku_ = null;
	protected static Date dateGeburt_ = null;
	/** 0 - 6 id of block in program for error checking */
	protected static boolean[] m_aAbschnitte = new boolean[7];
	/** name of file without LANR/BSNR */
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
	/** LANR of SDT data */
	protected static String sLANr_ = "";
	/** BSNR of SDT data */
	protected static String sBSNr_ = "";
	/** IK of hospital from SDT data if applicable */
	protected static String sKrankenhausIK_ = "";
	/** Patient ID of RT data */
	protected static String sPatientenIdRT_ = "";
	/** index binary concomitant diseases (Begleiterkrankungen) */
	protected static int nBegleitErkrankungen_ = 0;
	/** Einschreibung wegen */
	protected static int nEinschreibung_ = 0;
	/** Modul Teilnahme Chronische Herzinsuffizienz */
	protected static int nModulTeilnahme_ = 0;
	/** Raucher */
	protected static int nRaucher_ = 0;
	/** Körpergröße */
	protected static float fKoerperGroesse_ = -1F;
	/** Körpergewicht */
	protected static int nKoerperGewicht_ = -1;
	/** flag showing that the patient is of full age (foot checks are required) */
	protected static boolean bVollJaehrig_ = true;
	/** Pulsstatus */
	protected static int nPulsstatus_ = 0;
	/** Sensibilitätsprüfung */
	protected static int nSensibilitaet_ = 0;
	/** Weiteres Risiko für Ulcus */
	protected static int nWRUlcus = 0;
	/** Ulkus */
	protected static int nUlkus = 0;
	/** (Wund)Infektion */
	protected static int nWInfekt = 0;
	/** Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr) */
	protected static int nIntervallFußinspektion = 0;
	/** counter for Intervall für künftige Fußinspektion */
	protected static int nIntervallFußinspektionCounter = 0;
	/** Spätfolgen */
	protected static int nSpaetfolgen_ = 0;
	/** blood pressure systolic */
	protected static int nBlutdruckSys_ = -1;
	/** blood pressure diastolic */
	protected static int nBlutdruckDias_ = -1;
	/** HbA1C  Laborwert */
	protected static float fHbA1C_ = -1F;
	/** number of HbA1C records */
	protected static int hba1cCounter = 0;
	/** number of Units mmol/mol */
	protected static int hba1cMmolCounter = 0;
	/** number of Units % */
	protected static int hba1cProzentCounter = 0;
	/** number of Pulsstatus records to check for UV-BW */
	protected static int pulsstatusCounter = 0;
	/** number of Sensibilitaetspruefung records to check for UV-BW */
	protected static int sensibilitaetspruefungCounter = 0;
	/** number of Ulkus records to check for UV-BW */
	protected static int ulkusCounter = 0;
	/** number of w_Infektion records to check for UV-BW */
	protected static int wInfektionCounter = 0;
	/** number of w_Risiko_Ulcus records to check for UV-BW */
	protected static int wrUlcusCounter = 0;
	/** Pathologische Urin-Albumin-Ausscheidung (chron. Niereninsuffizienz) */
	protected static int nAusscheidung_ = 0;
	/** Thrombozytenaggregationshemmer */
	protected static int nTAHemmer_ = 0;
	/** Betablocker */
	protected static int nBetaBlocker_ = 0;
	/** ACE-Hemmer */
	protected static int nACEHemmer_ = 0;
	/** HMG-CoA-Reduktase-Hemmer */
	protected static int nHMGHemmer_ = 0;
	/** Thiaziddiuretika, einschließlich Chlorthalidon */
	protected static int nTCMedikation_ = 0;
	/** Schwere Hypoglykämien seit der letzten Dokumentation */
	protected static int nHypoglykaemien_ = -1;
	/** HbA1C - spezifische stationäre Aufnahme */
	protected static int nHbA1CAufenthalte_ = -1;
	/** Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation */
	protected static int nDiabetesAufenthalte_ = -1;
	/** Relevante Ereignisse */
	protected static int nRelEreignisse_ = 0;
	/** Insulin oder Insulin-Analoga */
	protected static int nInsulinAnaloga_ = 0;
	/** Glibenclamid */
	protected static int nGlibenclamid_ = 0;
	/** Metformin */
	protected static int nMetformin_ = 0;
	/** Sonstige antidiabetische Medikation */
	protected static int nOADMedikation_ = 0;
	/** Schulung empfohlen (binary) */
	protected static int nSchulungEmpfohlen_ = 0;
	/** Schulung schon vor Einschreibung ins DMP bereits wahrgenommen (binary) */
	protected static int nSchulungVorherWahrgenommen = 0;
	/** Diabetes-Schulung */
	protected static int nDiabetesSchulung_ = 0;
	/** Hypertonie-Schulung */
	protected static int nHypertonieSchulung_ = 0;
	/** Vom Patienten gewünschte Informationsangebote der Krankenkasse */
	protected static int nInfos_ = 0;
	/** HbA1c-Zielwert */
	protected static int nZielwertHbA_ = 0;
	/** Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation (binary) */
	protected static int nNetzhautUntersuchung_ = 0;
	/** Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung */
	protected static int nFusssyndrom_ = 0;
	/** Diabetesbezogene stationäre Einweisung */
	protected static int nEinweisungStat_ = 0;
	/** Dokumentationsintervall */
	protected static int nIntervall_ = 0;
	/** eGFR */
	protected static int n_eGFR = 0;
	/** number of eGFR records */
	protected static int egfr_count = 0;
	/** the first individual parameter of a valueList */
	protected static String sFirstParameter_ = "";
	/** Injektionsstellen */
	protected static int nInjektionsstellen_ = 0;
	
	/**
	 * the constructor
	 */
	protected LeveloneHandler(String sPath) throws XPMException {
		super(sPath);
		// start tag needed
		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException {
		// Reset runs before anything else, so no collected value comes from an earlier document.
		init();
		try {
			// strict date checking, invalid dates raise ParseException
			sciphoxParse_.setLenient(false);
			bisDatumParse_.setLenient(false);
			
			// sFileName_ is final and cannot be reassigned in init, so it is emptied here instead.
			// Without this, name parts from earlier files would pile up and break the file name
			// check.
			sFileName_.delete();
			
			// check xsd in XML
			ConfigFile config = ((ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE"));
			// Without a configuration file, the schema location check is skipped.
			if (config != null) {
				File fileXsd = new File(config.getPruefSchema()); 
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				// An empty attribute value is not checked. Only the last path part is compared,
				// case-insensitively, and it only has to end with the configured schema file name.
				if (m_sValue.length() > 0) {
					File filePath = new File(m_sValue);
					if (!filePath.getName().toLowerCase().endsWith(fileXsd.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM2-XMLS", filePath.getName(), fileXsd.getName());
					}
				}
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0) {
					File filePath = new File(m_sValue);
					if (!filePath.getName().toLowerCase().endsWith(fileXsd.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM2-XMLS", filePath.getName(), fileXsd.getName());
					}
				}
			}
		} catch (Exception e) {
			// Any failure during setup is passed to catchException under "Initialisierung".
			catchException(e, "LeveloneHandler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// now we have all Data in the Pools, let the checking begin
			m_MeldungPool.hideLineNumber();
			// Each group's messages are reported before the next newGroup, so every message lands
			// under its own section. Keep this order when adding checks.
			FehlerListe.newGroup(cADMIN_DATEN);
			// Einschreibung
			if (nEinschreibung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", "Einschreibung wegen");
			} else if (((nEinschreibung_ & 0x2) == 0x2) && ((nEinschreibung_ & 0x4) == 0x4)) {
				m_MeldungPool.addMeldung("DM2-A10");
			} else if (((nEinschreibung_ & 0x8) == 0x8) && ((nEinschreibung_ & 0x10) == 0x10)) {
				m_MeldungPool.addMeldung("DM2-A10a");
			} else if ((nEinschreibung_ & 0x4) != 0x4) {
				m_MeldungPool.addMeldung("DM2-A10b");
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cANAMNESE);
			// Körpergröße
			if (fKoerperGroesse_ == -1F) {
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GROESSE);
			} else {
				if ((fKoerperGroesse_ < 0F) || (fKoerperGroesse_ > 2.5F)) {
					m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");
				}
			}
			// Körpergewicht
			if (nKoerperGewicht_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GEWICHT);
			} else {
				if ((nKoerperGewicht_ < 0) || (nKoerperGewicht_ > 300)) {
					m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");
				}
			}
			//Blutdruck systolisch
			if (nBlutdruckSys_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_SYS);
			} else {
				if ((nBlutdruckSys_ < 50) || (nBlutdruckSys_ > 300)) {
					m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");
				}
			}
			//Blutdruck diastolisch
			if (nBlutdruckDias_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_DIAS);
			} else {
				if ((nBlutdruckDias_ < 30) || (nBlutdruckDias_ > 180)) {
					m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");
				}
			}
			// This runs only when both values are given; a missing one is reported by DM2-FEHL
			// alone.
			if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_) {
				m_MeldungPool.addMeldung("DM2-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_));
			}
			// Raucher
			pruefeJaNein(nRaucher_, cRAUCHER);
			// Begleiterkrankungen
			if (nBegleitErkrankungen_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cBEGLEIT_ERKRANKUNGEN);
			} else {
				// Values 1 and 2 pass; anything above 2, e.g. 3, reports DM2-ERK.
				if (nBegleitErkrankungen_ > 2) {
					m_MeldungPool.addMeldung("DM2-ERK");
				}
			}
			// eGFR
			if (egfr_count != 1) {
				m_MeldungPool.addMeldung("DMP-013");
			} else {
				if ((n_eGFR < 0) || (n_eGFR > 200)) {
					m_MeldungPool.addMeldung("DM2-WERT", cEGFR, String.valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF");
				}
			}
			// Injektionsstellen
			if (nInsulinAnaloga_ == 1) {
				if (nInjektionsstellen_ != 0) {
					m_MeldungPool.addMeldung("DMP-015");
				}
			} else {
				if (nInjektionsstellen_ != 1) {
					m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);
				}
			}
			// Dokumentationsintervall
			if (nIntervall_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALL);
			} else {
				// More than one interval entry is contradictory.
				if (nIntervall_ > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALL);
				}
			}
			//HbA1C UV-BW
			if (hba1cCounter == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cHBA1C);
			}
			// Test for Einheit
			if (hba1cMmolCounter > 0 && hba1cProzentCounter > 0) {
				m_MeldungPool.addMeldung("DM2-HBW");
			}
			// Pathologische Urin-Albumin-Ausscheidung (chron. Niereninsuffizienz)
			if (nAusscheidung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cAUSSCHEIDUNG);
			} else {
				// Contradictory when any two of the bits 0x1, 0x2 and 0x4 are set. For example,
				// 0x3, 0x5, 0x6 and 0x7 report, while a single bit passes.
				if (( ((nAusscheidung_ & 0x1) == 0x1) && (((nAusscheidung_ & 0x2) == 0x2) || ((nAusscheidung_ & 0x4) == 0x4) )) ||
					(((nAusscheidung_ & 0x2) == 0x2) && ((nAusscheidung_ & 0x4) == 0x4) )) {
					m_MeldungPool.addMeldung("DM2-WDSP", cAUSSCHEIDUNG);
				}
			}
			// bVollJaehrig_ is true after init, so the foot entries stay mandatory unless a child
			// handler clears it. Duplicate entries are reported for every age; missing entries
			// only for adults.
			if (bVollJaehrig_) {
				if (pulsstatusCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
				}
				if (sensibilitaetspruefungCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
				}
				if (ulkusCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cULKUS);
				}
				if (wInfektionCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cWUNDINFEKTION);
				}
				if (nIntervallFußinspektionCounter >1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALLFUSSINSPEKTION);
				}
				// Pulsstatus
				if (nPulsstatus_ == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cPULSSTATUS);
				}
				// Sensibilitätsprüfung
				if (nSensibilitaet_ == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cSENSIBILITAET);
				}
				// Ulkus
				if (nUlkus == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cULKUS);
				}
				// (Wund)Infektion
				if (nWInfekt == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cWUNDINFEKTION);
				}
				// Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)
				if (nIntervallFußinspektion == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALLFUSSINSPEKTION);
				}
				// Weiteres Risiko für Ulcus
				if (nWRUlcus == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cWRULCUS);
				}
			} else {
				if (pulsstatusCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
				}
				if (sensibilitaetspruefungCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
				}
				if (ulkusCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cULKUS);
				}
				if (wInfektionCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cWUNDINFEKTION);
				}
				if (nIntervallFußinspektionCounter > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALLFUSSINSPEKTION);
				}
			}
			// Weiteres Risiko für Ulcus
			if ((((nWRUlcus & 0x20) == 0x20) || ((nWRUlcus & 0x40) == 0x40)) && 
				(((nWRUlcus & 0x1) == 0x1) || ((nWRUlcus & 0x2) == 0x2) || ((nWRUlcus & 0x4) == 0x4) || ((nWRUlcus & 0x8) == 0x8) || ((nWRUlcus & 0x10) == 0x10))
				|| (((nWRUlcus & 0x40) == 0x40) && ((nWRUlcus & 0x20) == 0x20))) {
				m_MeldungPool.addMeldung("DM2-WDSP", cWRULCUS);
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cREL_EREIGNISSE);
			// Relevante Ereignisse
			if (nRelEreignisse_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cREL_EREIGNISSE);
			} else if (nRelEreignisse_ > 2) {
				m_MeldungPool.addMeldung("DM2-005");
			}
			// Verlaufsdokumentation
			if (bVerlaufsDoku_) {
				// Schwere Hypoglykämien seit der letzten Dokumentation
				if (nHypoglykaemien_ == -1) {
					m_MeldungPool.addMeldung("DM2-FEHL", cHYPOGLYKAEMIEN);
				} else if ((nHypoglykaemien_ < 0) || (nHypoglykaemien_ > 99)) {
					m_MeldungPool.addMeldung("DM2-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");
				}
				// Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation
				if (nDiabetesAufenthalte_ == -1) {
					m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_AUFENTHALTE);
				} else if ((nDiabetesAufenthalte_ < 0) || (nDiabetesAufenthalte_ > 99)) {
					m_MeldungPool.addMeldung("DM2-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
				}
			} else {
				// Schwere Hypoglykämien seit der letzten Dokumentation
				if (nHypoglykaemien_ != -1) {
					m_MeldungPool.addMeldung("DM2-VD", cHYPOGLYKAEMIEN);
				}
				// Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation
				if (nDiabetesAufenthalte_ != -1) {
					m_MeldungPool.addMeldung("DM2-VD", cDIABETES_AUFENTHALTE);
				}
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cMEDIKAMENTE);
			// Insulin oder Insulinanaloga
			pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
			// Glibenclamid
			pruefeJaNeinKontra(nGlibenclamid_, cGLIBENCLAMID);
			// Metformin
			pruefeJaNeinKontra(nMetformin_, cMETFORMIN);
			// Sonstige antidiabetische Medikation
			pruefeJaNein(nOADMedikation_, cOAD_MEDIKATION);

			// Prüfung Thrombozytenaggregationshemmer
			pruefeJaNeinKontraAntiko(nTAHemmer_, cTA_HEMMER);

			// Prüfung Betablocker
			pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);

			// Prüfung ACE-Hemmer
			pruefeJaNeinKontraAntiko(nACEHemmer_, cACE_HEMMER);

			// Prüfung HMG-CoA-Reduktase-Hemmer
			pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);

			// Prüfung Thiaziddiuretika
			pruefeJaNeinKontra(nTCMedikation_, cTC_MEDIKATION);

			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cSCHULUNG);
			// Schulung empfohlen
			if (nSchulungEmpfohlen_ == 0) {
				// Angabe fehlt
				m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_EMPFOHLEN);
			} else {
				// Both answer bits 0x01 and 0x02 set at once is a contradiction.
				if ((nSchulungEmpfohlen_ & 0x01) == 0x01 && (nSchulungEmpfohlen_ & 0x02) == 0x02) {
					// widersprüchliche Angaben
					m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_EMPFOHLEN);
				}
			}
			if (bVerlaufsDoku_) {
				// Verlaufsdokumentation: wahrgenommene Schulungen prüfen
				pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
				pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
				// Schulung vor Einschreibung nur in der Erstdokumentation erlaubt
				if (nSchulungVorherWahrgenommen != 0) {
					m_MeldungPool.addMeldung("DM2-ED", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
				}
			} else {
				// Erstdokumentation: Angabe fehlt
				if (nSchulungVorherWahrgenommen == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
				} else {
					// widersprüchliche Angaben
					if ((nSchulungVorherWahrgenommen & 0x01) == 0x01 && (nSchulungVorherWahrgenommen & 0x02) == 0x02) {
						m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
					}
				}
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cBEHANDLUNG);
			if (nZielwertHbA_ == 0) {
				// ZielwertHbA1C
				m_MeldungPool.addMeldung("DM2-FEHL", cZIELWERT_HBA1C);
			} else {
				// Only one target value may be given; any count above 1 is contradictory.
				if (nZielwertHbA_ > 1) {
					m_MeldungPool.addMeldung("DM2-WDSP", cZIELWERT_HBA1C);
				}
			}
			// The Netzhaut entry is required and checked only in a follow-up document. The inner
			// bVerlaufsDoku_ guard keeps the else branch silent for initial documents.
			if (nNetzhautUntersuchung_ == 0 && bVerlaufsDoku_)  {
				m_MeldungPool.addMeldung("DM2-FEHL", cNETZHAUT_UNTERSUCHUNG);
			} else {
				if ((nNetzhautUntersuchung_ & 0x1) == 0x1 && (nNetzhautUntersuchung_ & 0x2) == 0x2 && bVerlaufsDoku_) {
					m_MeldungPool.addMeldung("DM2-WDSP", cNETZHAUT_UNTERSUCHUNG);
				}
			}
			// In an initial document, any Netzhaut entry at all is reported.
			if (nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_){
				m_MeldungPool.addMeldung("DM2-VD", cNETZHAUT_UNTERSUCHUNG);
			}
			if (nFusssyndrom_ == 0) {
				// Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung
				m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_FUSSSYNDROM);
			} else if (nFusssyndrom_ == 3) {
				m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_FUSSSYNDROM);
			}
			if (nEinweisungStat_ == 0) {
				// Diabetesbezogene stationäre Einweisung
				m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_STAT_UEBERWEISUNG);
			} else if (nEinweisungStat_ == 3) {
				m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_STAT_UEBERWEISUNG);
			}
			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup("Dateiname");
			// check naming (KONV) for SDT
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
			String sNameWithoutId = sFileName_.toString().toLowerCase();
			// Pattern.matches must match the whole lowercased file name: nine digits, an
			// underscore, then the expected name, e.g. "123456789_" followed by the name. The
			// expected name is quoted, so it matches literally.
			if (!Pattern.matches("\\d{9}_" + Pattern.quote(sNameWithoutId), sValue_)) {
				// file name does not start with a nine-digit id followed by the expected name
				if (sNameWithoutId.lastIndexOf('_') > 0) {
					// expected name contains an underscore
					if (bVerlaufsDoku_) {
						m_MeldungPool.addMeldung("DM2-KONV", sValue_, "V", sNameWithoutId);
					} else {
						m_MeldungPool.addMeldung("DM2-KONV", sValue_, "E", sNameWithoutId);
					}
				}
			}
			// check for RT data starting with IK
			if (sKrankenhausIK_.length() > 0) {
				// possible IK
				if (sLANr_.length()==0 && sBSNr_.length()==0 && !sValue_.startsWith(sKrankenhausIK_)) {
					// wrong <Pseudo_LANR> for RT, start doesn't match IK
					m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
				} else if (sPatientenIdRT_.equals(sKrankenhausIK_) && !sValue_.startsWith(sKrankenhausIK_)) {
					// wrong start of RT file name
					m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
				}
			}
			// check ZIP directory
			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
			// A null value means no ZIP directory is known and skips the check. The comparison is
			// exact and case-sensitive, trailing slash included.
			if (sValue_ != null && !sValue_.equals(cZIP_DIR)) {
				m_MeldungPool.addMeldung("DM2-ZIP", cZIP_DIR);
			}
			// check zip file name
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			if (m_sValue != null) {
				// Case-insensitive, and at least one character must precede the suffix. The name
				// variants ending in DM2_601.zip or DM2.zip give a warning; anything else gives an
				// error.
				if (!m_sValue.matches("(?i:.+DM2_602\\.zip)")) {
					if (m_sValue.matches("(?i:.+DM2_601\\.zip)")) {
						m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
					} else if (m_sValue.matches("(?i:.+DM2\\.zip)")) {
						m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
					} else {
						m_MeldungPool.addMeldung("DMP-080F", "DM2_602.zip");
					}
				}
			}
			m_MeldungPool.reportMeldungen();

			// Runs after all groups have been reported, so the report covers every section.
			fillErrorReport();
			// Restores the line numbers hidden at the start of the checks.
			m_MeldungPool.showLineNumber();
		} catch (Exception e) {
			// Any failure during the checks is passed to catchException under "Prüfung".
			catchException(e, "LeveloneHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
		// Every static field must be reset here, or values from the previous document leak into
		// the checks of the next one. Any new field must be added here too.
		nAbschnitt_ = 0;
		dateDoku_ = null;
		dateGeburt_ = null;
		// A fresh array clears all section flags of the previous document.
		m_aAbschnitte = new boolean[7];
		sLANr_ = "";
		sBSNr_ = "";
		sKrankenhausIK_ = "";
		sPatientenIdRT_ = "";
		nBegleitErkrankungen_ = 0;
		nEinschreibung_ = 0;
		nModulTeilnahme_ = 0;
		nRaucher_ = 0;
		fKoerperGroesse_ = -1F;
		nKoerperGewicht_ = -1;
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
		fHbA1C_ = -1F;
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
		egfr_count = 0;
		sFirstParameter_ = "";
		nInjektionsstellen_ = 0;
	}		
}
