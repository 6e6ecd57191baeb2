package com.dalmeto.medeye.billing.internal.rules;

import com.dalmeto.medeye.billing.ErrorSeverity;
import com.dalmeto.medeye.billing.XDTMapping;
import com.dalmeto.medeye.billing.internal.AbrechnungsHelper;
import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.XDTFeld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Basis einer KVDT-Plausibilitätsregel über die Felder eines Satzes. Die Felder, die die Regel
 * liest ({@link #getFeldKennungen()}), werden vor {@link #validate(AbrechnungsHelper)} über
 * {@link #initialize(Map)} übergeben; jede Regelverletzung wird als Meldung gesammelt.
 */
public abstract class XDTRegel {

    /** Die konkreten Regelklassen, jede mit {@link XDTRegelConfig}. */
    public static final Collection<Class<? extends XDTRegel>> REGEL_CLASSES = Collections.emptyList();

    private final String regelNummer;

    private final ErrorSeverity errorType;

    private final Set<String> errors = new LinkedHashSet<>();

    protected FeldFactory feldFactory;

    protected Map<Integer, XDTFeld> felder;

    protected AbrechnungsHelper abrechnungsHelper;

    protected XDTRegel(final String regelNummer, final ErrorSeverity errorType) {
        this.regelNummer = regelNummer;
        this.errorType = errorType;
    }

    /** Prüft die Felder und meldet Verstöße mit {@link #addError(String)}. */
    protected abstract void validate();

    /** @return die Feldkennungen, die die Regel liest */
    protected abstract int[] getFeldKennungen();

    public void initialize(final FeldFactory feldFactory, final Map<Integer, XDTFeld> felder) {
        this.feldFactory = feldFactory;
        initialize(felder);
    }

    public void initialize(final Map<Integer, XDTFeld> felder) {
        this.felder = felder;
    }

    public void validate(final AbrechnungsHelper abrechnungsHelper) {
        this.abrechnungsHelper = abrechnungsHelper;
        validate();
    }

    public Collection<Integer> findRequiredFelder() {
        final List<Integer> result = new ArrayList<>();
        for (final int feldKennung : getFeldKennungen()) {
            result.add(feldKennung);
        }
        return result;
    }

    /**
     * Meldet einen Fehler, wenn der Satz die angegebene Satzart hat (Feld 8000, z.B. "0101" für
     * 101) und das Feld fehlt oder leer ist.
     */
    protected void requireForSatzart(final Integer satzart, final Integer feldKennung) {
        final XDTFeld satzartFeld = felder.get(8000);
        if (satzartFeld == null || satzartFeld.isEmpty() || !satzartFeld.getInhalt().matches("\\d+")
                || Integer.parseInt(satzartFeld.getInhalt()) != satzart) {
            return;
        }
        final XDTFeld feld = felder.get(feldKennung);
        if (feld == null || feld.isEmpty()) {
            final String beschreibung = XDTMapping.instance().findDescription(feldKennung);
            addError("Das Feld " + feldKennung + (beschreibung != null ? " (" + beschreibung + ")" : "")
                    + " muss in Satzart " + satzartFeld.getInhalt() + " angegeben werden.");
        }
    }

    protected void addError(final String message) {
        errors.add(message);
    }

    public Set<String> getErrors() {
        return errors;
    }

    public void reset() {
        errors.clear();
    }

    public ErrorSeverity getErrorType() {
        return errorType;
    }

    public String getRegelNummer() {
        return regelNummer;
    }
}
