/*
 * An entity subtype of OutlineViewElement that adds no state of its own; toString returns only the
 * class name.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

@Entity
public class PrivatBegruendungVorlage extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = -1539828353L;

	public PrivatBegruendungVorlage() {
	}

	public String toString() {
		return "PrivatBegruendungVorlage";
	}

}
