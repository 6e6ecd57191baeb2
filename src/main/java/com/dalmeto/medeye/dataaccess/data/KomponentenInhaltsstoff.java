/*
 * Describes one ingredient of a component as a JPA entity: rank, amount as text with unit and
 * suffix, small byte codes, a preferred name, and a many-to-many set of further names kept in the
 * KomponentenInhaltsstoff_stoffnamen join table. The name set starts as an empty HashSet, and
 * addStoffnamen and removeStoffnamen change it through the getter, so they work both on a fresh
 * instance and on the collection the provider installs after loading.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class KomponentenInhaltsstoff implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	/**
	 * A primitive int, so an unset rank is stored as 0 rather than null.
	 */
	public int getRang() {
		return rang;
	}

	public void setRang(final int rang) {
		this.rang = rang;
	}

	@Column(columnDefinition = "TEXT")
	public String getEinheit() {
		return einheit;
	}

	public void setEinheit(final String einheit) {
		this.einheit = einheit;
	}

	/**
	 * The byte codes hold -128 to 127; a larger int cast to byte wraps, so (byte) 200 becomes -56.
	 */
	public byte getStofftyp() {
		return stofftyp;
	}

	public void setStofftyp(final byte stofftyp) {
		this.stofftyp = stofftyp;
	}

	/**
	 * The amount is kept as text, so it is stored exactly as given, with no parsing or rounding.
	 */
	@Column(columnDefinition = "TEXT")
	public String getZahl() {
		return zahl;
	}

	public void setZahl(final String zahl) {
		this.zahl = zahl;
	}

	public byte getEntsprichtstoff() {
		return entsprichtstoff;
	}

	public void setEntsprichtstoff(final byte entsprichtstoff) {
		this.entsprichtstoff = entsprichtstoff;
	}

	public byte getKomponentennr() {
		return komponentennr;
	}

	public void setKomponentennr(final byte komponentennr) {
		this.komponentennr = komponentennr;
	}

	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "KomponentenInhaltsstoff_stoffnamen")
	public Set<StoffName> getStoffnamen() {
		return stoffnamen;
	}

	/**
	 * Replaces the whole set; passing null makes later addStoffnamen and removeStoffnamen calls
	 * throw NullPointerException.
	 */
	public void setStoffnamen(final Set<StoffName> stoffnamen) {
		this.stoffnamen = stoffnamen;
	}

	/**
	 * The HashSet relies on StoffName's equals and hashCode, so adding an equal name twice leaves
	 * one entry; the join-table row is written when this entity is flushed.
	 */
	public void addStoffnamen(final StoffName stoffnamen) {
		getStoffnamen().add(stoffnamen);
	}

	public void removeStoffnamen(final StoffName stoffnamen) {
		getStoffnamen().remove(stoffnamen);
	}

	@Column(columnDefinition = "TEXT")
	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(final String suffix) {
		this.suffix = suffix;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public StoffName getVorzugsbezeichnung() {
		return vorzugsbezeichnung;
	}

	public void setVorzugsbezeichnung(
			final StoffName vorzugsbezeichnung) {
		this.vorzugsbezeichnung = vorzugsbezeichnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getKey_sto() {
		return key_sto;
	}

	public void setKey_sto(final String key_sto) {
		this.key_sto = key_sto;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KomponentenInhaltsstoff_seq_gen")
	@SequenceGenerator(name = "KomponentenInhaltsstoff_seq_gen", sequenceName = "KomponentenInhaltsstoff_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	@Column(columnDefinition = "TEXT")
	public String getAbdaKey() {
		return abdaKey;
	}

	public void setAbdaKey(final String abdaKey) {
		this.abdaKey = abdaKey;
	}

	/**
	 * Leaves out stoffnamen and vorzugsbezeichnung, so printing does not initialise the lazy set
	 * or reference.
	 */
	@Override
	public String toString() {
		return "KomponentenInhaltsstoff "
				+ "rang=" + rang
				+ " einheit=" + einheit
				+ " stofftyp=" + stofftyp
				+ " zahl=" + zahl
				+ " entsprichtstoff=" + entsprichtstoff
				+ " komponentennr=" + komponentennr
				+ " suffix=" + suffix
				+ " key_sto=" + key_sto
				+ " ident=" + ident
				+ " abdaKey=" + abdaKey;
	}

	private int rang;

	private String einheit;

	private byte stofftyp;

	private String zahl;

	private byte entsprichtstoff;

	private byte komponentennr;

	private Set<StoffName> stoffnamen = new HashSet<StoffName>();

	private String suffix;

	private StoffName vorzugsbezeichnung;

	private String key_sto;

	private Long ident;

	private String abdaKey;

	private static final long serialVersionUID = 1138963972L;
}
