/*
 * Persists a record linked lazily to one Patient, with a date, two flags named removed and
 * gedruckt, and a sequence-generated ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class Patientenquittung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Date datum;
	/**
	 * These are primitive flags, so a new instance starts with both set to false and neither can
	 * be null.
	 */
	private boolean removed;
	private boolean gedruckt;
	private Patient patient;
	private Long ident;
	private static final long serialVersionUID = 1280448556L;

	public Patientenquittung() {
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public boolean isGedruckt() {
		return gedruckt;
	}

	public void setGedruckt(boolean gedruckt) {
		this.gedruckt = gedruckt;
	}

	/**
	 * The foreign key sits in this entity's table. The Patient is fetched on first access, and
	 * only merge cascades to it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Patientenquittung_seq_gen")
	@SequenceGenerator(name = "Patientenquittung_seq_gen", sequenceName = "Patientenquittung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Leaves out patient, so printing does not load the lazy association.
	 */
	public String toString() {
		return "Patientenquittung"+" datum="+datum+" removed="+removed+" gedruckt="+gedruckt+" ident="+ident;
	}

}
