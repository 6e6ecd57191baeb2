/*
 * JPA entity for an approval notice with two dates and a set of approved services. JPA uses
 * property access, so the default column and join-table names come from the property names, number
 * suffixes included, and renaming a getter changes the schema.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Approval notice of a psychotherapy (KVDT 4234/4235/4247).
 */
@Entity
public class AnerkennungsbescheidPsychotherapie implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Date datum4235;
	private Date antragsdatum4247;
	/**
	 * Starts empty so addBewilligteLeistungen4244 works on a new notice; membership follows
	 * BewilligteLeistung's equals and hashCode.
	 */
	private Set<BewilligteLeistung> bewilligteLeistungen4244 = new HashSet<>();
	private Long ident;
	private static final long serialVersionUID = 168728999L;

	public AnerkennungsbescheidPsychotherapie() {
	}

	public Date getDatum4235() {
		return datum4235;
	}

	public void setDatum4235(Date datum4235) {
		this.datum4235 = datum4235;
	}

	public Date getAntragsdatum4247() {
		return antragsdatum4247;
	}

	public void setAntragsdatum4247(Date antragsdatum4247) {
		this.antragsdatum4247 = antragsdatum4247;
	}

	/**
	 * With no mappedBy or join column JPA maps this through a join table; only MERGE cascades, so
	 * deleting the notice leaves the services in place.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<BewilligteLeistung> getBewilligteLeistungen4244() {
		return bewilligteLeistungen4244;
	}

	public void setBewilligteLeistungen4244(Set<BewilligteLeistung> bewilligteLeistungen4244) {
		this.bewilligteLeistungen4244 = bewilligteLeistungen4244;
	}

	public void addBewilligteLeistungen4244(BewilligteLeistung bewilligteLeistungen4244) {
		getBewilligteLeistungen4244().add(bewilligteLeistungen4244);
	}

	public void removeBewilligteLeistungen4244(BewilligteLeistung bewilligteLeistungen4244) {
		getBewilligteLeistungen4244().remove(bewilligteLeistungen4244);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AnerkennungsbescheidPsychotherapie_seq_gen")
	@SequenceGenerator(name = "AnerkennungsbescheidPsychotherapie_seq_gen", sequenceName = "AnerkennungsbescheidPsychotherapie_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out the lazy set, so printing does not load it.
		return "AnerkennungsbescheidPsychotherapie"
				+ " datum4235=" + datum4235
				+ " antragsdatum4247=" + antragsdatum4247
				+ " ident=" + ident;
	}
}
