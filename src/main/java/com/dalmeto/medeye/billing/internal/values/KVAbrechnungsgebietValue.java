/*
 * Holds the KVAbrechnungsgebiet entry of a key-table field; FeldFactory registers this class for
 * field 4122.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.KVAbrechnungsgebiet;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag KVAbrechnungsgebiet zum gelesenen Code.
 */
public class KVAbrechnungsgebietValue extends Value {

    private KVAbrechnungsgebiet value;

    /**
     * Passes only the entity class to Value; value stays null until setValue stores an entry.
     */
    public KVAbrechnungsgebietValue() {
        super(KVAbrechnungsgebiet.class);
    }

    @Override
    public KVAbrechnungsgebiet getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        this.value = (KVAbrechnungsgebiet) value;
    }
}
