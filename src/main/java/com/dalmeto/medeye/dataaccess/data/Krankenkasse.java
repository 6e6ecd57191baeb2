/*
 * Maps a health-fund row with no state beyond its id, which Krankenkasse_seq supplies one value at
 * a time.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Health fund.
 */
@Entity
public class Krankenkasse implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1377437071L;

	private Long ident;

	/**
	 * The public no-argument constructor lets JPA instantiate the entity when it loads rows.
	 */
	public Krankenkasse() {
	}

	/**
	 * With allocationSize 1, every persist asks the database sequence for a fresh value, so ids
	 * are not reserved in blocks.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Krankenkasse_seq_gen")
	@SequenceGenerator(name = "Krankenkasse_seq_gen", sequenceName = "Krankenkasse_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Krankenkasse" + " ident=" + ident;
	}
}
