/*
 * Persists a Hausarzt record with a sequence-generated ident. It holds the bsnr and laNr numbers,
 * personal details, a visible flag and a revision value required by Revisioned. The praxiskontakt
 * link to Kontaktdaten is one-to-one, lazy and merge-cascaded, and every text field maps to an
 * unbounded TEXT column. Mapping annotations on the getters, @Id among them, make the provider use
 * property access, so data reaches the database only through these getter and setter pairs.
 */
package com.dalmeto.medeye.dataaccess.data;

import com.dalmeto.medeye.dataaccess.Revisioned;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Index;

@Entity
public class Hausarzt implements Serializable, Revisioned, com.dalmeto.medeye.dataaccess.Entity {

  private String bsnr;
  private String kuerzel;
  private Date geburtsDatum;
  private String freitext;
  private Kontaktdaten praxiskontakt;
  /**
   * Primitive, so a new Hausarzt starts with visible set to false.
   */
  private boolean visible;
  private String laNr;
  /**
   * A Long wrapper that stays null until setRevision assigns a value.
   */
  private Long revision;
  private String geschlecht;
  private String vorname;
  private String nachname;
  private String titel;
  private String fachgebiet;
  private Long ident;
  /**
   * Changing this value makes instances serialized under the old value fail to deserialize.
   */
  private static final long serialVersionUID = 1285816429;

  public Hausarzt() {
  }

  @Column(columnDefinition = "TEXT")
  public String getBsnr() {
    return this.bsnr;
  }

  public void setBsnr(String bsnr) {
    this.bsnr = bsnr;
  }

  @Column(columnDefinition = "TEXT")
  public String getKuerzel() {
    return this.kuerzel;
  }

  public void setKuerzel(String kuerzel) {
    this.kuerzel = kuerzel;
  }

  public Date getGeburtsDatum() {
    return this.geburtsDatum;
  }

  public void setGeburtsDatum(Date geburtsDatum) {
    this.geburtsDatum = geburtsDatum;
  }

  @Column(columnDefinition = "TEXT")
  public String getFreitext() {
    return this.freitext;
  }

  public void setFreitext(String freitext) {
    this.freitext = freitext;
  }

  /**
   * Links to one Kontaktdaten record. Merging a Hausarzt also merges it, persist and remove are
   * not cascaded, and it loads lazily on first access.
   */
  @OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
  public Kontaktdaten getPraxiskontakt() {
    return this.praxiskontakt;
  }

  public void setPraxiskontakt(Kontaktdaten praxiskontakt) {
    this.praxiskontakt = praxiskontakt;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Indexed under index_laNr for lookups by laNr; Hibernate creates the index during schema
   * generation.
   */
  @Column(columnDefinition = "TEXT")
  @Index(name = "index_laNr")
  public String getLaNr() {
    return this.laNr;
  }

  public void setLaNr(String laNr) {
    this.laNr = laNr;
  }

  /**
   * Part of Revisioned. This class only stores the value, and nothing here changes it except
   * setRevision.
   */
  @Override
  public Long getRevision() {
    return this.revision;
  }

  @Override
  public void setRevision(Long revision) {
    this.revision = revision;
  }

  @Column(columnDefinition = "TEXT")
  public String getGeschlecht() {
    return this.geschlecht;
  }

  public void setGeschlecht(String geschlecht) {
    this.geschlecht = geschlecht;
  }

  @Column(columnDefinition = "TEXT")
  public String getVorname() {
    return this.vorname;
  }

  public void setVorname(String vorname) {
    this.vorname = vorname;
  }

  @Column(columnDefinition = "TEXT")
  public String getNachname() {
    return this.nachname;
  }

  public void setNachname(String nachname) {
    this.nachname = nachname;
  }

  @Column(columnDefinition = "TEXT")
  public String getTitel() {
    return this.titel;
  }

  public void setTitel(String titel) {
    this.titel = titel;
  }

  @Column(columnDefinition = "TEXT")
  public String getFachgebiet() {
    return this.fachgebiet;
  }

  public void setFachgebiet(String fachgebiet) {
    this.fachgebiet = fachgebiet;
  }

  /**
   * With allocationSize 1, each insert draws its own value from Hausarzt_seq; ident stays null
   * until the entity is persisted.
   */
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Hausarzt_seq_gen")
  @SequenceGenerator(name = "Hausarzt_seq_gen", sequenceName = "Hausarzt_seq", allocationSize = 1)
  public Long getIdent() {
    return this.ident;
  }

  @Override
  public void setIdent(Long ident) {
    this.ident = ident;
  }

  /**
   * Prints every scalar field, revision and ident included, but not praxiskontakt, so logging
   * never loads that lazy association. Null strings and dates print as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Hausarzt").append(" ");
    sb.append("bsnr").append("=").append(this.bsnr);
    sb.append(" ").append("kuerzel").append("=").append(this.kuerzel);
    sb.append(" ").append("geburtsDatum").append("=").append(this.geburtsDatum);
    sb.append(" ").append("freitext").append("=").append(this.freitext);
    sb.append(" ").append("visible").append("=").append(this.visible);
    sb.append(" ").append("laNr").append("=").append(this.laNr);
    sb.append(" ").append("revision").append("=").append(this.revision);
    sb.append(" ").append("geschlecht").append("=").append(this.geschlecht);
    sb.append(" ").append("vorname").append("=").append(this.vorname);
    sb.append(" ").append("nachname").append("=").append(this.nachname);
    sb.append(" ").append("titel").append("=").append(this.titel);
    sb.append(" ").append("fachgebiet").append("=").append(this.fachgebiet);
    sb.append(" ").append("ident").append("=").append(this.ident);
    return sb.toString();
  }
}
