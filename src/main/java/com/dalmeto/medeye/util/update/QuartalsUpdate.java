/*
 * Runs the quarterly reference-data update from the command line for the KV area stored in
 * SystemEinstellung. The importers run in a fixed order. Postal codes, cost carriers, KV specifics
 * and data acceptance points share one transaction, ICD and OPS codes a second, and EBM codes and
 * Anhang2 types a third. Then come the custom EBM rule overrides, the ICD-to-OPS statistics and a
 * full revalidation through ValidationTrigger.
 */
package com.dalmeto.medeye.util.update;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.dataimport.CustomEBMOverride;
import com.dalmeto.medeye.dataimport.CustomEBMOverrideThueringen;
import com.dalmeto.medeye.dataimport.IcdToOpsAnalyzer;
import com.dalmeto.medeye.dataimport.kbv.Anhang2Importer;
import com.dalmeto.medeye.dataimport.kbv.DatenannahmestellenImporter;
import com.dalmeto.medeye.dataimport.kbv.EBMImporter;
import com.dalmeto.medeye.dataimport.kbv.ICDCodeImporter;
import com.dalmeto.medeye.dataimport.kbv.KVSpezifikaImporter;
import com.dalmeto.medeye.dataimport.kbv.KostentraegerImporter;
import com.dalmeto.medeye.dataimport.kbv.OPSCodeImporter;
import com.dalmeto.medeye.dataimport.kbv.PLZImportUpdater;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;
import com.dalmeto.medeye.validation.ValidationTrigger;

public class QuartalsUpdate {

	public static void main(String[] args) {
		// May be null when no settings, KV area or code is stored. It is then printed as "null"
		// and passed unchanged to EBMImporter.
		final String currentKVBereich = findCurrentKVBereich();
		System.out.println("Führe Quartals-Update für KV-Bereich " + currentKVBereich + " durch...");

		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				System.out.println("Aktualisiere PLZ...");
				PLZImportUpdater.importKBVFile(getEntityManager());
				System.out.println("Aktualisiere Kostentraeger...");
				new KostentraegerImporter(new BaseDAO(getEntityManager())).execute();
				System.out.println("Aktualisiere KV-Spezifika...");
				KVSpezifikaImporter.importDocuments(getEntityManager());
				System.out.println("Aktualisiere Datenannahmestellen...");
				new DatenannahmestellenImporter(getEntityManager()).execute();

				return null;
			}
		}.executeTransaction();

		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				System.out.println("Aktualisiere ICD-Codes...");
				new ICDCodeImporter(getEntityManager()).execute();
				System.out.println("Aktualisiere OPS-Codes...");
				new OPSCodeImporter(getEntityManager()).execute();

				return null;
			}
		}.executeTransaction();

		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				System.out.println("Aktualisiere EBM-Codes...");
				// The only step that takes the KV area. Anhang2Importer follows it in the same
				// transaction and entity manager.
				new EBMImporter(getEntityManager(), currentKVBereich).execute();
				System.out.println("Aktualisiere EBM-Typen anhand von Anhang2...");
				new Anhang2Importer(getEntityManager()).execute();

				return null;
			}
		}.executeTransaction();

		// These steps run outside the BusinessTransactions created here, after all three have
		// finished.
		System.out.println("Aktualisiere tomedo EBM-Regeln...");
		new CustomEBMOverride().execute();

		// Comparing from the literal side means a null KV area cannot throw here. Only code 93
		// gets the extra CustomEBMOverrideThueringen pass.
		if ("93".equals(currentKVBereich)) {
			System.out.println("Aktualisiere Thüringen-spezifische tomedo EBM-Regeln...");
			new CustomEBMOverrideThueringen().execute();
		}

		System.out.println("Aktualisiere ICD to OPS Statistik...");
		new IcdToOpsAnalyzer().execute();

		System.out.println("Revalidiere Scheine (das kann eine Weile dauern)...");
		// Comes last, after every import and override above has run.
		ValidationTrigger.main(null);

		System.out.println("Quartals-Update für KV-Bereich " + currentKVBereich + " beendet.");
	}

	/**
	 * Reads the code in its own transaction and returns null unless the settings, KV area and code
	 * are all present.
	 */
	private static String findCurrentKVBereich() {
		GenericBusinessTransaction<String> bt = new GenericBusinessTransaction<String>() {

			@Override
			protected String transactionContents() {
				SystemEinstellungDAO sysDAO = new SystemEinstellungDAO(getEntityManager());
				SystemEinstellung sysEinstellung = sysDAO.findSingletonOrNull();
				if (sysEinstellung != null && sysEinstellung.getKvBereich() != null && sysEinstellung.getKvBereich().getCode() != null) {
					return sysEinstellung.getKvBereich().getCode();
				} else {
					return null;
				}
			}
		};

		return bt.executeTransaction();
	}

}
