/*
 * Captures one faulty field as a fixed snapshot: the constructor copies the field's code,
 * description and current error messages, and toString joins those messages with semicolons.
 */
package com.dalmeto.medeye.billing;

import com.dalmeto.medeye.billing.internal.XDTFeld;

import org.apache.commons.lang3.StringUtils;

/**
 * Repräsentiert ein fehlerhaft gesetztes Feld.
 *
 */
public class XDTFeldFehler extends XDTAbrechnungsFehler {

	private String feldKennung;
	private String feldBeschreibung;
	private String[] errorMessages;

	/**
	 * Erzeugt einen Fehler aus einem XDTFeld.
	 */
	public XDTFeldFehler(XDTFeld feld) {
		feldKennung = feld.getFeldKennungString();
		feldBeschreibung = feld.getDescription();
		errorMessages = new String[feld.getErrors().size()];
		// Copied into an array, so later changes to the field's error list do not show here.
		errorMessages = feld.getErrors().toArray(errorMessages);
	}

	@Override
	public String toString() {
        // Messages a and b give "FeldFehler <description> (<code>): a;b".
        return "FeldFehler " + feldBeschreibung + " (" + feldKennung + "): " + StringUtils.join(errorMessages, ";");
	}
}
