/*
 * Entity subclass of OutlineViewElement with no persisted fields of its own.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Outline element of an OPS additional field.
 */
@Entity
public class ZusatzangabeOPSOutlineElement extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1964664658L;

	public ZusatzangabeOPSOutlineElement() {
	}

	/**
	 * Prints only the class name; the inherited state is not shown.
	 */
	@Override
	public String toString() {
		return "ZusatzangabeOPSOutlineElement";
	}
}
