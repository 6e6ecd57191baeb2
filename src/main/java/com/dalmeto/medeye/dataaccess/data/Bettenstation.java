/*
 * Maps a ward entity that persists only its identifier, drawn from Bettenstation_seq, and meets
 * the shared Entity interface through the ident accessors.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Ward.
 */
@Entity
public class Bettenstation implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 47000644L;

	private Long ident;

	public Bettenstation() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Bettenstation_seq_gen")
	@SequenceGenerator(name = "Bettenstation_seq_gen", sequenceName = "Bettenstation_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Output looks like "Bettenstation ident=12", with "null" in place of the number before the
	 * first persist.
	 */
	@Override
	public String toString() {
		return "Bettenstation" + " ident=" + ident;
	}
}
