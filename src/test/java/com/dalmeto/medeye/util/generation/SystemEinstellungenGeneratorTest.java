/*
 * Checks SystemEinstellungenGenerator's preconditions and its behaviour on a later run. main fails
 * while no settings exist, and the constructor fails for a KV code with no matching KV. Once KV 72
 * exists through REST, generation succeeds. A later main run then keeps exactly one setting, and
 * that setting points at KV 72.
 */
package com.dalmeto.medeye.util.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class SystemEinstellungenGeneratorTest extends WebAppTestBase {

    @Test
    public void firstRunNeedsAKnownKvThenMainKeepsTheSettings() throws Exception {
        assertFails("Erst-Import", () -> SystemEinstellungenGenerator.main(new String[0]));
        // At this point no KV with code 71 exists, so the lookup fails with
        // IllegalArgumentException.
        assertFails("KV-Bereich '71' nicht gefunden", () -> new SystemEinstellungenGenerator("71").execute());
        long kv = create("kassenaerztlichevereinigung", "{\"ident\":-1,\"code\":\"72\"}");

        new SystemEinstellungenGenerator("72").execute();
        // On this second call settings already exist, so main no longer needs a first import. It
        // must not replace the KV area that is set.
        SystemEinstellungenGenerator.main(new String[0]);

        JsonNode einstellungen = call("GET", "/systemeinstellung", null).json();
        assertEquals(1, einstellungen.size());
        assertEquals(kv, einstellungen.get(0).get("kvBereich").get("ident").asLong());
    }

    /**
     * Only an IllegalArgumentException whose message contains the text passes. fail() throws an
     * AssertionError, which this catch does not swallow, and other exceptions propagate and fail
     * the test.
     */
    private static void assertFails(String message, Runnable run) {
        try {
            run.run();
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
