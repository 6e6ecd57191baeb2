package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Insurance data recorded without a card.
 */
@Entity
public class Ersatzverfahren extends Kartendaten implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private int ersatzverfahrenTyp;
	private static final long serialVersionUID = 1059742371L;

	public Ersatzverfahren() {
	}

	/**
	 * A value of ErsatzverfahrenTyp.getValue(), e.g. 1 for KVK and 2 for eGK.
	 */
	public int getErsatzverfahrenTyp() {
		return ersatzverfahrenTyp;
	}

	public void setErsatzverfahrenTyp(int ersatzverfahrenTyp) {
		this.ersatzverfahrenTyp = ersatzverfahrenTyp;
	}

	@Override
	public String toString() {
		return "Ersatzverfahren"
				+ " ersatzverfahrenTyp=" + ersatzverfahrenTyp;
	}
}
