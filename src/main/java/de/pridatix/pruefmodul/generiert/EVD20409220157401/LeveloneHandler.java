package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Implementiert folgende Prüfungen für den Level 1 der Dokumentation Diabetes Mellitus Typ 2:
 * DM2-FEHL Wenn Pflichtfelder nicht angegeben wurden
 * DM2-WERT Wenn Numerische Werte nicht im gültigen Wertebereich liegen
 * DM2-WDSP Wenn mehrere Checkboxen markiert oder für mehrere Radiobuttons Werte angegeben wurden
 * DM2-ZIP  Wenn das ZIP-Verzeichnis nicht mit der Vorgabe übereinstimmt
 * DM2-KONV Wenn der Dateiname nicht der Dateinamen-Konvention entspricht
 * DM2-KONV2 Wenn dem Dateinamen das KH-IK nicht vorangestellt wurde
 * DM2-XMLS Wenn der Schema-Dateiname nicht mit dem Prüfschema übereinstimmt
 */
public class LeveloneHandler extends XPMEventHandler
{
	// Nummern der Abschnitte
	protected static final int cABSCHNITT_ADMIN_DATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE    = 2;
	protected static final int cABSCHNITT_REL_EREIGNISSE    = 3;
	protected static final int cABSCHNITT_MEDIKAMENTE = 4;
	protected static final int cABSCHNITT_SCHULUNG    = 5;
	protected static final int cABSCHNITT_BEHANDLUNG  = 6;

	// zum Eintragen der Abschnitte in der Fehlerliste
	protected static final String cADMIN_DATEN        = "Administrative Daten";
	protected static final String cANAMNESE           = "Anamnese- und Befunddaten";
	protected static final String cREL_EREIGNISSE     = "Relevante Ereignisse";
	protected static final String cMEDIKAMENTE        = "Medikamente";
	protected static final String cSCHULUNG           = "Schulung";
	protected static final String cBEHANDLUNG         = "Behandlungsplanung";
	protected static final String cZIP_DIR            = "Diabetes_Mellitus_Typ_2/Dokumentation/";

	// die Texte für die Fehlerberichte, Druckstrings
	protected static final String cEINSCHREIBUNG               = "Einschreibung wegen";
	protected static final String cMODUL_TEILNAHME             = "Modul-Teilnahme Chronische Herzinsuffizienz";
	protected static final String cINSULIN_ANALOGA             = "Insulin oder Insulin-Analoga";
	protected static final String cGLIBENCLAMID                = "Glibenclamid";
	protected static final String cMETFORMIN                   = "Metformin";
	protected static final String cRAUCHER                     = "Raucher";
	protected static final String cKOERPER_GROESSE             = "Körpergröße";
	protected static final String cKOERPER_GEWICHT             = "Körpergewicht";
	protected static final String cPULSSTATUS                  = "Pulsstatus";
	protected static final String cSENSIBILITAET               = "Sensibilitätsprüfung";
	protected static final String cFUSSSTATUS                  = "Fußstatus";
	protected static final String cSPAETFOLGEN                 = "Spätfolgen";
	protected static final String cBLUTDRUCK_SYS               = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIAS              = "Blutdruck diastolisch";
	protected static final String cHBA1C                       = "HbA1c";
	protected static final String cBEGLEIT_ERKRANKUNGEN        = "Begleiterkrankungen";
	protected static final String cAUSSCHEIDUNG                = "Pathologische Urin-Albumin-Ausscheidung";
	protected static final String cHYPOGLYKAEMIEN              = "Schwere Hypoglykämien seit der letzten Dokumentation";
	protected static final String cOAD_MEDIKATION              = "Sonstige orale antidiabetische Medikation";
	protected static final String cDIABETES_AUFENTHALTE        = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
	protected static final String cBETA_BLOCKER                = "Betablocker";
	protected static final String cACE_HEMMER                  = "ACE-Hemmer";
	protected static final String cHMG_HEMMER                  = "HMG-CoA-Reduktase-Hemmer";
	protected static final String cAH_MEDIKATION               = "Sonstige antihypertensive Medikation";
	protected static final String cTA_HEMMER                   = "Thrombozytenaggregationshemmer";
	protected static final String cSCHULUNG_WAHRGENOMMEN       = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN          = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cDIABETES_SCHULUNG           = "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG         = "Hypertonie-Schulung";
	protected static final String cGEWUENSCHTE_INFO            = "Vom Patienten gewünschte Informationsangebote";
	protected static final String cNICHT_MOEGLICH              = "War aktuell nicht möglich";
	protected static final String cVEREINBARUNG_HBA1C          = "Zielvereinbarung HbA1c";
	protected static final String cVEREINBARUNG_BLUTDRUCK      = "Zielvereinbarung Blutdruck";
	protected static final String cNETZHAUT_UNTERSUCHUNG       = "Ophthalmologische Netzhautuntersuchung";
	protected static final String cDIABETES_UEBERWEISUNG       = "Diabetesbezogene Über- bzw. Einweisung veranlasst";
	protected static final String cINTERVALL                   = "Dokumentationsintervall";
	protected static final String cDATUM_NAECHSTE_DOKU         = "Nächste Dokumentationserstellung geplant am";
	protected static final String cSERUM_KREATININ             = "Serum-Kreatinin";
	                                                           
	// die Inhalte der xml-Datei auf dem Stack
	protected static int     nAbschnitt_             = 0;       // Zeiger für den gerade zu bearbeitenden Abschnitt
	protected static Date    dateDoku_               = null;    // das übermittelte Dokumentationsdatum
	protected static Date    dateGeburt_             = null;    // das Geburtsdatum des Patienten
	protected static boolean[] m_aAbschnitte = new boolean[7]; // Abschnitte, die bereits verarbeitet wurden

	// die mit der Konvention verbundenen Variablen
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();     // der zusammgebaute Dateiname laut Konvention ohne KH-IK oder LA-BS-Nummer
	protected static String  sLANr_                  = "";
	protected static String  sBSNr_                  = "";
	protected static String  sKrankenhausIK_         = "";
	protected static String  sPatientenIdRT_         = "";

	// die Flags für die Bewertung der Teilnahme bzw. Vollständigkeit
	protected static int     nBegleitErkrankungen_   = 0;
	protected static int     nEinschreibung_         = 0;
	protected static int     nModulTeilnahme_        = 0;
	protected static int     nRaucher_               = 0;
	protected static float   fKoerperGroesse_        = -1F;
	protected static int     nKoerperGewicht_        = -1;
	protected static boolean bVollJaehrig_           = true; // normalerweise der Fall, dann sind einige Felder bei Jugendlichen optional
	protected static int     nPulsstatus_            = 0;
	protected static int     nSensibilitaet_         = 0;
	protected static int     nFussStatus_            = 0;
	protected static int     nSpaetfolgen_           = 0;
	protected static int     nBlutdruckSys_          = -1;
	protected static int     nBlutdruckDias_         = -1;
	protected static float   fHbA1C_                 = -1F;
	protected static int     nAusscheidung_          = 0;

	protected static int     nTAHemmer_              = 0;
	protected static int     nBetaBlocker_           = 0;
	protected static int     nACEHemmer_             = 0;
	protected static int     nHMGHemmer_             = 0;
	protected static int     nAHMedikation_          = 0;

	/**
	 * -1 means not given, and 0 is a valid count.
	 */
	protected static int     nHypoglykaemien_        = -1;
	protected static int     nDiabetesAufenthalte_   = -1;

	protected static int     nRelEreignisse_         = 0;

	protected static int     nInsulinAnaloga_        = 0;
	protected static int     nGlibenclamid_          = 0;
	protected static int     nMetformin_             = 0;
	protected static int     nOADMedikation_         = 0;

	protected static int     nSchulungEmpfohlen_     = 0;
	protected static int     nDiabetesSchulung_      = 0;
	protected static int     nHypertonieSchulung_    = 0;
	protected static int     nInfos_                 = 0; // derzeit nicht erforderlich

	protected static int     nVereinbarungHbA_       = 0;
	protected static int     nNetzhautUntersuchung_  = 0;
	protected static int     nUeberweisung_          = 0;

	protected static int     nIntervall_             = 0;
	/**
	 * -1 means not given. The range check accepts 0 to 7956.
	 */
	protected static int     nSerumKreatininMmolL_    = -1; // Serum-Kreatinin als Integerwert in µmol/l
	protected static float   fSerumKreatininMgDl_    = -1F; // Serum-Kreatinin in mg/dl
	protected static boolean bSerumKreatininNichtBestimmt_    = false; // speichert das Flag des Antwort-Buttons

	// für die Prüfung der Kontextänderung
	protected static String sFirstParameter_         = "";

  /**
   * Erzeugt ein neues EventHandler-Objekt.
   *
   * @param sXPath XPath des Handlers, wird an die Basisklasse weitergereicht
   * @throws XPMException
   */
  protected LeveloneHandler(final String sXPath) throws XPMException
  {
    super(sXPath);

    // damit erreicht er, dass die Methode elementStart aufgerufen wird
    // Normale Handler dagegen erhalten ihre Daten in elementEnde
    // Er wird also fast genauso behandelt wie ein normaler Handler
    m_bStartEvent = true;
  }

  /**
   * Diese Methode wird aufgerufen, wenn ein Starttag der XML-Struktur
   * bearbeitet wird.
   *
   * @throws XPMException
   */
  @Override
  public void elementStart() throws XPMException
  {
  	// All fields are static and shared by every instance. They must be reset here, before the
  	// document's elements fill them, or values from the previous document would carry over.
  	init();
  	
  	try {
			sciphoxFormat_.setLenient( false);
			// sFileName_ is final and is not reset in init. It is emptied here, so the name
			// compared in elementEnde holds only this document's parts.
			sFileName_.delete();

			// Schema-Dateinamen in der XPM-Config holen und mit generiertem Schema-Dateinamen vergleichen, um Anpassungsfehler
			// bei den Schemata zu erkennen.
      final ConfigFile config = (ConfigFile) m_DatenPool.getObject( "XPM_CONFIG_FILE");
      if (config != null) {
      	// Only file names are compared, case-insensitively, and the document's name may carry a
      	// prefix: "x_schema.xsd" passes against "schema.xsd". Without a config object the whole
      	// check is skipped, and an empty attribute is skipped too.
      	final File f = new File( config.getPruefSchema());
      	m_sValue = m_Element.getAttributeValue( "noNamespaceSchemaLocation");
      	if (m_sValue.length() > 0) {
      		File g = new File( m_sValue);
      		if (!g.getName().toLowerCase().endsWith( f.getName().toLowerCase())) m_MeldungPool.addMeldung( "DM2-XMLS", g.getName(), f.getName());
      	}
      	m_sValue = m_Element.getAttributeValue( "schemaLocation");
      	if (m_sValue.length() > 0) {
      		File g = new File( m_sValue);
      		if (!g.getName().toLowerCase().endsWith( f.getName().toLowerCase())) m_MeldungPool.addMeldung( "DM2-XMLS", g.getName(), f.getName());
      	}
      }

  	} catch (Exception ex) {
			// Any exception during setup goes to catchException, and any schema check not yet
			// reached is then skipped.
			catchException( ex, "LeveloneHandler", "Initialisierung");
		}

  }

  /**
   * Diese Methode wird aufgerufen, wenn ein Endetag in der XML-Struktur
   * erreicht wurde.
   *
   * @throws XPMException
   */
  @Override
  public void elementEnde() throws XPMException
  {
  	// die Bearbeitung des Levels 1
  	// 1. alle notwendigen Angaben müssen vorhanden sein
  	try {
  		// 2. Plausibilitätsprüfungen durchführen und Meldungen zusammenstellen
  		m_MeldungPool.hideLineNumber();

  		// 2a. Einschreibungsgründe
  		FehlerListe.newGroup( cADMIN_DATEN);
  		// Bits 0x01 to 0x10 stand for reasons 1 to 5. The else-if chain reports only the first
  		// problem found. Once the exclusion pairs pass, reason 3 (0x04) must be set, so 0x09
  		// yields DM2-A10b.
  		if (nEinschreibung_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cEINSCHREIBUNG);
  		// gleichzeitige Angabe von 2 und 3 bzw. 4 und 5 ist nicht erlaubt
  		else if ((nEinschreibung_ & 0x0002) == 0x0002 && (nEinschreibung_ & 0x0004) == 0x0004) m_MeldungPool.addMeldung( "DM2-A10");
  		else if ((nEinschreibung_ & 0x0008) == 0x0008 && (nEinschreibung_ & 0x0010) == 0x0010) m_MeldungPool.addMeldung( "DM2-A10a");
  		else if ((nEinschreibung_ & 0x0004) != 0x0004) m_MeldungPool.addMeldung( "DM2-A10b");

  		// 2b. Modul-Teilnahme Chronische Herzinsuffizienz nur bei gesetztem erstem Einschreibungsgrund
  		if ((nEinschreibung_ & 0x0001) == 0x0001) {
  			// 3 means both bits 0x01 and 0x02 are set, i.e. both answers ticked. Any other
  			// non-zero value is accepted here.
  			if (nModulTeilnahme_ == 0) m_MeldungPool.addMeldung( "DM2-A11b");
  			else if (nModulTeilnahme_ == 3) m_MeldungPool.addMeldung( "DM2-WDSP", cMODUL_TEILNAHME);
  		}
  		else if (nModulTeilnahme_ > 0) m_MeldungPool.addMeldung( "DM2-A11");
  		// Each section opens its group, collects its messages and reports them before the next
  		// group is opened.
  		m_MeldungPool.reportMeldungen();

  		// 3. Anamnese und Befunddaten
  		FehlerListe.newGroup( cANAMNESE);
  		// -1 is the "not given" value set by init. Only exactly -1 counts as missing, and any
  		// other negative value falls into the range check. Height is checked against 0 to 2.50.
  		if (fKoerperGroesse_ == -1.) m_MeldungPool.addMeldung( "DM2-FEHL", cKOERPER_GROESSE);
  		else if (fKoerperGroesse_ < 0. || fKoerperGroesse_ > 2.5) m_MeldungPool.addMeldung( "DM2-WERT", cKOERPER_GROESSE, String.valueOf( fKoerperGroesse_), "0 - 2,50");
  		if (nKoerperGewicht_ == -1) m_MeldungPool.addMeldung( "DM2-FEHL", cKOERPER_GEWICHT);
  		else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300) m_MeldungPool.addMeldung( "DM2-WERT", cKOERPER_GEWICHT, String.valueOf( nKoerperGewicht_), "0 - 300");
  		if (nBlutdruckSys_ == -1) m_MeldungPool.addMeldung( "DM2-FEHL", cBLUTDRUCK_SYS);
  		else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300) m_MeldungPool.addMeldung( "DM2-WERT", cBLUTDRUCK_SYS, String.valueOf( nBlutdruckSys_), "50 - 300");
  		if (nBlutdruckDias_ == -1) m_MeldungPool.addMeldung( "DM2-FEHL", cBLUTDRUCK_DIAS);
  		else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180) m_MeldungPool.addMeldung( "DM2-WERT", cBLUTDRUCK_DIAS, String.valueOf( nBlutdruckDias_), "30 - 180");
  		if (nBlutdruckSys_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_) m_MeldungPool.addMeldung( "DM2-A15", String.valueOf( nBlutdruckSys_), String.valueOf( nBlutdruckDias_));

  		// 3b. Raucher ja/nein-Abfrage
  		pruefeJaNein( nRaucher_, cRAUCHER);

  		// 3c. Begleiterkrankungen angeben
  		if (nBegleitErkrankungen_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cBEGLEIT_ERKRANKUNGEN);
  		else if (nBegleitErkrankungen_ > 2) m_MeldungPool.addMeldung( "DM2-ERK");

  		// 3d. Serum-Kreatinin eintragen
  		/* erforderlich sind
  		 * a) keine Angabe beider Felder mit anderweitigem Wert
  		 * b) Angabe nur eines Feldes
  		 * c) korrekter Wertebereich des jeweils eingetragenen Feldes
  		 */
  		if (nSerumKreatininMmolL_ == -1 && fSerumKreatininMgDl_ == -1 && !bSerumKreatininNichtBestimmt_) m_MeldungPool.addMeldung( "DM2-FEHL", cSERUM_KREATININ);
  		else {
  			// Only one of µmol/l, mg/dl or "nicht bestimmt" is allowed. Two values give DM2-SK,
  			// and a value plus the flag gives DM2-WDSP. The range checks below still run, so a
  			// value can draw both messages.
  			if (nSerumKreatininMmolL_ != -1 && fSerumKreatininMgDl_ != -1) m_MeldungPool.addMeldung( "DM2-SK");
  			else if ((nSerumKreatininMmolL_ != -1 || fSerumKreatininMgDl_ != -1) && bSerumKreatininNichtBestimmt_)
  				m_MeldungPool.addMeldung( "DM2-WDSP", cSERUM_KREATININ);

  			if (nSerumKreatininMmolL_ != -1) {
  				// The two upper limits agree: 90 mg/dl times 88.4 gives 7956 µmol/l, so both units
  				// accept the same range.
  				if (nSerumKreatininMmolL_ < 0 || nSerumKreatininMmolL_ > 7956) m_MeldungPool.addMeldung( "DM2-WERT", cSERUM_KREATININ, String.valueOf( nSerumKreatininMmolL_), "0 - 7956 µmol/l");
  			}
  			if (fSerumKreatininMgDl_ != -1) {
  				if (fSerumKreatininMgDl_ < 0 || fSerumKreatininMgDl_ > 90) m_MeldungPool.addMeldung( "DM2-WERT", cSERUM_KREATININ, String.valueOf( fSerumKreatininMgDl_), "0,00 - 90,00 mg/dl");
  			}
  		}

  		// 3e. Dokumentationsintervall
  		if (nIntervall_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cINTERVALL);
  		else if (nIntervall_ > 1) m_MeldungPool.addMeldung( "DM2-WDSP", cINTERVALL);

  		// 4a. HbA1c-Angabe
  		if (fHbA1C_ == -1) m_MeldungPool.addMeldung( "DM2-FEHL", cHBA1C);
  		else if (fHbA1C_ < 0.0 || fHbA1C_ > 21.0) m_MeldungPool.addMeldung( "DM2-WERT", cHBA1C, String.valueOf( fHbA1C_), "0,0 - 21,0");

  		// 4b. Pathologische Urin-Albumin-Ausscheidung (Pflicht)
  		if (nAusscheidung_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cAUSSCHEIDUNG);
  		else if (
  				(
  				  ((nAusscheidung_ & 0x01) == 0x01)
  				  && ( ((nAusscheidung_ & 0x02) == 0x02) || ((nAusscheidung_ & 0x04) == 0x04) )
  				)
  				|| ((nAusscheidung_ & 0x02) == 0x02) && ((nAusscheidung_ & 0x04) == 0x04)
  		) m_MeldungPool.addMeldung( "DM2-WDSP", cAUSSCHEIDUNG);

  		// 5. Füße und Pulse (nur optional bei Jugendlichen)
  		if (bVollJaehrig_) {
  			// Minors are exempt only from the missing-field checks. The exclusivity and
  			// bit-combination checks below apply at any age.
  			if ( ((nFussStatus_ & 0x01) == 0) && ((nFussStatus_ & 0x02) == 0) && ((nFussStatus_ & 0x04) == 0)) m_MeldungPool.addMeldung( "DM2-FEHL", cFUSSSTATUS);
  			if (nPulsstatus_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cPULSSTATUS);
  			if (nSensibilitaet_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cSENSIBILITAET);
  		}
  		// sich gegenseitig ausschließende Angaben
  		if (
  				(
  					((nFussStatus_ & 0x01) == 0x01)
  					&& ( ((nFussStatus_ & 0x02) == 0x02) || ((nFussStatus_ & 0x04) == 0x04) )
  				)
  				|| ((nFussStatus_ & 0x02) == 0x02) && ((nFussStatus_ & 0x04) == 0x04)
  		) m_MeldungPool.addMeldung( "DM2-WDSP", cFUSSSTATUS);
  		// bei gesetztem Bit 0x04 müssen beim Volljährigen auch 0x08 und 0x10 gesetzt sein
  		if ((nFussStatus_ & 0x04) == 0x04) {
  			// DM2-003 applies only to adults, while 003a and 003b apply regardless of age. With
  			// 0x04 set, 003a is not evaluated.
  			if (bVollJaehrig_ && (((nFussStatus_ & 0x08) == 0) || ((nFussStatus_ & 0x10) == 0))) m_MeldungPool.addMeldung( "DM2-003");
  		}
  		// bei Bit 0x01 oder 0x02 dürfen 0x08 und 0x10 nicht gesetzt sein
  		else if ((((nFussStatus_ & 0x01) == 0x01) || ((nFussStatus_ & 0x02) == 0x02)) && ((nFussStatus_ & 0x08) != 0 || (nFussStatus_ & 0x10) != 0)) m_MeldungPool.addMeldung( "DM2-003a");
  		// ohne Bit 0x04 dürfen 0x08 und 0x10 nicht gesetzt sein
  		if (((nFussStatus_ & 0x04) == 0) && ((nFussStatus_ & 0x08) != 0 || (nFussStatus_ & 0x10) != 0)) m_MeldungPool.addMeldung( "DM2-003b");
  		
  		// Bits 0x01, 0x02 and 0x04 are mutually exclusive answers, so any two of them set gives
  		// DM2-WDSP. The unbracketed second term relies on && binding tighter than ||. For example,
  		// 0x06 hits it, while 0x01 alone or 0x08 does not.
  		if (
  				( ((nPulsstatus_ & 0x01) == 0x01) && ( ((nPulsstatus_ & 0x02) == 0x02) || ((nPulsstatus_ &  0x04) == 0x04) ) )
  				|| ((nPulsstatus_ & 0x02) == 0x02) && ((nPulsstatus_ &  0x04) == 0x04)
  		) m_MeldungPool.addMeldung( "DM2-WDSP", cPULSSTATUS);
  		if (
  				( ((nSensibilitaet_ & 0x01) == 0x01) && ( ((nSensibilitaet_ & 0x02) == 0x02) || ((nSensibilitaet_ & 0x04) == 0x04) ) )
  				|| ((nSensibilitaet_ & 0x02) == 0x02) && ((nSensibilitaet_ & 0x04) == 0x04)
  		) m_MeldungPool.addMeldung( "DM2-WDSP", cSENSIBILITAET);

  		m_MeldungPool.reportMeldungen();

  		// 6. Relevante Ereignisse (mindestens 1, maximal 2 auszuwählen)
  		FehlerListe.newGroup( cREL_EREIGNISSE);
  		// nRelEreignisse_ is compared as a count, not a bit mask: one or two selections are
  		// allowed.
  		if (nRelEreignisse_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cREL_EREIGNISSE);
  		else if (nRelEreignisse_ > 2) m_MeldungPool.addMeldung( "DM2-005");

  		// 6b. stationäre Behandlungen und Hypoglykämien nur bei Verlaufsdokumentation
  		if (bVerlaufsDoku_) {
  			// In follow-up documentation both counts are required and 0 is a valid answer, hence
  			// the -1 marker. In initial documentation any value, 0 included, triggers DM2-VD.
  			if (nHypoglykaemien_ == -1) m_MeldungPool.addMeldung( "DM2-FEHL", cHYPOGLYKAEMIEN);
    		else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99) m_MeldungPool.addMeldung( "DM2-WERT", cHYPOGLYKAEMIEN, String.valueOf( nHypoglykaemien_), "0 - 99");
  			if (nDiabetesAufenthalte_ == -1) m_MeldungPool.addMeldung( "DM2-FEHL", cDIABETES_AUFENTHALTE);
    		else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99) m_MeldungPool.addMeldung( "DM2-WERT", cDIABETES_AUFENTHALTE, String.valueOf( nDiabetesAufenthalte_), "0 - 99");
  		}
  		else {
  			if (nHypoglykaemien_ != -1) m_MeldungPool.addMeldung( "DM2-VD", cHYPOGLYKAEMIEN);
  			if (nDiabetesAufenthalte_ != -1) m_MeldungPool.addMeldung( "DM2-VD", cDIABETES_AUFENTHALTE);
  		}

  		m_MeldungPool.reportMeldungen();

  		// 7. Medikamente
  		FehlerListe.newGroup( cMEDIKAMENTE);
  		pruefeJaNein( nInsulinAnaloga_,   cINSULIN_ANALOGA);                     // 7a
  		pruefeJaNeinKontra( nGlibenclamid_, cGLIBENCLAMID);                      // 7b
  		pruefeJaNeinKontra( nMetformin_,    cMETFORMIN);                         // 7c
  		pruefeJaNein( nOADMedikation_,    cOAD_MEDIKATION);                      // 7d
  		pruefeJaNeinKontra( nTAHemmer_,     cTA_HEMMER);                         // 7e
  		pruefeJaNeinKontra( nBetaBlocker_,  cBETA_BLOCKER);                      // 7f
  		pruefeJaNeinKontra( nACEHemmer_,    cACE_HEMMER);                        // 7g
  		pruefeJaNeinKontra( nHMGHemmer_,    cHMG_HEMMER);                        // 7h
  		pruefeJaNein( nAHMedikation_,    cAH_MEDIKATION);                        // 7i

  		m_MeldungPool.reportMeldungen();

  		// 8. Schulung
  		FehlerListe.newGroup( cSCHULUNG);
  		// Bits 0x01 and 0x02 exclude each other, and other bits are not checked here.
  		if (nSchulungEmpfohlen_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cSCHULUNG_EMPFOHLEN);
  		// mehr als ein Haken nicht zulässig
  		else if ((nSchulungEmpfohlen_ & 0x01) == 0x01 && (nSchulungEmpfohlen_ & 0x02) == 0x02) m_MeldungPool.addMeldung( "DM2-WDSP", cSCHULUNG_EMPFOHLEN);

  		// Attendance of recommended training is checked only in follow-up documentation.
  		if (bVerlaufsDoku_) {
  			pruefeSchulung( nDiabetesSchulung_,             cDIABETES_SCHULUNG);
    		pruefeSchulung( nHypertonieSchulung_,           cHYPERTONIE_SCHULUNG);
  		}
  		m_MeldungPool.reportMeldungen();

  		// 9. Behandlungsplan
  		FehlerListe.newGroup( cBEHANDLUNG);
  		// Treated as a count: more than one answer gives DM2-WDSP.
  		if (nVereinbarungHbA_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cVEREINBARUNG_HBA1C);
  		else if (nVereinbarungHbA_ > 1) m_MeldungPool.addMeldung( "DM2-WDSP", cVEREINBARUNG_HBA1C);

  		if (nNetzhautUntersuchung_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cNETZHAUT_UNTERSUCHUNG);
  		else if ((nNetzhautUntersuchung_ & 0x01) == 0x01 && (nNetzhautUntersuchung_ & 0x02) == 0x02) m_MeldungPool.addMeldung( "DM2-WDSP", cNETZHAUT_UNTERSUCHUNG);

  		// 3 means both bits 0x01 and 0x02 are set.
  		if (nUeberweisung_ == 0) m_MeldungPool.addMeldung( "DM2-FEHL", cDIABETES_UEBERWEISUNG);
  		else if (nUeberweisung_ == 3) m_MeldungPool.addMeldung( "DM2-WDSP", cDIABETES_UEBERWEISUNG);
  		m_MeldungPool.reportMeldungen();

      // 10. Prüfung des Dateinamens auf Konvention, vorangestelltes IK, ZIP-Verzeichnis
      FehlerListe.newGroup( "Dateiname");
      sValue_ = m_DatenPool.getString( "XPM_FILE").toLowerCase();
      final String tmpFileName = sFileName_.toString().toLowerCase();
    	// Both sides are lowercased, so case is ignored. The file must be exactly nine digits, an
    	// underscore and then the built name: a built "a_b.xml" needs "123456789_a_b.xml". The
    	// check is skipped when the built name has no underscore after its first character, which
    	// includes an empty name.
    	if (!Pattern.matches( "\\d{9}_" + Pattern.quote( tmpFileName), sValue_) && tmpFileName.lastIndexOf( '_') > 0) {
    		if (bVerlaufsDoku_) m_MeldungPool.addMeldung( "DM2-KONV", sValue_, "V", tmpFileName);
    		else m_MeldungPool.addMeldung( "DM2-KONV", sValue_, "E", tmpFileName);
    	}
    
    	// The IK prefix is demanded only when an IK is given. It is then required when neither
    	// LANR nor BSNR is present, or when the patient ID equals the IK.
    	if (sKrankenhausIK_.length() > 0) {
    		if (sLANr_.length() == 0 && sBSNr_.length() == 0 && !sValue_.startsWith( sKrankenhausIK_)) m_MeldungPool.addMeldung( "DM2-KONV2", sKrankenhausIK_, sValue_);
    		// Prüfung der optionalen Traceability
    		else if (sPatientenIdRT_.equals( sKrankenhausIK_) && !sValue_.startsWith( sKrankenhausIK_)) m_MeldungPool.addMeldung( "DM2-KONV2", sKrankenhausIK_, sValue_);
    	}

    	// The comparison is exact, including case and the trailing slash. When the pool returns
    	// null the check is skipped. sValue_ is reused here, so the lowercased file name is
    	// overwritten.
    	sValue_ = m_DatenPool.getString( "XPM_ZIP_DIR");
    	if (sValue_ != null && !sValue_.equals( cZIP_DIR)) m_MeldungPool.addMeldung( "DM2-ZIP", cZIP_DIR);
    	
			m_MeldungPool.reportMeldungen();

    	// 11. Ausgabe der Fehlerliste
  		fillErrorReport();
  		// Restores the line numbers hidden at the start of this method, after all messages here
  		// have been produced.
  		m_MeldungPool.showLineNumber();
  	}
		catch (Exception ex) {
			catchException( ex, "LeveloneHandler", "Prüfung");
		}
  }

 	/**
	 * Diese Methode setzt die statischen Felder des Handlers auf ihre
	 * Anfangswerte zurück.
	 * 
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException
	{
		// einige Static-Variablen müssen explizit initialisiert werden
		nAbschnitt_             = 0;       // Zeiger für den gerade zu bearbeitenden Abschnitt
		dateDoku_               = null;    // das übermittelte Dokumentationsdatum
		dateGeburt_             = null;    // das Geburtsdatum des Patienten
		// Length 7 gives an index for each section number 1 to 6.
		m_aAbschnitte = new boolean[7]; // Abschnitte, die bereits verarbeitet wurden

		sLANr_                  = "";
		sBSNr_                  = "";
		sKrankenhausIK_         = "";
		sPatientenIdRT_         = "";

		// die Flags für die Bewertung der Teilnahme bzw. Vollständigkeit
		nBegleitErkrankungen_   = 0;
		nEinschreibung_         = 0;
		nModulTeilnahme_        = 0;
		nRaucher_               = 0;
		fKoerperGroesse_        = -1F;
		nKoerperGewicht_        = -1;
		// false waives the missing-field checks for foot status, pulse status and sensibility.
		bVollJaehrig_           = true; // normalerweise der Fall, dann sind einige Felder bei Jugendlichen optional
		nPulsstatus_            = 0;
		nSensibilitaet_         = 0;
		nFussStatus_            = 0;
		nSpaetfolgen_           = 0;
		nBlutdruckSys_          = -1;
		nBlutdruckDias_         = -1;
		fHbA1C_                 = -1F;
		nAusscheidung_          = 0;

		nTAHemmer_              = 0;
		nBetaBlocker_           = 0;
		nACEHemmer_             = 0;
		nHMGHemmer_             = 0;
		nAHMedikation_          = 0;

		nHypoglykaemien_        = -1;
		nDiabetesAufenthalte_   = -1;

		nRelEreignisse_         = 0;

		nInsulinAnaloga_        = 0;
		nGlibenclamid_          = 0;
		nMetformin_             = 0;
		nOADMedikation_         = 0;

		nSchulungEmpfohlen_     = 0;
		nDiabetesSchulung_      = 0;
		nHypertonieSchulung_    = 0;
		nInfos_                 = 0; // derzeit nicht erforderlich

		nVereinbarungHbA_       = 0;
		nNetzhautUntersuchung_  = 0;
		nUeberweisung_          = 0;

		nIntervall_             = 0;
		nSerumKreatininMmolL_    = -1; // Serum-Kreatinin als Integerwert in µmol/l
		fSerumKreatininMgDl_    = -1F; // Serum-Kreatinin in mg/dl
		bSerumKreatininNichtBestimmt_    = false; // speichert das Flag des Antwort-Buttons

		sFirstParameter_         = "";
	}

}
