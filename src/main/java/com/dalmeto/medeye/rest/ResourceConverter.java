/*
 * Converts request strings to Resource through Resource.find, turning an IllegalArgumentException
 * into null, and writes a Resource back out as its name().
 */
package com.dalmeto.medeye.rest;

import javax.ws.rs.ext.Provider;

import org.jboss.resteasy.spi.StringConverter;

@Provider
public class ResourceConverter implements StringConverter<Resource> {

	@Override
	public Resource fromString(final String text) {
		try {
			return Resource.find(text);
		} catch (final IllegalArgumentException e) {
			return null;
		}

	}

	@Override
	public String toString(final Resource value) {
		return value.name();
	}

}
