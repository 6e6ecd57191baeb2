/*
 * Stores a device as its type and its manufacturer, both TEXT columns, under a sequence-generated
 * ident, with the mapping read from the getters. The numeric suffixes belong to the property names
 * and so also to the default column names and JPQL attributes.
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
 * Device of a site under the Rahmenvereinbarung (RV).
 */
@Entity
public class RVGeraet implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 912971377L;

	private String geraetetyp0302;
	private String hersteller0303;
	private Long ident;

	public RVGeraet() {
	}

	@Column(columnDefinition = "TEXT")
	public String getGeraetetyp0302() {
		return geraetetyp0302;
	}

	public void setGeraetetyp0302(String geraetetyp0302) {
		this.geraetetyp0302 = geraetetyp0302;
	}

	@Column(columnDefinition = "TEXT")
	public String getHersteller0303() {
		return hersteller0303;
	}

	public void setHersteller0303(String hersteller0303) {
		this.hersteller0303 = hersteller0303;
	}

	/**
	 * With allocationSize 1, each persist fetches one fresh value from RVGeraet_seq, and ident is
	 * null on a new instance until then.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "RVGeraet_seq_gen")
	@SequenceGenerator(name = "RVGeraet_seq_gen", sequenceName = "RVGeraet_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "RVGeraet" + " geraetetyp0302=" + geraetetyp0302 + " hersteller0303=" + hersteller0303 + " ident=" + ident;
	}
}
