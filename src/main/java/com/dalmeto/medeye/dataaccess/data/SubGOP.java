/*
 * Persistent entity whose only mapped state is its identifier, which the database sequence
 * SubGOP_seq assigns on insert and toString reports.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Sub-number of an EBM catalogue entry.
 */
@Entity
public class SubGOP implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1922699958L;

	private Long ident;

	public SubGOP() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SubGOP_seq_gen")
	@SequenceGenerator(name = "SubGOP_seq_gen", sequenceName = "SubGOP_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "SubGOP" + " ident=" + ident;
	}
}
