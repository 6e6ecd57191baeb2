/*
 * Persistent settings record holding two lazily loaded references, a KassenaerztlicheVereinigung
 * and a Bezirksstelle, plus an int, a text value, three flags and a float. Values are only stored
 * and returned; nothing here validates or derives them. The mapping is read from the getters,
 * where the association annotations also sit.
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
 * System settings of the practice (one row).
 */
@Entity
public class SystemEinstellung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 949065034L;

	/**
	 * Both references are mapped as many-to-one, so several settings rows may point to the same
	 * KassenaerztlicheVereinigung or Bezirksstelle.
	 */
	private KassenaerztlicheVereinigung kvBereich;
	private Bezirksstelle bezirksstelle;
	/**
	 * Stored as given; no range or allowed values are checked in this class.
	 */
	private int verwendetesAVS;
	private String pruefnummerAlternativesAVS9250;
	private boolean medikWerbung;
	private boolean modulEDoku;
	private boolean useKalender;
	private float punktWertGOAE;
	private Long ident;

	public SystemEinstellung() {
	}

	/**
	 * With LAZY fetch the referenced row is loaded on first access. With cascade MERGE, merging
	 * this entity also merges the referenced one; persist and remove do not cascade.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KassenaerztlicheVereinigung getKvBereich() {
		return kvBereich;
	}

	public void setKvBereich(KassenaerztlicheVereinigung kvBereich) {
		this.kvBereich = kvBereich;
	}

	/**
	 * Same mapping as getKvBereich: lazy many-to-one, and only merge cascades.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Bezirksstelle getBezirksstelle() {
		return bezirksstelle;
	}

	public void setBezirksstelle(Bezirksstelle bezirksstelle) {
		this.bezirksstelle = bezirksstelle;
	}

	public int getVerwendetesAVS() {
		return verwendetesAVS;
	}

	public void setVerwendetesAVS(int verwendetesAVS) {
		this.verwendetesAVS = verwendetesAVS;
	}

	/**
	 * TEXT column, so the value is not held to a default string length.
	 */
	@Column(columnDefinition = "TEXT")
	public String getPruefnummerAlternativesAVS9250() {
		return pruefnummerAlternativesAVS9250;
	}

	public void setPruefnummerAlternativesAVS9250(String pruefnummerAlternativesAVS9250) {
		this.pruefnummerAlternativesAVS9250 = pruefnummerAlternativesAVS9250;
	}

	public boolean isMedikWerbung() {
		return medikWerbung;
	}

	public void setMedikWerbung(boolean medikWerbung) {
		this.medikWerbung = medikWerbung;
	}

	public boolean isModulEDoku() {
		return modulEDoku;
	}

	public void setModulEDoku(boolean modulEDoku) {
		this.modulEDoku = modulEDoku;
	}

	public boolean isUseKalender() {
		return useKalender;
	}

	public void setUseKalender(boolean useKalender) {
		this.useKalender = useKalender;
	}

	public float getPunktWertGOAE() {
		return punktWertGOAE;
	}

	public void setPunktWertGOAE(float punktWertGOAE) {
		this.punktWertGOAE = punktWertGOAE;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SystemEinstellung_seq_gen")
	@SequenceGenerator(name = "SystemEinstellung_seq_gen", sequenceName = "SystemEinstellung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out kvBereich and bezirksstelle, so printing does not trigger loading of the lazy
		// associations.
		return "SystemEinstellung" + " verwendetesAVS=" + verwendetesAVS + " pruefnummerAlternativesAVS9250=" + pruefnummerAlternativesAVS9250 + " medikWerbung=" + medikWerbung + " modulEDoku=" + modulEDoku + " useKalender=" + useKalender + " punktWertGOAE=" + punktWertGOAE + " ident=" + ident;
	}
}
