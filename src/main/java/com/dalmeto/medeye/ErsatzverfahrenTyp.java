/*
 * Lists the substitute procedures with fixed numeric ids, starting at 1, which getValue reads
 * back.
 */
package com.dalmeto.medeye;

public enum ErsatzverfahrenTyp {

    ErsatzverfahrenTyp_KVK(1),
    ErsatzverfahrenTyp_eGK(2),
    ErsatzverfahrenTyp_Ueberweisung(3),
    ErsatzverfahrenTyp_Behandlungsausweis(4);


    private final int id;

    private ErsatzverfahrenTyp(int id){
        this.id = id;
    }

    public int getValue() {
        return this.id;
    }

}
