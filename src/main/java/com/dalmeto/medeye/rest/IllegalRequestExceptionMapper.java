package com.dalmeto.medeye.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers with the non-standard status 460 and the exception message as a plain-text body.
 */
@Provider
public class IllegalRequestExceptionMapper implements ExceptionMapper<IllegalRequestException> {

	@Override
	public Response toResponse(final IllegalRequestException e) {
		return Response.status(460).type("text/plain").entity(e.getMessage() == null ? "" : e.getMessage()).build();
	}
}
