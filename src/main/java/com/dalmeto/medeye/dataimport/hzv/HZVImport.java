/*
 * Checks at start-up that the configured HZV import directory exists, and throws
 * IllegalArgumentException if it does not.
 */
package com.dalmeto.medeye.dataimport.hzv;

import java.io.File;

/**
 * Einstiegspunkt fuer den HZV-Import; prueft, ob das Import-Verzeichnis vorhanden ist.
 *
 */
public class HZVImport {

    public static final String HZV_IMPORT_DIR = "/Users/developer/Documents/hzv/AKA_VSW_HZV_Q1-14-2/Anlagen";

    public static void main(String[] args) {
        final File importDir = new File(HZV_IMPORT_DIR).getAbsoluteFile();
        if (!importDir.exists()) throw new IllegalArgumentException("HZV-Import-Verzeichnis '" + HZV_IMPORT_DIR + "' nicht gefunden. Import abgebrochen.");
        
    }
    
}
