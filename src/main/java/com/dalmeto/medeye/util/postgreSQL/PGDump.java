/*
 * Runs the PostgreSQL command-line tools pg_dump, pg_restore and psql as child processes against
 * the database configured in TomedoConfig. Each public method builds its own options string.
 * buildProcessWithOptions then puts the platform tool path, host, port and user in front of it and
 * hands the whole line to a shell. The password goes to the child through its environment.
 * Background threads from redirectStream drain the output streams the caller does not take, and
 * the blocking methods wait for the exit code and log it.
 */
package com.dalmeto.medeye.util.postgreSQL;

import com.dalmeto.medeye.TomedoConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PGDump {

	private static final Logger LOG = LoggerFactory.getLogger(PGDump.class);

	public static final String DEFAULT_ENCODING = "UTF-8";

	/**
	 * The quotes around Program Files are part of the path text, so cmd, which gets the whole
	 * command as one string, keeps the space inside a single argument.
	 */
	private static final String PG_DIRECTORY_WINDOWS = "C:/\"Program Files\"/PostgreSQL/9.2/bin/";
	private static final String PG_DIRECTORY_LINUX = "/usr/bin/";
	private static final String PG_DIRECTORY_MAC = "/Library/PostgreSQL/9.2/bin/";

	/**
	 * Only the user name and password have setters, so port 5432, tar format and the public schema
	 * apply to every call.
	 */
	private String format = "tar";
	private String host = "";
	private String port = "5432";
	private String username = "";
	private String password = "";
	private String databaseName = "";

	private String schema = "public";

	public PGDump() {
		this(null);
	}

	/**
	 * Host, user and password always come from the TomedoConfig singleton. A null databaseName
	 * falls back to the configured database, so the no-argument constructor targets the
	 * application's own database.
	 */
	public PGDump(String databaseName) {
		TomedoConfig config = TomedoConfig.instance();
		this.host = config.getConnectionHost();
		this.username = config.getConnectionUsername();
		this.password = config.getConnectionPassword();
		if (databaseName == null) {
			databaseName = config.getConnectionDatabase();
		}
		this.databaseName = databaseName;
	}

	public PGDump setUsername(String username) {
		this.username = username;
		return this;
	}

	public PGDump setPassword(String password) {
		this.password = password;
		return this;
	}

	/**
	 * Returns pg_dump's standard output without waiting for the process, so the caller must read
	 * the stream to its end; pg_dump blocks once the pipe buffer is full.
	 */
	public InputStream dump(String... tables) throws IOException {
		StringBuilder options = new StringBuilder();
		options.append(" --encoding=").append(DEFAULT_ENCODING);
		options.append(" --format=").append(format);
		options.append(" --schema=").append(schema);
		// With no table names the dump covers the whole public schema. Each name becomes a quoted,
		// schema-qualified option, e.g. "medikament" gives --table="public.medikament".
		if (tables.length > 0) {
			for (String table : tables) {
				options.append(" --table=\"").append(schema).append(".").append(table).append("\"");
			}
		}
		options.append(" ").append(databaseName);

		ProcessBuilder processBuilder = buildProcessWithOptions("pg_dump", options.toString());

		final Process process = processBuilder.start();

		redirectStream(process.getErrorStream(), System.err);
		return process.getInputStream();
	}

	/**
	 * Adds --file so pg_dump writes the archive itself. Both output streams are drained so the
	 * child cannot stall on a full pipe and waitFor can return.
	 */
	public int dumpToFile(String filename, String... tables) throws IOException, InterruptedException {
		StringBuilder options = new StringBuilder();
		options.append(" --encoding=").append(DEFAULT_ENCODING);
		options.append(" --format=").append(format);
		options.append(" --schema=").append(schema);
		options.append(" --file=\"").append(filename).append("\"");
		if (tables.length > 0) {
			for (String table : tables) {
				options.append(" --table=\"").append(schema).append(".").append(table).append("\"");
			}
		}
		options.append(" ").append(databaseName);

		ProcessBuilder processBuilder = buildProcessWithOptions("pg_dump", options.toString());

		final Process process = processBuilder.start();

		redirectStream(process.getInputStream(), System.out);
		redirectStream(process.getErrorStream(), System.err);

		final int result = process.waitFor();

		LOG.info("pg_dump beendet mit Exitcode: {}", result);
		return result;
	}

	/**
	 * Produces a plain SQL script of data only, one INSERT with explicit column names per row,
	 * returned unconsumed like dump.
	 */
	public InputStream dumpDataAsInserts(String... tables) throws IOException {
		StringBuilder options = new StringBuilder();
		options.append("--encoding=").append(DEFAULT_ENCODING);
		options.append(" --format=").append("plain");
		options.append(" --schema=").append(schema);
		options.append(" --data-only");
		options.append(" --column-inserts");
		if (tables.length > 0) {
			for (String table : tables) {
				options.append(" --table=\"").append(schema).append(".").append(table).append("\"");
			}
		}
		options.append(" \"").append(databaseName).append("\"");

		ProcessBuilder processBuilder = buildProcessWithOptions("pg_dump", options.toString());

		final Process process = processBuilder.start();

		redirectStream(process.getErrorStream(), System.err);

		return process.getInputStream();
	}

	/**
	 * --clean drops existing objects before recreating them from the archive. additionalOptions
	 * are appended verbatim before the file name, as ABDAUpdate does with --no-owner and
	 * --no-privileges.
	 */
	public int restoreDatabaseFromFile(String filename, String... additionalOptions) throws IOException,
			InterruptedException {

		StringBuilder options = new StringBuilder();
		options.append(" --clean");
		options.append(" --format=").append(format);
		options.append(" --schema=").append(schema);
		options.append(" --dbname=").append('"').append(databaseName).append('"');

		if (additionalOptions.length > 0) {
			for (String option : additionalOptions) {
				options.append(" ").append(option);
			}
		}

		options.append(" \"").append(filename).append("\"");

		final ProcessBuilder processBuilder = buildProcessWithOptions("pg_restore", options.toString());

		final Process process = processBuilder.start();

		redirectStream(process.getInputStream(), System.out);
		redirectStream(process.getErrorStream(), System.err);

		final int result = process.waitFor();

		LOG.info("pg_restore beendet mit Exitcode: {}", result);
		return result;
	}

	private int restoreTablesFromFile(String filename, String... tables) throws IOException, InterruptedException {
		StringBuilder options = new StringBuilder();
		options.append(" --clean");
		options.append(" --format=").append(format);
		options.append(" --dbname=").append('"').append(databaseName).append('"');

		if (tables.length > 0) {
			for (String table : tables) {
				options.append(" --table=\"").append(table).append("\"");
			}
		}

		options.append(" \"").append(filename).append("\"");

		final ProcessBuilder processBuilder = buildProcessWithOptions("pg_restore", options.toString());

		final Process process = processBuilder.start();

		redirectStream(process.getInputStream(), System.out);
		redirectStream(process.getErrorStream(), System.err);

		final int result = process.waitFor();

		LOG.info("pg_restore beendet mit Exitcode: {}", result);
		return result;
	}

	public int executeSqlFromFile(String filename) throws IOException, InterruptedException {
		final ProcessBuilder processBuilder = buildProcessWithOptions("psql", "--file=\"" + filename + "\"",
				" --dbname=\"" + databaseName + "\"");

		final Process process = processBuilder.start();

		redirectStream(process.getInputStream(), System.out);
		redirectStream(process.getErrorStream(), System.err);

		final int result = process.waitFor();

		LOG.info("psql beendet mit Exitcode: {}", result);
		return result;
	}

	/**
	 * Closing psql's standard input in the finally block signals end of input; without it psql
	 * keeps waiting and waitFor never returns. The caller still owns fileStream.
	 */
	public int executeSqlFromStream(InputStream fileStream) throws IOException, InterruptedException {
		final ProcessBuilder processBuilder = buildProcessWithOptions("psql", " --dbname=\"" + databaseName + "\"");

		final Process process = processBuilder.start();

		redirectStream(process.getInputStream(), System.out);
		redirectStream(process.getErrorStream(), System.err);

		OutputStream outputStream = process.getOutputStream();
		try {
			IOUtils.copy(fileStream, outputStream);
		} finally {
			outputStream.close();
		}
		final int result = process.waitFor();

		LOG.info("psql beendet mit Exitcode: {}", result);
		return result;
	}

	/**
	 * The complete tool command is one argument to cmd /c or /bin/sh -c, so the shell parses the
	 * quotes placed around names. On Linux, dumpToFile("a.tar") yields the line /usr/bin/pg_dump
	 * --host=h --port=5432 --username=u --encoding=UTF-8 --format=tar --schema=public
	 * --file="a.tar" db.
	 */
	private ProcessBuilder buildProcessWithOptions(String executableName, String... options) {
		final ArrayList<String> processCommands = new ArrayList<String>();

		String executablePath;

		String osName = System.getProperties().getProperty("os.name");
		// Any os.name containing neither Windows nor Mac gets the Linux path.
		if (osName.contains("Windows")) {
			processCommands.add("cmd");
			processCommands.add("/c");
			executablePath = PG_DIRECTORY_WINDOWS + executableName + ".exe";
		} else if (osName.contains("Mac")) {
			processCommands.add("/bin/sh");
			processCommands.add("-c");

			// The configured install path is used when <path>/bin/<tool> is an existing file;
			// otherwise, or when none is configured, the fixed Mac directory is used.
			executablePath = TomedoConfig.instance().getPostgreSQLInstallPath();
			if (executablePath != null) {
				executablePath = executablePath + "/bin/" + executableName;
			}
			if (executablePath == null || (!new File(executablePath).isFile())) {
				executablePath = PG_DIRECTORY_MAC + executableName;
			}
		} else {
			processCommands.add("/bin/sh");
			processCommands.add("-c");

			executablePath = PG_DIRECTORY_LINUX + executableName;
		}

		StringBuilder pgCommand = new StringBuilder();
		pgCommand.append(executablePath);
		pgCommand.append(" --host=").append(host);
		pgCommand.append(" --port=").append(port);
		pgCommand.append(" --username=").append(username);

		for (String option : options) {
			pgCommand.append(" ").append(option);
		}
		processCommands.add(pgCommand.toString());

		LOG.info("Prozess gebaut: {}", processCommands);

		final ProcessBuilder processBuilder = new ProcessBuilder(processCommands);

		// the password is passed via environment, not on the command line
		Map<String, String> environment = processBuilder.environment();
		environment.put("PGPASSWORD", password);
		return processBuilder;
	}

	/**
	 * Each stream gets its own thread that copies until end of stream. A copy error is only
	 * printed and is never reported to the caller.
	 */
	private void redirectStream(final InputStream source, final OutputStream target) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					IOUtils.copy(source, target);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
