/*
 * Maps a hospital row that carries only its id, drawn one value per insert from Krankenhaus_seq.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Hospital.
 */
@Entity
public class Krankenhaus implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 962773400L;

	private Long ident;

	public Krankenhaus() {
	}

	/**
	 * The annotations on the getter make JPA use property access for this entity.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Krankenhaus_seq_gen")
	@SequenceGenerator(name = "Krankenhaus_seq_gen", sequenceName = "Krankenhaus_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Shows the ident alone, which is null for an instance not yet persisted.
	 */
	@Override
	public String toString() {
		return "Krankenhaus" + " ident=" + ident;
	}
}
