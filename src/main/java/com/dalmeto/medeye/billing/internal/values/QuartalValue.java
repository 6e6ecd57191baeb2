/*
 * Holds the Quartal of a quarter field; the constructor passes the field code and Quartal.class to
 * Value.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.util.Quartal;

/**
 * Wert eines Quartalsfeldes (QJJJJ).
 */
public class QuartalValue extends Value {

    private Quartal value;

    public QuartalValue(final String feldcode, final Quartal value) {
        super(feldcode, Quartal.class);
        this.value = value;
    }

    @Override
    public Quartal getValue() {
        return value;
    }

    /**
     * The cast throws ClassCastException for a non-Quartal argument.
     */
    @Override
    public void setValue(final Object value) {
        this.value = (Quartal) value;
    }
}
