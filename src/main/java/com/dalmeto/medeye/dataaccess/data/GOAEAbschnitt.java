/*
 * Persists one coded, labelled level of a three-step tree: this entity owns GOAEUnterabschnitt
 * children, and each of those owns GOAEBlock entries. The children are reached through a join
 * table, load lazily on first access and receive only merge cascades. The add and remove helpers
 * change whatever set the getter currently returns.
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
 * Section of a GOAE chapter.
 */
@Entity
public class GOAEAbschnitt implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1131000127L;

	private String code;
	private String bezeichnung;
	/**
	 * Starts as an empty HashSet so the add and remove helpers work on a new instance.
	 * GOAEUnterabschnitt does not override equals, so membership is by object identity, and two
	 * separate instances of the same row count as two members.
	 */
	private Set<GOAEUnterabschnitt> subgroups = new HashSet<>();
	private Long ident;

	public GOAEAbschnitt() {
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

	/**
	 * With no mappedBy and no join column, the provider stores this one-to-many in a default join
	 * table. Only MERGE cascades, so persisting this section alone does not save a new child.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<GOAEUnterabschnitt> getSubgroups() {
		return subgroups;
	}

	/**
	 * Replaces the whole collection. If null is passed, the add and remove helpers throw
	 * NullPointerException.
	 */
	public void setSubgroups(Set<GOAEUnterabschnitt> subgroups) {
		this.subgroups = subgroups;
	}

	public void addSubgroups(GOAEUnterabschnitt subgroups) {
		getSubgroups().add(subgroups);
	}

	public void removeSubgroups(GOAEUnterabschnitt subgroups) {
		getSubgroups().remove(subgroups);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GOAEAbschnitt_seq_gen")
	@SequenceGenerator(name = "GOAEAbschnitt_seq_gen", sequenceName = "GOAEAbschnitt_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out subgroups, so printing a section never loads the lazy collection.
		return "GOAEAbschnitt" + " code=" + code + " bezeichnung=" + bezeichnung + " ident=" + ident;
	}
}
