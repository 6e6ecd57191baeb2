/*
 * Builds a con9 record that sets no fields beyond what the base constructor does.
 */
package com.dalmeto.medeye.billing.internal;

/**
 * .con9
 */
public class SatzCON9 extends XDTSatz {

    public SatzCON9(FeldFactory feldFactory) {
        super(feldFactory, "con9");
    }

}
