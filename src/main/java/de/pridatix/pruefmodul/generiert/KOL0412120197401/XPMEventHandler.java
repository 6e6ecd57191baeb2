/*
 * Base handler for the colonoscopy documentation check: subclasses communicate through the static
 * state declared here, from section counters and the documentation date to per-form counters,
 * instead of through return values. elementStart resets that state via init and empties the
 * file-name buffer; elementEnde checks section repetition, the file name and the ZIP directory,
 * and fills the error report. getDatum, getInt and pruefeDatum convert attribute strings and
 * report KOL-002 for malformed input. The constructor taking a Profile must run before the static
 * tables, lists and profile are used.
 */
package de.pridatix.pruefmodul.generiert.KOL0412120197401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class XPMEventHandler extends PruefEventHandler {
  /**
   * Shared master tables and report lists; they stay null until the constructor taking a Profile
   * has run, and every run of it rebinds them for all handlers.
   */
  protected static XPMKTStamm KTStamm;
  protected static XPMDMPTabelle DMPTabelle;
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
  protected static XPMWOPTabelle WOPTabelle;
  protected static XPMFehlerListe FehlerListe;
  protected static XPMStatistikListe StatistikListe;

  //Pruefbereich (Dokumentbereich)
  protected static final int ABSCHNITT_OHNE_NAME = 0;
  protected static final int ABSCHNITT_MAKRO_BEFUND = 1;
  protected static final int ABSCHNITT_POLYPEN = 2;
  protected static final int ABSCHNITT_BIOPSIE = 3;
  protected static final int ABSCHNITT_KOMPLIKATION = 4;
  protected static final int ABSCHNITT_HISTO_BEFUND = 5;
  protected static final int ABSCHNITT_DIAGNOSE = 6;
  protected static final int ABSCHNITT_MASSNAHME = 7;
  protected static final int ABSCHNITT_OPERATION = 8;

  //Prüfbereiche (Gruppen)
  protected static final String OHNE_NAME = "ohne Name";
  protected static final String MAKRO_BEFUND = "Makroskopischer Befund";
  protected static final String BEI_POLYPEN = "Bei Polypen";
  protected static final String BIOPSIE = "Polypenabtragung/Biopsie";
  protected static final String KOMPLIKATION = "Interventionspflichtige Komplikationen";
  protected static final String HISTO_BEFUND = "Histologischer Befund";
  protected static final String DIAGNOSE = "Diagnose";
  protected static final String POST_DIAGNOSE = "Postoperative Diagnose";
  protected static final String MASSNAHME = "Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom";
  protected static final String OPERATION = "Operation";

  //Felder
  protected static final String OPERATIONSDATUM = "Operationsdatum";
  protected static final String cVERTRAGSARZTNR = "Vertragsarztnummer";
  protected static final String ALTER = "Alter";
  protected static final String PLZ_WOHNORT = "PLZ - Wohnort";
  protected static final String SEDIERUNG_ANALGESIE = "Sedierung/Analgesie";
  protected static final String BILD_DOKU = "Bilddokumentation";
  protected static final String ZOEKUM = "Zoekum erreicht";
  protected static final String GRUND = "Grund für unvollständige Koloskopie";
  protected static final String FEKSCREENING = "FEK - Screening / - nach positivem iFOBT";
  protected static final String BEHANDLUNG = "Behandlung der Komplikation";
  protected static final String TRANSFUSION = "Anzahl verbrauchter Transfusionen bei Blutungskomplikation";
  protected static final String BEFUND_NR = "Befund Nr.";
  protected static final String ADENOM = "Adenom";
  protected static final String KARZINOM = "Karzinom";
  protected static final String POLYPEKTOMIE = "Polypektomie mittels Hochfrequenzschlinge";
  protected static final String ZANGENABTRAGUNG = "Zangenabtragung";
  protected static final String POLYPEN_ENTFERNT = "Polypen entfernt";
  protected static final String POLYPEN_GEBORGEN = "Polyp(en) geborgen";
  protected static final String BIOPSIE_ENTNOMMEN = "Biopsie entnommen";
  protected static final String POLYP = "Polyp";

  protected static final String JA = "ja";
  protected static final String NEIN = "nein";
  protected static final String UNKLAR = "unklar";

  //Hilfsgrößen
  protected static final String ZIP_DIR = "Koloskopie/Dokumentation/";

  /**
   * Result texts indexed by the return code in fillErrorReport: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3
   * Abbruch; any other code throws ArrayIndexOutOfBoundsException, which goes to catchException
   * there.
   */
  protected static final String[] m_Ergebnistext = {
    "Ok", "Warnung", "Fehlerhaft", "Abbruch"
  };

  /**
   * Counts per section, indexed by the ABSCHNITT_ constants 0 to 8; its length of 9 matches
   * aAbschnittTexte_, which elementEnde reads with the same index when it reports a section
   * counted more than once.
   */
  protected static int[] aAbschnitte_ = new int[9];
  protected static final String[] aAbschnittTexte_ = new String[] {OHNE_NAME, MAKRO_BEFUND,
                                                   BEI_POLYPEN, BIOPSIE, KOMPLIKATION,
                                                   HISTO_BEFUND, DIAGNOSE,
                                                   MASSNAHME, OPERATION};
  /**
   * One formatter with a purely numeric pattern serves getDatum, pruefeDatum and thereby every
   * subclass.
   */
  protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
  static {
    // Non-lenient parsing makes out-of-range parts such as month 13 or day 32 throw
    // ParseException, reported by the helpers as KOL-002, instead of rolling into the next month
    // or year.
    sciphoxFormat_.setLenient(false);
  }
  /**
   * Current section name and index, starting at the unnamed section; init resets both.
   */
  protected static String sAbschnittName_ = new String();
  protected static int nAbschnitt_ = ABSCHNITT_OHNE_NAME;

  /**
   * Documentation date, set by Service_tmrHandler; while it is null PatientHandler computes no
   * age, so nAlterGeburt_ stays at the -1 that init sets.
   */
  protected static Date dateDoku_ = null;
  protected static int nAlter_ = -1;
  protected static int nAlterGeburt_ = -1;

  //Dokumentationsbogen
  protected static int nSedierungAnalgesie_ = 0;
  protected static int nBildDoku_ = 0;
  protected static int nZoekum_ = 0;
  protected static int nGrund_ = 0;
  protected static int nFEKScreening_ = 0;
  protected static int nMakroBefund_ = 0;
  protected static int nPolypenZahl_ = 0;
  protected static int nPolypenForm_ = 0;
  protected static int nPolypenGroesse_ = 0;
  protected static int nPolypenLokalisation_ = 0;
  protected static int nPolypektomie_ = 0;
  protected static int nZangenabtragung_ = 0;
  protected static int nPolypenEntfernt_ = 0;
  protected static int nPolypenGeborgen_ = 0;
  protected static int nBiopsieEntnommen_ = 0;
  protected static int nKomplikation_ = 0;
  protected static int nTransfusion_ = 0;
  protected static int nBehandlung_ = 0;
  protected static int nAusgang_ = 0;
  protected static String sBefundNr_ = null;
  protected static int nPolyp_ = 0;
  protected static int nAdenom_ = 0;
  protected static int nAdenomEntfernt_ = 0;
  protected static int nKarzinom_ = 0;
  protected static int nKarzinomEntfernt_ = 0;
  protected static int nBenigne_ = 0;
  protected static int nMaligne_ = 0;
  protected static int nDiagnose_ = 0;
  protected static int nMassnahme_ = 0;
  protected static int nInMonaten_ = 0;
  protected static Date dateOperation_ = null;
  protected static int nKolonRektumCaT_ = 0;
  protected static int nKolonRektumCaN_ = 0;
  protected static int nKolonRektumCaM_ = 0;
  protected static int nRadikalitaet_ = 0;
  /**
   * Expected file-name suffix: elementStart empties it and elementEnde compares its lowercased
   * text with the actual file name.
   */
  protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
  /**
   * Chooses variant a (true) or b (false) of message KOL-044; init resets it to false.
   */
  protected static boolean datenSatz38a_= false;
  /**
   * Filled from the DN attribute by ParameterHandler.
   */
  protected static String sParameter_ = "";
  protected static String sErgebnis_ = "";
  protected static String sPLZ_ = "";
  protected static String sPLZWohnort_ = "";
  /**
   * Static, so the profile from the most recent constructor call with a profile serves every
   * instance, including those built with the name-only constructor.
   */
  protected static Profile m_Profile;

  /**
   * Sets none of the shared tables, lists or profile; if the other constructor has not run before,
   * they are null.
   */
  protected XPMEventHandler(String sName) throws XPMException {
    super(sName);
  }

  /**
   * Fetches the singleton tables and lists into the static fields, so constructing any handler
   * this way rebinds them for all handlers.
   */
  protected XPMEventHandler(String sName, Profile profile) throws XPMException {
    super(sName);
    m_Profile = profile;
    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
  }

  /**
   * Copies run metadata from m_DatenPool, profile versions, the master-table header and the
   * message counts into the error list parameters; any exception ends the filling at the failing
   * step and is passed to catchException.
   */
  public final void fillErrorReport() throws Exception {
    try {
      //Parameter füllen
      FehlerListe.addParameter("TITEL", "Prüfprotokoll Dokumentation zur Früherkennungs-Koloskopie");
      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());

      String version = m_DatenPool.getString("XPM_VERSION");
      FehlerListe.addParameter("XPM_VERSION", version);
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

      if (KTStamm.isValid()) {
        EhdHeader ehdHeader = KTStamm.getHeader();
        if (ehdHeader != null) {
          // KT_VERSION is document type plus interface version, then the quarter text with its
          // first slash removed, the provider and the date, joined by slashes; a quarter printed
          // as 3/21 contributes 321.
          m_sValue = ehdHeader.getDokumentTyp() + ehdHeader.getInterfaceVersion();
          m_sValue += '/';
          m_sValue += ehdHeader.getQuartal().toString().replaceFirst("/","");
          m_sValue += '/';
          m_sValue += ehdHeader.getProvider();
          m_sValue += '/';
          m_sValue += ehdHeader.getDatum();
          FehlerListe.addParameter("KT_VERSION", m_sValue);
        }
      }

      // XPM_RETURN_CODE must be an integer from 0 to 3; a non-numeric value throws
      // NumberFormatException, so neither this nor any later parameter is added.
      int returnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
      FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[returnCode]);
      FehlerListe.addParameter("RETURN_CODE", new Integer(returnCode));

      // fillStatisticReport reports the getRun... counters instead of these.
      FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
      FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
      FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
      FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));

    } catch (Exception e) {
      catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
    }
  }

  /**
   * Fills the statistics list with run metadata, message counts and a status string; as in
   * fillErrorReport, an exception stops at the failing step and goes to catchException.
   */
  public final void fillStatisticReport() throws XPMException {
    try {
      //Parameter füllen
      StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentationsbogen zur Früherkennungs-Koloskopie");
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
      StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      String version = m_DatenPool.getString("XPM_VERSION");
      StatistikListe.addParameter("XPM_VERSION", version);
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
      StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

      //Status der Prüfung: Ok/Warnungen/Fehler/Abbrüche
      String sStatus;
      // STATUS joins four file counts with slashes in the order ok, warning, error, cancel; 5 ok,
      // 1 warning, 0 error and 0 cancel files give 5/1/0/0.
      sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts());
      sStatus += '/';
      sStatus += m_MeldungPool.getWarningFilesCounts();
      sStatus += '/';
      sStatus += m_MeldungPool.getErrorFilesCounts();
      sStatus += '/';
      sStatus += m_MeldungPool.getCancelFilesCounts();
      StatistikListe.addParameter("STATUS", sStatus);

    } catch (Exception e) {
      catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    }
  }


  /**
   * Parses a yyyy-MM-dd value without the future check of pruefeDatum: an empty string returns
   * null silently, a malformed one adds KOL-002 with value and field name and returns null. A null
   * value throws in the outer try, goes to catchException and, if that returns, yields null.
   */
  public final Date getDatum(String value, String name) throws Exception {
    try {
      Date convertDate = null;
      try {
        if (value.length() > 0) {
          convertDate = sciphoxFormat_.parse(value);
        }
      } catch (ParseException e) {
        m_MeldungPool.addMeldung("KOL-002", value, name);
      }
      return convertDate;
    } catch (Exception e) {
      catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
      return null;
    }
  }

  /**
   * Same pattern for integers: empty yields 0 without a message and malformed yields KOL-002 and
   * 0, so the result alone cannot tell a missing or bad value from a real 0.
   */
  public final int getInt(String value, String name) throws Exception {
    try {
      int nInt = 0;
      try {
        if (value.length() > 0) {
          nInt = Integer.parseInt(value);
        }
      } catch (NumberFormatException e) {
        m_MeldungPool.addMeldung("KOL-002", value, name);
      }
      return nInt;
    } catch (Exception e) {
      catchException(e, "XPMEventHandler", "Prüfung (getInt)");
      return 0;
    }
  }

  /**
   * Like getDatum, but also reports a parsed date later than the current system time, as warning
   * KOL-039w when bWarnung is true and as KOL-039 otherwise; the parsed date is returned either
   * way.
   */
  public final Date pruefeDatum(String value, String name, boolean bWarnung) throws Exception {
    try {
      Date convertDate = null;
      try {
        if (value.length() > 0) {
          convertDate = sciphoxFormat_.parse(value);
          // Only a missing key or the exact text false keeps the check on; true or any other text,
          // including FALSE, turns it off.
          if (m_DatenPool.getString("deactivateSystemDateCheck") == null || m_DatenPool.getString("deactivateSystemDateCheck").equals("false")) {
          if (convertDate.after(Calendar.getInstance().getTime())) {
              if (bWarnung) {
                m_MeldungPool.addMeldung("KOL-039w", name);
              } else {
                m_MeldungPool.addMeldung("KOL-039", name);
              }
            }
          }
        }
      } catch (ParseException e) {
        m_MeldungPool.addMeldung("KOL-002", value, name);
      }
      return convertDate;
    } catch (Exception e) {
      catchException(e, "XPMEventHandler", "Prüfung (pruefeDatum)");
      return null;
    }
  }

  /**
   * Resets the shared form state through init first, so values from the previous form do not carry
   * over, then empties the file-name buffer; a subclass that overrides init changes what this
   * reset does.
   */
  public void elementStart() throws XPMException {
    init();
    try {
      sFileName_.delete();
    } catch (Exception e) {
      catchException(e, "XPMEventHandler", "Initialisierung");
    }
  }

  /**
   * Runs the whole-form checks after the element ends: repeated sections, the file name, the ZIP
   * directory, and finally the error report.
   */
  public void elementEnde() throws XPMException {
    try {
      FehlerListe.newGroup("Dokumentationsbogen");
      for (int i=0; i < aAbschnitte_.length; i++) {
        // Counts of 0 or 1 pass; each section counted 2 or more times adds one KOL-043 with its
        // text.
        if (aAbschnitte_[i] > 1) m_MeldungPool.addMeldung("KOL-043", aAbschnittTexte_[i]);
      }
      //Dateiname prüfen
      m_sValue = m_DatenPool.getString("XPM_FILE").toLowerCase();
      String sDateiname = sFileName_.toString().toLowerCase();
      if (!Pattern.matches("\\d{9}_" + Pattern.quote(sDateiname), m_sValue)) {
        // Reported only when the expected name has an underscore after its first character; an
        // empty buffer gives lastIndexOf -1 and never reports.
        if (sDateiname.lastIndexOf('_') > 0) {
          //Fehler nur ausgeben, wenn es einen Unterstrich gibt
          if (datenSatz38a_) {
            m_MeldungPool.addMeldung("KOL-044", m_sValue, "a", sDateiname);
          } else {
            m_MeldungPool.addMeldung("KOL-044", m_sValue, "b", sDateiname);
          }
        }
      }
      //ZIP-Verz.
      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      // Checked only when the ZIP directory is known; it must equal Koloskopie/Dokumentation/
      // exactly, including case and the trailing slash.
      if (m_sValue != null) {
        if (!m_sValue.equals(ZIP_DIR)) m_MeldungPool.addMeldung("KOL-059", ZIP_DIR);
      }
      // Runs after the checks above, so their messages are already in m_MeldungPool when the
      // report reads the counts.
      fillErrorReport();

    } catch (Exception e) {
      catchException(e, "XPMEventHandler", "Prüfung");
    }
  }

  /**
   * Restores the shared form fields to their start values: a new section array, -1 for the ages, 0
   * for the counters, null for the dates and sBefundNr_, and empty strings for the text fields.
   * sFileName_ is emptied by elementStart instead, and the tables, lists and profile are kept.
   */
  public void init() throws XPMException {
    aAbschnitte_ = new int[9];
    sAbschnittName_ = new String();
    nAbschnitt_ = ABSCHNITT_OHNE_NAME;
    dateDoku_ = null;
    nAlter_ = -1;
    nAlterGeburt_ = -1;

    //Dokumentationsbogen
    nSedierungAnalgesie_ = 0;
    nBildDoku_ = 0;
    nZoekum_ = 0;
    nGrund_ = 0;
    nFEKScreening_ = 0;
    nMakroBefund_ = 0;
    nPolypenZahl_ = 0;
    nPolypenForm_ = 0;
    nPolypenGroesse_ = 0;
    nPolypenLokalisation_ = 0;
    nPolypektomie_ = 0;
    nZangenabtragung_ = 0;
    nPolypenEntfernt_ = 0;
    nPolypenGeborgen_ = 0;
    nBiopsieEntnommen_ = 0;
    nKomplikation_ = 0;
    nTransfusion_ = 0;
    nBehandlung_ = 0;
    nAusgang_ = 0;
    sBefundNr_ = null;
    nPolyp_ = 0;
    nAdenom_ = 0;
    nAdenomEntfernt_ = 0;
    nKarzinom_ = 0;
    nKarzinomEntfernt_ = 0;
    nBenigne_ = 0;
    nMaligne_ = 0;
    nDiagnose_ = 0;
    nMassnahme_ = 0;
    nInMonaten_ = 0;
    dateOperation_ = null;
    nKolonRektumCaT_ = 0;
    nKolonRektumCaN_ = 0;
    nKolonRektumCaM_ = 0;
    nRadikalitaet_ = 0;
    datenSatz38a_= false;
    sParameter_ = "";
    sErgebnis_ = "";
    sPLZ_ = "";
    sPLZWohnort_ = "";
  }
}
