/*
 * Base handler that keeps the module's shared state in static fields: tables, reports, profile,
 * formats, reference time and documentation-type flag. The two-argument constructor fills the
 * table and report fields, so it must run before any handler that uses them. Subclasses call the
 * parse and check helpers, which add a message code to m_MeldungPool on bad input and return null
 * or 0. Any other exception goes to catchException. After processing, fillErrorReport and
 * fillStatisticReport copy values from m_DatenPool, the profile and the message counters into the
 * two reports.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implementation des universellen Event-Handlers für XPM.
 * Insbesondere Methoden für die Daten- und Formatumwandlung sowie
 * für übliche wiederkehrende Prüfungen sind implementiert.
 *
 **/

public class XPMEventHandler extends PruefEventHandler
{

  /** Tabelle mit allen KT-Informationen */
  protected static XPMKTStamm KTStamm;                 
  /** DMP-Tabelle */
  protected static XPMDMPTabelle DMPTabelle;
  /** Tabelle mit allen gültigen Personengruppenschlüsseln */
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
  /** Tabelle mit allen gültigen WOP-Nummern */
  protected static XPMWOPTabelle WOPTabelle;
  /** Bericht zur Fehlerliste einer Dateiprüfung */
  protected static XPMFehlerListe FehlerListe;
  /** Bericht zur Statistikprüfung über alle Dateien eines Prüflaufs */
  protected static XPMStatistikListe StatistikListe;

  /**
   * Attribute names passed to getAttributeValue. Of the handlers shown, Service_tmrHandler reads V
   * and ParameterHandler reads DN.
   */
  protected static final String V = "V";                 // Value
  protected static final String U = "U";
  protected static final String DN = "DN";
  protected static final String RT = "RT";
  protected static final String EX = "EX";
  protected static final String JA = "Ja";               // Ja
                                                        
  /**
   * Indexed by the run's return code from 0 to 3. In fillErrorReport, a code outside that range
   * throws inside the try and goes to catchException.
   */
  protected static final String[] aErgebnistext_ = { "Ok", "Warnung",
                                                              "Fehlerhaft", "Abbruch" };
   
  protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat(
                                                              "yyyy-MM", Locale.GERMAN);
  protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat(
                                                              "yyyy-MM-dd", Locale.GERMAN);
  protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat(
                                                              "dd.MM.yyyy", Locale.GERMAN);
  /**
   * German symbols make the comma the decimal separator, so "2,5" parses to 2.5. A dot is not read
   * as a decimal point, which is why getFloat rejects dotted input before parsing.
   */
  protected static final DecimalFormat floatFormat_ = new DecimalFormat("##0.#",
                                                              new DecimalFormatSymbols(
                                                                  Locale.GERMAN));

  /**
   * Reference time for the future-date check in pruefeDatum. It is set when the class loads and
   * refreshed by every call to init.
   */
  protected static Date dateNow_ = Calendar.getInstance().getTime();

  /**
   * Chooses the report title in fillErrorReport. init resets it to false, so it only takes effect
   * if it is set after the last init.
   */
  protected static boolean bDermatologe_ = false;        // Dokumentationstyp
  protected static String sValue_ = null;
  /**
   * Assigned only by the two-argument constructor. Both report methods read versions from it and
   * end in catchException if it was never set.
   */
  protected static Profile m_Profile;

  protected XPMEventHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }
   
  /**
   * Each call overwrites the shared static fields, so the last handler built this way decides the
   * profile and table instances for every handler.
   */
  protected XPMEventHandler(String sXPath, Profile profil) throws XPMException
  {
    super(sXPath);
     
    m_Profile = profil;

    // Referenzierung der modulspezifischen Tabellen
    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();

    // Referenzierung sonstiger Hilfsmittel
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
  }
   
  /**
   * Die Methode füllt den Fehlerbericht.
   *
   * @throws Exception
   **/
  
  public final void fillErrorReport() throws Exception
  {
    try {
      // The report group is opened before any parameter is added, so all the values that follow
      // belong to it.
      FehlerListe.newGroup("Dokumentationsbogen");
       
      if (bDermatologe_) {
        FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Dermatologe");
      } else {
        FehlerListe.addParameter("TITEL", "Prüfprotokoll eDokumentation eHKS - Nicht-Dermatologe");
      }

      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
      FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

      if (KTStamm.isValid()) {
        EhdHeader ehdHeader = KTStamm.getHeader();
        if (ehdHeader != null) {
          // Only the first slash in the quarter's text is removed. Document type and interface
          // version are joined directly, and the remaining parts are separated by slashes.
          sValue_ = ehdHeader.getDokumentTyp() +
                                      ehdHeader.getInterfaceVersion() + '/' +
                                      ehdHeader.getQuartal().toString().replaceFirst("/", "") +
                                      '/' + ehdHeader.getProvider() + '/' + ehdHeader.getDatum();
          FehlerListe.addParameter("KT_VERSION", sValue_);
        }
      }

      // A non-numeric return code throws here, which skips the result text and all the counters
      // below.
      int nErgebnisccode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
      FehlerListe.addParameter("ERGEBNIS_TEXT", aErgebnistext_[nErgebnisccode]);
      FehlerListe.addParameter("RETURN_CODE", new Integer(nErgebnisccode));

      // Fehlersummen
      FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
      FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
      FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
      FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (fillErrorReport)");
    }
  }

  /**
   * Die Methode füllt die Statistikfeldliste.
   *
   * @throws XPMException
   **/

  public final void fillStatisticReport() throws XPMException
  {
    try {
      StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentation eHKS");
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
      StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

      // Fehlersummen
      StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

      // String.valueOf makes the first operand a String, so each following + concatenates and '/'
      // is appended as a character instead of being summed as a number. For example, 3 ok, 1
      // warning, 0 error and 0 cancelled files give "3/1/0/0".
      String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
                               m_MeldungPool.getWarningFilesCounts() + '/' +
                               m_MeldungPool.getErrorFilesCounts() + '/' +
                               m_MeldungPool.getCancelFilesCounts();
       
      StatistikListe.addParameter("STATUS", sStatus);
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    }
  }

  public final String formatDatum(Date datum) throws Exception
  {
    try {
      // A null date throws here, and once catchException returns, the method yields null.
      return sciphoxFormat_.format(datum);
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (formatDatum)");
    }
    return null;
  }

  /**
   * Reads "yyyy-MM" and returns the last day of that month. "2018-02" parses to 1 Feb 2018; adding
   * one month gives 1 Mar, and subtracting one day gives 28 Feb 2018. Empty input returns null
   * with no message.
   */
  public final Date getBisDatum(String wert, String meldung) throws Exception
  {
    try {
      try {
        if (wert.length() > 0) {
          Calendar cal = Calendar.getInstance();
          cal.setTime(bisDatumParse_.parse(wert));
          cal.add(Calendar.MONTH, 1);
          cal.add(Calendar.DAY_OF_MONTH, -1);          // letzter Tag des Monats
          return cal.getTime();
        }
      } catch (ParseException ex) {
        m_MeldungPool.addMeldung("HKS-FRMT", wert, meldung);
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getBisDatum)");
    }
    return null;
  }

  public final Date getDatum(String wert, String meldung) throws Exception
  {
    try {
      try {
        // An empty value counts as absent and returns null with no message. An unparsable value
        // instead adds HKS-FRMT before returning null.
        if (wert.length() > 0) {
          return sciphoxParse_.parse(wert);
        }
      } catch (ParseException ex) {
        m_MeldungPool.addMeldung("HKS-FRMT", wert, meldung);
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
    }
    return null;
  }

  public final Number getFloat(String wert, String meldung) throws Exception
  {
    try {
      try {
        // Any dot is reported as HKS-FRMT2 and the value is not parsed, so "1.5" yields null
        // rather than a number.
        if (wert.indexOf('.') != -1) {
          m_MeldungPool.addMeldung("HKS-FRMT2", wert, meldung);
        } else {
          if (wert.length() > 0) {
            return floatFormat_.parse(wert);
          }
        }
      } catch (ParseException ex) {
        m_MeldungPool.addMeldung("HKS-FRMT", wert, meldung);
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getFloat)");
    }
    return null;
  }
   
  /**
   * Empty, non-numeric and out-of-range input all return 0, but only the last two add HKS-FRMT.
   * For example, "3000000000" exceeds the int range and is reported.
   */
  public final int getInt(String wert, String meldung) throws Exception
  {
    try {
      try {
        if (wert.length() > 0) {
          return Integer.parseInt(wert);
        }
      } catch (NumberFormatException ex) {
        m_MeldungPool.addMeldung("HKS-FRMT", wert, meldung);
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
    }
    return 0;
  }
   
  /**
   * Same rules as getInt but with the long range, so "3000000000" parses here.
   */
  public final long getLong(String wert, String meldung) throws Exception
  {
    try {
      try {
        if (wert.length() > 0) {
          return Long.parseLong(wert);
        }
      } catch (NumberFormatException ex) {
        m_MeldungPool.addMeldung("HKS-FRMT", wert, meldung);
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getLong)");
    }
    return 0;
  }

  /**
   * Returns the parsed date even when it lies in the future, after reporting it. bWarnung chooses
   * the warning code HKS-ZEITw over the error HKS-ZEIT. Empty input returns null without a
   * message, and unparsable input adds HKS-FRMT and returns null.
   */
  public final Date pruefeDatum(String wert, String meldung, boolean bWarnung)
      throws Exception
  {
    try {
      Date date = null;
      try {
        if (wert.length() > 0) {
          date = sciphoxParse_.parse(wert);
          // The date must be strictly later than dateNow_, which includes the time of day. Today's
          // date parses to midnight and is therefore not flagged.
          if (date.after(dateNow_)) {
            if (bWarnung) {
              m_MeldungPool.addMeldung("HKS-ZEITw", meldung);
            } else {
              m_MeldungPool.addMeldung("HKS-ZEIT", meldung);
            }
          }
        }
      } catch (ParseException ex) {
        m_MeldungPool.addMeldung("HKS-FRMT", wert, meldung);
      }
      return date;
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (pruefeDatum)");
    }
    return null;
  }

  public int codiereJaNein(String wert, String feld) throws Exception
  {
    try {
      // Maps wert by String.hashCode: 2 for "Ja", 1 for "Nein", and 0 with HKS-ZUL for anything
      // else. For "Ja" the hash is 74 * 31 + 97 = 2391.
      switch (wert.hashCode()) {
        case 2391: // "Ja"
          return 2;
        case 2424124: // "Nein"
          return 1;
        // A null wert throws on hashCode and ends in catchException instead of producing HKS-ZUL.
        default :
          m_MeldungPool.addMeldung("HKS-ZUL", wert, feld);
          return 0;
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (codiereJaNein)");
    }
    return 0;
  }

  /**
   * A 0 on a mandatory field adds HKS-FEHL. Otherwise any value above 2, for example 3, adds
   * HKS-WDSP, and a 0 on an optional field passes.
   */
  public void pruefeJaNein(int zahl, String feld, boolean bMussfeld)
      throws Exception
  {
    try {
      if (bMussfeld && (zahl == 0)) {
        m_MeldungPool.addMeldung("HKS-FEHL", feld);
      } else {
        if (zahl > 2) {
          m_MeldungPool.addMeldung("HKS-WDSP", feld);
        }
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (pruefeJaNein)");
    }
  }

  /**
   * Reports HKS-WDSP when more than one of the lowest seven bits is set. 5 (binary 101) has two
   * such bits and is reported, and 8 has one and passes. 128 lies above bit 6, so it counts as
   * none.
   */
  public void pruefeWiderspruch(int zahl, String feld) throws Exception
  {
    try {
      int count = 0;
      int anzahl = 7;

      // gesetzte Bits der unteren 7 Stellen zählen
      while (anzahl-- > 0) {
        if ((zahl & 1) == 1) {
          count++;
        }
        zahl >>= 1;
      }
      if (count > 1) {
        m_MeldungPool.addMeldung("HKS-WDSP", feld);
      }
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (pruefeWiderspruch)");
    }
  }

  /**
   * Im Start Event eines Elements werden die statischen Daten initialisiert.
   *
   * @throws XPMException
   **/

  public void elementStart() throws XPMException
  {
    // The call to init dispatches to a subclass's override if there is one. A subclass that
    // overrides elementStart skips this reset unless it calls init itself.
    init();
  }
   
  /**
   * Im Ende Event eines Elements ist nichts zu tun.
   *
   * @throws XPMException
   **/
   
  public void elementEnde() throws XPMException
  {
  }
   
  /**
   * Es werden allgemeine statische Daten für die Verabeitung initialisiert.
   *
   * @throws XPMException
   **/

  public void init() throws XPMException
  {
    // Refreshing the reference time ties the future-date checks to the current moment rather than
    // to class loading.
    dateNow_ = Calendar.getInstance().getTime();
    bDermatologe_ = false;
  }
}
