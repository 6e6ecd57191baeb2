/*
 * Runs the data generators and checks what they leave in the test database. Most generators run
 * twice, and the unchanged counts show that a second run adds no duplicates. Every database read
 * goes through the shared helpers count and inTransaction, and each call opens its own
 * transaction, so each assertion sees what the generator has already committed. The Briefvorlagen
 * case also checks that a template file is copied byte for byte. It also checks that a second run
 * restores only some of the deleted rows.
 */
package com.dalmeto.medeye.util.generation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.function.Function;

import javax.persistence.EntityManager;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.AppleScript;
import com.dalmeto.medeye.dataaccess.data.BriefVorlage;
import com.dalmeto.medeye.dataaccess.data.SteigerungsSchema;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;
import com.dalmeto.medeye.util.FileHandler;
import com.dalmeto.medeye.util.FileUtil;

/**
 * Runs the generators of util.generation against the test database.
 */
public class GeneratorsTest extends WebAppTestBase {

    @Test
    public void formulartypenAusMainOhneDoppelteBeimZweitenLauf() {
        // Both runs go through main. The count of 49 after the second run is what shows that the
        // second run adds no rows.
        FormulartypGenerator.main(null);
        FormulartypGenerator.main(null);

        assertEquals(49, count("SELECT count(f) FROM Formulartyp f"));
        // In JPQL, AND binds tighter than OR, so this counts rows that match either name/art pair,
        // and 2 means each pair is present once.
        assertEquals(2L, count("SELECT count(f) FROM Formulartyp f WHERE f.name = 'AllergiePass' AND f.art = 2 OR f.name = 'F2400' AND f.art = 1"));
        assertEquals("ÜBW - Überweisung", inTransaction(em -> em.createQuery(
                "SELECT f.tooltip FROM Formulartyp f WHERE f.name = 'Überweisung'", String.class).getSingleResult()));
    }

    @Test
    public void briefvorlagenKopierenIhreDateienUndEigeneNurBeimErstenLauf() throws Exception {
        BriefvorlagenGenerator.main(null);
        assertEquals(32, count("SELECT count(b) FROM BriefVorlage b"));
        // The bundled resource is the reference: the stored template's file, read back through
        // FileHandler, must match it byte for byte.
        byte[] vorlage = IOUtils.toByteArray(FileUtil.getResourceURL("com/dalmeto/medeye/dataimport/briefvorlagen/RV_Bund.pdf"));
        byte[] kopie = inTransaction(em -> {
            try {
                return Files.readAllBytes(FileHandler.loadFile(briefvorlage(em, "RV Bund").getDatei()).toPath());
            } catch (Exception e) {
                // A Function cannot throw checked exceptions, so I/O failures are rethrown as an
                // AssertionError and fail the test.
                throw new AssertionError(e);
            }
        });
        assertArrayEquals(vorlage, kopie);

        // Two templates are deleted. The rerun brings the total only to 31 (32 - 2 + 1), and
        // Kalendertag is found afterwards, so only one of the two is re-created.
        execute("DELETE FROM BriefVorlage WHERE name IN ('Gutachten', 'Kalendertag')");
        BriefvorlagenGenerator.main(null);
        assertEquals(31, count("SELECT count(b) FROM BriefVorlage b"));
        assertEquals(33, (int) inTransaction(em -> briefvorlage(em, "Kalendertag").getListenpos()));
    }

    @Test
    public void stammdatenGeneratorenLegenIhreListenAn() {
        // The GKVStatus count is taken first because rows may already exist, so the later
        // assertion checks a gain of exactly 3.
        long gkvStatus = count("SELECT count(g) FROM GKVStatus g");
        new SteigerungsSchemaGenerator().execute();
        new GKVStatusGenerator().execute();
        new GKVStatusErgaenzungGenerator().execute();
        new PrivatkassenGenerator().execute();
        new FormEditableListElementGenerator().execute();

        assertEquals(15, count("SELECT count(s) FROM SteigerungsSchema s"));
        // A delta of 0 makes this an exact float comparison of the lab factor.
        assertEquals(1.15f, inTransaction(em -> new BaseDAO(em).findByUnique(SteigerungsSchema.class, "name", "Normal")).getFaktorLab(), 0);
        assertEquals(gkvStatus + 3, count("SELECT count(g) FROM GKVStatus g"));
        assertEquals(1, count("SELECT count(g) FROM GKVStatus g WHERE g.code = '3' AND g.bezeichnung = 'Familienversicherter' AND g.listenposition = 2"));
        assertEquals(18, count("SELECT count(g) FROM GKVStatusergaenzung g"));
        assertEquals(51, count("SELECT count(p) FROM Privatkasse p"));
        assertEquals(1, count("SELECT count(p) FROM Privatkasse p WHERE p.registerNr = '4028' AND p.ort = 'Koblenz'"));
        assertEquals(69, count("SELECT count(e) FROM FormEditableListElement e"));
        assertEquals(33, count("SELECT count(e) FROM FormEditableListElement e WHERE e.listname = 'F2400_Leistungsziffern'"));
    }

    @Test
    public void appleScriptsTragenDenSkripttextEinUndBleibenEinzeln() throws Exception {
        new AppleScriptGenerator().execute();
        // The second execute must not add rows, so the count stays at 2.
        new AppleScriptGenerator().execute();

        assertEquals(2, count("SELECT count(a) FROM AppleScript a"));
        String text = IOUtils.toString(FileUtil.getResourceURL("com/dalmeto/medeye/dataimport/applescripts/DateiDrucken.applescript"), "UTF-8");
        // This guards against an empty or wrong resource, so the equality below compares real
        // script text.
        assertTrue(text.contains("print POSIX file"));
        assertEquals(text, inTransaction(em -> new BaseDAO(em).findByUnique(AppleScript.class, "name", "Datei drucken").getScript()));
    }

    private static BriefVorlage briefvorlage(EntityManager em, String name) {
        return new BaseDAO(em).findByUnique(BriefVorlage.class, "name", name);
    }

    /**
     * Runs a JPQL count query in its own transaction. The query must return exactly one Long.
     */
    static long count(String jpql) {
        return inTransaction(em -> em.createQuery(jpql, Long.class).getSingleResult());
    }

    /**
     * Wraps the work in a one-off GenericBusinessTransaction and returns whatever the work
     * returns. The work receives that transaction's EntityManager and must not keep it after
     * returning.
     */
    static <T> T inTransaction(Function<EntityManager, T> work) {
        return new GenericBusinessTransaction<T>() {
            @Override
            protected T transactionContents() {
                return work.apply(getEntityManager());
            }
        }.executeTransaction();
    }
}
