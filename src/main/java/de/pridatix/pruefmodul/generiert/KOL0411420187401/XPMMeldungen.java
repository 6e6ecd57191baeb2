/*
 * Builds one shared catalogue of check messages and hands it out through a lazily created
 * instance. The constructor first registers each message as a Meldung with an identifier, a number
 * from 0 to 3, a German text with %s slots for values, and the trailing arguments 2, -1 and false,
 * which are the same on every entry. It then registers German labels for XML element, attribute
 * and schema type names through a two-string add overload inherited from MeldungContainer. The
 * class is final and its constructor protected, so code outside the package can reach the
 * catalogue only through getInstance, which builds it on the first call and reuses it afterwards.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Being final with a protected constructor, the class cannot be subclassed, so outside this
 * package the only way in is getInstance; all data it holds sits in inherited MeldungContainer
 * state that the constructor fills.
 */
public final class XPMMeldungen extends MeldungContainer {
    // Instanz
    protected static XPMMeldungen instance = null;

    // Konstruktor
    protected XPMMeldungen() {
        // Entries with number 0 cover bookkeeping for a run; XPM-Start takes three values in slot
        // order (file name, date, time), while XPM-Ende takes date, time and then the error level.
        add(new Meldung("XPM-Start", 0,
                        "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",
                        2, -1, false));
        add(new Meldung("XPM-Ende", 0,
                        "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",
                        2, -1, false));
        // The four slots follow the text's order, so a run with 0 aborts, 2 errors, 1 warning and
        // 5 infos supplies 0, 2, 1, 5 in exactly that sequence.
        add(new Meldung("XPM-Status", 0,
                        "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
                        2, -1, false));
        // The four generic XPM entries each wrap one free text and step the second argument from 0
        // (Info) through 1 (Warnung) and 2 (Fehler) to 3 (Abbruch); the KOL entries below use
        // values from this same scale.
        add(new Meldung("XPM-Info", 0,
                        "Info: %s ",
                        2, -1, false));
        // Same single-slot shape as XPM-Info, but registered with number 1, matching the Warnung
        // prefix in its text.
        add(new Meldung("XPM-Warnung", 1,
                        "Warnung: %s ",
                        2, -1, false));
        add(new Meldung("XPM-Fehler", 2,
                        "Fehler: %s ",
                        2, -1, false));
        // Number 3 appears only here and on XML-Abbruch, the two entries whose texts speak of an
        // abort.
        add(new Meldung("XPM-Abbruch", 3,
                        "Abbruchfehler: %s ",
                        2, -1, false));
        // The XML entries consist of a bare slot, so the whole visible text comes from the
        // supplied value; they mirror levels 1, 2 and 3 but have no level 0 counterpart.
        add(new Meldung("XML-Warnung", 1,
                        "%s ",
                        2, -1, false));
        add(new Meldung("XML-Fehler", 2,
                        "%s ",
                        2, -1, false));
        add(new Meldung("XML-Abbruch", 3,
                        "%s ",
                        2, -1, false));
        // Two slots, both placed where the wording expects a Java version string; number 0 groups
        // it with the informational entries rather than the warnings.
        add(new Meldung("XPM-JAVA-VER", 0,
                        "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. " +
                        "Bitte veranlassen Sie daher durch Ihren Systembetreuer eine " +
                        "Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 " +
                        "die Java Version %s nicht mehr unterstützt wird. ",
                        2, -1, false));
        // Despite the W at the end of its identifier, this entry is registered with number 2, the
        // value the Fehler entry uses, not the 1 of the warning entries.
        add(new Meldung("DMP-002W", 2,
                        "Die Übertragung des Feldes %s ist verpflichtend. ",
                        2, -1, false));
        // KOL-001 and KOL-002 take the offending value first and the field name second, matching
        // the order of the quoted slots in their texts.
        add(new Meldung("KOL-001", 2,
                        "Der Wert '%s' im Feld '%s' ist in diesem Bereich nicht zulässig. ",
                        2, -1, false));
        add(new Meldung("KOL-002", 2,
                        "Die Angabe '%s' im Feld '%s' hat falsches Format. ",
                        2, -1, false));
        // Only one slot here, the field name, because the finding is that the value is absent.
        add(new Meldung("KOL-003", 2,
                        "Die Angabe zum Feld '%s' fehlt. ",
                        2, -1, false));
        // From here on most rule texts have no slot at all, so they read as complete sentences
        // about a relation between fields and need no values from the caller.
        add(new Meldung("KOL-004", 2,
                        "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ",
                        2, -1, false));
        // KOL-005, KOL-006 and KOL-007 describe the two directions of one rule linking 'Zoekum
        // erreicht' with the reasons for an incomplete colonoscopy, so each direction can be
        // reported under its own identifier.
        add(new Meldung("KOL-005", 2,
                        "Sofern unter 'Zoekum erreicht' ein 'nein' angegeben wurde, ist bei 'Grund für unvollständige Koloskopie' mind. eine Angabe notwendig. ",
                        2, -1, false));
        add(new Meldung("KOL-006", 2,
                        "Sofern mindestens ein 'Grund für unvollständige Koloskopie' angegeben wurde, " +
                        "muss bei 'Zoekum erreicht' ein 'nein' angegeben sein. ",
                        2, -1, false));
        add(new Meldung("KOL-007", 2,
                        "Sofern keine Angabe bei 'Grund für unvollständige Koloskopie' gemacht wurde, " +
                        "muss bei 'Zoekum erreicht' ein 'ja'  angegeben werden. ",
                        2, -1, false));
        // KOL-008 through KOL-011 all turn on the 'ohne Befund' entry: it must stand alone, it
        // forbids positive entries elsewhere, and KOL-011 states the converse case in which it
        // becomes mandatory.
        add(new Meldung("KOL-008", 2,
                        "Wenn 'ohne Befund' angegeben wurde, darf kein weiterer Eintrag in diesem Feld vorliegen. ",
                        2, -1, false));
        add(new Meldung("KOL-009", 2,
                        "Wenn 'ohne Befund' angegeben wurde, dann muss bei 'Polypenabtragung/Biopsie' " +
                        "in allen Feldern nur 'nein' bzw. 'keine/r' angegeben sein. ",
                        2, -1, false));
        add(new Meldung("KOL-010", 2,
                        "Wenn 'ohne Befund' angegeben wurde, dann dürfen in den Feldern 'bei Polypen', " +
                        "'Histologischer Befund', 'Diagnose', 'Weitere Maßnahmen bei Polyp(en)/Karzinom' und bei 'Operation' keine Einträge erfolgen. ",
                        2, -1, false));
        add(new Meldung("KOL-011", 2,
                        "Sofern bei 'Histologischer Befund' und bei 'Diagnose' und bei 'Weitere Maßnahmen bei Polyp(en)/Karzinom' und bei 'Operation' keine Einträge erfolgen, " +
                        "dann muss bei 'Makroskopischer Befund' 'ohne Befund' angegeben werden. ",
                        2, -1, false));
        // The condition has two parts joined by 'und', so the text applies only when both the
        // polyp finding and the retrieved-polyp answer are present.
        add(new Meldung("KOL-012", 2,
                        "Wenn bei 'Makroskopischer Befund' das Feld 'Polyp(en)' angegeben wurde und wenn " +
                        "im Bereich 'Polypenabtragung/Biopsie' das Feld 'Polyp(en) geborgen' mit 'ja' angegeben wurde, " +
                        "dann muss ein Eintrag 'Bei Polypen' erfolgen. ",
                        2, -1, false));
        add(new Meldung("KOL-013", 2,
                        "Wurde bei 'Makroskopischer Befund' ein anderes Feld außer 'ohne Befund' angegeben, dann ist bei " +
                        "'Diagnose' ein Eintrag erforderlich. ",
                        2, -1, false));
        add(new Meldung("KOL-014", 2,
                        "Wenn bei 'Makroskopischer Befund' 'Sonstiges' als alleinige Angabe vorliegt, dann darf 'Bei Polypen' kein Eintrag erfolgen. ",
                        2, -1, false));
        // KOL-015 asks for exactly one entry in each of four fields, and KOL-016 is its converse,
        // tying any of those entries back to 'Polyp(en)' under the macroscopic finding.
        add(new Meldung("KOL-015", 2,
                        "Es muss jeweils genau ein Eintrag bei 'Zahl', 'Form', 'Größe' und 'Lokalisation' angegeben werden. ",
                        2, -1, false));
        add(new Meldung("KOL-016", 2,
                        "Sofern bei 'Zahl', 'Form', 'Größe' und 'Lokalisation' ein Eintrag erfolgt, muss bei 'Makroskopischer Befund' 'Polyp(en)' angegeben worden sein. ",
                        2, -1, false));
        // KOL-017 is the reverse direction of KOL-009: a positive answer under removal or biopsy
        // rules out 'ohne Befund'.
        add(new Meldung("KOL-017", 2,
                        "Sofern im Bereich 'Polypabtragung/Biopsie' in einem der Felder eine positive (Ja, bzw. alle oder ein Teil) Antwort erfolgt, " +
                        "dann darf im Feld 'Makroskopischer Befund' nicht 'ohne Befund' angegeben sein. ",
                        2, -1, false));
        // KOL-018 and KOL-025 state the same condition on retrieved polyps or biopsies in
        // different words, each under its own identifier.
        add(new Meldung("KOL-018", 2,
                        "Sofern bei 'Biopsie entnommen' oder bei 'Polyp geborgen' ein 'ja' angegeben wurde, ist ein Eintrag im Feld 'Histologischer Befund' erforderlich. ",
                        2, -1, false));
        // Lookups against master data such as this IK check are registered with number 1, the
        // warning value, unlike the neighbouring rule entries with 2; KOL-026, KOL-035, KOL-ANB
        // and several later entries do the same.
        add(new Meldung("KOL-019", 1,
                        "Das IK '%s' ist nicht in der Stammdatei. ",
                        2, -1, false));
        // KOL-020 to KOL-024 form one group about complications: 'nein' forbids further entries,
        // 'ja' requires type, treatment and outcome, and KOL-024 is the converse check.
        add(new Meldung("KOL-020", 2,
                        "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'nein' angegeben wurde, " +
                        "dann darf keine weitere Angabe gemacht werden. ",
                        2, -1, false));
        add(new Meldung("KOL-021", 2,
                        "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, " +
                        "so sind Angaben zu 'Art der Komplikation' (kardiopulmonal, Blutung, Perforation, andere) vorzunehmen, wobei Mehrfacheinträge zulässig sind. ",
                        2, -1, false));
        // Two separate minimums apply here, one entry from conservative or operative and one from
        // outpatient or inpatient, so a record with only one of the two pairs still matches this
        // text.
        add(new Meldung("KOL-022", 2,
                        "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, " +
                        "so ist unter 'Behandlung der Komplikation' mindestens eine Angabe bei 'konservativ' oder 'operativ' " +
                        "und mindestens eine Angabe bei 'ambulant' oder 'stationär' vorzunehmen. ",
                        2, -1, false));
        add(new Meldung("KOL-023", 2,
                        "Wenn im Feld 'Interventionspflichtige Komplikationen' ein 'ja' angegeben wurde, so ist " +
                        "unter 'Ausgang der Komplikation' genau eine Angabe erforderlich. ",
                        2, -1, false));
        add(new Meldung("KOL-024", 2,
                        "Sofern bei 'Art der Komplikation', 'Behandlung der Komplikation' oder " +
                        "'Ausgang der Komplikation' ein Eintrag vorliegt, " +
                        "darf bei 'interventionspflichtige Komplikation' nicht 'nein' angegeben sein. ",
                        2, -1, false));
        add(new Meldung("KOL-025", 2,
                        "Im Bereich 'Histologischer Befund' sind Angaben erforderlich, wenn " +
                        "im Feld 'Polypenabtragung/Biopsie' 'Polyp(en) geborgen' oder 'Biopsie entnommen' mit 'ja' angegeben wurde. ",
                        2, -1, false));
        // Two slots, the KTAB value first and the IK second, following the order of the quoted
        // slots in the text.
        add(new Meldung("KOL-026", 1,
                        "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ",
                        2, -1, false));
        // KOL-027 and KOL-028 differ only in whether the trigger is 'Adenom' or 'Karzinom'; both
        // require exactly one answer in the matching 'in toto entfernt' field.
        add(new Meldung("KOL-027", 2,
                        "Sofern bei 'Adenom' eine Angabe erfolgte, muss genau eine Angabe " +
                        "im entsprechenden Feld 'in toto entfernt' angegeben werden. ",
                        2, -1, false));
        add(new Meldung("KOL-028", 2,
                        "Sofern bei 'Karzinom' eine Angabe erfolgte, muss genau eine Angabe " +
                        "im entsprechenden Feld 'in toto entfernt' angegeben werden. ",
                        2, -1, false));
        // KOL-029 widens the demand for histology from KOL-025 to three diagnosis values; KOL-030
        // is the reverse link from histology to diagnosis.
        add(new Meldung("KOL-029", 2,
                        "Im Bereich 'Histologischer Befund' sind auch dann Angaben erforderlich, wenn " +
                        "im Feld 'Diagnose' 'Adenom', 'Rektum-Ca.' oder 'Kolon-Ca.' angegeben wurde. ",
                        2, -1, false));
        add(new Meldung("KOL-030", 2,
                        "Sofern ein histologischer Befund vorliegt, sind Angaben im Feld Diagnose erforderlich. ",
                        2, -1, false));
        add(new Meldung("KOL-031", 2,
                        "Sofern bei 'Diagnose' ein Eintrag erfolgt, darf bei 'Makroskopischer Befund' nicht 'ohne Befund' angegeben worden sein. ",
                        2, -1, false));
        // KOL-032 and KOL-033 list the same four diagnoses; KOL-033 adds the 'genau dann'
        // condition, so it also covers an answer given without one of those diagnoses.
        add(new Meldung("KOL-032", 2,
                        "Wenn bei 'Diagnose' 'Darmpolyp(en)', 'Adenome', 'Rektum-Ca.' oder 'Kolon-Ca.' angegeben wurde, so muss ein Eintrag bei 'Weitere Maßnahmen bei Polyp(en)/Karzinom' erfolgen. ",
                        2, -1, false));
        add(new Meldung("KOL-033", 2,
                        "Im Bereich 'Weitere Maßnahmen bei Polyp(en)/Karzinom' ist genau dann ein Eintrag bei 'ja' oder 'nein' vorzunehmen, wenn " +
                        "bei 'Diagnose' 'Darmpolyp(en)', 'Adenome', 'Rektum-Ca.' oder 'Kolon-Ca.' angegeben wurde. ",
                        2, -1, false));
        // The text demands the link in both directions, so one identifier covers a removal without
        // a setting and a setting without a removal.
        add(new Meldung("KOL-034", 2,
                        "Wenn 'endoskopische Polypenabtragung' angegeben wurde, dann ist entweder 'ambulant' oder 'stationär' anzugeben. " +
                        "Und umgekehrt wenn entweder 'ambulant' oder 'stationär' angegeben wurde, dann ist 'endoskopische Polypenabtragung' anzugeben. ",
                        2, -1, false));
        add(new Meldung("KOL-035", 1,
                        "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ",
                        2, -1, false));
        // The slot stands in front of '-Felder', so the value supplied is a name for a group of
        // fields, not a single field value.
        add(new Meldung("KOL-036", 2,
                        "Für die %s-Felder ist maximal eine Angabe zulässig. ",
                        2, -1, false));
        // KOL-037a and KOL-037b share one base number; the letter suffix is the only part of the
        // identifier that tells them apart.
        add(new Meldung("KOL-037a", 2,
                        "Wenn bei 'Operation' ein Eintrag erfolgte, dann muss im Bereich 'Diagnose' mindestens ein Eintrag vorliegen " +
                        "oder im Bereich 'Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom' das Feld 'Operation' angegeben sein. ",
                        2, -1, false));
        add(new Meldung("KOL-037b", 2,
                        "Wenn bei 'Operation' (40, 41, 42, 43, 44) ein Eintrag erfolgte, dann muss bei 'Postoperative Diagnose' (34) ebenfalls mindestens ein Eintrag erfolgen. ",
                        2, -1, false));
        // Both slots take BSNR values from the same document, and the text reports only the first
        // two that differ, even if more appear.
        add(new Meldung("KOL-038", 2,
                        "Die BSNR ist nicht konsistent. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",
                        2, -1, false));
        // KOL-039 and KOL-039w have identical text and differ only in the second argument, 2
        // versus 1, so the identifier alone decides at which of those two levels a future date is
        // reported.
        add(new Meldung("KOL-039", 2,
                        "Das %s liegt in der Zukunft. ",
                        2, -1, false));
        add(new Meldung("KOL-039w", 1,
                        "Das %s liegt in der Zukunft. ",
                        2, -1, false));
        // The comparison this text describes uses only the first three digits, so the slots take
        // the shortened code and the patient's postcode.
        add(new Meldung("KOL-040", 2,
                        "Die ersten drei Stellen der PLZ '%s' stimmen mit der PLZ des Patienten '%s' nicht überein. ",
                        2, -1, false));
        add(new Meldung("KOL-040a", 2,
                        "Falsche Angabe '%s' im Feld PLZ - Wohnort. " +
                        "Hier dürfen nur die ersten drei Stellen der PLZ eingegeben werden. ",
                        2, -1, false));
        // No slot, because the finding is the absence of the postcode; the text names 000 as the
        // value to use in its place.
        add(new Meldung("KOL-040b", 2,
                        "Es wurde keine Wohnort - PLZ angegeben. Es muss der Ersatzwert 000 verwendet werden. ",
                        2, -1, false));
        // The two age entries differ in the lower bound written into the text, 55 for the
        // screening case and 50 otherwise, with 99 as the upper bound in both; the slot takes the
        // name of the field being checked.
        add(new Meldung("KOL-041a", 2,
                        "%s darf nicht jünger als 55 und nicht älter als 99 in Bezug zum Untersuchungsdatum sein, " +
                        "wenn das Feld 'Koloskopie als primäre Screening-Untersuchung' (Wert des Ergebnistextes 'Koloskopie als primäre Screening-Untersuchung' " +
                        "bei dem Parameter 'FEK - Screening / - nach positivem iFOBT') ausgewählt wurde. ",
                        2, -1, false));
        add(new Meldung("KOL-041b", 2,
                        "%s darf nicht jünger als 50 und nicht älter als 99 in Bezug zum Untersuchungsdatum sein. ",
                        2, -1, false));
        add(new Meldung("KOL-042", 2,
                        "Das Untersuchungsdatum (service_tmr) und das Einlesedatum der eGK müssen im gleichen Quartal liegen. ",
                        2, -1, false));
        // The limit of 1 is written into the text, and the slot takes the name of the repeated
        // area.
        add(new Meldung("KOL-043", 2,
                        "Der Bereich '%s' darf maximal 1 mal vorkommen.. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",
                        2, -1, false));
        // Three slots: the actual file name, then the suffix placed after '.38', then the expected
        // name without its leading BSNR part, which the text shows as 'AAAAAAAAA_'.
        add(new Meldung("KOL-044", 2,
                        "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.38%s' " +
                        "mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Kopfdatendatum (origination_dttm). " +
                        "Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ",
                        2, -1, false));
        add(new Meldung("KOL-045", 2,
                        "Das Untersuchungsdatum (service_tmr) muss immer jünger oder gleich dem Erstellungsdatum (Kopfdatendatum, origination_dttm) des Bogens sein. ",
                        2, -1, false));
        add(new Meldung("KOL-046", 2,
                        "Bei einer GKV-Abrechnung darf die Angabe der Statusergänzung nicht fehlen. ",
                        2, -1, false));
        add(new Meldung("KOL-047", 1,
                        "Bei einer GKV-Abrechnung darf die Angabe von 'VK gültig bis' nicht fehlen. ",
                        2, -1, false));
        // Value first, field name second; the range 0 to 99 is fixed text rather than a slot, so a
        // changed range means editing this string too.
        add(new Meldung("KOL-048", 2,
                        "Die Angabe '%s' im Feld '%s' liegt nicht in dem erlaubten Bereich von 0 bis 99. ",
                        2, -1, false));
        add(new Meldung("KOL-049", 2,
                        "Nur wenn im Feld 'Interventionspflichtige Komplikationen' 'Blutung' angegeben wird, " +
                        "darf die 'Anzahl verbrauchter Transfusionen bei Blutungskomplikation' angegeben werden. ",
                        2, -1, false));
        // KOL-050 couples the check-up colonoscopy with its month count in both directions and
        // carries the same upper limit of 99 as KOL-048.
        add(new Meldung("KOL-050", 2,
                        "Sofern die 'Kontrollkoloskopie' ausgewählt wurde, so ist anzugeben in wie vielen Monaten sie erfolgen soll. " +
                        "Und umgekehrt, wenn in wie vielen Monaten angegeben wurde, so ist die 'Kontrollkoloskopie' auszuwählen. " +
                        "Die Anzahl an Monaten darf höchstens 99 betragen ",
                        2, -1, false));
        // Registered with number 1, unlike KOL-034 on the same removal entry, so this condition is
        // reported at the warning level.
        add(new Meldung("KOL-051", 1,
                        "Wenn 'endoskopische Polypenabtragung' angegeben wurde, dann muss im Bereich " +
                        "'Makroskopischer Befund' 'Polyp(en)' angegeben worden sein. ",
                        2, -1, false));
        add(new Meldung("KOL-052", 2,
                        "Wenn 'ja' angegeben wurde, dann muss mindestens eine Maßnahme eingetragen werden. ",
                        2, -1, false));
        // Two slots, the schema name taken from the document first and the name from the
        // configuration file second.
        add(new Meldung("KOL-054", 2,
                        "Der Name der XML-Schemadatei '%s' im Dokument entspricht " +
                        "nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",
                        2, -1, false));
        add(new Meldung("KOL-055", 2,
                        "Sofern im Bereich 'Histologischer Befund' in den Feldern 'Polyp'  oder 'Adenom' oder 'Karzinom' eine Angabe erfolgte, " +
                        "so ist hier eine Angabe bei 'Darmpolyp(en)' oder 'Adenome' oder 'Rektum-Ca.' oder 'Kolon-Ca.' erforderlich. ",
                        2, -1, false));
        // The text orders the three findings as Polyp < Adenom < Karzinom; only the most severe
        // one present has to appear under the diagnosis.
        add(new Meldung("KOL-056", 2,
                        "Die schwerwiegendste histologische Diagnose hinsichtlich der Felder Polyp, " +
                        "Adenom und Karzinom in der Hierarchie Polyp < Adenom < Karzinom muss im Bereich 'Diagnose' enthalten sein. ",
                        2, -1, false));
        // The computed age goes into the first slot and the stated age into the second, so a birth
        // date giving 61 against a stated 60 fills them as 61 and 60.
        add(new Meldung("KOL-058", 2,
                        "Die berechnete Altersangabe '%s' aus dem Geburtsdatum (Element /levelone/clinical_document_header/patient/birth_dttm) " +
                        "stimmt mit der Altersangabe '%s' im Feld Alter nicht überein. ",
                        2, -1, false));
        // Number 1 means a misplaced packed file is reported at the warning level; the slot takes
        // the expected folder name.
        add(new Meldung("KOL-059", 1,
                        "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",
                        2, -1, false));
        add(new Meldung("KOL-060", 2,
                        "Das angegebene Operationsdatum liegt vor dem Untersuchungsdatum (service_tmr). ",
                        2, -1, false));
        add(new Meldung("KOL-061", 2,
                        "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",
                        2, -1, false));
        add(new Meldung("KOL-062", 2,
                        "Falls im Abschnitt 'Histologischer Befund' ein Parameter-Element mit dem Eintrag 'Karzinom' vorhanden ist, " +
                        "dann muss auch ein Ergebnistext-Element mit dem Eintrag 'true' folgen. ",
                        2, -1, false));
        // KOL-063 reports a BSNR missing from master data with number 2, while the IK counterpart
        // KOL-019 uses 1.
        add(new Meldung("KOL-063", 2,
                        "Die Betriebsstättennummer (BSNR) '%s' ist nicht in der Stammdatei. ",
                        2, -1, false));
        // KOL-064 and KOL-065 both fill their two slots with values that are equal by definition
        // of the finding, so the same string appears twice in the text.
        add(new Meldung("KOL-064", 1,
                        "Die BSNR '%s' und die historische BSNR '%s' sind identisch. ",
                        2, -1, false));
        add(new Meldung("KOL-065", 1,
                        "Die LANR '%s' und die historische LANR '%s' sind identisch. ",
                        2, -1, false));
        // KOL-066 and KOL-067 name the same element and attribute, so that single location holds
        // both the BSNR and the LANR.
        add(new Meldung("KOL-066", 2,
                        "Die Angabe der Betriebsstättennummer im Element " +
                        "'/levelone/clinical_document_header/provider/person/id' (Attribut EX) fehlt. ",
                        2, -1, false));
        add(new Meldung("KOL-067", 2,
                        "Die Angabe der LANR im Element " +
                        "'/levelone/clinical_document_header/provider/person/id' (Attribut EX) fehlt. ",
                        2, -1, false));
        // Value first, field name second; the nine-digit length is fixed in the text, as is the
        // limit in KOL-048.
        add(new Meldung("KOL-068", 2,
                        "Die Angabe '%s' im Feld '%s' im Element " +
                        "'/levelone/clinical_document_header/provider/person/id' (Attribut EX) muss 9-stellig sein. ",
                        2, -1, false));
        add(new Meldung("KOL-069", 1,
                        "Das Erstellungsdatum (origination_dttm) darf nicht vor dem Einlesedatum der eGK liegen. ",
                        2, -1, false));
        add(new Meldung("KOL-070", 1,
                        "Die historische Vertragsarztnummer und die historische LANR bzw. " +
                        "historische BSNR können nicht gleichzeitig angegeben werden. ",
                        2, -1, false));
        // KOL-071 and KOL-071a share both text and number; only the identifier separates them.
        add(new Meldung("KOL-071", 2,
                        "Der Wert '%s' im Feld '%s' ist nicht zulässig. ",
                        2, -1, false));
        add(new Meldung("KOL-071a", 2,
                        "Der Wert '%s' im Feld '%s' ist nicht zulässig. ",
                        2, -1, false));
        // KOL-072 at level 1 and KOL-073 at level 2 take the same end date in their slot; the text
        // of KOL-073 adds the threshold of more than 4 months before the creation date.
        add(new Meldung("KOL-072", 1,
                        "Das Versicherungsschutz Ende '%s', liegt vor dem Erstellungsdatum. ",
                        2, -1, false));
        add(new Meldung("KOL-073", 2,
                        "Das Versicherungsschutz Ende '%s', liegt mehr als 4 Monate vor dem Erstellungsdatum. ",
                        2, -1, false));
        add(new Meldung("KOL-078", 2,
                        "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig " +
                        "und darf zur Abrechnung nicht verwendet werden. ",
                        2, -1, false));
        // The slot takes the vendor's test number; like the other master-file lookups this one
        // uses number 1.
        add(new Meldung("KOL-ANB", 1,
                        "Der System-Anbieter mit der KBV-Prüfnummer '%s' ist nicht in der Anbieter-Stammdatei. ",
                        2, -1, false));
        // Bezeichner für XML-Elemente, -Attribute und Typen
        add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
        // Each two-string pair maps a raw name as it appears in the documents, such as person, ZIP
        // or birth_dttm, to a readable German label; person and id are labelled for both creator
        // and patient because the same element name serves both.
        add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
        // The key and its label are the same text, so this name reads unchanged wherever the label
        // is shown.
        add("Kostentraegerkennung", "Kostentraegerkennung");
        // One key carries one label, so every section name is joined into a single comma-separated
        // string here.
        add("paragraph", "Abschnitte: ohne Name, Makroskopischer Befund, Bei Polypen, Polypenabtragung/Biopsie," +
                " Interventionspflichtige Komplikationen, Histologischer Befund, Diagnose, Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom, Operation");
        add("person_name", "Name des Erstellers bzw. Patienten-Name");
        add("Einlesedatum", "Einlesedatum der Versichertenkarte");
        add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
        // The short upper-case keys that follow, such as CNT, PFX, FAM, GIV, STR, HNR, CTY, ZIP,
        // ADL and POB, are spelled out only by their labels here.
        add("CNT", "Wohnsitzlaenderkode");
        add("birth_dttm", "Geburtsdatum");
        add("PFX", "Namenszusatz");
        add("addr", "Adresse");
        add("Kostentraegerbezeichnung", "Name des Kostenträgers");
        add("WOP", "KVBereich");
        add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
        add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
        add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
        // The id element has several uses, so its label lists all of them separated by 'bzw.'.
        add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Betriebsstättennummer/lebenslange Arztnummer bzw. Patientennummer (Koloskopie-Nummer)");
        add("FAM", "Familienname");
        add("patient", "Patient-Informationen");
        add("ZIP", "Postleitzahl der Anschrift");
        add("Versichertennummer", "Versichertennummer");
        add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
        // Keys are taken literally, including the hyphen in this one.
        add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
        add("telecom", "Telefon/Fax/Email");
        add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
        add("STR", "Straße der Anschrift");
        add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
        add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
        add("provider", "Ersteller-Informationen");
        add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
        add("HNR", "Hausnummer der Anschrift");
        add("section", "Abschnitt");
        add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
        add("Versichertenart", "Versichertenart");
        add("caption_cd", "Abschnitt Überschrift");
        add("CTY", "Ort der Anschrift");
        add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
        add("GIV", "Vorname");
        add("POB", "Postfach bei Postfachadresse");
        // The last three keys are XML Schema type names rather than element names, so type names
        // in findings get German labels as well.
        add("dateTime", "Datumsangabe");
        add("gYearMonth", "Jahr-Monat");
        add("float", "Fließkommazahl");

    }

    // Liefert die Instanz des MeldungContainers
    public static XPMMeldungen getInstance() {
        // The field starts as null, so the first call runs the constructor with all its add calls;
        // later calls skip this branch and reuse the stored object.
        if (instance == null) {
            // Within one thread the field is set only after the constructor returns, so it holds
            // either null or a catalogue in which every entry has been added.
            instance = new XPMMeldungen();
        }
        // Every caller receives the same object, so any change made to it through inherited
        // methods is visible to all later callers.
        return instance;
    }
}
