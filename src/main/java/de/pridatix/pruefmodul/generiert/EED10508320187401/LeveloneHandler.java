/*
 * Checks one XML documentation record at its root element. elementStart calls init to reset the
 * shared static state, then compares the schema location attributes with the configured schema
 * file. elementEnde runs the cross-field checks once all values are in place. The static fields
 * hold bit masks, counters, and -1 or 0 markers for absent values, and every instance and subclass
 * shares them. Each check section opens a group with FehlerListe.newGroup, queues messages on
 * m_MeldungPool and flushes them with reportMeldungen before the next group opens; file name and
 * ZIP checks come last, followed by fillErrorReport.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Root-element handler whose checks run once per document, in elementEnde, against the static
 * values gathered by then.
 */
public class LeveloneHandler extends XPMEventHandler {

   /**
    * Section numbers 1 to 6 pair, in the same order, with the six section captions that follow.
    */
   protected static final int cABSCHNITT_ADMIN_DATEN = 1;
   protected static final int cABSCHNITT_ANAMNESE = 2;
   protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
   protected static final int cABSCHNITT_MEDIKAMENTE = 4;
   protected static final int cABSCHNITT_SCHULUNG = 5;
   protected static final int cABSCHNITT_BEHANDLUNG = 6;

   /**
    * Section captions passed to FehlerListe.newGroup, so each block of messages in elementEnde is
    * filed under one of these headings.
    */
   protected static final String cADMIN_DATEN = "Administrative Daten";
   protected static final String cANAMNESE = "Anamnese- und Befunddaten";
   protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
   protected static final String cMEDIKAMENTE = "Medikamente";
   protected static final String cSCHULUNG = "Schulung";
   protected static final String cBEHANDLUNG = "Behandlungsplanung";

   /**
    * Expected ZIP directory, compared exactly and case-sensitively with the XPM_ZIP_DIR value in
    * elementEnde.
    */
   protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_1/Dokumentation/";

   /**
    * Field captions passed as the parameter of the DM1-FEHL, DM1-WERT, DM1-WDSP and similar
    * messages, so each message names the field it concerns.
    */
   protected static final String cEINSCHREIBUNG = "Einschreibung wegen";
   protected static final String cMODUL_TEILNAHME = "Modul-Teilnahme Chronische Herzinsuffizienz";
   protected static final String cRAUCHER = "Raucher";
   protected static final String cKOERPER_GROESSE = "Körpergröße";
   protected static final String cKOERPER_GEWICHT = "Körpergewicht";

   protected static final String cPULSSTATUS = "Pulsstatus";
   protected static final String cSENSIBILITAET = "Sensibilitätsprüfung";

   protected static final String cFUSSSTATUS = "Fußstatus";
   protected static final String cWEITERES_RISIKO_FUER_ULCUS = "Weiteres Risiko für Ulcus";
   protected static final String cULKUS = "Ulkus";
   protected static final String cWUNDINFEKTION = "(Wund)Infektion";
   protected static final String cINTERVALL_KUENFTIGE_FUSSINSPEKTION = "Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
   protected static final String cSCHULUNG_VOR_EINSCHREIBUNG = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
   protected static final String cSPAETFOLGEN = "Spätfolgen";
   protected static final String cINJEKTIONSSTELLEN = "Injektionsstellen (bei Insulintherapie)";

   protected static final String cBLUTDRUCK_SYS = "Blutdruck systolisch";
   protected static final String cBLUTDRUCK_DIAS = "Blutdruck diastolisch";

   protected static final String cHBA1C = "HbA1c";
   protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
   protected static final String cAUSSCHEIDUNG = "Pathologische Urin-Albumin-Ausscheidung";

   protected static final String cHYPOGLYKAEMIEN = "Schwere Hypoglykämien seit der letzten Dokumentation";
   protected static final String cHBA1C_AUFENTHALTE = "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation";
   protected static final String cDIABETES_AUFENTHALTE = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";

   protected static final String cBETA_BLOCKER = "Betablocker";
   protected static final String cACE_HEMMER = "ACE-Hemmer";
   protected static final String cHMG_HEMMER = "HMG-CoA-Reduktase-Hemmer";
   protected static final String cTC_MEDIKATION = "Thiaziddiuretika, einschließlich Chlorthalidon";
   protected static final String cTA_HEMMER = "Thrombozytenaggregationshemmer";

   protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
   protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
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
    * Reset by init; elementEnde does not consult these three.
    */
   protected static int nAbschnitt_ = 0;
   protected static Date dateDoku_ = null;
   protected static Date dateGeburt_ = null;
   /**
    * Seven slots, so the cABSCHNITT_ constants 1 to 6 index the array directly and slot 0 is set
    * only after an unknown caption.
    */
   protected static boolean[] m_aAbschnitte = new boolean[7];

   /**
    * Final, so the same buffer lives for the whole run; elementStart empties it and elementEnde
    * reads it as the file name the input file must end with. init does not touch it.
    */
   protected final static XPMStringBuffer sFileName_ = new XPMStringBuffer();

   /**
    * An empty string means the identifier is absent; elementEnde only tests length and prefix.
    */
   protected static String sLANr_ = "";
   protected static String sBSNr_ = "";
   protected static String sKrankenhausIK_ = "";
   protected static String sPatientenIdRT_ = "";

   /**
    * Zero means nothing was recorded; elementEnde reads several of these as bit masks, where each
    * set bit stands for one choice.
    */
   protected static int nBegleitErkrankungen_ = 0;
   protected static int nEinschreibung_ = 0;
   protected static int nModulTeilnahme_ = 0;
   protected static int nRaucher_ = 0;
   /**
    * -1 marks a missing value; any other number, including another negative one, goes through the
    * range check instead.
    */
   protected static float fKoerperGroesse_ = -1.0f;
   protected static int nKoerperGewicht_ = -1;
   /**
    * Starts as true, so the foot examination fields count as required unless this flag is cleared.
    */
   protected static boolean bVollJaehrig_ = true;

   protected static int nPulsstatus_ = 0;
   protected static int nSensibilitaet_ = 0;
   protected static int nFussStatus_ = 0;
   protected static int nWeiteresRisikoUlcus_ = 0;
   protected static int nUlcus_ = 0;
   protected static int nWundinfektion_ = 0;
   protected static int nIntervallKuenftigeFussinspektion_ = 0;
   protected static int nSchulungVorEinschreibung_ = 0;
   protected static int nSpaetfolgen_ = 0;
   protected static int nInjektionsstellen_ = 0;

   /**
    * -1 marks a missing reading; the systolic/diastolic comparison runs only when neither is -1.
    */
   protected static int nBlutdruckSys_ = -1;
   protected static int nBlutdruckDias_ = -1;

   /**
    * elementEnde does not check the value itself; hba1cCounter must be non-zero, and the two unit
    * counters must not both be non-zero.
    */
   protected static float fHbA1C_ = -1.0f;
   protected static int hba1cCounter = 0;
   protected static int hba1cMmolCounter = 0;
   protected static int hba1cProzentCounter = 0;
   protected static int nAusscheidung_ = 0;

   protected static int nTAHemmer_ = 0;
   protected static int nBetaBlocker_ = 0;
   protected static int nACEHemmer_ = 0;
   protected static int nHMGHemmer_ = 0;
   protected static int nTCMedikation_ = 0;

   /**
    * -1 means not given; this matters because both documentation types in elementEnde branch on
    * -1, one requiring a value and the other forbidding one.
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
    * Checked against 0 to 200 only when egfr_count is exactly 1; zero or several occurrences raise
    * DMP-013 instead.
    */
   protected static int n_eGFR = 0;

   protected static int egfr_count = 0;

   /**
    * Reset by init only; elementEnde does not read it.
    */
   protected static String sFirstParameter_ = "";

   /**
    * Konstuktor.
    *
    * @throws XPMException
    */
   protected LeveloneHandler(String sXPath) throws XPMException {
      super(sXPath);
      m_bStartEvent = true;
   }

   /**
    * Zählt die gesetzten Bits in den unteren 16 Bits des Wertes.
    *
    * @param nValue zu prüfender Wert
    * @return Anzahl gesetzter Bits, 0 im Fehlerfall
    */
   public int countBits(int nValue) throws Exception {
      int nCounter = 0;
      // Only bits 0 to 15 are examined, so 0x10003 yields 2; bits 16 and up never count, even
      // though >>= keeps the sign of a negative value.
      int max = 16;
      try {
         for (int i = 0; i < max; i++) {
            if ((nValue & 1) != 0) {
               nCounter++;
            }
            nValue >>= 1;
         }
      } catch (Exception e) {
         // On failure the method reports the exception and returns 0, which the callers' "greater
         // than 1" tests treat as no conflict.
         catchException(e, "LeveloneHandler", "Prüfung" + " (countBits)");
         return 0;
      }
      return nCounter;
   }

   @Override
   public void elementStart() throws XPMException {

      // Runs first so that no static value from a previously checked document reaches this one.
      init();

      try {

         // Strict parsing is set again at every document start, before any date is read.
         sciphoxParse_.setLenient(false);
         bisDatumParse_.setLenient(false);

         // Emptied here and not in init, so the expected file name is rebuilt for each document.
         sFileName_.delete();

         //---------------------------------------------------------------
         // Schlampigkeiten prüfen...

         ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

         // Without a configuration object, both schema-location checks are skipped.
         if (config != null) {
            File schema = new File(config.getPruefSchema());

            m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
            // An empty attribute means the location was not given, and nothing is reported.
            if (m_sValue.length() > 0) {
               File f = new File(m_sValue);
               // Only the last path segment is compared, ignoring case: "schemas/DM1_X.xsd" passes
               // against a configured "dm1_x.xsd", because "dm1_x.xsd" ends with "dm1_x.xsd".
               if (!f.getName().toLowerCase().endsWith(schema.getName().toLowerCase())) {
                  m_MeldungPool.addMeldung("DM1-XMLS", f.getName(), schema.getName());
               }
            }

            m_sValue = m_Element.getAttributeValue("schemaLocation");
            if (m_sValue.length() > 0) {
               File f = new File(m_sValue);
               if (!f.getName().toLowerCase().endsWith(schema.getName().toLowerCase())) {
                  m_MeldungPool.addMeldung("DM1-XMLS", f.getName(), schema.getName());
               }
            }
         }

      } catch (Exception e) {
         catchException(e, "LeveloneHandler", "Initialisierung");
      }
   }

   @Override
   public void elementEnde() throws XPMException {

      try {
         // Messages raised here summarize the whole document, so line numbers are hidden until
         // showLineNumber at the end.
         m_MeldungPool.hideLineNumber();

         // -----------------------------------------------------------------------
         /// Administrative Daten

         FehlerListe.newGroup(cADMIN_DATEN);

         // The branches are exclusive and checked in order: 0 is missing; bits 2 and 4 together
         // give A10; bits 8 and 16 together give A10a; otherwise a missing bit 2 gives A10b. For
         // example, 10 (bits 2 and 8) raises nothing, while 4 raises A10b.
         if (nEinschreibung_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cEINSCHREIBUNG); // Fehler
         } else if (((nEinschreibung_ & 2) == 2) && ((nEinschreibung_ & 4) == 4)) {
            m_MeldungPool.addMeldung("DM1-A10"); // Auftrag-Fehler
         } else if (((nEinschreibung_ & 8) == 8) && ((nEinschreibung_ & 16) == 16)) {
            m_MeldungPool.addMeldung("DM1-A10a"); // Auftrag-Fehler
         } else if ((nEinschreibung_ & 2) != 2) {
            m_MeldungPool.addMeldung("DM1-A10b"); // Auftrag-Fehler
         }

         m_MeldungPool.reportMeldungen();

         // -----------------------------------------------------------------------
         /// Anamnese- und Befunddaten

         FehlerListe.newGroup(cANAMNESE);

         // The float sentinel -1 compares equal to the int literal, so an untouched field lands in
         // the missing branch; 2.5 itself is still accepted.
         if (fKoerperGroesse_ == -1) {
            m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GROESSE); // Fehler
         } else if (fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.5f) {
            m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50"); // Fehler
         }

         if (nKoerperGewicht_ == -1) {
            m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GEWICHT); // Fehler
         } else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300) {
            m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300"); // Fehler
         }

         // Each reading is range-checked on its own; a value outside the range can also trigger
         // the comparison below. For example, 80/90 passes both ranges but raises DM1-A15.
         if (nBlutdruckSys_ == -1) {
            m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_SYS); // Fehler
         } else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300) {
            m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300"); // Fehler
         }

         if (nBlutdruckDias_ == -1) {
            m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_DIAS); // Fehler
         } else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180) {
            m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180"); // Fehler
         }

         // systolischer Wert muss über dem diastolischen liegen
         if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_) {
            m_MeldungPool.addMeldung("DM1-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_));
         }

         // Delegates the yes/no check of the smoker field to the inherited helper.
         pruefeJaNein(nRaucher_, cRAUCHER);

         // Any value above 2 raises DM1-ERK; 1 and 2 pass without a message.
         if (nBegleitErkrankungen_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cBEGLEIT_ERKRANKUNGEN); // Fehler
         } else if (nBegleitErkrankungen_ > 2) {
            m_MeldungPool.addMeldung("DM1-ERK"); // Auftrag
         }

         //----------------------------------------------------------------------
         /// eGFR

         if (egfr_count != 1) {
            m_MeldungPool.addMeldung("DMP-013");
         } else {
            if (n_eGFR < 0 || n_eGFR > 200) {
               m_MeldungPool.addMeldung("DM1-WERT", cEGFR, String.valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF"); // Fehler
            }
         }

         //----------------------------------------------------------------------
         /// Verpflichtend!

         if (nInjektionsstellen_ != 1) {
            m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);
         }

         // 0 is missing and any value above 1 counts as a contradictory entry, so only 1 passes
         // silently.
         if (nIntervall_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL); // Fehler
         } else if (nIntervall_ > 1) {
            m_MeldungPool.addMeldung("DM1-WDSP", cINTERVALL); // Wichtig
         }

         //----------------------------------------------------------------------
         //// Verpflichtend!

         if (hba1cCounter == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C); // Fehler
         }

         // HbA1c sowohl in mmol/mol als auch in Prozent angegeben
         if (hba1cMmolCounter > 0 && hba1cProzentCounter > 0) {
            m_MeldungPool.addMeldung("DM1-HBW");
         }

         if (nAusscheidung_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cAUSSCHEIDUNG); // Fehler
         } else if ((nAusscheidung_ & 1) == 1 && ((nAusscheidung_ & 2) == 2 || (nAusscheidung_ & 4) == 4) || (nAusscheidung_ & 2) == 2 && (nAusscheidung_ & 4) == 4) {
            m_MeldungPool.addMeldung("DM1-WDSP", cAUSSCHEIDUNG); // Wichtig
         }

         // Missing foot examination fields are errors only for adults; the multiple-choice checks
         // below apply at every age.
         if (bVollJaehrig_ == true) {
            if (nPulsstatus_ == 0) {
               m_MeldungPool.addMeldung("DM1-FEHL", cPULSSTATUS); // Fehler
            }

            if (nSensibilitaet_ == 0) {
               m_MeldungPool.addMeldung("DM1-FEHL", cSENSIBILITAET); // Fehler
            }

            if (nWeiteresRisikoUlcus_ == 0) {
               m_MeldungPool.addMeldung("DM1-FEHL", cWEITERES_RISIKO_FUER_ULCUS); // Fehler
            }

            if (nUlcus_ == 0) {
               m_MeldungPool.addMeldung("DM1-FEHL", cULKUS); // Fehler
            }

            if (nWundinfektion_ == 0) {
               m_MeldungPool.addMeldung("DM1-FEHL", cWUNDINFEKTION); // Fehler
            }

            if (nIntervallKuenftigeFussinspektion_ == 0) {
               m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL_KUENFTIGE_FUSSINSPEKTION); // Fehler
            }
         }

         // More than one set bit means more than one exclusive answer was chosen: 3 gives 2 bits
         // and raises DMP-015, 4 gives 1 bit and does not.
         if (countBits(nPulsstatus_) > 1) {
            m_MeldungPool.addMeldung("DMP-015", cPULSSTATUS); // Auftrag
         }

         if (countBits(nSensibilitaet_) > 1) {
            m_MeldungPool.addMeldung("DMP-015", cSENSIBILITAET); // Auftrag
         }

         if (countBits(nUlcus_) > 1) {
            m_MeldungPool.addMeldung("DMP-015", cULKUS); // Auftrag
         }

         if (countBits(nWundinfektion_) > 1) {
            m_MeldungPool.addMeldung("DMP-015", cWUNDINFEKTION); // Auftrag
         }

         // Bits 32 and 64 may not combine with any of the low five bits (0x1f) or with each other;
         // a value such as 97 (32, 64 and 1) adds DM1-WDSP twice.
         if ((nWeiteresRisikoUlcus_ & 32) == 32 || (nWeiteresRisikoUlcus_ & 64) == 64) {
            if ((nWeiteresRisikoUlcus_ & 0x1f) > 0) {
               m_MeldungPool.addMeldung("DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS); // Wichtig
            }

            if ((nWeiteresRisikoUlcus_ & 32) == 32 && (nWeiteresRisikoUlcus_ & 64) == 64) {
               m_MeldungPool.addMeldung("DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS); // Wichtig
            }
         }

         if (countBits(nIntervallKuenftigeFussinspektion_) > 1) {
            m_MeldungPool.addMeldung("DMP-015", cINTERVALL_KUENFTIGE_FUSSINSPEKTION); // Auftrag
         }
         m_MeldungPool.reportMeldungen();

         // ----------------------------------------------------------------------------
         /// Relevante Ereignisse

         FehlerListe.newGroup(cREL_EREIGNISSE);

         // Above 2 means more than the values 1 or 2 were recorded, which raises DM1-005.
         if (nRelEreignisse_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cREL_EREIGNISSE); // Fehler
         } else if (nRelEreignisse_ > 2) {
            m_MeldungPool.addMeldung("DM1-005"); // Auftrag-Fehler
         }

         // Follow-up documentation requires the three counts within 0 to 99; for other
         // documentation any entry at all is reported with DM1-VD.
         if (bVerlaufsDoku_ == true) {
            if (nHypoglykaemien_ == -1) {
               m_MeldungPool.addMeldung("DM1-FEHL", cHYPOGLYKAEMIEN); // Fehler
            } else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99) {
               m_MeldungPool.addMeldung("DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99"); // Fehler
            }

            if (nHbA1CAufenthalte_ == -1) {
               m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C_AUFENTHALTE);
            } else if (nHbA1CAufenthalte_ < 0 || nHbA1CAufenthalte_ > 99) {
               m_MeldungPool.addMeldung("DM1-WERT", cHBA1C_AUFENTHALTE, String.valueOf(nHbA1CAufenthalte_), "0 - 99"); // Fehler
            }

            if (nDiabetesAufenthalte_ == -1) {
               m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_AUFENTHALTE);
            } else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99) {
               m_MeldungPool.addMeldung("DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99"); // Fehler
            }
         } else {
            if (nHypoglykaemien_ != -1) {
               m_MeldungPool.addMeldung("DM1-VD", cHYPOGLYKAEMIEN);
            }

            if (nHbA1CAufenthalte_ != -1) {
               m_MeldungPool.addMeldung("DM1-VD", cHBA1C_AUFENTHALTE);
            }

            if (nDiabetesAufenthalte_ != -1) {
               m_MeldungPool.addMeldung("DM1-VD", cDIABETES_AUFENTHALTE);
            }
         }

         m_MeldungPool.reportMeldungen();

         // --------------------------------------------------------------------------------
         /// Medikamente

         FehlerListe.newGroup(cMEDIKAMENTE);

         // The anticoagulant-aware variant of the inherited helper is used for the two drug
         // classes checked first and third; the other three use the plain yes/no/contraindication
         // check.
         pruefeJaNeinKontraAntiko(nTAHemmer_, cTA_HEMMER);
         pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
         pruefeJaNeinKontraAntiko(nACEHemmer_, cACE_HEMMER);
         pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
         pruefeJaNeinKontra(nTCMedikation_, cTC_MEDIKATION);

         m_MeldungPool.reportMeldungen();

         // --------------------------------------------------------------------------------
         /// Schulung

         FehlerListe.newGroup(cSCHULUNG);

         // Bits 1 and 2 both set mark contradictory answers, for example 3, which raises DM1-WDSP.
         if (nSchulungEmpfohlen_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_EMPFOHLEN); // Fehler
         } else if (((nSchulungEmpfohlen_ & 1) == 1) && (nSchulungEmpfohlen_ & 2) == 2) {
            m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_EMPFOHLEN); // Wichtig
         }

         // The two attendance checks through pruefeSchulung apply only to follow-up documentation.
         if (bVerlaufsDoku_) {
            pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
            pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
         }

         // Training before enrolment is required for non-follow-up documentation and must be
         // absent in follow-up documentation, where any non-zero value raises DMP-016.
         if (!(bVerlaufsDoku_)) {
            if (nSchulungVorEinschreibung_ == 0) {
               m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG);
            } else if (((nSchulungVorEinschreibung_ & 1) == 1) && (nSchulungVorEinschreibung_ & 2) == 2) {
               m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG);
            }
         } else {
            if (nSchulungVorEinschreibung_ != 0) {
               m_MeldungPool.addMeldung("DMP-016", cSCHULUNG_VOR_EINSCHREIBUNG);
            }
         }

         m_MeldungPool.reportMeldungen();

         // --------------------------------------------------------------------------------
         /// Behandlungsplanung

         FehlerListe.newGroup(cBEHANDLUNG);

         if (nZielwertHbA_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cZIELWERT_HBA1C); // Fehler
         } else if (nZielwertHbA_ > 1) {
            m_MeldungPool.addMeldung("DM1-WDSP", cZIELWERT_HBA1C); // Wichtig
         }

         // The retinal examination is required, and checked for the bit 1 and bit 2 conflict, only
         // in follow-up documentation.
         if (nNetzhautUntersuchung_ == 0 && bVerlaufsDoku_) {
            m_MeldungPool.addMeldung("DM1-FEHL", cNETZHAUT_UNTERSUCHUNG);
         } else if (((nNetzhautUntersuchung_ & 1) == 1) && (nNetzhautUntersuchung_ & 2) == 2 && bVerlaufsDoku_) {
            m_MeldungPool.addMeldung("DM1-WDSP", cNETZHAUT_UNTERSUCHUNG);
         }

         // nur bei Verlaufsdokumentation zulässig
         if (nNetzhautUntersuchung_ != 0 && !(bVerlaufsDoku_)) {
            m_MeldungPool.addMeldung("DM1-VD", cNETZHAUT_UNTERSUCHUNG);
         }

         // Only the exact value 3 counts as conflicting here, not every combination of bits.
         if (nFusssyndrom_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_FUSSSYNDROM);
         } else if (nFusssyndrom_ == 3) {
            m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_FUSSSYNDROM);
         }

         if (nEinweisungStat_ == 0) {
            m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_STAT_UEBERWEISUNG);
         } else if (nEinweisungStat_ == 3) {
            m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_STAT_UEBERWEISUNG);
         }

         m_MeldungPool.reportMeldungen();

         // --------------------------------------------------------------------------
         /// Sonstiges: Übergans-Konventionen etc.

         FehlerListe.newGroup("Dateiname");

         // Both names are lowercased so that the file name check ignores case.
         sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
         String sFilename = sFileName_.toString().toLowerCase();

         // The input file must be nine digits, an underscore and then the expected name, matched
         // literally through Pattern.quote. An expected name of "a_b.xml" accepts
         // "123456789_a_b.xml". The check is skipped when the expected name has no underscore
         // after its first character, including when it is empty.
         if (!Pattern.matches("\\d{9}_" + Pattern.quote(sFilename), sValue_) && sFilename.lastIndexOf('_') > 0) {
            if (bVerlaufsDoku_) {
               m_MeldungPool.addMeldung("DM1-KONV", sValue_, "V", sFilename);
            } else {
               m_MeldungPool.addMeldung("DM1-KONV", sValue_, "E", sFilename);
            }
         }

         // The IK prefix applies when neither LANR nor BSNR is present, or when the patient ID
         // equals the IK. The compared file name is lowercased while the IK is not.
         if (sKrankenhausIK_.length() > 0) {
            if (sLANr_.length() == 0 && sBSNr_.length() == 0 && !sValue_.startsWith(sKrankenhausIK_)) {
               m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
            } else if (sPatientenIdRT_.equals(sKrankenhausIK_) && !sValue_.startsWith(sKrankenhausIK_)) {
               m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
            }
         }

         // A null directory skips the check; otherwise the value must equal cZIP_DIR exactly.
         sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");

         if (sValue_ != null && !sValue_.equals(cZIP_DIR)) {
            m_MeldungPool.addMeldung("DM1-ZIP", cZIP_DIR);
         }

         m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");

         // Case-insensitive suffix check. For example, "x_DM1_501.ZIP" or a name ending in
         // "DM1.zip" gives the DMP-080W warning, and any other non-matching name gives DMP-080F.
         if (m_sValue != null && !m_sValue.matches("(?i:.+DM1_502\\.zip)")) {
            if (m_sValue.matches("(?i:.+DM1_501\\.zip)")) {
               m_MeldungPool.addMeldung("DMP-080W", "DM1_502.zip");
            } else if (m_sValue.matches("(?i:.+DM1\\.zip)")) {
               m_MeldungPool.addMeldung("DMP-080W", "DM1_502.zip");
            } else {
               m_MeldungPool.addMeldung("DMP-080F", "DM1_502.zip");
            }

         }

         m_MeldungPool.reportMeldungen();

         // Runs only after every group above has been reported.
         fillErrorReport();

         m_MeldungPool.showLineNumber();

      } catch (Exception e) {
         catchException(e, "LeveloneHandler", "Prüfung");
      }

   }

   /**
    * Initialisierungen.
    *
    * @throws XPMException
    */
   @Override
   public void init() throws XPMException
   {
      // Brings every static field to the initial value of its declaration, so each document starts
      // with sentinels and empty masks.
      nAbschnitt_ = 0;
      dateDoku_ = null;
      dateGeburt_ = null;
      // A new array rather than clearing the old one, so no section flag from an earlier document
      // remains.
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
      nWeiteresRisikoUlcus_ = 0;
      nUlcus_ = 0;
      nWundinfektion_ = 0;
      nIntervallKuenftigeFussinspektion_ = 0;
      nSchulungVorEinschreibung_ = 0;
      nSpaetfolgen_ = 0;
      nInjektionsstellen_ = 0;

      nBlutdruckSys_ = -1;
      nBlutdruckDias_ = -1;

      fHbA1C_ = -1.0f;
      hba1cCounter = 0;
      hba1cMmolCounter = 0;
      hba1cProzentCounter = 0;
      nAusscheidung_ = 0;

      nTAHemmer_ = 0;
      nBetaBlocker_ = 0;
      nACEHemmer_ = 0;
      nHMGHemmer_ = 0;
      nTCMedikation_ = 0;

      // These three go back to -1, not 0, because elementEnde treats -1 as not given.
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

      // Resetting the occurrence count makes DMP-013 fire for a document without any eGFR value.
      egfr_count = 0;
      
      sFirstParameter_ = "";
   }

}
