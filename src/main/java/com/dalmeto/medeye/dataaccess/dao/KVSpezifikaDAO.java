/*
 * Resolves the KV-specific settings for a KV id at a date. If no period covers that date, it falls
 * back to the most recent entry for that KV. Each lookup binds kvId.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.KVSpezifika;
import com.dalmeto.medeye.util.DebugUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class KVSpezifikaDAO extends GenericDAO<KVSpezifika> {

    public KVSpezifikaDAO (EntityManager entityManager) {
        super(entityManager, KVSpezifika.class);
    }

    public KVSpezifika findForDate (Long kvId, Date date) {
        TypedQuery<KVSpezifika> query = getNamedQuery("KVSpezifika.findForQuartal");
        query.setParameter("kvId", kvId);
        // The same date goes to both bounds, so the named query can test that it lies between
        // gueltigVon and gueltigBis.
        query.setParameter("gueltigVon", date).setParameter("gueltigBis", date);

        List<KVSpezifika> results = query.getResultList();

        // At most one validity period should cover a date.
        DebugUtil.ASSERT(results.size() <= 1);

        if(results.size() > 0) {
            return results.get(0);
        }

        // Reached only when no period covers the date. setMaxResults(1) keeps the single-result
        // call to one row, and the order of the named query decides which row that is.
        query = getNamedQuery("KVSpezifika.findMostRecent");
        query.setParameter("kvId", kvId);
        query.setMaxResults(1);

        return getSingleResultOrNull(query);
    }
}
