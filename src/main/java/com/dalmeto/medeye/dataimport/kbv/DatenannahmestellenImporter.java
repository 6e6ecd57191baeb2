/*
 * Imports the XML list of data acceptance stations (Datenannahmestellen) and reconciles it with
 * the database. The constructor caches existing stations by name and the KV and cost bearer groups
 * by code. processDocumentRoot passes each intended_recipient element to importEmpfaenger, which
 * reuses or creates a station, fills its contact data and rebuilds its SDDA assignments per KV
 * area and DMP type. Matched stations are taken out of daMap as they are processed, so the cleanup
 * loop after parsing deletes only stations that were absent from the file. That loop must
 * therefore run after all recipients.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.SDDAZuordnungDAO;
import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.Datenannahmestelle;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.Kontaktdaten;
import com.dalmeto.medeye.dataaccess.data.Kostentraegergruppe;
import com.dalmeto.medeye.dataaccess.data.SDDAZuordnung;
import com.dalmeto.medeye.rest.BusinessTransaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatenannahmestellenImporter extends KBVImporterBase {

	private static final Logger LOG = LoggerFactory.getLogger(DatenannahmestellenImporter.class);

	private static final String IMPORT_FILENAME = "sdda_01.34_kbv.xml";

	/**
	 * Names already handled in this run, used to detect a second recipient with the same ADL name.
	 */
	private final Set<String> importedNames = new HashSet<String>();

	/**
	 * Existing stations keyed by name; whatever is still here once parsing ends gets deleted.
	 */
	private final Map<Object, Datenannahmestelle> daMap;
	/**
	 * Lookup only: an unknown KV code aborts the import rather than creating an entry.
	 */
	private final Map<Object, KassenaerztlicheVereinigung> kvMap;
	private final Map<Object, Kostentraegergruppe> ktGruppeMap;

	/**
	 * Only the keys are consulted, through containsKey; the mapped values are not read anywhere in
	 * this class.
	 */
	private final Map<String, String> oldKVMap;

	private final SDDAZuordnungDAO zuordnungDAO;

	public DatenannahmestellenImporter(EntityManager entityManager) {
		super(IMPORT_FILENAME, new BaseDAO(entityManager));

		// Sets the namespace field that fillKontaktDaten passes to getChildren when it collects
		// the telecom elements.
		setNamespace(Namespace.getNamespace("urn:ehd/sdda/001"));

		this.zuordnungDAO = new SDDAZuordnungDAO(entityManager);

		// Each cache map is keyed by the named entity property, so the lookups below use the ADL
		// text or the element's code value directly.
		this.daMap = createCacheMap(Datenannahmestelle.class, "name");
		this.kvMap = createCacheMap(KassenaerztlicheVereinigung.class, "code");
		this.ktGruppeMap = createCacheMap(Kostentraegergruppe.class, "code");

		// veraltete KV-Bereiche (alter Code --> neuer Code), die beim Import ignoriert werden:
		this.oldKVMap = new HashMap<String, String>();
		oldKVMap.put("47", "51");
		oldKVMap.put("48", "51");
		oldKVMap.put("49", "51");
		oldKVMap.put("50", "51");
		oldKVMap.put("55", "52");
		oldKVMap.put("60", "52");
		oldKVMap.put("61", "52");
		oldKVMap.put("62", "52");

	}

	@Override
	protected void processDocumentRoot(Element rootElement) {
		// Only body is looked up in Namespaces.EHD; the nested elements use the lookups without an
		// explicit namespace.
		Element bodyElement = requireChild(rootElement, "body", Namespaces.EHD);
		Element listeElement = requireChild(bodyElement, "datenannahmestellen_liste");

		for (Element empfaengerElement : requireChildren(listeElement, "intended_recipient")) {
			importEmpfaenger(empfaengerElement);
		}

		// Alle nicht mit Annahmestellen abgleichen Datenannahmestellen (außer HKS) entfernen:
		for (Datenannahmestelle da : daMap.values()) {
			// HKS stations are kept even when the file does not list them.
			if (da.isAnnahmestelleFuerHKS()) {
				continue;
			}

			// Assignments reference the station through setDatenannahmestelle, so they are removed
			// before the station itself.
			List<SDDAZuordnung> zuordnungen = zuordnungDAO.findForAnnahmestelle(da.getIdent());
			deleteZuordnungen(zuordnungen);

			// Each address is removed before the contact record that holds it, then the station
			// last.
			dao.remove(da.getKontaktAnnahmestelle().getAdresse());
			dao.remove(da.getKontaktAnnahmestelle());

			dao.remove(da.getKontaktAnsprechpartner().getAdresse());
			dao.remove(da.getKontaktAnsprechpartner());

			dao.remove(da);
		}
	}

	/**
	 * Updates one station from a recipient element: organisation and contact person data first,
	 * then one assignment per KV area and DMP type, with assignments the file no longer contains
	 * deleted at the end.
	 */
	private void importEmpfaenger(Element empfaengerElement) {
		// ─── INSTITUTION ENTITITIES ─────────────────────────────────────────────────────

		Element organizationElement = requireChild(empfaengerElement, "organization");

		Element addrElement = requireChild(organizationElement, "addr");
		// The ADL text of the organisation address is the key that matches a recipient to an
		// existing station.
		String name = requireChildValue(addrElement, "ADL");
		Datenannahmestelle datenannahmestelle = findOrCreateDatenannahmestelle(name);

		// findOrCreateDatenannahmestelle has already removed a matched name from daMap. A second recipient with that
		// name would therefore create a duplicate station, so it is rejected.
		if (!importedNames.add(name)) {
			throw new XMLParser.XMLImportException("Annahmestelle mit Name '" + name + "' wurde bereits importiert, wird " +
					"gegen aber z.Z. davon aus, dass dieser eindeutig ist.");
		}

		Element personElement = requireChild(empfaengerElement, "person");
		Element personNameElement = requireChild(requireChild(personElement, "person_name"), "nm");
		// The person's given and family names are read without being required, unlike the station
		// name.
		datenannahmestelle.setVornameAnsprechpartner(readChildValue(personNameElement, "GIV"));
		datenannahmestelle.setNachnameAnsprechpartner(readChildValue(personNameElement, "FAM"));
		fillKontaktDaten(datenannahmestelle.getKontaktAnsprechpartner(), personElement);

		datenannahmestelle.setInstitutionskennzeichen(requireChildAttribute(organizationElement, "id", "RT"));
		datenannahmestelle.setNameOrganisation(requireChildValue(organizationElement, "organization.nm"));
		fillKontaktDaten(datenannahmestelle.getKontaktAnnahmestelle(), organizationElement);

		// ─── SDDA ZUORDNUNGEN ───────────────────────────────────────────────────────────

		List<SDDAZuordnung> bestehendeZuordnungen = zuordnungDAO.findForAnnahmestelle(datenannahmestelle.getIdent());

		Element localHeaderElement = requireChild(empfaengerElement, "local_header");
		Element kvBereichListeElement = requireChild(localHeaderElement, "kv_bereich_liste");

		for (Element kvBereichElement : requireChildren(kvBereichListeElement, "kv_bereich")) {
			String kvBereichCode = requireValue(kvBereichElement);

			// Obsolete codes are skipped before the KV lookup, so they never trigger the not-found
			// error.
			if (oldKVMap.containsKey(kvBereichCode)) {
				LOG.info("Ignoriere veralteten KV-Bereich {}.", kvBereichCode);
				continue;
			}

			KassenaerztlicheVereinigung kv = kvMap.get(kvBereichCode);
			if (kv == null) {
				throw new XMLParser.XMLImportException("KV-Bereich '" + requireValue(kvBereichElement) + "' nicht gefunden. " +
						"Eventuell wurde die entsprechende Schlüsseltabelle nicht korrekt importiert.");
			}

			Element dmpListeElement = getChild(kvBereichElement, "dmp_liste");
			if (dmpListeElement == null) {
				throw new XMLParser.XMLImportException("Element 'dmp_liste' nicht vorhanden, d.h. Annahmestelle hat " +
						"keinerlei Einschränkungen. Dieser Fall wird z.Z. nicht behandelt und muss implementiert werden.");
			}

			// The duplicate check is per KV area; the same DMP type may appear under several
			// areas.
			Set<Integer> importedDmps = new HashSet<Integer>();
			for (Element dmpElement : requireChildren(dmpListeElement, "dmp")) {
				Integer dmpType = requireIntegerValue(dmpElement);

				if (!importedDmps.add(dmpType)) {
					throw new XMLParser.XMLImportException("Dmp-Typ " + dmpType + " kam mehr als ein mal in diesem " +
							"KV-Bereich vor. Wird z.Z. nicht behandelt; bitte implementieren!");
				}

				// Returns either a reused assignment with its groups cleared or a freshly
				// persisted one, so the groups added below replace rather than extend the old set.
				SDDAZuordnung zuordnung = extractOrCreateSDDAZuordnung(bestehendeZuordnungen, kv, dmpType);
				zuordnung.setDatenannahmestelle(datenannahmestelle);

				Element ktGruppeListeElement = getChild(dmpElement, "kostentraeger_gruppe_liste");
				if (ktGruppeListeElement == null) {
					throw new XMLParser.XMLImportException("Element 'kostentraeger_gruppe_liste' nicht vorhanden, d.h. Annahmestelle akzeptiert" +
							" alle Kostentraeger. Dieser Fall wird z.Z. nicht behandelt und muss implementiert werden.");
				}

				for (Element ktGruppeElement : requireChildren(ktGruppeListeElement, "kostentraeger_gruppe")) {
					// Group codes resolve only against the preloaded cache; a missing code stops
					// the whole import.
					Kostentraegergruppe kostentraegergruppe = ktGruppeMap.get(requireValue(ktGruppeElement));

					if (kostentraegergruppe == null) {
						throw new XMLParser.XMLImportException("KostentraegerGruppe '" + requireValue(ktGruppeElement) + "' nicht gefunden. " +
								"Eventuell wurde die entsprechende Schlüsseltabelle nicht korrekt importiert.");
					}

					zuordnung.addKostentraegergruppen(kostentraegergruppe);
				}
			}
		}

		// Assignments not matched by any KV and DMP pair in the file are deleted here.
		deleteZuordnungen(bestehendeZuordnungen);
	}

	/**
	 * Each telecom value must be exactly "scheme:value"; "tel:0301234" gives scheme tel, while a
	 * value with a second colon splits into three parts and throws. Schemes other than tel, fax
	 * and mailto are ignored without a message.
	 */
	private void fillKontaktDaten(Kontaktdaten kontakt, Element kontaktElement) {
		int telCount = 1;
		boolean isFaxImported = false;
		boolean isMailImported = false;
		for (Element telecom : kontaktElement.getChildren("telecom", namespace)) {
			String value = requireValue(telecom);
			String[] values = value.split(":");
			if (values.length != 2) {
				throw new XMLParser.XMLImportException("Kann Wert für 'telecom'-Element nicht korrekt parsen: '" + value + "'.");
			}

			if ("tel".equals(values[0])) {
				if (telCount > 3) {
					throw new XMLParser.XMLImportException("Es werden z.Z. nur maximal 3 Telefonnummern unterstützt. " +
							"Bitte implementieren oder ignorieren!");
				}

				String telProperty = "telefon";
				// Phone numbers fill telefon, telefon2 and telefon3 in order; a fourth tel entry
				// is rejected by the check above.
				if (telCount > 1) {
					telProperty += String.valueOf(telCount);
				}

				// The phone property is written by its name so that the numbered field can be
				// chosen at run time.
				EntityHelper.writeProperty(kontakt, telProperty, values[1]);
				telCount++;
			} else if ("fax".equals(values[0])) {
				if (isFaxImported) {
					LOG.warn("Mehrere Fax-Angaben vorhanden, aber nur eine kann importiert werden. " +
							"Vorherige Angaben werden überschrieben.");
				}

				// Only the last fax and the last mail address survive; earlier ones are
				// overwritten after the warning.
				kontakt.setFax(values[1]);
				isFaxImported = true;
			} else if ("mailto".equals(values[0])) {
				if (isMailImported) {
					LOG.warn("Mehrere E-Mail-Adressen vorhanden, aber nur eine kann importiert werden. " +
							"Vorherige Angaben werden überschrieben.");
				}

				kontakt.setEmail(values[1]);
				isMailImported = true;
			}
		}

		//addr element is optional
		Element addrElement = getChild(kontaktElement, "addr");

		Adresse adresse = kontakt.getAdresse();
		adresse.setLand(addrElement != null ? readChildValue(addrElement, "CNT") : null);
		adresse.setBundesland(addrElement != null ? readChildValue(addrElement, "STA") : null);
		adresse.setPlz(addrElement != null ? readChildValue(addrElement, "ZIP") : null);
		adresse.setOrt(addrElement != null ? readChildValue(addrElement, "CTY") : null);

		String strasse = null;
		if (addrElement != null) {
			strasse = readChildValue(addrElement, "STR");
			String hnr = readChildValue(addrElement, "HNR");
			// Street and house number are joined, e.g. "Hauptstr." and "5" give "Hauptstr. 5"; a
			// number without a street is dropped.
			if (strasse != null && hnr != null) {
				strasse += " " + hnr;
			}
		}
		adresse.setStrasse(strasse);
		adresse.setPostfach(addrElement != null ? readChildValue(addrElement, "POB") : null);
	}

	private void deleteZuordnungen(List<SDDAZuordnung> zuordnungen) {
		// Zuordnungen die nicht mehr benötigt werden:
		for (SDDAZuordnung sddaZuordnung : zuordnungen) {
			// The group collection is emptied before the assignment itself is removed.
			sddaZuordnung.getKostentraegergruppen().clear();
			zuordnungDAO.remove(sddaZuordnung);
		}
	}

	/**
	 * Looks for an existing assignment with the same KV reference whose flag for this DMP type is
	 * true; if none matches, a new one is created with only that flag set.
	 */
	private SDDAZuordnung extractOrCreateSDDAZuordnung(List<SDDAZuordnung> bestehendeZuordnungen,
			KassenaerztlicheVereinigung kv, int dmpType) {
		String dmpProperty = findDmpPropertyFromType(dmpType);

		// Kann eine Zuordnung gefunden werden, entfernen wir diese aus der Liste, damit wir später die restlichen entfernen können
		// Die Kostentraegergruppen werden gelöscht, da diese sich geändert haben können; sie werden später neu hinzugefügt
		for (Iterator<SDDAZuordnung> iterator = bestehendeZuordnungen.iterator(); iterator.hasNext();) {
			SDDAZuordnung sddaZuordnung = iterator.next();
			if (EntityHelper.isSameReference(kv, sddaZuordnung.getKassenaerztlicheVereinigung()) &&
					(Boolean) EntityHelper.readProperty(sddaZuordnung, dmpProperty)) {
				// Removing the match from the list keeps it out of the later deletion and prevents
				// a second DMP entry from reusing it.
				iterator.remove();
				sddaZuordnung.getKostentraegergruppen().clear();

				return sddaZuordnung;
			}
		}

		SDDAZuordnung result = new SDDAZuordnung();
		result.setKassenaerztlicheVereinigung(kv);
		EntityHelper.writeProperty(result, dmpProperty, Boolean.TRUE);
		persist(result);

		return result;
	}

	private String findDmpPropertyFromType(int dmpType) {
		// Maps the numeric DMP type to the boolean flag property of SDDAZuordnung, e.g. 3 to khk;
		// any other type aborts the import.
		switch (dmpType) {
			case 1:
				return "diabetes2";
			case 2:
				return "brustkrebs";
			case 3:
				return "khk";
			case 4:
				return "diabetes1";
			case 5:
				return "asthma";
			case 6:
				return "copd";
			default:
				throw new XMLParser.XMLImportException("Nicht-unterstützter DMP-Typ: " + dmpType);
		}
	}

	private Datenannahmestelle findOrCreateDatenannahmestelle(String name) {
		//daMap wird nur zum Editieren benutzt. Damit wird eine Datenannahmestelle
		//nach dem Import nicht wieder gelöscht
		if (daMap.containsKey(name)) {
			// Removing the match keeps the station out of the cleanup loop in processDocumentRoot.
			return daMap.remove(name);
		}

		// A new station gets two separate contact records, each with its own address, all
		// persisted before the station that references them.
		Adresse adresseAnnahmestelle = new Adresse();
		persist(adresseAnnahmestelle);
		Kontaktdaten kontaktAnnahmestelle = new Kontaktdaten();
		kontaktAnnahmestelle.setAdresse(adresseAnnahmestelle);
		persist(kontaktAnnahmestelle);

		Adresse adresseAnsprechpartner = new Adresse();
		persist(adresseAnsprechpartner);
		Kontaktdaten kontaktAnsprechpartner = new Kontaktdaten();
		kontaktAnsprechpartner.setAdresse(adresseAnsprechpartner);
		persist(kontaktAnsprechpartner);

		Datenannahmestelle da = new Datenannahmestelle();
		da.setName(name);
		da.setKontaktAnnahmestelle(kontaktAnnahmestelle);
		da.setKontaktAnsprechpartner(kontaktAnsprechpartner);
		persist(da);
		return da;

	}

	/**
	 * Runs the whole import inside one BusinessTransaction using its entity manager.
	 */
	public static void main(String[] args) {
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				new DatenannahmestellenImporter(getEntityManager()).execute();

				return null;
			}
		}.executeTransaction();
	}

}
