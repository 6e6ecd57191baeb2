/*
 * Checks one COPD documentation record once its element has been read, turning each broken rule
 * into a numbered message grouped by section. elementStart calls init, which puts all shared
 * static state back to its starting value. elementEnde then checks the header identifiers, the XML
 * schema name, the expected file name and the archive names, and finally calls pruefeDokumentation
 * for the medical sections. The checked values live in protected static fields, so whatever fills
 * them must do so after elementStart and before elementEnde. Each check group opens a group in
 * FehlerListe, queues messages in m_MeldungPool and calls reportMeldungen before the next group
 * opens.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Every field is static, so all instances of this handler and its subclasses read and write one
 * shared set of values. Only init restores them, so a document processed without elementStart
 * would see the previous document's values, including the partly built m_sFileName.
 */
public class LeveloneHandler extends XPMEventHandler
{
   /////////////////////////////////////////////////////////////////////////////////
   // Elementunabhaengige Konstanten
   protected static final String cZIP_DIR = "COPD/Dokumentation/";

   /////////////////////////////////////////////////////////////////////////////////
   // Elementunabhaengige Variablen
   protected static int m_nArztNr = -1;

   /////////////////////////////////////////////////////////////////////////////////
   // Elementabhaengige Konstanten
   protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";

   /////////////////////////////////////////////////////////////////////////////////
   // Elementabhaengige Variablen
   protected static String m_sServiceTmr = "";
   protected static Date m_dateUnterschrift = null;
   protected static Date m_dateKopf = null;
   protected static int m_nPatientenAlter = -1;
   protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);   // Format 2004-04-23
   protected static final String cV = "V";

   /////////////////////////////////////////////////////////////////////////////////
   protected static StringBuffer m_sFileName = new StringBuffer ();
   /**
    * When it holds a date such as 2004-04-23, elementEnde removes every hyphen before adding it to
    * the expected file name, giving 20040423.
    */
   protected static String m_sDokdatum = new String();
   protected static String m_sParameter = "";
   protected static boolean m_bErgebnis = false;

   /////////////////////////////////////////////////////////////////////////////////
   // Abschnitte
   protected static int m_nAbschnitt = 0;
   protected static String m_sAbschnitt = new String();

   // Abschnittsnummern
   protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
   protected static final int cABSCHNITT_ANAMNESE = 2;
   protected static final int cABSCHNITT_EREIGNISSE = 4;
   protected static final int cABSCHNITT_MEDIKATION = 5;
   protected static final int cABSCHNITT_SCHULUNGEN = 6;
   protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;

   // Konstanten fuer Abschnitte
   protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
   /**
    * These section names are passed to FehlerListe.newGroup in pruefeDokumentation and become the
    * group names under which each section's messages are reported.
    */
   protected static final String cANAMNESE = "Anamnese- und Befunddaten";
   protected static final String cEREIGNISSE = "Relevante Ereignisse";
   protected static final String cMEDIKATION = "Medikamente";
   protected static final String cSCHULUNGEN = "Schulung";
   protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";

   /////////////////////////////////////////////////////////////////////////////////
   protected static boolean m_bDiagnoseBekanntSeit = false;
   protected static int     m_nDiagnoseBekanntSeit = 0;

   // Allgemeine Anamnesedaten
   protected static double m_dKoerpergroesse = 0.;
   /**
    * Body height and blood pressure are each kept as a flag, a number and the raw text, and
    * allgemeineAnamnese receives all three forms together.
    */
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

   /**
    * Only the value 1 makes the tobacco items of the treatment plan mandatory. Any other value,
    * including the reset value 0, leaves them optional.
    */
   protected static int     m_nRaucher = 0;
   protected static int     m_nModulTeilnahme = 0;
   /**
    * Bit set in which 0 means no reason was given. pruefeDokumentation rejects the pair 2 with 4
    * and the pair 8 with 16.
    */
   protected static int     m_nEinschreibungWegen = 0;

   /**
    * -1 is the reset value and serves as a marker. When FEV1 is flagged as not performed, any
    * other value here raises COPD-002. The range check reads this number, while the format check
    * reads m_sFEV1.
    */
   protected static double m_dFEV1 = -1.;
   /**
    * null means no FEV1 text was given, which raises DMP-002 unless the measurement is flagged as
    * not performed.
    */
   protected static String m_sFEV1 = null;
   protected static boolean m_bFEV1NichtDurchgefuehrt = false;

   protected static int m_nEinschaetzungOsteoporoserisiko = 0;
   protected static int m_nHaeufigkeitExazerbationen = 0;
   /**
    * The count and its flag are kept apart because 0 is a valid count. On a follow-up, a missing
    * flag raises DMP-002, and with the flag set the count must lie in 0..99. The same holds for
    * the inpatient-treatment pair below.
    */
   protected static boolean m_bHaeufigkeitExazerbationen = false;
   protected static boolean m_bStationaereBehandlungen = false;
   protected static int m_nStationaereBehandlungen = 0;
   /**
    * Medication and plan fields are bit sets in which 0 means nothing was chosen.
    */
   protected static int m_nAnticholinergika = 0;
   protected static int m_nBetaLang = 0;
   protected static int m_nBetaKurz = 0;
   protected static int m_nSonstMedikation = 0;
   protected static int m_nTechnikUeberprueft = 0;
   protected static int m_nSchulungWahrgenommen = 0;
   protected static int m_nSchulungEmpfohlen = 0;
   protected static int m_nSchulungVorDMPWahrgenommen = 0;
   protected static int m_nBegleiterkrankungen = 0;
   protected static int m_nInformationsangebote = 0;
   protected static int m_nWeisungVeranlasst = 0;
   protected static int m_nTabakverzichtEmpfohlen = 0;
   protected static int m_nTabakentwoehnungsProgrammEmpfohlen = 0;
   protected static int m_nKoerperlichesTrainingEmpfohlen = 0;
   protected static int m_nTabakentwoehnungsProgrammTeilgenommen = 0;
   protected static int m_nIntervall = 0;


   // Grunddaten
   protected static String m_sId = null;
   /**
    * Header identifiers stay null until given. Every provider and ID check in elementEnde treats
    * null as absent.
    */
   protected static String m_sSetId = null;
   protected static String m_sKrankenhausIK = null;
   protected static String m_sProviderIdLANR = null;
   protected static String m_sProviderIdBSNR = null;
   protected static String m_sPatientId = null;
   /**
    * Forms the part of the expected file name that follows the optional hospital-IK prefix and
    * precedes the date.
    */
   protected static String m_sPatientIdEX = null;
   /**
    * When non-null, it is checked together with m_nEinschreibungWegen by pruefeDokumentTyp, and a
    * mismatch raises DMP-067.
    */
   protected static String m_sDokumentTyp = null;

   // Hilfsvariablen
   protected static String m_sLastXPath = "";
   protected static String m_sLastParameter = "";

   /////////////////////////////////////////////////////////////////////////////////

   protected LeveloneHandler (String sName) throws XPMException
   {
      super (sName);
      m_bStartEvent = true;
   }

   //////////////////////////////////////////////////////////////////////////////
   /**
    * Prueft wenn alle Daten vom Parser erfasst wurde semantische Richtigkeit
    */
   public void pruefeDokumentation () throws Exception
   {
      // An exception from any check ends the remaining checks of this method and is passed to
      // catchException, so later groups are not checked.
      try
      {

         FehlerListe.newGroup (cADMINISTRATIVEDATEN);

         if ((m_sDokumentTyp != null) && (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)))
         {
            m_MeldungPool.addMeldung ("DMP-067");
         }
         if (m_nEinschreibungWegen == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Einschreibung wegen'");
         }
         // Two enrolment reasons that may not be combined raise DMP-063, which names both
         // diagnoses as given in the call.
         if ((testBit (m_nEinschreibungWegen, 2)) && (testBit (m_nEinschreibungWegen, 4)))
         {
            m_MeldungPool.addMeldung ("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
         }
         if ((testBit (m_nEinschreibungWegen, 8)) && (testBit (m_nEinschreibungWegen, 16)))
         {
            m_MeldungPool.addMeldung ("DMP-063", "Asthma bronchiale", "COPD");
         }
         m_MeldungPool.reportMeldungen();

         FehlerListe.newGroup (cANAMNESE);

         // Any messages allgemeineAnamnese queues in m_MeldungPool are reported together with the
         // age, FEV1 and osteoporosis messages, because reportMeldungen runs only after those.
         allgemeineAnamnese ("COPD", m_nPatientenAlter,
                             m_bKoerpergroesse, m_bKoerpergewicht,
                             m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
                             m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
                             m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
                             m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
                             m_nRaucher, m_nBegleiterkrankungen);

         // Age keeps its reset value -1 when none was set. That is also below 18, so it raises
         // DMP-073 as well.
         if (m_nPatientenAlter < 18)
         {
            m_MeldungPool.addMeldung ("DMP-073");
         }

         // When FEV1 was performed, the checks run in order (missing text, then format, then
         // range) and only the first failure is raised. When it is flagged as not performed, a
         // given value is itself the error.
         if (!m_bFEV1NichtDurchgefuehrt)
         {
            if (m_sFEV1 == null)
            {
               m_MeldungPool.addMeldung ("DMP-002", "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
            }
            else 
            {
               // Format: drei Zeichen, Punkt, ein Zeichen
               if (!Pattern.matches ("...\\..", m_sFEV1))
               {
                  // For example, 045.3 fits the pattern, while 45.3 and 045.32 do not, because
                  // exactly three characters must precede the dot and one must follow it. Any
                  // characters count, not only digits.
                  m_MeldungPool.addMeldung ("COPD-004");
               }
               else
               {
                  // The range is 1 to 299.99 inclusive. A value of 0.5 raises COPD-001, while 1
                  // and 299.99 pass.
                  if (m_dFEV1 < 1 || m_dFEV1 > 299.99)
                  {
                    m_MeldungPool.addMeldung ("COPD-001");
                  }
               }
            }
         }
         else if (m_dFEV1 != -1.)
         {
            // Only the reset value -1 counts as no value here, so a given 0 still raises COPD-002.
            m_MeldungPool.addMeldung ("COPD-002");
         }


         // Exactly one option must be chosen. A countBits result of 0 raises DMP-002, and a result
         // above 1 raises DMP-012.
         if (countBits (m_nEinschaetzungOsteoporoserisiko) == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Klinische Einschätzung des Osteoporoserisikos durchgeführt'");
         }
         else if (countBits (m_nEinschaetzungOsteoporoserisiko) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-012", "'Klinische Einschätzung des Osteoporoserisikos durchgeführt'");
         }
         m_MeldungPool.reportMeldungen();

         FehlerListe.newGroup (cEREIGNISSE);

         // Event items are checked only when m_bFolgeDoku is set. On an initial record this group
         // queues nothing.
         if (m_bFolgeDoku)
         {
            if (!m_bHaeufigkeitExazerbationen)
            {
               m_MeldungPool.addMeldung ("DMP-002", "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'");
            }
            if (m_bHaeufigkeitExazerbationen && (m_nHaeufigkeitExazerbationen < 0 || m_nHaeufigkeitExazerbationen > 99))
            {
               m_MeldungPool.addMeldung ("DMP-055", "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'", "0", "99");
            }
            if (!m_bStationaereBehandlungen)
            {
               m_MeldungPool.addMeldung ("DMP-002", "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'");
            }
            if (m_bStationaereBehandlungen && (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99))
            {
               m_MeldungPool.addMeldung ("DMP-055", "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'", "0", "99");
            }
         }
         m_MeldungPool.reportMeldungen();

         FehlerListe.newGroup (cMEDIKATION);

         if (m_nBetaKurz == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
         }
         // Masking with 0xF3 keeps every bit of the low byte except those worth 4 and 8. The
         // message therefore needs one of the options tested with 4 or 8 together with some other
         // low option. For example, 5 & 0xF3 is 1 and 12 & 0xF3 is 0, and bits above 255 are
         // dropped from this test. The same rule is applied to the two items below.
         if ((testBit (m_nBetaKurz, 4) || testBit (m_nBetaKurz, 8)) && (m_nBetaKurz & 0xF3) > 0)
         {
            m_MeldungPool.addMeldung ("COPD-003", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
         }

         if (m_nBetaLang == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");
         }
         if ((testBit (m_nBetaLang, 4) || testBit (m_nBetaLang, 8)) && (m_nBetaLang & 0xF3) > 0)
         {
            m_MeldungPool.addMeldung ("COPD-003", "'Lang wirksame Beta-2-Sympathomimetika'");
         }

         if (m_nAnticholinergika == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Lang wirksame Anticholinergika'");
         }
         if ((testBit (m_nAnticholinergika, 4) || testBit (m_nAnticholinergika, 8)) && (m_nAnticholinergika & 0xF3) > 0)
         {
            m_MeldungPool.addMeldung ("COPD-003", "'Lang wirksame Anticholinergika'");
         }

         if (m_nSonstMedikation == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Sonstige diagnosespezifische Medikation'");
         }
         // The option tested with 1 may not be combined with another, so when it is set, countBits
         // must be exactly 1. Otherwise DMP-019 is raised.
         if (testBit ( m_nSonstMedikation, 1) && countBits (m_nSonstMedikation) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-019", "'Sonstige diagnosespezifische Medikation'");
         }

         if (m_nTechnikUeberprueft == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Inhalationstechnik überprüft'");
         }
         // Only the number of chosen options is checked here, so any single option passes.
         if (countBits (m_nTechnikUeberprueft) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-013", "'Inhalationstechnik überprüft'");
         }
         m_MeldungPool.reportMeldungen();

         FehlerListe.newGroup (cSCHULUNGEN);

         if (m_nSchulungEmpfohlen == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
         }
         if (countBits (m_nSchulungEmpfohlen) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-012", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
         }

         // Pre-enrolment training is asked only on initial records. A follow-up must leave it 0 or
         // get DMP-076. An initial record needs exactly one option, and since 0 is caught first,
         // countBits != 1 here means more than one.
         if (m_bFolgeDoku)
         {
            if (m_nSchulungVorDMPWahrgenommen != 0)
            {
               m_MeldungPool.addMeldung ("DMP-076");
            }
         }
         else
         {
            if (m_nSchulungVorDMPWahrgenommen == 0)
            {
               m_MeldungPool.addMeldung ("DMP-002", "'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
            }
            else if (countBits (m_nSchulungVorDMPWahrgenommen) != 1)
            {
               m_MeldungPool.addMeldung ("DMP-012", "'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
            }
         }

         // Attended training works the other way round. On a follow-up it needs exactly one
         // option, and on an initial record any value raises DMP-074.
         if (m_bFolgeDoku)
         {
            if (m_nSchulungWahrgenommen == 0)
            {
               m_MeldungPool.addMeldung ("DMP-002", "'Empfohlene Schulung wahrgenommen'");
            }
            if (countBits (m_nSchulungWahrgenommen) > 1)
            {
               m_MeldungPool.addMeldung ("DMP-012", "'Empfohlene Schulung wahrgenommen'");
            }
         }
         else
         {
            if (m_nSchulungWahrgenommen != 0)
            {
               m_MeldungPool.addMeldung ("DMP-074");
            }
         }
         m_MeldungPool.reportMeldungen();

         FehlerListe.newGroup (cBEHANDLUNGSPLAN);

         if (m_nIntervall == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Dokumentationsintervall'");
         }
         if (countBits (m_nIntervall) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-012", "'Dokumentationsintervall'");
         }

         if (m_nWeisungVeranlasst == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
         }
         if (countBits (m_nWeisungVeranlasst) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-012", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
         }

         // Both tobacco recommendations are required only when m_nRaucher is exactly 1. The
         // more-than-one-option test applies whatever the smoking status.
         if (m_nTabakverzichtEmpfohlen == 0 && m_nRaucher == 1)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Empfehlung zum Tabakverzicht ausgesprochen'");
         }
         if (countBits (m_nTabakverzichtEmpfohlen) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-012", "'Empfehlung zum Tabakverzicht ausgesprochen'");
         }

         if (m_nTabakentwoehnungsProgrammEmpfohlen == 0 && m_nRaucher == 1)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen'");
         }
         if (countBits (m_nTabakentwoehnungsProgrammEmpfohlen) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-012", "'Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen'");
         }

         // Participation is required on a follow-up for smokers. On an initial record any value at
         // all raises DMP-038.
         if (m_bFolgeDoku)
         {
            if (m_nTabakentwoehnungsProgrammTeilgenommen == 0 && m_nRaucher == 1)
            {
               m_MeldungPool.addMeldung ("DMP-002", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
            }
            if (countBits (m_nTabakentwoehnungsProgrammTeilgenommen) > 1)
            {
               m_MeldungPool.addMeldung ("DMP-012", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
            }
         }
         else
         {
            if (m_nTabakentwoehnungsProgrammTeilgenommen != 0)
            {
               m_MeldungPool.addMeldung ("DMP-038", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
            }
         }

         if (m_nKoerperlichesTrainingEmpfohlen == 0)
         {
            m_MeldungPool.addMeldung ("DMP-002", "'Empfehlung zum körperlichen Training ausgesprochen'");
         }
         if (countBits (m_nKoerperlichesTrainingEmpfohlen) > 1)
         {
            m_MeldungPool.addMeldung ("DMP-012", "'Empfehlung zum körperlichen Training ausgesprochen'");
         }
         m_MeldungPool.reportMeldungen();

      }
      catch (Exception e)
      {
         catchException (e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
      }
   }



   // -----------------------------------------------
   // Diese Methode wird vom XPM am *Anfang* dieses Elements
   // aufgerufen.
   @Override
   public void elementStart () throws XPMException
   {
      // Resetting at the start of the element is what keeps one document's static values from
      // leaking into the next.
      init();
   }

   // -----------------------------------------------
   // Diese Methode wird vom XPM am *Ende* dieses Elements
   // aufgerufen.
   @Override
   public void elementEnde () throws XPMException
   {
      try
      {
        // Line numbers stay hidden for the whole end-of-element check and are switched back on
        // only after pruefeDokumentation returns.
        m_MeldungPool.hideLineNumber();
        // These parameters are added before any group is opened, and BSNR may still be null here.
        FehlerListe.addParameter ("PAKET_VERSION", m_Profile.getPaketVersion());
        FehlerListe.addParameter ("BSNR", m_sProviderIdBSNR);

        FehlerListe.newGroup ("Header");

        // Provider muss vorhanden
        if (((m_sProviderIdLANR != null || m_sProviderIdBSNR != null) || m_sKrankenhausIK != null)== false)
        {
           // DMP-061 needs LANR, BSNR and hospital IK all to be null. Any one of them present
           // avoids it.
           m_MeldungPool.addMeldung ("DMP-061");
        }
        // LANR and BSNR must come together. Exactly one of them present raises DMP-060, while both
        // or neither do not.
        if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
        {
           m_MeldungPool.addMeldung ("DMP-060");
        }

        // Arztnummer für Laufzettel
        if (m_sProviderIdLANR != null)            // Vertragsarztnummer
          FehlerListe.addParameter ("ARZT_NR", m_sProviderIdLANR);

        // Patient, Id und Set-Id muessen vorhanden sein
        if ((m_sPatientId == null))
          m_MeldungPool.addMeldung ("DMP-002", "clinical_document_header/patient/person/id");

        if ((m_sId == null))
          m_MeldungPool.addMeldung ("DMP-002", "clinical_document_header/id");

        if ((m_sSetId == null))
            m_MeldungPool.addMeldung ("DMP-002", "clinical_document_header/set_id");

        // Patienten-Id muss mit der Id uebereinstimmen, diese mit BSNR bzw. mit IK
        if (m_sPatientId != null && m_sId != null)
        {
          // The patient ID must equal the document ID, and that ID must then match the BSNR or the
          // hospital IK. An ID equal to neither raises DMP-068, even when both are present.
          if (m_sPatientId.equals (m_sId) == false)
            m_MeldungPool.addMeldung ("DMP-004", m_sPatientId, m_sId);
          else
          {
            boolean bGedruckt = false;
            if (m_sProviderIdBSNR != null && m_sId.equals (m_sProviderIdBSNR))
               bGedruckt = true;
            if (m_sKrankenhausIK != null && m_sId.equals (m_sKrankenhausIK))
               bGedruckt = true;
            if (bGedruckt == false)
              m_MeldungPool.addMeldung ("DMP-068");
          }
        }
        
        //Laenge
        if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
            m_MeldungPool.addMeldung ("DMP-006", "LANR");
        // Each identifier that is present must have exactly 9 characters. Absence is handled by
        // DMP-061 and DMP-060 above.
        if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
            m_MeldungPool.addMeldung ("DMP-006", "Krankenhaus-IK");
        if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
            m_MeldungPool.addMeldung ("DMP-006", "BSNR");
        m_MeldungPool.reportMeldungen();

        FehlerListe.newGroup ("XML-Schemaname");
        pruefeXMLSchemaname ();
        m_MeldungPool.reportMeldungen();

        FehlerListe.newGroup ("Dateiname");
        // Records whether the hospital IK was put in front of the built name. Below, this decides
        // whether XPM_FILE is compared as a whole or only from position 10.
        boolean bPrefix = false;

        // The IK prefix is used when neither LANR nor BSNR is given, or when the IK equals the
        // patient ID. For example, IK 111111111, extra patient ID P1 and date 2004-04-23 on an
        // initial record without the A flag give 111111111_P1_20040423.EECO.
        if (m_sKrankenhausIK != null && (((m_sProviderIdLANR == null && m_sProviderIdBSNR == null)) || m_sKrankenhausIK.equals(m_sPatientId)))
        {
           m_sFileName.append (m_sKrankenhausIK);
           m_sFileName.append ("_");
           bPrefix = true;
        }
        m_sFileName.append (m_sPatientIdEX);
        m_sFileName.append ("_");
        m_sFileName.append (m_sDokdatum.replaceAll ("-", ""));

        // Follow-up records end in EVCO and initial ones in EECO, and m_bASatz adds _a before the
        // extension.
        if (m_bFolgeDoku == true)
        {
           if (m_bASatz)
              m_sFileName.append ("_a.EVCO");
           else
              m_sFileName.append (".EVCO");
        }
        else
        {
           if (m_bASatz)
              m_sFileName.append ("_a.EECO");
           else
              m_sFileName.append (".EECO");
        }

        // Namen untersuchen
        String sFN = null;

        // XPM_FILE holds the actual file name. The sFN strings below are only the pattern quoted
        // in the messages and play no part in the matching.
        m_sValue = m_DatenPool.getString ("XPM_FILE");

        if (m_bFolgeDoku == true)
        {     
           if (m_bASatz)
           {
              sFN = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
           }
           else
           {
              sFN = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
           }
        }
        else
        {
           if (m_bASatz)
           {
              sFN = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO";
           }
           else
           {
              sFN = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
           }
        }

        // The first 10 characters must be nine characters followed by an underscore. A shorter
        // name, a missing name or one without _ at index 9 raises DMP-059 and skips the
        // comparison.
        String sIKBSNR = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring (0, 10) : m_sValue;
        if (sIKBSNR != null && sIKBSNR.length() >= 10 && sIKBSNR.indexOf ('_') == 9)
        {
        // With the prefix built in, the whole name is compared ignoring case. Without it, the
        // actual first 10 characters are accepted as given, only the rest is compared, and the
        // suggested name reuses them. For example, 222222222_P1_20040423.EECO passes when the
        // built name is P1_20040423.EECO.
        if (bPrefix == true)
        {
           if (m_sValue.compareToIgnoreCase (m_sFileName.toString()) != 0)
              m_MeldungPool.addMeldung ("DMP-005", m_sValue, sFN, m_sFileName.toString());
        }
        else if (m_sValue.substring (10).compareToIgnoreCase (m_sFileName.toString()) != 0)
           m_MeldungPool.addMeldung ("DMP-065", m_sValue, sFN, m_sValue.substring (0,10)+m_sFileName.toString());
        }
        else
        {
           m_MeldungPool.addMeldung ("DMP-059");
        }

        m_sValue = m_DatenPool.getString ("XPM_ZIP_DIR");
        // The comparison is exact, so case and the trailing slash of cZIP_DIR matter. A missing
        // XPM_ZIP_DIR is not reported.
        if (m_sValue != null && m_sValue.equals(cZIP_DIR) == false)
           m_MeldungPool.addMeldung ("DMP-025", cZIP_DIR);
        
        m_sValue = m_DatenPool.getString ("XPM_ZIP_FILE");
        // (?i:...) makes the match case-insensitive, and .+ needs at least one character before
        // COPD, so a name of exactly COPD_402.zip fails here. Names ending in COPD_401.zip or
        // COPD.zip get DMP-080W, any other name gets DMP-080F, and a missing XPM_ZIP_FILE is not
        // reported.
        if (m_sValue != null && !m_sValue.matches ("(?i:.+COPD_402\\.zip)"))
        {
           if (m_sValue.matches ("(?i:.+COPD_401\\.zip)"))
              m_MeldungPool.addMeldung ("DMP-080W", "COPD_402.zip");
           else
              {
              if (m_sValue.matches ("(?i:.+COPD\\.zip)"))
                m_MeldungPool.addMeldung ("DMP-080W", "COPD_402.zip");
              else
                m_MeldungPool.addMeldung ("DMP-080F", "COPD_402.zip");
              }
        }
      
        m_MeldungPool.reportMeldungen();

        // The section checks run last, after the header, schema and file-name messages have been
        // reported, and while line numbers are still hidden.
        pruefeDokumentation ();
        m_MeldungPool.showLineNumber();
      }
      catch (Exception e)
      {
         catchException (e, "LeveloneHandler", "Prüfung");
      }
   }

   /**
    * Called from elementStart. The date format and the file-name buffer are replaced with new
    * objects, so nothing built for an earlier document carries over.
    */
   @Override
   public void init () throws XPMException
   {
     m_nArztNr = -1;
     m_sServiceTmr = "";
     m_dateUnterschrift = null;
     m_dateKopf = null;
     m_nPatientenAlter = -1;
     m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);   // Format 2004-04-23
     // A fresh buffer is needed because elementEnde only ever appends to it.
     m_sFileName = new StringBuffer ();
     m_sDokdatum = new String();
     m_sParameter = "";
     m_bErgebnis = false;
     m_nAbschnitt = 0;
     m_sAbschnitt = new String();
     m_bDiagnoseBekanntSeit = false;
     m_nDiagnoseBekanntSeit = 0;
     m_dKoerpergroesse = 0.;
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
     m_nRaucher = 0;
     m_nModulTeilnahme = 0;
     m_nEinschreibungWegen = 0;
     // Must stay equal to the -1 marker that pruefeDokumentation tests when FEV1 is flagged as not
     // performed.
     m_dFEV1 = -1.;
     m_sFEV1 = null;
     m_bFEV1NichtDurchgefuehrt = false;
     m_nEinschaetzungOsteoporoserisiko = 0;
     m_nHaeufigkeitExazerbationen = 0;
     m_bHaeufigkeitExazerbationen = false;
     m_bStationaereBehandlungen = false;
     m_nStationaereBehandlungen = 0;
     // Zero in each bit-set field means nothing was chosen, which the checks report as missing
     // with DMP-002.
     m_nAnticholinergika = 0;
     m_nBetaLang = 0;
     m_nBetaKurz = 0;
     m_nSonstMedikation = 0;
     m_nTechnikUeberprueft = 0;
     m_nSchulungWahrgenommen = 0;
     m_nSchulungEmpfohlen = 0;
     m_nSchulungVorDMPWahrgenommen = 0;
     m_nBegleiterkrankungen = 0;
     m_nInformationsangebote = 0;
     m_nWeisungVeranlasst = 0;
     m_nTabakverzichtEmpfohlen = 0;
     m_nTabakentwoehnungsProgrammEmpfohlen = 0;
     m_nKoerperlichesTrainingEmpfohlen = 0;
     m_nTabakentwoehnungsProgrammTeilgenommen = 0;
     m_nIntervall = 0;
     // null is the absent marker tested throughout elementEnde, so every identifier must return to
     // it for each new document.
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
