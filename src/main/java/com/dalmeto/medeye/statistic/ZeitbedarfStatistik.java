/*
 * Holds the ident of a billing doctor together with a time value. It is the result type of the
 * statistic queries and is also created directly with 0 for doctors without rows; both values are
 * read through getters only.
 */
package com.dalmeto.medeye.statistic;

public class ZeitbedarfStatistik {

  private Long abrechnenderArztIdent;
  private Long zeitbedarf;

  public ZeitbedarfStatistik(Long abrechnenderArztIdent, Long zeitbedarf) {
    this.abrechnenderArztIdent = abrechnenderArztIdent;
    this.zeitbedarf = zeitbedarf;
  }

  public Long getAbrechnenderArztIdent() {
    return abrechnenderArztIdent;
  }

  public Long getZeitbedarf() {
    return zeitbedarf;
  }
}
