/*
 * Persists a code, a bezeichnung and an integer listenposition as a JPA entity whose ident comes
 * from a database sequence. Mapping annotations sit on the getters, so the provider reads and
 * writes state through these accessors.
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
public class Heilmittel implements Serializable, com.dalmeto.medeye.dataaccess.Entity{
	
	private String code;
	private String bezeichnung;
	/**
	 * Primitive int, so it reads 0 until set and can never be null.
	 */
	private int listenposition;

	private Long ident;
	private static final long serialVersionUID = -942259634L;

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String value) {
		this.bezeichnung = value;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int value) {
		this.listenposition = value;
	}

	/**
	 * allocationSize 1 makes the provider take a fresh value from Heilmittel_seq for each new row;
	 * ident remains null until the entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Heilmittel_seq_gen")
	@SequenceGenerator(name = "Heilmittel_seq_gen", sequenceName = "Heilmittel_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long value) {
		this.ident = value;
	}

	@Override
	public String toString() {
		return "Heilmittel " + "code=" + code + " " + "bezeichnung=" + bezeichnung + " " + "listenposition=" + listenposition + " " + "ident=" + ident;
	}
}
