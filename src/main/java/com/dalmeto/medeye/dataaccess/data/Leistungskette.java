/*
 * Persistent subtype of OutlineViewElement that adds one lazily loaded, merge-cascaded reference
 * to an EBMKatalogEintrag.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Entity
public class Leistungskette extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private EBMKatalogEintrag leistung;

	@ManyToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public EBMKatalogEintrag getLeistung() {
		return leistung;
	}

	public void setLeistung(EBMKatalogEintrag leistung) {
		this.leistung = leistung;
	}

	private static final long serialVersionUID = -953344512;

	/**
	 * Returns the fixed text "Leistungskette" without any field or the referenced entry.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Leistungskette");

		return sb.toString();
	}
}
