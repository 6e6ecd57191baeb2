/*
 * Shared base for the generated check handlers of one document type. It parses field values
 * (dates, month-end dates, floats, ints), turns answer strings into bit codes, and checks those
 * codes and decimal layouts, writing any findings to m_MeldungPool. The constructor that takes a
 * Profile fills static references to the singleton tables and the two report lists, so every
 * handler shares them. The one-argument constructor leaves them unset, so the Profile variant must
 * run before fillErrorReport or fillStatisticReport. A parse failure becomes a "DM1-FRMT" message
 * plus null or 0 instead of an exception, and other exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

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
 * All state here is static, so it is shared by every subclass and instance; building any handler
 * with a Profile replaces the tables and lists for all of them.
 */
public class XPMEventHandler extends PruefEventHandler {

    /**
     * These stay null until the Profile constructor has run at least once.
     */
    protected static XPMKTStamm                   KTStamm;
    protected static XPMDMPTabelle                DMPTabelle;
    protected static XPMPersonenGruppeTabelle     PersonenGruppeTabelle;
    protected static XPMWOPTabelle                WOPTabelle;
    protected static XPMFehlerListe               FehlerListe;
    protected static XPMStatistikListe            StatistikListe;

    protected static final String cNEIN                           = "Nein";
    protected static final String cJA                             = "Ja";
    protected static final String cKEINE                          = "Keine";
    protected static final String cV                              = "V";
    protected static final String cDN                             = "DN";
    protected static final String cRT                             = "RT";
    protected static final String cEX                             = "EX";
    protected static final String cAUFFAELLIG                     = "Auffällig";
    protected static final String cUNAUFFAELLIG                   = "Unauffällig";
    protected static final String cNICHT_ERHOBEN                  = "Nicht erhoben";
    protected static final String cNICHT_UNTERSUCHT               = "Nicht untersucht";
    protected static final String cNICHT_BESTIMMT                 = "Nicht bestimmt";
    protected static final String cDURCHGEFUEHRT                  = "Durchgeführt";
    protected static final String cNICHT_DURCHGEFUEHRT            = "Nicht durchgeführt";
    protected static final String cVERANLASST                     = "Veranlasst";
    protected static final String cZIELWER                        = "Zielwert erreicht";
    protected static final String cZIELWERTNICHT                  = "Zielwert noch nicht erreicht";
    protected static final String cANHEBEN                        = "Anheben";
    protected static final String cMMHG                           = "mmHg";
    protected static final String cANZAHL                         = "Anzahl";

    /**
     * Indexed directly by XPM_RETURN_CODE in fillErrorReport, so only codes 0 to 3 have a text;
     * any other code ends in catchException there.
     */
    protected static final String aErgebnistext_[]                = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };


    /**
     * Parses year-month values for getBisDatum.
     */
    protected final static SimpleDateFormat bisDatumParse_        = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
    /**
     * Parses full dates for getDatum and pruefeDatum.
     */
    protected final static SimpleDateFormat sciphoxParse_         = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    /**
     * Output pattern for formatDatum.
     */
    protected final static SimpleDateFormat sciphoxFormat_        = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
    /**
     * Reference time for the future-date check in pruefeDatum; init refreshes it at each element
     * start, so all dates within one element are compared against the same moment.
     */
    protected static Date dateNow_                                = Calendar.getInstance().getTime();
    /**
     * Both flags only pick report titles here; init resets them to false.
     */
    protected static boolean bASatz_                              = false;
    protected static boolean bVerlaufsDoku_                       = false;
    /**
     * Scratch holder; fillErrorReport leaves the last KT_VERSION text here.
     */
    protected static String sValue_                               = null;
    
    /**
     * Written by the Profile constructor and read for the package and table versions in both
     * reports.
     */
    protected static Profile m_Profile                            = null;

    /**
     * Sets none of the static references, so it relies on an earlier Profile construction.
     */
    protected XPMEventHandler(String sName) throws XPMException {
        super(sName);
    }
    protected XPMEventHandler(String sName, Profile p) throws XPMException {
        super(sName);
        m_Profile = p;
        KTStamm = XPMKTStamm.getInstance();
        DMPTabelle = XPMDMPTabelle.getInstance();
        PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
        WOPTabelle = XPMWOPTabelle.getInstance();
        FehlerListe = XPMFehlerListe.getInstance();
        StatistikListe = XPMStatistikListe.getInstance();
    }

    /**
     * Starts the "Dokumentationsbogen" group first, so all parameters below belong to it.
     */
    public final void fillErrorReport() throws Exception {
      try {

        FehlerListe.newGroup("Dokumentationsbogen");
        StringBuffer titel;
        // The title combines both flags, for example the follow-up title plus " (A Satz)" when
        // both are true.
        if (bVerlaufsDoku_) {
          titel = new StringBuffer("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 1");
        } else {
          titel = new StringBuffer("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 1");
        }
        if (bASatz_) {
          titel.append(" (A Satz)");
        }
        FehlerListe.addParameter("TITEL",          titel.toString());
        FehlerListe.addParameter("DATEI",          m_DatenPool.getString("XPM_FILE"));
        FehlerListe.addParameter("DATUM",          m_DatenPool.getString("XPM_DATE"));
        FehlerListe.addParameter("ZEIT",           m_DatenPool.getString("XPM_TIME"));
        FehlerListe.addParameter("DATEI_DATUM",    m_DatenPool.getString("XPM_FILE_DATE"));
        FehlerListe.addParameter("PAKET_VERSION",  m_Profile.getPaketVersion());
        FehlerListe.addParameter("XPM_VERSION",    m_DatenPool.getString("XPM_VERSION"));
        FehlerListe.addParameter("KBV_TAB_VERSION",m_Profile.getVersion());
        // KT_VERSION is added only when the master table is valid and has a header; otherwise the
        // parameter is missing from the report.
        if(KTStamm.isValid()) {
            EhdHeader header = KTStamm.getHeader();
            if (header != null) {
                 // Only the first '/' inside the quarter text is removed, so the three '/' added
                 // here stay the only separators between quarter, provider and date.
                 sValue_  = header.getDokumentTyp() + header.getInterfaceVersion() + '/' + header.getQuartal().toString().replaceFirst("/", "") + '/'  + header.getProvider() + '/' + header.getDatum();
                 FehlerListe.addParameter("KT_VERSION",sValue_);
            }
        }
        // A null or non-numeric return code throws here and is passed to catchException; for
        // example "2" selects "Fehlerhaft".
        final int nRET = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
        FehlerListe.addParameter("ERGEBNIS_TEXT",  aErgebnistext_[nRET]);
        FehlerListe.addParameter("RETURN_CODE",    new Integer(nRET));
        // Per-file counts; fillStatisticReport uses the run-wide counters.
        FehlerListe.addParameter("INFOS",          String.valueOf(m_MeldungPool.getInfoCounts()));
        FehlerListe.addParameter("WARNUNGEN",      String.valueOf(m_MeldungPool.getWarningCounts()));
        FehlerListe.addParameter("FEHLER",         String.valueOf(m_MeldungPool.getErrorCounts()));
        FehlerListe.addParameter("ABBRUCH",        String.valueOf(m_MeldungPool.getCancelErrorCounts()));
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (fillErrorReport)");
      }
    }

    /**
     * Summary over all checked files of a run, filled from the run counters instead of the
     * per-file ones.
     */
    public final void fillStatisticReport() throws XPMException {
      try {

        StringBuffer titel = new StringBuffer("Fehlerstatistik Dokumentation Diabetes mellitus Typ 1");
        if (bASatz_) {
          titel.append(" (A Satz)");
        }
        StatistikListe.addParameter("TITEL",     titel.toString());
        StatistikListe.addParameter("DATEIEN",   m_DatenPool.getString("XPM_FILES"));
        StatistikListe.addParameter("DATUM",     m_DatenPool.getString("XPM_DATE"));
        StatistikListe.addParameter("ZEIT",      m_DatenPool.getString("XPM_TIME"));
        
        StatistikListe.addParameter("XPM_VERSION",  m_DatenPool.getString("XPM_VERSION"));
        StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

        StatistikListe.addParameter("INFOS",     String.valueOf(m_MeldungPool.getRunInfoCounts()));
        StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
        StatistikListe.addParameter("FEHLER",    String.valueOf(m_MeldungPool.getRunErrorCounts()));
        StatistikListe.addParameter("ABBRUCH",   String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));


        // Starting with String.valueOf makes every '+' a string join; without it the first count
        // plus '/' would be added as numbers. For example 5 ok, 2 warning, 1 error and 0 cancelled
        // files give "5/2/1/0".
        final String status = String.valueOf(m_MeldungPool.getOkFilesCounts())
            +'/'+m_MeldungPool.getWarningFilesCounts()
            +'/'+ m_MeldungPool.getErrorFilesCounts()
            +'/'+ m_MeldungPool.getCancelFilesCounts();
        StatistikListe.addParameter("STATUS", status);
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (fillStatisticReport)");
      }
    }

   /**
    * A null date makes format throw, which is handled in the catch and gives null.
    */
   public final String formatDatum(Date date) throws Exception {
      try   {
         return sciphoxFormat_.format(date);
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (formatDatum)");
        return null;
      }
   }

    /**
     * Returns the last day of the given month. The parsed value is the first of that month, one
     * month is added and then one day is taken off, so for example "-04" gives 1 April, then 1
     * May, then 30 April. An empty string gives null, and a null string fails on length() and also
     * ends in null through the outer catch.
     */
    public final Date getBisDatum(String sciphox, String sFeld) throws Exception {
      try {
        try {
            if(sciphox.length()>0) {
                final Calendar c = Calendar.getInstance();
                c.setTime(bisDatumParse_.parse(sciphox));
                c.add(Calendar.MONTH,1);
                c.add(Calendar.DATE, -1);
                return c.getTime();
            } else {
                return null;
            }

        } catch (ParseException pe) {
            // The bad text and the field name go into the message, and the caller gets null just
            // as for an empty value.
            m_MeldungPool.addMeldung("DM1-FRMT", sciphox, sFeld);
            return null;
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (getBisDatum)");
        return null;
      }
    }

    /**
     * Same handling as getBisDatum for full dates, without moving the date to the month end.
     */
    public final Date getDatum(String sciphox, String sFeld) throws Exception {
      try {
        try {
            if(sciphox.length()>0) {
                return sciphoxParse_.parse(sciphox);
            } else {
                return null;
            }
        } catch (ParseException pe) {
            m_MeldungPool.addMeldung("DM1-FRMT", sciphox, sFeld);
            return null;
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (getDatum)");
        return null;
      }
    }

    /**
     * Both an empty string and an unparsable one return 0, so only the DM1-FRMT message tells a
     * bad value apart from a real zero.
     */
    public final float getFloat(String s, String sFeld) throws Exception {
      try {
        try {
            if(s.length()>0) {
                return Float.parseFloat(s);
            } else {
                return 0;
            }
        } catch (NumberFormatException pe) {
            m_MeldungPool.addMeldung("DM1-FRMT", s, sFeld);
            return 0;
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (getFloat)");
        return 0;
      }
    }

    /**
     * Same contract as getFloat: 0 for empty or unparsable input, with DM1-FRMT only in the second
     * case.
     */
    public final int getInt(String s, String sFeld) throws Exception {
      try {
        try {
            if(s.length()>0) {
                return Integer.parseInt(s);
            } else {
                return 0;
            }
        } catch (NumberFormatException pe) {
            m_MeldungPool.addMeldung("DM1-FRMT", s, sFeld);
            return 0;
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (getInt)");
        return 0;
      }
    }

    /**
     * Returns the parsed date even when it lies in the future; the time message is the only sign
     * of that. An empty value gives null with no message, and an unparsable one gives null with
     * DM1-FRMT.
     */
    public final Date pruefeDatum(String sciphox, String sFeld, boolean bWarnung) throws Exception {
      try {
        Date erg = null;
        try {
          if(sciphox.length()>0) {
             erg = sciphoxParse_.parse(sciphox);
             // The future-date check runs unless deactivateSystemDateCheck is set to something
             // other than "false". bWarnung chooses the warning message DM1-ZEITw over DM1-ZEIT.
             if( (m_DatenPool.getString("deactivateSystemDateCheck") == null) ||
                   (m_DatenPool.getString("deactivateSystemDateCheck").equals("false")) ) {
                // Compares against dateNow_ from the last init, not the current time of the call.
                if (erg.after(dateNow_)) {
                  if (bWarnung) {
                    m_MeldungPool.addMeldung("DM1-ZEITw", sFeld);
                  } else {
                    m_MeldungPool.addMeldung("DM1-ZEIT", sFeld);
                  }
                }
            }
          }
        } catch (ParseException e) {
            m_MeldungPool.addMeldung("DM1-FRMT", sciphox, sFeld);
        }
        return erg;
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeDatum)");
        return null;
      }
    }

    // Answers are matched by hash code and coded as bits: "Ja" = 2, "Nein" = 1, further answers 4 and 8.
    public int codiereJaNein(String s, String sFeld) throws Exception {
      try {
        int i = 0;

        // Each accepted answer gets its own bit, so the codes of several answers can be ORed into
        // one mask for the pruefe methods. Any other string, including "", gives 0 plus DM1-ZUL,
        // and 0 is then reported as DM1-FEHL by the check.
        switch (s.hashCode()){
          case 2391: i=2; break;
          case 2424124: i=1; break;
          default:
            m_MeldungPool.addMeldung("DM1-ZUL", s, sFeld);
        }
        return i;
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (codiereJaNein)");
        return 0;
      }
    }

    /**
     * Accepts one more answer than codiereJaNein and gives it bit 4.
     */
    public int codiereJaNeinKontra(String s, String sFeld) throws Exception {
      try {
        int i = 0;

        switch (s.hashCode()){
          case 2391: i=2; break;
          case 2424124: i=1; break;
          case -295913203: i=4; break;
          default:
            m_MeldungPool.addMeldung("DM1-ZUL", s, sFeld);
        }
        return i;
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (codiereJaNeinKontra)");
        return 0;
      }
    }

    /**
     * Adds a fourth accepted answer on bit 8 to those of codiereJaNeinKontra.
     */
    public int codiereJaNeinKontraAntiko(String s, String sFeld) throws Exception {
      try {
        int i = 0;

        switch (s.hashCode()){
          case 2391: i=2; break;
          case 2424124: i=1; break;
          case -295913203: i=4; break;
          case -1576754967: i=8; break;
          default:
            m_MeldungPool.addMeldung("DM1-ZUL", s, sFeld);
        }
        return i;
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (codiereJaNeinKontraAntiko)");
        return 0;
      }
    }

    /**
     * Uses bit 8 for a different fourth answer than codiereJaNeinKontraAntiko, so a given bit 8
     * means something only for the matching coder.
     */
    public int codiereJaNeinKontraAT1(String s, String sFeld) throws Exception {
      try {
        int i = 0;

        switch (s.hashCode()){
          case 2391: i=2; break;
          case 2424124: i=1; break;
          case -295913203: i=4; break;
          case -278211461: i=8; break;
          default:
            m_MeldungPool.addMeldung("DM1-ZUL", s, sFeld);
        }
        return i;
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (codiereJaNeinKontraAT1)");
        return 0;
      }
    }

    /**
     * Besides the two answers shared with the other coders, accepts two others on bits 4 and 8.
     */
    public int codiereSchulung(String s, String sFeld) throws Exception {
      try {
        int i = 0;

        switch (s.hashCode()){
          case 2391: i=2; break;
          case 2424124: i=1; break;
          case -731414634: i=4; break;
          case 745917837: i=8; break;
          default:
            m_MeldungPool.addMeldung("DM1-ZUL", s, sFeld);
        }
        return i;
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (codiereSchulung)");
        return 0;
      }
    }
    /**
     * 0 means no answer was coded (DM1-FEHL). Any value above 2 means bit 4 or 8 is set, or both 1
     * and 2 (3), so the answers clash (DM1-WDSP).
     */
    public void pruefeJaNein(int i, String sFeld) throws Exception {
      try {
        if (i == 0) {
          m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
        } else if (i > 2) {
          m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeJaNein)");
      }
    }

    /**
     * A clash is reported only when bit 2 comes with bit 1 or bit 4. For example 3 and 6 give
     * DM1-WDSP, while 5 or 8 give no message.
     */
    public void pruefeJaNeinKontra(int i, String sFeld) throws Exception {
      try {
        if (i == 0) {
          m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
        } else
        if ((i & 2) == 2) {
          if (((i & 1) == 1) || ((i & 4) == 4)) {
            m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
          }
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeJaNeinKontra)");
      }
    }

    public void pruefeJaNeinKontraAntiko(int i, String sFeld) throws Exception {
      try {
        if (i == 0) {
          m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
        } else {
          // As in pruefeJaNeinKontra: bit 2 with bit 1 or 4 (for example 3, 6 or 7) gives
          // DM1-WDSP.
          if ((i & 2) == 2) {
            if (((i & 1) == 1) || ((i & 4) == 4)) {
              m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
            }
          } else if((i & 8) == 8) {
            if(((i & 2) == 2) && ((i & 1) == 1)) {
              m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
            }
          }
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeJaNeinKontraAntiko)");
      }
    }
    /**
     * The listed cases are exactly the values from 0 to 15 with more than one bit set, so each
     * combination of answers gives DM1-WDSP. A single answer (1, 2, 4, 8) and values above 15 give
     * no message.
     */
    public void pruefeSchulung(int i, String sFeld) throws Exception {
      try {
        switch (i) {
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
            m_MeldungPool.addMeldung("DM1-WDSP", sFeld);
            break;

          case 0:
            m_MeldungPool.addMeldung("DM1-FEHL", sFeld);
            break;
          }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeSchulung)");
      }
    }

    /**
     * Requires exactly i digits after the '.', and no '.' at all when i is 0. For example "12.50"
     * with i=2 gives p=2 and 2+2+1=5, which equals the length, so it passes; "12.5" gives 5
     * against a length of 4 and adds DM1-NKST. Null is skipped, while "" with i>0 is reported.
     */
    public void pruefeNachkommastellen(String s, String sFeld, int i) throws Exception {
      try {
        if (s != null) {
          int p = s.indexOf('.');
          if (((p == -1) && (i != 0)) || ((p != -1) && (p + i + 1 != s.length()))) {
            m_MeldungPool.addMeldung("DM1-NKST", s, sFeld, String.valueOf(i));
          }
        }
      } catch (Exception e) {
        catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeNachkommastellen)");
      }
    }



   
    /**
     * Resets the shared state so flags and the reference time from the previous element do not
     * carry over.
     */
    public void elementStart() throws XPMException {
        init();

    }

   
    public void elementEnde() throws XPMException {
    }

    
    /**
     * Takes a new reference time for the future-date check and clears both title flags.
     */
    public void init() throws XPMException {
        dateNow_ = Calendar.getInstance().getTime();
        bASatz_ = false;
        bVerlaufsDoku_ = false;
    }
}
