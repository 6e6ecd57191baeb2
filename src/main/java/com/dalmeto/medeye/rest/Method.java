/*
 * Request verbs; defaults builds a new array each call, leaving out DELETE.
 */
package com.dalmeto.medeye.rest;

public enum Method {
	GET,
	POST,
	PUT,
	DELETE;

	public static final Method[] defaults(){
		return new Method[] {GET, POST, PUT};
	}

}
