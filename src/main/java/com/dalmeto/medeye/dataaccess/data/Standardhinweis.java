/*
 * Persistent entity with a generated ident as its only state, exposed to the rest of the program
 * through the Entity interface methods getIdent and setIdent.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Standard note on a drug.
 */
@Entity
public class Standardhinweis implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Fixed value: changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 155792995L;

	private Long ident;

	public Standardhinweis() {
	}

	/**
	 * Each persisted row takes one value from Standardhinweis_seq, since allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Standardhinweis_seq_gen")
	@SequenceGenerator(name = "Standardhinweis_seq_gen", sequenceName = "Standardhinweis_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Standardhinweis" + " ident=" + ident;
	}
}
