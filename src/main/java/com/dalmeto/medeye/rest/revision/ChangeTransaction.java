/*
 * Wraps a business transaction so that the Changes a subclass records through a fresh
 * RevisionHelper are persisted at the end of the same transaction. Subclasses put their work in
 * unsynchronizedContents, and persisting then takes the change lock that all RevisionHelpers
 * share, which finalizeTransaction releases. After the transaction ends, callers can read the
 * recorded changes and the last revision kept.
 */
package com.dalmeto.medeye.rest.revision;

import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;

import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basisklasse für Geschäftstransaktionen, die {@link Change}s über einen {@link RevisionHelper} erzeugen und
 * persistieren.
 */

public abstract class ChangeTransaction<T> extends GenericBusinessTransaction<T> {

	private static final Logger LOG = LoggerFactory.getLogger(ChangeTransaction.class);

	private RevisionHelper revisionHelper;
	/**
	 * Revision of the last change taken in rising order; null until a change is persisted.
	 */
	private Long lastRevision = null;

	public ChangeTransaction() {
		super();
	}

	public ChangeTransaction(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory);
	}

	@Override
	protected final T transactionContents() {
		revisionHelper = new RevisionHelper(getEntityManager());
		T result = unsynchronizedContents();

		Long newRevision;
		for(Change change : revisionHelper.getChanges()) {
			getRevisionHelper().persistChange(change);
			newRevision = change.getRevision();

			// Keeps the highest revision: for revisions 10, 11, 9 in list order it ends at 11 and
			// logs a warning for 9.
			if((lastRevision != null) && (newRevision <= lastRevision)) {
				LOG.warn("Revision {} has been created after revision {}, but has a lower value.", newRevision,
						lastRevision);
			} else {
				lastRevision = newRevision;
			}
		}

		return result;
	}

	protected abstract T unsynchronizedContents();

	@Override
	protected final void finalizeTransaction() {
		super.finalizeTransaction();
		// Runs after the superclass's finalization, so the lock taken in persistChange stays held
		// until the transaction itself has finished.
		revisionHelper.releaseChangeLock();
	}

	protected RevisionHelper getRevisionHelper() {
		return revisionHelper;
	}

	public List<Change> getChanges() {
		// Only the end states give an answer: COMITTED returns the helper's own list, FAILED an
		// empty one.
		switch(getState()) {
		case COMITTED:
			return revisionHelper.getChanges();
		case FAILED:
			return Collections.emptyList();
		default:
			throw new IllegalStateException(
					"ChangeTransaction#getChanges() darf nur nach Beenden der Transaktion aufgerufen werden.");
		}
	}

	/**
	 * Falls die Geschäfts-Transaktion erfolgreich war, wird die Revision des letzten persistierten Änderungs-Objekts
	 * zurückliefert. Falls die Transaktion nicht erfolgreich war, wird <code>null</code> zurückgeliefert.
	 */
	public Long getLastRevision() {
		switch(getState()) {
		case COMITTED:
			return lastRevision;
		case FAILED:
			return null;
		default:
			throw new IllegalStateException(
					"ChangeTransaction#getLastRevision() darf nur nach Beenden der Transaktion aufgerufen werden.");
		}
	}
}
