/*
 * Loads the AbrechnungsFehler entries that are not yet billed by running two named queries in turn
 * and joining their results into one list.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.AbrechnungsFehler;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class AbrechnungsFehlerDAO extends GenericDAO<AbrechnungsFehler> {

	public AbrechnungsFehlerDAO(EntityManager entityManager) {
		super(entityManager, AbrechnungsFehler.class);
	}

	/**
	 * The result list holds the first query's rows, then the second's. No duplicates are removed,
	 * so an entity that both queries return appears twice.
	 */
	public List<AbrechnungsFehler> findAllNichtAbgerechnet() {
		List<AbrechnungsFehler> result = new ArrayList<>();
		TypedQuery<AbrechnungsFehler> query = getNamedQuery("AbrechnungsFehler.findAllNichtAbgerechnet1");
		result.addAll(query.getResultList());

		query = getNamedQuery("AbrechnungsFehler.findAllNichtAbgerechnet2");
		result.addAll(query.getResultList());

		return result;
	}
}
