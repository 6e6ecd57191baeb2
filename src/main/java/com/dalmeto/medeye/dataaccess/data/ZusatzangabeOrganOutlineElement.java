/*
 * Entity subclass of OutlineViewElement that declares no state beyond what it inherits.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Outline element of an organ additional field.
 */
@Entity
public class ZusatzangabeOrganOutlineElement extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 437770667L;

	public ZusatzangabeOrganOutlineElement() {
	}

	/**
	 * Returns only the class name, without any inherited fields.
	 */
	@Override
	public String toString() {
		return "ZusatzangabeOrganOutlineElement";
	}
}
