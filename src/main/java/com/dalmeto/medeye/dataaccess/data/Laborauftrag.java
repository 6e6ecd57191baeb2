/*
 * Ties one lab order, known by its anforderungsident string, to the Laborbefund, Patient and Labor
 * it belongs to, each as a lazily fetched many-to-one reference, and stamps it with a creation
 * date. The entity is mapped through its getters and keyed by a value from Laborauftrag_seq.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 * Lab order.
 */
@Entity
public class Laborauftrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 455017749L;

	private String anforderungsident;
	private Date erstellt;
	private Laborbefund laborBefund;
	private Patient patient;
	private Labor labor;
	private Long ident;

	public Laborauftrag() {
	}

	/**
	 * Spelled with a lower-case i, as LaborauftragDAO and the named queries use it (Laborbefund has
	 * anforderungsIdent).
	 */
	@Column(columnDefinition = "TEXT")
	public String getAnforderungsident() {
		return anforderungsident;
	}

	public void setAnforderungsident(String anforderungsident) {
		this.anforderungsident = anforderungsident;
	}

	public Date getErstellt() {
		return erstellt;
	}

	public void setErstellt(Date erstellt) {
		this.erstellt = erstellt;
	}

	/**
	 * All three references cascade only MERGE: merging an order also merges the referenced report,
	 * patient and lab, while persist and remove stop at the order itself. Because they are LAZY,
	 * they load on first access within an open persistence context.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Laborbefund getLaborBefund() {
		return laborBefund;
	}

	public void setLaborBefund(Laborbefund laborBefund) {
		this.laborBefund = laborBefund;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Labor getLabor() {
		return labor;
	}

	public void setLabor(Labor labor) {
		this.labor = labor;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Laborauftrag_seq_gen")
	@SequenceGenerator(name = "Laborauftrag_seq_gen", sequenceName = "Laborauftrag_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the scalar values, so it never triggers the lazy references.
		return "Laborauftrag" + " anforderungsident=" + anforderungsident + " erstellt=" + erstellt + " ident=" + ident;
	}
}
