/*
 * Persistent detail row that links lazily to one OPSKatalogEintrag and stores a text value, with a
 * sequence-generated ident. Values are only stored and returned, and the mapping is read from the
 * getters.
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

/**
 * OPS detail of an EBM service (KVDT 5035/5041).
 */
@Entity
public class ZusatzangabeOPS implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Many-to-one, so several detail rows may reference the same catalogue entry.
	 */
	private OPSKatalogEintrag katalogEintrag;
	private String seitenlokalisation5041;
	private Long ident;
	private static final long serialVersionUID = 335904487L;

	public ZusatzangabeOPS() {
	}

	/**
	 * The catalogue entry is loaded on first access. Merging this detail also merges the
	 * referenced entry; persist and remove do not cascade.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public OPSKatalogEintrag getKatalogEintrag() {
		return katalogEintrag;
	}

	public void setKatalogEintrag(OPSKatalogEintrag katalogEintrag) {
		this.katalogEintrag = katalogEintrag;
	}

	/**
	 * TEXT column; the value is stored unchecked.
	 */
	@Column(columnDefinition = "TEXT")
	public String getSeitenlokalisation5041() {
		return seitenlokalisation5041;
	}

	public void setSeitenlokalisation5041(String seitenlokalisation5041) {
		this.seitenlokalisation5041 = seitenlokalisation5041;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ZusatzangabeOPS_seq_gen")
	@SequenceGenerator(name = "ZusatzangabeOPS_seq_gen", sequenceName = "ZusatzangabeOPS_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Omits katalogEintrag, so printing does not trigger loading of the lazy association.
	 */
	@Override
	public String toString() {
		return "ZusatzangabeOPS"
				+ " seitenlokalisation5041=" + seitenlokalisation5041
				+ " ident=" + ident;
	}
}
