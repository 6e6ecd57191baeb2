/*
 * Persistent record with a date, a visibility flag, a count and five lazily loaded many-to-one
 * references: four to Nutzer in distinct roles and one to Betriebsstaette. Each reference cascades
 * only merge, so merging a Leistung also merges the referenced objects, while persist and remove
 * are not passed on. The mapping annotations sit on the getters, so the mapped properties follow
 * the accessor pairs, not field order.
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

@Entity
public class Leistung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Date datum;
	/**
	 * A new instance starts with visible false and anzahl 0, the Java defaults, until a setter
	 * changes them.
	 */
	private boolean visible;
	private Nutzer leistungserbringer;
	private Betriebsstaette betriebsstaette;
	private Nutzer dokumentierenderNutzer;
	private Nutzer letzterNutzer;
	private int anzahl;

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * LAZY lets the provider hand back a proxy that loads the Nutzer on first access, which with
	 * Hibernate needs the session still open.
	 */
	@ManyToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public Nutzer getLeistungserbringer() {
		return leistungserbringer;
	}

	public void setLeistungserbringer(Nutzer leistungserbringer) {
		this.leistungserbringer = leistungserbringer;
	}

	@ManyToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public Betriebsstaette getBetriebsstaette() {
		return betriebsstaette;
	}

	public void setBetriebsstaette(Betriebsstaette betriebsstaette) {
		this.betriebsstaette = betriebsstaette;
	}

	@ManyToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public Nutzer getDokumentierenderNutzer() {
		return dokumentierenderNutzer;
	}

	public void setDokumentierenderNutzer(Nutzer dokumentierenderNutzer) {
		this.dokumentierenderNutzer = dokumentierenderNutzer;
	}

	@ManyToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public Nutzer getLetzterNutzer() {
		return letzterNutzer;
	}

	public void setLetzterNutzer(Nutzer letzterNutzer) {
		this.letzterNutzer = letzterNutzer;
	}

	public int getAnzahl() {
		return anzahl;
	}

	public void setAnzahl(int anzahl) {
		this.anzahl = anzahl;
	}

	private static final long serialVersionUID = -1420810680;

	private Long ident;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Leistung_seq_gen")
	@SequenceGenerator(name = "Leistung_seq_gen", sequenceName = "Leistung_seq", allocationSize = 1)
	@Override
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Declared after the id but mapped like the other Nutzer references, since property access
	 * ignores where fields sit in the class.
	 */
	private Nutzer abrechnenderArzt;

	@ManyToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public Nutzer getAbrechnenderArzt() {
		return abrechnenderArzt;
	}

	public void setAbrechnenderArzt(Nutzer abrechnenderArzt) {
		this.abrechnenderArzt = abrechnenderArzt;
	}

	/**
	 * Omits all five references, so printing never triggers lazy loading of a Nutzer or the
	 * Betriebsstaette.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Leistung ");

		sb.append("datum=").append(this.datum).append(' ');
		sb.append("visible=").append(this.visible).append(' ');
		sb.append("anzahl=").append(this.anzahl).append(' ');
		sb.append("ident=").append(this.ident);

		return sb.toString();
	}
}
