/*
 * Stores an age range for an EBM catalogue entry as two primitive long bounds and a
 * sequence-generated ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Age limits of an EBM catalogue entry.
 */
@Entity
public class EBMAltersBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1904891053L;

	/**
	 * These are primitives, so each defaults to 0 when never set, and an unset bound cannot be
	 * told apart from age 0. A NULL column value cannot be mapped onto them either.
	 */
	private long minAlter;
	private long maxAlter;
	private Long ident;

	public EBMAltersBedingung() {
	}

	public long getMinAlter() {
		return minAlter;
	}

	public void setMinAlter(long minAlter) {
		this.minAlter = minAlter;
	}

	public long getMaxAlter() {
		return maxAlter;
	}

	public void setMaxAlter(long maxAlter) {
		this.maxAlter = maxAlter;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMAltersBedingung_seq_gen")
	@SequenceGenerator(name = "EBMAltersBedingung_seq_gen", sequenceName = "EBMAltersBedingung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// For bounds 0 and 18 and ident 5, this yields "EBMAltersBedingung minAlter=0 maxAlter=18
		// ident=5".
		return "EBMAltersBedingung" + " minAlter=" + minAlter + " maxAlter=" + maxAlter + " ident=" + ident;
	}
}
