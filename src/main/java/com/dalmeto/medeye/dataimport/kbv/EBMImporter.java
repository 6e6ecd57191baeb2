/*
 * Reads one regional EBM catalogue XML file in two passes over the same root element. The first
 * pass runs every gnr through importStammdaten, creating missing entries and overwriting their
 * texts, validity and valuation, and keeps them all in ebmMap by code. After a flush, the
 * condition importers are built and the inherited processing runs, in which the override
 * importGebuehrennummer applies conditions, exclusion rule and time need. ebmMap and
 * bedingungImporter are set only inside processDocumentRoot, so they must exist before that
 * override is used.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.FachgruppeBAR;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;
import com.dalmeto.medeye.dataimport.kbv.rules.EBMAltersbedingungImporter;
import com.dalmeto.medeye.dataimport.kbv.rules.EBMAnzahlbedingungImporter;
import com.dalmeto.medeye.dataimport.kbv.rules.EBMBedingungImporter;
import com.dalmeto.medeye.dataimport.kbv.rules.EBMBegruendungBedingungImporter;
import com.dalmeto.medeye.dataimport.kbv.rules.EBMFachgruppenbedingungImporter;
import com.dalmeto.medeye.dataimport.kbv.rules.EBMGenderBedingungImporter;
import com.dalmeto.medeye.dataimport.kbv.rules.EBMZusatzangabenbedingungImporter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Importiert den EBM-Katalog des KV-Bereichs (Datei 851_01.30_&lt;KV&gt;_tf2013q3_nr1.xml).
 * Durchlauf 1 legt fehlende Gebührennummern an und setzt Texte, Kapitel, Bewertung und Gültigkeit;
 * Durchlauf 2 (der des {@link EBMUpdater}) gleicht je Gebührennummer die Bedingungen, die
 * Ausschlussregeln, den Zeitbedarf und die Prüfzeit ab. Vorhandene Einträge werden über den Code
 * gefunden und aktualisiert.
 */
public class EBMImporter extends EBMUpdater {

	private static final Logger LOG = LoggerFactory.getLogger(EBMImporter.class);

	/**
	 * Kept for the flush between the passes; the same manager is also handed to the superclass.
	 */
	private final EntityManager entityManager;

	/**
	 * Replaced at the start of every processDocumentRoot call and extended in importStammdaten
	 * with each newly created entry.
	 */
	private Map<Object, EBMKatalogEintrag> ebmMap;
	/**
	 * Held apart from the list so that its missing ICD and OPS codes can be read after the second
	 * pass.
	 */
	private EBMBegruendungBedingungImporter begruendungImporter;
	private List<EBMBedingungImporter> bedingungImporter;

	public EBMImporter(EntityManager entityManager, String kvBereich) {
		super("851_01.30_" + kvBereich + "_tf2013q3_nr1.xml", entityManager);
		this.entityManager = entityManager;
	}

	@Override
	protected void processDocumentRoot(Element rootElement) {
		ebmMap = createCacheMap(EBMKatalogEintrag.class, "code");

		Element gnrListe = requireChild(requireChild(rootElement, "body", Namespaces.EHD), "gnr_liste", Namespaces.GO);
		// The gnr children are visited in document order.
		for (Element gnr : gnrListe.getChildren("gnr", Namespaces.GO)) {
			importStammdaten(gnr);
		}
		// Bedingungen und Regeln verweisen auf andere Gebührennummern, die dazu alle gespeichert sein müssen.
		entityManager.flush();

		// Built only after the first pass, so the ebmMap passed in already holds every code of the
		// file, including the entries just created.
		begruendungImporter = new EBMBegruendungBedingungImporter(ebmMap, createCacheMap(ICDKatalogEintrag.class, "code"),
				createCacheMap(OPSKatalogEintrag.class, "opsCode"));
		// Every importer reads each gnr's conditions in this list order.
		bedingungImporter = Arrays.asList(new EBMAltersbedingungImporter(), new EBMAnzahlbedingungImporter(), begruendungImporter,
				new EBMFachgruppenbedingungImporter(createCacheMap(FachgruppeBAR.class, "code")), new EBMGenderBedingungImporter(),
				new EBMZusatzangabenbedingungImporter(createCacheMap(Zusatzangabe.class, "code")));

		super.processDocumentRoot(rootElement);

		// Missing codes are gathered over the whole second pass and logged once per kind; an empty
		// set logs nothing.
		if (!begruendungImporter.getMissingIcdCodes().isEmpty()) {
			LOG.warn("ICD-Codes der Begründungen nicht gefunden: {}", begruendungImporter.getMissingIcdCodes());
		}
		if (!begruendungImporter.getMissingOpsCodes().isEmpty()) {
			LOG.warn("OPS-Codes der Begründungen nicht gefunden: {}", begruendungImporter.getMissingOpsCodes());
		}
	}

	private void importStammdaten(Element gnr) {
		String code = requireValue(gnr);
		// A code repeated later in the same file finds the entry put into the map here, so the
		// repeat updates that one entity instead of persisting a second.
		EBMKatalogEintrag eintrag = ebmMap.get(code);
		if (eintrag == null) {
			eintrag = new EBMKatalogEintrag();
			eintrag.setCode(code);
			persist(eintrag);
			ebmMap.put(code, eintrag);
		}

		Element allgemein = requireChild(gnr, "allgemein", Namespaces.GO);
		Element legende = requireChild(allgemein, "legende", Namespaces.GO);
		eintrag.setKurztext(requireChildValue(legende, "kurztext", Namespaces.GO));
		// readChildValue can return null, as the check on gueltigkeit shows, and a null is stored
		// as is, replacing any older text.
		eintrag.setLangtext(readChildValue(legende, "langtext", Namespaces.GO));
		eintrag.setKapitelBezeichnung(readChildAttribute(legende, "kap_bez", "DN", Namespaces.GO));

		String gueltigkeit = readChildValue(allgemein, "gueltigkeit", Namespaces.GO);
		// Without a gueltigkeit element both dates become null, which clears dates left by an
		// earlier import.
		eintrag.setGueltigVon(gueltigkeit == null ? null : getVonDatum(gueltigkeit));
		eintrag.setGueltigBis(gueltigkeit == null ? null : getBisDatum(gueltigkeit));

		// Bewertung in Punkten (U="1") bzw. Euro (U="2")
		eintrag.setPunktwert(0.0f);
		// Both values are reset first, so a gnr without a matching bewertung ends with 0 rather
		// than keeping an older value.
		eintrag.setEuroWertInCent(0.0f);
		Element bewertungen = allgemein.getChild("bewertung_liste", Namespaces.GO);
		if (bewertungen != null) {
			// If several bewertung elements share a unit, the last one wins.
			for (Element bewertung : bewertungen.getChildren("bewertung", Namespaces.GO)) {
				String einheit = requireAttribute(bewertung, "U");
				if ("1".equals(einheit)) {
					eintrag.setPunktwert(requireFloatValue(bewertung));
				} else if ("2".equals(einheit)) {
					// Euro amounts become rounded whole cents: 7.25 gives 725.
					eintrag.setEuroWertInCent(Math.round(requireFloatValue(bewertung) * 100));
				} else {
					// An unknown unit is logged and skipped, and the loop continues with the next
					// bewertung.
					LOG.error("Unerwartete Einheit '{}' der Bewertung (GNR: {}).", einheit, code);
				}
			}
		}
	}

	@Override
	protected void importGebuehrennummer(Element gnr, EntityManager session) {
		// The entry comes from ebmMap, which was filled in the first pass for every gnr of this
		// document.
		EBMKatalogEintrag eintrag = ebmMap.get(requireValue(gnr));

		Element bedingung = gnr.getChild("bedingung", Namespaces.GO);
		// Ohne Bedingungen werden die vorhandenen entfernt.
		if (bedingung == null) {
			bedingung = new Element("bedingung", Namespaces.GO);
		}
		for (EBMBedingungImporter importer : bedingungImporter) {
			importer.read(bedingung, eintrag, session);
		}

		// regel is optional and is passed on as null when absent, while allgemein is required
		// here.
		updateAusschlussBedingung(gnr.getChild("regel", Namespaces.GO), eintrag);
		updateZeitbedarf(requireChild(gnr, "allgemein", Namespaces.GO), eintrag);

		// The inherited handling runs last, after conditions, exclusions and time need are set on
		// the entry.
		super.importGebuehrennummer(gnr, session);
	}
}
