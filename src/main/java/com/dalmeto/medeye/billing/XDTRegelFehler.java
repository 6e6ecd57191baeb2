/*
 * Holds a rule number, message and severity that are fixed when the object is built, to report a
 * breach of a billing rule.
 */
package com.dalmeto.medeye.billing;

/**
 * Diese Klasse repräsentiert den Verstoß gegen eine Abrechnungsregel.
 */
public class XDTRegelFehler extends XDTAbrechnungsFehler {

    private String regelNummer;

    private String message;

    private ErrorSeverity severity;

    public XDTRegelFehler(String regelNummer, String message, ErrorSeverity severity) {
        super();
        this.regelNummer = regelNummer;
        this.message = message;
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public String getRegelNummer() {
        return regelNummer;
    }

    public ErrorSeverity getSeverity() {
        return severity;
    }

    @Override
    public String toString() {
        // For rule number 12 and message "x" this gives "RegelFehler 12: x"; a null field prints
        // as "null".
        return "RegelFehler " + regelNummer + ": " + message;
    }

}
