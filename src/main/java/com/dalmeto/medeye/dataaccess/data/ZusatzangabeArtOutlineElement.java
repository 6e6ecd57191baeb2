/*
 * Entity subclass of OutlineViewElement that declares no fields of its own.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Outline element of an additional-field type.
 */
@Entity
public class ZusatzangabeArtOutlineElement extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 929427550L;

	public ZusatzangabeArtOutlineElement() {
	}

	/**
	 * Prints only the class name, not the inherited element's state.
	 */
	@Override
	public String toString() {
		return "ZusatzangabeArtOutlineElement";
	}
}
