/*
 * Keeps, for each thread, a map from negative ids to the ids assigned when those entities were
 * saved. getIdMapping returns a copy, and resetIdMapping clears only the calling thread's map.
 */
package com.dalmeto.medeye.dataaccess.dao;

import java.util.HashMap;
import java.util.Map;

abstract class NegativeIdMap {

	private static ThreadLocal<Map<Long, Long>> ID_MAP = new ThreadLocal<Map<Long, Long>>() {
		@Override
		protected java.util.Map<Long, Long> initialValue() {
			return new HashMap<>();
		};
	};

	static void resetIdMapping() {
		ID_MAP.get().clear();
	}

	static void put(final Long key, final Long value) {
		ID_MAP.get().put(key, value);
	}

	static Map<Long, Long> getIdMapping() {
		return new HashMap<>(ID_MAP.get());
	}

}
