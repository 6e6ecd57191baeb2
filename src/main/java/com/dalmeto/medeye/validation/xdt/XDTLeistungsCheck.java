/*
 * Validates XDT rules for a single EBM service. Required field values are read from the service,
 * from the card data of its Schein or from the Schein itself, and the rule's errors are then set
 * on or removed from the service through the ValidationHelper. XDTKartendatenCheck and
 * XDTScheinCheck also create it, once per service, each with its own copy of their field map.
 */
package com.dalmeto.medeye.validation.xdt;

import com.dalmeto.medeye.billing.XDTMapping;
import com.dalmeto.medeye.billing.internal.AttributeReaderBase;
import com.dalmeto.medeye.billing.internal.KartendatenAttributeReader;
import com.dalmeto.medeye.billing.internal.LeistungsAttributeReader;
import com.dalmeto.medeye.billing.internal.ScheinAttributeReader;
import com.dalmeto.medeye.billing.internal.XDTFeld;
import com.dalmeto.medeye.billing.internal.rules.XDTRegel;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.validation.ValidationHelper;

import java.util.Map;
import java.util.Set;

public class XDTLeistungsCheck extends XDTRegelCheck {

    private final EBMLeistung leistung;

    /**
     * Built once in the constructor.
     */
    private final LeistungsAttributeReader leistungsReader;
    /**
     * Null when the service has no Schein; Schein fields then stay empty.
     */
    private final ScheinAttributeReader scheinReader;
    /**
     * Created on first use by getKartendatenReader.
     */
    private KartendatenAttributeReader kartendatenReader;

    public XDTLeistungsCheck(final EBMLeistung leistung, final ValidationHelper helper) {
        super(helper);
        this.leistung = leistung;
        this.leistungsReader = new LeistungsAttributeReader(leistung);
        final KVSchein schein = leistung.getInvKVSchein();
        this.scheinReader = schein != null ? new ScheinAttributeReader(schein) : null;
    }

    @Override
    protected int executeSingleRule(final XDTRegel regel, final Map<Integer, XDTFeld> felder) {
        regel.reset();

        // An invisible service is not validated, and this rule's old errors on it are removed.
        if (!this.leistung.isVisible()) {
            this.helper.removeRegelFehler(this.leistung, regel.getRegelNummer());
            return 0;
        }

        // Only fields missing from the map are read; the map may already hold values copied from
        // the caller.
        for (final Integer feldKennung : regel.findRequiredFelder()) {
            if (!felder.containsKey(feldKennung)) {
                final XDTFeld feld = getFeldFactory().create(feldKennung);

                // Wenn das Feld von den Leistungs-Daten abgedeckt wird:
                if (this.leistungsReader.isResponsibleFor(feldKennung)) {
                    feld.setInhalt(this.leistungsReader.readValue(feldKennung));
                }
                else
                // Wenn das Feld von den Karten-Daten abgedeckt wird:
                    if (AttributeReaderBase.isResponsibleFor(KartendatenAttributeReader.class,
                            feldKennung.intValue())) {
                        // The reader is null when the service has no Schein or the Schein has no
                        // card data; the field then stays empty but is still put into the map.
                        final KartendatenAttributeReader reader = getKartendatenReader();
                        if (reader != null) {
                            feld.setInhalt(reader.readValue(feldKennung));
                        }
                    }
                // Wenn das Feld von den Schein-Daten abgedeckt wird:
                    else if (AttributeReaderBase.isResponsibleFor(ScheinAttributeReader.class, feldKennung.intValue())) {
                        if (this.scheinReader != null) {
                            feld.setInhalt(this.scheinReader.readValue(feldKennung));
                        }
                    }
                    else {
                        // A required field that no reader covers aborts the run with an unchecked
                        // exception.
                        throw new RuntimeException("Value for Feld " + feldKennung
                                + " can not be read from EBMLeistung or KVSchein.");
                    }
                felder.put(feldKennung, feld);
            }
        }

        regel.initialize(felder);
        regel.validate(this.helper);

        final Set<String> errors = regel.getErrors();
        // An empty error set clears this rule's entry on the service; otherwise the messages are
        // stored with setRegelFehler, and their count is returned.
        if (errors.isEmpty()) {
            this.helper.removeRegelFehler(this.leistung, regel.getRegelNummer());
        }
        else {
            this.helper.setRegelFehler(this.leistung, regel.getRegelNummer(), regel.getErrorType(), errors);
        }

        return errors.size();
    }

    private KartendatenAttributeReader getKartendatenReader() {
        // While the Schein or its card data is missing the reader stays null, so the lookup is
        // repeated on every call.
        if (this.kartendatenReader == null && this.leistung.getInvKVSchein() != null) {
            final Kartendaten kartendaten = this.leistung.getInvKVSchein().getKartendaten();
            if (kartendaten != null) {
                this.kartendatenReader = new KartendatenAttributeReader(kartendaten);
            }
        }

        return this.kartendatenReader;
    }

    @Override
    protected Set<Integer> getAllFeldkennungen() {
        // The full scope covers only service fields, not card-data or Schein fields.
        return XDTMapping.instance().getFelderForReader(LeistungsAttributeReader.class);
    }

    @Override
    protected Set<Integer> propertiesToFeldKennungen(final Set<String> propertyNames) {
        // A change to "visible" affects every service field, since visibility decides whether the
        // service is validated at all.
        if (propertyNames.contains("visible")) {
            return getAllFeldkennungen();
        }

        else {
            return XDTMapping.instance().findFeldKennungen(EBMLeistung.class, propertyNames);
        }
    }
}
