/*
 * JPA entity for one billing run: the quarter, a start date, sent and complete flags, two integer
 * statuses, two lazy links to Betriebsstaette and a set of AbrechnungsDatei. JPA reads and writes
 * all of it through the annotated getters, so the helpers below and EntityHelper see the same
 * values the database does.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * One quarterly billing run. Setting datum starts it and setting versandt closes it
 * (see AbrechnungResource).
 */
@Entity
public class Abrechnung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Date quartal;
	private Date datum;
	/**
	 * New instances start with versandt and complete false and both statuses 0 until set.
	 */
	private boolean versandt;
	private boolean complete;
	private int cryptoStatus;
	private int pruefStatus;
	private Betriebsstaette betriebsstaette;
	private Betriebsstaette veranlassendeBetriebsstaette;
	/**
	 * Starts as an empty HashSet so addAbrechnungsDateien works before the first save;
	 * AbrechnungsDatei keeps Object's equals, so the set holds each instance once and remove finds
	 * only that same instance.
	 */
	private Set<AbrechnungsDatei> abrechnungsDateien = new HashSet<>();
	private Long ident;
	private static final long serialVersionUID = 1372946756L;

	public Abrechnung() {
	}

	/**
	 * Any day of the quarter to bill; Quartal.create(Date) derives the quarter from it.
	 */
	public Date getQuartal() {
		return quartal;
	}

	public void setQuartal(Date quartal) {
		this.quartal = quartal;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public boolean isVersandt() {
		return versandt;
	}

	public void setVersandt(boolean versandt) {
		this.versandt = versandt;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public int getCryptoStatus() {
		return cryptoStatus;
	}

	public void setCryptoStatus(int cryptoStatus) {
		this.cryptoStatus = cryptoStatus;
	}

	public int getPruefStatus() {
		return pruefStatus;
	}

	public void setPruefStatus(int pruefStatus) {
		this.pruefStatus = pruefStatus;
	}

	/**
	 * Null bills the Scheine of every Betriebsstaette (KVScheinDAO.findForAbrechnung).
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Betriebsstaette getBetriebsstaette() {
		return betriebsstaette;
	}

	public void setBetriebsstaette(Betriebsstaette betriebsstaette) {
		this.betriebsstaette = betriebsstaette;
	}

	/**
	 * A second foreign key to Betriebsstaette next to betriebsstaette; merging the Abrechnung
	 * merges both referenced Betriebsstaetten too, and being lazy either may be a Hibernate proxy
	 * until read.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Betriebsstaette getVeranlassendeBetriebsstaette() {
		return veranlassendeBetriebsstaette;
	}

	public void setVeranlassendeBetriebsstaette(Betriebsstaette veranlassendeBetriebsstaette) {
		this.veranlassendeBetriebsstaette = veranlassendeBetriebsstaette;
	}

	/**
	 * With no mappedBy or join column JPA maps this through a join table; only MERGE cascades, so
	 * persisting or removing the Abrechnung leaves the files alone.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<AbrechnungsDatei> getAbrechnungsDateien() {
		return abrechnungsDateien;
	}

	/**
	 * Replaces the set reference; the add and remove helpers then work on the new set.
	 */
	public void setAbrechnungsDateien(Set<AbrechnungsDatei> abrechnungsDateien) {
		this.abrechnungsDateien = abrechnungsDateien;
	}

	public void addAbrechnungsDateien(AbrechnungsDatei abrechnungsDateien) {
		getAbrechnungsDateien().add(abrechnungsDateien);
	}

	public void removeAbrechnungsDateien(AbrechnungsDatei abrechnungsDateien) {
		getAbrechnungsDateien().remove(abrechnungsDateien);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Abrechnung_seq_gen")
	@SequenceGenerator(name = "Abrechnung_seq_gen", sequenceName = "Abrechnung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out the three associations, so printing does not load lazy references.
		return "Abrechnung"
				+ " quartal=" + quartal
				+ " datum=" + datum
				+ " versandt=" + versandt
				+ " complete=" + complete
				+ " cryptoStatus=" + cryptoStatus
				+ " pruefStatus=" + pruefStatus
				+ " ident=" + ident;
	}
}
