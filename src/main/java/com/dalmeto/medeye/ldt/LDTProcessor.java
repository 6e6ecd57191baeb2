/*
 * Runs a subclass's processing step inside a change transaction and gives it the transaction's
 * entity manager and revision helper. The entity manager is held in a field only while execute
 * runs and is cleared afterwards, so getEntityManager and persist throw IllegalStateException
 * outside processing.
 */
package com.dalmeto.medeye.ldt;

import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.rest.revision.RevisionHelper;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LDTProcessor {
	private static final Logger LOG = LoggerFactory.getLogger(LDTProcessor.class);
	
	protected EntityManager entityManager;
	
	public void execute() {
		new ChangeTransaction<Object>() {
			@Override
			protected Object unsynchronizedContents() {
				LDTProcessor.this.entityManager = getEntityManager();
				RevisionHelper revHelp = getRevisionHelper();
				LDTProcessor.this.processing(revHelp);
				return null;
			}
		}.executeTransaction();
		
		entityManager = null;
	}
	
	protected abstract void processing(RevisionHelper revHelp);

	/**
	 * Persists the objects in argument order and logs each one after it is persisted.
	 */
	protected void persist(Object... objects) {
		EntityManager entityManager = getEntityManager();
		for (Object object: objects) {
			entityManager.persist(object);
			LOG.debug("Persisting {}: {}", object.getClass().getSimpleName(), object);
		}
	}

	protected EntityManager getEntityManager() {
		if (this.entityManager == null) {
			throw new IllegalStateException("Can only access entityManager while Processor is executed.");
		}
		return this.entityManager;
	}
}
