/*
 * Finds the latest card-reading date of a card-data record inside a quarter.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;
import com.dalmeto.medeye.util.Quartal;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class KartenleseDatumDAO extends GenericDAO<KartenleseDatum> {

    public KartenleseDatumDAO (EntityManager entityManager) {
        super(entityManager, KartenleseDatum.class);
    }

    public KartenleseDatum findLastForQuartal (Long kartendatenIdent, Quartal quartal) {
        TypedQuery<KartenleseDatum> query = getNamedQuery("KartenleseDatum.findLastForQuartal");

        query.setParameter("kartendatenIdent", kartendatenIdent);
        // The quarter is bound as a start/end date range rather than as quarter number and year.
        query.setParameter("start", quartal.getStartDate()).setParameter("end", quartal.getEndDate());

        // Limits the result to one row so the single-result call works when there were several
        // reads in the quarter. The named query's order decides that the row is the last one.
        query.setMaxResults(1);

        return getSingleResultOrNull(query);
    }
}
