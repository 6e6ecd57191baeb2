/*
 * Creates two visits by one patient on consecutive days and checks that GET /besuch/forDay returns
 * only the visit on the given date's day. It checks this once as full objects and once, with
 * idsOnly=true, as a bare array.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.newPatient;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.time;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class BesuchResourceTest extends WebAppTestBase {

    @Test
    public void visitsOfOneDayWithAndWithoutIdsOnly() throws Exception {
        long patient = newPatient("Tagesliste")[0];
        long besuch = create("besuch", "{\"ident\":-1,\"patient\":" + ident(patient) + ",\"ankunft\":" + time(2019, 5, 6, 11) + "}");
        create("besuch", "{\"ident\":-1,\"patient\":" + ident(patient) + ",\"ankunft\":" + time(2019, 5, 7, 11) + "}");

        // Both queries give a time on the first visit's day but at a different hour, so the match
        // is by day and not by instant.
        JsonNode besuche = call("GET", "/besuch/forDay?date=" + time(2019, 5, 6, 20), null).json();
        assertEquals(1, besuche.size());
        assertEquals(besuch, besuche.get(0).get("ident").asLong());
        // With idsOnly the whole body is compared as text and must be exactly a one-element array
        // holding ident(besuch).
        assertEquals("[" + ident(besuch) + "]", call("GET", "/besuch/forDay?idsOnly=true&date=" + time(2019, 5, 6, 8), null).body);
    }
}
