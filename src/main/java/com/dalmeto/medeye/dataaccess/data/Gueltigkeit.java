/*
 * Persists a row that carries nothing but a sequence-generated identifier.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Period of validity.
 */
@Entity
public class Gueltigkeit implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1216782262L;

	/**
	 * The wrapper type Long lets a not-yet-saved instance be recognised by a null ident.
	 */
	private Long ident;

	public Gueltigkeit() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Gueltigkeit_seq_gen")
	@SequenceGenerator(name = "Gueltigkeit_seq_gen", sequenceName = "Gueltigkeit_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Gueltigkeit" + " ident=" + ident;
	}
}
