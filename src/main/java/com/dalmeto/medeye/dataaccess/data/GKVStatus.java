/*
 * Persists one coded key entry as a JPA entity, holding a text label, an integer list position and
 * a visibility flag. The mapping annotations sit on the getters, so the provider reads and writes
 * state through these accessors rather than the fields. Its identifier comes from its own database
 * sequence.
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
 * Key table, looked up by code.
 */
@Entity
public class GKVStatus implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String code;
	private String bezeichnung;
	/**
	 * These are primitives, so a new instance starts at 0 and false instead of null and keeps
	 * those values until the setters are called.
	 */
	private int listenposition;
	private boolean visible;
	private Long ident;
	private static final long serialVersionUID = 627489247L;

	public GKVStatus() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int listenposition) {
		this.listenposition = listenposition;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * With allocationSize 1, each insert takes exactly one value from GKVStatus_seq, so ids follow
	 * the sequence one by one and no client-side block of ids is cached.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GKVStatus_seq_gen")
	@SequenceGenerator(name = "GKVStatus_seq_gen", sequenceName = "GKVStatus_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// A field that was never set prints as "null", for example " code=null".
		return "GKVStatus"
				+ " code=" + code
				+ " bezeichnung=" + bezeichnung
				+ " listenposition=" + listenposition
				+ " visible=" + visible
				+ " ident=" + ident;
	}
}
