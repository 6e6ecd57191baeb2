/*
 * Records a DMP enrolment as an int type code and a heart-failure module flag, identified through
 * the sequence DMPTeilnahme_seq.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Participation of a patient in a DMP programme.
 */
@Entity
public class DMPTeilnahme implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 872588061L;

	/**
	 * typ is a plain int with no enum or range check here. A new instance starts at 0, and any
	 * meaning of the values is decided by callers.
	 */
	private int typ;
	/**
	 * Defaults to false, so a new participation is not in the module until it is set.
	 */
	private boolean modulteilnahmeHerzinsuffizienz;
	private Long ident;

	public DMPTeilnahme() {
	}

	public int getTyp() {
		return typ;
	}

	public void setTyp(int typ) {
		this.typ = typ;
	}

	public boolean isModulteilnahmeHerzinsuffizienz() {
		return modulteilnahmeHerzinsuffizienz;
	}

	public void setModulteilnahmeHerzinsuffizienz(boolean modulteilnahmeHerzinsuffizienz) {
		this.modulteilnahmeHerzinsuffizienz = modulteilnahmeHerzinsuffizienz;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DMPTeilnahme_seq_gen")
	@SequenceGenerator(name = "DMPTeilnahme_seq_gen", sequenceName = "DMPTeilnahme_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "DMPTeilnahme" + " typ=" + typ + " modulteilnahmeHerzinsuffizienz=" + modulteilnahmeHerzinsuffizienz + " ident=" + ident;
	}
}
