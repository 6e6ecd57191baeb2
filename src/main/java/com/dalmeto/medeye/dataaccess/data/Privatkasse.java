/*
 * Stores one private health insurer as a JPA entity mapped through its getters. It holds a
 * register number, a full and a short name and a postal address as TEXT columns, a validity span
 * from gueltigVon to gueltigBis, and a sequence-generated ident. It has no associations, so
 * loading or printing it touches no other table.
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
 * Private health insurer.
 */
@Entity
public class Privatkasse implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String registerNr;
	private String kassenName;
	private String kurzname;
	private String strasse;
	private String plz;
	private String ort;
	/**
	 * The class keeps no rule on the span: either end may be null, and gueltigVon is not checked
	 * against gueltigBis.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private Long ident;
	/**
	 * Its place after the instance fields has no effect, because serialization finds it by name.
	 */
	private static final long serialVersionUID = 1141711314L;

	public Privatkasse() {
	}

	@Column(columnDefinition = "TEXT")
	public String getRegisterNr() {
		return registerNr;
	}

	public void setRegisterNr(String registerNr) {
		this.registerNr = registerNr;
	}

	@Column(columnDefinition = "TEXT")
	public String getKassenName() {
		return kassenName;
	}

	public void setKassenName(String kassenName) {
		this.kassenName = kassenName;
	}

	@Column(columnDefinition = "TEXT")
	public String getKurzname() {
		return kurzname;
	}

	public void setKurzname(String kurzname) {
		this.kurzname = kurzname;
	}

	@Column(columnDefinition = "TEXT")
	public String getStrasse() {
		return strasse;
	}

	public void setStrasse(String strasse) {
		this.strasse = strasse;
	}

	@Column(columnDefinition = "TEXT")
	public String getPlz() {
		return plz;
	}

	public void setPlz(String plz) {
		this.plz = plz;
	}

	@Column(columnDefinition = "TEXT")
	public String getOrt() {
		return ort;
	}

	public void setOrt(String ort) {
		this.ort = ort;
	}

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

	/**
	 * With allocationSize 1, each insert takes its own value from Privatkasse_seq, and ident is
	 * null until the first persist.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Privatkasse_seq_gen")
	@SequenceGenerator(name = "Privatkasse_seq_gen", sequenceName = "Privatkasse_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Lists every property in declaration order, with null values shown as the text null.
		return "Privatkasse"
				+ " registerNr=" + registerNr
				+ " kassenName=" + kassenName
				+ " kurzname=" + kurzname
				+ " strasse=" + strasse
				+ " plz=" + plz
				+ " ort=" + ort
				+ " gueltigVon=" + gueltigVon
				+ " gueltigBis=" + gueltigBis
				+ " ident=" + ident;
	}
}
