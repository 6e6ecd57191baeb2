/*
 * Unchecked exception for a rejected request; IllegalRequestExceptionMapper returns its message
 * with status 460.
 */
package com.dalmeto.medeye.rest;

public class IllegalRequestException extends RuntimeException {

	private static final long serialVersionUID = -1894983456544338900L;

	public IllegalRequestException(final String msg) {
		super(msg);
	}

	public IllegalRequestException(final Throwable cause) {
		super(cause);
	}
}
