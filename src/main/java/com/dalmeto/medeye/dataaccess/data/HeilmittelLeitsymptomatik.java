/*
 * Persists a coded entry with descriptive text fields and a list position, plus four separate sets
 * of HeilmittelVerordnungsVorlage. Each set is a unidirectional one-to-many kept in a join table,
 * loaded lazily and cascading only merges. Add and remove helpers go through the getter for each
 * set. The four sets share a target type but not storage, so a template placed in one set does not
 * show up in the others.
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
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Leading symptoms of a remedies diagnosis with the prescribable remedies.
 */
@Entity
public class HeilmittelLeitsymptomatik implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1488471632L;

	private String code;
	private String bezeichnung;
	private String faehigkeitsstoerungen;
	private String ziel;
	/**
	 * Primitive, so an instance reads 0 until a value is set or loaded.
	 */
	private int listenposition;
	/**
	 * Each set starts empty so its helpers work on a new instance. HeilmittelVerordnungsVorlage's
	 * own equals and hashCode decide what counts as a duplicate.
	 */
	private Set<HeilmittelVerordnungsVorlage> vorrangig = new HashSet<>();
	private Set<HeilmittelVerordnungsVorlage> optional = new HashSet<>();
	private Set<HeilmittelVerordnungsVorlage> ergaenzend = new HashSet<>();
	private Set<HeilmittelVerordnungsVorlage> kombi = new HashSet<>();
	private Long ident;

	public HeilmittelLeitsymptomatik() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getFaehigkeitsstoerungen() {
		return faehigkeitsstoerungen;
	}

	public void setFaehigkeitsstoerungen(String faehigkeitsstoerungen) {
		this.faehigkeitsstoerungen = faehigkeitsstoerungen;
	}

	@Column(columnDefinition = "TEXT")
	public String getZiel() {
		return ziel;
	}

	public void setZiel(String ziel) {
		this.ziel = ziel;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int listenposition) {
		this.listenposition = listenposition;
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<HeilmittelVerordnungsVorlage> getVorrangig() {
		return vorrangig;
	}

	/**
	 * Replacing the set drops every old link on flush. With null, addVorrangig and removeVorrangig
	 * throw NullPointerException, and the same holds for the other three setters.
	 */
	public void setVorrangig(Set<HeilmittelVerordnungsVorlage> vorrangig) {
		this.vorrangig = vorrangig;
	}

	public void addVorrangig(HeilmittelVerordnungsVorlage vorrangig) {
		getVorrangig().add(vorrangig);
	}

	public void removeVorrangig(HeilmittelVerordnungsVorlage vorrangig) {
		getVorrangig().remove(vorrangig);
	}

	/**
	 * Has its own join table, so these rows stay apart from vorrangig, ergaenzend and kombi.
	 * Renaming it changes the table the provider expects.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "HeilmittelLeitsymptomatik_optional")
	public Set<HeilmittelVerordnungsVorlage> getOptional() {
		return optional;
	}

	public void setOptional(Set<HeilmittelVerordnungsVorlage> optional) {
		this.optional = optional;
	}

	public void addOptional(HeilmittelVerordnungsVorlage optional) {
		getOptional().add(optional);
	}

	public void removeOptional(HeilmittelVerordnungsVorlage optional) {
		getOptional().remove(optional);
	}

	/**
	 * The explicit table name keeps these links apart from the default table that vorrangig uses.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "HeilmittelLeitsymptomatik_ergaenzend")
	public Set<HeilmittelVerordnungsVorlage> getErgaenzend() {
		return ergaenzend;
	}

	public void setErgaenzend(Set<HeilmittelVerordnungsVorlage> ergaenzend) {
		this.ergaenzend = ergaenzend;
	}

	public void addErgaenzend(HeilmittelVerordnungsVorlage ergaenzend) {
		getErgaenzend().add(ergaenzend);
	}

	public void removeErgaenzend(HeilmittelVerordnungsVorlage ergaenzend) {
		getErgaenzend().remove(ergaenzend);
	}

	/**
	 * Has its own join table like optional and ergaenzend. Only a merge of this entry cascades
	 * into the templates.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "HeilmittelLeitsymptomatik_kombi")
	public Set<HeilmittelVerordnungsVorlage> getKombi() {
		return kombi;
	}

	public void setKombi(Set<HeilmittelVerordnungsVorlage> kombi) {
		this.kombi = kombi;
	}

	public void addKombi(HeilmittelVerordnungsVorlage kombi) {
		getKombi().add(kombi);
	}

	public void removeKombi(HeilmittelVerordnungsVorlage kombi) {
		getKombi().remove(kombi);
	}

	/**
	 * With allocationSize 1, each insert consumes exactly one value of
	 * HeilmittelLeitsymptomatik_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HeilmittelLeitsymptomatik_seq_gen")
	@SequenceGenerator(name = "HeilmittelLeitsymptomatik_seq_gen", sequenceName = "HeilmittelLeitsymptomatik_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only scalar fields, so none of the four lazy sets is loaded when an entry is
		// logged.
		return "HeilmittelLeitsymptomatik" + " code=" + code + " bezeichnung=" + bezeichnung + " faehigkeitsstoerungen=" + faehigkeitsstoerungen + " ziel=" + ziel + " listenposition=" + listenposition + " ident=" + ident;
	}
}
