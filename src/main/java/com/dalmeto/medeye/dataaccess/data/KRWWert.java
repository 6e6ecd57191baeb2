/*
 * Maps one value of a condition: an ausdruck text plus a set of KRWBedingung that act as
 * sub-conditions. Together with KRWBedingung.werte this forms a recursive tree, condition to
 * values to conditions, with no depth limit in the mapping.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Value of a coding rule condition, possibly with nested conditions.
 */
@Entity
public class KRWWert implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1119016027L;

	private String ausdruck;
	/**
	 * Kept in a default join table; starts empty so addUnterBedingungen works on a new instance.
	 */
	private Set<KRWBedingung> unterBedingungen = new HashSet<>();
	private Long ident;

	public KRWWert() {
	}

	@Column(columnDefinition = "TEXT")
	public String getAusdruck() {
		return ausdruck;
	}

	public void setAusdruck(String ausdruck) {
		this.ausdruck = ausdruck;
	}

	/**
	 * Merging a value merges its sub-conditions and, through their werte, the whole subtree
	 * beneath; persist does not cascade.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KRWBedingung> getUnterBedingungen() {
		return unterBedingungen;
	}

	public void setUnterBedingungen(Set<KRWBedingung> unterBedingungen) {
		this.unterBedingungen = unterBedingungen;
	}

	public void addUnterBedingungen(KRWBedingung unterBedingungen) {
		getUnterBedingungen().add(unterBedingungen);
	}

	public void removeUnterBedingungen(KRWBedingung unterBedingungen) {
		getUnterBedingungen().remove(unterBedingungen);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KRWWert_seq_gen")
	@SequenceGenerator(name = "KRWWert_seq_gen", sequenceName = "KRWWert_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out unterBedingungen, so printing a value never walks the recursive tree.
		return "KRWWert" + " ausdruck=" + ausdruck + " ident=" + ident;
	}
}
