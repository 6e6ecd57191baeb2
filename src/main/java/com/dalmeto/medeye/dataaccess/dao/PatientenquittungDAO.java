/*
 * Lists Patientenquittung rows for a quarter by passing the quarter's start and end dates
 * unchanged to the named interval query. Unlike in PrivatrechnungDAO, the bounds are not widened
 * to whole days here.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Patientenquittung;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class PatientenquittungDAO extends GenericDAO<Patientenquittung> {

	public PatientenquittungDAO(final EntityManager entityManager) {
		super(entityManager, Patientenquittung.class);
	}

	public List<Patientenquittung> findForQuartal(final Quartal quartal) {
		final Date start = quartal.getStartDate();
		final Date end = quartal.getEndDate();

		final TypedQuery<Patientenquittung> query = getNamedQuery("Patientenquittung.findForInterval");
		query.setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}
}
