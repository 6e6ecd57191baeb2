/*
 * Builds the coronary heart disease (KHK) disease-management documentation as a JDOM element tree
 * and supplies the KHK-specific identifiers that the DMPExporter base class asks for.
 * exportIndication returns false unless the documentation is a complete KHK case. Otherwise it
 * creates the document and appends the Anamnese, events, medication, training and planning
 * paragraphs in that order. Form values are read by key: coded numbers are mapped case by case to
 * fixed result texts, and each checked box adds its own text. The first-or-follow-up status from
 * getKhkErstFolgeDoku decides whether follow-up-only parts are written and which Sciphox code and
 * description are reported.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.kbvmodule.xpm.KHKPruefmodulRunner;
import com.dalmeto.medeye.DMPErstFolgeDokuStatus;
import com.dalmeto.medeye.DMPTyp;
import com.dalmeto.medeye.util.DebugUtil;

import org.jdom2.Element;

  public class DMP_KHK_Exporter extends DMPExporter {

    @Override
    public EDokuPruefmodulRunnerBase getPruefmodul() {
      return new KHKPruefmodulRunner();
    }

    @Override
    protected boolean exportIndication() {
      if (!_dmpDokumentation.isKhk()) {
        return false;
      }

      if (!_dmpDokumentation.isKhkDokuComplete()) {
        return false;
      }

      // Created only after both checks pass, and before any paragraph is added.
      createDMPDocument(DMPTyp.DMPTyp_KHK);

      Element anamneseParagraphElement = addParagraph("Anamnese- und Befunddaten");

      Element anginaElement = addBeobachtung(anamneseParagraphElement, "Angina pectoris");
      // Codes 1, 2 and 3 map to Typisch, Atypisch and Nein; any other value, such as 0, leaves the
      // Angina Beobachtung without a result text.
      int tempNumber = intValueForKey("textfield_AnginaPectoris");
      if (tempNumber == 1) {
        addErgebnistext(anginaElement, "Typisch");
      } else if (tempNumber == 2) {
        addErgebnistext(anginaElement, "Atypisch");
      } else if (tempNumber == 3) {
        addErgebnistext(anginaElement, "Nein");
      }

      // The Serum-Elektrolyte Beobachtung is created only when the field has a value at all, so a
      // null omits it entirely. A value other than 1 or 2 creates the Beobachtung without a result
      // text.
      if (valueForKey("textfield_serumElektrolyte") != null) {
        Element elektrolyteElement = addBeobachtung(anamneseParagraphElement, "Serum-Elektrolyte");
        tempNumber = intValueForKey("textfield_serumElektrolyte");
        if (tempNumber == 1) {
          addErgebnistext(elektrolyteElement, "Bestimmt");
        }

        if (tempNumber == 2) {
          addErgebnistext(elektrolyteElement, "Nicht bestimmt");
        }
      }

      Element relevanteEreignisseElement = addParagraph("Relevante Ereignisse");
      Element koronarsyndromElement = addBeobachtung(relevanteEreignisseElement, "Akutes Koronarsyndrom");
      // Codes 1 to 3 select Herzinfarkt, another form of acute coronary syndrome or Nein; other
      // values add no text.
      int tempInt = intValueForKey("textfield_KHK_AkutesKorornarsyndrom");
      if (tempInt == 1) {
        addErgebnistext(koronarsyndromElement, "Herzinfarkt");
      }
      if (tempInt == 2) {
        addErgebnistext(koronarsyndromElement, "Andere Form des akuten Koronarsyndroms");
      }
      if (tempInt == 3) {
        addErgebnistext(koronarsyndromElement, "Nein");
      }

      Element interventionElement = addBeobachtung(relevanteEreignisseElement,
              "Diagnostische und/oder koronartherapeutische Intervention");
      // Each checked intervention box adds a separate text, so Koronarangiographie and
      // Koronartherapeutische Intervention may both appear, and none appears if no box is checked.
      if (boolValueForKey("checkbox_KHK_Koronarangiographie")) {
        addErgebnistext(interventionElement, "Koronarangiographie");
      }
      if (boolValueForKey("checkbox_KHK_Koronarintervention")) {
        addErgebnistext(interventionElement, "Koronartherapeutische Intervention");
      }
      if (boolValueForKey("checkbox_KHK_KoronarinterventionKeine")) {
        addErgebnistext(interventionElement, "Keine");
      }

      DMPErstFolgeDokuStatus erstFolgeDokuStatus = DMPErstFolgeDokuStatus.parseInt(_dmpDokumentation.getKhkErstFolgeDoku());
      // Emergency inpatient treatments are counted since the last documentation, so this count is
      // written only for follow-up documentations.
      if (!erstFolgeDokuStatus.isErstDokumentation()) {
        addUnit(addErgebniswert(addBeobachtung(relevanteEreignisseElement, "Stationa\u0308re notfallma\u0308\u00dfige Behandlung wegen KHK seit der letzten Dokumentation"), valueForKey("textfield_statBehandlungenKHK")),
                "Anzahl");
      }

      Element medikamenteElement = addParagraph("Medikamente");
      // The first four medicines pass true as the last argument and Sonstige Medikation passes
      // false; how that flag is used is decided in exportMedikamentJaNein.
      exportMedikamentJaNein(medikamenteElement, "Thrombozytenaggregationshemmer", "Thrombozytenaggregationshemmer", true);
      exportMedikamentJaNein(medikamenteElement, "Betablocker", "Betablocker", true);
      exportMedikamentJaNein(medikamenteElement, "ACE-Hemmer", "ACE_Hemmer", true);
      exportMedikamentJaNein(medikamenteElement, "HMG-CoA-Reduktase-Hemmer", "HMG_CoA_ReduktaseHemmer", true);
      exportMedikamentJaNein(medikamenteElement, "Sonstige Medikation", "KHK_MedSonstige", false);

      Element schulungElement = addParagraph("Schulung");

      Element schulungEmpfohlenElement = addBeobachtung(schulungElement, "Schulung empfohlen (bei aktueller Dokumentation)");
      if (boolValueForKey("checkbox_EmpfehlungDiabetesschulung")) {
        addErgebnistext(schulungEmpfohlenElement, "Diabetes-Schulung");
      }
      if (boolValueForKey("checkbox_EmpfehlungHypertonieschulung")) {
        addErgebnistext(schulungEmpfohlenElement, "Hypertonie-Schulung");
      }
      // Keine is written only when the Beobachtung holds exactly one child element; the code
      // treats that count as meaning neither training checkbox above added a result text.
      if (schulungEmpfohlenElement.getChildren().size() == 1) {
        addErgebnistext(schulungEmpfohlenElement, "Keine");
      }

      // Attendance is asked only in follow-up documentations, once per course, as separate
      // sub-Beobachtungen under one Beobachtung. Each uses codes 1 to 4, and any other value
      // leaves that sub-entry without text.
      if (!erstFolgeDokuStatus.isErstDokumentation()) {
        Element schulungWahrgenommenElement = addBeobachtung(schulungElement, "Empfohlene Schulung(en) wahrgenommen");

        Element schulungDiabetesWahrgenommenElement = addSubBeobachtung(schulungWahrgenommenElement, "Diabetes-Schulung");
        tempNumber = intValueForKey("textfield_TeilnahmeDiabetesschulung");
        if (tempNumber == 1) {
          addErgebnistext(schulungDiabetesWahrgenommenElement, "Ja");
        }

        if (tempNumber == 2) {
          addErgebnistext(schulungDiabetesWahrgenommenElement, "Nein");
        }

        if (tempNumber == 3) {
          addErgebnistext(schulungDiabetesWahrgenommenElement, "War aktuell nicht mo\u0308glich");
        }

        if (tempNumber == 4) {
          addErgebnistext(schulungDiabetesWahrgenommenElement, "Bei letzter Dokumentation keine Schulung empfohlen");
        }

        Element schulungHypertonieWahrgenommenElement = addSubBeobachtung(schulungWahrgenommenElement, "Hypertonie-Schulung");
        tempNumber = intValueForKey("textfield_TeilnahmeHypertonieschulung");
        if (tempNumber == 1) {
          addErgebnistext(schulungHypertonieWahrgenommenElement, "Ja");
        }

        if (tempNumber == 2) {
          addErgebnistext(schulungHypertonieWahrgenommenElement, "Nein");
        }

        if (tempNumber == 3) {
          addErgebnistext(schulungHypertonieWahrgenommenElement, "War aktuell nicht mo\u0308glich");
        }

        if (tempNumber == 4) {
          addErgebnistext(schulungHypertonieWahrgenommenElement, "Bei letzter Dokumentation keine Schulung empfohlen");
        }
      }

      Element behandlungsplanungElement = addParagraph("Behandlungsplanung");

      Element KHKbezogeneUeberweiseungElement = addBeobachtung(behandlungsplanungElement, "KHK-bezogene U\u0308ber- bzw. Einweisung veranlasst");
      // Only the value 1 exports Ja; any other value, including 0, exports Nein.
      if (intValueForKey("checkbox_KHKEinweisungveranlasst") == 1) {
        addErgebnistext(KHKbezogeneUeberweiseungElement, "Ja");
      } else {
        addErgebnistext(KHKbezogeneUeberweiseungElement, "Nein");
      }

      Element gewichtskontrolleElement = addBeobachtung(behandlungsplanungElement, "Regelma\u0308\u00dfige Gewichtskontrolle empfohlen?");
      // The three weight-control boxes are read independently, so none, one or several result
      // texts may be written.
      if (boolValueForKey("checkbox_KHK_GewichtkontrolleEmpfohlenJa")) {
        addErgebnistext(gewichtskontrolleElement, "Ja");
      }
      if (boolValueForKey("checkbox_KHK_GewichtkontrolleEmpfohlenNein")) {
        addErgebnistext(gewichtskontrolleElement, "Nein");
      }
      if (boolValueForKey("checkbox_KHK_GewichtkontrolleEmpfohlenNichtErforderlich")) {
        addErgebnistext(gewichtskontrolleElement, "Nicht erforderlich");
      }

      // Appends the next-examination and documentation-interval data for KHK as the final step.
      exportNaechsteUntersuchungAndDokuInterval("KHK");

      return true;
    }

    @Override
    protected boolean isVertreter() {
      // True only when the stored status equals the Vertreter follow-up value.
      return _dmpDokumentation.getKhkErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Folgedokumentation_Vertreter.getValue();
    }

    @Override
    protected String getPruefnummer() {
      // The property khk.pruefnummer must be set, because getProperty returns null for a missing
      // key and trim would then throw. The trimmed value is asserted to be non-empty.
      String retval = properties.getProperty("khk.pruefnummer").trim();
      DebugUtil.ASSERT(retval.length() > 0);
      return retval;
    }

    @Override
    protected String getSchemaVersion() {
      return "2.02";
    }

    @Override
    protected String getSciphoxCode() {
      // EE is returned only for the first-documentation status; every other status, including a
      // Vertreter follow-up, yields EV.
      if(_dmpDokumentation.getKhkErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
        return "EDMP_KHK_EE";
      } else {
        return "EDMP_KHK_EV";
      }
    }

    @Override
    protected String getSciphoxDescription() {
      // Uses the same first-versus-follow-up split as getSciphoxCode, so code and description
      // always match.
      if(_dmpDokumentation.getKhkErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
        return "Erstmalige Dokumentation Koronare Herzkrankheit";
      } else {
        return "Verlaufsdokumentation Koronare Herzkrankheit";
      }
    }

    @Override
    protected String getSchema() {
      return "XSD_EKHK";
    }

    @Override
    protected DMPErstFolgeDokuStatus getErstFolgeStatus() {
      // Parses the stored int into the status used by the base class; the other status checks in
      // this class compare the raw value directly.
      return DMPErstFolgeDokuStatus.parseInt(_dmpDokumentation.getKhkErstFolgeDoku());
    }

    @Override
    public String getSubDirectoryName() {
      return "Koronare_Herzkrankheit";
    }

    @Override
    protected String getFileExtension() {
      return "KHK";
    }

    @Override
    public String getCodeForArchiveFile() {
      return "KHK";
    }

    @Override
    protected String getIndicationStringForDatenannahmestelleLookup() {
      return "khk";
    }
  }
