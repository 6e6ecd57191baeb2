/*
 * Holds the Integer of a numeric field; the constructor passes the field code and Integer.class to
 * Value.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;

/**
 * Wert eines numerischen Feldes.
 */
public class IntegerValue extends Value {

    private Integer value;

    public IntegerValue(final String feldcode, final Integer value) {
        super(feldcode, Integer.class);
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    /**
     * The cast throws ClassCastException for a non-Integer argument.
     */
    @Override
    public void setValue(final Object value) {
        this.value = (Integer) value;
    }
}
