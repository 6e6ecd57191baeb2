/*
 * Entity subclass of EBMLeistungsFehler that adds no fields, so it differs from its parent only by
 * type.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Faulty OPS detail of a service (ZusatzangabeOPSCheck).
 */
@Entity
public class ZusatzangabeOPSFehler extends EBMLeistungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 547899199L;

	public ZusatzangabeOPSFehler() {
	}

	/**
	 * Returns only the class name, not the inherited state.
	 */
	@Override
	public String toString() {
		return "ZusatzangabeOPSFehler";
	}
}
