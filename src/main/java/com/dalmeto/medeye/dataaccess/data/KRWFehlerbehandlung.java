/*
 * Stores what a failing coding rule reports, a text and a status, and links at most one
 * KRWKorrektur; KRWRegel reaches it through its own one-to-one link. The mapping is read from the
 * getters since @Id is on getIdent.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * What a coding rule reports when it fails.
 */
@Entity
public class KRWFehlerbehandlung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1336613944L;

	private String fehlertext;
	private String fehlerstatus;
	private KRWKorrektur korrektur;
	private Long ident;

	public KRWFehlerbehandlung() {
	}

	@Column(columnDefinition = "TEXT")
	public String getFehlertext() {
		return fehlertext;
	}

	public void setFehlertext(String fehlertext) {
		this.fehlertext = fehlertext;
	}

	@Column(columnDefinition = "TEXT")
	public String getFehlerstatus() {
		return fehlerstatus;
	}

	public void setFehlerstatus(String fehlerstatus) {
		this.fehlerstatus = fehlerstatus;
	}

	/**
	 * One-to-one without mappedBy, so this table holds the foreign key; merging this row merges
	 * the linked correction as well, persist does not cascade, and the correction is loaded only
	 * on first access.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KRWKorrektur getKorrektur() {
		return korrektur;
	}

	public void setKorrektur(KRWKorrektur korrektur) {
		this.korrektur = korrektur;
	}

	/**
	 * allocationSize 1 makes each new row take the next sequence value directly instead of the
	 * provider reserving a block of values in memory.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KRWFehlerbehandlung_seq_gen")
	@SequenceGenerator(name = "KRWFehlerbehandlung_seq_gen", sequenceName = "KRWFehlerbehandlung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "KRWFehlerbehandlung" + " fehlertext=" + fehlertext + " fehlerstatus=" + fehlerstatus + " ident=" + ident;
	}
}
