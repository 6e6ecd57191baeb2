/*
 * Loads the RVZertifikatListenElement rows of one Betriebsstaette and fills each with two service
 * counts, one for the current quarter and one for the quarter before.
 * findAndUpdateForBetriebsstaette runs the named list query, then calls
 * countLeistungenForQuartalAndBetriebsstaette twice per element, so n elements cost 1 + 2n
 * queries.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.RVZertifikatListenElement;
import com.dalmeto.medeye.util.Quartal;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class RVZertifikatListenElementDAO extends GenericDAO<RVZertifikatListenElement> {
    
    public RVZertifikatListenElementDAO(EntityManager entityManager) {
        super(entityManager, RVZertifikatListenElement.class);
    }
    
    public List<RVZertifikatListenElement> findAndUpdateForBetriebsstaette(Long betriebsstaetteIdent) {
        // The quarter is fixed once before the loop, so every element is counted against the same
        // pair of quarters.
        final Quartal quartal = Quartal.current();
        final TypedQuery<RVZertifikatListenElement> query =
                getNamedQuery("RVZertifikatListenElement.findForBetriebsstaette");
        query.setParameter("betriebsstaetteIdent", betriebsstaetteIdent);
        final List<RVZertifikatListenElement> result = query.getResultList();
        
        for (RVZertifikatListenElement listenElement : result) {
            final Integer leistungenQuartal = countLeistungenForQuartalAndBetriebsstaette(listenElement, quartal,
                    betriebsstaetteIdent);
            listenElement.setLeistungenQuartal(leistungenQuartal);
            // quartal.minus(1) gives the preceding quarter, whose start and end dates bound the
            // second count.
            final Integer leistungenVorquartal = countLeistungenForQuartalAndBetriebsstaette(listenElement,
                    quartal.minus(1), betriebsstaetteIdent);
            listenElement.setLeistungenVorquartal(leistungenVorquartal);
        }
        
        return result;
    }
    
    private Integer countLeistungenForQuartalAndBetriebsstaette(RVZertifikatListenElement listenElement,
            Quartal quartal, Long betriebsstaetteIdent) {
        final TypedQuery<Long> query =
                getEntityManager().createNamedQuery(
                        "RVZertifikatListenElement.countLeistungenForQuartalAndBetriebsstaette",
                        Long.class);
        query.setParameter("listenElement", listenElement);
        query.setParameter("start", quartal.getStartDate()).setParameter("end", quartal.getEndDate());
        query.setParameter("betriebsstaetteIdent", betriebsstaetteIdent);
        final Long result = query.getSingleResult();
        // A null aggregate is reported as 0, so the setters never receive null.
        if (result==null) {
            return 0;
        }
        return result.intValue();
    }
    
}
