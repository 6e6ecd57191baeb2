/*
 * Persistent entity with only a sequence-generated ident, accessed through the Entity interface.
 * JPA reads its mapping from the annotated getter.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Statistics result.
 */
@Entity
public class StatistikErgebnis implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1145207525L;

	private Long ident;

	public StatistikErgebnis() {
	}

	/**
	 * Ids come one at a time from StatistikErgebnis_seq (allocationSize 1), and the ident is null
	 * before the entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "StatistikErgebnis_seq_gen")
	@SequenceGenerator(name = "StatistikErgebnis_seq_gen", sequenceName = "StatistikErgebnis_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "StatistikErgebnis" + " ident=" + ident;
	}
}
