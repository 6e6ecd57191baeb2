/*
 * Persists one KV-specific condition on which extra SKT fields are needed: three boolean flags,
 * single references to an Abrechnungsbereich, a Kostentraegergruppe and a
 * KVSpezifikaZusatzangabeFuerFeld4124, and three sets of related rows. The mapping annotations,
 * @Id included, sit on the getters, so JPA reads and writes every property through its getter and
 * setter, and each persistent property needs a matching pair. The add and remove helpers change
 * the sets in place. toString prints only the flags and the ident, so it never touches the lazy
 * associations.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 * KV-specific rule on which SKT additional fields a Schein needs.
 */
@Entity
public class KVSpezifikaZusatzangabenSKTBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Fixed stream version; changing it makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1146471110L;

	/**
	 * Primitive flags start as false, so a condition built without calling the setters requires
	 * none of the three extras.
	 */
	private boolean bemerkungEntschaedigungsbehoerdeErforderlich;
	private boolean gueltigkeitErforderlich;
	private boolean zivildienstdauerErforderlich;
	private Abrechnungsbereich abrechnungsbereich4106;
	private Kostentraegergruppe kostentraegergruppe2018;
	private KVSpezifikaZusatzangabeFuerFeld4124 zusatzangabeFuerFeld4124;
	/**
	 * The three sets start empty rather than null so the add and remove helpers work right after
	 * construction; on load, the provider installs its own collections through the setters.
	 */
	private Set<KVSpezifikaErlaubteWerteFuerFeld4123> erlaubteWerteFuerFeld4123 = new HashSet<>();
	private Set<KVScheingruppe> unzulaessigeScheingruppen = new HashSet<>();
	private Set<GKVStatus> unzulaessigeStatusse = new HashSet<>();
	/**
	 * Null until the sequence assigns a value when the entity is first persisted.
	 */
	private Long ident;

	public KVSpezifikaZusatzangabenSKTBedingung() {
	}

	public boolean isBemerkungEntschaedigungsbehoerdeErforderlich() {
		return bemerkungEntschaedigungsbehoerdeErforderlich;
	}

	public void setBemerkungEntschaedigungsbehoerdeErforderlich(boolean bemerkungEntschaedigungsbehoerdeErforderlich) {
		this.bemerkungEntschaedigungsbehoerdeErforderlich = bemerkungEntschaedigungsbehoerdeErforderlich;
	}

	public boolean isGueltigkeitErforderlich() {
		return gueltigkeitErforderlich;
	}

	public void setGueltigkeitErforderlich(boolean gueltigkeitErforderlich) {
		this.gueltigkeitErforderlich = gueltigkeitErforderlich;
	}

	public boolean isZivildienstdauerErforderlich() {
		return zivildienstdauerErforderlich;
	}

	public void setZivildienstdauerErforderlich(boolean zivildienstdauerErforderlich) {
		this.zivildienstdauerErforderlich = zivildienstdauerErforderlich;
	}

	/**
	 * Lazy, and only merge cascades: merging this condition also merges the referenced
	 * Abrechnungsbereich, but persist and remove do not reach it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Abrechnungsbereich getAbrechnungsbereich4106() {
		return abrechnungsbereich4106;
	}

	public void setAbrechnungsbereich4106(Abrechnungsbereich abrechnungsbereich4106) {
		this.abrechnungsbereich4106 = abrechnungsbereich4106;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kostentraegergruppe getKostentraegergruppe2018() {
		return kostentraegergruppe2018;
	}

	public void setKostentraegergruppe2018(Kostentraegergruppe kostentraegergruppe2018) {
		this.kostentraegergruppe2018 = kostentraegergruppe2018;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KVSpezifikaZusatzangabeFuerFeld4124 getZusatzangabeFuerFeld4124() {
		return zusatzangabeFuerFeld4124;
	}

	public void setZusatzangabeFuerFeld4124(KVSpezifikaZusatzangabeFuerFeld4124 zusatzangabeFuerFeld4124) {
		this.zusatzangabeFuerFeld4124 = zusatzangabeFuerFeld4124;
	}

	/**
	 * Only this association names its join table; the other two sets use the provider's default
	 * join table name, so renaming this string changes which table the rows are read from.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "KVSpezSKTBedingung_erlaubteWerte4123")
	public Set<KVSpezifikaErlaubteWerteFuerFeld4123> getErlaubteWerteFuerFeld4123() {
		return erlaubteWerteFuerFeld4123;
	}

	/**
	 * Replaces the whole set reference; passing null makes the add and remove helpers throw
	 * NullPointerException.
	 */
	public void setErlaubteWerteFuerFeld4123(Set<KVSpezifikaErlaubteWerteFuerFeld4123> erlaubteWerteFuerFeld4123) {
		this.erlaubteWerteFuerFeld4123 = erlaubteWerteFuerFeld4123;
	}

	/**
	 * Goes through the getter rather than the field so the change lands in the current set,
	 * including one installed by the persistence provider.
	 */
	public void addErlaubteWerteFuerFeld4123(KVSpezifikaErlaubteWerteFuerFeld4123 erlaubteWerteFuerFeld4123) {
		getErlaubteWerteFuerFeld4123().add(erlaubteWerteFuerFeld4123);
	}

	public void removeErlaubteWerteFuerFeld4123(KVSpezifikaErlaubteWerteFuerFeld4123 erlaubteWerteFuerFeld4123) {
		getErlaubteWerteFuerFeld4123().remove(erlaubteWerteFuerFeld4123);
	}

	/**
	 * Membership follows the element type's equals and hashCode, because the backing store is a
	 * HashSet.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KVScheingruppe> getUnzulaessigeScheingruppen() {
		return unzulaessigeScheingruppen;
	}

	public void setUnzulaessigeScheingruppen(Set<KVScheingruppe> unzulaessigeScheingruppen) {
		this.unzulaessigeScheingruppen = unzulaessigeScheingruppen;
	}

	public void addUnzulaessigeScheingruppen(KVScheingruppe unzulaessigeScheingruppen) {
		getUnzulaessigeScheingruppen().add(unzulaessigeScheingruppen);
	}

	public void removeUnzulaessigeScheingruppen(KVScheingruppe unzulaessigeScheingruppen) {
		getUnzulaessigeScheingruppen().remove(unzulaessigeScheingruppen);
	}

	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<GKVStatus> getUnzulaessigeStatusse() {
		return unzulaessigeStatusse;
	}

	public void setUnzulaessigeStatusse(Set<GKVStatus> unzulaessigeStatusse) {
		this.unzulaessigeStatusse = unzulaessigeStatusse;
	}

	public void addUnzulaessigeStatusse(GKVStatus unzulaessigeStatusse) {
		getUnzulaessigeStatusse().add(unzulaessigeStatusse);
	}

	public void removeUnzulaessigeStatusse(GKVStatus unzulaessigeStatusse) {
		getUnzulaessigeStatusse().remove(unzulaessigeStatusse);
	}

	/**
	 * With allocationSize 1, each new row takes exactly one value from the database sequence and
	 * no block of ids is reserved in memory.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KVSpezifikaZusatzangabenSKTBedingung_seq_gen")
	@SequenceGenerator(name = "KVSpezifikaZusatzangabenSKTBedingung_seq_gen", sequenceName = "KVSpezifikaZusatzangabenSKTBedingung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Lists only the scalar fields and ident, so printing an instance loads none of the lazy
	 * references or sets.
	 */
	@Override
	public String toString() {
		return "KVSpezifikaZusatzangabenSKTBedingung" + " bemerkungEntschaedigungsbehoerdeErforderlich=" + bemerkungEntschaedigungsbehoerdeErforderlich + " gueltigkeitErforderlich=" + gueltigkeitErforderlich + " zivildienstdauerErforderlich=" + zivildienstdauerErforderlich + " ident=" + ident;
	}
}
