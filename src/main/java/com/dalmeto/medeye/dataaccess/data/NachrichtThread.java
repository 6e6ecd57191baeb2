/*
 * Groups Nachricht entities into a thread as a JPA entity with a removed flag and its own
 * sequence-generated ident. Messages are attached through addNachrichten and removeNachrichten,
 * which act on the mapped set. A Nachricht has no field pointing back to its thread.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class NachrichtThread implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private boolean removed;
	/**
	 * Initialised empty so a new thread can take messages at once. The mapping is a unidirectional
	 * one-to-many stored through a join table, and only merge cascades.
	 */
	private Set<Nachricht> nachrichten = new HashSet<Nachricht>();
	private Long ident;
	private static final long serialVersionUID = -662196961L;

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(final boolean removed) {
		this.removed = removed;
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Nachricht> getNachrichten() {
		return nachrichten;
	}

	public void setNachrichten(final Set<Nachricht> nachrichten) {
		this.nachrichten = nachrichten;
	}

	public void addNachrichten(final Nachricht nachrichten) {
		getNachrichten().add(nachrichten);
	}

	public void removeNachrichten(final Nachricht nachrichten) {
		getNachrichten().remove(nachrichten);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "NachrichtThread_seq_gen")
	@SequenceGenerator(name = "NachrichtThread_seq_gen", sequenceName = "NachrichtThread_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out nachrichten, so printing a thread does not load the lazy set.
		return "NachrichtThread removed=" + removed + " ident=" + ident;
	}
}
