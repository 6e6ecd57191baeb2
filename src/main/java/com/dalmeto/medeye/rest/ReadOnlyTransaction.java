/*
 * Runs transactionContents once on its own EntityManager without beginning an EntityTransaction,
 * so nothing is committed or rolled back. The state moves IDLE to EXECUTING and then to COMITTED,
 * or to FAILED with the exception rethrown. The manager is closed directly by closeEntityManager
 * instead of finalizeTransaction.
 */
package com.dalmeto.medeye.rest;

/**
 * Transaction for read access; runs its contents without beginning a database transaction
 *
 * @param <T>
 */
public abstract class ReadOnlyTransaction<T> extends GenericBusinessTransaction<T> {

	@Override
	public T executeTransaction() {
		// A repeated run throws a plain RuntimeException here, unlike the IllegalStateException of
		// the parent.
		if (!getState().equals(GenericBusinessTransaction.State.IDLE)) {
			throw new RuntimeException("Unable to execute BusinessTransaction since it has already been executed");
		}
		setState(GenericBusinessTransaction.State.EXECUTING);
		createEntityManager();

		T result = null;
		try {
			result = transactionContents();
		} catch (final RuntimeException e) {
			setState(GenericBusinessTransaction.State.FAILED);
			throw e;
		} finally {
			closeEntityManager();
		}

		setState(GenericBusinessTransaction.State.COMITTED);
		return result;
	}
}
