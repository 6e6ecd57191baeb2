/*
 * Seeds fifteen built-in fee multiplier schemes, each with separate factors for medical, technical
 * and laboratory items and a fixed place in the list. Every scheme is persisted as visible,
 * selectable and not user defined.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.data.SteigerungsSchema;

public class SteigerungsSchemaGenerator extends Generator {

    @Override
    public void generation() {
        // Arguments run medical, technical and laboratory factor, then name and list position.
        // Positions go 1 to 15 without gaps, so a new scheme would take 16. For example, the first
        // row stores 2.3 for medical, 1.8 for technical and 1.15 for laboratory items.
        createSteigerungsschema(2.3f, 1.8f, 1.15f, "Normal", 1);
        createSteigerungsschema(1.2f, 1.0f, 0.9f, "Basistarif", 2);
        createSteigerungsschema(1.0f, 1.0f, 1.0f, "Einfach", 3);
        createSteigerungsschema(1.8f, 1.38f, 1.16f, "Standardtarif", 4);
        createSteigerungsschema(1.7f, 1.3f, 1.1f, "Student", 5);
        createSteigerungsschema(2.2f, 1.8f, 1.15f, "Bahnbeamte", 6);
        createSteigerungsschema(1.85f, 1.8f, 1.15f, "Dienstunfall Bahn", 7);
        createSteigerungsschema(1.9f, 1.5f, 1.15f, "Beamter Post", 8);
        createSteigerungsschema(1.85f, 1.8f, 1.8f, "Dienstunfall Post", 9);
        createSteigerungsschema(2.2f, 1.3f, 1.0f, "Bundespolizei amb.", 10);
        createSteigerungsschema(2.3f, 1.3f, 1.0f, "Bundespolizei stat.", 11);
        createSteigerungsschema(1.7f, 1.1f, 1.0f, "Bundeswehr amb.", 12);
        createSteigerungsschema(1.2f, 1.4f, 1.12f, "Bundeswehr stat.", 13);
        createSteigerungsschema(1.3f, 1.3f, 1.3f, "Entschädigungsamt Berlin", 14);
        createSteigerungsschema(1.95f, 1.56f, 0.86f, "Knappschaft", 15);
    }

    /**
     * The flags are fixed here rather than passed in, so every seeded scheme is marked visible,
     * selectable and not user defined.
     */
    private SteigerungsSchema createSteigerungsschema(float med, float tech, float labor, String name, int listenposition) {
        SteigerungsSchema steigerungsSchema = new SteigerungsSchema();

        steigerungsSchema.setFaktorMed(med);
        steigerungsSchema.setFaktorTech(tech);
        steigerungsSchema.setFaktorLab(labor);
        steigerungsSchema.setName(name);
        steigerungsSchema.setListenposition(listenposition);
        steigerungsSchema.setVisible(true);
        steigerungsSchema.setAuswaehlbar(true);
        steigerungsSchema.setUserDefined(false);
        persist(steigerungsSchema);

        return steigerungsSchema;
    }
}
