/*
 * Persists one error met while an LDT file is read, as a JPA entity whose mapping is read from the
 * annotated getters, so the getters rather than the fields carry the column rules. Kind, source
 * and message text are stored as unbounded TEXT columns, erstellt holds a date and ident the
 * database key.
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
 * Error found while reading an LDT file.
 */
@Entity
public class LDTFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 904893976L;

	private String art;
	private String fehlerQuelle;
	private String text;
	private Date erstellt;
	private Long ident;

	public LDTFehler() {
	}

	@Column(columnDefinition = "TEXT")
	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	@Column(columnDefinition = "TEXT")
	public String getFehlerQuelle() {
		return fehlerQuelle;
	}

	public void setFehlerQuelle(String fehlerQuelle) {
		this.fehlerQuelle = fehlerQuelle;
	}

	@Column(columnDefinition = "TEXT")
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getErstellt() {
		return erstellt;
	}

	public void setErstellt(Date erstellt) {
		this.erstellt = erstellt;
	}

	/**
	 * The key comes from the database sequence LDTFehler_seq. With allocationSize 1, every
	 * persisted row takes one value straight from the sequence, and ident stays null until the
	 * entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LDTFehler_seq_gen")
	@SequenceGenerator(name = "LDTFehler_seq_gen", sequenceName = "LDTFehler_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "LDTFehler" + " art=" + art + " fehlerQuelle=" + fehlerQuelle + " text=" + text + " erstellt=" + erstellt + " ident=" + ident;
	}
}
