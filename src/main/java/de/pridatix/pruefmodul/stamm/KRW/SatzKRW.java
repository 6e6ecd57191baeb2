package de.pridatix.pruefmodul.stamm.KRW;

import de.pridatix.pruefmodul.format.IGeultigkeit;
import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.Fehler;
import de.pridatix.pruefmodul.util.Quartal;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 *
 * Repraesentiert eine Kodierregel
 *
 *
 */
public final class SatzKRW implements Serializable, IGeultigkeit
{
    /**
     * Holds one coding rule as read from the master data: its id, validity range, conditions
     * (bedingungen_), checks (pruefungen_) and error text.
     */
    private static final Logger logger_ = Logger.getLogger(SatzKRW.class);
    private static final long serialVersionUID = 207L;

    /**
     * Returncode des Bezugszeitraumes
     *
     * <p/>
     * Behandlungsfall:<br/>
     * - Pruefung der Kodierregel erfolgt fuer den aktuellen Behandlungsfall
     * <p/>
     * Krankheitsfall:<br/>
     * - Pruefung der Kodierregel erfolgt Quartalfallbezogen<br/>
     * - Das Quartalsbezogene Aufgreifkriterium wird auf die Fallzahl extrapoliert:<br/>
     * z.B. "Bei 3% aller Fälle..."
     *
     */
    public static enum BEZUGSRAUM
    {
        BEHANDLUNG_FALL, KRANKHEIT_FALL
    }

    private String id_;
    private Quartal gueltigkeitsBeginn_;
    private Quartal gueltigkeitsEnde_;
    private String titel_;
    /**
     * Transient fields are not written by Java serialization and come back with default values. No
     * constructor of this class runs on deserialization, so bezugsraumMulti_ is then 0 rather than
     * 1, and the flags and texts are false or null.
     */
    private transient int bezugsraumMulti_ = 1;
    private transient String prioritaet_;
    private transient String beschreibung_;
    private transient BEZUGSRAUM bezugsraumCode_;
    private transient boolean echtZeitPruefung_;
    private transient String icdRichtlinie_;
    private ArrayList<Bedingung> bedingungen_ = new ArrayList<Bedingung>();
    private ArrayList<Bedingung> pruefungen_ = new ArrayList<Bedingung>();
    private Fehler fehler_;

    /**
     * Liefert die Satz-ID
     *
     * @return
     */
    public String getId()
    {
        return id_;
    }

    /**
     * Setzt die Satz-ID
     *
     * @param id
     */
    public void setId(String id)
    {
        id_ = id;
    }

    /**
     * Setzt die Gültigkeitsdaten
     *
     * @param sGueltigkeit
     */
    public void setGueltigkeit(final String sGueltigkeit)
    {
        // Parsing is left to Util, which is handed this record as the IGeultigkeit target for
        // begin and end.
        Util.setGueltigkeit(sGueltigkeit, this);
    }

    /**
     * Liefert den Anfang der Gültigkeit
     *
     * @return
     */
    public Quartal getGueltigkeitsBeginn()
    {
        return gueltigkeitsBeginn_;
    }

    /**
     * Setzt den Beginn der Gültigkeit
     *
     * @param beginn
     */
    @Override
    public void setGueltigkeitsBeginn(final Quartal beginn)
    {
        gueltigkeitsBeginn_ = beginn;
    }

    /**
     * Liefert das Ende der Gültigkeit
     *
     * @return
     */
    public Quartal getGueltigkeitsEnde()
    {
        return gueltigkeitsEnde_;
    }

    /**
     * Setzt das Ende der Gültigkeit
     *
     * @param ende
     */
    @Override
    public void setGueltigkeitsEnde(final Quartal ende)
    {
        gueltigkeitsEnde_ = ende;
    }

    /**
     * Liefert den Titel der Kodierregel
     *
     * @return
     */
    public String getTitel()
    {
        return titel_;
    }

    /**
     * Setzt den Titel der Kodierregel
     *
     * @param titel
     */
    public void setTitel(String titel)
    {
        titel_ = titel;
    }

    /**
     * Liefert den Bezugszeitraum der Kodierregel
     *
     * @return
     */
    public BEZUGSRAUM getBezugsraumCode()
    {
        return bezugsraumCode_;
    }

    /**
     * Liefert den Multiplizierungsfaktor des Bezugszeitraums
     *
     * @return
     */
    public int getBezugsraumMulti()
    {
        return bezugsraumMulti_;
    }

    /**
     * Setzt den Bezugszeitraum der Kodierregel
     *
     * @param code
     * @param multi
     */
    public void setBezugsraum(String code, String multi)
    {
        // Code and multiplier are parsed in separate blocks so that a bad code does not stop the
        // multiplier from being read. Only 7 and 8 are mapped; another number leaves the code
        // unchanged, null on a new record. A null or non-numeric code is logged, because
        // Integer.parseInt throws NumberFormatException for both.
        try
        {
            switch (Integer.parseInt(code))
            {
            case 7:
                bezugsraumCode_ = BEZUGSRAUM.BEHANDLUNG_FALL;
                break;

            case 8:
                bezugsraumCode_ = BEZUGSRAUM.KRANKHEIT_FALL;
                break;
            }
        }
        catch (NumberFormatException ex)
        {
            logger_.error("Ungültiger Wert für den Bezugszeitraum-Code: " + code);
        }

        try
        {
            // On a bad or missing value the previous multiplier stays, 1 by default.
            bezugsraumMulti_ = Integer.parseInt(multi);
        }
        catch (NumberFormatException ex)
        {
            logger_.error("Ungültiger Wert für den Bezugszeitraum-Multiplikator: " + multi);
        }
    }

    /**
     * Liefert die Information, ob diese Kodierregel in der Echtzeitpruefung verwendet werden soll
     *
     * @return
     */
    public boolean getEchtZeitPruefung()
    {
        return echtZeitPruefung_;
    }

    /**
     * Setzt die Information, ob diese Kodierregel in der Echtzeitpruefung verwendet werden soll
     *
     * @param value
     */
    public void setEchtZeitPruefung(String value)
    {
        // Only "true" in any letter case enables real-time checking; null or other text disables
        // it.
        echtZeitPruefung_ = Boolean.parseBoolean(value);
    }

    /**
     * Liefert die Bedingungen
     *
     * @return
     */
    public ArrayList<Bedingung> getBedingungen()
    {
        // The live list is returned; callers that add to it change this rule.
        return bedingungen_;
    }

    /**
     * Fuegt eine Bedingung hinzu
     *
     * @param bedingung
     */
    public void addBedingung(Bedingung bedingung)
    {
        bedingungen_.add(bedingung);
    }

    /**
     * Liefert die Pruefungen
     *
     * @return
     */
    public ArrayList<Bedingung> getPruefungen()
    {
        return pruefungen_;
    }

    /**
     * Fuegt eine Pruefung hinzu
     *
     * @param bedingung
     */
    public void addPruefung(Bedingung bedingung)
    {
        pruefungen_.add(bedingung);
    }

    /**
     * Setzt die Fehlerbeschreibung
     *
     * @param fehler
     */
    public void setFehler(Fehler fehler)
    {
        fehler_ = fehler;
    }

    /**
     * Liefert die Fehlerbeschreibung
     *
     * @return
     */
    public Fehler getFehler()
    {
        return fehler_;
    }

    /**
     * Setzt die Prioritaet
     *
     * @param prioritaet
     */
    public void setPrioritaet(String prioritaet)
    {
        prioritaet_ = prioritaet;
    }

    /**
     * Liefert die Prioritaet
     *
     * @return
     */
    public String getPrioritaet()
    {
        return prioritaet_;
    }

    /**
     * Setzt die Beschreibung
     *
     * @param beschreibung
     */
    public void setBeschreibung(String beschreibung)
    {
        beschreibung_ = beschreibung;
    }

    /**
     * Liefert die Beschreibung
     *
     * @return
     */
    public String getBeschreibung()
    {
        return beschreibung_;
    }

    public void setIcdRichtlinie(String richtlinie)
    {
        icdRichtlinie_ = richtlinie;
    }

    /**
     * Liefert den verwendeten Satz der ICD-Richtlinie
     *
     * @return
     */
    public String getIcdRichtlinie()
    {
        return icdRichtlinie_;
    }
}
