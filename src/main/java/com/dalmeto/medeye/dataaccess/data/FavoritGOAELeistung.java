/*
 * Persistent record holding only a sequence-generated identifier, which the JPA provider reads and
 * writes through getIdent and setIdent because the mapping sits on the getter; the project
 * interface is written fully qualified since Entity is already the imported annotation.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Favourite GOAE service.
 */
@Entity
public class FavoritGOAELeistung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1287522346L;

	private Long ident;

	public FavoritGOAELeistung() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FavoritGOAELeistung_seq_gen")
	@SequenceGenerator(name = "FavoritGOAELeistung_seq_gen", sequenceName = "FavoritGOAELeistung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "FavoritGOAELeistung" + " ident=" + ident;
	}
}
