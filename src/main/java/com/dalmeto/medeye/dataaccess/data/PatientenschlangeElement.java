/*
 * Persists one entry referenced by a Patientenschlange: a date, a Float list position, the checked
 * and removed flags, and a lazy reference to a Patient.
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
public class PatientenschlangeElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = -1746662374L;
	private Long ident;
	private Date datum;
	/**
	 * As a boxed Float, the position is null until set, while the primitive flags start as false.
	 * Being a float, it can hold a value such as 1.5 between 1.0 and 2.0.
	 */
	private Float listenposition;
	private Patient patient;
	private boolean checked;
	private boolean removed;

	public PatientenschlangeElement() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PatientenschlangeElement_seq_gen")
	@SequenceGenerator(name = "PatientenschlangeElement_seq_gen", sequenceName = "PatientenschlangeElement_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	public void setIdent(Long ident) {
		this.ident = ident;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public Float getListenposition() {
		return listenposition;
	}

	public void setListenposition(Float listenposition) {
		this.listenposition = listenposition;
	}

	/**
	 * Many entries may point at the same Patient. The Patient is loaded on first access, and only
	 * merge cascades to it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	/**
	 * Omits patient, so printing never loads it.
	 */
	public String toString() {
		return "PatientenschlangeElement"+" ident="+ident+" datum="+datum+" listenposition="+listenposition+" checked="+checked+" removed="+removed;
	}

}
