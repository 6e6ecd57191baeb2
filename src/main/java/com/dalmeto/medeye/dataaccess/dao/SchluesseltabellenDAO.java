/*
 * Looks up entities of a code table by a single string column, either as one exact match or as an
 * inclusive range. The column name is set once per instance and defaults to "code". Both lookups
 * read it, so a table with a differently named column needs the three-argument constructor.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.Entity;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchluesseltabellenDAO<T extends Entity> extends GenericDAO<T> {
    protected static final Logger LOG = LoggerFactory.getLogger(SchluesseltabellenDAO.class);

    protected final String codeFieldName;

    public SchluesseltabellenDAO(EntityManager entityManager, Class<T> entityClass) {
        this(entityManager, entityClass, "code");
    };

    public SchluesseltabellenDAO(EntityManager entityManager, Class<T> entityClass, String codeFieldName) {
        super(entityManager, entityClass);
        this.codeFieldName = codeFieldName;
    }

    public T findByCode(String code) {
        // Returns null when no entity has the code; the miss is only logged at debug level.
        final T result = super.findByUnique(this.codeFieldName, code);
        
        if(result == null) {
            LOG.debug("Could not find entity of type '{}' with code '{}'.", getEntityType().getSimpleName(), code);
        }
        
        return result;
    }

    public List<T> findByCodeRange(String start, String end) {
        final CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
        final CriteriaQuery<T> criteriaQuery = builder.createQuery(getEntityType());
        final Root<T> root = criteriaQuery.from(getEntityType());
        final Expression<String> code = root.get(this.codeFieldName);
        // Both bounds are inclusive and compared as strings, so start "10" and end "20" also match
        // "100".
        criteriaQuery.where(builder.greaterThanOrEqualTo(code, start), builder.lessThanOrEqualTo(code, end));
        final TypedQuery<T> typedQuery = getEntityManager().createQuery(criteriaQuery);
        return typedQuery.getResultList();
    }

}
