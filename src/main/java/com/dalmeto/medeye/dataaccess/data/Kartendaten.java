/*
 * Holds the data read from an insurance card as a JPA entity, with one TEXT column per card field
 * and lazy many-to-one links to GKVStatus, GKVStatusergaenzung, Land and Patient. The mapping
 * annotations sit on the getters, so the persistence provider uses property access and reads and
 * writes every column through these getters and setters; any logic added to them also runs on load
 * and flush. The link to the current read date is a one-to-one to KartenleseDatum, which points
 * back here through its own many-to-one, so both ends must be set for the two to agree.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Index;

/**
 * Rows are identified by ident alone, and equals and hashCode are not overridden, so two instances
 * of the same row loaded in different sessions are not equal.
 */
@Entity
public class Kartendaten implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	/**
	 * Each string field is mapped as an unbounded TEXT column, so card values of any length are
	 * stored without truncation.
	 */
	@Column(columnDefinition = "TEXT")
	public String getVersichertennummer() {
		return versichertennummer;
	}

	public void setVersichertennummer(final String versichertennummer) {
		this.versichertennummer = versichertennummer;
	}

	@Column(columnDefinition = "TEXT")
	public String getNamenszusatz() {
		return namenszusatz;
	}

	public void setNamenszusatz(final String namenszusatz) {
		this.namenszusatz = namenszusatz;
	}

	@Column(columnDefinition = "TEXT")
	public String getVorname() {
		return vorname;
	}

	public void setVorname(final String vorname) {
		this.vorname = vorname;
	}

	@Column(columnDefinition = "TEXT")
	public String getNachname() {
		return nachname;
	}

	public void setNachname(final String nachname) {
		this.nachname = nachname;
	}

	/**
	 * The birth date is kept as the card's string, not as a date, so it is neither parsed nor
	 * validated here and comparisons on it are textual.
	 */
	@Column(columnDefinition = "TEXT")
	public String getGeburtstag() {
		return geburtstag;
	}

	public void setGeburtstag(final String geburtstag) {
		this.geburtstag = geburtstag;
	}

	@Column(columnDefinition = "TEXT")
	public String getPostfach() {
		return postfach;
	}

	public void setPostfach(final String postfach) {
		this.postfach = postfach;
	}

	@Column(columnDefinition = "TEXT")
	public String getKassenname() {
		return kassenname;
	}

	public void setKassenname(final String kassenname) {
		this.kassenname = kassenname;
	}

	@Column(columnDefinition = "TEXT")
	public String getIk() {
		return ik;
	}

	public void setIk(final String ik) {
		this.ik = ik;
	}

	/**
	 * MERGE cascade means merging this card data also merges the referenced status, but persist
	 * and remove do not cascade, so a new GKVStatus must already be saved or managed before this
	 * entity is persisted.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GKVStatus getGkvStatus() {
		return gkvStatus;
	}

	public void setGkvStatus(final GKVStatus gkvStatus) {
		this.gkvStatus = gkvStatus;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GKVStatusergaenzung getGkvStatusergaenzung() {
		return gkvStatusergaenzung;
	}

	public void setGkvStatusergaenzung(
			final GKVStatusergaenzung gkvStatusergaenzung) {
		this.gkvStatusergaenzung = gkvStatusergaenzung;
	}

	@Column(columnDefinition = "TEXT")
	public String getStrasse() {
		return strasse;
	}

	public void setStrasse(final String strasse) {
		this.strasse = strasse;
	}

	@Column(columnDefinition = "TEXT")
	public String getPlz() {
		return plz;
	}

	public void setPlz(final String plz) {
		this.plz = plz;
	}

	@Column(columnDefinition = "TEXT")
	public String getOrt() {
		return ort;
	}

	public void setOrt(final String ort) {
		this.ort = ort;
	}

	/**
	 * Unlike the other references this is one-to-one and indexed; it has no mappedBy, so this side
	 * writes its own foreign key, separate from the one KartenleseDatum.kartendaten writes.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@Index(name = "index_aktuelleskartenlesedatum")
	public KartenleseDatum getAktuellesKartenlesedatum() {
		return aktuellesKartenlesedatum;
	}

	public void setAktuellesKartenlesedatum(
			final KartenleseDatum aktuellesKartenlesedatum) {
		this.aktuellesKartenlesedatum = aktuellesKartenlesedatum;
	}

	@Column(columnDefinition = "TEXT")
	public String getTitel() {
		return titel;
	}

	public void setTitel(final String titel) {
		this.titel = titel;
	}

	@Column(columnDefinition = "TEXT")
	public String getGueltigBis4110() {
		return gueltigBis4110;
	}

	public void setGueltigBis4110(final String gueltigBis4110) {
		this.gueltigBis4110 = gueltigBis4110;
	}

	@Column(columnDefinition = "TEXT")
	public String getSubentityType() {
		return subentityType;
	}

	public void setSubentityType(final String subentityType) {
		this.subentityType = subentityType;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Land getLaendercode() {
		return laendercode;
	}

	public void setLaendercode(final Land laendercode) {
		this.laendercode = laendercode;
	}

	/**
	 * Indexed, lazily fetched link to the patient, so the first access outside an open session can
	 * fail.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@Index(name = "index_patient")
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(final Patient patient) {
		this.patient = patient;
	}

	@Column(columnDefinition = "TEXT")
	public String getZulassungsnummerMobilesLesegeraet4108() {
		return zulassungsnummerMobilesLesegeraet4108;
	}

	public void setZulassungsnummerMobilesLesegeraet4108(
			final String zulassungsnummerMobilesLesegeraet4108) {
		this.zulassungsnummerMobilesLesegeraet4108 = zulassungsnummerMobilesLesegeraet4108;
	}

	/**
	 * A new instance starts as false, and nothing in this class keeps removed rows out of queries.
	 */
	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(final boolean removed) {
		this.removed = removed;
	}

	@Column(columnDefinition = "TEXT")
	public String getVersichertenstatus4112() {
		return versichertenstatus4112;
	}

	public void setVersichertenstatus4112(final String versichertenstatus4112) {
		this.versichertenstatus4112 = versichertenstatus4112;
	}

	@Column(columnDefinition = "TEXT")
	public String getVersichertenstatus_RSA() {
		return versichertenstatus_RSA;
	}

	public void setVersichertenstatus_RSA(final String versichertenstatus_RSA) {
		this.versichertenstatus_RSA = versichertenstatus_RSA;
	}

	/**
	 * With allocationSize 1, each new row takes one call to Kartendaten_seq and no block of ids is
	 * reserved in memory.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Kartendaten_seq_gen")
	@SequenceGenerator(name = "Kartendaten_seq_gen", sequenceName = "Kartendaten_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	/**
	 * Lists only the plain columns and leaves out status, country, patient and read date, so
	 * logging an instance does not touch its lazy references.
	 */
	@Override
	public String toString() {
		return "Kartendaten "
				+ "versichertennummer=" + versichertennummer
				+ " namenszusatz=" + namenszusatz
				+ " vorname=" + vorname
				+ " nachname=" + nachname
				+ " geburtstag=" + geburtstag
				+ " postfach=" + postfach
				+ " kassenname=" + kassenname
				+ " ik=" + ik
				+ " strasse=" + strasse
				+ " plz=" + plz
				+ " ort=" + ort
				+ " titel=" + titel
				+ " gueltigBis4110=" + gueltigBis4110
				+ " subentityType=" + subentityType
				+ " zulassungsnummerMobilesLesegeraet4108=" + zulassungsnummerMobilesLesegeraet4108
				+ " removed=" + removed
				+ " versichertenstatus4112=" + versichertenstatus4112
				+ " versichertenstatus_RSA=" + versichertenstatus_RSA
				+ " ident=" + ident;
	}

	private String versichertennummer;

	private String namenszusatz;

	private String vorname;

	private String nachname;

	private String geburtstag;

	private String postfach;

	private String kassenname;

	private String ik;

	private GKVStatus gkvStatus;

	private GKVStatusergaenzung gkvStatusergaenzung;

	private String strasse;

	private String plz;

	private String ort;

	private KartenleseDatum aktuellesKartenlesedatum;

	private String titel;

	private String gueltigBis4110;

	private String subentityType;

	private Land laendercode;

	private Patient patient;

	private String zulassungsnummerMobilesLesegeraet4108;

	private boolean removed;

	private String versichertenstatus4112;

	private String versichertenstatus_RSA;

	private Long ident;

	private static final long serialVersionUID = -161994988L;
}
