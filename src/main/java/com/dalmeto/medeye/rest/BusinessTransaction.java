package com.dalmeto.medeye.rest;

import javax.persistence.EntityManagerFactory;

/**
 * Bundle several transactions for a business use case, e.g. create an entity and write a corresponding logentry atomically
 */
public abstract class BusinessTransaction extends GenericBusinessTransaction<Object> {

	/**
	 * Use this when the transaction result type is Object.
	 */
	public BusinessTransaction() {
		super();
	}

	public BusinessTransaction(final EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory);
	}

}
