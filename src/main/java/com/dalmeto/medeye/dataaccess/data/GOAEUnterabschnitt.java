/*
 * Persists the middle level of the GOAE tree: a coded, labelled subsection whose subgroups are
 * GOAEBlock rows and which a GOAEAbschnitt lists among its own subgroups. The children sit in a
 * lazy one-to-many held in a join table. Only merges cascade to them. Property access applies
 * because the annotations are on the getters.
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
 * Subsection of a GOAE section.
 */
@Entity
public class GOAEUnterabschnitt implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1583884056L;

	private String code;
	private String bezeichnung;
	/**
	 * GOAEBlock keeps Object's equals, so this HashSet compares members by identity. Adding the
	 * same instance twice keeps a single member.
	 */
	private Set<GOAEBlock> subgroups = new HashSet<>();
	private Long ident;

	public GOAEUnterabschnitt() {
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
	 * As a one-to-many, a block is meant to appear under only one subsection. A block created here
	 * is saved only by its own persist or by merging this subsection.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<GOAEBlock> getSubgroups() {
		return subgroups;
	}

	/**
	 * Replaces the collection reference. A null argument makes addSubgroups and removeSubgroups
	 * throw NullPointerException.
	 */
	public void setSubgroups(Set<GOAEBlock> subgroups) {
		this.subgroups = subgroups;
	}

	public void addSubgroups(GOAEBlock subgroups) {
		getSubgroups().add(subgroups);
	}

	public void removeSubgroups(GOAEBlock subgroups) {
		getSubgroups().remove(subgroups);
	}

	/**
	 * Each insert takes one value from GOAEUnterabschnitt_seq, since allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GOAEUnterabschnitt_seq_gen")
	@SequenceGenerator(name = "GOAEUnterabschnitt_seq_gen", sequenceName = "GOAEUnterabschnitt_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// The subgroups are left out, so printing does not trigger a lazy load.
		return "GOAEUnterabschnitt" + " code=" + code + " bezeichnung=" + bezeichnung + " ident=" + ident;
	}
}
