/*
 * Maps a dosage-form entity that persists only its Long ident, taken from Darreichung_seq on
 * insert.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Dosage form of a drug.
 */
@Entity
public class Darreichung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 804535993L;

	private Long ident;

	public Darreichung() {
	}

	/**
	 * Property access follows from these getter annotations, so any field added later needs its
	 * mapping on the getter too.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Darreichung_seq_gen")
	@SequenceGenerator(name = "Darreichung_seq_gen", sequenceName = "Darreichung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints "null" for the ident of an unsaved instance.
		return "Darreichung" + " ident=" + ident;
	}
}
