/*
 * Checks that GET /abrechnungsfehler/nichtAbgerechnet returns the errors of a KV-Schein that is
 * still open for billing, together with the error of an EBM service entered on that Schein. It
 * also checks that the error of a Schein flagged abgerechnet is left out. The reply body is
 * searched for the error texts.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class AbrechnungsFehlerResourceTest extends WebAppTestBase {

    @Test
    public void errorsOfScheineNotBilledYet() throws Exception {
        long offen = create("kvschein", "{\"ident\":-1,\"visible\":true}");
        long abgerechnet = create("kvschein", "{\"ident\":-1,\"visible\":true,\"abgerechnet\":true}");
        long scheinFehler = create("kvscheinfehler", "{\"ident\":-1,\"text\":\"Fehler offener Schein\"}");
        long alterFehler = create("kvscheinfehler", "{\"ident\":-1,\"text\":\"Fehler abgerechneter Schein\"}");
        // Errors are linked to their Schein only by a PUT of the kvScheinFehler list, and both
        // PUTs must answer 204 before the query runs.
        assertEquals(204, call("PUT", "/kvschein/" + offen, "{\"kvScheinFehler\":[" + ident(scheinFehler) + "]}").status);
        assertEquals(204, call("PUT", "/kvschein/" + abgerechnet, "{\"kvScheinFehler\":[" + ident(alterFehler) + "]}").status);
        long leistung = create("ebmleistung", "{\"ident\":-1,\"visible\":true,\"invKVSchein\":" + ident(offen) + "}");
        create("ebmleistungsfehler", "{\"ident\":-1,\"text\":\"Fehler offene Leistung\",\"invEBMLeistung\":" + ident(leistung) + "}");

        String fehler = call("GET", "/abrechnungsfehler/nichtAbgerechnet", null).body;
        assertTrue(fehler, fehler.contains("Fehler offener Schein") && fehler.contains("Fehler offene Leistung"));
        assertTrue(fehler, !fehler.contains("Fehler abgerechneter Schein"));
    }
}
