/*
 * Marks an age-limit error on an EBM service; it adds no state to EBMLeistungsFehler, and its
 * toString prints only the class name.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Service billed outside the patient's age limits (EBMAlterCheck).
 */
@Entity
public class EBMAltersFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1316959676L;

	public EBMAltersFehler() {
	}

	@Override
	public String toString() {
		return "EBMAltersFehler";
	}
}
