/*
 * Runs a subclass's transactionContents exactly once inside a JPA transaction on its own
 * EntityManager. executeTransaction moves the state from IDLE to EXECUTING, creates the manager,
 * and begins the transaction. If the contents return, it commits and sets COMITTED. A
 * RuntimeException rolls back an active transaction, sets FAILED and is rethrown. In both cases
 * finalizeTransaction closes the manager, and setState rejects every transition except IDLE to
 * EXECUTING and EXECUTING to COMITTED or FAILED.
 */
package com.dalmeto.medeye.rest;

import com.dalmeto.medeye.Registry;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bundle several transactions for business-usecase e.g. create an entity and write a corresponding logentry
 *
 *
 *
 * @param <T>
 */
public abstract class GenericBusinessTransaction<T> {

	private static final Logger LOG = LoggerFactory.getLogger(GenericBusinessTransaction.class);

	private final EntityManagerFactory entityManagerFactory;

	/**
	 * Non-null only between createEntityManager and closeEntityManager.
	 */
	private EntityManager entityManager;

	public static enum State {
		IDLE,
		EXECUTING,
		COMITTED,
		FAILED;
	}

	private State state = State.IDLE;

	public GenericBusinessTransaction() {
		// Takes the factory from Registry when none is passed in.
		this(Registry.instance().getEntityManagerFactory());
	}

	public GenericBusinessTransaction(final EntityManagerFactory entityManagerFactory) {
		this.entityManagerFactory = entityManagerFactory;
	}

	public T executeTransaction() {
		// An instance runs at most once; any state other than IDLE throws.
		if (!this.state.equals(GenericBusinessTransaction.State.IDLE)) {
			throw new IllegalStateException("Unable to execute BusinessTransaction since it has already been executed");
		}
		setState(GenericBusinessTransaction.State.EXECUTING);
		createEntityManager();

		EntityTransaction transaction = null;
		T result = null;
		try {
			getLog().trace("Beginning transaction");
			transaction = this.entityManager.getTransaction();
			transaction.begin();

			result = transactionContents();

			transaction.commit();
			getLog().trace("Transaction committed");
		} catch (final RuntimeException e) {
			// Rollback is attempted only while the transaction is still active, since a failed
			// commit may already have ended it.
			if (transaction != null && transaction.isActive()) {
				transaction.rollback();
				getLog().debug("Transaction rolled back");
			}
			getLog().warn("JPA transaction failed", e);
			setState(GenericBusinessTransaction.State.FAILED);
			throw e;
		} finally {
			// Runs after FAILED has been set, so the manager is closed on success and on failure.
			finalizeTransaction();
		}

		setState(GenericBusinessTransaction.State.COMITTED);
		return result;
	}

	protected void finalizeTransaction() {
		closeEntityManager();
	}

	protected EntityManager getEntityManager() {
		// Subclasses may reach the manager only from inside transactionContents.
		if (!this.state.equals(GenericBusinessTransaction.State.EXECUTING)) {
			throw new IllegalStateException("Access to entityManager is only allowed while transaction is executed");
		}
		return this.entityManager;
	}

	protected void createEntityManager() {
		if (this.state.equals(GenericBusinessTransaction.State.COMITTED) || this.state.equals(GenericBusinessTransaction.State.FAILED)) {
			throw new IllegalStateException("Unable to create EntityManager after execution of transaction has finished");
		}
		if (this.entityManager != null) {
			throw new IllegalStateException("Unable to create EntityManager, since it has already been created");
		}
		this.entityManager = this.entityManagerFactory.createEntityManager();
	}

	/**
	 * Nulls the field, so a second call without a new createEntityManager throws
	 * NullPointerException.
	 */
	protected void closeEntityManager() {
		this.entityManager.close();
		this.entityManager = null;
	}

	protected abstract T transactionContents();

	public State getState() {
		return this.state;
	}

	/**
	 * Any other target, including IDLE or the current state, throws IllegalStateException.
	 */
	protected void setState(final State state) {
		boolean hasChanged = false;
		switch (state) {
			case EXECUTING:
				if (this.state.equals(State.IDLE)) {
					hasChanged = true;
				}
				break;
			case COMITTED:
			case FAILED:
				if (this.state.equals(State.EXECUTING)) {
					hasChanged = true;
				}
				break;
			case IDLE:
			default:
				// do nothing
				break;
		}
		if (hasChanged) {
			this.state = state;
		} else {
			throw new IllegalStateException("Unable to change state from " + this.state.name() + " to " + state.name());
		}
	}

	protected Logger getLog() {
		return LOG;
	}
}
