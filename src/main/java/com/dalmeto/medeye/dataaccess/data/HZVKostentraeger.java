/*
 * Persists a labelled entry with a validity date range, a lazily loaded Institutionskennzeichen,
 * and an optional link to another HZVKostentraeger in the same table. Both links cascade only
 * merges. toString prints the scalar fields alone.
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
 * Cost carrier taking part in an HZV contract.
 */
@Entity
public class HZVKostentraeger implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1367528069L;

	private String bezeichnung;
	/**
	 * Either bound may be null. The getters return the stored Date objects, so mutating a returned
	 * date changes this entity.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private Institutionskennzeichen ik;
	private HZVKostentraeger hauptkasse;
	private Long ident;

	public HZVKostentraeger() {
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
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
	 * Many-to-one, so several entries may share one Institutionskennzeichen. Merging this entry
	 * also merges that object.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Institutionskennzeichen getIk() {
		return ik;
	}

	public void setIk(Institutionskennzeichen ik) {
		this.ik = ik;
	}

	/**
	 * Self-reference to the same table, stored as a foreign-key column that is null when there is
	 * no main entry. Nothing here stops a chain or a cycle.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public HZVKostentraeger getHauptkasse() {
		return hauptkasse;
	}

	public void setHauptkasse(HZVKostentraeger hauptkasse) {
		this.hauptkasse = hauptkasse;
	}

	/**
	 * Ids come one at a time from HZVKostentraeger_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HZVKostentraeger_seq_gen")
	@SequenceGenerator(name = "HZVKostentraeger_seq_gen", sequenceName = "HZVKostentraeger_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out ik and hauptkasse, so printing does not load the lazy references or follow a
		// self-referencing chain.
		return "HZVKostentraeger" + " bezeichnung=" + bezeichnung + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " ident=" + ident;
	}
}
