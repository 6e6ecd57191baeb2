/*
 * JPA entity for a postal address whose six parts are each free text in a TEXT column, plus a Long
 * id from its own sequence.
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
 * Postal address.
 */
@Entity
public class Adresse implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String strasse;
	/**
	 * Held as text, so leading zeros survive and postcodes with letters fit.
	 */
	private String plz;
	private String ort;
	/**
	 * Stored as free text, with no link to a key table.
	 */
	private String land;
	private String bundesland;
	private String postfach;
	private Long ident;
	private static final long serialVersionUID = 216150410L;

	public Adresse() {
	}

	@Column(columnDefinition = "TEXT")
	public String getStrasse() {
		return strasse;
	}

	public void setStrasse(String strasse) {
		this.strasse = strasse;
	}

	@Column(columnDefinition = "TEXT")
	public String getPlz() {
		return plz;
	}

	public void setPlz(String plz) {
		this.plz = plz;
	}

	@Column(columnDefinition = "TEXT")
	public String getOrt() {
		return ort;
	}

	public void setOrt(String ort) {
		this.ort = ort;
	}

	@Column(columnDefinition = "TEXT")
	public String getLand() {
		return land;
	}

	public void setLand(String land) {
		this.land = land;
	}

	@Column(columnDefinition = "TEXT")
	public String getBundesland() {
		return bundesland;
	}

	public void setBundesland(String bundesland) {
		this.bundesland = bundesland;
	}

	@Column(columnDefinition = "TEXT")
	public String getPostfach() {
		return postfach;
	}

	public void setPostfach(String postfach) {
		this.postfach = postfach;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Adresse_seq_gen")
	@SequenceGenerator(name = "Adresse_seq_gen", sequenceName = "Adresse_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Lists every field, so the whole address appears wherever an instance is printed.
		return "Adresse"
				+ " strasse=" + strasse
				+ " plz=" + plz
				+ " ort=" + ort
				+ " land=" + land
				+ " bundesland=" + bundesland
				+ " postfach=" + postfach
				+ " ident=" + ident;
	}
}
