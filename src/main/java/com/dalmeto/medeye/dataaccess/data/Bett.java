/*
 * Maps a bed entity that stores just a Long ident, assigned from the sequence Bett_seq as each new
 * row is inserted.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Bed.
 */
@Entity
public class Bett implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1115574198L;

	private Long ident;

	public Bett() {
	}

	/**
	 * Null on a new, unsaved instance. allocationSize 1 means one sequence call per insert.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Bett_seq_gen")
	@SequenceGenerator(name = "Bett_seq_gen", sequenceName = "Bett_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Bett" + " ident=" + ident;
	}
}
