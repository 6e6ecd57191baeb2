/*
 * Persists one set of rules for a KassenaerztlicheVereinigung, tagged with a free-text quartal and
 * a gueltigVon/gueltigBis date range. It links that association to collections of data-package
 * entries, allowed billing areas per form, permitted billing sections, extra-information
 * conditions and catalog entries. Because @Id sits on a getter, the persistence provider reads and
 * writes every mapped value through these getters and setters rather than through the fields. Each
 * collection starts as an empty HashSet. The add/remove helpers go through the getter, so they act
 * on whichever set the provider or a setter has installed. Every association loads lazily and
 * cascades only merges.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class KVSpezifika implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	/**
	 * Nothing here checks the format of quartal or ties it to gueltigVon/gueltigBis.
	 */
	private String quartal;
	private KassenaerztlicheVereinigung kassenaerztlicheVereinigung;
	/**
	 * Initialised so add/remove work on a new, unpersisted instance. If a setter installs null
	 * instead, later add/remove calls throw NullPointerException.
	 */
	private Set<KVSpezifikaDatenpaket> handhabungDatenpakete = new HashSet<KVSpezifikaDatenpaket>();
	/**
	 * Primitive, so an instance that never sets it persists false rather than null; the same holds
	 * for uebertragungPseudoGNR9405, which persists as 0.
	 */
	private boolean uhrzeitFuerErsteBehandlungNotwendig9400;
	private int uebertragungPseudoGNR9405;
	private Set<KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein> erlaubteAbrechnungsgebieteFuerScheine = new HashSet<KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein>();
	private Set<Abrechnungsbereich> zulaessigeAbrechnungsbereiche4106 = new HashSet<Abrechnungsbereich>();
	private Set<KVSpezifikaZusatzangabenSKTBedingung> zusatzangabenSKTBedingungen = new HashSet<KVSpezifikaZusatzangabenSKTBedingung>();
	/**
	 * The two dates are never compared here, so a gueltigBis earlier than gueltigVon is stored as
	 * given.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	/**
	 * Stays null until the provider assigns a sequence value on persist. Equality of instances
	 * does not use it because equals is not overridden.
	 */
	private Long ident;
	/**
	 * Fixed, so serialized instances stay readable after a recompile as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -131800998;
	private Set<EBMKatalogEintrag> pseudosachkostenGNRs = new HashSet<EBMKatalogEintrag>();

	/**
	 * The TEXT column definition goes into the generated DDL as written, so the target database
	 * must accept that type.
	 */
	@Column(columnDefinition = "TEXT")
	public String getQuartal() {
		return this.quartal;
	}

	public void setQuartal(String quartal) {
		this.quartal = quartal;
	}

	/**
	 * Merging this entity also merges the referenced KassenaerztlicheVereinigung. Persisting does
	 * not cascade, so a new association must be persisted separately first.
	 */
	@ManyToOne(cascade={CascadeType.MERGE}, fetch=FetchType.LAZY)
	public KassenaerztlicheVereinigung getKassenaerztlicheVereinigung() {
		return this.kassenaerztlicheVereinigung;
	}

	public void setKassenaerztlicheVereinigung(KassenaerztlicheVereinigung kassenaerztlicheVereinigung) {
		this.kassenaerztlicheVereinigung = kassenaerztlicheVereinigung;
	}

	/**
	 * Without mappedBy this one-to-many is unidirectional, which JPA maps through a join table by
	 * default. KVSpezifikaDatenpaket keeps no link back.
	 */
	@OneToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
	public Set<KVSpezifikaDatenpaket> getHandhabungDatenpakete() {
		return this.handhabungDatenpakete;
	}

	/**
	 * Installs the caller's set itself rather than copying its elements, so later changes to that
	 * set show up here.
	 */
	public void setHandhabungDatenpakete(Set<KVSpezifikaDatenpaket> handhabungDatenpakete) {
		this.handhabungDatenpakete = handhabungDatenpakete;
	}

	/**
	 * KVSpezifikaDatenpaket does not override equals, so membership is by instance. Adding the
	 * same object twice keeps one element, while two objects with identical values are both kept.
	 */
	public void addHandhabungDatenpakete(KVSpezifikaDatenpaket handhabungDatenpakete) {
		getHandhabungDatenpakete().add(handhabungDatenpakete);
	}

	/**
	 * Matches by instance identity, so passing a freshly built copy of a stored entry removes
	 * nothing.
	 */
	public void removeHandhabungDatenpakete(KVSpezifikaDatenpaket handhabungDatenpakete) {
		getHandhabungDatenpakete().remove(handhabungDatenpakete);
	}

	public boolean isUhrzeitFuerErsteBehandlungNotwendig9400() {
		return this.uhrzeitFuerErsteBehandlungNotwendig9400;
	}

	public void setUhrzeitFuerErsteBehandlungNotwendig9400(boolean uhrzeitFuerErsteBehandlungNotwendig9400) {
		this.uhrzeitFuerErsteBehandlungNotwendig9400 = uhrzeitFuerErsteBehandlungNotwendig9400;
	}

	public int getUebertragungPseudoGNR9405() {
		return this.uebertragungPseudoGNR9405;
	}

	public void setUebertragungPseudoGNR9405(int uebertragungPseudoGNR9405) {
		this.uebertragungPseudoGNR9405 = uebertragungPseudoGNR9405;
	}

	/**
	 * The many-to-many join table lets one allowed-area entry be shared by several KVSpezifika
	 * rows. Merging this entity merges the linked entries too.
	 */
	@ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
	public Set<KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein> getErlaubteAbrechnungsgebieteFuerScheine() {
		return this.erlaubteAbrechnungsgebieteFuerScheine;
	}

	public void setErlaubteAbrechnungsgebieteFuerScheine(Set<KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein> erlaubteAbrechnungsgebieteFuerScheine) {
		this.erlaubteAbrechnungsgebieteFuerScheine = erlaubteAbrechnungsgebieteFuerScheine;
	}

	/**
	 * KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein compares by identity. Two entries pairing
	 * the same area and group are therefore distinct elements.
	 */
	public void addErlaubteAbrechnungsgebieteFuerScheine(KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein erlaubteAbrechnungsgebieteFuerScheine) {
		getErlaubteAbrechnungsgebieteFuerScheine().add(erlaubteAbrechnungsgebieteFuerScheine);
	}

	public void removeErlaubteAbrechnungsgebieteFuerScheine(KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein erlaubteAbrechnungsgebieteFuerScheine) {
		getErlaubteAbrechnungsgebieteFuerScheine().remove(erlaubteAbrechnungsgebieteFuerScheine);
	}

	@ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
	public Set<Abrechnungsbereich> getZulaessigeAbrechnungsbereiche4106() {
		return this.zulaessigeAbrechnungsbereiche4106;
	}

	public void setZulaessigeAbrechnungsbereiche4106(Set<Abrechnungsbereich> zulaessigeAbrechnungsbereiche4106) {
		this.zulaessigeAbrechnungsbereiche4106 = zulaessigeAbrechnungsbereiche4106;
	}

	public void addZulaessigeAbrechnungsbereiche4106(Abrechnungsbereich zulaessigeAbrechnungsbereiche4106) {
		getZulaessigeAbrechnungsbereiche4106().add(zulaessigeAbrechnungsbereiche4106);
	}

	public void removeZulaessigeAbrechnungsbereiche4106(Abrechnungsbereich zulaessigeAbrechnungsbereiche4106) {
		getZulaessigeAbrechnungsbereiche4106().remove(zulaessigeAbrechnungsbereiche4106);
	}

	/**
	 * One-to-many, unlike the neighbouring many-to-many sets, so each condition is meant to belong
	 * to a single KVSpezifika.
	 */
	@OneToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
	public Set<KVSpezifikaZusatzangabenSKTBedingung> getZusatzangabenSKTBedingungen() {
		return this.zusatzangabenSKTBedingungen;
	}

	public void setZusatzangabenSKTBedingungen(Set<KVSpezifikaZusatzangabenSKTBedingung> zusatzangabenSKTBedingungen) {
		this.zusatzangabenSKTBedingungen = zusatzangabenSKTBedingungen;
	}

	public void addZusatzangabenSKTBedingungen(KVSpezifikaZusatzangabenSKTBedingung zusatzangabenSKTBedingungen) {
		getZusatzangabenSKTBedingungen().add(zusatzangabenSKTBedingungen);
	}

	public void removeZusatzangabenSKTBedingungen(KVSpezifikaZusatzangabenSKTBedingung zusatzangabenSKTBedingungen) {
		getZusatzangabenSKTBedingungen().remove(zusatzangabenSKTBedingungen);
	}

	/**
	 * Returns the stored mutable Date itself, so a caller that modifies it changes this entity;
	 * the same holds for getGueltigBis.
	 */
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
	 * allocationSize 1 makes the provider fetch one value from KVSpezifika_seq for each new row
	 * instead of reserving a block.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KVSpezifika_seq_gen")
	@SequenceGenerator(name = "KVSpezifika_seq_gen", sequenceName = "KVSpezifika_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Catalog entries are linked through a join table and can be shared with other KVSpezifika
	 * rows.
	 */
	@ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
	public Set<EBMKatalogEintrag> getPseudosachkostenGNRs() {
		return this.pseudosachkostenGNRs;
	}

	public void setPseudosachkostenGNRs(Set<EBMKatalogEintrag> pseudosachkostenGNRs) {
		this.pseudosachkostenGNRs = pseudosachkostenGNRs;
	}

	public void addPseudosachkostenGNRs(EBMKatalogEintrag pseudosachkostenGNRs) {
		getPseudosachkostenGNRs().add(pseudosachkostenGNRs);
	}

	public void removePseudosachkostenGNRs(EBMKatalogEintrag pseudosachkostenGNRs) {
		getPseudosachkostenGNRs().remove(pseudosachkostenGNRs);
	}

	@Override
	public String toString() {
		// Lists only scalar values and the id. It never touches a lazy association, so it loads
		// nothing extra.
		return "KVSpezifika quartal=" + this.quartal + " uhrzeitFuerErsteBehandlungNotwendig9400=" + this.uhrzeitFuerErsteBehandlungNotwendig9400 + " uebertragungPseudoGNR9405=" + this.uebertragungPseudoGNR9405 + " gueltigVon=" + this.gueltigVon + " gueltigBis=" + this.gueltigBis + " ident=" + this.ident;
	}
}
