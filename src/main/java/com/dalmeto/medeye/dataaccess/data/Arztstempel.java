/*
 * Persists a physician stamp entity whose only column is a sequence-generated ident, and fulfils
 * the shared Entity contract through getIdent and setIdent.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Physician's stamp.
 */
@Entity
public class Arztstempel implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 515406852L;

	private Long ident;

	public Arztstempel() {
	}

	/**
	 * Each insert takes the next value of Arztstempel_seq, one at a time because allocationSize is
	 * 1. Before the first persist the ident is null.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Arztstempel_seq_gen")
	@SequenceGenerator(name = "Arztstempel_seq_gen", sequenceName = "Arztstempel_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Arztstempel" + " ident=" + ident;
	}
}
