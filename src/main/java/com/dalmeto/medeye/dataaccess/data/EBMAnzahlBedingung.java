/*
 * Stores a billing-frequency limit as two nullable Integer values, a reference-period code and a
 * count, plus a sequence-generated ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * How often an EBM service may be billed within a reference period (Bezugsraum code).
 */
@Entity
public class EBMAnzahlBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1945690597L;

	/**
	 * Both values are boxed, so either may be null in the row; code that uses them as int must
	 * check for null first, or unboxing throws NullPointerException.
	 */
	private Integer bezugsraum;
	private Integer anzahlAnsetzungen;
	private Long ident;

	public EBMAnzahlBedingung() {
	}

	public Integer getBezugsraum() {
		return bezugsraum;
	}

	public void setBezugsraum(Integer bezugsraum) {
		this.bezugsraum = bezugsraum;
	}

	public Integer getAnzahlAnsetzungen() {
		return anzahlAnsetzungen;
	}

	public void setAnzahlAnsetzungen(Integer anzahlAnsetzungen) {
		this.anzahlAnsetzungen = anzahlAnsetzungen;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMAnzahlBedingung_seq_gen")
	@SequenceGenerator(name = "EBMAnzahlBedingung_seq_gen", sequenceName = "EBMAnzahlBedingung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// With bezugsraum 3, anzahlAnsetzungen 1 and ident 7, this gives "EBMAnzahlBedingung
		// bezugsraum=3 anzahlAnsetzungen=1 ident=7".
		return "EBMAnzahlBedingung" + " bezugsraum=" + bezugsraum + " anzahlAnsetzungen=" + anzahlAnsetzungen + " ident=" + ident;
	}
}
