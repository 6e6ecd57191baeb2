/*
 * Persists a record with two texts, two flags and a list position, linked lazily to one
 * Bettenstation and to a set of Bett records. JPA maps it through its getters, since @Id sits on
 * getIdent, and takes identifiers from Raum_seq. addBetten and removeBetten only edit the set in
 * memory, and the change reaches the database when the entity is merged or flushed.
 */
package com.dalmeto.medeye.dataaccess.data;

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
public class Raum implements java.io.Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String bezeichnung;
	private boolean visible;
	private String kuerzel;
	private Long ident;
	private static final long serialVersionUID = -1550341646L;
	private boolean mehrpersonenRaum;
	/**
	 * Starts as an empty HashSet so a new instance can take beds without setBetten; membership
	 * follows Bett's equals and hashCode, so adding an equal bed twice keeps one entry.
	 */
	private Set<Bett> betten = new HashSet<Bett>();
	private int listenpositionBettenstation;
	private Bettenstation bettenstation;

	@Column(columnDefinition="TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	@Column(columnDefinition="TEXT")
	public String getKuerzel() {
		return kuerzel;
	}

	public void setKuerzel(String kuerzel) {
		this.kuerzel = kuerzel;
	}

	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="Raum_seq_gen")
	@SequenceGenerator(name="Raum_seq_gen", sequenceName="Raum_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	public boolean isMehrpersonenRaum() {
		return mehrpersonenRaum;
	}

	public void setMehrpersonenRaum(boolean mehrpersonenRaum) {
		this.mehrpersonenRaum = mehrpersonenRaum;
	}

	/**
	 * Only merges cascade, so persisting or removing this entity leaves Bett rows alone, and new
	 * beds must be persisted on their own.
	 */
	@OneToMany(cascade={CascadeType.MERGE},fetch=FetchType.LAZY)
	public Set<Bett> getBetten() {
		return betten;
	}

	public void setBetten(Set<Bett> betten) {
		this.betten = betten;
	}
	
	/**
	 * Goes through getBetten, so it edits whichever set is installed, including one set by the
	 * persistence provider; after setBetten(null) it throws NullPointerException.
	 */
	public void addBetten(Bett betten) {
		this.getBetten().add(betten);
	}
	
	public void removeBetten(Bett betten) {
		this.getBetten().remove(betten);
	}

	public int getListenpositionBettenstation() {
		return listenpositionBettenstation;
	}

	public void setListenpositionBettenstation(int listenpositionBettenstation) {
		this.listenpositionBettenstation = listenpositionBettenstation;
	}

	@ManyToOne(cascade={CascadeType.MERGE},fetch=FetchType.LAZY)
	public Bettenstation getBettenstation() {
		return bettenstation;
	}

	public void setBettenstation(Bettenstation bettenstation) {
		this.bettenstation = bettenstation;
	}
	
	/**
	 * Leaves out betten and bettenstation, so printing does not load either lazy association.
	 */
	@Override
	public String toString() {
		return "Raum " +
				"bezeichnung=" + bezeichnung + 
				" visible=" + visible + 
				" kuerzel=" + kuerzel + 
				" ident=" + ident + 
				" mehrpersonenRaum=" + mehrpersonenRaum + 
				" listenpositionBettenstation=" + listenpositionBettenstation;
	}
}
