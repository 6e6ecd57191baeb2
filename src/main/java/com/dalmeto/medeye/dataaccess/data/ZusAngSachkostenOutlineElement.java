/*
 * Entity subclass of OutlineViewElement that adds no persisted state of its own.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Outline element of the material-cost additional fields.
 */
@Entity
public class ZusAngSachkostenOutlineElement extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1660125567L;

	public ZusAngSachkostenOutlineElement() {
	}

	/**
	 * Returns only the class name, without any inherited state.
	 */
	@Override
	public String toString() {
		return "ZusAngSachkostenOutlineElement";
	}
}
