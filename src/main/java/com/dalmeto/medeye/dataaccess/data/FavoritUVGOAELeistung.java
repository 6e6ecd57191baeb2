/*
 * Persists a link to one GOAEKatalogEintrag under its own sequence-generated identifier, with the
 * mapping on the getters so the JPA provider works through the accessors.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 * Favourite UV-GOAE service.
 */
@Entity
public class FavoritUVGOAELeistung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1669622219L;

	private GOAEKatalogEintrag goaeKatalogEintrag;
	private Long ident;

	public FavoritUVGOAELeistung() {
	}

	/**
	 * Many of these rows may point at the same catalog entry; only merge cascades to it, and lazy
	 * loading can yield a proxy that needs an open persistence context.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GOAEKatalogEintrag getGoaeKatalogEintrag() {
		return goaeKatalogEintrag;
	}

	public void setGoaeKatalogEintrag(GOAEKatalogEintrag goaeKatalogEintrag) {
		this.goaeKatalogEintrag = goaeKatalogEintrag;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FavoritUVGOAELeistung_seq_gen")
	@SequenceGenerator(name = "FavoritUVGOAELeistung_seq_gen", sequenceName = "FavoritUVGOAELeistung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only ident, leaving the lazy catalog reference unloaded.
		return "FavoritUVGOAELeistung" + " ident=" + ident;
	}
}
