/*
 * Runs field-level plausibility rules over the records of one data file and reports each violation
 * as a coded message in m_MeldungPool. All record state lives in static fields, so every instance
 * of this handler and its subclasses shares it: init clears everything when an element starts,
 * initSatz clears the per-record values and counts records, and setValues copies child values of
 * m_Element into those fields. The pruefeRegel methods then read either those static fields or
 * m_Element directly, so a rule sees whatever the last reset or setValues call stored. Each public
 * method catches every exception and hands it to catchException, labelled with its own name,
 * instead of letting it escape.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

import java.io.File;

public class XdtdataHandler
    extends XPMEventHandler
{

  /**
   * Prefixes accepted by pruefeRegel162, compared as numbers against the first two characters of a
   * value; the search is linear, so the order of entries does not matter.
   */
  protected final static int[] aUKV_OKV_ = { 1, 2, 3, 6, 7, 8, 9, 10, 11, 12,
      13, 14, 15, 16, 17, 18, 19, 20, 21, 24, 25, 27, 28, 31, 37, 38, 39, 40,
      41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58,
      59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 78, 79, 80,
      81, 83, 85, 86, 87, 88, 93, 94, 95, 96, 98, 99 };

  /**
   * Counts records since the last init; only initSatz increments it, and only to drive the
   * progress dots.
   */
  protected static int nSchein_ = 0;
  protected static String sKTAB_ = new String();
  protected static String sKVK_ = new String();
  protected static String sMFR_ = new String();
  protected static String sName_ = new String();
  protected static String sSU_ = new String();
  protected static int nSU_ = 0;
  protected static String sVKNR_ = new String();
  protected static String sVorname_ = new String();
  protected static String s0201_ = new String();
  protected static String s0203_ = new String();
  /**
   * s4113_, s4217_ and s4218_ start as null, not as empty strings, in both the field initialisers
   * and init, while initSatz sets them to empty strings.
   */
  protected static String s4113_ = null;
  protected static String s4217_ = null;
  protected static String s4218_ = null;
  protected static String s5001_ = new String();
  protected static String s8403_ = new String();
  /**
   * Zero means no value has been stored; the rules compare it with the characters 'K', 'P', 'E'
   * and 'X'.
   */
  protected static char char8609_ = 0;

  protected XdtdataHandler(String sXPath)
      throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  public void initSatz()
      throws java.lang.Exception
  {
    try {
      // The counter drives console progress output: one dot per record, and every 75th dot ends
      // the line, so after 150 records two full lines have been printed.
      nSchein_++;
      if (nSchein_ % 75 == 0) {
        System.out.print(".\n");
      } else {
        System.out.print('.');
      }
      s4113_ = new String("");
      s4217_ = new String("");
      s4218_ = new String("");
      s5001_ = new String("");
      s8403_ = new String("");
      char8609_ = 0;
      // sKTAB_, sMFR_, sName_, sVorname_, sSU_ and sVKNR_ become null here, and setValues assigns
      // them again from the element.
      sKTAB_ = null;
      sKVK_ = new String("");
      sMFR_ = null;
      sName_ = null;
      sVorname_ = null;
      sSU_ = null;
      nSU_ = 0;
      sVKNR_ = null;
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (initSatz)");
    }
  }

  public final void pruefeGesamtLaenge()
      throws java.lang.Exception
  {
    try {
      // A stored file length of 0 turns the comparison off, and File.length returns 0 when the
      // path does not exist, so an unreadable file produces no LDT-GLEN. Example: a 12345-byte
      // file with f9202 set to "12300" reports "12300" as expected and "12345" as actual.
      sValue_ = m_DatenPool.getString("XPM_FILE_PATH");
      long lDateiLaenge = new File(sValue_).length();
      sValue_ = m_Element.getChildValue("f9202");
      int nLaenge = getInt(sValue_, "Gesamtl\u00E4nge (FK 9202)");
      if (lDateiLaenge != 0 && nLaenge != -1 && lDateiLaenge != nLaenge) {
        m_MeldungPool.addMeldung("LDT-GLEN",
            String.valueOf(nLaenge),
            Long.toString(lDateiLaenge));
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeGesamtLaenge)");
    }
  }

  public final void pruefeRegel049(String sValue)
      throws java.lang.Exception
  {
    try {
      // Only values of exactly nine characters go on to the prefix check; any other length passes
      // silently.
      if (sValue.length() == 9) {
        pruefeRegel162(sValue);
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel049)");
    }
  }

  public final void pruefeRegel050(
      String sID,
      String sValue)
      throws java.lang.Exception
  {
    try {
      // Only the first seven characters take part, so longer values are checked on their first
      // seven alone.
      if (sValue.length() < 7) {
        return;
      }
      // This exact value gets its own message, LDT-R050a, and skips the check digit.
      if (sValue.equals("888888800")) {
        m_MeldungPool.addMeldung("LDT-R050a");
        return;
      }
      // Pruefziffer: erste sechs Stellen abwechselnd mit 4 und 9 gewichtet
      long lSumme = 0;
      for (int i = 0; i < 6; i++) {
        if (i % 2 == 0) {
          lSumme += (4 * intValue(sValue.charAt(i)));
        }
        else {
          lSumme += (9 * intValue(sValue.charAt(i)));
        }
      }
      // Worked example: digit values 1,2,3,4,5,6 give 4+18+12+36+20+54 = 144; 144 % 10 = 4, so the
      // expected digit is 10 - 4 = 6. A seventh digit of 7 reports sID with the value and "6". A
      // remainder of 0 keeps the expected digit at 0 instead of 10.
      long lCheck = lSumme % 10;
      if (lCheck != 0) {
        lCheck = 10 - lCheck;
      }
      if (intValue(sValue.charAt(6)) != lCheck) {
        m_MeldungPool.addMeldung(sID, sValue, String.valueOf(lCheck));
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel050)");
    }
  }

  public final void pruefeRegel162(String sVKNR)
      throws java.lang.Exception
  {
    try {
      // Values of two characters or fewer are not checked. A non-numeric prefix returns without a
      // message, so only numeric prefixes missing from aUKV_OKV_ are reported. For example,
      // "05..." parses to 5, which is not listed and reports LDT-R162, while "01..." parses to 1
      // and passes.
      if (sVKNR.length() > 2) {
        int nCode = 0;
        try {
          nCode = Integer.parseInt(sVKNR.substring(0, 2));
        }
        catch (NumberFormatException ex) {
          return;
        }
        for (int i = 0; i < aUKV_OKV_.length; i++) {
          if (nCode == aUKV_OKV_[i]) {
            return;
          }
        }
        m_MeldungPool.addMeldung("LDT-R162", sVKNR);
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel162)");
    }
  }

  public final void pruefeRegel319()
      throws java.lang.Exception
  {
    try {
      // Reports only when both values are non-empty and equal, because an empty s4217_ skips the
      // comparison.
      if (s4217_.length() > 0) {
        if (s4217_.equals(s4218_)) {
          m_MeldungPool.addMeldung("LDT-R319");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel319)");
    }
  }

  public final void pruefeRegel332()
      throws java.lang.Exception
  {
    try {
      if (s4113_.equals("7") || s4113_.equals("8")) {
        // A value of 7 or 8 in the stored f4113 requires the stored f4106 to be "01".
        if (!sKTAB_.equals("01")) {
          m_MeldungPool.addMeldung("LDT-R332");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel332)");
    }
  }

  public final void pruefeRegel341()
      throws java.lang.Exception
  {
    try {
      // Unlike pruefeRegel332, this reads f4113 straight from the element and not from s4113_, so
      // it does not depend on setValues having run.
      if (m_Element.getChildValue("f4113").equals("6")) {
        if (!sKTAB_.equals("02")) {
          m_MeldungPool.addMeldung("LDT-R341");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel341)");
    }
  }

  public final void pruefeRegel351()
      throws java.lang.Exception
  {
    try {
      String sVKNR = m_Element.getChildValue("f4112");
      // The value is fetched before the presence test, but it is compared only when f4112 exists.
      // If sMFR_ is empty, startsWith("") is true and no message is raised.
      if (m_Element.getChild("f4112") != null) {
        if (!sVKNR.startsWith(sMFR_)) {
          m_MeldungPool.addMeldung("LDT-R351");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel351)");
    }
  }

  public final void pruefeRegel357()
      throws java.lang.Exception
  {
    try {
      String sVKNR = m_Element.getChildValue("f4112");
      if ((sKVK_.length() == 0) &&
          (s4113_.equals("6") || s4113_.equals("7") || s4113_.equals("8"))) {
        // This applies only when sKVK_ is empty and the stored f4113 is 6, 7 or 8. Characters 1 to
        // 3 must read "000": "1000234" passes and "1234567" reports. Values shorter than four
        // characters are skipped.
        if (sVKNR.length() >= 4) {
          if (!sVKNR.substring(1, 4).equals("000")) {
            m_MeldungPool.addMeldung("LDT-R357");
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel357)");
    }
  }

  public final void pruefeRegel378()
      throws java.lang.Exception
  {
    try {
      if (m_Element.getChild("f8420") != null &&
          m_Element.getChild("f8421") == null) {
        m_MeldungPool.addMeldung("LDT-R378");
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel378)");
    }
  }

  public final void pruefeRegel384()
      throws java.lang.Exception
  {
    try {
      sValue_ = m_Element.getChildValue("f5001");
      // All three conditions must hold: f5001 starts with "32", char8609_ is 'K', and f8406 is
      // missing.
      if (sValue_.startsWith("32")) {
        if (char8609_ == 'K') {
          if (m_Element.getChild("f8406") == null) {
            m_MeldungPool.addMeldung("LDT-R384");
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel384)");
    }
  }

  public final void pruefeRegel386()
      throws java.lang.Exception
  {
    try {
      // When f4239 is empty, setValues leaves nSU_ at 0, so a record without that field falls into
      // this branch and needs f4220.
      if (nSU_ != 27 && nSU_ != 28) {
        if (m_Element.getChild("f4220") == null) {
          m_MeldungPool.addMeldung("LDT-R386");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel386)");
    }
  }

  public final void pruefeRegel387()
      throws java.lang.Exception
  {
    try {
      if (s5001_.length() > 0) {
        // A non-empty s5001_ needs both a value in char8609_ and an f8403 child.
        if (char8609_ == 0 || m_Element.getChild("f8403") == null) {
          m_MeldungPool.addMeldung("LDT-R387");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel387)");
    }
  }

  public final void pruefeRegel389()
      throws java.lang.Exception
  {
    try {
      if (sKVK_.length() > 0) {
        // A non-empty sKVK_ requires f4110, f4112 and f4113, plus at least one of f3105 and f3119.
        if (m_Element.getChild("f4110") == null ||
            m_Element.getChild("f4112") == null ||
            m_Element.getChild("f4113") == null ||
            (m_Element.getChild("f3105") == null &&
             m_Element.getChild("f3119") == null)) {
          m_MeldungPool.addMeldung("LDT-R389");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel389)");
    }
  }

  public final void pruefeRegel391()
      throws java.lang.Exception
  {
    try {
      sValue_ = m_Element.getChildValue("f8401");
      // Any f8401 value other than "E" or "N" is reported, empty included, but only if s5001_ is
      // non-empty.
      if (!sValue_.equals("E") && !sValue_.equals("N")) {
        if (s5001_.length() > 0) {
          m_MeldungPool.addMeldung("LDT-R391");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel391)");
    }
  }

  public final void pruefeRegel393()
      throws java.lang.Exception
  {
    try {
      // f8431 is allowed only when f8428 or f8430 is present.
      if (m_Element.getChild("f8428") == null &&
          m_Element.getChild("f8430") == null) {
        if (m_Element.getChild("f8431") != null) {
          m_MeldungPool.addMeldung("LDT-R393");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel393)");
    }
  }

  public final void pruefeRegel396()
      throws java.lang.Exception
  {
    try {
      sValue_ = m_Element.getChildValue("f8407");
      // For 'K', f8407 must be exactly "1" or "2", so an empty or missing value is also reported.
      if (char8609_ == 'K' && !sValue_.equals("1") && !sValue_.equals("2")) {
        m_MeldungPool.addMeldung("LDT-R396");
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel396)");
    }
  }

  public final void pruefeRegel397()
      throws java.lang.Exception
  {
    try {
      sValue_ = m_Element.getChildValue("f8403");
      // For 'K', f8403 must be "1", "2" or "3". pruefeRegel403 separately ties "4" to 'X'.
      if (char8609_ == 'K') {
        if (!sValue_.equals("1") &&
            !sValue_.equals("2") &&
            !sValue_.equals("3")) {
          m_MeldungPool.addMeldung("LDT-R397");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel397)");
    }
  }

  public final void pruefeRegel398()
      throws java.lang.Exception
  {
    try {
      if (char8609_ == 'P' || char8609_ == 'E') {
        // 'P' and 'E' need five children, including f8610. 'X' in pruefeRegel399 needs the same
        // set without f8610.
        if (m_Element.getChild("f8610") == null ||
            m_Element.getChild("f8601") == null ||
            m_Element.getChild("f8602") == null ||
            m_Element.getChild("f8606") == null ||
            m_Element.getChild("f8607") == null) {
          m_MeldungPool.addMeldung("LDT-R398");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel398)");
    }
  }

  public final void pruefeRegel399()
      throws java.lang.Exception
  {
    try {
      if (char8609_ == 'X') {
        if (m_Element.getChild("f8601") == null ||
            m_Element.getChild("f8602") == null ||
            m_Element.getChild("f8606") == null ||
            m_Element.getChild("f8607") == null) {
          m_MeldungPool.addMeldung("LDT-R399");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel399)");
    }
  }

  public final void pruefeRegel401()
      throws java.lang.Exception
  {
    try {
      // The child names carry a prefix that depends on the record type: s8203 for type 8 and s8204
      // for type 9. Any other nSatzart_ is not checked.
      if (nSatzart_ == 8) {
        if (m_Element.getChild("s8203f8410") == null &&
            m_Element.getChild("s8203f8434") == null) {
          m_MeldungPool.addMeldung("LDT-R401");
        }
      }
      else if (nSatzart_ == 9) {
        if (m_Element.getChild("s8204f8410") == null &&
            m_Element.getChild("s8204f8434") == null) {
          m_MeldungPool.addMeldung("LDT-R401");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel401)");
    }
  }

  public final void pruefeRegel402()
      throws java.lang.Exception
  {
    try {
      // f8608 may appear only when char8609_ is 'X'.
      if (char8609_ != 'X') {
        if (m_Element.getChild("f8608") != null) {
          m_MeldungPool.addMeldung("LDT-R402");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel402)");
    }
  }

  public final void pruefeRegel403()
      throws java.lang.Exception
  {
    try {
      if (m_Element.getChildValue("f8403").equals("4")) {
        if (char8609_ != 'X') {
          m_MeldungPool.addMeldung("LDT-R403");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel403)");
    }
  }

  public final void pruefeRegel404()
      throws java.lang.Exception
  {
    try {
      // The same message covers both directions: f4221 is required when nSU_ is 27 or 28 and
      // forbidden for every other value, 0 included.
      switch (nSU_) {
        case 27:
        case 28:
          if (m_Element.getChild("f4221") == null) {
            m_MeldungPool.addMeldung("LDT-R404");
          }
          break;
        default:
          if (m_Element.getChild("f4221") != null) {
            m_MeldungPool.addMeldung("LDT-R404");
          }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel404)");
    }
  }

  public final void pruefeRegel409()
      throws java.lang.Exception
  {
    try {
      // Without f8310, all three of f3101, f3102 and f3103 must be present.
      if (m_Element.getChild("f8310") == null) {
        if (m_Element.getChild("f3101") == null ||
            m_Element.getChild("f3102") == null ||
            m_Element.getChild("f3103") == null) {
          m_MeldungPool.addMeldung("LDT-R409");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel409)");
    }
  }

  public final void pruefeRegel423()
      throws java.lang.Exception
  {
    try {
      // f8511 is allowed only when f8510 equals "1"; a missing f8510 counts as not "1".
      if (!m_Element.getChildValue("f8510").equals("1")) {
        if (m_Element.getChild("f8511") != null) {
          m_MeldungPool.addMeldung("LDT-R423");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel423)");
    }
  }

  public final void pruefeRegel425()
      throws java.lang.Exception
  {
    try {
      // Without f8300, all four of f8320 to f8323 must be present.
      if (m_Element.getChild("f8300") == null) {
        if (m_Element.getChild("f8320") == null ||
            m_Element.getChild("f8321") == null ||
            m_Element.getChild("f8322") == null ||
            m_Element.getChild("f8323") == null) {
          m_MeldungPool.addMeldung("LDT-R425");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel425)");
    }
  }

  public final void pruefeRegel431()
      throws java.lang.Exception
  {
    try {
      // Only 27 allows a stored f4217, unlike the 27-or-28 tests elsewhere; 28 with a non-empty
      // s4217_ is reported.
      if (nSU_ != 27) {
        if (s4217_.length() != 0) {
          m_MeldungPool.addMeldung("LDT-R431");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel431)");
    }
  }

  public final void pruefeRegel434()
      throws java.lang.Exception
  {
    try {
      if (char8609_ == 'K') {
        // Message a is raised when at least one field of the long group is missing (or s4218_ is
        // empty) and, at the same time, f4219 or f4239 is missing. Having both f4219 and f4239
        // therefore stands in for the complete group. Only when message a is not raised does the
        // f4220 check for message b run, which mirrors pruefeRegel386.
        if ((m_Element.getChild("f3101") == null ||
             m_Element.getChild("f3102") == null ||
             (m_Element.getChild("f3105") == null &&
              m_Element.getChild("f3119") == null) ||
             m_Element.getChild("f3107") == null ||
             m_Element.getChild("f3108") == null ||
             m_Element.getChild("f3113") == null ||
             m_Element.getChild("f2002") == null ||
             m_Element.getChild("f4104") == null ||
             m_Element.getChild("f4106") == null ||
             m_Element.getChild("f4111") == null ||
             m_Element.getChild("f4122") == null ||
             s4218_.length() == 0) &&
            (m_Element.getChild("f4219") == null ||
             m_Element.getChild("f4239") == null)) {
          m_MeldungPool.addMeldung("LDT-R434a");
        }
        else {
          if (nSU_ != 27 && nSU_ != 28) {
            if (m_Element.getChild("f4220") == null) {
              m_MeldungPool.addMeldung("LDT-R434b");
            }
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel434)");
    }
  }

  public final void pruefeRegel432()
      throws java.lang.Exception
  {
    try {
      if (nSU_ != 27 && nSU_ != 28) {
        if (m_Element.getChild("f4229") != null) {
          m_MeldungPool.addMeldung("LDT-R432");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel432)");
    }
  }

  public final void pruefeRegel433()
      throws java.lang.Exception
  {
    try {
      // Every record whose char8609_ is 'K' gets this message, with no further condition.
      if (char8609_ == 'K') {
        m_MeldungPool.addMeldung("LDT-R433");
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel433)");
    }
  }

  public final void pruefeRegel492()
      throws java.lang.Exception
  {
    try {
      // The message code LDT-R035 differs from the method number. matches() requires the whole of
      // s5001_ to fit gnrPattern_, so an empty s5001_ passes only if that pattern accepts empty
      // input.
      if (s8403_.equals("3")
          || s8403_.equals("4")
          || s8403_.equals("5")) {
        if (!gnrPattern_.matcher(s5001_).matches()) {
          m_MeldungPool.addMeldung("LDT-R035", s5001_);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel492)");
    }
  }

  public final void pruefeRegel493()
      throws java.lang.Exception
  {
    try {
      // For f8403 values 1 and 2, the stricter pattern gnrPatternEBM2000plus_ applies and reports
      // LDT-R042.
      if (s8403_.equals("1") || s8403_.equals("2")) {
        if (!gnrPatternEBM2000plus_.matcher(s5001_).matches()) {
          m_MeldungPool.addMeldung("LDT-R042", s5001_);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel493)");
    }
  }

  public final void pruefeRegel719(
      String sKTAB,
      String sKVNR)
      throws java.lang.Exception
  {
    try {
      // Only a sKTAB of exactly "K" triggers the check-digit rule, which then reports under the
      // code LDT-R050.
      if (sKTAB.equals("K")) {
        pruefeRegel050("LDT-R050", sKVNR);
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel719)");
    }
  }

  public final void pruefeRegel754()
      throws java.lang.Exception
  {
    try {
      if (nSU_ == 28) {
        sValue_ = m_Element.getChildValue("f4221");
        try {
          // When nSU_ is 28, f4221 must parse to 1, 2 or 4. A value that fails to parse, such as
          // an empty or non-numeric one, is caught by the inner handler and reported as LDT-R754
          // instead of reaching catchException.
          switch (Integer.parseInt(sValue_)) {
            case 1:
            case 2:
            case 4:
              break;
            default:
              m_MeldungPool.addMeldung("LDT-R754");
          }
        }
        catch (Exception ex2) {
          m_MeldungPool.addMeldung("LDT-R754");
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel754)");
    }
  }

  public final void pruefeRegel756()
      throws java.lang.Exception
  {
    try {
      if (char8609_ == 'K') {
        // For 'K' records, nSU_ values 21 and 27 require f4205.
        if (nSU_ == 21 || nSU_ == 27) {
          if (m_Element.getChild("f4205") == null) {
            m_MeldungPool.addMeldung("LDT-R756");
          }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeRegel756)");
    }
  }

  public final void pruefeSatzLaenge()
      throws java.lang.Exception
  {
    try {
      sValue_ = m_Element.getChildValue("satzlaenge");
      int nLaenge = getInt(sValue_, "Satzl\u00E4nge");
      sValue_ = m_Element.getChildValue("f8100");
      int nLaengeFeld = getInt(sValue_, "Satzl\u00E4nge (FK 8100)");
      // A value of -1 from getInt on either side skips the comparison. Example: satzlaenge 120 and
      // f8100 "118" report "118" from the field and "120" as measured.
      if (nLaenge != -1 && nLaengeFeld != -1 && nLaenge != nLaengeFeld) {
        m_MeldungPool.addMeldung("LDT-SLEN",
            String.valueOf(nLaengeFeld),
            String.valueOf(nLaenge));
      }
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (pruefeSatzLaenge)");
    }
  }

  public void setValues()
      throws java.lang.Exception
  {
    try {
      sName_ = m_Element.getChildValue("f3101");
      if (sName_.length() > 0) {
        // Each non-empty f3101 value is appended to sGruppe_ with a comma separator.
        sGruppe_.append(", ").append(sName_);
      }
      sVorname_ = m_Element.getChildValue("f3102");
      sMFR_ = m_Element.getChildValue("f3108");
      sKTAB_ = m_Element.getChildValue("f4106");
      s4113_ = m_Element.getChildValue("f4113");
      // f4217 and f4218 are found through a path built from sSatzart_ and a nested "fNNNN/fNNNN"
      // suffix using findChildValue, not through getChildValue on a direct child. The order
      // matters, because sBuffer_ is reused for the second lookup.
      sBuffer_.replace(sSatzart_).append("f4217/f4217");
      s4217_ = m_Element.findChildValue(sBuffer_.toString());
      sBuffer_.replace(sSatzart_).append("f4218/f4218");
      s4218_ = m_Element.findChildValue(sBuffer_.toString());
      sSU_ = m_Element.getChildValue("f4239");
      // A non-numeric f4239 makes parseInt throw, so catchException is reached, nSU_ keeps its
      // previous value, and sVKNR_ is not updated.
      if (sSU_.length() > 0) {
        nSU_ = Integer.parseInt(sSU_);
      }
      else {
        nSU_ = 0;
      }
      sVKNR_ = m_Element.getChildValue("f4104");
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung (setValues)");
    }
  }

  @Override
  public void elementStart()
      throws XPMException
  {
    // Every element start wipes all shared state, including the record counter.
    init();
  }

  @Override
  public void elementEnde()
      throws XPMException
  {
    try {
      // The file name, date and time come from m_DatenPool, while ARZT_NR and PRAXIS come from
      // s0201_ and s0203_, which only init resets in this class.
      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM",
          m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("ARZT_NR", s0201_);
      FehlerListe.addParameter("PRAXIS", s0203_);
    }
    catch (Exception ex) {
      catchException(ex, "XdtdataHandler", "Pr\u00fcfung");
    }
  }

  @Override
  public void init()
      throws XPMException
  {
    // Unlike initSatz, this also resets nSchein_, s0201_ and s0203_, so those values last for the
    // whole element and not just one record.
    nSchein_ = 0;
    sKTAB_ = new String();
    sKVK_ = new String();
    sMFR_ = new String();
    sName_ = new String();
    sSU_ = new String();
    nSU_ = 0;
    sVKNR_ = new String();
    sVorname_ = new String();
    s0201_ = new String();
    s0203_ = new String();
    s4113_ = null;
    s4217_ = null;
    s4218_ = null;
    s5001_ = new String();
    s8403_ = new String();
    char8609_ = 0;
  }

}
