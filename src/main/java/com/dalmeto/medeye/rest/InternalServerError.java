/*
 * Unchecked exception that InternalExceptionMapper logs and answers with status 560.
 */
package com.dalmeto.medeye.rest;

public class InternalServerError extends RuntimeException {

	private static final long serialVersionUID = -1117063284801840400L;

	public InternalServerError(final String msg) {
		super(msg);
	}

	public InternalServerError(final Throwable cause) {
		super(cause);
	}
}
