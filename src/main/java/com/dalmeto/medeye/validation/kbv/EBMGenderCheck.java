/*
 * Checks EBM services whose catalog entry is restricted to one patient gender. performCheck skips
 * the check when the entry has no gender condition or no patient can be found. Otherwise it
 * compares the patient's normalised gender with the required one, case-insensitively, and records
 * one error on mismatch. The message spells both genders out in German.
 */
package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.data.EBMGenderBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMGenderFehler;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.PatientenDetails;

/**
 * Checks if leistung is only allowed for patients of specific gender.
 *
 *
 */
public class EBMGenderCheck extends EBMLeistungsCheckBase<EBMGenderFehler> {

	@Override
	public void performCheck() {

		LOG.debug("Performing EBM CHECK 'administrative_gender_cd'");

		final EBMLeistung leistung = getLeistung();
		final EBMKatalogEintrag ebmKatalogEintrag = leistung.getEbmKatalogEintrag();

		final EBMGenderBedingung genderBedingung = ebmKatalogEintrag.getServeronlyGenderBedingung();
		if (genderBedingung == null) {
			LOG.debug("No EBMGenderBedingung for EBMKatalogEintrag {}. Skipping check.", ebmKatalogEintrag);
			return;
		}

		final Patient patient = validationHelper.findPatientForLeistung(leistung);
		if (patient == null) {
			LOG.warn("No patient found for EBMLeistung {}. Skipping check.", leistung);
			return;
		}

		final String actualGender = findGender(patient);
		final String expectedGender = genderBedingung.getGeschlecht();
		// A patient without details or with a gender other than M or W is treated as "U", so they
		// fail any M or W requirement and get an error.
		if (!actualGender.equalsIgnoreCase(expectedGender)) {
			addAbrechnungsFehler(generateError(actualGender, expectedGender));
		}
	}

	private String findGender(final Patient patient) {
		final PatientenDetails patientenDetails = patient.getPatientenDetails();
		if (patientenDetails != null) {
			final String gender = patientenDetails.getGeschlecht();

			// Only M and W are passed through, in the case stored; anything else, including null,
			// falls through to "U".
			if ("M".equalsIgnoreCase(gender) || "W".equalsIgnoreCase(gender)) {
				return gender;
			}
		}
		return "U";
	}

	private EBMGenderFehler generateError(String actualGender, String expectedGender) {
		actualGender = longifyGender(actualGender);
		expectedGender = longifyGender(expectedGender);

		final StringBuilder sb = new StringBuilder();
		// The long form is completed by the "en" suffix, so "weiblich" reads "weiblichen
		// Geschlechts" and an unknown value reads "unbekannten Geschlechts".
		sb.append("Leistung nur für Patienten ").append(expectedGender)
				.append("en Geschlechts erlaubt, Geschlecht ist jedoch ").append(actualGender).append(".");

		final EBMGenderFehler result = new EBMGenderFehler();
		result.setText(sb.toString());
		return result;
	}

	private String longifyGender(final String gender) {
		if ("M".equalsIgnoreCase(gender)) {
			return "männlich";
		}
		if ("W".equalsIgnoreCase(gender)) {
			return "weiblich";
		}
		// Any value other than M or W, including null and "U", is shown as unknown.
		return "unbekannt";
	}
}
