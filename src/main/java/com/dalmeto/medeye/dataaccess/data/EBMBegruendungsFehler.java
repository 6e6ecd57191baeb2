/*
 * Marks a missing-justification error on an EBM service; it adds no state to EBMLeistungsFehler
 * and prints only its class name.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Missing justification of an EBM service (EBMBegruendungenCheck).
 */
@Entity
public class EBMBegruendungsFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 566227293L;

	public EBMBegruendungsFehler() {
	}

	@Override
	public String toString() {
		return "EBMBegruendungsFehler";
	}
}
