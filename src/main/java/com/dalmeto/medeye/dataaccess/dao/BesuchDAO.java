/*
 * Finds visits (Besuch entities) through named JPA queries on top of the generic DAO's entity
 * manager. Patient lookups either go through the "patient" relation or take at most one row of a
 * named query, giving null when there is none. Day lookups use Joda-Time to turn a date into start
 * and end bounds of that day in the JVM default zone, and bind them as the "start" and "end"
 * parameters.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Besuch;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;

@SuppressWarnings("javadoc")
public class BesuchDAO extends GenericDAO<Besuch> {

	public BesuchDAO(EntityManager entityManager) {
		super(entityManager, Besuch.class);
	}

	/**
	 * Delegates to the inherited relation lookup, matching visits whose "patient" relation has the
	 * given ident.
	 */
	public List<Besuch> findForPatient(Long id) {
		return findForRelation(id, "patient");
	}

	/**
	 * Takes the first row of the named query, so its ordering decides which visit counts as last.
	 * Returns null when the patient has none.
	 */
	public Besuch findLastForPatient(Long ident) {
		TypedQuery<Besuch> query = getEntityManager().createNamedQuery("Besuch.findLastForPatient", Besuch.class);
		query.setParameter("ident", ident);
		query.setMaxResults(1);

		List<Besuch> results = query.getResultList();
		return results.size() == 0 ? null : results.get(0);
	}

	/**
	 * Same one-row pattern as findLastForPatient but with its own named query, so that query alone
	 * decides which visit is returned; null when it yields no rows.
	 */
	public Besuch findLastWithEndForPatient(Long ident) {
		TypedQuery<Besuch> query = getEntityManager().createNamedQuery("Besuch.findLastWithEndForPatient",
				Besuch.class);
		query.setParameter("ident", ident);
		query.setMaxResults(1);

		List<Besuch> results = query.getResultList();
		return results.size() == 0 ? null : results.get(0);
	}

	/**
	 * The day runs from 00:00:00 to 23:59:59 in the JVM default time zone, applied to the given
	 * date.
	 */
	public List<Long> findIdsForDay(Date date) {
		DateTime dateTime = new DateTime(date);
		// Setting milliseconds to 999 makes the end cover the whole last second, so a visit at
		// 23:59:59.500 still falls inside the range.
		Date start = dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
		Date end = dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

		TypedQuery<Long> query = getEntityManager().createNamedQuery("Besuch.findIdsForDate", Long.class);
		query.setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}

	/**
	 * Uses the same day bounds as findIdsForDay but loads whole entities instead of idents.
	 */
	public List<Besuch> findForDay(Date date) {
		DateTime dateTime = new DateTime(date);
		Date start = dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
		Date end = dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

		TypedQuery<Besuch> query = getEntityManager().createNamedQuery("Besuch.findForDate", Besuch.class);
		query.setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}

	@Deprecated
	public List<Long> findIdsForDay2(Date date) {
		DateTime dateTime = new DateTime(date);
		// Milliseconds are not reset here, so both bounds keep the input's milliseconds: an input
		// at 10:15:30.250 gives 00:00:00.250 to 23:59:59.250.
		Date start = dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).toDate();
		Date end = dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).toDate();

		TypedQuery<Long> query = getEntityManager().createNamedQuery("Besuch.findIdsForDate2", Long.class);
		query.setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}

	@Deprecated
	public List<Long> findIdsForDay3(Date date) {
		DateTime dateTime = new DateTime(date);
		// Kept as DateTime so the wider min and max bounds can be derived from them before
		// conversion.
		DateTime start = dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);
		DateTime end = dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);

		TypedQuery<Long> query = getEntityManager().createNamedQuery("Besuch.findIdsForDate3", Long.class);
		// Zusätzlicher Rahmen von 1000 Tagen vor und nach dem gesuchten Tag
		query.setParameter("min", start.minusDays(1000).toDate());
		query.setParameter("max", end.plusDays(1000).toDate());
		query.setParameter("start", start.toDate()).setParameter("end", end.toDate());
		return query.getResultList();
	}
}
