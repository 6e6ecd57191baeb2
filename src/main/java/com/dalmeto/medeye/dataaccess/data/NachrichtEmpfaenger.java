/*
 * Holds one recipient's state for a message as a JPA entity. It records when the message was read
 * and when it was deleted, a removed flag, and the Nutzer and Arbeitsplatz it is addressed to. It
 * has no reference back to the message, so the link exists only through Nachricht's empfaenger
 * set. ident comes from its own sequence, one value per insert.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class NachrichtEmpfaenger implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Both dates stay null until a caller sets them, because nothing in this class fills them.
	 */
	private Date nachrichtGelesenAm, nachrichtGeloeschtAm;
	private boolean removed;
	private Nutzer nutzer;
	private Arbeitsplatz arbeitsplatz;
	private Long ident;
	private static final long serialVersionUID = -1089726211L;

	public Date getNachrichtGelesenAm() {
		return nachrichtGelesenAm;
	}

	public void setNachrichtGelesenAm(final Date nachrichtGelesenAm) {
		this.nachrichtGelesenAm = nachrichtGelesenAm;
	}

	public Date getNachrichtGeloeschtAm() {
		return nachrichtGeloeschtAm;
	}

	public void setNachrichtGeloeschtAm(final Date nachrichtGeloeschtAm) {
		this.nachrichtGeloeschtAm = nachrichtGeloeschtAm;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(final boolean removed) {
		this.removed = removed;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Nutzer getNutzer() {
		return nutzer;
	}

	public void setNutzer(final Nutzer nutzer) {
		this.nutzer = nutzer;
	}

	/**
	 * Like nutzer, this association is lazy and cascades only on merge. Nothing here requires
	 * either one to be set.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Arbeitsplatz getArbeitsplatz() {
		return arbeitsplatz;
	}

	public void setArbeitsplatz(final Arbeitsplatz arbeitsplatz) {
		this.arbeitsplatz = arbeitsplatz;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "NachrichtEmpfaenger_seq_gen")
	@SequenceGenerator(name = "NachrichtEmpfaenger_seq_gen", sequenceName = "NachrichtEmpfaenger_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	/**
	 * Prints only scalar fields, so nutzer and arbeitsplatz remain unloaded.
	 */
	@Override
	public String toString() {
		return "NachrichtEmpfaenger nachrichtGelesenAm="
				+ nachrichtGelesenAm + " nachrichtGeloeschtAm=" + nachrichtGeloeschtAm + " removed=" + removed + " ident=" + ident;
	}
}
