package com.dalmeto.kbvmodule.xpm;

/**
 * eDMP Diabetes mellitus Typ 2: Erstdokumentation mit EED20610420187401, Verlaufsdokumentation mit EVD20609320187401.
 */
public class Diabetes2PruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public Diabetes2PruefmodulRunner() {
        super("EED20610420187401", "EVD20609320187401", "EED20609320187401");
    }
}
