/*
 * Persists a data-acceptance office: its name, organisation name, institution identifier, the
 * contact person's first and last name, an HKS flag, and two separate Kontaktdaten records, one
 * for the office and one for the contact person. Both contact records are lazily loaded one-to-one
 * links that take part only in merge cascades. The ident comes from Datenannahmestelle_seq.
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
 * Data-acceptance office for electronic documentations.
 */
@Entity
public class Datenannahmestelle implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 2093878393L;

	private String name;
	private String nameOrganisation;
	private String institutionskennzeichen;
	private String vornameAnsprechpartner;
	private String nachnameAnsprechpartner;
	/**
	 * Two associations to the same type each get their own foreign-key column by default, so the
	 * two contacts can be different rows and either may be null.
	 */
	private Kontaktdaten kontaktAnnahmestelle;
	private Kontaktdaten kontaktAnsprechpartner;
	/**
	 * Defaults to false on a new instance.
	 */
	private boolean annahmestelleFuerHKS;
	private Long ident;

	public Datenannahmestelle() {
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(columnDefinition = "TEXT")
	public String getNameOrganisation() {
		return nameOrganisation;
	}

	public void setNameOrganisation(String nameOrganisation) {
		this.nameOrganisation = nameOrganisation;
	}

	@Column(columnDefinition = "TEXT")
	public String getInstitutionskennzeichen() {
		return institutionskennzeichen;
	}

	public void setInstitutionskennzeichen(String institutionskennzeichen) {
		this.institutionskennzeichen = institutionskennzeichen;
	}

	/**
	 * The contact person's names are kept as separate free-text columns, and either may be null
	 * independently of the other.
	 */
	@Column(columnDefinition = "TEXT")
	public String getVornameAnsprechpartner() {
		return vornameAnsprechpartner;
	}

	public void setVornameAnsprechpartner(String vornameAnsprechpartner) {
		this.vornameAnsprechpartner = vornameAnsprechpartner;
	}

	@Column(columnDefinition = "TEXT")
	public String getNachnameAnsprechpartner() {
		return nachnameAnsprechpartner;
	}

	public void setNachnameAnsprechpartner(String nachnameAnsprechpartner) {
		this.nachnameAnsprechpartner = nachnameAnsprechpartner;
	}

	/**
	 * Lazy: the contact record may be loaded only on first access, which then needs the entity to
	 * still be managed by its persistence context.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kontaktdaten getKontaktAnnahmestelle() {
		return kontaktAnnahmestelle;
	}

	public void setKontaktAnnahmestelle(Kontaktdaten kontaktAnnahmestelle) {
		this.kontaktAnnahmestelle = kontaktAnnahmestelle;
	}

	/**
	 * Merging the office also merges this contact record, but persist and remove do not cascade. A
	 * new Kontaktdaten therefore needs its own persist or must arrive through merge.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kontaktdaten getKontaktAnsprechpartner() {
		return kontaktAnsprechpartner;
	}

	public void setKontaktAnsprechpartner(Kontaktdaten kontaktAnsprechpartner) {
		this.kontaktAnsprechpartner = kontaktAnsprechpartner;
	}

	public boolean isAnnahmestelleFuerHKS() {
		return annahmestelleFuerHKS;
	}

	public void setAnnahmestelleFuerHKS(boolean annahmestelleFuerHKS) {
		this.annahmestelleFuerHKS = annahmestelleFuerHKS;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Datenannahmestelle_seq_gen")
	@SequenceGenerator(name = "Datenannahmestelle_seq_gen", sequenceName = "Datenannahmestelle_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Skips both Kontaktdaten links, so printing never triggers their lazy loading. Names and
		// the flag are printed, with null strings shown as "null".
		return "Datenannahmestelle" + " name=" + name + " nameOrganisation=" + nameOrganisation + " institutionskennzeichen=" + institutionskennzeichen + " vornameAnsprechpartner=" + vornameAnsprechpartner + " nachnameAnsprechpartner=" + nachnameAnsprechpartner + " annahmestelleFuerHKS=" + annahmestelleFuerHKS + " ident=" + ident;
	}
}
