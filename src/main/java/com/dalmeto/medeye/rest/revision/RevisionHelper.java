package com.dalmeto.medeye.rest.revision;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.Revisioned;
import com.dalmeto.medeye.dataaccess.dao.ChangeDAO;
import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.dataaccess.revision.Create;
import com.dalmeto.medeye.dataaccess.revision.Delete;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;
import com.dalmeto.medeye.dataaccess.revision.Update;
import com.dalmeto.medeye.rest.ObjectMapperProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.persistence.EntityManager;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dient als Helfer zur Erzeugung von und zum Speichern von Objekten der Klasse {@link Change}.
 */
public class RevisionHelper {
	private static final Logger LOG = LoggerFactory.getLogger(RevisionHelper.class);

	/**
	 * Static, so one lock is shared by all instances and threads, and change persisting is
	 * serialized across the process.
	 */
	private static final ReentrantLock CHANGE_LOCK = new ReentrantLock();

	/**
	 * Changes made by the server itself carry this value as client id.
	 */
	private static final String SERVER_ID = "SERVER " + ServerStatus.SOFTWARE_VERSION;
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss Z";

	/**
	 * Changes are only collected here in call order; persistChange writes them to the database
	 * separately.
	 */
	private final List<Change> changes = new ArrayList<Change>();
	private final ChangeDAO changeDAO;

	private ObjectMapper objectMapper = null;

	/**
	 * Beachten Sie, dass jeder {@link RevisionHelper} die Änderungen über die übergebene {@link EntityManager}-Instanz
	 * persistiert.
	 */
	RevisionHelper(EntityManager entityManager) {
		this.changeDAO = new ChangeDAO(entityManager);
	}

	/**
	 * Release the change lock held by the calling thread. All holds of the lock by the calling thread will be fully
	 * released.
	 *
	 * @return <code>true</code>, if the lock has been released. <code>false</code>, if the calling thread did not hold
	 *         it.
	 */
	public boolean releaseChangeLock() {
		if(CHANGE_LOCK.isHeldByCurrentThread()) {
			// The lock is reentrant and persistChange locks once per change, so three persisted
			// changes mean three holds, all released here.
			while(CHANGE_LOCK.getHoldCount() > 0) {
				CHANGE_LOCK.unlock();
			}

			LOG.debug("Thread {}: Change-Lock released.", Thread.currentThread());

			return true;
		}

		LOG.debug("Thread {}: Skipping release of Change-Lock, since not holding it.", Thread.currentThread());
		return false;
	}

	/**
	 * Acquires the change lock shared by all {@link RevisionHelper} instances. If the lock is currently held by another
	 * thread, this call will block until it has been acquired, so {@link Change}s are persisted sequentially.
	 */
	private void aquireChangeLock() {
		// Not unlocked here; the hold lasts until releaseChangeLock.
		CHANGE_LOCK.lock();

		LOG.debug("Thread {}: Change-Lock aquired.", Thread.currentThread());
	}

	/**
	 * Acquires the change lock, persists the given instance of {@link Change} in the database and returns its
	 * revision. The lock is held until {@link #releaseChangeLock()} is called.
	 */
	Long persistChange(Change change) {
		LOG.debug("Thread {}: Persisting Change and trying to aquire Change-Lock.", Thread.currentThread());

		aquireChangeLock();

		// The revision is read only after persisting.
		changeDAO.persist(change);

		// Revisioned entities carry the revision of their last change; a deleted entity is not found.
		Class<? extends Entity> entityClass = EntityHelper.findEntityClass(change.getEntityType());
		if(entityClass != null && Revisioned.class.isAssignableFrom(entityClass)) {
			Revisioned entity = (Revisioned) changeDAO.find(entityClass, change.getEntityId());
			if(entity != null) {
				entity.setRevision(change.getRevision());
			}
		}

		return change.getRevision();
	}

	/**
	 * Eine spezielle Methode, um Create-{@link Change}s zu erzeugen und aufzubewahren.
	 *
	 * @param entityId
	 *            Die ID des neu erzeugten Objekt.
	 * @param entityClass
	 *            Der Typ des neu erzeugten Objekts.
	 * @param createValue
	 *            Der zur persistenten Speicherung erzeugte JSON-Inhalt des neuen Objekts.
	 */
	public void saveCreate(Long entityId, Class<? extends Entity> entityClass, String createValue) {
		saveChange(new Create(), entityId, entityClass, createValue);
	}

	/**
	 * Eine spezielle Methode, um Create-{@link Change}s zu erzeugen und aufzubewahren.
	 *
	 * Dieser Methode muss ein additionales paar clientId, changeDate und changingUser mitgegeben werden.
	 *
	 * @param createdEntity
	 *            Das neu erzeugte Objekt.
	 * @param createValue
	 *            Der zur persistenten Speicherung erzeugte JSON-Inhalt des neuen Objekts.
	 * @param clientId
	 *            ID des Clientsystems, von dem die Änderung durchgeführt wurde.
	 * @param changeDate
	 *            Zeitpunkt, zu dem die Änderung im Client vorgenommen wurde.
	 * @param changingUser
	 *            Kuerzel des Benutzers, welcher die Änderung im Client vorgenommen hat.
	 */
	public void saveCreate(Entity createdEntity, String createValue, String clientId, String changeDate,
			String changingUser) {
		saveChange(new Create(), createdEntity.getIdent(), createdEntity.getClass(), createValue, clientId, changeDate,
				changingUser);
	}

	/**
	 * Eine spezielle Methode, um Create-{@link Change}s zu erzeugen und aufzubewahren.
	 *
	 * Der JSON-Inhalt wird durch Serialisierung des Objekts mit dem ObjectMapper erzeugt.
	 *
	 * @param createdEntity
	 *            Das neu erzeugte Objekt.
	 */
	public void saveCreate(Entity createdEntity) {
		try {
			// Serialization failure is logged with class and ident and rethrown unchecked, so no
			// Create is recorded.
			String createValue = getObjectMapper().writeValueAsString(createdEntity);
			saveCreate(createdEntity.getIdent(), createdEntity.getClass(), createValue);
		} catch (JsonProcessingException e) {
			LOG.error("Error creating Change-Value from entity {} with ident {}.", createdEntity.getClass()
					.getSimpleName(), createdEntity.getIdent());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Spezielle Methode, um einen zusätzliches Element in einer Liste von Objekten zu dokumentieren, deren
	 * Zugehörigkeitsbeziehung als bi-direktionale Gruppenbeziehung zwischen den Elementen ausgedrückt werden.
	 *
	 * @param entityId
	 *            ID des Eltern-Objekts, dessen Listen verändert wird.
	 * @param entityClass
	 *            Klasse des bearbeiteten Eltern-Objekts.
	 * @param associatedId
	 *            ID des Elements, das in der Liste hinzugefügt wird.
	 * @param relationName
	 *            Bezeichnung der Liste.
	 */
	public void saveRelationInsert(Long entityId, Class<? extends Entity> entityClass, Long associatedId,
			String relationName) {
		// Relation insert and relation delete build the same value; only the Change type, Update
		// or Delete, tells them apart.
		String changeValue = generateRelationUpdateValue(entityId, associatedId, relationName);
		saveChange(new Update(), entityId, entityClass, changeValue);
	}

	/**
	 * Methode zum erzeugen und speichern von Change-Objekten mit generischem ChangeValue.
	 *
	 * @param updateValue
	 *            Der Wert des Change-Objekts.
	 */
	public void saveUpdate(Long entityId, Class<? extends Entity> entityClass, String updateValue) {
		saveChange(new Update(), entityId, entityClass, updateValue);
	}

	/**
	 * Eine spezielle Methode, um Update-{@link Change}s zu erzeugen, deren ChangeValue als Parameter vorgegeben wird.
	 *
	 * Dieser Methode muss ein additionales paar clientId, changeDate und changingUser mitgegeben werden.
	 *
	 * @param entity
	 *            Die bearbeitete Entity.
	 * @param updateValue
	 *            Der zur Speicherung erzeugte JSON-String der Änderung.
	 * @param clientId
	 *            ID des Clientsystems, von dem die Änderung durchgeführt wurde.
	 * @param changeDate
	 *            Zeitpunkt, zu dem die Änderung im Client vorgenommen wurde.
	 * @param changingUser
	 *            Kuerzel des Benutzers, welcher die Änderung im Client vorgenommen hat.
	 */

	public void saveUpdate(Entity entity, String updateValue, String clientId, String changeDate, String changingUser) {
		saveChange(new Update(), entity.getIdent(), entity.getClass(), updateValue, clientId, changeDate, changingUser);
	}

	/**
	 * Eine spezielle Methode, um Delete-{@link Change}s für endgültig gelöschte Objekte zu erzeugen.
	 *
	 * @param entityId
	 *            ID des endgültig gelöschten Objekts.
	 * @param entityClass
	 *            Klasse des endgültig gelöschten Objekts.
	 */
	public void saveDelete(Long entityId, Class<? extends Entity> entityClass) {
		String changeValue = generateDeleteValue(entityId);
		saveChange(new Delete(), entityId, entityClass, changeValue);
	}

	/**
	 * Eine spezielle Methode, um Delete-{@link Change}s zu erzeugen. Über clientId, changeDate und changingUser wird
	 * festgehalten, von wem und zu welchem Zeitpunkt die Löschung vorgenommen wurde.
	 */
	public void saveDelete(Long entityId, Class<? extends Entity> entityClass, String clientId, String changeDate,
			String changingUser) {
		String changeValue = generateDeleteValue(entityId);
		saveChange(new Delete(), entityId, entityClass, changeValue, clientId, changeDate, changingUser);
	}

	/**
	 * Spezielle Methode, um ein Element in einer Liste, deren Zugehörigkeitsbeziehung in den Änderungsdaten als
	 * bi-direktionale Gruppenbeziehung zwischen den Elementen ausgedrückt wird, zu löschen.
	 *
	 * @param entityId
	 *            ID des Eltern-Objekts, dessen Listen verändert wird.
	 * @param entityClass
	 *            Klasse des bearbeiteten Eltern-Objekts.
	 * @param associatedId
	 *            ID des Elements, das aus der Liste entfernt wird.
	 * @param relationName
	 *            Bezeichnung der Liste.
	 */
	public void saveRelationDelete(Long entityId, Class<? extends Entity> entityClass, Long associatedId,
			String relationName) {
		String changeValue = generateRelationUpdateValue(entityId, associatedId, relationName);
		saveChange(new Delete(), entityId, entityClass, changeValue);
	}

	public void saveRelationDelete(Long entityId, Class<? extends Entity> entityClass, Long associatedId,
			String relationName, String clientId, String changeDate, String changingUser) {
		String changeValue = generateRelationUpdateValue(entityId, associatedId, relationName);
		saveChange(new Delete(), entityId, entityClass, changeValue, clientId, changeDate, changingUser);
	}

	private void saveChange(Change change, Long entityId, Class<? extends Entity> entityClass, String changeValue) {
		// Server-originated changes get SERVER_ID, the current time in DATE_PATTERN with a zone
		// offset such as +0200, and no user.
		saveChange(change, entityId, entityClass, changeValue, SERVER_ID,
				new DateTime().toString(DATE_PATTERN), null);
	}

	private void saveChange(Change change, Long entityId, Class<? extends Entity> entityClass, String changeValue,
			String clientId, String changeDate, String changingUser) {

		fillChange(change, entityId, entityClass, changeValue, clientId, changeDate, changingUser);
		// Kept in call order; ChangeTransaction persists them in this order.
		changes.add(change);
	}

	/**
	 * Saves an update change containing the current values of the given attributes of the entity.
	 *
	 * @param entity
	 *            The entity which was updated.
	 * @param attributes
	 *            attribute names in the entity which have been changed.
	 */
	public void saveAttributeUpdate(Entity entity, String... attributes) {
		String changeValue = generateAttributeUpdate(entity, attributes);
		saveUpdate(entity.getIdent(), entity.getClass(), changeValue);
	}

	/**
	 * For example, id 42 gives {"ident":42}, and a null id gives {"ident":null}.
	 */
	public static String generateDeleteValue(Long entityId) {
		StringBuilder changeValue = new StringBuilder();

		changeValue.append("{\"");
		changeValue.append("ident");
		changeValue.append("\":");

		changeValue.append(entityId);

		changeValue.append("}");

		return changeValue.toString();
	}

	/**
	 * Fills a Change with the given values.
	 */
	private static void fillChange(Change change, Long entityId, Class<?> entityClass, String changeValue,
			String clientId, String changeDate, String changingUser) {
		fillChange(change, entityId, entityClass, changeValue);

		change.setClientId(clientId);
		change.setChangeDate(changeDate);
		change.setNutzerKuerzel(changingUser);
	}

	private static void fillChange(Change change, Long entityId, Class<?> entityClass, String changeValue) {
		change.setEntityId(entityId);

		// Only the simple class name is stored, so classes with equal simple names in different
		// packages are not told apart.
		String entityType = entityClass.getSimpleName();
		change.setEntityType(entityType);

		change.setValue(changeValue);
	}

	/**
	 * For example, ids 5 and 9 with relation "rechnungen" give
	 * {"ident":5,"rechnungen":[{"ident":9}]}; relationName is inserted unquoted, so it must be a
	 * plain property name.
	 */
	public static String generateRelationUpdateValue(Long entityId, Long relatedEntityId, String relationName) {
		StringBuilder changeValue = new StringBuilder();

		// beginning of entity json
		changeValue.append("{\"");
		changeValue.append("ident");
		changeValue.append("\":");
		changeValue.append(entityId);
		changeValue.append(",\"");
		changeValue.append(relationName);
		changeValue.append("\":[{\"");
		changeValue.append("ident");
		changeValue.append("\":");
		changeValue.append(relatedEntityId);
		changeValue.append("}]}");

		return changeValue.toString();
	}

	/**
	 * Basic method to generate the change-value for an update of fundamental types with the given entity.
	 * <p>
	 * Only String, Date, Long, Integer, Float, Double, Boolean and references to entities are supported.
	 * </p>
	 *
	 * @param entity
	 *            The entity which was updated.
	 * @param attributes
	 *            Attributenames in the entity which have been changed.
	 * @return ChangeValue with all changed values from the entity.
	 */
	public static String generateAttributeUpdate(Entity entity, String... attributes) {
		StringBuilder result = new StringBuilder("{\"ident\":");
		result.append(entity.getIdent()).append(",");

		for(String attribute : attributes) {
			result.append('"').append(attribute).append("\":");
			Object value = EntityHelper.readProperty(entity, attribute);

			if(value == null) {
				result.append("null");
			} else if(value instanceof String) {
				// Strings are escaped with Jackson's encoder before quoting.
				result.append('"').append(JsonStringEncoder.getInstance().quoteAsString((String) value)).append('"');
			} else if(value instanceof Date) {
				// Dates are written as epoch milliseconds, e.g. one second after the epoch gives
				// 1000.
				result.append(((Date) value).getTime());
			} else if(value instanceof Long || value instanceof Integer || value instanceof Float
					|| value instanceof Double || value instanceof Boolean) {
				result.append(value);
			} else if(EntityHelper.isEntity(value)) {
				// Referenced entities are written only by ident, as {"ident":id}.
				result.append("{\"ident\":").append(EntityHelper.readId(value)).append("}");
			} else {
				// Every other type, such as collections, is rejected.
				throw new IllegalArgumentException(
						"Attributes with non-simple types are not supported by this operation.");
			}

			result.append(',');
		}

		// The trailing comma becomes the closing brace; with no attributes, entity 5 gives
		// {"ident":5}.
		result.setCharAt(result.length() - 1, '}');

		return result.toString();
	}

	/**
	 * Returns the live list, not a copy; changes added later are visible to callers.
	 */
	public List<Change> getChanges() {
		return changes;
	}

	private ObjectMapper getObjectMapper() {
		if(objectMapper == null) {
			// Created on first use and then reused by this helper.
			objectMapper = new ObjectMapperProvider().getContext(null);
		}

		return objectMapper;
	}
}
