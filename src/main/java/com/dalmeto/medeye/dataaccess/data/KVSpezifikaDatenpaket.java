/*
 * Stores one data-package entry held by KVSpezifika through its one-to-many handhabungDatenpakete
 * set: a validity window, a package number, a combined-billing flag and an optional deviating
 * KassenaerztlicheVereinigung. The window is kept as separate quarter and year numbers. The entity
 * keeps no reference back to its owner. Values are read and written by the persistence provider
 * through the getters.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class KVSpezifikaDatenpaket implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	/**
	 * The window is four independent ints with no checks. Unset values read as 0, nothing limits a
	 * quarter to 1 to 4, and nothing requires the start to precede the end. For example,
	 * gueltigAbQuartal=3 with gueltigBisQuartal=1 and equal years is accepted.
	 */
	private int gueltigAbQuartal;
	private int gueltigAbJahr;
	private int gueltigBisQuartal;
	private int gueltigBisJahr;
	/**
	 * Also a primitive, so an unset package number persists as 0.
	 */
	private int paket;
	private boolean kombinierteAbrechnung;
	private KassenaerztlicheVereinigung abweichendeAbrechnung9139;
	private Long ident;
	private static final long serialVersionUID = 1414437955;

	public int getGueltigAbQuartal() {
		return this.gueltigAbQuartal;
	}

	public void setGueltigAbQuartal(int gueltigAbQuartal) {
		this.gueltigAbQuartal = gueltigAbQuartal;
	}

	public int getGueltigAbJahr() {
		return this.gueltigAbJahr;
	}

	public void setGueltigAbJahr(int gueltigAbJahr) {
		this.gueltigAbJahr = gueltigAbJahr;
	}

	public int getGueltigBisQuartal() {
		return this.gueltigBisQuartal;
	}

	public void setGueltigBisQuartal(int gueltigBisQuartal) {
		this.gueltigBisQuartal = gueltigBisQuartal;
	}

	public int getGueltigBisJahr() {
		return this.gueltigBisJahr;
	}

	public void setGueltigBisJahr(int gueltigBisJahr) {
		this.gueltigBisJahr = gueltigBisJahr;
	}

	public int getPaket() {
		return this.paket;
	}

	public void setPaket(int paket) {
		this.paket = paket;
	}

	public boolean isKombinierteAbrechnung() {
		return this.kombinierteAbrechnung;
	}

	public void setKombinierteAbrechnung(boolean kombinierteAbrechnung) {
		this.kombinierteAbrechnung = kombinierteAbrechnung;
	}

	/**
	 * Loaded lazily and cascaded only on merge. JPA makes the reference optional by default, so
	 * null is allowed.
	 */
	@ManyToOne(cascade={CascadeType.MERGE}, fetch=FetchType.LAZY)
	public KassenaerztlicheVereinigung getAbweichendeAbrechnung9139() {
		return this.abweichendeAbrechnung9139;
	}

	public void setAbweichendeAbrechnung9139(KassenaerztlicheVereinigung abweichendeAbrechnung9139) {
		this.abweichendeAbrechnung9139 = abweichendeAbrechnung9139;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KVSpezifikaDatenpaket_seq_gen")
	@SequenceGenerator(name = "KVSpezifikaDatenpaket_seq_gen", sequenceName = "KVSpezifikaDatenpaket_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out abweichendeAbrechnung9139, so printing never triggers a lazy load.
		return "KVSpezifikaDatenpaket gueltigAbQuartal=" + this.gueltigAbQuartal + " gueltigAbJahr=" + this.gueltigAbJahr + " gueltigBisQuartal=" + this.gueltigBisQuartal + " gueltigBisJahr=" + this.gueltigBisJahr + " paket=" + this.paket + " kombinierteAbrechnung=" + this.kombinierteAbrechnung + " ident=" + this.ident;
	}
}
