/*
 * Persists two TEXT hints, an int typ and an optional reference to an ICDKatalogEintrag as a JPA
 * entity with a sequence-generated ident; annotations on the getters give it property access.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class HeilmittelBegruendung implements Serializable, com.dalmeto.medeye.dataaccess.Entity{
	
	private String dauerHinweis;
	private String zusatzHinweis;
	private ICDKatalogEintrag icdKatalogEintrag;
	private int typ;

	private Long ident;
	private static final long serialVersionUID = -927261812L;

	@Column(columnDefinition = "TEXT")
	public String getDauerHinweis() {
		return dauerHinweis;
	}

	public void setDauerHinweis(String value) {
		this.dauerHinweis = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getZusatzHinweis() {
		return zusatzHinweis;
	}

	public void setZusatzHinweis(String value) {
		this.zusatzHinweis = value;
	}

	/**
	 * Many of these rows may share one ICDKatalogEintrag. LAZY fetch can leave a proxy that loads
	 * on first use and needs an open persistence context at that point. Merges of this entity
	 * cascade to the referenced entry, while persist and remove do not.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public ICDKatalogEintrag getIcdKatalogEintrag() {
		return icdKatalogEintrag;
	}

	public void setIcdKatalogEintrag(ICDKatalogEintrag value) {
		this.icdKatalogEintrag = value;
	}

	public int getTyp() {
		return typ;
	}

	public void setTyp(int value) {
		this.typ = value;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HeilmittelBegruendung_seq_gen")
	@SequenceGenerator(name = "HeilmittelBegruendung_seq_gen", sequenceName = "HeilmittelBegruendung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long value) {
		this.ident = value;
	}

	@Override
	public String toString() {
		// Leaves out icdKatalogEintrag, so printing never touches the lazy reference.
		return "HeilmittelBegruendung " + "dauerHinweis=" + dauerHinweis + " " + "zusatzHinweis=" + zusatzHinweis + " " + "typ=" + typ + " " + "ident=" + ident;
	}
}
