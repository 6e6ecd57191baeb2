/*
 * Persists a code as text together with a gueltigAb date and a sequence-generated ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class Postleitzahl implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String code;
	private Date gueltigAb;
	private Long ident;
	private static final long serialVersionUID = 412546906L;

	public Postleitzahl() {
	}

	/**
	 * Stored as a String in a TEXT column, so a code such as "01234" keeps its leading zero, which
	 * a numeric column would drop.
	 */
	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getGueltigAb() {
		return gueltigAb;
	}

	public void setGueltigAb(Date gueltigAb) {
		this.gueltigAb = gueltigAb;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Postleitzahl_seq_gen")
	@SequenceGenerator(name = "Postleitzahl_seq_gen", sequenceName = "Postleitzahl_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	public void setIdent(Long ident) {
		this.ident = ident;
	}

	public String toString() {
		return "Postleitzahl"+" code="+code+" gueltigAb="+gueltigAb+" ident="+ident;
	}

}
