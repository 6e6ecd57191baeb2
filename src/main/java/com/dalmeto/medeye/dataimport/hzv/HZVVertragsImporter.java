/*
 * For each row of the Selektivvertragsdefinitionen mapping CSV that names an .xml file, runs
 * SelektivVertagsDefinitionImporter on the row's contract and the resolved file URL.
 */
package com.dalmeto.medeye.dataimport.hzv;

import com.dalmeto.medeye.dataaccess.data.HZVVertrag;

import javax.persistence.EntityManager;

/**
 * Importiert {@link HZVVertrag}e aus dem HZV Import Verzeichnis.
 */
public class HZVVertragsImporter extends HZVCSVImporterBase {

    private static final String SELEKTIVVERTRAGS_SUBDIR = "Selektivvertragsdefinitionen";

    private static final String MAPPING_FILE = "_Selektivvertragsdefinitionen_Matchingtabelle.csv";

    public HZVVertragsImporter(final EntityManager entityManager, final String hzvBaseDir) {
        super(entityManager, hzvBaseDir, SELEKTIVVERTRAGS_SUBDIR, MAPPING_FILE);
    }

    @Override
    protected void processEntry(final HZVVertrag vertrag) {
        final String dateiname = readDateiname();
        // The check ignores case, so "Vertrag.XML" is imported, and rows naming other files are
        // skipped.
        if (!dateiname.toLowerCase().endsWith(".xml")) return;

        // A contract that already has a name has been imported before and is skipped when its row
        // is unchanged. A contract just created by code has no name, so it is imported even with
        // "NEIN".
        if (vertrag.getName() != null && !vertrag.getName().isEmpty() && isUnchanged()) {
            return;
        }
        
        final SelektivVertagsDefinitionImporter definitionenImporter = new SelektivVertagsDefinitionImporter(entityManager);
        definitionenImporter.importDefinitionen(vertrag, getDateiAsUrl());        
    }

}
