/*
 * Drops a column directly in the database, then checks that `/schema/update` answers with a script
 * that adds the column back. It then checks that `execute=true` applies the script, after which
 * the column no longer appears in the script. The `@After` method runs the update again and
 * deletes `schemaUpdate.sql` in the working directory, so the column is restored even when an
 * assertion fails.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class SchemaUpdateResourceTest extends WebAppTestBase {

    @After
    public void addColumnAndRemoveScript() throws Exception {
        call("GET", "/schema/update?execute=true", null);
        new File("schemaUpdate.sql").delete();
    }

    @Test
    public void missingColumnIsScriptedThenAdded() throws Exception {
        execute("ALTER TABLE Macro DROP COLUMN langtext");

        Reply script = call("GET", "/schema/update", null);
        assertEquals(200, script.status);
        // The flag `(?is)` makes the match ignore case and lets `.` span line breaks in the
        // multi-line script.
        assertTrue(script.body, script.body.matches("(?is).*alter table Macro\\s+add column langtext[^;]*;.*"));

        assertEquals("Erfolgreiches Update", call("GET", "/schema/update?execute=true", null).body);
        // After the update has been applied, the column no longer appears in the script.
        assertFalse(call("GET", "/schema/update?withSemicolon=false", null).body.contains("langtext"));
    }
}
