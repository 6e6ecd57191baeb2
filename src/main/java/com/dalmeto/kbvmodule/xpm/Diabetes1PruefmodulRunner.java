package com.dalmeto.kbvmodule.xpm;

/**
 * eDMP Diabetes mellitus Typ 1: Erstdokumentation mit EED10508320187401, Verlaufsdokumentation mit EVD10509420187401.
 */
public class Diabetes1PruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public Diabetes1PruefmodulRunner() {
        super("EED10508320187401", "EVD10509420187401", "EED10508320187401");
    }
}
