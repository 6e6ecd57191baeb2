/*
 * Persists contact details: three phone numbers, a fax number, an e-mail address and a homepage as
 * free text, plus one lazily loaded Adresse on a one-to-one link. Every string maps to a TEXT
 * column and is stored as given, with no format check. JPA accesses all properties through the
 * getters and setters.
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

/**
 * Address and means of contact.
 */
@Entity
public class Kontaktdaten implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * All six strings may be null; a new instance has none of them set.
	 */
	private String telefon;
	private String telefon2;
	private String telefon3;
	private String fax;
	private String email;
	private String homepage;
	private Adresse adresse;
	private Long ident;
	private static final long serialVersionUID = 276476994L;

	public Kontaktdaten() {
	}

	/**
	 * TEXT columns put no length bound on the numbers in the generated schema, and since nothing
	 * here normalises them, spaces or a leading plus sign are kept as entered.
	 */
	@Column(columnDefinition = "TEXT")
	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	/**
	 * telefon2 and telefon3 are written by name in DatenannahmestellenImporter.
	 */
	@Column(columnDefinition = "TEXT")
	public String getTelefon2() {
		return telefon2;
	}

	public void setTelefon2(String telefon2) {
		this.telefon2 = telefon2;
	}

	@Column(columnDefinition = "TEXT")
	public String getTelefon3() {
		return telefon3;
	}

	public void setTelefon3(String telefon3) {
		this.telefon3 = telefon3;
	}

	@Column(columnDefinition = "TEXT")
	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	@Column(columnDefinition = "TEXT")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(columnDefinition = "TEXT")
	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	/**
	 * One-to-one with merge-only cascade: merging the contact data merges its Adresse, but
	 * removing the contact data leaves the Adresse row in place.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getAdresse() {
		return adresse;
	}

	public void setAdresse(Adresse adresse) {
		this.adresse = adresse;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Kontaktdaten_seq_gen")
	@SequenceGenerator(name = "Kontaktdaten_seq_gen", sequenceName = "Kontaktdaten_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Leaves out adresse, so printing does not load the lazy one-to-one link.
	 */
	@Override
	public String toString() {
		return "Kontaktdaten"
				+ " telefon=" + telefon
				+ " telefon2=" + telefon2
				+ " telefon3=" + telefon3
				+ " fax=" + fax
				+ " email=" + email
				+ " homepage=" + homepage
				+ " ident=" + ident;
	}
}
