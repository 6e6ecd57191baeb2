/*
 * Exports a Diabetes type 2 documentation on top of the shared diabetes export in
 * DMPDiabetesExporter. exportIndication returns false unless the type-2 flag is set and the type-2
 * documentation is complete. It then derives whether this is a first documentation, runs the
 * shared base step with the type-2 document type, and only on success appends a medication
 * paragraph with three yes/no items. The remaining overrides return type-2 constants and read the
 * status from getDiabetes2ErstFolgeDoku rather than the type-1 field.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.kbvmodule.xpm.Diabetes2PruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.medeye.DMPErstFolgeDokuStatus;
import com.dalmeto.medeye.DMPTyp;
import com.dalmeto.medeye.util.DebugUtil;

import org.jdom2.Element;

public class DMPDiabetes2Exporter extends DMPDiabetesExporter {
	@Override
	public EDokuPruefmodulRunnerBase getPruefmodul() {
		return new Diabetes2PruefmodulRunner();
	}
	
	@Override
	protected boolean exportIndication() {
		if (!_dmpDokumentation.isDiabetes2()) {
			return false;
		}
		
		/* Nur valide DMP-Diabetes Typ 2 exportieren */
		if (!_dmpDokumentation.isDiabetes2DokuComplete()) {
			// Incomplete type-2 documentations are skipped before any element is created.
			return false;
		}
		
		final boolean erstDokumentation = DMPErstFolgeDokuStatus
				.parseInt(_dmpDokumentation.getDiabetes2ErstFolgeDoku())
				.isErstDokumentation();
		
		// If the shared part fails, the medication paragraph is not added.
		if (!super.exportIndication(DMPTyp.DMPTyp_Diabetes2, erstDokumentation)) {
			return false;
		}
		
		{
			/* Medikamentose Therapie */
			final Element medikamenteElement = addParagraph("Medikamente");
			
			// Each call passes the observation text, then the key fragment, then a flag. The flag
			// is true for Glibenclamid and Metformin and false for the catch-all item of other
			// oral medication.
			exportMedikamentJaNein(medikamenteElement, "Glibenclamid", "Glibenclamid", true);
			
			exportMedikamentJaNein(medikamenteElement, "Metformin", "Metformin", true);
			
			exportMedikamentJaNein(medikamenteElement, "Sonstige orale antidiabetische Medikation", "sonstigeOraleAntidiabetischeMedikation", false);
		}
		
		return true;
	}
	
	@Override
	protected boolean isVertreter() {
		return _dmpDokumentation.getDiabetes2ErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Folgedokumentation_Vertreter.getValue();
	}
	
	@Override
	protected String getPruefnummer() {
		// A null lookup makes trim() throw; a blank dm2.pruefnummer fails the assertion.
		final String retval = properties.getProperty("dm2.pruefnummer").trim();
		DebugUtil.ASSERT(retval.length() > 0);
		return retval;
	}
	
	@Override
	protected String getSchemaVersion() {
		return "3.02";
	}
	
	@Override
	protected String getSciphoxCode() {
		// Only the first-documentation status selects EE; both follow-up variants select EV.
		if (_dmpDokumentation.getDiabetes2ErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
			return "EDMP_DIABETES2_EE";
		}
		return "EDMP_DIABETES2_EV";
	}
	
	@Override
	protected String getSciphoxDescription() {
		if (_dmpDokumentation.getDiabetes2ErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
			return "Erstmalige Dokumentation Diabetes Typ 2";
		}
		return "Verlaufsdokumentation Diabetes Typ 2";
	}
	
	@Override
	protected String getSchema() {
		return "XSD_EDM2";
	}
	
	@Override
	protected DMPErstFolgeDokuStatus getErstFolgeStatus() {
		return DMPErstFolgeDokuStatus.parseInt(_dmpDokumentation.getDiabetes2ErstFolgeDoku());
	}
	@Override
	public String getSubDirectoryName() {
		return "Diabetes_Mellitus_Typ_2";
	}
	
	@Override
	protected String getFileExtension() {
		return "D2";
	}
	
	@Override
	public String getCodeForArchiveFile() {
		return "DM2";
	}
	
	@Override
	protected String getIndicationStringForDatenannahmestelleLookup() {
		return "diabetes2";
	}
}
