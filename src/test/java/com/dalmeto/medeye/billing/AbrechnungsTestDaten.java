/*
 * Builds the data a billing run needs, through the REST helpers create and call from
 * WebAppTestBase. anlegen creates each referenced row first and then points to it with ref, which
 * wraps an ident as a nested JSON object. The chain runs from address, contact and Betriebsstätte
 * to a doctor, then to a patient with details, card data, a fund and a diagnosis, and ends with a
 * KV Schein that is finally linked to the patient's relations. The instance keeps the returned
 * idents, so that leistung can attach EBM Leistungen to this Schein. The static helpers supply
 * today's time stamps, the system setting and the polling of asynchronous results.
 */
package com.dalmeto.medeye.billing;

import java.util.Calendar;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.util.Quartal;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Test data of a billing quarter, created through the REST API: a Betriebsstätte with a Vertragsarzt, a patient
 * with eGK card data and a KV Schein of the current quarter with a diagnosis; Leistungen are added per test.
 */
public class AbrechnungsTestDaten extends WebAppTestBase {

    /**
     * These are public so tests can compare them with the generated file, for example "0201" +
     * BSNR, or the file name prefix "Z01" + BSNR.
     */
    public static final String BSNR = "381234500";
    public static final String LANR = "123456701";

    /**
     * These are idents returned by create and are filled only by anlegen; on a bare new instance
     * they are 0.
     */
    public long betriebsstaette;
    public long arzt;
    public long patient;
    public long karte;
    public long schein;

    /** Betriebsstätte, Vertragsarzt, patient (born geburtsjahr) with card data (card name nachname) and KV Schein. */
    public static AbrechnungsTestDaten anlegen(int geburtsjahr, String nachname) throws Exception {
        // Creation order matters because each JSON body refers to rows created earlier by their
        // ident.
        AbrechnungsTestDaten daten = new AbrechnungsTestDaten();
        long adresse = create("adresse", "{\"ident\":-1,\"strasse\":\"Domstr. 1\",\"plz\":\"50667\",\"ort\":\"Köln\"}");
        long kontakt = create("kontaktdaten", "{\"ident\":-1,\"adresse\":" + ref(adresse) + "}");
        daten.betriebsstaette = create("betriebsstaette", "{\"ident\":-1,\"visible\":true,\"nr\":\"" + BSNR
                + "\",\"name\":\"Praxis am Dom\",\"kontaktdaten\":" + ref(kontakt) + "}");
        daten.arzt = create("nutzer", "{\"ident\":-1,\"isVertragsarzt\":true,\"lanr\":\"" + LANR
                + "\",\"vorname\":\"Hans\",\"nachname\":\"Heiler\",\"betriebsstaetten\":[" + ref(daten.betriebsstaette) + "]}");

        // The relations row starts empty and receives the Schein only at the end, because the
        // Schein cannot exist yet at this point.
        long relationen = create("patientendetailsrelationen", "{\"ident\":-1}");
        long details = create("patientendetails", "{\"ident\":-1,\"geschlecht\":\"W\",\"patientenDetailsRelationen\":" + ref(relationen) + "}");
        // The patient is born on 12 March of geburtsjahr, matching the card's geburtstag string
        // "1203" + geburtsjahr; for 1980 that gives "12031980".
        Calendar geburt = new Calendar.Builder().setDate(geburtsjahr, Calendar.MARCH, 12).build();
        daten.patient = create("patient", "{\"ident\":-1,\"nachname\":\"Muster\",\"vorname\":\"Erika\",\"geburtsDatum\":"
                + geburt.getTimeInMillis() + ",\"patientenDetails\":" + ref(details) + "}");
        // Only the card name comes from the nachname parameter; the patient's own surname is
        // fixed. The gkvstatus row is created inline, just for this reference.
        daten.karte = create("egkdaten", "{\"ident\":-1,\"nachname\":\"" + nachname + "\",\"vorname\":\"Erika\",\"geburtstag\":\"1203"
                + geburtsjahr + "\",\"versichertennummer\":\"A123456789\",\"ik\":\"109519005\",\"plz\":\"50667\",\"ort\":\"Köln\""
                + ",\"versichertenstatus4112\":\"1000\",\"gkvStatus\":" + ref(create("gkvstatus", "{\"ident\":-1,\"code\":\"1000\"}"))
                + ",\"patient\":" + ref(daten.patient) + "}");
        // The card is read today at 8 o'clock, before the Leistungen that tests add at later
        // hours.
        create("kartenlesedatum", "{\"ident\":-1,\"datum\":" + heute(8) + ",\"kartendaten\":" + ref(daten.karte) + "}");

        long kasse = create("gesetzlichekasse", "{\"ident\":-1,\"kostentraegernummer\":\"27106\",\"gebuehrenordnungKBV\":"
                + ref(create("gebuehrenordnungkbv", "{\"ident\":-1,\"code\":\"1\"}")) + "}");
        long diagnose = create("diagnose", "{\"ident\":-1,\"visible\":true,\"typ\":\"G\",\"datum\":" + heute(8)
                + ",\"icdKatalogEintrag\":" + ref(create("icdkatalogeintrag", "{\"ident\":-1,\"code\":\"J45.9\"}")) + "}");
        // The Schein's year and quarter come from Quartal.current(), so it falls into the quarter
        // of today's date, which the tests pass as quartal.
        Quartal quartal = Quartal.current();
        daten.schein = create("kvschein", "{\"ident\":-1,\"visible\":true,\"jahr\":" + quartal.getJahr() + ",\"quartal\":"
                + quartal.getQuartal() + ",\"ausstellungsdatum4102\":" + heute(8) + ",\"kartendaten\":" + ref(daten.karte)
                + ",\"scheingruppe\":" + ref(create("kvscheingruppe", "{\"ident\":-1,\"code\":\"00\"}"))
                + ",\"abrechnungsbereich\":" + ref(create("abrechnungsbereich", "{\"ident\":-1,\"code\":\"00\"}"))
                + ",\"abrechnungsgebiet\":" + ref(create("kvabrechnungsgebiet", "{\"ident\":-1,\"code\":\"00\"}"))
                + ",\"abgeleiteterKostentraeger\":" + ref(kasse) + ",\"quartalsdiagnosen\":[" + ref(diagnose) + "]}");
        // Linking the Schein to the relations created above closes the chain from the patient to
        // the Schein.
        call("PUT", "/patientendetailsrelationen/" + relationen, "{\"kvScheine\":[" + ref(daten.schein) + "]}");
        return daten;
    }

    /** A catalogue entry with code and short text. */
    public static long katalogEintrag(String code) throws Exception {
        // Every call creates a new row, so calling this twice with the same code yields two
        // entries.
        return create("ebmkatalogeintrag", "{\"ident\":-1,\"code\":\"" + code + "\",\"kurztext\":\"GOP " + code + "\"}");
    }

    /** An EBM Leistung of today at the given hour on the Schein, rendered at the Betriebsstätte by the Vertragsarzt. */
    public long leistung(long katalogEintrag, int stunde) throws Exception {
        // Relies on the idents set by anlegen; each call adds one Leistung with anzahl 1 to this
        // instance's Schein.
        return create("ebmleistung", "{\"ident\":-1,\"visible\":true,\"anzahl\":1,\"datum\":" + heute(stunde) + ",\"ebmKatalogEintrag\":"
                + ref(katalogEintrag) + ",\"invKVSchein\":" + ref(schein) + ",\"betriebsstaette\":" + ref(betriebsstaette)
                + ",\"abrechnenderArzt\":" + ref(arzt) + "}");
    }

    /** The single SystemEinstellung with the billing KV set. */
    public static void systemEinstellung(String kvCode) throws Exception {
        // A new KV row is created on every call. The same json serves for both update and create:
        // substring(1) drops the opening brace so that "ident":-1 can be put in front, turning
        // {"verwendetesAVS":2,...} into {"ident":-1,"verwendetesAVS":2,...}.
        String json = "{\"verwendetesAVS\":2,\"kvBereich\":" + ref(create("kassenaerztlichevereinigung", "{\"ident\":-1,\"code\":\"" + kvCode + "\"}")) + "}";
        JsonNode einstellungen = call("GET", "/systemeinstellung", null).json();
        // With no setting present one is created; otherwise only the first returned setting is
        // updated.
        if (einstellungen.size() == 0) {
            create("systemeinstellung", "{\"ident\":-1," + json.substring(1));
        } else {
            call("PUT", "/systemeinstellung/" + einstellungen.get(0).get("ident").asLong(), json);
        }
    }

    /** Polls GET path until the JSON node has the field with the value, at most 30 s. */
    public static JsonNode warteAuf(String path, String feld, String wert) throws Exception {
        // 300 tries with 100 ms sleeps, plus request time, gives the 30 s limit. Values are
        // compared through asText, so the string "true" matches a JSON boolean true.
        for (int i = 0; i < 300; i++) {
            JsonNode node = call("GET", path, null).json();
            if (node.has(feld) && wert.equals(node.get(feld).asText())) {
                return node;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(path + ": " + feld + " != " + wert);
    }

    /**
     * Returns today's date at stunde:00:00.000 in the default time zone; for example, heute(12) is
     * today at noon. Calendar is lenient by default, so an hour of 24 rolls over to the next day.
     */
    public static long heute(int stunde) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, stunde);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * For example, ref(42) gives {"ident":42}, the form in which every JSON body here refers to
     * another row.
     */
    public static String ref(long ident) {
        return "{\"ident\":" + ident + "}";
    }
}
