/*
 * Tests the lab import end to end by writing LDT files into the configured input folder and then
 * polling the REST endpoints until an order has a Laborbefund or an LDTFehler appears. Each order
 * is created before its file is written, because the import matches the file's field 8310 against
 * the order's anforderungsident. The ldt method builds a complete LDT file from satz and feld,
 * which put length prefixes on each record and field, and the footer carries the total length.
 * SatzartTabelleGenerator runs once before the first test.
 */
package com.dalmeto.medeye.ldt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalmeto.kbvmodule.xkm.XKMRunner;
import com.dalmeto.medeye.TomedoConfig;
import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.util.generation.SatzartTabelleGenerator;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Lab import through the running web app: a file dropped into tomedo.ldt.eingang is archived,
 * checked with the LDT check package and imported by the watch timer RegistryAppListener starts.
 */
public class LDTModulTest extends WebAppTestBase {

    /** Part of the file names, so files archived by earlier runs do not count. */
    private static final String LAUF = Long.toString(System.currentTimeMillis(), 36);

    /**
     * Holds the cleartext file of the encryption test outside the input folder and is removed
     * after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void satzarten() {
        SatzartTabelleGenerator.main(null);
    }

    @Test
    public void ldtDateiWirdArchiviertUndDemLaborauftragZugeordnet() throws Exception {
        long auftrag = laborauftrag("A100");
        File datei = schreibe(new File(TomedoConfig.instance().getLdtEingang()), "X" + LAUF + ".ldt", ldt("A100"));

        JsonNode befund = warteAufBefund(auftrag);
        // After the Laborbefund exists, the file must be gone from the input folder and found only
        // in the archive.
        assertFalse(datei.exists());
        assertEquals(1, new File(TomedoConfig.instance().getLdtArchiv()).list((d, n) -> n.endsWith("_X" + LAUF + ".ldt")).length);
        // The check compares 9106 with the file's own name, not with the archive name '<ms>_X...': status 0.
        String liste = new String(Files.readAllBytes(new File(TomedoConfig.instance().getLdtArchiv(), "FehlerListe.csv").toPath()),
                StandardCharsets.ISO_8859_1);
        assertTrue(liste, liste.contains("_X" + LAUF + ".ldt") && liste.contains("ERGEBNIS;Ok"));
        JsonNode teilbefund = call("GET", "/lb820x/" + befund.get("lb820X").get(0).get("ident").asLong(), null).json();
        assertEquals("A100", teilbefund.get("anforderungsident").asText());
        assertEquals(8201, teilbefund.get("satzart").asInt());
        // The three tests are sodium, potassium and CRP from the 8201 record that ldt builds.
        assertEquals(3, teilbefund.get("lbTest").size());
    }

    @Test
    public void verschluesselteDateiWirdEntschluesseltUndImportiert() throws Exception {
        long auftrag = laborauftrag("A200");
        File klar = schreibe(tmp.getRoot(), "X" + LAUF + "v.ldt", ldt("A200"));
        // Exit code 0 means encryption succeeded, and the result is written next to the cleartext
        // as <name>.XKM in the temporary folder.
        assertEquals(0, XKMRunner.execute("DMP_Verschluesselung", klar, tmp.getRoot().getPath()));
        File xkm = new File(TomedoConfig.instance().getLdtEingang(), klar.getName() + ".XKM");
        // Encrypting in the temporary folder and then moving the result keeps the cleartext file
        // out of the input folder.
        assertTrue(new File(klar.getPath() + ".XKM").renameTo(xkm));

        warteAufBefund(auftrag);
        assertFalse(xkm.exists());
    }

    @Test
    public void unbekannteAnforderungsIdErgibtLDTFehler() throws Exception {
        // No order with A999 is created, so the import cannot match field 8310 and should record
        // an LDTFehler instead.
        schreibe(new File(TomedoConfig.instance().getLdtEingang()), "X" + LAUF + "u.ldt", ldt("A999"));
        // Polls at most 150 times with 200 ms between tries, so the test gives up after about 30
        // seconds.
        for (int i = 0; i < 150; i++) {
            for (JsonNode fehler : call("GET", "/ldtfehler", null).json()) {
                if (fehler.get("text").asText().contains("(FK 8310) ist unbekannt")) {
                    return;
                }
            }
            Thread.sleep(200);
        }
        throw new AssertionError("kein LDTFehler zur Anforderungs-ID A999");
    }

    /** A result value with a decimal comma is left empty; the rest of the file is still imported. */
    @Test
    public void ergebniswertMitKommaVerhindertNichtDenImport() throws Exception {
        long auftrag = laborauftrag("A300");
        // In the written file the potassium field reads 01284204.2, and swapping the dot for a
        // comma keeps its length, so all length fields stay valid.
        String inhalt = new String(ldt("A300"), StandardCharsets.ISO_8859_1).replace("84204.2", "84204,2");
        schreibe(new File(TomedoConfig.instance().getLdtEingang()), "X" + LAUF + "k.ldt", inhalt.getBytes(StandardCharsets.ISO_8859_1));

        JsonNode befund = warteAufBefund(auftrag);
        assertEquals(3, call("GET", "/lb820x/" + befund.get("lb820X").get(0).get("ident").asLong(), null).json().get("lbTest").size());
    }

    private static long laborauftrag(String anforderungsident) throws Exception {
        // Each order gets its own new patient, so tests do not share records.
        long patient = create("patient", "{\"ident\":-1,\"nachname\":\"Muster\"}");
        return create("laborauftrag", "{\"ident\":-1,\"anforderungsident\":\"" + anforderungsident + "\",\"erstellt\":"
                + System.currentTimeMillis() + ",\"patient\":{\"ident\":" + patient + "}}");
    }

    /** Waits for the timer's next runs until the order has its Laborbefund, and returns the Laborbefund. */
    private static JsonNode warteAufBefund(long auftrag) throws Exception {
        for (int i = 0; i < 150; i++) {
            JsonNode befund = call("GET", "/laborauftrag/" + auftrag, null).json().get("laborBefund");
            // Before the import the order's laborBefund may be missing or JSON null, and both
            // cases lead to another try.
            if (befund != null && !befund.isNull()) {
                return call("GET", "/laborbefund/" + befund.get("ident").asLong(), null).json();
            }
            Thread.sleep(200);
        }
        throw new AssertionError("Laborauftrag " + auftrag + " hat keinen Befund bekommen");
    }

    private static File schreibe(File dir, String name, byte[] inhalt) throws Exception {
        File datei = new File(dir, name);
        Files.write(datei.toPath(), inhalt);
        return datei;
    }

    /** LDT 1001.02: data package header 8220, a lab report 8201 for Erika Muster with three tests, footer 8221. */
    static byte[] ldt(String anforderungsident) {
        // Today's date in KBV form (ddMMyyyy) fills the creation date 9103 and the order dates
        // 8301 and 8302.
        String heute = new SimpleDateFormat("ddMMyyyy").format(new Date());
        String s8220 = satz("8220", "9212", "LDT1001.02", "0201", "987654321", "0203", "Praxis Muster", "0212", "123456601",
                "0211", "Dr. Muster", "8300", "Labor Beispiel", "8320", "Labor Beispiel", "8321", "Laborweg 1", "8322",
                "50858", "8323", "Koeln", "9103", heute, "9106", "2");
        String s8201 = satz("8201", "8310", anforderungsident, "8301", heute, "8302", heute, "3101", "Muster", "3102",
                "Erika", "3103", "01011950", "8401", "E", "8609", "K", "8403", "1", "8410", "NA", "8411", "Natrium",
                "8420", "140", "8421", "mmol/l", "8410", "K", "8411", "Kalium", "8420", "4.2", "8421", "mmol/l", "8410",
                "CRP", "8411", "C-reaktives Protein", "8420", "5.1", "8421", "mg/l");
        // The footer is measured with an eight-zero placeholder of the same width as the final
        // value, so the measured length already counts the footer itself.
        int laenge = s8220.length() + s8201.length() + satz("8221", "9202", "00000000").length();
        return (s8220 + s8201 + satz("8221", "9202", String.format("%08d", laenge))).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** One record: 8000 with the record type, 8100 with the record's length in bytes, then the fields. */
    private static String satz(String satzart, String... felder) {
        List<String> zeilen = new ArrayList<String>();
        // Fields come in pairs of identifier and content, so the array must have an even length.
        for (int i = 0; i < felder.length; i += 2) {
            zeilen.add(feld(felder[i], felder[i + 1]));
        }
        String inhalt = String.join("", zeilen);
        // The 8000 field with a four-digit type is 13 characters and the 8100 field with five
        // digits is 14, so the value equals the full record length.
        return feld("8000", satzart) + feld("8100", String.format("%05d", 13 + 14 + inhalt.length())) + inhalt;
    }

    private static String feld(String kennung, String inhalt) {
        // Each line is a three-digit length, the four-digit identifier, the content and CRLF,
        // which is 9 plus the content length; for example feld("8420","140") gives 0128420140
        // followed by CRLF, 12 bytes in ISO-8859-1.
        return String.format("%03d%s%s\r\n", 9 + inhalt.length(), kennung, inhalt);
    }
}
