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
 * Group of workplaces.
 */
@Entity
public class ArbeitsplatzGruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Fixed so that serialized instances stay readable until this value is changed.
	 */
	private static final long serialVersionUID = 1398628298L;

	private Long ident;

	public ArbeitsplatzGruppe() {
	}

	/**
	 * allocationSize 1 draws one value from ArbeitsplatzGruppe_seq per insert.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ArbeitsplatzGruppe_seq_gen")
	@SequenceGenerator(name = "ArbeitsplatzGruppe_seq_gen", sequenceName = "ArbeitsplatzGruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "ArbeitsplatzGruppe" + " ident=" + ident;
	}
}
