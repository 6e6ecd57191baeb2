/*
 * Looks up Laborbefund rows by anforderungsident, and lists all rows of one parameterless named
 * query. findNewest caps its named query at one row, so the choice of newest rests on that query's
 * ordering. The deprecated findbyDate instead builds a Criteria query and picks the earliest
 * erstellt among rows on or after a given date.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Laborbefund;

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

public class LaborbefundDAO extends GenericDAO<Laborbefund> {

	public LaborbefundDAO(final EntityManager entityManager) {
		super(entityManager, Laborbefund.class);
	}

	public Laborbefund findByAnforderungsIdentwithoutBefund(final String anforderungsIdent) {
		final TypedQuery<Laborbefund> query = getNamedQuery("Laborbefund.findNewBefunde");
		query.setParameter("anforderungsident", anforderungsIdent);
		return getSingleResultOrNull(query);
	}

	public Laborbefund findNewest(final String anforderungsIdent) {
		final TypedQuery<Laborbefund> query = getNamedQuery("Laborbefund.findNewest");
		query.setParameter("anforderungsident", anforderungsIdent);
		query.setMaxResults(1);
		return getSingleResultOrNull(query);
	}

	public List<Laborbefund> findNichtBereitsGesehen() {
		final TypedQuery<Laborbefund> query = getNamedQuery("Laborbefund.findNichtBereitsGesehen");
		return query.getResultList();
	}

	@Deprecated
	public Laborbefund findbyDate(final String anforderungsIdent, final Date searchDate) {
		final TypedQuery<Laborbefund> query = createFindByDate(Laborbefund.class, anforderungsIdent, searchDate);

		final List<Laborbefund> list = query.getResultList();
		// An empty list returns null, because Collections.min throws on an empty collection.
		if (list.size() == 0) {
			return null;
		}
		// Returns the earliest erstellt left in the list. For searchDate 08:00 and rows at 07:30,
		// 08:00 and 09:15, the 08:00 row wins because the date bound is inclusive.
		return Collections.min(list, new Comparator<Laborbefund>() {
			@Override
			public int compare(final Laborbefund o1, final Laborbefund o2) {
				return o1.getErstellt().compareTo(o2.getErstellt());
			}
		});
	}

	@Deprecated
	private <T> TypedQuery<T> createFindByDate(final Class<T> entityClass, final String anforderungsIdent,
			final Date searchDate) {
		final CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
		final CriteriaQuery<T> criteriaQuery = builder.createQuery(entityClass);
		final From<?, ?> from = criteriaQuery.from(entityClass);
		Predicate restriction = builder.equal(from.get("anforderungsIdent"), anforderungsIdent);
		// The date bound uses greaterThanOrEqualTo and is ANDed with the ident match.
		restriction = builder.and(restriction, builder.greaterThanOrEqualTo(from.get("erstellt"), searchDate));
		criteriaQuery.where(restriction);
		return getEntityManager().createQuery(criteriaQuery);
	}
}
