/*
 * Holds the Kostentraegergruppe entry of a key-table field; FeldFactory registers this class for
 * field 2018.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.Kostentraegergruppe;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag Kostentraegergruppe zum gelesenen Code.
 */
public class KostentraegergruppeValue extends Value {

    private Kostentraegergruppe value;

    /**
     * Passes only the entity class to Value; value stays null until setValue stores an entry.
     */
    public KostentraegergruppeValue() {
        super(Kostentraegergruppe.class);
    }

    @Override
    public Kostentraegergruppe getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        this.value = (Kostentraegergruppe) value;
    }
}
