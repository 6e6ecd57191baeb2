/*
 * Persistent record whose only state is a sequence-generated identifier, accessed by the JPA
 * provider through the annotated getter and its setter; the project interface is fully qualified
 * because the annotation import already uses the name Entity.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Favourite ICD entry.
 */
@Entity
public class FavoritICD implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1338806096L;

	private Long ident;

	public FavoritICD() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FavoritICD_seq_gen")
	@SequenceGenerator(name = "FavoritICD_seq_gen", sequenceName = "FavoritICD_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "FavoritICD" + " ident=" + ident;
	}
}
