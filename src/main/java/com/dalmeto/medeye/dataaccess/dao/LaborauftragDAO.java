/*
 * Queries Laborauftrag rows by anforderungsident or patient ident, on top of GenericDAO helpers.
 * Named queries serve most lookups, with parameters bound by name and a setMaxResults cap where
 * one row is wanted. The two anforderungsident lookups choose in different places: findNewest
 * loads every match and takes the latest erstellt in memory, while findbyDate filters by date in a
 * Criteria query and takes the earliest row that remains.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Laborauftrag;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Predicate;

public class LaborauftragDAO extends GenericDAO<Laborauftrag> {

	public LaborauftragDAO(final EntityManager entityManager) {
		super(entityManager, Laborauftrag.class);
	}

	public List<Laborauftrag> findWithoutBefund() {
		final TypedQuery<Laborauftrag> query = getNamedQuery("Laborauftrag.findWithoutBefund");
		return query.getResultList();
	}

	public Laborauftrag findNewest(final String anforderungsIdent) {
		final List<Laborauftrag> list = findBy(Laborauftrag.class, "anforderungsident", anforderungsIdent);
		// Collections.max throws NoSuchElementException on an empty collection, so no match
		// returns null here instead.
		if (list.size() == 0) {
			return null;
		}
		// Picks the latest erstellt, and each erstellt must be non-null because compareTo is
		// called on it. Example: rows at 09:00, 11:00 and 10:00 give the 11:00 order.
		return Collections.max(list, new Comparator<Laborauftrag>() {

			@Override
			public int compare(final Laborauftrag o1, final Laborauftrag o2) {
				return o1.getErstellt().compareTo(o2.getErstellt());
			}
		});
	}

	public Laborauftrag findbyDate(final String anforderungsIdent, final Date searchDate) {
		final TypedQuery<Laborauftrag> query = createFindByDate(Laborauftrag.class, anforderungsIdent, searchDate);

		final List<Laborauftrag> list = query.getResultList();
		if (list.size() == 0) {
			return null;
		}
		// The query has already dropped rows created before searchDate, so the minimum is the
		// first order on or after it. For searchDate 10:00 and rows at 09:00, 11:00 and 12:00, the
		// 11:00 row is returned.
		return Collections.min(list, new Comparator<Laborauftrag>() {

			@Override
			public int compare(final Laborauftrag o1, final Laborauftrag o2) {
				return o1.getErstellt().compareTo(o2.getErstellt());
			}
		});
	}

	private <T> TypedQuery<T> createFindByDate(final Class<T> entityClass, final String anforderungsIdent,
			final Date searchDate) {
		final CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
		final CriteriaQuery<T> criteriaQuery = builder.createQuery(entityClass);
		final From<?, ?> from = criteriaQuery.from(entityClass);
		Predicate restriction = builder.equal(from.get("anforderungsident"), anforderungsIdent);
		// The two conditions are joined with AND, and the date bound is inclusive, so a row
		// created exactly at searchDate matches.
		restriction = builder.and(restriction, builder.greaterThanOrEqualTo(from.get("erstellt"), searchDate));
		criteriaQuery.where(restriction);
		return getEntityManager().createQuery(criteriaQuery);
	}

	public Laborauftrag findNewestWithoutBefundForPatient(final Long patientenIdent) {
		final TypedQuery<Laborauftrag> query = getNamedQuery("Laborauftrag.findNewestWithoutBefundForPatient");
		query.setParameter("ident", patientenIdent);
		// Only one row is fetched, so which order comes back depends on the ordering in the named
		// query.
		query.setMaxResults(1);
		return getSingleResultOrNull(query);
	}

	public Laborauftrag findNewestForPatient(final Long patientenIdent) {
		final TypedQuery<Laborauftrag> query = getNamedQuery("Laborauftrag.findNewestForPatient");
		query.setParameter("ident", patientenIdent);
		query.setMaxResults(1);
		return getSingleResultOrNull(query);
	}

	public List<Laborauftrag> findNewestForPatient(final Long patientenIdent, final Integer limit) {
		final TypedQuery<Laborauftrag> query = getNamedQuery("Laborauftrag.findNewestForPatient");
		query.setParameter("ident", patientenIdent);

		// A null limit leaves the result uncapped and returns every row of the named query.
		if (limit != null) {
			query.setMaxResults(limit);
		}

		return query.getResultList();
	}

	public Laborauftrag findForBefund(final Long ident) {
		return findForRelationUnique(ident, "laborBefund");
	}
}
