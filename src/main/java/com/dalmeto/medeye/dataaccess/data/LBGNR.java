/*
 * Persists one billed fee entry for a lab test: fee number, kind of examination and free
 * justification text as TEXT, three int values for billing party, cost and multiplier, and a lazy,
 * merge-only reference to a GOAELeistung. LBTestLBAnforderung holds these rows in its one-to-many
 * lbGNR set, so merging a test merges its fee entries.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 * Fee number billed for a lab test.
 */
@Entity
public class LBGNR implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1953897461L;

	private String gebuehrennummer;
	private String artDerUntersuchung;
	private String freierBegruendungstext;
	private int abrechnungDurch;
	/**
	 * As an int it holds whole numbers only; read as cents, 12.34 is stored as 1234, and the
	 * largest value is 2147483647.
	 */
	private int kostenInCent;
	/**
	 * Defaults to 0 on a new instance; this class never combines it with kostenInCent, so no total
	 * is computed here.
	 */
	private int multiplikator;
	private GOAELeistung goaeLeistung;
	private Long ident;

	public LBGNR() {
	}

	@Column(columnDefinition = "TEXT")
	public String getGebuehrennummer() {
		return gebuehrennummer;
	}

	public void setGebuehrennummer(String gebuehrennummer) {
		this.gebuehrennummer = gebuehrennummer;
	}

	@Column(columnDefinition = "TEXT")
	public String getArtDerUntersuchung() {
		return artDerUntersuchung;
	}

	public void setArtDerUntersuchung(String artDerUntersuchung) {
		this.artDerUntersuchung = artDerUntersuchung;
	}

	@Column(columnDefinition = "TEXT")
	public String getFreierBegruendungstext() {
		return freierBegruendungstext;
	}

	public void setFreierBegruendungstext(String freierBegruendungstext) {
		this.freierBegruendungstext = freierBegruendungstext;
	}

	public int getAbrechnungDurch() {
		return abrechnungDurch;
	}

	public void setAbrechnungDurch(int abrechnungDurch) {
		this.abrechnungDurch = abrechnungDurch;
	}

	public int getKostenInCent() {
		return kostenInCent;
	}

	public void setKostenInCent(int kostenInCent) {
		this.kostenInCent = kostenInCent;
	}

	public int getMultiplikator() {
		return multiplikator;
	}

	public void setMultiplikator(int multiplikator) {
		this.multiplikator = multiplikator;
	}

	/**
	 * Optional link: merging the fee entry also merges the GOAELeistung, but persisting the fee
	 * entry does not.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GOAELeistung getGoaeLeistung() {
		return goaeLeistung;
	}

	public void setGoaeLeistung(GOAELeistung goaeLeistung) {
		this.goaeLeistung = goaeLeistung;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LBGNR_seq_gen")
	@SequenceGenerator(name = "LBGNR_seq_gen", sequenceName = "LBGNR_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Omits goaeLeistung, so printing does not load the lazy reference.
	 */
	@Override
	public String toString() {
		return "LBGNR" + " gebuehrennummer=" + gebuehrennummer + " artDerUntersuchung=" + artDerUntersuchung + " freierBegruendungstext=" + freierBegruendungstext + " abrechnungDurch=" + abrechnungDurch + " kostenInCent=" + kostenInCent + " multiplikator=" + multiplikator + " ident=" + ident;
	}
}
