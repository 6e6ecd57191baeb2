package com.dalmeto.medeye.util;

public class DebugUtil {

  /**
   * Make an assertion.
   * 
   * Purpose is to debug the program.
   * 
   * @param b
   */
  public static void ASSERT(Boolean b) {
    // Only prints and never throws. A null argument fails with a NullPointerException on unboxing.
    if (!b) System.out.println("Please put a breakpoint here");
  }

}
