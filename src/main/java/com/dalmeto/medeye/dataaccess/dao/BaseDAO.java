package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.EntityHelper;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({ "PMD.GodClass", "javadoc" })
public class BaseDAO {

	private final Logger LOG = LoggerFactory.getLogger(BaseDAO.class);

	/** The entity manager used for all accesses. */
	private final EntityManager entityManager;

	/**
	 * Enables or disables additional debug statements.
	 */
	protected boolean traceLogging = false;

	/**
	 * Initializes the DAO. This constructor must be called by all sub classes.
	 * 
	 * @param entityManager
	 */
	public BaseDAO(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	/**
	 * Provides the entity manager to the sub classes.
	 * 
	 * @return The entity manager of this business object.
	 */
	protected EntityManager getEntityManager() {
		return entityManager;
	}

	// Both outcomes of a missing row map to false: a null from find and an
	// EntityNotFoundException.
	public <T> boolean exists(Class<T> entityClass, Long ident) {
		try {
			T ref = entityManager.find(entityClass, ident);
			return ref != null;
		} catch (EntityNotFoundException e) {
			return false;
		}
	}

	public void persist(Object entity) {
		getLog().debug("Persisting entity {}", entity);
		entityManager.persist(entity);
	}

	public <T> T merge(T entity) {
		getLog().debug("Merging entity {} into persistence context", entity);
		return entityManager.merge(entity);
	}

	public void remove(Object entity) {
		getLog().debug("Removing entity {}", entity);
		entityManager.remove(entity);
	}

	// Goes through findAll(Class), which skips entities flagged as removed, so those stay in the
	// database. Each entity is removed one at a time; this is not a bulk delete.
	public <T> void removeAll(Class<T> entityClass) {
		getLog().debug("Removing all entities of class {}", entityClass.getName());
		List<T> entities = findAll(entityClass);
		for (T t : entities) {
			entityManager.remove(t);
		}
	}

	/**
	 * Counts the number of entities existing in database for the given entity.
	 * 
	 * @param entityClass The entity to be read.
	 * @return the count of the entities
	 * @see #findAll(Class, boolean)
	 */
	public <T> long count(Class<T> entityClass) {
		// Counts every row of the type, including those flagged as removed, so the count can
		// exceed findAll(Class).size().
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<Long> criteriaQuery = builder.createQuery(Long.class);
		criteriaQuery.select(builder.count(criteriaQuery.from(entityClass)));

		TypedQuery<Long> query = entityManager.createQuery(criteriaQuery);
		return query.getSingleResult();
	}

	/**
	 * Reads the entity of the given type with the given ident from the database.
	 * If the entity does not exist, null is returned.
	 * 
	 * @param entityClass The class of the entity to be found.
	 * @param ident The ident of the entity to be found.
	 * @return The entity if it exists otherwise null.
	 */
	public <T> T find(Class<T> entityClass, Long ident) {
		getLog().debug("Reading entity of type {} with ident {}", entityClass.getCanonicalName(), ident);
		return entityManager.find(entityClass, ident);
	}

	/**
	 * Reads all entities of the given type from the database.
	 * <p>
	 * This method respects the {@link Removeable#isRemoved()} flag.
	 * 
	 * @param <T> The type of entity to be loaded.
	 * @param entityClass The class of all entities that shall be read.
	 * @return A list of entities of the given type. Never null.
	 */
	public <T> List<T> findAll(Class<T> entityClass) {
		return findAll(entityClass, true);
	}

	/**
	 * Reads all entities of the given type from the database.
	 * 
	 * @param entityClass The class of all entities that shall be read.
	 * @param ignoreRemoved indicates if entities marked for deletion shall be
	 *        excluded
	 * @return A list of entities of the given type. Never null.
	 */
	public <T> List<T> findAll(Class<T> entityClass, boolean ignoreRemoved) {
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = builder.createQuery(entityClass);

		Root<T> root = criteriaQuery.from(entityClass);

		// Only applies to removeable types, which must map a boolean field named "removed";
		// otherwise every row is returned.
		if (ignoreRemoved && EntityHelper.isRemoveable(entityClass)) {
			Path<Boolean> removedField = root.get("removed");
			criteriaQuery.where(builder.isFalse(removedField));
		}

		TypedQuery<T> typedQuery = entityManager.createQuery(criteriaQuery);

		// Both branches run the same query; the stopwatch runs only when debug logging is on.
		if (getLog().isDebugEnabled()) {
			StopWatch stopWatch = new StopWatch();
			stopWatch.start();
			List<T> result = typedQuery.getResultList();
			stopWatch.stop();
			getLog().debug("Find all for entity {} finished after {} ms", entityClass.getCanonicalName(),
					stopWatch.getTime());
			return result;
		} else {
			return typedQuery.getResultList();
		}
	}

	public <T> T findForRelationUnique(Class<T> entityClass, Long ident, String... associationPath) {
		return findForRelationUnique(entityClass, "ident", ident, associationPath);
	}

	public <T> List<T> findForRelation(Class<T> entityClass, Long ident, String... associationPath) {
		return findForRelation(entityClass, "ident", ident, associationPath);
	}

	public <T> List<T> findForRelation(Class<T> entityClass, String propertyName, Object propertyValue,
			String... associationPath) {
		TypedQuery<T> typedQuery = createAssociationQuery(entityClass, propertyName, propertyValue, associationPath);
		return typedQuery.getResultList();
	}

	public <T> T findForRelationUnique(Class<T> entityClass, String propertyName, Object propertyValue,
			String... associationPath) {
		TypedQuery<T> typedQuery = createAssociationQuery(entityClass, propertyName, propertyValue, associationPath);
		return getSingleResultOrNull(typedQuery);
	}

	// Joins each association name in the given order, starting at the root, and compares the
	// property on the last joined entity. With no association names the property is read from the
	// root. The joins use the default inner join, so rows without the association are excluded.
	private <T> TypedQuery<T> createAssociationQuery(Class<T> entityClass, String propertyName, Object propertyValue,
			String... associationPath) {
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = builder.createQuery(entityClass);
		From<?, ?> from = criteriaQuery.from(entityClass);
		for (String association : associationPath) {
			from = from.join(association);
		}
		Path<Long> path = from.get(propertyName);
		criteriaQuery.where(builder.equal(path, propertyValue));

		return entityManager.createQuery(criteriaQuery);
	}

	public <T> T findByUnique(Class<T> entityClass, String propertyName, Object propertyValue) {
		TypedQuery<T> typedQuery = createFindByQuery(entityClass, propertyName, propertyValue);
		return getSingleResultOrNull(typedQuery);
	}

	public <T> List<T> findBy(Class<T> entityClass, String propertyName, Object propertyValue) {
		TypedQuery<T> typedQuery = createFindByQuery(entityClass, propertyName, propertyValue);
		return typedQuery.getResultList();
	}

	private <T> TypedQuery<T> createFindByQuery(Class<T> entityClass, String propertyName, Object propertyValue) {
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = builder.createQuery(entityClass);
		Predicate restriction = builder.equal(criteriaQuery.from(entityClass).get(propertyName), propertyValue);
		criteriaQuery.where(restriction);

		return entityManager.createQuery(criteriaQuery);
	}

	// Only NoResultException becomes null; if more than one row matches, the exception is still
	// thrown.
	protected <T> T getSingleResultOrNull(TypedQuery<T> query) {
		try {
			return query.getSingleResult();
		} catch (NoResultException e) {
			// Das ist in Ordnung.
			return null;
		}
	}

	/**
	 * Sucht alle Objekte des entityClass entsprechend den properties. Die properties
	 * müssen in der Form der Property-Name, dann der Value, dann der nächste
	 * Property-Name angegeben werden: property, value, property2, value2, etc.
	 *
	 * Achtung: value2 ist nur möglich nach property, value
	 * 
	 * @param entityClass Class des Objekttyps
	 * @param properties Die Properties, also der Property-Name, dann der Value, der
	 *        nächste Property-Name
	 * @return Liste der gefundenen Objekte des erwarteten Typs
	 */
	protected <T> List<T> findBy(Class<T> entityClass, String... properties) {
		checkSize(properties);

		TypedQuery<T> typedQuery = createFindByQuery(entityClass, properties);
		return typedQuery.getResultList();
	}

	// Returns only for a non-empty, even count, i.e. complete name/value pairs. Empty or odd input
	// throws.
	private void checkSize(String[] properties) {
		if (properties.length != 0 && properties.length % 2 != 1)
			return;

		throw new IllegalArgumentException("Ungültige Anzahl an Atributen (muss gerade sein)");
	}

	protected <T> T findByUnique(Class<T> entityClass, String... properties) {
		checkSize(properties);

		TypedQuery<T> typedQuery = createFindByQuery(entityClass, properties);
		return getSingleResultOrNull(typedQuery);
	}

	protected <T> TypedQuery<T> createFindByQuery(Class<T> entityClass, String... properties) {
		CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = builder.createQuery(entityClass);

		From<?, ?> from = criteriaQuery.from(entityClass);

		// The first pair is read outside the loop, so at least two entries are required. The
		// public entry points guarantee this through checkSize, but callers of this protected
		// method must ensure it themselves. Values are compared as strings. Example: ("name", "A",
		// "typ", "B") gives name = 'A' AND typ = 'B'.
		Predicate restriction = builder.equal(from.get(properties[0]), properties[1]);

		for (int i = 2; i < properties.length; i = i + 2) {
			restriction = builder.and(restriction, builder.equal(from.get(properties[i]), properties[i + 1]));
		}
		criteriaQuery.where(restriction);

		return entityManager.createQuery(criteriaQuery);
	}

	// Subclasses override this so that the shared BaseDAO methods log under their own logger.
	protected Logger getLog() {
		return LOG;
	}
}
