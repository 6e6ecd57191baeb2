/*
 * Persists a trade association with its name, institution identifier, a validity range and one
 * linked Kontaktdaten record. The contact data is a separate entity reached through a lazily
 * loaded one-to-one link, and merging the association carries changes to it along. The ident comes
 * from Berufsgenossenschaft_seq.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * Trade association (statutory accident insurer).
 */
@Entity
public class Berufsgenossenschaft implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1804562366L;

	private String name;
	private String institutionskennzeichen;
	/**
	 * The validity bounds are stored as given; this class never compares them with a date or with
	 * each other.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private Kontaktdaten kontaktdaten;
	private Long ident;

	public Berufsgenossenschaft() {
	}

	/**
	 * The TEXT column definition lifts the default 255-character limit for this column, but it
	 * ties the DDL to databases that know a TEXT type.
	 */
	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(columnDefinition = "TEXT")
	public String getInstitutionskennzeichen() {
		return institutionskennzeichen;
	}

	public void setInstitutionskennzeichen(String institutionskennzeichen) {
		this.institutionskennzeichen = institutionskennzeichen;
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

	/**
	 * Only MERGE cascades. Persisting or removing this entity does not cascade, so a new
	 * Kontaktdaten must be persisted separately or reach the database through merge.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kontaktdaten getKontaktdaten() {
		return kontaktdaten;
	}

	public void setKontaktdaten(Kontaktdaten kontaktdaten) {
		this.kontaktdaten = kontaktdaten;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Berufsgenossenschaft_seq_gen")
	@SequenceGenerator(name = "Berufsgenossenschaft_seq_gen", sequenceName = "Berufsgenossenschaft_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out kontaktdaten, so printing does not trigger loading of the lazy association.
		return "Berufsgenossenschaft" + " name=" + name + " institutionskennzeichen=" + institutionskennzeichen + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " ident=" + ident;
	}
}
