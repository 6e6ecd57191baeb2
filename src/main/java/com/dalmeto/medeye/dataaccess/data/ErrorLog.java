/*
 * Persists an error-log row that carries only a sequence-generated Long ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Error log entry.
 */
@Entity
public class ErrorLog implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 723845524L;

	private Long ident;

	public ErrorLog() {
	}

	/**
	 * The provider assigns this on persist, drawing one value from ErrorLog_seq per insert.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ErrorLog_seq_gen")
	@SequenceGenerator(name = "ErrorLog_seq_gen", sequenceName = "ErrorLog_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "ErrorLog" + " ident=" + ident;
	}
}
