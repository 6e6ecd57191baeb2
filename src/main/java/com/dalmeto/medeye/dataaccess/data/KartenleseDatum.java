/*
 * Records one reading of a card: the exact date, the quarter and year stored beside it, and an
 * indexed lazy many-to-one back to the Kartendaten it belongs to.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Index;

@Entity
public class KartenleseDatum implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	@Index(name = "index_datum")
	public Date getDatum() {
		return datum;
	}

	public void setDatum(final Date datum) {
		this.datum = datum;
	}

	/**
	 * Quarter and year are stored, not derived from datum, and nothing here keeps the three
	 * consistent, so a caller setting datum must set both to match.
	 */
	public int getQuartal() {
		return quartal;
	}

	public void setQuartal(final int quartal) {
		this.quartal = quartal;
	}

	public int getJahr() {
		return jahr;
	}

	public void setJahr(final int jahr) {
		this.jahr = jahr;
	}

	/**
	 * Owning side of its own foreign key, independent of Kartendaten.aktuellesKartenlesedatum;
	 * many readings can point to one card while that card names only one of them as current.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@Index(name = "index_kartendaten")
	public Kartendaten getKartendaten() {
		return kartendaten;
	}

	public void setKartendaten(final Kartendaten kartendaten) {
		this.kartendaten = kartendaten;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KartenleseDatum_seq_gen")
	@SequenceGenerator(name = "KartenleseDatum_seq_gen", sequenceName = "KartenleseDatum_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "KartenleseDatum "
				+ "datum=" + datum
				+ " quartal=" + quartal
				+ " jahr=" + jahr
				+ " ident=" + ident;
	}

	private Date datum;

	private int quartal;

	private int jahr;

	private Kartendaten kartendaten;

	private Long ident;

	private static final long serialVersionUID = 1000762424L;
}
