/*
 * JPA entity for one catalogue entry: texts, a validity range, point and cent values, time
 * figures, and lazy links to condition and rule objects and to other entries of the same class.
 * Because the annotations sit on the getters, Hibernate reads and writes state through the getters
 * and setters. Every collection starts as an empty HashSet, and the add/remove helpers work on
 * whatever set the getter returns. The primary key comes from a database sequence.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Index;

/**
 * Mapped as its own table. The overridden getIdent/setIdent satisfy the project's Entity
 * interface, and Serializable lets instances be detached and passed around.
 */
@Entity
public class EBMKatalogEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String kurztext;
	private Date gueltigVon;
	private Date gueltigBis;
	private float punktwert;
	private String code;
	private String gruppe;

	/**
	 * Starts empty rather than null, so add/remove work on a new instance before any setter call.
	 * After loading, Hibernate's own set replaces it through the setter.
	 */
	private Set<EBMFachgruppenBedingung> serveronlyFachgruppenBedingung = new HashSet<>();
	private EBMAltersBedingung serveronlyAltersBedingung;
	private Set<EBMZusatzangabenBedingung> ebmZusatzangabenBedingung = new HashSet<>();
	private Set<EBMAnzahlBedingung> serveronlyAnzahlBedingung = new HashSet<>();
	private EBMGenderBedingung serveronlyGenderBedingung;
	private EBMBegruendungBedingung begruendungBedingung;
	private String langtext;
	private String quittungstext;
	private Set<EBMAusschlussRegel> serveronlyAusschlussRegel = new HashSet<>();

	private String kapitelBezeichnung;
	/**
	 * A float, so fractional cent amounts can be stored alongside the float punktwert.
	 */
	private float euroWertInCent;
	private boolean temporaer;
	private String anmerkungen;
	private String anhang2Typ;

	private Long ident;
	/**
	 * A fixed value, so serialized instances stay compatible as long as it is left unchanged.
	 */
	private static final long serialVersionUID = 185627026L;
	private Integer zeitbedarf;
	private Integer pruefzeit;
	private Integer zeitprofilart;
	private Set<SubGOP> subGOP = new HashSet<>();
	private Set<EBMKatalogEintrag> grundleistungen = new HashSet<>();

	/**
	 * JPA needs a public or protected no-argument constructor to build instances when loading
	 * rows.
	 */
	public EBMKatalogEintrag() {
		super();
	}
	/**
	 * columnDefinition is copied verbatim into generated DDL, so the database must accept the TEXT
	 * type. The same mapping is used for the other long text getters.
	 */
	@Column(columnDefinition = "TEXT")
	public String getKurztext() {
		return this.kurztext;
	}

	public void setKurztext(String kurztext) {
		this.kurztext = kurztext;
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

	public float getPunktwert() {
		return this.punktwert;
	}

	public void setPunktwert(float punktwert) {
		this.punktwert = punktwert;
	}

	/**
	 * A Hibernate-specific annotation that makes schema generation create an index named
	 * index_code on this column, which speeds up lookups of entries by code.
	 */
	@Index(name="index_code")
	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getGruppe() {
		return this.gruppe;
	}

	public void setGruppe(String gruppe) {
		this.gruppe = gruppe;
	}

	/**
	 * With no mappedBy or join column, JPA maps this by default through a join table. Only MERGE
	 * is cascaded, so persisting or deleting the entry does not persist or delete these
	 * conditions; they need their own persist and remove calls. Being lazy, the set is loaded on
	 * first access, which needs an open session.
	 */
	@OneToMany( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public Set<EBMFachgruppenBedingung> getServeronlyFachgruppenBedingung() {
		return this.serveronlyFachgruppenBedingung;
	}

	/**
	 * Replaces the whole set. Passing null makes the add and remove helpers throw
	 * NullPointerException.
	 */
	public void setServeronlyFachgruppenBedingung(Set<EBMFachgruppenBedingung> serveronlyFachgruppenBedingung) {
		this.serveronlyFachgruppenBedingung = serveronlyFachgruppenBedingung;
	}

	/**
	 * Set semantics apply: an element equal to one already present is not added again, and
	 * removing an absent element changes nothing.
	 */
	public void addServeronlyFachgruppenBedingung(EBMFachgruppenBedingung serveronlyFachgruppenBedingung ) {
		getServeronlyFachgruppenBedingung().add( serveronlyFachgruppenBedingung );
	}

	public void removeServeronlyFachgruppenBedingung(EBMFachgruppenBedingung serveronlyFachgruppenBedingung ) {
		getServeronlyFachgruppenBedingung().remove( serveronlyFachgruppenBedingung );
	}

	/**
	 * Stored as a nullable foreign key on this entry's row, and loaded lazily like the
	 * collections.
	 */
	@OneToOne( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public EBMAltersBedingung getServeronlyAltersBedingung() {
		return this.serveronlyAltersBedingung;
	}

	public void setServeronlyAltersBedingung(EBMAltersBedingung serveronlyAltersBedingung) {
		this.serveronlyAltersBedingung = serveronlyAltersBedingung;
	}

	@OneToMany( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public Set<EBMZusatzangabenBedingung> getEbmZusatzangabenBedingung() {
		return this.ebmZusatzangabenBedingung;
	}

	public void setEbmZusatzangabenBedingung(Set<EBMZusatzangabenBedingung> ebmZusatzangabenBedingung) {
		this.ebmZusatzangabenBedingung = ebmZusatzangabenBedingung;
	}

	public void addEbmZusatzangabenBedingung(EBMZusatzangabenBedingung ebmZusatzangabenBedingung ) {
		getEbmZusatzangabenBedingung().add( ebmZusatzangabenBedingung );
	}

	public void removeEbmZusatzangabenBedingung(EBMZusatzangabenBedingung ebmZusatzangabenBedingung ) {
		getEbmZusatzangabenBedingung().remove( ebmZusatzangabenBedingung );
	}

	@OneToMany( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public Set<EBMAnzahlBedingung> getServeronlyAnzahlBedingung() {
		return this.serveronlyAnzahlBedingung;
	}

	public void setServeronlyAnzahlBedingung(Set<EBMAnzahlBedingung> serveronlyAnzahlBedingung) {
		this.serveronlyAnzahlBedingung = serveronlyAnzahlBedingung;
	}

	public void addServeronlyAnzahlBedingung(EBMAnzahlBedingung serveronlyAnzahlBedingung ) {
		getServeronlyAnzahlBedingung().add( serveronlyAnzahlBedingung );
	}

	public void removeServeronlyAnzahlBedingung(EBMAnzahlBedingung serveronlyAnzahlBedingung ) {
		getServeronlyAnzahlBedingung().remove( serveronlyAnzahlBedingung );
	}

	@OneToOne( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public EBMGenderBedingung getServeronlyGenderBedingung() {
		return this.serveronlyGenderBedingung;
	}

	public void setServeronlyGenderBedingung(EBMGenderBedingung serveronlyGenderBedingung) {
		this.serveronlyGenderBedingung = serveronlyGenderBedingung;
	}

	/**
	 * Unlike the other condition links, this property has no serveronly prefix, but it is mapped
	 * and cascaded the same way.
	 */
	@OneToOne( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public EBMBegruendungBedingung getBegruendungBedingung() {
		return this.begruendungBedingung;
	}

	public void setBegruendungBedingung(EBMBegruendungBedingung begruendungBedingung) {
		this.begruendungBedingung = begruendungBedingung;
	}

	@Column(columnDefinition = "TEXT")
	public String getLangtext() {
		return this.langtext;
	}

	public void setLangtext(String langtext) {
		this.langtext = langtext;
	}

	@Column(columnDefinition = "TEXT")
	public String getQuittungstext() {
		return this.quittungstext;
	}

	public void setQuittungstext(String quittungstext) {
		this.quittungstext = quittungstext;
	}

	@OneToMany( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public Set<EBMAusschlussRegel> getServeronlyAusschlussRegel() {
		return this.serveronlyAusschlussRegel;
	}

	public void setServeronlyAusschlussRegel(Set<EBMAusschlussRegel> serveronlyAusschlussRegel) {
		this.serveronlyAusschlussRegel = serveronlyAusschlussRegel;
	}

	public void addServeronlyAusschlussRegel(EBMAusschlussRegel serveronlyAusschlussRegel ) {
		getServeronlyAusschlussRegel().add( serveronlyAusschlussRegel );
	}

	public void removeServeronlyAusschlussRegel(EBMAusschlussRegel serveronlyAusschlussRegel ) {
		getServeronlyAusschlussRegel().remove( serveronlyAusschlussRegel );
	}

	@Column(columnDefinition = "TEXT")
	public String getKapitelBezeichnung() {
		return kapitelBezeichnung;
	}

	public void setKapitelBezeichnung(String kapitelBezeichnung) {
		this.kapitelBezeichnung = kapitelBezeichnung;
	}

	public float getEuroWertInCent() {
		return euroWertInCent;
	}

	public void setEuroWertInCent(float euroWertInCent) {
		this.euroWertInCent = euroWertInCent;
	}

	public boolean isTemporaer() {
		return temporaer;
	}

	public void setTemporaer(boolean temporaer) {
		this.temporaer = temporaer;
	}

	@Column(columnDefinition = "TEXT")
	public String getAnmerkungen() {
		return anmerkungen;
	}

	public void setAnmerkungen(String anmerkungen) {
		this.anmerkungen = anmerkungen;
	}

	@Column(columnDefinition = "TEXT")
	public String getAnhang2Typ() {
		return anhang2Typ;
	}

	public void setAnhang2Typ(String anhang2Typ) {
		this.anhang2Typ = anhang2Typ;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMKatalogEintrag_seq_gen")
	@SequenceGenerator(name = "EBMKatalogEintrag_seq_gen", sequenceName = "EBMKatalogEintrag_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	public Integer getZeitbedarf() {
		return zeitbedarf;
	}

	public void setZeitbedarf(Integer zeitbedarf) {
		this.zeitbedarf = zeitbedarf;
	}

	public Integer getPruefzeit() {
		return pruefzeit;
	}

	public void setPruefzeit(Integer pruefzeit) {
		this.pruefzeit = pruefzeit;
	}

	public Integer getZeitprofilart() {
		return zeitprofilart;
	}

	public void setZeitprofilart(Integer zeitprofilart) {
		this.zeitprofilart = zeitprofilart;
	}

	/**
	 * Mapped like the other one-to-many links: a default join table, MERGE cascade only, and lazy
	 * loading.
	 */
	@OneToMany( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public Set<SubGOP> getSubGOP() {
		return this.subGOP;
	}

	public void setSubGOP(Set<SubGOP> subGOP) {
		this.subGOP = subGOP;
	}

	public void addSubGOP(SubGOP subGOP ) {
		getSubGOP().add( subGOP );
	}

	public void removeSubGOP(SubGOP subGOP ) {
		getSubGOP().remove( subGOP );
	}

	/**
	 * Only scalar fields are printed. Leaving out the associations means this method never touches
	 * lazy collections, and it cannot recurse through grundleistungen when entries refer to each
	 * other.
	 */
	@Override
	public String toString() {
		return "EBMKatalogEintrag " + "kurztext=" + kurztext + " " + "gueltigVon=" + gueltigVon + " " + "gueltigBis=" + gueltigBis + " " + "punktwert=" + punktwert + " " + "code=" + code + " " + "gruppe=" + gruppe + " " + "langtext=" + langtext + " " + "quittungstext=" + quittungstext + " " + "kapitelBezeichnung=" + kapitelBezeichnung + " " + "euroWertInCent=" + euroWertInCent + " " + "temporaer=" + temporaer + " " + "anmerkungen=" + anmerkungen + " " + "anhang2Typ=" + anhang2Typ + " " + "ident=" + ident + " " + "zeitbedarf=" + zeitbedarf + " " + "pruefzeit=" + pruefzeit + " " + "zeitprofilart=" + zeitprofilart;
	}
	/**
	 * Links this entry to other entries through a join table. Because MERGE cascades, merging one
	 * entry also merges the entries it references, and in turn their own grundleistungen.
	 */
	@ManyToMany( cascade=CascadeType.MERGE, fetch=FetchType.LAZY )
	public Set<EBMKatalogEintrag> getGrundleistungen() {
		return this.grundleistungen;
	}

	/**
	 * Replaces the linked set as a whole. Hibernate uses this setter to install its lazy
	 * collection when loading.
	 */
	public void setGrundleistungen(Set<EBMKatalogEintrag> grundleistungen) {
		this.grundleistungen = grundleistungen;
	}

	/**
	 * Adds one referenced entry. An entry equal to one already in the set is ignored, and the link
	 * is stored only when this entry is flushed or merged.
	 */
	public void addGrundleistungen(EBMKatalogEintrag grundleistungen ) {
		getGrundleistungen().add( grundleistungen );
	}

	public void removeGrundleistungen(EBMKatalogEintrag grundleistungen ) {
		getGrundleistungen().remove( grundleistungen );
	}


}
