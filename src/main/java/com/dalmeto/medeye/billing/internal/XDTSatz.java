package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.XDTAbrechnungsFehler;
import com.dalmeto.medeye.billing.XDTFeldFehler;
import com.dalmeto.medeye.billing.XDTSatzFehler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Basisklasse für einen Satz (z.B. ADT0199).
 * 
 */
public abstract class XDTSatz
{
    /** Factory, um Felder zu erzeugen. */
    protected final FeldFactory feldFactory;
    /** Satzart als ASCII-String (z.B. ADT0199). */
    private final String satzart;
    /** Felder des Satzes. */
    protected List<XDTFeld> felder;
    /** Fehler dieses Satzes. */
    protected List<XDTAbrechnungsFehler> satzFehler;

    /** diese Liste wird von der add-Methode auch mit neu hinzugefügten {@link XDTFeld}n gefüllt. */
    private List<XDTFeld> copyFieldsTo;

    /**
     * Konstruktor.
     * 
     * @param feldFactoryParameter
     *            Factory, um Felder zu erzeugen.
     * @param satzartParameter
     *            Satzart als ASCII-String (z.B. ADT0199).
     */
    public XDTSatz(final FeldFactory feldFactoryParameter, final String satzartParameter)
    {
        this.feldFactory = feldFactoryParameter;
        this.satzart = satzartParameter;

        // The list starts with field 8000, and every add call appends after it, so the Satzart is
        // always serialized first.
        this.felder = new LinkedList<XDTFeld>();
        this.satzFehler = new ArrayList<XDTAbrechnungsFehler>();

        // Erstes Feld (8000) enthält immer die Satzart.
        final XDTFeld feld8000 = feldFactoryParameter.create(8000);
        feld8000.setInhalt(satzartParameter);
        this.felder.add(feld8000);
    }

    /**
     * Diese Methode sorgt dafür, dass ein bestimmtes {@link XDTFeld} einen gewissen Wert enthält. Sie beinhaltet mehr
     * als das Aufrufen der {@link XDTSatz#add} Methode, inbesondere da sie bei leerem Wert die entsprechende
     * Fehlermeldung erzeugt.
     * 
     * @param required
     *            Parameter, welcher Steuert, ob ein Feld hier hinzugefügt werden muss.
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param reader
     *            Reader, der den Feldwert zurückliefert.
     */
    protected void requireIf(final boolean required, final int feldKennung, final AttributeReader reader)
    {
        if (required)
        {
            require(feldKennung, reader);
        }
    }

    /**
     * Diese Methode sorgt dafür, dass ein bestimmtes {@link XDTFeld} einen gewissen Wert enthält. Sie beinhaltet mehr
     * als das Aufrufen der {@link XDTSatz#add} Methode, inbesondere da sie bei leerem Wert die entsprechende
     * Fehlermeldung erzeugt.
     * 
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param reader
     *            Reader, der den Feldwert zurückliefert.
     */
    protected void require(final int feldKennung, final AttributeReader reader)
    {
        final Object value = reader.readValue(feldKennung);
        require(feldKennung, value);
    }

    /**
     * Diese Methode sorgt dafür, dass ein bestimmtes {@link XDTFeld} einen gewissen Wert enthält. Sie beinhaltet mehr
     * als das Aufrufen der {@link XDTSatz#add} Methode, inbesondere da sie bei leerem Wert die entsprechende
     * Fehlermeldung erzeugt.
     * 
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param value
     *            Der Feldinhalt als {@link Object}. Wenn möglich sollte dieser einen anständigen {@link #toString()} -
     *            Code haben,
     */
    protected void require(final int feldKennung, final Object value)
    {
        // The field is appended even when it is empty. The missing value is recorded as a Satz
        // error in addition.
        final boolean hasValue = add(feldKennung, value);

        if (hasValue == false)
        {
            this.addError("Wert für Feld " + feldKennung + " erforderlich, ist jedoch leer");
        }
    }

    /**
     * Fügt einen Fehlereintrag mit der Beschreibung des Fehlers ein.
     * 
     * @param fehler
     *            Beschreibung des Fehlers
     */
    protected void addError(final String fehler)
    {
        // The error is tagged with this Satz's satzart so it can be traced back to the record.
        this.satzFehler.add(new XDTSatzFehler(fehler, this.satzart));
    }

    /**
     * Fügt einen Fehlereintrag hinzu.
     * 
     * @param fehler
     *            Der {@link XDTAbrechnungsFehler}
     */
    protected void addError(final XDTAbrechnungsFehler fehler)
    {
        this.satzFehler.add(fehler);
    }

    /**
     * Diese Methode fügt bei erfüllter Vorbedingung ein {@link XDTFeld} an den aktuellen Satz an.
     * 
     * @param required
     *            Steuert ob der Inhalt angehängt werden soll.
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param reader
     *            Reader, der den Feldwert zurückliefert.
     * @return true, wenn das Feld nicht leer angehängt wurde; false sonst.
     */
    protected boolean addIf(final boolean required, final int feldKennung, final AttributeReader reader)
    {
        if (required)
        {
            return add(feldKennung, reader);
        }
        // If the condition is false, no field is added and the result matches an empty value.
        return false;
    }

    /**
     * Diese Methode fügt ein {@link XDTFeld} an den aktuellen Satz an. Der Feldwert wird über den Reader gelesen.
     * 
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param reader
     *            Reader, der den Feldwert zurückliefert.
     * @return true, wenn das Feld nicht leer angehängt wurde; false sonst.
     */
    protected boolean add(final int feldKennung, final AttributeReader reader)
    {
        final Object value = reader.readValue(feldKennung);
        return add(feldKennung, value);
    }

    /**
     * Diese Methode fügt ein {@link XDTFeld} an den aktuellen Satz an.
     * 
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param value
     *            Der Feldinhalt als {@link Object}. Wenn möglich sollte dieser einen anständigen {@link #toString()} -
     *            Code haben,
     * @return true, wenn das Feld nicht leer angehängt wurde; false sonst.
     */
    protected boolean add(final int feldKennung, final Object value)
    {
        // The field is always appended, even when empty. The return value only reports whether
        // content is present. Callers decide whether an empty field is an error.
        final XDTFeld feld = this.feldFactory.create(feldKennung);
        feld.setInhalt(value);
        this.felder.add(feld);
        // A list set through setCopyFieldsTo receives the same field objects. Null means nothing
        // is copied.
        if (this.copyFieldsTo != null)
        {
            this.copyFieldsTo.add(feld);
        }

        return !feld.isEmpty();
    }

    /**
     * Diese Methode fügt ein {@link XDTFeld} an den aktuellen Satz an.
     * 
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param value
     *            Der Feldinhalt als {@link Object}. Wenn möglich sollte dieser einen anständigen {@link #toString()} -
     *            Code haben,
     * @return true, wenn das Feld nicht leer angehängt wurde; false sonst.
     */
    protected boolean add(final String feldKennung, final Object value)
    {
        // Same as the int overload, but the factory is given the field code as a string.
        final XDTFeld feld = this.feldFactory.create(feldKennung);
        feld.setInhalt(value);
        this.felder.add(feld);
        if (this.copyFieldsTo != null)
        {
            this.copyFieldsTo.add(feld);
        }

        return !feld.isEmpty();
    }

    /**
     * Damit werden alle Felder, die mit den add-Methoden hinzugefügt werden, zusätzlich in die übergebene Liste
     * übertragen.
     * 
     * @param feldListCopy
     *            Container, welche die neuen {@link XDTFeld}er ebenfalls enthalten soll.
     */
    protected void setCopyFieldsTo(final List<XDTFeld> feldListCopy)
    {
        // The list is kept by reference and keeps growing with later add calls. Passing null stops
        // the copying.
        this.copyFieldsTo = feldListCopy;
    }

    /**
     * Diese Methode fügt {@link XDTFeld}er an den aktuellen Satz an. <br>
     * Diese Methode wird verwendet, wenn es mehrere Werte für ein {@link XDTFeld} gibt.
     * 
     * @param feldKennung
     *            Feldkennung des {@link XDTFeld}.
     * @param values
     *            Values which should be added. If the array is {@code null}, no field is added.
     * @return true, wenn mindestens ein Feld nicht leer angehängt wurde; false sonst.
     */
    protected boolean addMultiple(final int feldKennung, final Object[] values)
    {
        // A null or empty array adds nothing and returns false. Because |= does not short-circuit,
        // every value is added, and one non-empty value is enough for true.
        boolean result = false;
        if (values != null)
        {
            for (final Object value : values)
            {
                result |= this.add(feldKennung, value);
            }
        }
        return result;
    }

    /**
     * Checks, if a value is "empty", i.e., if it makes no sense to add it to the Satz.
     * <p>
     * In particular, an empty String and a {@code null} is counted as empty. Derived classes can customize the
     * definition of "emptyness".
     * 
     * @param value
     *            The value which shall be checked, if it is empty.
     * @return Whether the value is empty, i.e., {@code true} indicates that no field should be added for {@code value}.
     */
    protected boolean isEmptyValue(final Object value)
    {
        if (value == null)
        {
            return true;
        }
        else
        {
            if (value instanceof String)
            {
                // Only null and "" count as empty here. A whitespace-only string counts as a
                // value.
                if (((String) value).isEmpty())
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void serialize(final StringBuilder sb)
    {
        // Fields are written in insertion order, starting with field 8000.
        for (XDTFeld feld : this.felder)
        {
            feld.serialize(sb);
        }
    }

    public String serialize()
    {
        final StringBuilder sb = new StringBuilder();

        this.serialize(sb);

        return sb.toString();
    }

    public List<XDTAbrechnungsFehler> getErrors()
    {
        // A new list is built on each call: Satz errors first, then one XDTFeldFehler per field
        // that has errors. Changing the result does not affect this Satz.
        final List<XDTAbrechnungsFehler> result = new ArrayList<XDTAbrechnungsFehler>(this.satzFehler);
        for (final XDTFeld feld : this.felder)
        {
            if (feld.hasErrors())
            {
                result.add(new XDTFeldFehler(feld));
            }
        }

        return result;
    }

    public String getSatzart()
    {
        return this.satzart;
    }

    public List<XDTFeld> getFelder()
    {
        // This is the live list. Changes made through it show up in serialize and getErrors.
        return felder;
    }
}
