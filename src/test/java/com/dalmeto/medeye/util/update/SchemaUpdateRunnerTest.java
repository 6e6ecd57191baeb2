package com.dalmeto.medeye.util.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class SchemaUpdateRunnerTest extends WebAppTestBase {

    @After
    public void removeScript() {
        new File("schemaUpdate.sql").delete();
    }

    @Test
    public void printsTheStatementsTheSchemaLacks() throws Exception {
        assertTrue(run().contains("Schema ist up-to-date..."));

        execute("ALTER TABLE OutlineViewElement DROP COLUMN servergeneriert");
        try {
            assertTrue(run().matches("(?is).*alter table OutlineViewElement add column servergeneriert.*"));
        } finally {
            assertEquals("Erfolgreiches Update", call("GET", "/schema/update?execute=true", null).body);
        }
    }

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
