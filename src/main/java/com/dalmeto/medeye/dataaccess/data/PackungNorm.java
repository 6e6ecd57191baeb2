/*
 * Persistent record of a pack's norm-size classification, holding a text classification plus an
 * ABDA key and keyed by a sequence-generated ident whose state is accessed through the annotated
 * getters.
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
 * Normgröße der Packungsinhalte
 */
@Entity
public class PackungNorm implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = -697838010;

	/**
	 * Einstufung der Packung in die Packungsnormgrößen.
	 */
	private String einstufung;

	/**
	 * Wert für den ABDA-Key
	 */
	private String abdaKey;

	/**
	 * Hibernate-ID
	 */
	private Long ident;

	@Column(columnDefinition = "TEXT")
	public String getEinstufung() {
		return einstufung;
	}

	public void setEinstufung(String einstufung) {
		this.einstufung = einstufung;
	}

	@Column(columnDefinition = "TEXT")
	public String getAbdaKey() {
		return abdaKey;
	}

	public void setAbdaKey(String abdaKey) {
		this.abdaKey = abdaKey;
	}

	/**
	 * Each inserted row takes one value from PackungNorm_seq because allocationSize is 1, and
	 * ident is null until the row is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PackungNorm_seq_gen")
	@SequenceGenerator(name = "PackungNorm_seq_gen", sequenceName = "PackungNorm_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * String concatenation prints unset values as the text null rather than failing.
	 */
	@Override
	public String toString() {
		return "PackungNorm"
				+ " einstufung=" + einstufung
				+ " abdaKey=" + abdaKey
				+ " ident=" + ident;
	}
}
