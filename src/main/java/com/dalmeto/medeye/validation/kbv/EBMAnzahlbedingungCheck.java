/*
 * For each count condition on the Leistung's catalogue entry, a Bezugsraum is built around the
 * Leistung and the Anzahl of every matching Leistung in it is summed. An EBMAnzahlFehler is added
 * per exceeded condition, so one Leistung can get several errors.
 */
package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.data.EBMAnzahlBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMAnzahlFehler;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;

/**
 * Prüft die Anzahlbedingungen des Katalogeintrags: die Summe der Anzahlen aller Leistungen mit
 * diesem Eintrag im Bezugsraum darf die Zahl der erlaubten Ansetzungen nicht übersteigen.
 */
public class EBMAnzahlbedingungCheck extends EBMLeistungsCheckBase<EBMAnzahlFehler> {

	@Override
	protected boolean checkIsPossible(final EBMLeistung leistung) {
		// The Bezugsraum is built from the Leistung date.
		return leistung.getDatum() != null && super.checkIsPossible(leistung);
	}

	@Override
	protected void performCheck() {
		final EBMLeistung leistung = getLeistung();
		final EBMKatalogEintrag eintrag = leistung.getEbmKatalogEintrag();

		for (final EBMAnzahlBedingung bedingung : eintrag.getServeronlyAnzahlBedingung()) {
			final Bezugsraum bezugsraum;
			try {
				// Throws IllegalArgumentException for a null code or any code other than 7 and 8;
				// only that condition is skipped, the others are still checked.
				bezugsraum = Bezugsraum.create(bedingung.getBezugsraum(), leistung);
			} catch (final IllegalArgumentException e) {
				LOG.debug("Bezugsraum {} wird nicht unterstützt. Überspringe Anzahlbedingung.", bedingung.getBezugsraum());
				continue;
			}

			int anzahl = 0;
			// The list contains the checked Leistung itself, so with a limit of 2 and three
			// matching Leistungen of Anzahl 1, anzahl is 3 and an error is added.
			for (final EBMLeistung other : bezugsraum.getLeistungenWithEintrag(validationHelper.getEBMLeistungDAO(), eintrag)) {
				anzahl += other.getAnzahl();
			}
			// A null limit means no limit, and a sum equal to the limit passes.
			if (bedingung.getAnzahlAnsetzungen() != null && anzahl > bedingung.getAnzahlAnsetzungen()) {
				final EBMAnzahlFehler fehler = new EBMAnzahlFehler();
				fehler.setText(generateErrorMessage(leistung, "Sie darf " + bezugsraum.getDescription() + " höchstens "
						+ bedingung.getAnzahlAnsetzungen() + "-mal abgerechnet werden, abgerechnet ist sie " + anzahl + "-mal."));
				addAbrechnungsFehler(fehler);
			}
		}
	}
}
