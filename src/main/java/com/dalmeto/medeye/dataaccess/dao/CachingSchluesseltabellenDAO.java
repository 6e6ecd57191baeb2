package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;

import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * A DAO that store all read objects in cache. Hence, this cache can contain
 * <b>more</b> objects than present in database.
 * 
 * @param <T> The type of entity to be handled by this DAO.
 */
@SuppressWarnings("PMD.DefaultPackage")
public class CachingSchluesseltabellenDAO<T extends Entity> extends SchluesseltabellenDAO<T> {

	/**
	 * The cache for all code types and their entities.
	 */
	private final HashMap<String, T> cache = new HashMap<>();

	/**
	 * @param entityManager
	 * @param entityClass
	 */
	public CachingSchluesseltabellenDAO(EntityManager entityManager, Class<T> entityClass) {
		super(entityManager, entityClass);
	}

	/**
	 * @param entityManager
	 * @param entityClass
	 * @param codeFieldName
	 */
	public CachingSchluesseltabellenDAO(EntityManager entityManager, Class<T> entityClass, String codeFieldName) {
		super(entityManager, entityClass, codeFieldName);
	}

	/**
	 * Load ALL entities from database and cache them.
	 */
	public void preloadAll() {
		// Entries with a null or empty code are skipped with a warning. When a code occurs more
		// than once, the entity loaded last wins.
		List<T> allEntities = findAll();
		for (T entity : allEntities) {
			String code = (String) EntityHelper.readProperty(entity, this.codeFieldName);

			if (code == null || code.isEmpty()) {
				LOG.warn("Feld '{}' von Eintrag mit ident '{}' ist leer. Überspringe Eintrag.", this.codeFieldName,
						entity.getIdent());
			} else {
				cache.put(code, entity);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.dalmeto.medeye.dataaccess.dao.SchluesseltabellenDAO#findByCode(java.
	 * lang.String) */
	@SuppressWarnings("unchecked")
	@Override
	public T findByCode(String code) {
		// Uses containsKey so that a cached miss (a null value) is also answered without a query.
		// It stays null until clear() is called or an entity with that code is persisted through
		// this DAO.
		if (cache.containsKey(code)) {
			return cache.get(code);
		}
		T result = super.findByCode(code);
		cache.put(code, result);
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void persist(Object entity) {
		super.persist(entity);

		// Only instances of this DAO's entity type with a non-empty code are cached; other
		// entities are persisted without caching.
		if (getEntityType().isInstance(entity)) {
			T entityToCache = (T) entity;
			String code = (String) EntityHelper.readProperty(entity, this.codeFieldName);
			if (code != null && !code.isEmpty()) {
				cache.put(code, entityToCache);
			}
		}
	}

	public void clear() {
		cache.clear();
	}

	/**
	 * Loads the entity with the ident of the given entity from database if the
	 * given entity is not contained in the current persistence context.
	 * 
	 * @param entity The entity that shall be reloaded from database.
	 * @return The given entity.
	 */
	public T reload(T entity) {
		// The result of find is discarded and only loaded into the persistence context; the caller
		// always gets back the instance it passed in.
		if (!getEntityManager().contains(entity)) {
			find(entity.getIdent());
		}
		return entity;
	}

	/**
	 * Checks if the given code is present in cache.
	 * 
	 * @param code The code to be searched.
	 * @return True if the given code is present in cache, otherwise false.
	 */
	public boolean isCached(String code) {
		// Also true for codes that were looked up and cached as null.
		return this.cache.containsKey(code);
	}
}
