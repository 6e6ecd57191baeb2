/*
 * Checks GET /betriebsstaette/{id}/zertifikatElemente, which returns one element per RV
 * certificate. The certificate linked to EBM catalogue entry 32001 must count this practice's
 * services: two in the current quarter and one in the previous quarter. Every other certificate
 * must count zero. The expected element count is read from /rvzertifikat, so the comparison holds
 * for whatever certificates exist.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.util.Quartal;
import com.fasterxml.jackson.databind.JsonNode;

public class BetriebsstaetteResourceTest extends WebAppTestBase {

    @Test
    public void zertifikatElementeMitLeistungenJeQuartal() throws Exception {
        long gnr = create("ebmkatalogeintrag", "{\"ident\":-1,\"code\":\"32001\"}");
        long zertifikat = create("rvzertifikat", "{\"ident\":-1,\"code\":\"Z1\",\"ebmKatalogEintrag\":" + ident(gnr) + "}");
        create("rvzertifikat", "{\"ident\":-1,\"code\":\"Z2\"}");
        int zertifikate = call("GET", "/rvzertifikat", null).json().size();

        long bs = create("betriebsstaette", "{\"ident\":-1,\"name\":\"Praxis\"}");
        // One second past each quarter's start puts the service date inside that quarter rather
        // than on its boundary.
        long jetzt = Quartal.current().getStartDate().getTime() + 1000;
        long vorquartal = Quartal.current().minus(1).getStartDate().getTime() + 1000;
        for (long datum : new long[] { jetzt, jetzt, vorquartal }) {
            create("ebmleistung", "{\"ident\":-1,\"visible\":true,\"anzahl\":1,\"datum\":" + datum + ",\"ebmKatalogEintrag\":" + ident(gnr)
                    + ",\"betriebsstaette\":" + ident(bs) + "}");
        }

        JsonNode elemente = call("GET", "/betriebsstaette/" + bs + "/zertifikatElemente", null).json();
        assertEquals(zertifikate, elemente.size());
        int gezaehlt = 0;
        for (JsonNode element : elemente) {
            // The certificate may come back as an object or as a bare number.
            // path("ident").asLong(default) falls back to that bare number when no ident field
            // exists.
            boolean z1 = element.get("zertifikat").path("ident").asLong(element.get("zertifikat").asLong()) == zertifikat;
            gezaehlt += z1 ? 1 : 0;
            assertEquals(z1 ? 2 : 0, element.get("leistungenQuartal").asInt());
            assertEquals(z1 ? 1 : 0, element.get("leistungenVorquartal").asInt());
        }
        // Exactly one element must match Z1, so a missing or duplicated Z1 entry fails even when
        // the per-element counts pass.
        assertEquals(1, gezaehlt);
    }
}
