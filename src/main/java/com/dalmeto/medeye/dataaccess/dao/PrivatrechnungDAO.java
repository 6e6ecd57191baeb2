/*
 * Lists Privatrechnung rows for a date range through three named queries that differ only in which
 * rows they select. Each method widens the range in the same way before binding start and end, so
 * callers can pass any time of day.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Privatrechnung;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;

public class PrivatrechnungDAO extends GenericDAO<Privatrechnung> {

	public PrivatrechnungDAO(final EntityManager entityManager) {
		super(entityManager, Privatrechnung.class);
	}

	/**
	 * Both ends are widened to whole days: begin to 00:00, and end to 23:59:59.999. For example,
	 * 15:00 and 09:00:00.500 become 00:00 and 23:59:59.999 on their own days.
	 */
	public List<Privatrechnung> findForInterval(final Date beginDate, final Date endDate) {
		// withTimeAtStartOfDay gives the first valid instant of the day. In time zones where a
		// clock change skips midnight, that instant is later than 00:00.
		final Date start = new DateTime(beginDate).withTimeAtStartOfDay().toDate();
		final Date end = new DateTime(endDate).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

		final TypedQuery<Privatrechnung> query = getNamedQuery("Privatrechnung.findForInterval");
		query.setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}

	public List<Privatrechnung> findBGsForInterval(final Date beginDate, final Date endDate) {
		// This uses the same widening as findForInterval: a range given as 16:45 to 08:10 covers
		// 00:00 of the first day through 23:59:59.999 of the last.
		final Date start = new DateTime(beginDate).withTimeAtStartOfDay().toDate();
		final Date end = new DateTime(endDate).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

		final TypedQuery<Privatrechnung> query = getNamedQuery("Privatrechnung.findBGsForInterval");
		query.setParameter("start", start).setParameter("end", end);

		return query.getResultList();
	}

	public List<Privatrechnung> findPrivatrechnungenForInterval(final Date beginDate, final Date endDate) {
		// The bounds are built as in the two methods above, so only the named query differs.
		final Date start = new DateTime(beginDate).withTimeAtStartOfDay().toDate();
		final Date end = new DateTime(endDate).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

		final TypedQuery<Privatrechnung> query = getNamedQuery("Privatrechnung.findPrivatrechnungenForInterval");
		query.setParameter("start", start).setParameter("end", end);

		return query.getResultList();
	}
}
