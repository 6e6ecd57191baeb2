/*
 * Imports country names and codes from semicolon-separated text into new Land entities.
 * importDocument skips the first line, splits every other line at its first semicolon into name
 * and code, overrides the names of three codes and persists each Land. importExampleFile supplies
 * the bundled CSV, decoded as windows-1252.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.data.Land;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.FileUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LaendercodeImporter {

	private static final Logger LOG = LoggerFactory.getLogger(LaendercodeImporter.class);

	/**
	 * No existing Land is looked up, so each run persists every country again. The reader is
	 * closed when the method ends normally.
	 */
	public void importDocument(BufferedReader reader, EntityManager session) throws Exception {
		LOG.info("Starte Laendercode Importer");

		assert reader != null;
		assert session != null;

		//skip header line
		reader.readLine();
		
		String currentLine;

		int progress = 1;
		while ((currentLine = reader.readLine()) != null) {
			LOG.debug("Importiere Zeile " + progress + " Ländercodeimport");
			progress++;

			// The asserts run only with assertions enabled. Without them, a line lacking a
			// semicolon makes substring(0, -1) throw.
			int i = currentLine.indexOf(";");
			assert i >= 0;

			Land land = new Land();
			// 'Name;ABC' gives the name 'Name' and the code 'ABC'; any further semicolons stay in
			// the code.
			land.setBezeichnung(currentLine.substring(0, i));
			land.setCode(currentLine.substring(i + 1));

			//Fix for "Korea, Dem. Volksrepublik"
			if (land.getCode().compareTo("KOR") == 0) {
				land.setBezeichnung("Korea, Dem. Volksrepublik");
			}
			
			//Fix for "China, einschließlich Tibet"
			if (land.getCode().compareTo("TJ") == 0) {
				land.setBezeichnung("China, einschließlich Tibet");
			}
			
			//Fix for "Timor-Leste"
			if (land.getCode().compareTo("OTI") == 0) {
				land.setBezeichnung("Timor-Leste");
			}

			session.persist(land);
		}
		reader.close();
	}
	
	public static void importExampleFile(EntityManager session) {
		try {
			InputStream stream = FileUtil.getResourceAsStream("com/dalmeto/medeye/dataimport/Wohnsitzlaendercode_V1.4.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "windows-1252"));
			try {
				new LaendercodeImporter().importDocument(reader, session);
			} finally {
				// Closing a BufferedReader that is already closed has no effect.
				reader.close();
			}
		} catch (Exception e) {
			// Checked failures, such as an I/O error or an unsupported encoding, are rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) {
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				importExampleFile(getEntityManager());
				return null;
			}
		}.executeTransaction();
	}
}
