/*
 * Holds the KVSpezifikaErlaubteWerteFuerFeld4123 entry for a key-table field; FeldFactory
 * registers this class for field 9402.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaErlaubteWerteFuerFeld4123;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag KVSpezifikaErlaubteWerteFuerFeld4123 zum gelesenen Code.
 */
public class ErlaubteWerteFeld4123Value extends Value {

    private KVSpezifikaErlaubteWerteFuerFeld4123 value;

    /**
     * Only the entity class goes to Value, no field code; value stays null until setValue is
     * called.
     */
    public ErlaubteWerteFeld4123Value() {
        super(KVSpezifikaErlaubteWerteFuerFeld4123.class);
    }

    @Override
    public KVSpezifikaErlaubteWerteFuerFeld4123 getValue() {
        return value;
    }

    /**
     * The cast throws ClassCastException for any other type.
     */
    @Override
    public void setValue(final Object value) {
        this.value = (KVSpezifikaErlaubteWerteFuerFeld4123) value;
    }
}
