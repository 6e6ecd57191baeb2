/*
 * Answers patient lookups by name and birthday, card data, quarter, relations and file, plus
 * yes/no checks for visits and current KVScheine. Most methods bind parameters to named queries,
 * while findWaitingForLaborbefund and getTermine build JPQL in code. Day-based searches turn a
 * single Date into start and end bounds before binding, and each method uses its own date helper.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Datei;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.util.Quartal;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;

public class PatientDAO extends GenericDAO<Patient> {

	public PatientDAO(final EntityManager entityManager) {
		super(entityManager, Patient.class);
	}

	public List<Patient> findByNameAndBirthday(final String firstName, final String lastName, final Date birthday) {
		final TypedQuery<Patient> query = getNamedQuery("Patient.findByNameAndBirthday");
		query.setParameter("vorname", firstName);
		query.setParameter("nachname", lastName);
		// truncate gives the midnight that starts the birthday, and ceiling gives the midnight
		// that starts the next day. A birthday stored at 14:20 yields 00:00 that day and 00:00 the
		// following day.
		query.setParameter("geburtsdatumStart", DateUtils.truncate(birthday, Calendar.DAY_OF_MONTH));
		query.setParameter("geburtsdatumEnd", DateUtils.ceiling(birthday, Calendar.DAY_OF_MONTH));
		return query.getResultList();
	}

	public Patient findFor(final EBMLeistung ebmLeistung) {
		// Passes the ident with the relation names from Patient down to ebmLeistungen. The
		// KVSchein overload below stops one step earlier, at kvScheine.
		return findForRelationUnique(ebmLeistung.getIdent(), "patientenDetails", "patientenDetailsRelationen",
				"kvScheine", "ebmLeistungen");
	}

	public Patient findFor(final KVSchein kvSchein) {
		return findForRelationUnique(kvSchein.getIdent(), "patientenDetails", "patientenDetailsRelationen", "kvScheine");
	}

	/**
	 * The day is bounded by 00:00:00 and 23:59:59 in the default time zone, and the
	 * milliseconds are set on both bounds. For example, 10:15:30.500 gives 00:00:00.000 to
	 * 23:59:59.999.
	 */
	public Boolean hasBesuchForDay(final Long id, final Date date) {
		final DateTime dateTime = new DateTime(date);
		final Date start = dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
		final Date end = dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

		final TypedQuery<Boolean> query = getEntityManager().createNamedQuery("Patient.hasBesuchForDay", Boolean.class);
		query.setParameter("start", start).setParameter("end", end).setParameter("patientId", id);
		// getSingleResult throws NoResultException if the named query yields no row, rather than
		// returning null or false.
		return query.getSingleResult();
	}

	public List<Patient> findForKartendaten(final String versichertennummer, final String ik) {
		// A null or empty ik falls back to the query on versichertennummer alone, so "" and null
		// behave the same.
		if (ik == null || ik.isEmpty()) {
			return findForKartendaten(versichertennummer);
		}
		final TypedQuery<Patient> query = getNamedQuery("Patient.findForKartendaten");
		query.setParameter("versichertennummer", versichertennummer).setParameter("ik", ik);
		return query.getResultList();
	}

	public List<Patient> findForKartendaten(final String versichertennummer) {
		final TypedQuery<Patient> query = getNamedQuery("Patient.findForEGKDaten");
		query.setParameter("versichertennummer", versichertennummer);
		return query.getResultList();
	}

	public List<Patient> findForPVKartendaten(final String versichertennummer, final String kassenname) {
		final TypedQuery<Patient> query = getNamedQuery("Patient.findForPVKartendaten");
		query.setParameter("versichertennummer", versichertennummer).setParameter("kassenname", kassenname);
		return query.getResultList();
	}

	public Boolean hasCurrentKVSchein(final Long id) {
		final Quartal quartal = Quartal.current();
		final TypedQuery<Long> query = getEntityManager().createNamedQuery("Patient.hasCurrentKVSchein", Long.class);
		query.setParameter("id", id);
		query.setParameter("jahr", quartal.getJahr()).setParameter("quartal", quartal.getQuartal());
		// The count arrives as a Long. Any count above zero means a KVSchein exists for the jahr
		// and quartal taken from Quartal.current().
		final int count = query.getSingleResult().intValue();
		return count > 0;
	}

	public List<Patient> findForQuartal(final Quartal quartal) {
		final TypedQuery<Patient> query = getNamedQuery("Patient.findForQuartal");
		query.setParameter("jahr", quartal.getJahr()).setParameter("quartal", quartal.getQuartal());
		return query.getResultList();
	}

	public List<Patient> findWaitingForLaborbefund(final String vorname, final String nachname,
			final Date geburtsDatum) {
		// DISTINCT is needed because the join yields one row per matching Kartei entry, so a
		// patient with two matching entries would otherwise appear twice.
		String jpql = "SELECT DISTINCT p FROM Patient p JOIN p.patientenDetails.patientenDetailsRelationen.karteiEintraege k "
				+ "WHERE k.laborauftrag.laborBefund = null ";
		final Map<String, Object> params = new HashMap<>();
		// Each filter is appended only when given. Null or empty names and a null date add no
		// clause, which leaves the base condition alone.
		if (vorname != null && !vorname.isEmpty()) {
			// LOWER on both sides makes the match case-insensitive, so "MEIER" finds "Meier".
			jpql += "AND LOWER(p.vorname) = LOWER(:vorname) ";
			params.put("vorname", vorname);
		}
		if (nachname != null && !nachname.isEmpty()) {
			jpql += "AND LOWER(p.nachname) = LOWER(:nachname) ";
			params.put("nachname", nachname);
		}
		if (geburtsDatum != null) {
			final DateTime dateTime = new DateTime(geburtsDatum);
			jpql += "AND p.geburtsDatum >= :start AND p.geburtsDatum <= :end ";
			params.put("start", dateTime.withTime(0, 0, 0, 0).toDate());
			params.put("end", dateTime.withTime(23, 59, 59, 59).toDate());
		}

		// Parameters are bound only after the text is final, from the map filled alongside each
		// clause, so every placeholder in the text has a value.
		final TypedQuery<Patient> query = getEntityManager().createQuery(jpql, Patient.class);
		for (final Map.Entry<String, Object> entry : params.entrySet()) {
			query.setParameter(entry.getKey(), entry.getValue());
		}
		return query.getResultList();
	}

	public Patient findForDatei(final Datei datei) {
		final TypedQuery<Patient> query = getNamedQuery("Patient.findForDatei");
		query.setParameter("dateiIdent", datei.getIdent());
		return getSingleResultOrNull(query);
	}

	public List<Termin> getTermine(final Long id) {
		// Termine flagged as removed are left out.
		final String jpql = "SELECT t FROM Termin t WHERE t.patient.ident = :pid AND t.removed = false";
		final TypedQuery<Termin> query = getEntityManager().createQuery(jpql, Termin.class);
		query.setParameter("pid", id);
		return query.getResultList();
	}
}
