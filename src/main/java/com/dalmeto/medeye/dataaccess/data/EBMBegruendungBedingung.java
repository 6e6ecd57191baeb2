/*
 * Describes what can justify an EBM service as three independent many-to-many sets: catalogue
 * entries, ICD entries and OPS justifications. Each set starts as an empty HashSet and is changed
 * through add and remove methods that call its getter, so they follow any set installed by the
 * setter or the persistence provider. Every association is lazy, cascades only merge, and has its
 * own join table.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

/**
 * Services, ICD codes and OPS codes one of which must justify an EBM service.
 */
@Entity
public class EBMBegruendungBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1522533466L;

	/**
	 * A null passed to any of the three setters makes the matching add and remove methods throw
	 * NullPointerException.
	 */
	private Set<EBMKatalogEintrag> begruendungsGNR = new HashSet<>();
	private Set<ICDKatalogEintrag> begruendungsICDCode = new HashSet<>();
	private Set<OPSBegruendung> opsBegruendungen = new HashSet<>();
	private Long ident;

	public EBMBegruendungBedingung() {
	}

	/**
	 * An empty set is stored as no join-table rows, so a condition can be saved with no catalogue
	 * entries at all.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<EBMKatalogEintrag> getBegruendungsGNR() {
		return begruendungsGNR;
	}

	public void setBegruendungsGNR(Set<EBMKatalogEintrag> begruendungsGNR) {
		this.begruendungsGNR = begruendungsGNR;
	}

	public void addBegruendungsGNR(EBMKatalogEintrag begruendungsGNR) {
		getBegruendungsGNR().add(begruendungsGNR);
	}

	public void removeBegruendungsGNR(EBMKatalogEintrag begruendungsGNR) {
		getBegruendungsGNR().remove(begruendungsGNR);
	}

	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<ICDKatalogEintrag> getBegruendungsICDCode() {
		return begruendungsICDCode;
	}

	public void setBegruendungsICDCode(Set<ICDKatalogEintrag> begruendungsICDCode) {
		this.begruendungsICDCode = begruendungsICDCode;
	}

	public void addBegruendungsICDCode(ICDKatalogEintrag begruendungsICDCode) {
		getBegruendungsICDCode().add(begruendungsICDCode);
	}

	public void removeBegruendungsICDCode(ICDKatalogEintrag begruendungsICDCode) {
		getBegruendungsICDCode().remove(begruendungsICDCode);
	}

	/**
	 * Merging the condition merges its OPSBegruendung entries as well; new ones must be persisted
	 * separately, because persist does not cascade.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<OPSBegruendung> getOpsBegruendungen() {
		return opsBegruendungen;
	}

	public void setOpsBegruendungen(Set<OPSBegruendung> opsBegruendungen) {
		this.opsBegruendungen = opsBegruendungen;
	}

	public void addOpsBegruendungen(OPSBegruendung opsBegruendungen) {
		getOpsBegruendungen().add(opsBegruendungen);
	}

	public void removeOpsBegruendungen(OPSBegruendung opsBegruendungen) {
		getOpsBegruendungen().remove(opsBegruendungen);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMBegruendungBedingung_seq_gen")
	@SequenceGenerator(name = "EBMBegruendungBedingung_seq_gen", sequenceName = "EBMBegruendungBedingung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the ident, leaving the three lazy sets untouched.
		return "EBMBegruendungBedingung" + " ident=" + ident;
	}
}
