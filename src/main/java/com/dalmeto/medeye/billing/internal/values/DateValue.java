/*
 * Holds the Date of one date field; the constructor passes the field code and Date.class to Value.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;

import java.util.Date;

/**
 * Wert eines Datumsfeldes.
 */
public class DateValue extends Value {

    private Date value;

    public DateValue(final String feldcode, final Date value) {
        super(feldcode, Date.class);
        this.value = value;
    }

    @Override
    public Date getValue() {
        return value;
    }

    /**
     * The cast throws ClassCastException for a non-Date argument; null is stored as is.
     */
    @Override
    public void setValue(final Object value) {
        this.value = (Date) value;
    }
}
