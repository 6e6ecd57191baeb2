/*
 * Persists one HeilmittelDiagnose: several free-text TEXT columns, an eigenUebungsProgramm flag, a
 * listenposition and two sets of related entities, HeilmittelLeitsymptomatik and
 * HeilmittelBegruendung. Both sets start as empty HashSets. They change either by being replaced
 * through their setters or element by element through the add and remove helpers. Annotations on
 * the getters give property access, and the ident comes from its own sequence.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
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

@Entity
public class HeilmittelDiagnose implements Serializable, com.dalmeto.medeye.dataaccess.Entity{
	
	private String code;
	private String bezeichnung;
	private String hinweise;
	private String frequenz;
	private String menge_erstverordnung;
	private String menge_folgeverordnung;
	private String menge_gesamtverordnung;
	private String beispiele;
	/**
	 * Initialised to an empty HashSet so add and remove work on a new instance, and a duplicate
	 * add is dropped according to the element's equals. Passing null to the setter makes the next
	 * add or remove throw a NullPointerException.
	 */
	private Set<HeilmittelLeitsymptomatik> leitsymptomatiken = new HashSet<HeilmittelLeitsymptomatik>();
	private Set<HeilmittelBegruendung> heilmittelBegruendungen = new HashSet<HeilmittelBegruendung>();
	private boolean eigenUebungsProgramm;
	private int listenposition;

	private Long ident;
	private static final long serialVersionUID = 1492223532L;

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String value) {
		this.bezeichnung = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getHinweise() {
		return hinweise;
	}

	public void setHinweise(String value) {
		this.hinweise = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getFrequenz() {
		return frequenz;
	}

	public void setFrequenz(String value) {
		this.frequenz = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getMenge_erstverordnung() {
		return menge_erstverordnung;
	}

	public void setMenge_erstverordnung(String value) {
		this.menge_erstverordnung = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getMenge_folgeverordnung() {
		return menge_folgeverordnung;
	}

	public void setMenge_folgeverordnung(String value) {
		this.menge_folgeverordnung = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getMenge_gesamtverordnung() {
		return menge_gesamtverordnung;
	}

	public void setMenge_gesamtverordnung(String value) {
		this.menge_gesamtverordnung = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getBeispiele() {
		return beispiele;
	}

	public void setBeispiele(String value) {
		this.beispiele = value;
	}

	/**
	 * With no mappedBy the relation is one-directional, and JPA's default mapping keeps it in a
	 * join table. Only MERGE cascades, so new HeilmittelLeitsymptomatik elements must be persisted
	 * on their own before flush. LAZY loading means reading the set later needs an open
	 * persistence context.
	 */
	@OneToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public Set<HeilmittelLeitsymptomatik> getLeitsymptomatiken() {
		return leitsymptomatiken;
	}

	public void setLeitsymptomatiken(Set<HeilmittelLeitsymptomatik> value) {
		this.leitsymptomatiken = value;
	}

	/**
	 * Goes through the getter rather than the field so that, under property access, it edits
	 * whatever collection was last set, not a stale reference.
	 */
	public void addLeitsymptomatiken(HeilmittelLeitsymptomatik value) {
		this.getLeitsymptomatiken().add(value);
	}

	public void removeLeitsymptomatiken(HeilmittelLeitsymptomatik value) {
		this.getLeitsymptomatiken().remove(value);
	}

	/**
	 * Mapped like leitsymptomatiken: one-directional, join table by default, MERGE-only cascade,
	 * lazy.
	 */
	@OneToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public Set<HeilmittelBegruendung> getHeilmittelBegruendungen() {
		return heilmittelBegruendungen;
	}

	public void setHeilmittelBegruendungen(Set<HeilmittelBegruendung> value) {
		this.heilmittelBegruendungen = value;
	}

	public void addHeilmittelBegruendungen(HeilmittelBegruendung value) {
		this.getHeilmittelBegruendungen().add(value);
	}

	public void removeHeilmittelBegruendungen(HeilmittelBegruendung value) {
		this.getHeilmittelBegruendungen().remove(value);
	}

	public boolean isEigenUebungsProgramm() {
		return eigenUebungsProgramm;
	}

	public void setEigenUebungsProgramm(boolean value) {
		this.eigenUebungsProgramm = value;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int value) {
		this.listenposition = value;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HeilmittelDiagnose_seq_gen")
	@SequenceGenerator(name = "HeilmittelDiagnose_seq_gen", sequenceName = "HeilmittelDiagnose_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long value) {
		this.ident = value;
	}

	@Override
	public String toString() {
		// Omits both lazy sets, so printing does not load them; the strings appear in field order
		// and a null prints as null.
		return "HeilmittelDiagnose " + "code=" + code + " " + "bezeichnung=" + bezeichnung + " " + "hinweise=" + hinweise + " " + "frequenz=" + frequenz + " " + "menge_erstverordnung=" + menge_erstverordnung + " " + "menge_folgeverordnung=" + menge_folgeverordnung + " " + "menge_gesamtverordnung=" + menge_gesamtverordnung + " " + "beispiele=" + beispiele + " " + "eigenUebungsProgramm=" + eigenUebungsProgramm + " " + "listenposition=" + listenposition + " " + "ident=" + ident;
	}
}
