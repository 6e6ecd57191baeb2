/*
 * Builds the diabetes part of a DMP documentation as a JDOM element tree from form values looked
 * up by key. exportIndication starts the document, then adds the paragraphs for findings, relevant
 * events, medication, training and treatment planning, and fills each with observations whose
 * results are texts, values or units. Numeric codes from text fields are mapped to fixed German
 * result texts, and each set checkbox adds one text. When erstDokumentation is false, follow-up
 * counts and training attendance are added as well. Finally the next examination and documentation
 * interval is exported under "Diabetes".
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.medeye.DMPTyp;

import org.jdom2.Element;

/**
 * Abstract, so only subclasses of DMPExporter can run this export; the document helpers it calls
 * (addParagraph, addBeobachtung, valueForKey and so on) come from the superclass.
 */
public abstract class DMPDiabetesExporter extends DMPExporter {
	/**
	 * Returns true whenever it runs to the end, while any exception from parsing a form value
	 * propagates to the caller. erstDokumentation true leaves out every block that refers to the
	 * previous documentation.
	 */
	protected boolean exportIndication (DMPTyp indication, boolean erstDokumentation) {
		Element tempElement;
		int tempNumber;
		
		// Starts the document for the indication before any paragraph or observation is added.
		this.createDMPDocument(indication);
		
		Element anamneseParagraphElement = this.addParagraph("Anamnese- und Befunddaten");
		
		tempElement = this.addBeobachtung(anamneseParagraphElement, "HbA1c");
		// The HbA1c field is parsed with the shared numberFormatter and written back with the
		// pattern "0.0", so the result carries one fractional digit, with "%" as its unit.
		tempElement = this.addErgebniswert(tempElement, new ZSNumberFormat("0.0").format(this.numberFormatter.parse(this.valueForKey("textfield_HbA1c")).doubleValue()));
		this.addUnit(tempElement, "%");
		
		tempElement = this.addBeobachtung(anamneseParagraphElement, "Pathologische Urin-Albumin-Ausscheidung");
		// Integer.parseInt throws NumberFormatException on an empty or non-numeric field. Codes
		// outside 0 to 2 add no result text, which leaves the observation without a result.
		tempNumber = Integer.parseInt(this.valueForKey("textfield_PathologischeUrinAlbuminAussch\u00fcttung"));
		if (tempNumber == 0)
			this.addErgebnistext(tempElement, "Nicht untersucht");
		else if (tempNumber == 1)
			this.addErgebnistext(tempElement, "Ja");
		else if (tempNumber == 2)
			this.addErgebnistext(tempElement, "Nein");
		
		tempElement = this.addBeobachtung(anamneseParagraphElement, "Pulsstatus");
		tempNumber = Integer.parseInt(this.valueForKey("textfield_Pulsstatus"));
		if (tempNumber == 0)
			this.addErgebnistext(tempElement, "Nicht erhoben");
		else if (tempNumber == 1)
			this.addErgebnistext(tempElement, "Auff\u00e4llig");
		else if (tempNumber == 2)
			this.addErgebnistext(tempElement, "Unauff\u00e4llig");
		
		tempElement = this.addBeobachtung(anamneseParagraphElement, "Sensibilita\u0308tspru\u0308fung");
		tempNumber = Integer.parseInt(this.valueForKey("textfield_Sensibilit\u00e4tspr\u00fcfung"));
		if (tempNumber == 0)
			this.addErgebnistext(tempElement, "Nicht durchgefu\u0308hrt");
		else if (tempNumber == 1)
			this.addErgebnistext(tempElement, "Auff\u00e4llig");
		else if (tempNumber == 2)
			this.addErgebnistext(tempElement, "Unauff\u00e4llig");
		
		tempElement = this.addBeobachtung(anamneseParagraphElement, "Fu\u00dfstatus");
		// Unlike the fields above, the foot status is read through intValueForKey rather than
		// Integer.parseInt.
		tempNumber = this.intValueForKey("textfield_Fu\u00dfstatus");
		if (tempNumber == 0)
			this.addErgebnistext(tempElement, "Nicht erhoben");
		else if (tempNumber == 1) {
			// Only a conspicuous foot status (code 1) adds the Wagner value and the Armstrong
			// letter as two extra result values of the same observation.
			this.addErgebnistext(tempElement, "Auff\u00e4llig");
			this.addUnit(this.addErgebniswert(tempElement, this.valueForKey("textfield_StatusWagner")), "Wagner");
			tempNumber = this.intValueForKey("textfield_StatusArmstrong");
			// Armstrong stage as letter: 0 -> 'A', 1 -> 'B', ...
			this.addUnit(this.addErgebniswert(tempElement, "" + (char) ('A' + tempNumber)), "Armstrong");
		}
		else if (tempNumber == 2)
			this.addErgebnistext(tempElement, "Unauff\u00e4llig");
		// Late complications can come from several checkboxes at once, and each set box adds its
		// own result text.
		tempElement = this.addBeobachtung(anamneseParagraphElement, "Spa\u0308tfolgen");
		
		if (this.boolValueForKey("checkbox_DiabetischeNephropathie"))
			this.addErgebnistext(tempElement, "Diabetische Nephropathie");
		if (this.boolValueForKey("checkbox_DiabetischeNeuropathie"))
			this.addErgebnistext(tempElement, "Diabetische Neuropathie");
		if (this.boolValueForKey("checkbox_DiabetischeRetinopathie"))
			this.addErgebnistext(tempElement, "Diabetische Retinopathie");
		
		// The code treats one remaining child as meaning that no checkbox added a result, so
		// addBeobachtung is expected to leave exactly one child. In that case the whole
		// late-complications observation is removed rather than left empty.
		if (tempElement.getChildren().size() == 1)
			anamneseParagraphElement.removeContent(tempElement);
		
		Element relevanteEreignissParagraphElement = this.addParagraph("Relevante Ereignisse");
		
		tempElement = this.addBeobachtung(relevanteEreignissParagraphElement, "Relevante Ereignisse");
		if (this.boolValueForKey("checkbox_Nierenersatztherapie"))
			this.addErgebnistext(tempElement, "Nierenersatztherapie");
		if (this.boolValueForKey("checkbox_Erblindung"))
			this.addErgebnistext(tempElement, "Erblindung");
		if (this.boolValueForKey("checkbox_Amputation"))
			this.addErgebnistext(tempElement, "Amputation");
		if (this.boolValueForKey("checkbox_Herzinfarkt"))
			this.addErgebnistext(tempElement, "Herzinfarkt");
		
		// Unlike late complications, an empty events observation is kept and gets the explicit
		// text "Keine der genannten Ereignisse". For example, with no boxes checked, the child
		// count stays at 1 and this text is added.
		if (tempElement.getChildren().size() == 1)
			this.addErgebnistext(tempElement, "Keine der genannten Ereignisse");
		
		// The counts below cover the time since the last documentation, so they exist only for
		// follow-up documentation.
		if (!erstDokumentation) {
			tempNumber = this.intValueForKey("textfield_AnzahlSchwereHypoglyk\u00e4mien");
			tempElement = this.addBeobachtung(relevanteEreignissParagraphElement, "Schwere Hypoglyka\u0308mien seit der letzten Dokumentation");
			// The count is written as its decimal string with the unit "Anzahl". For example, 2
			// severe hypoglycaemias give the value "2".
			this.addUnit(this.addErgebniswert(tempElement, tempNumber + ""), "Anzahl");
			
			tempElement = this.addBeobachtung(relevanteEreignissParagraphElement, "Stationa\u0308re notfallma\u0308\u00dfige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation");
			tempNumber = this.intValueForKey("textfield_AnzahlStation\u00e4reNotfallbehandlungenDiabetes");
			this.addUnit(this.addErgebniswert(tempElement, tempNumber + ""), "Anzahl");
		}
		
		Element medikamenteParagraphElement = this.addParagraph("Medikamente");
		this.exportMedikamentJaNein(medikamenteParagraphElement, "Insulin oder Insulin-Analoga", "Insulin", false);
		this.exportMedikamentJaNein(medikamenteParagraphElement, "Thrombozytenaggregationshemmer", "Thrombozytenaggregationshemmer", true);
		this.exportMedikamentJaNein(medikamenteParagraphElement, "Betablocker", "Betablocker", true);
		this.exportMedikamentJaNein(medikamenteParagraphElement, "ACE-Hemmer", "ACE_Hemmer", true);
		this.exportMedikamentJaNein(medikamenteParagraphElement, "HMG-CoA-Reduktase-Hemmer", "HMG_CoA_ReduktaseHemmer", true);
		this.exportMedikamentJaNein(medikamenteParagraphElement, "Sonstige antihypertensive Medikation", "SonstigeAntihypertensiveMedikation", false);
		
		Element schulungParagraphElement = this.addParagraph("Schulung");
		
		Element schulungEmpfohlenBeobachtungElement = this.addBeobachtung(schulungParagraphElement, "Schulung empfohlen (bei aktueller Dokumentation)");
		if (this.boolValueForKey("checkbox_EmpfehlungDiabetesschulung"))
			this.addErgebnistext(schulungEmpfohlenBeobachtungElement, "Diabetes-Schulung");
		if (this.boolValueForKey("checkbox_EmpfehlungHypertonieschulung"))
			this.addErgebnistext(schulungEmpfohlenBeobachtungElement, "Hypertonie-Schulung");
		
		// The same single-child test as above adds "Keine" when neither training recommendation is
		// checked.
		if (schulungEmpfohlenBeobachtungElement.getChildren().size() == 1)
			this.addErgebnistext(schulungEmpfohlenBeobachtungElement, "Keine");
			
		// Attendance of recommended training only makes sense after an earlier documentation, so
		// it is added only for follow-ups, as two sub-observations.
		if (!erstDokumentation) {
			Element schulungWahrgenommenBeobachtungElement = this.addBeobachtung(schulungParagraphElement, "Empfohlene Schulung(en) wahrgenommen");
			
			Element schulungDiabetesWahrgenommenBeobachtungElement = this.addSubBeobachtung(schulungWahrgenommenBeobachtungElement, "Diabetes-Schulung");
			tempNumber = this.intValueForKey("textfield_TeilnahmeDiabetesschulung");
			// Attendance codes run from 1 to 4. Any other value, including 0, leaves the
			// sub-observation without a result text.
			if (tempNumber == 1)
				this.addErgebnistext(schulungDiabetesWahrgenommenBeobachtungElement, "Ja");
			if (tempNumber == 2)
				this.addErgebnistext(schulungDiabetesWahrgenommenBeobachtungElement, "Nein");
			if (tempNumber == 3)
				this.addErgebnistext(schulungDiabetesWahrgenommenBeobachtungElement, "War aktuell nicht mo\u0308glich");
			if (tempNumber == 4)
				this.addErgebnistext(schulungDiabetesWahrgenommenBeobachtungElement, "Bei letzter Dokumentation keine Schulung empfohlen");
			
			Element schulungHypertonieWahrgenommenBeobachtungElement = this.addSubBeobachtung(schulungWahrgenommenBeobachtungElement, "Hypertonie-Schulung");
			tempNumber = this.intValueForKey("textfield_TeilnahmeHypertonieschulung");
			if (tempNumber == 1)
				this.addErgebnistext(schulungHypertonieWahrgenommenBeobachtungElement, "Ja");
			if (tempNumber == 2)
				this.addErgebnistext(schulungHypertonieWahrgenommenBeobachtungElement, "Nein");
			if (tempNumber == 3)
				this.addErgebnistext(schulungHypertonieWahrgenommenBeobachtungElement, "War aktuell nicht mo\u0308glich");
			if (tempNumber == 4)
				this.addErgebnistext(schulungHypertonieWahrgenommenBeobachtungElement, "Bei letzter Dokumentation keine Schulung empfohlen");
		}
		
		Element behandlungsplanungParagraphElement = this.addParagraph("Behandlungsplanung");
		
		Element zielHbA1cBeobachtungElement = this.addBeobachtung(behandlungsplanungParagraphElement, "Zielvereinbarung HbA1c");
		tempNumber = this.intValueForKey("textfield_ZielHbA1c");
		// The HbA1c target is coded 0 for hold, 1 for lower and 2 for raise. Other values add
		// nothing.
		if (tempNumber == 0)
			this.addErgebnistext(zielHbA1cBeobachtungElement, "Halten");
		if (tempNumber == 1)
			this.addErgebnistext(zielHbA1cBeobachtungElement, "Senken");
		if (tempNumber == 2)
			this.addErgebnistext(zielHbA1cBeobachtungElement, "Anheben");
		
		Element ophthalmolgischeNetzhautuntersuchungBeobachtungElement = this.addBeobachtung(behandlungsplanungParagraphElement, "Ophthalmologische Netzhautuntersuchung");
		// The three retinal examination flags are checked independently, so none, one or several
		// result texts can be added, and no placeholder is added when none is set.
		if (this.boolValueForKey("textfield_OphthalmologischeNetzhautuntersuchungNein"))
			this.addErgebnistext(ophthalmolgischeNetzhautuntersuchungBeobachtungElement, "Nicht durchgefu\u0308hrt");
		if (this.boolValueForKey("textfield_OphthalmologischeNetzhautuntersuchungJa"))
			this.addErgebnistext(ophthalmolgischeNetzhautuntersuchungBeobachtungElement, "Durchgefu\u0308hrt");
		if (this.boolValueForKey("textfield_OphthalmologischeNetzhautuntersuchungVeranlasst"))
			this.addErgebnistext(ophthalmolgischeNetzhautuntersuchungBeobachtungElement, "Veranlasst");
		
		Element diabetesbezogeneUeberweisungBeobachtungElement = this.addBeobachtung(behandlungsplanungParagraphElement, "Diabetesbezogene U\u0308ber- bzw. Einweisung veranlasst");
		// As with the retinal examination, each referral checkbox adds its text independently,
		// including "Nein" alongside other referrals if both are set.
		if (this.boolValueForKey("checkbox_Diabetesbezogene\u00dcberweisungNein"))
			this.addErgebnistext(diabetesbezogeneUeberweisungBeobachtungElement, "Nein");
		if (this.boolValueForKey("checkbox_Diabetesbezogene\u00dcberweisungQualFuss"))
			this.addErgebnistext(diabetesbezogeneUeberweisungBeobachtungElement, "Zur qualifizierten Einrichtung fu\u0308r das diabet. Fu\u00dfsyndrom");
		if (this.boolValueForKey("checkbox_Diabetesbezogene\u00dcberweisungQualArzt"))
			this.addErgebnistext(diabetesbezogeneUeberweisungBeobachtungElement, "Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung");
		if (this.boolValueForKey("checkbox_Diabetesbezogene\u00dcberweisungSonstige"))
			this.addErgebnistext(diabetesbezogeneUeberweisungBeobachtungElement, "Sonstige");
		
		// Runs last, after every paragraph above has been added.
		this.exportNaechsteUntersuchungAndDokuInterval("Diabetes");
		
		return true;
	}
}
