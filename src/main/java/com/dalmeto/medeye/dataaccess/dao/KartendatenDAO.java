/*
 * Loads health card data for a patient, either the current entry or all entries in a date range.
 * The quarter, open-ended and explicit-range overloads all end in the same named query with start
 * and end bound.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class KartendatenDAO extends GenericDAO<Kartendaten> {

    public KartendatenDAO (EntityManager entityManager) {
        super(entityManager, Kartendaten.class);
    }

    /**
     * Delegates to getSingleResultOrNull with only the patient bound; which row counts as current
     * is set by the named query.
     */
    public Kartendaten findCurrentForPatient(Long patientId) {

        TypedQuery<Kartendaten> query = getNamedQuery("Kartendaten.findCurrentForPatient");
        query.setParameter("patientId", patientId);

        return getSingleResultOrNull(query);
    }

    /**
     * Uses the quarter's start and end dates as the range.
     */
    public List<Kartendaten> findForPatientAndQuartal (Long patientId, Quartal quartal) {
        return findForPatientAndDate(patientId, quartal.getStartDate(), quartal.getEndDate());
    }

    /**
     * The range has no upper limit here: DateHelper.forEver() is passed as the end.
     */
    public List<Kartendaten> findForPatientAndDate (Long patientId, Date sinceDate) {
        return findForPatientAndDate(patientId, sinceDate, DateHelper.forEver());
    }

    public List<Kartendaten> findForPatientAndDate (Long patientId, Date sinceDate, Date endDate) {

        TypedQuery<Kartendaten> query = getNamedQuery("Kartendaten.findForPatientAndDate");

        query.setParameter("patientId", patientId).setParameter("start", sinceDate).setParameter("end", endDate);

        return query.getResultList();
    }

}
