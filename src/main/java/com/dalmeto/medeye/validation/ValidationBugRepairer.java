/*
 * Repairs stored KVScheinFehler records that have no patient by giving them the patient of their
 * KVSchein. It runs as a standalone program whose work is passed to ChangeTransaction's
 * executeTransaction. It loads every KVSchein not yet billed, walks each one's errors and sets the
 * patient where it is missing, logging progress per Schein and the total count at the end.
 */
package com.dalmeto.medeye.validation;

import com.dalmeto.medeye.dataaccess.dao.PatientDAO;
import com.dalmeto.medeye.dataaccess.data.Abrechnung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KVScheinFehler;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.util.Quartal;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationBugRepairer {
	private static final Logger LOG = LoggerFactory.getLogger(ValidationBugRepairer.class);

	public static void main(String[] args) {
		new ChangeTransaction<Object>() {

			@Override
			protected Object unsynchronizedContents() {
				final PatientDAO patientDAO = new PatientDAO(getEntityManager());

				Abrechnung abrechnung = new Abrechnung();
				abrechnung.setQuartal(Quartal.current().getEndDate());

				// Only Scheine whose abgerechnet flag is false are examined; billed ones keep
				// their errors unchanged.
				List<KVSchein> scheine = getEntityManager().createQuery("SELECT k FROM KVSchein k WHERE k.abgerechnet = false", KVSchein.class).getResultList();

				final int gesamt = scheine.size();
				LOG.info("Untersuche {} KVScheine", gesamt);
				int current = 0;
				int fixedErrors = 0;

				for(KVSchein kvSchein : scheine) {
					current++;

					// The patient is looked up lazily, at most once per Schein once found, and
					// only if one of its errors actually lacks a patient.
					Patient patient = null;

					for(KVScheinFehler fehler : kvSchein.getKvScheinFehler()) {
						if(fehler.getPatient() == null) {
							if(patient == null)
								patient = patientDAO.findFor(kvSchein);

							fehler.setPatient(patient);
							// Counts each error given a patient; the final log line reports this
							// total.
							fixedErrors++;
						}
					}

					LOG.info("Schein {} von {} untersucht.", current, gesamt);
				}

				LOG.info("{} fehlende Patienten zu KVSchein-Fehlern hinzugef\u00fcgt", fixedErrors);

				return null;
			}
		}.executeTransaction();
	}
}
