/*
 * JPA entity that holds only a Long id from its own sequence.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Workplace.
 */
@Entity
public class Arbeitsplatz implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1429920528L;

	private Long ident;

	public Arbeitsplatz() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Arbeitsplatz_seq_gen")
	@SequenceGenerator(name = "Arbeitsplatz_seq_gen", sequenceName = "Arbeitsplatz_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Arbeitsplatz" + " ident=" + ident;
	}
}
