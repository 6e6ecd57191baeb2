/*
 * Keratometer record stored as a subtype of KarteiEintrag, adding a left and a right value each
 * for hhr1, hhr2 and the axis, plus free text. It declares no id of its own; getIdent and setIdent
 * come through KarteiEintrag, and how its rows relate to the parent's follows the inheritance
 * mapping there.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class KeratometerEintrag extends KarteiEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	/**
	 * The readings are Float wrappers, so null marks a value that was not entered and stays
	 * distinct from 0.0.
	 */
	public Float getHhr1Links() {
		return hhr1Links;
	}

	public void setHhr1Links(final Float hhr1Links) {
		this.hhr1Links = hhr1Links;
	}

	public Float getHhr1Rechts() {
		return hhr1Rechts;
	}

	public void setHhr1Rechts(final Float hhr1Rechts) {
		this.hhr1Rechts = hhr1Rechts;
	}

	public Float getHhr2Links() {
		return hhr2Links;
	}

	public void setHhr2Links(final Float hhr2Links) {
		this.hhr2Links = hhr2Links;
	}

	public Float getHhr2Rechts() {
		return hhr2Rechts;
	}

	public void setHhr2Rechts(final Float hhr2Rechts) {
		this.hhr2Rechts = hhr2Rechts;
	}

	public Float getKeraAchseLinks() {
		return keraAchseLinks;
	}

	public void setKeraAchseLinks(final Float keraAchseLinks) {
		this.keraAchseLinks = keraAchseLinks;
	}

	public Float getKeraAchseRechts() {
		return keraAchseRechts;
	}

	public void setKeraAchseRechts(final Float keraAchseRechts) {
		this.keraAchseRechts = keraAchseRechts;
	}

	@Column(columnDefinition = "TEXT")
	public String getKeraFreitext() {
		return keraFreitext;
	}

	public void setKeraFreitext(final String keraFreitext) {
		this.keraFreitext = keraFreitext;
	}

	/**
	 * Prints only the fields declared here; inherited state from KarteiEintrag, the id included,
	 * does not appear.
	 */
	@Override
	public String toString() {
		return "KeratometerEintrag "
				+ "hhr1Links=" + hhr1Links
				+ " hhr1Rechts=" + hhr1Rechts
				+ " hhr2Links=" + hhr2Links
				+ " hhr2Rechts=" + hhr2Rechts
				+ " keraAchseLinks=" + keraAchseLinks
				+ " keraAchseRechts=" + keraAchseRechts
				+ " keraFreitext=" + keraFreitext;
	}

	private Float hhr1Links;

	private Float hhr1Rechts;

	private Float hhr2Links;

	private Float hhr2Rechts;

	private Float keraAchseLinks;

	private Float keraAchseRechts;

	private String keraFreitext;

	private static final long serialVersionUID = 399217556L;
}
