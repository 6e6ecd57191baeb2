/*
 * Seeds the database with a fixed set of letter templates (BriefVorlage), each linked where
 * possible to a Datei record whose content is copied from a classpath resource. generation() first
 * reads the highest existing listenpos so that new entries continue the numbering after it. It
 * then calls createBriefvorlage once per template. That helper skips names that are already stored
 * and, unless the table was empty at the start, also skips custom templates. The shared count
 * field carries the last assigned position from call to call, so it must be initialised before the
 * first call. main starts the process through the inherited execute().
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.data.BriefVorlage;
import com.dalmeto.medeye.dataaccess.data.Datei;
import com.dalmeto.medeye.util.FileHandler;
import com.dalmeto.medeye.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BriefvorlagenGenerator extends Generator {

	/**
	 * MAX over listenpos yields null when no BriefVorlage rows exist, and generation() checks for
	 * that case.
	 */
	private final String countQuery = "SELECT MAX(listenpos) FROM " + BriefVorlage.class.getSimpleName();
	private Integer count;
	private static final String VORLAGEN_DIRECTORY = "com/dalmeto/medeye/dataimport/briefvorlagen/";
	private static final Logger LOG = LoggerFactory.getLogger(BriefvorlagenGenerator.class);
	/**
	 * Becomes false only when the table was empty at the start, which lets custom templates be
	 * created as well.
	 */
	private boolean previousEntriesExist = true;

	@Override
	protected void generation() {
		// highest existing list position; none means no BriefVorlagen exist yet
		count = getEntityManager().createQuery(countQuery, Integer.class).getSingleResult();
		// Example: if the existing maximum is 12, the first new template gets 13; on an empty
		// table count becomes 0 and the first template gets 1.
		if (count == null) {
			count = 0;
			previousEntriesExist = false;
		}
		createBriefvorlage("Privatrechnung", "Privatrechnung_Vorlage", "docx", false, false, 0);
		createBriefvorlage("Kostenvoranschlag", "PrivatKV_Vorlage", "docx", false, false, 0);
		createBriefvorlage("BG-Rechnung", "BGRechnung_Vorlage", "docx", false, false, 0);
		createBriefvorlage("BG-Kostenvoranschlag", "BGKV_Vorlage", "docx", false, false, 0);
		createBriefvorlage("Überweisung, Privat", "Ueberweisung_Privat", "docx", false, false, 1);
		createBriefvorlage("Nur Adressfeld, DIN A4", "Nur_Adressfeld_DINA4", "docx", false, false, 2);
		createBriefvorlage("Medikamentenplan", "Verordnungsplan", "docx", false, false, 1);
		createBriefvorlage("Laborwerte Druckvorlage", "Laborwerte-Druckvorlage", "docx", false, false, 0);
		createBriefvorlage("Laborwerteverlauf Druckvorlage", "Laborwerteverlauf-Druckvorlage", "docx", false, false, 0);
		createBriefvorlage("Patiententermine", "PatientenTermine", "docx", false, false, 0);
		createBriefvorlage("Kalendertag", "Kalendertag", "docx", false, false, 0);
		createBriefvorlage("Hautarztbericht Einverständnis", "Hautarztbericht_Einverstaendnis", "docx", false, false, 0);
		createBriefvorlage("Hautarztbericht F6000", "Hautarztbericht_F6000", "docx", false, false, 0);
		createBriefvorlage("Hautarztbericht F6050", "Hautarztbericht_F6050", "docx", false, false, 0);
		createBriefvorlage("Hautarztbericht F6052", "Hautarztbericht_F6052", "docx", false, false, 0);
		createBriefvorlage("BriefBasic Test", "BriefBasic_TestDokument", "docx", false, false, 0);

		// From here on every call passes custom=true, so these are only created when
		// previousEntriesExist is false.
		createBriefvorlage("Artzbrief normal", "arztbrief_normal", "docx", true, false, 1);
		createBriefvorlage("Artzbrief OP", "arztbrief_op", "docx", true, false, 1);
		createBriefvorlage("Gutachten", "Gutachten", "docx", true, false, 1);
		createBriefvorlage("Arztbrief Tabelle", "Krankenakte", "docx", true, false, 1);
		// The pdf templates are the only ones with formular set to true.
		createBriefvorlage("Erstes Rentengutachten", "Erstes_Rentengutachten_A4200_501", "pdf", true, true, 0);
		createBriefvorlage("RV Bund", "RV_Bund", "pdf", true, true, 0);
		createBriefvorlage("RV Bund RM links", "RV_Bund_RM_links", "pdf", true, true, 0);
		createBriefvorlage("RV Bund RM rechts", "RV_Bund_RM_rechts", "pdf", true, true, 0);
		createBriefvorlage("RV Bund VKB links", "RV_Bund_VKB_links", "pdf", true, true, 0);
		createBriefvorlage("RV Bund VKB rechts", "RV_Bund_VKB_rechts", "pdf", true, true, 0);
		createBriefvorlage("RV Mitteldeutschland", "RV_Mitteldeutschland", "pdf", true, true, 0);
		createBriefvorlage("RV Mitteldeutschland RM links", "RV_Mitteldeutschland_RM_links", "pdf", true, true, 0);
		createBriefvorlage("RV Mitteldeutschland RM rechts1", "RV_Mitteldeutschland_RM_rechts1", "pdf", true, true, 0);
		createBriefvorlage("RV Mitteldeutschland RM rechts2", "RV_Mitteldeutschland_RM_rechts2", "pdf", true, true, 0);
		createBriefvorlage("RV Mitteldeutschland VKB links", "RV_Mitteldeutschland_VKB_links", "pdf", true, true, 0);
		createBriefvorlage("RV Mitteldeutschland VKB rechts", "RV_Mitteldeutschland_VKB_rechts", "pdf", true, true, 0);
	}

	private void createBriefvorlage(String name, String filename, String extension, boolean custom, boolean formular, int papier) {
		// check, if brief vorlage already exists
		BriefVorlage bv = baseDAO.findByUnique(BriefVorlage.class, "name", name);
		// Existence is checked by name alone, so a renamed entry here is inserted as a new row and
		// the old row is left untouched.
		if (bv != null) {
			return;
		}

		// above: all entries, which already exist
		// here: custom entries, which do not exist
		if (previousEntriesExist && custom) {
			return;
		}

		// The counter is incremented only after both skip checks, so skipped templates leave no
		// gaps in listenpos.
		count++;

		// create BriefVorlage
		bv = new BriefVorlage();
		bv.setName(name);
		bv.setCustom(custom);
		bv.setFormular(formular);
		bv.setPapier(papier);
		bv.setRemoved(false);
		bv.setListenpos(count);
		// The template is persisted before its file is looked up, so if the resource is missing it
		// stays without a Datei and the problem is only logged.
		persist(bv);

		// create file
		URL fileUrl = FileUtil.getResourceURL(VORLAGEN_DIRECTORY + filename + "." + extension);
		if (fileUrl == null) {
			LOG.error("File " + filename + "." + extension + " not found under " + VORLAGEN_DIRECTORY);
		} else {
			Datei d = new Datei();
			d.setAnzeigename(name + "." + extension);
			d.setExtension(extension);
			d.setLongliving(true);
			d.setCreationDate(new Date());
			d.setLastChangeDate(new Date());
			d.setRemoved(false);
			d.setKarteiTypSubPath("");
			persist(d);

			// The stored file name is built from the already persisted Datei, and the same name is
			// used for the copy target and for the internal path.
			String newDateiname = FileHandler.createDateiname(d);
			d.setFilename(newDateiname);
			File destFile = FileHandler.createOrLoadFilebyPathInMainSource(newDateiname);
			InputStream fileStream = null;
			try {
				fileStream = fileUrl.openStream();
				FileUtils.copyInputStreamToFile(fileStream, destFile);
			} catch (IOException e) {
				// The IOException is rethrown unchecked, which stops the remaining templates; rows
				// persisted before this point remain.
				throw new RuntimeException(e);
			}
			d.setServeronlyInternalPath(newDateiname);

			// bv is linked to its Datei only in this branch, that is, only when the resource was
			// found.
			bv.setDatei(d);
		}
	}

	public static void main(String[] args) {
		LOG.debug("los gehts");
		new BriefvorlagenGenerator().execute();
	}

}
