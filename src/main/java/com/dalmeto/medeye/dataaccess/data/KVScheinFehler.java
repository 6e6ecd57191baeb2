/*
 * Marks an AbrechnungsFehler as belonging to a whole KVSchein; it adds no columns and inherits its
 * mapping.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Error of a whole KVSchein, held in KVSchein.kvScheinFehler.
 */
@Entity
public class KVScheinFehler extends AbrechnungsFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 627202787L;

	public KVScheinFehler() {
	}

	@Override
	public String toString() {
		return "KVScheinFehler";
	}
}
