/*
 * Holds the GKVStatus entry of a key-table field; FeldFactory registers this class for field 9407.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.GKVStatus;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag GKVStatus zum gelesenen Code.
 */
public class GKVStatusValue extends Value {

    private GKVStatus value;

    /**
     * Passes only the entity class to Value; value stays null until setValue is called.
     */
    public GKVStatusValue() {
        super(GKVStatus.class);
    }

    @Override
    public GKVStatus getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        this.value = (GKVStatus) value;
    }
}
