/*
 * Persists the top product group of the aids register, holding only a code, a name and a
 * description as TEXT columns. It has no outgoing associations and is reached from
 * HilfsmittelUntergruppe, and the annotations on the getters give property access.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Product group of the aids register.
 */
@Entity
public class HilfsmittelGruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1917175766L;

	private String code;
	private String name;
	private String beschreibung;
	private Long ident;

	public HilfsmittelGruppe() {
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
	 * The id comes from this class's own database sequence. With allocationSize 1 the provider
	 * fetches a fresh value for every new row instead of reserving blocks, so the sequence's
	 * increment should also be 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HilfsmittelGruppe_seq_gen")
	@SequenceGenerator(name = "HilfsmittelGruppe_seq_gen", sequenceName = "HilfsmittelGruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "HilfsmittelGruppe" + " code=" + code + " name=" + name + " beschreibung=" + beschreibung + " ident=" + ident;
	}
}
