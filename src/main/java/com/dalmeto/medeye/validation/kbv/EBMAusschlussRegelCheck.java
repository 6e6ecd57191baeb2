/*
 * Flags an EBM service when another service of the same patient, found in a date window ending on
 * the checked service's date, carries an exclusion rule that forbids billing the two together.
 * performCheck loads the candidate services and skips the checked one. hasAusschluss walks the
 * other service's exclusion rules, and hasMatch tests the checked service against each rule's
 * chapter prefixes and excluded catalog idents, which getAusschlussIdents collects.
 * generateAusschlussFehler builds the German message and attaches it to the checked service. Each
 * conflicting service yields at most one error: the first rule whose reference period includes the
 * checked service decides.
 */
package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.billing.ErrorSeverity;
import com.dalmeto.medeye.dataaccess.dao.EBMLeistungDAO;
import com.dalmeto.medeye.dataaccess.data.EBMAusschlussFehler;
import com.dalmeto.medeye.dataaccess.data.EBMAusschlussRegel;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prueft bei einer Abrechnung, ob die Leistung nicht mit anderen Leistungen
 * zusammenabgerechnet werden dürfen.
 */
public class EBMAusschlussRegelCheck extends EBMLeistungsCheckBase<EBMAusschlussFehler> {

	private static final Logger LOG = LoggerFactory.getLogger(EBMAusschlussRegelCheck.class);

	public EBMAusschlussRegelCheck() {
		super();
	}

	@Override
	public boolean checkIsPossible(final EBMLeistung leistung) {
		// Without a date neither the quarter nor the search window in performCheck can be
		// computed, so the check is declined before the base conditions are consulted.
		if (leistung.getDatum() == null) {
			return false;
		}

		return super.checkIsPossible(leistung);
	}

	@Override
	protected void performCheck() {
		final EBMLeistung checkedLeistung = getLeistung();

		LOG.debug("=====PERFORMING EBM CHECK   AUSSCHLUSSREGEL   =============================");

		final EBMLeistungDAO dao = validationHelper.getEBMLeistungDAO();

		// The window starts at the start date of the quarter returned by minus(3) on the service's
		// quarter and ends at the service's own date, so services dated after the checked one are
		// not loaded.
		final Quartal leistungsQuartal = Quartal.create(checkedLeistung.getDatum());
		final Date startDate = leistungsQuartal.minus(3).getStartDate();
		final Date endDate = checkedLeistung.getDatum();

		// The result can contain the checked service itself, which the ident comparison below
		// filters out.
		final List<EBMLeistung> leistungen = dao.findForSamePatient(checkedLeistung.getIdent(), startDate, endDate);
		for (final EBMLeistung leistung : leistungen) {
			// only generate failure if the compared leistung is not the
			// leistung to check
			if (!leistung.getIdent().equals(checkedLeistung.getIdent())) {
				// The other service is passed first because its catalog entry supplies the
				// exclusion rules and its reference period, and the checked service is tested
				// against them.
				final Bezugsraum bezugsraum = hasAusschluss(leistung, checkedLeistung);
				if (bezugsraum != null) {
					this.generateAusschlussFehler(leistung, checkedLeistung, bezugsraum);
				}
			}
		}

		LOG.debug("{} Leistungen checked.", leistungen.size());
	}

	private void generateAusschlussFehler(final EBMLeistung previousLeistung,
			final EBMLeistung forLeistung, final Bezugsraum bezugsraum) {
		final EBMAusschlussFehler fehler = new EBMAusschlussFehler();

		// The message is assembled in a fixed order: checked service, its date, the reference
		// period description, then the conflicting service and its date.
		final StringBuffer message = new StringBuffer();
		message.append("Die Leistung");

		// Code and text
		EBMKatalogEintrag ebmKatalogEintrag = forLeistung.getEbmKatalogEintrag();
		// A missing catalog entry or date only drops that part of the text, so a message is still
		// produced with whatever data is present.
		if (ebmKatalogEintrag != null) {
			message.append(" ");
			message.append(ebmKatalogEintrag.getCode());

			message.append(" (\"");
			message.append(ebmKatalogEintrag.getKurztext());
			message.append("\")");
		}

		// Datum
		Date datum = forLeistung.getDatum();
		if (datum != null) {
			message.append(" vom ");
			message.append(DateHelper.date2String(datum));
		}

		// bezugsraum
		message.append(" darf ").append(bezugsraum.getDescription()).append(" nicht zusammen mit der Leistung");

		// previous leistung
		// Code and text
		ebmKatalogEintrag = previousLeistung.getEbmKatalogEintrag();
		if (ebmKatalogEintrag != null) {
			message.append(" ");
			message.append(ebmKatalogEintrag.getCode());

			message.append(" (\"");
			message.append(ebmKatalogEintrag.getKurztext());
			message.append("\")");
		}

		// Datum
		datum = previousLeistung.getDatum();
		if (datum != null) {
			message.append(" vom ");
			message.append(DateHelper.date2String(datum));
		}

		message.append(" abgerechnet werden.");

		fehler.setText(message.toString());

		// The error is attached to the checked service, not to the service whose rule caused it.
		addAbrechnungsFehler(fehler, forLeistung);
	}

	/**
	 * @param previousLeistung
	 *            mit Ausschlussregel
	 * @param checkedLeistung
	 *            prüfende Leistung
	 * @return der ausschliessende Bezugsraum, oder null, falls kein Ausschluss
	 */
	private Bezugsraum hasAusschluss(final EBMLeistung previousLeistung, final EBMLeistung checkedLeistung) {
		// Without catalog entries on both sides there are no rules and no chapter or ident to
		// match, so no exclusion is reported.
		if (checkedLeistung.getEbmKatalogEintrag() == null || previousLeistung.getEbmKatalogEintrag() == null) {
			return null;
		}

		for (final EBMAusschlussRegel ausschlussRegel : previousLeistung.getEbmKatalogEintrag()
				.getServeronlyAusschlussRegel()) {
			final Set<Long> ausschlussIdents = getAusschlussIdents(ausschlussRegel);
			final Set<String> ausschlussKapitel = ausschlussRegel.getAusschlussKapitel();
			Bezugsraum bezugsraum = null;
			try {
				// The period is built relative to the other service, so isIncluded below asks
				// whether the checked service falls inside that period.
				bezugsraum = Bezugsraum.create(ausschlussRegel.getBezugsraum(), previousLeistung);
			} catch (final IllegalArgumentException e) {
				// Rules whose reference period cannot be created are skipped, and the loop goes on
				// to the next rule instead of failing the whole check.
				LOG.debug("Bezugsraum {} wird noch nicht unterstüzt. Überspringe Ausschluss-Regel.", ausschlussRegel.getBezugsraum());
				continue;
			}

			// Both conditions must hold; the first rule that satisfies them ends the search and
			// its period goes into the message.
			if (bezugsraum.isIncluded(checkedLeistung) && hasMatch(checkedLeistung, ausschlussIdents, ausschlussKapitel)) {
				return bezugsraum;
			}
		}

		return null;
	}

	private boolean hasMatch(final EBMLeistung newLeistung, final Set<Long> ausschlussIdents,
			final Set<String> ausschlussKapitel) {
		final EBMKatalogEintrag eintrag = newLeistung.getEbmKatalogEintrag();

		// check Kapitel
		final String kapitelBezeichnung = eintrag.getKapitelBezeichnung();
		// Chapter matching is by prefix: a designation "12.3" matches an excluded chapter "12". A
		// null or empty designation skips straight to the ident test.
		if (kapitelBezeichnung != null && !kapitelBezeichnung.isEmpty()) {
			for (String kapitel : ausschlussKapitel) {
				if (kapitelBezeichnung.startsWith(kapitel)) {
					return true;
				}
			}
		}

		// check idents
		if (ausschlussIdents.contains(eintrag.getIdent())) {
			return true;
		}

		return false;
	}

	@Override
	protected ErrorSeverity getFehlerart() {
		// Exclusion conflicts are reported at warning severity.
		return ErrorSeverity.WARNUNG;
	}

	@SuppressWarnings("unused")
	private EBMAusschlussFehler generateError(final Set<EBMLeistung> konfliktLeistungen) {
		final EBMAusschlussFehler error = new EBMAusschlussFehler();

		final StringBuilder errorMessage = new StringBuilder(
				"Folgende Leistungen dürfen nicht zusammen mit dieser Leistung abgerechnet werden:");
		for (final EBMLeistung ebmLeistung : konfliktLeistungen) {
			errorMessage.append("\n");
			errorMessage.append(ebmLeistung.getEbmKatalogEintrag().getCode());
		}
		error.setText(errorMessage.toString());
		error.setKonfliktLeistungen(konfliktLeistungen);

		return error;
	}

	/**
	 * @param ausschlussRegel
	 * @return Set der Idents der ausgeschlossenen GNRs
	 */
	private Set<Long> getAusschlussIdents(final EBMAusschlussRegel ausschlussRegel) {
		final Set<EBMKatalogEintrag> ausschlussGNRs = ausschlussRegel.getAusschlussGNR();
		// Duplicate idents collapse in the set. An empty GNR set gives an empty result, so only
		// chapter prefixes can match.
		final Set<Long> result = new HashSet<Long>(ausschlussGNRs.size());
		for (final EBMKatalogEintrag ausschluss : ausschlussGNRs) {
			result.add(ausschluss.getIdent());
		}
		return result;
	}
}
