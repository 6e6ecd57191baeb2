/*
 * Drives the update tools against the test database: SQLUpdate, ABDAUpdate, ABDATables,
 * UpdateRunner and UpdateGUI. Before each test the ServerStatus singleton is generated, and each
 * test checks its schema, data or ABDA version against the epoch date ALT. After each test the
 * ABDA inputs in the working directory are deleted. Console output is captured through ausgabe.
 * Every database access goes through inTransaction, which opens one transaction per call. The
 * runner test points the SystemEinstellung at KV 93 and restores it in finally. The GUI test finds
 * its frame and dialogs among the open windows and clicks buttons on the event thread.
 */
package com.dalmeto.medeye.util.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.PluralAttribute;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dalmeto.medeye.TomedoConfig;
import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.dataaccess.dao.GenericSingletonDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;
import com.dalmeto.medeye.dataimport.kbv.KBVImporterTest;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;
import com.dalmeto.medeye.util.generation.ServerStatusGenerator;

/**
 * The update tools against the test database; ABDAUpdate reads its inputs from the working
 * directory, which the tests fill and empty again.
 */
public class UpdateToolsTest extends WebAppTestBase {

    /**
     * The epoch is older than any version a tool writes, so after(ALT) proves that the tool stored
     * a new version.
     */
    private static final Date ALT = new Date(0);

    @Before
    public void serverStatus() {
        // stelleSchemaVersion, stelleDatenVersion and status use findSingleton, so the
        // ServerStatus row must exist before each test.
        new ServerStatusGenerator().execute();
    }

    @After
    public void abdaEingabenEntfernen() {
        // Removes the ABDA directory, the tar file and the version file, because ABDAUpdate reads
        // them from the working directory.
        FileUtils.deleteQuietly(new File(ABDAUpdate.ABDA_FILEDIR));
        FileUtils.deleteQuietly(new File("abdaUpdate.tar"));
        FileUtils.deleteQuietly(new File(ABDAUpdate.VERSION_FILENAME));
    }

    @Test
    public void sqlUpdateFuehrtDasSkriptMitPsqlAus() throws Exception {
        // The schema version is reset to the epoch so that SQLUpdate applies its script and stores
        // a newer version.
        stelleSchemaVersion(ALT);
        SQLUpdate.main(new String[0]);
        assertTrue(status().getSchemaVersion().after(ALT));

        try {
            SQLUpdate.execute("9to10");
            fail();
        } catch (NullPointerException e) {
            // no script updateSQL_v1.9to10.sql
        }
    }

    @Test
    public void abdaUpdateSpieltDieTabellenEinUndKopiertDieDateien() throws Exception {
        // Row 4711 is inserted before the script is generated and deleted afterwards. This way
        // only replaying the generated script can bring it back.
        execute("INSERT INTO atcacode (ident) VALUES (4711)");
        ABDAUpdate.generateUpdateScript(TomedoConfig.instance().getConnectionDatabase());
        execute("DELETE FROM atcacode WHERE ident = 4711");
        // These bytes serve as the file content. The test checks later that the file is copied
        // unchanged into the tomedo file directory.
        byte[] sqlite = "SQLite format 3".getBytes(StandardCharsets.US_ASCII);
        FileUtils.writeByteArrayToFile(new File(ABDAUpdate.ABDA_FILEDIR, "ABDASearchEntity.sqlite"), sqlite);
        ABDAUpdate.main(new String[0]);
        // Without a version file, the run leaves the deleted row absent.
        assertEquals(0L, atcaCodes());

        // With the version file in place, the second run must store 2013-10-01 as the ABDA
        // version, replay the table script and copy the sqlite file.
        FileUtils.writeStringToFile(new File(ABDAUpdate.VERSION_FILENAME), "2013-10-01", StandardCharsets.US_ASCII);
        ABDAUpdate.main(new String[0]);

        assertEquals("2013-10-01", new SimpleDateFormat("yyyy-MM-dd").format(status().getAbdaVersion()));
        assertEquals(1L, atcaCodes());
        assertArrayEquals(sqlite, Files.readAllBytes(new File(TomedoConfig.instance().getTomedoFileDirPath(), "ABDASearchEntity.sqlite").toPath()));
        // The ABDATables output lists "table : count" lines after the ABDA-TABLES header. atcacode
        // must show 1 row here.
        assertTrue(ausgabe(() -> ABDATables.main(new String[0])).matches("(?s).*ABDA-TABLES: .*\natcacode : 1\n.*"));
    }

    @Test
    public void abdaTablesFindetDieRelationstabellenDerEntities() throws Exception {
        // Keeps only the part after the header, whose lines have the form "table : count".
        String abda = ausgabe(() -> ABDATables.main(new String[0])).split("\nABDA-TABLES: ")[1];
        for (EntityType<?> entity : inTransaction(em -> em.getMetamodel().getEntities())) {
            for (PluralAttribute<?, ?, ?> relation : entity.getPluralAttributes()) {
                // The join table name is assumed to be the lowercased entity name joined to the
                // attribute name by "_". Only names in TABLE_SET must show up in the printed list.
                String table = (entity.getName() + "_" + relation.getName()).toLowerCase();
                assertTrue(table, !ABDATables.TABLE_SET.contains(table) || abda.contains("\n" + table + " : "));
            }
        }
    }

    @Test
    public void updateRunnerLaeuftSeinenPfadBisZumEnde() throws Exception {
        KBVImporterTest.seedKeyTables();
        create("patient", "{\"ident\":-1,\"nachname\":\"Bestand\"}");
        // The epoch schema version makes the runner's SQL step apply the update, which the
        // after(ALT) check below relies on.
        stelleSchemaVersion(ALT);
        // QuartalsUpdate imports the files of the KV of the SystemEinstellung: KV 93 for the run
        Object[] vorher = inTransaction(em -> {
            SystemEinstellung einstellung = new SystemEinstellungDAO(em).findSingletonOrNull();
            // [0] holds the existing singleton, or null, and [1] its previous KV. A null at [0]
            // tells the finally block to remove the singleton created here.
            Object[] alt = { einstellung, einstellung == null ? null : einstellung.getKvBereich() };
            if (einstellung == null) {
                einstellung = new SystemEinstellung();
                em.persist(einstellung);
            }
            einstellung.setKvBereich(KBVImporterTest.keyRow(em, KassenaerztlicheVereinigung.class, "93"));
            return alt;
        });
        String ausgabe;
        try {
            // The output is captured, and the finally block restores the SystemEinstellung even if
            // the runner throws.
            ausgabe = ausgabe(() -> UpdateRunner.main(new String[0]));
        } finally {
            inTransaction(em -> {
                SystemEinstellung einstellung = new SystemEinstellungDAO(em).findSingleton();
                if (vorher[0] == null) {
                    em.remove(einstellung);
                } else {
                    einstellung.setKvBereich((KassenaerztlicheVereinigung) vorher[1]);
                }
                return null;
            });
        }

        // The step 7 header and the final "Done." line show that the runner went through all its
        // steps without stopping.
        assertTrue(ausgabe, ausgabe.contains("Step 7 ---------") && ausgabe.endsWith("Done.\n"));
        assertTrue(status().getSchemaVersion().after(ALT));
        // Each listed entity must have at least one row after the run.
        for (String entity : new String[] { "BriefVorlage", "Formulartyp", "StatistikOutlineElement", "AppleScript", "GesetzlicheKasse" }) {
            assertTrue(entity, inTransaction(em -> em.createQuery("SELECT count(e) FROM " + entity + " e", Long.class).getSingleResult()) > 0);
        }
    }

    @Test
    public void updateGuiListetDieProgrammeUndStartetEines() throws Exception {
        // The data version is reset to the epoch, so the check at the end shows that
        // ServerStatusGenerator, started from the GUI, stored a newer one.
        stelleDatenVersion(ALT);
        UpdateGUI.main(new String[0]);
        Frame frame = null;
        // Picks the visible UpdateGUI among all frames. If several match, the last one wins.
        for (Frame f : Frame.getFrames()) {
            frame = f instanceof UpdateGUI && f.isVisible() ? f : frame;
        }
        try {
            Choice choice = finde(frame, Choice.class, null);
            String programm = "ServerStatusGenerator (com.dalmeto.medeye.util.generation)";
            // AWT/Swing components are changed on the event thread, and invokeAndWait makes the
            // selection complete before it is checked.
            SwingUtilities.invokeAndWait(() -> choice.select(programm));
            assertEquals(programm, choice.getSelectedItem());
            assertTrue(choice.getItemCount() > 20);

            AbstractButton ausfuehren = finde(frame, AbstractButton.class, "Ausführen...");
            // invokeLater lets the test thread go on to poll for the dialog instead of waiting for
            // the click handler to return.
            SwingUtilities.invokeLater(ausfuehren::doClick);
            JDialog warnung = null;
            // Polls every 100 ms, up to 100 times (about 10 s), for any showing JDialog.
            for (int i = 0; i < 100 && warnung == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    warnung = w instanceof JDialog && w.isShowing() ? (JDialog) w : warnung;
                }
            }
            AbstractButton ok = finde(warnung, AbstractButton.class, "OK");
            SwingUtilities.invokeAndWait(ok::doClick);
            // This empty task returns only after the events queued before it have been processed
            // on the event thread.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(status().getDataVersion().after(ALT));
        } finally {
            // The frame is disposed even when an assertion fails, so later tests do not find it
            // among the frames.
            frame.dispose();
        }
    }

    /** The first component of the type (with the text, if given) inside the container. */
    private static <T> T finde(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            // When text is given, the component is cast to AbstractButton, so text matching only
            // applies to button types. The search is depth-first, and the first match in component
            // order wins.
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = finde((Container) component, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Works like Runnable but allows checked exceptions, so the mains can be passed as lambdas.
     */
    private interface Programm {
        void run() throws Exception;
    }

    /**
     * Swaps System.out for a UTF-8 buffer and restores the original in finally. It returns
     * everything the program printed.
     */
    private static String ausgabe(Programm programm) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            programm.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }

    private static void stelleSchemaVersion(Date date) {
        inTransaction(em -> {
            new GenericSingletonDAO<ServerStatus>(em, ServerStatus.class).findSingleton().setSchemaVersion(date);
            return null;
        });
    }

    private static void stelleDatenVersion(Date date) {
        inTransaction(em -> {
            new GenericSingletonDAO<ServerStatus>(em, ServerStatus.class).findSingleton().setDataVersion(date);
            return null;
        });
    }

    private static long atcaCodes() {
        // Counts only row 4711, so the result is 0 or 1 no matter what other ATCA codes exist.
        return inTransaction(em -> em.createQuery("SELECT count(a) FROM ATCACode a WHERE a.ident = 4711", Long.class).getSingleResult());
    }

    private static ServerStatus status() {
        return inTransaction(em -> new GenericSingletonDAO<ServerStatus>(em, ServerStatus.class).findSingleton());
    }

    /**
     * Each call runs the work in its own GenericBusinessTransaction and returns the work's result.
     */
    private static <T> T inTransaction(Function<EntityManager, T> work) {
        return new GenericBusinessTransaction<T>() {
            @Override
            protected T transactionContents() {
                return work.apply(getEntityManager());
            }
        }.executeTransaction();
    }
}
