/*
 * Holds the KassenaerztlicheVereinigung entry of a key-table field; FeldFactory registers this
 * class for both fields 9113 and 9139.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag KassenaerztlicheVereinigung zum gelesenen Code.
 */
public class KVValue extends Value {

    private KassenaerztlicheVereinigung value;

    /**
     * Passes only the entity class to Value; value stays null until setValue is called.
     */
    public KVValue() {
        super(KassenaerztlicheVereinigung.class);
    }

    @Override
    public KassenaerztlicheVereinigung getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        this.value = (KassenaerztlicheVereinigung) value;
    }
}
