/*
 * Persists one named value, bezeichner with wert, both as free text under a sequence-generated
 * ident from DMPParameter_seq. DMPDokumentation gathers these rows in its parameter set, where
 * they are compared by identity because no equals is defined here.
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
 * Named value of a DMP documentation.
 */
@Entity
public class DMPParameter implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 571973469L;

	/**
	 * Neither text is checked. Null or empty names and values are stored as given, and duplicate
	 * names are not prevented in this class.
	 */
	private String bezeichner;
	private String wert;
	private Long ident;

	public DMPParameter() {
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichner() {
		return bezeichner;
	}

	public void setBezeichner(String bezeichner) {
		this.bezeichner = bezeichner;
	}

	/**
	 * TEXT means long values are not limited by the default 255-character column length.
	 */
	@Column(columnDefinition = "TEXT")
	public String getWert() {
		return wert;
	}

	public void setWert(String wert) {
		this.wert = wert;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DMPParameter_seq_gen")
	@SequenceGenerator(name = "DMPParameter_seq_gen", sequenceName = "DMPParameter_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "DMPParameter" + " bezeichner=" + bezeichner + " wert=" + wert + " ident=" + ident;
	}
}
