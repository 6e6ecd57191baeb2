/*
 * Installs a prepared ABDA drug-data update and can also produce one. insertABDADatabase needs the
 * abdaUpdateFiles directory holding ABDASearchEntity.sqlite, plus abdaUpdate.tar and
 * abdaUpdate.version. It then restores the dump with pg_restore, copies the directory's files via
 * FileHandler, and stores the version date on the ServerStatus singleton. On any failure a step
 * logs and returns without undoing earlier steps. generateUpdateScript writes the tar from a
 * source database.
 */
package com.dalmeto.medeye.util.update;

import com.dalmeto.medeye.dataaccess.dao.GenericSingletonDAO;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.FileHandler;
import com.dalmeto.medeye.util.postgreSQL.PGDump;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ABDAUpdate {

	private static final Logger LOG = LoggerFactory.getLogger(ABDAUpdate.class);

	/**
	 * Dieses Verzeichnis sollte alle zu kopierenden Update-Dateien enthalten
	 */
	public static final String ABDA_FILEDIR = "abdaUpdateFiles";

	private static final String DUMP_FILENAME = "abdaUpdate.tar";

	public static final String VERSION_FILENAME = "abdaUpdate.version";

	private static final String ABDA_SQLITE_FILENAME = "ABDASearchEntity.sqlite";

	public static void main(String[] args) {
		insertABDADatabase();
	}

	public static void insertABDADatabase() {
		File updateFileDir = new File(ABDA_FILEDIR);
		if (!updateFileDir.isDirectory()) {
			LOG.error("Medikamentenupdate abgebrochen. Quellverzeichnis der Updatedateien nicht vorhanden: '{}'", updateFileDir.getAbsolutePath());
			return;
		}

		// Relative names resolve against the process working directory, where generateUpdateScript
		// also writes the dump.
		File dumpFile = new File(DUMP_FILENAME);
		if (!dumpFile.isFile()) {
			LOG.error("Medikamentenupdate abgebrochen. Update-Script nicht gefunden: '{}'", dumpFile.getAbsolutePath());
			return;
		}

		File versionFile = new File(VERSION_FILENAME);
		if (!versionFile.isFile()) {
			LOG.error("Medikamentenupdate abgebrochen. ABDA-Versions-Datei nicht gefunden: '{}'", versionFile.getAbsolutePath());
			return;
		}

		File abdaSQLite = new File(updateFileDir.getAbsolutePath() + File.separatorChar + ABDA_SQLITE_FILENAME);
		if (!abdaSQLite.isFile()) {
			LOG.error("Medikamentenupdate abgebrochen. ABDA-Client-Datenbank nicht gefunden: '{}'", abdaSQLite.getAbsolutePath());
			return;
		}

		try {
			// --no-owner and --no-privileges stop pg_restore from applying the source database's
			// ownership and grants.
			new PGDump().restoreDatabaseFromFile(DUMP_FILENAME, "--no-owner", "--no-privileges");
		} catch (IOException e) {
			LOG.error("Medikamentenupdate abgebrochen. Fehler beim Ausführen des Update-Scriptes.", e);
			return;
		} catch (InterruptedException e) {
			LOG.error("Medikamentenupdate abgebrochen. Fehler beim Ausführen des Update-Scriptes.", e);
			return;
		}

		try {
			// Copies everything in the directory, not only the SQLite file checked above.
			for (File abdaFile : updateFileDir.listFiles()) {
				FileHandler.copyFileToBaseDir(abdaFile);
			}
		} catch (IOException e) {
			LOG.error("Medikamentenupdate abgebrochen. Fehler beim Kopieren der ABDA-Dateien.", e);
			return;
		}

		try {
			// The trimmed content must be a date that Joda's DateTime.parse accepts. A malformed
			// value throws IllegalArgumentException, which the IOException handler does not catch.
			String abdaVersion = FileUtils.readFileToString(versionFile).trim();
			setAbdaVersion(abdaVersion);
		} catch (IOException e) {
			LOG.error("Medikamentenupdate abgebrochen. ABDA-Version kann nicht gelesen werden: ", e);
			return;
		}

		LOG.info("ABDA-Update erfolgreich beendet.");
	}

	private static void setAbdaVersion(final String abdaVersion) {
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				GenericSingletonDAO<ServerStatus> serverStatusDAO = new GenericSingletonDAO<ServerStatus>(getEntityManager(),
						ServerStatus.class);
				ServerStatus serverStatus = serverStatusDAO.findSingleton();
				serverStatus.setAbdaVersion(DateTime.parse(abdaVersion).toDate());
				return null;
			}
		}.executeTransaction();
	}

	/**
	 * Dumps only the ABDATables.TABLES relations of databaseName into abdaUpdate.tar, the file
	 * insertABDADatabase restores. Checked failures are rethrown unchecked.
	 */
	public static void generateUpdateScript(String databaseName) {
		try {
			new PGDump(databaseName).dumpToFile(DUMP_FILENAME, ABDATables.TABLES);
			System.out.println("ABDA-Dump aus Datenbank '" + databaseName + "' gespeichert nach: " + new File(DUMP_FILENAME).getAbsolutePath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

}
