/*
 * Maps a key table with one code text per row; KVSchein.abrechnungsgebiet refers to it
 * many-to-one, so many Scheine share one row.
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
 * Key table of the KV billing areas.
 */
@Entity
public class KVAbrechnungsgebiet implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 608364069L;

	private String code;
	private Long ident;

	public KVAbrechnungsgebiet() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KVAbrechnungsgebiet_seq_gen")
	@SequenceGenerator(name = "KVAbrechnungsgebiet_seq_gen", sequenceName = "KVAbrechnungsgebiet_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints the code and id, both possibly null on an unsaved instance.
		return "KVAbrechnungsgebiet" + " code=" + code + " ident=" + ident;
	}
}
