/*
 * Persistent entity whose only mapped state is its identifier, which the database sequence
 * StoffName_seq assigns on insert and toString reports.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Name of a substance.
 */
@Entity
public class StoffName implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1874373365L;

	private Long ident;

	public StoffName() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "StoffName_seq_gen")
	@SequenceGenerator(name = "StoffName_seq_gen", sequenceName = "StoffName_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "StoffName" + " ident=" + ident;
	}
}
