/*
 * Checks one diabetes documentation as a whole: each document start clears the shared state and
 * checks the declared schema file name, and each document end judges the values gathered between
 * the two events. Every holder is static, so all instances of this class and its subclasses share
 * one document's state, and init must run before the values for a new document arrive. At the end,
 * the checks run in fixed groups. Each group opens with FehlerListe.newGroup, adds messages to
 * m_MeldungPool and closes with reportMeldungen. The gathered messages are then passed on through
 * fillErrorReport.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Generierter Eventhandler fuer EED20408120157402
 *
 */
public class LeveloneHandler extends XPMEventHandler {
	/**
	 * Indizes der Abschnitte:
	 */
	protected final static int cABSCHNITT_ADMIN_DATEN   = 1;
	/**
	 * Section indices; together with index 0 they fit the seven slots of m_aAbschnitte.
	 */
	protected final static int cABSCHNITT_ANAMNESE      = 2;
	protected final static int cABSCHNITT_REL_EREIGNISSE = 3;
	protected final static int cABSCHNITT_MEDIKAMENTE   = 4;
	protected final static int cABSCHNITT_SCHULUNG      = 5;
	protected final static int cABSCHNITT_BEHANDLUNG    = 6;
	/**
	 * Namen der Abschnitte:
	 */
	protected final static String cADMIN_DATEN        = "Administrative Daten";
	protected final static String cANAMNESE           = "Anamnese- und Befunddaten";
	protected final static String cREL_EREIGNISSE     = "Relevante Ereignisse";
	protected final static String cMEDIKAMENTE        = "Medikamente";
	protected final static String cSCHULUNG           = "Schulung";
	protected final static String cBEHANDLUNG         = "Behandlungsplanung";
	/**
	 * ZIP Verzeichnis:
	 */
	protected final static String cZIP_DIR = "Diabetes_Mellitus_Typ_2/Dokumentation/";

	/**
	 * Namen einzelner Felder, fuer Meldungen
	 */
	protected final static String cEINSCHREIBUNG              = "Einschreibung wegen";
	/**
	 * Field labels passed as the argument of DM2-FEHL, DM2-WERT and DM2-WDSP messages, so each
	 * message names the affected field.
	 */
	protected final static String cMODUL_TEILNAHME            = "Modul-Teilnahme Chronische Herzinsuffizienz";

	protected final static String cINSULIN_ANALOGA            = "Insulin oder Insulin-Analoga";
	protected final static String cGLIBENCLAMID               = "Glibenclamid";
	protected final static String cMETFORMIN                  = "Metformin";

	protected final static String cRAUCHER                    = "Raucher";
	protected final static String cKOERPER_GROESSE            = "Körpergröße";
	protected final static String cKOERPER_GEWICHT            = "Körpergewicht";
	protected final static String cPULSSTATUS                 = "Pulsstatus";
	protected final static String cSENSIBILITAET              = "Sensibilitätsprüfung";
	protected final static String cFUSSSTATUS                 = "Fußstatus";
	protected final static String cSPAETFOLGEN                = "Spätfolgen";
	protected final static String cBLUTDRUCK_SYS              = "Blutdruck systolisch";
	protected final static String cBLUTDRUCK_DIAS             = "Blutdruck diastolisch";
	protected final static String cHBA1C                      = "HbA1c";

	protected final static String cBEGLEIT_ERKRANKUNGEN      = "Begleiterkrankungen";
	protected final static String cAUSSCHEIDUNG               = "Pathologische Urin-Albumin-Ausscheidung";
	protected final static String cHYPOGLYKAEMIEN             = "Schwere Hypoglykämien seit der letzten Dokumentation";
	protected final static String cOAD_MEDIKATION             = "Sonstige orale antidiabetische Medikation";
	protected final static String cDIABETES_AUFENTHALTE       = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";

	protected final static String cBETA_BLOCKER                = "Betablocker";
	protected final static String cACE_HEMMER                 = "ACE-Hemmer";
	protected final static String cHMG_HEMMER                 = "HMG-CoA-Reduktase-Hemmer";
	protected final static String cAH_MEDIKATION              = "Sonstige antihypertensive Medikation";
	protected final static String cTA_HEMMER                  = "Thrombozytenaggregationshemmer";

	protected final static String cSCHULUNG_WAHRGENOMMEN     = "Empfohlene Schulung(en) wahrgenommen";
	protected final static String cSCHULUNG_EMPFOHLEN        = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected final static String cDIABETES_SCHULUNG         = "Diabetes-Schulung";
	protected final static String cHYPERTONIE_SCHULUNG       = "Hypertonie-Schulung";
	protected final static String cGEWUENSCHTE_INFO          = "Vom Patienten gewünschte Informationsangebote";

	protected final static String cNICHT_MOEGLICH             = "War aktuell nicht möglich";
	protected final static String cVEREINBARUNG_HBA1C        = "Zielvereinbarung HbA1c";
	protected final static String cVEREINBARUNG_BLUTDRUCK    = "Zielvereinbarung Blutdruck";
	protected final static String cNETZHAUT_UNTERSUCHUNG     = "Ophthalmologische Netzhautuntersuchung";
	protected final static String cDIABETES_UEBERWEISUNG     = "Diabetesbezogene Über- bzw. Einweisung veranlasst";

	protected final static String cINTERVALL                  = "Dokumentationsintervall";
	protected final static String cDATUM_NAECHSTE_DOKU       = "Nächste Dokumentationserstellung geplant am";

	/** Laborparameter Krea **/
	protected final static String cSERUM_KREATININ     = "Serum-Kreatinin";

	/**
	 * Merker fuer bearbeiteten Abschnitt
	 */
	protected static int nAbschnitt_ = 0;

	/**
	 * Bearbeitetungs Datum der Dokumentation
	 */
	protected static Date dateDoku_ = null;

	/**
	 * Geburtsdatum
	 */
	protected static Date dateGeburt_ = null;

	/**
	 * Merker fuer die Wohlgeformheit der bearbeiteten Abschnitten
	 */
	protected static boolean[] m_aAbschnitte = new boolean[7];

	/**
	 * Buffer fuer den aktuellen Dateinamen
	 */
	protected final static XPMStringBuffer sFileName_ = new XPMStringBuffer();

	/**
	 * LANR
	 */
	protected static String sLANr_ = "";

	/**
	 * Betriebsstaettennummer
	 */
	protected static String sBSNr_ = "";

	/**
	 * IK Nummer des Krankenhauses
	 */
	protected static String sKrankenhausIK_ = "";

	/**
	 * RT/TR Patienten-Ident
	 */
	protected static String sPatientenIdRT_ = "";

	/**
	 * Hilfsfelder
	 */
	protected static int nBegleitErkrankungen_ = 0;
	/**
	 * Fields that start at 0 hold bit sets of ticked options, where 0 means nothing was given.
	 * Fields that start at -1 hold numbers, where -1 means absent, so a real 0 stays
	 * distinguishable from a missing value.
	 */
	protected static int nEinschreibung_ = 0;
	protected static int nModulTeilnahme_ = 0;
	protected static int nRaucher_ = 0;
	protected static float fKoerperGroesse_ = -1;
	protected static int nKoerperGewicht_ = -1;
	/**
	 * Starts true, so the mandatory foot, pulse and sensitivity checks apply unless the flag is
	 * cleared before the document ends.
	 */
	protected static boolean bVollJaehrig_ = true;
	protected static int nPulsstatus_ = 0;
	protected static int nSensibilitaet_ = 0;
	protected static int nFussStatus_ = 0;
	protected static int nSpaetfolgen_ = 0;
	protected static int nBlutdruckSys_ = -1;
	protected static int nBlutdruckDias_ = -1;
	protected static float fHbA1C_ = -1;
	protected static int nAusscheidung_ = 0;
	protected static int nTAHemmer_ = 0;
	protected static int nBetaBlocker_ = 0;
	protected static int nACEHemmer_ = 0;
	protected static int nHMGHemmer_ = 0;
	protected static int nAHMedikation_ = 0;
	/**
	 * Counts that are checked only for a follow-up documentation; -1 means not given and drives
	 * the DM2-FEHL or DM2-VD choice.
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

	/** Laborparameter Krea **/
	protected static int nSerumKreatininMmolL_ = -1;
	/**
	 * Serum creatinine may come in either unit; the end checks treat any value other than -1 as
	 * given.
	 */
	protected static float fSerumKreatininMgDl_ = -1;
	protected static boolean bSerumKreatininNichtBestimmt_ = false;

	protected static String sFirstParameter_ = "";

	/**
	 * Sets the inherited m_bStartEvent flag to true; elementStart must run per document so that
	 * init clears the shared state.
	 */
	protected LeveloneHandler(String handlerName) throws XPMException {
		super(handlerName);
		m_bStartEvent = true;
	}

	/**
	 * Event: Start des Elements (DOCUMENT)
	 */
	@Override
	public void elementStart() throws XPMException {
		// Resets every shared holder first, so values from a previous document never leak into
		// this one's checks.
		init();
		
		// XML-Schema Pruefung
		try {
			sciphoxFormat_.setLenient(false);
			// Clears the buffered file name so the file-name check at document end sees only this
			// document's name.
			sFileName_.delete();

			// Without a config file both schema checks are skipped.
			ConfigFile configFile = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

			if (configFile != null) {
				File pruefSchemaFile = new File(configFile.getPruefSchema());
				// Only the last path segment is compared, case-insensitively and with endsWith.
				// For example, "../schema/ABC.XSD" against a configured "abc.xsd" ends with
				// "abc.xsd", so no DM2-XMLS is added. An empty attribute value skips the check.
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");

				if (m_sValue.length() > 0) {
					File schemaFile = new File(m_sValue);
					if (! schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM2-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
					}
				}

				// The namespaced schemaLocation attribute gets the same name check, so a document
				// can produce up to two DM2-XMLS messages.
				m_sValue = m_Element.getAttributeValue("schemaLocation");

				if (m_sValue.length() > 0) {
					File schemaFile = new File(m_sValue);
					if (! schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase())) {
						m_MeldungPool.addMeldung("DM2-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
					}
				}
			}
		} catch (Exception e) {
			// Any failure during start handling is routed to catchException with this class and
			// phase as context instead of escaping the event.
			catchException(e, "LeveloneHandler", "Initialisierung");
		}
	}

	/**
	 * Event: Ende des Elements (DOCUMENT)
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			// Line numbers are hidden while these document-wide messages are added and shown again
			// only after fillErrorReport; an exception skips the re-enable.
			m_MeldungPool.hideLineNumber();

			// ---------------------------------------------------------------------------------
			FehlerListe.newGroup(cADMIN_DATEN);
			// Einschreibung
			if (nEinschreibung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cEINSCHREIBUNG);
			} else {
				// The branches are tried in order and at most one fires. For example, 28 (bits 4,
				// 8, 16) fails the first test because bit 2 is missing, and then matches bits 8
				// and 16, giving DM2-A10a. A value of 1 lacks bit 4 and gives DM2-A10b.
				if (((nEinschreibung_ & 2) == 2) && ((nEinschreibung_ & 4) == 4)) {
					m_MeldungPool.addMeldung("DM2-A10");
				}
				else if (((nEinschreibung_ & 8) == 8) && ((nEinschreibung_ & 16) == 16)) {
					m_MeldungPool.addMeldung("DM2-A10a");
				} else if ((nEinschreibung_ & 4) != 4) {
					m_MeldungPool.addMeldung("DM2-A10b");
				}
			}

			// Modul-Teilnahme
			if ((nEinschreibung_ & 1) == 1) {
				if (nModulTeilnahme_ == 0) {
					m_MeldungPool.addMeldung("DM2-A11b");
				} else if (nModulTeilnahme_ == 3) {
					m_MeldungPool.addMeldung("DM2-WDSP", cMODUL_TEILNAHME);
				}
			} else if (nModulTeilnahme_ > 0) {
				m_MeldungPool.addMeldung("DM2-A11");
			}

			// Each group ends with reportMeldungen before the next newGroup, so the messages added
			// above are reported under the group just opened.
			m_MeldungPool.reportMeldungen();

			// ---------------------------------------------------------------------------------
			FehlerListe.newGroup(cANAMNESE);
			// -1 is the absent marker, so the range test only sees real entries; 2.7 gives
			// DM2-WERT, and -1 gives DM2-FEHL.
			if (fKoerperGroesse_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GROESSE);
			} else if (fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.50) {
				m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");
			}
			if (nKoerperGewicht_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GEWICHT);
			} else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300) {
				m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");
			}
			if (nBlutdruckSys_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_SYS);
			} else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300) {
				m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");
			}
			if (nBlutdruckDias_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_DIAS);
			} else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180) {
				m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");
			}
			// This test is independent of the range checks and runs whenever both values exist.
			// For example, 120/130 passes both ranges but still gives DM2-A15.
			if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_) {
				m_MeldungPool.addMeldung("DM2-A15", String.valueOf(nBlutdruckSys_),	String.valueOf(nBlutdruckDias_));
			}
			pruefeJaNein(nRaucher_, cRAUCHER);
			if (nBegleitErkrankungen_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cBEGLEIT_ERKRANKUNGEN);
			} else if (nBegleitErkrankungen_ > 2) {
				m_MeldungPool.addMeldung("DM2-ERK");
			}
			// --- Krea ------
			if (nSerumKreatininMmolL_==-1 && fSerumKreatininMgDl_==-1 && !bSerumKreatininNichtBestimmt_) {
				m_MeldungPool.addMeldung("DM2-FEHL", cSERUM_KREATININ);
			} else {
				// Giving both units wins over the not-determined conflict. For example, 90 µmol/l
				// plus the not-determined mark gives only DM2-WDSP, and the range tests below
				// still run on each entered unit.
				if (nSerumKreatininMmolL_!=-1 && fSerumKreatininMgDl_ != -1)
					// Meldung DM2-SK	Beide Werte angegeben
					m_MeldungPool.addMeldung("DM2-SK");
				else if ((nSerumKreatininMmolL_!=-1 || fSerumKreatininMgDl_ != -1) && bSerumKreatininNichtBestimmt_) {
					// Wert angegeben, aber als nicht bestimmt markiert
					m_MeldungPool.addMeldung("DM2-WDSP", cSERUM_KREATININ);
				}
				// Meldung Wert außerhalb des Bereichs
				if (nSerumKreatininMmolL_!=-1 && (nSerumKreatininMmolL_<0 || nSerumKreatininMmolL_>7956))
					m_MeldungPool.addMeldung("DM2-WERT", cSERUM_KREATININ, String.valueOf(nSerumKreatininMmolL_), "0 - 7956 µmol/l");
				if (fSerumKreatininMgDl_!=-1 && (fSerumKreatininMgDl_<0 || fSerumKreatininMgDl_>90))
					m_MeldungPool.addMeldung("DM2-WERT", cSERUM_KREATININ, String.valueOf(fSerumKreatininMgDl_), "0,00 - 90,00 mg/dl");
			}
			// ----------------------------------------------
			
			if (nIntervall_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALL);
			} else if (nIntervall_ > 1) {
				m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALL);
			}
			if (fHbA1C_ == -1) {
				m_MeldungPool.addMeldung("DM2-FEHL", cHBA1C);
			} else if (fHbA1C_ < 0 || fHbA1C_ > 21) {
				m_MeldungPool.addMeldung("DM2-WERT", cHBA1C, String.valueOf(fHbA1C_), "0,0 - 21,0");
			}
			if (nAusscheidung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cAUSSCHEIDUNG);
			} else if (((nAusscheidung_ & 1) == 1) && (((nAusscheidung_ & 2) == 2) || ((nAusscheidung_ & 4) == 4)) || 
					   ((nAusscheidung_ & 2) == 2) && ((nAusscheidung_ & 4) == 4)) {
				m_MeldungPool.addMeldung("DM2-WDSP", cAUSSCHEIDUNG);
			}
			// The missing-value checks for the three foot-related findings apply only when
			// bVollJaehrig_ is set; the contradiction checks below run regardless.
			if (bVollJaehrig_) {
				if ((nFussStatus_ & 1) == 0 && (nFussStatus_ & 2) == 0 && (nFussStatus_ & 4) == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cFUSSSTATUS);
				}
				if (nPulsstatus_ == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cPULSSTATUS);
				}
				if (nSensibilitaet_ == 0) {
					m_MeldungPool.addMeldung("DM2-FEHL", cSENSIBILITAET);
				}
			}
			if (((nFussStatus_ & 1) == 1) && (((nFussStatus_ & 2) == 2) || ((nFussStatus_ & 4) == 4)) ||
				((nFussStatus_ & 2) == 2) && ((nFussStatus_ & 4) == 4)) {
				m_MeldungPool.addMeldung("DM2-WDSP", cFUSSSTATUS);
			}
			// Bit 4 needs both detail bits 8 and 16, but only for adults. If bit 4 is absent, bit
			// 1 or 2 combined with a detail bit gives DM2-003a.
			if ((nFussStatus_ & 4) == 4) {
				if (bVollJaehrig_ && (((nFussStatus_ & 8) == 0) || ((nFussStatus_ & 16) == 0))) {
					m_MeldungPool.addMeldung("DM2-003");
				}
			}
			else if (((nFussStatus_ & 1) == 1) || ((nFussStatus_ & 2) == 2)) {
				if (((nFussStatus_ & 8) != 0) || ((nFussStatus_ & 16) != 0)) {
					m_MeldungPool.addMeldung("DM2-003a");
				}
			}
			// This is independent of the branch above, so 9 (bits 1 and 8) gives both DM2-003a and
			// DM2-003b.
			if (((nFussStatus_ & 4) == 0) &&
				(((nFussStatus_ & 8) != 0) || ((nFussStatus_ & 16) != 0))) {
				m_MeldungPool.addMeldung("DM2-003b");
			}
			if (((nPulsstatus_ & 1) == 1) && (((nPulsstatus_ & 2) == 2) || ((nPulsstatus_ & 4) == 4)) ||
				((nPulsstatus_ & 2) == 2) && ((nPulsstatus_ & 4) == 4)) {
				m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
			}
			if (((nSensibilitaet_ & 1) == 1) && (((nSensibilitaet_ & 2) == 2) || ((nSensibilitaet_ & 4) == 4)) ||
				((nSensibilitaet_ & 2) == 2) && ((nSensibilitaet_ & 4) == 4)) {
				m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
			}
			m_MeldungPool.reportMeldungen();

			// ---------------------------------------------------------------------------------
			FehlerListe.newGroup(cREL_EREIGNISSE);
			
			// Relevant events use the same pattern as Begleiterkrankungen: 0 is missing, and a sum
			// above 2 gets its own message.
			if (nRelEreignisse_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cREL_EREIGNISSE);
			} else if (nRelEreignisse_ > 2) {
				m_MeldungPool.addMeldung("DM2-005");
			}

			// In a follow-up documentation both counts are required and limited to 0–99. Otherwise
			// any entered count is reported with DM2-VD.
			if (bVerlaufsDoku_) {
				if (nHypoglykaemien_ == -1) {
					m_MeldungPool.addMeldung("DM2-FEHL", cHYPOGLYKAEMIEN);
				} else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99) {
					m_MeldungPool.addMeldung("DM2-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");
				}

				if (nDiabetesAufenthalte_ == -1) { 
					m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_AUFENTHALTE);
				} else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99) {
					m_MeldungPool.addMeldung("DM2-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
				}
			} else {
				if (nHypoglykaemien_ != -1) {
					m_MeldungPool.addMeldung("DM2-VD", cHYPOGLYKAEMIEN);
				}
				if (nDiabetesAufenthalte_ != -1) {
					m_MeldungPool.addMeldung("DM2-VD", cDIABETES_AUFENTHALTE);
				}
			}            
			m_MeldungPool.reportMeldungen();

			// ---------------------------------------------------------------------------------
			FehlerListe.newGroup(cMEDIKAMENTE);
			// The Kontra variant of the yes/no check is applied to the medication fields listed
			// here with it; the other three use the plain yes/no check.
			pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
			pruefeJaNeinKontra(nGlibenclamid_, cGLIBENCLAMID);
			pruefeJaNeinKontra(nMetformin_, cMETFORMIN);
			pruefeJaNein(nOADMedikation_, cOAD_MEDIKATION);
			pruefeJaNeinKontra(nTAHemmer_, cTA_HEMMER);
			pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
			pruefeJaNeinKontra(nACEHemmer_, cACE_HEMMER);
			pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
			pruefeJaNein(nAHMedikation_, cAH_MEDIKATION);
			m_MeldungPool.reportMeldungen();
			
			// ---------------------------------------------------------------------------------
			FehlerListe.newGroup(cSCHULUNG);
			if (nSchulungEmpfohlen_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_EMPFOHLEN);
			} else if ((nSchulungEmpfohlen_ & 1) == 1 && (nSchulungEmpfohlen_ & 2) == 2) {
				m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_EMPFOHLEN);
			}
			// Training attendance is checked only for a follow-up documentation, because it refers
			// to trainings recommended earlier.
			if (bVerlaufsDoku_) {
				pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);				
				pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
			}
			m_MeldungPool.reportMeldungen();

			// ---------------------------------------------------------------------------------
			FehlerListe.newGroup(cBEHANDLUNG);
			if (nVereinbarungHbA_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cVEREINBARUNG_HBA1C);
			} else if (nVereinbarungHbA_ > 1) {
				m_MeldungPool.addMeldung("DM2-WDSP", cVEREINBARUNG_HBA1C);
			}

			if (nNetzhautUntersuchung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cNETZHAUT_UNTERSUCHUNG);
			} else if ((nNetzhautUntersuchung_ & 1) == 1 && (nNetzhautUntersuchung_ & 2) == 2) {
				m_MeldungPool.addMeldung("DM2-WDSP", cNETZHAUT_UNTERSUCHUNG);
			}

			if (nUeberweisung_ == 0) {
				m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_UEBERWEISUNG);
			} else if (nUeberweisung_ == 3) {
				m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_UEBERWEISUNG);
			}

			m_MeldungPool.reportMeldungen();

			// ---------------------------------------------------------------------------------
			FehlerListe.newGroup("Dateiname");

			// Both names are lowercased, so the comparison ignores case.
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();			
			String sFileName = sFileName_.toString().toLowerCase();
			// The actual file name must be nine digits, an underscore and then the recorded name
			// taken literally. For example, recorded "abc_x.xml" matches "123456789_abc_x.xml".
			// The check is skipped when the recorded name has no underscore after its first
			// character. "V" or "E" in the message marks a follow-up or first documentation.
			if (! Pattern.matches("\\d{9}_" + Pattern.quote(sFileName), sValue_) && sFileName.lastIndexOf('_') > 0) {
				if (bVerlaufsDoku_) {
					m_MeldungPool.addMeldung("DM2-KONV", sValue_, "V", sFileName);
				} else {
					m_MeldungPool.addMeldung("DM2-KONV", sValue_, "E", sFileName);
				}
			}
			// With a hospital IK present, the file name must begin with it. This applies when
			// neither LANR nor BSNR was given, or when the patient ident equals the IK.
			if (sKrankenhausIK_.length() > 0) {
				if (sLANr_.length() == 0 && sBSNr_.length() == 0 && ! sValue_.startsWith(sKrankenhausIK_)) {
					m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
				} else if(sPatientenIdRT_.equals(sKrankenhausIK_) && ! sValue_.startsWith(sKrankenhausIK_)) {
					m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
				}
			}

			// A null ZIP directory skips both ZIP checks. sValue_ still holds the directory on the
			// next test, and that is what gates the version check.
			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
			if (sValue_ != null && ! sValue_.equals(cZIP_DIR)) {
				m_MeldungPool.addMeldung("DM2-ZIP", cZIP_DIR);
			}
			
			// Versionsjahr im Namen der ZIP-Datei
			if (sValue_!=null && !m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip"))
				m_MeldungPool.addMeldung("DMP-080");

			m_MeldungPool.reportMeldungen();

			// ---------------------------------------------------------------------------------
			/**
			 * Weitergabe der Fehlermeldungen an den Reportmanager (OSCI) oder an
			 * die Fehlerliste (xpm)
			 */
			fillErrorReport();
			m_MeldungPool.showLineNumber();
		} catch (Exception e) {
			// Failures during the end checks go to catchException; showLineNumber is then not
			// called.
			catchException(e, "LeveloneHandler", "Prüfung");
		}
	}

	/**
	 * Initialisiert alle Prüfmodulvariablen...
	 * 
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException {
		// Mirrors the field initialisers: -1 for absent numbers, 0 for empty option sets, and true
		// for bVollJaehrig_. The file-name buffer is cleared in elementStart instead.
		nAbschnitt_ = 0;
		dateDoku_ = null;
		dateGeburt_ = null;
		// Indices 1 to 6 match the cABSCHNITT_ constants, and index 0 marks an unknown caption.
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
		fSerumKreatininMgDl_ = -1;
		bSerumKreatininNichtBestimmt_ = false;
		sFirstParameter_ = "";
	};
}
