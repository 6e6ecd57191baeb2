package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.billing.ErrorSeverity;
import com.dalmeto.medeye.billing.internal.LeistungsAttributeReader;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EBMZusatzangabenBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMZusatzangabenFehler;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;
import com.dalmeto.medeye.util.DateHelper;

/**
 * Überprüft eine EBMLeistung, ob alle nach KBV notwendigen Zusatzangaben vorhanden sind.
 *
 */
public class EBMZusatzangabenCheck extends EBMLeistungsCheckBase<EBMZusatzangabenFehler> {
	
	@Override
	protected void performCheck() {
		LOG.debug("=====PERFORMING EBM CHECK   ZUSATZANGABE   =============================");
		final EBMLeistung leistung = getLeistung();

		// One buffer is shared across all conditions and created on the first missing entry. Each
		// Leistung therefore gets at most one Fehler, listing every gap.
		StringBuffer errorMessage = null;
    	for (final EBMZusatzangabenBedingung zusatzangabenBedingung : leistung.getEbmKatalogEintrag().getEbmZusatzangabenBedingung()) {
			final boolean listeIstAuswahlliste = zusatzangabenBedingung.isOderVerknuepft();
			// An OR list with a single field goes the sequence route. The outcome is the same:
			// that one field must be present.
			if (listeIstAuswahlliste && zusatzangabenBedingung.getFeld().size() > 1) {
				// Es handelt sich um eine Auswahlliste
				errorMessage = processAuswahlliste(zusatzangabenBedingung, leistung, errorMessage);
			} else {
				// Es handelt sich um eine Sequenzliste --> Alle Zusatzangaben dieser Liste müssen gefüllt sein, sonst wird eine Fehlermeldung angehängt
				errorMessage = processSequenzliste(zusatzangabenBedingung, leistung, errorMessage);
			}
		}
    	
    	if (errorMessage != null) {
			final EBMZusatzangabenFehler fehler = new EBMZusatzangabenFehler();
			fehler.setText(errorMessage.toString());
			addAbrechnungsFehler(fehler);
		}
	}
    
    @Override
    public boolean checkIsPossible(final EBMLeistung leistung) {
    	if (!super.checkIsPossible(leistung)) {
			return false;
		}

		// A null or empty condition list skips the check, so performCheck can iterate without a
		// null test.
		if (leistung.getEbmKatalogEintrag().getEbmZusatzangabenBedingung() == null) {
			return false;
		}

		if (leistung.getEbmKatalogEintrag().getEbmZusatzangabenBedingung().size() == 0) {
			return false;
		}

		return true;
	}
    
	/**
	 * Bearbeitet eine Sequenzliste, d.h. es wird überprüft, ob alle in der Sequenzliste genannten Zusatzangaben
	 * auch einen Wert haben.
	 * 
	 * @param zusatzangabenListe - die Sequenzliste
	 * @param leistung - die Leistung, bei der die Zusatzangaben überprüft werden
	 * @param errorMessage - bestehender StringBuffer um Fehlermeldungen an zu hängen
	 * @return bestehende StringBuffer mit eventuell angehängtem Fehler
	 */
	protected StringBuffer processSequenzliste(final EBMZusatzangabenBedingung zusatzangabenListe, final EBMLeistung leistung,
			StringBuffer errorMessage) {
		final LeistungsAttributeReader leistungsReader = new LeistungsAttributeReader(leistung);
		for (final Zusatzangabe zusatzangabe : zusatzangabenListe.getFeld()) {
			if (!hasRequiredZusatzangabe(leistungsReader, zusatzangabe)) {
				// The header is written only once, before the first missing entry.
				if (errorMessage == null) {
					errorMessage = generateErrorMessage(leistung);
				}
				errorMessage.append("\n- ");
				errorMessage.append(zusatzangabe.getBezeichnung());
			}
		}
		return errorMessage;
	}
	
	@Override
	protected ErrorSeverity getFehlerart() {
		// WARNUNG reaches the Fehler through addAbrechnungsFehler, because performCheck leaves Art
		// unset.
		return ErrorSeverity.WARNUNG;
	}

	/**
	 * Bearbeitet eine Auswahlliste, d.h. es wird überprüft, ob mindestens eine Zusatzangabe der Liste einen Wert hat.
	 * Sollte das nicht der Fall sein, wird eine Fehlermeldung angehängt
	 * 
	 * @param zusatzangabenListe - die Auswahlliste
	 * @param leistung - die Leistung, bei der die Zusatzangaben überprüft werden
	 * @param errorMessage - bestehender StringBuffer um Fehlermeldungen an zu hängen
	 * @return bestehende StringBuffer mit eventuell angehängtem Fehler
	 */
	private StringBuffer processAuswahlliste(final EBMZusatzangabenBedingung zusatzangabenListe, final EBMLeistung leistung,
			StringBuffer errorMessage) {
		final LeistungsAttributeReader leistungsReader = new LeistungsAttributeReader(leistung);
		int providedAttributes = 0;
		for (final Zusatzangabe zusatzangabe : zusatzangabenListe.getFeld()) {
			if (hasRequiredZusatzangabe(leistungsReader, zusatzangabe)) {
				providedAttributes++;
			}
		}

		// One present field satisfies the whole list.
		if (providedAttributes == 0) {
			if (errorMessage == null) {
				errorMessage = generateErrorMessage(leistung);
			}
			
			// For fields A, B and C this appends "\n- entweder A oder B oder C".
			errorMessage.append("\n- entweder ");
			boolean first = true;
			for (final Zusatzangabe zusatzangabe : zusatzangabenListe.getFeld()) {
				if (first) {
					first = false;
				} else {
					errorMessage.append(" oder ");
				}
				errorMessage.append(zusatzangabe.getBezeichnung());
			}
		}
		
		return errorMessage;
	}
	
	/**
	 * The header names code, Kurztext and date. Calls with one argument resolve here, not to the
	 * two-argument base method.
	 */
	private StringBuffer generateErrorMessage(final EBMLeistung ebmLeistung) {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("Die Leistung ");
	    buffer.append(ebmLeistung.getEbmKatalogEintrag().getCode());
	    buffer.append(" (\"");
	    buffer.append(ebmLeistung.getEbmKatalogEintrag().getKurztext());
	    buffer.append("\") vom ");
	    buffer.append(DateHelper.date2String(ebmLeistung.getDatum()));
	    buffer.append("\" kann nicht abgerechnet werden, da für die Abrechnung der Leistung die folgenden Angaben gemacht werden müssen:");
	    return buffer;
	}
}
