/*
 * Queries lab test requests by calendar day, by test ident or description with a patient, or by
 * patient alone. Each method binds its parameters to one named query and returns the full list.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.LBTestLBAnforderung;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;

public class LBTestLBAnforderungDAO extends GenericDAO<LBTestLBAnforderung> {

    public LBTestLBAnforderungDAO (EntityManager entityManager) {
        super(entityManager, LBTestLBAnforderung.class);
    }

    public List<LBTestLBAnforderung> findForDate (Date date) {

        // Uses the JVM default time zone, so the day boundaries follow that zone.
        DateTime dateTime = new DateTime(date);
        // Whole day of date. Milliseconds are set on both bounds, so
        // 10:15:30.250 gives 00:00:00.000 to 23:59:59.999.
        Date start = dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
        Date end = dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

        TypedQuery<LBTestLBAnforderung> query = getNamedQuery("LBTestLBAnforderung.findForDate");

        query.setParameter("start", start).setParameter("end", end);

        return query.getResultList();
    }

    /**
     * Matches on the test ident and the patient together; both are bound, so a null for either
     * goes into the query as is.
     */
    public List<LBTestLBAnforderung> findForTestidentAndPatient (String testident, Long patientIdent) {
        TypedQuery<LBTestLBAnforderung> query = getNamedQuery("LBTestLBAnforderung.findForTestidentAndPatient");
        query.setParameter("testident", testident).setParameter("patientIdent", patientIdent);

        return query.getResultList();
    }

    /**
     * Same as the test-ident lookup but matches on the description text.
     */
    public List<LBTestLBAnforderung> findForBezeichnungAndPatient (String bezeichnung, Long patientIdent) {
        TypedQuery<LBTestLBAnforderung> query = getNamedQuery("LBTestLBAnforderung.findForBezeichnungAndPatient");
        query.setParameter("bezeichnung", bezeichnung).setParameter("patientIdent", patientIdent);

        return query.getResultList();
    }

    public List<LBTestLBAnforderung> findForPatient (Long patientIdent) {
        TypedQuery<LBTestLBAnforderung> query = getNamedQuery("LBTestLBAnforderung.findForPatient");
        query.setParameter("patientIdent", patientIdent);

        return query.getResultList();
    }
}
