/*
 * Persistent entity with a sequence-generated ident as its only field, exposed through the Entity
 * interface. The getter carries the mapping.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Full-text information on a drug.
 */
@Entity
public class Volltextinformation implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1907358448L;

	private Long ident;

	public Volltextinformation() {
	}

	/**
	 * Ids are taken one at a time from Volltextinformation_seq (allocationSize 1); the ident is
	 * null until the entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Volltextinformation_seq_gen")
	@SequenceGenerator(name = "Volltextinformation_seq_gen", sequenceName = "Volltextinformation_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Volltextinformation" + " ident=" + ident;
	}
}
