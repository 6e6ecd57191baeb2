/*
 * Persists one HausapothekenElement with a sequence-generated ident. It holds a removed flag, a
 * letzterPreis value, pzn and freitext strings, and an optional one-to-one link to an
 * Eigenrezeptur. The mapping annotations sit on the getters, so the persistence provider reads and
 * writes each field through its accessor pair.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class HausapothekenElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

  /**
   * A Boolean wrapper with three states: null when never set, true or false. Code that unboxes it
   * must handle null.
   */
  private Boolean removed;
  /**
   * Primitive int, so it reads 0 until set, and 0 cannot be told apart from an unset value.
   */
  private int letzterPreis;
  private String pzn;
  private String freitext;
  private Eigenrezeptur eigenrezeptur;
  private Long ident;
  private static final long serialVersionUID = -1222374053;

  public HausapothekenElement() {
  }

  public Boolean getRemoved() {
    return this.removed;
  }

  public void setRemoved(Boolean removed) {
    this.removed = removed;
  }

  public int getLetzterPreis() {
    return this.letzterPreis;
  }

  public void setLetzterPreis(int letzterPreis) {
    this.letzterPreis = letzterPreis;
  }

  @Column(columnDefinition = "TEXT")
  public String getPzn() {
    return this.pzn;
  }

  public void setPzn(String pzn) {
    this.pzn = pzn;
  }

  @Column(columnDefinition = "TEXT")
  public String getFreitext() {
    return this.freitext;
  }

  public void setFreitext(String freitext) {
    this.freitext = freitext;
  }

  /**
   * One-to-one with merge cascaded; the Eigenrezeptur loads only on first access and may be null.
   */
  @OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
  public Eigenrezeptur getEigenrezeptur() {
    return this.eigenrezeptur;
  }

  public void setEigenrezeptur(Eigenrezeptur eigenrezeptur) {
    this.eigenrezeptur = eigenrezeptur;
  }

  /**
   * With allocationSize 1, each insert draws its own value from HausapothekenElement_seq; ident
   * stays null until then.
   */
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HausapothekenElement_seq_gen")
  @SequenceGenerator(name = "HausapothekenElement_seq_gen", sequenceName = "HausapothekenElement_seq", allocationSize = 1)
  public Long getIdent() {
    return this.ident;
  }

  @Override
  public void setIdent(Long ident) {
    this.ident = ident;
  }

  /**
   * Leaves out the lazy eigenrezeptur so logging does not load it; a null removed prints as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("HausapothekenElement").append(" ");
    sb.append("removed").append("=").append(this.removed);
    sb.append(" ").append("letzterPreis").append("=").append(this.letzterPreis);
    sb.append(" ").append("pzn").append("=").append(this.pzn);
    sb.append(" ").append("freitext").append("=").append(this.freitext);
    sb.append(" ").append("ident").append("=").append(this.ident);
    return sb.toString();
  }
}
