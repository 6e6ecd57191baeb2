/*
 * Imports the bundled cost-carrier XML into GesetzlicheKasse entities and their related records.
 * processDocumentRoot first loads all existing Kassen, IKs and fee schedules into three in-memory
 * maps. It then walks each kostentraeger element under body/kostentraeger_liste and hands it to
 * processKostentraegerElement, which finds or creates the Kasse by its number and overwrites its
 * validity, change dates, names, group, IKs, end-of-existence data, addresses, fee schedule,
 * per-billing-area details and excluded KVs. findOrCreateKasse and findOrCreateIK persist new
 * entities and put them into the maps, so a number seen twice in one run, including as a merger
 * target, resolves to one entity.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.Abrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.GebuehrenordnungKBV;
import com.dalmeto.medeye.dataaccess.data.GesetzlicheKasse;
import com.dalmeto.medeye.dataaccess.data.Institutionskennzeichen;
import com.dalmeto.medeye.dataaccess.data.KassenDetailsProAbrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.Kostentraegergruppe;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KostentraegerImporter extends KBVImporterBase {

	private static final Logger LOG = LoggerFactory.getLogger(KostentraegerImporter.class);

	private static final String RESOURCE_FILE = "kts_1.02_kbv_tf+2014q1_1.xml";
	
	/**
	 * Namespace of the elements below body; body itself is looked up in the inherited namespace.
	 */
	private final Namespace namespaceKts = Namespace.getNamespace("urn:ehd/kts/001");

	/**
	 * Keyed by Kostentraegernummer; filled from the database in processDocumentRoot and extended
	 * by findOrCreateKasse, so it must be loaded before any element is processed.
	 */
	private Map<String, GesetzlicheKasse> kassenMap = new HashMap<>();
	/**
	 * Keyed by the full IK code as it appears in the file, not by the shortened realCode.
	 */
	private Map<String, Institutionskennzeichen> ikMap = new HashMap<>();
	/**
	 * Read-only lookup for each Kasse's gebuehrenordnung code; unlike the other two maps, unknown
	 * codes are rejected rather than created.
	 */
	private Map<String, GebuehrenordnungKBV> gebuehrenordnungMap = new HashMap<String, GebuehrenordnungKBV>();

	public KostentraegerImporter(BaseDAO dao) {
		super(RESOURCE_FILE, dao);
	}
	
	@Override
	protected void processDocumentRoot(Element rootElement) {
		// The caches are filled before any element is handled, because the findOrCreate methods
		// would otherwise persist duplicates of entities already in the database. If two stored
		// entities share a key, the one returned last wins.
		List<GesetzlicheKasse> kassen = dao.findAll(GesetzlicheKasse.class);
		for (GesetzlicheKasse gesetzlicheKasse : kassen) {
			kassenMap.put(gesetzlicheKasse.getKostentraegernummer(), gesetzlicheKasse);
		}

		List<Institutionskennzeichen> iks = dao.findAll(Institutionskennzeichen.class);
		for (Institutionskennzeichen ik : iks) {
			ikMap.put(ik.getCode(), ik);
		}

		List<GebuehrenordnungKBV> gebuehrenordnungen = dao.findAll(GebuehrenordnungKBV.class);
		for (GebuehrenordnungKBV gebuehrenordnungKBV : gebuehrenordnungen) {
			gebuehrenordnungMap.put(gebuehrenordnungKBV.getCode(), gebuehrenordnungKBV);
		}

		Element bodyElement = requireChild(rootElement, "body", namespace);

		Element ktListeElement = requireChild(bodyElement, "kostentraeger_liste", namespaceKts);
		
		// 1-based position, used only for the progress log.
		int i = 1;
		List<Element> ktListe = ktListeElement.getChildren("kostentraeger", namespaceKts);
		int total = ktListe.size();
		for (Element ktElement : ktListe) {
			LOG.debug("Krankenkasse " + i + " von " + total);
			processKostentraegerElement(ktElement);
			i++;
		}
	}
	
	/**
	 * The Kasse's plain fields are overwritten on every import, while existing addresses, IKs and
	 * per-area details are reused. A second run therefore updates entities instead of duplicating
	 * them. processDocumentRoot ignores the return value.
	 */
	private GesetzlicheKasse processKostentraegerElement(Element ktElement) {
		//find or create kasse
		String kostentraegernummer = requireValue(ktElement);
		GesetzlicheKasse kasse = findOrCreateKasse(kostentraegernummer);
		
		// The Kasse may have been created earlier in this run as a merger target carrying only its
		// number.
		kasse.setTemporaer(false);

		Element gueltigkeit = requireChild(ktElement, "gueltigkeit", namespaceKts);
		// Both dates are derived from the same gueltigkeit value.
		kasse.setGueltigVon(getVonDatum(requireValue(gueltigkeit)));
		kasse.setGueltigBis(getBisDatum(requireValue(gueltigkeit)));

		Element letzte_aenderung = requireChild(ktElement, "letzte_aenderung", namespaceKts);

		Element wirksamkeitsdatum = requireChild(letzte_aenderung, "wirksamkeitsdatum", namespaceKts);
		// Single dates are read with getVonDatum, the same helper that produces range starts.
		kasse.setWirksamkeitsdatumLetzteAenderung(getVonDatum(requireValue(wirksamkeitsdatum)));

		Element erfassungsdatum = requireChild(letzte_aenderung, "erfassungsdatum", namespaceKts);
		kasse.setErfassungsdatumLetzteAenderung(getVonDatum(requireValue(erfassungsdatum)));

		Element vertrags_kv = requireChild(ktElement, "vertrags_kv", namespaceKts);
		kasse.setVertragsabschliessendeKV(readFromSchluesseltabelle(requireValue(vertrags_kv), KassenaerztlicheVereinigung.class));

		Element bezeichnung = requireChild(ktElement, "bezeichnung", namespaceKts);

		Element name = bezeichnung.getChild("name", namespaceKts);
		kasse.setKassenName(requireValue(name));

		Element sortierungsname = requireChild(bezeichnung, "sortierungsname", namespaceKts);
		kasse.setSortiername(requireValue(sortierungsname));
		
		Element kurzname = requireChild(bezeichnung, "kurzname", namespaceKts);
		kasse.setKurzname(requireValue(kurzname));

		Element suchname = requireChild(bezeichnung, "suchname", namespaceKts);
		kasse.setSuchname(requireValue(suchname));
		
		Element kostentraegergruppe = requireChild(ktElement, "kostentraegergruppe", namespaceKts);
		kasse.setKostentraegergruppe(readFromSchluesseltabelle(requireValue(kostentraegergruppe), Kostentraegergruppe.class));

		Element ik_listeElement = requireChild(ktElement, "ik_liste", namespaceKts);
		// Every child of ik_liste is treated as an IK, whatever its element name.
		for (Element ikElement : ik_listeElement.getChildren()) {
			String ikCode = requireValue(ikElement);
			Institutionskennzeichen ik = findOrCreateIK(ikCode);
			// realCode drops the first two characters, so a nine-character code keeps its last
			// seven. A code shorter than two characters throws StringIndexOutOfBoundsException.
			ik.setRealCode(ikCode.substring(2));

			// Both branches set the flag, so an IK that no longer has the abrechnungs_ik role is
			// reset on re-import.
			if ("abrechnungs_ik".equals(ikElement.getAttributeValue("R"))) {
				ik.setAbrechnungsIK(true);
			} else {
				ik.setAbrechnungsIK(false);
			}

			// Optional; without gueltigkeit the IK keeps whatever dates it already had.
			Element gueltigkeitIKElement = ikElement.getChild("gueltigkeit", namespaceKts);
			if (gueltigkeitIKElement != null) {
				ik.setGueltigVon(getVonDatum(requireValue(gueltigkeitIKElement)));
				ik.setGueltigBis(getBisDatum(requireValue(gueltigkeitIKElement)));
			}

			ik.setTemporaer(false);

			kasse.addInstitutionskennzeichen(ik);

		}

		// Optional; when the element is absent, any Existenzbeendigung set earlier is left as it
		// is.
		Element existenzbeendigungElement = ktElement.getChild("existenzbeendigung", namespaceKts);
		if (existenzbeendigungElement != null) {
			Element letztesquartalElement = requireChild(existenzbeendigungElement, "letztes_quartal", namespaceKts);

			String letztesQuartal = requireValue(letztesquartalElement);
			// The first four characters move to the end before Quartal.create, e.g. '20141'
			// becomes '12014', and the end date of that quarter is stored. A value shorter than
			// four characters throws.
			Date letztesGueltigkeitsdatum = Quartal.create(letztesQuartal.substring(4) + letztesQuartal.substring(0, 4)).getEndDate();
			kasse.setExistenzbeendigung(letztesGueltigkeitsdatum);

			// Only the value F, in any letter case, requires aufnehmender_kostentraeger. The
			// absorbing Kasse is found or created by its number, so it may appear before its own
			// entry in the file.
			boolean fusion = requireValue(existenzbeendigungElement).equalsIgnoreCase("F");
			if (fusion) {
				Element aufnehmenderKostentraegerElement = requireChild(existenzbeendigungElement, "aufnehmender_kostentraeger", namespaceKts);

				String kassennummerAufnehmenderKostentraeger = requireValue(aufnehmenderKostentraegerElement);
				GesetzlicheKasse aufnehmenderKostentraeger = findOrCreateKasse(kassennummerAufnehmenderKostentraeger);
				kasse.setAufnehmendeKasse(aufnehmenderKostentraeger);
			}
		}

		Element adresse_listeElement = requireChild(ktElement, "adresse_liste", namespaceKts);

		// Each child must carry R set to anschrift or postfach; any other value aborts the import
		// with IllegalArgumentException. An existing address is updated in place, and a missing
		// one is persisted and then attached.
		for (Element adresseElement : adresse_listeElement.getChildren()) {
			Adresse adresse = null;
			String adresseR = requireAttribute(adresseElement, "R");
			if (adresseR.equals("anschrift")) {
				adresse = kasse.getAnschrift();
				if (adresse == null) {
					adresse = new Adresse();
					persist(adresse);
					kasse.setAnschrift(adresse);
				}
			} else if (adresseR.equals("postfach")) {
				adresse = kasse.getPostfach();
				if (adresse == null) {
					adresse = new Adresse();
					persist(adresse);
					kasse.setPostfach(adresse);
				}
			} else {
				throw new IllegalArgumentException("Ungültiger Wert für 'adresseR': '" + adresseR + "'.");
			}

			//TODO save as street/number?

			Element subElement = adresseElement.getChild("STR", namespaceKts);
			if (subElement != null) {
				// Each subelement is optional and read from its V attribute; an absent one leaves
				// the earlier value untouched.
				adresse.setStrasse(subElement.getAttributeValue("V"));
			}

			subElement = adresseElement.getChild("HNR", namespaceKts);
			if (subElement != null) {
				// The house number is appended to the current street value after a space, e.g.
				// 'Hauptstr.' and '5' give 'Hauptstr. 5'.
				adresse.setStrasse(adresse.getStrasse() + " " + subElement.getAttributeValue("V"));
			}

			subElement = adresseElement.getChild("POB", namespaceKts);
			if (subElement != null) {
				adresse.setPostfach(subElement.getAttributeValue("V").trim());
			}

			subElement = adresseElement.getChild("ZIP", namespaceKts);
			if (subElement != null) {
				adresse.setPlz(subElement.getAttributeValue("V"));
			}

			subElement = adresseElement.getChild("CTY", namespaceKts);
			if (subElement != null) {
				adresse.setOrt(subElement.getAttributeValue("V"));
			}

			subElement = adresseElement.getChild("STA", namespaceKts);
			if (subElement != null) {
				adresse.setBundesland(subElement.getAttributeValue("V"));
			}

			subElement = adresseElement.getChild("CNT", namespaceKts);
			if (subElement != null) {
				adresse.setLand(subElement.getAttributeValue("V"));
			}

		}

		Element gebuehrenordnungElement = requireChild(ktElement, "gebuehrenordnung", namespaceKts);
		String gebuehrenordnungCode = requireValue(gebuehrenordnungElement);
		// Fee schedules are never created here; an unknown code fails the whole import.
		GebuehrenordnungKBV gebuehrenordnung = gebuehrenordnungMap.get(gebuehrenordnungCode);
		if (gebuehrenordnung == null) {
			throw new IllegalArgumentException("Gebührenordnung '" + gebuehrenordnungCode + "' nicht gefunden.");
		}
		kasse.setGebuehrenordnungKBV(gebuehrenordnung);
		
		Element kt_abrechnungsbereich_listeElement = requireChild(ktElement, "kt_abrechnungsbereich_liste", namespaceKts);
		// Details are matched to the Kasse by Abrechnungsbereich reference, so an area that is
		// already present is reused. A new details entity is persisted before it is attached.
		for (Element kt_abrechnungsbereichElement : kt_abrechnungsbereich_listeElement.getChildren()) {
			String abrechnungsbereichName = requireValue(kt_abrechnungsbereichElement);

			Abrechnungsbereich abrechnungsbereich = readFromSchluesseltabelle(abrechnungsbereichName, Abrechnungsbereich.class);
			KassenDetailsProAbrechnungsbereich kassenDetailsProAbrechnungsbereich = null;
			for (KassenDetailsProAbrechnungsbereich existingDetails : kasse.getDetailsProAbrechnungsbereich()) {
				if (EntityHelper.isSameReference(existingDetails.getAbrechnungsbereich(), abrechnungsbereich)) {
					kassenDetailsProAbrechnungsbereich = existingDetails;
					break;
				}
			}

			if (kassenDetailsProAbrechnungsbereich == null) {
				kassenDetailsProAbrechnungsbereich = new KassenDetailsProAbrechnungsbereich();
				kassenDetailsProAbrechnungsbereich.setAbrechnungsbereich(abrechnungsbereich);
				persist(kassenDetailsProAbrechnungsbereich);
				kasse.addDetailsProAbrechnungsbereich(kassenDetailsProAbrechnungsbereich);
			}

			Element bedruckungsnameElement = requireChild(kt_abrechnungsbereichElement, "bedruckungsname", namespaceKts);
			String bedruckungsnameString = requireValue(bedruckungsnameElement);
			kassenDetailsProAbrechnungsbereich.setBedruckungsname(bedruckungsnameString);

			// Optional; without it the details keep any dates they already had.
			Element gueltigkeitElement = kt_abrechnungsbereichElement.getChild("gueltigkeit", namespaceKts);
			if (gueltigkeitElement != null) {
				kassenDetailsProAbrechnungsbereich.setGueltigVon(getVonDatum(requireValue(gueltigkeitElement)));
				kassenDetailsProAbrechnungsbereich.setGueltigBis(getBisDatum(requireValue(gueltigkeitElement)));
			}
			
		}
		
		// The list is optional, and KVs are only added here, never removed. Code 74 is skipped
		// without any lookup.
		Element unz_kv_geltungsbereich_listeElement = ktElement.getChild("unz_kv_geltungsbereich_liste", namespaceKts);
		if (unz_kv_geltungsbereich_listeElement != null) {
			for (Element unz_kv_geltungsbereichElement : unz_kv_geltungsbereich_listeElement.getChildren()) {
				String unz_kv_geltungsbereichCode = requireValue(unz_kv_geltungsbereichElement);
				if(unz_kv_geltungsbereichCode.compareTo("74") == 0) {
					// ignore
				}
				else {
					KassenaerztlicheVereinigung unzulaessigeKV = readFromSchluesseltabelle(unz_kv_geltungsbereichCode, KassenaerztlicheVereinigung.class);
					// Only this key-table lookup is checked for null and turned into an error.
					if (unzulaessigeKV == null) {
						throw new IllegalArgumentException("KV " + unz_kv_geltungsbereichCode + " nicht gefunden.");
					}
					kasse.addUnzulaessigeKVen(unzulaessigeKV);
				}
			}
		}

		return kasse;
	}

	/**
	 * Returns the cached Kasse or persists a new one holding only the number. The map update keeps
	 * later lookups in the same run on that entity.
	 */
	private GesetzlicheKasse findOrCreateKasse(String kassennummer) {
		GesetzlicheKasse retval = kassenMap.get(kassennummer);
		if (retval == null) {
			retval = new GesetzlicheKasse();
			retval.setKostentraegernummer(kassennummer);
			persist(retval);
			kassenMap.put(kassennummer, retval);
		}
		return retval;
	}

	/**
	 * Same find-or-create pattern for IKs, keyed by the full code.
	 */
	private Institutionskennzeichen findOrCreateIK(String code) {
		Institutionskennzeichen result = ikMap.get(code);

		if (result == null) {
			result = new Institutionskennzeichen();
			result.setCode(code);
			persist(result);
			ikMap.put(code, result);
		}
		return result;
	}
	
	/**
	 * Runs the whole import inside one BusinessTransaction; execute is inherited from
	 * KBVImporterBase.
	 */
	public static void main(String[] args) {
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				new KostentraegerImporter(new BaseDAO(getEntityManager())).execute();
				return null;
			}
		}.executeTransaction();
	}
	
}
