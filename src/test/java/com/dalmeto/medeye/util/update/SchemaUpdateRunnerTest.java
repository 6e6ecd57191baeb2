/*
 * Checks that SchemaUpdateRunner prints only the DDL the schema is missing. With an intact schema
 * it reports that the schema is up to date. After Macro.langtext is dropped, the printed text must
 * contain the matching add-column statement. The @After step applies the pending update through
 * REST and deletes the script file, so later tests again see the full schema.
 */
package com.dalmeto.medeye.util.update;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class SchemaUpdateRunnerTest extends WebAppTestBase {

    @After
    public void addColumnAndRemoveScript() throws Exception {
        // Runs after every test, including failed ones. execute=true applies the statements, which
        // puts the dropped column back.
        call("GET", "/schema/update?execute=true", null);
        new File("schemaUpdate.sql").delete();
    }

    @Test
    public void printsTheStatementsTheSchemaLacks() throws Exception {
        assertTrue(run().contains("Schema ist up-to-date..."));

        execute("ALTER TABLE Macro DROP COLUMN langtext");
        String printed = run();
        // The flags i and s make the match case-insensitive and let . span line breaks. \s+ allows
        // a line break between the table name and "add column".
        assertTrue(printed, printed.matches("(?is).*alter table Macro\\s+add column langtext.*"));
    }

    /**
     * Captures everything main prints as UTF-8 and restores System.out even if main throws.
     */
    private static String run() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            SchemaUpdateRunner.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }
}
