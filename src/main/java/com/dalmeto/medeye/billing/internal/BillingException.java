package com.dalmeto.medeye.billing.internal;

/**
 * Exception, die für auftretende Fehler bei der Abrechnung von
 * Leistungen geworfen wird.
 */
public class BillingException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it can be thrown from any billing step without being declared.
	 */
	public BillingException(String message) {
		super(message);
	}

}
