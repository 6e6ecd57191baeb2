/*
 * Maps an entity with ident as its sole persistent property, so a row carries nothing but its key.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Serial device.
 */
@Entity
public class SeriellesGeraet implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1053825741L;

	private Long ident;

	public SeriellesGeraet() {
	}

	/**
	 * With allocationSize 1, each key is drawn singly from SeriellesGeraet_seq, and a new instance
	 * holds null here until it is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SeriellesGeraet_seq_gen")
	@SequenceGenerator(name = "SeriellesGeraet_seq_gen", sequenceName = "SeriellesGeraet_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the ident.
		return "SeriellesGeraet" + " ident=" + ident;
	}
}
