/*
 * Persists an indication area that carries only a generated id and no other columns or
 * associations.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Indication area of a drug.
 */
@Entity
public class Indikationsbereich implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1173027679L;

	private Long ident;

	public Indikationsbereich() {
	}

	/**
	 * The id is null until the entity is persisted and then comes from Indikationsbereich_seq, so
	 * toString prints ident=null for a new instance.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Indikationsbereich_seq_gen")
	@SequenceGenerator(name = "Indikationsbereich_seq_gen", sequenceName = "Indikationsbereich_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Indikationsbereich" + " ident=" + ident;
	}
}
