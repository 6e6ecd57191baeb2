/*
 * Persists one diagnosis: its date, certainty type, a lazily loaded ICD catalogue entry, flags for
 * permanent diagnosis and visibility, and several free-text fields. The @Id sits on getIdent, so
 * JPA uses property access. The getter and setter pairs, not the fields, are read and written, and
 * mapping annotations take effect only on the getters. Nothing here validates values, so any mix
 * of nulls can be stored.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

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
 * An ICD-10 diagnosis of a Schein.
 */
@Entity
public class Diagnose implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Date datum;
	private String typ;
	private ICDKatalogEintrag icdKatalogEintrag;
	private boolean isDDI;
	private boolean visible;
	private String freitext;
	private String lokalisation;
	private String diagnosenerlaeuterungDDI;
	private String ausnahmetatbestandDDI;
	private Long ident;
	/**
	 * Fixed identifier for Java serialization; changing it makes previously serialized Diagnose
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = 534371877L;

	public Diagnose() {
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	/**
	 * Diagnosensicherheit (KVDT 6003), e.g. "G" or "V".
	 */
	@Column(columnDefinition = "TEXT")
	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	/**
	 * Merging a Diagnose also merges its catalogue entry, but persist and remove do not cascade,
	 * so a new entry must already be managed before a Diagnose pointing at it is persisted.
	 * Because the reference is lazy, it may be a proxy that can load only while the persistence
	 * context is open.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public ICDKatalogEintrag getIcdKatalogEintrag() {
		return icdKatalogEintrag;
	}

	public void setIcdKatalogEintrag(ICDKatalogEintrag icdKatalogEintrag) {
		this.icdKatalogEintrag = icdKatalogEintrag;
	}

	/**
	 * Permanent diagnosis; Satz010X writes it as 3673-3677.
	 */
	public boolean isIsDDI() {
		// The persistent property name comes from this getter (isIsDDI gives isDDI), so renaming
		// the method renames the mapped column.
		return isDDI;
	}

	public void setIsDDI(boolean isDDI) {
		this.isDDI = isDDI;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Column(columnDefinition = "TEXT")
	public String getFreitext() {
		return freitext;
	}

	public void setFreitext(String freitext) {
		this.freitext = freitext;
	}

	@Column(columnDefinition = "TEXT")
	public String getLokalisation() {
		return lokalisation;
	}

	public void setLokalisation(String lokalisation) {
		this.lokalisation = lokalisation;
	}

	@Column(columnDefinition = "TEXT")
	public String getDiagnosenerlaeuterungDDI() {
		return diagnosenerlaeuterungDDI;
	}

	public void setDiagnosenerlaeuterungDDI(String diagnosenerlaeuterungDDI) {
		this.diagnosenerlaeuterungDDI = diagnosenerlaeuterungDDI;
	}

	@Column(columnDefinition = "TEXT")
	public String getAusnahmetatbestandDDI() {
		return ausnahmetatbestandDDI;
	}

	public void setAusnahmetatbestandDDI(String ausnahmetatbestandDDI) {
		this.ausnahmetatbestandDDI = ausnahmetatbestandDDI;
	}

	/**
	 * Null until the provider persists the entity; with allocationSize 1, each insert draws one
	 * value from Diagnose_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Diagnose_seq_gen")
	@SequenceGenerator(name = "Diagnose_seq_gen", sequenceName = "Diagnose_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out icdKatalogEintrag, so printing a detached Diagnose never touches the lazy
		// association; null fields print as the word null.
		return "Diagnose"
				+ " datum=" + datum
				+ " typ=" + typ
				+ " isDDI=" + isDDI
				+ " visible=" + visible
				+ " freitext=" + freitext
				+ " lokalisation=" + lokalisation
				+ " diagnosenerlaeuterungDDI=" + diagnosenerlaeuterungDDI
				+ " ausnahmetatbestandDDI=" + ausnahmetatbestandDDI
				+ " ident=" + ident;
	}
}
