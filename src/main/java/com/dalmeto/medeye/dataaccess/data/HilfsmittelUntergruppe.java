/*
 * Persists a subgroup of the aids register with a code, a name and a description, and two lazy
 * many-to-one links: one up to its HilfsmittelGruppe and one to a HilfsmittelOrt. HilfsmittelArt
 * points to it, which makes it the middle link between type and group. The annotations on the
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
 * Subgroup of the aids register.
 */
@Entity
public class HilfsmittelUntergruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1808736054L;

	private String code;
	private String name;
	private String beschreibung;
	private HilfsmittelGruppe hilfsmittelGruppe;
	private HilfsmittelOrt hilfsmittelOrt;
	private Long ident;

	public HilfsmittelUntergruppe() {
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

	/**
	 * Merging a subgroup cascades the merge to its group. A null group is stored as a null foreign
	 * key.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public HilfsmittelGruppe getHilfsmittelGruppe() {
		return hilfsmittelGruppe;
	}

	public void setHilfsmittelGruppe(HilfsmittelGruppe hilfsmittelGruppe) {
		this.hilfsmittelGruppe = hilfsmittelGruppe;
	}

	/**
	 * Uses the same cascade and lazy fetch as the group link. The place is a separate parent and
	 * is not derived from the group.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public HilfsmittelOrt getHilfsmittelOrt() {
		return hilfsmittelOrt;
	}

	public void setHilfsmittelOrt(HilfsmittelOrt hilfsmittelOrt) {
		this.hilfsmittelOrt = hilfsmittelOrt;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HilfsmittelUntergruppe_seq_gen")
	@SequenceGenerator(name = "HilfsmittelUntergruppe_seq_gen", sequenceName = "HilfsmittelUntergruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Neither parent appears here, so printing a subgroup initialises no lazy proxy.
		return "HilfsmittelUntergruppe" + " code=" + code + " name=" + name + " beschreibung=" + beschreibung + " ident=" + ident;
	}
}
