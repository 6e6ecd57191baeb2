/*
 * Tests `BackupUtil.main`. Given a file path it dumps the database into that file, and with `-r`
 * before the path it restores from the file. A patient made through the API and deleted by SQL
 * between the dump and the restore is readable again afterwards. The second test puts a space in
 * the directory name. The `TemporaryFolder` rule gives each test a fresh root, so the subdirectory
 * of the dump does not exist until `main` writes the file.
 */
package com.dalmeto.medeye.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalmeto.medeye.WebAppTestBase;

public class BackupUtilTest extends WebAppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dumpsToFileAndRestoresFromIt() throws Exception {
        long ident = create("patient", "{\"ident\":-1,\"nachname\":\"Gesichert\"}");
        File dump = new File(folder.getRoot(), "sicherung/tomedo.tar");

        BackupUtil.main(new String[] { dump.getPath() });
        // A tar header begins with the name of its first entry, so the file's first seven bytes
        // must read `toc.dat`.
        assertEquals("toc.dat", new String(Files.readAllBytes(dump.toPath()), 0, 7, "US-ASCII"));

        execute("DELETE FROM Patient WHERE ident = " + ident);
        // The same path is given after `-r` to restore the dump that was just written.
        BackupUtil.main(new String[] { "-r", dump.getPath() });
        assertEquals("Gesichert", call("GET", "/patient/" + ident, null).json().get("nachname").asText());
    }

    @Test
    public void dumpsAndRestoresWithASpaceInThePath() throws Exception {
        long ident = create("patient", "{\"ident\":-1,\"nachname\":\"Leerzeichen\"}");
        File dump = new File(folder.getRoot(), "meine sicherung/tomedo.tar");

        BackupUtil.main(new String[] { dump.getPath() });
        execute("DELETE FROM Patient WHERE ident = " + ident);
        BackupUtil.main(new String[] { "-r", dump.getPath() });
        assertEquals("Leerzeichen", call("GET", "/patient/" + ident, null).json().get("nachname").asText());
    }
}
