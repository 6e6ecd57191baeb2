/*
 * Maps one coding rule with its texts, a validity window, a real-time check flag and a bezugsraum
 * number. It links one KRWFehlerbehandlung, which can link one KRWKorrektur, and two separate sets
 * of KRWBedingung, bedingungen and pruefungen, each kept in its own join table. Every association
 * cascades only merge and loads lazily, so a rule graph built in memory is stored by merging the
 * rule or by persisting each row.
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
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * Rule of the KBV coding rules (Kodierregelwerk).
 */
@Entity
public class KRWRegel implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1797862829L;

	private String code;
	private String beschreibung;
	private String text;
	/**
	 * Boxed, so null is kept apart from false in the column.
	 */
	private Boolean echtzeitpruefung;
	/**
	 * gueltigVon and gueltigBis are two independent columns; either may be null.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private Integer bezugsraum;
	private KRWFehlerbehandlung fehlerbehandlung;
	private Set<KRWBedingung> bedingungen = new HashSet<>();
	private Set<KRWBedingung> pruefungen = new HashSet<>();
	private Long ident;

	public KRWRegel() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBeschreibung() {
		return beschreibung;
	}

	public void setBeschreibung(String beschreibung) {
		this.beschreibung = beschreibung;
	}

	@Column(columnDefinition = "TEXT")
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Boolean getEchtzeitpruefung() {
		return echtzeitpruefung;
	}

	public void setEchtzeitpruefung(Boolean echtzeitpruefung) {
		this.echtzeitpruefung = echtzeitpruefung;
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

	public Integer getBezugsraum() {
		return bezugsraum;
	}

	public void setBezugsraum(Integer bezugsraum) {
		this.bezugsraum = bezugsraum;
	}

	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KRWFehlerbehandlung getFehlerbehandlung() {
		return fehlerbehandlung;
	}

	public void setFehlerbehandlung(KRWFehlerbehandlung fehlerbehandlung) {
		this.fehlerbehandlung = fehlerbehandlung;
	}

	/**
	 * Without mappedBy or a join column, JPA keeps this one-to-many in a join table named after
	 * both entities by default.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KRWBedingung> getBedingungen() {
		return bedingungen;
	}

	public void setBedingungen(Set<KRWBedingung> bedingungen) {
		this.bedingungen = bedingungen;
	}

	/**
	 * The same KRWBedingung instance added twice stays once in the HashSet, since equality is by
	 * identity.
	 */
	public void addBedingungen(KRWBedingung bedingungen) {
		getBedingungen().add(bedingungen);
	}

	public void removeBedingungen(KRWBedingung bedingungen) {
		getBedingungen().remove(bedingungen);
	}

	/**
	 * The explicit join table name is needed because the default for this second KRWBedingung set
	 * would be the same table bedingungen uses, mixing both sets.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "KRWRegel_Pruefungen")
	public Set<KRWBedingung> getPruefungen() {
		return pruefungen;
	}

	public void setPruefungen(Set<KRWBedingung> pruefungen) {
		this.pruefungen = pruefungen;
	}

	public void addPruefungen(KRWBedingung pruefungen) {
		getPruefungen().add(pruefungen);
	}

	public void removePruefungen(KRWBedingung pruefungen) {
		getPruefungen().remove(pruefungen);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KRWRegel_seq_gen")
	@SequenceGenerator(name = "KRWRegel_seq_gen", sequenceName = "KRWRegel_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Lists scalar columns only; the lazy sets and fehlerbehandlung are left out, so printing
		// loads nothing.
		return "KRWRegel" + " code=" + code + " beschreibung=" + beschreibung + " text=" + text + " echtzeitpruefung=" + echtzeitpruefung + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " bezugsraum=" + bezugsraum + " ident=" + ident;
	}
}
