/*
 * Runtime exception for billing errors whose message always combines the patient's ident, the
 * KVSchein's ident and a free text, as in "Interner Abrechnungsfehler. Patient: <ident>. KVSchein:
 * <ident>. Meldung: <text>".
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Patient;

/**
 * Exception, die vom Abrechnungsmodul geworfen wird, wenn Fehler bei der Abrechnung auftreten.
 * 
 */
public class InternalBillingException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public InternalBillingException(Patient patient, KVSchein schein, String message) {
		// The message is built before super runs, so a null patient or schein throws
		// NullPointerException here instead of creating this exception.
		super(createErrorMessage(patient, schein, message));
	}
	
	private static String createErrorMessage(Patient patient, KVSchein schein, String message) {
		StringBuilder result = new StringBuilder();
		result.append("Interner Abrechnungsfehler. Patient: ").append(patient.getIdent());
		result.append(". KVSchein: ").append(schein.getIdent());
		// A null message is appended as the text "null" by StringBuilder.
		result.append(". Meldung: ").append(message);
		
		return result.toString();
	}
}
