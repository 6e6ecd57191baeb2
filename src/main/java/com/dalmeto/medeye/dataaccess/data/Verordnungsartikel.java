/*
 * Persistent entity whose only state is a sequence-generated ident, exposed through the Entity
 * interface methods. The mapping comes from the annotated getter.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Prescription article of a drug.
 */
@Entity
public class Verordnungsartikel implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1401405217L;

	private Long ident;

	public Verordnungsartikel() {
	}

	/**
	 * With allocationSize 1, each insert fetches one value from Verordnungsartikel_seq; before
	 * persist the ident is null unless set.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Verordnungsartikel_seq_gen")
	@SequenceGenerator(name = "Verordnungsartikel_seq_gen", sequenceName = "Verordnungsartikel_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Verordnungsartikel" + " ident=" + ident;
	}
}
