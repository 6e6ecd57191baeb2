/*
 * Checks the change feed: GET /change?revision=r, with r taken from an earlier POST's reply, must
 * answer 200 and begin with the later patient's creation. An unknown revision must answer 410.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class ChangeResourceTest extends WebAppTestBase {

    @Test
    public void feedHoldsTheChangesAfterTheGivenRevision() throws Exception {
        String known = call("POST", "/patient", "{\"ident\":-1,\"nachname\":\"Alt\"}").revision;
        long ident = create("patient", "{\"ident\":-1,\"nachname\":\"Neu\"}");

        Reply changes = call("GET", "/change?revision=" + known, null);
        assertEquals(changes.body, 200, changes.status);
        // Only the first entry is read, so the change directly after the known revision must come
        // first.
        JsonNode change = changes.json().get(0);
        assertEquals("Patient", change.get("entityType").asText());
        assertEquals(ident, change.get("entityId").asLong());
    }

    @Test
    public void unknownRevisionIsGone() throws Exception {
        assertEquals(410, call("GET", "/change?revision=987654321", null).status);
    }
}
