/*
 * Persists a contact record made of one timestamp, kontaktZeit, plus a sequence-generated ident.
 * The accessors are plain pass-throughs, and the mapping annotations on getIdent put the entity in
 * property access mode.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * One physician-patient contact that services are assigned to.
 */
@Entity
public class ArztPatientenKontakt implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Date is mutable and the getter hands out the stored instance itself, so a caller that
	 * changes it alters the entity's state.
	 */
	private Date kontaktZeit;
	private Long ident;
	private static final long serialVersionUID = 767137013L;

	public ArztPatientenKontakt() {
	}

	public Date getKontaktZeit() {
		return kontaktZeit;
	}

	public void setKontaktZeit(Date kontaktZeit) {
		this.kontaktZeit = kontaktZeit;
	}

	/**
	 * allocationSize 1 draws exactly one sequence value per insert.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ArztPatientenKontakt_seq_gen")
	@SequenceGenerator(name = "ArztPatientenKontakt_seq_gen", sequenceName = "ArztPatientenKontakt_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "ArztPatientenKontakt"
				+ " kontaktZeit=" + kontaktZeit
				+ " ident=" + ident;
	}
}
