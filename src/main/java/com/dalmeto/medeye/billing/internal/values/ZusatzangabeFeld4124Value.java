/*
 * Holds the KVSpezifikaZusatzangabeFuerFeld4124 entry for a key-table field; FeldFactory registers
 * this class for field 9403.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaZusatzangabeFuerFeld4124;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag KVSpezifikaZusatzangabeFuerFeld4124 zum gelesenen Code.
 */
public class ZusatzangabeFeld4124Value extends Value {

    private KVSpezifikaZusatzangabeFuerFeld4124 value;

    /**
     * Only the entity class goes to Value, no field code; value stays null until setValue is
     * called.
     */
    public ZusatzangabeFeld4124Value() {
        super(KVSpezifikaZusatzangabeFuerFeld4124.class);
    }

    @Override
    public KVSpezifikaZusatzangabeFuerFeld4124 getValue() {
        return value;
    }

    /**
     * The cast throws ClassCastException for any other type.
     */
    @Override
    public void setValue(final Object value) {
        this.value = (KVSpezifikaZusatzangabeFuerFeld4124) value;
    }
}
