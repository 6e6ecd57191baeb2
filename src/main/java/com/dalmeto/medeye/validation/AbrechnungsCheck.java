/*
 * Contract for a check whose execute method takes a ValidationHelper and returns a boolean.
 */
package com.dalmeto.medeye.validation;

public interface AbrechnungsCheck {
	public boolean execute(ValidationHelper helper);
}
