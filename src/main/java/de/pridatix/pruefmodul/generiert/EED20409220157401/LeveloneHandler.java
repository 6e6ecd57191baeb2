/*
 * Validates one diabetes follow-up XML document as a whole, using values gathered in static fields
 * of this class. On the element's start, elementStart calls init to reset those fields, empties
 * the expected file name and compares the document's schema-location attributes with the
 * configured check schema. On the element's end, elementEnde evaluates the collected values
 * section by section, adding messages to m_MeldungPool under one FehlerListe group per section. It
 * then checks the actual file name and archive folder and finishes with fillErrorReport. Every
 * field is static, so all instances share one state and init must run before a new document's
 * values are collected.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler {
	/**
	 * The section numbers run from 1 to 6 without gaps, so they can index m_aAbschnitte directly.
	 */
	protected static final int cABSCHNITT_ADMIN_DATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
	protected static final int cABSCHNITT_MEDIKAMENTE = 4;
	protected static final int cABSCHNITT_SCHULUNG = 5;
	protected static final int cABSCHNITT_BEHANDLUNG = 6;

	/**
	 * elementEnde passes each of the six section captions to FehlerListe.newGroup, so they name
	 * the groups in the report; cREL_EREIGNISSE also serves as the field label in its own
	 * missing-value message.
	 */
	protected static final String cADMIN_DATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKAMENTE = "Medikamente";
	protected static final String cSCHULUNG = "Schulung";
	protected static final String cBEHANDLUNG = "Behandlungsplanung";
	/**
	 * Compared exactly with XPM_ZIP_DIR, so case and the trailing slash both matter.
	 */
	protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_2/Dokumentation/";

	/**
	 * Field labels are passed as message arguments so that each message names the field it
	 * concerns.
	 */
	protected static final String cEINSCHREIBUNG = "Einschreibung wegen";
	protected static final String cMODUL_TEILNAHME = "Modul-Teilnahme Chronische Herzinsuffizienz";
	protected static final String cINSULIN_ANALOGA = "Insulin oder Insulin-Analoga";
	protected static final String cGLIBENCLAMID = "Glibenclamid";
	protected static final String cMETFORMIN = "Metformin";
	protected static final String cRAUCHER = "Raucher";
	protected static final String cKOERPER_GROESSE = "K\u00f6rpergr\u00f6\u00dfe";
	protected static final String cKOERPER_GEWICHT = "K\u00f6rpergewicht";
	protected static final String cPULSSTATUS = "Pulsstatus";
	protected static final String cSENSIBILITAET = "Sensibilit\u00e4tspr\u00fcfung";
	protected static final String cFUSSSTATUS = "Fu\u00dfstatus";
	protected static final String cSPAETFOLGEN = "Sp\u00e4tfolgen";
	protected static final String cBLUTDRUCK_SYS = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIAS = "Blutdruck diastolisch";
	protected static final String cHBA1C = "HbA1c";
	protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
	protected static final String cAUSSCHEIDUNG = "Pathologische Urin-Albumin-Ausscheidung";
	protected static final String cHYPOGLYKAEMIEN = "Schwere Hypoglyk\u00e4mien seit der letzten Dokumentation";
	protected static final String cOAD_MEDIKATION ="Sonstige orale antidiabetische Medikation";
	protected static final String cDIABETES_AUFENTHALTE = "Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
	protected static final String cBETA_BLOCKER = "Betablocker";
	protected static final String cACE_HEMMER = "ACE-Hemmer";
	protected static final String cHMG_HEMMER = "HMG-CoA-Reduktase-Hemmer";
	protected static final String cAH_MEDIKATION = "Sonstige antihypertensive Medikation";
	protected static final String cTA_HEMMER = "Thrombozytenaggregationshemmer";
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
	protected static final String cGEWUENSCHTE_INFO = "Vom Patienten gew\u00fcnschte Informationsangebote";
	protected static final String cNICHT_MOEGLICH = "War aktuell nicht m\u00f6glich";
	protected static final String cVEREINBARUNG_HBA1C = "Zielvereinbarung HbA1c";
	protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
	protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung";
	protected static final String cDIABETES_UEBERWEISUNG = "Diabetesbezogene \u00dcber- bzw. Einweisung veranlasst";
	protected static final String cINTERVALL = "Dokumentationsintervall";
	protected static final String cDATUM_NAECHSTE_DOKU = "N\u00e4chste Dokumentationserstellung geplant am";
	protected static final String cSERUM_KREATININ = "Serum-Kreatinin";

	/**
	 * 0 matches none of the section constants 1 to 6; init restores this value.
	 */
	protected static int nAbschnitt_ = 0;
	protected static Date dateDoku_ = null;
	protected static Date dateGeburt_ = null;
	/**
	 * The array has seven elements so that the section constants 1 to 6 can index it directly;
	 * index 0 is set only after an unknown caption.
	 */
	protected static boolean[] m_aAbschnitte = new boolean[7];
	/**
	 * The buffer is final, so elementStart empties it with delete instead of replacing it; init
	 * leaves it untouched.
	 */
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
	protected static String sLANr_ = "";
	protected static String sBSNr_ = "";
	protected static String sKrankenhausIK_ = "";
	/**
	 * Integer answer fields below use 0 for "nothing recorded" and are tested bit by bit; measured
	 * values use -1 for "not given".
	 */
	protected static String sPatientenIdRT_ = "";
	protected static int nBegleitErkrankungen_ = 0;
	protected static int nEinschreibung_ = 0;
	protected static int nModulTeilnahme_ = 0;
	protected static int nRaucher_ = 0;
	/**
	 * -1 marks a missing height; any other value outside 0 to 2.5 is reported as out of range.
	 */
	protected static float fKoerperGroesse_ = -1.0f;
	protected static int nKoerperGewicht_ = -1;
	/**
	 * Defaults to true, so the foot, pulse and sensitivity fields are required unless the flag is
	 * cleared.
	 */
	protected static boolean bVollJaehrig_ = true;
	protected static int nPulsstatus_ = 0;
	protected static int nSensibilitaet_ = 0;
	protected static int nFussStatus_ = 0;
	protected static int nSpaetfolgen_ = 0;
	protected static int nBlutdruckSys_ = -1;
	protected static int nBlutdruckDias_ = -1;
	protected static float fHbA1C_ = -1.0f;
	protected static int nAusscheidung_ = 0;
	protected static int nTAHemmer_ = 0;
	protected static int nBetaBlocker_ = 0;
	protected static int nACEHemmer_ = 0;
	protected static int nHMGHemmer_ = 0;
	protected static int nAHMedikation_ = 0;
	/**
	 * Stays -1 unless a value is recorded; in a document where bVerlaufsDoku_ is false, any other
	 * value is reported with DM2-VD.
	 */
	protected static int nHypoglykaemien_ = -1;
	protected static int nDiabetesAufenthalte_ = -1;
	protected static int nRelEreignisse_ = 0;
	protected static int nInsulinAnaloga_ = 0;
	protected static int nGlibenclamid_ = 0;
	protected static int nMetformin_ = 0;
	protected static int nOADMedikation_ = 0;
	protected static int nSchulungEmpfohlen_ = 0;
	protected static int nDiabetesSchulung_ = 0;
	protected static int nHypertonieSchulung_ = 0;
	protected static int nInfos_ = 0;
	protected static int nVereinbarungHbA_ = 0;
	protected static int nNetzhautUntersuchung_ = 0;
	protected static int nUeberweisung_ = 0;
	protected static int nIntervall_ = 0;
	/**
	 * Creatinine may be given in either unit; elementEnde reports having both, and reports a value
	 * combined with the "not determined" flag.
	 */
	protected static int nSerumKreatininMmolL_ = -1;
	protected static float fSerumKreatininMgDl_ = -1.0f;
	protected static boolean bSerumKreatininNichtBestimmt_ = false;
	protected static String sFirstParameter_ = "";

	/**
	 * Konstruktor
	 */
	protected LeveloneHandler(String sXPath) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}

	/**
	 * Initialisiert die Pruefung und vergleicht die Schema-Angaben
	 * des Dokuments mit dem konfigurierten Pruefschema
	 * 
	 * @throws XPMException
	 */
	@Override
	public void elementStart() throws XPMException {
		// Resets the shared static values first, so nothing left over from a previously checked
		// document reaches elementEnde.
		init();
		try {
			// strikte Datumpruefung
			sciphoxFormat_.setLenient(false);
			// FileNeme
			sFileName_.delete();
			// Schema-Angaben gegen das konfigurierte Pruefschema pruefen
			ConfigFile configFile = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (configFile != null) {
				File configSchema = new File(configFile.getPruefSchema());
				// Only the file-name part of the attribute is compared, case-insensitively, and it
				// only has to end with the configured name; e.g. "a/b/Doku.XSD" passes against a
				// configured "doku.xsd".
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0) {
					File fileName = new File(m_sValue);
					if (!fileName.getName().toLowerCase().endsWith(configSchema.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM2-XMLS",fileName.getName(),configSchema.getName());
					}
				}
				// Both attributes are checked independently, so a document where both mismatch
				// gets two DM2-XMLS messages.
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0) {
					File fileName = new File(m_sValue);
					if (!fileName.getName().toLowerCase().endsWith(configSchema.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM2-XMLS",fileName.getName(),configSchema.getName());
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including one from the attribute lookups, is passed to catchException
			// with this handler's name and the "Initialisierung" step.
			catchException(e, "LeveloneHandler", "Initialisierung");
		}
	}

	/**
	 * Fuehrt die abschliessenden Pruefungen des Dokuments durch
	 * 
	 * @throws XPMException
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			// Line numbers are hidden while the end-of-document messages are added and shown again
			// after the last group.
			m_MeldungPool.hideLineNumber();
			// Administrative Daten
			FehlerListe.newGroup(cADMIN_DATEN);
			// Einschreibung und Modul-Teilnahme
			if (nEinschreibung_ == 0) {
				// A 0 means no enrollment reason was recorded at all.
				m_MeldungPool.addMeldung("DM2-FEHL",cEINSCHREIBUNG);
			}
			else if (((nEinschreibung_ & 2) == 2) && ((nEinschreibung_ & 4) == 4)) {
				m_MeldungPool.addMeldung("DM2-A10");
			}
			else if (((nEinschreibung_ & 8) == 8) && ((nEinschreibung_ & 16) == 16)) {
				m_MeldungPool.addMeldung("DM2-A10a");
			}
			else if ((nEinschreibung_ & 4) != 4) {
					m_MeldungPool.addMeldung("DM2-A10b");
			}
			// Bit 1 decides how nModulTeilnahme_ is judged: when it is set, 0 gives DM2-A11b and 3
			// (both answer bits) gives DM2-WDSP; when it is clear, any participation value gives
			// DM2-A11.
			if ((nEinschreibung_ & 1) == 1) {
				if (nModulTeilnahme_ == 0) {
					m_MeldungPool.addMeldung("DM2-A11b");
				} else if (nModulTeilnahme_ == 3) {
					m_MeldungPool.addMeldung("DM2-WDSP", cMODUL_TEILNAHME);
				}
			} else if (nModulTeilnahme_ > 0) {
				m_MeldungPool.addMeldung("DM2-A11");
			}
			// Each section's checks end with reportMeldungen before the next newGroup call; keep
			// that pairing when adding checks to a section.
			m_MeldungPool.reportMeldungen();
			// Anamnese- und Befunddaten
			FehlerListe.newGroup(cANAMNESE);
			// Koerpergroesse
			if (fKoerperGroesse_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL",cKOERPER_GROESSE);
			}
			else if (((fKoerperGroesse_ < 0)) || (fKoerperGroesse_ > 2.5f)) {
				m_MeldungPool.addMeldung("DM2-WERT",cKOERPER_GROESSE,String.valueOf(fKoerperGroesse_),"0 - 2,50");
			}
			// Koerpergewicht
			if (nKoerperGewicht_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL",cKOERPER_GEWICHT);
			}
			else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300) {
				m_MeldungPool.addMeldung("DM2-WERT",cKOERPER_GEWICHT,String.valueOf(nKoerperGewicht_),"0 - 300");
			}
			// Blutdruck
			if (nBlutdruckSys_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL",cBLUTDRUCK_SYS);
			}
			else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300) {
				m_MeldungPool.addMeldung("DM2-WERT",cBLUTDRUCK_SYS,String.valueOf(nBlutdruckSys_),"50 - 300");
			}
			if (nBlutdruckDias_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL",cBLUTDRUCK_DIAS);
			}
			else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180) {
				m_MeldungPool.addMeldung("DM2-WERT",cBLUTDRUCK_DIAS,String.valueOf(nBlutdruckDias_),"30 - 180");
			}
			// Runs only when both values were given; e.g. 120 over 120 gives DM2-A15 even though
			// each value lies within its own range.
			if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_) {
				m_MeldungPool.addMeldung("DM2-A15",String.valueOf(nBlutdruckSys_),String.valueOf(nBlutdruckDias_));
			}
			// Raucher
			pruefeJaNein(nRaucher_,cRAUCHER);
			// Begleiterkrankungen
			if (nBegleitErkrankungen_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cBEGLEIT_ERKRANKUNGEN);
			}
			else if (nBegleitErkrankungen_ > 2) {
				m_MeldungPool.addMeldung("DM2-ERK");
			}
			// Serum-Kreatinin
			if ((nSerumKreatininMmolL_ == -1) && (fSerumKreatininMgDl_ == -1.0f) && !bSerumKreatininNichtBestimmt_){
				// The field counts as missing only when neither unit holds a value and the "not
				// determined" flag is also unset.
				m_MeldungPool.addMeldung("DM2-FEHL",cSERUM_KREATININ);
			}
			else {
				// The range checks below run regardless of the conflict messages, so a document
				// with values in both units can also receive DM2-WERT for each of them.
				if ((nSerumKreatininMmolL_ != -1) && (fSerumKreatininMgDl_ != -1.0f)) {
					m_MeldungPool.addMeldung("DM2-SK");
				}
				else if (((nSerumKreatininMmolL_ != -1) || (fSerumKreatininMgDl_ != -1.0f)) && bSerumKreatininNichtBestimmt_) {
					m_MeldungPool.addMeldung("DM2-WDSP",cSERUM_KREATININ);
				}
				if (nSerumKreatininMmolL_ != -1) {
					if (nSerumKreatininMmolL_ < 0 || nSerumKreatininMmolL_ > 7956) {
						m_MeldungPool.addMeldung("DM2-WERT",cSERUM_KREATININ,String.valueOf(nSerumKreatininMmolL_),"0 - 7956 \u00b5mol/l");
					}
				}
				if (fSerumKreatininMgDl_ != -1.0f) {
					if (fSerumKreatininMgDl_ < 0 || fSerumKreatininMgDl_ > 90.00f) {
						m_MeldungPool.addMeldung("DM2-WERT",cSERUM_KREATININ,String.valueOf(fSerumKreatininMgDl_),"0,00 - 90,00 mg/dl");
					}
				}
			}
			// Intervall
			if (nIntervall_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cINTERVALL);
			}
			else if (nIntervall_ > 1) {
				m_MeldungPool.addMeldung("DM2-WDSP",cINTERVALL);
			}
			// HbA1C
			if (fHbA1C_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL",cHBA1C);
			}
			else if (fHbA1C_ < 0f || fHbA1C_ > 21.0f) {
				m_MeldungPool.addMeldung("DM2-WERT",cHBA1C,String.valueOf(fHbA1C_),"0,0 - 21,0");
			}
			// Albuminurie
			if (nAusscheidung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cAUSSCHEIDUNG);
			}
			else if (((nAusscheidung_ & 1) == 1) && (((nAusscheidung_ & 2) == 2) || ((nAusscheidung_ & 4) == 4)) ||
					(((nAusscheidung_ & 2) == 2) && ((nAusscheidung_ & 4) == 4))) {
				m_MeldungPool.addMeldung("DM2-WDSP",cAUSSCHEIDUNG);
			}
			// bei Erwachsenen
			if (bVollJaehrig_) {
				// The three answer bits 1, 2 and 4 are required only for adults.
				if (((nFussStatus_ & 1) == 0) && ((nFussStatus_ & 2) == 0) && ((nFussStatus_ & 4) == 0)) {
					m_MeldungPool.addMeldung("DM2-FEHL",cFUSSSTATUS);
				}
				if (nPulsstatus_ == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL",cPULSSTATUS);
				}
				if (nSensibilitaet_ == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL",cSENSIBILITAET);
				}
			}
			// The same pairwise rule for bits 1, 2 and 4 applies regardless of age.
			if ((((nFussStatus_ & 1) == 1) && (((nFussStatus_ & 2) == 2) || ((nFussStatus_ & 4) == 4))) ||
					((nFussStatus_ & 2) == 2) && ((nFussStatus_ & 4) == 4)){
				m_MeldungPool.addMeldung("DM2-WDSP",cFUSSSTATUS);
			}
			// When bit 4 is set, an adult record needs both bit 8 and bit 16; e.g. 12 (4 and 8)
			// gives DM2-003.
			if ((nFussStatus_ & 4) == 4) {
				if (bVollJaehrig_ && (((nFussStatus_ & 8) == 0) || ((nFussStatus_ & 16) == 0))) {
					m_MeldungPool.addMeldung("DM2-003");
				}
			}
			else {
				// Without bit 4, bit 1 or 2 combined with bit 8 or 16 gives DM2-003a; the next
				// check also fires then, so 9 (1 and 8) gives both DM2-003a and DM2-003b.
				if ((((nFussStatus_ & 1) == 1) || ((nFussStatus_ & 2) == 2)) && (((nFussStatus_ & 8) != 0) || ((nFussStatus_ & 16) != 0))) {
					m_MeldungPool.addMeldung("DM2-003a");
				}
			}
			if (((nFussStatus_ & 4) == 0) && (((nFussStatus_ & 8) != 0) || ((nFussStatus_ & 16) != 0))) {
				m_MeldungPool.addMeldung("DM2-003b");
			}
			// Pulse and sensitivity use the same rule that two or more of bits 1, 2 and 4 are
			// contradictory.
			if ((((nPulsstatus_ & 1) == 1) && (((nPulsstatus_ & 2) == 2) || ((nPulsstatus_ & 4) == 4))) ||
					((nPulsstatus_ & 2) == 2) && ((nPulsstatus_ & 4) == 4)){
				m_MeldungPool.addMeldung("DM2-WDSP",cPULSSTATUS);
			}
			if ((((nSensibilitaet_ & 1) == 1) && (((nSensibilitaet_ & 2) == 2) || ((nSensibilitaet_ & 4) == 4))) ||
					((nSensibilitaet_ & 2) == 2) && ((nSensibilitaet_ & 4) == 4)){
				m_MeldungPool.addMeldung("DM2-WDSP",cSENSIBILITAET);
			}
			m_MeldungPool.reportMeldungen();
			// Relevante Ereignisse
			FehlerListe.newGroup(cREL_EREIGNISSE);
			// 0 means no event answer was recorded; more than two gives DM2-005.
			if (nRelEreignisse_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cREL_EREIGNISSE);
			}
			else if (nRelEreignisse_ > 2) {
				m_MeldungPool.addMeldung("DM2-005");
			}
			// In a document where bVerlaufsDoku_ is true, both counts are required and must lie in
			// 0 to 99; otherwise they must stay at -1.
			if (bVerlaufsDoku_) {
				// Hypoglykaemien
				if (nHypoglykaemien_ == -1) {
					m_MeldungPool.addMeldung("DM2-FEHL",cHYPOGLYKAEMIEN);
				}
				else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99) {
					m_MeldungPool.addMeldung("DM2-WERT",cHYPOGLYKAEMIEN,String.valueOf(nHypoglykaemien_),"0 - 99");
				}
				// Diabetesaufenthalte
				if (nDiabetesAufenthalte_ == -1) {
					m_MeldungPool.addMeldung("DM2-FEHL",cDIABETES_AUFENTHALTE);
				}
				else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99) {
					m_MeldungPool.addMeldung("DM2-WERT",cDIABETES_AUFENTHALTE,String.valueOf(nDiabetesAufenthalte_),"0 - 99");
				}
			}
			else {
				if (nHypoglykaemien_ != -1) {
					m_MeldungPool.addMeldung("DM2-VD",cHYPOGLYKAEMIEN);
				}
				if (nDiabetesAufenthalte_ != -1) {
					m_MeldungPool.addMeldung("DM2-VD",cDIABETES_AUFENTHALTE);
				}
			}
			m_MeldungPool.reportMeldungen();
			// Medikamente
			FehlerListe.newGroup(cMEDIKAMENTE);
			// Insulin, other oral medication and other antihypertensives go through pruefeJaNein;
			// the six named drug groups go through pruefeJaNeinKontra.
			pruefeJaNein(nInsulinAnaloga_,cINSULIN_ANALOGA);
			pruefeJaNeinKontra(nGlibenclamid_,cGLIBENCLAMID);
			pruefeJaNeinKontra(nMetformin_,cMETFORMIN);
			pruefeJaNein(nOADMedikation_,cOAD_MEDIKATION);
			pruefeJaNeinKontra(nTAHemmer_,cTA_HEMMER);
			pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
			pruefeJaNeinKontra(nACEHemmer_, cACE_HEMMER);
			pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
			pruefeJaNein(nAHMedikation_,cAH_MEDIKATION);
			m_MeldungPool.reportMeldungen();
			// Schulung
			FehlerListe.newGroup(cSCHULUNG);
			// Bits 1 and 2 together are contradictory; a 0 means the field is missing.
			if (nSchulungEmpfohlen_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cSCHULUNG_EMPFOHLEN);
			}
			else if (((nSchulungEmpfohlen_ & 1) == 1) && ((nSchulungEmpfohlen_ & 2) == 2)) {
				m_MeldungPool.addMeldung("DM2-WDSP",cSCHULUNG_EMPFOHLEN);
			}
			// The training-attendance fields are evaluated only when bVerlaufsDoku_ is true.
			if (bVerlaufsDoku_) {
				pruefeSchulung(nDiabetesSchulung_,cDIABETES_SCHULUNG);
				pruefeSchulung(nHypertonieSchulung_,cHYPERTONIE_SCHULUNG);
			}
			m_MeldungPool.reportMeldungen();
			// Behandlungsplanung
			FehlerListe.newGroup(cBEHANDLUNG);
			if (nVereinbarungHbA_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cVEREINBARUNG_HBA1C);
			}
			else if (nVereinbarungHbA_ > 1) {
				m_MeldungPool.addMeldung("DM2-WDSP",cVEREINBARUNG_HBA1C);
			}
			// As with the training field, bits 1 and 2 together give DM2-WDSP.
			if (nNetzhautUntersuchung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cNETZHAUT_UNTERSUCHUNG);
			}
			else if (((nNetzhautUntersuchung_ & 1) == 1) && ((nNetzhautUntersuchung_ & 2) == 2)) {
				m_MeldungPool.addMeldung("DM2-WDSP",cNETZHAUT_UNTERSUCHUNG);
			}
			if (nUeberweisung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL",cDIABETES_UEBERWEISUNG);
			}
			else if (nUeberweisung_ == 3) {
				m_MeldungPool.addMeldung("DM2-WDSP",cDIABETES_UEBERWEISUNG);
			}
			m_MeldungPool.reportMeldungen();
			// Dateiname und Zip-Verzeichnis
			FehlerListe.newGroup("Dateiname");
			// The actual file name is lower-cased so that the comparison below ignores case.
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
			String sMustName = sFileName_.toString().toLowerCase();
			// The expected name is lower-cased like the actual one and must follow exactly nine
			// digits and an underscore, e.g. "123456789_" plus the expected name. It is
			// quoted, so its characters match literally.
			if (!Pattern.matches("\\d{9}_"+Pattern.quote(sMustName),sValue_)) {
				// The mismatch is reported only when the expected name has an underscore after its
				// first character; "V" or "E" is chosen by bVerlaufsDoku_.
				if (sMustName.lastIndexOf('_') > 0) {
					if (bVerlaufsDoku_) {
						m_MeldungPool.addMeldung("DM2-KONV",sValue_,"V",sMustName);
					}
					else {
						m_MeldungPool.addMeldung("DM2-KONV",sValue_,"E",sMustName);
					}
				}
			}
			// KrankenhausIK in Dateinamensvorgabe?
			if (sKrankenhausIK_.length() > 0) {
				// wenn in RT und im Dateinamen kein IK eingetragen
				if ((sLANr_.length() == 0) && (sBSNr_.length() == 0) && (!sValue_.startsWith(sKrankenhausIK_))) {
					// With no LANR and no BSNR, the actual file name must start with the hospital
					// IK.
					m_MeldungPool.addMeldung("DM2-KONV2",sKrankenhausIK_,sValue_);
				}
				// oder wenn in RT ein IK eingetragen aber nicht im Dateinamen
				else if (sPatientenIdRT_.equals(sKrankenhausIK_) && (!sValue_.startsWith(sKrankenhausIK_))) {
					// It also must when the patient ID matches the IK; either case gives DM2-KONV2
					// with the IK and the actual name.
					m_MeldungPool.addMeldung("DM2-KONV2",sKrankenhausIK_,sValue_);
				}
			}
			// When no archive folder is in the data pool (null), this check is skipped.
			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
			if (sValue_ != null && !sValue_.equals(cZIP_DIR)) {
				m_MeldungPool.addMeldung("DM2-ZIP",cZIP_DIR);
			}
			m_MeldungPool.reportMeldungen();
			// Runs once after the last group has been reported.
			fillErrorReport();
			m_MeldungPool.showLineNumber();
		} catch (Exception e) {
			// Any failure during the final checks is passed to catchException under the "Prüfung"
			// step.
			catchException(e, "LeveloneHandler", "Pr\u00fcfung");
		}
	}

	/**
	 * Initialisiert den Handler
	 * 
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException {
		// Each field returns to its "not given" value: 0 for bit sets and counts, -1 for measured
		// values, "" for strings, and true for bVollJaehrig_.
		nAbschnitt_ = 0;
		dateDoku_ = null;
		dateGeburt_ = null;
		// A new array replaces the old one, so every section flag starts as false.
		m_aAbschnitte = new boolean[7];
		sLANr_ = "";
		sBSNr_ = "";
		sKrankenhausIK_ = "";
		sPatientenIdRT_ = "";
		nBegleitErkrankungen_ = 0;
		nEinschreibung_ = 0;
		nModulTeilnahme_ = 0;
		nRaucher_ = 0;
		fKoerperGroesse_ = -1.0f;
		nKoerperGewicht_ = -1;
		bVollJaehrig_ = true;
		nPulsstatus_ = 0;
		nSensibilitaet_ = 0;
		nFussStatus_ = 0;
		nSpaetfolgen_ = 0;
		nBlutdruckSys_ = -1;
		nBlutdruckDias_ = -1;
		fHbA1C_ = -1.0f;
		nAusscheidung_ = 0;
		nTAHemmer_ = 0;
		nBetaBlocker_ = 0;
		nACEHemmer_ = 0;
		nHMGHemmer_ = 0;
		nAHMedikation_ = 0;
		nHypoglykaemien_ = -1;
		nDiabetesAufenthalte_ = -1;
		nRelEreignisse_ = 0;
		nInsulinAnaloga_ = 0;
		nGlibenclamid_ = 0;
		nMetformin_ = 0;
		nOADMedikation_ = 0;
		nSchulungEmpfohlen_ = 0;
		nDiabetesSchulung_ = 0;
		nHypertonieSchulung_ = 0;
		nInfos_ = 0;
		nVereinbarungHbA_ = 0;
		nNetzhautUntersuchung_ = 0;
		nUeberweisung_ = 0;
		nIntervall_ = 0;
		nSerumKreatininMmolL_ = -1;
		fSerumKreatininMgDl_ = -1.0f;
		bSerumKreatininNichtBestimmt_ = false;
		sFirstParameter_ = "";
	}

}
