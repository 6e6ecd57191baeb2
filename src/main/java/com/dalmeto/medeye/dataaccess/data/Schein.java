/*
 * Supplies shared persistent state for entity subclasses: two flags, a text field, a has-flag, a
 * lazily loaded set of Diagnose records and an identifier. As a mapped superclass it has no table
 * of its own, and its getter-mapped properties become columns of each subclass's table. All
 * subclasses draw identifiers from the one sequence Schein_seq, so ids stay distinct across them.
 */
package com.dalmeto.medeye.dataaccess.data;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@MappedSuperclass
public class Schein implements java.io.Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private boolean visible;
	private boolean abgerechnet;
	/**
	 * Starts empty so addQuartalsdiagnosen works on a new instance; a Diagnose equal to one
	 * already held is not added twice.
	 */
	private java.util.Set<Diagnose> quartalsdiagnosen = new java.util.HashSet<Diagnose>();
	private Long ident;
	private static final long serialVersionUID = 505414493L;
	private String woAbgerechnet;
	private boolean hasLeistung;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isAbgerechnet() {
		return abgerechnet;
	}

	public void setAbgerechnet(boolean abgerechnet) {
		this.abgerechnet = abgerechnet;
	}

	/**
	 * Only merges cascade, so new Diagnose records need their own persist before the owning
	 * subclass entity is saved.
	 */
	@OneToMany(cascade={CascadeType.MERGE},fetch=FetchType.LAZY)
	public java.util.Set<Diagnose> getQuartalsdiagnosen() {
		return quartalsdiagnosen;
	}

	public void setQuartalsdiagnosen(java.util.Set<Diagnose> quartalsdiagnosen) {
		this.quartalsdiagnosen = quartalsdiagnosen;
	}

	public void addQuartalsdiagnosen(Diagnose quartalsdiagnosen) {
		this.getQuartalsdiagnosen().add(quartalsdiagnosen);
	}
	
	public void removeQuartalsdiagnosen(Diagnose quartalsdiagnosen) {
		this.getQuartalsdiagnosen().remove(quartalsdiagnosen);
	}

	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="Schein_seq_gen")
	@SequenceGenerator(name="Schein_seq_gen", sequenceName="Schein_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}
	
	@Column(columnDefinition="TEXT")
	public String getWoAbgerechnet() {
		return woAbgerechnet;
	}

	public void setWoAbgerechnet(String woAbgerechnet) {
		this.woAbgerechnet = woAbgerechnet;
	}
	
	/**
	 * The getter name isHasLeistung yields the bean property hasLeistung, which also names the
	 * mapped column.
	 */
	public boolean isHasLeistung() {
		return hasLeistung;
	}

	public void setHasLeistung(boolean hasLeistung) {
		this.hasLeistung = hasLeistung;
	}

	@Override
	public String toString() {
		return "Schein " +
				"visible=" + visible + 
				" abgerechnet=" + abgerechnet + 
				" ident=" + ident +
				" woAbgerechnet=" + woAbgerechnet + 
				" hasLeistung=" + hasLeistung;
	}
}
