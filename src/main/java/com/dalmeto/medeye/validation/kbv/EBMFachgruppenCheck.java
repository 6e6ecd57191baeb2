/*
 * Checks whether the billing doctor's specialist groups allow billing an EBM service. Each group
 * condition of the catalog entry is either a positive list, which the doctor must be in, or a
 * negative list, which the doctor must not be in. checkIsPossible requires a billing doctor,
 * because performCheck and generateError both dereference it. At most one error is recorded per
 * service.
 */
package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.data.EBMFachgruppenBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMFachgruppenFehler;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.FachgruppeBAR;
import com.dalmeto.medeye.dataaccess.data.Nutzer;
import com.dalmeto.medeye.util.DateHelper;

import java.util.Set;

/**
 * The leistung check checks, if the doctor that generates the leistung is
 * allowed to, according to the Fachgruppe.<br>
 * IE, if the group indicated in the EBMLeistung is contained in the list of
 * allowed groups or, if the blacklist option is set, if it is not
 *
 */
public class EBMFachgruppenCheck extends EBMLeistungsCheckBase<EBMFachgruppenFehler> {

	@Override
	protected void performCheck() {
		LOG.debug("=======================PERFORMING EBM CHECK   FACHGRUPPEN =============================");

		final EBMLeistung leistung = getLeistung();
		boolean hasError = false;

		final Nutzer abrechnenderArzt = leistung.getAbrechnenderArzt();
		final Set<FachgruppeBAR> fachgruppenDesAbrechnendenArztes = abrechnenderArzt.getFachgruppeBAR();
		boolean listIsPositive = false;

		final Set<EBMFachgruppenBedingung> fachgruppenBedingung = leistung.getEbmKatalogEintrag()
				.getServeronlyFachgruppenBedingung();

		// An empty set of conditions leaves hasError false, so no error is raised.
		for (final EBMFachgruppenBedingung ebmFachgruppenBedingung : fachgruppenBedingung) {
			listIsPositive = ebmFachgruppenBedingung.isFachgruppenListeIstPositivListe();

			for (final FachgruppeBAR fachgruppeBAR : ebmFachgruppenBedingung.getFachgruppeBAR()) {
				// A positive-list hit ends the whole check at once without an error, even if an
				// earlier condition had set hasError. For example, conditions [negative {A},
				// positive {B}] with doctor groups {A, B} produce no error.
				if (listIsPositive && fachgruppenDesAbrechnendenArztes.contains(fachgruppeBAR)) {
					// ok
					return;
				}

				if (!listIsPositive && fachgruppenDesAbrechnendenArztes.contains(fachgruppeBAR)) {
					// not allowed
					hasError = true;
				}
			}

			// Reached only when no group of this positive list matched, since a match would
			// already have returned.
			if (listIsPositive) {
				hasError = true;
			}
		}

		if (hasError) {
			addAbrechnungsFehler(generateError(leistung));
		}

	}

	@Override
	public boolean checkIsPossible(final EBMLeistung leistung) {
		boolean result = super.checkIsPossible(leistung);
		// The base result is combined with the doctor requirement, so both must hold.
		result &= leistung.getAbrechnenderArzt() != null;

		return result;
	}

	private EBMFachgruppenFehler generateError(final EBMLeistung ebmLeistung) {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("Die Leistung ");
		buffer.append(ebmLeistung.getEbmKatalogEintrag().getCode());
		buffer.append(" (\"");
		buffer.append(ebmLeistung.getEbmKatalogEintrag().getKurztext());
		buffer.append("\") vom ");
		buffer.append(DateHelper.date2String(ebmLeistung.getDatum()));
		buffer.append(" kann nicht durch den Arzt ");
		buffer.append(ebmLeistung.getAbrechnenderArzt().getVorname());
		buffer.append(" ");
		buffer.append(ebmLeistung.getAbrechnenderArzt().getNachname());
		buffer.append(" abgerechnet werden, weil ");
		buffer.append("dieser Arzt nicht zu einer der Fachgruppen gehört, welche diese Leistung laut EBM-Katalog abrechnen dürfen.");

		final EBMFachgruppenFehler retval = new EBMFachgruppenFehler();
		retval.setText(buffer.toString());
		return retval;
	}
}
