/*
 * Persists a float range from von to bis, with two nullable Boolean flags, a text note hinweis, a
 * text abdaKey and a sequence-generated ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class Preisintervall implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * As boxed Booleans, each flag has three states: true, false, or null when never set. The
	 * bounds below are primitives and start at 0.0.
	 */
	private Boolean einschluss_bis;
	private Boolean einschluss_von;
	private String hinweis;
	/**
	 * Nothing here checks that von does not exceed bis, so an interval with von 5.0 and bis 2.0 is
	 * stored exactly as given.
	 */
	private float bis;
	private float von;
	private String abdaKey;
	private Long ident;
	private static final long serialVersionUID = 743351045L;

	public Preisintervall() {
	}

	public Boolean getEinschluss_bis() {
		return einschluss_bis;
	}

	public void setEinschluss_bis(Boolean einschluss_bis) {
		this.einschluss_bis = einschluss_bis;
	}

	public Boolean getEinschluss_von() {
		return einschluss_von;
	}

	public void setEinschluss_von(Boolean einschluss_von) {
		this.einschluss_von = einschluss_von;
	}

	@Column(columnDefinition = "TEXT")
	public String getHinweis() {
		return hinweis;
	}

	public void setHinweis(String hinweis) {
		this.hinweis = hinweis;
	}

	/**
	 * obere Grenze
	 */
	public float getBis() {
		return bis;
	}

	public void setBis(float bis) {
		this.bis = bis;
	}

	/**
	 * untere Grenze
	 */
	public float getVon() {
		return von;
	}

	public void setVon(float von) {
		this.von = von;
	}

	@Column(columnDefinition = "TEXT")
	public String getAbdaKey() {
		return abdaKey;
	}

	public void setAbdaKey(String abdaKey) {
		this.abdaKey = abdaKey;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Preisintervall_seq_gen")
	@SequenceGenerator(name = "Preisintervall_seq_gen", sequenceName = "Preisintervall_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Prints every column, with floats in Java's own format; for example, a bis of 20 appears as
	 * bis=20.0.
	 */
	public String toString() {
		return "Preisintervall"+" einschluss_bis="+einschluss_bis+" einschluss_von="+einschluss_von+" hinweis="+hinweis+" bis="+bis+" von="+von+" abdaKey="+abdaKey+" ident="+ident;
	}

}
