/*
 * Cannot be instantiated because its constructor is private, and it declares no constants.
 */
package com.dalmeto.medeye.rest;

public final class RestConstants {

	private RestConstants() {

	}
}
