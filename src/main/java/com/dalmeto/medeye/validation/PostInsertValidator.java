package com.dalmeto.medeye.validation;

import org.hibernate.event.spi.PostInsertEvent;

/**
 * Interface for Listener on Insert operation
 * 
 *
 */
public interface PostInsertValidator {
	/**
	 * Called after Hibernate has inserted an entity; the event carries the entity, its identifier
	 * and the inserted state.
	 */
	boolean validate(PostInsertEvent event);
}
