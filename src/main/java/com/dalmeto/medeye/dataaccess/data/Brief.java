/*
 * Maps a letter entity that stores only a sequence-generated ident from Brief_seq. The accessors
 * are plain field pass-throughs.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Letter.
 */
@Entity
public class Brief implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1585069827L;

	private Long ident;

	public Brief() {
	}

	/**
	 * The provider sets the ident through setIdent after fetching the next sequence value. With
	 * allocationSize 1, no block of values is cached.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Brief_seq_gen")
	@SequenceGenerator(name = "Brief_seq_gen", sequenceName = "Brief_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Brief" + " ident=" + ident;
	}
}
