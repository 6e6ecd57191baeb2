/*
 * Loads skin screening records, either by a calendar interval widened to whole days or by a
 * billing quarter.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Hautkrebsscreening;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;

public class HautkrebsscreeningDAO extends GenericDAO<Hautkrebsscreening> {

    public HautkrebsscreeningDAO (EntityManager entityManager) {
        super(entityManager, Hautkrebsscreening.class);
    }

    public List<Hautkrebsscreening> findForInterval(Date beginDate, Date endDate){
        // Widens the range to whole days. Start is midnight of beginDate; end is 23:59:59.999 of
        // endDate.
        Date start = new DateTime(beginDate).withTimeAtStartOfDay().toDate();
        Date end = new DateTime(endDate).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).toDate();

        TypedQuery<Hautkrebsscreening> query = getNamedQuery("Hautkrebsscreening.findForInterval");
        query.setParameter("start", start).setParameter("end", end);
        return query.getResultList();
    }

    /**
     * Binds startDate to the end date of quartal.minus(1) and endDate to the end date of the
     * requested quarter. For quarter 2, the range therefore runs from the end of quarter 1 to the
     * end of quarter 2. Null jahr or quartal throws NullPointerException at intValue.
     */
    public List<Hautkrebsscreening> findForAbrechnung(Long jahr, Long quartal) {
        TypedQuery<Hautkrebsscreening> query = getNamedQuery("Hautkrebsscreening.findForAbrechnung");
        Quartal quartalForAbrechnung = new Quartal(jahr.intValue(), quartal.intValue());

        query.setParameter("endDate", quartalForAbrechnung.getEndDate());
        query.setParameter("startDate", quartalForAbrechnung.minus(1).getEndDate());

        return query.getResultList();
    }
}
