/*
 * Persists one HZVSchein as a JPA entity built on Schein. It adds the quartal and jahr numbers,
 * two dates, and lazy links to a Kartendaten record and an HZVDetails record. Each field has a
 * getter and setter pair, and the mapping annotations sit on the getters.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Entity
public class HZVSchein extends Schein implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

  /**
   * Changing this value makes instances serialized under the old value fail to deserialize with an
   * InvalidClassException.
   */
  private static final long serialVersionUID = -766581269;

  private int quartal;
  private int jahr;
  private Date sortierdatum;
  private Kartendaten kartendaten;
  private Date ausstellungsdatum;
  private HZVDetails hzvDetailsSchein;

  public HZVSchein() {
  }

  /**
   * Prints only the four scalar fields and leaves out the two lazy associations, so logging an
   * instance never touches them; unset dates print as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("HZVSchein").append(" ");
    sb.append("quartal").append("=").append(this.quartal);
    sb.append(" ").append("jahr").append("=").append(this.jahr);
    sb.append(" ").append("sortierdatum").append("=").append(this.sortierdatum);
    sb.append(" ").append("ausstellungsdatum").append("=").append(this.ausstellungsdatum);
    return sb.toString();
  }

  public int getQuartal() {
    return this.quartal;
  }

  public void setQuartal(int quartal) {
    this.quartal = quartal;
  }

  public int getJahr() {
    return this.jahr;
  }

  public void setJahr(int jahr) {
    this.jahr = jahr;
  }

  public Date getSortierdatum() {
    return this.sortierdatum;
  }

  public void setSortierdatum(Date sortierdatum) {
    this.sortierdatum = sortierdatum;
  }

  /**
   * Many HZVSchein rows may share one Kartendaten. Merging this entity also merges the referenced
   * record, while persist and remove are not cascaded, and LAZY lets the provider defer loading
   * until first access.
   */
  @ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
  public Kartendaten getKartendaten() {
    return this.kartendaten;
  }

  public void setKartendaten(Kartendaten kartendaten) {
    this.kartendaten = kartendaten;
  }

  public Date getAusstellungsdatum() {
    return this.ausstellungsdatum;
  }

  public void setAusstellungsdatum(Date ausstellungsdatum) {
    this.ausstellungsdatum = ausstellungsdatum;
  }

  /**
   * Mapped like getKartendaten: shared target, merge cascaded, loaded lazily.
   */
  @ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
  public HZVDetails getHzvDetailsSchein() {
    return this.hzvDetailsSchein;
  }

  public void setHzvDetailsSchein(HZVDetails hzvDetailsSchein) {
    this.hzvDetailsSchein = hzvDetailsSchein;
  }
}
