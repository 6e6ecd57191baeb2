package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.internal.values.StringValue;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.util.Args;
import com.dalmeto.medeye.util.Quartal;

import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * One XDT field definition together with its current content. Constraints (length bounds, regex
 * format, allowed values, multi-line flag) are set through chained setters. setInhalt converts
 * content with valueToString and validates it, and serialize writes a line made of a three-digit
 * length, the four-digit code, the content and CRLF. Subclasses override valueToString,
 * deserialize and the typed getInhaltAs accessors. Errors collect in a list that stays null while
 * there are none.
 */
public abstract class XDTFeld {

    private final Integer feldKennung;

    protected final String feldKennungString;

    protected final String beschreibung;

    /**
     * Kept consistent through setLaenge. XDTNumerischesFeld also uses minLaenge as its
     * zero-padding width.
     */
    protected Integer maxLaenge = null;
    protected Integer minLaenge = null;
    private Set<String> erlaubteWerte = null;
    protected boolean isMultiLine = false;

    /**
     * Starts empty. valueToString in this class and in the subclasses XDTDatumsFeld and
     * XDTNumerischesFeld maps null to "".
     */
    private String inhalt = "";
    /**
     * Stays null until the first error, so hasErrors tests for non-null and getErrors returns null
     * rather than an empty list when the content is valid.
     */
    private LinkedList<String> errors;

    private String formatString;

    public XDTFeld(final Integer kennung, final String beschreibung) {
        // The bounds 100 and 9999 keep the %04d output of kennungToString at exactly four
        // characters; for example, 201 becomes "0201".
        Args.checkRange(kennung, 100, 9999);
        Args.checkNotNull(beschreibung);

        this.feldKennung = kennung;
        this.beschreibung = beschreibung;
        feldKennungString = kennungToString(kennung);
    }

    public void setInhalt(Object value) {
        // Errors are reset before conversion so they describe only the latest content. Constraints
        // set after this call are not applied to content that is already stored.
        errors = null;
        inhalt = valueToString(value);

        /* Validiere direkt bei Inhaltsänderung */
        if (!inhalt.isEmpty()) {
            validate(inhalt);
        }
    }

    public String getInhalt() {
        return inhalt;
    }

    public boolean isEmpty() {
        return getInhalt().isEmpty();
    }

    /**
     * Every check runs and each failing check adds its own message, so one content can produce
     * several errors at once.
     */
    protected void validate(String inhalt) {
        if (inhalt.contains("\r") || inhalt.contains("\n")) {
            this.addError("enthält ungültige Feldinhalte (CR/LF)");
        }

        if (maxLaenge != null && inhalt.length() > maxLaenge) {
            this.addError("ist zu lang. Maximal " + maxLaenge + " Zeichen erlaubt");
        }

        if (minLaenge != null && inhalt.length() < minLaenge) {
            this.addError("ist zu kurz. Mindestens " + minLaenge + " Zeichen verlangt");
        }

        // String.matches requires the whole content to match the regex, not just a part of it.
        if (formatString != null && !inhalt.matches(formatString)) {
            this.addError("hat ein ungültiges Format. Erforderliches Format: " + formatString);
        }

        if (erlaubteWerte != null && !erlaubteWerte.contains(inhalt)) {
            this.addError("enthält ungültigen Wert. Zulässige Werte: " + StringUtils.join(erlaubteWerte, ", "));
        }
    }

    protected void addError(final String errorMessage) {
        if (errors == null)
            errors = new LinkedList<>();

        errors.add(errorMessage);
    }

    public boolean hasErrors() {
        return errors != null;
    }

    public List<String> getErrors() {
        return errors;
    }

    protected String valueToString(Object value) {
        // Surrounding whitespace is trimmed, so " 12 " is stored as "12".
        return value == null ? "" : value.toString().trim();
    }

    public Integer getKennung() {
        return feldKennung;
    }

    public XDTFeld setMaxLaenge(Integer maxLaenge) {
        if (maxLaenge != null && maxLaenge <= 0)
            throw new IllegalArgumentException("Länge muss echt positiv sein");

        // Both single setters delegate to setLaenge, so the min-not-above-max check applies
        // whichever is set first; setting max 3 after min 5 throws.
        setLaenge(minLaenge, maxLaenge);

        return this;
    }

    public XDTFeld setMinLaenge(Integer minLaenge) {
        if (minLaenge != null && minLaenge <= 0)
            throw new IllegalArgumentException("Länge muss echt positiv sein");

        setLaenge(minLaenge, maxLaenge);
        return this;
    }

    public XDTFeld setMultiLine(boolean isMultiLine) {
        this.isMultiLine = isMultiLine;
        return this;
    }

    public XDTFeld setFormat(String formatString) {
        this.formatString = formatString;
        return this;
    }

    public XDTFeld setErlaubteWerte(Set<String> erlaubteWerte) {
        this.erlaubteWerte = erlaubteWerte;
        return this;
    }

    public XDTFeld setLaenge(Integer minLaenge, Integer maxLaenge) {
        if (minLaenge != null && maxLaenge != null && minLaenge > maxLaenge)
            throw new IllegalArgumentException("Minimale Länge darf nich größer als maximale Länge sein");

        this.minLaenge = minLaenge;
        this.maxLaenge = maxLaenge;
        return this;
    }

    public void serialize(StringBuilder sb) {
        // Empty content writes nothing, so unset fields are simply left out of the output.
        if (inhalt == null || inhalt.isEmpty()) {
            return;
        }

        // The length counts the whole line: 3 for itself, 4 for the code and 2 for CRLF. Content
        // "ABC" with code 201 gives "0120201ABC\r\n". Content longer than 990 characters would
        // produce a four-digit prefix.
        sb.append(String.format("%03d", (9 + inhalt.length())));
        sb.append(feldKennungString);
        sb.append(inhalt);
        sb.append("\r\n");
    }

    public String serialize() {
        StringBuilder sb = new StringBuilder();
        serialize(sb);
        return sb.toString();
    }

    public Value deserialize(LineNumberReader reader, final BaseDAO baseDAO) {
        try {
            // Consumes the rest of the current line, after the length and code that
            // XDTDeserializer.readNextFeldcode already read.
            return deserialize(reader.readLine(), baseDAO);
        } catch (IOException e) {
            throw new RuntimeException(
                    "I/O-Fehler beim Lesen des Feldes " + feldKennung + " in Zeile " + reader.getLineNumber() + ": " + e.getLocalizedMessage(),
                    e);
        } catch (Exception e) {
            // Any other failure in a subclass's deserialize, such as a number that does not parse,
            // is rewrapped with the field code and line number.
            throw new RuntimeException(
                    "Fehler beim Lesen des Feldes " + feldKennung + " in Zeile " + reader.getLineNumber() + ": " + e.getLocalizedMessage(), e);
        }
    }

    /**
     * Kann von Unterklassen überschrieben werden. Standardmäßig wird nur ein
     * StringValue zurückgegeben, der wenig Information enthält.
     */
    protected Value deserialize(final String string, final BaseDAO baseDAO) {
        return new StringValue(feldKennungString, string);
    }

    public String getDescription() {
        // Falls back to the four-digit code when the description is empty, as with the fields that
        // XDTDeserializer creates for unknown codes.
        return !beschreibung.isEmpty() ? beschreibung : feldKennungString;
    }

    /**
     * Bringt die Feldkennung auf 4 Zeichen.
     */
    private static String kennungToString(final int feldKennung) {
        return String.format("%04d", feldKennung);
    }

    public String getFeldKennungString() {
        return feldKennungString;
    }

    public boolean isMultiLine() {
        return this.isMultiLine;
    }

    /**
     * Interpretiert den Inhalt als Zahl. Muss von Unterklassen implementiert
     * werden, die das unterstützen.
     */
    public Long getInhaltAsLong() {
        // The base class supports none of the typed accessors; XDTNumerischesFeld overrides
        // getInhaltAsLong and XDTDatumsFeld overrides getInhaltAsDate.
        throw new UnsupportedOperationException();
    }

    public Quartal getInhaltAsQuartal() {
        throw new UnsupportedOperationException();
    }

    public Date getInhaltAsDate() {
        throw new UnsupportedOperationException();
    }
}
