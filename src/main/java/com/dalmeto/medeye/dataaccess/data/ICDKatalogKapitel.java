/*
 * Persists an ICD chapter with its code, its label and the vonICD to bisICD range, and owns a lazy
 * one-to-many set of ICDKatalogGruppe. Together with the group and entry classes it forms the
 * chain chapter, group, entry and sub-code, with merge cascading down every level. The annotations
 * on the getters give property access.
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
 * Chapter of the ICD catalogue.
 */
@Entity
public class ICDKatalogKapitel implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 2128454712L;

	private String code;
	private String bezeichnung;
	private String vonICD;
	private String bisICD;
	/**
	 * Initialised empty so addIcdKatalogGruppe works before the entity is ever loaded. Membership
	 * is by object identity.
	 */
	private Set<ICDKatalogGruppe> icdKatalogGruppe = new HashSet<>();
	private Long ident;

	public ICDKatalogKapitel() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getVonICD() {
		return vonICD;
	}

	public void setVonICD(String vonICD) {
		this.vonICD = vonICD;
	}

	@Column(columnDefinition = "TEXT")
	public String getBisICD() {
		return bisICD;
	}

	public void setBisICD(String bisICD) {
		this.bisICD = bisICD;
	}

	/**
	 * A unidirectional one-to-many without mappedBy, so JPA's default join table holds the
	 * chapter-to-group links. The group class has no reference back to its chapter.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<ICDKatalogGruppe> getIcdKatalogGruppe() {
		return icdKatalogGruppe;
	}

	public void setIcdKatalogGruppe(Set<ICDKatalogGruppe> icdKatalogGruppe) {
		this.icdKatalogGruppe = icdKatalogGruppe;
	}

	/**
	 * The HashSet ignores a second add of the same group instance.
	 */
	public void addIcdKatalogGruppe(ICDKatalogGruppe icdKatalogGruppe) {
		getIcdKatalogGruppe().add(icdKatalogGruppe);
	}

	public void removeIcdKatalogGruppe(ICDKatalogGruppe icdKatalogGruppe) {
		getIcdKatalogGruppe().remove(icdKatalogGruppe);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ICDKatalogKapitel_seq_gen")
	@SequenceGenerator(name = "ICDKatalogKapitel_seq_gen", sequenceName = "ICDKatalogKapitel_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out the groups, so printing a chapter does not load them.
		return "ICDKatalogKapitel" + " code=" + code + " bezeichnung=" + bezeichnung + " vonICD=" + vonICD + " bisICD=" + bisICD + " ident=" + ident;
	}
}
