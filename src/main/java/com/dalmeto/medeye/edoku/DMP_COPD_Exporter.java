/*
 * Builds the COPD disease-management documentation as a JDOM element tree and supplies the
 * COPD-specific identifiers that the DMPExporter base class asks for. exportIndication first
 * checks that the documentation is a complete COPD case. It then creates the document and appends
 * paragraphs in a fixed order, reading each form value by key and writing it as a Beobachtung with
 * a text or numeric result. Whether the documentation is a first or a follow-up one, read from
 * getCopdErstFolgeDoku, decides which parts are written and which Sciphox code and description are
 * reported.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.kbvmodule.xpm.COPDPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.medeye.DMPErstFolgeDokuStatus;
import com.dalmeto.medeye.DMPTyp;
import com.dalmeto.medeye.util.DebugUtil;

import org.jdom2.Element;

  public class DMP_COPD_Exporter extends DMPExporter {

    @Override
    public EDokuPruefmodulRunnerBase getPruefmodul() {
      return new COPDPruefmodulRunner();
    }

    @Override
    protected boolean exportIndication() {
      if (!_dmpDokumentation.isCopd()) {
        return false;
      }

      if (!_dmpDokumentation.isCopdDokuComplete()) {
        return false;
      }

      // Called only after both checks pass, and before any paragraph is added to the document.
      createDMPDocument(DMPTyp.DMPTyp_COPD);

      Element anamneseParagraphElement = addParagraph("Anamnese- und Befunddaten");
      Element fev1WertElement = addBeobachtung(anamneseParagraphElement, "Aktueller FEV1-Wert (alle 6 bis 12 Monate)");
      // A checkbox value of 1 means the FEV1 measurement was not done. Any other value exports
      // textfield_FEV1Liter as a number in Liter, formatted with the pattern 0.00, which asks for
      // two decimal places.
      if (intValueForKey("checkbox_fev1") == 1) {
        addErgebnistext(fev1WertElement, "Nicht durchgef\u00fchrt");
      } else {
        addUnit(addErgebniswert(fev1WertElement, new ZSNumberFormat("0.00").format(doubleValueForKey("textfield_FEV1Liter"))), "Liter");
      }
      DMPErstFolgeDokuStatus erstFolgeDokuStatus = DMPErstFolgeDokuStatus.parseInt(_dmpDokumentation.getCopdErstFolgeDoku());
      // Exacerbation and emergency-admission counts refer to the time since the last
      // documentation, so they are written only for follow-up documentations; a first
      // documentation skips this paragraph entirely.
      if (!erstFolgeDokuStatus.isErstDokumentation()) {
        Element relevanteEreignisseElement = addParagraph("Relevante Ereignisse");
        addUnit(addErgebniswert(addBeobachtung(relevanteEreignisseElement, "Ha\u0308ufigkeit von Exazerbationen seit der letzten Dokumentation"), valueForKey("textfield_AnzahlExazerbationen")), "Anzahl");
        addUnit(addErgebniswert(addBeobachtung(relevanteEreignisseElement, "Stationa\u0308re notfallma\u0308\u00dfige Behandlung wegen COPD seit der letzten Dokumentation"), valueForKey("textfield_statBehandlungenCOPD")), "Anzahl");
      }

      Element medikamenteElement = addParagraph("Medikamente");
      exportMedikamentKeine_BeiBedarf_Dauermedikation(medikamenteElement, "Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika", "COPDMedsKurzBeta2");
      exportMedikamentKeine_BeiBedarf_Dauermedikation(medikamenteElement, "Lang wirksame Beta-2-Sympathomimetika", "COPDMedsLangBeta2");
      exportMedikamentKeine_BeiBedarf_Dauermedikation(medikamenteElement, "Lang wirksame Anticholinergika", "COPDMedsAnticholin");

      Element sonstigeMedikation = addBeobachtung(medikamenteElement, "Sonstige diagnosespezifische Medikation");
      // Each checked box adds its own result text, so several answers may appear together. With no
      // box checked, the Beobachtung gets no result text at all.
      if (boolValueForKey("checkbox_COPDMedsSonstigeNein")) {
        addErgebnistext(sonstigeMedikation, "Nein");
      }
      if (boolValueForKey("checkbox_COPDMedsSonstigeTheophyllin")) {
        addErgebnistext(sonstigeMedikation, "Theophyllin");
      }
      if (boolValueForKey("checkbox_COPDMedsSonstigeInhalat")) {
        addErgebnistext(sonstigeMedikation, "Inhalative Glukokortikosteroide");
      }
      if (boolValueForKey("checkbox_COPDMedsSonstigeSystemische")) {
        addErgebnistext(sonstigeMedikation, "Systemische Glukokortikosteroide");
      }
      if (boolValueForKey("checkbox_COPDMedsSonstigeAndere")) {
        addErgebnistext(sonstigeMedikation, "Andere");
      }

      Element inhalationstechnikElement = addBeobachtung(medikamenteElement, "Inhalationstechnik u\u0308berpru\u0308ft");
      // Only the value 1 counts as checked; every other value, including 0, is exported as Nein.
      if (intValueForKey("checkbox_COPDMedsInhalationstechnikGeprueft") == 1) {
        addErgebnistext(inhalationstechnikElement, "Ja");
      } else {
        addErgebnistext(inhalationstechnikElement, "Nein");
      }

      Element schulungElement = addParagraph("Schulung");
      addBoolValue(addBeobachtung(schulungElement, "COPD-Schulung empfohlen (bei aktueller Dokumentation)"), intValueForKey("checkbox_COPDschulung") == 1);

      // Attendance of a recommended course is asked only in follow-up documentations. Values 1 to
      // 4 map to the four answers; any other value leaves the Beobachtung without a result text.
      if (!erstFolgeDokuStatus.isErstDokumentation()) {
        Element schulungCOPDWahrgenommenElement = addBeobachtung(schulungElement, "Empfohlene Schulung wahrgenommen");
        int tempNumber = intValueForKey("textfield_TeilnahmeCOPDsschulung");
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

      Element behandlungsplanungElement = addParagraph("Behandlungsplanung");

      Element COPDbezogeneUeberweiseungElement = addBeobachtung(behandlungsplanungElement, "COPD-bezogene U\u0308ber- bzw. Einweisung veranlasst");
      if (intValueForKey("checkbox_COPDEinweisungveranlasst") == 1) {
        addErgebnistext(COPDbezogeneUeberweiseungElement, "Ja");
      } else {
        addErgebnistext(COPDbezogeneUeberweiseungElement, "Nein");
      }

      // Appends the next-examination and documentation-interval data for the COPD indication as
      // the final step.
      exportNaechsteUntersuchungAndDokuInterval("COPD");

      return true;
    }

    @Override
    protected boolean isVertreter() {
      // True only for the Vertreter follow-up status; a first or a regular follow-up documentation
      // returns false.
      return _dmpDokumentation.getCopdErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Folgedokumentation_Vertreter.getValue();
    }

    @Override
    protected String getPruefnummer() {
      // The property copd.pruefnummer must be set, because getProperty returns null for a missing
      // key and trim would then throw. Surrounding whitespace is removed before the value is
      // asserted to be non-empty.
      String retval = properties.getProperty("copd.pruefnummer").trim();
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
      // Vertreter follow-up, yields the follow-up code EV.
      if(_dmpDokumentation.getCopdErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
        return "EDMP_COPD_EE";
      } else {
        return "EDMP_COPD_EV";
      }
    }

    @Override
    protected String getSciphoxDescription() {
      // Follows the same first-versus-follow-up split as getSciphoxCode, so code and description
      // always agree.
      if(_dmpDokumentation.getCopdErstFolgeDoku() == DMPErstFolgeDokuStatus.DMP_Erstdokumentation.getValue()) {
        return "Erstmalige Dokumentation COPD";
      } else {
        return "Verlaufsdokumentation COPD";
      }
    }

    @Override
    protected String getSchema() {
      return "XSD_ECOPD";
    }

    @Override
    protected DMPErstFolgeDokuStatus getErstFolgeStatus() {
      // Converts the stored int status with parseInt; isVertreter and the Sciphox methods compare
      // the same stored value directly instead.
      return DMPErstFolgeDokuStatus.parseInt(_dmpDokumentation.getCopdErstFolgeDoku());
    }

    @Override
    public String getSubDirectoryName() {
      return "COPD";
    }

    @Override
    protected String getFileExtension() {
      return "CO";
    }

    @Override
    public String getCodeForArchiveFile() {
      return "COPD";
    }

    @Override
    protected String getIndicationStringForDatenannahmestelleLookup() {
      return "copd";
    }

  }
