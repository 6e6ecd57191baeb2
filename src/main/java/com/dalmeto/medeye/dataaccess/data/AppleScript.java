/*
 * JPA entity storing a named script text, both as TEXT columns, plus a Long id from its own
 * sequence.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * AppleScript the clients run.
 */
@Entity
public class AppleScript implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 244237463L;

	private Long ident;
	private String name;
	private String script;

	public AppleScript() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AppleScript_seq_gen")
	@SequenceGenerator(name = "AppleScript_seq_gen", sequenceName = "AppleScript_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A TEXT column, so scripts of any length fit.
	 */
	@Column(columnDefinition = "TEXT")
	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	@Override
	public String toString() {
		// Prints only the ident, so logging an instance does not write out the script text.
		return "AppleScript" + " ident=" + ident;
	}
}
