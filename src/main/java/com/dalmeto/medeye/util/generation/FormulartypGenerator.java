/*
 * Creates or updates the catalogue of form types. For each call in generation(), it looks the type
 * up by name through a GenericDAO built from the entity manager that Generator.execute() provides,
 * persists a new entity when none exists, and then writes the layout fields onto it. generation()
 * therefore has to run inside execute(), as main does. The short code and toolbar flags are set
 * only on new rows and the tooltip only when empty, while font, size, template, visibility and art
 * are overwritten on every run.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Formulartyp;

/**
 * Generator für Formulartypen.
 */
public class FormulartypGenerator extends Generator {

    /**
     * Created at the start of generation() rather than in a constructor, because
     * getEntityManager() throws IllegalStateException until execute() has opened the transaction;
     * a fresh DAO per run binds it to the current entity manager.
     */
    private GenericDAO<Formulartyp> dao;
    
    @Override
    public void generation() {
        dao = new GenericDAO<>(getEntityManager(), Formulartyp.class);
        
        // Arguments are name, short code, font, font size, paper width, paper height, template
        // file name, visible, toolbar visibility and art. The name is also the lookup key, so
        // renaming an entry here makes the next run create a second row instead of updating the
        // old one.
        createFormularType("Überweisung", "ÜBW", "Courier", 18.0, 595.0, 420.0, "Ueberweisung042011", true, true, 0);
        // Passing false as the second-to-last argument hides the type in both toolbars, but only
        // when the row is newly created; an existing row keeps its toolbar settings.
        createFormularType("RöntgenÜberweisung", "RÖN ÜBW", "Courier", 18.0, 595.0, 420.0, "Ueberweisung042011", true, false, 0);
        createFormularType("Rezept", "REZ", "Courier", 18.0, 420.0, 297.0, "Rezept042011", true, true, 0);
        createFormularType("gruenesRezept", "GrRez", "Courier", 18.0, 420.0, 297.0, "gruenesRezept", true, true, 0);
        createFormularType("BTM-Rezept", "BTM", "Courier", 18.0, 420.0, 297.0, "BTMRezept042011", true, true, 0);
        createFormularType("BlauesRezept", "PrRez", "Courier", 18.0, 420.0, 297.0, "BlauesRezept042013", true, true, 0);

        createFormularType("AU", "AU", "Courier", 18.0, 420.0, 595.0, "ArbeitsUnfaehigkeit072008", true, true, 0);
        createFormularType("Krankenbefoerderung", "KrBef", "Courier", 18.0, 595.0, 420.0, "Krankenbefoerderung072008", true, true, 0);
        createFormularType("Krankenpflege", "KrPfl", "Courier", 18.0, 595.0, 840.0, "Krankenpflege072008", true, true, 0);
        createFormularType("Krankenhausbehandlung", "KrBeh", "Courier", 18.0, 420.0, 595.0, "Krankenhausbehandlung072008", true, true, 0);
        createFormularType("Kinderkrankenschein", "KiKra", "Courier", 18.0, 420.0, 595.0, "Kinderkrankenschein072008", true, true, 0);
        createFormularType("Rehabilitationssport", "Rehab", "Courier", 18.0, 595.0, 840.0, "Rehabilitationssport072011", true, true, 0);
        createFormularType("Leistungseinleitung", "LeiEi", "Courier", 18.0, 595.0, 840.0, "LeistungsEinleitung072008", true, true, 0);
        createFormularType("HeilmittelverordnungPhysio", "Physio", "Courier", 18.0, 420.0, 595.0, "HeilmittelverordnungPhysio102008", true, true, 0);
        createFormularType("HeilmittelverordnungErgo", "Ergo", "Courier", 18.0, 420.0, 595.0, "HeilmittelverordnungErgo102008", true, true, 0);
        createFormularType("HeilmittelverordnungStimm", "Logo", "Courier", 18.0, 595.0, 840.0, "HeilmittelverordnungStimm102008", true, true, 0);
        createFormularType("Laborueberweisung", "Labor", "Courier", 18.0, 595.0, 420.0, "Laborueberweisung012012", true, true, 0);
        createFormularType("LaborueberweisungA4", "LaborA4", "Courier", 18.0, 595.0, 840.0, "LaborueberweisungA4012012", true, true, 0);
        createFormularType("LaborueberweisungLG", "LabGem", "Courier", 18.0, 595.0, 420.0, "LaborueberweisungLG102008", true, true, 0);
        createFormularType("LaborueberweisungLGThA", "LabGemTH", "Courier", 18.0, 595.0, 420.0, "LaborueberweisungThAerzte", true, true, 0);
        createFormularType("Wiedereingliederung", "WEinGl", "Courier", 18.0, 595.0, 840.0, "Wiedereingliederung042009", true, true, 0);

        createFormularType("VerordnungMedReha", "VMR", "Courier", 18.0, 595.0, 840.0, "VerordnungMedReha072008", true, true, 0);
        createFormularType("NotfallVertretungsschein", "NVS", "Courier", 18.0, 595.0, 420.0, "NotfallVertretungsschein72008", true, true, 0);

        createFormularType("ErklaerungAuslPatient", "EAP", "Courier", 18.0, 420.0, 595.0, "ErklaerungAuslPatient72008", true, true, 0);
        createFormularType("DokumentationAuslPatient", "DAP", "Courier", 18.0, 420.0, 595.0, "DokumentationAuslPatient42011", true, true, 0);
        createFormularType("Sehhilfeverordnung", "SHV", "Courier", 18.0, 840.0, 595.0, "Sehhilfeverordnung72008", true, false, 0);
        createFormularType("SehhilfeVergroessernd", "SHVV", "Courier", 18.0, 840.0, 595.0, "SehhilfeVergroessernd72008", true, false, 0);
        createFormularType("UeberweisungVordruck", "ÜBW-V", "Courier", 18.0, 420.0, 297.0, "UeberweisungsVordruck", true, true, 0);
        createFormularType("LaborgemeinschaftBadenBaden", "LabGemBB", "Courier", 18.0, 595.0, 420.0, "LaborueberweisungBadenBaden", true, true, 0);
        createFormularType("AuszahlscheinKrankengeld", "AZSKG", "Courier", 18.0, 595.0, 420.0, "AuszahlscheinKrankengeld", true, true, 0);

        // This group and the F1002 to F2222 group pass art 1, AllergiePass passes 2, and all other
        // entries pass 0; the value is stored unchanged.
        createFormularType("F2400", "F2400", "Courier", 18.0, 595.0, 840.0, "F2400BGPhysio042008", true, true, 1);
        createFormularType("F2402", "F2402", "Courier", 18.0, 595.0, 840.0, "F2402BGErgo092010", true, true, 1);
        createFormularType("F2410", "F2410", "Courier", 18.0, 595.0, 840.0, "F2410BGEAP012004", true, true, 1);
        createFormularType("F2902", "F2902", "Courier", 18.0, 595.0, 840.0, "F2902BGDArzt082008", true, true, 1);
        createFormularType("F3110", "F3110", "Courier", 18.0, 595.0, 840.0, "F3110BGBelastung052001", true, true, 1);

        createFormularType("F1002", "F1002", "Courier", 18.0, 595.0, 840.0, "ZSF1002", true, true, 1);
        createFormularType("F1004", "F1004", "Courier", 18.0, 595.0, 840.0, "ZSF1004", true, true, 1);
        createFormularType("F1006", "F1006", "Courier", 18.0, 595.0, 840.0, "ZSF1006", true, true, 1);
        createFormularType("F1008", "F1008", "Courier", 18.0, 595.0, 840.0, "ZSF1008", true, true, 1);
        createFormularType("F1020", "F1020", "Courier", 18.0, 595.0, 840.0, "ZSF1020", true, true, 1);
        createFormularType("F2100", "F2100", "Courier", 18.0, 595.0, 840.0, "ZSF2100", true, true, 1);
        createFormularType("F2106", "F2106", "Courier", 18.0, 595.0, 840.0, "ZSF2106", true, true, 1);
        createFormularType("F2108", "F2108", "Courier", 18.0, 595.0, 840.0, "ZSF2108", true, true, 1);
        createFormularType("F2222", "F2222", "Courier", 18.0, 595.0, 840.0, "ZSF2222", true, true, 1);

        createFormularType("KBV-Kopf", "KBV", "Courier", 18.0, 595.0, 840.0, "ZSKBVHeaderEindruck", true, true, 0);
        createFormularType("KBV-Kopf-Ohne-Datum", "KBV2", "Courier", 18.0, 595.0, 840.0, "ZSKBVHeaderEindruckOhneDatum", true, false, 0);
        createFormularType("Adressfeld", "ADR", "Courier", 18.0, 595.0, 840.0, "ZSAdressfeldEindruck", true, true, 0);
        createFormularType("Körperstempel", "KöSt", "Courier", 18.0, 595.0, 840.0, "Koerperstempel", true, false, 0);
        createFormularType("AllergiePass", "AlPas", "Courier", 18.0, 297.0, 651.0, "AllergiePass", true, false, 2);
    }

    private Formulartyp createFormularType(String name, String kuerzel, String font, Double fontsize, Double width, Double height, String xibfile, Boolean visible, Boolean visibleInToolbar, int art) {
        boolean newElement = false;
        Formulartyp formulartyp = dao.findByUnique("name", name);
        
        
        if (formulartyp == null) {
            formulartyp = new Formulartyp();
            // The new entity is persisted before its fields are set. The setters below still take
            // effect because a persisted entity stays managed for the rest of the transaction, and
            // its changes are written when the transaction flushes or commits.
            persist(formulartyp);
            newElement = true;
        }

        // The short code and both toolbar flags are written only for newly created rows, so values
        // changed later in the application survive a rerun. The same visibleInToolbar argument
        // drives both the Tagesliste and the Kartei toolbar flags.
        if (newElement) {
            formulartyp.setKuerzel(kuerzel);
            formulartyp.setInTageslisteToolbar(visibleInToolbar);
            formulartyp.setInKarteiToolbar(visibleInToolbar);
        }

        // These fields are overwritten on every run, for existing rows too, so edits made to them
        // elsewhere are replaced the next time the generator runs.
        formulartyp.setFont(font);
        formulartyp.setName(name);
        formulartyp.setFontsize(fontsize);
        formulartyp.setPapersize_width(width);
        formulartyp.setPapersize_height(height);
        formulartyp.setXibfile(xibfile);
        formulartyp.setVisible(visible);
        formulartyp.setArt(art);

        // The tooltip is filled only when it is null or empty, and it uses the stored Kuerzel,
        // which for an existing row may differ from the kuerzel argument. For a new Überweisung,
        // it becomes "ÜBW - Überweisung".
        if (isNullOrEmpty(formulartyp.getTooltip())) {
            formulartyp.setTooltip(formulartyp.getKuerzel() + " - " + formulartyp.getName());
        }
        return formulartyp;
    }

    /**
     * Runs this generator on its own: execute() wraps generation() in a transaction and logs its
     * run time when info logging is enabled.
     */
    public static void main(String[] args) {
        new FormulartypGenerator().execute();
    }
}
