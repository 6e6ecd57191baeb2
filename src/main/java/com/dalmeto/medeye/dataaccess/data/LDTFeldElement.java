/*
 * Holds one field of an LDT record type table as a JPA entity mapped through its getters: the
 * field's ID, name, kind, explanation and occurrence as TEXT columns, plus two int values,
 * position and bedingung. Instances are collected in LDTSatzartTabelle's set. This class overrides
 * neither equals nor hashCode, so that set tells elements apart by object identity: two instances
 * with equal fields are both kept, and removal needs the very instance that was added.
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
 * Field of an LDT record type table.
 */
@Entity
public class LDTFeldElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 216727015L;

	private String feldID;
	private String feldBezeichnung;
	private String feldart;
	private String erlaeuterung;
	private String vorkommen;
	/**
	 * Being primitive, position and bedingung read 0 until set, and a null in their columns cannot
	 * be loaded into them.
	 */
	private int position;
	private int bedingung;
	private Long ident;

	public LDTFeldElement() {
	}

	@Column(columnDefinition = "TEXT")
	public String getFeldID() {
		return feldID;
	}

	public void setFeldID(String feldID) {
		this.feldID = feldID;
	}

	@Column(columnDefinition = "TEXT")
	public String getFeldBezeichnung() {
		return feldBezeichnung;
	}

	public void setFeldBezeichnung(String feldBezeichnung) {
		this.feldBezeichnung = feldBezeichnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getFeldart() {
		return feldart;
	}

	public void setFeldart(String feldart) {
		this.feldart = feldart;
	}

	@Column(columnDefinition = "TEXT")
	public String getErlaeuterung() {
		return erlaeuterung;
	}

	public void setErlaeuterung(String erlaeuterung) {
		this.erlaeuterung = erlaeuterung;
	}

	@Column(columnDefinition = "TEXT")
	public String getVorkommen() {
		return vorkommen;
	}

	public void setVorkommen(String vorkommen) {
		this.vorkommen = vorkommen;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getBedingung() {
		return bedingung;
	}

	public void setBedingung(int bedingung) {
		this.bedingung = bedingung;
	}

	/**
	 * Keys are drawn one at a time from LDTFeldElement_seq (allocationSize 1), and ident is null
	 * before the entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LDTFeldElement_seq_gen")
	@SequenceGenerator(name = "LDTFeldElement_seq_gen", sequenceName = "LDTFeldElement_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "LDTFeldElement" + " feldID=" + feldID + " feldBezeichnung=" + feldBezeichnung + " feldart=" + feldart + " erlaeuterung=" + erlaeuterung + " vorkommen=" + vorkommen + " position=" + position + " bedingung=" + bedingung + " ident=" + ident;
	}
}
