/*
 * Persists a named calendar with a visibility flag; its id comes one value at a time from
 * Kalender_seq, and the annotations on getIdent make JPA use property access.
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
 * Appointment calendar.
 */
@Entity
public class Kalender implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 542514593L;

	private String name;
	private boolean visible;
	private Long ident;

	public Kalender() {
	}

	/**
	 * The TEXT column definition lets the generated schema hold names of any length instead of a
	 * bounded varchar.
	 */
	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Starts false on a new instance, so a calendar is not visible until setVisible(true) is
	 * called.
	 */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Kalender_seq_gen")
	@SequenceGenerator(name = "Kalender_seq_gen", sequenceName = "Kalender_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Kalender" + " name=" + name + " visible=" + visible + " ident=" + ident;
	}
}
