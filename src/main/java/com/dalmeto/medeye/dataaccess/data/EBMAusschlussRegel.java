/*
 * Holds an exclusion rule: a nullable reference-period code, a many-to-many set of excluded
 * catalogue entries, and a set of excluded chapter strings kept in a separate collection table.
 * Both sets start empty. The add and remove methods go through the getters, so they act on
 * whatever set the provider or a setter put in place.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

/**
 * Services and chapters that exclude an EBM service within a reference period.
 */
@Entity
public class EBMAusschlussRegel implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 82753831L;

	private Integer bezugsraum;
	/**
	 * One EBMKatalogEintrag can appear in many rules through a join table; whether two entries
	 * count as duplicates depends on their equals and hashCode.
	 */
	private Set<EBMKatalogEintrag> ausschlussGNR = new HashSet<>();
	private Set<String> ausschlussKapitel = new HashSet<>();
	private Long ident;

	public EBMAusschlussRegel() {
	}

	public Integer getBezugsraum() {
		return bezugsraum;
	}

	public void setBezugsraum(Integer bezugsraum) {
		this.bezugsraum = bezugsraum;
	}

	/**
	 * Merge cascades to the catalogue entries but persist does not, so new entries must be managed
	 * before the rule is saved.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<EBMKatalogEintrag> getAusschlussGNR() {
		return ausschlussGNR;
	}

	public void setAusschlussGNR(Set<EBMKatalogEintrag> ausschlussGNR) {
		this.ausschlussGNR = ausschlussGNR;
	}

	public void addAusschlussGNR(EBMKatalogEintrag ausschlussGNR) {
		getAusschlussGNR().add(ausschlussGNR);
	}

	public void removeAusschlussGNR(EBMKatalogEintrag ausschlussGNR) {
		getAusschlussGNR().remove(ausschlussGNR);
	}

	/**
	 * The TEXT definition applies to the value column of the collection table. String equality
	 * decides repeats, so adding the same chapter twice stores it once.
	 */
	@ElementCollection(fetch = FetchType.LAZY)
	@Column(columnDefinition = "TEXT")
	public Set<String> getAusschlussKapitel() {
		return ausschlussKapitel;
	}

	public void setAusschlussKapitel(Set<String> ausschlussKapitel) {
		this.ausschlussKapitel = ausschlussKapitel;
	}

	public void addAusschlussKapitel(String ausschlussKapitel) {
		getAusschlussKapitel().add(ausschlussKapitel);
	}

	public void removeAusschlussKapitel(String ausschlussKapitel) {
		getAusschlussKapitel().remove(ausschlussKapitel);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMAusschlussRegel_seq_gen")
	@SequenceGenerator(name = "EBMAusschlussRegel_seq_gen", sequenceName = "EBMAusschlussRegel_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Omits both sets, so printing a rule never forces its lazy collections to load.
		return "EBMAusschlussRegel" + " bezugsraum=" + bezugsraum + " ident=" + ident;
	}
}
