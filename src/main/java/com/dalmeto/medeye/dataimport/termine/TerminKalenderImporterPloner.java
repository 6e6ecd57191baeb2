/*
 * Reads a tab-separated ISO-8859-1 appointment list from the classpath and persists one Termin per
 * usable row through the supplied EntityManager. execute checks the header, then processLine
 * resolves the Kalender, the noon-dated TerminkalenderTag and the Termin with its start, end,
 * info, optional patient and the shared import TerminArt. Rows with an unmapped calendar number, a
 * bad date or a bad time are logged and skipped. header, headerMap and currentLine are shared
 * state, so the column readers only work after readHeader and while a row is current. Day objects
 * are cached per Kalender ident across all rows of a run.
 */
package com.dalmeto.medeye.dataimport.termine;

import au.com.bytecode.opencsv.CSVReader;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.TerminkalenderTagDAO;
import com.dalmeto.medeye.dataaccess.data.Kalender;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.dataaccess.data.TerminArt;
import com.dalmeto.medeye.dataaccess.data.TerminkalenderTag;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TerminKalenderImporterPloner {

	private static final Logger LOG = LoggerFactory.getLogger(TerminKalenderImporterPloner.class);

	/**
	 * Appointment length in minutes, used when slotMap has no entry for a calendar number.
	 */
	private static final int DEFAULT_SLOT_SIZE = 10;  // Minuten

	private static final String IMPORT_KUERZEL = "informed";
	private static final String IMPORT_BEZEICHNUNG = "Importierter Termin";

	private static final String RESOURCE = "com/dalmeto/medeye/dataimport/plonerTermine.txt";
	private static final char SEPARATOR = '\t';
	private static final String ENCODING = "ISO-8859-1";

	private final String importFilePath;
	/**
	 * SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
	 * instead of failing to parse.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");

	private String[] header;
	private Map<String, Integer> headerMap;
	private String[] currentLine;
	
	private EntityManager entityManager;
	
	/**
	 * Maps the file's Kalender-Nr. text to a Kalender ident; numbers without an entry make
	 * processLine skip the row.
	 */
	private final Map<String, Integer> kalenderMap = new HashMap<String, Integer>();
	private final Map<String, Integer> slotMap = new HashMap<String, Integer>();
	/**
	 * Per Kalender ident, holds the day objects already found or created in this run, keyed by the
	 * noon Date built in processLine.
	 */
	private final Map<Long, Map<Date, TerminkalenderTag>> kalenderTage = new HashMap<Long, Map<Date, TerminkalenderTag>>();
	
	private TerminArt defaultTerminArt;

	
	
	public TerminKalenderImporterPloner(EntityManager entityManager) {
		this.importFilePath = RESOURCE;
		this.entityManager = entityManager;

		kalenderMap.put("1", 1);
		kalenderMap.put("2", 6);
		kalenderMap.put("3", 5);
		kalenderMap.put("4", 3);
		kalenderMap.put("6", 2);

		// Looks the import TerminArt up by its unique kuerzel and creates an invisible one only
		// when none exists, so repeated runs share one type.
		defaultTerminArt = new GenericDAO<TerminArt>(entityManager, TerminArt.class).findByUnique("kuerzel", IMPORT_KUERZEL);
		if (defaultTerminArt == null) {
			defaultTerminArt = new TerminArt();
			defaultTerminArt.setKuerzel(IMPORT_KUERZEL);
			defaultTerminArt.setBezeichnung(IMPORT_BEZEICHNUNG);
			defaultTerminArt.setVisible(false);
			defaultTerminArt.setFarbe("0.962123#0.000000#0.000000#1.000000");
			this.persist(defaultTerminArt);
		}
	}

	
	
	public void execute() {
		InputStream stream = FileUtil.getResourceAsStream(importFilePath);
		if (stream == null) {
			throw new IllegalArgumentException("Error executing OPS-Importer: Could not locate import file '" + importFilePath + "'.");
		}
		CSVReader reader;		
		try {
			reader = new CSVReader(new InputStreamReader(stream, ENCODING), SEPARATOR);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		try {
			// These five columns must sit exactly at positions 0 to 4; further columns after them
			// are allowed.
			readHeader(reader, "Kalender-Nr.", "Datum", "Uhrzeit", "Pat.-Nr.", "Name");

			int progress = 1;
			while ((currentLine = reader.readNext()) != null) {
				// Rows shorter than the header are skipped before any column is read; progress
				// counts only rows that reach processLine.
				if (currentLine.length < header.length) {
					LOG.warn("Ignoring invalid line in import file '{}': {}", importFilePath, currentLine);
					continue;
				}

				LOG.debug("Importiere Zeile {}", progress);
				processLine();
				
				++progress;
			}
			
			reader.readNext();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private void readHeader(final CSVReader reader, final String... requiredColumns) throws IOException {
		this.header = reader.readNext();
		
		headerMap = new HashMap<String, Integer>();
		for (int i = 0; i < header.length; ++i) {
			String column = header[i];
			headerMap.put(column, i);
		}

		for (int i = 0; i < requiredColumns.length; ++i) {
			String requiredColumn = requiredColumns[i];
			// Boxed comparison with equals, so a missing column (null) and a column at another
			// index both fail, e.g. Datum found at index 2 instead of 1 throws.
			if (!Integer.valueOf(i).equals(headerMap.get(requiredColumn))) {
				throw new RuntimeException("Error executing TerminKalenderImporter: Import file '" + importFilePath
						+ "' has an unexpected format. Column " + requiredColumn + " missing or at wrong Position.");
			}
		}
	}


	protected String readColumn(String columnName) {
		if (!headerMap.containsKey(columnName)) {
			throw new IllegalArgumentException("Ungültiger Spaltenname: " + columnName);
		}
		
		return readColumn(headerMap.get(columnName));
	}


	protected String readColumn(Integer columnIndex) {
		int index = columnIndex;
		if (index < 0 || index > header.length) {
			throw new IllegalArgumentException("Ungültiger Spaltennummer: " + columnIndex + " - Verfügbare Spalten: " + header.length);
		}

		// Trims the value and turns null into an empty string, so callers test isEmpty rather than
		// null.
		return StringUtils.stripToEmpty(currentLine[index]);
	}


	/**
	 * Empty or non-numeric text yields 0, which findPatient treats as no patient.
	 */
	protected Integer readColumnAsInt(String columnName) {
		String value = readColumn(columnName);
		try {
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			LOG.warn("Unable to parse value '{}' as integer. Defaulting to 0.", value);
			return 0;
		}
	}


	/**
	 * Returns null for an empty value or a parse failure; the caller decides whether to skip the
	 * row.
	 */
	protected Date readColumnAsDate(String columnName, DateFormat format) {
		String value = readColumn(columnName);
		if (!value.isEmpty()) {
			try {
				return format.parse(value);
			} catch (ParseException e) {
				LOG.warn("Unable to parse value '{}' as date.", value);
				// ignore
			}
		}
		return null;
	}



	private void processLine() {
		String kalenderNrString = readColumn("Kalender-Nr.");
		Kalender kalender = findOrCreateKalender(kalenderNrString);
		if (kalender == null) {
			LOG.warn("Ungültiger Kalender: '{}'. Überspringe Eintrag", kalenderNrString);
			return;
		}

		Date datum = readColumnAsDate("Datum", dateFormat);
		if (datum == null) {
			LOG.warn("Ungültiges Datum oder Datum nicht vorhanden. Überspringe Eintrag");
			return;
		}

		String uhrzeitString = readColumn("Uhrzeit");
		// Only five-character HH:MM text passes on, and 00:00 is rejected, so such a row is
		// skipped rather than imported at midnight.
		if (uhrzeitString.isEmpty()
				|| uhrzeitString.length() != 5
				|| "00:00".equals(uhrzeitString)){
			LOG.warn("Ungültige Uhrzeit: '{}'. Überspringe Eintrag", uhrzeitString);
			return;
		}

		// StringUtils.split drops empty tokens, so e.g. ":1234" gives one token and fails the
		// length check.
		String[] uhrzeit = StringUtils.split(uhrzeitString, ':');
		if (uhrzeit.length != 2) {
			LOG.warn("Ungültige Uhrzeit: '{}'. Überspringe Eintrag", uhrzeitString);
			return;
		}

		int stunde;
		int minute;
		try {
			stunde = Integer.valueOf(uhrzeit[0]);
			// Values such as "25:70" parse here. Joda would reject them in
			// withHourOfDay/withMinuteOfHour, so they are skipped below.
			minute = Integer.valueOf(uhrzeit[1]);
		} catch (NumberFormatException e) {
			LOG.warn("Ungültige Uhrzeit: '{}'. Überspringe Eintrag", uhrzeitString);
			return;
		}

		if (stunde < 0 || stunde > 23 || minute < 0 || minute > 59) {
			LOG.warn("Ungültige Uhrzeit: '{}'. Überspringe Eintrag", uhrzeitString);
			return;
		}

		DateTime dateTime = new DateTime(datum);
		// The day key is the parsed date at 12:00, so rows at 09:30 and 16:00 on the same date
		// share one cached TerminkalenderTag.
		TerminkalenderTag tag = findOrCreateTag(kalender, dateTime.withHourOfDay(12).toDate());

		Termin termin = new Termin();
		DateTime start = dateTime.withHourOfDay(stunde).withMinuteOfHour(minute);
		termin.setBeginn(start.toDate());
		// End is start plus the calendar's slot size, e.g. 09:30 with the 10-minute default ends
		// at 09:40.
		DateTime end = start.plusMinutes(getSlotSize(kalenderNrString));
		termin.setEnde(end.toDate());

		// The file's Name column becomes the free-text info of the appointment.
		termin.setInfo(readColumn("Name"));

		Integer patientIdent = readColumnAsInt("Pat.-Nr.");
		// A patient number of 0, or one with no stored Patient, leaves the appointment without a
		// patient.
		termin.setPatient(findPatient(patientIdent));

		termin.setTerminArt(defaultTerminArt);

		// The Termin is persisted first and then added to the day found or created above.
		this.persist(termin);
		tag.addTermine(termin);
	}

	
	/**
	 * Gets the slot size from the cache.
	 * 
	 * @param kalenderNrString The Kalender to find the slot size for. as String.
	 * @return The slot size
	 */
	private int getSlotSize(String kalenderNrString) {
		if (slotMap.containsKey(kalenderNrString)) {
			return slotMap.get(kalenderNrString);
		}
		return DEFAULT_SLOT_SIZE;
	}


	/**
	 * Fetches the Patient with the specified id directly from the EntityManager.
	 * 
	 * @param patientIdent The id of the patient to find
	 * @return the found Patient or null if none was found
	 */
	private Patient findPatient(Integer patientIdent) {
		// Null and 0 both mean no patient number; 0 comes from readColumnAsInt for empty or
		// non-numeric text.
		if (patientIdent == null || patientIdent == 0) {
			return null;
		}

		return entityManager.find(Patient.class, patientIdent.longValue());
	}


	/**
	 * Returns the day for this Kalender ident and the noon date: from the cache, else from the
	 * database, else a new one.
	 */
	private TerminkalenderTag findOrCreateTag(Kalender kalender, Date datum) {
		// Two-level cache, first by Kalender ident, then by Date; Date equality is exact to the
		// millisecond, so every key must be the noon value that processLine builds.
		Map<Date, TerminkalenderTag> tagesCache = kalenderTage.get(kalender.getIdent());
		if (tagesCache == null) {
			tagesCache = new HashMap<Date, TerminkalenderTag>();
			kalenderTage.put(kalender.getIdent(), tagesCache);
		}

		TerminkalenderTag terminTag = tagesCache.get(datum);
		if (terminTag == null) {
			// On a cache miss the DAO is asked for an existing day before a new one is created and
			// persisted; either way the result is cached, so later rows for that day need neither
			// step.
			terminTag = new TerminkalenderTagDAO(entityManager).findForKalenderAndDay(kalender.getIdent(), new DateTime(datum));
			if (terminTag == null) {
				terminTag = new TerminkalenderTag();
				terminTag.setKalender(kalender);
				terminTag.setTag(datum);
				this.persist(terminTag);
			}
			tagesCache.put(datum, terminTag);
		}
		
		return terminTag;
	}


	private Kalender findOrCreateKalender(String kalenderNrString) {
		Integer ident = kalenderMap.get(kalenderNrString);
		if (ident == null) {
			return null;
		}

		// Loads the Kalender by its mapped ident; when none exists, a visible one named after the
		// file's calendar number is created.
		Kalender result = this.entityManager.find(Kalender.class, ident.longValue());
		if (result == null) {
			result = new Kalender();
			result.setVisible(true);
			result.setName(kalenderNrString);
			this.persist(result);

			// Points the mapping at the new Kalender's ident for the rows that follow.
			kalenderMap.put(kalenderNrString, result.getIdent().intValue());
		}

		return result;
	}

	/**
	 * Single point through which every created entity reaches the EntityManager; subclasses can
	 * override it.
	 */
	protected void persist(Entity entity) {
		entityManager.persist(entity);
	}
	

	/**
	 * Runs the whole import from transactionContents with the transaction's EntityManager and
	 * prints a message once it returns.
	 */
	public static void main(String[] args) {
		BusinessTransaction bt = new BusinessTransaction() {
		
			@Override
			protected Object transactionContents() {
				new TerminKalenderImporterPloner(getEntityManager()).execute();
				return null;
			}
		};
		bt.executeTransaction();
		System.out.println("Fertig...");
	}
	
}
