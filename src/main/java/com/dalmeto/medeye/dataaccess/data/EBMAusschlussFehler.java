/*
 * Records an exclusion breach by adding a lazily loaded set of conflicting EBMLeistung records to
 * EBMLeistungsFehler. It declares no identifier, so its id mapping comes from the superclass.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;

/**
 * Breach of an EBM exclusion rule (EBMAusschlussRegelCheck).
 */
@Entity
public class EBMAusschlussFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Starts as an empty HashSet so that add works before any setter call. A null passed to the
	 * setter makes add and remove throw NullPointerException.
	 */
	private Set<EBMLeistung> konfliktLeistungen = new HashSet<>();
	private static final long serialVersionUID = 1471181906L;

	public EBMAusschlussFehler() {
	}

	/**
	 * The services the checked one conflicts with. A service may appear in several errors, hence
	 * ManyToMany.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<EBMLeistung> getKonfliktLeistungen() {
		return konfliktLeistungen;
	}

	public void setKonfliktLeistungen(Set<EBMLeistung> konfliktLeistungen) {
		this.konfliktLeistungen = konfliktLeistungen;
	}

	/**
	 * Goes through the getter, so it edits whichever set the provider or the setter installed;
	 * repeats are judged by EBMLeistung equals and hashCode.
	 */
	public void addKonfliktLeistungen(EBMLeistung konfliktLeistungen) {
		getKonfliktLeistungen().add(konfliktLeistungen);
	}

	public void removeKonfliktLeistungen(EBMLeistung konfliktLeistungen) {
		getKonfliktLeistungen().remove(konfliktLeistungen);
	}

	@Override
	public String toString() {
		// Returns a fixed name and touches neither the lazy set nor inherited fields.
		return "EBMAusschlussFehler";
	}
}
