/*
 * Persists a practice-specific name attached to an ICDKatalogEintrag through a lazy many-to-one
 * link, so several house entries can point at the same catalogue entry. The annotations on the
 * getters give property access.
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
 * Practice-defined name for an ICD catalogue entry.
 */
@Entity
public class ICDHauskatalogEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1830174130L;

	private String name;
	private ICDKatalogEintrag icdKatalogEintrag;
	private Long ident;

	public ICDHauskatalogEintrag() {
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Merging a house entry also merges the catalogue entry it points to. That entry is fetched
	 * only when first read, which needs an open persistence context.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public ICDKatalogEintrag getIcdKatalogEintrag() {
		return icdKatalogEintrag;
	}

	public void setIcdKatalogEintrag(ICDKatalogEintrag icdKatalogEintrag) {
		this.icdKatalogEintrag = icdKatalogEintrag;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ICDHauskatalogEintrag_seq_gen")
	@SequenceGenerator(name = "ICDHauskatalogEintrag_seq_gen", sequenceName = "ICDHauskatalogEintrag_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the house name and the id, not the catalogue entry, so the ICD code does not
		// appear in the output.
		return "ICDHauskatalogEintrag" + " name=" + name + " ident=" + ident;
	}
}
