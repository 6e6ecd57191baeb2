/*
 * Numeric field that accepts Integer, Long or numeric String input and writes it as a decimal
 * string, left-padded with zeros to minLaenge when one is set. It reads values back as an
 * IntegerValue from the stream or as a Long from the current content.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.internal.values.IntegerValue;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;

public class XDTNumerischesFeld extends XDTFeld {

    public XDTNumerischesFeld(Integer feldKennung, String beschreibung) {
        super(feldKennung, beschreibung);
    }

    @Override /* XDTFeld */
    protected String valueToString(Object value) {
        if (value == null)
            return "";

        Long longValue = null;

        // Other Number types such as Short or Double, and strings that are not whole numbers, end
        // up as empty content, which setInhalt then leaves unvalidated.
        if (value instanceof Long || value instanceof Integer) {
            longValue = ((Number) value).longValue();
        } else if (value instanceof String) {
            String stringValue = (String) value;
            if (stringValue.isEmpty()) {
                return stringValue;
            } else {
                try {
                    longValue = Long.valueOf(stringValue);
                } catch (NumberFormatException e) {
                    /* es war wohl keine Zahl */
                }
            }
        }

        if (longValue == null) {
            return "";
        } else {
            if (minLaenge == null) {
                return longValue.toString();
            } else {
                /* mit führenden Nullen auf die Mindestlänge auffüllen */
                return String.format("%0" + minLaenge + "d", longValue);
            }
        }
    }

    @Override
    public IntegerValue deserialize(final String valueString, final BaseDAO baseDAO) {
        try {
            // Reading parses to Integer while getInhaltAsLong uses Long, so a value outside the
            // int range can be written but throws here when read back.
            Integer value = new Integer(valueString);
            return new IntegerValue(feldKennungString, value);
        } catch (NumberFormatException e) {
            throw new RuntimeException("Der gefundene Wert \"" + valueString + "\" konnte nicht als Zahl ausgewertet werden: " + e.getLocalizedMessage());
        }
    }

    @Override
    public Long getInhaltAsLong() {
        String inhalt = getInhalt();
        // Long.valueOf accepts the leading zeros added by padding, so "007" gives 7.
        return inhalt == null || inhalt.isEmpty() ? null : Long.valueOf(inhalt);
    }

}
