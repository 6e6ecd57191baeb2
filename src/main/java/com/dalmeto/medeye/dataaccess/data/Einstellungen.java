/*
 * Declares a settings entity whose only mapped state is a sequence-generated Long ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Settings.
 */
@Entity
public class Einstellungen implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 373720359L;

	private Long ident;

	public Einstellungen() {
	}

	/**
	 * Filled by the provider on persist, one value from Einstellungen_seq per insert because
	 * allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Einstellungen_seq_gen")
	@SequenceGenerator(name = "Einstellungen_seq_gen", sequenceName = "Einstellungen_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Einstellungen" + " ident=" + ident;
	}
}
