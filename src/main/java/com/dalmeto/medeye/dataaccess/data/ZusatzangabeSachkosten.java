/*
 * Persistent pair of a TEXT description and an optional amount in whole cents, identified by a
 * generated ident. Values are stored as given, and the mapping is read from the getters.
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
 * Material costs of an EBM service (KVDT 5011/5012).
 */
@Entity
public class ZusatzangabeSachkosten implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String bezeichnung5011;
	/**
	 * Holds whole cents, so an amount of 12.50 is stored as 1250. Nothing here rejects zero or
	 * negative values.
	 */
	private Integer kostenInCent5012;
	private Long ident;
	private static final long serialVersionUID = 1215182235L;

	public ZusatzangabeSachkosten() {
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung5011() {
		return bezeichnung5011;
	}

	public void setBezeichnung5011(String bezeichnung5011) {
		this.bezeichnung5011 = bezeichnung5011;
	}

	/**
	 * Boxed, so an unset amount writes no 5012 field.
	 */
	public Integer getKostenInCent5012() {
		return kostenInCent5012;
	}

	public void setKostenInCent5012(Integer kostenInCent5012) {
		this.kostenInCent5012 = kostenInCent5012;
	}

	/**
	 * One value per insert from ZusatzangabeSachkosten_seq (allocationSize 1).
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ZusatzangabeSachkosten_seq_gen")
	@SequenceGenerator(name = "ZusatzangabeSachkosten_seq_gen", sequenceName = "ZusatzangabeSachkosten_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// An unset amount is printed as kostenInCent5012=null.
		return "ZusatzangabeSachkosten"
				+ " bezeichnung5011=" + bezeichnung5011
				+ " kostenInCent5012=" + kostenInCent5012
				+ " ident=" + ident;
	}
}
