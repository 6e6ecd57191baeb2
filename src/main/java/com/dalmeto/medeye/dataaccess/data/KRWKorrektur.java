/*
 * Holds a correction a coding rule proposes: three text columns and at most one KRWBedingung,
 * which can in turn carry nested KRWWert values and sub-conditions. The mapping is read from the
 * getters because @Id sits on getIdent.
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
 * Correction a coding rule proposes.
 */
@Entity
public class KRWKorrektur implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 727825232L;

	private String autoOption;
	private String hinweis;
	private String regel;
	private KRWBedingung bedingung;
	private Long ident;

	public KRWKorrektur() {
	}

	/**
	 * columnDefinition TEXT makes schema generation create a TEXT column instead of the default
	 * length-limited string column.
	 */
	@Column(columnDefinition = "TEXT")
	public String getAutoOption() {
		return autoOption;
	}

	public void setAutoOption(String autoOption) {
		this.autoOption = autoOption;
	}

	@Column(columnDefinition = "TEXT")
	public String getHinweis() {
		return hinweis;
	}

	public void setHinweis(String hinweis) {
		this.hinweis = hinweis;
	}

	@Column(columnDefinition = "TEXT")
	public String getRegel() {
		return regel;
	}

	public void setRegel(String regel) {
		this.regel = regel;
	}

	/**
	 * One-to-one without mappedBy, so this table holds the foreign key to the condition; merge
	 * cascades, persist does not.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KRWBedingung getBedingung() {
		return bedingung;
	}

	public void setBedingung(KRWBedingung bedingung) {
		this.bedingung = bedingung;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KRWKorrektur_seq_gen")
	@SequenceGenerator(name = "KRWKorrektur_seq_gen", sequenceName = "KRWKorrektur_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the scalar columns and the id, so it never touches the lazy bedingung.
		return "KRWKorrektur" + " autoOption=" + autoOption + " hinweis=" + hinweis + " regel=" + regel + " ident=" + ident;
	}
}
