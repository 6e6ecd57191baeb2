/*
 * Builds the asthma bronchiale part of a DMP documentation export by overriding the hooks of
 * DMPExporter. exportIndication does nothing and returns false unless the documentation is flagged
 * as asthma. Otherwise it creates an asthma document and appends paragraphs in a fixed order:
 * anamnesis and findings, relevant events, medication, training, treatment planning, and finally
 * the next examination and documentation interval. Each answer is read from a form key. The other
 * overrides return constants for this indication, and several of them choose between first and
 * follow-up documentation by the status value held in _dmpDokumentation.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.kbvmodule.xpm.AsthmaPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.medeye.DMPErstFolgeDokuStatus;
import com.dalmeto.medeye.DMPTyp;
import com.dalmeto.medeye.util.DebugUtil;

import org.jdom2.Element;

public class DMPAsthmaBronchialeExporter extends DMPExporter {
	@Override
	public EDokuPruefmodulRunnerBase getPruefmodul() {
		return new AsthmaPruefmodulRunner();
	}
	
	@Override
	protected boolean exportIndication() {
		// Returning here, before createDMPDocument, means nothing is built for a documentation
		// without this indication.
		if (!_dmpDokumentation.isAsthmaBronchiale()) {
			return false;
		}
		
		createDMPDocument(DMPTyp.DMPTyp_Asthma);
		
		/* Anamnese- und Befunddaten */
		{
			Element anamneseParagraphElement = addParagraph("Anamnese- und Befunddaten");
			
			Element haeufigkeitSymptomeElement = addBeobachtung(anamneseParagraphElement, "Ha\u0308ufigkeit von Asthma-Symptomen");
			// Codes 1 to 3 each select one answer text; any other value leaves the observation
			// without a result text.
			int tempNumber = intValueForKey("textfield_HaeufigkeitAsthmaSymptome");
			if (tempNumber == 1) {
				addErgebnistext(haeufigkeitSymptomeElement, "Ha\u0308ufiger als 2mal wo\u0308chentlich");
			}
			if (tempNumber == 2) {
				addErgebnistext(haeufigkeitSymptomeElement, "bis zu 2mal wo\u0308chentlich");
			}
			if (tempNumber == 3) {
				addErgebnistext(haeufigkeitSymptomeElement, "Keine");
			}
			
			Element peakflowElement = addBeobachtung(anamneseParagraphElement, "Aktueller Peak-Flow-Wert");
			// Only 1 means not performed; any other value, including 0, exports the entered litre
			// value with unit Liter/Minute. Without an entered value the observation stays
			// without a result.
			tempNumber = intValueForKey("checkbox_peakFlow");
			if (tempNumber == 1) {
				addErgebnistext(peakflowElement, "Nicht durchgefu\u0308hrt");
			}
			else if (valueForKey("textfield_PeakFlowLiter") != null) {
				addUnit(addErgebniswert(peakflowElement,
						valueForKey("textfield_PeakFlowLiter")),
					"Liter/Minute");
			}
		}
		
		/* Relevante Ereignisse */
		if (_dmpDokumentation.getAsthmaBronchialeErstFolgeDoku() != DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
			// This paragraph is written only when the status is not the first documentation,
			// because the counted events are those since the previous documentation.
			Element relevanteEreignisseElement = addParagraph("Relevante Ereignisse");
			
			// The count goes out as the entered string with unit Anzahl. Diabetes type 1 builds
			// its count from an int instead.
			addUnit(addErgebniswert(addBeobachtung(
					relevanteEreignisseElement,
					"Stationa\u0308re notfallma\u0308\u00dfige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation"),
					valueForKey("textfield_statBehandlungenAsthma")),
				"Anzahl");
		}
		
		/* Medikamente */
		{
			Element medikamenteElement = addParagraph("Medikamente");
			// In each call the second argument is the observation text and the third is the key
			// fragment handed to the shared helper.
			exportMedikamentKeine_BeiBedarf_Dauermedikation(medikamenteElement, "Inhalative Glukokortikosteroide", "AsthmaMedsGluko");
			exportMedikamentKeine_BeiBedarf_Dauermedikation(medikamenteElement, "Inhalative lang wirksame Beta-2-Sympathomimetika", "AsthmaMedsLangBeta2");
			exportMedikamentKeine_BeiBedarf_Dauermedikation(medikamenteElement, "Kurz wirksame inhalative Beta-2-Sympathomimetika", "AsthmaMedsKurzBeta2");
			exportMedikamentKeine_BeiBedarf_Dauermedikation(medikamenteElement, "Systemische Glukokortikosteroide", "AsthmaMedSystemischGluko");
			
			Element sonstigeMedikationElement = addBeobachtung(medikamenteElement, "Sonstige asthmaspezifische Medikation");
			// The three checkboxes are tested independently, so one observation can get several
			// result texts, or none if no box is set.
			if (boolValueForKey("checkbox_AsthmaMedsSonstigeNein")) {
				addErgebnistext(sonstigeMedikationElement, "Nein");
			}
			if (boolValueForKey("checkbox_AsthmaMedsSonstigeLeuko")) {
				addErgebnistext(sonstigeMedikationElement, "Leukotrien-Rezeptor-Antagonisten");
			}
			if (boolValueForKey("checkbox_AsthmaMedsSonstigeAndere")) {
				addErgebnistext(sonstigeMedikationElement, "Andere");
			}
			
			Element inhalationstechnikElement = addBeobachtung(medikamenteElement, "Inhalationstechnik u\u0308berpru\u0308ft");
			// Only 1 yields Ja. Every other value, including an unset box, yields Nein, so this
			// observation always carries a result.
			if (intValueForKey("checkbox_AsthmaMedsInhalationstechnikGeprueft") == 1) {
				addErgebnistext(inhalationstechnikElement, "Ja");
			}
			else {
				addErgebnistext(inhalationstechnikElement, "Nein");
			}
		}
		
		/* Schulung */
		{
			Element schulungElement = addParagraph("Schulung");
			// Uses the same rule that only 1 counts as checked, passed on as a boolean.
			addBoolValue(
				addBeobachtung(schulungElement, "Asthma-Schulung empfohlen (bei aktueller Dokumentation)"),
				intValueForKey("checkbox_Asthmaschulung") == 1
			);
			
			// Whether the recommended training was attended is asked only in follow-ups. Codes 1
			// to 4 map to the four answers, and any other code adds no result text.
			if (_dmpDokumentation.getAsthmaBronchialeErstFolgeDoku() != DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
				Element schulungCOPDWahrgenommenElement = addBeobachtung(schulungElement, "Empfohlene Schulung wahrgenommen");
				int tempNumber = intValueForKey("textfield_TeilnahmeAsthmaSchulung");
				if (tempNumber == 1) {
					addErgebnistext(schulungCOPDWahrgenommenElement, "Ja");
				}
				if (tempNumber == 2) {
					addErgebnistext(schulungCOPDWahrgenommenElement, "Nein");
				}
				if (tempNumber == 3) {
					addErgebnistext(schulungCOPDWahrgenommenElement, "War aktuell nicht mo\u0308glich");
				}
				if (tempNumber == 4) {
					addErgebnistext(schulungCOPDWahrgenommenElement, "Bei letzter Dokumentation keine Schulung empfohlen");
				}
			}
		}
		
		/* Behandlungsplanung */
		{
			Element behandlungsplanungElement = addParagraph("Behandlungsplanung");
			addBoolValue(
				addBeobachtung(behandlungsplanungElement, "Schriftlicher Selbstmanagementplan"),
				boolValueForKey("checkbox_AsthmaSelbstmanagementplan")
			);
			addBoolValue(
				addBeobachtung(behandlungsplanungElement, "Asthmabezogene U\u0308ber- bzw. Einweisung veranlasst"),
				boolValueForKey("checkbox_AsthmaEinweisungveranlasst")
			);
		}
		
		/* N\u00e4chste Untersuchung & Dokumentationsintervall */
		exportNaechsteUntersuchungAndDokuInterval("Asthma");
		
		// True tells the caller that a document was built.
		return true;
	}
	
	@Override
	protected boolean isVertreter() {
		// True only for the substitute follow-up status, not for the regular follow-up.
		return _dmpDokumentation.getAsthmaBronchialeErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Folgedokumentation_Vertreter.getValue();
	}
	
	@Override
	protected String getPruefnummer() {
		// If the lookup yields null, trim() throws a NullPointerException. A blank value trims to
		// an empty string and fails the assertion.
		final String retval = properties.getProperty("asthma.pruefnummer").trim();
		DebugUtil.ASSERT(retval.length() > 0);
		return retval;
	}
	
	@Override
	protected String getSchemaVersion() {
		return "3.00";
	}
	
	@Override
	protected String getSciphoxCode() {
		// Only the first-documentation status selects EE; every other status value selects EV.
		if (_dmpDokumentation.getAsthmaBronchialeErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
			return "EDMP_ASTHMA_EE";
		}
		return "EDMP_ASTHMA_EV";
	}
	
	@Override
	protected String getSciphoxDescription() {
		if (_dmpDokumentation.getAsthmaBronchialeErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
			return "Erstmalige Dokumentation Asthma bronchiale";
		}
		return "Verlaufsdokumentation Asthma bronchiale";
	}
	
	@Override
	protected String getSchema() {
		return "XSD_EAB";
	}
	
	@Override
	protected DMPErstFolgeDokuStatus getErstFolgeStatus() {
		// Converts the stored int status into the enum constant.
		return DMPErstFolgeDokuStatus.parseInt(_dmpDokumentation.getAsthmaBronchialeErstFolgeDoku());
	}
	
	@Override
	public String getSubDirectoryName() {
		return "Asthma_bronchiale";
	}
	
	@Override
	protected String getFileExtension() {
		// The file extension and the archive code are both AB here. The diabetes exporters use
		// different values for the two, for example D1 and DM1.
		return "AB";
	}
	
	@Override
	public String getCodeForArchiveFile() {
		return "AB";
	}
	
	@Override
	protected String getIndicationStringForDatenannahmestelleLookup() {
		return "asthma";
	}
}
