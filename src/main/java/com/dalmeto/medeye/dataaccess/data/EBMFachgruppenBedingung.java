/*
 * Holds specialist-group rules for an EBM service: a set of FachgruppeBAR rows, a nullable
 * versorgungsbereich code, and a flag saying whether the set lists the allowed groups. The set is
 * shared with other conditions through a join table, loads lazily, and cascades only merge.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

/**
 * Specialist groups that may (positive list) or may not bill an EBM service.
 */
@Entity
public class EBMFachgruppenBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 2010638392L;

	private Set<FachgruppeBAR> fachgruppeBAR = new HashSet<>();
	/**
	 * This value is boxed, so null marks an absent value; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer versorgungsbereich;
	/**
	 * This is a primitive, so it is false when never set, which is the reading where the listed
	 * groups may not bill.
	 */
	private boolean fachgruppenListeIstPositivListe;
	private Long ident;

	public EBMFachgruppenBedingung() {
	}

	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<FachgruppeBAR> getFachgruppeBAR() {
		return fachgruppeBAR;
	}

	public void setFachgruppeBAR(Set<FachgruppeBAR> fachgruppeBAR) {
		this.fachgruppeBAR = fachgruppeBAR;
	}

	/**
	 * Adding the same FachgruppeBAR twice keeps one copy only if its equals and hashCode treat the
	 * two as equal.
	 */
	public void addFachgruppeBAR(FachgruppeBAR fachgruppeBAR) {
		getFachgruppeBAR().add(fachgruppeBAR);
	}

	public void removeFachgruppeBAR(FachgruppeBAR fachgruppeBAR) {
		getFachgruppeBAR().remove(fachgruppeBAR);
	}

	public Integer getVersorgungsbereich() {
		return versorgungsbereich;
	}

	public void setVersorgungsbereich(Integer versorgungsbereich) {
		this.versorgungsbereich = versorgungsbereich;
	}

	public boolean isFachgruppenListeIstPositivListe() {
		return fachgruppenListeIstPositivListe;
	}

	public void setFachgruppenListeIstPositivListe(boolean fachgruppenListeIstPositivListe) {
		this.fachgruppenListeIstPositivListe = fachgruppenListeIstPositivListe;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMFachgruppenBedingung_seq_gen")
	@SequenceGenerator(name = "EBMFachgruppenBedingung_seq_gen", sequenceName = "EBMFachgruppenBedingung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Omits the lazy group set. For example, it prints "EBMFachgruppenBedingung
		// versorgungsbereich=null fachgruppenListeIstPositivListe=false ident=4".
		return "EBMFachgruppenBedingung" + " versorgungsbereich=" + versorgungsbereich + " fachgruppenListeIstPositivListe=" + fachgruppenListeIstPositivListe + " ident=" + ident;
	}
}
