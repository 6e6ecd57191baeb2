/*
 * Builds the catalogue of check messages for this test module and hands it out through one shared
 * instance, created lazily. The constructor fills it in a single pass. First come message entries,
 * each with an id, a severity-like number, a German text with %s placeholders and three fixed
 * trailing arguments. Then come key-to-label pairs that give German names for XML elements and
 * data types. Nothing in this class changes the content after construction, so every caller of
 * getInstance sees the same list.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0229220147401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Final, with a protected constructor, so code outside this package reaches the catalogue only
 * through getInstance.
 */
public final class XPMMeldungen extends MeldungContainer
{
    /**
     * Null until the first getInstance call builds the catalogue. No code in this class resets it,
     * so it is then kept for the rest of the run.
     */
    protected static XPMMeldungen instance = null;

    /**
     * Every message entry passes 2, -1, false as its last three arguments; only the id, the second
     * argument and the text vary.
     */
    protected XPMMeldungen()
    {
        // XPM-Start, XPM-Ende and XPM-Status report the run itself at severity 0. The three
        // placeholders here take, in text order, the file name, the date and the time the check
        // began.
        add(new Meldung("XPM-Start", 0,
                        "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",
                        2, -1, false));
        // Three placeholders in text order: end date, end time and the error level reached.
        add(new Meldung("XPM-Ende", 0,
                        "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",
                        2, -1, false));
        // Four counts in fixed text order: abort errors, errors, warnings, infos. Swapping
        // arguments would put a count under the wrong heading.
        add(new Meldung("XPM-Status", 0,
                        "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
                        2, -1, false));
        // XPM-Info to XPM-Abbruch wrap free text in one placeholder. Their second argument steps
        // 0, 1, 2, 3 along Info, Warnung, Fehler, Abbruch, and that is the scale the DMP entries
        // below use.
        add(new Meldung("XPM-Info", 0,
                         "Info: %s ",
                         2, -1, false));
        add(new Meldung("XPM-Warnung", 1,
                         "Warnung: %s ",
                         2, -1, false));
        add(new Meldung("XPM-Fehler", 2,
                         "Fehler: %s ",
                         2, -1, false));
        add(new Meldung("XPM-Abbruch", 3,
                         "Abbruchfehler: %s ",
                         2, -1, false));
        // One placeholder for the detected runtime version. Severity 0 ranks it with the info
        // entries.
        add(new Meldung("XPM-Java", 0,
                        "Auf Ihrem System ist noch eine ältere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.7 oder höher. ",
                        2, -1, false));
        // The DMP entries describe content checks. Their ids rise in order but skip DMP-070 and
        // DMP-072.
        add(new Meldung("DMP-001", 2,
                        "Das %s liegt in der Zukunft. ",
                        2, -1, false));
        add(new Meldung("DMP-002", 2,
                        "Feld %s ist ein Pflichtfeld. ",
                        2, -1, false));
        add(new Meldung("DMP-003", 2,
                        "Nicht zulässiger Wert '%s' zu Parameter '%s' ",
                        2, -1, false));
        // Two placeholders take the two differing id values found under
        // /clinical_document_header/.
        add(new Meldung("DMP-004", 2,
                        "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",
                        2, -1, false));
        // Three placeholders: actual file name, naming pattern, expected file name. This text
        // calls the first nine characters the hospital IK, while DMP-065 uses the same wording
        // with a generic nine-character part.
        add(new Meldung("DMP-005", 2,
                        "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
                        2, -1, false));
        add(new Meldung("DMP-006", 2,
                        "Der Wert für '%s' muss 9stellig sein. ",
                        2, -1, false));
        // Two placeholders: the given type first, then the parameter name. DMP-003 and DMP-043
        // likewise put the value or unit before the parameter or field name.
        add(new Meldung("DMP-007", 2,
                        "Typ '%s' zu Parameter '%s' nicht zulässig. ",
                        2, -1, false));
        add(new Meldung("DMP-008", 2,
                        "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",
                        2, -1, false));
        add(new Meldung("DMP-009", 2,
                        "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ",
                        2, -1, false));
        add(new Meldung("DMP-010", 2,
                        "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ",
                        2, -1, false));
        add(new Meldung("DMP-011", 2,
                        "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ",
                        2, -1, false));
        add(new Meldung("DMP-012", 2,
                        "Nur eine Angabe zu Feld '%s' zulässig. ",
                        2, -1, false));
        add(new Meldung("DMP-013", 2,
                        "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ",
                        2, -1, false));
        // DMP-014 and DMP-017 state their ranges literally, 50 to 300 systolic and 30 to 180
        // diastolic, with no placeholder. A changed range therefore needs a text change here as
        // well.
        add(new Meldung("DMP-014", 2,
                        "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-015", 2,
                        "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ",
                        2, -1, false));
        add(new Meldung("DMP-016", 2,
                        "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ",
                        2, -1, false));
        add(new Meldung("DMP-017", 2,
                        "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-018", 2,
                        "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ",
                        2, -1, false));
        add(new Meldung("DMP-019", 2,
                        "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ",
                        2, -1, false));
        add(new Meldung("DMP-020", 2,
                        "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",
                        2, -1, false));
        // DMP-021 to DMP-023 likewise fix height 0 to 2,50, the format n.nn and weight 0 to 300 kg
        // in the wording.
        add(new Meldung("DMP-021", 2,
                        "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-022", 2,
                        "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ",
                        2, -1, false));
        add(new Meldung("DMP-023", 2,
                        "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-024", 2,
                        "Der Wert für '%s' muss grösser oder gleich 0 sein. ",
                        2, -1, false));
        // Severity 1 instead of 2. Among the DMP entries only DMP-025, 037, 039, 040, 051, 052 and
        // 054 use this level.
        add(new Meldung("DMP-025", 1,
                        "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",
                        2, -1, false));
        add(new Meldung("DMP-026", 2,
                        "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ",
                        2, -1, false));
        add(new Meldung("DMP-027", 2,
                        "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ",
                        2, -1, false));
        add(new Meldung("DMP-028", 2,
                        "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ",
                        2, -1, false));
        // DMP-029 and DMP-046 both forbid giving serum creatinine in umol/l and mg/dl together,
        // with different wording.
        add(new Meldung("DMP-029", 2,
                        "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' können nicht gleichzeitig angegeben werden. ",
                        2, -1, false));
        // The bounds 0 to 7956 umol/l here and 0,00 to 90,00 mg/dl in DMP-031 appear only as text.
        add(new Meldung("DMP-030", 2,
                        "Feld Serum Kreatinin: Wert für 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-031", 2,
                        "Feld Serum Kreatinin: Wert für 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-032", 2,
                        "Feld Serum Kreatinin: Wert für 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ",
                        2, -1, false));
        add(new Meldung("DMP-033", 2,
                        "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ",
                        2, -1, false));
        add(new Meldung("DMP-034", 2,
                        "Wenn das KVK-Einlesedatum vorhanden ist, muss die Angabe \"BisDatumderGueltigkeit\" vorhanden sein. ",
                        2, -1, false));
        add(new Meldung("DMP-035", 2,
                        "Bei vorhandenem 'KVKEinlesedatum' muss eine Angabe zur 'Statusergänzung' erfolgen. ",
                        2, -1, false));
        add(new Meldung("DMP-036", 2,
                        "Feld '%s': Ungültiges Datumsformat ",
                        2, -1, false));
        add(new Meldung("DMP-037", 1,
                        "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ",
                        2, -1, false));
        add(new Meldung("DMP-038", 2,
                        "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ",
                        2, -1, false));
        add(new Meldung("DMP-039", 1,
                        "IK '%s' in Stammdatei nicht gefunden. ",
                        2, -1, false));
        add(new Meldung("DMP-040", 1,
                        "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ",
                        2, -1, false));
        add(new Meldung("DMP-041", 2,
                        "Feld '%s': Option \"ja\" schliesst weitere Angaben aus. ",
                        2, -1, false));
        add(new Meldung("DMP-042", 2,
                        "Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ",
                        2, -1, false));
        add(new Meldung("DMP-043", 2,
                        "'%s' ist keine gültige Einheit für Feld '%s'. ",
                        2, -1, false));
        add(new Meldung("DMP-044", 2,
                        "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ",
                        2, -1, false));
        add(new Meldung("DMP-045", 2,
                        "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ",
                        2, -1, false));
        add(new Meldung("DMP-046", 2,
                        "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zulässig. ",
                        2, -1, false));
        add(new Meldung("DMP-047", 2,
                        "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-048", 2,
                        "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ",
                        2, -1, false));
        // Like DMP-028, this rejects a number next to 'Nicht bestimmt', but it names the parameter
        // through its placeholder instead of fixing it to serum creatinine.
        add(new Meldung("DMP-049", 2,
                        "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ",
                        2, -1, false));
        add(new Meldung("DMP-050", 2,
                        "Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ",
                        2, -1, false));
        add(new Meldung("DMP-051", 1,
                        "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ",
                        2, -1, false));
        add(new Meldung("DMP-052", 1,
                        "Die Angabe \"BisDatumderGueltigkeit\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ",
                        2, -1, false));
        // The three-month limit exists here only as wording.
        add(new Meldung("DMP-053", 2,
                        "Die Angabe \"BisDatumderGueltigkeit\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-054", 1,
                        "Das Erstellungsdatum (service_tmr) darf nicht vor dem KVKEinlesedatum liegen. ",
                        2, -1, false));
        // Generic range message with three placeholders: parameter name, lower bound, upper bound,
        // e.g. a parameter, 0 and 100.
        add(new Meldung("DMP-055", 2,
                        "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ",
                        2, -1, false));
        add(new Meldung("DMP-056", 2,
                        "Angabe '0000' für das Geburtsjahr ist ungültig. ",
                        2, -1, false));
        add(new Meldung("DMP-057", 2,
                        "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ",
                        2, -1, false));
        add(new Meldung("DMP-058", 2,
                        "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ",
                        2, -1, false));
        add(new Meldung("DMP-059", 2,
                        "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ",
                        2, -1, false));
        add(new Meldung("DMP-060", 2,
                        "LANR und BSNR müssen gemeinsam genannt werden. ",
                        2, -1, false));
        add(new Meldung("DMP-061", 2,
                        "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ",
                        2, -1, false));
        add(new Meldung("DMP-062", 2,
                        "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ",
                        2, -1, false));
        add(new Meldung("DMP-063", 2,
                        "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ",
                        2, -1, false));
        add(new Meldung("DMP-064", 2,
                        "'Modul-Teilnahme Chronische Herzinsuffizienz' hier nicht zulässig, da keine Angabe zu KHK in 'Einschreibung wegen' ",
                        2, -1, false));
        // Same three placeholders as DMP-005, in the same order.
        add(new Meldung("DMP-065", 2,
                        "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
                        2, -1, false));
        add(new Meldung("DMP-066", 2,
                        "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ",
                        2, -1, false));
        add(new Meldung("DMP-067", 2,
                        "Der Indikationstyp muss als Einschreibegrund genannt werden. ",
                        2, -1, false));
        add(new Meldung("DMP-068", 2,
                        "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ",
                        2, -1, false));
        add(new Meldung("DMP-069", 2,
                        "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ",
                        2, -1, false));
        // Minimum ages 5 here and 18 in DMP-073 are written into the text, without placeholders.
        add(new Meldung("DMP-071", 2,
                        "Die Einschreibung in das DMP eKHK ist für Patienten unter 5 Jahren nicht möglich. ",
                        2, -1, false));
        add(new Meldung("DMP-073", 2,
                        "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ",
                        2, -1, false));
        add(new Meldung("DMP-074", 2,
                        "Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei einer Verlaufsdokumentation zulässig. ",
                        2, -1, false));


        // From here the two-argument add pairs a key with a German display label. Several keys
        // equal element names in XPMProfile's handler paths, such as origination_dttm,
        // service_tmr, set_id and id. Some keys map to themselves.
        add("VersichertenartMFR", "VersichertenartMFR");
        add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
        add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
        // A key used for an element that appears in several places gets a label naming each
        // context, as here and for person, person_name and id.
        add("paragraph", "Abschnitte: Administrative Daten,  Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
        add("person_name", "Erstellers-Name bzw. Patienten-Name");
        add("KVBereich", "KVBereich");
        add("birth_dttm", "Geburtsdatum");
        add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
        add("PFX", "Namenszusatz");
        add("addr", "Adresse");
        add("Kostentraegerbezeichnung", "Name des Kostenträgers");
        add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
        add("id", "Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder Vertragsarztnummer bzw. Patientennummer (DMP-Nummer)");
        add("FAM", "Familienname");
        add("KVKEinlesedatum", "Einlesedatum der Krankenversichertenkarte");
        add("ZIP", "Postleitzahl der Anschrift");
        add("Versichertennummer", "Versichertennummer");
        add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
        add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
        add("telecom", "Telefon/Fax/Email");
        add("BisDatumderGueltigkeit", "Gültigkeitsdatum der Krankenversichertenkarte");
        add("KrankenkassennummerIK", "KrankenkassennummerIK");
        add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
        add("STR", "Straße der Anschrift");
        add("Statusergaenzung", "Statusergaenzung");
        add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
        add("provider", "Ersteller-Informationen");
        add("VersichertenstatusKVK", "Versichertenstatus auf der Krankenversichertenkarte");
        add("HNR", "Hausnummer der Anschrift");
        add("section", "Abschnitt");
        add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
        add("caption_cd", "Abschnitt Überschrift");
        add("CTY", "Ort der Anschrift");
        add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
        add("GIV", "Vorname");
        // The last three keys are XML Schema type names, not element names.
        add("dateTime", "Datumsangabe");
        add("gYearMonth", "Jahr-Monat");
        add("float", "Fließkommazahl");
    }

    /**
     * Creates the catalogue on the first call and returns that same object on each later call, so
     * the constructor's add calls run once while the field stays set.
     */
    public static XPMMeldungen getInstance()
    {
        if(null == instance)
        {
            instance = new XPMMeldungen();
        }
        return instance;
    }
}
