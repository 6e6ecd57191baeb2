/*
 * Brings an EBM catalog entry's age condition in line with the altersbedingung_liste under the
 * condition element. A missing list deletes the stored condition. Otherwise the existing entity is
 * reused, or a new one is persisted and attached, and its bounds are rebuilt from the list's MIN
 * and MAX entries. An entry with a unit other than 8 drops the whole condition.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataaccess.data.EBMAltersBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;

import javax.persistence.EntityManager;

import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBMAltersbedingungImporter extends EBMXMLParser implements EBMBedingungImporter {
	private static final Logger LOG = LoggerFactory.getLogger(EBMAltersbedingungImporter.class);

	@Override
	public void read(final Element bedingungElement, final EBMKatalogEintrag katalogEintrag, final EntityManager entityManager) {
		final Element altersbeschraenkungListe = getChild(bedingungElement, "altersbedingung_liste");

		EBMAltersBedingung altersbedingung = katalogEintrag.getServeronlyAltersBedingung();
		if(altersbeschraenkungListe == null) {
			katalogEintrag.setServeronlyAltersBedingung(null);
			if(altersbedingung != null) {
				entityManager.remove(altersbedingung);
			}
		} else {
			if(altersbedingung == null) {
				altersbedingung = new EBMAltersBedingung();
				entityManager.persist(altersbedingung);
				katalogEintrag.setServeronlyAltersBedingung(altersbedingung);
			}
			// Both bounds restart at 0 so that a bound left out of the new list does not keep its
			// old value; 0 is what remains when no MIN or MAX entry exists.
			altersbedingung.setMinAlter(0);
			altersbedingung.setMaxAlter(0);

			for(final Element altersbeschraenkung : altersbeschraenkungListe.getChildren("alter", namespace)) {
				final Integer zeiteinheit = requireIntegerAttribute(altersbeschraenkung, "U");
				// The unit is checked per entry, so a wrong unit in a later entry still discards
				// bounds already set from earlier entries.
				if(!zeiteinheit.equals(8)) {
					LOG.warn("Unerwarteter Wert '{}' für Einheit der Altersbedingung (GNR: {}). Ignoriere Angabe.", zeiteinheit, katalogEintrag.getCode());
					katalogEintrag.setServeronlyAltersBedingung(null);
					entityManager.remove(altersbedingung);
					return;
				}

				final Integer grenzalter = requireIntegerValue(altersbeschraenkung);
				final String minMax = requireChildValue(altersbeschraenkung, "range_typ");
				// MIN and MAX are matched case-insensitively; any other range type aborts the
				// whole import.
				if("MIN".equalsIgnoreCase(minMax)) {
					altersbedingung.setMinAlter(grenzalter.intValue());
				} else if("MAX".equalsIgnoreCase(minMax)) {
					altersbedingung.setMaxAlter(grenzalter.intValue());
				} else {
					throw new IllegalArgumentException("Unerwarteter Wert '" + minMax + "' für Typ der Altersbedingung (muss MIN oder MAX sein)");
				}
			}
		}
	}
}
