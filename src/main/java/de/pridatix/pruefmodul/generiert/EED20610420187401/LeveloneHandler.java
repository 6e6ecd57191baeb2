/*
 * Validates one diabetes documentation record whose values are held in static fields. elementStart
 * first calls init to reset those fields to their defaults, then checks the schema location
 * attributes against the configured check schema. elementEnde reads the collected values section
 * by section and adds messages to m_MeldungPool. Each section starts with FehlerListe.newGroup and
 * ends with reportMeldungen, and a final group checks the file, folder and archive names. Because
 * the state is static, every instance shares it, so one record must be finished before the next
 * begins.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * Section numbers. In order, they pair with the section captions cADMIN_DATEN to cBEHANDLUNG
	 * below.
	 */
	protected static final int cABSCHNITT_ADMIN_DATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
	protected static final int cABSCHNITT_MEDIKAMENTE = 4;
	protected static final int cABSCHNITT_SCHULUNG = 5;
	protected static final int cABSCHNITT_BEHANDLUNG = 6;
	
	/**
	 * Captions passed to FehlerListe.newGroup in elementEnde, one group per section, in this
	 * order.
	 */
	protected static final String cADMIN_DATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKAMENTE = "Medikamente";
	protected static final String cSCHULUNG = "Schulung";
	protected static final String cBEHANDLUNG = "Behandlungsplanung";
	
	/**
	 * Expected value of XPM_ZIP_DIR. The comparison is exact and case-sensitive, and any other
	 * non-null value yields DM2-ZIP.
	 */
	protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_2/Dokumentation/";
	
	/**
	 * Field labels passed as message arguments. For example, cKOERPER_GROESSE names the field in
	 * both the DM2-FEHL and the DM2-WERT message.
	 */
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
	/**
	 * Per-record state. init restores every field from here down to nInjektionsstellen_, except
	 * sFileName_, to the same defaults as these initializers. Count and bitmask fields start at 0,
	 * meaning nothing given, and measured values start at -1, meaning absent.
	 */
	protected static int nAbschnitt_ = 0;
	protected static Date dateDoku_ = null;
	protected static Date dateGeburt_ = null;
	/**
	 * Seven entries so the section constants 1 to 6 index directly, and index 0 marks an unknown caption.
	 */
	protected static boolean[] m_aAbschnitte = new boolean[7];
	/**
	 * Final, so init cannot replace it; elementStart empties it instead. elementEnde compares its
	 * lower-cased text with the XPM_FILE name.
	 */
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
	protected static String sLANr_ = "";
	protected static String sBSNr_ = "";
	/**
	 * When this is non-empty, the XPM_FILE name must start with it if both sLANr_ and sBSNr_ are
	 * empty, or if sPatientenIdRT_ equals it.
	 */
	protected static String sKrankenhausIK_ = "";
	protected static String sPatientenIdRT_ = "";
	protected static int nBegleitErkrankungen_ = 0;
	/**
	 * Bitmask; elementEnde tests bits 2, 4, 8 and 16, and 0 means the field is missing.
	 */
	protected static int nEinschreibung_ = 0;
	protected static int nModulTeilnahme_ = 0;
	protected static int nRaucher_ = 0;
	/**
	 * -1 means absent, and any other value outside 0 to 2.5 is reported as invalid; for example,
	 * 1.82 passes and 2.6 fails.
	 */
	protected static float fKoerperGroesse_ = -1;
	protected static int nKoerperGewicht_ = -1;
	/**
	 * When true, the foot findings must each be present; when false, only their repeat counters
	 * are checked.
	 */
	protected static boolean bVollJaehrig_ = true;
	protected static int nPulsstatus_ = 0;
	protected static int nSensibilitaet_ = 0;
	/**
	 * Bitmask over bits 1 to 64, in which 32 and 64 may not appear with each other or with any of
	 * bits 1 to 16.
	 */
	protected static int nWRUlcus = 0;
	protected static int nUlkus = 0;
	protected static int nWInfekt = 0;
	protected static int nIntervallFußinspektion = 0;
	/**
	 * Repeat counters; for each of these five foot findings, a value above 1 yields DM2-WDSP,
	 * whatever the age flag.
	 */
	protected static int nIntervallFußinspektionCounter = 0;
	protected static int nSpaetfolgen_ = 0;
	protected static int nBlutdruckSys_ = -1;
	protected static int nBlutdruckDias_ = -1;
	protected static float fHbA1C_ = -1;
	/**
	 * hba1cCounter of 0 means HbA1c is missing; nonzero mmol and percent counters together mean
	 * both units were given.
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
	 * Bitmask over bits 1, 2 and 4, of which at most one may be set.
	 */
	protected static int nAusscheidung_ = 0;
	/**
	 * Medication values, each handed to one of the pruefeJaNein checks in the medication section.
	 */
	protected static int nTAHemmer_ = 0;
	protected static int nBetaBlocker_ = 0;
	protected static int nACEHemmer_ = 0;
	protected static int nHMGHemmer_ = 0;
	protected static int nTCMedikation_ = 0;
	/**
	 * -1 means not given; read only together with bVerlaufsDoku_, which decides whether a value is
	 * required or forbidden.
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
	 * Bitmask; 0 is missing, and bits 1 and 2 together count as too many answers.
	 */
	protected static int nSchulungEmpfohlen_ = 0;
	protected static int nSchulungVorherWahrgenommen = 0;
	protected static int nDiabetesSchulung_ = 0;
	protected static int nHypertonieSchulung_ = 0;
	protected static int nInfos_ = 0;
	/**
	 * Count of target-value answers, where exactly 1 is accepted.
	 */
	protected static int nZielwertHbA_ = 0;
	protected static int nNetzhautUntersuchung_ = 0;
	/**
	 * 0 means missing, and the exact value 3, bits 1 and 2 together, means too many answers;
	 * nEinweisungStat_ follows the same rule.
	 */
	protected static int nFusssyndrom_ = 0;
	protected static int nEinweisungStat_ = 0;
	protected static int nIntervall_ = 0;
	/**
	 * Its range of 0 to 200 is checked only when egfr_count is exactly 1; a count of 0 or of 2 or
	 * more yields DMP-013 instead.
	 */
	protected static int n_eGFR = 0;
	protected static int egfr_count = 0;
	protected static String sFirstParameter_ = "";
	/**
	 * Must be 0 when nInsulinAnaloga_ is 1 and exactly 1 otherwise.
	 */
	protected static int nInjektionsstellen_ = 0;
	
	/**
	 * Protected, so instances are created only from subclasses or this package.
	 */
	protected LeveloneHandler(String sName)  throws XPMException
	{
		super(sName);
		m_bStartEvent = true;
	}

	/**
	 * Starts a record. init runs before anything else, so values left over from a previous record
	 * cannot reach this one's checks. Any exception, including one from a missing attribute, is
	 * passed to catchException under the context "Initialisierung". When the data pool holds no
	 * XPM_CONFIG_FILE, the schema check is skipped.
	 */
	public void elementStart() throws XPMException
	{
		init();
		try
		{
			// Non-lenient parsing makes these parsers reject impossible dates, such as a 31st of
			// February, instead of rolling them over into the next month.
			sciphoxParse_.setLenient(false);
			bisDatumParse_.setLenient(false);
			// Done here because init leaves this final buffer untouched.
			sFileName_.delete();
			ConfigFile cfg = (ConfigFile)(m_DatenPool.getObject("XPM_CONFIG_FILE"));
			if(cfg != null)
			{
				// Only the last path segment of the configured schema is used, through getName.
				File pruef = new File(cfg.getPruefSchema());
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				// An empty attribute counts as not given, so no message is added.
				if(m_sValue.length() > 0)
				{
					File defined = new File(m_sValue);
					// The match is a case-insensitive suffix test on the file name. For example,
					// "xsd/DM2.XSD" passes against a configured "dm2.xsd", while "dm1.xsd" yields
					// DM2-XMLS.
					if(!defined.getName().toLowerCase().endsWith(pruef.getName().toLowerCase()))
					  m_MeldungPool.addMeldung("DM2-XMLS", defined.getName(), pruef.getName());
				}
				// The whole schemaLocation value becomes one File, so getName returns the text
				// after the last path separator.
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if(m_sValue.length() > 0)
				{
					File defined = new File(m_sValue);
					if(!defined.getName().toLowerCase().endsWith(pruef.getName().toLowerCase()))
					  m_MeldungPool.addMeldung("DM2-XMLS", defined.getName(), pruef.getName());
				}
			}
		}
		catch(Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Initialisierung");
		}
	}

	/**
	 * Runs every check for the record once all values are in. Line numbers stay hidden from the
	 * first group until every group, including "Dateiname", has been reported and fillErrorReport
	 * has run. Each group's messages are reported before the next newGroup call, so every message
	 * lands under the right caption.
	 */
	public void elementEnde() throws XPMException
	{
		try 
		{
			m_MeldungPool.hideLineNumber();
			FehlerListe.newGroup(cADMIN_DATEN);
			// Einschreibung is decided on bits. For example, 6 (bits 2 and 4) yields DM2-A10, 24
			// (bits 8 and 16) yields DM2-A10a, 2 yields DM2-A10b because bit 4 is missing, and 4
			// passes.
			if(nEinschreibung_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", "Einschreibung wegen");
			else
			{ 
				if(((nEinschreibung_&2) == 2) && ((nEinschreibung_& 4) == 4)) 
				{ 
					m_MeldungPool.addMeldung("DM2-A10");
				} 
				else 
				{ 
					if(((nEinschreibung_&8) == 8) && ((nEinschreibung_& 16) == 16))
					{
						m_MeldungPool.addMeldung("DM2-A10a");
					} 
					else 
					{
						if((nEinschreibung_&4) != 4) 
							m_MeldungPool.addMeldung("DM2-A10b");
					} 
				}
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cANAMNESE);
			if(fKoerperGroesse_ == -1)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GROESSE);
			else if(fKoerperGroesse_ < 0.0 || fKoerperGroesse_ > 2.5)
				// ungültiger Wert in '%1'(Wertebereich: %2)
				// Körpergröße: 0.00 - 2.50
				m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");
			if(nKoerperGewicht_ == -1)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GEWICHT);
			else if(nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300)
				// ungültiger Wert in '%1'(Wertebereich: %2)
				// Körpergewicht: 0 - 300
				m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");
			if(nBlutdruckSys_ == -1)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_SYS);
			else if(nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300)
				// ungültiger Wert in '%1'(Wertebereich: %2)
				// Blutdruck_systolisch: 50 - 300
				m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");
			if(nBlutdruckDias_ == -1)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_DIAS);
			else if(nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180)
				// ungültiger Wert in '%1'(Wertebereich: %2)
				// Blutdruck_diastolisch: 30 - 180
				m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");
			// Systolic must exceed diastolic, so 80 over 80 yields DM2-A15. The test runs only
			// when a systolic value was given.
			if(nBlutdruckSys_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_) m_MeldungPool.addMeldung("DM2-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_)); 
			pruefeJaNein(nRaucher_, cRAUCHER);
			// One or two entries pass, none is missing, and more than two yields DM2-ERK.
			if(nBegleitErkrankungen_ == 0)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cBEGLEIT_ERKRANKUNGEN);
			else if(nBegleitErkrankungen_ > 2) 
				// &lt;%1&gt; muss vorhanden und darf nur einmal angegeben werden
				m_MeldungPool.addMeldung("DM2-ERK");
			if(egfr_count != 1)
			{
				m_MeldungPool.addMeldung("DMP-013");
			}
			else if(n_eGFR < 0 || n_eGFR > 200)
				// ungültiger Wert in '%1'(Wertebereich: %2)
				// eGFR: 0 - 200
				m_MeldungPool.addMeldung("DM2-WERT", cEGFR, String.valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF");
			// Injection sites depend on the insulin answer: with value 1 they must be absent, and
			// with any other value they must appear exactly once.
			if(nInsulinAnaloga_ == 1)
			{
				if(nInjektionsstellen_ != 0)
				{
					m_MeldungPool.addMeldung("DMP-015");
				}
			}
			else if(nInjektionsstellen_ != 1)
			{
				// '%1' muss angegeben sein
				m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);
			}
			// 0 answers is missing and more than 1 is too many.
			if(nIntervall_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALL);
			else if(nIntervall_ > 1)
				m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALL);
			// The missing test and the mixed-unit test are independent, so one mmol entry plus one
			// percent entry yields only DM2-HBW.
			if(hba1cCounter == 0)
			// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cHBA1C);
			// HbA1c sowohl in mmol/mol als auch in Prozent angegeben
			if(hba1cMmolCounter > 0 && hba1cProzentCounter > 0) 
				m_MeldungPool.addMeldung("DM2-HBW");
			// Flags any two or more of bits 1, 2 and 4: values 3, 5, 6 and 7 are reported, while
			// 1, 2 and 4 pass.
			if(nAusscheidung_ == 0)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cAUSSCHEIDUNG);
			else if(((nAusscheidung_&1) == 1) && (((nAusscheidung_&2) == 2) || ((nAusscheidung_&4) == 4)) || ((nAusscheidung_&2) == 2) && ((nAusscheidung_&4) == 4))
				// zu viele Nennungen bei %1
				m_MeldungPool.addMeldung("DM2-WDSP", cAUSSCHEIDUNG);
			// For adults, both the repeat counters and the presence of each foot finding are
			// checked, including nWRUlcus; for minors, only the repeats are checked.
			if (bVollJaehrig_)
			{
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

				if(nPulsstatus_ == 0)
					// Befund nicht vorhanden
					m_MeldungPool.addMeldung("DM2-FEHL", cPULSSTATUS);
				if(nSensibilitaet_ == 0)
					// Befund nicht vorhanden
					m_MeldungPool.addMeldung("DM2-FEHL", cSENSIBILITAET);
				if(nUlkus == 0)
					// Befund nicht vorhanden
					m_MeldungPool.addMeldung("DM2-FEHL", cULKUS);
				if(nWInfekt == 0)
					// Befund nicht vorhanden
			    	m_MeldungPool.addMeldung("DM2-FEHL", cWUNDINFEKTION);
				if(nIntervallFußinspektion == 0)
					m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALLFUSSINSPEKTION);
			    if(nWRUlcus == 0)
					// Befund nicht vorhanden
			    	m_MeldungPool.addMeldung("DM2-FEHL", cWRULCUS);
			}
			else
			{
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
			}
			// Runs for every age. For example, 33 (32 with 1) and 96 (32 with 64) are reported,
			// while 31 (bits 1 to 16) and 64 alone pass.
			if((((nWRUlcus&32) == 32) || ((nWRUlcus&64) == 64)) &&
					(((nWRUlcus&1) == 1) || ((nWRUlcus&2) == 2) || ((nWRUlcus&4) == 4) || 
						((nWRUlcus&8) == 8) || ((nWRUlcus&16) == 16))
					|| ((nWRUlcus&64) == 64) && ((nWRUlcus&32) == 32))
				// zu viele Nennungen bei %1
				m_MeldungPool.addMeldung("DM2-WDSP", cWRULCUS);
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cREL_EREIGNISSE);
			// One or two entries pass; more than two yields DM2-005.
			if(nRelEreignisse_ == 0)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cREL_EREIGNISSE);
			else if(nRelEreignisse_ > 2)
				// zu viele Nennungen bei %1
				m_MeldungPool.addMeldung("DM2-005");
			// In follow-up documentation, both counts are required and must lie in 0 to 99.
			// Otherwise both must be absent, so a first documentation with a value of 0 still
			// yields DM2-VD.
			if(bVerlaufsDoku_ == true)
			{
				if(nHypoglykaemien_ == -1)
					// Befund nicht vorhanden
					m_MeldungPool.addMeldung("DM2-FEHL", cHYPOGLYKAEMIEN);
				else if(nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99)
					// ungültiger Wert in '%1'(Wertebereich: %2)
					// Schwere Hypoglykämien seit der letzten Dokumentation: 0 - 99
					m_MeldungPool.addMeldung("DM2-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");
				if(nDiabetesAufenthalte_ == -1)
					// Befund nicht vorhanden
					m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_AUFENTHALTE);
				else if(nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99)
					// ungültiger Wert in '%1'(Wertebereich: %2)
					// Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation: 0 - 99
					m_MeldungPool.addMeldung("DM2-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
			}
			else
			{
				if(nHypoglykaemien_ != -1)
					// %1 muss entfallen, da keine Verlaufsdokumentation
					m_MeldungPool.addMeldung("DM2-VD", cHYPOGLYKAEMIEN);
				if(nDiabetesAufenthalte_ != -1)
					// %1 muss entfallen, da keine Verlaufsdokumentation
					m_MeldungPool.addMeldung("DM2-VD", cDIABETES_AUFENTHALTE);
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cMEDIKAMENTE);
			// Each medication goes to one of three check variants, and the variant is chosen per
			// medication here.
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
			FehlerListe.newGroup(cSCHULUNG);
			// A value of 3 is reported as too many, while 1 or 2 alone passes.
			if(nSchulungEmpfohlen_ == 0)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_EMPFOHLEN);
			else
				if(((nSchulungEmpfohlen_&1) == 1) && ((nSchulungEmpfohlen_&2) == 2))
					m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_EMPFOHLEN);
			// Follow-up documentation checks both trainings and forbids the prior-training field.
			// A first documentation requires that field and rejects bits 1 and 2 together.
			if(bVerlaufsDoku_ == true)
			{
				pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
				pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
				if(nSchulungVorherWahrgenommen != 0)
					// %1 darf bei Verlaufsdokumentation nicht angegeben werden, kennzeichnen Sie als fehlerhaftes Erstdokumentation
					m_MeldungPool.addMeldung("DM2-ED", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
			}
			else
			{
				if(nSchulungVorherWahrgenommen == 0)
					// Befund nicht vorhanden
					m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
				else if(((nSchulungVorherWahrgenommen&1) == 1) && ((nSchulungVorherWahrgenommen&2) == 2))
					// zu viele Nennungen bei %1
					m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN);
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cBEHANDLUNG);
			// 0 is missing and 2 or more is too many.
			if(nZielwertHbA_ == 0)
			// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cZIELWERT_HBA1C);
			else if(nZielwertHbA_ > 1)
				// zu viele Nennungen bei %1
				m_MeldungPool.addMeldung("DM2-WDSP", cZIELWERT_HBA1C);
			// Required only in follow-up documentation. The next test covers the opposite case,
			// where any value in a first documentation yields DM2-VD.
			if((nNetzhautUntersuchung_ == 0) && (bVerlaufsDoku_ == true))
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cNETZHAUT_UNTERSUCHUNG);
			else 
				if(((nNetzhautUntersuchung_&1) == 1) && ((nNetzhautUntersuchung_&2) == 2) && (bVerlaufsDoku_ == true))		   
					// zu viele Nennungen bei %1
			    	m_MeldungPool.addMeldung("DM2-WDSP", cNETZHAUT_UNTERSUCHUNG);
			if((nNetzhautUntersuchung_ != 0) && (bVerlaufsDoku_ == false))
				// %1 muss entfallen, da keine Verlaufsdokumentation
				m_MeldungPool.addMeldung("DM2-VD", cNETZHAUT_UNTERSUCHUNG);
			// Only the exact value 3 counts as too many, so other nonzero values pass this check.
			if(nFusssyndrom_ == 0)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_FUSSSYNDROM);
			else
				if(nFusssyndrom_ == 3)
					// zu viele Nennungen bei %1
					m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_FUSSSYNDROM);
			if(nEinweisungStat_ == 0)
				// Befund nicht vorhanden
				m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_STAT_UEBERWEISUNG);
			else
				if(nEinweisungStat_ == 3)
					// zu viele Nennungen bei %1
					m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_STAT_UEBERWEISUNG);
			m_MeldungPool.reportMeldungen();
			// sValue_ holds the lower-cased file name, so this check ignores case.
			FehlerListe.newGroup("Dateiname");
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
			String temp = sFileName_.toString().toLowerCase();

	    	 // temp is quoted, so it matches literally. The
	    	 // file name must be nine digits, '_' and then temp. Example: "123456789_abc_x.xml"
	    	 // matches temp "abc_x.xml". The check is skipped unless temp has a '_' after its
	    	 // first character.
	    	 if(!Pattern.matches("\\d{9}_" + Pattern.quote(temp), sValue_) && temp.lastIndexOf('_') > 0)
	    	 {
	    		 // The third argument marks the kind of documentation: "V" for follow-up and "E"
	    		 // otherwise.
	    		 if(bVerlaufsDoku_)
	    		 {
	    			 m_MeldungPool.addMeldung("DM2-KONV", sValue_, "V", temp);
	    		 }
	    		 else
	    		 {
	    			 m_MeldungPool.addMeldung("DM2-KONV", sValue_, "E", temp);
	    		 }
	    	 }
			 // Example: with IK "260000000", both sLANr_ and sBSNr_ empty and file
			 // "123456789_x.xml", DM2-KONV2 is added. The second branch applies the same prefix
			 // rule when the patient ID equals the IK.
			 if(sKrankenhausIK_.length() > 0)
			 {
				 if(sLANr_.length() == 0 && sBSNr_.length() == 0 && !sValue_.startsWith(sKrankenhausIK_))
				 {
					 m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
				 }
				 else if(sPatientenIdRT_.equals(sKrankenhausIK_) && !sValue_.startsWith(sKrankenhausIK_))
				 {
					 m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
				 }
			 }

			// A null value skips the check.
			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
			if(sValue_ != null && ! sValue_.equals(cZIP_DIR))
			  m_MeldungPool.addMeldung("DM2-ZIP", cZIP_DIR); 

			// The name must end in DM2_602.zip, ignoring case, after at least one character. Names
			// ending in DM2_601.zip or DM2.zip get the DMP-080W message, and all others get
			// DMP-080F; for example, "a_dm2_601.ZIP" yields DMP-080W.
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			if(m_sValue != null && ! m_sValue.matches("(?i:.+DM2_602\\.zip)"))
			{
				if(m_sValue.matches("(?i:.+DM2_601\\.zip)"))
					m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
				else if(m_sValue.matches("(?i:.+DM2\\.zip)"))
					m_MeldungPool.addMeldung("DMP-080W", "DM2_602.zip");
				else
				m_MeldungPool.addMeldung("DMP-080F", "DM2_602.zip");
			}
			m_MeldungPool.reportMeldungen();
			// Runs only after the last group has been reported, and showLineNumber then undoes the
			// hideLineNumber call made at the start.
			fillErrorReport();		
			m_MeldungPool.showLineNumber();
		}
		catch(Exception ex) 
		{ 
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}

	/**
	 * Resets every per-record static field to its declared default, except sFileName_, which
	 * elementStart empties itself. Because the state is static, skipping this call would carry one
	 * record's values and counters into the next record's checks.
	 */
	public void init() throws XPMException
	{
		nAbschnitt_ = 0;
		dateDoku_ = null;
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
