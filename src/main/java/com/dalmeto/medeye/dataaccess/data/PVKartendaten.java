/*
 * Persistent card-data variant that adds to the inherited Kartendaten mapping a lazily loaded
 * many-to-one link to a Privatkasse; merging the card also merges that Privatkasse.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Entity
public class PVKartendaten extends Kartendaten implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = -2055218162;

	private Privatkasse privatkasse;

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Privatkasse getPrivatkasse() {
		return privatkasse;
	}

	public void setPrivatkasse(Privatkasse privatkasse) {
		this.privatkasse = privatkasse;
	}

	/**
	 * Returns a fixed label and reads no field, so printing never touches privatkasse.
	 */
	@Override
	public String toString() {
		return "PVKartendaten";
	}
}
