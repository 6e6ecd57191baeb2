package com.dalmeto.medeye.validation;

import org.hibernate.event.spi.PostUpdateEvent;

/**
 * Interface for Listener on Update operation
 * 
 *
 */
public interface PostUpdateValidator {
	/**
	 * Called after Hibernate has updated an entity; the event carries the entity together with its
	 * old and new state.
	 */
	boolean validate(PostUpdateEvent event);
}
