package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Service that does not fit the patient's sex (EBMGenderCheck).
 */
@Entity
public class EBMGenderFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 770807869L;

	public EBMGenderFehler() {
	}

	@Override
	public String toString() {
		return "EBMGenderFehler";
	}
}
