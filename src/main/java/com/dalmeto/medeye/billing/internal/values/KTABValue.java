/*
 * Holds the Abrechnungsbereich entry of a key-table field; FeldFactory registers this class for
 * field 4106.
 */
package com.dalmeto.medeye.billing.internal.values;

import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.dataaccess.data.Abrechnungsbereich;

/**
 * Wert eines Schlüsseltabellenfeldes: der Eintrag Abrechnungsbereich zum gelesenen Code.
 */
public class KTABValue extends Value {

    private Abrechnungsbereich value;

    /**
     * Passes only the entity class to Value; value stays null until setValue is called.
     */
    public KTABValue() {
        super(Abrechnungsbereich.class);
    }

    @Override
    public Abrechnungsbereich getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        this.value = (Abrechnungsbereich) value;
    }
}
