/*
 * Runs each KBV importer from its main on the shipped files and checks the result with JPQL inside
 * inTransaction. Most importers run twice to show that a second run updates rows instead of adding
 * new ones. withCopy temporarily serves a modified copy of a class-path resource through the
 * thread's context class loader, so the tests can make an import fail and then check that nothing
 * changed. The public static helpers (seedKeyTables, keyRow, inTransaction, count, codes, day) are
 * shared with other test classes.
 */
package com.dalmeto.medeye.dataimport.kbv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

import javax.persistence.EntityManager;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.Abrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.Datenannahmestelle;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.GKVStatus;
import com.dalmeto.medeye.dataaccess.data.GebuehrenordnungKBV;
import com.dalmeto.medeye.dataaccess.data.GesetzlicheKasse;
import com.dalmeto.medeye.dataaccess.data.Hausarzt;
import com.dalmeto.medeye.dataaccess.data.Hilfsmittel;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogKapitel;
import com.dalmeto.medeye.dataaccess.data.Institutionskennzeichen;
import com.dalmeto.medeye.dataaccess.data.KRWPruefkriterium;
import com.dalmeto.medeye.dataaccess.data.KRWRegel;
import com.dalmeto.medeye.dataaccess.data.KVAbrechnungsgebiet;
import com.dalmeto.medeye.dataaccess.data.KVScheingruppe;
import com.dalmeto.medeye.dataaccess.data.KVSpezifika;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaZusatzangabenSKTBedingung;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.Kontaktdaten;
import com.dalmeto.medeye.dataaccess.data.Kostentraegergruppe;
import com.dalmeto.medeye.dataaccess.data.Land;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.Postleitzahl;
import com.dalmeto.medeye.dataaccess.data.RVZertifikat;
import com.dalmeto.medeye.dataaccess.data.SDDAZuordnung;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;
import com.dalmeto.medeye.dataimport.kbv.aerzteverzeichnis.AerzteVerzeichnisImporter;
import com.dalmeto.medeye.dataimport.kbv.aerzteverzeichnis.CSVImportHelper;
import com.dalmeto.medeye.dataimport.kbv.aerzteverzeichnis.HausarztGenderUpdater;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;

/**
 * Runs each KBV importer from its main on the shipped files against the test database.
 */
public class KBVImporterTest extends WebAppTestBase {

    /**
     * The class-path prefix of the shipped KBV files, used to name the resource that withCopy
     * replaces.
     */
    private static final String KBV = "com/dalmeto/medeye/dataimport/kbv/";

    /**
     * Holds the folders into which withCopy writes its modified copies.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void kostentraegerImporterUpdatesFundsOnSecondRun() {
        // The key rows must exist before the import, because the shipped file refers to them by
        // code.
        seedKeyTables();
        KostentraegerImporter.main(null);
        // Two runs; the count below must be 2, which shows the second run updated the two funds.
        KostentraegerImporter.main(null);

        inTransaction(em -> {
            assertEquals(2, count(em, "SELECT count(k) FROM GesetzlicheKasse k WHERE k.kostentraegernummer IN ('93101', '93102')"));
            GesetzlicheKasse bkk = kasse(em, "93101");
            GesetzlicheKasse aok = kasse(em, "93102");
            assertEquals("BKK Thüringer Land", bkk.getKassenName());
            assertEquals("2013-12-31", day(bkk.getGueltigBis()));
            assertEquals("2013-12-31", day(bkk.getExistenzbeendigung()));
            // Compared by ident, so the check does not depend on whether both sides are the same
            // object instance.
            assertEquals(aok.getIdent(), bkk.getAufnehmendeKasse().getIdent());
            assertEquals("Bahnhofstr. 1", bkk.getAnschrift().getStrasse());
            assertEquals("Augustinerstr. 38", aok.getAnschrift().getStrasse());
            assertEquals("101", aok.getPostfach().getPostfach());
            assertNull(aok.getGueltigBis());
            assertEquals("93", aok.getVertragsabschliessendeKV().getCode());
            assertEquals("[98]", codes(aok.getUnzulaessigeKVen()));
            assertEquals("[108312345, 108312346]", codes(aok.getInstitutionskennzeichen()));
            Institutionskennzeichen ik = bkk.getInstitutionskennzeichen().iterator().next();
            assertEquals("8212345", ik.getRealCode());
            assertTrue(ik.getAbrechnungsIK());
            assertEquals(1, aok.getDetailsProAbrechnungsbereich().size());
            assertEquals("AOK PLUS", aok.getDetailsProAbrechnungsbereich().iterator().next().getBedruckungsname());
            return null;
        });
    }

    @Test
    public void datenannahmestellenImporterKeepsStationAndAssignments() {
        // Key rows first, then two runs; only one station with this name may exist afterwards.
        seedKeyTables();
        DatenannahmestellenImporter.main(null);
        DatenannahmestellenImporter.main(null);

        inTransaction(em -> {
            List<Datenannahmestelle> stellen = em.createQuery("SELECT d FROM Datenannahmestelle d WHERE d.name = 'DAS Thüringen'",
                    Datenannahmestelle.class).getResultList();
            assertEquals(1, stellen.size());
            Datenannahmestelle stelle = stellen.get(0);
            assertEquals("109312345", stelle.getInstitutionskennzeichen());
            assertEquals("Gemeinsame Einrichtung DMP Thüringen", stelle.getNameOrganisation());
            assertEquals("Schmidt", stelle.getNachnameAnsprechpartner());
            Kontaktdaten kontakt = stelle.getKontaktAnnahmestelle();
            assertEquals("03643123456", kontakt.getTelefon());
            assertEquals("03643123457", kontakt.getFax());
            assertEquals("Zum Hospitalgraben 8", kontakt.getAdresse().getStrasse());
            assertEquals("dmp@example.org", stelle.getKontaktAnsprechpartner().getEmail());
            List<SDDAZuordnung> zuordnungen = em.createQuery("SELECT z FROM SDDAZuordnung z WHERE z.datenannahmestelle = :d",
                    SDDAZuordnung.class).setParameter("d", stelle).getResultList();
            assertEquals(2, zuordnungen.size());
            for (SDDAZuordnung zuordnung : zuordnungen) {
                // Each of the 2 assignments must have exactly one of the two flags set, since !=
                // on two booleans is true only when they differ.
                assertTrue(zuordnung.isDiabetes2() != zuordnung.isAsthma());
                assertEquals("[01]", codes(zuordnung.getKostentraegergruppen()));
            }
            return null;
        });
    }

    @Test
    public void icdCodeImporterSyncsCatalogueAndRejectsOpenServicePeriod() throws Exception {
        // A code that the import later ends with 2013-12-31; before that, it has no end date.
        inTransaction(em -> {
            ICDKatalogEintrag alt = new ICDKatalogEintrag();
            alt.setCode("A00.0");
            em.persist(alt);
            return null;
        });
        // The copy turns the closed service period into an open one. The import must fail with
        // service_tmr in a message, and A00.0 keeping a null end date shows that the failed run
        // changed nothing.
        withCopy(KBV + ICDCodeImporter.IMPORT_FILENAME, StandardCharsets.UTF_8, "2014-01-01..2014-03-31", "2014-01-01..",
                () -> assertFails(() -> ICDCodeImporter.main(null), "service_tmr"));
        assertNull(icd("A00.0").getGueltigBis());

        // Two runs; afterwards only one group below chapter 19 and only two S82 codes may exist.
        ICDCodeImporter.main(null);
        ICDCodeImporter.main(null);

        assertEquals("2013-12-31", day(icd("A00.0").getGueltigBis()));
        inTransaction(em -> {
            ICDKatalogKapitel kapitel = new BaseDAO(em).findByUnique(ICDKatalogKapitel.class, "code", "19");
            assertEquals("S00", kapitel.getVonICD());
            assertEquals(1, kapitel.getIcdKatalogGruppe().size());
            List<ICDKatalogEintrag> eintraege = kapitel.getIcdKatalogGruppe().iterator().next().getIcdKatalogEintrag().stream()
                    .collect(java.util.stream.Collectors.toList());
            assertEquals(1, eintraege.size());
            ICDKatalogEintrag s82 = eintraege.get(0);
            // The group entry S82 is not billable, while its sub-code S82.0 is.
            assertEquals(Boolean.FALSE, s82.getAbrechenbar());
            assertEquals("[S82.0]", codes(s82.getUnterCodes()));
            return null;
        });
        ICDKatalogEintrag patella = icd("S82.0");
        assertEquals("Fraktur der Patella", patella.getBezeichnung());
        assertEquals(Boolean.TRUE, patella.getAbrechenbar());
        assertEquals(Integer.valueOf(1), patella.getUntereAltersgrenzeInJahren());
        assertEquals("2014-01-01", day(patella.getGueltigVon()));
        assertEquals(2L, (long) inTransaction(em -> count(em, "SELECT count(i) FROM ICDKatalogEintrag i WHERE i.code LIKE 'S82%'")));
    }

    @Test
    public void icdCodeImporterKeepsAnEarlierEndOfADroppedCode() {
        // A code that already ended on 2012-12-31 keeps that earlier end date instead of getting
        // the import's later one.
        inTransaction(em -> {
            ICDKatalogEintrag alt = new ICDKatalogEintrag();
            alt.setCode("A00.1");
            alt.setGueltigBis(java.sql.Date.valueOf("2012-12-31"));
            em.persist(alt);
            return null;
        });
        ICDCodeImporter.main(null);

        assertEquals("2012-12-31", day(icd("A00.1").getGueltigBis()));
    }

    @Test
    public void csvImportHelperKeepsAnEmptyLastField() throws Exception {
        // The trailing comma yields a second field, which must be the empty string and not null.
        Map<String, String> zeile = CSVImportHelper.splitLine(new BufferedReader(new StringReader("\"Erfurt\",")),
                new String[] { "Ort", "Titel" });
        assertEquals("Erfurt", zeile.get("Ort"));
        assertEquals("", zeile.get("Titel"));
    }

    @Test
    public void opsCodeAndAnhang2ImportersReadTheMacRomanCsv() {
        // Clears Anhang2Typ on both entries so that the values asserted below can only come from
        // Anhang2Importer.
        inTransaction(em -> {
            for (String code : new String[] { "31101", "31501" }) {
                keyRow(em, EBMKatalogEintrag.class, code).setAnhang2Typ(null);
            }
            return null;
        });
        OPSCodeImporter.main(null);
        OPSCodeImporter.main(null);
        Anhang2Importer.main(null);

        inTransaction(em -> {
            BaseDAO dao = new BaseDAO(em);
            OPSKatalogEintrag schraube = dao.findByUnique(OPSKatalogEintrag.class, "opsCode", "5-787.1k");
            // The side localisation is stored as a number: 3 for the screw code, 0 for the skull
            // code.
            assertEquals(3, schraube.getSeitenlokalisation());
            assertEquals("Entfernung von Osteosynthesematerial: Schraube: Femur proximal", schraube.getBezeichnung());
            OPSKatalogEintrag schaedel = dao.findByUnique(OPSKatalogEintrag.class, "opsCode", "5-020.0");
            assertEquals("Kranioplastik am Schädel", schaedel.getBezeichnung());
            assertEquals(0, schaedel.getSeitenlokalisation());
            assertEquals("ebmOperationAmbulant", dao.findByUnique(EBMKatalogEintrag.class, "code", "31101").getAnhang2Typ());
            assertEquals("ebmUeberwachungAmbulant", dao.findByUnique(EBMKatalogEintrag.class, "code", "31501").getAnhang2Typ());
            return null;
        });
    }

    @Test
    public void plzImportUpdaterAddsOnlyNewCodesAndRejectsShortCodes() throws Exception {
        // The count is taken before the failing run, to show afterwards that the run persisted
        // nothing.
        long vorher = inTransaction(em -> count(em, "SELECT count(p) FROM Postleitzahl p"));
        // Replacing "99085\r\n" with "9908\r\n" leaves a four-digit code in the ISO-8859-1 file,
        // and the import must reject it with that code in its message.
        withCopy(KBV + "plz74_1.114", StandardCharsets.ISO_8859_1, "99085\r\n", "9908\r\n",
                () -> assertFails(() -> PLZImportUpdater.main(null), "Ungültige PLZ: 9908"));
        assertEquals(vorher, (long) inTransaction(em -> count(em, "SELECT count(p) FROM Postleitzahl p")));

        // After two runs each of the two codes exists exactly once.
        PLZImportUpdater.main(null);
        PLZImportUpdater.main(null);

        inTransaction(em -> {
            List<Postleitzahl> plz = em.createQuery("SELECT p FROM Postleitzahl p WHERE p.code IN ('99084', '99085')",
                    Postleitzahl.class).getResultList();
            assertEquals(2, plz.size());
            // Only the first row returned is checked, and the query has no ORDER BY.
            assertEquals("2014-01-01", day(plz.get(0).getGueltigAb()));
            return null;
        });
    }

    @Test
    public void laendercodeImporterReadsWindows1252() {
        // The umlaut in "Österreich" shows that the file was decoded with the right charset.
        LaendercodeImporter.main(null);

        inTransaction(em -> {
            BaseDAO dao = new BaseDAO(em);
            assertEquals("Deutschland", dao.findByUnique(Land.class, "code", "D").getBezeichnung());
            assertEquals("Österreich", dao.findByUnique(Land.class, "code", "A").getBezeichnung());
            assertEquals("Korea, Dem. Volksrepublik", dao.findByUnique(Land.class, "code", "KOR").getBezeichnung());
            return null;
        });
    }

    @Test
    public void kodierregelwerkImporterBuildsRuleTree() {
        // The ICD check criterion must exist before the import, because the rule's condition
        // refers to it by code.
        inTransaction(em -> keyRow(em, KRWPruefkriterium.class, "ICD"));
        KodierregelwerkImporter.main(null);

        inTransaction(em -> {
            KRWRegel regel = new BaseDAO(em).findByUnique(KRWRegel.class, "code", "KRW-0001");
            assertEquals(Boolean.TRUE, regel.getEchtzeitpruefung());
            assertEquals("2010-07-01", day(regel.getGueltigVon()));
            assertEquals("2010-09-30", day(regel.getGueltigBis()));
            assertEquals(Integer.valueOf(7), regel.getBezugsraum());
            assertEquals(1, regel.getBedingungen().size());
            assertEquals("ICD", regel.getBedingungen().iterator().next().getParameter().getCode());
            assertEquals("E10.-", regel.getBedingungen().iterator().next().getWerte().iterator().next().getAusdruck());
            assertEquals(Boolean.FALSE, regel.getPruefungen().iterator().next().getExistenz());
            assertEquals("Warnung", regel.getFehlerbehandlung().getFehlerstatus());
            assertEquals("loeschen", regel.getFehlerbehandlung().getKorrektur().getRegel());
            assertEquals("E11.-", regel.getFehlerbehandlung().getKorrektur().getBedingung().getWerte().iterator().next().getAusdruck());
            return null;
        });
    }

    @Test
    public void ebmUpdaterSetsPruefzeitOfKnownEntries() {
        inTransaction(em -> {
            // Clears both fields so that the updater's values are the only source of the asserted
            // 600 and 1.
            EBMKatalogEintrag eintrag = keyRow(em, EBMKatalogEintrag.class, "01100");
            eintrag.setPruefzeit(null);
            eintrag.setZeitprofilart(null);
            return null;
        });
        EBMUpdater.main(null);

        EBMKatalogEintrag eintrag = inTransaction(em -> new BaseDAO(em).findByUnique(EBMKatalogEintrag.class, "code", "01100"));
        assertEquals(Integer.valueOf(600), eintrag.getPruefzeit());
        assertEquals(Integer.valueOf(1), eintrag.getZeitprofilart());
    }

    @Test
    public void ebmImporterDropsOpsBegruendungenOfAVanishedOpsList() throws Exception {
        // The OPS catalogue comes first so that 5-787.1k exists. Then one unmodified EBM import
        // runs, followed by a second one with the same argument on a copy whose OPS list is
        // removed. After that, 31101 must keep no OPS reasons.
        OPSCodeImporter.main(null);
        inTransaction(em -> { new EBMImporter(em, "93").execute(); return null; });
        // This exact text must occur in the shipped file, otherwise withCopy's check fails.
        String opsListe = "<ops_liste><kategorie><ops V=\"5-787.1k\"><seite V=\"L\"/></ops><ops V=\"5-787.1k\"><seite V=\"R\"/></ops></kategorie></ops_liste>";
        withCopy(KBV + "851_01.30_93_tf2013q3_nr1.xml", StandardCharsets.UTF_8, opsListe, "",
                () -> inTransaction(em -> { new EBMImporter(em, "93").execute(); return null; }));

        inTransaction(em -> {
            EBMKatalogEintrag eingriff = new BaseDAO(em).findByUnique(EBMKatalogEintrag.class, "code", "31101");
            assertEquals(0, eingriff.getBegruendungBedingung().getOpsBegruendungen().size());
            return null;
        });
    }

    @Test
    public void bezirksstellenImporterDropsKbvAndThueringen() {
        // After two runs, KV 74 must be absent, KV 93 must exist once as Thüringen, and only
        // Bezirksstelle 96, belonging to KV 98, may remain.
        BezirksstellenImporter.main(null);
        BezirksstellenImporter.main(null);

        inTransaction(em -> {
            assertEquals(0, count(em, "SELECT count(k) FROM KassenaerztlicheVereinigung k WHERE k.code = '74'"));
            assertEquals(1, count(em, "SELECT count(k) FROM KassenaerztlicheVereinigung k WHERE k.code = '93' AND k.bezeichnung = 'Thüringen'"));
            assertEquals("[96]", codes(new BaseDAO(em).findAll(com.dalmeto.medeye.dataaccess.data.Bezirksstelle.class)));
            assertEquals("98", new BaseDAO(em).findByUnique(com.dalmeto.medeye.dataaccess.data.Bezirksstelle.class, "code", "96")
                    .getKassenaerztlicheVereinigung().getCode());
            return null;
        });
    }

    @Test
    public void kvSpezifikaImporterReadsKvspFileOncePerQuarter() {
        // Seeds the key rows and EBM entry 99001 that the KV file refers to.
        seedKeyTables();
        inTransaction(em -> {
            keyRow(em, EBMKatalogEintrag.class, "99001");
            // a KV's file is read again only for another quarter than the one stored
            return em.createQuery("UPDATE KVSpezifika s SET s.quartal = null").executeUpdate();
        });
        // After the first run the quarter 12014 is stored, so the second run leaves the single row
        // for KV 93 as it is.
        KVSpezifikaImporter.main(null);
        KVSpezifikaImporter.main(null);

        inTransaction(em -> {
            List<KVSpezifika> spezifika = em.createQuery("SELECT s FROM KVSpezifika s WHERE s.kassenaerztlicheVereinigung.code = '93'",
                    KVSpezifika.class).getResultList();
            assertEquals(1, spezifika.size());
            KVSpezifika kv = spezifika.get(0);
            assertEquals("12014", kv.getQuartal());
            assertEquals(2, kv.getHandhabungDatenpakete().size());
            assertTrue(kv.isUhrzeitFuerErsteBehandlungNotwendig9400());
            assertEquals("Sachkosten Thüringen", kv.getPseudosachkostenGNRs().iterator().next().getLangtext());
            assertEquals("[00]", codes(kv.getZulaessigeAbrechnungsbereiche4106()));
            assertEquals(1, kv.getErlaubteAbrechnungsgebieteFuerScheine().size());
            KVSpezifikaZusatzangabenSKTBedingung skt = kv.getZusatzangabenSKTBedingungen().iterator().next();
            assertTrue(skt.isGueltigkeitErforderlich());
            assertEquals("1", skt.getZusatzangabeFuerFeld4124().getCode());
            assertEquals("[01]", codes(skt.getErlaubteWerteFuerFeld4123()));
            assertEquals("[1]", codes(skt.getUnzulaessigeStatusse()));
            return null;
        });
    }

    @Test
    public void rvZertifikatImporterNeedsItsArgument() {
        // Persists one empty Betriebsstaette and returns its ident, so that its certificate
        // elements can be counted later.
        Long betriebsstaette = inTransaction(em -> {
            keyRow(em, EBMKatalogEintrag.class, "32025");
            Betriebsstaette bs = new Betriebsstaette();
            em.persist(bs);
            return bs.getIdent();
        });
        // With any argument other than the one used below, no certificate is stored.
        RVZertifikatImporterExecute.main(new String[] { "Beispieldatei" });
        assertEquals(0L, (long) inTransaction(em -> count(em, "SELECT count(z) FROM RVZertifikat z WHERE z.code IN ('101', '102')")));

        // Two runs with this argument must leave 2 elements on the Betriebsstaette.
        RVZertifikatImporterExecute.main(new String[] { "Nur_zu_Testzwecken,_niemals_aus_anderem_Code_heraus_aufrufen!!!" });
        // the second run adds no second list element per Betriebsstaette
        RVZertifikatImporterExecute.main(new String[] { "Nur_zu_Testzwecken,_niemals_aus_anderem_Code_heraus_aufrufen!!!" });

        inTransaction(em -> {
            BaseDAO dao = new BaseDAO(em);
            RVZertifikat glukose = dao.findByUnique(RVZertifikat.class, "code", "101");
            assertEquals("32025", glukose.getEbmKatalogEintrag().getCode());
            assertEquals("Kapillarblut", glukose.getMaterial().getBezeichnung());
            assertEquals("2013-12-31", day(glukose.getGueltigBis()));
            assertNull(dao.findByUnique(RVZertifikat.class, "code", "102").getEbmKatalogEintrag());
            assertEquals(2, dao.find(Betriebsstaette.class, betriebsstaette).getZertifikatElemente().size());
            return null;
        });
    }

    @Test
    public void aerzteVerzeichnisKBVImporterCreatesAndUpdaterMovesBsnr() throws Exception {
        // A copy with the version string replaced must fail with the replaced version named in a
        // message.
        withCopy(KBV + "SDAV74_1.114", StandardCharsets.ISO_8859_1, "SDAV0304.01", "SDAV0305.01",
                () -> assertFails(() -> AerzteVerzeichnisKBVImporter.main(null), "SDAV0305.01"));

        // Both doctors are imported under BSNR 931234500. After two updater runs the second one
        // has moved to 935555500, and the first one stays where it was.
        AerzteVerzeichnisKBVImporter.main(null);

        assertEquals("[931234500]", inTransaction(em -> codes(hausaerzte(em, "123456601"))));
        assertEquals("[931234500]", inTransaction(em -> codes(hausaerzte(em, "234567601"))));

        AerzteVerzeichnisKBVUpdater.main(null);
        AerzteVerzeichnisKBVUpdater.main(null);

        assertEquals("[931234500]", inTransaction(em -> codes(hausaerzte(em, "123456601"))));
        assertEquals("[935555500]", inTransaction(em -> codes(hausaerzte(em, "234567601"))));
    }

    @Test
    public void aerzteVerzeichnisImporterUpdatesByLanr() {
        // After two runs each LANR still maps to exactly one Hausarzt, updated in place.
        AerzteVerzeichnisImporter.main(null);
        AerzteVerzeichnisImporter.main(null);

        inTransaction(em -> {
            List<Hausarzt> mueller = hausaerzte(em, "111111101");
            assertEquals(1, mueller.size());
            Hausarzt arzt = mueller.get(0);
            assertEquals("Müller", arzt.getNachname());
            assertEquals("Dr. med.", arzt.getTitel());
            assertEquals("Allgemeinmedizin", arzt.getFachgebiet());
            assertEquals("0361123456", arzt.getPraxiskontakt().getTelefon());
            assertEquals("Anger 1", arzt.getPraxiskontakt().getAdresse().getStrasse());
            assertEquals("D", arzt.getPraxiskontakt().getAdresse().getLand());
            Hausarzt schulz = hausaerzte(em, "345678601").get(0);
            assertEquals("Innere Medizin, Kardiologie", schulz.getFachgebiet());
            // A missing title is stored as the empty string, not as null.
            assertEquals("", schulz.getTitel());
            return null;
        });
    }

    @Test
    public void hausarztGenderUpdaterAsksTheGenderProgram() throws Exception {
        // Each row holds LANR, first name and stored gender, including null and the empty string.
        // The expected results below are: U becomes M, null becomes W, "Kim" stays U, M stays M,
        // and "" becomes M.
        String[][] aerzte = { { "900000001", "Peter", "U" }, { "900000002", "Anna", null }, { "900000003", "Kim", "U" },
                { "900000004", "Sabine", "M" }, { "900000005", "Kai", "" } };
        inTransaction(em -> {
            for (String[] daten : aerzte) {
                Hausarzt arzt = new Hausarzt();
                arzt.setLaNr(daten[0]);
                arzt.setVorname(daten[1]);
                arzt.setGeschlecht(daten[2]);
                em.persist(arzt);
            }
            return null;
        });
        // ./gender is looked up below the working directory, so main runs in a JVM started in stubs/
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                HausarztGenderUpdater.class.getName()).directory(new File("stubs")).redirectErrorStream(true).start();
        // The whole output is read before waitFor, so the child process cannot block on a full
        // output pipe. Because stderr is merged into this stream, its messages are included too.
        String output = IOUtils.toString(process.getInputStream(), Charset.defaultCharset());
        // Exit code 0 is required, and the captured output serves as the failure message.
        assertEquals(output, 0, process.waitFor());

        assertTrue(output, output.contains("name \"Kim\" is unisex name"));
        String[] erwartet = { "M", "W", "U", "M", "M" };
        for (int i = 0; i < aerzte.length; i++) {
            // The LANR is copied to a local variable because the lambda below needs an effectively
            // final value.
            String lanr = aerzte[i][0];
            assertEquals(lanr, erwartet[i], inTransaction(em -> hausaerzte(em, lanr).get(0).getGeschlecht()));
        }
    }

    @Test
    public void hilfsmittelverzeichnisImporterWritesSampleHierarchy() throws Exception {
        // The full codes go into a TreeSet, so the expected string does not depend on the order
        // findAll returns.
        HilfsmittelverzeichnisImporter.main(null);

        inTransaction(em -> {
            List<Hilfsmittel> hilfsmittel = new BaseDAO(em).findAll(Hilfsmittel.class);
            TreeSet<String> fullCodes = new TreeSet<>();
            hilfsmittel.forEach(hm -> fullCodes.add(hm.getFullCode()));
            assertEquals("[01.01.01.01.01, 01.01.01.01.02, 01.01.01.02.03, 01.02.03.04.05, 02.02.02.03.04]", fullCodes.toString());
            return null;
        });
    }

    // ─── helpers (also used by ImporterTest, QuartalsUpdateTest and UpdateToolsTest) ─────

    /** Creates the key-table rows the shipped files refer to, where they are missing. */
    public static void seedKeyTables() {
        // keyRow creates only missing rows, so tests that call this repeatedly do not duplicate
        // codes.
        inTransaction(em -> {
            keyRow(em, KassenaerztlicheVereinigung.class, "93");
            keyRow(em, KassenaerztlicheVereinigung.class, "98");
            keyRow(em, Kostentraegergruppe.class, "01");
            keyRow(em, GebuehrenordnungKBV.class, "1");
            keyRow(em, Abrechnungsbereich.class, "00");
            keyRow(em, KVScheingruppe.class, "00");
            keyRow(em, KVAbrechnungsgebiet.class, "00");
            keyRow(em, GKVStatus.class, "1");
            keyRow(em, Zusatzangabe.class, "5006");
            return null;
        });
    }

    /** Finds the row of the class with the code or persists a new one. */
    public static <T> T keyRow(EntityManager em, Class<T> type, String code) {
        // A missing row is created with the type's no-argument constructor and given its code
        // through the property writer; reflection failures are rethrown as IllegalStateException.
        // The new row is persisted in the caller's transaction and returned.
        T row = new BaseDAO(em).findByUnique(type, "code", code);
        if (row == null) {
            try {
                row = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            EntityHelper.writeProperty(row, "code", code);
            em.persist(row);
        }
        return row;
    }

    /**
     * Each call opens its own GenericBusinessTransaction and returns the value of work.
     */
    public static <T> T inTransaction(Function<EntityManager, T> work) {
        return new GenericBusinessTransaction<T>() {
            @Override
            protected T transactionContents() {
                return work.apply(getEntityManager());
            }
        }.executeTransaction();
    }

    /**
     * The JPQL must select a single Long; getSingleResult throws when there is no row or more than
     * one.
     */
    public static long count(EntityManager em, String jpql) {
        return em.createQuery(jpql, Long.class).getSingleResult();
    }

    /** The sorted codes (Hausarzt: BSNRs) of the rows, e.g. "[01, 02]". */
    public static String codes(java.util.Collection<?> rows) {
        // The TreeSet sorts and removes duplicates: codes "02", "01" and "01" give "[01, 02]". A
        // null property is written as "null" by String.valueOf.
        TreeSet<String> codes = new TreeSet<>();
        for (Object row : rows) {
            codes.add(String.valueOf(EntityHelper.readProperty(row, row instanceof Hausarzt ? "bsnr" : "code")));
        }
        return codes.toString();
    }

    public static String day(Date date) {
        // Formatted in the default time zone; a null date gives null.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static GesetzlicheKasse kasse(EntityManager em, String nummer) {
        return new BaseDAO(em).findByUnique(GesetzlicheKasse.class, "kostentraegernummer", nummer);
    }

    private static ICDKatalogEintrag icd(String code) {
        return inTransaction(em -> new BaseDAO(em).findByUnique(ICDKatalogEintrag.class, "code", code));
    }

    private static List<Hausarzt> hausaerzte(EntityManager em, String lanr) {
        return new BaseDAO(em).findBy(Hausarzt.class, "laNr", lanr);
    }

    /**
     * The same check as in ImporterTest: the run must throw a RuntimeException whose cause chain
     * contains the message.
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
     * Runs the importer while the class path resource is a copy in which one text is replaced.
     */
    private void withCopy(String resource, Charset charset, String text, String replacement, Runnable run) throws Exception {
        // The copy sits at the same relative path inside a new folder, so that the unchanged
        // resource name resolves inside that folder.
        File folder = temp.newFolder();
        File copy = new File(folder, resource);
        copy.getParentFile().mkdirs();
        // The file is read and written back in the given charset, so its encoding is kept. The
        // contains check makes sure the replacement actually changes the file.
        String content = new String(IOUtils.toByteArray(getClass().getClassLoader().getResource(resource)), charset);
        assertTrue(content.contains(text));
        Files.write(copy.toPath(), content.replace(text, replacement).getBytes(charset));

        Thread thread = Thread.currentThread();
        ClassLoader original = thread.getContextClassLoader();
        // getResource looks in the copy's folder first with findResource, because the default
        // parent-first lookup would return the shipped file from the original loader.
        thread.setContextClassLoader(new URLClassLoader(new URL[] { folder.toURI().toURL() }, original) {
            @Override
            public URL getResource(String name) {
                URL url = findResource(name);
                return url != null ? url : super.getResource(name);
            }
        });
        try {
            run.run();
        } finally {
            // The original loader is restored even when run throws, so later code sees the shipped
            // resources again.
            thread.setContextClassLoader(original);
        }
    }
}
