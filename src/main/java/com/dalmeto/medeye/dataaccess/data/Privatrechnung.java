/*
 * Models one patient invoice as a JPA entity that extends Schein and declares no id of its own, so
 * its key comes from that superclass. A flag marks the BG kind, erstelltAm dates the invoice and
 * the free text goes into a TEXT column. The patient is a lazy many-to-one reference, while the
 * billed GOAELeistung entries and the FormularF1000 forms are two HashSets. Each set is a
 * one-to-many association that JPA maps through its own join table, since neither names a
 * mappedBy.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Private (GOAE) or BG (UV-GOAE) invoice of a patient.
 */
@Entity
public class Privatrechnung extends Schein implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * The field is primitive, so an invoice is non-BG (false) until setIsBGRechnung(true) is
	 * called.
	 */
	private boolean isBGRechnung;
	private Date erstelltAm;
	private String freitext;
	private Patient patient;
	private Set<GOAELeistung> goaeLeistungen = new HashSet<>();
	private Set<FormularF1000> bgFormulare = new HashSet<>();
	private static final long serialVersionUID = 766272677L;

	public Privatrechnung() {
	}

	/**
	 * Exposed as isIsBGRechnung()/setIsBGRechnung(); JPQL names the attribute isBGRechnung.
	 */
	public boolean isIsBGRechnung() {
		return isBGRechnung;
	}

	public void setIsBGRechnung(boolean isBGRechnung) {
		this.isBGRechnung = isBGRechnung;
	}

	/**
	 * Date the Privatrechnung.*ForInterval queries select on.
	 */
	public Date getErstelltAm() {
		return erstelltAm;
	}

	public void setErstelltAm(Date erstelltAm) {
		this.erstelltAm = erstelltAm;
	}

	@Column(columnDefinition = "TEXT")
	public String getFreitext() {
		return freitext;
	}

	public void setFreitext(String freitext) {
		this.freitext = freitext;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	/**
	 * Both sets cascade only MERGE and load lazily. The add and remove helpers change the
	 * in-memory set through the getter, and only the next merge or flush writes that change to the
	 * join table.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<GOAELeistung> getGoaeLeistungen() {
		return goaeLeistungen;
	}

	public void setGoaeLeistungen(Set<GOAELeistung> goaeLeistungen) {
		this.goaeLeistungen = goaeLeistungen;
	}

	public void addGoaeLeistungen(GOAELeistung goaeLeistungen) {
		getGoaeLeistungen().add(goaeLeistungen);
	}

	public void removeGoaeLeistungen(GOAELeistung goaeLeistungen) {
		getGoaeLeistungen().remove(goaeLeistungen);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<FormularF1000> getBgFormulare() {
		return bgFormulare;
	}

	public void setBgFormulare(Set<FormularF1000> bgFormulare) {
		this.bgFormulare = bgFormulare;
	}

	public void addBgFormulare(FormularF1000 bgFormulare) {
		getBgFormulare().add(bgFormulare);
	}

	public void removeBgFormulare(FormularF1000 bgFormulare) {
		getBgFormulare().remove(bgFormulare);
	}

	@Override
	public String toString() {
		// Shows only the three scalar values and leaves out Schein's fields, the patient and both
		// sets.
		return "Privatrechnung"
				+ " isBGRechnung=" + isBGRechnung
				+ " erstelltAm=" + erstelltAm
				+ " freitext=" + freitext;
	}
}
