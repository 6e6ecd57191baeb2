/*
 * Persists one test result. It holds identifiers, names, status, unit, texts and sample-material
 * descriptions as TEXT strings, a sampling date with a separate string time, a float result with
 * float normal-range bounds, a sample-material index and a set of LBGNR fee entries. LB820X owns
 * these rows through its one-to-many lbTest set, and this class owns its LBGNR entries the same
 * way, with merges cascading down both levels. JPA accesses every property through the getters.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Test result of a lab report.
 */
@Entity
public class LBTestLBAnforderung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1369740408L;

	/**
	 * All thirteen strings map to TEXT columns and are kept as given; none of them is parsed or
	 * checked in this class.
	 */
	private String testident;
	private String testbezeichnung;
	private String teststatus;
	private String einheit;
	private String anforderungen;
	/**
	 * abnahmeZeit is free text next to abnahmeDatum; the two are never joined into one timestamp.
	 */
	private String abnahmeZeit;
	private String ergebnisTexte;
	private String grenzwertindikator;
	private String normwertTexte;
	private String probenMaterialSpezifikationen;
	private String probenmaterialBezeichnung;
	private String probenmaterialident;
	private String testbezogeneHinweise;
	private Date abnahmeDatum;
	/**
	 * The three floats start at 0.0, so a missing value and a value of 0 look the same; a float
	 * keeps about 7 significant digits, so a value such as 0.1 is stored only approximately.
	 */
	private float ergebniswert;
	private float normalwertobergrenze;
	/**
	 * Nothing here checks that normalwertuntergrenze is at most normalwertobergrenze or that
	 * ergebniswert lies between them.
	 */
	private float normalwertuntergrenze;
	private int probenmaterialindex;
	/**
	 * Starts empty so addLbGNR works on a new instance; LBGNR does not override equals or
	 * hashCode, so membership is by object identity and two instances with the same ident are both
	 * kept.
	 */
	private Set<LBGNR> lbGNR = new HashSet<>();
	private Long ident;

	public LBTestLBAnforderung() {
	}

	@Column(columnDefinition = "TEXT")
	public String getTestident() {
		return testident;
	}

	public void setTestident(String testident) {
		this.testident = testident;
	}

	@Column(columnDefinition = "TEXT")
	public String getTestbezeichnung() {
		return testbezeichnung;
	}

	public void setTestbezeichnung(String testbezeichnung) {
		this.testbezeichnung = testbezeichnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getTeststatus() {
		return teststatus;
	}

	public void setTeststatus(String teststatus) {
		this.teststatus = teststatus;
	}

	@Column(columnDefinition = "TEXT")
	public String getEinheit() {
		return einheit;
	}

	public void setEinheit(String einheit) {
		this.einheit = einheit;
	}

	@Column(columnDefinition = "TEXT")
	public String getAnforderungen() {
		return anforderungen;
	}

	public void setAnforderungen(String anforderungen) {
		this.anforderungen = anforderungen;
	}

	@Column(columnDefinition = "TEXT")
	public String getAbnahmeZeit() {
		return abnahmeZeit;
	}

	public void setAbnahmeZeit(String abnahmeZeit) {
		this.abnahmeZeit = abnahmeZeit;
	}

	@Column(columnDefinition = "TEXT")
	public String getErgebnisTexte() {
		return ergebnisTexte;
	}

	public void setErgebnisTexte(String ergebnisTexte) {
		this.ergebnisTexte = ergebnisTexte;
	}

	@Column(columnDefinition = "TEXT")
	public String getGrenzwertindikator() {
		return grenzwertindikator;
	}

	public void setGrenzwertindikator(String grenzwertindikator) {
		this.grenzwertindikator = grenzwertindikator;
	}

	@Column(columnDefinition = "TEXT")
	public String getNormwertTexte() {
		return normwertTexte;
	}

	public void setNormwertTexte(String normwertTexte) {
		this.normwertTexte = normwertTexte;
	}

	@Column(columnDefinition = "TEXT")
	public String getProbenMaterialSpezifikationen() {
		return probenMaterialSpezifikationen;
	}

	public void setProbenMaterialSpezifikationen(String probenMaterialSpezifikationen) {
		this.probenMaterialSpezifikationen = probenMaterialSpezifikationen;
	}

	@Column(columnDefinition = "TEXT")
	public String getProbenmaterialBezeichnung() {
		return probenmaterialBezeichnung;
	}

	public void setProbenmaterialBezeichnung(String probenmaterialBezeichnung) {
		this.probenmaterialBezeichnung = probenmaterialBezeichnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getProbenmaterialident() {
		return probenmaterialident;
	}

	public void setProbenmaterialident(String probenmaterialident) {
		this.probenmaterialident = probenmaterialident;
	}

	@Column(columnDefinition = "TEXT")
	public String getTestbezogeneHinweise() {
		return testbezogeneHinweise;
	}

	public void setTestbezogeneHinweise(String testbezogeneHinweise) {
		this.testbezogeneHinweise = testbezogeneHinweise;
	}

	public Date getAbnahmeDatum() {
		return abnahmeDatum;
	}

	public void setAbnahmeDatum(Date abnahmeDatum) {
		this.abnahmeDatum = abnahmeDatum;
	}

	public float getErgebniswert() {
		return ergebniswert;
	}

	public void setErgebniswert(float ergebniswert) {
		this.ergebniswert = ergebniswert;
	}

	public float getNormalwertobergrenze() {
		return normalwertobergrenze;
	}

	public void setNormalwertobergrenze(float normalwertobergrenze) {
		this.normalwertobergrenze = normalwertobergrenze;
	}

	public float getNormalwertuntergrenze() {
		return normalwertuntergrenze;
	}

	public void setNormalwertuntergrenze(float normalwertuntergrenze) {
		this.normalwertuntergrenze = normalwertuntergrenze;
	}

	public int getProbenmaterialindex() {
		return probenmaterialindex;
	}

	public void setProbenmaterialindex(int probenmaterialindex) {
		this.probenmaterialindex = probenmaterialindex;
	}

	/**
	 * Unidirectional one-to-many owned here: with no mappedBy or join column, JPA's default
	 * mapping uses a join table, and because only merge cascades, removing a test leaves its LBGNR
	 * rows in place.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<LBGNR> getLbGNR() {
		return lbGNR;
	}

	public void setLbGNR(Set<LBGNR> lbGNR) {
		this.lbGNR = lbGNR;
	}

	public void addLbGNR(LBGNR lbGNR) {
		getLbGNR().add(lbGNR);
	}

	/**
	 * Only unlinks the fee entry from this test; the LBGNR row is not deleted.
	 */
	public void removeLbGNR(LBGNR lbGNR) {
		getLbGNR().remove(lbGNR);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LBTestLBAnforderung_seq_gen")
	@SequenceGenerator(name = "LBTestLBAnforderung_seq_gen", sequenceName = "LBTestLBAnforderung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Includes every scalar field but not lbGNR, so printing a test triggers no lazy load of its
	 * fee entries.
	 */
	@Override
	public String toString() {
		return "LBTestLBAnforderung" + " testident=" + testident + " testbezeichnung=" + testbezeichnung + " teststatus=" + teststatus + " einheit=" + einheit + " anforderungen=" + anforderungen + " abnahmeZeit=" + abnahmeZeit + " ergebnisTexte=" + ergebnisTexte + " grenzwertindikator=" + grenzwertindikator + " normwertTexte=" + normwertTexte + " probenMaterialSpezifikationen=" + probenMaterialSpezifikationen + " probenmaterialBezeichnung=" + probenmaterialBezeichnung + " probenmaterialident=" + probenmaterialident + " testbezogeneHinweise=" + testbezogeneHinweise + " abnahmeDatum=" + abnahmeDatum + " ergebniswert=" + ergebniswert + " normalwertobergrenze=" + normalwertobergrenze + " normalwertuntergrenze=" + normalwertuntergrenze + " probenmaterialindex=" + probenmaterialindex + " ident=" + ident;
	}
}
