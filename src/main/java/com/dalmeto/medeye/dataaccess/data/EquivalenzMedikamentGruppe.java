/*
 * Persists a group of equivalent drugs; the only mapped state is a sequence-generated Long ident,
 * so the table has one column.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Group of equivalent drugs.
 */
@Entity
public class EquivalenzMedikamentGruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 33202867L;

	private Long ident;

	public EquivalenzMedikamentGruppe() {
	}

	/**
	 * Stays null until the entity is persisted, then holds the next value of
	 * EquivalenzMedikamentGruppe_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EquivalenzMedikamentGruppe_seq_gen")
	@SequenceGenerator(name = "EquivalenzMedikamentGruppe_seq_gen", sequenceName = "EquivalenzMedikamentGruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "EquivalenzMedikamentGruppe" + " ident=" + ident;
	}
}
