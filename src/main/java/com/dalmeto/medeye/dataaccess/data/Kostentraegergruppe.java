/*
 * Persists a key-table row holding one code string and a sequence-generated id;
 * KVSpezifikaZusatzangabenSKTBedingung refers to it through a many-to-one reference.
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
 * Key table of the cost-carrier groups.
 */
@Entity
public class Kostentraegergruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1703398764L;

	private String code;
	private Long ident;

	public Kostentraegergruppe() {
	}

	/**
	 * No uniqueness constraint is declared here, so two rows may carry the same code.
	 */
	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Kostentraegergruppe_seq_gen")
	@SequenceGenerator(name = "Kostentraegergruppe_seq_gen", sequenceName = "Kostentraegergruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Kostentraegergruppe" + " code=" + code + " ident=" + ident;
	}
}
