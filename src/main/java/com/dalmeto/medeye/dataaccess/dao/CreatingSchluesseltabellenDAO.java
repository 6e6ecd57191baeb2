package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.util.ClassUtil;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A dao for all <i>codable</i> entities done as <i>Schluesseltabelle</i> that
 * creates missing entries on lookup.
 * 
 * @param <T> The type of entity to be handled by this dao
 */
@SuppressWarnings("PMD.DefaultPackage")
public class CreatingSchluesseltabellenDAO<T extends Entity> extends SchluesseltabellenDAO<T> {

	/** Der Logger dieser Klasse. */
	private static final Logger LOG = LoggerFactory.getLogger(CreatingSchluesseltabellenDAO.class);

	/**
	 * @param entityManager
	 * @param entityClass
	 */
	public CreatingSchluesseltabellenDAO(EntityManager entityManager, Class<T> entityClass) {
		super(entityManager, entityClass);
	}

	/**
	 * @param entityManager
	 * @param entityClass
	 * @param codeFieldName
	 */
	public CreatingSchluesseltabellenDAO(EntityManager entityManager, Class<T> entityClass, String codeFieldName) {
		super(entityManager, entityClass, codeFieldName);
	}

	/**
	 * When no entity has the code, a new one is created with only the code field set. It is
	 * persisted in the current persistence context, so flushing and committing are up to the
	 * caller.
	 */
	public T findOrCreateByCode(String code) {
		T result = findByUnique(this.codeFieldName, code);
		if (result == null) {
			LOG.debug("Entity of typ '{}' with code '{}' does not exist. Creating new...",
					getEntityType().getSimpleName(), code);
			result = ClassUtil.createInstance(getEntityType());
			EntityHelper.writeProperty(result, this.codeFieldName, code);
			persist(result);
		}
		return result;
	}
}
