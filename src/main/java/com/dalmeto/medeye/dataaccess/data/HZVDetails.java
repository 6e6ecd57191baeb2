/*
 * Persists a row whose only state is an identifier drawn from its own sequence.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * HZV details of a patient or Schein.
 */
@Entity
public class HZVDetails implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 975565795L;

	/**
	 * Stays null until the provider assigns it on persist, or until setIdent is called.
	 */
	private Long ident;

	public HZVDetails() {
	}

	/**
	 * Because the annotations are on this getter, the provider reads and writes the id through
	 * getIdent and setIdent. It takes one sequence value per insert.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HZVDetails_seq_gen")
	@SequenceGenerator(name = "HZVDetails_seq_gen", sequenceName = "HZVDetails_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "HZVDetails" + " ident=" + ident;
	}
}
