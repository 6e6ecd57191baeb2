/*
 * Tests surcharge suggestions for KV Scheine. A catalogue entry 99902 names 99901 as its base
 * service and carries an inserted count condition. A Schein holding a 99901 service is suggested
 * `["99902"]`, while a Schein with the unrelated 99903 is not listed. Applying the suggestion adds
 * a second service to the Schein with one service of each entry, and after that the Schein is no
 * longer a candidate. The helper `schein` builds a patient with a current-quarter Schein and one
 * service, and `codes` finds the Schein among the candidates.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.newPatient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.util.Quartal;
import com.fasterxml.jackson.databind.JsonNode;

public class ZuschlagsleistungenResourceTest extends WebAppTestBase {

    @Test
    public void zuschlagVorschlagenUndAnsetzen() throws Exception {
        // The condition row is inserted by SQL with the fixed ident 900001, so that the catalogue
        // payload below can reference it by that ident.
        execute("INSERT INTO EBMAnzahlBedingung (ident, bezugsraum, anzahlAnsetzungen) VALUES (900001, 1, 1)");
        long grund = create("ebmkatalogeintrag", "{\"ident\":-1,\"code\":\"99901\"}");
        long zuschlag = create("ebmkatalogeintrag", "{\"ident\":-1,\"code\":\"99902\",\"grundleistungen\":[" + ident(grund)
                + "],\"serveronlyAnzahlBedingung\":[{\"ident\":900001}]}");
        long andere = create("ebmkatalogeintrag", "{\"ident\":-1,\"code\":\"99903\"}");
        long mitZuschlag = schein("Zuschlag", grund);
        long ohneZuschlag = schein("OhneZuschlag", andere);

        assertEquals("[\"99902\"]", codes(mitZuschlag));
        // `null` means the Schein is not among the candidates at all.
        assertEquals(null, codes(ohneZuschlag));
        assertEquals(204, call("PUT", "/zuschlagsleistung/candidates/apply", "[{\"kvScheinIdent\":" + mitZuschlag
                + ",\"leistungsCode\":\"99902\"}]").status);
        JsonNode leistungen = call("GET", "/kvschein/" + mitZuschlag, null).json().get("ebmLeistungen");
        assertEquals(2, leistungen.size());
        String eintraege = "";
        for (JsonNode leistung : leistungen) {
            // Each service is fetched on its own to read its catalogue entry. A numeric `JsonNode`
            // prints as plain digits, so the text can be compared with `grund + " " + zuschlag`.
            eintraege += call("GET", "/ebmleistung/" + leistung.get("ident").asLong(), null).json().get("ebmKatalogEintrag").get("ident") + " ";
        }
        // The order of the services is not fixed, so both orders are accepted.
        assertTrue(eintraege, eintraege.equals(grund + " " + zuschlag + " ") || eintraege.equals(zuschlag + " " + grund + " "));
        assertEquals(null, codes(mitZuschlag));
    }

    /** A patient with a visible KV Schein of this quarter that holds one service of the catalogue entry. */
    private static long schein(String nachname, long katalogEintrag) throws Exception {
        long[] p = newPatient(nachname);
        Quartal jetzt = Quartal.current();
        long schein = create("kvschein", "{\"ident\":-1,\"visible\":true,\"jahr\":" + jetzt.getJahr() + ",\"quartal\":" + jetzt.getQuartal() + "}");
        // The service is dated 1000 ms after the quarter's start, so it falls inside the current
        // quarter.
        create("ebmleistung", "{\"ident\":-1,\"visible\":true,\"anzahl\":1,\"datum\":" + (jetzt.getStartDate().getTime() + 1000)
                + ",\"ebmKatalogEintrag\":" + ident(katalogEintrag) + ",\"invKVSchein\":" + ident(schein) + "}");
        // The Schein is tied to the patient through the patient's relations object.
        call("PUT", "/patientendetailsrelationen/" + p[2], "{\"kvScheine\":[" + ident(schein) + "]}");
        return schein;
    }

    /** The surcharge codes suggested for the Schein, or null if it is not among the candidates. */
    private static String codes(long schein) throws Exception {
        for (JsonNode vorschlag : call("GET", "/zuschlagsleistung/candidates", null).json()) {
            if (vorschlag.get("kvSchein").get("ident").asLong() == schein) {
                // `leistungsCodes` is returned as serialized JSON, for example `["99902"]`.
                return vorschlag.get("leistungsCodes").toString();
            }
        }
        return null;
    }
}
