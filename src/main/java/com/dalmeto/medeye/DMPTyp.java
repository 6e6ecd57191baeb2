/*
 * Maps the five DMP types to fixed numeric ids and to their display names.
 */
package com.dalmeto.medeye;

public enum DMPTyp {
    DMPTyp_Diabetes1 (1),
    DMPTyp_Diabetes2 (2),
    DMPTyp_COPD (3),
    DMPTyp_Asthma (4),
    DMPTyp_KHK (5);

    private final int id;

    DMPTyp(int id) {
        this.id = id;
    }

    /**
     * Searches by id, not by ordinal: parseInt(3) yields DMPTyp_COPD, and an unknown id such as 6
     * yields null.
     */
    static public DMPTyp parseInt(int intValue) {
        DMPTyp[] typen = DMPTyp.values();

        for (int i=0; i<typen.length; ++i) {
            if (typen[i].getValue() == intValue) return typen[i];
        }

        return null;
    }

    public int getValue() {
        return this.id;
    }
    
    /**
     * Every current constant has a name here, so the final null is only reached if a constant is
     * added without a matching branch.
     */
    public String sciphoxBezeichnungForTyp() {
        if(this.id == DMPTyp_Diabetes1.getValue()) {
            return "Diabetes mellitus Typ 1";
        }
        if(this.id == DMPTyp_Diabetes2.getValue()) {
            return "Diabetes mellitus Typ 2";
        }
        if(this.id == DMPTyp_Asthma.getValue()) {
            return "Asthma bronchiale";
        }
        if(this.id == DMPTyp_COPD.getValue()) {
            return "COPD";
        }
        if(this.id == DMPTyp_KHK.getValue()) {
            return "KHK";
        }
        return null;
    }
}
