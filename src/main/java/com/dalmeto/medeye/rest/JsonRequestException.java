/*
 * Subclass of IllegalRequestException, so handlers registered for that type also receive it.
 */
package com.dalmeto.medeye.rest;

public class JsonRequestException extends IllegalRequestException {

	private static final long serialVersionUID = 6380298282826801497L;

	public JsonRequestException(final String msg) {
		super(msg);
	}

	public JsonRequestException(final Throwable cause) {
		super(cause);
	}
}
