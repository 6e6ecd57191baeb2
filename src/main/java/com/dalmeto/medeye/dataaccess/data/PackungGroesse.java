/*
 * Persistent record of a pack size, made up of a unit text, a byte type code, the number given as
 * text and an ABDA key, identified by a sequence-generated ident. The mapping annotations sit on
 * the getters, so the persistence provider reads and writes state through the getter and setter
 * pairs.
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
public class PackungGroesse implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 809958298;

	/**
	 * Bezeichnung der Packungsgrößeneinheit.
	 */
	private String einheit;

	/**
	 * Packungsgrößentyp.
	 */
	private byte typ;

	/**
	 * Angabe der Nummer der Einheit.
	 */
	private String zahl;

	/**
	 * Wert für den ABDA-Key
	 */
	private String abdaKey;

	/**
	 * Hibernate-ID
	 */
	private Long ident;

	/**
	 * columnDefinition only shapes the generated schema, where each of these string properties
	 * becomes a TEXT column.
	 */
	@Column(columnDefinition = "TEXT")
	public String getEinheit() {
		return einheit;
	}

	public void setEinheit(String einheit) {
		this.einheit = einheit;
	}

	/**
	 * typ is a signed byte, so its values range from -128 to 127.
	 */
	public byte getTyp() {
		return typ;
	}

	public void setTyp(byte typ) {
		this.typ = typ;
	}

	@Column(columnDefinition = "TEXT")
	public String getZahl() {
		return zahl;
	}

	public void setZahl(String zahl) {
		this.zahl = zahl;
	}

	@Column(columnDefinition = "TEXT")
	public String getAbdaKey() {
		return abdaKey;
	}

	public void setAbdaKey(String abdaKey) {
		this.abdaKey = abdaKey;
	}

	/**
	 * With allocationSize 1, each new row draws exactly one value from PackungGroesse_seq, and
	 * ident stays null until the entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PackungGroesse_seq_gen")
	@SequenceGenerator(name = "PackungGroesse_seq_gen", sequenceName = "PackungGroesse_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "PackungGroesse"
				+ " einheit=" + einheit
				+ " typ=" + typ
				+ " zahl=" + zahl
				+ " abdaKey=" + abdaKey
				+ " ident=" + ident;
	}
}
