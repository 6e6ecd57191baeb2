/*
 * Validates one breast-cancer documentation record held entirely in static fields. When the record
 * element ends, elementEnde checks the header identifiers, the schema name, the expected file name
 * and the archive entries. It then runs one of three rule sets: first documentation (pruefeED,
 * which may call pruefe14bis23 and always calls pruefe24bis25), postoperative enrolment
 * (pruefePostoperativ) or follow-up (pruefeFD). The fields are static and shared by every
 * instance, so init, called from elementStart, must reset them before each record. Each rule
 * section opens a FehlerListe group, adds coded messages to m_MeldungPool and calls
 * reportMeldungen before the next group starts.
 */
package de.pridatix.pruefmodul.generiert.BKED0430420187402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class LeveloneHandler extends XPMEventHandler
{
  
  /**
   * Compared with String.equals against the XPM_ZIP_DIR value in elementEnde, so case and the
   * trailing slash must match exactly.
   */
  protected final static String cZIP_DIR = "Brustkrebs/Dokumentation/";
  protected static int m_nArztNr = -1;

  protected final static String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";

  protected static String m_sServiceTmr = "";

  // Unterschriftsdatum
  protected static Date m_dateUnterschrift = null;

  // Kopfdatum (origination_dttm)
  protected static Date m_dateKopf = null;
  
  protected static int m_nPatientenAlter = -1;

  /**
   * Shared parser for yyyy-MM-dd strings. getDatum switches it to lenient for each parse and back
   * to strict afterwards, and init replaces it with a fresh instance for every record.
   */
  protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat(
      "yyyy-MM-dd", Locale.GERMAN);

  protected static final String cV = "V";
  /**
   * Built up by appending in elementEnde and cleared only by init, so a second elementEnde without
   * an init in between would append to the previous name.
   */
  protected static StringBuffer m_sFileName = new StringBuffer();
  /**
   * Document date in yyyy-MM-dd form. elementEnde strips every hyphen before appending it to the
   * file name, so JJJJ-MM-TT becomes JJJJMMTT.
   */
  protected static String m_sDokdatum = new String();

  protected static String m_sParameter = "";

  protected static boolean m_bErgebnis = false;

  protected static int m_nAbschnitt = 0;
  protected static String m_sAbschnitt = new String();


  /**
   * Consulted only when m_bFolgeDoku is false. True adds BKA-005 and runs pruefePostoperativ,
   * false runs pruefeED. init restores true for each record.
   */
  protected static boolean m_bPNPEinschreibung = true;

  //Abschnitte 1-7

  protected final static int cABSCHNITT_EINSCHREIBUNG = 1;
  protected final static int cABSCHNITT_ANAMNESE = 2;
  protected final static int cABSCHNITT_BEFUNDEPRIMAER = 3;
  protected final static int cABSCHNITT_BEHANDLUNG = 4;
  protected final static int cABSCHNITT_BEFUNDREZIDIV = 5;
  protected final static int cABSCHNITT_BEFUNDFERN = 6;
  protected final static int cABSCHNITT_SONSTIGE = 7;

  
  //Abschnitte  8-11

  protected final static int cABSCHNITT_EINSCHREIBUNGWEGEN = 8;
  protected final static int cABSCHNITT_BEHANDLUNGSSTATUSNACHOP = 9;
  protected final static int cABSCHNITT_NEUEEREIGNISSE = 10;
  protected final static int cABSCHNITT_FORTGESCHRITTEN = 11;
  
  
  /**
   * Section titles passed to FehlerListe.newGroup. Each check method opens the group before adding
   * the messages that belong to it.
   */
  protected final static String cEINSCHREIBUNG = "Einschreibung";
  protected final static String cANAMNESE = "Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses";
  protected final static String cBEFUNDPRIMAER = "Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses";
  protected final static String cBEHANDLUNG = "Behandlung des Primärtumors/kontralateralen Brustkrebses";
  protected final static String cBEFUNDFERN = "Befunde und Therapie von Fernmetastasen";
  protected final static String cSONSTIGE = "Sonstige Befunde";

  protected final static String cEINSCHREIBUNGWEGEN = "Einschreibung erfolgte wegen";
  protected final static String cBEHANDLUNGSSTATUSNACHOP = "Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)";
  protected final static String cNEUEEREIGNISSE = "Seit der letzten Dokumentation aufgetretene Ereignisse";
  protected final static String cFORTGESCHRITTEN = "Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)";


  
  /**
   * The four precision forms: year only, year with month and day both 00, year and month with day
   * 00, and a full date. The full pattern limits the month to 01–12 and the day to 01–31 whatever
   * the month.
   */
  protected final static String cDATEPATTERN_JJJJ = "[0-9]{4}";
  protected final static String cDATEPATTERN_0000JJJJ = "[0-9]{4}-00-00";
  /**
   * Any two-digit month is accepted here, so a string such as JJJJ-00-00 matches both this and the
   * previous pattern. normalizeDate tests the previous one first, and that order decides its
   * result.
   */
  protected final static String cDATEPATTERN_00MMJJJJ = "[0-9]{4}-[0-9]{2}-00";
  protected final static String cDATEPATTERN_TTMMJJJJ = "[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])";

  /**
   * Field labels passed as message arguments. The FD variants, with the date part in parentheses,
   * are used only by pruefeFD.
   */
  protected final static String cPRIMAERTUMORSICHERUNG = "Primärtumor Datum der histologischen Sicherung";
  protected final static String cKONTRALATERALERBRUSTKREBSDATUM = "Kontralateraler Brustkrebs Datum der histologischen Sicherung";
  protected final static String cKONTRALATERALERBRUSTKREBSDATUMFD = "Kontralateraler Brustkrebs (Datum der histologischen Sicherung)"; //Folgedok
  protected final static String cLOKOREZDATUM = "Lokoregionäres Rezidiv Datum der histologischen Sicherung";
  protected final static String cLOKOREZDATUMFD = "Lokoregionäres Rezidiv (Datum der histologischen Sicherung)";
  protected final static String cFERNMETASTASENDATUM = "Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen";
  protected final static String cFERNMETASTASENDATUMFD = "Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)";
  protected final static String cFORTFUEHRUNGTHERAPIE = "Fortführung der adjuvanten endokrinen Therapie";
  protected final static String cFORTFUEHRUNGTHERAPIEFD = "Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation";
  protected final static String cDXABEFUND = "Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund";
  protected final static String cTNMKlassifizierung = "TNM-Klassifizierung";

  protected final static String cKOERPERGROESSE = "Körpergröße";
  protected final static String cKOERPERGEWICHT = "Körpergewicht";
  
  
  /**
   * Each diagnosis date is held twice. The raw string is null when the field is absent, and its
   * pattern drives the precision rules. The parsed Date is used for ordering and distance checks.
   * The checks test string and Date separately.
   */
  protected static Date m_datePrimaertumorSicherung = null;
  protected static String m_sPrimaertumorSicherung = null;
  protected static Date m_dateKontralateralSicherung = null;
  protected static String m_sKontralateralSicherung = null;
  protected static Date m_dateLokorezSicherung = null;
  protected static String m_sLokorezSicherung = null;
  protected static Date m_dateFernmetastasenSicherung = null;
  protected static String m_sFernmetastasenSicherung = null;
  
  /**
   * Answer fields of the form. 0 means nothing was given, and the checks read the values as bit
   * sets through testBit and countBits; for example, a countBits result above 1 raises BKA-001.
   */
  protected static int m_nEinschreibung = 0;
  protected static int m_nOperativeTherapie = 0;
  protected static int m_nTNMKlassifizierung = 0;
  protected static int m_npT = 0;
  protected static int m_npN = 0;
  protected static int m_nM = 0;
  protected static int m_nRezeptorstatus = 0;
  protected static int m_nAktuelleAdjuvanteEndokrineTherapie = 0;
  protected static int m_nNebenwirkungAktuelleAdjuvanteTherapie = 0;
  protected static int m_nFortfuehrungAdjuvanteEndokrineTherapie = 0;
  protected static int m_nDXABefund = 0;
  protected static int m_nTherapieRezidiv = 0;
  protected static int m_nLokalisationFernmetastasen = 0;
  protected static int m_nBisphosphonate = 0;
  protected static int m_nDenosumab = 0;
  protected static int m_nLymphoedem = 0;
  protected static int m_nBioptischeSicherung = 0;
  protected static int m_nEmpfehlungTraining = 0;
  protected static int m_nKardiotoxischeTumortherapie = 0;
  /**
   * Height is a double checked against 0 and 250, and m_bKoerpergroesse records whether a value
   * was given. A height of 0 with the flag false passes the range checks and yields only the
   * missing-field DMP-002.
   */
  protected static double m_nKoerpergroesse = 0;
  protected static boolean m_bKoerpergroesse = false;
  protected static String m_sKoerpergroesse = new String();
  /**
   * Weight is checked against 0 and 300 in the same way, with m_bKoerpergewicht marking presence.
   */
  protected static int m_nKoerpergewicht = 0;
  protected static boolean m_bKoerpergewicht = false;
  protected static String m_sKoerpergewicht = new String();
  protected static int m_nEinschreibungWegen = 0;
  protected static int m_nLokalregionaer = 0;
  protected static int m_nKontralateral = 0;
  protected static int m_nFernmetastasen = 0;
  protected static int m_nBehandlungsstatus = 0;

  protected static boolean m_nPNP = false;
  
  
  /**
   * Header identifiers, where null means the element was absent. elementEnde checks their
   * presence, pairing, equality and a length of 9 characters.
   */
  protected static String m_sId = null;
  protected static String m_sSetId = null;
  protected static String m_sKrankenhausIK = null;
  protected static String m_sProviderIdLANR = null;
  protected static String m_sProviderIdBSNR = null;
  protected static String m_sPatientId = null;
  protected static String m_sPatientIdEX = null;



  protected static String m_sLastXPath = "";
  protected static String m_sLastParameter = "";

  // **************************************************************************

  protected LeveloneHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  /**
   * Returns true when DateLeft is strictly after DateRight, and also whenever DateRight is null. A
   * null DateLeft with a present DateRight gives false, and equal dates also give false.
   */
  public boolean juengerAls(Date DateLeft, Date DateRight) throws Exception
  {
    try
    {
      if (DateRight == null)
        return true;
      else if (DateLeft != null && DateRight != null && DateLeft.after(DateRight))
        return true;
      else
        return false;
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (juengerAls)");
      return false;
    }
  }

  /**
   * True only when both dates are present and Date.equals holds, that is, when both carry the same
   * millisecond value. A null on either side gives false without an exception.
   */
  public boolean gleichAlt(Date DateLeft, Date DateRight) throws Exception
  {
    try
    {
      if ((DateLeft != null) && (DateRight != null)
          && (DateLeft.equals(DateRight)))
        return true;
      else
        return false;
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (gleichAlt)");
      return false;
    }
  }

  /**
   * True when Date1 is the same instant as Date2 or before it. Neither argument is tested for
   * null. A null Date1, or a null Date2 reaching Date.before, throws a NullPointerException that
   * goes to catchException, and false follows. Callers that test the result against false
   * therefore also take their branch when a parsed date is missing.
   */
  public boolean kleinerOderGleich(Date Date1, Date Date2) throws Exception
  {
    try
    {
      if (Date1.equals(Date2) || Date1.before(Date2))
        return true;
      else
        return false;
    }

    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (kleinerOderGleich)");
      return false;
    }
  }

  /**
   * Accepts the same four precision forms as the patterns above but narrows the year to 1900–2099.
   * For the dashed forms, a second regex allows months 00–12 and days 00–31. Example: 1899 matches
   * cDATEPATTERN_JJJJ, fails (19|20)\d\d and returns false. JJJJ-MM-00 with a 20xx year passes
   * both regexes. A null argument returns false at once.
   */
  public boolean validDateString(String sDate) throws Exception
  {
    try
    {
      if (sDate == null)
      {
        return false;
      }
 
        if (sDate.matches(cDATEPATTERN_JJJJ))
        {
          // A four-digit year outside 19xx and 20xx ends here with false; it never falls through
          // to the dashed checks.
          if (sDate.matches("(19|20)\\d\\d"))
          {
            return true;
          }
          else
          {
            return false;
          }
        }
        if (sDate.matches(cDATEPATTERN_0000JJJJ)
            || sDate.matches(cDATEPATTERN_00MMJJJJ)
            || sDate.matches(cDATEPATTERN_TTMMJJJJ))
        {
          // Both the month part and the day part [0-2][0-9] admit 00, so this regex also accepts
          // the partial forms. In effect it checks only the century and the digit ranges.
          if (sDate.matches("(19|20)\\d\\d-(0[0-9]|1[0-2])-(([0-2][0-9])|([3][0-1]))"))
          {
            return true;
          }
          else
          {
            return false;
          }
        }
      
      return false;
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (validDateString)");
      return false;
    }
  }

  /**
   * Turns a partial date into the first day of its period so that it can be parsed. JJJJ becomes
   * JJJJ-01-01, JJJJ-00-00 keeps JJJJ- and appends 01-01, JJJJ-MM-00 keeps JJJJ-MM- and appends
   * 01, and a full date is returned unchanged. Any other string gives null, including one that
   * fails only the stricter TTMMJJJJ ranges. A null argument ends in catchException and null.
   */
  public String normalizeDate(String sDate) throws Exception
  {
    try
    {
      // Order matters here. cDATEPATTERN_00MMJJJJ also matches JJJJ-00-00, so testing it before
      // cDATEPATTERN_0000JJJJ would produce JJJJ-00-01.
      if (sDate.matches(cDATEPATTERN_JJJJ))
      {
        return sDate.substring(0, 4) + "-01-01";
      }
      else if (sDate.matches(cDATEPATTERN_0000JJJJ))
      {
        return sDate.substring(0, 5) + "01-01";
      }
      else if (sDate.matches(cDATEPATTERN_00MMJJJJ))
      {
        return sDate.substring(0, 8) + "01";
      }
      else if (sDate.matches(cDATEPATTERN_TTMMJJJJ))
      {
        return sDate;
      }
    }

    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (normalizeDate)");
    }

    return null;
  }

  /**
   * Parses a yyyy-MM-dd string with the shared format in lenient mode, so out-of-range parts roll
   * over instead of failing; for example, month 13 of a year is read as January of the next year.
   * An unparseable string leaves the result null.
   */
  public Date getDatum(String sDate, String sName) throws Exception
  {
    try
    {

      Date myDate = new Date();
      // Starts from null because a ParseException skips the assignment, and null is then the
      // result.
      myDate = null;
      m_SciphoxFormat.setLenient(true);
      try
      {
        myDate = m_SciphoxFormat.parse(sDate);
      }
      catch (ParseException e)
      {
        // myDate nicht ändern, null ist ein sinnvoller Fehlerwert
      }
      // Restores strict mode on the shared format so that other parses through m_SciphoxFormat see
      // it strict.
      m_SciphoxFormat.setLenient(false);
      return myDate;
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (getDatum)");
      return null;
    }
  }

  /**
   * Combines the two steps, so a partial date such as JJJJ-MM-00 is parsed as the first of that
   * month. A string matching none of the patterns becomes null in normalizeDate, and that null is
   * then handed to getDatum.
   */
  public Date getDatumNormalized(String sDate, String sName) throws Exception
  {
    try
    {
      return getDatum(normalizeDate(sDate), sName);
    }

    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (getDatumNormalized)");
      return null;
    }

  }

  /**
   * Rule set for a first documentation. It checks the primary tumour, contralateral cancer,
   * locoregional recurrence and distant metastasis dates for precision, order and distance to the
   * signature, and reports these in the Einschreibung group. It then runs pruefe14bis23 only for a
   * full date no more than ten years older than the signature, always runs pruefe24bis25, and ends
   * with the Sonstige group.
   */
  public void pruefeED() throws Exception
  {
  
    try
    {
      FehlerListe.newGroup(cEINSCHREIBUNG);
      
      // Start der Summenregel
      if (m_sKontralateralSicherung == null && m_sLokorezSicherung == null && m_sFernmetastasenSicherung == null)
       {
        // First Summenregel: BKA-010 is added when the primary-tumour string is the only one of
        // the four strings given and is only a partial date (year, year with 00-00, or day 00). A
        // full date, or any other date string being present, suppresses it. The parsed Date must
        // also be non-null.
        if (m_datePrimaertumorSicherung != null && (m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ) || m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ)))
         {
          m_MeldungPool.addMeldung("BKA-010", cPRIMAERTUMORSICHERUNG);
          
        }
      }
      // Ende der Summenregel


      // BKA-082: 1. i1 (3) Fehlerhaft, falls gilt 0 < i1 < i2
      if (m_sPrimaertumorSicherung != null
          && m_sKontralateralSicherung != null
          && (kleinerOderGleich(m_datePrimaertumorSicherung,
              m_dateKontralateralSicherung) == false))
      {
        // hier keine Summenregel, da jeweils 2 Werte verglichen werden!!
        m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG,
            cKONTRALATERALERBRUSTKREBSDATUM);
      }

      // BKA-082: 2. i1 (3) Fehlerhaft, falls gilt 0 < i1 < i3
      if ((m_sPrimaertumorSicherung != null)
          && (m_sLokorezSicherung != null)
          && (kleinerOderGleich(m_datePrimaertumorSicherung,
              m_dateLokorezSicherung) == false))
      {
        // As in the block above, BKA-082 is added when both strings exist and the primary-tumour
        // date is not on or before the compared date, for example when the recurrence is dated a
        // year before the primary tumour. A null parsed date on either side also leads here,
        // because kleinerOderGleich then returns false.
        m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cLOKOREZDATUM);
      }

      // BKA-082: 3. i1 (3) Fehlerhaft, falls gilt 0 < i1 < i4
      if ((m_sPrimaertumorSicherung != null)
          && (m_sFernmetastasenSicherung != null)
          && (kleinerOderGleich(m_datePrimaertumorSicherung,
              m_dateFernmetastasenSicherung) == false))
      {
        m_MeldungPool.addMeldung("BKA-082", cPRIMAERTUMORSICHERUNG, cFERNMETASTASENDATUM);
      }




      /*
       * BKA-081: i1 (3) Fehlerhaft, falls nicht i4 = 0 oder i4 = i1.4 oder i4 =
       * i1.0 oder i4 = i1 und gilt entweder: 1. i1.5 = 1 und nicht (i1 = 0 <
       * i1.2 < i1.3) oder 2. i1.5 = 0 und nicht (i1 = 0 < i1.2 oder i1 = 0 <
       * i1.3) Achtung! Entweder, alle Daten werden als WENN ganze Zeiteinheit
       * dann Datum betrachtet, oder man prueft erst einen null Wert und dann
       * immer noch auf die Datumsgueltigkeit
       */

      if (m_sPrimaertumorSicherung != null
          && m_sFernmetastasenSicherung != null)
      {
        // BKA-081 here requires only that a metastasis string is present and that the
        // primary-tumour string matches none of the four precision patterns. Any year-only,
        // partial or full form passes, while a form such as TT.MM.JJJJ adds the message.
        if (
            !m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ) &&
            !m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ) &&
            !m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ) &&
            !m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ))
        {
          m_MeldungPool.addMeldung("BKA-081", cPRIMAERTUMORSICHERUNG);
        }
      }

      // 2. Start der Summenregel
      if (m_sPrimaertumorSicherung == null && m_sLokorezSicherung == null && m_sFernmetastasenSicherung == null)
      {
        // Second Summenregel, mirroring the first for the contralateral date: it must be the only
        // one of the four strings and only a partial date.
        if (m_dateKontralateralSicherung != null
            && (m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ) || m_sKontralateralSicherung
                .matches(cDATEPATTERN_0000JJJJ)
            || m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ)))
        {
          m_MeldungPool.addMeldung("BKA-010", cKONTRALATERALERBRUSTKREBSDATUM);
        }
      }
      // Ende der Summenregel

      /*
       * BKA-082: (4 Tupel)
       */
      // BKA-082: 1. i2 (4) Fehlerhaft, falls gilt 0 < i2 < i3
      if ((m_sKontralateralSicherung != null)
          && (m_sLokorezSicherung != null)
          && (kleinerOderGleich(m_dateKontralateralSicherung,
              m_dateLokorezSicherung) == false))
      {
        // Same ordering rule for the contralateral date against the recurrence date here and
        // against the metastasis date below.
        m_MeldungPool.addMeldung("BKA-082", cKONTRALATERALERBRUSTKREBSDATUM,
            cLOKOREZDATUM);
      }

      // BKA-082: 2. i2 (4) Fehlerhaft, falls gilt 0 < i2 < i4
      if ((m_sKontralateralSicherung != null)
          && (m_sFernmetastasenSicherung != null)
          && (kleinerOderGleich(m_dateKontralateralSicherung,
              m_dateFernmetastasenSicherung) == false))
      {
        m_MeldungPool.addMeldung("BKA-082", cKONTRALATERALERBRUSTKREBSDATUM,
            cFERNMETASTASENDATUM);
      }

      // BKA-081: 3. i2 (4) Fehlerhaft, falls gilt nicht i4 = 0 oder i4 = i2.4 oder i4 = i2.0 oder i4 = i2
      if ((m_sKontralateralSicherung != null)
          && (m_sFernmetastasenSicherung != null)
          && !(m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ))
          && !(m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ))
          && !(m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ))
          && !(m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ)))


      {
        // Contralateral counterpart of the BKA-081 precision check, again only when a metastasis
        // string exists.
        m_MeldungPool.addMeldung("BKA-081",
            cKONTRALATERALERBRUSTKREBSDATUM);
      }


      // 3. Start der Summenregel
      if (m_sPrimaertumorSicherung == null
          && m_sKontralateralSicherung == null
          && m_sFernmetastasenSicherung == null)
      {
        // Third Summenregel, for the recurrence date as the only date string given.
        if (m_dateLokorezSicherung != null
            && (m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ) || m_sLokorezSicherung
                .matches(cDATEPATTERN_0000JJJJ)
            || m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ)))
        {
          m_MeldungPool.addMeldung("BKA-010", cLOKOREZDATUM);
        }
      }
      // Ende der Summenregel

      // BKA-082: (2 Tupel) i3 (5)
      // BKA-082: 1. i3 (5) Fehlerhaft, falls gilt 0 < i3 < i4
      if ((m_sLokorezSicherung != null)
          && (m_sFernmetastasenSicherung != null)
          && (kleinerOderGleich(m_dateLokorezSicherung,
              m_dateFernmetastasenSicherung) == false))
      {
        // The recurrence date must be on or before the metastasis date, with the same null
        // behaviour as the other BKA-082 checks.
        m_MeldungPool.addMeldung("BKA-082", cLOKOREZDATUM,
            cFERNMETASTASENDATUM);
      }

      // BKA-081: 2. i3 (5) i4 = 0 > i3 !!!
      if ((m_sLokorezSicherung != null)
          && (m_sFernmetastasenSicherung != null)
          && !(m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ))
          && !(m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ))
          && !(m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ))
          && !(m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
      {
        // Recurrence counterpart of the BKA-081 precision check.
        m_MeldungPool.addMeldung("BKA-081", cLOKOREZDATUM);
      }

      // BKA-083: i4 (6) Fehlerhaft, falls für alle i < 4
      // (i = 0 or (nicht (i.0 | i.1 | i.5 ) and nicht (regex(i.2 == "00MMJJJJ")
      // and not (regex(i.3 == "00MMJJJJ") ))

      int nAlleLeer = 1;
      // nAlleLeer starts at 1 and drops to 0 as soon as any of the first three strings is a full
      // date, tested with the same regex as cDATEPATTERN_TTMMJJJJ.
      if (m_sPrimaertumorSicherung != null
          && m_sPrimaertumorSicherung
              .matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))
      {
        nAlleLeer = 0;
      }
      if (m_sKontralateralSicherung != null
          && m_sKontralateralSicherung
              .matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))
      {
        nAlleLeer = 0;
      }
      if (m_sLokorezSicherung != null
          && m_sLokorezSicherung
              .matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))
      {
        nAlleLeer = 0;
      }

      // BKA-083 is added only when none of the four strings is a full date; the empty then-branch
      // covers every case with at least one full date. Example: a primary date JJJJ-MM-00 with no
      // other dates keeps nAlleLeer at 1 and adds BKA-083, while a full JJJJ-MM-TT suppresses it.
      if (nAlleLeer != 1
          || (m_sFernmetastasenSicherung != null && m_sFernmetastasenSicherung
              .matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])")))
      {

      }
      else
      {
        m_MeldungPool.addMeldung("BKA-083");
      }

      /*
       * BKA-085: Fernmetastasendatum ohne ein Datum zu Primärtumor, kontralateralem Brustkrebs oder lokoregionärem Rezidiv
       */
      int primaertumor = 0;
      int kontralateraltumor = 0;
      int loko = 0;

      // These flags record whether each of the first three strings has any of the four precision
      // forms. BKA-085 follows when a metastasis string exists but all three flags are still 0,
      // whether the other strings are absent or malformed.
      if (m_sPrimaertumorSicherung != null && (m_sPrimaertumorSicherung.matches(cDATEPATTERN_JJJJ)
                                          || m_sPrimaertumorSicherung.matches(cDATEPATTERN_0000JJJJ)
                                          || m_sPrimaertumorSicherung.matches(cDATEPATTERN_00MMJJJJ)
                                          || m_sPrimaertumorSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
      {

        primaertumor = 1;
      }

      if (m_sKontralateralSicherung != null && (m_sKontralateralSicherung.matches(cDATEPATTERN_JJJJ)
                                          || m_sKontralateralSicherung.matches(cDATEPATTERN_0000JJJJ)
                                          || m_sKontralateralSicherung.matches(cDATEPATTERN_00MMJJJJ)
                                          || m_sKontralateralSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
      {
        kontralateraltumor = 1;
      }

      if (m_sLokorezSicherung != null && (m_sLokorezSicherung.matches(cDATEPATTERN_JJJJ)
                                          || m_sLokorezSicherung.matches(cDATEPATTERN_0000JJJJ)
                                          || m_sLokorezSicherung.matches(cDATEPATTERN_00MMJJJJ)
                                          || m_sLokorezSicherung.matches(cDATEPATTERN_TTMMJJJJ)))
      {
        loko = 1;
      }
      
      if (m_sFernmetastasenSicherung != null)
      {
        if (((primaertumor == 0) && (kontralateraltumor == 0) && (loko == 0)))
          m_MeldungPool.addMeldung("BKA-085", cFERNMETASTASENDATUM);
      }
      
      // Alle Meldungen für gemeinsamem Zeitpunkt werden gesammelt und danach reported.
      GregorianCalendar DateUnt = null;
      GregorianCalendar DatePT = null;
      GregorianCalendar DateKL = null;
      GregorianCalendar DateLK = null;
      GregorianCalendar DateFM = null;

      GregorianCalendar DateREFPT72 = null;
      GregorianCalendar DateREFKL72 = null;
      GregorianCalendar DateREFLK72 = null;

      // Calendars are built only for parsed dates that are present. Each DateREF* is its diagnosis
      // date moved ten calendar years later; Calendar.add turns a 29 February into 28 February.
      // Each serves as the latest signature date that still counts as recent.
      if (m_dateUnterschrift != null)
      {
        DateUnt = new GregorianCalendar();
        DateUnt.setTime(m_dateUnterschrift);
      }

      if (m_datePrimaertumorSicherung != null)
      {
        DatePT = new GregorianCalendar();
        DatePT.setTime(m_datePrimaertumorSicherung);

        DateREFPT72 = new GregorianCalendar();
        DateREFPT72.setTime(m_datePrimaertumorSicherung);
        DateREFPT72.add(Calendar.YEAR, 10);
      }


      if (m_dateKontralateralSicherung != null)
      {
        DateKL = new GregorianCalendar();
        DateKL.setTime(m_dateKontralateralSicherung);

        DateREFKL72 = new GregorianCalendar();
        DateREFKL72.setTime(m_dateKontralateralSicherung);
        DateREFKL72.add(Calendar.YEAR, 10);
        
      }


      if (m_dateLokorezSicherung != null)
      {
        DateLK = new GregorianCalendar();
        DateLK.setTime(m_dateLokorezSicherung);

        DateREFLK72 = new GregorianCalendar();
        DateREFLK72.setTime(m_dateLokorezSicherung);
        DateREFLK72.add(Calendar.YEAR, 10);
      }

      if (m_dateFernmetastasenSicherung != null)
      {
        DateFM = new GregorianCalendar();
        DateFM.setTime(m_dateFernmetastasenSicherung);
      }

      // BKA-080 is added for each diagnosis date that lies after the signature. The check is
      // skipped when either parsed date is null, so kleinerOderGleich never receives a null here.
      if ((m_dateUnterschrift != null)
          && (m_datePrimaertumorSicherung != null))

      {
        if ((!kleinerOderGleich(m_datePrimaertumorSicherung,
            m_dateUnterschrift)))
        {
          m_MeldungPool.addMeldung("BKA-080", cPRIMAERTUMORSICHERUNG);
        }
      }

      if ((m_dateUnterschrift != null)
          && (m_dateKontralateralSicherung != null))
      {
        if (!kleinerOderGleich(m_dateKontralateralSicherung,
            m_dateUnterschrift))
        {
          m_MeldungPool.addMeldung("BKA-080",
              cKONTRALATERALERBRUSTKREBSDATUM);
        }
      }
      
      if ((m_dateUnterschrift != null) && (m_dateLokorezSicherung != null))
      {
        if (!kleinerOderGleich(m_dateLokorezSicherung, m_dateUnterschrift))
        {
          m_MeldungPool.addMeldung("BKA-080", cLOKOREZDATUM);
        }
      }

      if ((m_dateUnterschrift != null)
          && (m_dateFernmetastasenSicherung != null))
      {
        if (!kleinerOderGleich(m_dateFernmetastasenSicherung,
            m_dateUnterschrift))
        {
          m_MeldungPool.addMeldung("BKA-080", cFERNMETASTASENDATUM);
        }
      }

      /*
       * BKA-084: Fehlerhaft, falls weder i1, i2 noch i3 als vollständiges Datum (JJJJMMTT)
       * höchstens 10 Jahre vor dem Unterschriftsdatum liegt und auch kein Fernmetastasendatum
       * zusammen mit einem gültigen Datum zu i1, i2 oder i3 vorliegt
       */

      int REFTumor = 0;
      int KontralTumor = 0;
      int Loko = 0;
      boolean FernMet = false;


      // A diagnosis counts as recent when its date plus ten years is not before the signature and
      // its string is a full date. Example: a diagnosis on 15 March of year N gives a reference of
      // 15 March N+10; a signature on 14 March N+10 sets the flag, but one on 16 March N+10 does
      // not. A partial date never sets it. Short-circuiting reads DateREFPT72 only when DatePT was
      // built.
      if (DateUnt != null && DatePT != null && !(DateREFPT72.before(DateUnt)) && m_sPrimaertumorSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])") )
      {
        REFTumor = 1;
      }
        
      if (DateUnt != null && DateKL != null && !(DateREFKL72.before(DateUnt)) && m_sKontralateralSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))
      {
        KontralTumor = 1;
      }

      if (DateUnt != null && DateLK != null && !(DateREFLK72.before(DateUnt)) && m_sLokorezSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))
      {
        Loko = 1;
      }

      
      // FernMet needs only a signature, a parsed metastasis date, and at least one of the first
      // three strings accepted by validDateString, partial dates included. It feeds BKA-084 and
      // selects the branch taken in pruefe24bis25.
      if (DateUnt != null && DateFM != null
          &&  (validDateString(m_sPrimaertumorSicherung) || validDateString(m_sKontralateralSicherung) || validDateString(m_sLokorezSicherung)))
      {
        FernMet = true;
      }

      // BKA-084 is added when no diagnosis counts as recent and the metastasis case above does not
      // apply either.
      if ((REFTumor == 0) && (KontralTumor == 0) && (Loko == 0) && (FernMet == false))
      {
        m_MeldungPool.addMeldung("BKA-084");
      }

      // Flushes the Einschreibung group before pruefe14bis23 and pruefe24bis25 open their own
      // groups.
      m_MeldungPool.reportMeldungen();       
      
      
      // The detailed primary-tumour rules run only for a recent full diagnosis date. Otherwise
      // they are skipped entirely, and their missing answers are not reported.
      if (REFTumor != 0 || KontralTumor != 0 || Loko != 0)
      pruefe14bis23();
      
      pruefe24bis25(FernMet);

      FehlerListe.newGroup(cSONSTIGE);
      //35
      if (m_nLymphoedem == 0)
      {
        // For each item in this group, an answer of 0 adds DMP-002 with the quoted label, and a
        // countBits result above 1 adds BKA-001.
        m_MeldungPool.addMeldung("DMP-002", "'Symptomatisches Lymphödem'");
      }

      if (countBits(m_nLymphoedem) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");
      }
      //36
      if (m_nEmpfehlungTraining == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zu regelmäßigem körperlichen Training abgegeben'");
      }

      if (countBits(m_nEmpfehlungTraining) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");
      }
      //37
      if (m_nKardiotoxischeTumortherapie == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Z. n. besonders kardiotoxischer Tumortherapie'");
      }

      // BKA-098 is added when the bit 8 answer or the bit 16 answer is combined with any other
      // answer. The message names these answers Unbekannt and Nein.
      if (testBit(m_nKardiotoxischeTumortherapie, 8) == true
          && countBits(m_nKardiotoxischeTumortherapie) > 1)
      {
        m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Unbekannt");
      }

      if (testBit(m_nKardiotoxischeTumortherapie, 16) == true
          && countBits(m_nKardiotoxischeTumortherapie) > 1)
      {
        m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Nein");
      }

      //I38a

      if (m_bKoerpergroesse == false)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cKOERPERGROESSE + "'");
      }
      // The range check runs regardless of m_bKoerpergroesse. An absent height stays 0 and passes,
      // while 251 adds DMP-021. Weight below is limited to 0–300 in the same way and adds DMP-023.
      if (m_nKoerpergroesse < 0
          || m_nKoerpergroesse > 250)
      {
        m_MeldungPool.addMeldung("DMP-021");
      }    
      
      //I38a 
      
      if (m_bKoerpergewicht == false)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cKOERPERGEWICHT + "'");
      }
        
      if (m_nKoerpergewicht < 0
          || m_nKoerpergewicht > 300)
      {
        m_MeldungPool.addMeldung("DMP-023");
      }
      

      // Kopfdatum darf nicht nach dem Systemdatum liegen
      Date myDate = Calendar.getInstance().getTime();
      // The header date may not lie after the system time at the moment of the check. A null
      // header date is not checked.
      if (m_dateKopf != null && m_dateKopf.after(myDate) == true)
        m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum");

      m_MeldungPool.reportMeldungen();
    }
    catch (Exception e)
    {
      // Any exception in the rule chain ends up here, so once one check throws, the remaining
      // checks of this method are skipped.
      catchException(e, "LeveloneHandler", "Prüfung (pruefeED)");
    }
  }

  /* **************** ENDE PRUEFUNG ED ****************** */
  /* **************** START PRUEFUNG Nr. 14 BIS 23 ****************** */

  public void pruefe14bis23() throws Exception
  {
   
    // Detailed checks for the primary tumour, run by pruefeED only when a recent full diagnosis
    // date exists. It fills the Anamnese, Befundstatus and Behandlung groups in turn, flushing
    // each with reportMeldungen before the next opens. The checks relate the surgery answer to
    // TNM, T, N, M, receptor status and the adjuvant endocrine therapy answers.
    try
    {
      
      //14
      FehlerListe.newGroup(cANAMNESE);
      // Surgery is required only when the primary or contralateral string is a full date and
      // neither a recurrence nor a metastasis string is present.
      if (((m_sPrimaertumorSicherung != null && m_sPrimaertumorSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))
          || (m_sKontralateralSicherung != null && m_sKontralateralSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])")))
          && m_sLokorezSicherung == null && m_sFernmetastasenSicherung == null && m_nOperativeTherapie == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Operative Therapie'");
      }
      
      //17
      if ((m_sLokorezSicherung != null || m_sFernmetastasenSicherung != null) && m_nOperativeTherapie > 0)
        m_MeldungPool.addMeldung("BKA-085", "Operative Therapie");
      
      //18
      if (testBit(m_nOperativeTherapie, 32) == true
          && countBits(m_nOperativeTherapie) > 1)
      {
        // Bit 32, labelled OP geplant in the message, and bit 64 below, labelled OP nicht geplant,
        // may not be combined with any other surgery answer.
        m_MeldungPool.addMeldung("BKA-017", "OP geplant", "Operative Therapie");
      }
      //18
      if (testBit(m_nOperativeTherapie, 64) == true
          && countBits(m_nOperativeTherapie) > 1)
      {
        m_MeldungPool.addMeldung("BKA-017", "OP nicht geplant", "Operative Therapie");
      }
      
      m_MeldungPool.reportMeldungen();
      
      FehlerListe.newGroup(cBEFUNDPRIMAER);
      
      //19
      if (m_nOperativeTherapie > 0 && m_nTNMKlassifizierung == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cTNMKlassifizierung + "'");
      }  
      //19
      if (m_nOperativeTherapie == 0 && m_nTNMKlassifizierung > 0)
      {
        m_MeldungPool.addMeldung("BKA-086", cTNMKlassifizierung, "Operative Therapie");
      }
      
      //20
        if ( (testBit(m_nOperativeTherapie, 32) || testBit(m_nOperativeTherapie, 64)) && (testBit(m_nTNMKlassifizierung, 2) == false) )
        {
          // BKA-088 is added when surgery bit 32 or bit 64 is set and the TNM answer lacks bit 2.
          m_MeldungPool.addMeldung("BKA-088");
      }
     
      if (countBits(m_nTNMKlassifizierung) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", cTNMKlassifizierung);
      }
      //21
      if (m_nOperativeTherapie > 0 && m_nTNMKlassifizierung == 0)
      {
        // Same condition as the DMP-002 check above, so a missing TNM answer after surgery adds
        // both messages. T, N and M each follow the same pair of checks for multiple and missing
        // answers.
        m_MeldungPool.addMeldung("BKA-089", cTNMKlassifizierung, "Operative Therapie");
      }

      if (countBits(m_npT) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "T");
      }
      if (m_nOperativeTherapie > 0 && m_npT == 0)
      {
        m_MeldungPool.addMeldung("BKA-089", "T", "Operative Therapie");
      }   

      if (countBits(m_npN) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "N");
      }
      if (m_nOperativeTherapie > 0 && m_npN == 0)
      {
         m_MeldungPool.addMeldung("BKA-089", "N", "Operative Therapie");
      }     
      
      if (countBits(m_nM) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "M");
      }
      if (m_nOperativeTherapie > 0 && m_nM == 0)
      {
        m_MeldungPool.addMeldung("BKA-089", "M", "Operative Therapie");
      }
      
      //23
      if (testBit(m_nM, 2) == true && (m_nRezeptorstatus > 0 || m_nAktuelleAdjuvanteEndokrineTherapie > 0 || m_nNebenwirkungAktuelleAdjuvanteTherapie > 0|| m_nFortfuehrungAdjuvanteEndokrineTherapie > 0|| m_nDXABefund > 0))
      {
        // M bit 2 together with any receptor answer or any adjuvant endocrine answer adds BKA-087.
        m_MeldungPool.addMeldung("BKA-087");
      }
 
      // Receptor status is required only when a surgery answer exists and M bit 1 is set.
      if (m_nRezeptorstatus == 0 && m_nOperativeTherapie > 0 && testBit(m_nM,1) == true)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Hormonrezeptorstatus'");
      }  
           
      if (m_nRezeptorstatus > 0 && testBit(m_nM, 2) == true)
      {
        m_MeldungPool.addMeldung("BKA-090");
      }  
      
      if (countBits(m_nRezeptorstatus) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Hormonrezeptorstatus");
      }
      
      // BKA-091 is added when receptor bit 1 is set and either the current or the continued
      // adjuvant endocrine answer is empty. Because of the ||, one empty answer is enough.
      if (testBit(m_nRezeptorstatus, 1) == true && (m_nAktuelleAdjuvanteEndokrineTherapie == 0 || m_nFortfuehrungAdjuvanteEndokrineTherapie == 0 ))
      {
        m_MeldungPool.addMeldung("BKA-091");
      }
      
      //27
      if (testBit(m_nRezeptorstatus, 2) == true && (m_nAktuelleAdjuvanteEndokrineTherapie != 0 || m_nNebenwirkungAktuelleAdjuvanteTherapie != 0 || m_nFortfuehrungAdjuvanteEndokrineTherapie != 0))
      {
        m_MeldungPool.addMeldung("BKA-092");
      }
      
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cBEHANDLUNG);
      
      //28
      if (m_nRezeptorstatus == 0 && m_nAktuelleAdjuvanteEndokrineTherapie > 0)
      {
        // An adjuvant endocrine answer given without any receptor status adds BKA-085.
        m_MeldungPool.addMeldung("BKA-085", "Aktuelle adjuvante endokrine Therapie");
      }
      
      // Therapy bit 1 may not be combined with bits 2, 8 or 16 (BKA-094), bit 2 not with 8 or 16
      // (BKA-063), and bit 4 not with 8 or 16 (BKA-096).
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == true && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16)== true ))
      {
        m_MeldungPool.addMeldung("BKA-094");
      }   

      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) == true && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16) == true ))
      {
        m_MeldungPool.addMeldung("BKA-063");
      }
      
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4) == true && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16) == true ))
      {
        m_MeldungPool.addMeldung("BKA-096");
      }  

      
      if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
         {
           m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
         }
      // The side-effect answer is required when therapy bit 1, 2 or 4 is set. It is rejected with
      // BKA-085 when the therapy answer is empty, and also when therapy bit 8 or 16 is set.
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie == 0 && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4) == true))
         {
           m_MeldungPool.addMeldung("DMP-002", "'Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie'");
         }
      
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie != 0 && m_nAktuelleAdjuvanteEndokrineTherapie == 0)
      {
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
      }
       //32
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie > 0 && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16) == true ))
      {
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
      }

      if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
         {
           m_MeldungPool.addMeldung("BKA-001", cFORTFUEHRUNGTHERAPIE);
         }
      if (m_nFortfuehrungAdjuvanteEndokrineTherapie > 0 && m_nRezeptorstatus == 0)
         {
           m_MeldungPool.addMeldung("BKA-085", cFORTFUEHRUNGTHERAPIE);
         }
          
      if (countBits(m_nDXABefund) > 1)
         {
           m_MeldungPool.addMeldung("BKA-001", cDXABEFUND);
         }
      //35
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == true &&  m_nDXABefund == 0)
         {
           m_MeldungPool.addMeldung("DMP-002", "'" + cDXABEFUND + "'");
         }
      // With therapy bit 1, a missing DXA answer adds DMP-002. Without bit 1, any DXA answer adds
      // BKA-093.
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == false && countBits(m_nDXABefund) > 0)
      {
        m_MeldungPool.addMeldung("BKA-093");
      }
      
      m_MeldungPool.reportMeldungen();
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (pruefe14bis23)");
    }
  }
  
// **********************ENDE ERSTTHERAPIE-PRUEFUNG*****************************

  
  // Befunde und Therapie von Fernmetastasen
  public void pruefe24bis25(boolean metastasenExistent) throws Exception
  {
    // Distant-metastasis group. metastasenExistent is pruefeED's FernMet flag. When it is false,
    // only a stray localisation answer is checked. When it is true, the localisation is required
    // and the bone-therapy answers are checked.
    try
    {
      FehlerListe.newGroup(cBEFUNDFERN);
      // This branch reports its message within this group as well.
      if (metastasenExistent == false)
      {
        // A localisation answer with no metastasis string, but with at least one other diagnosis
        // string, adds BKA-085.
        if (m_nLokalisationFernmetastasen > 0
            && (m_sPrimaertumorSicherung != null
            || m_sKontralateralSicherung != null || m_sLokorezSicherung != null)
            && m_sFernmetastasenSicherung == null)
        {
          m_MeldungPool.addMeldung("BKA-085", "Lokalisation von Fernmetastasen");
        }
        m_MeldungPool.reportMeldungen();
      }
      else
      {
        // 39
        if (m_nLokalisationFernmetastasen == 0 && m_sFernmetastasenSicherung != null)
        {
          // With a metastasis case, a missing localisation answer is reported only when a
          // metastasis string exists.
          m_MeldungPool.addMeldung("DMP-002", "'Lokalisation von Fernmetastasen'");
        }
        
        // 41
        if (testBit(m_nLokalisationFernmetastasen, 1) == true && m_nBisphosphonate == 0)
        {
          // Localisation bit 1 calls for both bone therapies. Each missing therapy adds BKA-099,
          // and both missing adds BKA-011 as well, so a record with neither therapy gets three
          // messages.
          m_MeldungPool.addMeldung("BKA-099", "Bisphosphonate");
        }

        // 41
        if (testBit(m_nLokalisationFernmetastasen, 1) == true && m_nDenosumab == 0)
        {
          m_MeldungPool.addMeldung("BKA-099", "Denosumab");
        }

        // 41
        if (testBit(m_nLokalisationFernmetastasen, 1) == true && m_nBisphosphonate == 0 && m_nDenosumab == 0)
        {
          m_MeldungPool.addMeldung("BKA-011");
        }

        // 41
        if (testBit(m_nLokalisationFernmetastasen, 1) == false && (m_nBisphosphonate > 0 || m_nDenosumab > 0))
        {
          // Any bone-therapy answer without localisation bit 1 adds BKA-012.
          m_MeldungPool.addMeldung("BKA-012");
        }

        // 43
        if (testBit(m_nBisphosphonate, 1) == true && testBit(m_nBisphosphonate, 2) == true)
        {
          // Within each therapy answer, bit 1 (Ja in the message) may not be combined with bit 2
          // (Nein) or bit 4 (Kontraindikation). Both conflicts can be reported for the same
          // answer.
          m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Nein");
        }
        if (testBit(m_nBisphosphonate, 1) == true && testBit(m_nBisphosphonate, 4) == true)
        {
          m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Kontraindikation");
        }

     

        // 44
        if (testBit(m_nDenosumab, 1) == true && testBit(m_nDenosumab, 2) == true)
        {
          m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Nein");
        }
        if (testBit(m_nDenosumab, 1) == true && testBit(m_nDenosumab, 4) == true)
        {
          m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Kontraindikation");
        }
       
     
        m_MeldungPool.reportMeldungen();
      }
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (pruefe24bis25)");
    }
  }
  
  //***********************************************************
  
  
  // Prüfung der postoperativen Einschreibung
  public void pruefePostoperativ() throws Exception
  {
    // Shorter rule set for a postoperative enrolment, chosen in elementEnde together with BKA-005.
    // It requires the surgery, TNM, T, N and M answers outright instead of tying them to diagnosis
    // dates. Otherwise it checks each group for multiple answers and conflicting combinations, and
    // it ends with the header-date check.
    try
    {
      FehlerListe.newGroup(cANAMNESE);
      //13
      if (m_nOperativeTherapie == 0 )
      {
        m_MeldungPool.addMeldung("DMP-002", "'Operative Therapie'");
      }
      
      //colevel
      if ((testBit(m_nOperativeTherapie, 32) == true))
      {
        // Bit 32 on its own already adds DMP-100 here, whereas pruefe14bis23 objects only when bit
        // 32 is combined with another answer.
        m_MeldungPool.addMeldung("DMP-100", "OP geplant", "Operative Therapie");
      }
      if (testBit(m_nOperativeTherapie, 64) == true
          && countBits(m_nOperativeTherapie) > 1)
      {
        m_MeldungPool.addMeldung("BKA-017", "OP nicht geplant", "Operative Therapie");
      }
      
      m_MeldungPool.reportMeldungen();
      
      FehlerListe.newGroup(cBEFUNDPRIMAER);
      //14
      if (m_nTNMKlassifizierung == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", cTNMKlassifizierung);
      }  
       
      if (countBits(m_nTNMKlassifizierung) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", cTNMKlassifizierung);
      } 
      
      //colevel
      if ((testBit(m_nOperativeTherapie, 1) || testBit(m_nOperativeTherapie, 2) || testBit(m_nOperativeTherapie, 4) || testBit(m_nOperativeTherapie, 8) || testBit(m_nOperativeTherapie, 16) ) && (testBit(m_nTNMKlassifizierung, 2) == true))
      {
        // Any of surgery bits 1 to 16 combined with TNM bit 2 adds BKA-100. Bit 64 combined with
        // TNM bit 1 or bit 4 adds BKA-097.
        m_MeldungPool.addMeldung("BKA-100");
      }
      
      //colevel
      if (testBit(m_nOperativeTherapie, 64) == true && (testBit(m_nTNMKlassifizierung, 1) == true || testBit(m_nTNMKlassifizierung, 4) == true ))
      {
        m_MeldungPool.addMeldung("BKA-097");
      }

      // T, N and M are each required here, and each may hold only one answer.
      if (m_npT == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'T'");
      }
      if (countBits(m_npT) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "T");
      }

      if (m_npN == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'N'");
      }
      if (countBits(m_npN) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "N");
      }  
      
      if (m_nM == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'M'");
      }
      if (countBits(m_nM) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "M");
      }
      
      //15
      if (countBits(m_nRezeptorstatus) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Hormonrezeptorstatus");
      }
      
      //colevel
      if (m_nRezeptorstatus > 0 && testBit(m_nM, 2) == true )
      {
        m_MeldungPool.addMeldung("BKA-090");
      }
      // Receptor status is required with M bit 1 and rejected with M bit 2, regardless of the
      // surgery answer.
      if (m_nRezeptorstatus == 0 && testBit(m_nM,1) == true)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Hormonrezeptorstatus'");
      }
      
      m_MeldungPool.reportMeldungen();
      
      FehlerListe.newGroup(cBEHANDLUNG);
       if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
         {
          m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
         }
       if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
         {
          m_MeldungPool.addMeldung("BKA-001", cFORTFUEHRUNGTHERAPIE);
          
         }
        if (countBits(m_nDXABefund) > 1)
         {
          m_MeldungPool.addMeldung("BKA-001", cDXABEFUND);
         }
        m_MeldungPool.reportMeldungen();
   
        FehlerListe.newGroup(cBEFUNDFERN);
        // BKA-014 is added when bit 1 is combined with bit 2 or bit 4 in either bone-therapy
        // answer.
        if ((testBit(m_nBisphosphonate, 1) == true) && ( testBit(m_nBisphosphonate, 2) ==true || testBit(m_nBisphosphonate, 4) ==true ))
         {
          m_MeldungPool.addMeldung("BKA-014", "Bisphosphonat-Therapie bei Knochenmetastasen"); 
         }
        if ((testBit(m_nDenosumab, 1) == true) && ( testBit(m_nDenosumab, 2) ==true || testBit(m_nDenosumab, 4) ==true ))
        {
         m_MeldungPool.addMeldung("BKA-014", "Denosumab-Therapie bei Knochenmetastasen"); 
        }
        m_MeldungPool.reportMeldungen();
        
        FehlerListe.newGroup(cSONSTIGE);
        if (countBits(m_nLymphoedem) > 1)
        {
          m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");
        }
  
        if (countBits(m_nEmpfehlungTraining) > 1)
        {
          m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");
        }
        
        // Only the bit 16 answer combined with others is checked here. It is reported as BKA-017,
        // with Nein first and the item label second.
        if (testBit(m_nKardiotoxischeTumortherapie, 16) == true && countBits(m_nKardiotoxischeTumortherapie) > 1)
        {
          m_MeldungPool.addMeldung("BKA-017", "Nein", "Z. n. besonders kardiotoxischer Tumortherapie");
        }
        
        // && binds tighter than ||, so the flag guards only the negative case; a height above 250
        // adds DMP-021 whether or not the flag is set. The weight check below works the same way
        // with 300.
        if ((m_bKoerpergroesse == true && m_nKoerpergroesse < 0
            || m_nKoerpergroesse > 250))
        {
          m_MeldungPool.addMeldung("DMP-021");
        }
        
        if ((m_bKoerpergewicht == true && m_nKoerpergewicht < 0
            || m_nKoerpergewicht > 300))
        {
          m_MeldungPool.addMeldung("DMP-023");
        }
        
        
        // Kopfdatum darf nicht nach dem Systemdatum liegen
        Date myDate = Calendar.getInstance().getTime();
        if (m_dateKopf != null && m_dateKopf.after(myDate) == true)
          m_MeldungPool.addMeldung("BKA-016",  "Kopfdatum (origination_dttm)", "Systemdatum");
        
        m_MeldungPool.reportMeldungen();
        
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (pruefePostoperativ)");
    }
  }
  
  /**
   * Rule set for follow-up documentation, covering the enrolment reason, the adjuvant status after
   * surgery, new events, other findings and advanced disease. Enrolment-reason bits 1 and 2
   * require the adjuvant answers, and bits 4 and 8 forbid them. Event dates must be full dates,
   * must not lie after the signature, and must be consistent with their answers.
   */
  public void pruefeFD() throws Exception
  {

    try
    {
      FehlerListe.newGroup(cEINSCHREIBUNGWEGEN);
      // 81
      if (countBits(m_nEinschreibungWegen) > 1)
      {
        // Because of the else-if, at most one of BKA-001 and BKA-004 is added, and an empty answer
        // gives BKA-004.
        m_MeldungPool.addMeldung("BKA-001", cEINSCHREIBUNGWEGEN);
      }
      else if (m_nEinschreibungWegen == 0)
      {
        m_MeldungPool.addMeldung("BKA-004", cEINSCHREIBUNGWEGEN);
      }
      m_MeldungPool.reportMeldungen();
      
      FehlerListe.newGroup(cBEHANDLUNGSSTATUSNACHOP);

     // 83
      if (m_nAktuelleAdjuvanteEndokrineTherapie == 0
          && (testBit(m_nEinschreibungWegen, 1) == true || testBit(m_nEinschreibungWegen, 2) == true))
      {
        // Enrolment-reason bits 1 or 2 require the current adjuvant answer, and bits 4 or 8 forbid
        // it with BKA-085. The continued-therapy answer below follows the same split, with DMP-002
        // and BKA-085.
        m_MeldungPool.addMeldung("BKA-004", "Aktuelle adjuvante endokrine Therapie");
      }
      //38
      if (m_nAktuelleAdjuvanteEndokrineTherapie > 0
        && (testBit(m_nEinschreibungWegen, 4) == true || testBit(m_nEinschreibungWegen, 8) == true))
      {
      m_MeldungPool.addMeldung("BKA-085", "Aktuelle adjuvante endokrine Therapie");
      }
   
         
      // Same conflict rules as in pruefe14bis23, but reported as BKA-062, BKA-063 and BKA-064.
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == true && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true|| testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16) == true))
         {
          m_MeldungPool.addMeldung("BKA-062");
         }
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) == true && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16) == true ))
        {
        m_MeldungPool.addMeldung("BKA-063");
        }
        
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4) == true && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16) == true ))
        {
        m_MeldungPool.addMeldung("BKA-064");
         }
   //86
      if (countBits(m_nNebenwirkungAktuelleAdjuvanteTherapie) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
      }

      if (m_nNebenwirkungAktuelleAdjuvanteTherapie == 0
          && (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == true
          || testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 2) == true || (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 4) == true)))
      {
        m_MeldungPool.addMeldung("DMP-002", "'Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie'");
      }
      //87
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie > 0
          && ((testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 8) == true) || (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 16) == true)))
      {
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
      }
      //88
      if (m_nNebenwirkungAktuelleAdjuvanteTherapie != 0
          && m_nAktuelleAdjuvanteEndokrineTherapie == 0)
      {
        m_MeldungPool.addMeldung("BKA-085", "Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie");
      }

      if (countBits(m_nFortfuehrungAdjuvanteEndokrineTherapie) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", cFORTFUEHRUNGTHERAPIEFD);
      }

      if (m_nFortfuehrungAdjuvanteEndokrineTherapie == 0
          && ((testBit(m_nEinschreibungWegen, 1) == true) || (testBit(m_nEinschreibungWegen, 2) == true)))
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cFORTFUEHRUNGTHERAPIEFD + "'");
      }
      
      if (m_nFortfuehrungAdjuvanteEndokrineTherapie > 0
          && (testBit(m_nEinschreibungWegen, 4) == true || (testBit(m_nEinschreibungWegen, 8) == true))) {
        m_MeldungPool.addMeldung("BKA-085", cFORTFUEHRUNGTHERAPIEFD);
      }
      if (countBits(m_nDXABefund) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", cDXABEFUND);
      }
      //89
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == true && m_nDXABefund == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cDXABEFUND + "'");
      }
      // Here a DXA answer without therapy bit 1 adds BKA-085, where pruefe14bis23 uses BKA-093
      // instead.
      if (testBit(m_nAktuelleAdjuvanteEndokrineTherapie, 1) == false && m_nDXABefund > 0)
      {
        m_MeldungPool.addMeldung("BKA-085", cDXABEFUND);
      }
     
      m_MeldungPool.reportMeldungen();
      
      FehlerListe.newGroup(cNEUEEREIGNISSE);

      // For each event: a missing date with a missing answer adds DMP-002, and a date with a
      // nonzero answer adds BKA-075. A date that is not a full date adds BKA-044, and a parsed
      // date after the signature adds BKA-015. Example: a recurrence date JJJJ-MM-00 with an empty
      // answer gives BKA-044, plus BKA-015 only if its parsed date lies after the signature.
      if (m_sLokorezSicherung == null && m_nLokalregionaer == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cLOKOREZDATUMFD + "'");
      }

      if (m_sLokorezSicherung != null && m_nLokalregionaer > 0)
      {
        m_MeldungPool.addMeldung("BKA-075", cLOKOREZDATUMFD);
      }

      if (m_sLokorezSicherung != null && (!(m_sLokorezSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))))
      {
        m_MeldungPool.addMeldung("BKA-044", cLOKOREZDATUMFD);
      }
      //90
      if (m_sLokorezSicherung != null && m_dateLokorezSicherung != null
          && m_dateUnterschrift != null
          && m_dateLokorezSicherung.after(m_dateUnterschrift) == true)
      {
        m_MeldungPool.addMeldung("BKA-015", cLOKOREZDATUMFD);
      }

      if (m_sKontralateralSicherung == null && m_nKontralateral == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cKONTRALATERALERBRUSTKREBSDATUMFD + "'");
      }
      
      if (m_sKontralateralSicherung != null && (m_nKontralateral > 0))
      {
        m_MeldungPool.addMeldung("BKA-075", cKONTRALATERALERBRUSTKREBSDATUMFD);
      }
      
      if (m_sKontralateralSicherung != null && (!(m_sKontralateralSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))))
      {
        m_MeldungPool.addMeldung("BKA-044", cKONTRALATERALERBRUSTKREBSDATUMFD);
      }
      //91
      if (m_sKontralateralSicherung != null && m_dateKontralateralSicherung != null
          && m_dateUnterschrift != null
          && m_dateKontralateralSicherung.after(m_dateUnterschrift) == true)
      {
        m_MeldungPool.addMeldung("BKA-015", cKONTRALATERALERBRUSTKREBSDATUMFD);
      }
      // Metastases differ from the other events. There is no BKA-075 check, but a full date with
      // an empty answer adds BKA-076. Bit 16 combined with another answer, or with any date
      // string, adds BKA-027.
      if (m_sFernmetastasenSicherung == null && m_nFernmetastasen == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cFERNMETASTASENDATUMFD + "'");
      }
      
      if (m_sFernmetastasenSicherung != null && (!(m_sFernmetastasenSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])"))))
      {
        m_MeldungPool.addMeldung("BKA-044", cFERNMETASTASENDATUMFD);
      }
      //92
      if (m_sFernmetastasenSicherung != null && m_dateFernmetastasenSicherung != null
          && m_dateUnterschrift != null
          && m_dateFernmetastasenSicherung.after(m_dateUnterschrift) == true)
      {
        m_MeldungPool.addMeldung("BKA-015", cFERNMETASTASENDATUMFD);
      }
      if (m_sFernmetastasenSicherung != null && (m_sFernmetastasenSicherung.matches("[0-9]{4}-(0[1-9]|10|11|12)-(0[1-9]|1[0-9]|2[0-9]|3[0-1])")) && m_nFernmetastasen == 0)
      {
        m_MeldungPool.addMeldung("BKA-076", cFERNMETASTASENDATUMFD);
      }

      if (testBit(m_nFernmetastasen, 16) == true
          && (countBits(m_nFernmetastasen) > 1 || m_sFernmetastasenSicherung != null))
      {
        m_MeldungPool.addMeldung("BKA-027", cFERNMETASTASENDATUMFD);
      }

      // The biopsy answer is required with metastasis bit 2 and rejected without it. Biopsy bit 2
      // may not be combined with another biopsy answer.
      if (m_nBioptischeSicherung == 0 && testBit(m_nFernmetastasen, 2) == true)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Bioptische Sicherung der viszeralen Metastasen'");
      }
      if (m_nBioptischeSicherung > 0 && testBit(m_nFernmetastasen, 2) == false)
      {
        m_MeldungPool.addMeldung("BKA-085", "Bioptische Sicherung der viszeralen Metastasen");
      }
      if (countBits(m_nBioptischeSicherung) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Bioptische Sicherung der viszeralen Metastasen");
      }
      if (testBit(m_nBioptischeSicherung, 2) == true
          && countBits(m_nBioptischeSicherung) > 1)
      {
        m_MeldungPool.addMeldung("BKA-027", "Bioptische Sicherung der viszeralen Metastasen");
      }
     //37
      if (m_nLymphoedem == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Symptomatisches Lymphödem'");
      }
      if (countBits(m_nLymphoedem) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Symptomatisches Lymphödem");
      }

      m_MeldungPool.reportMeldungen();     
      
      // 38
      FehlerListe.newGroup(cSONSTIGE);
      if (m_nEmpfehlungTraining == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zu regelmäßigem körperlichen Training abgegeben'");
      }
      if (countBits(m_nEmpfehlungTraining) > 1)
      {
        m_MeldungPool.addMeldung("BKA-001", "Empfehlung zu regelmäßigem körperlichen Training abgegeben");
      }

      if (m_nKardiotoxischeTumortherapie == 0) 
      {
        m_MeldungPool.addMeldung("DMP-002", "'Z. n. besonders kardiotoxischer Tumortherapie'");
      }
      if (testBit(m_nKardiotoxischeTumortherapie, 8) == true
         && countBits(m_nKardiotoxischeTumortherapie) > 1)
      {
      m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Unbekannt");
      }
      if (testBit(m_nKardiotoxischeTumortherapie, 16) == true
        && countBits(m_nKardiotoxischeTumortherapie) > 1)
      {
        m_MeldungPool.addMeldung("BKA-098", "Z. n. besonders kardiotoxischer Tumortherapie", "Nein");
      }

      // As in pruefeED, the presence flags decide DMP-002, while the range checks run without
      // them.
      if (m_bKoerpergroesse == false) 
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cKOERPERGROESSE + "'");
      }
      if (m_nKoerpergroesse < 0
          || m_nKoerpergroesse > 250)
      {
        m_MeldungPool.addMeldung("DMP-021");
      }   
      
      if (m_bKoerpergewicht == false)
      {
        m_MeldungPool.addMeldung("DMP-002", "'" + cKOERPERGEWICHT + "'");
      }
      
          //I38a        
      
      if (m_nKoerpergewicht < 0
              || m_nKoerpergewicht > 300)
          {
            m_MeldungPool.addMeldung("DMP-023");
          }
          
      m_MeldungPool.reportMeldungen();


      // 40
      FehlerListe.newGroup(cFORTGESCHRITTEN);

      
      // Metastasis bit 1 requires both bone-therapy answers.
      if (testBit(m_nFernmetastasen, 1) == true && m_nBisphosphonate == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Bisphoponate'");
      }
      
      if (testBit(m_nFernmetastasen, 1) == true && m_nDenosumab == 0)
      {
        m_MeldungPool.addMeldung("DMP-002", "'Denosumab'");
      }
      
      // BKA-003 is added when exactly one of the two bone-therapy answers is given; both empty or
      // both given adds nothing. Example: bisphosphonates given and denosumab empty passes
      // Bisphosphonate first and Denosumab second.
      if (m_nBisphosphonate > 0 && m_nDenosumab == 0)
      {
        m_MeldungPool.addMeldung("BKA-003", "Bisphosphonate", "Denosumab");
      }
      else if (m_nDenosumab > 0 && m_nBisphosphonate == 0)
      {
        m_MeldungPool.addMeldung("BKA-003", "Denosumab", "Bisphosphonate");
      }
      //67
      if (testBit(m_nBisphosphonate, 1) == true && testBit(m_nBisphosphonate, 2) == true)
      {
        m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Nein");
      }
      if (testBit(m_nBisphosphonate, 1) == true && testBit(m_nBisphosphonate, 4) == true)
      {
        m_MeldungPool.addMeldung("BKA-022", "Bisphosphonate", "Ja", "Kontraindikation");
      }
  
      //68
      if (testBit(m_nDenosumab, 1) == true && testBit(m_nDenosumab, 2) == true)
      {
        m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Nein");
      }
      if (testBit(m_nDenosumab, 1) == true && testBit(m_nDenosumab, 4) == true)
      {
        m_MeldungPool.addMeldung("BKA-022", "Denosumab", "Ja", "Kontraindikation");
      }


      
      // Kopfdatum darf nicht nach dem Systemdatum liegen
      Date myDate = Calendar.getInstance().getTime();
      if (m_dateKopf != null && m_dateKopf.after(myDate) == true)
        m_MeldungPool.addMeldung("BKA-016", "Kopfdatum (origination_dttm)", "Systemdatum" );
      
      m_MeldungPool.reportMeldungen();
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung (pruefeFD)");
    }
  }

  
  
  
// **********************ENDE FOLGETHERAPIE-PRUEFUNG*****************************    
  @Override
  public void elementStart() throws XPMException
  {
    // Resets all shared static state at the start of each record element, so values from the
    // previous record cannot reach these checks.
    init();
  }

  /**
   * Runs once the record element ends. It sets the report parameters and checks the header
   * identifiers, the XML schema name, the file name and the archive entries, each in its own
   * group. It then dispatches to the matching rule set.
   */
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // This call and showLineNumber at the end bracket all header and rule-set messages of this
      // element.
      m_MeldungPool.hideLineNumber();
      
      // Parameter für Pruefprotokoll setzen
      FehlerListe.addParameter("PAKET_VERSION",
          m_Profile.getPaketVersion());
      // The BSNR is passed as a report parameter unconditionally, while ARZT_NR below is added
      // only when a LANR exists.
      FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

      //7
      FehlerListe.newGroup("Header");
      // Mindestens einer der Parameter muss bestückt sein
      if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null
          && m_sKrankenhausIK == null)
      {
        // At least one of LANR, BSNR and hospital IK must be present. LANR and BSNR must come
        // together, so exactly one of the two adds DMP-060.
        m_MeldungPool.addMeldung("DMP-061");
      }

      // Beide Elemente LANR und BSNR müssen vorhanden sein
      if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null)
          || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
      {
        m_MeldungPool.addMeldung("DMP-060");
      }
      // 8
      // Arztnummer als Parameter für das Prüfprotokoll
      if (m_sProviderIdLANR != null)
      {
        FehlerListe.addParameter("ARZT_NR",
            m_sProviderIdLANR);
      }

      // 1
      if (m_sPatientId == null)
        m_MeldungPool.addMeldung("DMP-002",
            "clinical_document_header/patient/person/id");
      // 2
      if (m_sId == null)
        m_MeldungPool.addMeldung("DMP-002",
            "clinical_document_header/id");
      // 3
      if (m_sSetId == null)
        m_MeldungPool.addMeldung("DMP-002",
            "clinical_document_header/set_id");
      // 5
      if (m_sPatientId != null && m_sId != null)
      {
        // Patient id and document id must be equal, or DMP-004 is added. When they are equal, the
        // shared value must also equal the BSNR or the hospital IK, or DMP-068 is added.
        if (!m_sPatientId.equals(m_sId))
        {
          m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
        }
        else
        {
          // wenn identisch muss es eine der folgenden sein:
          boolean bLZIdentischMitTransferID = false;
          if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
          {
            bLZIdentischMitTransferID = true;
          }
          if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
          {
            bLZIdentischMitTransferID = true;
          }
          if (!bLZIdentischMitTransferID)
          {
            m_MeldungPool.addMeldung("DMP-068");
          }
        }
      }

      // 6
      if (m_sProviderIdLANR != null && (m_sProviderIdLANR.length() != 9))
      {
        // Each present identifier must be exactly 9 characters long; its content is not checked.
        m_MeldungPool.addMeldung("DMP-006", "LANR");
      }
      if (m_sKrankenhausIK != null && (m_sKrankenhausIK.length() != 9))
      {
        m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
      }
      if (m_sProviderIdBSNR != null && (m_sProviderIdBSNR.length() != 9))
      {
        m_MeldungPool.addMeldung("DMP-006", "BSNR");
      }
      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("XML-Schemaname");
      // Generierte Methode aufrufen
      pruefeXMLSchemaname();
      m_MeldungPool.reportMeldungen();

      // Dateiname
      FehlerListe.newGroup("Dateiname");
      boolean bDateinameMitIK = false;
      // The hospital IK leads the file name only when neither LANR nor BSNR is present, or when
      // the IK equals the patient id. bDateinameMitIK records this choice for the comparison
      // below.
      if (m_sKrankenhausIK != null)
      {
        if (((m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null))
            || (m_sKrankenhausIK.equals(m_sPatientId)))
        {
          m_sFileName.append(m_sKrankenhausIK);
          m_sFileName.append("_");
          bDateinameMitIK = true;
        }
      }
      // 4
      m_sFileName.append(m_sPatientIdEX);
      // The expected name is an optional IK_ prefix, then the patient id EX, an underscore and the
      // document date without hyphens. It ends with _4a when m_b4a is set, then .FBK for a
      // follow-up or .EBK otherwise. Example: patient id EX BBBBBBB and date JJJJ-MM-TT give
      // BBBBBBB_JJJJMMTT.EBK.
      m_sFileName.append("_");

      // Bindestriche aus dem Dokumentationsdatum entfernen
      m_sFileName.append(m_sDokdatum.replaceAll("-", ""));

      // Dateierweiterung
      if (m_bFolgeDoku)
      {
        if (m_b4a)
          m_sFileName.append("_4a.FBK");
        else
          m_sFileName.append(".FBK");
      }
      else
      {
        if (m_b4a)
          m_sFileName.append("_4a.EBK");
        else
          m_sFileName.append(".EBK");
      }
      // 9
      m_sValue = m_DatenPool.getString("XPM_FILE");
      // sExpectedFileName is only the template shown in the message; the comparison itself uses
      // sActualFileName.
      String sActualFileName = m_sFileName.toString();
      String sExpectedFileName = "";
      if (m_bFolgeDoku)
      {
        if (m_b4a)
          sExpectedFileName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.FBK";
        else
          sExpectedFileName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.FBK";
      }
      else
      {
        if (m_b4a)
          sExpectedFileName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_4a.EBK";
        else
          sExpectedFileName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EBK";
      }
      // Achtung: Transferentnahme 10 Zeichen

      String sLeadingDateiname_XPM = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : m_sValue;
      // The XPM_FILE value must be at least 10 characters long with an underscore at index 9, or
      // DMP-059 is added. With the IK prefix, the whole name is compared ignoring case. Example:
      // without the prefix, AAAAAAAAA_BBBBBBB_JJJJMMTT.EBK is compared from index 10, as
      // BBBBBBB_JJJJMMTT.EBK.
      if (sLeadingDateiname_XPM == null || sLeadingDateiname_XPM.length()<10 || sLeadingDateiname_XPM.indexOf('_') != 9 )
      {
        m_MeldungPool.addMeldung("DMP-059");
      }
      else if (bDateinameMitIK)
      {
        if (m_sValue.compareToIgnoreCase(sActualFileName) != 0)
        {
          m_MeldungPool.addMeldung("DMP-065", m_sValue, sExpectedFileName, sActualFileName);
        }
      }
      else
      {
        // Without the IK prefix, the first 10 characters are accepted as they stand and only the
        // rest is compared. The message shows those characters placed in front of the expected
        // name.
        if (m_sValue.substring(10).compareToIgnoreCase(sActualFileName) != 0)
        {
          m_MeldungPool.addMeldung("DMP-065", m_sValue, sExpectedFileName, m_sValue.substring(0, 10) + sActualFileName);
        }
      }

      // 10: Der Pfad lautet Brustkrebs/Dokumentation
      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      // The zip directory is checked only when a value exists, and it must equal cZIP_DIR exactly.
      if (m_sValue != null && !m_sValue.equals(cZIP_DIR))
        m_MeldungPool.addMeldung("BKA-039", cZIP_DIR);
      // 11
      m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
      // The archive name must end in BK_423.zip, ignoring case, with at least one character before
      // it. A name ending in BK.zip adds BKA-079W, and any other adds BKA-079F; a bare BK_423.zip
      // fails the .+ and matches neither regex, so it gets BKA-079F.
      if (m_sValue != null && !m_sValue.matches("(?i:.+BK_423\\.zip)"))
      {
        // BKA-079W: Archivname ohne Versionsnummer, BKA-079F: sonstiger falscher Archivname
        if (m_sValue.matches("(?i:.+BK\\.zip)"))
        {
          m_MeldungPool.addMeldung("BKA-079W", "BK_423.zip"); 
        }
        else
        {
          m_MeldungPool.addMeldung("BKA-079F", "BK_423.zip");
        }
      }
      m_MeldungPool.reportMeldungen();

      // Die Element sind korrekt, nun erfolgt die Abbildung der
      // ärztlichen Anforderung

      // *** Beginn ***
      // (03) Einschreibung
      if (m_bFolgeDoku == false)
      {
        // Only first documentations reach this choice. m_bPNPEinschreibung selects the
        // postoperative rule set, with BKA-005 added first, or otherwise pruefeED. Follow-ups
        // always go to pruefeFD.
        if (m_bPNPEinschreibung)
        {
          System.out.println("Pruefe Pnp-Einschreibung");
          m_MeldungPool.addMeldung("BKA-005");
          pruefePostoperativ();
        }
        else
          pruefeED();
      }
      else
      {  
        pruefeFD();
      }
      m_MeldungPool.showLineNumber();
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung");
    }
  }

  /**
   * Restores every static field to its declared starting value, including a new date format and an
   * empty file-name buffer. This is needed because the fields are shared by all instances and
   * outlive a single record.
   */
  @Override
  public void init() throws XPMException
  {
    m_nArztNr = -1;
    m_sServiceTmr = "";
    m_dateUnterschrift = null;
    m_dateKopf = null;
    m_nPatientenAlter = -1;
    // A new SimpleDateFormat starts lenient, which is the JDK default, so the strict mode that
    // getDatum leaves behind does not carry over.
    m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    m_sFileName = new StringBuffer();
    m_sDokdatum = new String();
    m_sParameter = "";
    m_bErgebnis = false;
    m_nAbschnitt = 0;
    m_sAbschnitt = new String();
    // Each record starts on the postoperative path unless the flag is cleared before elementEnde.
    m_bPNPEinschreibung = true;
    m_datePrimaertumorSicherung = null;
    m_sPrimaertumorSicherung = null;
    m_dateKontralateralSicherung = null;
    m_sKontralateralSicherung = null;
    m_dateLokorezSicherung = null;
    m_sLokorezSicherung = null;
    m_dateFernmetastasenSicherung = null;
    m_sFernmetastasenSicherung = null;
    m_nEinschreibung = 0;
    m_nOperativeTherapie = 0;
    m_nTNMKlassifizierung = 0;
    m_npT = 0;
    m_npN = 0;
    m_nM = 0;
    m_nRezeptorstatus = 0;
    m_nAktuelleAdjuvanteEndokrineTherapie = 0;
    m_nNebenwirkungAktuelleAdjuvanteTherapie = 0;
    m_nFortfuehrungAdjuvanteEndokrineTherapie = 0;
    m_nDXABefund = 0;
    m_nTherapieRezidiv = 0;
    m_nLokalisationFernmetastasen = 0;
    m_nBisphosphonate = 0;
    m_nDenosumab = 0;
    m_nLymphoedem = 0;
    m_nBioptischeSicherung = 0;
    m_nEmpfehlungTraining = 0;
    m_nKardiotoxischeTumortherapie = 0;
    m_nKoerpergroesse = 0;
    m_bKoerpergroesse = false;
    m_sKoerpergroesse = new String();
    m_nKoerpergewicht = 0;
    m_bKoerpergewicht = false;
    m_sKoerpergewicht = new String();
    m_nEinschreibungWegen = 0;
    m_nLokalregionaer = 0;
    m_nKontralateral = 0;
    m_nFernmetastasen = 0;
    m_nBehandlungsstatus = 0;
    m_nPNP = false;



    m_sId = null;
    m_sSetId = null;
    m_sKrankenhausIK = null;
    m_sProviderIdLANR = null;
    m_sProviderIdBSNR = null;
    m_sPatientId = null;
    m_sPatientIdEX = null;
    m_sLastXPath = "";
    m_sLastParameter = "";

  }
}
