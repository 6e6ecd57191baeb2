/*
 * Reads Nutzer entities through the one named query Nutzer.findAllVertragsaerzte, returning its
 * full list with no parameters or row cap.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Nutzer;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class NutzerDAO extends GenericDAO<Nutzer> {

	public NutzerDAO(final EntityManager entityManager) {
		super(entityManager, Nutzer.class);
	}

	public List<Nutzer> findAllVertragsaerzte() {
		final TypedQuery<Nutzer> query = getNamedQuery("Nutzer.findAllVertragsaerzte");
		return query.getResultList();
	}
}
