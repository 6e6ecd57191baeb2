package com.dalmeto.medeye.rest;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers with the non-standard status 560 and the full stack trace as a plain-text body.
 */
@Provider
public class InternalExceptionMapper implements ExceptionMapper<InternalServerError> {

	@Override
	public Response toResponse(final InternalServerError e) {
		final StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));

		return Response.status(560).type("text/plain").entity(writer.toString()).build();
	}
}
