/*
 * Stores one message as a JPA entity. It holds the text, the creation, alert and expiry dates,
 * flags, a list position, the sending Nutzer, an optional Patient and a set of NachrichtEmpfaenger
 * rows carrying per-recipient state. As in the other entities, @Id on getIdent selects property
 * access, so the mappings live on getters. Recipients are added and removed through addEmpfaenger
 * and removeEmpfaenger, which change the same set that JPA maps.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class Nachricht implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Date alertDate, erstellt;
	private boolean isErinnerung;
	private int listenposition;
	private boolean removed;
	private String text;
	private boolean wichtig;
	/**
	 * Starts as an empty set so addEmpfaenger works on a new instance. Passing null to
	 * setEmpfaenger would make later add or remove calls throw NullPointerException.
	 */
	private Set<NachrichtEmpfaenger> empfaenger = new HashSet<NachrichtEmpfaenger>();
	private Nutzer sender;
	private Patient patient;
	private Date verfaelltAm;
	private Long ident;
	private static final long serialVersionUID = -143896907L;

	public Date getAlertDate() {
		return alertDate;
	}

	public void setAlertDate(final Date alertDate) {
		this.alertDate = alertDate;
	}

	public Date getErstellt() {
		return erstellt;
	}

	public void setErstellt(final Date erstellt) {
		this.erstellt = erstellt;
	}

	/**
	 * Under JavaBeans naming, the getter isIsErinnerung yields the property name isErinnerung, and
	 * the persisted column follows that name. Renaming this getter renames the mapped property.
	 */
	public boolean isIsErinnerung() {
		return isErinnerung;
	}

	public void setIsErinnerung(final boolean isErinnerung) {
		this.isErinnerung = isErinnerung;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(final int listenposition) {
		this.listenposition = listenposition;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(final boolean removed) {
		this.removed = removed;
	}

	@Column(columnDefinition = "TEXT")
	public String getText() {
		return text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public boolean isWichtig() {
		return wichtig;
	}

	public void setWichtig(final boolean wichtig) {
		this.wichtig = wichtig;
	}

	/**
	 * Unidirectional one-to-many without mappedBy or a join column, which JPA maps through a join
	 * table. Only merge cascades, so persisting a message does not save new NachrichtEmpfaenger
	 * instances held in the set.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<NachrichtEmpfaenger> getEmpfaenger() {
		return empfaenger;
	}

	public void setEmpfaenger(final Set<NachrichtEmpfaenger> empfaenger) {
		this.empfaenger = empfaenger;
	}

	/**
	 * The set ignores a recipient equal to one already present, as judged by NachrichtEmpfaenger's
	 * equals and hashCode.
	 */
	public void addEmpfaenger(final NachrichtEmpfaenger empfaenger) {
		getEmpfaenger().add(empfaenger);
	}

	public void removeEmpfaenger(final NachrichtEmpfaenger empfaenger) {
		getEmpfaenger().remove(empfaenger);
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Nutzer getSender() {
		return sender;
	}

	public void setSender(final Nutzer sender) {
		this.sender = sender;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(final Patient patient) {
		this.patient = patient;
	}

	public Date getVerfaelltAm() {
		return verfaelltAm;
	}

	public void setVerfaelltAm(final Date verfaelltAm) {
		this.verfaelltAm = verfaelltAm;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Nachricht_seq_gen")
	@SequenceGenerator(name = "Nachricht_seq_gen", sequenceName = "Nachricht_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	/**
	 * Omits empfaenger, sender and patient, so logging a message does not load its lazy
	 * associations.
	 */
	@Override
	public String toString() {
		return "Nachricht alertDate="
				+ alertDate
				+ " erstellt="
				+ erstellt
				+ " isErinnerung="
				+ isErinnerung
				+ " listenposition="
				+ listenposition
				+ " removed="
				+ removed
				+ " text="
				+ text
				+ " wichtig="
				+ wichtig
				+ " verfaelltAm="
				+ verfaelltAm + " ident=" + ident;
	}
}
