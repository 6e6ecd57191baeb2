/*
 * Lookup entity pairing a code with its description, both as unbounded TEXT columns, with an id
 * taken from its own database sequence.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class KassenaerztlicheVereinigung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(final String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	/**
	 * No unique constraint is declared on code, so this mapping accepts duplicate codes and a
	 * lookup by code can match several rows.
	 */
	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * allocationSize 1 means every insert fetches exactly one sequence value.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KassenaerztlicheVereinigung_seq_gen")
	@SequenceGenerator(name = "KassenaerztlicheVereinigung_seq_gen", sequenceName = "KassenaerztlicheVereinigung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "KassenaerztlicheVereinigung "
				+ "bezeichnung=" + bezeichnung
				+ " code=" + code
				+ " ident=" + ident;
	}

	private String bezeichnung;

	private String code;

	private Long ident;

	private static final long serialVersionUID = 97528548L;
}
