/*
 * Validates the values collected for one document element and reports every rule breach as a
 * message, grouped by section. elementStart runs init to reset the shared state and checks the
 * schema locations named on the element against the configured schema file. elementEnde then walks
 * the sections in a fixed order. For each section it opens a group in FehlerListe, adds messages
 * to m_MeldungPool, and calls reportMeldungen. All checked values are static, so every instance
 * shares them, and init must run before the values of a new element are collected.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler
{
    protected LeveloneHandler( String sName ) throws XPMException
	{
		super( sName );
        m_bStartEvent = true;
	}

	/**
	 * Section numbers 1 to 6, one for each section label below; m_aAbschnitte is sized so that
	 * each of them is a valid index.
	 */
	protected static final int cABSCHNITT_ADMIN_DATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
	protected static final int cABSCHNITT_MEDIKAMENTE = 4;
	protected static final int cABSCHNITT_SCHULUNG = 5;
	protected static final int cABSCHNITT_BEHANDLUNG = 6;
	/**
	 * Section labels, passed to FehlerListe.newGroup in elementEnde so that messages are grouped
	 * under them.
	 */
	protected static final String cADMIN_DATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKAMENTE = "Medikamente";
	protected static final String cSCHULUNG = "Schulung";
	protected static final String cBEHANDLUNG = "Behandlungsplanung";

	/**
	 * Compared for exact equality with XPM_ZIP_DIR, so case and the trailing slash both count.
	 */
	protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_1/Dokumentation/";

	// Administrative Daten
	protected static final String cEINSCHREIBUNG = "Einschreibung wegen";
	protected static final String cMODUL_TEILNAHME = "Modul-Teilnahme Chronische Herzinsuffizienz";
	// Anamnese- und Befunddaten
	protected static final String cRAUCHER = "Raucher";
	protected static final String cKOERPER_GROESSE = "K\u00f6rpergr\u00f6\u00dfe";
	protected static final String cKOERPER_GEWICHT = "K\u00f6rpergewicht";
	protected static final String cPULSSTATUS = "Pulsstatus";
	protected static final String cSENSIBILITAET = "Sensibilit\u00e4tspr\u00fcfung";
	protected static final String cFUSSSTATUS = "Fu\u00dfstatus";
	protected static final String cWEITERES_RISIKO_FUER_ULCUS = "Weiteres Risiko f\u00fcr Ulcus";
	protected static final String cULKUS = "Ulkus";
	protected static final String cWUNDINFEKTION = "(Wund)Infektion";
	protected static final String cINTERVALL_KUENFTIGE_FUSSINSPEKTION = "Intervall f\u00fcr k\u00fcnftige Fu\u00dfinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
	protected static final String cSCHULUNG_VOR_EINSCHREIBUNG = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
	protected static final String cSPAETFOLGEN = "Sp\u00e4tfolgen";
	protected static final String cINJEKTIONSSTELLEN = "Injektionsstellen (bei Insulintherapie)";
	protected static final String cBLUTDRUCK_SYS = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIAS = "Blutdruck diastolisch";
	protected static final String cHBA1C = "HbA1c";
	protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
	protected static final String cAUSSCHEIDUNG = "Pathologische Urin-Albumin-Ausscheidung";
	// Relevante Ereignisse
	protected static final String cHYPOGLYKAEMIEN = "Schwere Hypoglyk\u00e4mien seit der letzten Dokumentation";
	protected static final String cHBA1C_AUFENTHALTE = "Station\u00e4re Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation";
	protected static final String cDIABETES_AUFENTHALTE = "Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
	// Medikamente
	protected static final String cBETA_BLOCKER = "Betablocker";
	protected static final String cACE_HEMMER = "ACE-Hemmer";
	protected static final String cHMG_HEMMER = "HMG-CoA-Reduktase-Hemmer";
	protected static final String cTC_MEDIKATION = "Thiaziddiuretika, einschlie\u00dflich Chlorthalidon";
	protected static final String cTA_HEMMER = "Thrombozytenaggregationshemmer";
	// Schulung
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
	protected static final String cGEWUENSCHTE_INFO = "Vom Patienten gew\u00fcnschte Informationsangebote der Krankenkasse";
	protected static final String cNICHT_MOEGLICH = "War aktuell nicht m\u00f6glich";
	// Behandlungsplanung
	protected static final String cZIELWERT_HBA1C = "HbA1c-Zielwert";
	protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
	protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
	protected static final String cDIABETES_FUSSSYNDROM = "Behandlung/Mitbehandlung in einer f\u00fcr das Diabetische Fu\u00dfsyndrom qualifizierten Einrichtung";
	protected static final String cDIABETES_STAT_UEBERWEISUNG = "Diabetesbezogene station\u00e4re Einweisung";
	protected static final String cINTERVALL = "Dokumentationsintervall";
	protected static final String cEGFR = "eGFR";

	/**
	 * Static, so this value and all the fields below are shared by every instance until init
	 * resets them.
	 */
	protected static int nAbschnitt_ = 0;
	protected static Date dateDoku_ = null;
	protected static Date dateGeburt_ = null;

	/**
	 * Seven entries, so the section numbers 1 to 6 can index it directly.
	 */
	protected static boolean m_aAbschnitte[] = new boolean[7];

	/**
	 * Final, so init cannot replace it; elementStart empties it with delete() instead.
	 */
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
	protected static String sLANr_ = "";
	protected static String sBSNr_ = "";

	protected static String sKrankenhausIK_ = "";
	protected static String sPatientenIdRT_ = "";

	/**
	 * Most int fields here are bit masks of the options ticked, tested with & in elementEnde, and
	 * 0 means nothing was ticked; fields such as nIntervall_ and nZielwertHbA_ are compared as
	 * whole numbers instead.
	 */
	protected static int nBegleitErkrankungen_ = 0;
	protected static int nEinschreibung_ = 0;
	@SuppressWarnings("unused")
    protected static int nModulTeilnahme_ = 0;
	protected static int nRaucher_ = 0;
	/**
	 * -1 marks a value that was not given, so that 0 can still be checked as a real value;
	 * elementEnde reports -1 with DM1-FEHL and checks any other value against a range.
	 */
	protected static float fKoerperGroesse_ = -1;
	protected static int nKoerperGewicht_ = -1;
	/**
	 * Starts true, so the foot-related checks are required unless this flag is cleared.
	 */
	protected static boolean bVollJaehrig_ = true;
	protected static int nPulsstatus_ = 0;
	protected static int nSensibilitaet_ = 0;
	@SuppressWarnings("unused")
    protected static int nFussStatus_ = 0;
	protected static int nWeiteresRisikoUlcus_ = 0;
	protected static int nUlcus_ = 0;
	protected static int nWundinfektion_ = 0;
	protected static int nIntervallKuenftigeFussinspektion_ = 0;
	protected static int nSchulungVorEinschreibung_ = 0;
	@SuppressWarnings("unused")
    protected static int nSpaetfolgen_ = 0;
	protected static int nInjektionsstellen_ = 0;
	protected static int nBlutdruckSys_ = -1;
	protected static int nBlutdruckDias_ = -1;
	protected static float fHbA1C_ = -1;
	/**
	 * hba1cCounter must be non-zero or DM1-FEHL is added; if both the mmol and the percent counter
	 * are non-zero, DM1-HBW is added.
	 */
	protected static int hba1cCounter  = 0;
	protected static int hba1cMmolCounter = 0;
	protected static int hba1cProzentCounter = 0;
	protected static int nAusscheidung_ = 0;
	protected static int nTAHemmer_ = 0;
	protected static int nBetaBlocker_ = 0;
	protected static int nACEHemmer_ = 0;
	protected static int nHMGHemmer_ = 0;
	protected static int nTCMedikation_ = 0;
	/**
	 * -1 means not given, because 0 is a valid count of events here.
	 */
	protected static int nHypoglykaemien_ = -1;
	protected static int nHbA1CAufenthalte_ = -1;
	protected static int nDiabetesAufenthalte_ = -1;
	protected static int nRelEreignisse_ = 0;
	protected static int nSchulungEmpfohlen_ = 0;
	protected static int nDiabetesSchulung_ = 0;
	protected static int nHypertonieSchulung_ = 0;
	protected static int nInfos_ = 0;
	protected static int nZielwertHbA_ = 0;
	protected static int nNetzhautUntersuchung_ = 0;
	protected static int nFusssyndrom_ = 0;
	protected static int nEinweisungStat_ = 0;
	protected static int nIntervall_ = 0;
	/**
	 * The eGFR value is range-checked only when egfr_count is exactly 1.
	 */
	protected static int n_eGFR = 0;
	protected static int egfr_count = 0;

	protected static String sFirstParameter_ = "";

	@Override
    public void init() throws XPMException
	{
		// Restores the same defaults the declarations use, so each element is checked as if
		// nothing had been collected before it.
		nAbschnitt_ = 0;
		dateDoku_ = null;
		dateGeburt_ = null;

		// A fresh array clears all section flags at once.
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
		nSchulungEmpfohlen_ = 0;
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
	}

	/**
	 * Counts the set bits among the lowest 16 bits of wert; for example, 5 (binary 101) gives 2
	 * and 0 gives 0. elementEnde uses a result above 1 to detect that more than one exclusive
	 * option was ticked.
	 */
	public int countBits( int wert ) throws Exception
	{
		try
		{
			int fehlerzahl = 0;

			// The loop stops after 16 shifts, so higher bits, including the sign bit of a negative
			// value, are never counted.
			for (int i = 0; i < 16; i++)
		    {
				if ( ( wert & 1 ) != 0 )
				{
					fehlerzahl++;
				}

				wert >>= 1;
		    }

			return fehlerzahl;
		}
		catch( Exception e )
		{
			catchException( e, "LeveloneHandler", "Prüfung (countBits)" );
		}
		// Reached only when catchException returns instead of throwing; the result is then 0,
		// which passes the "more than one" checks.
		return 0;
	}

	@Override
    public void elementStart() throws XPMException
	{
		// Runs first, so values left over from a previous element cannot leak into this one.
		init();

		try
		{
			// Puts both parsers into non-lenient mode.
			sciphoxParse_.setLenient( false );
			bisDatumParse_.setLenient( false );
			sFileName_.delete();
			// Without a config file object in the data pool, the schema checks are skipped
			// entirely.
			ConfigFile configFile = (ConfigFile) m_DatenPool.getObject( "XPM_CONFIG_FILE" );
			if ( configFile != null )
			{
				File pruefSchema = new File( configFile.getPruefSchema() );
				m_sValue = m_Element.getAttributeValue( "noNamespaceSchemaLocation" );
				if ( m_sValue.length() > 0 )
				{
					File schemaFile = new File( m_sValue );
					// Compares only file names, lower-cased, with a suffix match; for example,
					// "x/abc_dm.xsd" passes against a configured "dm.xsd", while "dm2.xsd" does
					// not.
					if ( !schemaFile.getName().toLowerCase().endsWith( pruefSchema.getName().toLowerCase() ) )
					{
						m_MeldungPool.addMeldung( "DM1-XMLS", schemaFile.getName(), pruefSchema.getName() );
					}
				}
				// Checked separately from noNamespaceSchemaLocation, so if both attributes name
				// the wrong schema, DM1-XMLS is added twice.
				m_sValue = m_Element.getAttributeValue( "schemaLocation" );
				if ( m_sValue.length() > 0 )
				{
					File schemaFile = new File( m_sValue );
					if ( !schemaFile.getName().toLowerCase().endsWith( pruefSchema.getName().toLowerCase() ) )
					{
						m_MeldungPool.addMeldung( "DM1-XMLS", schemaFile.getName(), pruefSchema.getName() );
					}
				}
			}
		}
		catch( Exception e )
		{
			catchException( e, "LeveloneHandler", "Initialisierung" );
		}
	}

	@Override
    public void elementEnde() throws XPMException
	{
		try
		{
			// Paired with showLineNumber at the end of the try block.
			m_MeldungPool.hideLineNumber();
			// Each section follows the same pattern: open a group, add messages, then call
			// reportMeldungen before the next group is opened.
			FehlerListe.newGroup( cADMIN_DATEN );
			// Fehlermeldungen zum Abschnitt Administrative Daten
			if ( nEinschreibung_ == 0 )
			{
				// Only the first matching case adds a message. For example, 6 (bits 2 and 4) gives
				// DM1-A10, 24 (bits 8 and 16) gives DM1-A10a, and 8 alone lacks bit 2 and gives
				// DM1-A10b.
				m_MeldungPool.addMeldung( "DM1-FEHL", cEINSCHREIBUNG );
			}
			else if ( ( nEinschreibung_ & 2 ) == 2 && ( nEinschreibung_ & 4 ) == 4 )
			{
				m_MeldungPool.addMeldung( "DM1-A10" );
			}
			else if ( ( nEinschreibung_ & 8 ) == 8 && ( nEinschreibung_ & 16 ) == 16 )
			{
				m_MeldungPool.addMeldung( "DM1-A10a" );
			}
			else if ( ( nEinschreibung_ & 2 ) != 2 )
			{
				m_MeldungPool.addMeldung( "DM1-A10b" );
			}

			m_MeldungPool.reportMeldungen();
			// Fehlermeldungen zum Abschnitt Anamnese- und Befunddaten
			FehlerListe.newGroup( cANAMNESE );
			// The range runs from 0 to 2.50 inclusive; a value such as 2.6 adds DM1-WERT with the
			// allowed range as text.
			if ( fKoerperGroesse_ == -1 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cKOERPER_GROESSE );
			}
			else if ( fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.50f )
			{
				m_MeldungPool.addMeldung( "DM1-WERT", cKOERPER_GROESSE, String.valueOf( fKoerperGroesse_ ),
				                          "0 - 2,50" );
			}

			if ( nKoerperGewicht_ == -1 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cKOERPER_GEWICHT );
			}
			else if ( nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300 )
			{
				m_MeldungPool.addMeldung( "DM1-WERT", cKOERPER_GEWICHT, String.valueOf( nKoerperGewicht_ ), "0 - 300" );
			}

			// The systolic range is 50 to 300 and the diastolic range is 30 to 180, both
			// inclusive; each is checked only when its value is not -1.
			if ( nBlutdruckSys_ == -1 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cBLUTDRUCK_SYS );
			}
			else if ( nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300 )
			{
				m_MeldungPool.addMeldung( "DM1-WERT", cBLUTDRUCK_SYS, String.valueOf( nBlutdruckSys_ ), "50 - 300" );
			}

			if ( nBlutdruckDias_ == -1 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cBLUTDRUCK_DIAS );
			}
			else if ( nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180 )
			{
				m_MeldungPool.addMeldung( "DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf( nBlutdruckDias_ ), "30 - 180" );
			}

			// Runs only when both values were given; a missing one is reported by DM1-FEHL
			// alone.
			if ( nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_ )
			{
				m_MeldungPool.addMeldung( "DM1-A15", String.valueOf( nBlutdruckSys_ ), String.valueOf( nBlutdruckDias_ ) );
			}

			pruefeJaNein( nRaucher_, cRAUCHER );

			// 0 means nothing was given; any value above 2 adds DM1-ERK.
			if ( nBegleitErkrankungen_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cBEGLEIT_ERKRANKUNGEN );
			}
			else if ( nBegleitErkrankungen_ > 2 )
			{
				m_MeldungPool.addMeldung( "DM1-ERK" );
			}

			// A count of 0 and a count above 1 both add DMP-013; the range 0 to 200 is checked
			// only when exactly one value was counted.
			if ( egfr_count != 1 )
			{
				m_MeldungPool.addMeldung( "DMP-013" );
			}
			else if ( n_eGFR < 0 || n_eGFR > 200 )
			{
				m_MeldungPool.addMeldung( "DM1-WERT", cEGFR, String.valueOf( n_eGFR ), "0 - 200 ml/min/1,73m2KOF" );
			}

			// Any value other than exactly 1, including 0, adds DMP-014.
			if ( nInjektionsstellen_ != 1 )
			{
				m_MeldungPool.addMeldung( "DMP-014", cINJEKTIONSSTELLEN );
			}

			// Only the value 1 passes: 0 adds DM1-FEHL and anything larger adds DM1-WDSP.
			if ( nIntervall_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cINTERVALL );
			}
			else if ( nIntervall_ > 1 )
			{
				m_MeldungPool.addMeldung( "DM1-WDSP", cINTERVALL );
			}

			if( hba1cCounter == 0 ) {
				m_MeldungPool.addMeldung( "DM1-FEHL", cHBA1C );
			}
			if( hba1cMmolCounter > 0 && hba1cProzentCounter > 0 ) {
				m_MeldungPool.addMeldung( "DM1-HBW" );
			}

			// DM1-WDSP is added when at least two of bits 1, 2 and 4 are set; for example, 3, 5, 6
			// and 7 fail while 1, 2 and 4 pass. Higher bits are not examined.
			if ( nAusscheidung_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cAUSSCHEIDUNG );
			}
			else if ( ( ( nAusscheidung_ & 1 ) == 1 && ( ( nAusscheidung_ & 2 ) == 2 || ( nAusscheidung_ & 4 ) == 4 ) )
			          || ( ( nAusscheidung_ & 2 ) == 2 && ( nAusscheidung_ & 4 ) == 4 ) )
			{
				m_MeldungPool.addMeldung( "DM1-WDSP", cAUSSCHEIDUNG );
			}

			// These fields are required only while bVollJaehrig_ is true; the multiple-choice
			// checks below run either way.
			if ( bVollJaehrig_ )
			{
				if ( nPulsstatus_ == 0 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cPULSSTATUS );
				}
				if ( nSensibilitaet_ == 0 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cSENSIBILITAET );
				}
				if ( nWeiteresRisikoUlcus_ == 0 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cWEITERES_RISIKO_FUER_ULCUS );
				}
				if ( nUlcus_ == 0 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cULKUS );
				}
				if ( nWundinfektion_ == 0 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cWUNDINFEKTION );
				}
				if ( nIntervallKuenftigeFussinspektion_ == 0 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cINTERVALL_KUENFTIGE_FUSSINSPEKTION );
				}
			}

			// More than one set bit means several exclusive options were ticked, and DMP-015 is
			// added for that field.
			if ( countBits( nPulsstatus_ ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-015", cPULSSTATUS );
			}
			if ( countBits( nSensibilitaet_ ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-015", cSENSIBILITAET );
			}
			if ( countBits( nUlcus_ ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-015", cULKUS );
			}
			if ( countBits( nWundinfektion_ ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-015", cWUNDINFEKTION );
			}

			// Bits 32 and 64 exclude each other and exclude bits 1 to 16 (mask 31). For example,
			// 33 adds one DM1-WDSP, 96 adds one, and 97 adds two.
			if ( ( nWeiteresRisikoUlcus_ & 32 ) == 32 || ( nWeiteresRisikoUlcus_ & 64 ) == 64 )
			{
				if ( ( nWeiteresRisikoUlcus_ & 31 ) > 0 )
				{
					m_MeldungPool.addMeldung( "DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS );
				}
				if ( ( nWeiteresRisikoUlcus_ & 32 ) == 32 && ( nWeiteresRisikoUlcus_ & 64 ) == 64 )
				{
					m_MeldungPool.addMeldung( "DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS );
				}
			}

			if ( countBits( nIntervallKuenftigeFussinspektion_ ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-015", cINTERVALL_KUENFTIGE_FUSSINSPEKTION );
			}

			m_MeldungPool.reportMeldungen();
			// Fehlermeldungen zum Abschnitt Relevante Ereignisse
			FehlerListe.newGroup( cREL_EREIGNISSE );
			// 0 means nothing was given, and any value above 2 adds DM1-005.
			if ( nRelEreignisse_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cREL_EREIGNISSE );
			}
			else if ( nRelEreignisse_ > 2 )
			{
				m_MeldungPool.addMeldung( "DM1-005" );
			}

			// In a follow-up document the three event counts are required and must lie between 0
			// and 99; otherwise any value that was given, meaning anything other than -1, adds
			// DM1-VD.
			if ( bVerlaufsDoku_ )
			{
				if ( nHypoglykaemien_ == -1 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cHYPOGLYKAEMIEN );
				}
				else if ( nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99 )
				{
					m_MeldungPool.addMeldung( "DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf( nHypoglykaemien_ ),
					                          "0 - 99" );
				}

				if ( nHbA1CAufenthalte_ == -1 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cHBA1C_AUFENTHALTE );
				}
				else if ( nHbA1CAufenthalte_ < 0 || nHbA1CAufenthalte_ > 99 )
				{
					m_MeldungPool.addMeldung( "DM1-WERT", cHBA1C_AUFENTHALTE, String.valueOf( nHbA1CAufenthalte_ ),
					                          "0 - 99" );
				}

				if ( nDiabetesAufenthalte_ == -1 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cDIABETES_AUFENTHALTE );
				}
				else if ( nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99 )
				{
					m_MeldungPool.addMeldung( "DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf( nDiabetesAufenthalte_ ),
					                          "0 - 99" );
				}
			}
			else
			{
				if ( nHypoglykaemien_ != -1 )
				{
					m_MeldungPool.addMeldung( "DM1-VD", cHYPOGLYKAEMIEN );
				}
				if ( nHbA1CAufenthalte_ != -1 )
				{
					m_MeldungPool.addMeldung( "DM1-VD", cHBA1C_AUFENTHALTE );
				}
				if ( nDiabetesAufenthalte_ != -1 )
				{
					m_MeldungPool.addMeldung( "DM1-VD", cDIABETES_AUFENTHALTE );
				}
			}

			m_MeldungPool.reportMeldungen();
			// Fehlermeldungen zum Abschnitt Medikamente
			FehlerListe.newGroup( cMEDIKAMENTE );
			// The platelet inhibitor and ACE inhibitor fields use the Antiko variant of the check;
			// the other three use pruefeJaNeinKontra.
			pruefeJaNeinKontraAntiko( nTAHemmer_, cTA_HEMMER );
			pruefeJaNeinKontra( nBetaBlocker_, cBETA_BLOCKER );
			pruefeJaNeinKontraAntiko( nACEHemmer_, cACE_HEMMER );
			pruefeJaNeinKontra( nHMGHemmer_, cHMG_HEMMER );
			pruefeJaNeinKontra( nTCMedikation_, cTC_MEDIKATION );

			m_MeldungPool.reportMeldungen();
			// Fehlermeldungen zum Abschnitt Schulung
			FehlerListe.newGroup( cSCHULUNG );
			// 0 means nothing was given; bits 1 and 2 set together contradict each other and add
			// DM1-WDSP.
			if ( nSchulungEmpfohlen_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cSCHULUNG_EMPFOHLEN );
			}
			else if ( ( nSchulungEmpfohlen_ & 1 ) == 1 && ( nSchulungEmpfohlen_ & 2 ) == 2 )
			{
				m_MeldungPool.addMeldung( "DM1-WDSP", cSCHULUNG_EMPFOHLEN );
			}

			if ( bVerlaufsDoku_ )
			{
				pruefeSchulung( nDiabetesSchulung_, cDIABETES_SCHULUNG );
				pruefeSchulung( nHypertonieSchulung_, cHYPERTONIE_SCHULUNG );
			}

			// Required only in a first document, where bits 1 and 2 together add DM1-WDSP; in a
			// follow-up document any value adds DMP-016.
			if ( !bVerlaufsDoku_ )
			{
				if ( nSchulungVorEinschreibung_ == 0 )
				{
					m_MeldungPool.addMeldung( "DM1-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG );
				}
				else if ( ( ( nSchulungVorEinschreibung_ & 1 ) == 1 ) && ( (nSchulungVorEinschreibung_ & 2) == 2 ) )
				{
					m_MeldungPool.addMeldung( "DM1-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG );
				}				
			}
			else if ( nSchulungVorEinschreibung_ != 0 )
			{
				m_MeldungPool.addMeldung( "DMP-016", cSCHULUNG_VOR_EINSCHREIBUNG );
			}

			m_MeldungPool.reportMeldungen();
			// Fehlermeldungen zum Abschnitt Behandlungsplanung
			FehlerListe.newGroup( cBEHANDLUNG );
			// Only the value 1 passes: 0 is missing and anything above 1 adds DM1-WDSP.
			if ( nZielwertHbA_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cZIELWERT_HBA1C );
			}
			else if ( nZielwertHbA_ > 1 )
			{
				m_MeldungPool.addMeldung( "DM1-WDSP", cZIELWERT_HBA1C );
			}

			// Both branches test bVerlaufsDoku_, so in a first document an empty value adds
			// nothing here.
			if ( nNetzhautUntersuchung_ == 0 && bVerlaufsDoku_ )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cNETZHAUT_UNTERSUCHUNG );
			}
			else if ( ( nNetzhautUntersuchung_ & 1 ) == 1 && ( nNetzhautUntersuchung_ & 2 ) == 2 && bVerlaufsDoku_ )
			{
				m_MeldungPool.addMeldung( "DM1-WDSP", cNETZHAUT_UNTERSUCHUNG );
			}

			// In a first document this field must stay empty; any value adds DM1-VD.
			if ( nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_ )
			{
				m_MeldungPool.addMeldung( "DM1-VD", cNETZHAUT_UNTERSUCHUNG );
			}

			// Only the exact value 3, meaning bits 1 and 2 together, adds DM1-WDSP; the next check
			// uses the same rule.
			if ( nFusssyndrom_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cDIABETES_FUSSSYNDROM );
			}
			else if ( nFusssyndrom_ == 3 )
			{
				m_MeldungPool.addMeldung( "DM1-WDSP", cDIABETES_FUSSSYNDROM );
			}

			if ( nEinweisungStat_ == 0 )
			{
				m_MeldungPool.addMeldung( "DM1-FEHL", cDIABETES_STAT_UEBERWEISUNG );
			}
			else if ( nEinweisungStat_ == 3 )
			{
				m_MeldungPool.addMeldung( "DM1-WDSP", cDIABETES_STAT_UEBERWEISUNG );
			}

			m_MeldungPool.reportMeldungen();
			// Prüfung des Dateinamens
			FehlerListe.newGroup( "Dateiname" );
			// Lower-cased so that the pattern test below ignores case on both sides.
			sValue_ = m_DatenPool.getString( "XPM_FILE" ).toLowerCase();
			String fileName = sFileName_.toString().toLowerCase();
			// Pattern.matches must match the whole name: nine digits, an underscore, then the
			// expected name. Both sides are lower-cased, so case is ignored. The expected name is
			// quoted, so it matches literally. Example:
			// expected "abc_v.xml" accepts "123456789_abc_v.xml".
			if ( !Pattern.matches( "\\d{9}_" + Pattern.quote(fileName), sValue_ ) )
			{
				// A mismatch is reported only when the expected name has an underscore after its
				// first character. The second message parameter is "V" for a follow-up document
				// and "E" otherwise.
				if ( fileName.lastIndexOf( '_' ) > 0 )
				{
					if ( bVerlaufsDoku_ )
						m_MeldungPool.addMeldung( "DM1-KONV", sValue_, "V", fileName );
					else
						m_MeldungPool.addMeldung( "DM1-KONV", sValue_, "E", fileName );
				}
			}

			// With a hospital IK set, the file name must start with it when neither LANr nor BSNr
			// is given, or when the patient id equals the IK. For example, IK "123" with both
			// numbers empty and file "999_x.xml" adds DM1-KONV2.
			if ( sKrankenhausIK_.length() > 0 )
			{
				if ( sLANr_.length() == 0 && sBSNr_.length() == 0 && !sValue_.startsWith( sKrankenhausIK_ ) )
				{
					m_MeldungPool.addMeldung( "DM1-KONV2", sKrankenhausIK_, sValue_ );
				}
				else if ( sPatientenIdRT_.equals( sKrankenhausIK_ ) && !sValue_.startsWith( sKrankenhausIK_ ) )
				{
					m_MeldungPool.addMeldung( "DM1-KONV2", sKrankenhausIK_, sValue_ );
				}
			}

			// null means no directory value is present in the data pool, and the check is skipped.
			sValue_ = m_DatenPool.getString( "XPM_ZIP_DIR" );
			if ( sValue_ != null )
			{
				if ( !sValue_.equals( cZIP_DIR ) )
				{
					m_MeldungPool.addMeldung( "DM1-ZIP", cZIP_DIR );
				}
			}

            m_sValue = m_DatenPool.getString( "XPM_ZIP_FILE" );
            if ( m_sValue != null )
            {
            	// Matching ignores case and needs at least one character before the suffix.
            	// "x_DM1_502.zip" passes; "x_dm1_501.zip" and "x_dm1.zip" add the warning
            	// DMP-080W; any other name, including a bare "DM1.zip", adds DMP-080F.
            	if ( !m_sValue.matches( "(?i:.+DM1_502\\.zip)" ) )
            	{
	            	if ( m_sValue.matches( "(?i:.+DM1_501\\.zip)" ) )
	            	{
	            		m_MeldungPool.addMeldung( "DMP-080W", "DM1_502.zip" );
	            	}
	            	else if ( m_sValue.matches( "(?i:.+DM1\\.zip)" ) )
	            	{
	            		m_MeldungPool.addMeldung( "DMP-080W", "DM1_502.zip" );
	            	}
	            	else
	            	{
	            		m_MeldungPool.addMeldung( "DMP-080F", "DM1_502.zip" );
	            	}
            	}
            }
            
            // Reports the file name messages before fillErrorReport runs.
            m_MeldungPool.reportMeldungen();
            
            fillErrorReport();
			m_MeldungPool.showLineNumber();
		}
		catch( Exception e )
		{
			// The context text "Prüfung" tells these failures apart from the "Initialisierung"
			// ones raised in elementStart.
			catchException( e, "LeveloneHandler", "Prüfung" );
		}
	}
}
