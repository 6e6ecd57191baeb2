/*
 * Persistent record that carries only a sequence-generated identifier, read and written by the JPA
 * provider through getIdent and setIdent since the mapping sits on the getter; the project
 * interface is fully qualified because the name Entity is already imported for the annotation.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Note on a drug for a specialist group.
 */
@Entity
public class FachgruppenHinweis implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1440897305L;

	private Long ident;

	public FachgruppenHinweis() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FachgruppenHinweis_seq_gen")
	@SequenceGenerator(name = "FachgruppenHinweis_seq_gen", sequenceName = "FachgruppenHinweis_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "FachgruppenHinweis" + " ident=" + ident;
	}
}
