/*
 * Checks the file endpoints. Content sent as Base64 JSON or as a multipart upload is stored as
 * <ident>_<display name> and read back via /filebyname. The stored file is mirrored into a -BACKUP
 * tree beside the file directory. Files placed directly in that directory are served under
 * /filebyname/serverinternal. A one-letter karteiTypSubPath puts the file in a year/month folder
 * under that letter.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.dalmeto.medeye.TomedoConfig;
import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class FileResourceTest extends WebAppTestBase {

    @Test
    public void inhaltSpeichernSichernUndLaden() throws Exception {
        long datei = create("datei", "{\"ident\":-1,\"anzeigename\":\"befund.txt\"}");
        String content = Base64.getEncoder().encodeToString("erster Befund".getBytes(StandardCharsets.UTF_8));
        call("PUT", "/Datei/" + datei, "{\"content\":\"" + content + "\"}");
        JsonNode gespeichert = call("GET", "/datei/" + datei, null).json();
        String filename = gespeichert.get("filename").asText();
        assertEquals(datei + "_befund.txt", filename);
        // The entity GET does not carry the stored content, so the bytes are read back through
        // /filebyname.
        assertEquals("null", gespeichert.path("content").toString());
        assertEquals("erster Befund", call("GET", "/filebyname/" + filename, null).body);

        assertEquals(204, upload("/Datei/" + datei, "zweiter Befund"));
        assertEquals("zweiter Befund", call("GET", "/filebyname/" + filename, null).body);
        File base = new File(TomedoConfig.instance().getTomedoFileDirPath());
        // The backup keeps the file's path relative to the file directory, under a sibling
        // directory named with -BACKUP appended. findFile locates the original because its
        // subfolder is not fixed here.
        File backup = new File(base.getPath() + "-BACKUP", base.toPath().relativize(findFile(base, filename).toPath()).toString());
        // Polls up to 50 times at 100 ms, about five seconds, for the backup to appear before its
        // content is read.
        for (int i = 0; i < 50 && !backup.exists(); i++) {
            Thread.sleep(100);
        }
        assertEquals("zweiter Befund", FileUtils.readFileToString(backup, StandardCharsets.UTF_8));

        // A file written straight into the file directory, with no Datei record, is served by the
        // serverinternal path, while a missing name answers 404.
        FileUtils.writeStringToFile(new File(base, "intern-" + datei + ".txt"), "intern", StandardCharsets.UTF_8);
        assertEquals("intern", call("GET", "/filebyname/serverinternal/intern-" + datei + ".txt", null).body);
        assertEquals(404, call("GET", "/filebyname/serverinternal/fehlt-" + datei + ".txt", null).status);
    }

    @Test
    public void einbuchstabigerUnterpfadIstEinOrdner() throws Exception {
        long datei = create("datei", "{\"ident\":-1,\"anzeigename\":\"brief.txt\",\"karteiTypSubPath\":\"b\"}");
        // nanoTime makes the text unique, so a leftover file at the same path cannot pass the
        // check.
        String text = "Brief " + System.nanoTime();
        call("PUT", "/Datei/" + datei, "{\"content\":\"" + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\"}");
        LocalDate heute = LocalDate.now();
        // Expected path: b/<year>/<month as two digits>/<ident>_brief.txt, built from today's
        // date.
        File file = new File(TomedoConfig.instance().getTomedoFileDirPath(),
                String.format("b/%d/%02d/%d_brief.txt", heute.getYear(), heute.getMonthValue(), datei));
        assertEquals(text, FileUtils.readFileToString(file, StandardCharsets.UTF_8));
    }

    /**
     * Walks the tree recursively, returns the first file with exactly that name, and fails the
     * test when none exists.
     */
    private static File findFile(File dir, String name) {
        for (File file : FileUtils.listFiles(dir, null, true)) {
            if (file.getName().equals(name)) {
                return file;
            }
        }
        throw new AssertionError(name + " not under " + dir);
    }

    /** PUTs the text as the part "file" of a multipart form. */
    private static int upload(String path, String text) throws Exception {
        // The server address is read by reflection from WebAppTestBase's static baseUrl field,
        // since this request goes over a raw connection.
        Field baseUrl = WebAppTestBase.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl.get(null) + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        // The boundary GRENZE must match the delimiters written below, and the body closes with
        // the --GRENZE-- line.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=GRENZE");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--GRENZE\r\nContent-Disposition: form-data; name=\"file\"; filename=\"f\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n" + text + "\r\n--GRENZE--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response code completes the request, and the test expects 204 when the
        // upload is taken.
        return connection.getResponseCode();
    }
}
