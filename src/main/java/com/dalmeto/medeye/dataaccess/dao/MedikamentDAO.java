/*
 * Searches Medikament entities by building JPQL text from a parameter map, and fetches ids through
 * a named query. RELATIONS maps each accepted search key to a path under the alias m. search
 * rejects any other key, so only mapped paths reach the query string, and values are bound as
 * named parameters.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Medikament;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class MedikamentDAO extends GenericDAO<Medikament> {

	public MedikamentDAO(final EntityManager entityManager) {
		super(entityManager, Medikament.class);
	}

	/**
	 * Keys double as JPQL parameter names, and firmenname reaches the manufacturer through two
	 * relations.
	 */
	private static final Map<String, String> RELATIONS = new HashMap<>();
	private static final String SEARCH_BASE = "SELECT m FROM Medikament m WHERE m.";
	static {
		RELATIONS.put("kurzname", "kurzname");
		RELATIONS.put("firmenname", "medikamentenDetails.medikamentenHersteller.firmenname");
	}

	@Deprecated
	public List<Medikament> search(final Map<String, Object> parameters, final int limit) {
		final int numParams = parameters.size();
		if (numParams < 1) {
			throw new IllegalArgumentException("No search parameters specified.");
		}

		// Example: {kurzname: "Asp"} yields "... WHERE m.kurzname LIKE :kurzname", bound to
		// "%Asp%" as a substring match. A non-String value gets "=" instead.
		final StringBuilder jpql = new StringBuilder(SEARCH_BASE);
		int i = 0;
		for (final Map.Entry<String, Object> param : parameters.entrySet()) {
			final String relation = RELATIONS.get(param.getKey());
			if (relation == null) {
				throw new IllegalArgumentException("Unknown search parameter: " + param.getKey());
			}
			jpql.append(relation);
			if (param.getValue() instanceof String) {
				jpql.append(" LIKE :");
			} else {
				jpql.append(" = :");
			}
			jpql.append(param.getKey());
			// The separator goes only between clauses, so two keys give "... LIKE :kurzname AND
			// m.firmenname LIKE :firmenname".
			if (++i < numParams) {
				jpql.append(" AND m.");
			}
		}

		final TypedQuery<Medikament> query = getEntityManager().createQuery(jpql.toString(), Medikament.class);
		for (final Map.Entry<String, Object> param : parameters.entrySet()) {
			Object value = param.getValue();
			if (value instanceof String) {
				value = "%" + value + "%";
			}
			query.setParameter(param.getKey(), value);
		}
		// A limit of zero or below leaves the result uncapped.
		if (limit > 0) {
			query.setMaxResults(limit);
		}

		return query.getResultList();
	}

	public List<Long> findIdsForClipLeitsubstanz(final Long ident) {
		final TypedQuery<Long> query = getEntityManager().createNamedQuery("Medikament.findIdsForClipLeitsubstanz",
				Long.class);
		query.setParameter("ident", ident);
		return query.getResultList();
	}
}
