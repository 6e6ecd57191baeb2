/*
 * Pairs one KVAbrechnungsgebiet with one KVScheingruppe as an allowed combination. KVSpezifika
 * references these pairs through a many-to-many set, so one pair row can be shared by several
 * KVSpezifika rows. Both references load lazily and are merged together with this entity.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	/**
	 * Either reference may be left null. Nothing here requires both, so a half-filled pair
	 * persists as is.
	 */
	private KVAbrechnungsgebiet abrechnungsgebiet4122;
	private KVScheingruppe scheinuntergruppe4239;
	private Long ident;
	private static final long serialVersionUID = -1532426813;

	/**
	 * Merging this entity merges the referenced area as well. Persisting does not cascade to it.
	 */
	@ManyToOne(cascade={CascadeType.MERGE}, fetch=FetchType.LAZY)
	public KVAbrechnungsgebiet getAbrechnungsgebiet4122() {
		return this.abrechnungsgebiet4122;
	}

	public void setAbrechnungsgebiet4122(KVAbrechnungsgebiet abrechnungsgebiet4122) {
		this.abrechnungsgebiet4122 = abrechnungsgebiet4122;
	}

	@ManyToOne(cascade={CascadeType.MERGE}, fetch=FetchType.LAZY)
	public KVScheingruppe getScheinuntergruppe4239() {
		return this.scheinuntergruppe4239;
	}

	public void setScheinuntergruppe4239(KVScheingruppe scheinuntergruppe4239) {
		this.scheinuntergruppe4239 = scheinuntergruppe4239;
	}

	/**
	 * equals is not overridden, so two rows holding the same pair are different elements wherever
	 * they are collected.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein_seq_gen")
	@SequenceGenerator(name = "KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein_seq_gen", sequenceName = "KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the id, so neither lazy reference is loaded.
		return "KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein ident=" + this.ident;
	}
}
