package com.dalmeto.kbvmodule.xpm;

import java.io.File;

/**
 * eHKS: Dokumentationen des Dermatologen mit HKSD0223420187401, des Nicht-Dermatologen mit
 * HKSND0222320187401 (je ein Verzeichnis oder eine Datei).
 */
public class HKSPruefmodulRunner {

    public int pruefeVerzeichnisOrFileDermatologe(File input, File outputDir) {
        return EDokuPruefmodulRunnerBase.pruefe("HKSD0223420187401", "HKSD0222320187401", input, outputDir);
    }

    public int pruefeVerzeichnisOrFileNichtDermatologe(File input, File outputDir) {
        return EDokuPruefmodulRunnerBase.pruefe("HKSND0222320187401", "HKSND0222320187401", input, outputDir);
    }
}
