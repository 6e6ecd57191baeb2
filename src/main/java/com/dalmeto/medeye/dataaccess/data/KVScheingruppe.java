/*
 * Maps a key table with one code text per row; KVSchein.scheingruppe points here many-to-one, so
 * many Scheine share one group row.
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
 * Key table of the Schein groups.
 */
@Entity
public class KVScheingruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 947614055L;

	private String code;
	private Long ident;

	public KVScheingruppe() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * ident stays null until the provider assigns the next KVScheingruppe_seq value on persist.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KVScheingruppe_seq_gen")
	@SequenceGenerator(name = "KVScheingruppe_seq_gen", sequenceName = "KVScheingruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// A new, unsaved instance prints ident=null, since the id is set only on persist.
		return "KVScheingruppe" + " code=" + code + " ident=" + ident;
	}
}
