package com.dalmeto.medeye.util;

import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Year must be within 1900..9999 and quarter within 1..4, both checked in the constructor.
 */
@SuppressWarnings("javadoc")
/**
 * Eine Zusammenfassung von Jahr und Quartal.
 */
public class Quartal implements Comparable<Quartal>
{

    protected int jahr;

    protected int quartal;

    public Quartal(Integer jahr, Integer quartal)
    {
        Args.checkNotNull(jahr);
        Args.checkNotNull(quartal);
        Args.checkRange(jahr, 1900, 9999);
        Args.checkRange(quartal, 1, 4);
        this.jahr = jahr.intValue();
        this.quartal = quartal.intValue();
    }

    /**
     * Erzeuge ein {@link Quartal} aus dem übergebenen Quartal und Jahr.
     * Erwartet ein einstelliges Quartal und ein 4-stelliges Jahr.
     * 
     * @param quartal
     *            Quartal
     * @param jahr
     *            Jahr
     */
    public static Quartal create(Integer quartal, Integer jahr)
    {
        // The argument order here is quarter first, while the constructor takes year first.
        return new Quartal(jahr, quartal);
    }

    /**
     * Erzeuge ein {@link Quartal} aus dem übergebenen String. Die Formatierung
     * entspricht der Formatierung in KVDT.
     */
    public static Quartal create(String string)
    {
        Args.checkLength(string, 5);
        // In KVDT form the quarter digit comes first, then the four-digit year: "32017" gives
        // quarter 3 of 2017.
        return new Quartal(new Integer(string.substring(1, 5)), new Integer(string.substring(0, 1)));
    }

    public static Quartal create(KVSchein schein)
    {
        return new Quartal(schein.getJahr(), schein.getQuartal());
    }

    public static Quartal create(KartenleseDatum kartenlesedatum)
    {
        return new Quartal(kartenlesedatum.getJahr(), kartenlesedatum.getQuartal());
    }

    public static Quartal create(Date date)
    {
        DateTime dateTime = new DateTime(date);
        // Months 1..12 map to quarters 1..4, e.g. May: (5 - 1) / 3 + 1 = 2. The month is taken in
        // the JVM default time zone.
        int quartal = (dateTime.getMonthOfYear() - 1) / 3 + 1;
        int jahr = dateTime.getYear();
        return new Quartal(jahr, quartal);
    }

    /**
     * Gibt aktuelles Quartal zurück
     * 
     * @return {@link Quartal} für heute
     */
    public static Quartal current()
    {
        return Quartal.create(new Date());
    }

    public int getJahr()
    {
        return jahr;
    }

    public int getQuartal()
    {
        return quartal;
    }

    /**
     * Gibt das Datum des ersten Tages des ersten Monats dieses Quartals
     * zurück.
     * 
     * @return
     */
    public Date getStartDate()
    {
        // Starts at the quarter's last month and steps back two, e.g. quarter 3 gives September,
        // then July 1 at 00:00.
        DateTime datetime = new DateTime(jahr, quartal * 3, 1, 0, 0);
        return datetime.minusMonths(2).toDate();
    }

    /**
     * Gibt den letzten Zeitpunkt (letzte Sekunde) des letzten Tages des
     * letzten Monats dieses Quartals zurück.
     * 
     * @return
     */
    public Date getEndDate()
    {
        DateTime datetime = new DateTime(jahr, quartal * 3, 1, 0, 0);
        // First day of the last month plus one month minus one second, e.g. quarter 4 gives
        // December 31 at 23:59:59 of the same year.
        return datetime.plusMonths(1).minusSeconds(1).toDate();
    }

    /**
     * Erzeugt einen String mit dem Quartal zuerst, dann dem Jahr.
     */
    @Override
    public String toString()
    {
        // Same format as toKVDTString, so create(String) reads it back: quarter 3 of 2017 prints
        // "32017".
        return "" + quartal + jahr;
    }

    /**
     * Beispiele: Quartal(2017,1).plus(6) = Quartal(2018,3).
     * Quartal(2017,1).plus(4) = Quartal(2018,1).
     * Quartal(2017,1).plus(1) = Quartal(2017,2).
     * Quartal(2017,1).plus(-2) = Quartal(2016,3).
     * 
     * @param i
     * @return
     */
    public Quartal plus(int i)
    {
        // The double modulo keeps the result non-negative for negative i, and 0 maps to quarter 4.
        // Example: quarter 1 plus -2 gives ((-1 % 4) + 4) % 4 = 3.
        int newQuartal = ((quartal + i) % 4 + 4) % 4;
        if (newQuartal == 0) {
            newQuartal = 4;
        }

        // Floor division of the zero-based quarter index gives the year carry. Quarter 1 plus 6
        // gives floor(6 / 4.0) = +1 year, and quarter 1 minus 2 gives floor(-2 / 4.0) = -1.
        int newJahr = this.jahr + (int) Math.floor((quartal + i - 1) / 4.0);

        return new Quartal(newJahr, newQuartal);
    }

    public Quartal minus(int i)
    {
        return this.plus(-i);
    }

    /**
     * Vergleicht zuerst nach Jahr, dann nach Quartal.
     */
    @Override
    public int compareTo(Quartal other)
    {
        // compare by jahr first
        int retval = this.jahr - other.jahr;
        if (retval != 0) {
            return retval;
        }

        // compare by quartal
        return this.quartal - other.quartal;

    }

    public String toKVDTString()
    {
        return "" + quartal + jahr;
    }

    /**
     * @param other
     * @return True, wenn dieses Quartal NACH dem Argument zählt, false sonst.
     */
    public boolean after(Quartal other)
    {
        return this.compareTo(other) > 0;
    }

    /**
     * Return true if this quartal is chronologically before the given quartal,
     * else return false.
     * 
     * @param other
     * @return
     */
    public boolean before(Quartal other)
    {
        return this.compareTo(other) < 0;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (getClass() != other.getClass()) {
            return false;
        }

        Quartal otherQuartal = (Quartal) other;

        // Equality follows compareTo, so the same year and quarter are equal, consistent with
        // hashCode.
        return this.compareTo(otherQuartal) == 0;
    }

    @Override
    public int hashCode()
    {
        // Gives a distinct value for every valid year and quarter, since quarter stays within
        // 1..4, below the factor 31.
        return 31 * jahr + quartal;
    }

    /**
     * Stellt fest, ob das Datum in das Quartal fällt.
     * 
     * @param date
     *            Datum
     * @return true, wenn das Datum im Quartal liegt, sonst false
     */
    public boolean includesDate(Date date)
    {
        // Both the start and the end instant count as inside the quarter.
        return !getStartDate().after(date) && !getEndDate().before(date);
    }

}
