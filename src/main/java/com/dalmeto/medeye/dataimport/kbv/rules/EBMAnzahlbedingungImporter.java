/*
 * Replaces an EBM catalog entry's count conditions with one per bezugsraum element of the XML
 * list, keyed by that element's U attribute. Existing conditions are matched by bezugsraum and
 * reused, and new values get persisted entities. Any old condition left unmatched is removed at
 * the end.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataaccess.data.EBMAnzahlBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.persistence.EntityManager;

import org.jdom2.Element;

public class EBMAnzahlbedingungImporter extends EBMXMLParser implements EBMBedingungImporter {

	@Override
	public void read(final Element bedingungElement, final EBMKatalogEintrag katalogEintrag, final EntityManager entityManager) {
		final Element anzahlbedingungListe = getChild(bedingungElement, "anzahlbedingung_liste");

		final Set<EBMAnzahlBedingung> oldBedingungen = katalogEintrag.getServeronlyAnzahlBedingung();
		// The old set is swapped out first so it can serve as a pool: each match is taken out of
		// it, leaving only the conditions to delete.
		katalogEintrag.setServeronlyAnzahlBedingung(new HashSet<>());

		if(anzahlbedingungListe != null) {
			for(final Element bezugsraumElement : anzahlbedingungListe.getChildren("bezugsraum", namespace)) {
				final Integer bezugsraum = requireIntegerAttribute(bezugsraumElement, "U");

				EBMAnzahlBedingung ebmAnzahlBedingung = null;
				final Iterator<EBMAnzahlBedingung> iterator = oldBedingungen.iterator();
				while(iterator.hasNext()) {
					final EBMAnzahlBedingung oldAnzahlBedingung = iterator.next();
					if(bezugsraum.equals(oldAnzahlBedingung.getBezugsraum())) {
						ebmAnzahlBedingung = oldAnzahlBedingung;
						iterator.remove();
						break;
					}
				}

				// A bezugsraum repeated in the XML finds no pool match the second time, because
				// the first occurrence took it out, so it gets a new entity.
				if(ebmAnzahlBedingung == null) {
					ebmAnzahlBedingung = new EBMAnzahlBedingung();
					ebmAnzahlBedingung.setBezugsraum(bezugsraum);
					entityManager.persist(ebmAnzahlBedingung);
				}

				final Element anzahl = requireChild(bezugsraumElement, "anzahl", namespace);

				ebmAnzahlBedingung.setAnzahlAnsetzungen(requireIntegerValue(anzahl));
				katalogEintrag.addServeronlyAnzahlBedingung(ebmAnzahlBedingung);
			}
		}

		for(final EBMAnzahlBedingung ebmAnzahlBedingung : oldBedingungen) {
			entityManager.remove(ebmAnzahlBedingung);
		}
	}
}
