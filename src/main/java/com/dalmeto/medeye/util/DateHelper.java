package com.dalmeto.medeye.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Datumshilfen: offene Zeitraumgrenzen, Tagesvergleich und deutsche Datumsdarstellung.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /**
     * @return offene Untergrenze eines Zeitraums ("seit jeher"): 01.01.1900
     */
    public static Date allAlong() {
        return new GregorianCalendar(1900, 0, 1).getTime();
    }

    /**
     * @return offene Obergrenze eines Zeitraums ("fuer immer"): 31.12.9999
     */
    public static Date forEver() {
        return new GregorianCalendar(9999, 11, 31).getTime();
    }

    /**
     * @return z.B. "24.12.2013"
     */
    public static String date2String(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy").format(date);
    }

    /**
     * @return ob beide Daten auf denselben Kalendertag fallen; false, wenn eines fehlt
     */
    public static boolean isSameDay(Date first, Date second) {
        return first != null && second != null && DateUtils.isSameDay(first, second);
    }
}
