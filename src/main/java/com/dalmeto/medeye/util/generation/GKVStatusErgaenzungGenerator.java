/*
 * Seeds the GKV status supplements. Each call in generation() builds one entity with a list
 * position, a code and a description, always visible, and persists it through the inherited
 * persist, which needs Generator.execute() to be running.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.data.GKVStatusergaenzung;

public class GKVStatusErgaenzungGenerator extends Generator {

    @Override
    public void generation() {
        // Post-increment hands out positions 1 to 18 in call order, so inserting or moving a line
        // here renumbers everything after it without editing the other calls.
        int listpos = 1;

        createGkvStatusErgaenzung(listpos++, "1", "West");
        createGkvStatusErgaenzung(listpos++, "9", "Ost");
        createGkvStatusErgaenzung(listpos++, "4", "Sozialhilfeempfänger, §264 SGB V");
        createGkvStatusErgaenzung(listpos++, "6", "BVG");
        createGkvStatusErgaenzung(listpos++, "7", "SVA");
        createGkvStatusErgaenzung(listpos++, "8", "SVA [Inland]");
        createGkvStatusErgaenzung(listpos++, "M", "Diabetes [West]");
        createGkvStatusErgaenzung(listpos++, "X", "Diabetes [Ost]");
        createGkvStatusErgaenzung(listpos++, "A", "Brustkrebs [West]");
        createGkvStatusErgaenzung(listpos++, "C", "Brustkrebs [Ost]");
        createGkvStatusErgaenzung(listpos++, "K", "Diseasem. KKH [West]");
        createGkvStatusErgaenzung(listpos++, "L", "Diseasem. KKH [Ost]");
        createGkvStatusErgaenzung(listpos++, "E", "Diabetes Typ 1 [West]");
        createGkvStatusErgaenzung(listpos++, "N", "Diabetes Typ 1 [Ost]");
        createGkvStatusErgaenzung(listpos++, "D", "DMP Asthma bronchiale [West]");
        createGkvStatusErgaenzung(listpos++, "F", "DMP Asthma bronchiale [Ost]");
        createGkvStatusErgaenzung(listpos++, "S", "DMP COPD [West)");
        createGkvStatusErgaenzung(listpos++, "P", "DMP COPD [Ost)");
    }

    /**
     * Each code is a one-character string stored as given. No existing row is looked up, so every
     * run persists a new set.
     */
    private GKVStatusergaenzung createGkvStatusErgaenzung(int listenposition, String code, String name) {
        GKVStatusergaenzung gkvStatusergaenzung = new GKVStatusergaenzung();
        gkvStatusergaenzung.setListenposition(listenposition);
        gkvStatusergaenzung.setBezeichnung(name);
        gkvStatusergaenzung.setCode(code);
        gkvStatusergaenzung.setVisible(true);
        
        persist(gkvStatusergaenzung);
        return gkvStatusergaenzung;
    }
}
