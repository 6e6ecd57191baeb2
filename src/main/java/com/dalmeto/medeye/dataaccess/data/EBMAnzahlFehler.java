package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Service billed more often than allowed in its Bezugsraum (EBMAnzahlbedingungCheck).
 */
@Entity
public class EBMAnzahlFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 702229510L;

	public EBMAnzahlFehler() {
	}

	@Override
	public String toString() {
		return "EBMAnzahlFehler";
	}
}
