/*
 * Persistent patient record holding name parts, title, birth date, place, a last-accessed
 * timestamp and a revision number, keyed by a sequence-generated ident. Further details live in a
 * separate PatientenDetails entity reached through a lazy one-to-one link. Merging a Patient
 * cascades the merge to those details, while other operations are not cascaded. All mapping
 * annotations are on getters, so state flows through the accessor pairs.
 */
package com.dalmeto.medeye.dataaccess.data;

import com.dalmeto.medeye.dataaccess.Revisioned;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class Patient implements Serializable, Revisioned, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 74375738;

	private Date zuletztAufgerufen;

	private PatientenDetails patientenDetails;

	private Long revision;

	private String nachname;

	private String vorname;

	private String titel;

	private Date geburtsDatum;

	private String ort;

	private Long ident;

	@Column(columnDefinition = "TEXT")
	public String getNachname() {
		return nachname;
	}

	public void setNachname(String nachname) {
		this.nachname = nachname;
	}

	@Column(columnDefinition = "TEXT")
	public String getVorname() {
		return vorname;
	}

	public void setVorname(String vorname) {
		this.vorname = vorname;
	}

	@Column(columnDefinition = "TEXT")
	public String getTitel() {
		return titel;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}

	public Date getZuletztAufgerufen() {
		return zuletztAufgerufen;
	}

	public void setZuletztAufgerufen(Date zuletztAufgerufen) {
		this.zuletztAufgerufen = zuletztAufgerufen;
	}

	/**
	 * Only MERGE cascades, so a new PatientenDetails has to be persisted on its own, because
	 * persisting the patient does not persist it.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public PatientenDetails getPatientenDetails() {
		return patientenDetails;
	}

	public void setPatientenDetails(PatientenDetails patientenDetails) {
		this.patientenDetails = patientenDetails;
	}

	public Date getGeburtsDatum() {
		return geburtsDatum;
	}

	public void setGeburtsDatum(Date geburtsDatum) {
		this.geburtsDatum = geburtsDatum;
	}

	@Column(columnDefinition = "TEXT")
	public String getOrt() {
		return ort;
	}

	public void setOrt(String ort) {
		this.ort = ort;
	}

	@Override
	public Long getRevision() {
		return revision;
	}

	@Override
	public void setRevision(Long revision) {
		this.revision = revision;
	}

	/**
	 * allocationSize 1 means one sequence call per new patient, with no preallocated block of ids.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Patient_seq_gen")
	@SequenceGenerator(name = "Patient_seq_gen", sequenceName = "Patient_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Leaves out patientenDetails, so printing a Patient does not touch the lazy association.
	 */
	@Override
	public String toString() {
		return "Patient"
				+ " nachname=" + nachname
				+ " vorname=" + vorname
				+ " titel=" + titel
				+ " zuletztAufgerufen=" + zuletztAufgerufen
				+ " geburtsDatum=" + geburtsDatum
				+ " ort=" + ort
				+ " revision=" + revision
				+ " ident=" + ident;
	}
}
