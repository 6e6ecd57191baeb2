/*
 * Runs QuartalsUpdate end to end for KV area 93 and checks the imported catalogue data and the
 * revalidation of existing Scheine. A male patient's Schein for the current quarter is set up with
 * a women-only Leistung 01780. The SystemEinstellung singleton is then pointed at KV 93, created
 * first if none exists. The update runs twice with System.out captured. The singleton is restored
 * in a finally block, and the assertions then check the imported rows and single counts after two
 * runs. They also check that the log ends as expected and that exactly one gender error is
 * attached to the Leistung.
 */
package com.dalmeto.medeye.util.update;

import static com.dalmeto.medeye.dataimport.kbv.KBVImporterTest.codes;
import static com.dalmeto.medeye.dataimport.kbv.KBVImporterTest.count;
import static com.dalmeto.medeye.dataimport.kbv.KBVImporterTest.day;
import static com.dalmeto.medeye.dataimport.kbv.KBVImporterTest.inTransaction;
import static com.dalmeto.medeye.dataimport.kbv.KBVImporterTest.keyRow;
import static com.dalmeto.medeye.dataimport.kbv.KBVImporterTest.seedKeyTables;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.data.EBMAltersBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMAusschlussRegel;
import com.dalmeto.medeye.dataaccess.data.EBMBegruendungBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMGenderFehler;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.OPSBegruendung;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.PatientenDetails;
import com.dalmeto.medeye.dataaccess.data.PatientenDetailsRelationen;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.util.Quartal;

public class QuartalsUpdateTest extends WebAppTestBase {

    @Test
    public void importsForTheKvOfTheSystemEinstellungThenRevalidates() throws Exception {
        // The keyRow lookups below, such as EBMKatalogEintrag 01780 and KV 93, read rows from
        // these seeded tables.
        seedKeyTables();
        // A male patient whose Schein of this quarter (written through the server) has a Leistung 01780,
        // which the EBM file allows for women only.
        long scheinIdent = create("kvschein", "{\"ident\":-1,\"visible\":true,\"quartal\":" + Quartal.current().getQuartal()
                + ",\"jahr\":" + Quartal.current().getJahr() + "}");
        Long leistungIdent = inTransaction(em -> {
            EBMLeistung leistung = new EBMLeistung();
            leistung.setEbmKatalogEintrag(keyRow(em, EBMKatalogEintrag.class, "01780"));
            leistung.setDatum(new Date());
            leistung.setVisible(true);
            KVSchein schein = em.find(KVSchein.class, scheinIdent);
            // Both sides of the Schein–Leistung association are set because JPA does not maintain
            // the inverse side of a bidirectional relation in memory.
            schein.addEbmLeistungen(leistung);
            leistung.setInvKVSchein(schein);
            PatientenDetailsRelationen relationen = new PatientenDetailsRelationen();
            relationen.addKvScheine(schein);
            PatientenDetails details = new PatientenDetails();
            details.setGeschlecht("M");
            details.setPatientenDetailsRelationen(relationen);
            Patient patient = new Patient();
            patient.setPatientenDetails(details);
            // The Schein is already managed through em.find. Only the new objects are persisted
            // here, within the same transaction.
            for (Object entity : new Object[] { leistung, relationen, details, patient }) {
                em.persist(entity);
            }
            // The ident is returned so that the error query at the end can find the errors
            // recorded for this Leistung.
            return leistung.getIdent();
        });
        // QuartalsUpdate takes the KV area from the SystemEinstellung singleton; it is set to KV 93 for the run.
        Object[] vorher = inTransaction(em -> {
            // The singleton may not exist yet. In that case one is created, and the neu flag tells
            // the finally block to remove it again instead of restoring a KV.
            SystemEinstellung einstellung = new SystemEinstellungDAO(em).findSingletonOrNull();
            boolean neu = einstellung == null;
            if (neu) {
                einstellung = new SystemEinstellung();
                em.persist(einstellung);
            }
            // The array layout is positional: [0] the ident, [1] the previous KV area, which may
            // be null, and [2] whether the row was created here. The cleanup reads these by index.
            Object[] alt = { einstellung.getIdent(), einstellung.getKvBereich(), neu };
            einstellung.setKvBereich(new BaseDAO(em).findByUnique(KassenaerztlicheVereinigung.class, "code", "93"));
            return alt;
        });
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Output is captured as UTF-8 with autoflush so the umlauts in the log compare correctly.
        // The original stream is restored in finally even if the update throws.
        System.setOut(new PrintStream(output, true, "UTF-8"));
        try {
            QuartalsUpdate.main(null);
            // The second run lets the exact counts of 1 below show that repeated updates neither
            // duplicate rows nor add a second gender error.
            QuartalsUpdate.main(null);
        } finally {
            System.setOut(console);
            // Cleanup runs even when the update fails, so later tests see the singleton as it was.
            inTransaction(em -> {
                SystemEinstellung einstellung = em.find(SystemEinstellung.class, vorher[0]);
                if ((Boolean) vorher[2]) {
                    em.remove(einstellung);
                } else {
                    einstellung.setKvBereich((KassenaerztlicheVereinigung) vorher[1]);
                }
                return null;
            });
        }

        String log = output.toString("UTF-8");
        assertTrue(log, log.contains("Aktualisiere Thüringen-spezifische tomedo EBM-Regeln..."));
        // The revalidation line must be the last one before the closing message. This pins the
        // revalidation as the final step of the update.
        assertTrue(log, log.endsWith("Revalidiere Scheine (das kann eine Weile dauern)...\nQuartals-Update für KV-Bereich 93 beendet.\n"));
        inTransaction(em -> {
            BaseDAO dao = new BaseDAO(em);
            assertEquals(2, count(em, "SELECT count(p) FROM Postleitzahl p WHERE p.code IN ('99084', '99085')"));
            assertEquals(2, count(em, "SELECT count(k) FROM GesetzlicheKasse k WHERE k.kostentraegernummer IN ('93101', '93102')"));
            assertEquals(1, count(em, "SELECT count(s) FROM KVSpezifika s WHERE s.kassenaerztlicheVereinigung.code = '93'"));
            assertEquals(1, count(em, "SELECT count(d) FROM Datenannahmestelle d WHERE d.name = 'DAS Thüringen'"));
            assertEquals(1, count(em, "SELECT count(i) FROM ICDKatalogEintrag i WHERE i.code = 'S82.0'"));
            assertEquals(5, count(em, "SELECT count(e) FROM EBMKatalogEintrag e WHERE e.code IN ('01100', '01780', '31101', '31501', '99001')"));

            EBMKatalogEintrag unvorhergesehen = dao.findByUnique(EBMKatalogEintrag.class, "code", "01100");
            assertEquals("Unvorhergesehene Inanspruchnahme I", unvorhergesehen.getKurztext());
            assertEquals("1.2", unvorhergesehen.getKapitelBezeichnung());
            assertEquals(196f, unvorhergesehen.getPunktwert(), 0f);
            // The value is stored in cents: 1961 corresponds to 19.61 euro.
            assertEquals(1961f, unvorhergesehen.getEuroWertInCent(), 0f);
            // day renders a Date as yyyy-MM-dd, as the expected strings show.
            assertEquals("2013-07-01", day(unvorhergesehen.getGueltigVon()));
            assertNull(unvorhergesehen.getGueltigBis());
            assertEquals(Integer.valueOf(600), unvorhergesehen.getPruefzeit());
            assertEquals(1, unvorhergesehen.getServeronlyAnzahlBedingung().size());
            // The single count condition limits the code to 2 billings.
            assertEquals(Integer.valueOf(2), unvorhergesehen.getServeronlyAnzahlBedingung().iterator().next().getAnzahlAnsetzungen());
            // from CustomEBMOverrideThueringen, which runs after the import on each update
            assertEquals(1, unvorhergesehen.getEbmZusatzangabenBedingung().size());
            // codes renders the collection's codes as a bracketed list, so "[5006]" means exactly
            // one field.
            assertEquals("[5006]", codes(unvorhergesehen.getEbmZusatzangabenBedingung().iterator().next().getFeld()));

            EBMKatalogEintrag geburtsleitung = dao.findByUnique(EBMKatalogEintrag.class, "code", "01780");
            EBMAltersBedingung alter = geburtsleitung.getServeronlyAltersBedingung();
            // The age condition gives 01780 an age range of 12 to 55, and the gender condition
            // below allows women only.
            assertEquals(12L, alter.getMinAlter());
            assertEquals(55L, alter.getMaxAlter());
            assertEquals("W", geburtsleitung.getServeronlyGenderBedingung().getGeschlecht());

            EBMKatalogEintrag eingriff = dao.findByUnique(EBMKatalogEintrag.class, "code", "31101");
            assertEquals("2013-12-31", day(eingriff.getGueltigBis()));
            assertEquals(Integer.valueOf(1500), eingriff.getZeitbedarf());
            assertEquals(Integer.valueOf(2), eingriff.getZeitprofilart());
            assertEquals("ebmOperationAmbulant", eingriff.getAnhang2Typ());
            EBMBegruendungBedingung begruendung = eingriff.getBegruendungBedingung();
            assertEquals("[01100]", codes(begruendung.getBegruendungsGNR()));
            assertEquals("[S82.0]", codes(begruendung.getBegruendungsICDCode()));
            assertEquals(1, begruendung.getOpsBegruendungen().size());
            OPSBegruendung ops = begruendung.getOpsBegruendungen().iterator().next();
            assertEquals("5-787.1k", ops.getOpsKatalogEintrag().getOpsCode());
            assertEquals(3, ops.getSeitenlokalisation());
            assertEquals(1, eingriff.getServeronlyAusschlussRegel().size());
            EBMAusschlussRegel ausschluss = eingriff.getServeronlyAusschlussRegel().iterator().next();
            assertEquals(Integer.valueOf(7), ausschluss.getBezugsraum());
            assertEquals("[01100]", codes(ausschluss.getAusschlussGNR()));
            // The chapter list is compared through its toString, giving a single chapter 31.3.
            assertEquals("[31.3]", ausschluss.getAusschlussKapitel().toString());

            // Errors are looked up by the Leistung created at the start. Exactly one error is
            // expected even though the update ran twice.
            List<EBMGenderFehler> fehler = em.createQuery("SELECT f FROM EBMGenderFehler f WHERE f.invEBMLeistung.ident = :ident",
                    EBMGenderFehler.class).setParameter("ident", leistungIdent).getResultList();
            assertEquals(1, fehler.size());
            assertEquals("Leistung nur für Patienten weiblichen Geschlechts erlaubt, Geschlecht ist jedoch männlich.", fehler.get(0).getText());
            return null;
        });
    }
}
