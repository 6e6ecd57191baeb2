/*
 * Extends Kartendaten with three TEXT string fields read from an eGK. It declares no identifier,
 * so its id and the remaining columns come from the superclass mapping.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Data read from an elektronische Gesundheitskarte (eGK).
 */
@Entity
public class EGKDaten extends Kartendaten implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Each of the three fields is null until set and has no length limit in its column.
	 */
	private String wop;
	private String kartengeneration;
	private String cdmVersion;
	private static final long serialVersionUID = 805166950L;

	public EGKDaten() {
	}

	@Column(columnDefinition = "TEXT")
	public String getWop() {
		return wop;
	}

	public void setWop(String wop) {
		this.wop = wop;
	}

	@Column(columnDefinition = "TEXT")
	public String getKartengeneration() {
		return kartengeneration;
	}

	public void setKartengeneration(String kartengeneration) {
		this.kartengeneration = kartengeneration;
	}

	@Column(columnDefinition = "TEXT")
	public String getCdmVersion() {
		return cdmVersion;
	}

	public void setCdmVersion(String cdmVersion) {
		this.cdmVersion = cdmVersion;
	}

	@Override
	public String toString() {
		// Prints only the three fields added here, with nothing from Kartendaten, not even the id.
		return "EGKDaten"
				+ " wop=" + wop
				+ " kartengeneration=" + kartengeneration
				+ " cdmVersion=" + cdmVersion;
	}
}
