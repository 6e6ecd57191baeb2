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
 * Component of a drug.
 */
@Entity
public class ArzneimittelKomponente implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 224936848L;

	private Long ident;

	public ArzneimittelKomponente() {
	}

	/**
	 * Property access: JPA reads and writes the id through getIdent and setIdent, and
	 * allocationSize 1 draws one value per insert.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ArzneimittelKomponente_seq_gen")
	@SequenceGenerator(name = "ArzneimittelKomponente_seq_gen", sequenceName = "ArzneimittelKomponente_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "ArzneimittelKomponente" + " ident=" + ident;
	}
}
