/*
 * Validates ADT records (Satzarten 0101 to 0104) against KVDT rules and, when the package ends,
 * writes delivery, sort, bracket, GNR and case lists. elementStart resets static state via init
 * and reads list settings. For each record, initSatz clears field values and opens an error group,
 * setValues reads fields and completes the group heading, and the pruefeRegel methods check the
 * current element and add coded messages. State sits in static fields, so order matters: initSatz
 * precedes rules calling length() on m_s4217, m_s4218, m_s4219 or m_s4125, and pruefeRegel703/704
 * precede pruefeOPSRegeln. elementEnde emits Ringversuch messages, writes the lists and reports a
 * missing 010x record.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901220137401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.Fehler;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.stamm.keytab.Key;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Handler fuer die Pruefung der ADT-Datenpakete (Satzarten 0101 bis 0104).
 */
public class Sadt0Handler extends Scon0Handler {

  /**
   * Matches a whole OPS-style code: a digit, a hyphen, two digits, one letter or digit, an
   * optional dot, then up to two letters or digits. For example "5-812.5" and "5-812" match, but
   * "5812" does not because the hyphen is required.
   */
  protected static final Pattern    opsPattern_          = Pattern.compile("[0-9]-[0-9]{2}[a-zA-Z0-9](\\.){0,1}[a-zA-Z0-9]{0,2}");
  /**
   * Parses the first six characters of field 4124 as day, month and two-digit year. elementStart
   * turns leniency off, so an impossible date such as "320180" throws ParseException instead of
   * rolling over into the next month.
   */
  protected static final SimpleDateFormat f4124DateFormat_ = new SimpleDateFormat("ddMMyy");
  
  /* Necessary for Personenkennziffer */
  protected static final Pattern f4124Pattern_ =
      Pattern.compile("-[a-zA-Z0-9]-[0-9]{5}");
  /**
   * Second accepted remainder of field 4124 after the six date characters: one letter or digit
   * followed by five digits, e.g. "A12345". f4124Pattern_ accepts the hyphenated form "-A-12345".
   */
  protected static final Pattern f4124Pattern2_ = Pattern.compile("[a-zA-Z0-9][0-9]{5}");
  /**
   * Scratch map reused twice inside addKlammerData and cleared before each fill; the TreeMap
   * yields its scheine in ascending key order.
   */
  protected static final TreeMap<String, ScheinInfo> m_mapSortierteListe = new TreeMap<String, ScheinInfo>();
   
  /**
   * m_bADTPatientenNr selects the patient number instead of the name for the Schein and Doku
   * delivery lists; elementStart sets it from the data pool, and init sets it back to false.
   */
  protected static boolean m_bADTPatientenNr = false,  m_bScheinNeu = true;
  /**
   * Field values of the current record: init sets them to null and initSatz to "", so they must
   * pass through initSatz before the length() checks in the rules.
   */
  protected static String m_s4125 = null, m_s4217 = null, m_s4218 = null, m_s4219 = null;
  /**
   * Holds the entry that pruefeRegel705 last looked up in the OPS table.
   */
  protected static de.pridatix.pruefmodul.stamm.keytab.Key m_key = null ;
  /**
   * GNR, ICD and BAR values gathered for the KRW rule set; initSatz empties them per record when
   * bKRWPruefung_ is set, and pruefeKRW passes them to the rule check.
   */
  protected static final HashSet<String> setGNR_ = new HashSet<String>();
  protected static final HashSet<ICD> setICD_ = new HashSet<ICD>();
  protected static final HashSet<String> setBAR_ = new HashSet<String>();
  /**
   * Diagnosis read by pruefeRegel484 and pruefeRegel484a; it must be set before those run.
   */
  protected static ICD icd_ = null;
  /**
   * Required additional fields for the current GNR; pruefeRegel701 and pruefeRegel702 skip their
   * checks while it is null.
   */
  protected static HashSet<String> setZusatzangabe_ = null;
  /**
   * One RVZ message row per GNR, filled by pruefeRegel749 and emitted by rvzAusgabe in GNR key
   * order; init replaces it with a fresh map.
   */
  protected static TreeMap<String, String[]> mapRVZMeldungen_ = new TreeMap<String, String[]>();
  /**
   * GNR entry queried by pruefeRegel703 and pruefeRegel704 for accepted OPS and GNR codes.
   */
  protected static de.pridatix.pruefmodul.stamm.EBM.Gnr gnr_ = null;
  /**
   * bPruefung703_ and bPruefung704_ gate the KVDT-R703/R704 messages in pruefeOPSRegeln;
   * b010xSatz_ records whether any 010x record was seen in the package.
   */
  protected static boolean bPruefung703_=false, bPruefung704_=false, b010xSatz_ = false;

  /**
   * Passes the XPath to the superclass and sets the inherited m_bStartEvent flag.
   */
  protected Sadt0Handler(String sXPath) throws XPMException {
    super(sXPath);
    m_bStartEvent = true;
  }

  /**
   * Routes one schein to the delivery lists its flags select and always to the sort list. The list
   * name and fusion name come from writeListen, and the case number is the running number within
   * the sort-key group.
   */
  public final void addListData(ScheinInfo pSchein, Integer pFallNr, String pKTABName,
      String pKTABNameNachFusion) throws Exception {
    try {
      // The record label is computed once and reused for every list entry of this schein.
      final String sArt = getSatzBezeichnung(pSchein.m_nSatzart, pSchein.m_nSU);
      if (pSchein.m_bScheinAbgabe) {
        // With internal patient numbers enabled, the Schein delivery list shows m_sNr instead of
        // the patient name.
        if (m_bADTPatientenNr) {
          ScheinAbgabeListe.addData(pKTABName, pKTABNameNachFusion, pFallNr, pSchein.m_sNr,
              pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR, sArt, pSchein.m_sKVK);
        }
        else {
          ScheinAbgabeListe.addData(pKTABName, pKTABNameNachFusion, pFallNr, pSchein.m_sName,
              pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR, sArt, pSchein.m_sKVK);
        }
      }

      // Transfer scheine enter this list only when field 9473 enabled it in elementStart and the
      // list is valid.
      if (m_bUeScheinAbgabe && pSchein.m_bUeSchein) {
        UeScheinAbgabeListe.addData(pKTABName, pKTABNameNachFusion, pFallNr, pSchein.m_sName,
            pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR, sArt, pSchein.m_sKVK);
      }

      // The combined list takes a schein that is either a treatment-delivery schein or a transfer
      // schein, so one flagged both ways still appears only once here.
      if (m_bUeScheinPlusAbgabe && (pSchein.m_bScheinAbgabe || pSchein.m_bUeSchein)) {
        UeScheinPlusAbgabeListe.addData(pKTABName, pKTABNameNachFusion, pFallNr, pSchein.m_sName,
            pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR, sArt, pSchein.m_sKVK);
      }

      if (pSchein.m_bDokuAbgabe) {
        // Same number-or-name choice as for the Schein delivery list.
        if (m_bADTPatientenNr) {
          DokuAbgabeListe.addData(pKTABName, pKTABNameNachFusion, pFallNr, pSchein.m_sNr,
              pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR, sArt, pSchein.m_sKVK);
        }
        else {
          DokuAbgabeListe.addData(pKTABName, pKTABNameNachFusion, pFallNr, pSchein.m_sName,
              pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR, sArt, pSchein.m_sKVK);
        }
      }

      // Every schein reaches the sort list, independent of the delivery flags above.
      SortierListe.addData(pKTABName, pKTABNameNachFusion, pFallNr, pSchein.m_sName,
          pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR, sArt, pSchein.m_sKVK);
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (addListData)");
    }
  }

  /**
   * Fuegt einen Eintrag zur KlammerListe hinzu.
   */
  public final void addKlammerData(ScheinInfo pSchein, Integer pFallNr, String pKTABName,
      String pKTABNameNachFusion) throws Exception {
    try {
      // Counts the scheine of the bracket; the count becomes the quantity shown on every bracket
      // row.
      int iCount = 0;
      // pSchein is reassigned inside the loop, so after it the variable holds the last schein of
      // the bracket, or the parameter if the bracket yielded none.
      Iterator it = m_mapKlammerScheine.getIterator(String.valueOf(pSchein.m_nKlammerId));
      m_mapSortierteListe.clear();
      while (it.hasNext()) {
        pSchein = (ScheinInfo) it.next();
        // Key is the bracket order for the schein's SU and billing group plus the running counter.
        // The counter keeps keys unique, so two scheine with the same order value, e.g. "1"
        // followed by counts 1 and 2, become "11" and "12" and both are kept.
        m_sBuffer.replace(m_kvx6.getKlammerFolge(String.valueOf(pSchein.m_nSU), pSchein.m_sAbrG))
            .append(++iCount);
        m_mapSortierteListe.put(m_sBuffer.toString(), pSchein);
      }

      // Taken after the loop, so every row carries the full bracket size, e.g. "3" for three
      // scheine.
      final String sMenge = String.valueOf(iCount);
      it = m_mapSortierteListe.values().iterator();

      while (it.hasNext()) {
        pSchein = (ScheinInfo) it.next();

        // One bracket-list row per schein in bracket order, each with the same quantity string.
        KlammerListe.addData(String.valueOf(pSchein.m_nKlammerId), pKTABName, pKTABNameNachFusion,
            pFallNr, pSchein.m_sName, pSchein.m_sGeburt, pSchein.m_sQuartal, pSchein.m_sMFR,
            getSatzBezeichnung(pSchein.m_nSatzart, pSchein.m_nSU), sMenge);
      }

      // Reads the bracket again using the id of the last schein visited above.
      it = m_mapKlammerScheine.getIterator(String.valueOf(pSchein.m_nKlammerId));
      m_mapSortierteListe.clear();
      // Scheine der Klammer nach Sortierschluessel sortieren
      while (it.hasNext()) {
        final ScheinInfo scheinInfo = (ScheinInfo) it.next();
        // Sorted by the schein's own sort key; scheine with equal sort keys overwrite each other
        // in the TreeMap, leaving one entry.
        m_mapSortierteListe.put(scheinInfo.m_sSortKey, scheinInfo); }

      final Iterator<ScheinInfo> iterator = m_mapSortierteListe.values().iterator();
      while (iterator.hasNext()) {
        // Bracketed scheine are also fed through addListData, so they still appear on the delivery
        // and sort lists, in sort-key order.
        addListData((ScheinInfo) iterator.next(), pFallNr, pKTABName, pKTABNameNachFusion);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (addKlammerData)");
    }
  }

  /**
   * Stellt die Fall-Statistik zusammen (ambulante oder stationaere Faelle)
   */
  public final void fillFallStatistik(TreeMap<String, FallInfo> pFaelle, String pMethode) throws Exception {
    try {
      // An empty case map adds no rows, so writeFallStatistik can call this for both case kinds
      // unconditionally.
      if (pFaelle.isEmpty()) {
        return;
      }

      Iterator<FallInfo> it = pFaelle.values().iterator();
      while (it.hasNext()) {
        final FallInfo fallInfo = (FallInfo) it.next();
        final SatzKTS ktsSatz = KTStamm.getKTSSatz(fallInfo.m_sVKNR);
        String sName;
        
        // Without a KTS record for the VKNR, or without a fusion name for the KTAB, the row is
        // labelled as an invalid cost bearer.
        if (ktsSatz == null || (sName = ktsSatz.getKTABNameNachFusion(fallInfo.m_sKTAB)) == null) {
          /* Wenn kein gueltiger Kostentraeger, dann "Fehlerhafter Kostentraeger" als Name */
          sName = "Fehlerhafter Kostentr\u00e4ger";
        }
        // Row key has the form VKNR/KTAB.
        m_sBuffer.replace(fallInfo.m_sVKNR).append('/').append(fallInfo.m_sKTAB);
        // The fourth count is the row total, e.g. M 3, F 1, R 0 gives 4; the previous-quarter
        // count is listed separately.
        FallListe.addData(m_sBuffer.toString(), sName, new Integer(fallInfo.m_nMStatus),
            new Integer(fallInfo.m_nFStatus), new Integer(fallInfo.m_nRStatus),
            new Integer(fallInfo.m_nMStatus + fallInfo.m_nFStatus + fallInfo.m_nRStatus),
            new Integer(fallInfo.m_nVorQuartal), pMethode);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (fillFallStatistik)");
    }
  }

  @Override
  public final void initSatz() throws Exception {
    try {
      // Superclass initialisation runs first; the resets below depend on nothing it changes.
      super.initSatz();

      // Empty strings rather than null let the rules call length() and equals() without null
      // checks for every record.
      m_s4219 = "";
      m_s4218 = "";
      m_s4217 = "";
      m_s4125 = "";

      // With a test number in field 0105 the group heading becomes "ADT-Datenpaket, Prüfnummer: "
      // plus that number and '|'; otherwise only "ADT-Datenpaket|".
      if (m_s0105.length() > 0) {
        m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Pr\u00fcfnummer: ");
        m_sGruppe.append(m_s0105).append('|');
      }
      else {
        m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|");
      }

      // Marks that at least one 010x record occurred; elementEnde reports KVDT-FSATZ while this
      // stays false.
      if (!b010xSatz_) {
        b010xSatz_ = true;
      }

      // Benoetigte Variablen fuer das Regelwerk werden hier zurueckgesetzt
      if (bKRWPruefung_) {
        // Clearing per record keeps GNR, ICD and BAR values of one schein out of the KRW check of
        // the next.
        setGNR_.clear();
        setICD_.clear();
        setBAR_.clear();
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (initSatz)");
    }
  }

  /**
   * Prueft das KRW-Regelwerk und meldet die Fehler je nach Status
   */
  public final void pruefeKRW() throws Exception{
    try {
      // The KRW rule set is evaluated only when enabled and not for previous-quarter scheine.
      if (bKRWPruefung_ && m_bVorQuartal == false) {
        Iterator fehlerIt = ((ArrayList) KRWStamm.pruefeRegelWerk(setGNR_, setICD_, setBAR_, m_sSU, m_nGO)).iterator();
        while (fehlerIt.hasNext()) {
          Fehler fehler = (Fehler) fehlerIt.next();
          // Status 0, 1 and 2 map to KVDT-R735I, KVDT-R735W and KVDT-R735; any other status
          // produces no message.
          switch (fehler.getStatus()) {
            case 0:
              m_MeldungPool.addMeldung("KVDT-R735I", fehler.getText());
              break;
            case 1:
              m_MeldungPool.addMeldung("KVDT-R735W", fehler.getText());
              break;
            case 2:
              m_MeldungPool.addMeldung("KVDT-R735", fehler.getText());
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeKRW)");
    }
  }

  public final void pruefeOPSRegeln() throws Exception{
    try {
      // Rules 700 to 704 apply only to GO 1 and 2; rule 707 below runs for every GO.
      if (m_nGO == 1 || m_nGO == 2) {
        pruefeRegel700();
        pruefeRegel701();
        pruefeRegel702();
        // Builds the record-specific child name, e.g. Satzart 2 gives "s0102f5035".
        m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();

        // KVDT-R703 fires only while bPruefung703_ is still set; pruefeRegel703 clears it when the
        // GNR accepts the OPS code, so it has to run first.
        if (bPruefung703_ && sGNr_!=null && m_Element.getChild(m_sValue)!=null) {
          m_MeldungPool.addMeldung("KVDT-R703", sGNr_);
        }

        // Same pattern for field 5036, with pruefeRegel704 clearing the flag.
        if (bPruefung704_ && sGNr_!=null && m_Element.getChild("f5036")!=null) {
          m_MeldungPool.addMeldung("KVDT-R704", sGNr_);
        }
        
      }
      pruefeRegel707();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeOPSRegeln)");
    }
  }

  /**
   * Feld 3006: ab dem Quartal nach 1/2012 wird ein Wert kleiner als 510 gemeldet
   */
  public final void pruefeRegel308() throws Exception {
    try {
      // Strictly after quarter 1/2012; quarter 1/2012 itself is not checked.
      if (m_ScheinQuartal.after(cQUARTAL_12012)) {
        m_sTmp = m_Element.getChildValue("f3006");
        if (m_sTmp.length() > 0) {
          try {
            // Dots are removed before parsing, so "5.09" becomes 509 and is reported, while "5.10"
            // becomes 510 and passes.
            if (Integer.parseInt(m_sTmp.replace(".", ""))<510) {
              m_MeldungPool.addMeldung("KVDT-R308");
            }
          }
          catch (NumberFormatException nfe) {
            // nicht numerisch: keine Meldung
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel308)");
    }
  }

  /**
   * Feld 4218 und Feld 4217 duerfen nicht denselben Wert haben
   */
  public final void pruefeRegel319() throws Exception {
    try {
      // Two empty values are equal but produce no message because of the length test.
      if (m_s4218.equals(m_s4217) && m_s4218.length() > 0) {
        m_MeldungPool.addMeldung("KVDT-R319");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel319)");
    }
  }

  /**
   * Feld 4220 muss vorhanden sein (SU 27 und 28 ausgenommen)
   */
  public final void pruefeRegel320() throws Exception {
    try {
      // SU 27 and 28 are exempt; for every other SU a missing 4220 child is reported.
      if (m_nSU!=27 && m_nSU!=28 && m_Element.getChild("f4220")==null) {
        m_MeldungPool.addMeldung("KVDT-R320");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel320)");
    }
  }

  /**
   * Der Wert muss im Abrechnungsquartal liegen -> Ansonsten: Meldung
   */
  public final void pruefeRegel324() throws Exception {
    try {
      // Without a known billing quarter the check is skipped; otherwise sValue_ must fall inside
      // m_sQuartal.
      if (m_sQuartal != null && !imQuartal(m_sQuartal, sValue_)) {
        m_MeldungPool.addMeldung("KVDT-R324");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel324)");
    }
  }

  /**
   * Es muss entweder Feld 4218 oder Feld 4219 angegeben sein
   */
  public final void pruefeRegel328() throws Exception {
    try {
      // Reports only when both 4218 and 4219 are empty; either one alone suffices.
      if (m_s4218.length() == 0 && m_s4219.length() == 0) {
        m_MeldungPool.addMeldung("KVDT-R328");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel328)");
    }
  }


  /**
   * Ueberweisung darf keine Zusatzweiterbildung haben
   */
  public final void pruefeRegel331() throws Exception {
    try {
      // Reports for any SU other than 0.
      if (m_nSU!=0) {
        m_MeldungPool.addMeldung("KVDT-R331");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel331)");
    }
  }


  /**
   * Feld 4209 ist bei SU 21 vor Quartal 2/2011 erforderlich
   */
  public final void pruefeRegel353() throws Exception {
    try {
      // Applies only to a valid quarter strictly before 2/2011 and SU 21.
      if (m_ScheinQuartal.isValid()) {
        if (m_ScheinQuartal.before(cQUARTAL_22011)) {
          if (m_nSU==21 && m_Element.getChild("f4209")==null) {
            m_MeldungPool.addMeldung("KVDT-R353");
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel353)");
    }
  }

  /**
   * Feld 4233 ist bei SU 30 erforderlich
   */
  public final void pruefeRegel354() throws Exception {
    try {
      if (m_nSU==30 && m_Element.getChild("f4233")==null) {
          m_MeldungPool.addMeldung("KVDT-R354");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel354)");
    }
  }

  /**
   * Bei SU 31 vor Quartal 2/2011 muessen Feld 4209 und Feld 4218 angegeben werden.
   */
  public final void pruefeRegel355() throws Exception {
    try {
      if (m_ScheinQuartal.isValid()) {
        if (m_ScheinQuartal.before(cQUARTAL_22011)){
          // For SU 31 before 2/2011, a missing 4209 or an empty 4218 is enough to report.
          if (m_nSU==31 && (m_Element.getChild("f4209")==null || m_s4218.length()==0)) {
            m_MeldungPool.addMeldung("KVDT-R355");
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel355)");
    }
  }

  /**
   * SU muss 20, 21, 23, 24, 26, 27 oder 28 sein
   */
  public final void pruefeRegel356() throws Exception {
    try {
      // Only the listed SU values pass; every other value, including 0, is reported.
      switch (m_nSU) { // Wenn ungleich ZW20,21,23,24,26,27,28
         case 20:
         case 21:
         case 23:
         case 24:
         case 26:
         case 27:
         case 28:
           break;
         default:
           m_MeldungPool.addMeldung("KVDT-R356");
         }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel356)");
    }
  }

  /**
   * Das Datum muss im Gueltigkeitszeitraum aus Feld 4125 liegen
   */
  public final void pruefeRegel363() throws Exception {
    try {
      // An empty 4125 skips the check, including after an earlier invalid 4125 was reported.
      if (m_s4125.length() > 0) { // Feld 4125 ist in der Datensatzstruktur vorhanden
        final Date date = getDate(sValue_);
        final Date date2 = new Date();
        final Date date3 = new Date();

        // setDates fills date2 and date3 with the range bounds taken from field 4125 and returns
        // false when it cannot.
        if (!setDates(m_s4125, date2, date3)) {
          m_MeldungPool.addMeldung("KVDT-FDATE", m_s4125,
                                   "G\u00fcltigkeitszeitraum von ... bis ... (Feld 4125)");
          m_s4125 = ""; // dadurch wird die Pruefung bei weiteren Aufrufen ausgeschaltet
        }
        else if (date.compareTo(date2) < 0 || date.compareTo(date3) > 0) {
          m_MeldungPool.addMeldung("KVDT-R363");
        }
      }

    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel363)");
    }
  }

  /**
   * Feld 4221 muss genau bei SU 27 und 28 vorhanden sein.
   */
  public final void pruefeRegel404() throws Exception {
    try {
      // Exclusive or: reports SU 27 or 28 without field 4221, e.g. true ^ false, and any other SU
      // with 4221, e.g. false ^ true.
      if ((m_nSU == 27 || m_nSU == 28) ^
          m_Element.getChild("f4221")!=null) {
        m_MeldungPool.addMeldung("KVDT-R404");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel404)");
    }
  }

  /**
   * SU muss 30, 31 oder 32 sein
   */
  public final void pruefeRegel426() throws Exception {
    try {
      // Only SU 30, 31 and 32 pass.
      switch (m_nSU) { // Wenn ungleich ZW30 31 oder 32
         case 30:
         case 31:
         case 32:
           break;
         default:
           m_MeldungPool.addMeldung("KVDT-R426");
         }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel426)");
    }
  }

  /**
   * SU muss im Wertebereich von 41 bis 46 liegen
   */
  public final void pruefeRegel427() throws Exception {
    try {
      // Only SU 41 through 46 pass.
      switch (m_nSU) {
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
        case 46:
          break;
       default:
       m_MeldungPool.addMeldung("KVDT-R427");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel427)");
    }
  }

  /**
   * Feld 4217 darf nur bei SU 27 besetzt sein.
   */
  public final void pruefeRegel431() throws Exception {
    try {
      // An empty 4217 passes for every SU.
      if (m_nSU != 27 && m_s4217.length() > 0) {
        m_MeldungPool.addMeldung("KVDT-R431");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel431)");
    }
  }

  /**
   * Feld 4229 darf nur bei SU 27 und 28 belegt sein
   */
  public final void pruefeRegel432() throws Exception {
    try {
      // For SU 27 and 28 field 4229 may hold anything; elsewhere any non-empty value is reported.
      if (m_nSU!=27 && m_nSU!=28) {
        if (m_Element.getChildValue("f4229").length()>0) {
          m_MeldungPool.addMeldung("KVDT-R432");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel432)");
    }
  }

  /**
   * Feld 3112 (PLZ) muss bei KTAB 00 ohne KVK im PLZ-Stamm vorhanden sein (R478).
   * Fehlt Feld 3112, wird abhaengig von Feld 3114 und KVK gemeldet (R479).
   */
  public final void pruefeRegel478_479() throws Exception {
    try {
      // Trimmed, so a PLZ of only blanks counts as missing.
      final String s = m_Element.getChildValue("f3112").trim();
      if (s.length() > 0) { // Feld 3112 (PLZ) ist vorhanden
        // The PLZ lookup applies only to KTAB "00" without an insurance card.
        if (m_sKTAB.equals("00") && m_sKVK.length() == 0) {
          // Only checked when the PLZ directory is valid; otherwise unknown PLZ values go
          // unreported.
          if (PLZStamm.isValid()) { // Verzeichnis gueltig
            if (PLZStamm.getSatz2150(s)==null) {
              m_MeldungPool.addMeldung("KVDT-R478", s);
            }
          }
        }
      }

      final String s2 = m_Element.getChildValue("f3114").trim();
      // A missing PLZ is reported when the country field 3114 is empty or "D", or when no card is
      // present. Example: 3114 "A" with a card passes; 3114 "D" is reported.
      if ((s2.length() == 0 || s2.equals("D") || m_sKVK.length() == 0) && s.length() == 0) {
        m_MeldungPool.addMeldung("KVDT-R479", s);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel478_479)");
    }
  }

  /**
   * KVK muss im Quartal gueltig sein -> Ansonsten: Meldung
   */
  public final void pruefeRegel480() throws Exception {
    try {
      // Without an insurance card, or without a known quarter, nothing is checked.
      if (m_sKVK.length() > 0) {
        if (m_sQuartal != null && !imQuartal(m_sQuartal, m_sKVK)) {
          m_MeldungPool.addMeldung("KVDT-R480");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel480)");
    }
  }

  /**
   * Bei Versichertenart 1,4,9,A,C,E,K,L,M,N,X muss KTAB 00 sein
   */
  public final void pruefeRegel482() throws Exception {
    try {
      if (m_sKVK.length()>0) {
        // Only a single-character Versichertenart is inspected; longer or empty values skip the
        // check.
        if (m_s4113.length() == 1) {
          switch (m_s4113.charAt(0)) {
            case '1':
            case '4':
            case '9':
            case 'A':
            case 'C':
            case 'E':
            case 'K':
            case 'L':
            case 'M':
            case 'N':
            case 'X':
              // For the listed types any KTAB other than "00" is reported.
              if (!m_sKTAB.equals("00")) {
                m_MeldungPool.addMeldung("KVDT-R482");
              }
              break;
            default:
              break;
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel482)");
    }
  }

  /**
   * Sicherheit muss immer besetzt sein, ausser bei der externen Wertemenge UUU
   */
  public final void pruefeRegel484() throws Exception {
    try {
      // Missing diagnosis certainty is reported unless the checked value is "UUU".
      if (icd_.getDiagnoseSicherheit().length() == 0 && !sValue_.equals("UUU")) {
        m_MeldungPool.addMeldung("KVDT-R484", sValue_);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel484)");
    }
  }

  /**
   * Sicherheit muss immer besetzt sein, ausser bei UUU (Meldung KVDT-R484a)
   */
  public final void pruefeRegel484a() throws Exception {
    try {
      // Same condition as pruefeRegel484, reported under its own code KVDT-R484a.
      if (icd_.getDiagnoseSicherheit().length() == 0 && !sValue_.equals("UUU")) {
        m_MeldungPool.addMeldung("KVDT-R484a", sValue_);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel484a)");
    }
  }

  /**
   * Bei vorhandener KVK muessen Feld 3107 und Feld 3113 gefuellt sein
   */
  public final void pruefeRegel485() throws Exception {
    try {
      if (m_sKVK.length() > 0) {
        if (m_Element.getChildValue("f3107").length()==0 || m_Element.getChildValue("f3113").length()==0) {
          m_MeldungPool.addMeldung("KVDT-R485");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel485)");
    }
  }

  /**
   * Feld 6001 oder Feld 3673 der jeweiligen Satzart muss vorhanden sein
   */
  public final void pruefeRegel486() throws Exception {
    try {
      // Each Satzart 1 to 4 checks its own prefixed child names; any other Satzart is not checked.
      switch (m_nSatzart) {
        case 1:
          if (m_Element.getChild("s0101f6001")==null && m_Element.getChild("s0101f3673")==null) {
            m_MeldungPool.addMeldung("KVDT-R486");
          }
          break;
        case 2:
          if (m_Element.getChild("s0102f6001")==null && m_Element.getChild("s0102f3673")==null) {
            m_MeldungPool.addMeldung("KVDT-R486");
          }
          break;
        case 3:
          if (m_Element.getChild("s0103f6001")==null && m_Element.getChild("s0103f3673")==null) {
            m_MeldungPool.addMeldung("KVDT-R486");
          }
          break;
        case 4:
          if (m_Element.getChild("s0104f6001")==null && m_Element.getChild("s0104f3673")==null) {
            m_MeldungPool.addMeldung("KVDT-R486");
          }
          break;
        }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel486)");
    }
  }

  /**
   * Entspricht Feld 5009 dem OPS-Format, muss Feld 5035 vorhanden sein
   */
  public final void pruefeRegel700() throws Exception {
    try {
      m_sValue = m_Element.getChildValue("f5009");
      // Only a 5009 value with OPS format requires the record-specific 5035 child.
      if (opsPattern_.matcher(m_sValue).matches()) {
        m_sTmp = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        if (m_Element.getChild(m_sTmp) == null) {
          m_MeldungPool.addMeldung("KVDT-R700", m_sValue);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel700)");
    }
  }

  /**
   * Wird Zusatzangabe 5034 gefordert, muss Feld 5034 vorhanden sein
   */
  public final void pruefeRegel701() throws Exception {
    try {
      // Applies only when the current GNR requires addition 5034 and the 5034 child is absent.
      if (setZusatzangabe_ != null && setZusatzangabe_.contains("5034") && m_Element.getChild("f5034") ==
          null) {
        m_MeldungPool.addMeldung("KVDT-R701",sGNr_);
      }
    }
    catch (Exception ex) {
    	catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel701)");
    }
  }



  public final void pruefeRegel702() throws Exception {
    try {
      if (setZusatzangabe_ != null) {
      // Record-specific 5035 child name, e.g. "s0104f5035" for Satzart 4.
      m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        // When both 5035 and 5036 are required, either one present is enough; when only one is
        // required, that one must be present.
        if (setZusatzangabe_.contains("5035") && setZusatzangabe_.contains("5036")) {
          // Wenn einer beiden belegt: kein Fehler
          if (m_Element.getChild(m_sValue) == null && m_Element.getChild("f5036") == null) {
            m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "OP-Schl\u00fcssel im Feld 5035 oder GNR als Begr\u00fcndung im Feld 5036");
          }
        }
        else if (setZusatzangabe_.contains("5035") && m_Element.getChild(m_sValue) == null) {
          m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "OP-Schl\u00fcssel im Feld 5035");
        }
        else if (setZusatzangabe_.contains("5036") && m_Element.getChild("f5036") == null) {
          m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "GNR als Begr\u00fcndung im Feld 5036");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel702)");
    }
  }

  /**
   * Ist der OP-Schluessel aus Feld 5035 zur GNR vorhanden, entfaellt die Meldung KVDT-R703
   */
  public final void pruefeRegel703() throws Exception {
    try {
      // A true result marks the OPS code as accepted for this GNR and suppresses KVDT-R703 in
      // pruefeOPSRegeln.
      if (gnr_.getOpsCode(m_Element.getChildValue("f5035"))) {
        bPruefung703_ = false;
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel703)");
    }
  }

  /**
   * Ist die GNr als Abrechnungsbegruendung zur GNR vorhanden, entfaellt die Meldung KVDT-R704
   */
  public final void pruefeRegel704() throws Exception {
    try {
      // Checks the current element's own value as the justifying GNR; true suppresses KVDT-R704.
      if (gnr_.getGNrCode(m_Element.getValue())) {
        bPruefung704_ = false;
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel704)");
    }
  }

  /**
   * Bei OP-Schluesseln mit Zusatz "J" muss die Seitenlokalisation in Feld 5041
   * vorhanden sein. 
   */
  public final void pruefeRegel705() throws Exception {
    try {
      // Only GO 1 and 2; an empty 5035 or an OPS code not found in the table is skipped.
      if (m_nGO == 1 || m_nGO == 2) {
        m_sValue = m_Element.getChildValue("f5035");

        if (m_sValue.length() > 0) {
          m_key = OPSTabelle.getKey(m_sValue);

          if (m_key != null) {
            // An OPS code with addition "J" requires the side localisation in field 5041.
            if (m_key.getZusatz().equals("J") && m_Element.getChild("f5041") == null){
              m_MeldungPool.addMeldung("KVDT-R705", m_sValue);
            }
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel705)");
    }
  }

  /**
   * Feld 5042 und Feld 5005 duerfen nicht gleichzeitig vorhanden sein
   */
  public final void pruefeRegel707() throws Exception {
    try {
      // Reports when the record-specific 5042 child and a 5005 child are both present.
      m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5042").toString();

      if (m_Element.getChild(m_sValue) != null) {
        if (m_Element.getChild("f5005")!=null) {
          m_MeldungPool.addMeldung("KVDT-R707");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel707)");
    }
  }

  /**
   * Feld 5099 (LANR des Leistungserbringers) muss bekannt sein.
   * Ausnahme: 999999900
   */
  public final void pruefeRegel715_723() throws Exception {
    try {
      // LANR 999999900 is always accepted; other values must appear in the known LANR set.
      if (!m_setLANr.contains(m_s5099) && !m_s5099.equals("999999900")) {
        // SU 28 reports KVDT-R723 even for previous-quarter scheine; other SUs report KVDT-R715
        // only outside the previous quarter.
        if (m_nSU == 28) {
          m_MeldungPool.addMeldung("KVDT-R723", m_s5099);
        } 
        else {
          if (!m_bVorQuartal) {
            m_MeldungPool.addMeldung("KVDT-R715", m_s5099);
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel715_723)");
    }
  }

  /**
   * Die BSNR muss bekannt sein (nur bei gueltigem Quartal, nicht im Vorquartal)
   */
  public final void pruefeRegel716_724() throws Exception {
    try {
      // Requires an unknown BSNR, a valid quarter and a scheine outside the previous quarter; SU
      // 28 then yields KVDT-R724, others KVDT-R716.
      if (!m_setBSNr.contains(sValue_) && m_ScheinQuartal.isValid() && !m_bVorQuartal) {
        if (m_nSU == 28) {
          m_MeldungPool.addMeldung("KVDT-R724", sValue_);
        } 
        else {
          if (!m_bVorQuartal) {
            m_MeldungPool.addMeldung("KVDT-R716", sValue_);
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel716_724)");
    }
  }

  /**
   * Bei SU 28 muss Feld 4218 dem geprueften Wert entsprechen
   */
  public final void pruefeRegel720() throws Exception {
    try {
      // For SU 28 field 4218 must equal the checked value exactly; both values go into the
      // message.
      if (m_nSU == 28) {
        if (!m_s4218.equals(sValue_)) {
          m_MeldungPool.addMeldung("KVDT-R720", m_s4218,sValue_);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel720)");
    }
  }

  /**
   * Bei SU 28 muessen Feld 4242 und Feld 5099 uebereinstimmen
   */
  public final void pruefeRegel721() throws Exception {
    try {
      if (m_nSU == 28) {
        // Both values are included in the message so the mismatch is visible.
        if (!m_s4242.equals(m_s5099)) {
          m_MeldungPool.addMeldung("KVDT-R721", m_s4242, m_s5099);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel721)");
    }
  }


  /**
   * Wenn Feld 3116 den Wert "00" hat, muss Feld 3004 vorhanden sein
   */
  public final void pruefeRegel722() throws Exception {
    try {
      // Only the exact value "00" triggers the check.
      if (m_Element.getChildValue("f3116").equals("00")) {
        if (m_Element.getChild("f3004") == null) {// auch wenn Betrag 0 ist, so muss das 3004 Feld
                                                  // vorhanden sein!
          m_MeldungPool.addMeldung("KVDT-R722");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel722)");
    }
  }

  /**
   * Prueft die LANR im Feld 5099 (bei SU 28 mit KVDT-R056, sonst mit KVDT-R050).
   */
  public final void pruefeRegel725() throws Exception {
    try {
      // Same LANR validation by pruefeRegel050, reported under KVDT-R056 for SU 28 and KVDT-R050
      // otherwise.
      if (m_nSU == 28) {
        pruefeRegel050(m_s5099, "KVDT-R056", "LANR des Leistungserbringers (Feld 5099)");
      }
      else {
        pruefeRegel050(m_s5099, "KVDT-R050", "LANR des Leistungserbringers (Feld 5099)");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel725)");
    }
  }




  /**
   * Feld 4124 (SKT-Zusatz): bei KT-Gruppe 75 muss eine Personenkennziffer angegeben sein
   */
  public final void pruefeRegel734() throws Exception {
    try {

      // Only cost bearers of KT group "75" are checked.
      if (m_KT!=null && m_KT.getKTGruppe().equals("75")) {
        // Overwrites the shared sValue_, so rules reading it later see the 4124 remainder instead
        // of their own value.
        sValue_ = m_Element.getChildValue("f4124");
        final int len = sValue_.length();
  
        // More than seven characters: the first six must be a date and the rest must match a
        // pattern. Example "010180-A-12345" gives "010180" and "-A-12345" and passes; "0101801"
        // has seven characters and is reported.
        if (len > 7) {
          m_sTmp = sValue_.substring(0, 6);
          sValue_ = sValue_.substring(6);
          try {
            if (f4124DateFormat_.parse(m_sTmp)==null ||
              (!f4124Pattern_.matcher(sValue_).matches() && !f4124Pattern2_.matcher(sValue_).matches())) {
              m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
            }
          }
          catch (ParseException ex) {
            // A date that cannot be parsed, including impossible ones under non-lenient parsing,
            // is reported as well.
            m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
          }
        }
        else if (len > 0) {
          // zu kurz
          m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
        }
        else {
          // leer
          m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel734)");
    }
  }

  /**
   * Erzeugt den String fuer die moegliche Regeln-Meldung von pruefeRegel734
   */
  public final String getRegel734Text() throws Exception {

    try {
      // Distinguishes an empty 4124 from a wrongly formatted one for the message text.
      m_sTmp = m_Element.getChildValue("f4124");
      if (m_sTmp.length()>0) {
        // The text is built in the shared buffer and returned as a string, so later buffer reuse
        // does not change it.
        m_sBuffer.replace("Die Personenkennziffer '").append(m_sTmp);
        m_sBuffer.append("' entspricht nicht dem erwarterten Format 'TTMMJJ-a-nnnnn' bzw. 'TTMMJJannnnn'.");
      }
      else {
        return "Die SKT-Zusatzangabe (Feld 4124) ist leer.";
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (getRegel734Text)");
      // On an exception the caller receives null as message text.
      return null;
    }
    return m_sBuffer.toString();
  }

  /**
   * Feld 4205 muss bei SU 21 ab Quartal 2/2011 angegeben sein
   */
  public final void pruefeRegel744() throws Exception {
    try {
      // From quarter 2/2011 on, inclusive; invalid quarters are skipped.
      if (m_ScheinQuartal.isValid() && !m_ScheinQuartal.before(cQUARTAL_22011)) {
        if (m_nSU == 21) {
          if (m_Element.getChild("f4205") == null) {
            m_MeldungPool.addMeldung("KVDT-R744");
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel744)");
    }
  }

  /**
   * Feld 4221 darf bei SU 27 vor Quartal 1/2012 nicht den Wert 3 haben
   */
  public final void pruefeRegel753() throws Exception {
    try {
      // Only SU 27 with a valid quarter strictly before 1/2012.
      if (m_nSU==27 && m_ScheinQuartal.isValid() && m_ScheinQuartal.before(cQUARTAL_12012)){
          // Also overwrites the shared sValue_.
          sValue_ = m_Element.getChildValue("f4221");
          if (sValue_!=null && sValue_.equals("3")) {
            m_MeldungPool.addMeldung("KVDT-R753");
          }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel753)");
    }
  }

  /**
   * Feld 4221 darf bei SU 28 nicht den Wert 3 haben
   */
  public final void pruefeRegel754() throws Exception {
    try {
      if (m_nSU==28) {
          sValue_ = m_Element.getChildValue("f4221");
          if (sValue_!=null && sValue_.equals("3")) {
            m_MeldungPool.addMeldung("KVDT-R754");
          }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel754)");
    }
  }

  /**
   * Bei SU 27 muss vor Quartal 1/2012 Feld 4209, danach Feld 4205 angegeben sein
   */
  public final void pruefeRegel755() throws Exception {
    try {
      // Invalid quarters skip both variants.
      if (m_nSU==27 && m_ScheinQuartal.isValid()) {
        // Before 1/2012 a missing 4209 gives KVDT-R755; from 1/2012 on a missing 4205 gives
        // KVDT-R755a.
        if (m_ScheinQuartal.before(cQUARTAL_12012)) {
          if (m_Element.getChild("f4209")==null) {
            m_MeldungPool.addMeldung("KVDT-R755");
          }
        }
        else if (m_Element.getChild("f4205")==null) {
          m_MeldungPool.addMeldung("KVDT-R755a");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel755)");
    }
  }

  /**
   * Feld 4209 und Feld 4205 duerfen nicht gleichzeitig angegeben sein
   */
  public final void pruefeRegel758() throws Exception {
    try {
      // Independent of SU and quarter.
      if (m_Element.getChild("f4205") != null && m_Element.getChild("f4209") != null) {
        m_MeldungPool.addMeldung("KVDT-R758");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel758)");
    }
  }

  /**
   * Sammelt Meldungen zu GNR, fuer die kein Ringversuchs- bzw. Analytikerzertifikat vorliegt.
   */
  public final void pruefeRegel749() throws Exception {
    try {
      // Runs only when RVSA checking is on and the current GNR has Ringversuch certificates in
      // this case.
      if (bRVSA_) {
        if (mapRVZ_.containsKey(sGNr_)) {
          // Im Behandlungsfall existiert Ringversuchzertifikat, weitere Pruefungen notwendig

          boolean bMessage = false;
          final Iterator it = mapRVZ_.getIterator(sGNr_);
          HashSet setQuartal = new HashSet();
          HashSet setKZV = new HashSet();

          // Any certificate whose analyte id maps to "1" or "2" clears the GNR and stops the scan.
          while (it.hasNext()) {
            Key key = (Key) it.next();
            final String s = (String) mapAnalytID_.get(key.getId());
            if (s!=null && (s.equals("1") || s.equals("2"))) {
              // Ringversuch und Analytikerzertifikat existieren fuer diesen Fall
              bMessage = true;
              break;
            }

            // Ringversuchszertifikatsquartal und KZV-Stelle ermitteln
            setQuartal.add(key.getForeignValue());
            // Collects the quarters and KZV values of the certificates for the message text.
            setKZV.add(key.getValue());
          }

          // Without a matching certificate one message row per GNR is stored, and the GNR is
          // removed from mapRVZ_, so later records with that GNR skip this check.
          if (bMessage == false) {
            final String[] s = new String[] {
                sGNr_, setQuartal.toString(), setKZV.toString()};
            mapRVZMeldungen_.put(sGNr_, s);
            mapRVZ_.remove(sGNr_);
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel749)");
    }
  }

  /**
   * Bei SU 28 nach Quartal 1/2012 darf Feld 4209 nicht angegeben sein
   */
  public final void pruefeRegel760() throws Exception {
    try {
      // Strictly after quarter 1/2012 and only for SU 28.
      if (m_ScheinQuartal.isValid() && m_ScheinQuartal.after(cQUARTAL_12012) && m_nSU == 28) {
        if (m_Element.getChild("f4209") != null) {
          m_MeldungPool.addMeldung("KVDT-R760");
        }
      }
    }

    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefeRegel760)");
    }
  }

  /**
   * Feld 5098 und Feld 5099 muessen vorhanden sein
   */
  public final void pruefe5098_5099() throws Exception {
     try {
       // m_a5000er holds the field names present in the current 5000 block; each missing field
       // yields its own KVDT-FEHL message for the GNR.
       if (!m_a5000er.contains("f5098")) {
         m_MeldungPool.addMeldung("KVDT-FEHL",
             sGNr_,
             "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
       }

       if (!m_a5000er.contains("f5099")) {
         m_MeldungPool.addMeldung("KVDT-FEHL",
             sGNr_,
             "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
       }
     }
     catch (Exception ex) {
       catchException(ex, "Sadt0Handler", "Pr\u00fcfung (pruefe5098_5099)");
     }
  }

  /**
   * Emits the collected Ringversuch messages under their own error group; nothing happens while
   * the map is empty.
   */
  public final void rvzAusgabe() throws Exception {
    try {
      if (mapRVZMeldungen_.size()>0) {
        if (m_s0105.length() > 0) {
          m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Pr\u00fcfnummer: ");
          m_sGruppe.append(m_s0105).append('|');
        }
        else {
          m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|");
        }
        // Appended after the group prefix, so the heading reads e.g. "ADT-Datenpaket|Meldungen zu
        // Ringversuchs-Zertifikaten".
        m_sGruppe.append("Meldungen zu Ringversuchs-Zertifikaten");
        final Iterator it = mapRVZMeldungen_.values().iterator();
        while (it.hasNext()) {
          m_MeldungPool.addMeldung("KVDT-R749", (String[]) it.next());
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (rvzAusgabe)");
    }
  }

  /**
   * Ergaenzt die Ueberschrift der Fehlergruppe um die Daten des aktuellen Scheins
   */
  public final void setFehlerGruppe() throws Exception {
    try {
      // Completes the heading that initSatz opened for this record, so initSatz must run first.
      m_sGruppe.append(m_sName).append(", ").append(m_sVorname);

      // The birth date and the internal number in 3000 are added only when present.
      if (m_sGeburt!=null) {
        m_sGruppe.append(", ").append(m_sGeburt);
      }

      m_sGruppe.append(", VKNR/KTAB: ").append(m_sVKNR)
               .append('/').append(m_sKTAB)
               .append(", ").append(m_ScheinQuartal.toString())
               .append(", ").append(getSatzBezeichnung(m_nSatzart, m_nSU))
               .append(", Status: ").append(getStatus(m_sMFR));

      if (m_s3000!=null) {
        m_sGruppe.append(", Int.: ").append(m_s3000);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (setFehlerGruppe)");
    }
  }

  /**
   * Schreibt Information zur GNR-Statistik
   *
   */
  public final void writeGNRStatistik() throws Exception {
    try {
      // No output when no LANR data was collected or the list is not valid.
      if (m_mapLANR.isEmpty() || !GNRListe.getValid()) {
        return;
      }
      progress_.setText("Generiere GNR-Statistikliste...");
      setReportParameter(GNRListe, "KBV-Pr\u00fcfmodul GNR-Statistik (KVDT/ADT, " + cVERSION + "-Version)");
      Iterator itLANR = m_mapLANR.values().iterator();

      while (itLANR.hasNext()) {
        // Each LANR maps to its own GNR map, so rows appear grouped by LANR.
        Iterator itGNR = ((TreeMap) itLANR.next()).values().iterator();
        while (itGNR.hasNext()) {
          m_gnrInfo = (GNRInfo) itGNR.next();
          // Total over the four Satzarten; the current-quarter count is total minus previous
          // quarter, e.g. 3+1+0+2 = 6 with 2 from the previous quarter gives 4.
          int iTmp = m_gnrInfo.m_nSatz0101 + m_gnrInfo.m_nSatz0102 + m_gnrInfo.m_nSatz0103 +
              m_gnrInfo.m_nSatz0104;
          GNRListe.addData(m_gnrInfo.m_sLANR, m_gnrInfo.m_sGNR, new Integer(iTmp),
                           new Integer(iTmp - m_gnrInfo.m_nVorQuartal),
                           new Integer(m_gnrInfo.m_nVorQuartal), new Integer(m_gnrInfo.m_nSatz0101),
                           new Integer(m_gnrInfo.m_nSatz0102), new Integer(m_gnrInfo.m_nSatz0103),
                           new Integer(m_gnrInfo.m_nSatz0104));
        }
      }

      GNRListe.write();
      // Cleared after writing, so statistics do not carry over into a later package.
      m_mapLANR.clear();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (writeGNRStatistik)");
    }
  }

  /**
   * Ermittelt die Werte der Felder 4217 und 4219, setzt die Fehlergruppe und
   * zaehlt die Faelle mit Feld 4218 bzw. 4219.
   */
  @Override
  public final void setValues() throws Exception {
    try {
      // The superclass reads its fields first; m_s4218 used below is not set here.
      super.setValues();
      // Path such as "s0101f4217/f4217" for Satzart 1, resolved with findChildValue.
      m_sBuffer.replace("s010").append(m_nSatzart).append("f4217/f4217");
      m_s4217 = m_Element.findChildValue(m_sBuffer.toString());
      m_s4219 = m_Element.getChildValue("f4219");
      setFehlerGruppe();

      // For SU 27, 4218 takes precedence: a schein with both 4218 and 4219 counts only toward
      // 4218.
      if (m_nSU==27) {
        if (m_s4218.length()!=0) {
          m_nSU27_4218++;
        }
        else if (m_s4219.length()!=0) {
          m_nSU27_4219++;
        }
      }

      // Satzart 2 counts in the same way, with 4218 taking precedence over 4219.
      if (m_nSatzart==2) {
        if (m_s4218.length()!=0) {
          m_nUe_4218++;
        }
        else if (m_s4219.length()!=0) {
          m_nUe_4219++;
        }
      }

      m_bScheinNeu = true;
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (setValues)");
    }
  }

  /**
   * Schreibt die Klammerliste, sofern Klammerscheine vorhanden sind.
   */
  public final void writeKlammerListe() throws Exception {
    try {
      // No bracket list is written when no bracketed scheine were collected.
      if (m_mapKlammerScheine.isEmpty()) {
        return;
      }
      progress_.setText("Generiere Klammerliste...");
      KlammerListe.write();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (writeKlammerListe)");
    }
  }

  /**
   * Schreibt die Fallstatistik (ambulante und stationaere Faelle).
   */
  public final void writeFallStatistik() throws Exception {
    try {
      // Skipped when the list is not valid or the run was interrupted.
      if (!FallListe.getValid() || m_bInterrupt) {
        return;
      }

      // Ambulatory cases come before inpatient ones; both maps are cleared after writing.
      if (!m_mapFallAmbulant.isEmpty() || !m_mapFallStationaer.isEmpty()) {
        progress_.setText("Generiere Fallstatistikliste...");
        setReportParameter(FallListe, "KBV-Pr\u00fcfmodul Fallstatistik (KVDT, " + cVERSION + "-Version)");

        fillFallStatistik(m_mapFallAmbulant, "Ambulant");
        fillFallStatistik(m_mapFallStationaer, "Station\u00e4r");
        FallListe.write();
        m_mapFallAmbulant.clear();
        m_mapFallStationaer.clear();
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (writeFallStatistik)");
    }
  }

  /**
   * Schreibt die Abgabelisten, die Sortierliste und ggf. die Klammerliste.
   */
  public final void writeListen() throws Exception {
    try {
      // No sort-list entries, or an interrupted run, means no lists are written at all.
      if (m_mapSortierListe.getMap().isEmpty()) {
        return;
      }
      if (m_bInterrupt) {
        return; // Prozess abgebrochen
      }

      String sVKNRFall = "";
      // Length of the sort-key prefix that delimits one case-number group.
      int num=0, iPos = m_kvx4.getSortKeyGroupLength();

      m_mapScheine.clear();

      setReportParameter(ScheinAbgabeListe, "KBV-Pr\u00fcfmodul Abgabe Behandlungsscheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(UeScheinAbgabeListe, "KBV-Pr\u00fcfmodul Abgabe \u00dcberweisungsscheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(UeScheinPlusAbgabeListe, "KBV-Pr\u00fcfmodul Abgabe \u00dcberweisung- und Behandlungs-Scheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(DokuAbgabeListe, "KBV-Pr\u00fcfmodul Abgabe Dokumentationsb\u00f6gen (KVDT, " + cVERSION + "-Version)");
      setReportParameter(SortierListe, "KBV-Pr\u00fcfmodul Sortierliste (KVDT, " + cVERSION + "-Version)");

      // The bracket list receives report parameters only when brackets are enabled and the list is
      // valid.
      if (m_bKlammern && KlammerListe.getValid()){
        setReportParameter(KlammerListe);
      }

      Iterator it = m_mapSortierListe.values().iterator();

      while (it.hasNext()) {
        // Each Long from the sort list is used as the lookup key for its ScheinInfo.
        final Long nextLong = (Long) it.next();
        final ScheinInfo schein = (ScheinInfo)m_mapSortierListe.get(nextLong);
        final SatzKTS satzKTS = KTStamm.getKTSSatz(schein.m_sVKNR);
        String sName;
        
        if (satzKTS == null || (sName = satzKTS.getKTABNameNachFusion(schein.m_sKTAB)) == null) {
          sName = "Fehlerhafter Kostentr\u00e4ger";
        }
        // Consecutive scheine with the same key prefix get increasing case numbers, while a new
        // prefix restarts at 1; prefixes A, A, B give 1, 2, 1.
        if (sVKNRFall.equals(schein.m_sSortKey.substring(0, iPos))) {
          schein.m_nFallNr = ++num;
        }
        else {
          schein.m_nFallNr = num = 1;
          sVKNRFall = schein.m_sSortKey.substring(0, iPos);
        }

        m_nFaelle++;
        
        // The string is taken from the shared buffer before addKlammerData reuses that buffer for
        // its keys.
        final String sVKKT = m_sBuffer.replace(schein.m_sVKNR).append('/').append(schein.m_sKTAB).toString();
        
        // Bracketed scheine go through addKlammerData, which also feeds them to addListData;
        // others go straight to addListData.
        if (m_bKlammern && schein.m_nKlammerId>0) {
          addKlammerData(schein, new Integer(schein.m_nFallNr), sVKKT, sName);
        }
        else {
          addListData(schein, new Integer(schein.m_nFallNr), sVKKT, sName);
        }
      }

      Object info = null;

      // Each list is written only when it has rows and the run was not interrupted.
      if (ScheinAbgabeListe.getDataSize() > 0 && m_bInterrupt==false) {
        progress_.setText("Generiere Scheinabgabeliste...");
        ScheinAbgabeListe.write();
      }

      if (m_bUeScheinAbgabe && UeScheinAbgabeListe.getDataSize() > 0 && m_bInterrupt==false) {
        progress_.setText("Generiere Ue-Scheinliste...");
        UeScheinAbgabeListe.write();
      }

      if (m_bUeScheinPlusAbgabe && UeScheinPlusAbgabeListe.getDataSize() > 0 && m_bInterrupt==false) {
        progress_.setText("Generiere Ue-Schein- und Abgabeliste...");
        UeScheinPlusAbgabeListe.write();
      }

      if (DokuAbgabeListe.getDataSize() > 0 && m_bInterrupt==false) {
        progress_.setText("Generiere Dokumentationsabgabeliste...");
        DokuAbgabeListe.write();
      }

      if (SortierListe.getDataSize() > 0 && m_bInterrupt==false) {
        progress_.setText("Generiere Sortierliste...");
        SortierListe.write();
      }

      if (m_bKlammern && KlammerListe.getValid() && m_bInterrupt==false) {
        writeKlammerListe();
      }

      // Closes the sort list after all lists are written.
      m_mapSortierListe.close();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung (writeListen)");
    }
  }

  /**
   * Prepares a new ADT package; init runs first because the static state would otherwise keep
   * values from the previous run.
   */
  @Override
  public void elementStart() throws XPMException {

    // Statische Werte vor jedem Pruefdurchlauf zuruecksetzen
    init();
    
    try {
      // Stops initialising when pruefeKVSpezifika returns false.
      if (pruefeKVSpezifika() == false) {
          return;
      }

      setDatenpaket(1); // ADT-Daten

      // Transfer lists are enabled when fields 9473 and 9474 are anything other than "0" and the
      // list is valid.
      m_bUeScheinAbgabe = (m_KVStamm.getSatzkvx5().getFeld9473().equals("0")==false) && UeScheinAbgabeListe.getValid();
      m_bUeScheinPlusAbgabe = m_KVStamm.getSatzkvx5().getFeld9474().equals("0")==false && UeScheinPlusAbgabeListe.getValid();
      sValue_ = m_DatenPool.getString("adt_interne_patientennummer");
      // Only "ja" in any letter case enables internal patient numbers; a missing setting leaves
      // them off.
      m_bADTPatientenNr = (sValue_!=null && sValue_.equalsIgnoreCase("ja"));
      // Set before any 4124 check so impossible dates are rejected.
      f4124DateFormat_.setLenient(false);
      m_nFaelle = 0;
      // Counters and lists start empty for this package.
      clearListen();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Initialisierung");
    }
  }

  
  
  /**
   * Finishes the package: RVZ messages, then GNR statistics, delivery and sort lists, then case
   * statistics, then the check for a missing 010x record.
   */
  @Override
 public void elementEnde() throws XPMException {
    try {
      rvzAusgabe();
      progress_.setText("\nGeneriere ADT Listen...");
      writeGNRStatistik();
      writeListen();
      writeFallStatistik();

      /* Ohne Satz 010x wird ein fehlender Satz gemeldet */
      if (!b010xSatz_) {
        // Reported when no 010x record passed through initSatz in this package.
        m_MeldungPool.addMeldung("KVDT-FSATZ", "ADT",
            "Ambulante Behandlung (Satzart 0101), \u00dcberweisung (Satzart 0102), Beleg\u00e4rztliche Behandlung (Satzart 0103) oder Notfalldienst/Vertretung/Notfall (Satzart 0104)");
      }
      
      
      // Package counts are added to the overall totals only after all lists are written.
      m_nFaelleGesamt += m_nFaelle;
      m_nScheineGesamt += m_nScheine;
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Pr\u00fcfung");
    }
  }
  
  
  /**
   * Resets every static field to its start value; the field strings become null until initSatz
   * sets them to "".
   */
  @Override
  public void init() throws XPMException {
    m_bADTPatientenNr = false;
    m_bScheinNeu = true;
    m_s4125 = null;
    m_s4217 = null;
    m_s4218 = null;
    m_s4219 = null;
    m_key = null;
    icd_ = null;
    setZusatzangabe_ = null;
    // A new map instead of clear(), so the previous package's rows are no longer reachable through
    // this field.
    mapRVZMeldungen_ = new TreeMap<String, String[]>();
    gnr_ = null;
    bPruefung703_=false;
    bPruefung704_=false;
    b010xSatz_ = false;
  }
}
