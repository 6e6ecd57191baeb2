/*
 * Persists one product of the aids register with its codes, name, manufacturer and features, each
 * in a TEXT column, plus a link to its HilfsmittelArt. The annotations on the getters give
 * property access, so the JPA provider goes through these accessors. Each level of the register
 * points to its parent: product to type, type to subgroup, and subgroup to group and place.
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
 * Product of the aids register (Hilfsmittelverzeichnis).
 */
@Entity
public class Hilfsmittel implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 281951144L;

	private String code;
	private String fullCode;
	private String name;
	private String hersteller;
	private String merkmale;
	private HilfsmittelArt hilfsmittelArt;
	private Long ident;

	public Hilfsmittel() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getFullCode() {
		return fullCode;
	}

	public void setFullCode(String fullCode) {
		this.fullCode = fullCode;
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(columnDefinition = "TEXT")
	public String getHersteller() {
		return hersteller;
	}

	public void setHersteller(String hersteller) {
		this.hersteller = hersteller;
	}

	@Column(columnDefinition = "TEXT")
	public String getMerkmale() {
		return merkmale;
	}

	public void setMerkmale(String merkmale) {
		this.merkmale = merkmale;
	}

	/**
	 * This is a lazy many-to-one link, so the type may be a proxy until it is first read. Merging
	 * a product cascades the merge to its type and, through that class's own cascading link,
	 * further up to the subgroup.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public HilfsmittelArt getHilfsmittelArt() {
		return hilfsmittelArt;
	}

	public void setHilfsmittelArt(HilfsmittelArt hilfsmittelArt) {
		this.hilfsmittelArt = hilfsmittelArt;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Hilfsmittel_seq_gen")
	@SequenceGenerator(name = "Hilfsmittel_seq_gen", sequenceName = "Hilfsmittel_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Omits hilfsmittelArt, so no lazy load is triggered. Null fields print as the word null,
		// for example code=null.
		return "Hilfsmittel" + " code=" + code + " fullCode=" + fullCode + " name=" + name + " hersteller=" + hersteller + " merkmale=" + merkmale + " ident=" + ident;
	}
}
