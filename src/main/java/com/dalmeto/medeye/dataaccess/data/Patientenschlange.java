/*
 * Persists a named collection of PatientenschlangeElement entries, linked through a join table and
 * loaded lazily, with a removed flag and a sequence-generated ident.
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

@Entity
public class Patientenschlange implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1639314562L;
	private Long ident;
	private String name;
	private boolean removed;
	/**
	 * A HashSet has no order, so any order in which the entries are shown must come from their own
	 * data, such as listenposition. PatientenschlangeElement keeps Object's equals, so two
	 * instances loaded for the same row count as different members.
	 */
	private Set<PatientenschlangeElement> schlange = new HashSet<PatientenschlangeElement>();

	public Patientenschlange() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Patientenschlange_seq_gen")
	@SequenceGenerator(name = "Patientenschlange_seq_gen", sequenceName = "Patientenschlange_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	/**
	 * Without mappedBy, the element holds no back reference; the link rows go into the default
	 * join table Patientenschlange_PatientenschlangeElement.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<PatientenschlangeElement> getSchlange() {
		return schlange;
	}

	public void setSchlange(Set<PatientenschlangeElement> schlange) {
		this.schlange = schlange;
	}

	public void addSchlange(PatientenschlangeElement schlange) {
		getSchlange().add(schlange);
	}

	/**
	 * Unlinks the entry only. Its row remains, because remove does not cascade, and the entry is
	 * found only if it is the same instance held in the set.
	 */
	public void removeSchlange(PatientenschlangeElement schlange) {
		getSchlange().remove(schlange);
	}

	public String toString() {
		return "Patientenschlange"+" ident="+ident+" name="+name+" removed="+removed;
	}

}
