package com.dalmeto.medeye.billing;

/**
 * Diese Klasse repräsentiert einen Fehler in einem abzurechnenden XDT-Satz, optional mit
 * Angabe der Satzart.
 */
public class XDTSatzFehler extends XDTAbrechnungsFehler {
    private final String message;
    private String satzart;

    public XDTSatzFehler(String message) {
        this.message = message;
    }

    public XDTSatzFehler(String message, String satzart) {
        this(message);
        this.satzart = satzart;
    }

    @Override
    public String toString() {
        String result = "SatzFehler ";
        // A null or empty Satzart omits the prefix. With Satzart "0101" and message "x" the text
        // is "SatzFehler 0101: x", without it "SatzFehler x".
        if (satzart == null || satzart.isEmpty()) {
            result = result + message;
        } else {
            result = result + satzart + ": " + message;
        }

        return result;
    }

}
