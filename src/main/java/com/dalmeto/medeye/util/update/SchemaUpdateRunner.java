/*
 * Generates the SQL needed to bring the database schema in line with the Hibernate mappings of
 * persistence unit "default", writing it to schemaUpdate.sql in the working directory without
 * applying it. Failures collected by SchemaUpdate are logged, then the file is read back and
 * printed, or a notice is printed when it is empty.
 */
package com.dalmeto.medeye.util.update;

import com.dalmeto.medeye.TomedoConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.hibernate.ejb.Ejb3Configuration;
import org.hibernate.tool.hbm2ddl.SchemaUpdate;
import org.hibernate.tool.hbm2ddl.Target;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchemaUpdateRunner {

	private static final Logger LOG = LoggerFactory.getLogger(SchemaUpdateRunner.class);

	public static void main(String[] args) throws IOException {

		/* Properties */
		Map<String, String> properties = new HashMap<String, String>();
		TomedoConfig tomedoConfig = TomedoConfig.instance();
		if (tomedoConfig.isConnectionUnconfigured()) {
			properties.put("hibernate.connection.url", tomedoConfig.getConnectionUrl());
			properties.put("hibernate.connection.username", tomedoConfig.getConnectionUsername());
			properties.put("hibernate.connection.password", tomedoConfig.getConnectionPassword());
		}

		/* Configuration */
		Ejb3Configuration conf = new Ejb3Configuration().configure("default", properties);

		/* Main */
		SchemaUpdate su = new SchemaUpdate(conf.getHibernateConfiguration());

		/* Update Script erzeugen */
		LOG.info("Generiere Schema Update Script");
		// The same relative path is read back below, so the two must stay equal.
		su.setOutputFile("schemaUpdate.sql");
		su.setDelimiter(";");
		su.execute(Target.SCRIPT);

		// SchemaUpdate collects its failures in a list rather than throwing, so execution goes on
		// to read the script after logging them.
		List<Exception> exceptions = su.getExceptions();
		if (exceptions.size() > 0) {
			LOG.error("Fehler beim Generieren des Schema Update Scriptes:\n {}", generateErrorMessage(exceptions));
		}

		String result = FileUtils.readFileToString(new File("schemaUpdate.sql"));
		if (result.isEmpty()) {
			System.out.println("Schema ist up-to-date...");
		} else {
			System.out.println(result);
		}
	}

	/**
	 * Each message is followed by a dashed separator and one more opens the text: two exceptions
	 * give separator, first message, separator, second message, separator.
	 */
	private static String generateErrorMessage(List<Exception> exceptions) {
		StringBuilder result = new StringBuilder("\n\n------------------\n\n");
		for (Exception e : exceptions) {
			result.append(e.getMessage());
			result.append("\n\n------------------\n\n");
		}
		return result.toString();
	}
}
