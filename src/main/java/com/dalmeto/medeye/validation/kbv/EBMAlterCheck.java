package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.data.EBMAltersBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMAltersFehler;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;

/**
 * Prüft die Altersbedingung des Katalogeintrags: das Alter des Patienten am Leistungstag muss
 * mindestens minAlter und, wenn maxAlter gesetzt ist (&gt; 0), höchstens maxAlter Jahre sein.
 */
public class EBMAlterCheck extends EBMLeistungsCheckBase<EBMAltersFehler> {

	@Override
	protected void performCheck() {
		final EBMLeistung leistung = getLeistung();
		final EBMAltersBedingung bedingung = leistung.getEbmKatalogEintrag().getServeronlyAltersBedingung();
		if (bedingung == null) {
			return;
		}

		// Without patient, birth date or Leistung date the age is unknown, and nothing is checked.
		final Long alter = validationHelper.alterInJahren(leistung);
		if (alter == null) {
			LOG.debug("Kein Alter für EBMLeistung {}. Überspringe Altersprüfung.", leistung);
			return;
		}

		String grund = null;
		if (alter < bedingung.getMinAlter()) {
			grund = "Der Patient ist " + alter + " Jahre alt, die Leistung ist erst ab " + bedingung.getMinAlter() + " Jahren abrechenbar.";
		} else if (bedingung.getMaxAlter() > 0 && alter > bedingung.getMaxAlter()) {
			grund = "Der Patient ist " + alter + " Jahre alt, die Leistung ist nur bis " + bedingung.getMaxAlter() + " Jahre abrechenbar.";
		}
		if (grund != null) {
			final EBMAltersFehler fehler = new EBMAltersFehler();
			fehler.setText(generateErrorMessage(leistung, grund));
			addAbrechnungsFehler(fehler);
		}
	}
}
