package com.dalmeto.kbvmodule.xpm;

/**
 * eDMP COPD: Erstdokumentation mit EECO0508420187401. Für die Verlaufsdokumentation enthält der
 * Build kein vollständiges Prüfpaket (EVCO0302420147401 ist nur ein Fragment), ihre Prüfung
 * endet deshalb mit dem Fehler von KBVUtils.getResourceFile.
 */
public class COPDPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public COPDPruefmodulRunner() {
        super("EECO0508420187401", "EVCO0302420147401", "EECO0508420187401");
    }
}
