/*
 * Holds eleven one-to-many collections of related entities, each stored in a join table, under one
 * entity whose only column of its own is the sequence-generated ident. The mapping annotations sit
 * on the getters, so the persistence provider reads and fills each collection through its getter
 * and setter rather than the field. Every add and remove method goes through the matching getter,
 * so it works on whatever set is installed at that moment: either the initial empty HashSet or the
 * collection the provider set when loading. All collections load lazily, and only merge operations
 * cascade to their elements.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class PatientenDetailsRelationen implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Each set starts empty rather than null, so add and remove work on a new instance before any
	 * setter is called; passing null to a setter afterwards makes the matching add and remove
	 * throw NullPointerException.
	 */
	private Set<Privatrechnung> rechnungen = new HashSet<Privatrechnung>();
	private Set<KVSchein> kvScheine = new HashSet<KVSchein>();
	private Set<Formular> formulare = new HashSet<Formular>();
	private Set<Medikamentenverordnung> verordnungen = new HashSet<Medikamentenverordnung>();
	private Set<KarteiEintrag> karteiEintraege = new HashSet<KarteiEintrag>();
	private Long ident;
	/**
	 * Kept fixed so instances serialized with this field layout can still be read back after
	 * recompiling.
	 */
	private static final long serialVersionUID = -1545583260L;
	
	
	/**
	 * Three collections hold Privatrechnung and two hold Medikamentenverordnung. The default join
	 * table is named after owner and target only, so all but rechnungen and verordnungen name
	 * their own join table.
	 */
	private Set<Privatrechnung> bgRechnungen = new HashSet<Privatrechnung>();
	
	private Set<DMPTeilnahme> dmpTeilnahmen = new HashSet<DMPTeilnahme>();
	
	private Set<EDokumentation> dokumentationen = new HashSet<EDokumentation>();
	
	private Set<Privatrechnung> bgFacharztRechnungen = new HashSet<Privatrechnung>();
	
	private Set<Medikamentenverordnung> medikamentenPlan = new HashSet<Medikamentenverordnung>();
	
	private Set<HZVSchein> hzvScheine = new HashSet<HZVSchein>();
	
	public PatientenDetailsRelationen() {
	}

	/**
	 * With no mappedBy and no join column, the link rows live in a join table. Only MERGE is
	 * cascaded, so persisting or removing this entity neither persists nor deletes the invoices
	 * themselves; new invoices have to be persisted on their own.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Privatrechnung> getRechnungen() {
		return rechnungen;
	}

	/**
	 * Replaces the whole set. Under property access the provider also calls this setter to install
	 * its own collection on load, and later add calls write into that collection.
	 */
	public void setRechnungen(Set<Privatrechnung> rechnungen) {
		this.rechnungen = rechnungen;
	}

	/**
	 * Follows HashSet rules: adding an element that is already present by its equals changes
	 * nothing, and the boolean result of add is discarded here.
	 */
	public void addRechnungen(Privatrechnung rechnungen) {
		getRechnungen().add(rechnungen);
	}

	/**
	 * Only the link row is dropped on the next flush; the invoice entity itself stays, because
	 * remove is not cascaded.
	 */
	public void removeRechnungen(Privatrechnung rechnungen) {
		getRechnungen().remove(rechnungen);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KVSchein> getKvScheine() {
		return kvScheine;
	}

	public void setKvScheine(Set<KVSchein> kvScheine) {
		this.kvScheine = kvScheine;
	}

	public void addKvScheine(KVSchein kvScheine) {
		getKvScheine().add(kvScheine);
	}

	public void removeKvScheine(KVSchein kvScheine) {
		getKvScheine().remove(kvScheine);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Formular> getFormulare() {
		return formulare;
	}

	public void setFormulare(Set<Formular> formulare) {
		this.formulare = formulare;
	}

	public void addFormulare(Formular formulare) {
		getFormulare().add(formulare);
	}

	public void removeFormulare(Formular formulare) {
		getFormulare().remove(formulare);
	}

	/**
	 * Gets the default join table PatientenDetailsRelationen_Medikamentenverordnung.
	 * medikamentenPlan holds the same element type, so it must keep its explicit table name to
	 * stop the two sets sharing rows.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Medikamentenverordnung> getVerordnungen() {
		return verordnungen;
	}

	public void setVerordnungen(Set<Medikamentenverordnung> verordnungen) {
		this.verordnungen = verordnungen;
	}

	public void addVerordnungen(Medikamentenverordnung verordnungen) {
		getVerordnungen().add(verordnungen);
	}

	public void removeVerordnungen(Medikamentenverordnung verordnungen) {
		getVerordnungen().remove(verordnungen);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KarteiEintrag> getKarteiEintraege() {
		return karteiEintraege;
	}

	public void setKarteiEintraege(Set<KarteiEintrag> karteiEintraege) {
		this.karteiEintraege = karteiEintraege;
	}

	public void addKarteiEintraege(KarteiEintrag karteiEintraege) {
		getKarteiEintraege().add(karteiEintraege);
	}

	public void removeKarteiEintraege(KarteiEintrag karteiEintraege) {
		getKarteiEintraege().remove(karteiEintraege);
	}

	/**
	 * With allocationSize 1, each new row reads one value from PatientenDetailsRelationen_seq and
	 * no block of ids is reserved in memory. ident stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PatientenDetailsRelationen_seq_gen")
	@SequenceGenerator(name = "PatientenDetailsRelationen_seq_gen", sequenceName = "PatientenDetailsRelationen_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Has the same element type as rechnungen, but because it has its own table, an invoice linked
	 * here is not thereby part of rechnungen, and the reverse holds too.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "PatientenDetailsRelationen_bgRechnungen")
	public Set<Privatrechnung> getBgRechnungen() {
		return bgRechnungen;
	}

	public void setBgRechnungen(Set<Privatrechnung> bgRechnungen) {
		this.bgRechnungen = bgRechnungen;
	}

	public void addBgRechnungen(Privatrechnung bgRechnungen) {
		getBgRechnungen().add(bgRechnungen);
	}

	public void removeBgRechnungen(Privatrechnung bgRechnungen) {
		getBgRechnungen().remove(bgRechnungen);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<DMPTeilnahme> getDmpTeilnahmen() {
		return dmpTeilnahmen;
	}

	public void setDmpTeilnahmen(Set<DMPTeilnahme> dmpTeilnahmen) {
		this.dmpTeilnahmen = dmpTeilnahmen;
	}

	public void addDmpTeilnahmen(DMPTeilnahme dmpTeilnahmen) {
		getDmpTeilnahmen().add(dmpTeilnahmen);
	}

	public void removeDmpTeilnahmen(DMPTeilnahme dmpTeilnahmen) {
		getDmpTeilnahmen().remove(dmpTeilnahmen);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<EDokumentation> getDokumentationen() {
		return dokumentationen;
	}

	public void setDokumentationen(Set<EDokumentation> dokumentationen) {
		this.dokumentationen = dokumentationen;
	}

	public void addDokumentationen(EDokumentation dokumentationen) {
		getDokumentationen().add(dokumentationen);
	}

	public void removeDokumentationen(EDokumentation dokumentationen) {
		getDokumentationen().remove(dokumentationen);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "PatientenDetailsRelationen_bgFacharztRechnungen")
	public Set<Privatrechnung> getBgFacharztRechnungen() {
		return bgFacharztRechnungen;
	}

	public void setBgFacharztRechnungen(Set<Privatrechnung> bgFacharztRechnungen) {
		this.bgFacharztRechnungen = bgFacharztRechnungen;
	}

	public void addBgFacharztRechnungen(Privatrechnung bgFacharztRechnungen) {
		getBgFacharztRechnungen().add(bgFacharztRechnungen);
	}

	public void removeBgFacharztRechnungen(Privatrechnung bgFacharztRechnungen) {
		getBgFacharztRechnungen().remove(bgFacharztRechnungen);
	}

	/**
	 * Shares its element type with verordnungen; its separate join table keeps membership in one
	 * set independent of the other.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "PatientenDetailsRelationen_medikamentenPlan")
	public Set<Medikamentenverordnung> getMedikamentenPlan() {
		return medikamentenPlan;
	}

	public void setMedikamentenPlan(Set<Medikamentenverordnung> medikamentenPlan) {
		this.medikamentenPlan = medikamentenPlan;
	}

	public void addMedikamentenPlan(Medikamentenverordnung medikamentenPlan) {
		getMedikamentenPlan().add(medikamentenPlan);
	}

	public void removeMedikamentenPlan(Medikamentenverordnung medikamentenPlan) {
		getMedikamentenPlan().remove(medikamentenPlan);
	}

	/**
	 * Prints only ident, so logging an instance never triggers loading of any lazy collection.
	 */
	public String toString() {
		return "PatientenDetailsRelationen"+" ident="+ident;
	}

	/**
	 * HZVSchein appears in no other collection here, so the default join table, named after this
	 * entity and HZVSchein, cannot clash with another mapping.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<HZVSchein> getHzvScheine() {
		return hzvScheine;
	}

	public void setHzvScheine(Set<HZVSchein> hzvScheine) {
		this.hzvScheine = hzvScheine;
	}
	
	public void addHzvScheine(HZVSchein hzvScheine) {
		getHzvScheine().add(hzvScheine);
	}

	public void removeHzvScheine(HZVSchein hzvScheine) {
		getHzvScheine().remove(hzvScheine);
	}

}
