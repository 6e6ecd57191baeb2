/*
 * Persists one row of the specialist-group key table: a code, its description and an optional
 * validity window, plus a sequence-generated ident. EBMFachgruppenBedingung refers to these rows
 * through a many-to-many set, so one row can serve many conditions.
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

/**
 * Key table of the specialist groups (BAR).
 */
@Entity
public class FachgruppeBAR implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 601613359L;

	private String code;
	private String bezeichnung;
	/**
	 * Either bound may be null, and no ordering between them is enforced here.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private Long ident;

	public FachgruppeBAR() {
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

	/**
	 * Returns the stored Date itself, not a copy, so changing it in place changes this entity.
	 */
	public Date getGueltigVon() {
		return gueltigVon;
	}

	public void setGueltigVon(Date gueltigVon) {
		this.gueltigVon = gueltigVon;
	}

	public Date getGueltigBis() {
		return gueltigBis;
	}

	public void setGueltigBis(Date gueltigBis) {
		this.gueltigBis = gueltigBis;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FachgruppeBAR_seq_gen")
	@SequenceGenerator(name = "FachgruppeBAR_seq_gen", sequenceName = "FachgruppeBAR_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// With code "01", ident 3 and no dates, this prints "FachgruppeBAR code=01 bezeichnung=…
		// gueltigVon=null gueltigBis=null ident=3".
		return "FachgruppeBAR" + " code=" + code + " bezeichnung=" + bezeichnung + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " ident=" + ident;
	}
}
