package com.dalmeto.kbvmodule.xpm;

/**
 * eDMP Asthma bronchiale: Erstdokumentation mit EEAB0517420187401, Verlaufsdokumentation mit EVAB0517420187401.
 */
public class AsthmaPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public AsthmaPruefmodulRunner() {
        super("EEAB0517420187401", "EVAB0517420187401", "EEAB0517420187401");
    }
}
