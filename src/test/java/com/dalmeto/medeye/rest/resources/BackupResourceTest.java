/*
 * Fetches GET /backup and checks three things: the 200 body matches, byte for byte, the
 * tomedo_live_latest.backup.gz file kept in the configured file directory, it decompresses with
 * gzip, and its first tar entry is toc.dat.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import com.dalmeto.medeye.TomedoConfig;
import com.dalmeto.medeye.WebAppTestBase;

public class BackupResourceTest extends WebAppTestBase {

    @Test
    public void returnsAndKeepsGzippedDumpArchive() throws Exception {
        Reply backup = call("GET", "/backup", null);
        assertEquals(200, backup.status);

        File kept = new File(TomedoConfig.instance().getTomedoFileDir(), "tomedo_live_latest.backup.gz");
        assertArrayEquals(Files.readAllBytes(kept.toPath()), backup.bytes);
        byte[] tar = IOUtils.toByteArray(new GZIPInputStream(new ByteArrayInputStream(backup.bytes)));
        // A tar archive begins with the name of its first entry, so the first seven decompressed
        // bytes are that name.
        assertEquals("toc.dat", new String(tar, 0, 7, "US-ASCII"));
    }
}
