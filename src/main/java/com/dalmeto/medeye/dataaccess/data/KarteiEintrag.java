/*
 * Persists a file-card entry that can point to one Laborauftrag and one Datei, both optional
 * many-to-one references that are loaded lazily. Ids come one at a time from KarteiEintrag_seq,
 * and because the annotations sit on the getters, JPA uses property access.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 * Root of the file-card entries, stored in one table for all subclasses.
 */
@Entity
public class KarteiEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Both references may be null, so an entry need not have a lab order or a file.
	 */
	private Laborauftrag laborauftrag;
	private Datei datei;
	private Long ident;
	private static final long serialVersionUID = 1705578958L;

	public KarteiEintrag() {
	}

	/**
	 * PatientDAO.findWaitingForLaborbefund finds entries whose Laborauftrag has no Befund.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Laborauftrag getLaborauftrag() {
		return laborauftrag;
	}

	/**
	 * Only merge cascades, so a new Laborauftrag passed here is saved when the entry is merged,
	 * not when it is persisted.
	 */
	public void setLaborauftrag(Laborauftrag laborauftrag) {
		this.laborauftrag = laborauftrag;
	}

	/**
	 * Attached file; Patient.findForDatei finds the patient through it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Datei getDatei() {
		return datei;
	}

	public void setDatei(Datei datei) {
		this.datei = datei;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KarteiEintrag_seq_gen")
	@SequenceGenerator(name = "KarteiEintrag_seq_gen", sequenceName = "KarteiEintrag_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Prints only the ident, so logging an entry does not load the lazy references.
	 */
	@Override
	public String toString() {
		return "KarteiEintrag"
				+ " ident=" + ident;
	}
}
