/*
 * Finds LB820X rows through named queries that GenericDAO types to LB820X: by calendar day, by
 * patient ident, or with no parameters at all. Each finder builds its query, binds any parameters
 * and returns the whole result list, sharing only the entity manager held by GenericDAO.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.LB820X;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;

public class LB820XDAO extends GenericDAO<LB820X> {

    public LB820XDAO (EntityManager entityManager) {
        // Fixes the entity class to LB820X, so inherited find, findAll and getNamedQuery all work
        // on that type.
        super(entityManager, LB820X.class);
    }

    public List<LB820X> findForDate (Date date) {

        // Joda converts the Date using the default time zone, so the day bounds below depend on
        // it.
        DateTime dateTime = new DateTime(date);
        // These setters also set the milliseconds. For 10:15:30.250
        // the range is 00:00:00.000 to 23:59:59.999 in the default time zone.
        Date start = dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
        Date end = dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

        TypedQuery<LB820X> query = getNamedQuery("LB820X.findForDate");

        query.setParameter("start", start).setParameter("end", end);

        return query.getResultList();
    }

    /**
     * Takes no parameters; the named query alone selects the rows.
     */
    public List<LB820X> findNichtBereitsGesehen () {
        TypedQuery<LB820X> query = getNamedQuery("LB820X.findNichtBereitsGesehen");

        return query.getResultList();
    }

    public List<LB820X> findForPatient (Long patientIdent) {
        TypedQuery<LB820X> query = getNamedQuery("LB820X.findForPatient");
        // patientIdent is bound as given, with no null check.
        query.setParameter("patientIdent", patientIdent);

        return query.getResultList();
    }
}
