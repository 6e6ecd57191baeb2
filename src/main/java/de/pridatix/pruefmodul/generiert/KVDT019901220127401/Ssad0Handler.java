/*
 * Checks SADT data packages. Ssad0Handler's own elementStart resets shared state for a package,
 * and its elementEnde writes the GNR and case statistics and reports a missing sad record. The
 * sad1, sad2 and sad3 subclasses run per-record checks through the rule methods here: each record
 * start calls initSatz, and each record end calls setValues before the rules, then
 * addFallStatistik. All state here is static and shared by every subclass instance, so the package
 * start must come before the records and the package end after them.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class Ssad0Handler extends Scon0Handler
{
  /**
   * Case counts per VKNR, iterated in the TreeMap's key order; static, so every SAD handler adds
   * to the same map until clearListen empties it.
   */
  protected static final TreeMap<String, SAFallInfo>m_mapFallStatistik = new TreeMap<String, SAFallInfo>();
  /**
   * Parses the six-character date inside field 3005; elementStart makes it non-lenient, so an
   * impossible date such as 30 February throws instead of rolling over. Being static, it is shared
   * by every handler.
   */
  protected static final SimpleDateFormat m_DateFormat6 = new SimpleDateFormat("yyMMdd", Locale.GERMAN);
  /// Regel 047:
  protected static final Pattern m_FormatR047 = Pattern.compile("(0|1)\\d{2}(0|1)[0-9][0-3][0-9]\\d{13}[a-zA-Z0-9_-]{1,6}");

  protected static String m_s3005 = null;       // Feld 3005 des sad-Satzes
  protected static boolean bSadxSatz_ = false;  // Flag sadx-Satz gelesen

  protected Ssad0Handler( String sName ) throws XPMException
  {
    super(sName);
    m_bStartEvent = true;  // start Methode überladen
  }

  //-------------------------------------------------------------------
  //                        -- Regeln --
  //-------------------------------------------------------------------

  //-------------------------------------------------------------------
  public final void addFallStatistik( boolean bAmbulant ) throws Exception
  {
    try
    {
      // Fallstatistik immer für den Fehlerreport Kontrolle/Übersicht
      SAFallInfo fallInfo_ = m_mapFallStatistik.get(m_sVKNR);
      // The entry is created the first time a VKNR is seen, so later records with the same VKNR
      // add to it.
      if (fallInfo_ == null) {
        fallInfo_ = new SAFallInfo();
        fallInfo_.m_sVKNR = m_sVKNR;
        m_mapFallStatistik.put( m_sVKNR, fallInfo_ );
      }
      // sad1 and sad2 pass true and sad3 passes false. Example: two sad1 and one sad3 for one VKNR
      // give 2 ambulant and 1 stationär.
      if (bAmbulant) {
        fallInfo_.m_nAmbulant++;
      } else {
        fallInfo_.m_nStationaer++;
      }
      // A previous-quarter record is counted here in addition to its ambulant or stationär count.
      if (m_bVorQuartal) fallInfo_.m_nVorQuartal++;
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (addFallStatistik)");
    }
  }

  //-------------------------------------------------------------------
  public final void clearListen() throws Exception
  {
    try
    {
      // The inherited lists are cleared first, then the static case map, which would otherwise
      // carry counts into the next package.
      super.clearListen();
      m_mapFallStatistik.clear();
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (clearListen)");
    }
  }

  //-------------------------------------------------------------------
  public final void initSatz() throws Exception
  {
    try
    {
      super.initSatz();
      // Set to empty rather than null, so length and startsWith calls work before setValues reads
      // field 3005.
      m_s3005 = "";
      // m_s0105 goes into the header only when it is set; both variants end with '|', after which
      // setFehlerGruppe appends the record details.
      if( m_s0105.length() > 0 ) {
        m_sGruppe = FehlerListe.newGroup("SADT-Datenpaket, Prüfnummer: ");
        m_sGruppe.append(m_s0105).append('|');
      } else
        m_sGruppe = FehlerListe.newGroup("SADT-Datenpaket|");

      // Marks that at least one sad1, sad2 or sad3 record began; only those handlers call
      // initSatz, and elementEnde reports KVDT-FSATZ while this is still false.
      if (!bSadxSatz_) bSadxSatz_ = true;
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (initSatz)");
    }
  }

  //-------------------------------------------------------------------
  public final void pruefeRegel047() throws Exception
  {
    try
    {
      // An empty field 3005 skips both the format check and the date check.
      if( m_s3005.length() > 0 )
      	{
      	if( !m_FormatR047.matcher(m_s3005).matches() )
          	m_MeldungPool.addMeldung("KVDT-R047", m_s3005);
        // The date check runs even when the format check failed, so one value can raise both
        // KVDT-R047 and KVDT-R047a. substring(1,7) takes characters 2 to 7, and only values longer
        // than seven characters are parsed. Example: a value starting 0240230 passes the pattern,
        // but 30 February fails the non-lenient parse and gives KVDT-R047a.
        try
        {
        	// Datum yyMMdd an den Stellen 2 bis 7 prüfen
        	if (m_s3005.length() > 7) m_DateFormat6.parse(m_s3005.substring(1,7));
        }
        catch( ParseException pe )
        {
        	m_MeldungPool.addMeldung("KVDT-R047a", m_s3005);
        }
      }
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel047)");
    }
  }

  //-------------------------------------------------------------------
  public final void pruefeRegel324() throws Exception
  {
    try
    {
      // Without a quarter the check is skipped; otherwise imQuartal decides whether sValue_ lies
      // in m_sQuartal.
      if( m_sQuartal != null )
      	if( !imQuartal(m_sQuartal, sValue_) )
    			m_MeldungPool.addMeldung("KVDT-R324");
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel324)");
    }
  }

  //-------------------------------------------------------------------
  public final void pruefeRegel709() throws Exception
  {
    try
    {
      // The R047 pattern allows a leading 0, but such a value is still reported here.
      if( m_s3005.startsWith("0"))
      	m_MeldungPool.addMeldung("KVDT-R709");
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel709)");
    }
  }

  //-------------------------------------------------------------------
  public final void pruefeRegel732() throws Exception
  {
    try
    {
      // sValue_ must be in m_setBSNr; previous-quarter records are exempt.
      if (!m_setBSNr.contains(sValue_) && !m_bVorQuartal)
        m_MeldungPool.addMeldung("KVDT-R732", sValue_);
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel732)");
    }
  }

  //-------------------------------------------------------------------
  public final void pruefeRegel733() throws Exception
  {
    try
    {
      // Same rule for m_s5099 against m_setLANr; the exact value 999999900 is also exempt.
      if (!m_setLANr.contains(m_s5099) && !m_bVorQuartal && !m_s5099.equals("999999900"))
        m_MeldungPool.addMeldung("KVDT-R733", m_s5099);
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel733)");
    }
  }

  //-------------------------------------------------------------------
  public final void setFehlerGruppe() throws Exception
  {
    try
    {
      // Needs m_s3005 to be read first; the KTAB part is always the fixed 00, giving e.g.
      // "…|<3005>, VKNR/KTAB: <VKNR>/00, <quarter>, <record name>".
      m_sGruppe.append(m_s3005).append(", VKNR/KTAB: ").append(m_sVKNR).append("/00");
      m_sGruppe.append(", ").append(m_ScheinQuartal.toString()).append(", ");
      m_sGruppe.append(getSatzBezeichnung(m_nSatzart, m_nSU));
    }
    catch( Exception e ) {
      catchException(e, "Ssad0Handler", "Prüfung (setFehlerGruppe)");
    }
  }

  //-------------------------------------------------------------------
  public final void setValues() throws Exception
  {
    try
    {
      super.setValues();

      // Field 3005 must be read before setFehlerGruppe puts it into the group header and before
      // the subclasses run their rule checks.
      m_s3005 = m_Element.getChildValue("f3005");
      setFehlerGruppe();
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung (setValues)");
    }
  }

  //-------------------------------------------------------------------
  public final void writeFallStatistik() throws Exception
  {
    try
    {
      // If no case was counted, nothing is written, not even the report header.
      if( m_mapFallStatistik.isEmpty() ) return;

      setReportParameter(SADT_FallListe, "KBV-Prüfmodul Fallstatistik (KVDT/SADT, " + cVERSION + "-Version)");

      SatzKTS KTSSatz_;
      String sKTAB;
      for (SAFallInfo fallInfo_ : m_mapFallStatistik.values())
      {
        // KT-Name holen
        KTSSatz_ = KTStamm.getKTSSatz(fallInfo_.m_sVKNR);
        // Falls back to a fixed label when the VKNR has no KTS record or that record has no name
        // for KTAB 00.
        if (KTSSatz_ == null || (sKTAB = KTSSatz_.getKTABNameNachFusion("00")) == null)
          sKTAB = "Fehlerhafter Kostenträger";

        // Columns are VKNR, name, ambulant, stationär, their sum and previous-quarter cases, e.g.
        // 2, 1, 3, 1.
        SADT_FallListe.addData( fallInfo_.m_sVKNR, sKTAB,
        	new Integer(fallInfo_.m_nAmbulant), new Integer(fallInfo_.m_nStationaer),
        	new Integer(fallInfo_.m_nAmbulant+fallInfo_.m_nStationaer), new Integer(fallInfo_.m_nVorQuartal));
      }
      SADT_FallListe.write();
      // m_mapFallStatistik itself stays filled until clearListen runs.
      m_mapFallAmbulant.clear();
    } catch( Exception e ) {
      catchException(e, "Ssad0Handler", "Prüfung (writeFallStatistik)");
    }
  }

  //-------------------------------------------------------------------
  public final void writeGNRStatistik() throws Exception
  {
    try
    {
      // Skipped when no LANR was collected or the GNR list is not valid.
      if (m_mapLANR.isEmpty() || !SADT_GNRListe.getValid()) return;
      progress_.setText("Generierte GNR-Statistikliste...");
      setReportParameter(SADT_GNRListe, "KBV-Prüfmodul GNR-Statistik (KVDT/SADT, " + cVERSION + "-Version)");

      int nFsum_;
      // Each value of m_mapLANR is itself a map whose values are GNRInfo entries, and each entry
      // becomes one row.
      for (TreeMap mapGNR_ : m_mapLANR.values())
      {
        Iterator iterGNR_ = mapGNR_.values().iterator();
        while (iterGNR_.hasNext())
        {
          m_gnrInfo = (GNRInfo) iterGNR_.next();
          // The total includes m_nSatz0104, which has no column of its own. Example: counts 2, 1,
          // 0, 1 with 1 from the previous quarter give a total of 4 and a current-quarter value of
          // 3.
          nFsum_ = m_gnrInfo.m_nSatz0101+m_gnrInfo.m_nSatz0102+m_gnrInfo.m_nSatz0103+m_gnrInfo.m_nSatz0104;
          SADT_GNRListe.addData( m_gnrInfo.m_sLANR, m_gnrInfo.m_sGNR,
        	new Integer(nFsum_), new Integer(nFsum_-m_gnrInfo.m_nVorQuartal), new Integer(m_gnrInfo.m_nVorQuartal),
        	new Integer(m_gnrInfo.m_nSatz0101), new Integer(m_gnrInfo.m_nSatz0102), new Integer(m_gnrInfo.m_nSatz0103), null);
        }
      }
      SADT_GNRListe.write();
      // Emptied after writing, so a later package starts with no LANR entries.
      m_mapLANR.clear();
    } catch( Exception e ) {
      catchException(e, "Ssad0Handler", "Prüfung (writeGNRStatistik)");
    }
  }

  //-------------------------------------------------------------------
  //                      Implementierungen start/ende
  //-------------------------------------------------------------------

//-------------------------------------------------------------------
// Initialisierungen
//-------------------------------------------------------------------
@Override
public void elementStart() throws XPMException
{
  // Resets the sad-record flag and field 3005 before the new package is set up.
  init();
  try
  {
    setDatenpaket(6);
    m_sDatenpaket = "SADT-Datenpaket";
    // Non-lenient parsing is what lets pruefeRegel047 reject impossible dates.
    m_DateFormat6.setLenient(false);
    // Clears the lists and the case map and zeroes the counters, so nothing carries over from an
    // earlier package.
    clearListen();
    m_nScheine = 0;
    m_nFaelle = 0;
  }
  catch( Exception e ) {
    catchException(e, "Ssad0Handler", "Initialisierung");
  }
}

//-------------------------------------------------------------------
// Prüfschritte NACH start
//-------------------------------------------------------------------

  public void elementEnde() throws XPMException
  {
    try
    {
      progress_.setText("\nGenerierte SADT Listen...");
      // Both lists are written before the missing-record check, and each one's own guard skips it
      // when it has nothing to write.
      writeGNRStatistik();
      writeFallStatistik();

      // A package with no sad1, sad2 or sad3 record never sets this flag, so it gets KVDT-FSATZ.
      if (!bSadxSatz_)
        m_MeldungPool.addMeldung("KVDT-FSATZ", "SADT", "SADT-ambulante Behandlung (Satzart sad1), SADT-Überweisung (Satzart sad2) oder SADT-belegärztliche Behandlung (Satzart sad3)");
    }
    catch (Exception e) {
      catchException(e, "Ssad0Handler", "Prüfung");
    }
  }

//-------------------------------------------------------------------
public void init() throws XPMException {
  // Subclasses override init with an empty body, so only this handler's elementStart resets the
  // shared state.
  m_s3005 = null;
  bSadxSatz_ = false;
}

}
