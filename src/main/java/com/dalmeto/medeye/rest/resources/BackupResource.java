/*
 * Serves a database backup over REST: each GET runs a PostgreSQL dump, gzips it into a temporary
 * file, moves that file onto the fixed backup path and returns it as an attachment. Elapsed time
 * is logged only when info logging is enabled.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.TomedoConfig;
import com.dalmeto.medeye.util.postgreSQL.PGDump;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.GZIPOutputStream;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: backup}")
public class BackupResource extends ResourceBase {
	private static final Logger LOG = LoggerFactory.getLogger(BackupResource.class);

	private static final String BACKUP_FILE_NAME = "tomedo_live_latest.backup.gz";

	/**
	 * Each call writes a fresh gzip of the dump to a file of its own, then moves it in one step onto
	 * one fixed file that keeps the latest backup, and streams that file back.
	 */
	@GET
	@Produces("multipart/mixed")
	public Response get() {
		// The stopwatch stays null when info logging is off; the stop at the end is guarded by the
		// same check.
		StopWatch stopWatch = null;
		if (LOG.isInfoEnabled()) {
			LOG.info("Starte Backup...");
			stopWatch = new StopWatch();
			stopWatch.start();
		}
		PGDump dump = new PGDump();
		File backupFile = new File(TomedoConfig.instance().getTomedoFileDirPath() + File.separator + BACKUP_FILE_NAME);
		File dumpFile;
		FileOutputStream outputStream;
		InputStream inputStream;

		GZIPOutputStream zipOutputStream;
		try {
			// The previous backup stays untouched until the finished dump replaces it.
			dumpFile = File.createTempFile("tomedo_live_", ".backup.gz", backupFile.getParentFile());
			outputStream = new FileOutputStream(dumpFile);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		inputStream = null;
		zipOutputStream = null;
		try {
			inputStream = dump.dump();
			zipOutputStream = new GZIPOutputStream(outputStream);
			IOUtils.copyLarge(inputStream, zipOutputStream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Closing the gzip stream writes its trailer and also closes the file stream beneath
			// it; the else branch closes the file stream alone when the dump failed before the
			// gzip stream existed.
			if (zipOutputStream != null) {
				try {
					zipOutputStream.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			} else {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		try {
			// ATOMIC_MOVE makes the rename a single file-system operation; if it cannot be done
			// atomically, an IOException is thrown and wrapped like the others.
			Files.move(dumpFile.toPath(), backupFile.toPath(), StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		if (LOG.isInfoEnabled()) {
			stopWatch.stop();
			LOG.info("Datenbank-Backup beendet nach {} ms.", stopWatch.getTime());
		}
		return createResponse(backupFile, "Content-Disposition", "attachment; filename=\"" + BACKUP_FILE_NAME + "\"");
	}

}
