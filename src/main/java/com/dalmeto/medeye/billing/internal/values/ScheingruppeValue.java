/*
 * Holds the KVScheingruppe entry of a key-table field; FeldFactory registers this class for field
 * 4239.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.KVScheingruppe;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag KVScheingruppe zum gelesenen Code.
 */
public class ScheingruppeValue extends Value {

    private KVScheingruppe value;

    /**
     * Passes only the entity class to Value; value stays null until setValue is called.
     */
    public ScheingruppeValue() {
        super(KVScheingruppe.class);
    }

    @Override
    public KVScheingruppe getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        this.value = (KVScheingruppe) value;
    }
}
