/*
 * Validates XDT rules against one card-data record together with its KV-Schein. For each rule it
 * fills the shared field map from the card data or the Schein, or hands the rule to one
 * XDTLeistungsCheck per EBM service when a service field is needed, then adds or removes the
 * rule's errors on the Schein through the ValidationHelper. Fields already in the map are not read
 * again, so later rules of the same run reuse them. Changed property names are turned into field
 * codes of Kartendaten, KVKDaten and EGKDaten, and a change to "ersatzverfahrenTyp" selects every
 * card-data field.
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
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.KVKDaten;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;
import com.dalmeto.medeye.util.Quartal;
import com.dalmeto.medeye.validation.ValidationHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Diese Klasse ermittlet die betroffenen XDT-Fehler, die sich auf bestimmte Kartendaten,
 * den zugehoerigen KV-Schein und auf alle Leistungen dieses Scheins beziehen.
 *
 */
public class XDTKartendatenCheck extends XDTRegelCheck {

    /**
     * The card data whose field values are read; it is also passed to the helper to look up the
     * last card read date in the quarter.
     */
    private final Kartendaten kartendaten;

    private final KartendatenAttributeReader kartendatenReader;

    /**
     * Created on first use by getScheinReader and stays null while the Schein is null.
     */
    private ScheinAttributeReader scheinReader = null;
    /**
     * May be null; executeSingleRule then returns 0 and neither adds nor removes any error.
     */
    private final KVSchein schein;

    /**
     * Neuer Kartendaten-Check fuer ueberegebene Kartendaten
     *
     * @param kartendaten die Kartendaten
     * @param schein der zugehoerige KV-Schein
     * @param helper Helferklasse, die notwendige Zusatz-Informationen
     * sammelt.
     */
    public XDTKartendatenCheck(final Kartendaten kartendaten, final KVSchein schein,
                               final ValidationHelper helper) {
        super(helper);
        this.kartendaten = kartendaten;
        this.schein = schein;
        this.kartendatenReader = new KartendatenAttributeReader(kartendaten);
    }

    @Override
    protected int executeSingleRule(final XDTRegel regel, final Map<Integer, XDTFeld> felder) {
        // The reset comes before the early returns, so the rule starts fresh even when this method
        // leaves without validating.
        regel.reset();

        // Without a Schein there is nothing to attach errors to, so the rule counts as zero errors
        // and existing entries stay as they are.
        if (schein == null) {
            return 0;
        }

        // A Schein with no visible service is not validated, and this rule's old errors are
        // removed so they do not outlive the last visible service.
        if (!hasVisibleLeistungen(schein)) {
            this.helper.removeRegelFehler(schein, regel.getRegelNummer());
            return 0;
        }

        // Only fields missing from the shared map are read; anything put into it here is seen by
        // later rules of the same executeRules run.
        for (final Integer feldKennung : regel.findRequiredFelder()) {
            if (!felder.containsKey(feldKennung)) {
                final XDTFeld feld = getFeldFactory().create(feldKennung);

                // 4109: Letzte Kartenlesung im Quartal
                // Hier muessen wir uns das Datum der letzten Kartenlesung
                // im Quartal aus den, ggf. in Datenbank gespeicherten, Lesedatums holen.
                if (feldKennung == 4109) {
                    // The lookup needs a positive quarter and year; if either is missing or no
                    // read date is found, field 4109 stays empty but is still put into the map.
                    if (schein.getQuartal() > 0 && schein.getJahr() > 0) {
                        final KartenleseDatum lesedatum =
                                this.helper.findLetztesEinlesedatumImQuartal(kartendaten,
                                        Quartal.create(schein));
                        if (lesedatum != null) {
                            feld.setInhalt(lesedatum.getDatum());
                        }
                    }
                    // Wenn das Feld von den Kartendaten abgedeckt wird:
                }
                else if (this.kartendatenReader.isResponsibleFor(feldKennung)) {
                    // Card-data fields come from the reader built in the constructor.
                    feld.setInhalt(this.kartendatenReader.readValue(feldKennung));
                }
                else
                // Wenn das Feld von den Schein-Daten abgedeckt wird:
                if (AttributeReaderBase.isResponsibleFor(ScheinAttributeReader.class, feldKennung.intValue())) {
                    // Reading is skipped when no Schein reader exists, which leaves the field
                    // empty.
                    final ScheinAttributeReader scheinReader = getScheinReader();
                    if (scheinReader != null) {
                        feld.setInhalt(scheinReader.readValue(feldKennung));
                    }
                }
                // Wenn das Feld von den Leistungsdaten abgedeckt wird:
                else if (AttributeReaderBase.isResponsibleFor(LeistungsAttributeReader.class, feldKennung.intValue())) {
                    // Service fields differ per service, so the rule runs once for each EBM
                    // service, each with its own copy of the map so one service's values do not
                    // leak into the next. Counts add up, e.g. two services with 1 and 3 errors
                    // give 4. On this path no error is added to or removed from the Schein, and
                    // remaining required fields are not read here.
                    int result = 0;
                    for (final EBMLeistung leistung : schein.getEbmLeistungen()) {
                        final XDTLeistungsCheck leistungsCheck = new XDTLeistungsCheck(leistung, this.helper);
                        final Map<Integer, XDTFeld> felderClone = new HashMap<Integer, XDTFeld>(felder);
                        result += leistungsCheck.executeSingleRule(regel, felderClone);
                    }
                    // Hier koennen wir direkt raus, weil die Validierung je Leistung in executeSingleRule() passiert ist:
                    return result;
                }
                else {
                    // A required field that no reader covers aborts the whole executeRules loop
                    // with an unchecked exception.
                    throw new RuntimeException("Value for Feld " + feldKennung
                            + " can not be read from Kartendaten or KVSchein.");
                }

                // Stored so later rules in the same run reuse the value instead of reading it
                // again.
                felder.put(feldKennung, feld);
            }
        }

        // The rule is initialized with the whole shared map, which may also hold fields read for
        // earlier rules.
        regel.initialize(felder);
        regel.validate(this.helper);

        final Set<String> errors = regel.getErrors();
        // An empty error set clears this rule's entry on the Schein; otherwise the messages are
        // added there, and the message count is returned.
        if (errors.isEmpty()) {
            this.helper.removeRegelFehler(schein, regel.getRegelNummer());
        }
        else {
            this.helper.addRegelFehler(schein, regel.getRegelNummer(), regel.getErrorType(), errors);
        }

        return errors.size();
    }

    private ScheinAttributeReader getScheinReader() {
        if (this.scheinReader == null && schein != null) {
            this.scheinReader = new ScheinAttributeReader(schein);
        }

        return this.scheinReader;
    }

    @Override
    protected Set<Integer> getAllFeldkennungen() {
        // The full scope used by executeAllRules is every field the card-data reader covers.
        return XDTMapping.instance().getFelderForReader(KartendatenAttributeReader.class);
    }

    @Override
    protected Set<Integer> propertiesToFeldKennungen(final Set<String> propertyNames) {
        // A change to "ersatzverfahrenTyp" is treated as affecting every card-data field.
        if (propertyNames.contains("ersatzverfahrenTyp")) {
            return getAllFeldkennungen();
        }

        // Codes from the three card-data classes are merged into one set, so a code found in more
        // than one collapses to a single entry.
        final Set<Integer> result = XDTMapping.instance().findFeldKennungen(Kartendaten.class, propertyNames);
        result.addAll(XDTMapping.instance().findFeldKennungen(KVKDaten.class, propertyNames));
        result.addAll(XDTMapping.instance().findFeldKennungen(EGKDaten.class, propertyNames));
        return result;
    }

}
