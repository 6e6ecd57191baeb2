/*
 * Validates XDT rules for one KV-Schein. Required fields are read from the Schein; when a
 * card-data field is needed the whole rule goes to an XDTKartendatenCheck, and when a service
 * field is needed it goes to one XDTLeistungsCheck per service, and those checks record the
 * errors. Otherwise the rule's errors are added to or removed from the Schein through the helper.
 * Its scope spans Schein, card-data and service fields, and changes to "kartendaten" or
 * "ebmLeistungen" select all card-data or all service fields.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class XDTScheinCheck extends XDTRegelCheck {

    private final KVSchein schein;
    private final ScheinAttributeReader scheinReader;

    public XDTScheinCheck(final KVSchein schein, final ValidationHelper helper) {
        super(helper);
        this.schein = schein;
        // Unlike XDTKartendatenCheck there is no null check on the Schein, since
        // hasVisibleLeistungen uses it on every rule.
        this.scheinReader = new ScheinAttributeReader(schein);
    }

    @Override
    protected int executeSingleRule(final XDTRegel regel, final Map<Integer, XDTFeld> felder) {
        regel.reset();

        // A Schein without a visible service is not validated, and this rule's old errors are
        // removed.
        if (!hasVisibleLeistungen(this.schein)) {
            this.helper.removeRegelFehler(this.schein, regel.getRegelNummer());
            return 0;
        }

        for (final Integer feldKennung : regel.findRequiredFelder()) {
            if (!felder.containsKey(feldKennung)) {
                final XDTFeld feld = getFeldFactory().create(feldKennung);

                // Wenn das Feld von den Schein-Daten abgedeckt wird:
                if (this.scheinReader.isResponsibleFor(feldKennung)) {
                    feld.setInhalt(this.scheinReader.readValue(feldKennung));
                }
                else
                // Wenn das Feld von den Karten-Daten abgedeckt wird:
                if (AttributeReaderBase.isResponsibleFor(KartendatenAttributeReader.class, feldKennung.intValue())) {
                    // Without card data the field stays empty but is still put into the map, and
                    // the loop continues.
                    final Kartendaten kartendaten = this.schein.getKartendaten();
                    if (kartendaten != null) {
                        // The same map is passed on, not a copy, so fields read by the card-data
                        // check stay available to later rules; that check resets the rule again,
                        // checks visibility again and records errors on the Schein itself.
                        final XDTKartendatenCheck kartendatenCheck = new XDTKartendatenCheck(kartendaten,
                                this.schein, this.helper);
                        // Hier koennen wir direkt raus, weil die Validierung im Kartendaten-Check passiert:
                        return kartendatenCheck.executeSingleRule(regel, felder);
                    }
                }
                else
                // Wenn das Feld von den Leistungsdaten abgedeckt wird:
                if (AttributeReaderBase.isResponsibleFor(LeistungsAttributeReader.class, feldKennung.intValue())) {
                    // One run per service, each on its own copy of the map, summing the counts;
                    // the Schein gets no error added or removed for this rule on this path.
                    int result = 0;
                    for (final EBMLeistung leistung : this.schein.getEbmLeistungen()) {
                        final XDTLeistungsCheck leistungsCheck = new XDTLeistungsCheck(leistung, this.helper);
                        final Map<Integer, XDTFeld> felderClone = new HashMap<Integer, XDTFeld>(felder);
                        result += leistungsCheck.executeSingleRule(regel, felderClone);
                    }
                    // Hier koennen wir direkt raus, weil die Validierung je Leistung in executeSingleRule() passiert ist:
                    return result;
                }
                else {
                    // A required field that no reader covers aborts the run with an unchecked
                    // exception.
                    throw new RuntimeException("Value for Feld " + feldKennung
                            + " can not be read from KVSchein, Kartendaten or EBMLeistung.");
                }
                felder.put(feldKennung, feld);
            }
        }

        regel.initialize(felder);
        regel.validate(this.helper);

        final Set<String> errorMessages = regel.getErrors();
        // An empty message set clears this rule's entry on the Schein; otherwise the messages are
        // added there and their count is returned.
        if (errorMessages.isEmpty()) {
            this.helper.removeRegelFehler(this.schein, regel.getRegelNummer());
        }
        else {
            this.helper.addRegelFehler(this.schein, regel.getRegelNummer(), regel.getErrorType(), errorMessages);
        }

        return errorMessages.size();
    }

    @Override
    protected Set<Integer> getAllFeldkennungen() {
        // The full scope is the union of the Schein, card-data and service reader fields, so
        // executeAllRules can reach every kind of rule.
        final Set<Integer> result = XDTMapping.instance().getFelderForReader(ScheinAttributeReader.class);
        result.addAll(XDTMapping.instance().getFelderForReader(KartendatenAttributeReader.class));
        result.addAll(XDTMapping.instance().getFelderForReader(LeistungsAttributeReader.class));
        return result;
    }

    @Override
    protected Set<Integer> propertiesToFeldKennungen(final Set<String> propertyNames) {
        final Set<Integer> result = XDTMapping.instance().findFeldKennungen(KVSchein.class, propertyNames);
        // A change to "kartendaten" is treated as affecting every card-data field, and a change to
        // "ebmLeistungen" every service field.
        if (propertyNames.contains("kartendaten")) {
            result.addAll(XDTMapping.instance().getFelderForReader(KartendatenAttributeReader.class));
        }
        if (propertyNames.contains("ebmLeistungen")) {
            result.addAll(XDTMapping.instance().getFelderForReader(LeistungsAttributeReader.class));
        }

        return result;
    }

}
