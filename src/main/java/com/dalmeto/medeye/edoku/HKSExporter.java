/*
 * Builds and saves the electronic skin cancer screening documentation as a SciPhox/HL7 XML
 * document. createXML stores the screening record in _hks and in the inherited _eDoku, calls the
 * inherited createSciphoxDocument, and strips header, provider, patient and insurer children that
 * are not exported here. It then appends observation paragraphs, whose set depends on whether the
 * record comes from a non-dermatologist and on the recorded findings. The overridden getters give
 * the base class schema, code and ID values taken from the same record. exportDocumentation runs
 * createXML first and then writes the document to a file named by createFilename, which reads the
 * fields createXML set.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Hautkrebsscreening;
import com.dalmeto.medeye.dataaccess.data.Nutzer;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.PropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;

import javax.persistence.EntityManager;

import org.apache.commons.io.FileUtils;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class HKSExporter extends EDokuExporter {

	/**
	 * Same object as _eDoku, kept with its concrete type so the screening-specific getters can be
	 * called; null until createXML runs, so getSciphoxCode, getSciphoxDescription and
	 * createFilename need createXML to have run first.
	 */
	protected Hautkrebsscreening _hks;
	/**
	 * Loaded once per exporter instance when it is constructed; getPruefnummer reads its key from
	 * here.
	 */
	Properties properties = PropertiesUtil.createPropertiesFromFile("software_info.properties");

	@Override
	protected String getPatientID() {
		return _eDoku.getPatient().getPatientenDetails().getPatientennummerHKS();
	}

	/**
	 * Order matters: createXML fills _hks, _eDoku and _document, and createFilename reads _hks and
	 * _eDoku, so the file name can only be built after the XML.
	 */
	public void exportDocumentation(Hautkrebsscreening hks, EntityManager entityManager,
			String basePath) throws IOException {

		createXML(hks, entityManager);

		// basePath names a directory, not a file. forceMkdir creates it along with any missing
		// parents, and throws IOException if a plain file has that path.
		FileUtils.forceMkdir(new File(basePath));

		String filename = basePath + "/" + createFilename();

		// saveDocumentationData catches write errors and prints their message instead of throwing,
		// so a failed write still returns normally from here.
		SciphoxHelper.saveDocumentationData(_document, filename);
	}

	/**
	 * Extension is "hks", plus "n" for a non-dermatologist, then "d", plus "ev" for supplementary
	 * contracts, e.g. "hksnd" or "hksdev"; the full name is site number, HKS patient number and
	 * creation date as yyyyMMdd, joined by underscores, then the extension.
	 */
	public String createFilename() {
		StringBuilder fileExtension = new StringBuilder("hks");
		if (_hks.isNichtdermatologe()) {
			fileExtension.append("n");
		}
		fileExtension.append("d");
		if (_hks.getImRahmenErgaenzendeVertraege()) {
			fileExtension.append("ev");
		}
		return _eDoku.getBetriebsstaette().getNr() + "_" + _eDoku.getPatient().getPatientenDetails().getPatientennummerHKS() + "_"
				+ (new SimpleDateFormat("yyyyMMdd").format(_eDoku.getErstelltAm())) + "."
				+ fileExtension.toString();
	}

	/**
	 * Returns the Nutzer that billing is assigned to when the provider has one, otherwise the
	 * provider itself.
	 */
	@Override
	protected Nutzer getLeistungserbringer() {
		if (_eDoku.getLeistungserbringer().getAbrechnungAuf() == null) {
			return _eDoku.getLeistungserbringer();
		} else {
			return _eDoku.getLeistungserbringer().getAbrechnungAuf();
		}
	}

	/**
	 * Erzeugt das XML Dokument für das eDokumentation-Objekt
	 * 
	 * @param hks
	 * @param entityManager
	 * 
	 * @return Das Dokument
	 */
	public Document createXML(Hautkrebsscreening hks, EntityManager entityManager) {
		// Both arguments are stored in fields used by the inherited export steps, so they must be
		// set before createSciphoxDocument and the export calls below.
		DebugUtil.ASSERT(hks != null);
		DebugUtil.ASSERT(entityManager != null);

		_hks = hks;
		_eDoku = hks;
		_entityManager = entityManager;

		createSciphoxDocument();

		// JDOM removeChild drops only the first child with that name and namespace and does
		// nothing if there is none.
		_cdh_Element.removeChild("set_id", NS_HL7);
		_cdh_Element.removeChild("version_nbr", NS_HL7);
		_cdh_Element.removeChild("document_relationship", NS_HL7);

		exportArztID();

		_providerPersonElement.removeChild("person_name", NS_HL7);
		_providerPersonElement.removeChild("addr", NS_HL7);
		// Removes the provider's hospital IK id element, located by XPath below the provider
		// person element.
		_providerPersonElement.removeContent(singularElementForXPath(_providerPersonElement,
				"hl7:id[@RT='Krankenhaus-IK']"));

		exportPatientID();

		exportPatientGeschlecht();

		exportPatientGeburtsdatum();

		// The patient's person element is found by XPath so its name and address children can be
		// removed after the gender and birth date have been exported.
		Element patientPersonElement = singularElementForXPath(_patientElement, "hl7:person");

		patientPersonElement.removeChild("person_name", NS_HL7);
		patientPersonElement.removeChild("addr", NS_HL7);

		exportKassenID();

		// Überflüssig
		_kassenElement.removeChild("KostentraegerAbrechnungsbereich", NS_SCIPHOX);
		_kassenElement.removeChild("KVBereich", NS_SCIPHOX);
		_kassenElement.removeChild("AbrechnungsVKNR", NS_SCIPHOX);
		_kassenElement.removeChild("SKTZusatzangabe", NS_SCIPHOX);
		_kassenElement.removeChild("Versichertennummer", NS_SCIPHOX);
		_kassenElement.removeChild("VersichertenartMFR", NS_SCIPHOX);
		_kassenElement.removeChild("VersichertenstatusKVK", NS_SCIPHOX);
		_kassenElement.removeChild("Statusergaenzung", NS_SCIPHOX);
		_kassenElement.removeChild("BisDatumderGueltigkeit", NS_SCIPHOX);
		_kassenElement.removeChild("KVKEinlesedatum", NS_SCIPHOX);

		Element beobachtungElement;
		Element beobachtungenElement;

		// A non-dermatologist record gets only the referrer's three suspected diagnoses and the
		// health check flag, and returns here; every paragraph below is for dermatologists.
		if (_hks.isNichtdermatologe()) {
			// Verdachtsdiagnose
			beobachtungenElement = addParagraph("Verdachtsdiagnose");
			beobachtungElement = addBeobachtung(beobachtungenElement, "Malignes Melanom");
			addBoolValue(beobachtungElement,
					_hks.getVerdachtUeberweisenderMalignesMelanom());

			beobachtungElement = addBeobachtung(beobachtungenElement, "Basalzellkarzinom");
			addBoolValue(beobachtungElement,
					_hks.getVerdachtUeberweisenderBasalzellkarzinom());

			beobachtungElement = addBeobachtung(beobachtungenElement, "Spinozelluläres Karzinom");
			addBoolValue(beobachtungElement,
					_hks.getVerdachtUeberweisenderSpinozellulaeresKarzinom());

			// Gleichzeitige Gesundheitsuntersuchung
			beobachtungenElement = addParagraph("Gesundheitsuntersuchung");
			beobachtungElement = addBeobachtung(beobachtungenElement,
					"Gleichzeitig Gesundheitsuntersuchung durchgeführt");
			addBoolValue(beobachtungElement, _hks.getGleichzeitigGesundheitsuntersuchung());
			return _document;
		}

		beobachtungenElement = addParagraph("Überweisung im Rahmen des Hautkrebs-Screenings");
		beobachtungElement = addBeobachtung(beobachtungenElement,
				"Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings");
		addBoolValue(beobachtungElement, _hks.getAufUeberweisung());

		// The referring doctor's suspected diagnoses are only added when the patient came on
		// referral and a suspected diagnosis is stated; otherwise only the flag itself is written.
		if (_hks.getAufUeberweisung()) {
			Element verdachtUeberweiserBeobachtungenElement = addParagraph(
					"Angabe der Verdachtsdiagnose des überweisenden Arztes");
			DebugUtil.ASSERT(_hks.getVerdachtsdiagnoseUeberweiserLiegtVor() != null);
			Element verdachtUeberweiserBeobachtungElement = addBeobachtung(
					verdachtUeberweiserBeobachtungenElement,
					"Angabe über die Verdachtsdiagnose liegt vor");
			addBoolValue(verdachtUeberweiserBeobachtungElement,
					_hks.getVerdachtsdiagnoseUeberweiserLiegtVor());
			if (_hks.getVerdachtsdiagnoseUeberweiserLiegtVor()) {
				// Verdachtsdiagnose
				verdachtUeberweiserBeobachtungElement = addBeobachtung(
						verdachtUeberweiserBeobachtungenElement, "Malignes Melanom");
				addBoolValue(verdachtUeberweiserBeobachtungElement,
						_hks.getVerdachtUeberweisenderMalignesMelanom());

				verdachtUeberweiserBeobachtungElement = addBeobachtung(
						verdachtUeberweiserBeobachtungenElement, "Basalzellkarzinom");
				addBoolValue(verdachtUeberweiserBeobachtungElement,
						_hks.getVerdachtUeberweisenderBasalzellkarzinom());

				verdachtUeberweiserBeobachtungElement = addBeobachtung(
						verdachtUeberweiserBeobachtungenElement, "Spinozelluläres Karzinom");
				addBoolValue(verdachtUeberweiserBeobachtungElement,
						_hks.getVerdachtUeberweisenderSpinozellulaeresKarzinom());
			}
		}

		// Verdachtsdiagnose des Dermatologen
		Element verdachtDermatologeBeobachtungenElement = addParagraph(
				"Verdachtsdiagnose des Dermatologen");
		Element verdachtDermatologBeobachtungElement = addBeobachtung(
				verdachtDermatologeBeobachtungenElement, "Malignes Melanom");
		addBoolValue(verdachtDermatologBeobachtungElement,
				_hks.getVerdachtDermatologeMalignesMelanom());

		verdachtDermatologBeobachtungElement = addBeobachtung(
				verdachtDermatologeBeobachtungenElement, "Basalzellkarzinom");
		addBoolValue(verdachtDermatologBeobachtungElement,
				_hks.getVerdachtDermatologeBasalzellkarzinom());

		verdachtDermatologBeobachtungElement = addBeobachtung(
				verdachtDermatologeBeobachtungenElement, "Spinozelluläres Karzinom");
		addBoolValue(verdachtDermatologBeobachtungElement,
				_hks.getVerdachtDermatologeSpinozellulaeresKarzinom());

		// Biopsie / Exzision
		beobachtungenElement = addParagraph("Biopsie/Exzision");
		beobachtungElement = addBeobachtung(beobachtungenElement,
				"Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt");
		addBoolValue(beobachtungElement, _hks.getBiopsieOderExzisionDurchgefuehrt());

		// Histopathology is only documented when a biopsy or excision was done; each of the three
		// tumour types always gets its flag, and its detail observations only when that flag is
		// true.
		if (_hks.getBiopsieOderExzisionDurchgefuehrt()) {
			// Histopathologie
			Element histopathologieBeobachtungenElement = addParagraph("Histopathologie");
			Element biopsieBeobachtungElement = addBeobachtung(
					histopathologieBeobachtungenElement, "Malignes Melanom");
			addBoolValue(biopsieBeobachtungElement,
					_hks.getBiopsieMalignesMelanom());

			if (_hks.getBiopsieMalignesMelanom()) {

				Element beobachtungenMalignesMelanomElement = addSubBeobachtung(
						biopsieBeobachtungElement, "Klassifikation");
				addErgebnistext(beobachtungenMalignesMelanomElement,
						_hks.getMelanomaInSitu() ? "Melanoma in situ" : "Invasives Melanom");

				String tumordickeString = "";
				// Codes 1 to 4 map to the Breslow thickness bands; any other code leaves the
				// string empty, and the check below then omits the thickness observation.
				switch (_hks.getTumordickeMelanom()) {
				case 1:
					tumordickeString = "<= 1 mm";
					break;
				case 2:
					tumordickeString = "1,01-2 mm";
					break;
				case 3:
					tumordickeString = "2,01-4 mm";
					break;
				case 4:
					tumordickeString = "> 4 mm";
					break;
				}
				if (tumordickeString.length() > 0) {
					addErgebnistext(addSubBeobachtung(biopsieBeobachtungElement,
							"Tumordicke (Breslow)"), tumordickeString);
				}
			}

			// German locale gives a decimal comma and at most one fraction digit, e.g. 12.46 is
			// written as "12,5" and 3.0 as "3".
			NumberFormat numberFormatter = NumberFormat.getInstance(Locale.GERMAN);
			numberFormatter.setMaximumFractionDigits(1);

			biopsieBeobachtungElement = addBeobachtung(histopathologieBeobachtungenElement,
					"Basalzellkarzinom");
			addBoolValue(biopsieBeobachtungElement, _hks.getBiopsieBasalzellkarzinom());
			if (_hks.getBiopsieBasalzellkarzinom()) {
				String horizontalerDurchmesserString = numberFormatter
						.format(_hks.getHorizontalerDurchmesserBasalzellkarzinom());
				addUnit(addErgebniswert(
						addSubBeobachtung(biopsieBeobachtungElement,
								"horizontaler Tumordurchmesser (klinisch)"),
						horizontalerDurchmesserString), "mm");

				// The horizontal diameter is always written for a basal cell carcinoma; the
				// vertical one only when a value is recorded.
				if (_hks.getVertikalerDurchmesserBasalzellkarzinom() != null) {
					String vertikalerDurchmesserString = numberFormatter
							.format(_hks.getVertikalerDurchmesserBasalzellkarzinom());
					addUnit(addErgebniswert(
							addSubBeobachtung(biopsieBeobachtungElement,
									"vertikaler Tumordurchmesser (histologisch)"),
							vertikalerDurchmesserString), "mm");
				}
			}

			// Spinozelluläres Karzinom
			biopsieBeobachtungElement = addBeobachtung(histopathologieBeobachtungenElement,
					"Spinozelluläres Karzinom");
			addBoolValue(biopsieBeobachtungElement,
					_hks.getBiopsieSpinozellulaeresKarzinom());
			if (_hks.getBiopsieSpinozellulaeresKarzinom()) {
				addErgebnistext(
						addSubBeobachtung(biopsieBeobachtungElement,
								"Klassifikation"),
						_hks.getSpinozellulaereKarzinomaInSitu() ? "Karzinoma in situ"
								: "Invasives Karzinom");

				String gradingString = "";
				// Code 0 becomes "Gx" and 1 to 4 become "G1" to "G4"; any other code omits the
				// grading observation.
				switch (_hks.getGradingSpinozellulaeresKarzinom()) {
				case 0:
					gradingString = "Gx";
					break;
				case 1:
					gradingString = "G1";
					break;
				case 2:
					gradingString = "G2";
					break;
				case 3:
					gradingString = "G3";
					break;
				case 4:
					gradingString = "G4";
					break;
				}
				if (gradingString.length() > 0) {
					addErgebnistext(
							addSubBeobachtung(biopsieBeobachtungElement,
									"Grading"),
							gradingString);
				}
			}
		}
		return _document;
	}

	/**
	 * Read from the "hks.pruefnummer" key of the loaded properties, with surrounding whitespace
	 * trimmed.
	 */
	@Override
	protected String getPruefnummer() {
		return properties.getProperty("hks.pruefnummer").trim();
	}

	@Override
	protected boolean isVertreter() {
		return false;
	}

	@Override
	protected String getSchema() {
		return "XSD_EHKS";
	}

	@Override
	protected String getSchemaVersion() {
		return "1.02";
	}

	/**
	 * Uses the same two flags as createFilename, giving EHKS_ND or EHKS_D, each optionally
	 * followed by _EV, e.g. EHKS_D_EV for a dermatologist under supplementary contracts.
	 */
	@Override
	protected String getSciphoxCode() {
		String retval;
		if (_hks.isNichtdermatologe()) {
			retval = "EHKS_ND";
		} else {
			retval = "EHKS_D";
		}

		if (_hks.getImRahmenErgaenzendeVertraege()) {
			retval += "_EV";
		}

		return retval;
	}

	/**
	 * Mirrors getSciphoxCode: the same two flags choose the base text and the optional contracts
	 * suffix.
	 */
	@Override
	protected String getSciphoxDescription() {
		String retval;

		if (_hks.isNichtdermatologe()) {
			retval = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe";
		} else {
			retval = "eDokumentation Hautkrebs-Screening - Dermatologe";
		}
		if (_hks.getImRahmenErgaenzendeVertraege()) {
			retval += " - Ergänzende Verträge";
		}

		return retval;
	}

	/**
	 * Runs inside a BusinessTransaction, takes the second stored screening record (index 1, so at
	 * least two must exist) and prints the generated XML to standard output instead of writing a
	 * file.
	 */
	public static void main(String[] args) {
		new BusinessTransaction() {

			@Override
			protected Object transactionContents() {
				GenericDAO<Hautkrebsscreening> dao = new GenericDAO<Hautkrebsscreening>(
						getEntityManager(), Hautkrebsscreening.class);
				Hautkrebsscreening doku = dao.findAll().get(1);

				HKSExporter exporter = new HKSExporter();

				Document doc = exporter.createXML(doku, getEntityManager());

				try {
					Format format = Format.getPrettyFormat();
					XMLOutputter output = new XMLOutputter(format);
					output.output(doc, System.out);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
			}

		}.executeTransaction();
	}
}
