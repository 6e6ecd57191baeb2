/*
 * Keeps an EBM catalog entry's gender condition in step with the administrative_gender_cd element.
 * The condition is deleted when the element is gone; otherwise it is reused or newly persisted and
 * set to U, M or W from the code.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataaccess.data.EBMGenderBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;

import javax.persistence.EntityManager;

import org.jdom2.Element;

public class EBMGenderBedingungImporter extends EBMXMLParser implements EBMBedingungImporter {

	@Override
	public void read(final Element bedingungElement, final EBMKatalogEintrag katalogEintrag, final EntityManager entityManager) {
		final Element genderBedingungElement = getChild(bedingungElement, "administrative_gender_cd");

		EBMGenderBedingung genderBedingung = katalogEintrag.getServeronlyGenderBedingung();
		// When there is neither an element nor a stored condition, no branch runs and the entry is
		// left unchanged.
		if(genderBedingungElement == null && genderBedingung != null) {
			katalogEintrag.setServeronlyGenderBedingung(null);
			entityManager.remove(genderBedingung);
		} else if(genderBedingungElement != null) {
			if(genderBedingung == null) {
				genderBedingung = new EBMGenderBedingung();
				entityManager.persist(genderBedingung);
				katalogEintrag.setServeronlyGenderBedingung(genderBedingung);
			}

			// Any code other than 0, 1 or 2 aborts the whole import.
			final String gender = requireValue(genderBedingungElement);
			// Geschlechtscode: 0 = unbestimmt, 1 = männlich, 2 = weiblich
			if("0".equals(gender)) {
				genderBedingung.setGeschlecht("U");
			} else if("1".equals(gender)) {
				genderBedingung.setGeschlecht("M");
			} else if("2".equals(gender)) {
				genderBedingung.setGeschlecht("W");
			} else {
				throw new IllegalArgumentException("Ungültiger code für Geschlecht: '" + gender + "'.");
			}
		}
	}
}
