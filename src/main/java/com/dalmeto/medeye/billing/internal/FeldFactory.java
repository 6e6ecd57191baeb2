/*
 * Maps each configured xDT field identifier to a function that builds a new field with its type
 * and length limits. The static initializer fills the map once, and both create methods read it.
 * The int overload throws on an unknown identifier; the String overload first checks for exactly
 * four digits and returns null instead. Both pass the XDTMapping description to the stored
 * function.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.XDTMapping;
import com.dalmeto.medeye.billing.internal.values.ErlaubteWerteFeld4123Value;
import com.dalmeto.medeye.billing.internal.values.GKVStatusValue;
import com.dalmeto.medeye.billing.internal.values.KTABValue;
import com.dalmeto.medeye.billing.internal.values.KVAbrechnungsgebietValue;
import com.dalmeto.medeye.billing.internal.values.KVValue;
import com.dalmeto.medeye.billing.internal.values.KostentraegergruppeValue;
import com.dalmeto.medeye.billing.internal.values.ScheingruppeValue;
import com.dalmeto.medeye.billing.internal.values.ZusatzangabeFeld4124Value;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Erzeugt zu einer xDT-Feldkennung das passend konfigurierte {@link XDTFeld} (Typ, Länge,
 * mehrzeilig). Die Beschreibung kommt aus dem {@link XDTMapping}.
 */
public class FeldFactory {

    /**
     * Each value builds a fresh field on every call, so callers never share a field object; a
     * later put for the same identifier replaces an earlier one.
     */
    private static final Map<Integer, Function<String, XDTFeld>> FELDER = new HashMap<>();

    static {
        // Minimum and maximum 4 make field 8000 exactly four characters, e.g. "0101". In the calls
        // below, a null first argument passes no minimum to setLaenge.
        text(4, 4, 8000);
        text(null, 60, 102, 103, 111, 121, 123, 124, 125, 126, 127, 129, 130, 131, 132, 203, 205, 208, 209, 211,
             216, 218, 302, 303, 304, 3113, 4108, 4110, 4123, 4124, 4219, 4220, 4243, 5002, 5011, 5015, 5016, 5017,
             5019, 5038, 9222, 9400, 9401, 9406, 9409, 9410, 9411);
        text(null, 17, 105);
        text(null, 7, 122, 128, 215);
        text(null, 15, 219, 9250);
        text(null, 45, 220, 3101, 3102);
        text(null, 20, 3000, 3003, 3100, 3104);
        text(null, 5, 3006, 4229);
        text(null, 12, 3105);
        text(null, 46, 3107);
        text(null, 10, 3112, 3119);
        text(null, 3, 3114);
        text(null, 2, 3116, 5018, 9102);
        text(null, 4, 4112);
        text(null, 1, 3674, 3675, 4113, 5023, 5024, 5041, 6003, 6004);
        text(null, 6, 3673, 6001);
        text(null, 8, 5035, 5040);
        text(null, 9, 4244, 5001, 5036);
        text(null, 11, 9212);
        // Multi-line text fields only get setMaxLaenge(60), so no minimum is set; the loop
        // variable is final so each lambda captures its own identifier.
        for (final int kennung : new int[] { 3676, 3677, 4126, 4205, 4207, 4208, 4209, 5009, 6006, 6008 }) {
            FELDER.put(kennung, beschreibung -> new XDTTextFeld(kennung, beschreibung).setMaxLaenge(60).setMultiLine(true));
        }

        numerisch(9, 9, 201, 212, 4217, 4218, 4241, 4242, 5098, 5099);
        numerisch(5, 5, 4104);
        numerisch(7, 7, 4111);
        numerisch(4, 4, 5006, 5021);
        numerisch(null, 1, 300, 301, 305, 3004, 3108, 3110, 4202, 4204, 4221, 4234, 4236, 5020, 5043, 9106,
                  9132);
        numerisch(null, 2, 5005);
        numerisch(null, 3, 4245, 4246, 5008, 5013, 5037);
        numerisch(null, 10, 5012);
        // Both limits are null here, so setLaenge receives no bound at all for these numeric
        // fields.
        numerisch(null, null, 5042, 9135, 9138, 9404, 9405);

        // Date fields of exactly 8 characters; the two fields in the next loop take exactly 16.
        for (final int kennung : new int[] { 3103, 4102, 4109, 4206, 4235, 4247, 5000, 5025, 5026, 5034, 9103, 9115 }) {
            FELDER.put(kennung, beschreibung -> new XDTDatumsFeld(kennung, beschreibung).setLaenge(8, 8));
        }
        for (final int kennung : new int[] { 4125, 4233 }) {
            FELDER.put(kennung, beschreibung -> new XDTDatumsFeld(kennung, beschreibung).setLaenge(16, 16));
        }
        // Quarter fields get no length call and keep whatever XDTQuartalFeld sets itself.
        for (final int kennung : new int[] { 4101, 9111, 9136, 9137, 9204 }) {
            FELDER.put(kennung, beschreibung -> new XDTQuartalFeld(kennung, beschreibung));
        }

        // For key-table fields the stored function ignores the XDTMapping description; the field
        // is built from identifier, entity name and value class only. Fields 9113 and 9139 share
        // the same entity and KVValue.
        schluesseltabelle(2018, "Kostenträgergruppe", KostentraegergruppeValue.class);
        schluesseltabelle(4106, "Abrechnungsbereich", KTABValue.class);
        // 4121 is only written: the Schein gives the GebuehrenordnungKBV entity, written by its code.
        schluesseltabelle(4121, "Gebührenordnung", null);
        schluesseltabelle(4122, "Abrechnungsgebiet", KVAbrechnungsgebietValue.class);
        schluesseltabelle(4239, "Scheinuntergruppe", ScheingruppeValue.class);
        schluesseltabelle(9113, "Kassenärztliche Vereinigung", KVValue.class);
        schluesseltabelle(9139, "Kassenärztliche Vereinigung", KVValue.class);
        schluesseltabelle(9402, "Erlaubte Werte für Feld 4123", ErlaubteWerteFeld4123Value.class);
        schluesseltabelle(9403, "Zusatzangabe für Feld 4124", ZusatzangabeFeld4124Value.class);
        schluesseltabelle(9407, "Versichertenstatus", GKVStatusValue.class);
    }

    /**
     * Registers one lambda per identifier, each capturing the same minLaenge and maxLaenge.
     */
    private static void text(final Integer minLaenge, final Integer maxLaenge, final int... kennungen) {
        for (final int kennung : kennungen) {
            FELDER.put(kennung, beschreibung -> new XDTTextFeld(kennung, beschreibung).setLaenge(minLaenge, maxLaenge));
        }
    }

    private static void numerisch(final Integer minLaenge, final Integer maxLaenge, final int... kennungen) {
        for (final int kennung : kennungen) {
            FELDER.put(kennung, beschreibung -> new XDTNumerischesFeld(kennung, beschreibung).setLaenge(minLaenge, maxLaenge));
        }
    }

    private static void schluesseltabelle(final int kennung, final String entityName, final Class<? extends Value> valueClass) {
        FELDER.put(kennung, beschreibung -> new XDTSchluesseltabellenFeld(kennung, entityName, valueClass));
    }

    /**
     * @throws IllegalArgumentException für eine Feldkennung, die nicht konfiguriert ist
     */
    public XDTFeld create(final int feldKennung) {
        // An unknown identifier fails here, before any description lookup.
        final Function<String, XDTFeld> konfiguration = FELDER.get(feldKennung);
        if (konfiguration == null) {
            throw new IllegalArgumentException("Unbekannte Feldkennung " + feldKennung);
        }
        // A missing description becomes "", so the field constructors never receive null.
        final String beschreibung = XDTMapping.instance().findDescription(feldKennung);
        return konfiguration.apply(beschreibung != null ? beschreibung : "");
    }

    /**
     * @param feldKennung die Feldkennung als Zeichenkette, z.B. "0201"
     * @return das Feld, oder null, wenn die Kennung keine konfigurierte Feldkennung ist
     */
    public XDTFeld create(final String feldKennung) {
        // The regex runs before Integer.valueOf, so parsing can't throw; "0201" passes and maps to
        // key 201, while "201" or "02a1" give null. Because containsKey already passed, the int
        // overload below won't throw.
        if (feldKennung == null || !feldKennung.matches("\\d{4}") || !FELDER.containsKey(Integer.valueOf(feldKennung))) {
            return null;
        }
        return create(Integer.parseInt(feldKennung));
    }
}
