/*
 * Builds the adt9 record through the superclass constructor alone.
 */
package com.dalmeto.medeye.billing.internal;

public class SatzADT9 extends XDTSatz {

    public SatzADT9( FeldFactory feldFactory ) {
        super( feldFactory, "adt9" );
    }
}
