/*
 * Fetches DMPDokumentation entities through named queries: those in a date interval, the open
 * ones, and those for Versand. Only the interval search prepares its parameters. The other two
 * searches pass no parameters and return the query result as it is.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.DMPDokumentation;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;

public class DMPDokumentationDAO extends GenericDAO<DMPDokumentation> {

    public DMPDokumentationDAO(EntityManager entityManager) {
        super(entityManager, DMPDokumentation.class);
    }

    public List<DMPDokumentation> findForInterval(Date beginDate, Date endDate) {
        // Widens the interval to whole days in the default time zone. A begin at 14:30 becomes
        // 00:00:00.000 of that day, and an end at 08:15 becomes 23:59:59.999 of that day. So
        // entries from anywhere on the end day still match. A null date is read by Joda as the
        // current instant.
        Date start = new DateTime(beginDate).withTimeAtStartOfDay().toDate();
        Date end = new DateTime(endDate).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

        TypedQuery<DMPDokumentation> query = getNamedQuery("DMPDokumentation.findForInterval");
        query.setParameter("start", start).setParameter("end", end);
        return query.getResultList();
    }

    public List<DMPDokumentation> findAllOpen() {
        TypedQuery<DMPDokumentation> query = getNamedQuery("DMPDokumentation.findAllOpen");
        return query.getResultList();
    }

    public List<DMPDokumentation> findAllForVersand() {
        TypedQuery<DMPDokumentation> query = getNamedQuery("DMPDokumentation.findAllForVersand");
        return query.getResultList();
    }

}
