/*
 * Typed base DAO that fixes one entity class per instance and forwards the generic BaseDAO
 * operations with that class filled in. Subclasses pass their entity class to the constructor and
 * then use getNamedQuery or the inherited finders. create ties persisting to NegativeIdMap, whose
 * mapping is reset before and read after each persist.
 */
package com.dalmeto.medeye.dataaccess.dao;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenericDAO<T> extends BaseDAO {

    private static final Logger LOG = LoggerFactory.getLogger(GenericDAO.class);

    private final Class<T> entityClass;
    /**
     * Kept here as well as being passed to BaseDAO, because the getEntityManager override returns
     * this field.
     */
    private final EntityManager entityManager;

    @Override
    public String toString() {
        return "DAO for Type: " + this.entityClass.getCanonicalName();
    }

    public GenericDAO (EntityManager entityManager, Class<T> entityClass) {
        super(entityManager);
        this.entityManager = entityManager;
        this.entityClass = entityClass;
    }

    @Override
    protected EntityManager getEntityManager () {
        return this.entityManager;
    }

    public Class<T> getEntityType () {
        return this.entityClass;
    }

    /**
     * persist
     * @param entity
     * @return Map<OldId, PersistedId>
     */
    public Map<Long, Long> create (T entity) {
        LOG.debug("create Object: {}", entity);
        // Rejects null before the mapping is reset, so a failed call leaves NegativeIdMap
        // untouched.
        if(entity == null) {
            throw new IllegalArgumentException("Entity to be saved is null");
        }
        // Reset must come before persist so the returned map is read only after this persist has
        // run.
        NegativeIdMap.resetIdMapping();
        this.persist(entity);
        return NegativeIdMap.getIdMapping();
    }

    /**
     * Same as find; both end in BaseDAO.find with this DAO's entity class.
     */
    public T read (Long id) {
        return find(id);
    }

    public T find (Long ident) {
        return super.find(entityClass, ident);
    }

    /**
     * merge
     * @param object
     */
    public void update (T object) {
        merge(object);
    }

    public void delete (T object) {
        remove(object);
    }

    public List<T> findAll() {
        return super.findAll(entityClass);
    }

    public List<T> findForRelation(Long ident, String... associationPath) {
        return super.findForRelation(entityClass, ident, associationPath);
    }

    public T findForRelationUnique (Long ident, String... associationPath) {
        return super.findForRelationUnique(entityClass, ident, associationPath);
    }

    public T findByUnique (String propertyName, String propertyValue) {
        return super.<T>findByUnique(entityClass, propertyName, propertyValue);
    }

    public List<T> findBy (String propertyName, String propertyValue) {
        return super.<T>findBy(entityClass, propertyName, propertyValue);
    }

    /**
     * Typing the query with entityClass lets subclass queries return T without casts.
     */
    protected TypedQuery<T> getNamedQuery (String name) {
        return getEntityManager().createNamedQuery(name, entityClass);
    }

}
