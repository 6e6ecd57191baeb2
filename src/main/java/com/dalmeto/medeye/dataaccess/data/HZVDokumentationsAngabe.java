/*
 * Persists a free-text type together with two independent boolean flags, under an id from its own
 * sequence.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Documentation item an HZV contract asks for.
 */
@Entity
public class HZVDokumentationsAngabe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1137475234L;

	/**
	 * A plain TEXT column with no enum or value check, so any string, or null, is stored as given.
	 */
	private String typ;
	/**
	 * The two flags are independent: both, one or neither may be true. As primitives, they start
	 * as false.
	 */
	private boolean fuerAbrechnung;
	private boolean fuerVerordnung;
	private Long ident;

	public HZVDokumentationsAngabe() {
	}

	@Column(columnDefinition = "TEXT")
	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public boolean isFuerAbrechnung() {
		return fuerAbrechnung;
	}

	public void setFuerAbrechnung(boolean fuerAbrechnung) {
		this.fuerAbrechnung = fuerAbrechnung;
	}

	public boolean isFuerVerordnung() {
		return fuerVerordnung;
	}

	public void setFuerVerordnung(boolean fuerVerordnung) {
		this.fuerVerordnung = fuerVerordnung;
	}

	/**
	 * Each insert draws one value from HZVDokumentationsAngabe_seq, and none are reserved ahead in
	 * memory.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HZVDokumentationsAngabe_seq_gen")
	@SequenceGenerator(name = "HZVDokumentationsAngabe_seq_gen", sequenceName = "HZVDokumentationsAngabe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints every field, since this entity holds no associations that could trigger a lazy
		// load.
		return "HZVDokumentationsAngabe" + " typ=" + typ + " fuerAbrechnung=" + fuerAbrechnung + " fuerVerordnung=" + fuerVerordnung + " ident=" + ident;
	}
}
