/*
 * Persists a code and its bezeichnung as a plain lookup row with its own id sequence, in the same
 * shape as the Feld4123 rows. The two are kept apart in separate tables and sequences.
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
public class KVSpezifikaZusatzangabeFuerFeld4124 implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	private String code;
	private String bezeichnung;
	private Long ident;
	private static final long serialVersionUID = 1271904133;

	/**
	 * Stored as TEXT with no uniqueness or null constraint, so repeated codes become separate
	 * rows.
	 */
	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return this.bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KVSpezifikaZusatzangabeFuerFeld4124_seq_gen")
	@SequenceGenerator(name = "KVSpezifikaZusatzangabeFuerFeld4124_seq_gen", sequenceName = "KVSpezifikaZusatzangabeFuerFeld4124_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints all fields, showing null code or bezeichnung as the text null.
		return "KVSpezifikaZusatzangabeFuerFeld4124 code=" + this.code + " bezeichnung=" + this.bezeichnung + " ident=" + this.ident;
	}
}
