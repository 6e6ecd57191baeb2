/*
 * Builds and writes a DMP documentation export. The export is a SCIPHOX/HL7 XML file whose
 * directory and file name come from the data acceptance office (Datenannahmestelle), the place of
 * treatment and the follow-up status. exportDokumentation binds the documentation and entity
 * manager to fields first, and every later lookup depends on them. It then lets the subclass hook
 * exportIndication decide whether to export, resolves the office and the target path, and saves
 * `_document`. All form values come from the documentation's `DMPParameter` list through the
 * `valueForKey` family. createDMPDocument and the medication helpers fill the shared
 * administrative, anamnesis and planning sections.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.medeye.DMPErstFolgeDokuStatus;
import com.dalmeto.medeye.DMPTyp;
import com.dalmeto.medeye.Helper;
import com.dalmeto.medeye.dataaccess.dao.SDDAZuordnungDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.data.DMPDokumentation;
import com.dalmeto.medeye.dataaccess.data.DMPParameter;
import com.dalmeto.medeye.dataaccess.data.DMPTeilnahme;
import com.dalmeto.medeye.dataaccess.data.Datenannahmestelle;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.Kostentraegergruppe;
import com.dalmeto.medeye.dataaccess.data.PatientenDetailsRelationen;
import com.dalmeto.medeye.dataaccess.data.SDDAZuordnung;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellungElement;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.PropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.persistence.EntityManager;

import org.apache.commons.io.FileUtils;
import org.jdom2.Element;

/**
 * Subclasses supply the indication-specific parts through the abstract hooks. This class fixes the
 * export order, the path layout and the shared XML sections.
 */
public abstract class DMPExporter extends EDokuExporter {
	
	/**
	 * The three fields must be set before anything else, because every lookup below reads them.
	 * `_document` is reset so that a false from exportIndication ends the call without saving. If
	 * the export goes ahead, the saved document is whatever `_document` holds after the hook has
	 * run.
	 */
	public void exportDokumentation(DMPDokumentation dmpDokumentation, EntityManager entityManager, String basePath) throws IOException {
		_dmpDokumentation = dmpDokumentation;
		_eDoku = dmpDokumentation;
		_entityManager = entityManager;
		
		_document = null;
		
		if(!exportIndication()) return;
		
		Datenannahmestelle datenannahmestelle = getDatenannahmestelle();
		
		// For example, basePath "/out" gives "/out/<office ident>/<IK or Betriebsstaette
		// number>/<subdirectory>/Dokumentation". getErbringungsort throws here when the hospital
		// IK is empty, which stops the export before any directory is created.
		String effectivePath = basePath + "/" + datenannahmestelle.getIdent() + "/" + getErbringungsort() + "/" + getSubDirectoryName() + "/Dokumentation";
		
		// forceMkdir creates any missing parent directories and throws IOException if the path
		// cannot be made a directory.
		FileUtils.forceMkdir(new File(effectivePath));
		
		String filename = createFilename();
		
		SciphoxHelper.saveDocumentationData(_document, effectivePath + "/" + filename);
	}
	
	/**
	 * Returns the hospital IK for hospital treatment, otherwise the Betriebsstaette number. The
	 * same choice is repeated in createFilename and createDMPDocument.
	 */
	String getErbringungsort() {
		String erbringungsort;
		
		if(boolValueForKey("checkbox_behandlungImKrankenhaus")) {
			erbringungsort = valueForKey("textfield_Krankenhaus_IK");
			
			// An empty IK would produce an empty path segment, so the export is refused with a
			// user-facing message.
			if(erbringungsort == null || erbringungsort.length() == 0) throw new RuntimeException("Die Dokumentation " + _dmpDokumentation.getIdent() + " kann nicht exportiert werden, da das Institutionskennzeichen des Krankenhauses fehlt.");
		} else {
			erbringungsort = _dmpDokumentation.getBetriebsstaette().getNr();
		}
		
		return erbringungsort;
	}
	
	/**
	 * Export hooks that each concrete indication must implement: whether to export, the file
	 * extension, the archive code suffix, the first/follow-up status, the subdirectory, the office
	 * lookup key and the checking module.
	 */
	protected abstract boolean exportIndication();
	protected abstract String getFileExtension();
	public abstract String getCodeForArchiveFile();

	protected abstract DMPErstFolgeDokuStatus getErstFolgeStatus();
	public abstract String getSubDirectoryName();
	protected abstract String getIndicationStringForDatenannahmestelleLookup();
	public abstract EDokuPruefmodulRunnerBase getPruefmodul();
	
	@Override
	protected String getPatientID() {
		return _eDoku.getPatient().getPatientenDetails().getDmpFallnummer();
	}
	
	/**
	 * For hospital treatment, the office comes from a global system setting holding its numeric
	 * ident. Otherwise it comes from the configured assignment for this indication, the practice's
	 * KV region and the cost-bearer group.
	 */
	protected Datenannahmestelle getDatenannahmestelle() {
		if(boolValueForKey("checkbox_behandlungImKrankenhaus")) {
			SystemEinstellungElement dasKrankenhausfallEinstellung = Helper.getSystemEinstellungElement("DMP_Datenannahmestelle_Krankenhausfall", _entityManager);
			
			// A missing or empty setting throws with instructions for the administrator, instead
			// of failing later in parseLong.
			if(dasKrankenhausfallEinstellung == null || dasKrankenhausfallEinstellung.getWert() == null || dasKrankenhausfallEinstellung.getWert().length() == 0) {
				throw new RuntimeException("Die DMP-Dokumentation " + _eDoku.getIdent() + " wurde als Untersuchung in einem Krankenhaus ausgewiesen. Für solche" +
										   " Dokumentationen wurde aber noch keine Datenannahmestelle konfiguriert. " + 
										   "Bitte wenden Sie sich an Ihren Administrator (die Einstellung muss unter tomedo->Einstellungen->DMP vorgenommen werden).");
			}
			
			// parseLong throws NumberFormatException for a non-numeric setting. The autoboxed
			// result is never null.
			Long dasIdent = Long.parseLong(dasKrankenhausfallEinstellung.getWert());
			DebugUtil.ASSERT(dasIdent != null);
			
			Datenannahmestelle das = _dao.find(Datenannahmestelle.class, dasIdent);
			DebugUtil.ASSERT(das != null);
			
			return das;
		}
		
		// The cost-bearer group is taken from the bill's derived cost bearer, so `_schein` must
		// already be set when this branch runs.
		Kostentraegergruppe kostentraegergruppe = _schein.getAbgeleiteterKostentraeger().getKostentraegergruppe();
		DebugUtil.ASSERT(kostentraegergruppe != null);
		
		SystemEinstellungDAO dao = new SystemEinstellungDAO(_entityManager);
		SystemEinstellung systemEinstellung = dao.findSingleton();
		KassenaerztlicheVereinigung kv = systemEinstellung.getKvBereich();
		DebugUtil.ASSERT(kv != null);
		
		SDDAZuordnungDAO sddaDAO = new SDDAZuordnungDAO(_entityManager);
		// The lookup key comes from the subclass, so each indication can have its own office for
		// the same KV and cost-bearer group.
		SDDAZuordnung sddaZuordnung = sddaDAO.findConfiguredSDDA(getIndicationStringForDatenannahmestelleLookup(), kv, kostentraegergruppe);
		DebugUtil.ASSERT(sddaZuordnung != null);
		
		return sddaZuordnung.getDatenannahmestelle();
	}
	
	/**
	 * Builds "<IK or Betriebsstaette>_<DMP case number>_<yyyyMMdd of
	 * creation>.<EE|EV><extension>". For example, Betriebsstaette "123456700" and case number "42"
	 * for a first documentation give "123456700_42_<date>.EE" followed by the subclass extension.
	 */
	String createFilename() {
		StringBuilder sb = new StringBuilder();
		
		if(boolValueForKey("checkbox_behandlungImKrankenhaus")) {
			sb.append(valueForKey("textfield_Krankenhaus_IK"));
		} else {
			sb.append(_eDoku.getBetriebsstaette().getNr());
		}
		
		sb.append("_");
		sb.append(_eDoku.getPatient().getPatientenDetails().getDmpFallnummer());
		sb.append("_");
		sb.append(new SimpleDateFormat("yyyyMMdd").format(_eDoku.getErstelltAm()));
		sb.append(".");
		// EE marks a first documentation and EV a follow-up.
		if(getErstFolgeStatus().isErstDokumentation()) {
			sb.append("EE");
		} else {
			sb.append("EV");
		}
		
		sb.append(getFileExtension());
		return sb.toString();
	}
	
	@Override
	protected String getDocumentID() {
		// Appending the archive code keeps document IDs distinct across indications exported from
		// the same base ID.
		return super.getDocumentID() + getCodeForArchiveFile();
	}

	@Override
	protected void exportDocumentSetID() {
		super.exportDocumentSetID();
		// The set ID gets the same suffix as the document ID, so both identify the same
		// indication-specific set.
		setValue(_cdh_Element, "hl7:set_id", _eDoku.getDokumentenSetID() + getCodeForArchiveFile(), "EX");
	}
	
	/**
	 * Must run after the documentation fields are bound. The base export calls in front of this
	 * fill the header before the provider element is edited.
	 */
	void createDMPDocument(DMPTyp dmpTyp) {
		createSciphoxDocument();
		
		exportDocumentSetID();
		exportArztdaten();
		exportPatientData();
		exportKassendaten();
		
		// For hospital treatment the provider's address is overwritten with the hospital's data.
		// Otherwise the hospital-only elements (IK, country, hospital and department name) are
		// removed from the header.
		Element addrProviderElement = _providerPersonElement.getChild("addr", NS_HL7);
		if(boolValueForKey("checkbox_behandlungImKrankenhaus")) {
			setValue(_providerPersonElement, "hl7:id[@RT='Krankenhaus-IK']", valueForKey("textfield_Krankenhaus_IK"), "EX");
			setValue(addrProviderElement, "hl7:STR", valueForKey("textfield_Krankenhaus_Strasse"));
			setValue(addrProviderElement, "hl7:ZIP", valueForKey("textfield_Krankenhaus_PLZ"));
			setValue(addrProviderElement, "hl7:CTY", valueForKey("textfield_Krankenhaus_Ort"));
			setValue(addrProviderElement, "hl7:CNT", valueForKey("textfield_Krankenhaus_Laendercode"));
			setValue(addrProviderElement, "hl7:ADL[@V='Krankenhausname']", valueForKey("textfield_Krankenhaus_Name"));
			setValue(addrProviderElement, "hl7:ADL[@V='Abteilungsname']", valueForKey("textfield_Krankenhaus_Abteilung"));
		} else {
			_providerPersonElement.removeContent(singularElementForXPath(_providerPersonElement, "hl7:id[@RT='Krankenhaus-IK']"));
			addrProviderElement.removeContent(singularElementForXPath(addrProviderElement, "hl7:CNT"));
			addrProviderElement.removeContent(singularElementForXPath(addrProviderElement, "hl7:ADL[@V='Krankenhausname']"));
			addrProviderElement.removeContent(singularElementForXPath(addrProviderElement, "hl7:ADL[@V='Abteilungsname']"));
		}
		
		Element administrativeDatenParagraphElement = addParagraph("Administrative Daten");
		
		Element einschreibungWegenElement = addBeobachtung(administrativeDatenParagraphElement, "Einschreibung wegen");
		
		PatientenDetailsRelationen pdr = _dmpDokumentation.getPatient().getPatientenDetails().getPatientenDetailsRelationen();
		DebugUtil.ASSERT(pdr != null);
		// Each DMP enrolment of the patient adds one "Einschreibung wegen" result, so several
		// programmes produce several entries.
		for(DMPTeilnahme dmpTeilnahme : pdr.getDmpTeilnahmen()) {
			DMPTyp dmpTypEinschreibung = DMPTyp.parseInt(dmpTeilnahme.getTyp());
			
			addErgebnistext(einschreibungWegenElement, dmpTypEinschreibung.sciphoxBezeichnungForTyp());			
		}
		
		// A null result means there is no Diabetes or KHK enrolment, and then the module
		// observation is omitted entirely.
		Boolean teilnahmeHerzinsuffizienz = teilnahmeHerzinsuffizienz();
		if(teilnahmeHerzinsuffizienz != null) {
			addBoolValue(addBeobachtung(administrativeDatenParagraphElement, "Modul-Teilnahme Chronische Herzinsuffizienz"), teilnahmeHerzinsuffizienz);
		}
		
		Element anamneseParagraphElement = addParagraph("Anamnese- und Befunddaten");
		
		// The form holds height in centimetres, and the value is exported in metres. For example,
		// 178 becomes 1.78 before formatting with the two-decimal pattern.
		addUnit(addErgebniswert(addBeobachtung(anamneseParagraphElement, "Ko\u0308rpergro\u0308\u00dfe"), new ZSNumberFormat("0.00").format(doubleValueForKey("textfield_Koerpergroesse")/100)), "m");
		
		addUnit(addErgebniswert(addBeobachtung(anamneseParagraphElement, "Ko\u0308rpergewicht"), valueForKey("textfield_Gewicht")), "kg");
		
		addBoolValue(addBeobachtung(anamneseParagraphElement, "Raucher"), boolValueForKey("checkbox_Raucher"));
		
		addUnit(addErgebniswert(addBeobachtung(anamneseParagraphElement, "Blutdruck systolisch"), valueForKey("textfield_Blutdruck_systolisch")), "mmHg");
		
		addUnit(addErgebniswert(addBeobachtung(anamneseParagraphElement, "Blutdruck diastolisch"), valueForKey("textfield_Blutdruck_diastolisch")), "mmHg");
		
		
		// parseInt throws when the field is missing or non-numeric. Selector values other than 0,
		// 1 and 2 leave the observation without a result.
		int tempNumber = Integer.parseInt(valueForKey("textfield_SerumKreatinin"));
		Element serumKreatinElement = addBeobachtung(anamneseParagraphElement, "Serum-Kreatinin");
		if(tempNumber == 0) {
			addErgebnistext(serumKreatinElement, "Nicht bestimmt");
		} else if(tempNumber == 1) {
			addUnit(addErgebniswert(serumKreatinElement, new ZSNumberFormat("0.00").format(doubleValueForKey("textfield_Kreatinin_mg_dl"))), "mg/dl");
		} else if(tempNumber == 2) {
			addUnit(addErgebniswert(serumKreatinElement, valueForKey("textfield_Kreatinin_micromol_pro_liter")), "umol/l");
		}
		
		Element begleiterkrankungenElement = addBeobachtung(anamneseParagraphElement, "Begleiterkrankungen");
		
		if(boolValueForKey("checkbox_arterielleHypertonie")) {
			addErgebnistext(begleiterkrankungenElement, "Arterielle Hypertonie");
		}
		
		if(boolValueForKey("checkbox_Fettstoffwechselst\u00f6rung")) {
			addErgebnistext(begleiterkrankungenElement, "Fettstoffwechselsto\u0308rung");
		}
		
		// A comorbidity that is the documentation's own indication is skipped, because it is the
		// reason for enrolment rather than an accompanying disease.
		if(boolValueForKey("checkbox_DiabetesMellitus") && dmpTyp != DMPTyp.DMPTyp_Diabetes1 && dmpTyp != DMPTyp.DMPTyp_Diabetes2) {
			addErgebnistext(begleiterkrankungenElement, "Diabetes mellitus");
		}
		
		if(boolValueForKey("checkbox_KHK") && dmpTyp != DMPTyp.DMPTyp_KHK) {
			addErgebnistext(begleiterkrankungenElement, "KHK");
		}
		
		if(boolValueForKey("checkbox_AVK")) {
			addErgebnistext(begleiterkrankungenElement, "AVK");
		}
		
		if(boolValueForKey("checkbox_Schlaganfall")) {
			addErgebnistext(begleiterkrankungenElement, "Schlaganfall");
		}
		
		if(boolValueForKey("checkbox_ChronischeHerzinsuffizienz")) {
			addErgebnistext(begleiterkrankungenElement, "Chronische Herzinsuffizienz");
		}
		
		if(boolValueForKey("checkbox_AsthmaBronchiale") && dmpTyp != DMPTyp.DMPTyp_Asthma) {
			addErgebnistext(begleiterkrankungenElement, "Asthma bronchiale");
		}
		
		if(boolValueForKey("checkbox_COPD") && dmpTyp != DMPTyp.DMPTyp_COPD) {
			addErgebnistext(begleiterkrankungenElement, "COPD");
		}
		
		// One child means none of the comorbidity checks added a result, so the explicit "none"
		// answer is written instead.
		if(begleiterkrankungenElement.getChildren().size() == 1) {
			addErgebnistext(begleiterkrankungenElement, "Keine der genannten Erkrankungen");
		}
		
		Element behandlungsplanungElement = addParagraph("Behandlungsplanung");
		
		// The information-offers observation is created only when at least one offer is ticked, so
		// no empty observation appears.
		if(boolValueForKey("checkbox_Tabakverzicht") || boolValueForKey("checkbox_Ern\u00e4hrungberatung") || boolValueForKey("checkbox_K\u00f6rperlichesTraining")) {
			Element infoangeboteElement = addBeobachtung(behandlungsplanungElement, "Vom Patienten gewu\u0308nschte Informationsangebote");
			
			if(boolValueForKey("checkbox_Tabakverzicht")) {
				addErgebnistext(infoangeboteElement, "Tabakverzicht");
			}
			
			if(boolValueForKey("checkbox_Ern\u00e4hrungberatung")) {
				addErgebnistext(infoangeboteElement, "Erna\u0308hrungsberatung");
			}
			
			if(boolValueForKey("checkbox_K\u00f6rperlichesTraining")) {
				addErgebnistext(infoangeboteElement, "Ko\u0308rperliches Training");
			}
		}
	}
	
	/**
	 * Prefers the indication-specific keys ("textfield_<indication>_...") and falls back to the
	 * generic keys only when the specific value is absent.
	 */
	void exportNaechsteUntersuchungAndDokuInterval(String indicationName) {
		Element behandlungsplanungElement = addParagraph("Behandlungsplanung");
		
		Element dokumentationsintervallElement = addBeobachtung(behandlungsplanungElement, "Dokumentationsintervall");
		String tempString = valueForKey("textfield_" + indicationName + "_quartalsweiseDokumentation");
		boolean quartalsweise = false;
		// If the specific key exists but is not 1, the generic key is never consulted. A
		// non-numeric value reads as 0 and yields "Jedes zweite Quartal".
		if(tempString != null) {
			if(intValueForKey("textfield_" + indicationName + "_quartalsweiseDokumentation") == 1) {
				quartalsweise = true;
			}
		} else {
			quartalsweise = intValueForKey("textfield_quartalsweiseDokumentation") == 1;
		}
		if(quartalsweise) {
			addErgebnistext(dokumentationsintervallElement, "Quartalsweise");
		} else {
			addErgebnistext(dokumentationsintervallElement, "Jedes zweite Quartal");
		}
		
		// An unparseable date is returned as null by dateValueForKey, so it also falls through to
		// the generic key. If both are absent, the planned-date observation is left out.
		Date tempDate = dateValueForKey("textfield_" + indicationName + "_naechsteDokuGeplant");
		if(tempDate == null) {
			tempDate = dateValueForKey("textfield_naechsteDokuGeplant");
		}
		if(tempDate != null) {
			Element naechsteDokuElement = addBeobachtung(behandlungsplanungElement, "Na\u0308chste Dokumentationserstellung geplant am");
			
			addErgebnisDatum(naechsteDokuElement, tempDate);
		}
	}
	
	/**
	 * Three-valued: null without a Diabetes 1, Diabetes 2 or KHK enrolment, otherwise the OR over
	 * those enrolments. For example, Diabetes 2 without the module and KHK with the module gives
	 * true.
	 */
	Boolean teilnahmeHerzinsuffizienz() {
		PatientenDetailsRelationen pdr = _dmpDokumentation.getPatient().getPatientenDetails().getPatientenDetailsRelationen();
		DebugUtil.ASSERT(pdr != null);
		
		Boolean retval = null;
		for(DMPTeilnahme dmpTeilnahme : pdr.getDmpTeilnahmen()) {
			DMPTyp dmpTyp = DMPTyp.parseInt(dmpTeilnahme.getTyp());
			
			if(dmpTyp != DMPTyp.DMPTyp_Diabetes1 && dmpTyp != DMPTyp.DMPTyp_Diabetes2 && dmpTyp != DMPTyp.DMPTyp_KHK) continue;
			
			if(retval == null) {
				retval = dmpTeilnahme.isModulteilnahmeHerzinsuffizienz();
			} else {
				retval |= dmpTeilnahme.isModulteilnahmeHerzinsuffizienz();
			}
		}
		
		return retval;
	}
	
	/**
	 * Each ticked box adds its own result, so "Ja" and "Nein" can both appear, and nothing ticked
	 * leaves the observation empty. The key is composed from guiName, so "X" reads "checkbox_XJa".
	 */
	void exportMedikamentJaNein(Element medikamenteElement, String xmlName, String guiName, boolean withKontraindikation) {
		Element beobachtungElement = addBeobachtung(medikamenteElement, xmlName);
		
		if(boolValueForKey("checkbox_" + guiName + "Ja")) {
			addErgebnistext(beobachtungElement, "Ja");
		}
		
		if(boolValueForKey("checkbox_" + guiName + "Nein")) {
			addErgebnistext(beobachtungElement, "Nein");
		}
		
		if(withKontraindikation) {
			if(boolValueForKey("checkbox_" + guiName + "Kontra")) {
				addErgebnistext(beobachtungElement, "Kontraindikation");
			}
		}
	}
	
	/**
	 * Unlike exportMedikamentJaNein, the contraindication box is always checked here.
	 */
	void exportMedikamentKeine_BeiBedarf_Dauermedikation(Element medikamenteElement, String xmlName, String guiName) {
		Element beobachtungElement = addBeobachtung(medikamenteElement, xmlName);
		if(boolValueForKey("checkbox_" + guiName + "Keine")) {
			addErgebnistext(beobachtungElement, "Keine");
		}
		if(boolValueForKey("checkbox_" + guiName + "Bedarf")) {
			addErgebnistext(beobachtungElement, "Bei Bedarf");
		}
		if(boolValueForKey("checkbox_" + guiName + "Dauer")) {
			addErgebnistext(beobachtungElement, "Dauermedikation");
		}
		if(boolValueForKey("checkbox_" + guiName + "Kontra")) {
			addErgebnistext(beobachtungElement, "Kontraindikation");
		}
	}
	
	Properties properties = PropertiesUtil.createPropertiesFromFile("software_info.properties");
	/**
	 * Built from a German-locale NumberFormat, which doubleValueForKey uses to read form numbers
	 * with a comma as the decimal separator.
	 */
	ZSNumberFormat numberFormatter = new ZSNumberFormat(NumberFormat.getInstance(Locale.GERMAN));
	
	DMPDokumentation _dmpDokumentation;
	
	/**
	 * Linear scan with an exact, case-sensitive match. The first parameter with the key wins, and
	 * a missing key returns null.
	 */
	String valueForKey(String key) {
		for(DMPParameter parameter : _dmpDokumentation.getDmpParameter()) {
			if(parameter.getBezeichner().compareTo(key) == 0) {
				return parameter.getWert();
			}
		}
		return null;
	}
	
	/**
	 * Only the exact string "1" counts as true, so a missing key or any other value reads as
	 * false.
	 */
	boolean boolValueForKey(String key) {
		String value = valueForKey(key);
		if(value == null) {
			return false;
		} else {
			return value.compareTo("1") == 0;
		}
	}
	
	/**
	 * dateFormatter is inherited. A parse failure is logged and returns null, so callers cannot
	 * tell a bad date from a missing one.
	 */
	Date dateValueForKey(String key) {
		String value = valueForKey(key);
		
		if(value == null) {
			return null;
		} else {
			try {
				return dateFormatter.parse(value);
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	
	/**
	 * The value goes straight to the parser, so a missing key depends on how ZSNumberFormat.parse
	 * handles null.
	 */
	double doubleValueForKey(String key) {
		String value = valueForKey(key);
		return numberFormatter.parse(value).doubleValue();
	}
	
	/**
	 * Any failure, including a missing key, reads as 0 after the debug assertion. Callers
	 * comparing with 1 therefore treat it as "not set".
	 */
	int intValueForKey(String key) {
		String value = valueForKey(key);
		try {
			return Integer.parseInt(value);
		} catch(Exception e) {
			DebugUtil.ASSERT(false);
			return 0;
		}
		
	}
}
