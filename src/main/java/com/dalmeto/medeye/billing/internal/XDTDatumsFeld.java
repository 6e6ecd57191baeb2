/*
 * Date field that turns Date, Date[] or String input into the XDT text form ddMMyyyy and parses
 * that form back into a Date. Arrays are concatenated, and strings pass through unchanged.
 */
package com.dalmeto.medeye.billing.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Datumsfeld im XDT-Format TTMMJJJJ (ohne Punkt oder Strich).
 */
public class XDTDatumsFeld extends XDTFeld {

    public XDTDatumsFeld(Integer feldKennung, String beschreibung) {
        super(feldKennung, beschreibung);
    }

    @Override
    protected String valueToString(Object value) {
        if (value == null)
            return "";
        else if (value instanceof Date[]) { /*
                                             * Date[] werden hintereinander
                                             * als Datumsfolge ausgegeben
                                             */
            String stringValue = "";
            // Each date contributes eight characters with no separator, so a two-element array
            // yields 16 characters, ddMMyyyy twice.
            for (Date dateValue : ((Date[]) value))
                stringValue += dateToString(dateValue);
            return stringValue;
        } else if (value instanceof Date)
            return dateToString((Date) value);
        else if (value instanceof String)
            return (String) value;

        // Other types such as Long are rejected here, unlike the base class, which accepts any
        // object through toString.
        throw new IllegalArgumentException("Input value must be a date, a datestring or an array of dates");
    }

    private String dateToString(Date date) {
        // %td, %tm and %tY give a zero-padded day, a zero-padded month and a four-digit year,
        // matching the pattern that getInhaltAsDate parses.
        return String.format("%1$td%1$tm%1$tY", date);
    }

    @Override
    public Date getInhaltAsDate() {
        /*
         * ddMMyyyy ist das XDT-Datumsformat
         */
        String inhalt = getInhalt();
        if (inhalt != null && !inhalt.isEmpty()) {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range parts such as day 32
                // roll over into the next month; only text that cannot be parsed throws.
                return new SimpleDateFormat("ddMMyyyy").parse(inhalt);
            } catch (ParseException e) {
                throw new IllegalArgumentException("Ungültiges Datum: " + inhalt);
            }
        }
        return null;
    }
}
