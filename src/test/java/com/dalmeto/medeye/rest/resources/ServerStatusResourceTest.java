/*
 * The first test runs `ServerStatusGenerator.main`, then checks the status JSON against its two
 * single-value endpoints and `ServerStatus.SOFTWARE_VERSION`. The second test reads
 * `schemaVersion`, calls the internal update, and checks that `schemaVersion` has grown and that
 * `dataVersion` is near it. Each test calls the generator first, so the status read depends on it.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;
import com.dalmeto.medeye.util.generation.ServerStatusGenerator;
import com.fasterxml.jackson.databind.JsonNode;

public class ServerStatusResourceTest extends WebAppTestBase {

    @Test
    public void statusRevisionAndVersionAfterServerStatusGenerator() throws Exception {
        ServerStatusGenerator.main(new String[0]);

        Reply status = call("GET", "/serverstatus", null);
        assertEquals(status.body, 200, status.status);
        JsonNode json = status.json();
        assertEquals("6", json.get("serverNumber").asText());
        assertEquals(ServerStatus.SOFTWARE_VERSION, json.get("softwareVersion").asText());
        // The revision endpoint answers with the same text as the `revision` field of the full
        // status.
        assertEquals(json.get("revision").asText(), call("GET", "/serverstatus/revision", null).body);
        assertEquals(ServerStatus.SOFTWARE_VERSION, call("GET", "/serverstatus/version", null).body);
    }

    @Test
    public void internalUpdateStampsSchemaAndDataVersion() throws Exception {
        ServerStatusGenerator.main(new String[0]);
        long before = call("GET", "/serverstatus", null).json().get("schemaVersion").asLong();
        Thread.sleep(5);

        // Any status below 300 counts as success here.
        assertTrue(call("GET", "/internal/update/130925", null).status < 300);

        JsonNode after = call("GET", "/serverstatus", null).json();
        assertTrue(after.get("schemaVersion").asLong() > before);
        // The delta argument lets the two versions differ by up to 1000.
        assertEquals(after.get("schemaVersion").asLong(), after.get("dataVersion").asLong(), 1000);
    }
}
