/*
 * Persists a place of use of the aids register as a code and a name in TEXT columns, with no
 * associations of its own; HilfsmittelUntergruppe refers to it. Property access applies because
 * the mapping annotations sit on the getters.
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
 * Place of use of the aids register.
 */
@Entity
public class HilfsmittelOrt implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1508094329L;

	private String code;
	private String name;
	private Long ident;

	public HilfsmittelOrt() {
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

	/**
	 * The id stays null until the provider assigns one from HilfsmittelOrt_seq at persist time, so
	 * a new unsaved instance prints ident=null.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HilfsmittelOrt_seq_gen")
	@SequenceGenerator(name = "HilfsmittelOrt_seq_gen", sequenceName = "HilfsmittelOrt_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "HilfsmittelOrt" + " code=" + code + " name=" + name + " ident=" + ident;
	}
}
