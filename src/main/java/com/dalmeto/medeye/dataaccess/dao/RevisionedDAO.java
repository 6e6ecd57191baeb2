/*
 * Reads every entity of one Revisioned type whose revision lies in an optional range, building the
 * query with the Criteria API. The entity class is fixed at construction and serves as both the
 * result type and the query root. findAll combines up to two revision bounds and, when debug
 * logging is on, times the fetch.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.Revisioned;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import org.apache.commons.lang3.time.StopWatch;

public class RevisionedDAO extends BaseDAO {    
    final Class<? extends Revisioned> entityClass;
    
    public RevisionedDAO(EntityManager entityManager, Class<? extends Revisioned> entityClass) {
        super(entityManager);
        this.entityClass = entityClass;
    }

    /**
     * revision is an exclusive lower bound and maxRevision an inclusive upper bound, and either
     * may be null. With revision 10 and maxRevision 20, revisions 11 through 20 are returned; with
     * both null, all rows are returned.
     */
    public List<? extends Revisioned> findAll(Long revision, Long maxRevision) {
        final CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
        final CriteriaQuery<? extends Revisioned> criteriaQuery = builder.createQuery(entityClass);
        final Path<Long> revisionPath = criteriaQuery.from(entityClass).<Long>get("revision");
        
        Predicate restriction = null;
        
        if(revision != null) {
            restriction = builder.gt(revisionPath, revision);
        }
        
        if(maxRevision != null) {
            final Predicate maxRestriction = builder.le(revisionPath, maxRevision);
            // When both bounds are given, they are joined with AND.
            restriction = restriction == null ? maxRestriction : builder.and(restriction, maxRestriction);
        }
        
        if(restriction != null) {
            criteriaQuery.where(restriction);
        }
        
        final TypedQuery<? extends Revisioned> query = getEntityManager().createQuery(criteriaQuery);
        
        if(getLog().isDebugEnabled()) {
            final StopWatch stopWatch = new StopWatch();
            stopWatch.start();
            final List<? extends Revisioned> result = query.getResultList();
            stopWatch.stop();
            getLog().debug("Find all for entity {} finished after {} ms", entityClass.getCanonicalName(), stopWatch.getTime());
            
            return result;
        } else {
            return query.getResultList();
        }
    }
    
}
