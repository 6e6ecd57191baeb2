/*
 * Treats an entity table as holding at most one row, reading it with a criteria query that selects
 * every row of the entity type without a filter. findSingleton leaves the JPA exceptions to the
 * caller, while findSingletonOrNull turns the empty case into null.
 */
package com.dalmeto.medeye.dataaccess.dao;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;

public class GenericSingletonDAO<T> extends GenericDAO<T> {

    public GenericSingletonDAO (EntityManager entityManager, Class<T> entityClass) {
        super(entityManager, entityClass);
    }

    public T findSingleton () {
        CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = builder.createQuery(this.getEntityType());
        criteriaQuery.from(this.getEntityType());
        TypedQuery<T> typedQuery = getEntityManager().createQuery(criteriaQuery);
        // Under JPA, no row throws NoResultException and more than one row throws
        // NonUniqueResultException.
        return typedQuery.getSingleResult();
    }

    public T findSingletonOrNull() {
        try {
            return findSingleton();
        }catch(NoResultException e) {
            return null;
        }
    }

}
