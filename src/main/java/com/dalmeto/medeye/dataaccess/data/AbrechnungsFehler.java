/*
 * JPA entity for one billing error: free-text fields for message, rule, kind, user abbreviation
 * and subentity type, the date and revision it refers to, and an optional lazy link to a Patient.
 * JPA works through the annotated getters, and every text is a TEXT column.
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
 * Root of the billing errors, stored in one table for all subclasses. ValidationHelper fills
 * art, text, datum, revision, nutzerKuerzel and subentityType.
 */
@Entity
public class AbrechnungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String text;
	private String regel;
	private String art;
	private String nutzerKuerzel;
	private String subentityType;
	private Date datum;
	/**
	 * A plain Long column; the class has getRevision and setRevision but does not implement
	 * Revisioned.
	 */
	private Long revision;
	private Patient patient;
	private Long ident;
	private static final long serialVersionUID = 116221991L;

	public AbrechnungsFehler() {
	}

	/**
	 * Like the other four strings, a TEXT column, so long messages fit without a default VARCHAR
	 * length limit.
	 */
	@Column(columnDefinition = "TEXT")
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Column(columnDefinition = "TEXT")
	public String getRegel() {
		return regel;
	}

	public void setRegel(String regel) {
		this.regel = regel;
	}

	@Column(columnDefinition = "TEXT")
	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	@Column(columnDefinition = "TEXT")
	public String getNutzerKuerzel() {
		return nutzerKuerzel;
	}

	public void setNutzerKuerzel(String nutzerKuerzel) {
		this.nutzerKuerzel = nutzerKuerzel;
	}

	@Column(columnDefinition = "TEXT")
	public String getSubentityType() {
		return subentityType;
	}

	public void setSubentityType(String subentityType) {
		this.subentityType = subentityType;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public Long getRevision() {
		return revision;
	}

	public void setRevision(Long revision) {
		this.revision = revision;
	}

	/**
	 * Only MERGE cascades: merging the error also merges the patient, while deleting it leaves the
	 * patient; being lazy, it may be a proxy until read.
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
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AbrechnungsFehler_seq_gen")
	@SequenceGenerator(name = "AbrechnungsFehler_seq_gen", sequenceName = "AbrechnungsFehler_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// The patient is left out, so toString never triggers a lazy load.
		return "AbrechnungsFehler"
				+ " text=" + text
				+ " regel=" + regel
				+ " art=" + art
				+ " nutzerKuerzel=" + nutzerKuerzel
				+ " subentityType=" + subentityType
				+ " datum=" + datum
				+ " revision=" + revision
				+ " ident=" + ident;
	}
}
