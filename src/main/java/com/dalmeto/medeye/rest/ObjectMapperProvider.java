/*
 * Supplies one shared Jackson ObjectMapper for every type. Dates are written as numeric
 * timestamps, and beans without properties are serialized instead of failing. Annotations are read
 * through ResourceFilterAnnotationIntrospector, with filters from DefaultFilterProvider. The
 * Hibernate4Module with FORCE_LAZY_LOADING loads lazy Hibernate associations during serialization
 * rather than skipping them.
 */
package com.dalmeto.medeye.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.hibernate4.Hibernate4Module;
import com.dalmeto.medeye.rest.mapping.DefaultFilterProvider;
import com.dalmeto.medeye.rest.mapping.ResourceFilterAnnotationIntrospector;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class ObjectMapperProvider implements ContextResolver<ObjectMapper> {

	private final ObjectMapper defaultMapper = new ObjectMapper();

	public ObjectMapperProvider() {
		defaultMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, true);
		defaultMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		defaultMapper.setAnnotationIntrospector(new ResourceFilterAnnotationIntrospector());

		final Hibernate4Module h4module = new Hibernate4Module();
		h4module.enable(Hibernate4Module.Feature.FORCE_LAZY_LOADING);
		defaultMapper.registerModule(h4module);
		defaultMapper.setFilters(new DefaultFilterProvider());
	}

	@Override
	public ObjectMapper getContext(final Class<?> type) {
		// Ignores the requested type and returns the same configured instance.
		return this.defaultMapper;
	}

}
