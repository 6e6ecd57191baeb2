/*
 * Drives one full billing run through the REST API and then checks what it left on disk and in the
 * database. The test first creates the billing data with AbrechnungsTestDaten and an Abrechnung
 * for today's quarter. A PUT of datum then starts the run, and warteAuf polls until complete is
 * true, so the run finishes outside the request. After that the test parses the written .CON file
 * field by field, decrypts its .XKM twin, fetches the file through the download path, and finally
 * sends versandt to mark the KV Schein as abgerechnet.
 */
package com.dalmeto.medeye.billing;

import static com.dalmeto.medeye.billing.AbrechnungsTestDaten.heute;
import static com.dalmeto.medeye.billing.AbrechnungsTestDaten.ref;
import static com.dalmeto.medeye.billing.AbrechnungsTestDaten.warteAuf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalmeto.kbvmodule.xkm.XKMRunner;
import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class AbrechnungsRunnerTest extends WebAppTestBase {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Setting datum on an Abrechnung writes, checks, encrypts and records the quarter's KVDT file. */
    @Test
    public void abrechnungslauf() throws Exception {
        // The billing KV is set before any other data is created and before the run starts, so the
        // single SystemEinstellung already carries it when the Abrechnung is processed.
        AbrechnungsTestDaten.systemEinstellung("38");
        AbrechnungsTestDaten daten = AbrechnungsTestDaten.anlegen(1980, "Muster");
        // Two Leistungen at 9 and 10 o'clock today; their catalogue codes reappear below as the
        // fields "500103000" and "500103230".
        daten.leistung(AbrechnungsTestDaten.katalogEintrag("03000"), 9);
        daten.leistung(AbrechnungsTestDaten.katalogEintrag("03230"), 10);
        long id = create("Abrechnung", "{\"ident\":-1,\"quartal\":" + heute(12) + ",\"betriebsstaette\":" + ref(daten.betriebsstaette) + "}");

        // Only the start of the run is checked here (any status below 300); the result is read
        // later by polling, because complete turns true only after this request has returned.
        assertTrue(call("PUT", "/Abrechnung/" + id, "{\"datum\":" + heute(12) + "}").status < 300);
        JsonNode abrechnung = warteAuf("/Abrechnung/" + id, "complete", "true");
        // The repo holds no KVDT check package: the check ends in its error status, encryption succeeds.
        assertEquals(3, abrechnung.get("pruefStatus").asInt());
        assertEquals(0, abrechnung.get("cryptoStatus").asInt());

        // The folder's file count must equal the size of abrechnungsDateien, so every file written
        // there is also recorded on the Abrechnung.
        File[] dateien = AbrechnungsRunner.getFileBasePath(id).listFiles();
        File con = Arrays.stream(dateien).filter(f -> f.getName().endsWith(".CON")).findFirst().get();
        assertTrue(con.getName(), con.getName().startsWith("Z01" + AbrechnungsTestDaten.BSNR + "_"));
        assertEquals(dateien.length, abrechnung.get("abrechnungsDateien").size());

        List<String> felder = new ArrayList<>();
        // Each xDT line begins with its length in three digits, counting the CRLF that split
        // removes; that is why 2 is added. For example, "0138000con0" has 11 characters, plus 2
        // gives 13, which matches the prefix "013".
        for (String zeile : new String(Files.readAllBytes(con.toPath()), AbrechnungsRunner.XDT_ENCODING).split("\r\n")) {
            assertEquals(zeile, zeile.length() + 2, Integer.parseInt(zeile.substring(0, 3)));
            felder.add(zeile.substring(3));
        }
        // The records must appear in exactly this order, with exactly one record of type 0101
        // between adt0 and adt9.
        assertEquals(Arrays.asList("8000con0", "8000besa", "8000rvsa", "8000adt0", "80000101", "8000adt9", "8000con9"),
                felder.stream().filter(f -> f.startsWith("8000")).collect(Collectors.toList()));
        // containsAll checks only that each field is present, not its position. Each entry is a
        // four-digit field id followed by its value. For example, "310312031980" is field 3103
        // with the card's geburtstag "1203" followed by 1980, and "3101Muster" carries the card
        // name passed to anlegen.
        assertTrue(felder.toString(), felder.containsAll(Arrays.asList("0201" + AbrechnungsTestDaten.BSNR, "0203Praxis am Dom",
                "0212" + AbrechnungsTestDaten.LANR, "0216Köln", "3101Muster", "310312031980", "410427106", "410600",
                "41211", "423900", "500103000", "500103230", "5098" + AbrechnungsTestDaten.BSNR, "6001J45.9", "6003G")));

        // The encrypted file lies beside it and decrypts to the same bytes.
        File xkm = new File(con.getPath() + ".XKM");
        // Decryption runs on a copy in the temporary folder, so whatever it writes does not end up
        // in the billing folder whose files were counted above.
        File kopie = new File(temp.getRoot(), xkm.getName());
        Files.copy(xkm.toPath(), kopie.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertArrayEquals(Files.readAllBytes(con.toPath()), Files.readAllBytes(XKMRunner.decryptFile(kopie.getPath()).toPath()));

        // The file is fetched by its bare name under the Abrechnung's id.
        Reply datei = call("GET", "/Abrechnung/" + id + "/" + con.getName(), null);
        assertEquals(200, datei.status);
        assertTrue(datei.body.contains("8000con0"));
        // A name with a path is refused even where it leads to an existing file.
        assertEquals(404, call("GET", "/Abrechnung/0/..%2F" + id + "%2F" + con.getName(), null).status);

        // Marking the Abrechnung as versandt must mark the KV Schein as abgerechnet; the flag is
        // compared as text.
        assertTrue(call("PUT", "/Abrechnung/" + id, "{\"versandt\":true}").status < 300);
        assertEquals("true", call("GET", "/kvschein/" + daten.schein, null).json().get("abgerechnet").asText());
    }
}
