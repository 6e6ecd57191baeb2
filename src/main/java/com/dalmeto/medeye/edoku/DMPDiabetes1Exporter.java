/*
 * Exports a Diabetes type 1 documentation on top of the shared diabetes export in
 * DMPDiabetesExporter. exportIndication returns false unless the documentation is flagged as
 * diabetes and is complete. It then works out whether this is a first documentation and passes
 * that, with the type-1 document type, to the shared base step. Only when that step succeeds does
 * it append the type-1 paragraph on relevant events for follow-ups. The remaining overrides return
 * type-1 constants and read the status from getDiabetesErstFolgeDoku.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.kbvmodule.xpm.Diabetes1PruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.medeye.DMPErstFolgeDokuStatus;
import com.dalmeto.medeye.DMPTyp;
import com.dalmeto.medeye.util.DebugUtil;

import org.jdom2.Element;

public class DMPDiabetes1Exporter extends DMPDiabetesExporter {
	@Override
	public EDokuPruefmodulRunnerBase getPruefmodul() {
		return new Diabetes1PruefmodulRunner();
	}
	
	@Override
	protected boolean exportIndication() {
		if (!_dmpDokumentation.isDiabetes()) {
			return false;
		}
		
		/* Nur valide DMP-Diabetes Typ 1 exportieren */
		if (!_dmpDokumentation.isDiabetesDokuComplete()) {
			return false;
		}
		
		// Computed once and used for both the shared base step and the follow-up-only paragraph
		// below.
		final boolean erstDokumentation = DMPErstFolgeDokuStatus
				.parseInt(_dmpDokumentation.getDiabetesErstFolgeDoku())
				.isErstDokumentation();
		
		// A false result from the shared part stops the export, so no type-1 paragraph is
		// appended.
		if (!super.exportIndication(DMPTyp.DMPTyp_Diabetes1, erstDokumentation)) {
			return false;
		}
		
		/* Relevante Ereignisse */
		if (!erstDokumentation) {
			Element relevanteEreignisseParagraphElement = addParagraph("Relevante Ereignisse");
			Element stationaereAufenthalteHbA1cElement = addBeobachtung(relevanteEreignisseParagraphElement, "Stationa\u0308re Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation");
			int tempNumber = intValueForKey("textfield_statWegenHbA1c");
			// Concatenating with the empty string yields the decimal text, so an entered count of
			// 2 is exported as "2" with unit Anzahl.
			addUnit(addErgebniswert(stationaereAufenthalteHbA1cElement, "" + tempNumber), "Anzahl");
		}
		
		return true;
	}
	
	@Override
	protected boolean isVertreter() {
		return _dmpDokumentation.getDiabetesErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Folgedokumentation_Vertreter.getValue();
	}
	
	@Override
	protected String getPruefnummer() {
		// A null lookup makes trim() throw; a blank dm1.pruefnummer fails the assertion.
		final String retval = properties.getProperty("dm1.pruefnummer").trim();
		DebugUtil.ASSERT(retval.length() > 0);
		return retval;
	}
	
	@Override
	protected String getSchemaVersion() {
		return "2.02";
	}
	
	@Override
	protected String getSciphoxCode() {
		// The first-documentation status gives EE, and every other status gives EV.
		if (_dmpDokumentation.getDiabetesErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
			return "EDMP_DIABETES1_EE";
		}
		return "EDMP_DIABETES1_EV";
	}
	
	@Override
	protected String getSciphoxDescription() {
		if (_dmpDokumentation.getDiabetesErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
			return "Erstmalige Dokumentation Diabetes Typ 1";
		}
		return "Verlaufsdokumentation Diabetes Typ 1";
	}
	
	@Override
	protected String getSchema() {
		return "XSD_EDM1";
	}
	
	@Override
	protected DMPErstFolgeDokuStatus getErstFolgeStatus() {
		return DMPErstFolgeDokuStatus.parseInt(_dmpDokumentation.getDiabetesErstFolgeDoku());
	}
	@Override
	public String getSubDirectoryName() {
		return "Diabetes_Mellitus_Typ_1";
	}
	
	@Override
	protected String getFileExtension() {
		return "D1";
	}
	
	@Override
	public String getCodeForArchiveFile() {
		return "DM1";
	}
	
	@Override
	protected String getIndicationStringForDatenannahmestelleLookup() {
		return "diabetes1";
	}
}
