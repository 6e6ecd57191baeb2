/*
 * Persists a treatment period as two dates, vonDatum and bisDatum, plus a sequence-generated
 * ident. The class does not check that the start precedes the end, so callers must keep that order
 * themselves.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * In-patient treatment by an attending physician, from ... to ... (KVDT 4233).
 */
@Entity
public class BelegaerztlicheBehandlung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Either bound may be null. The setters store whatever they receive, and toString then prints
	 * "null" for a missing bound.
	 */
	private Date vonDatum;
	private Date bisDatum;
	private Long ident;
	private static final long serialVersionUID = 370791608L;

	public BelegaerztlicheBehandlung() {
	}

	public Date getVonDatum() {
		return vonDatum;
	}

	public void setVonDatum(Date vonDatum) {
		this.vonDatum = vonDatum;
	}

	/**
	 * Returns the stored Date instance itself, so changing that object from outside updates the
	 * entity.
	 */
	public Date getBisDatum() {
		return bisDatum;
	}

	public void setBisDatum(Date bisDatum) {
		this.bisDatum = bisDatum;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BelegaerztlicheBehandlung_seq_gen")
	@SequenceGenerator(name = "BelegaerztlicheBehandlung_seq_gen", sequenceName = "BelegaerztlicheBehandlung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "BelegaerztlicheBehandlung"
				+ " vonDatum=" + vonDatum
				+ " bisDatum=" + bisDatum
				+ " ident=" + ident;
	}
}
