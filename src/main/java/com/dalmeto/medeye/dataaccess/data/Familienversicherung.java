/*
 * Persists the identity of a main insured person: name parts, title, name suffix, birth date and a
 * linked address, under a sequence-generated identifier. All mapping annotations are on getters,
 * so the JPA provider reads and writes state through the accessor pairs rather than the fields.
 * The address lives in its own entity and is reached only through the one-to-one association.
 */
package com.dalmeto.medeye.dataaccess.data;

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

/**
 * The main insured person of a patient insured through the family.
 */
@Entity
public class Familienversicherung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String hauptversicherterName;
	private String hauptversicherterVorname;
	private String hauptversicherterTitel;
	private String hauptversicherterNamenszusatz;
	private Date hauptversicherterGeburt;
	/**
	 * Held as a separate Adresse row; merging this object carries over to it, but persisting this
	 * object does not persist a new address, so a fresh Adresse must be saved first or added
	 * through merge.
	 */
	private Adresse adresse;
	private Long ident;
	private static final long serialVersionUID = 2019168108L;

	public Familienversicherung() {
	}

	@Column(columnDefinition = "TEXT")
	public String getHauptversicherterName() {
		return hauptversicherterName;
	}

	public void setHauptversicherterName(String hauptversicherterName) {
		this.hauptversicherterName = hauptversicherterName;
	}

	@Column(columnDefinition = "TEXT")
	public String getHauptversicherterVorname() {
		return hauptversicherterVorname;
	}

	public void setHauptversicherterVorname(String hauptversicherterVorname) {
		this.hauptversicherterVorname = hauptversicherterVorname;
	}

	@Column(columnDefinition = "TEXT")
	public String getHauptversicherterTitel() {
		return hauptversicherterTitel;
	}

	public void setHauptversicherterTitel(String hauptversicherterTitel) {
		this.hauptversicherterTitel = hauptversicherterTitel;
	}

	@Column(columnDefinition = "TEXT")
	public String getHauptversicherterNamenszusatz() {
		return hauptversicherterNamenszusatz;
	}

	public void setHauptversicherterNamenszusatz(String hauptversicherterNamenszusatz) {
		this.hauptversicherterNamenszusatz = hauptversicherterNamenszusatz;
	}

	public Date getHauptversicherterGeburt() {
		return hauptversicherterGeburt;
	}

	public void setHauptversicherterGeburt(Date hauptversicherterGeburt) {
		this.hauptversicherterGeburt = hauptversicherterGeburt;
	}

	/**
	 * Lazy fetch lets the provider hand back a proxy that loads the address on first access;
	 * reading it after the persistence context is closed can fail.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getAdresse() {
		return adresse;
	}

	public void setAdresse(Adresse adresse) {
		this.adresse = adresse;
	}

	/**
	 * allocationSize 1 makes each new row draw one value from the database sequence, whose
	 * increment must also be 1 for ids to line up; the value stays null until the object is
	 * persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Familienversicherung_seq_gen")
	@SequenceGenerator(name = "Familienversicherung_seq_gen", sequenceName = "Familienversicherung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out adresse, so printing never touches the lazy association.
		return "Familienversicherung"
				+ " hauptversicherterName=" + hauptversicherterName
				+ " hauptversicherterVorname=" + hauptversicherterVorname
				+ " hauptversicherterTitel=" + hauptversicherterTitel
				+ " hauptversicherterNamenszusatz=" + hauptversicherterNamenszusatz
				+ " hauptversicherterGeburt=" + hauptversicherterGeburt
				+ " ident=" + ident;
	}
}
