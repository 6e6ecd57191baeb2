package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.revision.Change;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("PMD.DefaultPackage")
public class ChangeDAO extends GenericDAO<Change> {

	/**
	 * Die maximale Anzahl an Änderungen, die zurückgegeben werden.
	 */
	private static final int MAXIMUM_REVISIONS = 100_000;

	/** The logger. */
	private final Logger LOG = LoggerFactory.getLogger(ChangeDAO.class);

	/**
	 * @param entityManager
	 */
	public ChangeDAO(EntityManager entityManager) {
		super(entityManager, Change.class);
	}

	/**
	 * Lädt alle Änderungen zu der übergebenen Revisionsnummer aus der Datenbank.
	 * 
	 * @param revision The Revisionsnummer.
	 * @return Liste aller Änderungen oder null, wenn die Revision nicht existiert
	 *         oder die Anzahl der Ergebnisse größer als
	 *         {@link #MAXIMUM_REVISIONS} ist.
	 */
	public List<Change> findForRevision(Long revision) {
		// A null revision is treated as 0, and 0 is queried without an existence check; any other
		// revision must exist or null is returned.
		if (revision == null) {
			revision = 0L;
		} else if (!Long.valueOf(0L).equals(revision) && find(revision) == null) {
			return null;
		}

		TypedQuery<Change> query = getEntityManager().createNamedQuery("Change.findForRevision", Change.class);
		query.setParameter("revision", revision);
		// Fetches one row more than the limit to detect overflow: 100,001 rows yield null instead
		// of a truncated list.
		query.setMaxResults(MAXIMUM_REVISIONS + 1);

		List<Change> result = query.getResultList();

		if (result.size() > MAXIMUM_REVISIONS) {
			return null;
		} else {
			return result;
		}
	}

	/**
	 * Lädt die neuste Revision aus der Änderungstabelle.
	 * 
	 * @return Die neuste Revision oder null.
	 */
	public Change findLatest() {
		// The named query's ordering decides which row is latest; limiting to 1 keeps
		// getSingleResult from failing on multiple rows.
		TypedQuery<Change> query = getEntityManager().createNamedQuery("Change.findLatest", Change.class);
		query.setMaxResults(1);

		return getSingleResultOrNull(query);
	}

	@Override
	protected Logger getLog() {
		return LOG;
	}
}
