/*
 * An entity subtype of EBMLeistungsFehler that adds one lazily loaded many-to-one reference to an
 * Ersatzverfahren; its identifier comes from the superclass.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Entity
public class PostleitzahlFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Ersatzverfahren ersatzverfahren;
	private static final long serialVersionUID = 157677034L;

	public PostleitzahlFehler() {
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Ersatzverfahren getErsatzverfahren() {
		return ersatzverfahren;
	}

	public void setErsatzverfahren(Ersatzverfahren ersatzverfahren) {
		this.ersatzverfahren = ersatzverfahren;
	}

	/**
	 * Returns a constant, so printing never loads ersatzverfahren or any inherited state.
	 */
	public String toString() {
		return "PostleitzahlFehler";
	}

}
