/*
 * Persists a printer record that so far carries only a sequence-generated ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Printer.
 */
@Entity
public class Drucker implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 291552959L;

	private Long ident;

	public Drucker() {
	}

	/**
	 * The provider fills this on persist, fetching one value from Drucker_seq per insert; before
	 * that it is null.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Drucker_seq_gen")
	@SequenceGenerator(name = "Drucker_seq_gen", sequenceName = "Drucker_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Drucker" + " ident=" + ident;
	}
}
