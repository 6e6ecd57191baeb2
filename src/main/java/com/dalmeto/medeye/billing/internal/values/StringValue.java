/*
 * Holds the String of a text field; the constructor passes the field code and String.class to
 * Value.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;

/**
 * Wert eines Textfeldes.
 */
public class StringValue extends Value {

    private String value;

    public StringValue(final String feldcode, final String value) {
        super(feldcode, String.class);
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * The cast throws ClassCastException for a non-String argument.
     */
    @Override
    public void setValue(final Object value) {
        this.value = (String) value;
    }
}
