package com.dalmeto.medeye.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Answers with the non-standard status 560 and a plain-text body; the full stack trace goes to the server log.
 */
@Provider
public class InternalExceptionMapper implements ExceptionMapper<InternalServerError> {

	private static final Logger LOG = LoggerFactory.getLogger(InternalExceptionMapper.class);

	@Override
	public Response toResponse(final InternalServerError e) {
		LOG.error("Internal server error", e);

		return Response.status(560).type("text/plain").entity("Internal server error").build();
	}
}
