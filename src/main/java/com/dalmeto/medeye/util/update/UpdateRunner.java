/*
 * Holds database upgrade sequences, of which main runs only update3to6. Each sequence first
 * applies SQL scripts through SQLUpdate.execute, keyed by names such as "3to4" and run in
 * ascending order, then rebuilds or imports data through generators and importers, printing a step
 * banner before each. updateEBM and changeVersionTo do their database work in anonymous subclasses
 * of BusinessTransaction and Generator that use the entity manager those classes provide. An
 * exception from any step aborts the rest of the sequence.
 */
package com.dalmeto.medeye.util.update;

import com.dalmeto.medeye.dataaccess.dao.GenericSingletonDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;
import com.dalmeto.medeye.dataimport.StatistikOulineElementGenerator;
import com.dalmeto.medeye.dataimport.goae.GOAEImporter;
import com.dalmeto.medeye.dataimport.kbv.EBMImporter;
import com.dalmeto.medeye.dataimport.kbv.KVSpezifikaImporter;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.generation.AppleScriptGenerator;
import com.dalmeto.medeye.util.generation.BriefvorlagenGenerator;
import com.dalmeto.medeye.util.generation.FormulartypGenerator;
import com.dalmeto.medeye.util.generation.Generator;
import com.dalmeto.medeye.util.generation.SystemEinstellungenGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateRunner {

	/**
	 * Shared by the anonymous classes in updateEBM and changeVersionTo, which log through it.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(UpdateRunner.class);

	/**
	 * Exceptions from the chosen sequence propagate out of main, so "Done." is printed only after
	 * every step has finished.
	 */
	public static void main(final String args[]) throws Exception {
		System.out.println("Start...");

		/*
		 * Bitte anpassen: In diesem Fall wird ein Update von der v1.3 zur v1.6
		 * durchgeführt.
		 */
		update3to6();

		System.out.println("Done.");
	}

	/**
	 * Chains all four SQL scripts from 0to3 through 5to6, then runs the same data steps as
	 * update3to6; unlike update0to3 it runs neither SystemEinstellungenGenerator nor
	 * KVSpezifikaImporter.
	 */
	private static final void update0to6() throws Exception {
		System.out.println("Aktualisiere Datenbank-Struktur...");
		System.out.println("v1.0 -> v1.3");
		SQLUpdate.execute("0to3");
		System.out.println("v1.3 -> v1.4");
		SQLUpdate.execute("3to4");
		System.out.println("v1.4 -> v1.5");
		SQLUpdate.execute("4to5");
		System.out.println("v1.5 -> v1.6");
		SQLUpdate.execute("5to6");

		System.out.println("Step 2 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 4 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 5 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 6 ---------");
		QuartalsUpdate.main(null);
		System.out.println("Step 7 ---------");
		ABDAUpdate.insertABDADatabase();

	}

	/**
	 * Same steps as update0to6 without the 0to3 script; this is the path main runs.
	 */
	private static final void update3to6() throws Exception {
		System.out.println("Aktualisiere Datenbank-Struktur...");
		System.out.println("v1.3 -> v1.4");
		SQLUpdate.execute("3to4");
		System.out.println("v1.4 -> v1.5");
		SQLUpdate.execute("4to5");
		System.out.println("v1.5 -> v1.6");
		SQLUpdate.execute("5to6");

		System.out.println("Step 2 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 4 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 5 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 6 ---------");
		QuartalsUpdate.main(null);
		System.out.println("Step 7 ---------");
		ABDAUpdate.insertABDADatabase();

	}

	/**
	 * Same as update3to6 without the 3to4 script.
	 */
	private static final void update4to6() throws Exception {
		System.out.println("Aktualisiere Datenbank-Struktur...");
		System.out.println("v1.4 -> v1.5");
		SQLUpdate.execute("4to5");
		System.out.println("v1.5 -> v1.6");
		SQLUpdate.execute("5to6");

		System.out.println("Step 2 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 4 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 5 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 6 ---------");
		QuartalsUpdate.main(null);
		System.out.println("Step 7 ---------");
		ABDAUpdate.insertABDADatabase();

	}

	/**
	 * Applies only the 5to6 script, followed by the same six data steps as the longer paths to
	 * v1.6.
	 */
	private static final void update5to6() throws Exception {
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("5to6");
		System.out.println("Step 2 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 4 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 5 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 6 ---------");
		QuartalsUpdate.main(null);
		System.out.println("Step 7 ---------");
		ABDAUpdate.insertABDADatabase();
	}

	/**
	 * Unlike the paths to v1.6, ends with the EBM import through updateEBM rather than
	 * QuartalsUpdate and ABDAUpdate.insertABDADatabase.
	 */
	private static final void update4to5() throws Exception {
		/* -> v1.5 */
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("4to5");
		System.out.println("Step 2 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 4 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 5 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 6 ---------");

		updateEBM();
	}

	/**
	 * Runs SystemEinstellungenGenerator where the later paths run BriefvorlagenGenerator, and ends
	 * with ABDAUpdate.insertABDADatabase.
	 */
	private static final void update3to4() throws Exception {
		/* -> v1.4 */
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("3to4");
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 4 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 5 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 6 ---------");

		ABDAUpdate.insertABDADatabase();
	}

	/**
	 * Starts from the script keyed WEBERto3 and is the only sequence that records a version,
	 * v1.3.0, through changeVersionTo.
	 */
	private static final void updateWEBERto3() throws Exception {
		final String version = "3";
		/* -> v1.3 */
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("WEBERto3");
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		GOAEImporter.main(null);
		System.out.println("Step 4 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 5 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 6 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 7 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 8 ---------");
		KVSpezifikaImporter.main(null);

		System.out.println("Step 9 ---------");
		// As the last step, the version is written only once every earlier step has finished
		// without an exception.
		changeVersionTo(version, "0");
	}

	/**
	 * Applies script 2to3, then runs SystemEinstellungenGenerator and FormulartypGenerator;
	 * update1to3 does the same with script 1to3.
	 */
	private static final void update2to3() throws Exception {

		/* -> v1.3 */
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("2to3");
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();

	}

	private static final void update1to3() throws Exception {
		/* -> v1.3 */
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("1to3");
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();

	}

	/**
	 * Like update2to3 with script 0to3, plus KVSpezifikaImporter as a fourth step.
	 */
	private static final void update0to3() throws Exception {
		/* -> v1.3 */
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("0to3");
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 4 ---------");
		KVSpezifikaImporter.main(null);

	}

	/**
	 * Applies script BETA_1, then runs AppleScriptGenerator only.
	 */
	private static final void update131105Christine() throws Exception {
		System.out.println("Step 0.1 ---------");
		SQLUpdate.execute("BETA_1");
		System.out.println("Step 0.2 ---------");
		new AppleScriptGenerator().execute();
	}

	/**
	 * Applies script "2" followed by SystemEinstellungenGenerator and FormulartypGenerator.
	 */
	private static final void update131025Philipp() throws Exception {
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("2");
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		new FormulartypGenerator().execute();
	}

	/**
	 * Applies script "0", then runs the same generators and importers as updateWEBERto3 in the
	 * same order, without recording a version.
	 */
	private static final void update131021Philipp() throws Exception {
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("0");
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		GOAEImporter.main(null);
		System.out.println("Step 4 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 5 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 6 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 7 ---------");
		new AppleScriptGenerator().execute();
		System.out.println("Step 8 ---------");
		KVSpezifikaImporter.main(null);
	}

	/**
	 * Applies no SQL script and declares no checked exception, so every call in it compiles
	 * without one; ABDAUpdate.insertABDADatabase runs first.
	 */
	private static final void update131013Demo() {
		System.out.println("Step 1 ---------");
		ABDAUpdate.insertABDADatabase();
		System.out.println("Step 2 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 3 ---------");
		GOAEImporter.main(null);
		System.out.println("Step 4 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 5 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 6 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 7 ---------");
		new AppleScriptGenerator().execute();
	}

	/**
	 * Same steps as update131013Demo, preceded by script "0".
	 */
	private static final void update131011Ploner() throws Exception {
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("0");
		System.out.println("Step 2 ---------");
		ABDAUpdate.insertABDADatabase();
		System.out.println("Step 3 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 4 ---------");
		GOAEImporter.main(null);
		System.out.println("Step 4 ---------");
		new FormulartypGenerator().execute();
		System.out.println("Step 5 ---------");
		new BriefvorlagenGenerator().execute();
		System.out.println("Step 6 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 7 ---------");
		new AppleScriptGenerator().execute();
	}

	/**
	 * Applies script "1", then runs StatistikOulineElementGenerator and AppleScriptGenerator.
	 */
	private static final void update131010Christine() throws Exception {
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("1");
		System.out.println("Step 2 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 3 ---------");
		new AppleScriptGenerator().execute();
	}

	/**
	 * Same steps as the sequence below, plus BriefvorlagenGenerator at the end.
	 */
	private static final void update131007Christine() throws Exception {
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("0");
		System.out.println("Step 2 ---------");
		ABDAUpdate.insertABDADatabase();
		System.out.println("Step 3 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 4 ---------");
		new SystemEinstellungenGenerator().execute();
		System.out.println("Step 5 ---------");
		new BriefvorlagenGenerator().execute();
	}

	private static final void update131003Philipp() throws Exception {
		System.out.println("Step 1 ---------");
		SQLUpdate.execute("0");
		System.out.println("Step 2 ---------");
		ABDAUpdate.insertABDADatabase();
		System.out.println("Step 3 ---------");
		StatistikOulineElementGenerator.main(null);
		System.out.println("Step 4 ---------");
		new SystemEinstellungenGenerator().execute();
	}

	/**
	 * Looks up the SystemEinstellung singleton and passes the code of its KV region, or null when
	 * there is no settings row or no region set, to EBMImporter; DAO and importer share the entity
	 * manager of the same BusinessTransaction.
	 */
	private static final void updateEBM() {
		new BusinessTransaction() {

			@Override
			protected Object transactionContents() {
				LOG.info("Update EBM-Katalog.");
				String kvBereich = null;
				SystemEinstellungDAO sysDAO = new SystemEinstellungDAO(getEntityManager());
				SystemEinstellung sysEinstellung = sysDAO.findSingletonOrNull();
				if (sysEinstellung != null && sysEinstellung.getKvBereich() != null) {
					kvBereich = sysEinstellung.getKvBereich().getCode();
				}
				new EBMImporter(getEntityManager(), kvBereich).execute();
				// The value returned by executeTransaction is not used here, so null is enough.
				return null;
			}
		}.executeTransaction();
	}

	/**
	 * Loads the ServerStatus singleton and sets both numbers on it inside a Generator run; e.g.
	 * ("3", "0") logs "Setze Version auf v1.3.0".
	 */
	private static void changeVersionTo(final String serverNumber, final String clientNumber) {
		new Generator() {

			@Override
			protected void generation() {
				LOG.info("Setze Version auf v1.{}.{}", serverNumber, clientNumber);

				GenericSingletonDAO<ServerStatus> dao = new GenericSingletonDAO<ServerStatus>(getEntityManager(),
						ServerStatus.class);

				ServerStatus status = dao.findSingletonOrNull();
				// The entity is changed in place, with no explicit persist or merge call here.
				status.setServerNumber(serverNumber);
				status.setClientNumber(clientNumber);
			}
		}.execute();
	}

}
