/*
 * JPA entity that carries only a Long id drawn from its own database sequence.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * ATC code of a drug.
 */
@Entity
public class ATCACode implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1303615807L;

	private Long ident;

	public ATCACode() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ATCACode_seq_gen")
	@SequenceGenerator(name = "ATCACode_seq_gen", sequenceName = "ATCACode_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "ATCACode" + " ident=" + ident;
	}
}
