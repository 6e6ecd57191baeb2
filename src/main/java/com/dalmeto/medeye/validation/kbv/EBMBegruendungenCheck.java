/*
 * Checks that an EBM service which requires a justification actually has a permitted one.
 * checkIsPossible admits a service only if its catalog entry defines a justification condition.
 * performCheck then runs three independent sub-checks: the justifying GNRs given with the service,
 * the OPS codes with their side localisation, and the patient's visible quarter diagnoses. Each
 * sub-check with an empty or null constraint imposes nothing. Any violation goes through addError,
 * so one service can collect several errors.
 */
package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.data.Diagnose;
import com.dalmeto.medeye.dataaccess.data.EBMBegruendungBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMBegruendungsFehler;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.OPSBegruendung;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.util.ConversionUtil;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class EBMBegruendungenCheck extends EBMLeistungsCheckBase<EBMBegruendungsFehler> {

	@Override
	protected void performCheck() {
		LOG.debug("=====PERFORMING EBM CHECK   ZUSATZANGABE   =============================");

		final EBMLeistung leistung = getLeistung();
		// This dereference relies on checkIsPossible having rejected services whose catalog entry
		// has no justification condition.
		final EBMBegruendungBedingung begruendungsBedingung = leistung.getEbmKatalogEintrag().getBegruendungBedingung();

		checkBegruendungsGNR(begruendungsBedingung.getBegruendungsGNR());
		checkBegruendungsOPS(begruendungsBedingung.getOpsBegruendungen());
		checkBegruendungsICD(begruendungsBedingung.getBegruendungsICDCode());
	}

	@Override
	public boolean checkIsPossible(final EBMLeistung leistung) {
		if (!super.checkIsPossible(leistung)) {
			return false;
		}

		if (leistung.getEbmKatalogEintrag().getBegruendungBedingung() == null) {
			return false;
		}

		return true;
	}

	private void checkBegruendungsGNR(final Set<EBMKatalogEintrag> begruendungsGNRs) {
		// With no allowed GNRs defined, any given GNR is accepted.
		if (begruendungsGNRs == null || begruendungsGNRs.isEmpty()) {
			// no constraint
			return;
		}
		final Set<EBMKatalogEintrag> zusatzangabeGNR = getLeistung().getZusatzangabeGNR5036();

		// If the service carries no GNR justification, no error is raised here. Otherwise every
		// given GNR that is not in the allowed set produces its own error.
		if (zusatzangabeGNR != null && !zusatzangabeGNR.isEmpty()) {
			for (final EBMKatalogEintrag ebmKatalogEintrag : zusatzangabeGNR) {
				if (!EntityHelper.isMember(ebmKatalogEintrag, begruendungsGNRs)) {
					final StringBuffer errorMessage = new StringBuffer(
							"Die als Abrechnungsbegründung angegebene Leistung ");
					errorMessage.append(ebmKatalogEintrag.getCode());
					errorMessage.append(" (\"");
					errorMessage.append(ebmKatalogEintrag.getKurztext());
					errorMessage.append("\") ist als Begründung für diese Leistung nicht zulässig.");

					addError(errorMessage.toString());
				}
			}
		}
	}

	private void checkBegruendungsOPS(final Set<OPSBegruendung> opsBegruendungen) {
		if (opsBegruendungen == null || opsBegruendungen.isEmpty()) {
			// no constraint
			return;
		}
		final Set<ZusatzangabeOPS> zusatzangabeOPS = getLeistung().getZusatzangabenOPS();
		boolean isContained;
		// The OPS check passes once at least one given OPS entry matches an allowed OPS reference
		// and satisfies its side requirement. If no OPS entries are given, nothing is checked.
		if (zusatzangabeOPS != null && !zusatzangabeOPS.isEmpty()) {
			isContained = false;
			StringBuffer errorMessage = new StringBuffer();

			zusatzangabeLoop: for (final ZusatzangabeOPS zusatzangabe : zusatzangabeOPS) {
				for (final OPSBegruendung opsBegruendung : opsBegruendungen) {
					if (EntityHelper.isSameReference(opsBegruendung.getOpsKatalogEintrag(),
							zusatzangabe.getKatalogEintrag())) {
						final int geforderteLokalisation = opsBegruendung.getSeitenlokalisation();
						final int vorhandeneLokalisation = ConversionUtil
								.convertSeitenlokalisation(zusatzangabe.getSeitenlokalisation5041());

						// The side localisation is compared as a bit mask. A required value of 0
						// means no requirement. Otherwise at least one bit must overlap, so
						// required 3 with given 2 passes (3 & 2 = 2), while required 1 with given
						// 2 fails (1 & 2 = 0).
						if (geforderteLokalisation != 0 && (geforderteLokalisation & vorhandeneLokalisation) == 0) {
							errorMessage = new StringBuffer("Der angegebene OPS-Code \"");
							errorMessage.append(zusatzangabe.getKatalogEintrag().getOpsCode());
							errorMessage.append(
									"\" ist nur in Kombination mit der korrekten Seitenlokalisation (");
							errorMessage.append(StringUtils.join(
									ConversionUtil.convertSeitenlokalisation(geforderteLokalisation), ", "));
							errorMessage.append(") als Begründung für diese Leistung zulässig.");

							// A localisation mismatch moves on to the next entry and bypasses the
							// "not allowed" message below, so the more specific localisation text
							// is kept.
							continue zusatzangabeLoop;
						}

						/*
						 * Mindestens eine Zusatzangabe ist korrekt
						 * begruendet (OPS-Code und ggf. Seitenlokalisation
						 * stimmt).
						 */
						isContained = true;
						break zusatzangabeLoop;
					}
				}

				// Reached only when no allowed OPS reference matches this entry. The message is
				// overwritten per entry, so after the loop it describes the last entry examined.
				errorMessage = new StringBuffer("Der angegebene OPS-Code \"");
				errorMessage.append(zusatzangabe.getKatalogEintrag().getOpsCode());
				errorMessage.append("\" ist als Begründung für diese Leistung nicht zulässig.");
			}

			if (!isContained) {
				// With several OPS entries a single summary error is raised. With one entry, its
				// specific message is used instead.
				if (zusatzangabeOPS.size() > 1) {
					addError("Keiner der angegebenen OPS-Codes ist als Begründung für diese Leistung zulässig.");
				} else {
					addError(errorMessage.toString());
				}
			}
		}
	}

	private void checkBegruendungsICD(final Set<ICDKatalogEintrag> begruendungsICDCodes) {
		if (begruendungsICDCodes == null || begruendungsICDCodes.isEmpty()) {
			// no constraint
			return;
		}

		// Only the quarter diagnoses of the service's KV-Schein are searched. At least one visible
		// diagnosis from the allowed ICD set satisfies the requirement; hidden diagnoses do not
		// count.
		final Set<Diagnose> vorhandeneDiagnosen = getLeistung().getInvKVSchein().getQuartalsdiagnosen();

		boolean isContained = false;
		for (final Diagnose diagnose : vorhandeneDiagnosen) {
			if (diagnose.isVisible()
					&& EntityHelper.isMember(diagnose.getIcdKatalogEintrag(), begruendungsICDCodes)) {
				isContained = true;
				break;
			}
		}

		if (!isContained) {
			final StringBuffer errorMessage = new StringBuffer(
					"Keine der als Begründung erforderlichen Quartalsdiagnosen wurde angegeben.");

			addError(errorMessage.toString());
		}
	}

	private void addError(final String reason) {
		final EBMBegruendungsFehler fehler = new EBMBegruendungsFehler();
		// The reason is wrapped by the base class's generateErrorMessage together with the current
		// service before being recorded.
		final String errorMessage = generateErrorMessage(getLeistung(), reason);
		fehler.setText(errorMessage);
		addAbrechnungsFehler(fehler);
	}

}
