/*
 * Marks a specialty error on an EBM service; it adds no state to EBMLeistungsFehler and prints
 * only its class name.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Service outside the physician's specialty (EBMFachgruppenCheck).
 */
@Entity
public class EBMFachgruppenFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 4218713L;

	public EBMFachgruppenFehler() {
	}

	@Override
	public String toString() {
		return "EBMFachgruppenFehler";
	}
}
