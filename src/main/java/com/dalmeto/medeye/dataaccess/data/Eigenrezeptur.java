/*
 * Persists a practice-made formulation that so far holds only a sequence-generated Long ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Practice-made formulation.
 */
@Entity
public class Eigenrezeptur implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * This is the serialization stream identifier; changing it stops earlier serialized copies
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1488583324L;

	private Long ident;

	public Eigenrezeptur() {
	}

	/**
	 * Null until persisted; each insert takes one value from Eigenrezeptur_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Eigenrezeptur_seq_gen")
	@SequenceGenerator(name = "Eigenrezeptur_seq_gen", sequenceName = "Eigenrezeptur_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Eigenrezeptur" + " ident=" + ident;
	}
}
