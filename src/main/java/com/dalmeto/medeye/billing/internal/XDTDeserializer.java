/*
 * Reads XDT input one field at a time. For each value it consumes the three-character length and
 * the four-character field code, asks the FeldFactory for a matching field definition, and lets
 * that field parse the rest of the line into a Value. Unknown codes fall back to a plain text
 * field. The LineNumberReader wrapper supplies line numbers for error messages.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

public class XDTDeserializer extends Deserializer {

    private final LineNumberReader reader;

    private final BaseDAO baseDAO;

    private final FeldFactory feldFactory;

    /*
     * Der Deserialiser wird Eigentümer des Readers!
     */
    public XDTDeserializer(final Reader readerParameter, final BaseDAO baseDAOParameter, final FeldFactory feldFactory) {
        this.reader = new LineNumberReader(readerParameter);
        this.baseDAO = baseDAOParameter;
        this.feldFactory = feldFactory;
        this.lastValue = null;
    }

    /*
     * Liest Länge (3 Zeichen) und Feldkennung (4 Zeichen) und gibt die Feldkennung zurück.
     */
    protected String readNextFeldcode() throws IOException {
        // The length prefix is read but not used; the field's content is taken as the rest of the
        // line by XDTFeld.deserialize.
        char[] buffer = new char[7];
        reader.read(buffer);
        return new String(buffer).substring(3);
    }

    protected XDTFeld findNextFeld() throws IOException {
        final String nextFeldcode = readNextFeldcode();
        XDTFeld retval = feldFactory.create(nextFeldcode);
        if (retval == null) {
            // A numeric code the factory does not know gets an XDTTextFeld with an empty
            // description, so getDescription falls back to the four-digit code.
            retval = new XDTTextFeld(Integer.valueOf(nextFeldcode), "");
        }

        return retval;
    }

    @Override
    protected Value internalReadValue() {
        final XDTFeld feld;
        try {
            feld = this.findNextFeld();
            return feld.deserialize(reader, baseDAO);
        } catch (IOException e) {
            // Only IOExceptions from reading the prefix are wrapped here; errors while reading the
            // field's own line are wrapped by XDTFeld.deserialize.
            throw new RuntimeException(getStateOfReaderForErrorMessage() + ": " + e.getLocalizedMessage(), e);
        }
    }

    /**
     * Sollte nur für Fehlermeldungen benutzt werden.
     */
    @Override
    public String getStateOfReaderForErrorMessage() {
        return "Fehler beim Lesen in Zeile " + this.reader.getLineNumber();
    }
}
