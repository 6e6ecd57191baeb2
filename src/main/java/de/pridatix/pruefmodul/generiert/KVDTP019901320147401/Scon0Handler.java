/*
 * Holds the static state and the rule checks used while validating an input file record by record.
 * Each rule reports through m_MeldungPool with a message code and arguments. elementStart resets
 * every static field through init, writes the PDT header and opens the sort list. For each record,
 * initSatz clears the per-record fields, setValues reads the record's child fields and resolves
 * its KTStamm entry, and the pruefe methods compare those fields against master data.
 * addFallStatistik, addGNRStatistik and addListenFall gather per-case, per-fee-number and list
 * data in static maps, and elementEnde turns the totals into summary messages and report
 * parameters.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901320147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.stamm.ICD.SatzICD;
import de.pridatix.pruefmodul.stamm.ICD.StammDaten;
import de.pridatix.pruefmodul.stamm.ICD2005.Satz2010;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.stamm.KV.Feld9460;
import de.pridatix.pruefmodul.stamm.KV.Satzkvx4;
import de.pridatix.pruefmodul.stamm.KV.Satzkvx5;
import de.pridatix.pruefmodul.stamm.KV.Satzkvx6;
import de.pridatix.pruefmodul.stamm.KV.Satzkvx7;
import de.pridatix.pruefmodul.util.FileMap;
import de.pridatix.pruefmodul.util.MultiMap;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

// ================================================================================
public class Scon0Handler extends XPMEventHandler
{
  // ------------------------------------------------------------------------------
  protected static final String cUUU           =    "UUU";
  /**
   * Name of the element that pruefe5000erKennung expects to have been seen before any other
   * element of that group.
   */
  protected static final String cF5001         =    "f5001";

  /**
   * Two-digit prefixes accepted for the first two characters of a five-character m_sVKNR in
   * pruefeRegel017. It holds 74, 89, 90 and 91, which m_aUKV_OKV does not.
   */
  protected static final int[]  m_aKV          = { 1,  2,  3,  6, 7, 8, 9, 10, 11, 12,
                                                  13, 14, 15, 16, 17, 18, 19, 20, 21, 24,
                                                  25, 27, 28, 31, 37, 38, 39, 40, 41, 42,
                                                  43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
                                                  53, 54, 55, 56, 57, 58, 59, 60, 61, 62,
                                                  63, 64, 65, 66, 67, 68, 69, 70, 71, 72,
                                                  73, 74, 78, 79, 80, 81, 83, 85, 86, 87,
                                                  88, 89, 90, 91, 93, 94, 95, 96, 98, 99 };

  /**
   * Two-digit prefixes accepted for a BSNR in pruefeRegel162. A prefix outside this list raises
   * KVDT-R162.
   */
  protected static final int[]  m_aUKV_OKV     = { 1,  2,  3,  6,  7,  8,  9, 10, 11, 12,
                                                   13, 14, 15, 16, 17, 18, 19, 20, 21, 24,
                                                   25, 27, 28, 31, 37, 38, 39, 40, 41, 42,
                                                   43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
                                                   53, 54, 55, 56, 57, 58, 59, 60, 61, 62,
                                                   63, 64, 65, 66, 67, 68, 69, 70, 71, 72,
                                                   73, 78, 79, 80, 81, 83, 85, 86, 87, 88,
                                                   93, 94, 95, 96, 98, 99 };

  /**
   * Quarter cut-offs. cQUARTAL_12014 chooses the ICD master data in pruefeICD, and cQUARTAL_22013
   * decides which branch of pruefeRegel307 applies.
   */
  protected static final Quartal cQUARTAL_12012 = new Quartal("12012");
  protected static final Quartal cQUARTAL_22013 = new Quartal("22013");
  protected static final Quartal cQUARTAL_32013 = new Quartal("32013");
  protected static final Quartal cQUARTAL_12014 = new Quartal("12014");

  /**
   * True only when the data pool entry icd_zusatz_pruefung equals "ja", ignoring case (set in
   * elementStart). It enables the 'k' checks in pruefeRegel488_491 and pruefeRegel489 and the
   * whole of pruefeRegel490.
   */
  protected static boolean      m_bICDZusatzPruefung = false;
  protected static boolean      m_bDokuAbgabe        = false;
  /**
   * Enables grouping of records in addListenFall. While false, every record gets KlammerId 0 and
   * goes straight into the sort list.
   */
  protected static boolean      m_bKlammern          = false;
  /**
   * Reset per record by initSatz and set by either pruefeICD overload once a primary code is found
   * or the master data is invalid. pruefePrimaerICD reports KVDT-R729 while it is still false.
   */
  protected static boolean      m_bPrimaerICD        = false;
  protected static boolean      m_bUeScheinAbgabe;
  protected static boolean      m_bUeScheinPlusAbgabe;

  protected static Date         m_dateGeburt         = null;
  protected static Date         m_dateLeistung       = null;
  protected static int          m_nFaelleGesamt      = 0;
  protected static int          m_nFaelle            = 0;
  protected static GNRInfo      m_gnrInfo            = null;
  /**
   * Weight added per fee number in addGNRStatistik. setGNRMultiplikator keeps it at 1 or more.
   */
  protected static int          m_nGNrMultiplikator  = 1;
  /**
   * Next grouping id to hand out. It starts at 1 because KlammerId 0 means "not grouped"
   * throughout addListenFall.
   */
  protected static int          m_nKlammerSchein     = 1;
  protected static int          m_nScheineGesamt     = 0;
  protected static int          m_nScheine           = 0;
  /**
   * Record type that selects the counter bucket in addGNRStatistik and controls grouping and
   * hand-over in addListenFall. elementStart sets it back to 0.
   */
  protected static int          m_nSatzart           = 0;

  protected static HashSet<String> m_setBSNr         = new HashSet<String>();
  protected static HashSet<String> m_setLANr         = new HashSet<String>();
  protected static HashSet<String> m_setASVTeamNr    = new HashSet<String>();;

  /**
   * Ordered list of records, keyed by sort key. It is created in elementStart and closed in
   * elementEnde, so clearListen and addListenFall only work between those two calls.
   */
  protected static FileMap      m_mapSortierListe    = null;
  /**
   * Maps a grouping key from m_kvx6.getKlammerId to the sort-list position of the first record
   * seen with that key.
   */
  protected static HashMap<String,Long>        m_mapScheine        = new HashMap<String,Long>();
  /**
   * Holds every record of a group under its KlammerId as a string, including the first record once
   * it joins a group.
   */
  protected static MultiMap     m_mapKlammerScheine  = new MultiMap();

  protected static Satzkvx4     m_kvx4               = null;
  protected static Satzkvx5     m_kvx5               = null;
  protected static Satzkvx6     m_kvx6               = null;
  protected static Satzkvx7     m_kvx7               = null;
  protected static SatzKTS      m_KT                 = null;

  /**
   * Fee-number statistics, nested as LANR, then fee number, then GNRInfo. Both levels are
   * TreeMaps, so iteration follows key order.
   */
  protected static final TreeMap<String,TreeMap<String,GNRInfo>> m_mapLANR = new TreeMap<String,TreeMap<String,GNRInfo>>();
  /**
   * Case statistics keyed by KTAB followed by VKNR, one map for each kind of case fed by
   * addFallAmbulant and addFallStationaer.
   */
  protected static final TreeMap<String,FallInfo>                m_mapFallAmbulant   = new TreeMap<String,FallInfo>();
  protected static final TreeMap<String,FallInfo>                m_mapFallStationaer = new TreeMap<String,FallInfo>();
  /**
   * A single ScheinInfo reused for every record. addListenFall overwrites its fields each time, so
   * anything stored for later must be a copy.
   */
  protected static final ScheinInfo            m_Schein    = new ScheinInfo();

    // allgemeine Schein-Daten
  protected static String   m_sAbrA          = new String();
  protected static String   m_sAbrG          = null;
  protected static String   m_sGO            = null;
  protected static int      m_nGO            = 0;
  protected static String   m_sGeburt        = null;
  protected static String   m_sGeschlecht    = null;
  protected static String   m_sKTAB          = null;
  protected static String   m_sEinlesetag    = new String();
  protected static String   m_sKVBereich     = new String();
  protected static String   m_sMFR           = new String();
  protected static Element  m_eGK            = null;
  protected static String   m_sName          = new String();
  protected static Quartal  m_ScheinQuartal  = new Quartal();
  protected static String   m_sQuartal       = new String();
  protected static String   m_sSU            = new String();
  protected static int      m_nSU            = 0;
  /**
   * Counters whose shares of their sum are reported as percentages by elementEnde (KVDT-STSU27).
   */
  protected static int      m_nSU27_4218     = 0;
  protected static int      m_nSU27_4219     = 0;
  protected static int      m_nUe_4218       = 0;
  protected static int      m_nUe_4219       = 0;
  protected static String   m_sVKNR          = new String();
  protected static String   m_sVorname       = new String();

    // allgemeine Eigenschaften der Praxis
  protected static String   m_s0105          = new String();
  protected static String   m_s0201          = new String();
  protected static String   m_s0203          = null;
  protected static String   m_s3000          = new String();
  protected static String   m_s3003          = new String();
  protected static String   m_s3004          = new String();
  protected static String   m_s4110          = new String();
  protected static String   m_s4113          = null;

  protected static String   sGNr_ = null;

    // 5012
  protected static long       m_n5012         = 0;
  protected static long       m_n5012Value    = 0;

    // 5012 Nachzuegler
  protected static long       m_n5012Nachzuegler      = 0;
  protected static long       m_n5012ValueNachzuegler = 0;

  /**
   * Quarter of the whole file. pruefeQuartal compares each record's m_ScheinQuartal with it.
   */
  protected static Quartal    m_AbrQuartal    = new Quartal();
  /**
   * True when m_AbrQuartal lies after the record's quarter. It feeds the m_nVorQuartal counters,
   * the sort key and the GO check in pruefeRegel201_202.
   */
  protected static boolean    m_bVorQuartal   = false;
  protected static String     m_s4242         = null;                       // 4242-Angaben

    // PDT-Meldungen
  protected static final ArrayList<Meldung>      m_aPDTMeldungen    = new ArrayList<Meldung>();
  protected static boolean                m_bWritePDT        = false;

    // Parameter
  protected static final HashSet<String>         m_a5000er          = new HashSet<String>();
  protected static String                 m_s5099            = null;

  /**
   * Total and failing 4242 counts. elementEnde reports the failing share as a percentage only when
   * at least one failed.
   */
  protected static int                    m_nFK4242Count     = 0;
  protected static int                    m_nFK4242Bad       = 0;

  /**
   * When true, pruefeRegel743 raises no message.
   */
  protected static boolean                bRVSA_             = false;

    // RV-Zeiten
  protected static final MultiMap                mapRVZ_            = new MultiMap();
  protected static final HashMap<String, String> mapAnalytID_       = new HashMap<String, String>();

  protected static String m_sTmp = null;

  // ------------------------------------------------------------------------------
  protected Scon0Handler(String sXPath) throws XPMException
  {
        // Konstruktor der Oberklasse aufrufen
    super(sXPath);

    // Flags inherited from XPMEventHandler, set so this handler also receives the start event and
    // message callbacks (elementStart, init(Meldung)).
    m_bMeldungHandler = true;
    m_bStartEvent     = true;
  }

  // ------------------------------------------------------------------------------
  public final void addFallAmbulant() throws Exception
  {
    try
    {
      // Delegates with the first map of case statistics. Only the map differs from
      // addFallStationaer.
      addFallStatistik(m_mapFallAmbulant);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (addFallAmbulant)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void addFallStationaer() throws Exception
  {
    try
    {
      // Same counting as addFallAmbulant, into the second map.
      addFallStatistik(m_mapFallStationaer);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (addFallStationaer)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void addFallStatistik(TreeMap<String, FallInfo> map) throws Exception
  {
    try
    {
      // The key is KTAB directly followed by VKNR. For example, KTAB "00" and VKNR "12345" give
      // "0012345", so each pair gets its own FallInfo.
      String   key  = m_sBuffer.replace(m_sKTAB).append(m_sVKNR).toString();
      FallInfo fall = map.get(key);

      // The first time a key is seen, a FallInfo is created carrying the pair, and later calls
      // only raise its counters.
      if (fall==null)
      {
        fall        = new FallInfo();
        fall.m_sVKNR    = m_sVKNR;
        fall.m_sKTAB    = m_sKTAB;
        map.put(key,fall);
      }

      // Only the first character of m_sMFR counts. '1', '3' and '5' raise one of three counters,
      // any other value raises none, and an empty value skips the switch.
      if (!m_sMFR.isEmpty())
        switch (m_sMFR.charAt(0))
        {
          case '1':
                // Mitglied
            fall.m_nMStatus++;
            break;
          case '3':
                // Familienversicherter
            fall.m_nFStatus++;
            break;
          case '5':
                // Rentner
            fall.m_nRStatus++;
            break;
        }

      // A case is counted once more when the record belongs to an earlier quarter than the file,
      // as set by pruefeQuartal.
      if (m_bVorQuartal) fall.m_nVorQuartal++;
      
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (addFallStatistik)");  }  // Ausnahme-Behandlung
  }


  // ------------------------------------------------------------------------------
  public final void setGNRMultiplikator() throws Exception
  {
    try
    {
      // A value that is not a number leaves the previous multiplier in place rather than resetting
      // it.
      try                    { m_nGNrMultiplikator = Integer.parseInt(m_Element.getValue()); }
      catch(NumberFormatException NFE) { }

      // Zero or negative values become 1. For example, "0" yields 1, so a fee number is always
      // counted at least once.
      if (m_nGNrMultiplikator<1)  m_nGNrMultiplikator = 1;
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (setGNRMultiplikator)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void addGNRStatistik(String sLANR, String sGNR) throws Exception
  {
    try
    {
      // Two-level lookup that creates missing maps and entries, so a new LANR or fee number starts
      // with all counters at zero.
      TreeMap<String,GNRInfo> mapZiffern = m_mapLANR.get(sLANR);

      if (mapZiffern==null)
      {
        mapZiffern = new TreeMap<String,GNRInfo>();
        m_mapLANR.put(sLANR,mapZiffern);
      }

      // The found or new entry is left in the static m_gnrInfo, so callers can read or extend it
      // after this method returns.
      m_gnrInfo = mapZiffern.get(sGNR);

      if (m_gnrInfo==null)
      {
        m_gnrInfo = new GNRInfo();
        m_gnrInfo.m_sGNR = sGNR;
        m_gnrInfo.m_sLANR    = sLANR;
        mapZiffern.put(sGNR,m_gnrInfo);
      }

      // Record types 1, 9 and 11 share the first bucket, 2 and 12 the second, 3 and 13 the third,
      // and 4 the fourth. Any other type adds to no bucket but can still add to m_nVorQuartal
      // below.
      switch(m_nSatzart)
      {
        case  1:
        case  9:
        case 11:
          m_gnrInfo.m_nSatz0101 += m_nGNrMultiplikator;
          break;
        case  2:
        case  12:
          m_gnrInfo.m_nSatz0102 += m_nGNrMultiplikator;
          break;
        case  3:
        case  13:
          m_gnrInfo.m_nSatz0103 += m_nGNrMultiplikator;
          break;
        case  4:
          m_gnrInfo.m_nSatz0104 += m_nGNrMultiplikator;
          break;
      }
      
      if (m_bVorQuartal) m_gnrInfo.m_nVorQuartal += m_nGNrMultiplikator;
      
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (addGNRStatistik)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final boolean addListenFall() throws Exception
  {
    try
    {
      // The sort key is built from the current record's static fields. The name part is normalised
      // by getSortName so that umlauts and case do not change the order.
      m_Schein.m_sSortKey = m_kvx4.getSortKey(m_sKTAB,
                                              m_sAbrA,
                                              m_sGO,
                                              m_sAbrG,
                                              m_sVKNR,
                                              m_sMFR,
                                              getSortName(m_sBuffer.replace(m_sName).append(' ').append(m_sVorname).toString()),
                                              m_sQuartal,
                                              m_bVorQuartal,
                                              m_sSU,
                                              m_nScheine);

      m_Schein.m_sVKNR       = m_sVKNR;
      m_Schein.m_sKTAB       = m_sKTAB;
      // Display name as "Name, Vorname", while the sort key above uses "Name Vorname" in
      // normalised form.
      m_Schein.m_sName       = m_sBuffer.replace(m_sName).append(", ").append(m_sVorname).toString();

      // m_s3000 is null after initSatz until set, and such records are listed as "unbekannt".
      if (m_s3000 == null)
        m_Schein.m_sNr         = "unbekannt";

      else
        m_Schein.m_sNr         = m_s3000;
      m_Schein.m_sGeburt     = m_sGeburt;
      
      // An empty quarter string is kept as empty, and a non-empty one is replaced by the formatted
      // m_ScheinQuartal. When m_sQuartal is null, the shared m_Schein keeps the quarter of the
      // previous record.
      if(m_sQuartal != null)
      {
        if(m_sQuartal.isEmpty())
          m_Schein.m_sQuartal    = m_sQuartal;
        else
          m_Schein.m_sQuartal    = m_ScheinQuartal.toString();
      }

      m_Schein.m_sMFR        = getStatus(m_sMFR);
      m_Schein.m_nSatzart    = m_nSatzart;
      m_Schein.m_nSU         = m_nSU;
      // Inserts dots after the second and fourth characters, so "12345678" becomes "12.34.5678".
      // An empty value is passed on unchanged.
      if (m_sEinlesetag.isEmpty())
        m_Schein.m_sEinlesetag = m_sEinlesetag;
      else
        m_Schein.m_sEinlesetag = m_sBuffer.replace(m_sEinlesetag.substring(0,2)).append('.').append(m_sEinlesetag.substring(2,4)).append('.').append(m_sEinlesetag.substring(4)).toString();
      m_Schein.m_sAbrG       = m_sAbrG;
      m_Schein.m_bUeSchein   = m_nSatzart == 2;
      // Record types 9, 11, 12 and 13 are never handed over. For other types, scheinAbgabe decides
      // using the KV master data.
      m_Schein.m_bScheinAbgabe = (m_nSatzart!=9 && m_nSatzart!=11 && m_nSatzart!=12 && m_nSatzart!=13  && scheinAbgabe());
      m_Schein.m_bDokuAbgabe   = m_bDokuAbgabe;

      // Grouping applies only to record types 1 to 4 and only when m_bKlammern is set.
      if (m_nSatzart>0 && m_nSatzart<5 && m_bKlammern)
      {
        String   sKey           = m_kvx6.getKlammerId(getSortName(m_sName),getSortName(m_sVorname),m_sGeburt,
                                                        m_sVKNR, m_sKTAB, 
                                                        m_sQuartal, m_sAbrG, 
                                                        m_sMFR, m_sSU);
        Long     Position       = null;
        ScheinInfo Schein = null;

        // put stores the current position and returns the previous one, if any. A null key or no
        // previous position means this is the first record of its group, and it stays ungrouped
        // for now.
        if  (    sKey == null
             || (Position=(Long)m_mapScheine.put(sKey,m_mapSortierListe.getPosition()))==null)
          m_Schein.m_nKlammerId = 0;
        else
        {
          // The earlier record at that position joins a group the first time a match appears. It
          // receives the next id, is rewritten in the sort list and is added to
          // m_mapKlammerScheine.
          Schein = (ScheinInfo)m_mapSortierListe.get(Position);
          if (Schein.m_nKlammerId==0)
          {
            Schein.m_nKlammerId = m_nKlammerSchein++;
            m_mapSortierListe.replace(Schein.m_sSortKey,Schein);
            m_mapKlammerScheine.put(String.valueOf(Schein.m_nKlammerId),Schein);
          }
          // Puts back the earlier position that the put above overwrote, so the key keeps pointing
          // at the first record of the group.
          m_mapScheine.put(sKey,Position);
          m_Schein.m_nKlammerId = Schein.m_nKlammerId;
        }
      }
      else
        m_Schein.m_nKlammerId = 0;

      // Ungrouped records go into the sort list. Grouped ones go only into m_mapKlammerScheine, as
      // a copy because m_Schein is reused by the next call.
      if (m_Schein.m_nKlammerId==0)
        m_mapSortierListe.put(m_Schein.m_sSortKey,m_Schein);
      else
        m_mapKlammerScheine.put(String.valueOf(m_Schein.m_nKlammerId),m_Schein.copy());

      // Returns true when the record was added to the sort list on its own, and false when it
      // joined a group or an exception occurred.
      return m_Schein.m_nKlammerId == 0;
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (addListenFall)"); } // Ausnahme-Behandlung
    return false;
  }

  // ------------------------------------------------------------------------------
  public void clearListen() throws Exception
  {
    try
    {
      // Needs m_mapSortierListe to exist, which holds only between elementStart and the init call
      // that sets it to null.
      m_mapFallAmbulant.clear();
      m_mapFallStationaer.clear();
      m_mapLANR.clear();
      m_mapSortierListe.clear();
      m_mapScheine.clear();
      m_mapKlammerScheine.clear();
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (clearListen)");  }   // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final String getAltersgruppe(float fVon, float fBis) throws Exception
  {
    try
    {
      // Age bounds below 1 encode days as hundredths, so 0.28 means 28 days. An upper bound of 124
      // means no upper limit.
      m_sBuffer.delete();

      if (fVon < 1) m_sBuffer.append((int) (fVon * 100));
      else          m_sBuffer.append((int) fVon);

      // The unit "Tage" follows the lower bound only when it is in days and the upper bound is in
      // years. For example, (0.28, 5) gives "in der Altersgruppe zwischen 28 Tage und unter 5
      // Jahren".
      if (fVon < 1 && fBis >= 1 && fBis < 124)
        m_sBuffer.append(' ').append("Tage");

      // Open-ended range. For example, (18, 124) gives "ab einem Alter von 18 Jahren (Erwachsene
      // [ab Achtzehnjährige])".
      if (fBis==124)
      {
        if (fVon < 1) m_sBuffer.append(' ').append("Tage");
        else          m_sBuffer.append(' ').append("Jahren");

        if (fVon==18)
          m_sBuffer.append(" (Erwachsene [ab Achtzehnjährige])");

        return "ab einem Alter von " + m_sBuffer.toString();
      }
      m_sBuffer.append(" und ");

      // Upper bound in days. (0, 0) gives "0 und 0 Tage (Neugeborene am Tage der Geburt)".
      if      (fBis < 1) { m_sBuffer.append((int) (fBis * 100)).append(' ').append("Tage"); if (fVon==0 && fBis==0) m_sBuffer.append(" (Neugeborene am Tage der Geburt)"); }
      else               m_sBuffer.append("unter ").append((int) fBis).append(' ').append("Jahren");

      return "in der Altersgruppe zwischen " + m_sBuffer.toString();
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (getAltersgruppe)");  }  // Ausnahme-Behandlung
    return null;
  }

  // ------------------------------------------------------------------------------
  public final String getSortName(String sName) throws Exception
  {
    try
    {
      int n;
      // Uses m_sBuffer2 so that callers such as addListenFall can still hold a string built in
      // m_sBuffer.
      m_sBuffer2.delete();

      // Lower-cases each character and spells out ß, ä, ö and ü as two letters. For example,
      // "Müßig" becomes "muessig", so it sorts next to names that are already spelled that way.
      for (n=0; n<sName.length(); n++)
        switch(Character.toLowerCase(sName.charAt(n)))
        {
          case  '\u00df': m_sBuffer2.append("ss"); break;        // "ß"
          case  '\u00e4': m_sBuffer2.append("ae"); break;        // "ä"
          case  '\u00f6': m_sBuffer2.append("oe"); break;        // "ö"
          case  '\u00fc': m_sBuffer2.append("ue"); break;        // "ü"
          default       : m_sBuffer2.append(Character.toLowerCase(sName.charAt(n)));
        }
      return m_sBuffer2.toString();
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (getSortName)"); }   // Ausnahme-Behandlung
    return null;
  }

  // ------------------------------------------------------------------------------
  public void initSatz() throws Exception
  {
    try
    {
      // Called once per record. It advances the progress display and clears every per-record field
      // before setValues fills them again.
      progress_.step();
      m_bDokuAbgabe    = false;
      m_bPrimaerICD    = false;
      m_dateLeistung   = m_dateGeburt = null;
      m_sGeburt        = null;
      m_s3000          = null;
      m_s3003          = null;
      // These four share one empty string. m_sEinlesetag is also reset to empty rather than null,
      // because many checks call isEmpty on them without a null test.
      m_s3004          = m_s4110 = m_s4113 = m_s4242 = new String();
      m_sAbrG          = m_sGO = null;
      m_nGO            = 0;
      m_sGeschlecht    = null;
      m_sKTAB          = null;
      m_sEinlesetag    = new String();
      m_sMFR           = null;
      m_eGK            = null;
      m_sName          = m_sVorname = null;
      m_sQuartal       = null;
      m_ScheinQuartal.reset();
      m_sSU            = null;
      m_nSU            = 0;
      m_sVKNR          = null;
      m_sAbrA          = null;
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (initSatz)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final int intValue(char cWert) throws Exception
  {
    try
    {
      // Returns the value of a hexadecimal digit. For example, 'c' - 87 = 12, 'C' - 55 = 12 and
      // '7' - 48 = 7. Any other character returns 0.
      switch(cWert)
      {
        case 'a':
        case 'b':
        case 'c':
        case 'd':
        case 'e':
        case 'f':
          return cWert - 87;
        case 'A':
        case 'B':
        case 'C':
        case 'D':
        case 'E':
        case 'F':
          return cWert - 55;
        case '0':
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
          return cWert - 48;
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (intValue)");  }  // Ausnahme-Behandlung
    return 0;
  }

  // ------------------------------------------------------------------------------
  public final void pruefe5000erKennung() throws Exception
  {
    try
    {
      // add returns false when the name is already in the set, so a repeated element raises
      // KVDT-FFK.
      if (!m_a5000er.add(m_Element.getName()))
      {
        String sLongText = m_MeldungContainer.getDoku(m_Element.getName());

        // Without documentation text for the element, the name minus its first character is used.
        // For example, "f5002" gives "5002".
        if (sLongText==null) sLongText = m_Element.getName().substring(1);

        m_MeldungPool.addMeldung("KVDT-FFK",sLongText,m_Element.getValue());
      }
      // Raised for every element seen before the f5001 element, because the set is checked right
      // after this element was added.
      if (!m_a5000er.contains(cF5001))
      {
        String sLongText = m_MeldungContainer.getDoku(m_Element.getName());

        if (sLongText==null) sLongText = m_Element.getName().substring(1);

        m_MeldungPool.addMeldung("KVDT-FK5001",sLongText,m_Element.getValue());
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefe5000erKennung)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeGOFormat() throws Exception
  {
    try
    {
      // m_nGO 0, 1 or 2 uses the fixed five- or six-character pattern of pruefeGNR_EBM, and 3 uses
      // m_GNRPattern. Other values are not checked.
      switch(m_nGO)
      {
        case 0:
        case 1:
        case 2:
          if (!pruefeGNR_EBM())
            m_MeldungPool.addMeldung("KVDT-R497",sGNr_);
          break;
        case 3:
          if (!m_GNRPattern.matcher(sGNr_).matches())
            m_MeldungPool.addMeldung("KVDT-R496",sGNr_);
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeGOFormat)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final boolean pruefeGNR_EBM() throws Exception
  {
    try
    {
      char   c;
      int    n, nLen = sGNr_.length();

      // Accepts five digits, optionally followed by one upper-case letter. For example, "01234A"
      // passes, while "0123a" fails at index 4 and "012345" fails at index 5.
      if (nLen!=5 && nLen!=6) return false;

      for (n=0; n<nLen; n++)
        if ((c=sGNr_.charAt(n))<'0' || (n==5 && (c<'A' || c>'Z')) || (n<5 && c>'9'))  return false;
      return true;
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeGNR_EBM)");  }  // Ausnahme-Behandlung
    return false;
  }

  // ------------------------------------------------------------------------------
  public final void pruefeICD(boolean bAlter, String sGNR) throws Exception
  {
    try
    {
      // The master data is consulted only after the code passes its format rule.
      if (pruefeICDFormat())
      {
        // Quarters before cQUARTAL_12014 use ICDStamm2013, and all others use ICDStamm2014.
        if (m_ScheinQuartal.before(cQUARTAL_12014))
          pruefeICD(bAlter,sGNR,ICDStamm2013);
        else
          pruefeICD(bAlter,sGNR,ICDStamm2014);
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeICD)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeICD(boolean bAlter, String sGNR, StammDaten stammDaten) throws Exception
  {
    try
    {
      // Without loaded master data, no content check can run. Setting the flag also keeps
      // pruefePrimaerICD from raising KVDT-R729.
      if (!stammDaten.isValid()) { m_bPrimaerICD = true; return; }

      SatzICD satzICD = stammDaten.getICDSatz(sValue_);

      if (satzICD == null)
        m_MeldungPool.addMeldung("KVDT-R728", sValue_);
      else
      {
        // One primary code anywhere in the record is enough to keep the flag set for the rest of
        // the record.
        if (!m_bPrimaerICD && satzICD.isPrimaerCode())  m_bPrimaerICD = true;

        // A sex value of 0 means the code has no sex restriction.
        if (satzICD.getGeschlecht() != 0)
          pruefeRegel488_491(satzICD.getGeschlecht(),satzICD.getGeschlechtFehlerArt(),sGNR);

        // The age check runs only when the caller asks for it and the code has a lower age bound.
        if (bAlter && satzICD.getUntereAltersGrenze() != null)
          pruefeRegel489(satzICD.getUntereAltersGrenze(), satzICD.getObereAltersGrenze(), satzICD.getAlterFehlerArt(),sGNR);

        pruefeRegel490(satzICD.getSelten());
        pruefeRegel492(satzICD.getMitInhalt());
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeICD)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeICD(boolean bAlter, String sGNR, de.pridatix.pruefmodul.stamm.ICD2005.StammDaten stammDaten) throws Exception
  {
    try
    {
      if (!stammDaten.isValid()) { m_bPrimaerICD = true; return; }

      Satz2010 satzICD = stammDaten.getSatz2010(sValue_);

      if (satzICD == null)
        m_MeldungPool.addMeldung("KVDT-R728", sValue_);
      else
      {
        if (!m_bPrimaerICD && satzICD.isPrimaerCode())  m_bPrimaerICD = true;

        // Field 6126 carries two characters: the sex at index 0 and the check kind ('m' or 'k') at
        // index 1, as read by pruefeRegel488_491. m_sTmp is scratch space.
        if ((m_sTmp=satzICD.getFeld6126())!=null)
          pruefeRegel488_491(m_sTmp.charAt(0), m_sTmp.charAt(1),sGNR);

        if (bAlter && satzICD.getFeld6127() != null)
          pruefeRegel489(satzICD.getFeld6127(),satzICD.getFeld6128(),satzICD.getFeld6129(),sGNR);

        pruefeRegel490(satzICD.getFeld6130());
        pruefeRegel492(satzICD.getFeld6131());
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeICD)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final boolean pruefeICDFormat() throws Exception
  {
    try
    {
      // Only values of 3 to 6 characters are checked here. Null, shorter or longer values pass
      // this method and reach the master-data lookup.
      if (sValue_!=null && sValue_.length() > 2 && sValue_.length() < 7)
      {
        // Elements whose name ends in "6001" use the stricter rule 043, and all others use rule
        // 022.
        if (m_Element.getName().endsWith("6001"))
        {
          if (!pruefeRegel043(sValue_))
          {
            m_MeldungPool.addMeldung("KVDT-R043",sValue_);
            return false;
          }
        }
        else if (!pruefeRegel022(sValue_))
        {
          m_MeldungPool.addMeldung("KVDT-R022",sValue_);
          return false;
        }
      }
      return true;
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeICDFormat)");  }  // Ausnahme-Behandlung
    return false;
  }

  // ------------------------------------------------------------------------------
  public final boolean pruefeKVSpezifika() throws Exception
  {
    try
    {
      // Returns true when the KV master data is loaded. Otherwise it adds an abort message and
      // returns false.
      if (m_KVStamm != null) return true;
      m_MeldungPool.addMeldung("XPM-Abbruch","Die KV-Stammdatei wurde nicht geladen. Bitte überprüfen Sie das Feld 0201 im Betriebsstättensatz (besa) auf eine korrekte Betriebsstättennummer (BSNR)!");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeKVSpezifika)");  }  // Ausnahme-Behandlung
    return false;
  }

  // ------------------------------------------------------------------------------
  public final void pruefePrimaerICD() throws Exception
  {
    try
    {
      if (!m_bPrimaerICD)
        m_MeldungPool.addMeldung("KVDT-R729");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefePrimaerICD)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeQuartal() throws Exception
  {
    try
    {
      // A record quarter later than the file quarter raises KVDT-RQL1. The other checks still run.
      if (m_AbrQuartal.isValid() && m_ScheinQuartal.after(m_AbrQuartal))
        m_MeldungPool.addMeldung("KVDT-RQL1");

      // Recomputed for every record. It feeds the m_nVorQuartal counters in addFallStatistik and
      // addGNRStatistik.
      m_bVorQuartal = m_AbrQuartal.after(m_ScheinQuartal);

      // Needs both quarters valid. It reports when m_ScheinQuartal.diff(m_AbrQuartal) is below -8.
      if (m_AbrQuartal.isValid() && m_ScheinQuartal.isValid() && m_ScheinQuartal.diff(m_AbrQuartal)<-8)
        m_MeldungPool.addMeldung("KVDT-RQL3",m_ScheinQuartal.toString(),m_AbrQuartal.toString());
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeQuartal)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel017() throws Exception
  {
    try
    {
      // Only five-character VKNRs are checked. A non-numeric prefix throws and ends in
      // catchException rather than in KVDT-R017.
      if ( m_sVKNR.length() == 5)
      {
        int  n, nKV = Integer.parseInt(m_sVKNR.substring(0,2));

        for (n=0; n<m_aKV.length; n++)
          if (nKV==m_aKV[n])  return;

        m_MeldungPool.addMeldung("KVDT-R017",m_sVKNR);
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel017)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final boolean pruefeRegel022(String sCode) throws Exception
  {
    try
    {
      int  n,  nLen = sCode.length();
      char c;

      // Format: an upper-case letter, two digits, '.', a digit, then a digit or '-'. Any prefix of
      // at least three characters is accepted, for example "A01", "A01." and "A01.1-".
      if (nLen < 3 || nLen > 6) return false;

      for (n=0; n<nLen; n++)
      {
        switch (n)
        {
          // Index 5 is '-', or it falls through to the digit check of cases 1, 2 and 4.
          case 0: if ((c=sCode.charAt(n))<'A' || c>'Z') return false; break;  // es folgen 3 Ziffern ==> Position 1..3

          // beim 5ten Zeichen ist zusaetzlich '-' zulaessig
          case 5: if ((c=sCode.charAt(n))=='-') break;

          case 1:
          case 2:
          case 4: if ((c=sCode.charAt(n))<'0' || c>'9') return false; break;
          // Index 3 must be '.'. As the last case, no break is needed.
          case 3: if ((c=sCode.charAt(n))!='.')         return false;
        }
      }
      return true;
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel022)");  }  // Ausnahme-Behandlung
    return false;
  }

  // ------------------------------------------------------------------------------
  public final boolean pruefeRegel043(String sCode) throws Exception
  {
    try
    {
      int  n,  nLen = sCode.length();
      char c;
      boolean bAlphaNummerisch;

      // For four to six characters, the pattern is the same as in rule 022, except that a '-' at
      // index 5 returns true at once.
      if (nLen > 3 && nLen < 7)
        for (n=0; n<nLen; n++)
        {
          switch (n)
          {
            case 0: if ((c=sCode.charAt(n))<'A' || c>'Z') return false; break;  // es folgen 3 Ziffern ==> Position 1..3

                    // beim 5ten Zeichen ist zusaetzlich '-' zulaessig
            case 5: if ((c=sCode.charAt(n))=='-') return true;

            case 1:
            case 2:
            case 4: if ((c=sCode.charAt(n))<'0' || c>'9') return false; break;
            case 3: if ((c=sCode.charAt(n))!='.')         return false;
          }
        }
      else if (nLen == 3)
      {
        bAlphaNummerisch = false;

        for (n=0; n<3; n++)
        {
          switch (n)
          {
            case 0: if ((c=sCode.charAt(n))<'A' || c>'Z') return false; break;
            case 1: if ((c=sCode.charAt(n))>='0' && c<='9')
                        bAlphaNummerisch = true;
                    else if (c>='A'  && c<='Z')
                        bAlphaNummerisch = false;
                    else
                        return false;
                    break;
            case 2: c=sCode.charAt(n);
                    if      (  bAlphaNummerisch && (c>='0' && c<='9')) return true;
                    else if (!bAlphaNummerisch && (c>='A' && c<='Z')) return true; else return false;
          }
        }
      }
      else return false;
      return true;
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel043)");  }  // Ausnahme-Behandlung
    return false;
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel049(String sPraxisBSNR) throws Exception
  {
    try
    {
      // An empty BSNR is not checked. Any other value goes through rule 162.
      if (sPraxisBSNR.isEmpty()) return;
      pruefeRegel162(sPraxisBSNR);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel049)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final boolean pruefeRegel050(String sNummer, String sException, String sField) throws Exception
  {
    try
    {
      // Needs at least seven characters, because index 6 holds the check digit.
      if (sNummer.length() < 7) return false;

      // This exact value raises KVDT-R762 and is not checked further.
      if      (sNummer.equals("888888800"))
      {
        m_MeldungPool.addMeldung("KVDT-R762");
        return false;
      }
      else
      {
        int     n;
        long    lPruefziffer = 0;

        // Weights 4 and 9 alternate over positions 0 to 5. For "1234567": 4·1+9·2+4·3+9·4+4·5+9·6
        // = 144, 144 mod 10 = 4 and 10-4 = 6, so the check digit must be 6 and "1234566" passes.
        for (n=0; n<6; n++) if ((n % 2) == 0) lPruefziffer += 4 * intValue(sNummer.charAt(n));
                            else              lPruefziffer += 9 * intValue(sNummer.charAt(n));

        lPruefziffer %= 10;
        if (lPruefziffer != 0) lPruefziffer = 10 - lPruefziffer;

        // intValue maps non-hex characters to 0, so such characters count as zero in the sum.
        if (intValue(sNummer.charAt(6)) == lPruefziffer) return true;
      }

      // A wrong check digit raises the caller-supplied message code with the number and field
      // name.
      m_MeldungPool.addMeldung(sException,sNummer,sField);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel050)");  }  // Ausnahme-Behandlung
    return false;
  }


  // ------------------------------------------------------------------------------
  // Pruefziffer Modulo 10, abwechselnd mit 1 und 2 gewichtet
  public final void pruefeRegel059(String sKey, String sFeldNr) throws Exception
  {
    try
    {
      int n, nSum, nGewicht, nZiffer;
      char[] cArr = sKey.toCharArray();
      for(n=(nSum=0); n<cArr.length; n++)
      {
        nZiffer  = Character.getNumericValue(cArr[n]);
        // Even positions are weighted 1 and odd ones 2. Any weighted value over 9 is reduced mod
        // 9, with 18 becoming 9. For example, "19" gives 1 + 9 = 10, which passes, while "28"
        // gives 2 + 7 = 9 and is reported.
        nGewicht = (n%2 == 0 ? 1*nZiffer : 2*nZiffer);
        if(nGewicht > 9)
          nGewicht = (nGewicht%9 == 0 && nGewicht != 0 ? 9 : nGewicht%9);
        nSum += nGewicht;
      }
      if(nSum%10 != 0)
        m_MeldungPool.addMeldung("KVDT-R059", sKey, sFeldNr);
    }
    catch(Exception E) { catchException(E, "Scon0Handler", "Prüfung (pruefeRegel059)"); }
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel162(String sBSNR) throws Exception
  {
    try
    {
      // Non-numeric prefixes return without a message, unlike pruefeRegel017.
      if (sBSNR.length() > 2)
      {
        int nUKV_OKV;
        try
        {
          nUKV_OKV = Integer.parseInt(sBSNR.substring(0,2));
        }
        catch (NumberFormatException NFE)
        {
          return;
        }
        for (int n=0; n<m_aUKV_OKV.length; n++)
          if (nUKV_OKV==m_aUKV_OKV[n])  return;

        m_MeldungPool.addMeldung("KVDT-R162",sBSNR);
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel162)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel201_202() throws Exception
  {
    try
    {
          // nur bei nicht-leerer Stammdatei (!)
      if (KTStamm.isValid())
      {
        // No entry for the VKNR is reported only when a VKNR was given.
        if      (m_KT == null)
        {
            // bei gefüllter VKNR
          if (!m_sVKNR.isEmpty())  m_MeldungPool.addMeldung("KVDT-R201",m_sVKNR+'/'+m_sKTAB);
        }
        else
        {
          // An entry exists but does not know the KTAB.
          if (!m_sKTAB.isEmpty())
            if (m_KT.getKTABName(m_sKTAB)==null)
              m_MeldungPool.addMeldung("KVDT-R201",m_sVKNR+'/'+m_sKTAB);

          // The GO must match the entry's GO, except for earlier-quarter records,
          // Abrechnungsgebiet "80" or records without a GO.
          if (!m_bVorQuartal && !m_sAbrG.equals("80") && m_sGO != null && !m_sGO.equals(m_KT.getGO()))
            m_MeldungPool.addMeldung("KVDT-R210");

		      if (m_KT.isUnzKVGBereich(m_sKVBereich))
            m_MeldungPool.addMeldung("KVDT-R763",m_sKVBereich,m_sVKNR);
        }
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel201_202)");  } // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel304(Date dResultat, String sFeldNr) throws Exception
  {
    try
    {
      // Reports dates later than m_dateJetzt and shows that reference date in the message.
      if (dResultat != null && dResultat.after(m_dateJetzt))
        m_MeldungPool.addMeldung("KVDT-R304",sFeldNr,m_DateFormat10.format(m_dateJetzt));
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel304)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel306() throws Exception
  {
    try
    {
      Element eF4108 = m_Element.getChild("f4108");
      // True when f4108 exists and has a value. The "&& true" and "|| false" do not change the
      // result.
      boolean bF4108 = (eF4108 != null && eF4108.getValue() != null && true) || false;

      // Applies only when f3119 is present. A record without it is not checked at all.
      if (!m_sEinlesetag.isEmpty() && m_eGK != null)
      {
        // With a read-in date and f4108 present, 3004 must be "0".
        if(bF4108)
        {
          if(!m_s3004.equals("0"))
            m_MeldungPool.addMeldung("KVDT-R306b");
        }
        else
        {
          // Without f4108, the SU values 21, 27 and 28 allow "0" to "3", and all others allow "1"
          // to "3".
          switch(m_nSU)
          {
            case 21:
            case 27:
            case 28:
              if(!m_s3004.equals("0") && !m_s3004.equals("1") && !m_s3004.equals("2") && !m_s3004.equals("3"))
                m_MeldungPool.addMeldung("KVDT-R306d");
              break;
            default:
              if      (!m_s3004.equals("1") && !m_s3004.equals("2") && !m_s3004.equals("3"))
                m_MeldungPool.addMeldung("KVDT-R306a");
              break;
          }
        }
      }
      else if (m_sEinlesetag.isEmpty() && m_eGK != null)
        if (!m_s3004.equals("0"))
          m_MeldungPool.addMeldung("KVDT-R306c");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel306)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel307() throws Exception
  {
    try
    {
      // From the quarter after cQUARTAL_22013 on, a read-in record with f3119 must carry f3006,
      // unless its SU is 21, 27 or 28.
      if (m_ScheinQuartal.isValid() && m_ScheinQuartal.after(cQUARTAL_22013))
      {
        if (!m_sEinlesetag.isEmpty() && m_eGK != null && m_Element.getChild("f3006")==null)
          switch(m_nSU)
          {
            case 21:
            case 27:
            case 28:
              break;
            default:
              m_MeldungPool.addMeldung("KVDT-R307a");
              break;
          }
      }
      else
        if ((m_sEinlesetag.isEmpty() || m_eGK == null) && m_Element.getChild("f3006") != null)
          m_MeldungPool.addMeldung("KVDT-R307");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel307)"); } // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel313(Date dTest, Date dVergleich, String sFeldNr) throws Exception
  {
    try
    {
      // Reports when the comparison date lies after dTest. A null comparison date is skipped.
      if (dVergleich != null && dVergleich.compareTo(dTest)>0)
        m_MeldungPool.addMeldung("KVDT-R313",sFeldNr,m_DateFormat10.format(dTest));
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel313)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel315() throws Exception
  {
    try
    {
      Date dF4110End4 = null;
      // The current element value is the begin date of 6071, and it is compared with the end date
      // derived from m_s4110.
      Date dF6071Begi = getDate(sValue_);

      // A 4110 value that cannot be turned into a date disables the check instead of aborting it.
      try { dF4110End4 = getDateEnd4(m_s4110);}
      catch (Exception E) { dF4110End4 = null; }

      if  (!m_sEinlesetag.isEmpty() && dF6071Begi!=null && dF4110End4!=null && dF6071Begi.compareTo(dF4110End4)>0)
        m_MeldungPool.addMeldung("KVDT-R315");

    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel315)"); } // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel332() throws Exception
  {
    try
    {
      // Values "7" and "8" in 4113 require KTAB "01".
      if ((m_s4113.equals("7") || m_s4113.equals("8")) && !m_sKTAB.equals("01"))
        m_MeldungPool.addMeldung("KVDT-R332");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel332)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel341() throws Exception
  {
    try
    {
      // Value "6" in the child f4113 requires KTAB "02".
      if (m_Element.getChildValue("f4113").equals("6") && !m_sKTAB.equals("02"))
        m_MeldungPool.addMeldung("KVDT-R341");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel341)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel351() throws Exception
  {
    try
    {
      String sF4112 = m_Element.getChildValue("f4112");

      // A non-empty 4112 must start with the record's m_sMFR.
      if (!sF4112.isEmpty() && !sF4112.startsWith(m_sMFR))
        m_MeldungPool.addMeldung("KVDT-R351");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel351)"); } // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel357() throws Exception
  {
    try
    {
      String sF4112 = m_Element.getChildValue("f4112");

      // Only for records without a read-in date and 4113 of "6", "7" or "8". Characters 1 to 3 of
      // 4112 must then be "000".
      if (m_sEinlesetag.isEmpty() && (m_s4113.equals("6") || m_s4113.equals("7") || m_s4113.equals("8")))
        if (sF4112.length()>=4 && sF4112.substring(1,4).compareTo("000") != 0)
          m_MeldungPool.addMeldung("KVDT-R357");
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel357)"); } // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel478_479() throws Exception
  {
    try
    {
      String sF3112 = m_Element.getChildValue("f3112").trim();

      // The postcode lookup runs only for KTAB "00", without a read-in date and with loaded master
      // data.
      if (!sF3112.isEmpty() && m_sKTAB.equals("00") && m_sEinlesetag.isEmpty() && PLZStamm.isValid() && PLZStamm.getSatz2150(sF3112) == null)
        m_MeldungPool.addMeldung("KVDT-R478",sF3112);

      String sF3114 = m_Element.getChildValue("f3114").trim();

      // A missing postcode is reported when the country is empty or "D", or when there is no
      // read-in date.
      if ((sF3114.isEmpty() || sF3114.equals("D") || m_sEinlesetag.isEmpty()) && sF3112.isEmpty())
        m_MeldungPool.addMeldung("KVDT-R479",sF3112);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel478_479)"); } // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel488_491(char cSex, char cArt, String sGNR) throws Exception
  {
    try
    {
      // Without a patient sex, nothing is checked. Kind 'k' checks need the extra-check flag.
      if (m_sGeschlecht==null) return;
      else if (cArt=='k' && !m_bICDZusatzPruefung) return;

      // A code for males raises a message when the patient's sex is "2". Any other cSex is treated
      // as the female case and raises a message when the patient's sex is "1".
      if    (  cSex=='M' || cSex=='m')
      {
        if      (m_sGeschlecht.equals("2"))
        {
          if   (cArt=='m')
          {
            // Kind 'm' reports KVDT-R491 only when sGNR is given but empty, so a null sGNR
            // suppresses it.
            if (sGNR!=null && sGNR.isEmpty())
              m_MeldungPool.addMeldung("KVDT-R491",sValue_,"männliche");
          }
          else if (cArt=='k')
              m_MeldungPool.addMeldung("KVDT-R488",sValue_,"männliche");
        }
      }
      else if (m_sGeschlecht.equals("1"))
      {
          if (cArt=='m')
          {
		        if (sGNR!=null && sGNR.isEmpty())
              m_MeldungPool.addMeldung("KVDT-R491",sValue_,"weibliche");
          }
          else if (cArt=='k')
              m_MeldungPool.addMeldung("KVDT-R488",sValue_,"weibliche");
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel488_491)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  // Fehlerart:
  // k = kann-Pruefung, nur bei ICD-Zusatzpruefung
  // m = muss-Pruefung
  public final void pruefeRegel489(float fAgeMin, float fAgeMax, char cArt, String sGNR) throws Exception
  {
    try
    {
      if (cArt=='k' && !m_bICDZusatzPruefung) return;
      if (m_dateGeburt == null) return; // ohne Geburtsdatum keine Pruefung

      m_Calendar.setTime(m_dateGeburt);

      // Upper bounds in years from 1 up to below 124 become exclusive. For example, 17 becomes 18,
      // so the range text reads "unter 18 Jahren".
      if (fAgeMax >= 1 && fAgeMax < 124) fAgeMax = fAgeMax + 1;

      // Lower bound: birth plus fAgeMin. If that date lies after the end of the record's quarter,
      // the patient is too young throughout the quarter.
      if (fAgeMin < 1)
        m_Calendar.add(Calendar.DAY_OF_YEAR, (int)(fAgeMin*100)); // Tage
      else
        m_Calendar.add(Calendar.YEAR, (int)fAgeMin);        // Jahre

      Date dUnter = m_Calendar.getTime();

      if (m_sQuartal!=null && dUnter.after(getQuartalEnde(m_sQuartal)))
      {
        if (cArt=='m' && sGNR!=null && sGNR.isEmpty())
          m_MeldungPool.addMeldung("KVDT-R489",sValue_,getAltersgruppe(fAgeMin,fAgeMax));
        else if (cArt=='k')
          m_MeldungPool.addMeldung("KVDT-R761",sValue_,getAltersgruppe(fAgeMin,fAgeMax));
      }

      // A child f6003 of "Z" skips the upper-bound test only.
      if (m_Element.getChildValue("f6003").equals("Z")) return;

      m_Calendar.setTime(m_dateGeburt);
      // Upper bound: birth plus fAgeMax. If that date lies before the quarter begins, the patient
      // is too old. For 124 this date is 124 years after birth.
      if (fAgeMax < 1)
        m_Calendar.add(Calendar.DAY_OF_YEAR, (int)(fAgeMax*100)); // Tage
      else
        m_Calendar.add(Calendar.YEAR, (int)fAgeMax);            // Jahre

      Date dOber = m_Calendar.getTime();

      if (m_sQuartal!=null && dOber.before(getQuartalBeginn(m_sQuartal)))
      {
        if (cArt=='m' && sGNR!=null && sGNR.isEmpty())
          m_MeldungPool.addMeldung("KVDT-R489",sValue_,getAltersgruppe(fAgeMin,fAgeMax));
        else if (cArt=='k')
          m_MeldungPool.addMeldung("KVDT-R761",sValue_,getAltersgruppe(fAgeMin,fAgeMax));
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel489)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel490(String sSelten) throws Exception
  {
    try
    {
      // The rarity flag is reported only in extra-check mode and only for "J" in either case.
      if (sSelten==null || !m_bICDZusatzPruefung) return;
      if (sSelten.toUpperCase().equals("J")) m_MeldungPool.addMeldung("KVDT-R490", sValue_);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler", "Prüfung (pruefeRegel490)"); }  // Ausnahme-Behandlung
  }


  // ------------------------------------------------------------------------------
  public final void pruefeRegel492(char cMitInhalt) throws Exception
  {
    try
    {
      // 'N' or 'n' raises KVDT-R492, and any other character raises nothing.
      if( cMitInhalt == 'N' || cMitInhalt == 'n')
        m_MeldungPool.addMeldung("KVDT-R492", sValue_);
    }
    catch(Exception E) { catchException(E, "Scon0Handler", "Prüfung (pruefeRegel492)"); }
  }


  // ------------------------------------------------------------------------------
  public final void pruefeRegel710() throws Exception
  {
    try
    {
      try
      {
        // Values above 999999 are reported. Non-numeric values are ignored here.
        if (Long.parseLong(sValue_) > 999999)
          m_MeldungPool.addMeldung("KVDT-R710",sValue_);
      }
      catch (NumberFormatException NFE)  { }
    }
    catch (Exception E)  { catchException(E, "Scon0Handler", "Prüfung (pruefeRegel710)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel743() throws Exception
  {
    try
    {
      // Reported unless slot 1 of m_Datenpakete holds -2 or bRVSA_ is set.
      if (m_Datenpakete[1] != -2 && !bRVSA_)  m_MeldungPool.addMeldung("KVDT-R743");
    }
    catch (Exception E)  { catchException(E, "Scon0Handler", "Prüfung (pruefeRegel743)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void pruefeRegel752() throws Exception
  {
    try
    {
      if (!m_sEinlesetag.isEmpty())
      {
        // A read-in record must carry f4110, f4112 and f4113, and either f3105 or f3119.
        if (

            m_Element.getChild("f4110") == null  ||
            m_Element.getChild("f4112") == null  ||
            m_Element.getChild("f4113") == null  ||
           (m_Element.getChild("f3105") == null && m_eGK == null)
           )

          m_MeldungPool.addMeldung("KVDT-R752");

        // A 3004 value on a read-in record without f3119 is reported separately.
        if (!m_s3004.isEmpty() && m_eGK == null)
          m_MeldungPool.addMeldung("KVDT-R752a");
      }
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (pruefeRegel752)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final boolean scheinAbgabe() throws Exception
  {
    try
    {
      int n, nNr, nBSNR;

          // nur wenn Stammdatei geladen
      if (!ScheinAbgabeListe.getValid()) return false;

      // A non-numeric BSNR disables the whole decision.
      try                   { nBSNR = Integer.parseInt(m_s0201); }
      catch(NumberFormatException NFE) { return false; }

      Feld9460[] feld9460 = m_kvx5.getFeld9460();

              // BSNR-Bereiche
      for (n=0; n<feld9460.length; n++)
      {
        Feld9460 lbsnr = feld9460[n];
        Satzkvx5.Feld4239 k5su;

        if (lbsnr.getFeld9460()<=nBSNR && nBSNR<=lbsnr.getFeld9461() && (k5su=lbsnr.getFeld4239(m_sSU))!=null )
        {
          if (k5su.getFeld9462()==1) return true;
          else if (k5su.getFeld9462()==2)
            if  (m_sEinlesetag.isEmpty())       // nur ohne Einlesetag
              return true;
        }
      }
              // VKNR-Bereiche
      if (m_sVKNR.length()>2)
      {
        Satzkvx5.Feld9470[] feld9470 = m_kvx5.getFeld9470();
        // The VKNR range uses the digits after the first two characters. For example, "12345"
        // gives 345, and a non-numeric tail ends in catchException and false.
        nNr                          = Integer.parseInt(m_sVKNR.substring(2));

        for (n=0; n<feld9470.length; n++)
        {
          Satzkvx5.Feld9470 vknr = feld9470[n];
          Satzkvx5.Feld4239 vksu;

          if (vknr.getFeld9470()<=nNr && nNr<=vknr.getFeld9471() && (vksu=vknr.getFeld4239(m_sSU))!=null )
          {
            if (vksu.getFeld9462()==1) return true;
            else if (vksu.getFeld9462()==2)
              if  (m_sEinlesetag.isEmpty())       // nur ohne Einlesetag
                return true;
          }
        }
      }
              // KTAB
      Satzkvx5.Feld4106 kt = m_kvx5.getFeld4106(m_sKTAB);
      Satzkvx5.Feld4239 k2kt;

      if (kt!=null && (k2kt=kt.getFeld4239(m_sSU))!=null)
      {
        if (k2kt.getFeld9462()==1) return true;
        else if (k2kt.getFeld9462()==2)
          if  (m_sEinlesetag.isEmpty())       // nur ohne Einlesetag
            return true;
      }
              // Abrechnungsgebiet
      Satzkvx5.Feld4122 ag = m_kvx5.getFeld4122(m_sAbrG);
      Satzkvx5.Feld4239 k3su;

      if (ag!=null && (k3su=ag.getFeld4239(m_sSU))!=null)
      {
        if (k3su.getFeld9462()==1) return true;
        else if (k3su.getFeld9462()==2)
          if  (m_sEinlesetag.isEmpty())       // nur ohne Einlesetag
            return true;
      }
    }
    catch (Exception E)  { catchException(E, "Scon0Handler", "Prüfung (scheinAbgabe)"); }
    return false;
  }

  // ------------------------------------------------------------------------------
  public final void setReportParameter(AusgabeReport Report) throws Exception
  {
    try
    {
      Report.addParameter("DATEI"    ,m_DatenPool.getString("XPM_FILE"     ));
      Report.addParameter("DATUM"    ,m_DatenPool.getString("XPM_DATE"     ));
      Report.addParameter("ZEIT"     ,m_DatenPool.getString("XPM_TIME"     ));
      Report.addParameter("DATEI_DATUM",m_DatenPool.getString("XPM_FILE_DATE"));
      Report.addParameter("BSNR"     ,m_s0201);
      Report.addParameter("BSNR_BEZ" ,m_s0203);
      Report.addParameter("VERSION"  ,cVERSION);
      // The quarter parameter is added only when the file quarter was set validly.
      if(m_AbrQuartal.isValid())    Report.addParameter("QUARTAL"      ,m_AbrQuartal.toString());
      Report.addParameter("PRUEF_NR" ,m_s0105);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (setReportParameter)");  }   // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void setReportParameter(AusgabeReport Report, String sTitle) throws Exception
  {
    try
    {
      // Adds the common parameters first, then the title.
      setReportParameter(Report);
      Report.addParameter("TITEL"   ,sTitle);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (setReportParameter)");  }   // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public void setValues() throws Exception
  {
    try
    {
      // Reads the record's fields, which the pruefe methods and addListenFall then use. A missing
      // child yields whatever getChildValue returns.
      m_s3004       = m_Element.getChildValue("f3004");
      m_sName       = m_Element.getChildValue("f3101");
      m_sVorname    = m_Element.getChildValue("f3102");
      m_sMFR        = m_Element.getChildValue("f3108");
      m_eGK         = m_Element.getChild("f3119");
      m_sKTAB       = m_Element.getChildValue("f4106");
      m_s4113       = m_Element.getChildValue("f4113");
      m_sAbrG       = m_Element.getChildValue("f4122");
      m_sVKNR       = m_Element.getChildValue("f4104");

      // Runs as soon as m_sVKNR is known.
      pruefeRegel017();

      // Follows the chain of receiving entries to the last one, so validity and later checks use
      // the final entry. When the VKNR is unknown, m_KT stays null, which pruefeRegel201_202
      // reports.
      if ((m_KT=KTStamm.getKTSSatz(m_sVKNR))!=null)
      {
        while (m_KT.getAufnehmenderKT()!=null)
          m_KT = m_KT.getAufnehmenderKT();

        if (m_ScheinQuartal.isValid())
        {
          Quartal qTest = null;

          // The record quarter must lie within the entry's validity. Either bound is checked only
          // when present and valid.
          if ((qTest=m_KT.getGueltigkeitsBeginn())!=null && qTest.isValid() &&  // quartalweise
              m_ScheinQuartal.before(qTest))
            m_MeldungPool.addMeldung("KVDT-RQL2",m_sVKNR+'/'+m_sKTAB,m_ScheinQuartal.toString());

          if ((qTest=m_KT.getGueltigkeitsEnde())!=null && qTest.isValid() &&
              m_ScheinQuartal.after(qTest))
            m_MeldungPool.addMeldung("KVDT-RQL2",m_sVKNR+'/'+m_sKTAB,m_ScheinQuartal.toString());
        }
      }

      // Abrechnungsart for the VKNR and KTAB pair, written to PDT as 4107 and used in the sort
      // key.
      m_sAbrA     = m_kvx7.getAbrechnungsart(m_sVKNR,m_sKTAB);

    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (setValues)");  }   // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void writePDTHeader() throws Exception
  {
    try
    {
      // Starts the PDT output with a pro0 record carrying BSNR, name and file data.
      PDTListe.write(getXDTLine("8000","pro0"));
      PDTListe.write(getXDTLine("0201",m_DatenPool.getString("BSNR")));
      PDTListe.write(getXDTLine("0203",m_DatenPool.getString("BSNR_BEZ")));
      // Deletes the character at index 2 and then the one that has moved to index 4. For example,
      // "12.34.5678" becomes "12345678".
      PDTListe.write(getXDTLine("9103",m_sBuffer.replace(m_DatenPool.getString("XPM_FILE_DATE")).deleteCharAt(2).deleteCharAt(4).toString()));
      PDTListe.write(getXDTLine("9236",m_DatenPool.getString("XPM_FILE")));
    }
    catch (Exception E)  { catchException(E,"Scon0Handler", "Prüfung (writePDTHeader)"); }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void writePDTMeldung(Meldung Meldung) throws Exception
  {
    try
    {
      // Each message becomes one prot record. Its patient and record fields come from the current
      // static state, so buffered messages carry the values in place when they are written.
      PDTListe.write(getXDTLine("8000","prot"));
      PDTListe.write(getXDTLine("9420",Meldung.getNummer()));
      PDTListe.write(getXDTLine("9421",String.valueOf(Meldung.getTyp())));
      PDTListe.write(getXDTLine("9423",Meldung.getText().replace('\n',' ')));
      PDTListe.write(getXDTLine("9424",getSatzart(m_nSatzart)));

      if (m_s3000 != null) PDTListe.write(getXDTLine("3000",m_s3000));
      if (m_s3003 != null) PDTListe.write(getXDTLine("3003",m_s3003));
      if (m_sName != null) PDTListe.write(getXDTLine("3101",m_sName));
      if (m_sVorname != null) PDTListe.write(getXDTLine("3102",m_sVorname));
      // Dots are stripped from the birth date before writing.
      if (m_sGeburt  != null) PDTListe.write(getXDTLine("3103",m_sGeburt.replaceAll("\\.","")));
      if (m_sVKNR != null) PDTListe.write(getXDTLine("4104",m_sVKNR));
      if (m_sKTAB != null) PDTListe.write(getXDTLine("4106",m_sKTAB));
      if (m_sMFR  != null) PDTListe.write(getXDTLine("3108",m_sMFR));
      if (m_sSU   != null) PDTListe.write(getXDTLine("4239",m_sSU));
      if (m_sAbrA != null) PDTListe.write(getXDTLine("4107",m_sAbrA));
      if (m_sGO   != null) PDTListe.write(getXDTLine("4121",m_sGO));
      if (m_sAbrG != null) PDTListe.write(getXDTLine("4122",m_sAbrG));
      if (m_sQuartal != null)  PDTListe.write(getXDTLine("4101",m_sQuartal));
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (writePDTMeldung)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public final void writePDTMeldungen() throws Exception
  {
    try
    {
      if (m_aPDTMeldungen.isEmpty()) return;

      // Writes the buffered messages in the order they were added, then empties the buffer.
      for(int n=0; n<m_aPDTMeldungen.size(); n++) writePDTMeldung(m_aPDTMeldungen.get(n));
      m_aPDTMeldungen.clear();
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung (writePDTMeldungen)");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public void elementStart()
  throws XPMException
  {
    // Resets all static state before anything else. It sits outside the try, so its failures reach
    // the caller.
    init();
    try
    {
      m_nSatzart = 0;
      // A group header with the test number is added only when m_s0105 is non-empty.
      if(!m_s0105.isEmpty())
      {
        m_sGruppe=FehlerListe.newGroup(getPaketBezeichnung(0));
        m_sGruppe.append(", Prüfnummer: ").append(m_s0105).append('|');
      }

      writePDTHeader();

      // A fresh sort list for this run. It must exist before addListenFall or clearListen are
      // called and is closed in elementEnde.
      m_mapSortierListe = new FileMap(new TreeMap<Comparable<?>,Object>());
      // Sets the pivot for two-digit years parsed by m_DateFormat4.
      m_DateFormat4.set2DigitYearStart(m_DateFormat.parse("01011960"));

      // sValue_ is used as scratch space here, before the first element value is assigned to it.
      sValue_            = m_DatenPool.getString("icd_zusatz_pruefung");
      m_bICDZusatzPruefung = sValue_ != null && sValue_.equalsIgnoreCase("ja");

      mapAnalytID_.clear();
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Initialisierung");  }   // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public void elementEnde() throws XPMException
  {
    try
    {
      // Switches to data package 7, so that messages from here on are counted there by
      // init(Meldung).
      setDatenpaket(7);  

      pruefeRegel743();

      DecimalFormat DecF = new DecimalFormat("0.00");

      // Integer shares of the two counters. For example, 3 and 1 give 300/4 = 75 and 100/4 = 25.
      // The guard rules out a zero divisor.
      if (m_nSU27_4218>0 || m_nSU27_4219>0)
        m_MeldungPool.addMeldung("KVDT-STSU27",String.valueOf((int)(m_nSU27_4218*100/(m_nSU27_4218+m_nSU27_4219))),String.valueOf((int)(m_nSU27_4219*100/(m_nSU27_4218+m_nSU27_4219))));

      // The sum is kept in hundredths. For example, 12345 is shown as 123.45, with the default
      // locale's decimal separator.
      if (m_n5012>0)
        m_MeldungPool.addMeldung("KVDT-STSM",DecF.format(m_n5012Value/100d),String.valueOf(m_n5012));
      
      if (m_n5012Nachzuegler>0)
        m_MeldungPool.addMeldung("KVDT-STSMNS",DecF.format(m_n5012ValueNachzuegler/100d),String.valueOf(m_n5012Nachzuegler));

      // Share of failing 4242 entries. For example, 3 of 40 gives 7.50.
      if (m_nFK4242Bad>0) m_MeldungPool.addMeldung("KVDT-ST4242",String.valueOf(m_nFK4242Count),DecF.format((float)m_nFK4242Bad*100/(float)m_nFK4242Count));

      // Buffered PDT messages are written before the sort list is closed and the totals are
      // published.
      writePDTMeldungen();
      m_mapSortierListe.close();

      m_DatenPool.add("FAELLE"    ,String.valueOf(m_nFaelleGesamt));
      m_DatenPool.add("SCHEINE"   ,String.valueOf(m_nScheineGesamt));

      setReportParameter(FehlerListe);

      // Shown as cases/records. For example, 12 cases and 15 records give "12/15".
      m_sBuffer.replace(String.valueOf(m_nFaelleGesamt)).append('/').append(String.valueOf(m_nScheineGesamt));
      FehlerListe.addParameter("ANZ_FALL_SCHEIN",m_sBuffer.toString());

    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Prüfung");  }  // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public void init(Meldung Meldung) throws XPMException
  {
    try
    {
          // hoechsten Meldungstyp je Datenpaket merken
      if (m_Datenpakete[m_nDatenpaket] < Meldung.getTyp())
        m_Datenpakete[m_nDatenpaket] = Meldung.getTyp();

      // Messages of type below 1, or any message while the PDT list is invalid, are counted above
      // but not written.
      if (Meldung.getTyp() < 1 || !PDTListe.getValid()) return;

      // Written at once when m_bWritePDT is set. Otherwise they wait in m_aPDTMeldungen until
      // writePDTMeldungen runs in elementEnde.
      if (m_bWritePDT) writePDTMeldung(Meldung);
      else             m_aPDTMeldungen.add(Meldung);
    }
    catch (Exception E)  { catchException(E,"Scon0Handler","Meldungsprüfung"); } // Ausnahme-Behandlung
  }

  // ------------------------------------------------------------------------------
  public void init() throws XPMException
  {
    // Resets the run-wide static state. The per-record fields not set here are cleared by initSatz
    // for each record.
    m_bICDZusatzPruefung       = false;
    m_bDokuAbgabe              = false;
    m_bKlammern                = false;
    m_bPrimaerICD              = false;
    m_bUeScheinAbgabe          = false;
    m_bUeScheinPlusAbgabe      = false;
                               
    m_nFaelleGesamt            = 0;
    m_nFaelle                  = 0;
    m_gnrInfo                  = null;
    m_nGNrMultiplikator        = 1;
    m_nKlammerSchein           = 1;
    m_nScheineGesamt           = 0;
    m_nScheine                 = 0;
    m_nSatzart                 = 0;                            

    // New sets and maps are created instead of clearing the old ones, so references taken earlier
    // keep their old contents.
    m_setBSNr                  = new HashSet<String>();
    m_setLANr                  = new HashSet<String>();
    m_setASVTeamNr             = new HashSet<String>();

    // The sort list is dropped, and elementStart creates a new one right after calling this
    // method.
    m_mapSortierListe          = null;
    m_mapScheine               = new HashMap<String,Long>();
    m_mapKlammerScheine        = new MultiMap();

    m_kvx4                     = null;
    m_kvx5                     = null;
    m_kvx6                     = null;
    m_kvx7                     = null;
    m_KT                       = null;

    m_sAbrA                    = new String();
    m_nGO                      = 0;
    m_sEinlesetag              = new String();
    m_sKVBereich               = new String();
    m_sMFR                     = new String();
    m_eGK                      = null;
    m_sName                    = new String();
    m_ScheinQuartal            = new Quartal();
    m_sQuartal                 = new String();
    m_sSU                      = new String();
    m_nSU                      = 0;
    m_nSU27_4218               = 0;
    m_nSU27_4219               = 0;
    m_nUe_4218                 = 0;
    m_nUe_4219                 = 0;
    m_sVorname                 = new String();

          // allgemeine Eigenschaften der Praxis
    m_s0105                    = new String();
    // Practice data is emptied. m_s0203 and m_s4113 become null, so code reading them must handle
    // null.
    m_s0201                    = new String();
    m_s0203                    = null;
    m_s3003                    = new String();
    m_s3004                    = new String();
    m_s4110                    = new String();
    m_s4113                    = null;
    sGNr_                      = null;

          // 5012
    m_n5012                    = 0;
    m_n5012Value               = 0;

          // 5012 Nachzuegler
    m_n5012Nachzuegler         = 0;
    m_n5012ValueNachzuegler    = 0;

    m_AbrQuartal               = new Quartal();
    m_bVorQuartal              = false;
    m_bWritePDT                = false;

          // parameter
    m_s5099                    = null;

    m_nFK4242Count             = 0;
    m_nFK4242Bad               = 0;

    bRVSA_                     = false;
  }
}
