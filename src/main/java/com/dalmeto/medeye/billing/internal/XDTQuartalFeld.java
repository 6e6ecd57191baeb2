/*
 * Represents a quarter field whose content has five characters, QJJJJ: one digit for the quarter
 * followed by a four-digit year. validate adds an error when such content does not parse into
 * quarter 1–4 and year 1000–9999. deserialize turns a five-character string into a QuartalValue.
 * getInhaltAsQuartal converts the stored content through Quartal.create.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.internal.values.QuartalValue;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.util.Quartal;

/**
 * Feld für Quartalsangabe
 * 
 */
public class XDTQuartalFeld extends XDTFeld
{

    /**
     * @param feldKennungParameter
     *            Nummer des Feldes (z.B. 6106).
     * @param descriptionParameter
     *            Bezeichnung des Feldes (z.B. Pflegestufe).
     */
    public XDTQuartalFeld(Integer feldKennungParameter, String descriptionParameter)
    {
        super(feldKennungParameter, descriptionParameter);

        // Both length bounds are 5, matching the QJJJJ form that validate checks.
        setLaenge(5, 5);
    }

    @Override
    protected void validate(String inhalt)
    {
        super.validate(inhalt);

        // Only five-character content is parsed here; other lengths are not examined by this
        // method.
        if (inhalt.length() == 5)
        {
            int q = 0;
            int j = 0;

            try
            {
                q = Integer.parseInt(inhalt.substring(0, 1));
                j = Integer.parseInt(inhalt.substring(1));
            }
            catch (NumberFormatException e)
            {
                // Ungültiger String, Fehler wird weiter unten erzeugt.
            }

            // If parsing fails, q or j keeps its initial 0, so non-numeric input falls into the
            // same range error; for example "1abcd" leaves j at 0 and "52024" fails on q = 5.
            if (q < 1 || q > 4 || j < 1000 || j > 9999)
            {
                this.addError("ungültige Quartalsangabe. Muss die Form QJJJJ haben.");
            }
        }
    }

    @Override
    public QuartalValue deserialize(final String quartalString, final BaseDAO baseDAO)
    {
        // The length is checked, but digits are not, so non-numeric input throws
        // NumberFormatException from the Integer constructor.
        if (quartalString.length() != 5)
        {
            throw new RuntimeException("Die Zeichenkette für das Quartal muss genau 5 Zeichen lang sein.");
        }

        final Integer quartal = new Integer(quartalString.substring(0, 1));
        final Integer jahr = new Integer(quartalString.substring(1));
        // Quartal takes the year first and then the quarter; "42023" gives new Quartal(2023, 4).
        return new QuartalValue(this.feldKennungString, new Quartal(jahr, quartal));
    }

    @Override
    public Quartal getInhaltAsQuartal()
    {
        String inhalt = getInhalt();
        // Null or empty content yields null instead of being passed to Quartal.create.
        return inhalt == null || inhalt.isEmpty() ? null : Quartal.create(inhalt);
    }
}
