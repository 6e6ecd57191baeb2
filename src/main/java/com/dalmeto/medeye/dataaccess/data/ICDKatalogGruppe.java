/*
 * Persists a named group of ICD codes bounded by the strings vonICD and bisICD and linked
 * many-to-many to ICDKatalogEintrag, so one entry can belong to several groups. ICDKatalogKapitel
 * holds groups through its own one-to-many set. The bounds and the linked set are stored
 * independently, and no code here ties one to the other.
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
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

/**
 * Group of ICD codes within a chapter.
 */
@Entity
public class ICDKatalogGruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1937077671L;

	private String bezeichnung;
	private String vonICD;
	private String bisICD;
	/**
	 * Starts empty. Membership is by object identity, because ICDKatalogEintrag overrides neither
	 * equals nor hashCode.
	 */
	private Set<ICDKatalogEintrag> icdKatalogEintrag = new HashSet<>();
	private Long ident;

	public ICDKatalogGruppe() {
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
	 * A many-to-many link through a join table. Merging a group cascades to each entry and from
	 * there to the entries' sub-codes.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<ICDKatalogEintrag> getIcdKatalogEintrag() {
		return icdKatalogEintrag;
	}

	/**
	 * Swaps the set reference. Passing null here makes the add and remove helpers fail with
	 * NullPointerException.
	 */
	public void setIcdKatalogEintrag(Set<ICDKatalogEintrag> icdKatalogEintrag) {
		this.icdKatalogEintrag = icdKatalogEintrag;
	}

	public void addIcdKatalogEintrag(ICDKatalogEintrag icdKatalogEintrag) {
		getIcdKatalogEintrag().add(icdKatalogEintrag);
	}

	public void removeIcdKatalogEintrag(ICDKatalogEintrag icdKatalogEintrag) {
		getIcdKatalogEintrag().remove(icdKatalogEintrag);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ICDKatalogGruppe_seq_gen")
	@SequenceGenerator(name = "ICDKatalogGruppe_seq_gen", sequenceName = "ICDKatalogGruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "ICDKatalogGruppe" + " bezeichnung=" + bezeichnung + " vonICD=" + vonICD + " bisICD=" + bisICD + " ident=" + ident;
	}
}
