/*
 * Persistent entity pairing a text code with a text label, identified by a Long drawn from its own
 * database sequence; the annotations on the getters make the accessors the mapped properties.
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
public class Land implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String code;
	private String bezeichnung;

	private Long ident;

	@Column(columnDefinition="TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	@Column(columnDefinition="TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	private static final long serialVersionUID = -1550520618;

	/**
	 * With allocationSize 1, each insert takes exactly one value from Land_seq instead of
	 * reserving a block of ids in memory.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Land_seq_gen")
	@SequenceGenerator(name = "Land_seq_gen", sequenceName = "Land_seq", allocationSize = 1)
	@Override
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Unset fields print as null, so a fresh instance gives "Land code=null bezeichnung=null
	 * ident=null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Land ");

		sb.append("code=").append(this.code).append(' ');
		sb.append("bezeichnung=").append(this.bezeichnung).append(' ');
		sb.append("ident=").append(this.ident);

		return sb.toString();
	}
}
