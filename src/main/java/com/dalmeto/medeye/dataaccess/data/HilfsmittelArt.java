/*
 * Persists a product type of the aids register: code, name, description and thesaurus text, all
 * TEXT columns, plus a lazy link to the HilfsmittelUntergruppe it belongs to. It sits between
 * Hilfsmittel, which references it, and the subgroup, which references a group and a place. The
 * annotations on the getters make the JPA provider use property access.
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
 * Product type of the aids register.
 */
@Entity
public class HilfsmittelArt implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1400740979L;

	private String code;
	private String name;
	private String beschreibung;
	private String thesaurus;
	private HilfsmittelUntergruppe hilfsmittelUntergruppe;
	private Long ident;

	public HilfsmittelArt() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(columnDefinition = "TEXT")
	public String getBeschreibung() {
		return beschreibung;
	}

	public void setBeschreibung(String beschreibung) {
		this.beschreibung = beschreibung;
	}

	@Column(columnDefinition = "TEXT")
	public String getThesaurus() {
		return thesaurus;
	}

	public void setThesaurus(String thesaurus) {
		this.thesaurus = thesaurus;
	}

	/**
	 * A merge cascades upward to the subgroup, and from there to its group and place, because
	 * those links also cascade merge. Only merge cascades, so persisting or removing a type leaves
	 * the subgroup untouched.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public HilfsmittelUntergruppe getHilfsmittelUntergruppe() {
		return hilfsmittelUntergruppe;
	}

	public void setHilfsmittelUntergruppe(HilfsmittelUntergruppe hilfsmittelUntergruppe) {
		this.hilfsmittelUntergruppe = hilfsmittelUntergruppe;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HilfsmittelArt_seq_gen")
	@SequenceGenerator(name = "HilfsmittelArt_seq_gen", sequenceName = "HilfsmittelArt_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out the subgroup, so the lazy reference stays unloaded while logging.
		return "HilfsmittelArt" + " code=" + code + " name=" + name + " beschreibung=" + beschreibung + " thesaurus=" + thesaurus + " ident=" + ident;
	}
}
