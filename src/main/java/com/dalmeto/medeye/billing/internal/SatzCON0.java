/*
 * Builds the con0 record, registering field 9103 with the creation date and fields 9106 and 9132
 * with the fixed constants 4 and 1.
 */
package com.dalmeto.medeye.billing.internal;

import java.util.Date;

/**
 * .con0
 */
public class SatzCON0 extends XDTSatz {

    private static final int ZEICHENSATZ = 4;
    private static final int DATENPAKETE = 1;


    public SatzCON0(FeldFactory feldFactory, Date erstellungsDatum) {
        super(feldFactory, "con0");
        require(9103, erstellungsDatum);
        require(9106, ZEICHENSATZ);
        require(9132, DATENPAKETE);
    }

}
