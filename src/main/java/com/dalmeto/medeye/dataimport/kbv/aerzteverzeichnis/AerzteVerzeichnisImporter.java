/*
 * Updates and creates Hausarzt records from a bundled CSV list of doctors. execute reads the
 * header and then each row through CSVImportHelper into a map keyed by column name, and hands
 * every row to dataToObject. Rows whose LANR matches stored doctors update the visible matches in
 * place; rows with no match build a new Hausarzt with its Kontaktdaten and Adresse, all persisted
 * through the one HausarztDAO. The created and updated counters live on the instance and add up
 * over every call.
 */
package com.dalmeto.medeye.dataimport.kbv.aerzteverzeichnis;

import com.dalmeto.medeye.dataaccess.dao.HausarztDAO;
import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.Hausarzt;
import com.dalmeto.medeye.dataaccess.data.Kontaktdaten;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.FileUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AerzteVerzeichnisImporter {

	private static final Logger LOG = LoggerFactory.getLogger(AerzteVerzeichnisImporter.class);

	private static final String DEFAULT_LAND = "D";

	private final HausarztDAO dao;

	/**
	 * Counts rows that built a new doctor; updated counts each visible match, so one row matching
	 * two visible records adds two.
	 */
	private int created = 0;
	private int updated = 0;

	public AerzteVerzeichnisImporter(HausarztDAO dao) {
		this.dao = dao;
	}

	public void dataToObject(Map<String, String> data) {
		final List<Hausarzt> hausaerzte = dao.findBy("laNr", data.get("LANR"));
		// When matches exist but none is visible, the row changes nothing and no new doctor is
		// created.
		if(hausaerzte.size() > 0) {
			for(Hausarzt hausarzt:hausaerzte) {
				if(hausarzt.isVisible()) {
					fillHausarzt(data, hausarzt);
					fillKontaktdaten(data, hausarzt.getPraxiskontakt());
					// Assumes an existing doctor already has a Praxiskontakt with an Adresse.
					fillAdresse(data, hausarzt.getPraxiskontakt().getAdresse());
					updated = updated + 1;
				}
			}
		} else {
			createHausarzt(data);
			created = created + 1;
		}
	}

	private void fillKontaktdaten(Map<String, String> data, Kontaktdaten kontaktdaten) {
		kontaktdaten.setTelefon(data.get("Telefon"));
	}

	private void fillHausarzt(Map<String, String> data, Hausarzt hausarzt) {
		String currentFachgebiet = hausarzt.getFachgebiet();
		String newFachgebiet = data.get("Fachgebiet");
		// Fachgebiete are appended, not replaced: stored "Innere Medizin" plus new
		// "Allgemeinmedizin" gives "Innere Medizin; Allgemeinmedizin", while a new value already
		// contained in the stored text leaves it unchanged.
		if(currentFachgebiet != null && !currentFachgebiet.isEmpty()) {
			if(!currentFachgebiet.contains(newFachgebiet)) {
				newFachgebiet = currentFachgebiet + "; " + newFachgebiet;
			}
		}
		hausarzt.setFachgebiet(newFachgebiet);

		// BSNR and LANR are only filled when still empty, whereas title and names are overwritten
		// by every matching row.
		if(hausarzt.getBsnr() == null || hausarzt.getBsnr().isEmpty()) {
			hausarzt.setBsnr(data.get("BSNR"));
		}
		if(hausarzt.getLaNr() == null || hausarzt.getLaNr().isEmpty()) {
			hausarzt.setLaNr(data.get("LANR"));
		}
		hausarzt.setTitel(data.get("Titel"));
		hausarzt.setVorname(data.get("Rufname"));
		hausarzt.setNachname(data.get("Nachname"));
	}

	private void fillAdresse(Map<String, String> data, Adresse adresse) {
		adresse.setStrasse(data.get("Straße"));
		adresse.setPlz(data.get("PLZ"));
		adresse.setOrt(data.get("Ort"));
	}

	private void createHausarzt(Map<String, String> data) {
		final Hausarzt hausarzt = new Hausarzt();
		hausarzt.setVisible(true);
		// "U" marks the gender as unknown; HausarztGenderUpdater later replaces exactly such
		// values.
		hausarzt.setGeschlecht("U");

		fillHausarzt(data, hausarzt);

		final Kontaktdaten kontaktdaten = createKontaktdaten(data);
		hausarzt.setPraxiskontakt(kontaktdaten);

		// The Kontaktdaten must be set first, because the Adresse is attached through
		// getPraxiskontakt.
		final Adresse adresse = createAdresse(data);
		hausarzt.getPraxiskontakt().setAdresse(adresse);

		// Kontaktdaten and Adresse are already persisted by their create methods before the doctor
		// itself.
		dao.persist(hausarzt);

		LOG.debug("created:" + hausarzt);
	}

	private Adresse createAdresse(Map<String, String> data) {
		final Adresse adresse = new Adresse();
		adresse.setLand(DEFAULT_LAND);

		fillAdresse(data, adresse);

		dao.persist(adresse);
		return adresse;
	}

	private Kontaktdaten createKontaktdaten(Map<String, String> data) {
		final Kontaktdaten kontaktdaten = new Kontaktdaten();

		fillKontaktdaten(data, kontaktdaten);

		dao.persist(kontaktdaten);
		return kontaktdaten;
	}

	public void execute() {
		LOG.info("Starte AerzteVerzeichnisImporter");
		try (final InputStream fileStream = FileUtil
				.getResourceAsStream("com/dalmeto/medeye/dataimport/arzteverzeichnis/2012-06-11-aerzteverzeichnis-thueringen .csv");
			final BufferedReader br = new BufferedReader(new InputStreamReader(fileStream, "utf-8"))) {

			final String[] columnNames = CSVImportHelper.splitHeader(br);

			Map<String, String> data;
			// i counts data rows from 1, so progress is logged after rows 100, 200 and so on.
			int i = 1;
			while((data = readNextLine(br, columnNames)) != null) {
				dataToObject(data);
				if(i % 100 == 0) {
					LOG.info("{} Zeilen bearbeitet. {} Hausärzte aktualisiert, {} Hausärzte neu angelegt.", i, updated,
						created);
				}
				i++;
			}

			LOG.info("Import beendet: {} Hausärzte aktualisiert, {} Hausärzte neu angelegt.", updated, created);
		} catch(IOException e) {
			LOG.error("Exception in AerzteVerzeichnisImporter: " + e.getLocalizedMessage());
			e.printStackTrace();
		}
	}

	private Map<String, String> readNextLine(BufferedReader bufferedReader, String[] columnNames) throws IOException {

		return CSVImportHelper.splitLine(bufferedReader, columnNames);
	}

	public static void main(String[] args) {
		new BusinessTransaction() {

			@Override
			protected Object transactionContents() {
				// Runs inside a BusinessTransaction so the DAO works on that transaction's entity
				// manager.
				new AerzteVerzeichnisImporter(new HausarztDAO(getEntityManager())).execute();
				return null;
			}
		}.executeTransaction();
	}
}
