package com.dalmeto.kbvmodule.xpm;

/**
 * eDMP Koronare Herzkrankheit: Verlaufsdokumentation mit EVKHK0421420187401. Für die
 * Erstdokumentation enthält der Build kein vollständiges Prüfpaket (EEKHK0308120157402 ist nur ein
 * Fragment), ihre Prüfung endet deshalb mit dem Fehler von KBVUtils.getResourceFile.
 */
public class KHKPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public KHKPruefmodulRunner() {
        super("EEKHK0308120157402", "EVKHK0421420187401", "EVKHK0421420187401");
    }
}
