/*
 * Imports a fee-number catalogue from an XML file into persistent catalogue entries, updating
 * existing entries in place rather than replacing them. The constructor loads every stored block
 * and catalogue entry into in-memory maps keyed by code, one map per entry type; all later lookups
 * go through these maps instead of the database. processDocumentRoot walks the `gnr` elements
 * twice: the first pass creates or refreshes each entry and its block hierarchy, then flushes. The
 * second pass links entries to each other through analog, base-service and replacement lists,
 * which needs every referenced entry to exist already. An element of type 4 is imported as two
 * entries, types 3 and 5. At the end, favourites and BG invoices still pointing at a retyped
 * type-3 entry are moved to the type-5 entry with the same code.
 */
package com.dalmeto.medeye.dataimport.goae;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.CachingSchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.dao.GOAEKatalogEintragDAO;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.FavoritUVGOAELeistung;
import com.dalmeto.medeye.dataaccess.data.GOAEAbschnitt;
import com.dalmeto.medeye.dataaccess.data.GOAEAnalogWrapper;
import com.dalmeto.medeye.dataaccess.data.GOAEBlock;
import com.dalmeto.medeye.dataaccess.data.GOAEKapitel;
import com.dalmeto.medeye.dataaccess.data.GOAEKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.GOAELeistung;
import com.dalmeto.medeye.dataaccess.data.GOAEUnterabschnitt;
import com.dalmeto.medeye.dataaccess.data.Privatrechnung;
import com.dalmeto.medeye.dataimport.XMLImporterBase;
import com.dalmeto.medeye.dataimport.kbv.XMLParser;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DateHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclass hook driven by XMLImporterBase; everything in this class runs inside the caller's
 * persistence context, so the created and changed entities are written when that context flushes
 * or commits.
 */
public class GOAEImporter extends XMLImporterBase {

	private static final Logger LOG = LoggerFactory.getLogger(GOAEImporter.class);

	private static final String IMPORT_FILENAME = "goae-131007.xml";

	/**
	 * Held as well as passed to the base class, because the import steps flush and remove entities
	 * directly.
	 */
	private EntityManager entityManager;

	private final CachingSchluesseltabellenDAO<GOAEKapitel> kapitelDAO;
	private final CachingSchluesseltabellenDAO<GOAEAbschnitt> abschnittDAO;
	private final CachingSchluesseltabellenDAO<GOAEUnterabschnitt> unterabschnittDAO;
	private final HashMap<String, String> tarifMapping;
	/**
	 * Blocks by code, filled in the constructor from the database and extended by
	 * findOrCreateBlock, so each block code yields one entity per run.
	 */
	private Map<String, GOAEBlock> bloecke = new HashMap<>();

	/*
	 * Hinter dem Code sind mehrere GNR-Einträge denkbar (je nach Typ). Daher darf der reine Code immer
	 * nur mit EINER der untenstehenden Map verwendet werden!
	 */
	private Map<String, GOAEKatalogEintrag> goaeMap = new HashMap<>();
	/**
	 * Entries of type 4; an entry moves out of this map when importGebuehrennummer retypes it to
	 * 3.
	 */
	private Map<String, GOAEKatalogEintrag> mixedMap = new HashMap<>();
	/**
	 * Entries of type 5, the targets that repairOldBGEintraege switches favourites and BG invoices
	 * to.
	 */
	private Map<String, GOAEKatalogEintrag> uvGoaeMap = new HashMap<>();
	private Map<String, GOAEKatalogEintrag> sachleistungMap = new HashMap<>();

	/**
	 * Records each type-4 entry that this run retyped to 3, keyed by code; verifyInMap checks the
	 * repaired references against it.
	 */
	private final Map<String, GOAEKatalogEintrag> umgemodelte4er = new HashMap<>();

	public GOAEImporter(final EntityManager entityManager) {
		// The base class receives the fixed file name, a DAO and no XML namespace, so element
		// lookups use unqualified names.
		super(IMPORT_FILENAME, new BaseDAO(entityManager), Namespace.NO_NAMESPACE);
		this.entityManager = entityManager;

		kapitelDAO = new CachingSchluesseltabellenDAO<>(entityManager, GOAEKapitel.class);
		abschnittDAO = new CachingSchluesseltabellenDAO<>(entityManager, GOAEAbschnitt.class);
		unterabschnittDAO = new CachingSchluesseltabellenDAO<>(entityManager, GOAEUnterabschnitt.class);

		final GenericDAO<GOAEBlock> blockDAO = new GenericDAO<>(entityManager, GOAEBlock.class);
		for (GOAEBlock block : blockDAO.findAll()) {
			// Block membership is emptied here and rebuilt only by the first import pass, so a
			// block that no imported entry names ends up with no entries.
			block.getKatalogEintraege().clear();
			bloecke.put(block.getCode(), block);
		}

		final GOAEKatalogEintragDAO allGNRsDAO = new GOAEKatalogEintragDAO(entityManager);
		for (GOAEKatalogEintrag gnr : allGNRsDAO.findAll()) {
			// User-defined entries keep their end date; all others get allAlong here, and only
			// those found in the file are later set to forEver by importGebuehrennummer.
			if (!gnr.isNutzerdefiniert()) {
				gnr.setGueltigBis(DateHelper.allAlong());
			}

			// Entries with type 0 are left out of the caches and cannot be found by code; any type
			// other than 0 and 3 to 6 makes cacheGNR throw and aborts construction.
			if (gnr.getTyp() != 0) {
				cacheGNR(gnr);
			}
		}

		// Entity-Property -> XML-Elementname der Rechnungsfaktoren
		tarifMapping = new HashMap<>();
		// Fourteen pairs; the same key set drives zeroing, reading the rechnungsfaktor children
		// and the per-tariff analog calculation, so adding a tariff here affects all three.
		tarifMapping.put("faktor_normal", "privatversicherte");
		tarifMapping.put("faktor_bahn", "bahnbeamte_1-3");
		tarifMapping.put("faktor_bahn_unfall", "bahnbeamte_unfall");
		tarifMapping.put("faktor_post", "postbeamte_b");
		tarifMapping.put("faktor_post_unfall", "postbeamte_unfall");
		tarifMapping.put("faktor_polizei_amb", "bundespolizei_ambulant");
		tarifMapping.put("faktor_polizei_stat", "bundespolizei_stationär");
		tarifMapping.put("faktor_bundeswehr_amb", "bundeswehr_ambulant");
		tarifMapping.put("faktor_bundeswehr_stat", "bundeswehr_stationär");
		tarifMapping.put("faktor_entschaedigungsamt_berlin", "entschaedigungsamt_berlin");
		tarifMapping.put("faktor_standardtarif", "pkv_standard");
		tarifMapping.put("faktor_knappschaft", "knappschaft");
		tarifMapping.put("faktor_basistarif", "pkv_basis");
		tarifMapping.put("faktor_student", "pkv_student");
	}

	@Override
	protected void processDocumentRoot(Element rootElement) {
		LOG.info("Start Import GNR-Tabelle");
		// Any other root name aborts before anything is written.
		if (!"gnr_liste".equals(rootElement.getName())) {
			throw new XMLParser.XMLImportException("Importierte Datei hat ungültiges Format (Root-Element muss 'gnr_liste' sein)");
		}

		{ // Gebührennummern (ohne Bezug auf andere)
			int i = 1;
			for (final Element gnr : rootElement.getChildren("gnr")) {
				LOG.debug("Importiere {}. Gebuehrennummer (Durchlauf 1/2)", i);
				// Only creates or refreshes the entry and its own values; references to other
				// codes are left for the second pass.
				importGebuehrennummer(gnr, entityManager);
				i++;
			}
			// Without this flush the second pass could reference entries still pending insert.
			entityManager.flush(); // Erstmal alle GNR persistieren, damit die späteren Zuordnungen möglich
								   // werden.
		} {
			// dann die grundleistungen_liste, analog und ersetzungsliste behandeln.
			int i = 1;
			for (final Element gnr : rootElement.getChildren("gnr")) {
				LOG.debug("Importiere {}. Analogleistungen und Grundleistungen (Durchlauf 2/2)", i);

				// A type-4 element yields two types, so its lists are imported once for the type-3
				// entry and once for the type-5 entry.
				for (int typ : findTypenToImport(gnr)) {
					importAnalogLeistungen(typ, gnr, entityManager);
					importGrundLeistungen(typ, gnr, entityManager);
					importErsetzungsliste(typ, gnr, entityManager);
				}

				i++;
			}
		}

		// Hier wird noch eine Sonderbehandlung vorgenommen: Favoriten und BG-Rechnungen,
		// die noch auf Einträge vom Typ 3 (GOÄ-Eintrag) zeigen, wechseln auf den
		// Eintrag vom Typ 5 (UV-GOÄ) mit gleichem Code.
		repairOldBGEintraege();
	}

	/**
	 * Runs after both passes, when uvGoaeMap holds every type-5 entry of the file. A reference
	 * whose type-5 counterpart is missing is cleared to null after logging, so that link is lost
	 * rather than left on the type-3 entry.
	 */
	private void repairOldBGEintraege() {
		BaseDAO baseDAO = new BaseDAO(entityManager);

		// 1. Favoriten-Listen durchsehen
		List<FavoritUVGOAELeistung> bgFavoriten = baseDAO.findAll(FavoritUVGOAELeistung.class);
		for (FavoritUVGOAELeistung favoritUVGOAELeistung : bgFavoriten) {
			GOAEKatalogEintrag oldEintrag = favoritUVGOAELeistung.getGoaeKatalogEintrag();
			// Only type-3 references are touched; verifyInMap merely logs if the entry was not
			// retyped in this run, and the switch happens anyway.
			if (oldEintrag != null && oldEintrag.getTyp() == 3) {
				verifyInMap(oldEintrag);

				// Suche nach neuem Eintrag vom Typ 5
				final GOAEKatalogEintrag newEintrag = findGNR(5, oldEintrag.getCode());
				if (newEintrag == null) {
					LOG.error("Konnte Favoriten nicht reparieren, kein UV-GOAE-Eintrag mit Code {} gefunden.", oldEintrag.getCode());
					favoritUVGOAELeistung.setGoaeKatalogEintrag(null);
				} else {
					favoritUVGOAELeistung.setGoaeKatalogEintrag(newEintrag);
				}
			}
		}

		// 2. Alle BG-Rechungen durchsehen
		List<Privatrechnung> bgRechungen = entityManager
				.createQuery("SELECT p FROM Privatrechnung p WHERE isBGRechnung = true", Privatrechnung.class)
				.getResultList();
		for (Privatrechnung bgRechung : bgRechungen) {
			for (GOAELeistung leistung : bgRechung.getGoaeLeistungen()) {
				GOAEKatalogEintrag oldEintrag = leistung.getGoaeKatalogEintrag();
				// Same rule as for favourites, applied to every service line of every BG invoice
				// returned by the query.
				if (oldEintrag != null && oldEintrag.getTyp() == 3) {
					verifyInMap(oldEintrag);

					// Suche nach neuem Eintrag vom Typ 5
					final GOAEKatalogEintrag newEintrag = findGNR(5, oldEintrag.getCode());
					if (newEintrag == null) {
						LOG.error("Konnte BGRechungen nicht reparieren, kein UV-GOAE-Eintrag mit Code {} gefunden.", oldEintrag.getCode());
						leistung.setGoaeKatalogEintrag(null);
					} else {
						leistung.setGoaeKatalogEintrag(newEintrag);
					}
				}
			}
		}

	}

	/**
	 * Only logs: an error if the code was not retyped from 4 in this run, or if the referenced
	 * entity is a different instance from the one that was retyped.
	 */
	private void verifyInMap(GOAEKatalogEintrag oldEintrag) {
		final String code = oldEintrag.getCode();
		if (!umgemodelte4er.containsKey(code)) {
			LOG.error("Eintrag {} war vorher kein 4er Code!", code);
		} else if (!EntityHelper.isSameReference(oldEintrag, umgemodelte4er.get(code))) {
			LOG.error("Inkonsistenz: Code {} (Ident: {}) erwartet, aber war Code {} (Ident: {}).", oldEintrag.getCode(), oldEintrag.getIdent(),
					umgemodelte4er.get(code).getCode(), umgemodelte4er.get(code).getIdent());
		}
	}

	/**
	 * The U attribute holds the source type; example: U="4" returns {3, 5}, U="6" returns {6}, and
	 * U="3" returns {3}.
	 */
	private int[] findTypenToImport(Element gnr) {
		final int originalTyp = requireIntegerAttribute(gnr, "U");
		if (originalTyp == 4) {
			return new int[] { 3, 5 };
		} else {
			return new int[] { originalTyp };
		}
	}

	/**
	 * Runs once per target type of the element. It finds the cached entry or creates one, resets
	 * its values, then rewrites texts, values, costs, factors and service type from the
	 * `allgemein` child. Both `allgemein` and its `legende` are required.
	 */
	protected void importGebuehrennummer(final Element gnr, final EntityManager session) {
		final String code = requireValue(gnr);
		for (int typ : findTypenToImport(gnr)) {
			GOAEKatalogEintrag eintrag = findGNR(typ, code);

			// For a type-3 lookup miss an existing type-4 entry with that code is reused and
			// retyped, keeping its identity so existing references stay valid; both maps are
			// updated so later findGNR calls see it as type 3.
			if ((eintrag == null) && (typ == 3)) {
				// Noch kein GOÄ-Katalogeintrag gefunden. Vielleicht einer, der bisher auf Typ 4 war.
				eintrag = findGNR(4, code);

				if (eintrag != null) {
					eintrag.setTyp(3);
					goaeMap.put(code, eintrag);
					mixedMap.remove(code);

					umgemodelte4er.put(code, eintrag);
				}
			}

			if (eintrag == null) {
				eintrag = new GOAEKatalogEintrag();
				eintrag.setCode(code);
				// Zero-padded to eight characters so that codes sort numerically as text; example:
				// code "5" gets "00000005", code "250" gets "00000250".
				eintrag.setSortString(StringUtils.leftPad(code, 8, "0"));
				eintrag.setTyp(typ);
				eintrag.setGueltigVon(DateHelper.allAlong());
				// Speichere in DB
				persist(eintrag);
				// Cache aktualisieren
				cacheGNR(eintrag);
			} else {
				// es gibt uns schon, also löschen wir die Werte, damit wir sie nachher wieder
				// mit neuen füllen können
				eintrag.setPunktwert(0.0f);
				eintrag.setEuroWertInCent(0);
				eintrag.setSpezialBewertung(0);
				eintrag.setEuroWertAHinCent(0);
				eintrag.setEuroWertBHinCent(0);
				eintrag.setAnalogLeistung(false);
				// Every tariff factor goes back to 0; importAnalogLeistungen treats a factor below
				// 0.01 as not yet set.
				for (String tarifName : tarifMapping.keySet()) {
					EntityHelper.writeProperty(eintrag, tarifName, 0.0f);
				}
			}
			// Setze nun das Gueltig-Bis Datum der importierten GNR:
			eintrag.setGueltigBis(DateHelper.forEver());

			final Element allgemein = requireChild(gnr, "allgemein");
			final Element legende = requireChild(allgemein, "legende");
			/*
			 * Bezugsraum eintragen
			 */
			// kap_bez
			final Element kapBez = legende.getChild("kap_bez"); // Bezugsraum ist optional
			// An entry without kap_bez stays outside every block.
			if (kapBez != null) {
				final GOAEBlock block = findOrCreateBlock(kapBez);
				block.addKatalogEintraege(eintrag);
			}
			/*
			 * Text eintragen
			 */
			// Beschreibung
			eintrag.setKurztext(requireChildValue(legende, "kurztext"));
			eintrag.setLangtext(requireChildValue(legende, "langtext"));

			/*
			 * Punktwert bzw. Euro-Wert eintragen
			 */
			final Element bewertungen = allgemein.getChild("bewertung_liste");
			if (bewertungen != null) {
				for (Element bewertung : bewertungen.getChildren("bewertung")) {
					// The U attribute selects the meaning of the value; units other than 1, 2, 7
					// and 8 are skipped without a message.
					final String valutaEinheit = requireAttribute(bewertung, "U");
					final float wert = requireFloatValue(bewertung);
					if ("1".equals(valutaEinheit)) {
						eintrag.setPunktwert(wert);
					} else if ("2".equals(valutaEinheit)) {
						// Euro values become whole cents by rounding; example: 12.345 gives
						// round(1234.5) = 1235.
						eintrag.setEuroWertInCent(Math.round(wert * 100));
					} else if ("7".equals(valutaEinheit) || "8".equals(valutaEinheit)) {
						// Units 7 and 8 store the unit number itself as the special rating and the
						// value in cents like unit 2.
						eintrag.setSpezialBewertung(Integer.parseInt(valutaEinheit));
						eintrag.setEuroWertInCent(Math.round(wert * 100));
					}

				}
			}
			// Only when points are known and no euro value came from the file; example: 100 points
			// give round(582.873) = 583 cents.
			if (eintrag.getPunktwert() > 0 && eintrag.getEuroWertInCent() == 0) {
				// Wenn nur Punktwert vorhanden, dann umrechnen: mit 5,82873 Cent multiplizieren.
				int centUmgerechnet = (int) Math.round(eintrag.getPunktwert() * 5.82873);
				eintrag.setEuroWertInCent(centUmgerechnet);
			}

			final Element tarifvertragElement = allgemein.getChild("tarifvertrag");
			if (tarifvertragElement != null) {
				final Element bg_ahbElement = tarifvertragElement.getChild("bg_ahb");
				// Remembers the unit of bg_ahb so the bg_bhb unit can be compared against it; it
				// stays null when bg_ahb is missing.
				String valutaEinheit = null;
				if (bg_ahbElement != null) {
					float wert = requireFloatValue(bg_ahbElement);
					eintrag.setEuroWertAHinCent(Math.round(wert * 100));
					valutaEinheit = requireAttribute(bg_ahbElement, "U");
					if (valutaEinheit.equals("7") || valutaEinheit.equals("8")) {
						eintrag.setSpezialBewertung(Integer.parseInt(valutaEinheit));
					}
				} else {
					LOG.error("Could not find node tarifvertrag.bg_ahb for GNR " + code);
				}

				final Element bg_bhbElement = tarifvertragElement.getChild("bg_bhb");
				if (bg_bhbElement != null) {
					float wert = requireFloatValue(bg_bhbElement);
					eintrag.setEuroWertBHinCent(Math.round(wert * 100));
					if (valutaEinheit != null) {
						// Wir haben bereits einen Wert für bg_ahb gespeichert.
						// Stimmt die 'valutaEinheit' trotzdem überein?
						if (!valutaEinheit.equals(requireAttribute(bg_bhbElement, "U"))) {
							LOG.warn("Unterschiedliche Angaben für 'bg_ahb' und 'bg_bhb', m\u00fcssen aber gleich sein. (GNR: {})", code);
						}
					} else {
						// Without bg_ahb, the unit of bg_bhb alone decides the special rating.
						valutaEinheit = requireAttribute(bg_bhbElement, "U");
						if (valutaEinheit.equals("7") || valutaEinheit.equals("8")) {
							eintrag.setSpezialBewertung(Integer.parseInt(valutaEinheit));
						}
					}
				} else {
					LOG.error("Could not find node tarifvertrag.bg_bhb for GNR " + code);
				}
			} else if (typ != 6 && typ != 3) { // Sachleistungen und GOÄ-Leistungen haben keine Tarifverträge
				LOG.error("Could not find node tarifvertrag for GNR " + code);
			}

			final Element nebenkosten = allgemein.getChild("nebenkosten");
			if (nebenkosten != null) {
				// Each of the four cost children is required once `nebenkosten` is present.
				eintrag.setAllgemeinkostenInCent(readNebenkostenInCent(nebenkosten, "allgemeinkosten"));
				eintrag.setBesondereKostenInCent(readNebenkostenInCent(nebenkosten, "besondere_kosten"));
				eintrag.setSachkostenInCent(readNebenkostenInCent(nebenkosten, "sachkosten"));
				eintrag.setVollkostenInCent(readNebenkostenInCent(nebenkosten, "vollkosten"));
			}

			final Element faktoren = allgemein.getChild("rechnungsfaktor");
			if (faktoren != null) {
				// Once rechnungsfaktor exists, every mapped tariff element is read through
				// requireChild and requireFloatValue.
				for (String attributeName : tarifMapping.keySet()) {
					String xmlName = tarifMapping.get(attributeName);
					EntityHelper.writeProperty(eintrag, attributeName, requireFloatValue(requireChild(faktoren, xmlName)));
				}
			}

			final Element leistungstyp = allgemein.getChild("leistung_typ");
			if (leistungstyp != null) {
				eintrag.setLeistung_typ(requireValue(leistungstyp));
				// The subtype comes from the U attribute and must parse as an int, otherwise
				// Integer.parseInt throws NumberFormatException.
				eintrag.setLeistung_subtyp(Integer.parseInt(requireAttribute(leistungstyp, "U")));
			}

		}
	}

	/**
	 * Liest einen spezifischen Kostenparameter 'kostenart' aus einem 'nebenkosten' in Cent ein. Erwartet dabei,
	 * dass immer in Euro hinterlegt wurde und wird zu Cent umgerechnet.
	 * @param nebenkosten
	 * @param kostenart ist z.b. besondere_kosten, vollkosten
	 * @return innerhalb der nebenkosten den Wert für 'kostenart' in Cent
	 */
	private int readNebenkostenInCent(Element nebenkosten, String kostenart) {
		// Any unit other than 2 logs an error and yields 0 cents instead of a value; example: 7.5
		// with unit 2 gives 750.
		final Element kostenElement = requireChild(nebenkosten, kostenart);
		final String einheit = requireAttribute(kostenElement, "U");
		if (!"2".equals(einheit)) {
			LOG.error("Fehler beim Lesen von '{}': Wert '2' (Euro) erwartet, war aber '{}'.", kostenart, einheit);
			return 0;
		} else {
			final float wert = requireFloatValue(kostenElement);
			return Math.round(100 * wert);
		}
	}

	/**
	 * Rebuilds the list of base services from `regel/grundleistungen_liste`. References resolve
	 * within the same type as the entry, so a type-5 entry links only type-5 entries; unknown
	 * codes are skipped with a warning.
	 */
	private void importGrundLeistungen(int typ, final Element gnr, final EntityManager session) {
		final GOAEKatalogEintrag katalogEintrag = findGNR(typ, requireValue(gnr));
		if (katalogEintrag == null) {
			LOG.error("Konnte kein GOAEKatalogEintrag-Object für das Element {} finden", requireValue(gnr));
			return;
		}
		// Cleared first so that repeated imports do not accumulate links, and an entry whose list
		// was removed from the file ends up with none.
		katalogEintrag.getGrundleistungen().clear();

		final Element regeln = gnr.getChild("regel");
		if (regeln != null) {
			final Element grundleistungenListe = regeln.getChild("grundleistungen_liste");
			if (grundleistungenListe != null) {
				// An entry with a base-service list but no service type gets "ZL".
				if (katalogEintrag.getLeistung_typ() == null || katalogEintrag.getLeistung_typ().length() == 0) {
					katalogEintrag.setLeistung_typ("ZL");
				}

				for (final Element bezugsraum : grundleistungenListe.getChildren("bezugsraum")) {
					final int bezugsraum_v = requireIntegerValue(bezugsraum);
					// Only a bezugsraum of value 1 is turned into links; every other value just
					// logs an error.
					if (bezugsraum_v == 1) {
						// Einschließende Liste erzeugen (Zuschlagsliste)
						final Element gnrListe = bezugsraum.getChild("gnr_liste");

						List<Element> gnrList = gnrListe.getChildren("gnr");
						for (Element grundleistung : gnrList) {
							final String referencedCode = requireValue(grundleistung);
							final GOAEKatalogEintrag referencedGNR = findGNR(typ, referencedCode);
							if (referencedGNR != null) {
								katalogEintrag.addGrundleistungen(referencedGNR);
							} else {
								LOG.warn("Keine passende Grundleistung (Code {}, Typ {}) gefunden.", referencedCode, typ);
							}
						}
					} else {
						LOG.error("GrundleistungenImport hat Negativliste gefunden! Dafür ist noch keine Implementation vorhanden!");
					}
				}
			} // endif grundleistungen_liste
		}

	}

	/*
	 * Importiert die Ersetzungsliste. Da sie auf andere Gebührennummern verweist,
	 * wird das Erstellen der Liste vom Importieren der GNRs getrennt.
	 */
	protected void importErsetzungsliste(int typ, final Element gnr, final EntityManager session) {
		// Same lookup and clearing pattern as importGrundLeistungen; the referenced codes are
		// resolved with the entry's own type.
		final GOAEKatalogEintrag katalogEintrag = findGNR(typ, requireValue(gnr));
		if (katalogEintrag == null) {
			LOG.error("Konnte kein GOAEKatalogEintrag-Object für das Element {} finden", requireValue(gnr));
			return;
		}
		katalogEintrag.getErsetzungsliste().clear();

		final Element regeln = gnr.getChild("regel");
		if (regeln != null) {
			final Element ersetzungsListe = regeln.getChild("ersetzungs_liste");
			if (ersetzungsListe != null) {
				for (final Element ersetzung : ersetzungsListe.getChildren("ersetzung")) {
					final String referencedCode = requireValue(ersetzung);
					// After pass one the entry's type equals typ, so this matches the lookup
					// above.
					final GOAEKatalogEintrag referencedGNR = findGNR(katalogEintrag.getTyp(), referencedCode);
					if (referencedGNR != null) {
						katalogEintrag.addErsetzungsliste(referencedGNR);
					} else {
						LOG.error("Keine passende GNR (Code {}, Typ {}) für Ersetzungsliste gefunden.", referencedCode, typ);
					}
				}
			}
		}
	}

	/*
	 * Importiert die Analogbewertungsgebührennummern. Da sie auf andere Gebührennummern
	 * verweisen, wird das Erstellen der Liste vom Importieren der GNRs getrennt.
	 */
	protected void importAnalogLeistungen(int typ, final Element gnr, final EntityManager session) {
		// Rebuilds the analog links and, when the entry has no points of its own, derives points,
		// euro value and tariff factors from the linked entries. Existing link entities are reused
		// for references that remain, and those no longer referenced are deleted at the end.
		final GOAEKatalogEintrag katalogEintrag = findGNR(typ, requireValue(gnr));
		if (katalogEintrag == null) {
			LOG.error("Konnte kein GOAEKatalogEintrag-Object für das Element {} finden", requireValue(gnr));
			return;
		}
		// The old set is kept aside while a fresh set is installed; wrappers found in it are taken
		// out, so only unused wrappers remain for the removal loop.
		final Set<GOAEAnalogWrapper> previousAnalogWrappers = katalogEintrag.getAnalog();
		katalogEintrag.setAnalog(new HashSet<GOAEAnalogWrapper>());

		final Element analog = gnr.getChild("analog");
		if (analog != null) {
			final Element gnrListe = requireChild(analog, "gnr_liste");
			for (final Element analogGNR : gnrListe.getChildren("gnr")) {
				// Set only when the analog list has at least one gnr child, even if that code then
				// fails to resolve.
				katalogEintrag.setAnalogLeistung(true);

				String referencedCode = requireValue(analogGNR);
				GOAEKatalogEintrag referencedGNR = findGNR(katalogEintrag.getTyp(), referencedCode);
				if (referencedGNR == null) {
					LOG.error("Keine passende Analog-GNR (Code {}, Typ {}) gefunden.", referencedCode, typ);
					continue;
				} else {
					GOAEAnalogWrapper analogWrapper = null;
					// Prüfe, ob eine solche Analogleistungs-Entität bereits vorhanden war:
					for (Iterator<GOAEAnalogWrapper> iterator = previousAnalogWrappers.iterator(); iterator.hasNext();) {
						GOAEAnalogWrapper previousWrapper = iterator.next();
						// A wrapper is reused when it already points at the same entity, which
						// keeps its identity and only updates the count.
						if (EntityHelper.isSameReference(referencedGNR, previousWrapper.getGoaeKatalogEintrag())) {
							analogWrapper = previousWrapper;
							iterator.remove();
							break;
						}
					}

					if (analogWrapper == null) {
						analogWrapper = new GOAEAnalogWrapper();
						analogWrapper.setGoaeKatalogEintrag(referencedGNR);
						persist(analogWrapper);
					}

					// The F attribute gives the multiplier of the referenced service and must
					// parse as a float.
					analogWrapper.setAnzahl(Float.parseFloat(requireAttribute(analogGNR, "F")));

					katalogEintrag.addAnalog(analogWrapper);
				}
			}

			// Nun haben wir alle Analogelemente. Wenn der eigentliche Punktwert dieser
			// Leistung allerdings schon vorhanden war, lassen wir die Punktzahl und
			// die Goldwerte stehen.
			if (katalogEintrag.getPunktwert() < 0.5) {
				// Setze Punktewert (und damit Goldpreis) nun auf die Summe aller
				// Einzelanalogbewertungen
				float punktwertAnalogLeistung = 0;
				for (GOAEAnalogWrapper analogWrapper : katalogEintrag.getAnalog()) {
					Float currentPunkte = analogWrapper.getGoaeKatalogEintrag().getPunktwert();
					punktwertAnalogLeistung += (analogWrapper.getAnzahl() * currentPunkte);
				}
				katalogEintrag.setPunktwert(punktwertAnalogLeistung);
				// Berechne EUR-Wert (GOLD-Wert)
				katalogEintrag.setEuroWertInCent((int) Math.round(katalogEintrag.getPunktwert() * 5.82873));

				// Berechne Gold-Werte fuer jeden Tarif:
				for (String tarifName : tarifMapping.keySet()) {
					// Per tariff, sums the prices of all links, each rounded to cents and
					// multiplied by its count, and notes whether the linked factors differ.
					int euroWertAnalogLeistungGesteigert = 0;
					boolean leistungHasDifferentSteigerungsfaktoren = false;
					for (GOAEAnalogWrapper analogWrapper : katalogEintrag.getAnalog()) {
						Float goaePunkteSingle = analogWrapper.getGoaeKatalogEintrag().getPunktwert();
						Float steigerungsFaktorTarif = (Float) EntityHelper.readProperty(analogWrapper.getGoaeKatalogEintrag(), tarifName);
						int preisGesteigert = (int) Math.round(goaePunkteSingle * 5.82873 * steigerungsFaktorTarif);
						euroWertAnalogLeistungGesteigert += Math.round(preisGesteigert * analogWrapper.getAnzahl());

						// Nun vergleichen wir den Steigerungsfaktor der Analogleistung mit dem
						// bisher fuer diese Leistung gespeicherten.
						Float currentSteigerungsfaktorForLeistung = (Float) EntityHelper.readProperty(katalogEintrag, tarifName);
						// A factor below 0.01 counts as unset, so the first link visited supplies
						// the factor and later links are only compared with it.
						if (currentSteigerungsfaktorForLeistung < 0.01) {
							// Kein aktueller Steigerungsfaktor dieses Tarifs gespeichert, schreibe den
							// vorliegenden:
							EntityHelper.writeProperty(katalogEintrag, tarifName, steigerungsFaktorTarif);
						} else {
							if (Math.abs(currentSteigerungsfaktorForLeistung - steigerungsFaktorTarif) > 0.01) {
								leistungHasDifferentSteigerungsfaktoren = true;
							}
						}
					}
					if (leistungHasDifferentSteigerungsfaktoren) {
						// With differing factors the stored factor becomes the price-weighted
						// mean; example: A 100 points at 2.3 gives 1341 cents, B 100 points at 1.8
						// gives 1049, so 2390 / 5.82873 / 200 ≈ 2.05.
						float gemittelterFaktor = euroWertAnalogLeistungGesteigert / 5.82873f / punktwertAnalogLeistung;
						EntityHelper.writeProperty(katalogEintrag, tarifName, gemittelterFaktor);
					}
				}
			} else {
				LOG.debug("Leistung {} hatte schon Punktwert. Überspringe Punktwertberechnung via Analogleistungen.", katalogEintrag.getCode());
			}

		}

		// remove old, unused analog entities
		for (GOAEAnalogWrapper previousWrapper : previousAnalogWrappers) {
			// Only wrappers no longer referenced by the file are left here, so they are deleted.
			entityManager.remove(previousWrapper);
		}
	}

	/**
	 * Places an entry in the map of its type, replacing any entry with the same code; types other
	 * than 3 to 6 throw IllegalArgumentException.
	 */
	private void cacheGNR(GOAEKatalogEintrag gnr) {
		final int typ = gnr.getTyp();
		switch (typ) {
		case 3:
			goaeMap.put(gnr.getCode(), gnr);
			break;
		case 4:
			mixedMap.put(gnr.getCode(), gnr);
			break;
		case 5:
			uvGoaeMap.put(gnr.getCode(), gnr);
			break;
		case 6:
			sachleistungMap.put(gnr.getCode(), gnr);
			break;
		default:
			throw new IllegalArgumentException("Ungültiger GNR-Typ: " + typ);
		}
	}

	/**
	 * Reads from the map of the given type and returns null for an unknown code; a type outside 3
	 * to 6 throws IllegalArgumentException.
	 */
	private GOAEKatalogEintrag findGNR(int typ, String code) {
		switch (typ) {
		case 3:
			return goaeMap.get(code);
		case 4:
			return mixedMap.get(code);
		case 5:
			return uvGoaeMap.get(code);
		case 6:
			return sachleistungMap.get(code);
		default:
			throw new IllegalArgumentException("Ungültiger GNR-Typ: " + typ);
		}
	}

	/**
	 * Requires all four hierarchy children even when the block already exists. A new block is
	 * attached under its subsection, which is created along with its section and chapter when
	 * missing, and then cached by the kap_bez value.
	 */
	private GOAEBlock findOrCreateBlock(final Element kapBez) {
		final String code = requireValue(kapBez);
		final Element kapitelElement = requireChild(kapBez, "kapitel");
		final Element abschnittElement = requireChild(kapBez, "abschnitt");
		final Element uAbschnittElement = requireChild(kapBez, "uabschnitt");
		final Element blockElement = requireChild(kapBez, "block");

		GOAEBlock result = bloecke.get(code);
		if (result == null) {
			// existiert noch nicht
			result = new GOAEBlock();
			result.setCode(code);
			result.setBezeichnung(blockElement.getAttributeValue("DN"));

			final GOAEUnterabschnitt unterAbschnitt = findOrCreateUnterabschnitt(kapitelElement, abschnittElement, uAbschnittElement);
			unterAbschnitt.addSubgroups(result);

			persist(result);
			bloecke.put(code, result);
		}
		return result;
	}

	private GOAEUnterabschnitt findOrCreateUnterabschnitt(Element kapitelElement, Element abschnittElement, Element uAbschnittElement) {
		// Hierarchy codes join the non-zero parts with dots; example: kapitel "B", abschnitt "2",
		// uabschnitt "0" gives "B.2", while abschnitt "0" and uabschnitt "3" gives "B.3".
		final String code = buildCode(kapitelElement, abschnittElement, uAbschnittElement).toString();

		// The caching DAO is asked first, so the subsection is only created, and its parent chain
		// only looked up, when the code is new.
		GOAEUnterabschnitt result = unterabschnittDAO.findByCode(code);

		if (result == null) {
			// existiert noch nicht
			result = new GOAEUnterabschnitt();
			result.setCode(code);
			result.setBezeichnung(uAbschnittElement.getAttributeValue("DN"));

			final GOAEAbschnitt abschnitt = findOrCreateAbschnitt(kapitelElement, abschnittElement);
			abschnitt.addSubgroups(result);
			unterabschnittDAO.persist(result);
		}
		return result;
	}

	private GOAEAbschnitt findOrCreateAbschnitt(Element kapitelElement, Element abschnittElement) {
		final String code = buildCode(kapitelElement, abschnittElement).toString();

		GOAEAbschnitt result = abschnittDAO.findByCode(code);
		if (result == null) {
			// existiert noch nicht
			result = new GOAEAbschnitt();
			result.setCode(code);
			result.setBezeichnung(abschnittElement.getAttributeValue("DN"));

			final GOAEKapitel kapitel = findOrCreateKapitel(kapitelElement);
			kapitel.addSubgroups(result);
			abschnittDAO.persist(result);
		}

		return result;
	}

	private GOAEKapitel findOrCreateKapitel(Element kapitelElement) {
		final String code = requireValue(kapitelElement);

		GOAEKapitel result = kapitelDAO.findByCode(code);
		if (result == null) {
			result = new GOAEKapitel();
			result.setCode(code);
			result.setBezeichnung(kapitelElement.getAttributeValue("DN"));
			kapitelDAO.persist(result);
		}

		return result;
	}

	private StringBuilder buildCode(Element kapitelElement, Element abschnittElement) {
		final StringBuilder result = new StringBuilder(requireValue(kapitelElement));

		String code = requireValue(abschnittElement);
		// An empty or "0" part is left out, so a chapter without sections yields just the chapter
		// code.
		if ((!code.isEmpty()) && (!"0".equals(code))) {
			result.append(".").append(code);
		}

		return result;
	}

	private StringBuilder buildCode(Element kapitelElement, Element abschnittElement, Element uAbschnittElement) {
		final StringBuilder result = buildCode(kapitelElement, abschnittElement);

		String code = requireValue(uAbschnittElement);
		if ((!code.isEmpty()) && (!"0".equals(code))) {
			result.append(".").append(code);
		}

		return result;
	}

	/**
	 * Runs the whole import inside one BusinessTransaction; the message is printed only when
	 * executeTransaction returns without throwing.
	 */
	public static void main(String[] args) {
		new BusinessTransaction() {

			@Override
			protected Object transactionContents() {
				new GOAEImporter(getEntityManager()).execute();
				return null;
			}
		}.executeTransaction();

		System.out.print("Import GOÄ-Katalog erfolgreich");
	}
}
