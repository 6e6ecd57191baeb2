/*
 * Persistent entity that carries only a sequence-generated ident. It satisfies the project's
 * Entity interface through getIdent and setIdent. Because @Id sits on a getter, JPA uses property
 * access, so any new mapping annotation belongs on a getter.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Command chain of a serial device.
 */
@Entity
public class SeriellesGeraetComKette implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 315131411L;

	private Long ident;

	public SeriellesGeraetComKette() {
	}

	/**
	 * The allocationSize of 1 makes each insert draw exactly one value from this class's own
	 * sequence, SeriellesGeraetComKette_seq. The ident stays null until persist assigns it, unless
	 * setIdent was called first.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SeriellesGeraetComKette_seq_gen")
	@SequenceGenerator(name = "SeriellesGeraetComKette_seq_gen", sequenceName = "SeriellesGeraetComKette_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "SeriellesGeraetComKette" + " ident=" + ident;
	}
}
