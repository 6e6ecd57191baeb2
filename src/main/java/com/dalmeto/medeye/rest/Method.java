package com.dalmeto.medeye.rest;

public enum Method {
	GET,
	POST,
	PUT,
	DELETE;

	/**
	 * DELETE is left out. A new array is built on each call.
	 */
	public static final Method[] defaults(){
		final Method[] result = {GET, POST, PUT};
		return result;
	}

}
