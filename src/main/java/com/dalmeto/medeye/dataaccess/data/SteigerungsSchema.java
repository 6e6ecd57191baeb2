/*
 * Persistent record of a named schema with three float factors, a list position and three
 * independent flags, identified by a sequence-generated ident. It is a plain getter and setter
 * bean: no method computes with the factors, and nothing here ties the flags or the position
 * together. All mapping annotations sit on the getters.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Multipliers of a private invoice for medical, technical and laboratory services.
 */
@Entity
public class SteigerungsSchema implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String name;
	/**
	 * The setters accept any float, including zero or negative values; no range is enforced here.
	 */
	private float faktorMed;
	private float faktorTech;
	private float faktorLab;
	/**
	 * A plain int: nothing here keeps positions unique or contiguous, and a new instance starts at
	 * 0.
	 */
	private int listenposition;
	/**
	 * A freshly constructed instance has all three flags false and all factors 0.0f.
	 */
	private boolean auswaehlbar;
	private boolean userDefined;
	private boolean visible;
	private Long ident;
	/**
	 * Fixed so that serialized instances stay readable; changing it breaks deserialization of
	 * older data.
	 */
	private static final long serialVersionUID = 1622645818L;

	public SteigerungsSchema() {
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getFaktorMed() {
		return faktorMed;
	}

	public void setFaktorMed(float faktorMed) {
		this.faktorMed = faktorMed;
	}

	public float getFaktorTech() {
		return faktorTech;
	}

	public void setFaktorTech(float faktorTech) {
		this.faktorTech = faktorTech;
	}

	public float getFaktorLab() {
		return faktorLab;
	}

	public void setFaktorLab(float faktorLab) {
		this.faktorLab = faktorLab;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int listenposition) {
		this.listenposition = listenposition;
	}

	public boolean isAuswaehlbar() {
		return auswaehlbar;
	}

	public void setAuswaehlbar(boolean auswaehlbar) {
		this.auswaehlbar = auswaehlbar;
	}

	public boolean isUserDefined() {
		return userDefined;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * One value is drawn from SteigerungsSchema_seq per insert, because allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SteigerungsSchema_seq_gen")
	@SequenceGenerator(name = "SteigerungsSchema_seq_gen", sequenceName = "SteigerungsSchema_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Floats are printed with Float.toString, so a factor of 2.3f appears as faktorMed=2.3.
		return "SteigerungsSchema"
				+ " name=" + name
				+ " faktorMed=" + faktorMed
				+ " faktorTech=" + faktorTech
				+ " faktorLab=" + faktorLab
				+ " listenposition=" + listenposition
				+ " auswaehlbar=" + auswaehlbar
				+ " userDefined=" + userDefined
				+ " visible=" + visible
				+ " ident=" + ident;
	}
}
