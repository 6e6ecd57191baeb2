/*
 * Persists six independent boolean flags together with links to two Datenannahmestelle records,
 * one KassenaerztlicheVereinigung and a set of Kostentraegergruppe records. JPA maps it through
 * its getters and draws identifiers from SDDAZuordnung_seq one at a time. Every association is
 * lazy and cascades only merges, so linked records must already exist or be persisted separately.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class SDDAZuordnung implements java.io.Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = -999641811L;
	private Long ident;
	/**
	 * Primitive flags start as false on a new instance and cannot hold null, so a flag never set
	 * reads the same as one cleared.
	 */
	private boolean asthma;
	private boolean brustkrebs;
	private boolean copd;
	private boolean diabetes1;
	private boolean diabetes2;
	private boolean khk;
	/**
	 * Two separate references to the same entity type, each mapped to its own foreign key by its
	 * getter, so they may point at the same row or at different ones.
	 */
	private Datenannahmestelle datenannahmestelle;
	private KassenaerztlicheVereinigung kassenaerztlicheVereinigung;
	private Datenannahmestelle konfigurierteDAS;
	private Set<Kostentraegergruppe> kostentraegergruppen = new HashSet<Kostentraegergruppe>();

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SDDAZuordnung_seq_gen")
	@SequenceGenerator(name = "SDDAZuordnung_seq_gen", sequenceName = "SDDAZuordnung_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	public boolean isAsthma() {
		return asthma;
	}

	public void setAsthma(boolean asthma) {
		this.asthma = asthma;
	}

	public boolean isBrustkrebs() {
		return brustkrebs;
	}

	public void setBrustkrebs(boolean brustkrebs) {
		this.brustkrebs = brustkrebs;
	}

	public boolean isCopd() {
		return copd;
	}

	public void setCopd(boolean copd) {
		this.copd = copd;
	}

	public boolean isDiabetes1() {
		return diabetes1;
	}

	public void setDiabetes1(boolean diabetes1) {
		this.diabetes1 = diabetes1;
	}

	public boolean isDiabetes2() {
		return diabetes2;
	}

	public void setDiabetes2(boolean diabetes2) {
		this.diabetes2 = diabetes2;
	}

	public boolean isKhk() {
		return khk;
	}

	public void setKhk(boolean khk) {
		this.khk = khk;
	}

	/**
	 * Prints only the id and flags; the three references and the set are left out, so logging does
	 * not load lazy data.
	 */
	@Override
	public String toString() {
		return "SDDAZuordnung " +
				"ident=" + ident + 
				" asthma=" + asthma + 
				" brustkrebs=" + brustkrebs + 
				" copd=" + copd +
				" diabetes1=" + diabetes1 + 
				" diabetes2=" + diabetes2 + 
				" khk=" + khk;
	}

	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public Datenannahmestelle getDatenannahmestelle() {
		return datenannahmestelle;
	}

	public void setDatenannahmestelle(Datenannahmestelle datenannahmestelle) {
		this.datenannahmestelle = datenannahmestelle;
	}

	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public KassenaerztlicheVereinigung getKassenaerztlicheVereinigung() {
		return kassenaerztlicheVereinigung;
	}

	public void setKassenaerztlicheVereinigung(KassenaerztlicheVereinigung kassenaerztlicheVereinigung) {
		this.kassenaerztlicheVereinigung = kassenaerztlicheVereinigung;
	}

	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public Datenannahmestelle getKonfigurierteDAS() {
		return konfigurierteDAS;
	}

	public void setKonfigurierteDAS(Datenannahmestelle konfigurierteDAS) {
		this.konfigurierteDAS = konfigurierteDAS;
	}

	/**
	 * Many-to-many, so membership lives in a join table and one Kostentraegergruppe may belong to
	 * several of these records; the HashSet drops entries equal by equals and hashCode.
	 */
	@ManyToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public Set<Kostentraegergruppe> getKostentraegergruppen() {
		return kostentraegergruppen;
	}

	public void setKostentraegergruppen(Set<Kostentraegergruppe> kostentraegergruppen) {
		this.kostentraegergruppen = kostentraegergruppen;
	}

	/**
	 * Edits the set returned by getKostentraegergruppen; removing an absent group does nothing,
	 * and after setKostentraegergruppen(null) both methods throw NullPointerException.
	 */
	public void addKostentraegergruppen(Kostentraegergruppe kostentraegergruppen) {
		this.getKostentraegergruppen().add(kostentraegergruppen);
	}

	public void removeKostentraegergruppen(Kostentraegergruppe kostentraegergruppen) {
		this.getKostentraegergruppen().remove(kostentraegergruppen);
	}

}
