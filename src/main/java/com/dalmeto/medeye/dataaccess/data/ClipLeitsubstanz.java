/*
 * Persists one ATC code string per row under a sequence-generated ident from ClipLeitsubstanz_seq.
 * The code is stored as given, with no format check or trimming.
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
 * Lead substance of the ABDA CLIP me-too list; the drugs with its ATC code share it.
 */
@Entity
public class ClipLeitsubstanz implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1640595897L;

	private String atcCode;
	private Long ident;

	public ClipLeitsubstanz() {
	}

	/**
	 * Mapped to a TEXT column, so the code's length is not capped by the default column size; null
	 * is allowed.
	 */
	@Column(columnDefinition = "TEXT")
	public String getAtcCode() {
		return atcCode;
	}

	public void setAtcCode(String atcCode) {
		this.atcCode = atcCode;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ClipLeitsubstanz_seq_gen")
	@SequenceGenerator(name = "ClipLeitsubstanz_seq_gen", sequenceName = "ClipLeitsubstanz_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints atcCode before ident, for example "ClipLeitsubstanz atcCode=null ident=null" on a
		// fresh instance.
		return "ClipLeitsubstanz" + " atcCode=" + atcCode + " ident=" + ident;
	}
}
