/*
 * Checks the per-doctor statistics `zeitbedarf` and `pruefzeit` for contract doctors. One service
 * with `anzahl` 2 uses a catalogue entry with `zeitbedarf` 600 and `pruefzeit` 300. This gives 2 ×
 * 600 = 1200 for `zeitbedarf` and 2 × 300 = 600 for `pruefzeit`. A second doctor without services
 * is listed with 0. `start` and `end` are each optional, and a bound that excludes the service
 * date gives 0. The helper `zeit` picks the row of one doctor.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.time;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class StatistikResourceTest extends WebAppTestBase {

    @Test
    public void zeitbedarfUndPruefzeitJeVertragsarzt() throws Exception {
        long arzt = create("nutzer", "{\"ident\":-1,\"kuerzel\":\"ZB\",\"isVertragsarzt\":true}");
        long ohneLeistung = create("nutzer", "{\"ident\":-1,\"kuerzel\":\"ZO\",\"isVertragsarzt\":true}");
        long gnr = create("ebmkatalogeintrag", "{\"ident\":-1,\"code\":\"03230\",\"zeitbedarf\":600,\"pruefzeit\":300,\"zeitprofilart\":1}");
        create("ebmleistung", "{\"ident\":-1,\"visible\":true,\"anzahl\":2,\"datum\":" + time(2032, 6, 1, 10) + ",\"ebmKatalogEintrag\":"
                + ident(gnr) + ",\"abrechnenderArzt\":" + ident(arzt) + "}");

        String juni = "?start=" + time(2032, 6, 1, 0) + "&end=" + time(2032, 6, 30, 0);
        // The service lies inside June: `anzahl` 2 × `zeitbedarf` 600 = 1200.
        assertEquals(1200, zeit("/statistik/zeitbedarf" + juni, arzt));
        assertEquals(0, zeit("/statistik/zeitbedarf" + juni, ohneLeistung));
        // Without `start` and `end` the service is still counted.
        assertEquals(1200, zeit("/statistik/zeitbedarf", arzt));
        // A `start` after the service date gives 0, and the doctor is still listed.
        assertEquals(0, zeit("/statistik/zeitbedarf?start=" + time(2032, 7, 1, 0), arzt));
        // The `pruefzeit` endpoint reports its value in the `zeitbedarf` field: 2 × 300 = 600.
        assertEquals(600, zeit("/statistik/pruefzeit" + juni, arzt));
        assertEquals(600, zeit("/statistik/pruefzeit", arzt));
        assertEquals(0, zeit("/statistik/pruefzeit?end=" + time(2032, 5, 1, 0), arzt));
    }

    /** The zeitbedarf the statistic lists for the Nutzer; it must list him exactly once. */
    private static long zeit(String path, long nutzer) throws Exception {
        // `result` stays null until the doctor's row is found. A second row fails the null check.
        // If no row matches, unboxing the null on return throws, and the test fails.
        Long result = null;
        for (JsonNode zeile : call("GET", path, null).json()) {
            if (zeile.get("abrechnenderArztIdent").asLong() == nutzer) {
                assertEquals(null, result);
                result = zeile.get("zeitbedarf").asLong();
            }
        }
        return result;
    }
}
