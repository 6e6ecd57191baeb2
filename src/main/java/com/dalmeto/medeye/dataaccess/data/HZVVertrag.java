/*
 * Persists a HZVVertrag record: scalar settings, a gueltigVon/gueltigBis range, and three lazily
 * loaded collections of HZVDokumentationsAngabe, HZVKostentraeger and HZVDokument entries. The
 * ident comes from a database sequence. The collections start empty and change through add and
 * remove helpers that go through the getters, so they act on whatever set is currently held,
 * including one the persistence provider placed there via the setter. Mapping annotations on the
 * getters, @Id among them, make the provider use property access for every field.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Index;

@Entity
public class HZVVertrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

  /**
   * Null until the entity is first persisted, then filled from HZVVertrag_seq.
   */
  private Long ident;
  private static final long serialVersionUID = 440276910;

  private String code;
  private int nummer;
  private String name;
  private boolean facharztVertrag;
  private boolean verwendetAkutdiagnosen;
  /**
   * The three sets start empty, so add and remove work on a new instance without any setup.
   */
  private Set<HZVDokumentationsAngabe> hzvDokumentationsAngaben = new HashSet<HZVDokumentationsAngabe>();
  private Set<HZVKostentraeger> hzvKostentraeger = new HashSet<HZVKostentraeger>();
  private Set<HZVDokument> hzvDokumente = new HashSet<HZVDokument>();
  private Date gueltigVon;
  private Date gueltigBis;
  /**
   * The bean property derived from isIsActive is named isActive, so the mapped column is isActive
   * as well.
   */
  private boolean isActive;

  public HZVVertrag() {
  }

  /**
   * With allocationSize 1, each new row draws its own value from HZVVertrag_seq instead of taking
   * it from a block reserved in memory.
   */
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HZVVertrag_seq_gen")
  @SequenceGenerator(name = "HZVVertrag_seq_gen", sequenceName = "HZVVertrag_seq", allocationSize = 1)
  public Long getIdent() {
    return this.ident;
  }

  @Override
  public void setIdent(Long ident) {
    this.ident = ident;
  }

  /**
   * Indexed for lookups by code; Hibernate creates the index when it generates the schema. TEXT
   * leaves the length unbounded in the column definition.
   */
  @Index(name = "index_hzvvertrag_code")
  @Column(columnDefinition = "TEXT")
  public String getCode() {
    return this.code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public int getNummer() {
    return this.nummer;
  }

  public void setNummer(int nummer) {
    this.nummer = nummer;
  }

  @Column(columnDefinition = "TEXT")
  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isFacharztVertrag() {
    return this.facharztVertrag;
  }

  public void setFacharztVertrag(boolean facharztVertrag) {
    this.facharztVertrag = facharztVertrag;
  }

  public boolean isVerwendetAkutdiagnosen() {
    return this.verwendetAkutdiagnosen;
  }

  public void setVerwendetAkutdiagnosen(boolean verwendetAkutdiagnosen) {
    this.verwendetAkutdiagnosen = verwendetAkutdiagnosen;
  }

  /**
   * Prints the scalar fields only and leaves out the three collections, so calling it never
   * initializes them.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("HZVVertrag").append(" ");
    sb.append("ident").append("=").append(this.ident);
    sb.append(" ").append("code").append("=").append(this.code);
    sb.append(" ").append("nummer").append("=").append(this.nummer);
    sb.append(" ").append("name").append("=").append(this.name);
    sb.append(" ").append("facharztVertrag").append("=").append(this.facharztVertrag);
    sb.append(" ").append("verwendetAkutdiagnosen").append("=").append(this.verwendetAkutdiagnosen);
    sb.append(" ").append("gueltigVon").append("=").append(this.gueltigVon);
    sb.append(" ").append("gueltigBis").append("=").append(this.gueltigBis);
    sb.append(" ").append("isActive").append("=").append(this.isActive);
    return sb.toString();
  }

  /**
   * Many-to-many: one angabe can belong to several HZVVertrag rows. Without mappedBy the links
   * live in a join table, and only merge cascades to the elements.
   */
  @ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
  public Set<HZVDokumentationsAngabe> getHzvDokumentationsAngaben() {
    return this.hzvDokumentationsAngaben;
  }

  /**
   * Replaces the whole set. After a null argument, the add and remove helpers throw
   * NullPointerException.
   */
  public void setHzvDokumentationsAngaben(Set<HZVDokumentationsAngabe> hzvDokumentationsAngaben) {
    this.hzvDokumentationsAngaben = hzvDokumentationsAngaben;
  }

  /**
   * Goes through the getter rather than the field, so it edits the set the provider may have
   * installed.
   */
  public void addHzvDokumentationsAngaben(HZVDokumentationsAngabe hzvDokumentationsAngaben) {
    this.getHzvDokumentationsAngaben().add(hzvDokumentationsAngaben);
  }

  public void removeHzvDokumentationsAngaben(HZVDokumentationsAngabe hzvDokumentationsAngaben) {
    this.getHzvDokumentationsAngaben().remove(hzvDokumentationsAngaben);
  }

  /**
   * A one-to-many with no mappedBy or join column, so JPA keeps the links in a join table. Because
   * only MERGE cascades, a new element is stored only when this entity is merged.
   */
  @OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
  public Set<HZVKostentraeger> getHzvKostentraeger() {
    return this.hzvKostentraeger;
  }

  public void setHzvKostentraeger(Set<HZVKostentraeger> hzvKostentraeger) {
    this.hzvKostentraeger = hzvKostentraeger;
  }

  public void addHzvKostentraeger(HZVKostentraeger hzvKostentraeger) {
    this.getHzvKostentraeger().add(hzvKostentraeger);
  }

  public void removeHzvKostentraeger(HZVKostentraeger hzvKostentraeger) {
    this.getHzvKostentraeger().remove(hzvKostentraeger);
  }

  /**
   * Mapped like getHzvKostentraeger: join table, merge cascaded, loaded lazily.
   */
  @OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
  public Set<HZVDokument> getHzvDokumente() {
    return this.hzvDokumente;
  }

  public void setHzvDokumente(Set<HZVDokument> hzvDokumente) {
    this.hzvDokumente = hzvDokumente;
  }

  public void addHzvDokumente(HZVDokument hzvDokumente) {
    this.getHzvDokumente().add(hzvDokumente);
  }

  public void removeHzvDokumente(HZVDokument hzvDokumente) {
    this.getHzvDokumente().remove(hzvDokumente);
  }

  public Date getGueltigVon() {
    return this.gueltigVon;
  }

  public void setGueltigVon(Date gueltigVon) {
    this.gueltigVon = gueltigVon;
  }

  public Date getGueltigBis() {
    return this.gueltigBis;
  }

  public void setGueltigBis(Date gueltigBis) {
    this.gueltigBis = gueltigBis;
  }

  /**
   * The name isIsActive makes the derived property isActive, matching the field.
   */
  public boolean isIsActive() {
    return this.isActive;
  }

  public void setIsActive(boolean isActive) {
    this.isActive = isActive;
  }
}
