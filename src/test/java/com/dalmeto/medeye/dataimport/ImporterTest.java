/*
 * Runs the importers' main methods against the shipped inputs and checks the database afterwards.
 * Every read and every seed goes through inTransaction, which wraps a function of the
 * EntityManager in its own GenericBusinessTransaction and returns that function's result. Many
 * tests call main twice and expect the same counts as after one run, so repeated imports must not
 * duplicate rows. assertFails gathers the messages of an exception and its whole cause chain. The
 * failure test hides the package's resources by replacing the thread's context class loader, then
 * restores it in a finally block.
 */
package com.dalmeto.medeye.dataimport;

import static com.dalmeto.medeye.dataimport.kbv.KBVImporterTest.keyRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import javax.persistence.EntityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.Berufsgenossenschaft;
import com.dalmeto.medeye.dataaccess.data.Diagnose;
import com.dalmeto.medeye.dataaccess.data.EBMAnzahlBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.FormularF1000;
import com.dalmeto.medeye.dataaccess.data.GOAEBlock;
import com.dalmeto.medeye.dataaccess.data.GOAEKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.PatientenDetails;
import com.dalmeto.medeye.dataaccess.data.PatientenDetailsRelationen;
import com.dalmeto.medeye.dataaccess.data.StatistikOutlineElement;
import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.dataimport.bg.BerufsgenossenschaftsImporter;
import com.dalmeto.medeye.dataimport.goae.GOAEImporter;
import com.dalmeto.medeye.dataimport.hzv.HZVImport;
import com.dalmeto.medeye.dataimport.termine.TerminKalenderImporterPloner;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;

/**
 * Runs the importers of dataimport (outside kbv) from their main on the shipped inputs.
 */
public class ImporterTest extends WebAppTestBase {

    /**
     * Holds the report folders that the Durchgangsarzt test writes.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void statistikElementeWerdenAbgeglichen() {
        // An element whose zsIdent the generator does not produce; after the run it must be marked
        // as removed, not deleted.
        inTransaction(em -> {
            StatistikOutlineElement alt = new StatistikOutlineElement();
            alt.setZsIdent("alt");
            em.persist(alt);
            return null;
        });
        // Two runs in a row; the group must still have exactly 2 children afterwards, not 4.
        StatistikOulineElementGenerator.main(null);
        StatistikOulineElementGenerator.main(null);

        inTransaction(em -> {
            StatistikOutlineElement gruppe = statistik(em, "patienten");
            assertTrue(gruppe.isIsGroup() && !gruppe.isRemoved());
            assertEquals(2, gruppe.getChildren().size());
            StatistikOutlineElement liste = statistik(em, "patienten.liste");
            assertEquals("SELECT ident FROM Patient ORDER BY ident", liste.getSqlQuery());
            assertEquals("PATIENT", liste.getStdRequestFor());
            assertTrue(statistik(em, "alt").isRemoved());
            return null;
        });
    }

    @Test
    public void ebmRegelnDerPraxisWerdenNachgetragen() {
        // Sets an end date of now on three catalogue entries; after the overrides, the end date of
        // 04000 must be null again. Zusatzangabe 5006 must exist so that it can be attached to
        // 01101's condition.
        inTransaction(em -> {
            for (String gnr : new String[] { "10340", "04000", "01101" }) {
                keyRow(em, EBMKatalogEintrag.class, gnr).setGueltigBis(new Date());
            }
            keyRow(em, Zusatzangabe.class, "5006");
            return null;
        });
        CustomEBMOverride.main(null);
        // Running the Thüringen override twice must still leave exactly one Zusatzangaben
        // condition on 01101.
        CustomEBMOverrideThueringen.main(null);
        CustomEBMOverrideThueringen.main(null);

        inTransaction(em -> {
            // Only the first Anzahl condition is checked.
            EBMAnzahlBedingung bedingung = ebm(em, "10340").getServeronlyAnzahlBedingung().iterator().next();
            assertEquals(2, (int) bedingung.getBezugsraum());
            assertEquals(5, (int) bedingung.getAnzahlAnsetzungen());
            assertNull(ebm(em, "04000").getGueltigBis());
            assertEquals(1, ebm(em, "01101").getEbmZusatzangabenBedingung().size());
            assertEquals("5006", ebm(em, "01101").getEbmZusatzangabenBedingung().iterator().next().getFeld().iterator().next().getCode());
            return null;
        });
    }

    @Test
    public void icdZuOpsZaehltGemeinsameKodierungen() {
        // A minimal graph is built: one visible Schein carrying the diagnosis K40.9 and a visible
        // Leistung that holds the OPS code 5-470.0 through a ZusatzangabeOPS.
        inTransaction(em -> {
            ICDKatalogEintrag icd = new ICDKatalogEintrag();
            icd.setCode("K40.9");
            OPSKatalogEintrag ops = new OPSKatalogEintrag();
            ops.setOpsCode("5-470.0");
            ZusatzangabeOPS zusatzangabe = new ZusatzangabeOPS();
            zusatzangabe.setKatalogEintrag(ops);
            Diagnose diagnose = new Diagnose();
            diagnose.setVisible(true);
            diagnose.setIcdKatalogEintrag(icd);
            EBMLeistung leistung = new EBMLeistung();
            leistung.setVisible(true);
            leistung.addZusatzangabenOPS(zusatzangabe);
            KVSchein schein = new KVSchein();
            schein.setVisible(true);
            schein.addQuartalsdiagnosen(diagnose);
            schein.addEbmLeistungen(leistung);
            for (Object entity : new Object[] { icd, ops, zusatzangabe, diagnose, leistung, schein }) {
                em.persist(entity);
            }
            return null;
        });
        // After two runs the pair must still have count 1, so a rerun does not add to the counts
        // of the first.
        IcdToOpsAnalyzer.main(null);
        IcdToOpsAnalyzer.main(null);

        assertEquals(1L, count("SELECT count(z) FROM ZuordnungIcdOps z WHERE z.icdCode = 'K40.9' AND z.opsCode = '5-470.0' AND z.count = 1"));
    }

    @Test
    public void heilmittelkatalogVerknuepftVorhandeneIcdCodes() throws Exception {
        // E84.9 is created before the import so that the catalogue can link a reason of diagnosis
        // AT3 to it.
        inTransaction(em -> keyRow(em, ICDKatalogEintrag.class, "E84.9"));
        HeilmittelKatalogImporter.main(null);

        assertEquals(53L, count("SELECT count(h) FROM Heilmittel h"));
        assertEquals(13L, count("SELECT count(g) FROM HeilmittelDiagnoseGruppe g"));
        assertEquals(1L, count("SELECT count(b) FROM HeilmittelDiagnose d JOIN d.heilmittelBegruendungen b "
                + "WHERE d.code = 'AT3' AND b.icdKatalogEintrag.code = 'E84.9'"));
    }

    @Test
    public void opsKatalogAusClaml() {
        // Reads the shipped ClaML file; block codes such as "5-53...5-54" are stored with their
        // dots as written.
        OPSCodeImporterCLAML.main(null);

        assertEquals(2L, count("SELECT count(l) FROM OPSLokalisation l WHERE l.gruppe = 'ST01'"));
        inTransaction(em -> {
            assertTrue(ops(em, "5-53...5-54").isIstBlock());
            assertEquals(1, ops(em, "5-53...5-54").getUnterOPSCodes().size());
            assertEquals(2, ops(em, "5-530.3").getMoeglicheLokalisationen().size());
            assertEquals("Mit alloplastischem Material (Laparoskopisch)", ops(em, "5-530.31").getBezeichnung());
            return null;
        });
    }

    @Test
    public void berufsgenossenschaftenAusIkListe() {
        // After two runs there must still be exactly 2 funds whose IK begins with 12.
        BerufsgenossenschaftsImporter.main(null);
        BerufsgenossenschaftsImporter.main(null);

        assertEquals(2L, count("SELECT count(b) FROM Berufsgenossenschaft b WHERE b.institutionskennzeichen LIKE '12%'"));
        inTransaction(em -> {
            Berufsgenossenschaft bg = new BaseDAO(em).findByUnique(Berufsgenossenschaft.class, "institutionskennzeichen", "120390066");
            assertEquals("Gewerbliche Berufsgenossenschaften - BG Rohstoffe und chemische Industrie", bg.getName());
            assertEquals("06221/5230", bg.getKontaktdaten().getTelefon());
            assertEquals("Kurfürsten-Anlage 62", bg.getKontaktdaten().getAdresse().getStrasse());
            assertEquals("101480", bg.getKontaktdaten().getAdresse().getPostfach());
            return null;
        });
    }

    @Test
    public void goaeKatalogMitAnalogUndGrundleistungen() {
        GOAEImporter.main(null);

        // Entries are found by typ together with code; getSingleResult throws if none or several
        // match. Punktwert is compared with delta 0, and the factor with a tolerance of 0.001.
        assertEquals(4L, count("SELECT count(g) FROM GOAEKatalogEintrag g WHERE g.typ = 3"));
        inTransaction(em -> {
            GOAEKatalogEintrag uv = goae(em, 5, "1");
            assertEquals(80f, uv.getPunktwert(), 0);
            assertEquals(436, uv.getEuroWertAHinCent());
            assertEquals(2.3f, uv.getFaktor_normal(), 0.001);
            assertEquals(2, goae(em, 3, "A").getGrundleistungen().size());
            GOAEKatalogEintrag analog = goae(em, 3, "A 5");
            assertEquals(160f, analog.getPunktwert(), 0);
            assertEquals(933, analog.getEuroWertInCent());
            // Only the first block returned by findAll is checked.
            assertEquals(3, new BaseDAO(em).findAll(GOAEBlock.class).get(0).getKatalogEintraege().size());
            return null;
        });
    }

    @Test
    public void termineAusPlonerDatei() throws Exception {
        // Reads the import file from the class path; the failure test below shows its resource
        // name.
        TerminKalenderImporterPloner.main(null);

        // The appointments are ordered by beginn, so index 0 is the earliest one.
        List<Termin> termine = inTransaction(em -> em.createQuery("SELECT t FROM Termin t WHERE t.terminArt.kuerzel = 'informed' ORDER BY t.beginn",
                Termin.class).getResultList());
        assertEquals(3, termine.size());
        // Formatted in the default time zone, the same one in which the expected times are
        // written.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy HH:mm");
        assertEquals("14.03.13 09:30", format.format(termine.get(0).getBeginn()));
        assertEquals("14.03.13 09:40", format.format(termine.get(0).getEnde()));
        assertEquals("Müller, Kontrolle", termine.get(0).getInfo());
        // The three appointments fall on 2 distinct calendar days.
        assertEquals(2L, count("SELECT count(DISTINCT k) FROM TerminkalenderTag k JOIN k.termine t WHERE t.terminArt.kuerzel = 'informed'"));
    }

    @Test
    public void durchgangsarztberichtWirdDemPatientenZugeordnet() throws Exception {
        // The patient's surname, first name and birth date equal vin_1, vin_2 and vin_9 in the
        // report below, the data by which the report is assigned to the patient.
        Date geburt = new SimpleDateFormat("dd.MM.yyyy").parse("02.03.1970");
        inTransaction(em -> {
            PatientenDetailsRelationen relationen = new PatientenDetailsRelationen();
            PatientenDetails details = new PatientenDetails();
            details.setPatientenDetailsRelationen(relationen);
            Patient patient = new Patient();
            patient.setVorname("Max");
            patient.setNachname("Unfall");
            patient.setGeburtsDatum(geburt);
            patient.setPatientenDetails(details);
            for (Object entity : new Object[] { relationen, details, patient }) {
                em.persist(entity);
            }
            return null;
        });
        String bericht = "<dabe_file><dabe>"
                + "<vin><vin_1>Unfall</vin_1><vin_2>Max</vin_2><vin_9>02.03.1970</vin_9></vin>"
                + "<uvt><uvt_2>120390066</uvt_2><uvt_3>05.03.2013</uvt_3><uvt_4>04.03.2013</uvt_4></uvt>"
                + "<ufb><ufb_1>Werk</ufb_1></ufb><eti/><ksd><ksd_1>AOK</ksd_1><ksd_5>0</ksd_5></ksd><ebh/>"
                + "<bef><bef_1>0</bef_1><bef_2>0</bef_2></bef><dis><dis_1>Prellung Knie</dis_1></dis><tdh/>"
                + "<bed><bed_1>0</bed_1></bed><beh><beh_1>1</beh_1><beh_2>1</beh_2><beh_3>1</beh_3><beh_4>0</beh_4><beh_14>0</beh_14></beh>"
                + "<afb><afb_1>1</afb_1><afb_8>0</afb_8></afb><ber><ber_1>0</ber_1></ber><kon><kon_1>0</kon_1><kon_7>0</kon_7></kon>"
                + "</dabe></dabe_file>";
        // Each report sits in its own folder below the temporary root, and importPath is given the
        // root.
        Files.write(new File(temp.newFolder("evnt_1"), "bericht.xml").toPath(), bericht.getBytes(StandardCharsets.UTF_8));
        // a second report without the afb_8 flag fails after its entities were persisted and must leave nothing behind
        Files.write(new File(temp.newFolder("evnt_2"), "bericht.xml").toPath(), bericht.replace("04.03.2013", "11.03.2013")
                .replace("<afb_8>0</afb_8>", "").getBytes(StandardCharsets.UTF_8));

        // Both imports run over the same root inside one transaction, yet exactly one F1000 form
        // and one BG invoice may remain for the patient.
        inTransaction(em -> {
            new DALE_UV_Importer(em).importPath(temp.getRoot().getPath());
            new DALE_UV_Importer(em).importPath(temp.getRoot().getPath());
            return null;
        });

        inTransaction(em -> {
            List<FormularF1000> formulare = new BaseDAO(em).findBy(FormularF1000.class, "nachnameVersicherter", "Unfall");
            assertEquals(1, formulare.size());
            assertEquals("AOK", formulare.get(0).getNameKasse());
            assertEquals("Werk", formulare.get(0).getNameUnfallbetrieb());
            return null;
        });
        assertEquals(1L, count("SELECT count(r) FROM Privatrechnung r WHERE r.isBGRechnung = true AND r.patient.nachname = 'Unfall'"));
    }

    @Test
    public void fehlendeEingabenEndenImFehlerDesProgramms() throws Exception {
        // Without its import directory the HZV import fails with the directory in its message; the
        // DALE UV main fails with a NullPointerException somewhere in the cause chain.
        assertFails(() -> HZVImport.main(null), "HZV-Import-Verzeichnis '" + HZVImport.HZV_IMPORT_DIR + "' nicht gefunden");
        assertFails(() -> DALE_UV_Importer.main(null), "NullPointerException");
        // The replacement loader answers null for every resource below the dataimport package and
        // delegates all other names to the original loader.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override
            public URL getResource(String name) {
                return name.startsWith("com/dalmeto/medeye/dataimport/") ? null : super.getResource(name);
            }

            @Override
            public InputStream getResourceAsStream(String name) {
                return name.startsWith("com/dalmeto/medeye/dataimport/") ? null : super.getResourceAsStream(name);
            }
        });
        try {
            assertFails(() -> TerminKalenderImporterPloner.main(null), "Could not locate import file 'com/dalmeto/medeye/dataimport/plonerTermine.txt'");
            assertFails(() -> StatistikOulineElementGenerator.main(null), "Unable to import Schluesseltabelle statistikSQL.xml: Resource file not found");
            assertFails(() -> GOAEImporter.main(null), "Unable to import Schluesseltabelle goae-131007.xml");
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    /**
     * The Runnable must throw a RuntimeException. fail() throws an AssertionError, which the catch
     * does not take, so code that runs through fails the test. The messages of each cause are
     * joined with "\n": a wrapper "x" with cause "y" gives "x\ny\n", and a missing message appears
     * as "null".
     */
    private static void assertFails(Runnable run, String message) {
        try {
            run.run();
            fail();
        } catch (RuntimeException e) {
            String messages = "";
            for (Throwable t = e; t != null; t = t.getCause()) {
                messages += t.getMessage() + "\n";
            }
            assertTrue(messages, messages.contains(message));
        }
    }

    /**
     * Looks up an element by zsIdent through findByUnique.
     */
    private static StatistikOutlineElement statistik(EntityManager em, String zsIdent) {
        return new BaseDAO(em).findByUnique(StatistikOutlineElement.class, "zsIdent", zsIdent);
    }

    private static EBMKatalogEintrag ebm(EntityManager em, String code) {
        return new BaseDAO(em).findByUnique(EBMKatalogEintrag.class, "code", code);
    }

    private static OPSKatalogEintrag ops(EntityManager em, String code) {
        return new BaseDAO(em).findByUnique(OPSKatalogEintrag.class, "opsCode", code);
    }

    private static GOAEKatalogEintrag goae(EntityManager em, int typ, String code) {
        return em.createQuery("SELECT g FROM GOAEKatalogEintrag g WHERE g.typ = :typ AND g.code = :code", GOAEKatalogEintrag.class)
                .setParameter("typ", typ).setParameter("code", code).getSingleResult();
    }

    /**
     * Runs the JPQL count in its own transaction; the query must return exactly one Long.
     */
    private static long count(String jpql) {
        return inTransaction(em -> em.createQuery(jpql, Long.class).getSingleResult());
    }

    /**
     * Each call gets a new transaction, and the function's return value is passed through
     * executeTransaction. Entities returned this way are read by the caller after that transaction
     * has ended.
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
