/*
 * Persists nothing but a sequence-generated identifier; the JPA provider reaches it through the
 * annotated getter and setter, and the project Entity interface is fully qualified because the
 * annotation import takes that simple name.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Kept by the client; the server uses only its ident.
 */
@Entity
public class Formular implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Long ident;
	private static final long serialVersionUID = 262610725L;

	public Formular() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Formular_seq_gen")
	@SequenceGenerator(name = "Formular_seq_gen", sequenceName = "Formular_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Formular"
				+ " ident=" + ident;
	}
}
