/*
 * Persistent entity that holds only a generated ident, reached through getIdent and setIdent from
 * the Entity interface. JPA reads the mapping from that getter.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Prescription rule of a drug.
 */
@Entity
public class Verordnungsvorgabe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 438510850L;

	private Long ident;

	public Verordnungsvorgabe() {
	}

	/**
	 * Each new row draws one value from Verordnungsvorgabe_seq, since allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Verordnungsvorgabe_seq_gen")
	@SequenceGenerator(name = "Verordnungsvorgabe_seq_gen", sequenceName = "Verordnungsvorgabe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Verordnungsvorgabe" + " ident=" + ident;
	}
}
