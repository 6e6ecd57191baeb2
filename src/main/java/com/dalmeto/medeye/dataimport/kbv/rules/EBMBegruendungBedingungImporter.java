/*
 * Rebuilds an EBM catalog entry's justification condition from the begruendungen_liste, looking up
 * the referenced GNR, ICD and OPS codes in maps supplied at construction and linking them to the
 * condition. Without a list the condition is deleted. With one, the GNR and ICD links are cleared
 * and refilled, while OPS justifications, which are entities of their own, are reused by code,
 * created or removed. ICD and OPS codes not found in the maps are collected in sets that keep
 * growing over every read call on the same instance.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataaccess.data.EBMBegruendungBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.OPSBegruendung;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.util.ConversionUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBMBegruendungBedingungImporter extends EBMXMLParser implements EBMBedingungImporter {
	private static final Logger LOG = LoggerFactory.getLogger(EBMBegruendungBedingungImporter.class);

	/**
	 * These maps are only read by code. Codes absent from them are skipped and logged, so the
	 * referenced catalogs have to be loaded into them before this importer runs.
	 */
	private Map<Object, EBMKatalogEintrag> ebmMap;
	private Map<Object, ICDKatalogEintrag> icdMap;
	private Map<Object, OPSKatalogEintrag> opsMap;

	private Set<String> missingOpsCodes = new HashSet<>();
	private Set<String> missingIcdCodes = new HashSet<>();

	public EBMBegruendungBedingungImporter(final Map<Object, EBMKatalogEintrag> ebmMap, final Map<Object, ICDKatalogEintrag> icdMap, final Map<Object, OPSKatalogEintrag> opsMap) {
		this.ebmMap = ebmMap;
		this.icdMap = icdMap;
		this.opsMap = opsMap;
	}

	@Override
	public void read(final Element bedingungElement, final EBMKatalogEintrag katalogEintrag, final EntityManager entityManager) {
		final Element begruendungenListe = getChild(bedingungElement, "begruendungen_liste");

		EBMBegruendungBedingung begruendungsBedingung = katalogEintrag.getBegruendungBedingung();
		if(begruendungenListe == null) {
			if(begruendungsBedingung != null) {
				katalogEintrag.setBegruendungBedingung(null);
				entityManager.remove(begruendungsBedingung);
			}
		} else {
			if(begruendungsBedingung == null) {
				begruendungsBedingung = new EBMBegruendungBedingung();
				entityManager.persist(begruendungsBedingung);
				katalogEintrag.setBegruendungBedingung(begruendungsBedingung);
			}
			// The link collections are emptied on every call so that codes dropped from the XML do
			// not linger on a reused condition.
			begruendungsBedingung.getBegruendungsGNR().clear();
			begruendungsBedingung.getBegruendungsICDCode().clear();

			final Element gnrBegruendungenElement = getChild(begruendungenListe, "gnr_liste");
			if(gnrBegruendungenElement != null) {
				importBegruendungenGNR(gnrBegruendungenElement, begruendungsBedingung);
			}

			final Element icdBegruendungenElement = getChild(begruendungenListe, "icd_liste");
			if(icdBegruendungenElement != null) {
				importBegruendungenICD(icdBegruendungenElement, begruendungsBedingung);
			}

			final Element opsBegruendungenElement = getChild(begruendungenListe, "ops_liste");
			if(opsBegruendungenElement != null) {
				importBegruendungenOPS(opsBegruendungenElement, begruendungsBedingung, entityManager);
			} else {
				// Without an OPS list the old OPS justifications are removed as for an empty one.
				importBegruendungenOPS(new Element("ops_liste", namespace), begruendungsBedingung, entityManager);
			}
		}
	}

	private void importBegruendungenGNR(final Element gnrBegruendungenElement, final EBMBegruendungBedingung begruendungsBedingung) {
		for(final Element gnrElement : gnrBegruendungenElement.getChildren("gnr", namespace)) {
			final String code = gnrElement.getAttributeValue("V");
			final EBMKatalogEintrag gnr = ebmMap.get(code);
			if(gnr == null) {
				// An unknown GNR is only logged and skipped; unlike ICD and OPS codes it is not
				// recorded in a missing-codes set.
				LOG.error("GNR mit Code {} nicht gefunden. EBMImporter vollständig durchgelaufen?", code);
			} else {
				begruendungsBedingung.addBegruendungsGNR(gnr);
			}
		}
	}

	private void importBegruendungenICD(final Element icdBegruendungenElement, final EBMBegruendungBedingung begruendungsBedingung) {
		for(final Element icdElement : icdBegruendungenElement.getChildren("icd", namespace)) {
			final ICDKatalogEintrag icd = icdMap.get(requireValue(icdElement));
			if(icd == null) {
				LOG.debug("ICD-Code '{}' wurde nicht in der Datenbank gefunden. ICD-Importer vergessen?", icdElement.getAttributeValue("V"));
				missingIcdCodes.add(icdElement.getAttributeValue("V"));
			} else {
				begruendungsBedingung.addBegruendungsICDCode(icd);
			}
		}
	}

	private void importBegruendungenOPS(final Element opsBegruendungenElement, final EBMBegruendungBedingung begruendungsBedingung, final EntityManager entityManager) {
		final Map<String, OPSBegruendung> alteBegruendungen = new HashMap<>();
		// Zunächst alle alten Begründungen entfernen, um ggf. verwaiste alte Einträge löschen zu können
		for(final OPSBegruendung oldBegruendung : begruendungsBedingung.getOpsBegruendungen()) {
			alteBegruendungen.put(oldBegruendung.getOpsKatalogEintrag().getOpsCode(), oldBegruendung);
			// The side value is reset to 0 because the loop below ORs new values into the stored
			// one; without the reset, sides from the previous import would survive.
			oldBegruendung.setSeitenlokalisation(0);
		}
		// After the clear, every old justification still in the map is a removal candidate until
		// the XML names its code again.
		begruendungsBedingung.getOpsBegruendungen().clear();

		final Map<String, OPSBegruendung> importierteBegruendungen = new HashMap<>();
		final List<Element> kategorien = opsBegruendungenElement.getChildren("kategorie", namespace);
		for(final Element kategorie : kategorien) {
			for(final Element opsElement : kategorie.getChildren("ops", namespace)) {
				final String code = requireValue(opsElement);
				// Unknown OPS codes are skipped before any justification is created, so they never
				// reach the condition.
				final OPSKatalogEintrag ops = opsMap.get(code);
				if(ops == null) {
					LOG.debug("OPS-Code '{}' wurde nicht in der Datenbank gefunden. OPS-Importer vergessen?", code);
					missingOpsCodes.add(code);
					continue;
				}

				// The same code can occur in several categories; the first occurrence fetches or
				// creates the justification and links it once, and later occurrences only add side
				// data.
				OPSBegruendung opsBegruendung = importierteBegruendungen.get(code);
				if(opsBegruendung == null) {
					opsBegruendung = alteBegruendungen.get(code);
					if(opsBegruendung == null) {
						opsBegruendung = new OPSBegruendung();
						opsBegruendung.setOpsKatalogEintrag(ops);
						entityManager.persist(opsBegruendung);
					} else {
						alteBegruendungen.remove(code);
					}

					importierteBegruendungen.put(code, opsBegruendung);
					begruendungsBedingung.addOpsBegruendungen(opsBegruendung);
				}

				final Element seiteElement = getChild(opsElement, "seite");
				if(seiteElement != null) {
					final String seite = seiteElement.getAttributeValue("V");
					final int seitenlokalisation = ConversionUtil.convertSeitenlokalisation(seite);
					// The sides of repeated occurrences are combined bitwise, so converted values
					// 1 and 2 would be stored as 3.
					opsBegruendung.setSeitenlokalisation(seitenlokalisation | opsBegruendung.getSeitenlokalisation());
				}
			}
		}

		// Any old justification that no imported code reclaimed is deleted.
		for(final Map.Entry<String, OPSBegruendung> entry : alteBegruendungen.entrySet()) {
			entityManager.remove(entry.getValue());
		}
	}

	/**
	 * Both getters return the live sets, which cover every entry read by this instance.
	 */
	public Set<String> getMissingOpsCodes() {
		return missingOpsCodes;
	}

	public Set<String> getMissingIcdCodes() {
		return missingIcdCodes;
	}
}
