package com.dalmeto.medeye.dataimport.hzv;

import com.dalmeto.medeye.util.StringUtil;

/**
 * Exception, die bei Fehlern im HZV-Import geworfen wird. Enthaelt den Namen der Datei, bei deren
 * Import der Fehler aufgetreten ist.
 *
 */
public class HZVImportException extends RuntimeException {

    private static final long serialVersionUID = 8266671784480688355L;

    public HZVImportException(final String importFile, final String message, final Object... messageArgs) {
        // The importing file's name always comes first, so callers pass only the detail text with
        // its "{}" placeholders and arguments.
        super("Fehler beim Importieren von '" + importFile + "': " + StringUtil.fillWithArgs(message, messageArgs));
    }

}
