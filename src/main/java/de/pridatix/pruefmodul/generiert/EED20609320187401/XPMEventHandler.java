/*
 * Shared base for the diabetes type 2 check handlers. It holds static handles to the master tables
 * and the two report lists, parses and checks field strings, and fills the header parameters of
 * the error and statistics reports. The two-argument constructor stores the profile and every
 * singleton in static fields, so all instances share them, and at least one such construction must
 * happen before the fill methods run. elementStart calls init, which clears the record flags and
 * renews dateNow_. Parsing helpers report bad values to m_MeldungPool and return null or 0, and
 * the codiere methods turn allowed texts into bit codes that the matching pruefe methods test.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @exclude 
 */
public class XPMEventHandler extends PruefEventHandler {
  /**
   * Zugriff auf KT-Stamm
   */
  protected static XPMKTStamm KTStamm;
  /**
   * Zugriff auf DMP-Tabelle
   */
  protected static XPMDMPTabelle DMPTabelle;
  /**
   * Zugriff auf Personengruppen-Tabelle
   */
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
  /**
   * Zugriff auf Werte/Operatoren-Tabelle
   */
  protected static XPMWOPTabelle WOPTabelle;
  /**
   * Zugriff auf Fehlerliste
   */
  protected static XPMFehlerListe FehlerListe;
  /**
   * Zugriff auf Statistikliste
   */
  protected static XPMStatistikListe StatistikListe;
  /**
   * Konstante für Wert 'Nein'
   */
  protected static final String cNEIN = "Nein";
  /**
   * Konstante für Wert 'Ja'
   */
  protected static final String cJA = "Ja";
  /**
   * Konstante für Wert 'Keine'
   */
  protected static final String cKEINE = "Keine";
  /**
   * Konstante für Wert 'V'
   */
  protected static final String cV = "V";
  /**
   * Konstante für Wert 'DN'
   */
  protected static final String cDN = "DN";
  /**
   * Konstante für Wert 'RT'
   */
  protected static final String cRT = "RT";
  /**
   * Konstante für Wert 'EX'
   */
  protected static final String cEX = "EX";
  /**
   * Konstante für Wert 'Auffällig'
   */
  protected static final String cAUFFAELLIG = "Auffällig";
  /**
   * Konstante für Wert 'Unauffällig'
   */
  protected static final String cUNAUFFAELLIG = "Unauffällig";
  /**
   * Konstante für Wert 'Nicht erhoben'
   */
  protected static final String cNICHT_ERHOBEN = "Nicht erhoben";
  /**
   * Konstante für Wert 'Nicht untersucht'
   */
  protected static final String cNICHT_UNTERSUCHT = "Nicht untersucht";
  /**
   * Konstante für Wert 'Nicht bestimmt'
   */
  protected static final String cNICHT_BESTIMMT = "Nicht bestimmt";
  /**
   * Konstante für Wert 'Durchgeführt'
   */
  protected static final String cDURCHGEFUEHRT = "Durchgeführt";
  /**
   * Konstante für Wert 'Nicht durchgeführt'
   */
  protected static final String cNICHT_DURCHGEFUEHRT = "Nicht durchgeführt";
  /**
   * Konstante für Wert 'Veranlasst'
   */
  protected static final String cVERANLASST = "Veranlasst";
  /**
   * Konstante für Wert 'Zielwert erreicht'
   */
  protected static final String cZIELWER = "Zielwert erreicht";
  /**
   * Konstante für Wert 'Zielwert noch nicht erreicht'
   */
  protected static final String cZIELWERTNICHT = "Zielwert noch nicht erreicht";
  /**
   * Konstante für Wert 'Anheben'
   */
  protected static final String cANHEBEN = "Anheben";
  /**
   * Konstante für Wert 'mmHg'
   */
  protected static final String cMMHG = "mmHg";
  /**
   * Konstante für Wert 'Anzahl'
   */
  protected static final String cANZAHL = "Anzahl";
  /**
   * Konstante für Ergebnistext
   */
  protected static final String[] aErgebnistext_ = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
  // Datum und Zeit
  protected static final SimpleDateFormat bisDatumParse_  = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
  /**
   * Input dates must be ISO style (year-month-day); sciphoxFormat_ below only renders dates for
   * display.
   */
  protected static final SimpleDateFormat sciphoxParse_   = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  protected static final SimpleDateFormat sciphoxFormat_  = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
  /**
   * Reference time for the future-date check in pruefeDatum; it is taken at class load and renewed
   * on every init, not on every check.
   */
  protected static Date dateNow_ = Calendar.getInstance().getTime();
  /**
   * When set, both report titles get the " (A Satz)" suffix; init clears it.
   */
  protected static boolean bASatz_ = false;
  /**
   * Chooses between the follow-up and the first-documentation title in fillErrorReport; init
   * clears it.
   */
  protected static boolean bVerlaufsDoku_ = false;
  // Temporäre Variable
  protected static String sValue_ = null;
  // Profile
  protected static Profile m_Profile;

  /**
   * Leaves all static handles as they were, so the fill methods still depend on an earlier
   * two-argument construction.
   */
  protected XPMEventHandler( String sRootPath ) throws XPMException {
    super( sRootPath );
  }

  /**
   * Overwrites the static fields for every instance, so the last constructed handler decides which
   * profile all of them report.
   */
  protected XPMEventHandler( String sRootPath, Profile Profil ) throws XPMException {
    super( sRootPath );
    m_Profile = Profil;
    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
  }

  /**
   * Writes the heading values of the per-file error report; the group must be opened before any
   * parameter is added.
   */
  public final void fillErrorReport() throws Exception {
    try {
      FehlerListe.newGroup( "Dokumentationsbogen" ); // Wichtig !!
      StringBuffer sTitel;

      if (bVerlaufsDoku_) {
        sTitel = new StringBuffer( "Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 2" );
      }
      else {
        sTitel = new StringBuffer( "Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 2" );
      }
      if (bASatz_)
        sTitel.append( " (A Satz)" );
      FehlerListe.addParameter( "TITEL", sTitel.toString() );
      // File name, date, time and version come from m_DatenPool by key and are passed through
      // unchanged.
      FehlerListe.addParameter( "DATEI", m_DatenPool.getString( "XPM_FILE" ) );
      FehlerListe.addParameter( "DATUM", m_DatenPool.getString( "XPM_DATE" ) );
      FehlerListe.addParameter( "ZEIT", m_DatenPool.getString( "XPM_TIME" ) );
      FehlerListe.addParameter( "DATEI_DATUM", m_DatenPool.getString( "XPM_FILE_DATE" ) );
      FehlerListe.addParameter( "PAKET_VERSION", m_Profile.getPaketVersion() );
      FehlerListe.addParameter( "XPM_VERSION", m_DatenPool.getString( "XPM_VERSION" ) );
      FehlerListe.addParameter( "KBV_TAB_VERSION", m_Profile.getVersion() );

      // Wenn KTStamm auf alle Faelle valid ist
      if (KTStamm.isValid()) {
        // A valid stamp may still have no header; then KT_VERSION is simply not set.
        EhdHeader ehdHeader = KTStamm.getHeader();
        if (ehdHeader != null) {
          // Joins document type and interface version, then the quarter with its first slash
          // removed, the provider and the date, each separated by a slash.
          sValue_ = ehdHeader.getDokumentTyp() + ehdHeader.getInterfaceVersion() + "/" + ehdHeader.getQuartal().toString().replaceFirst( "/", "" )
              + "/" + ehdHeader.getProvider() + "/" + ehdHeader.getDatum();
          FehlerListe.addParameter( "KT_VERSION", sValue_ );
        }
      }

      // The code indexes aErgebnistext_, so it must be 0 to 3; for example 1 gives "Warnung". A
      // non-numeric or out-of-range value throws and goes to catchException.
      int nReturnCode = Integer.parseInt( m_DatenPool.getString( "XPM_RETURN_CODE" ) );
      FehlerListe.addParameter( "ERGEBNIS_TEXT", aErgebnistext_[nReturnCode] );
      FehlerListe.addParameter( "RETURN_CODE", new Integer( nReturnCode ) );

      // These are the counts for the current file; fillStatisticReport uses the run-wide counters
      // instead.
      FehlerListe.addParameter( "INFOS", String.valueOf( m_MeldungPool.getInfoCounts() ) );
      FehlerListe.addParameter( "WARNUNGEN", String.valueOf( m_MeldungPool.getWarningCounts() ) );
      FehlerListe.addParameter( "FEHLER", String.valueOf( m_MeldungPool.getErrorCounts() ) );
      FehlerListe.addParameter( "ABBRUCH", String.valueOf( m_MeldungPool.getCancelErrorCounts() ) );
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (fillErrorReport)" );
    }
  }

  /**
   * Writes the heading values of the statistics report covering the whole run.
   */
  public final void fillStatisticReport() throws XPMException {
    try {
      StringBuffer sTitel = new StringBuffer( "Fehlerstatistik Dokumentation Diabetes mellitus Typ 2" );
      if (bASatz_)
        sTitel.append( " (A Satz)" );
      StatistikListe.addParameter( "TITEL", sTitel.toString() );
      StatistikListe.addParameter( "DATEIEN", m_DatenPool.getString( "XPM_FILES" ) );
      StatistikListe.addParameter( "DATUM", m_DatenPool.getString( "XPM_DATE" ) );
      StatistikListe.addParameter( "ZEIT", m_DatenPool.getString( "XPM_TIME" ) );
      StatistikListe.addParameter( "XPM_VERSION", m_DatenPool.getString( "XPM_VERSION" ) );
      StatistikListe.addParameter( "KBV_TAB_VERSION", m_Profile.getVersion() );
      StatistikListe.addParameter( "INFOS", String.valueOf( m_MeldungPool.getRunInfoCounts() ) );
      StatistikListe.addParameter( "WARNUNGEN", String.valueOf( m_MeldungPool.getRunWarningCounts() ) );
      StatistikListe.addParameter( "FEHLER", String.valueOf( m_MeldungPool.getRunErrorCounts() ) );
      StatistikListe.addParameter( "ABBRUCH", String.valueOf( m_MeldungPool.getRunCancelErrorCounts() ) );

      // String.valueOf comes first so that each '/' is appended as text; int plus char alone would
      // add numerically. Example: 5 ok, 1 warning, 0 errors, 0 cancelled gives "5/1/0/0".
      String sStatus = String.valueOf( m_MeldungPool.getOkFilesCounts() ) + '/' + m_MeldungPool.getWarningFilesCounts() + '/' + m_MeldungPool.getErrorFilesCounts() + '/'
          + m_MeldungPool.getCancelFilesCounts();

      StatistikListe.addParameter( "STATUS", sStatus );
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (fillStatisticReport)" );
    }
  }

  /**
   * A null date or a formatting failure goes to catchException, and null is returned if that does
   * not throw.
   */
  public final String formatDatum( Date dateIn ) throws Exception {
    try {
      return sciphoxFormat_.format( dateIn );
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (formatDatum)" );
    }

    return null;
  }

  /**
   * Turns a year-month value into the last day of that month. Empty input returns null without a
   * message; a null value fails at length() and goes to catchException.
   */
  public final Date getBisDatum( String sValue, String sMeldungsort ) throws Exception {
    try {
      try {
        if (sValue.length() <= 0)
          return null;
        Calendar c = Calendar.getInstance();
        // The parse yields the first day of the month; one month forward and one day back lands on
        // its last day, for example 28 or 29 for February depending on the year.
        c.setTime( bisDatumParse_.parse( sValue ) );
        // ersten Tag des Folgemonats bestimmen ...
        c.add( Calendar.MONTH, 1 );
        // ... und auf den letzten Tag des angegebenen Monats zurückgehen
        c.add( Calendar.DAY_OF_MONTH, -1 );
        return c.getTime();
      }
      catch (ParseException e) {
        // A parse failure is reported as a format message with the raw value, and null tells the
        // caller there is no date.
        m_MeldungPool.addMeldung( "DM2-FRMT", sValue, sMeldungsort );
        return null;
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (getBisDatum)" );
    }

    return null;
  }

  /**
   * Parses a year-month-day value. Empty input gives null without a message, and unparsable input
   * reports DM2-FRMT and gives null.
   */
  public final Date getDatum( String sValue, String sMeldungsort ) throws Exception {
    try {
      try {
        if (sValue.length() <= 0)
          return null;
        return sciphoxParse_.parse( sValue );
      }
      catch (ParseException e) {
        m_MeldungPool.addMeldung( "DM2-FRMT", sValue, sMeldungsort );
        return null;
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (getDatum)" );
    }

    return null;
  }

  /**
   * Empty input and unparsable input both return 0, so a result of 0 does not show whether a real
   * zero was entered; only the unparsable case reports DM2-FRMT.
   */
  public final float getFloat( String sValue, String sMeldungsort ) throws Exception {
    try {
      try {
        if (sValue.length() <= 0)
          return 0;
        return Float.parseFloat( sValue );
      }
      catch (NumberFormatException e) {
        m_MeldungPool.addMeldung( "DM2-FRMT", sValue, sMeldungsort );
        return 0;
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (getFloat)" );
    }

    return 0;
  }

  /**
   * Same contract as getFloat, with whole numbers only; for example "1.5" reports DM2-FRMT and
   * returns 0.
   */
  public final int getInt( String sValue, String sMeldungsort ) throws Exception {
    try {
      try {
        if (sValue.length() <= 0)
          return 0;
        return Integer.parseInt( sValue );
      }
      catch (NumberFormatException e) {
        m_MeldungPool.addMeldung( "DM2-FRMT", sValue, sMeldungsort );
        return 0;
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (getInt)" );
    }

    return 0;
  }

  /**
   * Reports a date after dateNow_ but still returns it. bWarnung selects DM2-ZEITw instead of
   * DM2-ZEIT. Empty input returns null without a message, unparsable input reports DM2-FRMT and
   * returns null.
   */
  public final Date pruefeDatum( String sValue, String sMeldungsort, boolean bWarnung ) throws Exception {
    try {
      Date dateIn = null;

      try {
        // For empty input dateIn stays null and no message is produced.
        if (sValue.length() > 0) {
          dateIn = sciphoxParse_.parse( sValue );
          // The check runs when the key is absent or exactly "false"; any other value switches it
          // off.
          if ((m_DatenPool.getString( "deactivateSystemDateCheck" ) == null) || (m_DatenPool.getString( "deactivateSystemDateCheck" ).equals( "false" ))) {
            if (dateIn.after( dateNow_ )) {
              if (bWarnung) {
                m_MeldungPool.addMeldung( "DM2-ZEITw", sMeldungsort );
              }
              else {
                m_MeldungPool.addMeldung( "DM2-ZEIT", sMeldungsort );
              }
            }
          }
        }
      }
      catch (ParseException e) {
        m_MeldungPool.addMeldung( "DM2-FRMT", sValue, sMeldungsort );
      }
      // The parsed date is returned even when a future-date message was added; after a format
      // error it is still null.
      return dateIn;
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (pruefeDatum)" );
    }
    return null;
  }

  /**
   * Matches by String.hashCode. Any other value, including empty input, reports DM2-ZUL and falls
   * through to return 0; a null value throws and goes to catchException.
   */
  public int codiereJaNein( String sValue, String sMeldungsort ) throws Exception {
    try {
      switch (sValue.hashCode()) {
        case 2424124: // 'Nein'
          return 1;
        case 2391: // 'Ja'
          return 2;
        default:
          m_MeldungPool.addMeldung( "DM2-ZUL", sValue, sMeldungsort );
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (codiereJaNein)" );
    }

    return 0;
  }

  /**
   * Like codiereJaNein, plus one more allowed value (hash -295913203) that maps to bit 4.
   */
  public int codiereJaNeinKontra( String sValue, String sMeldungsort ) throws Exception {
    try {
      switch (sValue.hashCode()) {
        case 2424124: // 'Nein'
          return 1;
        case 2391: // 'Ja'
          return 2;
        case -295913203:
          return 4;
        default:
          m_MeldungPool.addMeldung( "DM2-ZUL", sValue, sMeldungsort );
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (codiereJaNeinKontra)" );
    }

    return 0;
  }

  /**
   * Extends codiereJaNeinKontra with a value of hash -1576754967 mapped to bit 8.
   */
  public int codiereJaNeinKontraAntiko( String sValue, String sMeldungsort ) throws Exception {
    try {
      switch (sValue.hashCode()) {
        case 2424124: // 'Nein'
          return 1;
        case 2391: // 'Ja'
          return 2;
        case -295913203:
          return 4;
        case -1576754967:
          return 8;
        default:
          m_MeldungPool.addMeldung( "DM2-ZUL", sValue, sMeldungsort );
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAntiko)" );
    }

    return 0;
  }

  /**
   * Extends codiereJaNeinKontra with a different value (hash -278211461) that also maps to bit 8.
   */
  public int codiereJaNeinKontraAT1( String sValue, String sMeldungsort ) throws Exception {
    try {
      switch (sValue.hashCode()) {
        case 2424124: // 'Nein'
          return 1;
        case 2391: // 'Ja'
          return 2;
        case -295913203:
          return 4;
        case -278211461:
          return 8;
        default:
          m_MeldungPool.addMeldung( "DM2-ZUL", sValue, sMeldungsort );
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (codiereJaNeinKontraAT1)" );
    }

    return 0;
  }

  /**
   * Accepts two further values, with hashes -731414634 and 745917837, as bits 4 and 8.
   */
  public int codiereSchulung( String sValue, String sMeldungsort ) throws Exception {
    try {
      switch (sValue.hashCode()) {
        case 2424124: // 'Nein'
          return 1;
        case 2391: // 'Ja'
          return 2;
        case -731414634:
          return 4;
        case 745917837:
          return 8;
        default:
          m_MeldungPool.addMeldung( "DM2-ZUL", sValue, sMeldungsort );
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (codiereSchulung)" );
    }

    return 0;
  }

  /**
   * Expects the codes of codiereJaNein, possibly combined: 0 reports missing, 1 or 2 pass, and
   * anything above 2, such as 3 for both answers, reports a contradiction.
   */
  public void pruefeJaNein( int nValue, String sMeldungsort ) throws Exception {
    try {
      if (nValue == 0)
        m_MeldungPool.addMeldung( "DM2-FEHL", sMeldungsort );
      else if (nValue > 2)
        m_MeldungPool.addMeldung( "DM2-WDSP", sMeldungsort );
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (pruefeJaNein)" );
    }
  }

  /**
   * Bit 2 together with bit 1 or bit 4 is contradictory: 3 or 6 report DM2-WDSP, while 5 (1|4)
   * passes without a message.
   */
  public void pruefeJaNeinKontra( int nValue, String sMeldungsort ) throws Exception {
    try {
      if (nValue == 0)
        m_MeldungPool.addMeldung( "DM2-FEHL", sMeldungsort );
      else if (((nValue & 2) == 2) && (((nValue & 1) == 1) || ((nValue & 4) == 4)))
        m_MeldungPool.addMeldung( "DM2-WDSP", sMeldungsort );
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontra)" );
    }
  }

  /**
   * Adds a clause for bits 8, 2 and 1 together. For example, 11 reports DM2-WDSP and 10 (8|2)
   * passes.
   */
  public void pruefeJaNeinKontraAntiko( int nValue, String sMeldungsort ) throws Exception {
    try {
      if (nValue == 0)
        m_MeldungPool.addMeldung( "DM2-FEHL", sMeldungsort );
      else if ((((nValue & 2) == 2) && (((nValue & 1) == 1) || ((nValue & 4) == 4)))
          || (((nValue & 8) == 8) && ((nValue & 2) == 2) && ((nValue & 1) == 1)))
        m_MeldungPool.addMeldung( "DM2-WDSP", sMeldungsort );
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (pruefeJaNeinKontraAntiko)" );
    }
  }

  /**
   * A single bit (1, 2, 4 or 8) passes, 0 reports missing, and every combination of two or more of
   * the four bits reports DM2-WDSP.
   */
  public void pruefeSchulung( int nValue, String sMeldungsort ) throws Exception {
    try {
      switch (nValue) {
        case 0:
          m_MeldungPool.addMeldung( "DM2-FEHL", sMeldungsort );
          break;
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          m_MeldungPool.addMeldung( "DM2-WDSP", sMeldungsort );
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (pruefeSchulung)" );
    }
  }

  /**
   * Example with anzahl 2: "12.34" has its dot at index 2 and 2+2+1 equals length 5, so it passes,
   * while "12.3" and "12" report DM2-NKST. With anzahl 0, "12" passes; a null value is skipped.
   */
  public void pruefeNachkommastellen( String sValue, String sMeldungsort, int anzahl ) throws Exception {
    try {
      if (sValue != null) {
        int index = sValue.indexOf( '.' );
        if ((index == -1 && anzahl != 0) || (index != -1 && (index + anzahl + 1) != sValue.length())) {
          m_MeldungPool.addMeldung( "DM2-NKST", sValue, sMeldungsort, String.valueOf( anzahl ) );
        }
      }
    }
    catch (Exception e) {
      catchException( e, "XPMEventHandler", "Prüfung (pruefeNachkommastellen)" );
    }
  }

  /**
   * Each new element starts from cleared flags and a fresh reference time.
   */
  public void elementStart() throws XPMException {
    init();
  }

  public void elementEnde() throws XPMException {
  }

  /**
   * Resets only the static record state; the table and list handles stay bound.
   */
  public void init() throws XPMException {
    dateNow_ = Calendar.getInstance().getTime();
    bASatz_ = false;
    bVerlaufsDoku_ = false;
  }

}
