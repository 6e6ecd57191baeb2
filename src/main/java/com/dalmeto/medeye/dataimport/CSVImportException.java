package com.dalmeto.medeye.dataimport;

/**
 * Generelle Exception für alle denkbaren Fehler in Bezug auf die Verarbeitung von CSV-Dateien (vor allem IO).
 */
public class CSVImportException extends RuntimeException {

    private static final long serialVersionUID = -2895317068636151135L;

    public CSVImportException(final String filename, final String message) {
        // Every message starts with the file name, so import errors point to the file.
        super("Error importing CSV-File \"" + filename + "\": " + message);
    }

    public CSVImportException(final String filename, final Exception e) {
        super("Error importing CSV-File \"" + filename + "\": ", e);
    }

}
