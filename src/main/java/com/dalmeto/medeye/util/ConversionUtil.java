/*
 * Converts the Seitenlokalisation between a letter code and a bitmask in which L, R and B each own
 * one bit.
 */
package com.dalmeto.medeye.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Umwandlung der Seitenlokalisation zwischen Buchstaben und Bitmaske.
 */
public abstract class ConversionUtil {

  /**
   * Case is ignored: N, null or empty give 0, L gives 1, R gives 2, B gives 4, and J gives 7,
   * which sets all three bits. Any other string throws.
   */
  public static int convertSeitenlokalisation(String seitenlokalisation) {

    if (seitenlokalisation == null || seitenlokalisation.isEmpty() || "N".equalsIgnoreCase(seitenlokalisation)) {
      return 0;
    } else if ("L".equalsIgnoreCase(seitenlokalisation)) {
      return 1;
    } else if ("R".equalsIgnoreCase(seitenlokalisation)) {
      return 2;
    } else if ("B".equalsIgnoreCase(seitenlokalisation)) {
      return 4;
    } else if ("J".equalsIgnoreCase(seitenlokalisation)) {
      return 7;
    } else {
      throw new IllegalArgumentException("Ungültige Seitenlokalisation: '" + seitenlokalisation
          + "' muss 'L', 'R', 'B', 'N' oder 'J' sein.");
    }
  }

  /**
   * Each bit is decoded separately: 5 (binary 101) gives [L, B], and 7 gives [L, R, B]. A J
   * therefore comes back as three letters and not as "J", and 0 or N comes back as an empty
   * collection.
   */
  public static Collection<String> convertSeitenlokalisation(int seitenlokalisation) {
    Collection<String> result = new ArrayList<String>(3);
    if (seitenlokalisation % 2 == 1)
      result.add("L");
    if ((seitenlokalisation >> 1) % 2 == 1)
      result.add("R");
    if ((seitenlokalisation >> 2) % 2 == 1)
      result.add("B");
    return result;
  }
}
