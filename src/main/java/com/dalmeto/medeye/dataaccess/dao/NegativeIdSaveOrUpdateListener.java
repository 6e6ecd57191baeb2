/*
 * Applies the same negative-id handling to save-or-update events. A null or non-negative id goes
 * straight to the default listener. A negative one is unset first and, once the default handling
 * has produced a result id, mapped to it in NegativeIdMap.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.EntityHelper;

import org.hibernate.event.internal.DefaultSaveOrUpdateEventListener;
import org.hibernate.event.spi.SaveOrUpdateEvent;

public class NegativeIdSaveOrUpdateListener extends DefaultSaveOrUpdateEventListener {

	private static final long serialVersionUID = -4748915296872171873L;

	@Override
	public void onSaveOrUpdate(final SaveOrUpdateEvent event) {
		final Object entity = event.getObject();

		final Long oldId = EntityHelper.readId(entity);
		if (oldId != null && oldId < 0L) {
			EntityHelper.unsetId(entity);
			super.onSaveOrUpdate(event);
			NegativeIdMap.put(oldId, (Long) event.getResultId());
		} else {
			super.onSaveOrUpdate(event);
		}
	}

}
