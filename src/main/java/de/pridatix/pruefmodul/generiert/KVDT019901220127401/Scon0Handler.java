/*
 * Validates the records of a billing data file field by field, reporting each rule violation as a
 * coded message through m_MeldungPool, and collects statistics and a sorted list of records along
 * the way. All working state sits in static fields, so every instance and subclass shares it:
 * init() resets the run-wide values, initSatz() clears the per-record values, and setValues()
 * reads the core fields of the current element before the pruefe* checks use them. elementStart()
 * prepares the sort list and the PDT protocol header, and elementEnde() writes summary statistics,
 * flushes buffered PDT messages and closes the sort list. Messages reach init(Meldung), which
 * either writes them to the PDT protocol at once or buffers them until m_bWritePDT is set.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.meldung.Meldung;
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

/**
 * Event handler whose state is entirely static; values set while one element is processed stay
 * visible to later calls until initSatz() or init() resets them.
 */
public class Scon0Handler extends XPMEventHandler {

    protected final static String cUUU = "UUU";

    /**
     * Element name that pruefe5000erKennung expects to have been seen before any other element of
     * the same group; until it appears, every call reports KVDT-FK5001.
     */
    protected final static String cF5001 = "f5001";

    /**
     * Two-digit VKNR prefixes accepted by pruefeRegel017; a five-character VKNR whose first two
     * digits are not listed here raises KVDT-R017.
     */
    protected final static int[] m_aKV = {
            1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
            19, 20, 21, 24, 25, 27, 28, 31, 37, 38, 39, 40, 41, 42, 43, 44,
            45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60,
            61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 78, 79,
            80, 81, 83, 85, 86, 87, 88, 89, 90, 91, 93, 94, 95, 96, 98, 99
    };

    /**
     * Two-digit prefixes accepted by pruefeRegel162; it is not the same as m_aKV, for example 74
     * and 89 to 91 are missing, so a value starting with 74 passes pruefeRegel017 but raises
     * KVDT-R162.
     */
    protected final static int[] m_aUKV_OKV = {
            1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 24, 25, 27, 28, 31, 37, 38, 39, 40, 41, 42, 43, 44,
            45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59,
            60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 78,
            79, 80, 81, 83, 85, 86, 87, 88, 93, 94, 95, 96, 98, 99
    };

    /**
     * pruefeICD uses the 2012 ICD master data for record quarters after this one and the 2011
     * master data for this quarter and earlier.
     */
    protected final static Quartal cQUARTAL_42011 = new Quartal("42011");

    protected final static Quartal cQUARTAL_22011 = new Quartal("22011");

    protected final static Quartal cQUARTAL_12012 = new Quartal("12012");

    /**
     * Set in elementStart from the data pool key "icd_zusatz_pruefung" (case-insensitive "ja");
     * when false, the checks of kind 'k' in pruefeRegel488_491 and pruefeRegel489, and all of
     * pruefeRegel490, are skipped.
     */
    protected static boolean m_bICDZusatzPruefung = false;

    /**
     * Copied into every ScheinInfo by addListenFall; cleared per record in initSatz.
     */
    protected static boolean m_bDokuAbgabe = false;

    /**
     * Enables grouping of records into brackets in addListenFall; grouping then applies only to
     * Satzart 1 to 4.
     */
    protected static boolean m_bKlammern = false;

    /**
     * Becomes true once an ICD with a primary code is checked, or when the master data is invalid;
     * pruefePrimaerICD reports KVDT-R729 if it is still false, and initSatz clears it per record.
     */
    protected static boolean m_bPrimaerICD = false;

    protected static boolean m_bUeScheinAbgabe = false;

    protected static boolean m_bUeScheinPlusAbgabe = false;

    /**
     * Birth date of the current patient; pruefeRegel489 does nothing while it is null.
     */
    protected static Date m_dateGeburt = null;

    protected static Date m_date3203 = null;

    protected static Date m_dateLeistung = null;

    /**
     * Total case count; elementEnde stores it in the data pool as FAELLE and in the report
     * parameter ANZ_FALL_SCHEIN.
     */
    protected static int m_nFaelleGesamt = 0;

    protected static int m_nFaelle = 0;

    /**
     * Counter entry last located or created by addGNRStatistik, left here so the caller can keep
     * updating the same entry.
     */
    protected static GNRInfo m_gnrInfo = null;

    /**
     * Amount added to the GNR counters per call of addGNRStatistik; setGNRMultiplikator keeps it
     * at 1 or more.
     */
    protected static int m_nGNrMultiplikator = 1;

    /**
     * Next bracket id to hand out; it starts at 1 because an id of 0 means that a record belongs
     * to no bracket.
     */
    protected static int m_nKlammerSchein = 1;

    protected static int m_nScheineGesamt = 0;

    /**
     * Passed to the sort key builder in addListenFall.
     */
    protected static int m_nScheine = 0;

    /**
     * Kind of the current record; it selects the counter column in addGNRStatistik, the referral
     * and hand-over flags in addListenFall and field 9424 in writePDTMeldung.
     */
    protected static int m_nSatzart = 0;

    protected static HashSet<String> m_setBSNr = new HashSet<String>();

    protected static HashSet<String> m_setLANr = new HashSet<String>();

    /**
     * Sort list created in elementStart and closed in elementEnde; addListenFall stores ScheinInfo
     * objects in it by sort key and reads earlier ones back by position.
     */
    protected static FileMap m_mapSortierListe = null;

    /**
     * Maps a bracket key to the sort list position of the first record that produced that key, so
     * later records with the same key can find it.
     */
    protected static HashMap<String, Long> m_mapScheine = new HashMap<String, Long>();

    /**
     * Maps a bracket id, as a string, to every ScheinInfo in that bracket, the first record
     * included.
     */
    protected static MultiMap m_mapKlammerScheine = new MultiMap();

    protected static Satzkvx4 m_kvx4 = null;

    protected static Satzkvx5 m_kvx5 = null;

    protected static Satzkvx6 m_kvx6 = null;

    protected static Satzkvx7 m_kvx7 = null;

    protected static SatzKTS m_KT = null;

    /**
     * LANR to GNR to counters; TreeMap keeps both levels in key order.
     */
    protected final static TreeMap<String, TreeMap<String, GNRInfo>> m_mapLANR =
            new TreeMap<String, TreeMap<String, GNRInfo>>();

    /**
     * Case statistics for ambulant records, keyed by KTAB followed by VKNR.
     */
    protected final static TreeMap<String, FallInfo> m_mapFallAmbulant =
            new TreeMap<String, FallInfo>();

    /**
     * Case statistics for inpatient records, keyed the same way as m_mapFallAmbulant.
     */
    protected final static TreeMap<String, FallInfo> m_mapFallStationaer =
            new TreeMap<String, FallInfo>();

    /**
     * Single ScheinInfo reused for every record; addListenFall overwrites its fields each time,
     * and records placed in a bracket are stored as copy() so later overwrites do not reach them.
     */
    protected final static ScheinInfo m_Schein = new ScheinInfo();

    protected static String m_sDatenpaket = new String();

    protected static String m_sAbrA = new String();

    protected static String m_sAbrG = null;

    protected static String m_sGO = null;

    protected static int m_nGO = 0;

    protected static String m_sGeburt = null;

    protected static String m_sGeschlecht = null;

    protected static String m_sKTAB = null;

    protected static String m_sKVK = new String();

    protected static String m_sKVBereich = new String();

    protected static String m_sMFR = new String();

    protected static String m_sName = new String();

    /**
     * Quarter of the current record; it is compared with m_AbrQuartal, with the health-insurance
     * validity range in setValues and with cQUARTAL_42011 to pick the ICD master data.
     */
    protected static Quartal m_ScheinQuartal = new Quartal();

    protected static String m_sQuartal = new String();

    protected static String m_sSU = new String();

    protected static int m_nSU = 0;

    protected static int m_nSU27_4218 = 0;

    protected static int m_nSU27_4219 = 0;

    protected static int m_nUe_4218 = 0;

    protected static int m_nUe_4219 = 0;

    protected static String m_sVKNR = new String();

    protected static String m_sVorname = new String();

    protected static String m_s0105 = new String();

    protected static String m_s0201 = new String();

    protected static String m_s0203 = null;

    protected static String m_s3000 = new String();

    protected static String m_s3003 = new String();

    protected static String m_s4110 = new String();

    protected static String m_s4113 = null;

    /**
     * Fee code checked by pruefeGOFormat and pruefeGNR_EBM.
     */
    protected static String sGNr_ = null;

    /**
     * Count and sum, in hundredths, for the current quarter; elementEnde divides the sum by 100
     * and formats it with two decimals.
     */
    protected static long m_n5012 = 0L;

    protected static long m_n5012Value = 0L;

    /**
     * Same pair as m_n5012 and m_n5012Value, kept separately for late records.
     */
    protected static long m_n5012Nachzuegler = 0L;

    protected static long m_n5012ValueNachzuegler = 0L;

    /**
     * Billing quarter of the file; records whose quarter lies before it set m_bVorQuartal.
     */
    protected static Quartal m_AbrQuartal = new Quartal();

    protected static boolean m_bVorQuartal = false;

    protected static String m_s4242 = null;

    /**
     * Messages received while m_bWritePDT is false; writePDTMeldungen writes and clears them.
     */
    protected static final ArrayList<Meldung> m_aPDTMeldungen = new ArrayList<Meldung>();

    protected static boolean m_bWritePDT = false;

    /**
     * Names of elements seen so far; a failed add in pruefe5000erKennung means a repeated element.
     */
    protected static final HashSet<String> m_a5000er = new HashSet<String>();

    protected static String m_s5099 = null;

    /**
     * m_nFK4242Count is the number of checked values and m_nFK4242Bad the number that failed;
     * elementEnde reports the failure rate as a percentage.
     */
    protected static int m_nFK4242Count = 0;

    protected static int m_nFK4242Bad = 0;

    /**
     * When set, pruefeRegel743 never reports.
     */
    protected static boolean bRVSA_ = false;

    protected static final MultiMap mapRVZ_ = new MultiMap();

    /**
     * Cleared at the start of each run in elementStart.
     */
    protected final static HashMap<String, String> mapAnalytID_ = new HashMap<String, String>();

    /**
     * Scratch value used by the ICD2005 variant of pruefeICD.
     */
    protected static String m_sTmp = null;

    protected Scon0Handler(final String sXPath) throws XPMException {

        super(sXPath);
        m_bMeldungHandler = true;
        m_bStartEvent = true;
    }

    /**
     * Records the current record in the ambulant case statistics; any exception is reported
     * through catchException under this method's name.
     */
    public final void addFallAmbulant() throws Exception {

        try {

            addFallStatistik(m_mapFallAmbulant);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (addFallAmbulant)");
        }
    }

    /**
     * Records the current record in the inpatient case statistics; same handling as
     * addFallAmbulant.
     */
    public final void addFallStationaer() throws Exception {

        try {

            addFallStatistik(m_mapFallStationaer);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (addFallStationaer)");
        }
    }

    /**
     * Finds or creates the FallInfo for KTAB plus VKNR and counts the record under the status
     * given by the first character of m_sMFR.
     */
    public final void addFallStatistik(final TreeMap<String, FallInfo> map) throws Exception {

        try {
            // Key is KTAB followed directly by VKNR, so KTAB "00" and VKNR "38825" give "0038825";
            // the same pair always lands in the same entry.
            final String sKey = m_sBuffer.replace(m_sKTAB).append(m_sVKNR).toString();
            FallInfo fallInfo = map.get(sKey);
            if (fallInfo == null) {

                fallInfo = new FallInfo();
                fallInfo.m_sVKNR = m_sVKNR;
                fallInfo.m_sKTAB = m_sKTAB;
                map.put(sKey, fallInfo);
            }

            // Only the first character counts: '1', '3' and '5' raise the M, F and R counters; any
            // other character or an empty value still creates the entry but counts no status.
            if (m_sMFR.length() > 0) {

                switch (m_sMFR.charAt(0)) {

                    case '1':

                        fallInfo.m_nMStatus++;
                        break;

                    case '3':

                        fallInfo.m_nFStatus++;
                        break;

                    case '5':

                        fallInfo.m_nRStatus++;
                        break;
                }
            }

            // Counted independently of the status, so one record can raise both a status counter
            // and m_nVorQuartal.
            if (m_bVorQuartal) {

                fallInfo.m_nVorQuartal++;
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (addFallStatistik)");
        }
    }

    /**
     * Reads the multiplier from the current element value; "3" gives 3, "0" or a negative value
     * gives 1, and text that is not a number leaves the previous value in place, because the
     * NumberFormatException is swallowed before the lower bound is applied.
     */
    public final void setGNRMultiplikator() throws Exception {

        try {

            try {

                m_nGNrMultiplikator = Integer.parseInt(m_Element.getValue());

            } catch (NumberFormatException nfe) { /* kann vorkommen ! */}

            if (m_nGNrMultiplikator < 1) {

                m_nGNrMultiplikator = 1;
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (setGNRMultiplikator)");
        }
    }

    /**
     * Finds or creates the counter entry for the LANR and GNR pair, then adds m_nGNrMultiplikator
     * to the column chosen by m_nSatzart.
     */
    public final void addGNRStatistik(final String sLANR, final String sGNR) throws Exception {

        try {

            TreeMap<String, GNRInfo> map = m_mapLANR.get(sLANR);
            if (map == null) {

                map = new TreeMap<String, GNRInfo>();
                m_mapLANR.put(sLANR, map);
            }

            m_gnrInfo = map.get(sGNR);
            if (m_gnrInfo == null) {

                m_gnrInfo = new GNRInfo();
                m_gnrInfo.m_sGNR = sGNR;
                m_gnrInfo.m_sLANR = sLANR;
                map.put(sGNR, m_gnrInfo);
            }

            // Satzart 1, 9 and 11 count as 0101, 2 and 12 as 0102, 3 and 13 as 0103, 4 as 0104;
            // any other value adds to no column but the entry is still created. With a multiplier
            // of 2, Satzart 12 and m_bVorQuartal set, m_nSatz0102 and m_nVorQuartal both grow by
            // 2.
            switch (m_nSatzart) {

                case 1:
                case 9:
                case 11:

                    m_gnrInfo.m_nSatz0101 += m_nGNrMultiplikator;
                    break;

                case 2:
                case 12:

                    m_gnrInfo.m_nSatz0102 += m_nGNrMultiplikator;
                    break;

                case 3:
                case 13:

                    m_gnrInfo.m_nSatz0103 += m_nGNrMultiplikator;
                    break;

                case 4:

                    m_gnrInfo.m_nSatz0104 += m_nGNrMultiplikator;
                    break;
            }

            if (m_bVorQuartal) {

                m_gnrInfo.m_nVorQuartal += m_nGNrMultiplikator;
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (addGNRStatistik)");
        }
    }

    /**
     * Fills m_Schein from the current record and files it either in the sort list or, when it
     * joins a bracket, in m_mapKlammerScheine. Returns true when the record was filed in the sort
     * list on its own, false when it joined a bracket or an exception occurred.
     */
    public final boolean addListenFall() throws Exception {

        try {

            // The sort key is built from the normalized "Name Vorname" (see getSortName), so
            // umlaut spellings sort together with their ae/oe/ue forms.
            m_Schein.m_sSortKey = m_kvx4
                    .getSortKey(
                            m_sKTAB, m_sAbrA, m_sGO, m_sAbrG, m_sVKNR, m_sMFR,
                            getSortName(
                                    m_sBuffer.replace(m_sName).append(' ').append(m_sVorname).toString()),
                            m_sQuartal, m_bVorQuartal, m_sSU, m_nScheine);

            m_Schein.m_sVKNR = m_sVKNR;
            m_Schein.m_sKTAB = m_sKTAB;

            m_sBuffer.replace(m_sName);
            m_Schein.m_sName = m_sBuffer.append(", ").append(m_sVorname).toString();

            // A null record number is listed as "unbekannt".
            if (m_s3000 == null) {

                m_Schein.m_sNr = "unbekannt";

            } else {

                m_Schein.m_sNr = m_s3000;
            }

            m_Schein.m_sGeburt = m_sGeburt;
            // An empty quarter string is copied as is, a non-empty one is replaced by the text of
            // m_ScheinQuartal; when m_sQuartal is null the field keeps the value from the previous
            // record, since m_Schein is reused.
            if (m_sQuartal != null) {

                if (m_sQuartal.length() == 0) {

                    m_Schein.m_sQuartal = m_sQuartal;

                } else {

                    m_Schein.m_sQuartal = m_ScheinQuartal.toString();
                }
            }

            // Status ermitteln
            m_Schein.m_sMFR = getStatus(m_sMFR);

            m_Schein.m_nSatzart = m_nSatzart;
            m_Schein.m_nSU = m_nSU;

            // A non-empty card value is split after its second and fourth characters, so "1234567"
            // becomes "12.34.567"; a value shorter than four characters throws and ends in
            // catchException.
            if (m_sKVK.length() == 0) {

                m_Schein.m_sKVK = m_sKVK;

            } else {

                m_sBuffer.replace(m_sKVK.substring(0, 2)).append('.')
                        .append(m_sKVK.substring(2, 4)).append('.');
                m_Schein.m_sKVK = m_sBuffer.append(m_sKVK.substring(4)).toString();
            }

            m_Schein.m_sAbrG = m_sAbrG;
            // Only Satzart 2 is flagged as a referral record.
            m_Schein.m_bUeSchein = (m_nSatzart == 2);
            // Satzart 9, 11, 12 and 13 never count as handed over; for all others scheinAbgabe()
            // decides.
            m_Schein.m_bScheinAbgabe =
                    ((m_nSatzart != 9) && (m_nSatzart != 11) && (m_nSatzart != 12) &&
                            (m_nSatzart != 13) && scheinAbgabe());
            m_Schein.m_bDokuAbgabe = m_bDokuAbgabe;
            // Brackets are formed only for Satzart 1 to 4 and only while m_bKlammern is set; the
            // key comes from the normalized names and the other record fields.
            if (((m_nSatzart > 0) && (m_nSatzart < 5)) && (m_bKlammern)) {

                String sKey = m_kvx6.getKlammerId(
                        getSortName(m_sName), getSortName(m_sVorname), m_sGeburt,
                        m_sVKNR, m_sKTAB, m_sQuartal, m_sAbrG, m_sMFR, m_sSU);

                Long lPos;
                // put stores the current sort list position under the key and returns the position
                // stored before; a non-null result means an earlier record produced the same key
                // and this one joins its bracket.
                if ((sKey != null) &&
                    (((lPos = m_mapScheine.put(sKey, m_mapSortierListe.getPosition())) != null))) {

                    ScheinInfo scheinInfo = (ScheinInfo) m_mapSortierListe.get(lPos);
                    // The first record receives a bracket id only once, when a second record
                    // joins; it is then rewritten in the sort list with that id and also added to
                    // m_mapKlammerScheine.
                    if (scheinInfo.m_nKlammerId == 0) {

                        scheinInfo.m_nKlammerId = m_nKlammerSchein++;

                        m_mapSortierListe.replace(scheinInfo.m_sSortKey, scheinInfo);
                        m_mapKlammerScheine.put(String.valueOf(scheinInfo.m_nKlammerId), scheinInfo);
                    }

                    // bei einer weiteren Klammer als ersten Eintrag wiederverwenden
                    m_mapScheine.put(sKey, lPos);

                    m_Schein.m_nKlammerId = scheinInfo.m_nKlammerId;

                } else {

                    m_Schein.m_nKlammerId = 0;
                }

            } else {

                m_Schein.m_nKlammerId = 0;
            }

            // Only records without a bracket go into the sort list; bracket members are stored as
            // copies because m_Schein is overwritten by the next call.
            if (m_Schein.m_nKlammerId == 0) {

                m_mapSortierListe.put(m_Schein.m_sSortKey, m_Schein);

            } else {

                m_mapKlammerScheine.put(String.valueOf(m_Schein.m_nKlammerId), m_Schein.copy());
            }

            return (m_Schein.m_nKlammerId == 0);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (addListenFall)");
        }

        return false;
    }

    /**
     * Empties all statistics and list collections; m_mapSortierListe is null until elementStart
     * runs, so calling this earlier ends in catchException.
     */
    public void clearListen() throws Exception {

        try {

            m_mapFallAmbulant.clear();
            m_mapFallStationaer.clear();
            m_mapLANR.clear();
            m_mapSortierListe.clear();
            m_mapScheine.clear();
            m_mapKlammerScheine.clear();

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (clearListen)");
        }
    }

    /**
     * Builds the text of an age range for messages. Values below 1 hold days in hundredths (0.5
     * means 50 days) and 124 stands for an open upper bound. Examples: (0.5, 1) gives "50 Tage und
     * unter 1 Jahren", (1, 6) gives "1 und unter 6 Jahren", (18, 124) gives "18 Jahren (Erwachsene
     * [ab Achtzehnjährige])", (0, 0) gives "0 und 0 Tage (Neugeborene am Tage der Geburt)".
     * Returns null after an exception.
     */
    public final String getAltersgruppe(final float fAltVon, final float fAltBis) throws Exception {

        try {

            m_sBuffer.delete();
            if (fAltVon < 1) {

                m_sBuffer.append((int) (fAltVon * 100));

            } else {

                m_sBuffer.append((int) fAltVon);
            }

            // The unit after the lower value is written only when the units differ, a day value
            // followed by a year value; when both are days or both are years, the unit appears
            // only after the upper value.
            if ((fAltVon < 1) && (fAltBis >= 1) && (fAltBis < 124)) {

                m_sBuffer.append(' ').append("Tage");
            }

            // An open upper bound ends the text after the lower value and its unit, so no "und"
            // part is written.
            if (fAltBis == 124) {

                if (fAltVon < 1) {

                    m_sBuffer.append(' ').append("Tage");

                } else {

                    m_sBuffer.append(' ').append("Jahren");
                }

                if (fAltVon == 18) {

                    m_sBuffer.append(" (Erwachsene [ab Achtzehnjährige])");
                }

                return m_sBuffer.toString();
            }

            m_sBuffer.append(" und ");
            if (fAltBis < 1) {

                m_sBuffer.append((int) (fAltBis * 100)).append(' ').append("Tage");
                if ((fAltVon == 0) && (fAltBis == 0)) {

                    m_sBuffer.append(" (Neugeborene am Tage der Geburt)");
                }

            } else {

                if (fAltBis != 124) {

                    m_sBuffer.append("unter ");
                }

                m_sBuffer.append((int) fAltBis).append(' ').append("Jahren");
            }

            return m_sBuffer.toString();

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (getAltersgruppe)");
        }

        return null;
    }

    /**
     * Lowercases the name and expands ä, ö, ü and ß, so "Müller" becomes "mueller" and "Straße"
     * becomes "strasse"; it uses m_sBuffer2, leaving m_sBuffer untouched. Returns null after an
     * exception, for example when sName is null.
     */
    public final String getSortName(final String sName) throws Exception {

        try {

            m_sBuffer2.delete();
            final int nLen = sName.length();
            for (int i = 0; i < nLen; i++) {

                char cChar = Character.toLowerCase(sName.charAt(i));
                switch (cChar) {

                    case 'ä':

                        m_sBuffer2.append("ae");
                        break;

                    case 'ö':

                        m_sBuffer2.append("oe");
                        break;

                    case 'ü':

                        m_sBuffer2.append("ue");
                        break;

                    case 'ß':

                        m_sBuffer2.append("ss");
                        break;

                    default:

                        m_sBuffer2.append(cChar);
                        break;
                }
            }

            return m_sBuffer2.toString();

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (getSortName)");
        }

        return null;
    }

    /**
     * Clears the per-record fields before a new record is read and advances the progress
     * indicator.
     */
    public void initSatz() throws Exception {

        try {

            progress_.step();
            m_bDokuAbgabe = false;
            m_bPrimaerICD = false;
            m_dateGeburt = null;
            m_sGeburt = null;
            m_dateLeistung = null;
            m_s3000 = null;
            m_s3003 = null;
            m_date3203 = null;
            // These fields are reset to empty strings, not null, because later checks call
            // length() or equals() on them directly, for example pruefeRegel332, pruefeRegel357
            // and pruefeRegel752.
            m_s4110 = "";
            m_s4113 = "";
            m_s4242 = "";
            m_sAbrG = null;
            m_sGO = null;
            m_nGO = 0;
            m_sGeschlecht = null;
            m_sKTAB = null;
            m_sKVK = "";
            m_sMFR = null;
            m_sName = null;
            m_sVorname = null;
            m_sQuartal = null;
            m_ScheinQuartal.reset();
            m_sSU = null;
            m_nSU = 0;
            m_sVKNR = null;

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (initSatz)");
        }
    }

    /**
     * Value of one hexadecimal digit: '7' gives 7, 'b' and 'B' both give 11; any other character
     * gives 0.
     */
    public final int intValue(final char cValue) throws Exception {

        try {

            switch (cValue) {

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

                    return cValue - 48;

                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':

                    return cValue - 87;

                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':

                    return cValue - 55;
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (intValue)");
        }

        return 0;
    }

    /**
     * Reports a repeated element with KVDT-FFK, then reports KVDT-FK5001 whenever f5001 has not
     * been seen yet, which includes the current element when it is not f5001 and came first.
     */
    public final void pruefe5000erKennung() throws Exception {

        try {

            if (!m_a5000er.add(m_Element.getName())) {

                // Message text is the element documentation or, when there is none, the element
                // name without its first character, so "f5002" becomes "5002".
                String sInfo = m_MeldungContainer.getDoku(m_Element.getName());
                if (sInfo == null) {

                    sInfo = m_Element.getName().substring(1);
                }

                m_MeldungPool.addMeldung("KVDT-FFK", sInfo, m_Element.getValue());
            }

            if (!m_a5000er.contains(cF5001)) {

                String sInfo = m_MeldungContainer.getDoku(m_Element.getName());
                if (sInfo == null) {

                    sInfo = m_Element.getName().substring(1);
                }

                m_MeldungPool.addMeldung("KVDT-FK5001", sInfo, m_Element.getValue());
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefe5000erKennung)");
        }
    }

    /**
     * Checks the format of sGNr_ according to m_nGO: values 0 to 2 use the EBM format and report
     * KVDT-R042, 3 uses m_GNRPattern as a full match and reports KVDT-R035, and any other value is
     * not checked.
     */
    public final void pruefeGOFormat() throws Exception {

        try {

            switch (m_nGO) {

                case 0:
                case 1:
                case 2:

                    if (!pruefeGNR_EBM()) {

                        m_MeldungPool.addMeldung("KVDT-R042", sGNr_);
                    }

                    break;

                case 3:

                    if (!m_GNRPattern.matcher(sGNr_).matches()) {

                        m_MeldungPool.addMeldung("KVDT-R035", sGNr_);
                    }

                    break;
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeGOFormat)");
        }
    }

    /**
     * True only for five digits, optionally followed by one uppercase letter: "01100" and "01100A"
     * pass, while "0110A", "01100a" and "0110" fail.
     */
    public final boolean pruefeGNR_EBM() throws Exception {

        try {

            // Format: fünf Ziffern, optional gefolgt von einem Großbuchstaben

            final int nLen = sGNr_.length();
            if ((nLen != 5) && (nLen != 6)) {

                return false;
            }

            for (int i = 0; i < nLen; i++) {

                char cChar = sGNr_.charAt(i);
                if (i == 5) {

                    if ((cChar < 'A') || (cChar > 'Z')) {

                        return false;
                    }

                } else {

                    if ((cChar < '0') || (cChar > '9')) {

                        return false;
                    }
                }
            }

            return true;

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeGNR_EBM)");
        }

        return false;
    }


    /**
     * Checks the ICD format first and looks up the code in the 2012 or 2011 master data depending
     * on the record quarter; a failed format check skips the lookup. Null values and values
     * shorter than 3 or longer than 6 characters pass the format step unchanged.
     */
    public final void pruefeICD(final boolean bAlter, final String sICD) throws Exception {

        try {

            if (pruefeICDFormat()) {

                if (m_ScheinQuartal.after(cQUARTAL_42011)) {

                    pruefeICD(bAlter, sICD, ICDStamm2012);

                } else {

                    pruefeICD(bAlter, sICD, ICDStamm2011);
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
        }
    }

    /**
     * Looks up sValue_, not sICD, in the master data; sICD is only passed on to the rules, where
     * an empty string selects the messages of kind 'm'. An unknown code reports KVDT-R728 and
     * skips every other rule.
     */
    public final void pruefeICD(final boolean bAlter, final String sICD,
                                final StammDaten stamm) throws Exception {

        try {

            if (stamm.isValid()) {

                SatzICD satzICD = stamm.getICDSatz(sValue_);
                if (satzICD == null) {

                    m_MeldungPool.addMeldung("KVDT-R728", sValue_);

                } else {

                    if (!m_bPrimaerICD && satzICD.isPrimaerCode()) {

                        m_bPrimaerICD = true;
                    }

                    // A sex value of 0 in the master record means no restriction, so the sex rules
                    // run only for other values.
                    if (satzICD.getGeschlecht() != 0) {

                        pruefeRegel488_491(
                                satzICD.getGeschlecht(), satzICD.getGeschlechtFehlerArt(), sICD);
                    }

                    // The age rule runs only when the caller asks for it and the master record has
                    // a lower age limit.
                    if (bAlter && (satzICD.getUntereAltersGrenze() != null)) {

                        pruefeRegel489(satzICD.getUntereAltersGrenze(), satzICD.getObereAltersGrenze(),
                                satzICD.getAlterFehlerArt(), sICD);
                    }

                    pruefeRegel490(satzICD.getSelten());
                    pruefeRegel492(satzICD.getMitInhalt());
                }

            } else {
                // ohne gültige Stammdaten entfällt die ICD-Prüfung
                m_bPrimaerICD = true;
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
        }
    }

    /**
     * Same sequence as the StammDaten variant, for master records of type Satz2010: field 6126
     * holds the sex restriction in its first character and the error kind in its second, fields
     * 6127 to 6129 the age limits and their kind, 6130 the rarity flag and 6131 the content flag.
     */
    public final void pruefeICD(final boolean bAlter, final String sICD,
                                final de.pridatix.pruefmodul.stamm.ICD2005.StammDaten stamm) throws Exception {

        try {

            if (stamm.isValid()) {

                Satz2010 satzICD = stamm.getSatz2010(sValue_);
                if (satzICD == null) {

                    m_MeldungPool.addMeldung("KVDT-R728", sValue_);

                } else {

                    if (!m_bPrimaerICD && satzICD.isPrimaerCode()) {

                        m_bPrimaerICD = true;
                    }

                    m_sTmp = satzICD.getFeld6126();
                    if (m_sTmp != null) {

                        pruefeRegel488_491(m_sTmp.charAt(0), m_sTmp.charAt(1), sICD);
                    }

                    if (bAlter && (satzICD.getFeld6127() != null)) {

                        pruefeRegel489(
                                satzICD.getFeld6127(), satzICD.getFeld6128(), satzICD.getFeld6129(), sICD);
                    }

                    pruefeRegel490(satzICD.getFeld6130());
                    pruefeRegel492(satzICD.getFeld6131());
                }

            } else {
                // ohne gültige Stammdaten entfällt die ICD-Prüfung
                m_bPrimaerICD = true;
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
        }
    }


    /**
     * Returns true without a message for null values and for lengths other than 3 to 6. Elements
     * whose name ends in "6001" use the rules of pruefeICD6001, all others those of pruefeICD3673;
     * a failure reports KVDT-R022 with the accepted patterns and returns false.
     */
    public final boolean pruefeICDFormat() throws Exception {

        try {

            if ((sValue_ == null) || (sValue_.length() <= 2) || (sValue_.length() >= 7)) {

                return true;
            }

            if (m_Element.getName().endsWith("6001")) {

                if (pruefeICD6001(sValue_)) {

                    return true;
                }

                m_MeldungPool.addMeldung("KVDT-R022", sValue_, "ICD-Code (Feld 6001)", "Ann,Ann.n,Ann.nn,Ann.n-");
                return false;
            }

            if (pruefeICD3673(sValue_)) {

                return true;
            }

            m_MeldungPool.addMeldung("KVDT-R022", sValue_, m_MeldungContainer.getDoku(m_Element.getName()), "Ann,Ann.n,Ann.nn,Ann.n-");
            return false;

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeICDFormat)");
        }

        return false;
    }

    /**
     * Accepts 3 to 6 characters: a letter A to Z first, digits at positions 1, 2 and 4, a dot at
     * position 3, and a digit or '-' at position 5. "A00", "A00.1", "A00.12" and "A00.1-" pass,
     * "A001" fails at the dot, and "A00." passes because nothing after the dot is required.
     */
    public final boolean pruefeICD3673(final String sICD) throws Exception {

        try {

            final int nLen = sICD.length();
            if ((nLen <= 2) || (nLen >= 7)) {

                return false;
            }

            for (int i = 0; i < nLen; i++) {

                char cChar = sICD.charAt(i);
                switch (i) {

                    case 0:

                        if (cChar < 'A') {

                            return false;
                        }

                        if (cChar > 'Z') {

                            return false;
                        }

                        break;

                    case 3:

                        if (cChar != '.') {

                            return false;
                        }

                        break;

                    case 5:

                        // A dash at position 5 is accepted here; any other character falls through
                        // to the digit check below.
                        if (cChar == '-') {

                            break;
                        }

                    case 1:
                    case 2:
                    case 4:

                        if (cChar < '0') {

                            return false;
                        }

                        if (cChar > '9') {

                            return false;
                        }

                        break;
                }
            }

            return true;

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeICD3673)");
        }

        return false;
    }

    /**
     * For 4 to 6 characters it applies the same letter, digit and dot positions as pruefeICD3673,
     * and a dash at position 5 returns true at once. For exactly 3 characters a letter must be
     * followed by two digits or by two letters: "A00" and "ABC" pass, "A0B" and "AB0" fail. Any
     * other length returns false.
     */
    public final boolean pruefeICD6001(final String sICD) throws Exception {

        try {

            final int nLen = sICD.length();
            if ((nLen > 3) && (nLen < 7)) {

                for (int i = 0; i < nLen; i++) {

                    char cChar = sICD.charAt(i);
                    switch (i) {

                        // A00.1
                        case 0:

                            if (cChar >= 'A' && cChar <= 'Z') {

                                break;
                            }

                            return false;

                        case 1:
                        case 2:
                        case 4:

                            if (cChar < '0' || cChar > '9') {

                                return false;
                            }

                            break;

                        case 3:

                            if (cChar != '.') {

                                return false;
                            }

                            break;

                        // A00.1-
                        case 5:

                            if (cChar == '-') {

                                return true;
                            }

                            if (cChar < '0' || cChar > '9') {

                                return false;
                            }

                            break;
                    }
                }

                return true;

            } else if (nLen == 3) {

                boolean bIsNum = false;
                for (int i = 0; i < 3; i++) {

                    char cChar = sICD.charAt(i);
                    switch (i) {

                        case 0:

                            if (cChar >= 'A' && cChar <= 'Z') {

                                break;
                            }

                            return false;

                        case 1:

                            if (cChar >= '0' && cChar <= '9') {

                                bIsNum = true;
                                break;
                            }

                            if (cChar >= 'A' && cChar <= 'Z') {

                                bIsNum = false;
                                break;
                            }

                            return false;

                        case 2:

                            if (bIsNum && (cChar >= '0' && cChar <= '9')) {

                                return true;
                            }

                            if (!bIsNum && (cChar >= 'A' && cChar <= 'Z')) {

                                return true;
                            }

                            return false;
                    }
                }

                return true;

            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeICD6001)");
        }

        return false;
    }

    /**
     * True when the KV master data is loaded; otherwise it reports XPM-Abbruch asking for the BSNR
     * in field 0201 to be checked, and returns false.
     */
    public final boolean pruefeKVSpezifika() throws Exception {

        try {

            if (m_KVStamm != null) {

                return true;
            }

            m_MeldungPool.addMeldung("XPM-Abbruch", "Die KV-Stammdatei wurde nicht geladen. " +
                    "Bitte überprüfen Sie das Feld 0201 im " +
                    "Betriebsstättensatz (besa) auf eine korrekte " +
                    "Betriebsstättennummer (BSNR)!");

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeKVSpezifika)");
        }

        return false;
    }

    public final void pruefePrimaerICD() throws Exception {

        try {

            if (!m_bPrimaerICD) {

                m_MeldungPool.addMeldung("KVDT-R729");
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefePrimaerICD)");
        }
    }

    /**
     * Reports KVDT-RQL1 when the record quarter lies after a valid billing quarter, marks records
     * from earlier quarters in m_bVorQuartal, and reports KVDT-RQL3 when both quarters are valid
     * and m_ScheinQuartal.diff(m_AbrQuartal) is below -8.
     */
    public final void pruefeQuartal() throws Exception {

        try {

            if (m_AbrQuartal.isValid() && m_ScheinQuartal.after(m_AbrQuartal)) {

                m_MeldungPool.addMeldung("KVDT-RQL1");
            }

            // Computed even when a quarter is invalid; the statistics and pruefeRegel201_202 read
            // this flag later.
            m_bVorQuartal = m_AbrQuartal.after(m_ScheinQuartal);
            if (m_AbrQuartal.isValid() && m_ScheinQuartal.isValid()) {

                if (m_ScheinQuartal.diff(m_AbrQuartal) < -8) {

                    m_MeldungPool.addMeldung(
                            "KVDT-RQL3", m_ScheinQuartal.toString(), m_AbrQuartal.toString());
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeQuartal)");
        }
    }

    /**
     * Only a five-character VKNR is checked; its first two characters are parsed as a number, so
     * "38825" gives 38, which is listed, and "04123" gives 4, which is not listed and reports
     * KVDT-R017. A non-numeric prefix throws and ends in catchException, not in a rule message.
     */
    public final void pruefeRegel017() throws Exception {

        try {

            if (m_sVKNR.length() != 5) {

                return;
            }

            int nKV = Integer.parseInt(m_sVKNR.substring(0, 2));
            for (int i = 0; i < m_aKV.length; i++) {

                if (nKV == m_aKV[i]) {

                    return;
                }
            }

            m_MeldungPool.addMeldung("KVDT-R017", m_sVKNR);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel017)");
        }
    }

    /**
     * The first letter of the check number m_s0105 selects the path fragment the current element
     * must lie under: S, A, B or U; any other letter leaves a single space as the fragment. A
     * check number that contains '/' is never reported.
     */
    public final void pruefeRegel033() throws Exception {

        try {

            String sPath = " ";
            switch (m_s0105.charAt(0)) {

                case 'S':

                    sPath = "sstd0";
                    break;

                case 'A':

                    sPath = "sadt0";
                    break;

                case 'B':

                    sPath = "skad0";
                    break;

                case 'U':

                    sPath = "ssad0";
            }

            if ((m_s0105.indexOf('/') == -1) && (m_Element.getXPath().indexOf(sPath) == -1)) {

                m_MeldungPool.addMeldung("KVDT-R033", m_s0105);
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel033)");
        }
    }

    /**
     * An empty salutation is skipped; any other value is checked against the KV prefix list of
     * pruefeRegel162.
     */
    public final void pruefeRegel049(final String sAnrede) throws Exception {

        try {

            if (sAnrede.length() == 0) {

                return;
            }

            pruefeRegel162(sAnrede);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel049)");
        }
    }

    /**
     * Checks a seven-character check-digit value. The first six characters are weighted 4, 9, 4,
     * 9, 4, 9 and summed, and the seventh must equal (10 − sum mod 10) mod 10. For "1234567" the
     * sum is 4+18+12+36+20+54 = 144, so the expected digit is 6 and the value is reported with
     * sRegel, while "1234566" passes. Shorter values return false without a message, and
     * "888888800" reports KVDT-R050a.
     */
    public final boolean pruefeRegel050(final String sValue, final String sRegel, final String sInfo) throws Exception {

        try {

            if (sValue.length() < 7) {

                return false;
            }

            if (sValue.equals("888888800")) {

                m_MeldungPool.addMeldung("KVDT-R050a");
                return false;
            }

            long lValue = 0L;
            for (int j = 0; j < 6; j++) {

                if ((j % 2) == 0) {

                    // intValue also accepts hexadecimal letters, so 'A' adds 4 × 10 at an even
                    // position.
                    lValue += (4 * (long) intValue(sValue.charAt(j)));

                } else {

                    lValue += (9 * (long) intValue(sValue.charAt(j)));
                }
            }

            long lPruefziffer = lValue % 10;
            if (lPruefziffer != 0) {

                lPruefziffer = 10 - lPruefziffer;
            }

            if (intValue(sValue.charAt(6)) != lPruefziffer) {

                m_MeldungPool.addMeldung(sRegel, sValue, sInfo);
                return false;
            }

            return true;

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel050)");
        }

        return false;
    }

    /**
     * A value of "0" in child f3110 reports KVDT-R107.
     */
    public final void pruefeRegel112() throws Exception {

        try {

            if (m_Element.getChildValue("f3110").equals("0")) {

                m_MeldungPool.addMeldung("KVDT-R107");
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel112)");
        }
    }

    /**
     * Values of two characters or less and values whose first two characters are not a number are
     * skipped silently; otherwise the two-digit prefix must appear in m_aUKV_OKV or KVDT-R162 is
     * reported.
     */
    public final void pruefeRegel162(final String sAnrede) throws Exception {

        try {

            if (sAnrede.length() <= 2) {

                return;
            }

            int nKV = 0;
            try {

                nKV = Integer.parseInt(sAnrede.substring(0, 2));

            } catch (NumberFormatException nfe) {

                return;
            }

            for (int i = 0; i < m_aUKV_OKV.length; i++) {

                if (nKV == m_aUKV_OKV[i]) {

                    return;
                }
            }

            m_MeldungPool.addMeldung("KVDT-R162", sAnrede);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel162)");
        }
    }

    /**
     * Checks the health-insurance data of the record against the KT master data, and does nothing
     * while that master data is invalid.
     */
    public final void pruefeRegel201_202() throws Exception {

        try {

            if (!KTStamm.isValid()) {

                // keine Regelprüfung möglich
                return;
            }

            // No master record for the VKNR reports KVDT-R201 with "VKNR/KTAB", but only when a
            // VKNR was given.
            if (m_KT == null) {

                if (m_sVKNR.length() > 0) {

                    m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + '/' + m_sKTAB);
                }

            } else {

                if (m_sKTAB.length() > 0) {

                    if (m_KT.getKTABName(m_sKTAB) == null) {

                        m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + '/' + m_sKTAB);
                    }

                }

                // KVDT-R210 applies only to current-quarter records outside billing area "80" that
                // give a GO differing from the one in the master record.
                if (!m_bVorQuartal && !m_sAbrG.equals("80") && m_sGO != null && !m_sGO.equals(m_KT.getGO())) {

                    m_MeldungPool.addMeldung("KVDT-R210");

                }

                if (m_KT.isUnzKVGBereich(m_sKVBereich)) {

                    m_MeldungPool.addMeldung("KVDT-R133", m_sKVBereich, m_sVKNR);
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel201_202)");
        }
    }

    /**
     * Reports KVDT-R304 when the date lies after the current date m_dateJetzt; a null date is
     * ignored.
     */
    public final void pruefeRegel304(final Date date, final String sFeld) throws Exception {

        try {

            if ((date != null) && (date.after(m_dateJetzt))) {

                m_MeldungPool.addMeldung("KVDT-R304", sFeld, m_DateFormat10.format(m_dateJetzt));
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel304)");
        }
    }

    public final void pruefeRegel306() throws Exception {

        try {

            if ((m_Element.getChild("f3119") != null) && (m_Element.getChild("f3004") == null)) {

                m_MeldungPool.addMeldung("KVDT-R306");
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel306)");
        }
    }

    /**
     * Reports KVDT-R313 when dateBis is strictly later than dateVon; equal dates and a null
     * dateBis are not reported.
     */
    public final void pruefeRegel313(final Date dateVon, final Date dateBis, final String sFeld) throws Exception {

        try {

            // Prüfregel: Ungültiges Datum
            if ((dateBis != null) && (dateBis.compareTo(dateVon) > 0)) {

                m_MeldungPool.addMeldung("KVDT-R313", sFeld, m_DateFormat10.format(dateVon));
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel313)");
        }
    }

    /**
     * Parses the birth date from sValue_ and the card date from m_s4110; a card date that cannot
     * be read stays null and skips the check. Reports KVDT-R315 only when a card was read and the
     * birth date is later than the card date.
     */
    public final void pruefeRegel315() throws Exception {

        try {

            Date dateGeburt = getDate(sValue_);
            Date dateKVK = null;
            try {

                dateKVK = getDateEnd4(m_s4110);

            } catch (Exception ex) { /* kann null sein, ok ! */ }

            // Prüfregel: Ungültiges Datum
            if ((m_sKVK.length() > 0) && (dateGeburt != null) && (dateKVK != null)) {

                if (dateGeburt.compareTo(dateKVK) > 0) {

                    m_MeldungPool.addMeldung("KVDT-R315");
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel315)");
        }
    }

    /**
     * Values "7" and "8" in field 4113 require KTAB "01", otherwise KVDT-R332 is reported.
     */
    public final void pruefeRegel332() throws Exception {

        try {

            if ((m_s4113.equals("7") || m_s4113.equals("8")) && !m_sKTAB.equals("01")) {

                m_MeldungPool.addMeldung("KVDT-R332");
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel332)");
        }
    }

    /**
     * Value "6" in child f4113 requires KTAB "02", otherwise KVDT-R341 is reported.
     */
    public final void pruefeRegel341() throws Exception {

        try {

            if (m_Element.getChildValue("f4113").equals("6") && !m_sKTAB.equals("02")) {

                m_MeldungPool.addMeldung("KVDT-R341");
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel341)");
        }
    }

    /**
     * When f4112 is present it must start with the status value m_sMFR; f4112 "1000" with status
     * "3" reports KVDT-R351.
     */
    public final void pruefeRegel351() throws Exception {

        try {

            String sGueltigkeit = m_Element.getChildValue("f4112");
            if ((m_Element.getChild("f4112") != null) && !sGueltigkeit.startsWith(m_sMFR)) {

                m_MeldungPool.addMeldung("KVDT-R351");
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel351)");
        }
    }

    /**
     * Applies only to records without a card whose field 4113 is "6", "7" or "8": characters 1 to
     * 3 of f4112 must be "000", so "1000" passes and "1001" reports KVDT-R357. Values shorter than
     * four characters are not checked.
     */
    public final void pruefeRegel357() throws Exception {

        try {

            String sGueltigkeit = m_Element.getChildValue("f4112");
            if (m_sKVK.length() == 0) {

                if ((m_s4113.equals("6") || m_s4113.equals("7") || m_s4113.equals("8")) &&
                        (sGueltigkeit.length() >= 4)) {

                    if (sGueltigkeit.substring(1, 4).compareTo("000") != 0) {

                        m_MeldungPool.addMeldung("KVDT-R357");
                    }
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel357)");
        }
    }

    /**
     * The comparison is on strings, so any value sorting after "0", such as "1" or "01", requires
     * child f2752, otherwise KVDT-R405 is reported.
     */
    public final void pruefeRegel405() throws Exception {

        try {

            if (m_Element.getChildValue("f2751").compareTo("0") > 0) {

                if (m_Element.getChild("f2752") == null) {

                    m_MeldungPool.addMeldung("KVDT-R405");
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel405)");
        }
    }

    /**
     * The reverse of pruefeRegel405: a value of exactly "0" in f2751 must come without f2752,
     * otherwise KVDT-R410 is reported.
     */
    public final void pruefeRegel410() throws Exception {

        try {

            if (m_Element.getChildValue("f2751").equals("0")) {

                if (m_Element.getChild("f2752") != null) {

                    m_MeldungPool.addMeldung("KVDT-R410");
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel410)");
        }
    }


    /**
     * Compares the sex restriction of an ICD with the patient sex in m_sGeschlecht. An unknown
     * patient sex skips the rule, and kind 'k' runs only with m_bICDZusatzPruefung. A code for 'M'
     * or 'm' is reported for patient sex "2"; every other restriction value is treated as female
     * and reported for patient sex "1". Kind 'm' reports KVDT-R491 only when sICDCode is an empty
     * string, kind 'k' reports KVDT-R488, and other kinds report nothing.
     */
    public final void pruefeRegel488_491(final char cGeschlecht,
                                         final char cArt, final String sICDCode) throws Exception {

        try {

            if (m_sGeschlecht == null) {

                return;
            }

            if ((cArt == 'k') && !m_bICDZusatzPruefung) {

                return;
            }

            if ((cGeschlecht == 'M') || (cGeschlecht == 'm')) {

                // männlich
                if (m_sGeschlecht.equals("2")) {

                    if ((cArt == 'm') && (sICDCode != null) && (sICDCode.length() == 0)) {

                        m_MeldungPool.addMeldung("KVDT-R491", sValue_, "männliche");
                        return;
                    }

                    if (cArt == 'k') {

                        m_MeldungPool.addMeldung("KVDT-R488", sValue_, "männliche");
                        return;
                    }
                }

            } else if (m_sGeschlecht.equals("1")) {

                // weiblich
                if ((cArt == 'm') && (sICDCode != null) && (sICDCode.length() == 0)) {

                    m_MeldungPool.addMeldung("KVDT-R491", sValue_, "weibliche");
                    return;
                }

                if (cArt == 'k') {

                    m_MeldungPool.addMeldung("KVDT-R488", sValue_, "weibliche");
                    return;
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel488_491)");
        }
    }

    /**
     * Compares the patient age in the record quarter with the age limits of an ICD. Limits below 1
     * are days in hundredths (0.28 means 28 days), larger limits are years, and 124 marks an open
     * upper limit. The patient is too young if the lower limit is reached only after the quarter
     * ends, and too old if the upper limit is passed before the quarter begins.
     */
    public final void pruefeRegel489(final float fAltVon, float fAltBis, final char cArt, final String sICD) throws Exception {

        try { // 489 = Patientenalter

            if (((cArt == 'k') && !m_bICDZusatzPruefung) || (m_dateGeburt == null)) {

                return;
            }

            // An upper limit in years is made exclusive by adding one: a range up to 5 only
            // reports a patient whose sixth birthday falls before the quarter begins, and the
            // message text then reads "unter 6 Jahren".
            if ((fAltBis >= 1) && (fAltBis < 124)) {

                fAltBis++;
            }

            // von
            m_Calendar.setTime(m_dateGeburt);
            if (fAltVon < 1) {

                m_Calendar.add(Calendar.DAY_OF_YEAR, (int) (100 * fAltVon));

            } else {

                m_Calendar.add(Calendar.YEAR, (int) fAltVon);
            }

            Date dateAlterVon = m_Calendar.getTime();
            if ((m_sQuartal != null) && dateAlterVon.after(getQuartalEnde(m_sQuartal))) {

                // The open upper limit 124 selects the uppercase codes KVDT-R489M and K, closed
                // ranges the lowercase ones; kind 'm' again requires an empty sICD.
                if (fAltBis == 124) {

                    if ((cArt == 'm') && (sICD != null) && (sICD.length() == 0)) {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489M", sValue_, getAltersgruppe(fAltVon, fAltBis));

                    } else if (cArt == 'k') {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489K", sValue_, getAltersgruppe(fAltVon, fAltBis));
                    }

                } else {

                    if ((cArt == 'm') && (sICD != null) && (sICD.length() == 0)) {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489m", sValue_, getAltersgruppe(fAltVon, fAltBis));

                    } else if (cArt == 'k') {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489k", sValue_, getAltersgruppe(fAltVon, fAltBis));
                    }
                }
            }

            // Records with "Z" in f6003 are checked against the lower limit only.
            if (m_Element.getChildValue("f6003").equals("Z")) {

                // Regel für den ZUSATZCODE nicht prüfen
                return;
            }

            // bis
            m_Calendar.setTime(m_dateGeburt);
            if (fAltBis < 1) {

                m_Calendar.add(Calendar.DAY_OF_YEAR, (int) (100 * fAltBis));

            } else {

                m_Calendar.add(Calendar.YEAR, (int) fAltBis);
            }

            Date dateAlterBis = m_Calendar.getTime();
            if ((m_sQuartal != null) && dateAlterBis.before(getQuartalBeginn(m_sQuartal))) {

                if (fAltBis == 124) {

                    if ((cArt == 'm') && (sICD != null) && (sICD.length() == 0)) {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489M", sValue_, getAltersgruppe(fAltVon, fAltBis));

                    } else if (cArt == 'k') {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489K", sValue_, getAltersgruppe(fAltVon, fAltBis));
                    }


                } else {

                    if ((cArt == 'm') && (sICD != null) && (sICD.length() == 0)) {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489m", sValue_, getAltersgruppe(fAltVon, fAltBis));

                    } else if (cArt == 'k') {

                        m_MeldungPool.addMeldung(
                                "KVDT-R489k", sValue_, getAltersgruppe(fAltVon, fAltBis));
                    }
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel489)");
        }
    }

    /**
     * Reports KVDT-R490 for a rarity flag of "J" in either case, but only while
     * m_bICDZusatzPruefung is set; a null flag is ignored.
     */
    public final void pruefeRegel490(final String s) throws Exception {

        try { // 490 = Diagnose selten

            if ((s == null) || !m_bICDZusatzPruefung) {

                return;
            }

            if (s.toUpperCase().equals("J")) {

                m_MeldungPool.addMeldung("KVDT-R490", sValue_);
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel490)");
        }
    }

    /**
     * A content flag of 'N' or 'n' reports KVDT-R492; every other character passes.
     */
    public final void pruefeRegel492(final char c) throws Exception {

        try { // 492 = ICD mit Inhalt

            if ((c == 'N') || (c == 'n')) {

                m_MeldungPool.addMeldung("KVDT-R492", sValue_);
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel492)");
        }
    }

    /**
     * Numeric values above 999999 report KVDT-R710; "1000000" is reported, "999999" is not, and
     * non-numeric values are ignored.
     */
    public final void pruefeRegel710() throws Exception {

        try {

            try {

                if (Long.parseLong(sValue_) > 999999L) {

                    m_MeldungPool.addMeldung("KVDT-R710", sValue_);
                }

            } catch (NumberFormatException nfe) { /* kann vorkommen ! */}

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel710)");
        }
    }

    /**
     * Reports KVDT-R743 unless slot 1 of m_Datenpakete holds -2 or bRVSA_ is set.
     */
    public final void pruefeRegel743() throws Exception {
        try {
            if (m_Datenpakete[1] != -2 && !bRVSA_) {
                m_MeldungPool.addMeldung("KVDT-R743");
            }
        } catch (Exception ex) {
            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel743)");
        }
    }

    /**
     * A record with a card must contain f4110, f4112, f4113 and at least one of f3105 or f3119,
     * otherwise KVDT-R752 is reported; f3004 without f3119 reports KVDT-R752a. Records without a
     * card are not checked.
     */
    public final void pruefeRegel752() throws Exception {

        try {

            if (m_sKVK.length() > 0) {

                if ((m_Element.getChild("f4110") == null) ||
                        (m_Element.getChild("f4112") == null) ||
                        (m_Element.getChild("f4113") == null) ||
                        ((m_Element.getChild("f3105") == null) && (m_Element.getChild("f3119") == null))) {

                    m_MeldungPool.addMeldung("KVDT-R752");
                }

                if (m_Element.getChild("f3004") != null && m_Element.getChild("f3119") == null) {

                    m_MeldungPool.addMeldung("KVDT-R752a");
                }
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel752)");
        }
    }

    /**
     * Decides whether the record counts as handed over by searching four tables of the kvx5 master
     * record in order: BSNR ranges, VKNR ranges, the KTAB entry and the billing-area entry. The
     * first table that has an entry for the record's SU decides: code 1 in field 9462 always
     * returns true, and code 2 returns true only for records without a card. Returns false when
     * the hand-over list is invalid, the BSNR is not numeric, nothing matches, or an exception
     * occurs.
     */
    public final boolean scheinAbgabe() throws Exception {

        try {

            if (!ScheinAbgabeListe.getValid()) {

                return false; // keine Scheinabgabe (!)
            }

            int nBS = 0;
            try {

                // The BSNR must be numeric because the ranges in fields 9460 and 9461 are compared
                // as numbers.
                nBS = Integer.parseInt(m_s0201);

            } catch (NumberFormatException nfe) {

                return false; // keine Scheinabgabe (!)
            }

            Feld9460[] feld9460 = m_kvx5.getFeld9460();
            Feld9460 feld9460_;

            for (int i = 0; i < feld9460.length; i++) {

                feld9460_ = feld9460[i];
                if ((feld9460_.getFeld9460() <= nBS) && (nBS <= feld9460_.getFeld9461())) {

                    Satzkvx5.Feld4239 feld4239;
                    if ((((feld4239 = feld9460_.getFeld4239(m_sSU)) != null)) &&
                            ((feld4239.getFeld9462() == 1) || (((feld4239
                                    .getFeld9462() == 2) &&
                                    (m_sKVK.length() == 0))))) {

                        return true;
                    }
                }
            }

            // For the VKNR ranges only the characters after the first two are compared, so "38825"
            // is checked as 825; a non-numeric remainder throws and ends in catchException with
            // false.
            if (m_sVKNR.length() > 2) {

                Satzkvx5.Feld9470[] feld9470 = m_kvx5.getFeld9470();
                Satzkvx5.Feld9470 feld9470_;

                int nVKNR = Integer.parseInt(m_sVKNR.substring(2));
                for (int i = 0; i < feld9470.length; i++) {

                    feld9470_ = feld9470[i];
                    if ((feld9470_.getFeld9470() <= nVKNR) && (nVKNR <= feld9470_.getFeld9471())) {

                        Satzkvx5.Feld4239 feld4239;
                        if ((((feld4239 = feld9470_.getFeld4239(m_sSU)) != null)) &&
                                ((feld4239.getFeld9462() == 1) ||
                                        (((feld4239.getFeld9462() == 2) && (m_sKVK.length() == 0)))
                                )) {

                            return true;
                        }
                    }

                }
            }

            Satzkvx5.Feld4106 feld4106 = m_kvx5.getFeld4106(m_sKTAB);
            Satzkvx5.Feld4239 feld4239;
            if ((((feld4106 != null) && (((feld4239 = feld4106.getFeld4239(m_sSU)) != null)))) &&
                    ((feld4239.getFeld9462() == 1) ||
                            (((feld4239.getFeld9462() == 2) && (m_sKVK.length() == 0))))) {

                return true;
            }

            Satzkvx5.Feld4122 feld4122 = m_kvx5.getFeld4122(m_sAbrG);
            Satzkvx5.Feld4239 feld4239Abr;
            if ((((feld4122 != null) && (((feld4239Abr = feld4122.getFeld4239(m_sSU)) != null)))) &&
                    ((feld4239Abr.getFeld9462() == 1) ||
                            (((feld4239Abr.getFeld9462() == 2) && (m_sKVK.length() == 0))))) {

                return true;
            }

            return false; // keine Scheinabgabe

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (scheinAbgabe)");
        }

        return false;
    }


    /**
     * Fills the common report header from the data pool and the run fields; the quarter is added
     * only when the billing quarter is valid.
     */
    public final void setReportParameter(final AusgabeReport ausgabeReport) throws Exception {

        try {

            ausgabeReport.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
            ausgabeReport.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            ausgabeReport.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            ausgabeReport.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
            ausgabeReport.addParameter("BSNR", m_s0201);
            ausgabeReport.addParameter("BSNR_BEZ", m_s0203);
            ausgabeReport.addParameter("VERSION", cVERSION);
            if (m_AbrQuartal.isValid()) {

                ausgabeReport.addParameter("QUARTAL", m_AbrQuartal.toString());
            }

            ausgabeReport.addParameter("PRUEF_NR", m_s0105);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (setReportParameter)");
        }
    }

    /**
     * Adds the title after the common parameters.
     */
    public final void setReportParameter(final AusgabeReport ausgabeReport, final String sTitel)
            throws Exception {

        try {

            setReportParameter(ausgabeReport);
            ausgabeReport.addParameter("TITEL", sTitel);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (setReportParameter)");
        }
    }

    /**
     * Reads the patient and insurance fields of the current element into the shared fields, checks
     * the VKNR prefix, and looks up the health-insurance master record for it.
     */
    public void setValues() throws Exception {

        try {

            m_sName = m_Element.getChildValue("f3101");
            m_sVorname = m_Element.getChildValue("f3102");

            m_sMFR = m_Element.getChildValue("f3108");
            m_sKTAB = m_Element.getChildValue("f4106");
            m_s4113 = m_Element.getChildValue("f4113");
            m_sAbrG = m_Element.getChildValue("f4122");
            m_sVKNR = m_Element.getChildValue("f4104");

            pruefeRegel017();

            m_KT = KTStamm.getKTSSatz(m_sVKNR);
            if (m_KT != null) {

                // Follows the chain of receiving health-insurance records to its end, so all later
                // checks use the last record in the chain.
                while (m_KT.getAufnehmenderKT() != null) {

                    m_KT = m_KT.getAufnehmenderKT();
                }

                // Reports KVDT-RQL2 when the record quarter lies before the start or after the end
                // of the validity range of the health-insurance record; each limit is checked only
                // when it is present and valid.
                if (m_ScheinQuartal.isValid()) {

                    Quartal quartal = m_KT.getGueltigkeitsBeginn();
                    if ((quartal != null) && quartal.isValid()) {

                        if (m_ScheinQuartal.before(quartal)) {

                            m_MeldungPool.addMeldung(
                                    "KVDT-RQL2", m_sVKNR + '/' + m_sKTAB, m_ScheinQuartal.toString());
                        }
                    }

                    quartal = m_KT.getGueltigkeitsEnde();
                    if ((quartal != null) && quartal.isValid()) {

                        if (m_ScheinQuartal.after(quartal)) {

                            m_MeldungPool.addMeldung(
                                    "KVDT-RQL2", m_sVKNR + '/' + m_sKTAB, m_ScheinQuartal.toString());
                        }
                    }
                }
            }

            m_sAbrA = m_kvx7.getAbrechnungsart(m_sVKNR, m_sKTAB);

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (setValues)");
        }
    }

    /**
     * Writes the opening lines of the PDT protocol: record type "pro0", BSNR, its name, file date
     * and file name.
     */
    public final void writePDTHeader() throws Exception {

        try {

            PDTListe.write(getXDTLine("8000", "pro0"));
            PDTListe.write(getXDTLine("0201", m_DatenPool.getString("BSNR")));
            PDTListe.write(getXDTLine("0203", m_DatenPool.getString("BSNR_BEZ")));

            m_sBuffer.replace(m_DatenPool.getString("XPM_FILE_DATE"));
            // Removing index 2 and then index 4 of the shortened text turns a date shaped like
            // "TT.MM.JJJJ" into "TTMMJJJJ".
            m_sBuffer.deleteCharAt(2).deleteCharAt(4);
            PDTListe.write(getXDTLine("9103", m_sBuffer.toString()));
            PDTListe.write(getXDTLine("9236", m_DatenPool.getString("XPM_FILE")));

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (writePDTHeader)");
        }
    }

    /**
     * Writes one message as a "prot" record with its number, type, single-line text and record
     * kind, followed by the patient and insurance fields that are not null; the birth date is
     * written without dots.
     */
    public final void writePDTMeldung(final Meldung meldung) throws Exception {

        try {

            PDTListe.write(getXDTLine("8000", "prot"));
            PDTListe.write(getXDTLine("9420", meldung.getNummer()));
            PDTListe.write(getXDTLine("9421", String.valueOf(meldung.getTyp())));
            PDTListe.write(getXDTLine("9423", meldung.getText().replace('\n', ' ')));
            PDTListe.write(getXDTLine("9424", getSatzart(m_nSatzart)));
            if (m_s3000 != null) {

                PDTListe.write(getXDTLine("3000", m_s3000));
            }

            if (m_s3003 != null) {

                PDTListe.write(getXDTLine("3003", m_s3003));
            }

            if (m_sName != null) {

                PDTListe.write(getXDTLine("3101", m_sName));
            }

            if (m_sVorname != null) {

                PDTListe.write(getXDTLine("3102", m_sVorname));
            }

            if (m_sGeburt != null) {

                PDTListe.write(getXDTLine("3103", m_sGeburt.replaceAll("\\.", "")));
            }

            if (m_sVKNR != null) {

                PDTListe.write(getXDTLine("4104", m_sVKNR));
            }

            if (m_sKTAB != null) {

                PDTListe.write(getXDTLine("4106", m_sKTAB));
            }

            if (m_sMFR != null) {

                PDTListe.write(getXDTLine("3108", m_sMFR));
            }

            if (m_sSU != null) {

                PDTListe.write(getXDTLine("4239", m_sSU));
            }

            if (m_sAbrA != null) {

                PDTListe.write(getXDTLine("4107", m_sAbrA));
            }

            if (m_sGO != null) {

                PDTListe.write(getXDTLine("4121", m_sGO));
            }

            if (m_sAbrG != null) {

                PDTListe.write(getXDTLine("4122", m_sAbrG));
            }

            if (m_sQuartal != null) {

                PDTListe.write(getXDTLine("4101", m_sQuartal));
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (writePDTMeldung)");
        }
    }

    /**
     * Writes the buffered messages in the order they arrived and then empties the buffer.
     */
    public final void writePDTMeldungen() throws Exception {

        try {

            if (m_aPDTMeldungen.isEmpty()) { return; }
            for (int i = 0; i < m_aPDTMeldungen.size(); i++) {

                writePDTMeldung(m_aPDTMeldungen.get(i));
            }

            m_aPDTMeldungen.clear();

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung (writePDTMeldungen)");
        }
    }

    /**
     * Starts a run: resets all shared state, writes the PDT header, creates the sort list backed
     * by a TreeMap, and reads the setting for the additional ICD checks from the data pool.
     */
    @Override
    public void elementStart() throws XPMException {

        init();
        try {

            m_nSatzart = 0;
            if (m_s0105.length() > 0) {

                m_sGruppe = FehlerListe.newGroup(getPaketBezeichnung(0));
                m_sGruppe.append(", Prüfnummer: ").append(m_s0105).append('|');
            }

            writePDTHeader();
            m_mapSortierListe = new FileMap(new TreeMap<>());
            // Two-digit years parsed with m_DateFormat4 are placed in the hundred-year window that
            // starts at the date parsed here with m_DateFormat8.
            m_DateFormat4.set2DigitYearStart( m_DateFormat8.parse("01011960") );

            sValue_ = m_DatenPool.getString("icd_zusatz_pruefung");
            m_bICDZusatzPruefung = ((sValue_ != null) && sValue_.equalsIgnoreCase("ja"));

            mapAnalytID_.clear();

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Initialisierung");
        }
    }

    /**
     * Ends a run: checks KVDT-R743 for data package 7, writes the summary statistics, flushes the
     * buffered PDT messages, closes the sort list and stores the totals in the data pool and the
     * report.
     */
    @Override
    public void elementEnde() throws XPMException {

        try {

            setDatenpaket(7);
            pruefeRegel743();

            DecimalFormat df = new DecimalFormat("0.00");
            // Integer division gives the share of each SU count in whole percent: 3 and 1 give 75
            // and 25, while 1 and 2 give 33 and 66, so the two values do not always add up to 100.
            if ((m_nSU27_4218 > 0) || (m_nSU27_4219 > 0)) {

                m_MeldungPool.addMeldung("KVDT-STSU27",
                        String.valueOf((m_nSU27_4218 * 100) / (m_nSU27_4218 + m_nSU27_4219)),
                        String.valueOf((m_nSU27_4219 * 100) / (m_nSU27_4218 + m_nSU27_4219)));
            }

            // The sum is kept in hundredths, so 12345 is shown as 123.45 in the format of the
            // default locale.
            if (m_n5012 > 0) {

                m_MeldungPool.addMeldung("KVDT-STSM",
                        df.format(m_n5012Value / (double) 100),
                        String.valueOf(m_n5012));
            }

            if (m_n5012Nachzuegler > 0) {

                m_MeldungPool.addMeldung("KVDT-STSMNS",
                        df.format((double) m_n5012ValueNachzuegler / (double) 100),
                        String.valueOf(m_n5012Nachzuegler));
            }

            // Failure rate with two decimals: 3 failed values out of 40 give 7.50.
            if (m_nFK4242Bad > 0) {

                m_MeldungPool.addMeldung("KVDT-ST4242",
                        String.valueOf(m_nFK4242Count),
                        df.format((m_nFK4242Bad * 100F) / m_nFK4242Count));
            }

            writePDTMeldungen();
            m_mapSortierListe.close();

            m_DatenPool.add("FAELLE", String.valueOf(m_nFaelleGesamt));
            m_DatenPool.add("SCHEINE", String.valueOf(m_nScheineGesamt));

            setReportParameter(FehlerListe);

            m_sBuffer.replace(String.valueOf(m_nFaelleGesamt)).append('/')
                    .append(String.valueOf(m_nScheineGesamt));
            FehlerListe.addParameter("ANZ_FALL_SCHEIN", m_sBuffer.toString());

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Prüfung");
        }
    }

    /**
     * Receives each message: it raises the highest message type stored for the current data
     * package, ignores types below 1 and does nothing while the PDT list is invalid. Otherwise it
     * writes the message at once when m_bWritePDT is set, or buffers it for writePDTMeldungen.
     */
    @Override
    public void init(final Meldung meldung) throws XPMException {

        try {

            if (m_Datenpakete[m_nDatenpaket] < meldung.getTyp()) {

                m_Datenpakete[m_nDatenpaket] = meldung.getTyp();
            }

            if (meldung.getTyp() < 1) {

                return;
            }

            if (!PDTListe.getValid()) {

                return;
            }

            if (m_bWritePDT) {

                writePDTMeldung(meldung);

            } else {

                m_aPDTMeldungen.add(meldung);
            }

        } catch (Exception ex) {

            catchException(ex, "Scon0Handler", "Meldungsprüfung");
        }
    }

    /**
     * Resets the run-wide static state at the start of every run. The final maps m_mapLANR,
     * m_mapFallAmbulant and m_mapFallStationaer are not touched here, clearListen empties them;
     * per-record fields such as m_sVKNR and m_sKTAB are cleared in initSatz.
     */
    @Override
    public void init() throws XPMException {

        m_bICDZusatzPruefung = false;
        m_bDokuAbgabe = false;
        m_bKlammern = false;
        m_bPrimaerICD = false;
        m_bUeScheinAbgabe = false;
        m_bUeScheinPlusAbgabe = false;
        m_date3203 = null;
        m_nFaelleGesamt = 0;
        m_nFaelle = 0;
        m_gnrInfo = null;
        m_nGNrMultiplikator = 1;
        m_nKlammerSchein = 1;
        m_nScheineGesamt = 0;
        m_nScheine = 0;
        m_nSatzart = 0;
        m_setBSNr = new HashSet<String>();
        m_setLANr = new HashSet<String>();
        m_mapSortierListe = null;
        m_mapScheine = new HashMap<String, Long>();
        m_mapKlammerScheine = new MultiMap();
        m_kvx4 = null;
        m_kvx5 = null;
        m_kvx6 = null;
        m_kvx7 = null;
        m_KT = null;
        m_sDatenpaket = new String();
        m_sAbrA = new String();
        m_nGO = 0;
        m_sKVK = new String();
        m_sKVBereich = new String();
        m_sMFR = new String();
        m_sName = new String();
        // A new Quartal object is created here, while initSatz only calls reset() on the existing
        // one.
        m_ScheinQuartal = new Quartal();
        m_sQuartal = new String();
        m_sSU = new String();
        m_nSU = 0;
        m_nSU27_4218 = 0;
        m_nSU27_4219 = 0;
        m_nUe_4218 = 0;
        m_nUe_4219 = 0;
        m_sVorname = new String();
        m_s0105 = new String();
        m_s0201 = new String();
        m_s0203 = null;
        m_s3003 = new String();
        m_s4110 = new String();
        m_s4113 = null;
        sGNr_ = null;
        m_n5012 = 0L;
        m_n5012Value = 0L;
        m_n5012Nachzuegler = 0L;
        m_n5012ValueNachzuegler = 0L;
        m_AbrQuartal = new Quartal();
        m_bVorQuartal = false;
        m_bWritePDT = false;
        m_s5099 = null;
        m_nFK4242Count = 0;
        m_nFK4242Bad = 0;

        bRVSA_ = false;
    }
}
