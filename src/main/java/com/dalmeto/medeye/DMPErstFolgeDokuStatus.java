/*
 * Maps the kinds of DMP documentation, a first one and four follow-up variants, to the fixed ids 1
 * to 5. parseInt turns an id back into its constant, and getValue returns it.
 */
package com.dalmeto.medeye;

import com.dalmeto.medeye.util.DebugUtil;

public enum DMPErstFolgeDokuStatus {
    DMP_Erstdokumentation (1),
    DMP_Folgedokumentation (2),
    DMP_Folgedokumentation_Arztwechsel (3),
    DMP_Folgedokumentation_Vertreter (4),
    DMP_Folgedokumentation_vorliegende_Erstdoku (5);

    /**
     * Ids are distinct, so parseInt matches at most one constant; for example, parseInt(3) yields
     * DMP_Folgedokumentation_Arztwechsel.
     */
    private final int id;

    DMPErstFolgeDokuStatus(int id) {
        this.id = id;
    }

    /**
     * Linear search over values(). An unknown value triggers DebugUtil.ASSERT and then returns
     * null.
     */
    static public DMPErstFolgeDokuStatus parseInt(int intValue) {
        DMPErstFolgeDokuStatus[] typen = DMPErstFolgeDokuStatus.values();

        for (int i=0; i<typen.length; ++i) {
            if (typen[i].getValue() == intValue) return typen[i];
        }

        // Reached for any id outside 1 to 5, such as 0 or 6.
        DebugUtil.ASSERT(false);
        return null;
    }

    /**
     * Compares against the id of DMP_Erstdokumentation.
     */
    public boolean isErstDokumentation() {
        return this.getValue() == DMP_Erstdokumentation.getValue();
    }

    public int getValue() {
        return this.id;
    }
}
