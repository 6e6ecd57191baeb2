/*
 * Stores the sex an EBM service is limited to as one TEXT string, plus a sequence-generated ident;
 * nothing here limits which strings may be stored.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Sex an EBM service is limited to.
 */
@Entity
public class EBMGenderBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 13912570L;

	/**
	 * Null when never set. The string is kept exactly as given, so any comparison must handle null
	 * and letter case itself.
	 */
	private String geschlecht;
	private Long ident;

	public EBMGenderBedingung() {
	}

	@Column(columnDefinition = "TEXT")
	public String getGeschlecht() {
		return geschlecht;
	}

	public void setGeschlecht(String geschlecht) {
		this.geschlecht = geschlecht;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMGenderBedingung_seq_gen")
	@SequenceGenerator(name = "EBMGenderBedingung_seq_gen", sequenceName = "EBMGenderBedingung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// For geschlecht "W" and ident 2, this prints "EBMGenderBedingung geschlecht=W ident=2".
		return "EBMGenderBedingung" + " geschlecht=" + geschlecht + " ident=" + ident;
	}
}
