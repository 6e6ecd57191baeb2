/*
 * Holds shared constants for the check module: an XML declaration with ISO-8859-15 encoding,
 * fixed-pattern date and time formatters in German locale, and a German decimal formatter. Its one
 * method reads a validity text in ISO date notation and hands a begin, an end or both, each
 * wrapped in a Quartal, to the given record.
 */
package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.util.Quartal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Util {
  private static final Logger logger_ = Logger.getLogger(Util.class);

  /** XML-Header */
  public static final String cXML_VERSION_ENCODING = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>";

  // Datumsformatierung
  public static final SimpleDateFormat m_DateFormat = new SimpleDateFormat(
      "dd.MM.yyyy", Locale.GERMAN);
  public static final SimpleDateFormat m_DateFormat8 = new SimpleDateFormat(
      "ddMMyyyy", Locale.GERMAN);
  public static final SimpleDateFormat m_DateFormatEN = new SimpleDateFormat(
      "yyyy-MM-dd", Locale.GERMAN);
  public static final SimpleDateFormat m_DateFormatEN8 = new SimpleDateFormat(
      "yyyyMMdd", Locale.GERMAN);
  public static final SimpleDateFormat m_TimeFormat = new SimpleDateFormat(
      "HH:mm:ss", Locale.GERMAN);
  public static final SimpleDateFormat m_TimeFormatFile = new SimpleDateFormat(
      "HH-mm-ss", Locale.GERMAN);
  public static final SimpleDateFormat m_DateTimeFormat = new SimpleDateFormat(
      "dd.MM.yyyy HH:mm:ss", Locale.GERMAN);
  static {
    // Only the eight-digit day-month-year formatter is made strict. The other formatters keep
    // SimpleDateFormat's default lenient parsing, so "2004-13-01" is rolled over to January 2005
    // rather than rejected.
    m_DateFormat8.setLenient(false);
  }

  // Dezimalzahlformatierung
  public static final DecimalFormat m_DecimalFormat = new DecimalFormat(
      "#,###,###,##0.00", new DecimalFormatSymbols(Locale.GERMAN));

  /**
   * The length of the untrimmed text picks the form, and only blank text returns silently.
   * Malformed input is logged rather than thrown, so the record keeps whatever was set before the
   * failure.
   */
  public static void setGueltigkeit(String sGueltigkeit, IGeultigkeit satz) {
    if (sGueltigkeit.trim().length() == 0) {
      return;
    }
    try {
      switch (sGueltigkeit.length()) {
        case 10:
          // yyyy-MM-dd: nur Beginn
          satz.setGueltigkeitsBeginn(new Quartal(
              Util.m_DateFormatEN.parse(sGueltigkeit)));
          break;
        case 12:
          // "..yyyy-MM-dd": nur Ende
          // "yyyy-MM-dd..": nur Beginn
          if (sGueltigkeit.charAt(0) == '.') {
            satz.setGueltigkeitsEnde(new Quartal(
                Util.m_DateFormatEN.parse(sGueltigkeit
                    .substring(2, 12))));
          } else {
            satz.setGueltigkeitsBeginn(new Quartal(
                Util.m_DateFormatEN.parse(sGueltigkeit
                    .substring(0, 10))));
          }
          break;
        // For example, "2004-01-01..2004-12-31" has 22 characters: characters 0 to 10 give the
        // begin and everything from index 12 gives the end. If only the end fails to parse, the
        // begin is already set.
        case 22:
          // "yyyy-MM-dd..yyyy-MM-dd": Beginn und Ende
          satz.setGueltigkeitsBeginn(new Quartal(
              Util.m_DateFormatEN.parse(sGueltigkeit.substring(
                  0, 10))));
          satz.setGueltigkeitsEnde(new Quartal(
              Util.m_DateFormatEN.parse(sGueltigkeit
                  .substring(12))));
          break;
        default:
          logger_.error("Falsches Gültigkeitsquartal: " + sGueltigkeit);
      }
    } catch (ParseException e) {
      logger_.error("Falsches Gültigkeitsquartal: " + sGueltigkeit);
    }
  }
}
