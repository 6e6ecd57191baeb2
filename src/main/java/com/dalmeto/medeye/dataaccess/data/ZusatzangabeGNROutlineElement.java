/*
 * Entity subclass of OutlineViewElement without any persisted fields of its own.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Outline element of a GNR additional field.
 */
@Entity
public class ZusatzangabeGNROutlineElement extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1817459473L;

	public ZusatzangabeGNROutlineElement() {
	}

	/**
	 * Returns only the class name; no inherited state is printed.
	 */
	@Override
	public String toString() {
		return "ZusatzangabeGNROutlineElement";
	}
}
