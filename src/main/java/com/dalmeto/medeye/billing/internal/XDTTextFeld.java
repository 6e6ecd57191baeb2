/*
 * Handles free text that may span several lines. addInhalt appends further text after a line feed.
 * serialize writes each line as its own record made of a three-digit length, the field identifier
 * and the content; it splits over-long lines for multi-line fields and truncates single-line ones.
 * deserialize reads one line and, for multi-line fields, keeps consuming following lines while
 * they carry the same field identifier. The inherited isMultiLine and maxLaenge steer both
 * directions.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.internal.values.StringValue;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;

import java.io.IOException;
import java.io.LineNumberReader;

/**
 * Klasse für Textfelder.
 * <p>
 * Von dieser Klasse abgeleitete Klassen müssen
 * <ul>
 * <li>Den entsprechenden Schlüssel angeben.</li>
 * <li>Eine Beschreibung angeben.</li>
 * <li>Eine maximale Länge angeben. Falls möglich bitte auch eine minimale Länge.</li>
 * <li>Validation implementieren.
 * <li>
 * <li>Methoden für die Nutzung des Feldes bereitstellen.</li>
 * </ul>
 * </p>
 */
public class XDTTextFeld extends XDTFeld
{
    public XDTTextFeld(final Integer feldKennungParameter, final String descriptionParameter)
    {
        super(feldKennungParameter, descriptionParameter);
    }

    public void addInhalt(final String value)
    {
        // When the field is empty, the value is set directly, so the content never starts with a
        // line break.
        if (isEmpty())
        {
            setInhalt(value);
        }
        else
        {
            final StringBuilder inhalt = new StringBuilder(getInhalt());
            inhalt.append('\n');
            // Only the new value goes through valueToString; the existing content is already a
            // string.
            inhalt.append(this.valueToString(value));

            setInhalt(inhalt.toString());
        }
    }

    @Override
    protected void validate(final String inhalt)
    {
        // Base validation runs only for single-line fields; multi-line content is cut to length
        // during serialize instead.
        if (this.isMultiLine == false)
        {
            super.validate(inhalt);
        }
    }

    @Override
    public void serialize(final StringBuilder sb)
    {
        String inhalt = getInhalt();

        // Null or empty content writes nothing, not even an empty record.
        if ((inhalt != null) && (inhalt.isEmpty() == false))
        {
            if (this.isMultiLine)
            {
                String[] lines = inhalt.split("\n");

                for (String line : lines)
                {

                    String[] lineChunks;

                    // A line is split only when maxLaenge is set, positive and exceeded.
                    if ((this.maxLaenge != null) && (line.length() > this.maxLaenge)
                            && (this.maxLaenge > 0))
                    {
                        // The float division lets ceil round up; a 130-character line with
                        // maxLaenge 60 gives 3 chunks: 0–60, 60–120 and 120–130.
                        int numChunks = (int) Math.ceil((float) line.length()
                                / this.maxLaenge);

                        lineChunks = new String[numChunks];

                        for (int i = 0; i < (numChunks - 1); i++)
                        {
                            lineChunks[i] = line.substring(
                                    (i) * this.maxLaenge, (i + 1)
                                            * this.maxLaenge);
                        }

                        // The last chunk takes the remainder and can be shorter than maxLaenge.
                        lineChunks[numChunks - 1] = line.substring((numChunks - 1)
                                * this.maxLaenge);
                    }
                    else
                    {
                        lineChunks = new String[] {
                                                    line
                        };
                    }

                    for (String chunk : lineChunks)
                    {
                        // Zeilenlänge: 3 Stellen Länge + 4 Stellen Feldkennung + Inhalt + CR/LF
                        sb.append(String.format("%03d", (chunk.length()
                                + 9)));
                        // A five-character chunk gets the prefix 014, that is 5 plus 9, followed
                        // by the field identifier.
                        sb.append(this.feldKennungString);
                        sb.append(chunk);
                        sb.append("\r\n");
                    }

                }
            }
            else
            {
                if ((this.maxLaenge != null) && (inhalt.length() > this.maxLaenge)
                        && (this.maxLaenge > 0))
                {
                    // Single-line content longer than maxLaenge is cut off; the rest is dropped
                    // rather than written as another record.
                    inhalt = inhalt.substring(0, this.maxLaenge);
                }

                sb.append(String.format("%03d", (inhalt.length() + 9)));
                sb.append(this.feldKennungString);
                sb.append(inhalt);
                sb.append("\r\n");
            }
        }
    }

    @Override
    public StringValue deserialize(final LineNumberReader reader, final BaseDAO baseDAO)
    {
        final StringBuilder sb = new StringBuilder();

        try
        {
            // The remainder of the current line becomes the first content part.
            sb.append(reader.readLine());

            while (this.isMultiLine)
            {
                // 3 Stellen Länge + 4 Stellen Feldkennung der nächsten Zeile
                final char[] buffer = new char[7];

                // The mark lets the seven peeked characters be pushed back if they belong to a
                // different field.
                reader.mark(7);
                reader.read(buffer);

                // Characters four to seven of the peeked prefix hold the field identifier.
                final String readFeldKennung = new String(buffer).substring(3);

                if (readFeldKennung.equals(this.feldKennungString))
                {
                    // Continuation lines are appended directly, with no line break between them.
                    sb.append(reader.readLine());
                }
                else
                {
                    break;
                }
            }

            if (this.isMultiLine)
            {
                // reset returns to the last mark, the start of the first line that did not match,
                // so the next field can read its own prefix.
                reader.reset();
            }

            return new StringValue(this.feldKennungString, sb.toString());
        }
        catch (final IOException e)
        {
            // The checked IOException becomes an unchecked RuntimeException carrying its message.
            throw new RuntimeException("I/O-Fehler beim Lesen eines Textfeldes: " + e.getLocalizedMessage());
        }
    }
}
