/*
 * Builds the billing file for one stored Abrechnung and records the outcome. run() loads the
 * entity inside a ChangeTransaction and empties its output directory. It calls create to assemble
 * the XDT records and serialize to join them, then writes the text in ISO-8859-15. Next it runs
 * the check and encryption modules and registers every file left in the directory as an
 * AbrechnungsDatei. create must run before serialize on the same instance, since both share the
 * saetze list, and getErrors has content only after create.
 */
package com.dalmeto.medeye.billing;

import com.dalmeto.kbvmodule.xkm.XKMRunner;
import com.dalmeto.kbvmodule.xpm.kvdt.PruefmodulRunner;
import com.dalmeto.medeye.Registry;
import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.SatzBESA;
import com.dalmeto.medeye.billing.internal.SatzCON0;
import com.dalmeto.medeye.billing.internal.SatzCON9;
import com.dalmeto.medeye.billing.internal.SatzRVSA;
import com.dalmeto.medeye.billing.internal.XDTSatz;
import com.dalmeto.medeye.billing.internal.pakete.PaketADT;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Abrechnung;
import com.dalmeto.medeye.dataaccess.data.AbrechnungsDatei;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.Nutzer;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.rest.revision.RevisionHelper;
import com.dalmeto.medeye.util.Args;
import com.dalmeto.medeye.util.FileHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Speichert Abgerechnete Quartale (XDT-Dateien) im konfigurierten Ausgangsverzeichnis des Tomedo-Servers.
 * 
 */
public class AbrechnungsRunner implements Runnable {

	private static final Logger LOG = LoggerFactory.getLogger(AbrechnungsRunner.class);

	/**
	 * Charset used when writing the serialized records to disk.
	 */
	public static final String XDT_ENCODING = "ISO-8859-15";
	public static final String TARGET_FILENAME = "lastAbrechnung.CON";


	/**
	 * Prefix of each Abrechnung's directory, completed with its ident, e.g. abrechnung/42.
	 */
	private static final String ABRECHNUNGS_SUB_PATH = "abrechnung/";


	private final Long abrechnungsIdent;

	/**
	 * Both lists are filled by create and stay null until it runs; errors gathers the errors of
	 * every record in saetze.
	 */
	private ArrayList<XDTAbrechnungsFehler> errors;

	private ArrayList<XDTSatz> saetze;


	public AbrechnungsRunner(Long abrechnungsIdent) {
		Args.checkNotNull(abrechnungsIdent);
		this.abrechnungsIdent = abrechnungsIdent;
	}


	@Override
	public void run() {

		ChangeTransaction<?> transaction = new ChangeTransaction<Object>() {

			@Override
			protected Object unsynchronizedContents() {

				final EntityManager entityManager = getEntityManager();

				final Abrechnung abrechnung = entityManager.find(Abrechnung.class, abrechnungsIdent);
				try {

					LOG.debug("Starte Abrechnung: {}", abrechnung);

					final File basePath = getFileBasePath(abrechnung);
					// Files from an earlier run are deleted so that the listing further down
					// reports only what this run produced.
					if (basePath.isDirectory()) {
						FileUtils.cleanDirectory(basePath);
					}

					create(abrechnung, entityManager);
					String kvdtString = serialize();

					final String fileName = createFileName(abrechnung);
					final File targetFile = new File(basePath.getAbsolutePath() + File.separator + fileName);

					writeToFile(kvdtString, targetFile);

					try {
						// Each module call has its own catch, so a failing check still lets
						// encryption run; on an exception the status becomes 3, the value the
						// outer catch also sets.
						int pruefStatus = PruefmodulRunner.pruefe(targetFile, basePath);
						abrechnung.setPruefStatus(pruefStatus);
					} catch (Exception e) {
						abrechnung.setPruefStatus(3);
						LOG.error("Bei der Ausführung des Prüfmoduls ist ein interner Fehler aufgetreten: ", e);
					}

					try {
						int cryptoStatus = XKMRunner.encryptAbrechnung(targetFile);
						abrechnung.setCryptoStatus(cryptoStatus);
					} catch (Exception e) {
						abrechnung.setCryptoStatus(3);
						LOG.error("Bei der Ausführung des Verschlüsselungsmoduls ist ein interner Fehler aufgetreten: ", e);
					}

					// Listed only after both modules ran, so any file they leave in basePath is
					// registered along with the written .CON file.
					for (File file : basePath.listFiles()) {
						AbrechnungsDatei abrechnungsDatei = new AbrechnungsDatei();
						abrechnungsDatei.setFilename(file.getName());
						entityManager.persist(abrechnungsDatei);
						abrechnung.addAbrechnungsDateien(abrechnungsDatei);
					}

				} catch (Exception e) {
					// Any other failure ends the run early and skips file registration, but the
					// finally block below still runs.
					abrechnung.setPruefStatus(3);
					LOG.error("Bei der Abrechnung ist ein interner Fehler aufgetreten: ", e);
					return null;
				} finally {
					// Runs on success and failure alike, so the Abrechnung is always marked
					// complete and its three status attributes are saved as a revision update.
					abrechnung.setComplete(true);
					final String changeValue = RevisionHelper.generateAttributeUpdate(abrechnung, "complete", "pruefStatus", "cryptoStatus");
					getRevisionHelper().saveUpdate(abrechnungsIdent, Abrechnung.class, changeValue);
				}

				return null;
			}

		};

		transaction.executeTransaction();
	}


	/** 
	 * Liefert das Verzeichnis, in dem die XDT-Datei für die angegebene Abrechnung abgelegt wird. 
	 * Das Verzeichnis wird erstellt, falls es noch nicht existiert.
	 */
	public static File getFileBasePath(Abrechnung abrechnung) {
		final Long ident = abrechnung.getIdent();
		// A null ident means the entity was never persisted, so no directory name can be formed.
		if (ident == null) {
			throw new IllegalArgumentException("Entity of type " + Abrechnung.class.getSimpleName() + " has no legal 'ident' value. Make sure the entity has been persisted already.");
		}
		return getFileBasePath(ident);
	}


	/** 
	 * Liefert das Verzeichnis, in dem die XDT-Datei für die angegebene Abrechnung abgelegt wird. 
	 * Das Verzeichnis wird erstellt, falls es noch nicht existiert.
	 */
	public static File getFileBasePath(Long ident) {
		return FileHandler.createOrFindDirectory(ABRECHNUNGS_SUB_PATH + ident);
	}


	/**
	 * Liefert ein Verweis auf eine Datei, die zur angegebenen Abrechnung gehört.
	 * 
	 * @param abrechnungsIdent ID der Abrechnung
	 * @param filename Dateiname der Datei
	 * @return File Eine Java-Datei, die sich im Basis-Pfad der Abrechnung befindet.
	 */
	public static File findAbrechnungsDatei(Long abrechnungsIdent, String filename) {
		File basePath = getFileBasePath(abrechnungsIdent);
		// The file is only named here, not created or checked, so it may not exist.
		return new File(basePath.getAbsolutePath() + File.separator + filename);
	}


	/**
	 * Assembles records in the order they are serialized: CON0 with the creation date, BESA and
	 * RVSA for the sites, then the ADT records and CON9 last. Without a site on the Abrechnung
	 * every Betriebsstaette in the database is included, otherwise only that one. Calling create
	 * again replaces both saetze and errors.
	 */
	public void create(Abrechnung abrechnung, EntityManager entityManager) {

		Args.checkNotNull(abrechnung);
		Args.checkNotNull(abrechnung.getDatum());
		Args.checkNotNull(abrechnung.getQuartal());

		final Date erstellungsDatum = abrechnung.getDatum();
		final Betriebsstaette betriebsstaette = abrechnung.getBetriebsstaette();

		final List<Betriebsstaette> betriebsstaetten;
		if (abrechnung.getBetriebsstaette() == null) {
			// Betriebstätten-übergreifende Abrechnung
			betriebsstaetten = new GenericDAO<>(entityManager, Betriebsstaette.class).findAll();
			LOG.debug("Betriebstättenübergreifende Abrechnung ({} Betriebsstätten involviert)", betriebsstaetten.size());
		} else {
			// Betriebstätten-spezifische Abrechnung
			betriebsstaetten = new ArrayList<>();
			betriebsstaetten.add(betriebsstaette);
			LOG.debug("Betriebstättenspezifische Abrechnung für: {}", betriebsstaette);
		}

		this.saetze = new ArrayList<>();
		this.errors = new ArrayList<>();

		final FeldFactory feldFactory = new FeldFactory();
		final GenericDAO<Nutzer> nutzerDAO = new GenericDAO<>(entityManager, Nutzer.class);

		saetze.add(new SatzCON0(feldFactory, erstellungsDatum));
		saetze.add(new SatzBESA(feldFactory, betriebsstaetten, nutzerDAO));
		saetze.add(new SatzRVSA(feldFactory, betriebsstaetten));

		// ADT-Paket wird über einen eigenen EntityManager erzeugt
		EntityManager readOnlyEntityManager = Registry.instance().getEntityManagerFactory().createEntityManager();
		final PaketADT paketADT;
		try {
			paketADT = new PaketADT(feldFactory, readOnlyEntityManager);
			paketADT.generateContent(abrechnung);
		} finally {
			readOnlyEntityManager.close();
		}
		saetze.addAll(paketADT.getSaetze());

		saetze.add(new SatzCON9(feldFactory));

		// Errors are collected only after all records exist, in record order.
		for (XDTSatz xdtSatz : saetze) {
			this.errors.addAll(xdtSatz.getErrors());
		}

	}


	/**
	 * Concatenates each record's own serialization in list order; throws IllegalStateException if
	 * create has not run.
	 */
	public String serialize() {
		if (saetze == null) {
			throw new IllegalStateException("Unable to serialize Abrechnung since it has not been created yet. Run #createAbrechnung(...) first.");
		}
		final StringBuilder stringBuilder = new StringBuilder();
		for (XDTSatz xdtSatz : saetze) {
			xdtSatz.serialize(stringBuilder);
		}
		return stringBuilder.toString();
	}


	public ArrayList<XDTAbrechnungsFehler> getErrors() {
		return errors;
	}


	/**
	 * Replaces any existing file at targetFile; file and encoding errors are rethrown as
	 * RuntimeException, and the writer is closed in finally.
	 */
	private void writeToFile(String kvdtString, File targetFile) {
		LOG.debug("Schreibe Abrechnung ({} Zeichen) nach '{}'", kvdtString.length(), targetFile.getAbsolutePath());

		PrintWriter pw = null;
		try {
			pw = new PrintWriter(targetFile, XDT_ENCODING);
			pw.print(kvdtString);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		} finally {
			if (pw != null) {
				pw.close();
			}
		}

	}


	/**
	 * Gibt an welchen Namen die erzeugte Export-Datei erhaelt.
	 * z.B. Z01000032_01.01.2016_16.56.CON
	 * 
	 * @param abrechnung
	 * @return filename
	 */
	static String createFileName(Abrechnung abrechnung) {
		// Without a site of its own the name uses the veranlassende Betriebsstaette, which must
		// then be set, as the check below requires.
		Betriebsstaette betriebsstaette = abrechnung.getBetriebsstaette();
		if (betriebsstaette == null) {
			betriebsstaette = abrechnung.getVeranlassendeBetriebsstaette();
		}
		Args.checkNotNull(betriebsstaette);
		String bsnr = betriebsstaette.getNr();

		final Date erstellungsDatum = abrechnung.getDatum();

		StringBuilder result = new StringBuilder(33);
		result.append("Z");
		result.append("01");
		result.append(bsnr);
		result.append("_");

		// Minutes and a 24-hour clock in the default time zone; BSNR 123456789 gives a name
		// starting Z01123456789_, then day.month.year_hour.minute and .CON.
		DateFormat format = new SimpleDateFormat("dd.MM.yyyy_HH.mm");
		result.append(format.format(erstellungsDatum));

		result.append(".CON");
		return result.toString();
	}

}
