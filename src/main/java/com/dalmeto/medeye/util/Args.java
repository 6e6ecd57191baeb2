/*
 * Static argument guards that throw IllegalArgumentException when a check fails and return
 * silently otherwise. The string, array, length and file checks all run the null check first, so a
 * null argument always produces the "must not be null" message.
 */
package com.dalmeto.medeye.util;

import java.io.File;

public abstract class Args {

  public static void checkNotEmpty(String stringArg) {
    checkNotNull(stringArg);
    if (stringArg.isEmpty()) {
      throw new IllegalArgumentException("String argument must not be empty");
    }
  }

  public static void checkNotNull(Object objectArg) {
    if (objectArg == null) {
      throw new IllegalArgumentException("Argument must not be null");
    }
  }

  /**
   * Both bounds are inclusive: checkRange(5, 1, 5) passes, while 6 fails with "must be at most 5".
   */
  public static void checkRange(int toCheck, int min, int max) {
    if (toCheck < min) {
      throw new IllegalArgumentException("Argument must be at least " + min);
    }
    if (toCheck > max) {
      throw new IllegalArgumentException("Argument must be at most " + max);
    }
  }

  public static void checkNotEmpty(Object[] arrayArg) {
    checkNotNull(arrayArg);
    if (arrayArg.length < 1) {
      throw new IllegalArgumentException("Array argument must not be empty");
    }
  }

  /**
   * The length must match exactly, so "abc" fails when 4 is required, and so does "abcde".
   */
  public static void checkLength(String stringArg, int length) {
    checkNotNull(stringArg);
    if (stringArg.length() != length) {
      throw new IllegalArgumentException("String argument must have a length of " + length
          + " characters");
    }
  }

  public static void checkIsFile(File file) {
    checkNotNull(file);
    // Existence is tested before isFile, so a missing path and an existing directory get different
    // messages.
    if (!file.exists())
      throw new IllegalArgumentException("'" + file.getAbsolutePath() + "' does not exist.");
    if (!file.isFile())
      throw new IllegalArgumentException("'" + file.getAbsolutePath() + "' is not a file.");
  }
}
