/*
 * Loads a versioned SQL update script from the classpath and pipes it through psql into the
 * configured database via PGDump.executeSqlFromStream.
 */
package com.dalmeto.medeye.util.update;

import com.dalmeto.medeye.util.FileUtil;
import com.dalmeto.medeye.util.postgreSQL.PGDump;

import java.io.IOException;
import java.io.InputStream;

public class SQLUpdate {

	private static final String UPDATE_FILE_BASE = "com/dalmeto/medeye/update/updateSQL_v1.";
	private static final String UPDATE_FILE_TYPE = ".sql";

	public static void main(String[] args) throws Exception {
		// Command-line arguments are ignored; version 0 is always applied.
		execute("0");
	}

	/**
	 * A version of "0" loads com/dalmeto/medeye/update/updateSQL_v1.0.sql. The resource stream is
	 * not closed here.
	 */
	public static void execute(String version) throws IOException, InterruptedException {
		InputStream fileStream = FileUtil.getResourceAsStream(UPDATE_FILE_BASE + version + UPDATE_FILE_TYPE);
		new PGDump().executeSqlFromStream(fileStream);
	}

}
