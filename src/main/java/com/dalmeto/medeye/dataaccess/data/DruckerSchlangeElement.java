/*
 * Persists one print-queue entry: a lazily loaded reference to a Patient plus a sequence-generated
 * ident. Because the id mapping sits on getIdent, persistence goes through the getters and
 * setters.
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

/**
 * Print-queue entry.
 */
@Entity
public class DruckerSchlangeElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1624305850L;

	private Patient patient;
	private Long ident;

	public DruckerSchlangeElement() {
	}

	/**
	 * Many entries may point at the same Patient. Merging an entry merges the patient too, but
	 * persist does not cascade, so the patient must already be managed.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DruckerSchlangeElement_seq_gen")
	@SequenceGenerator(name = "DruckerSchlangeElement_seq_gen", sequenceName = "DruckerSchlangeElement_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the ident, so the lazy patient is never loaded by logging an entry.
		return "DruckerSchlangeElement" + " ident=" + ident;
	}
}
