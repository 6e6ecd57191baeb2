/*
 * Builds one shared catalogue of check messages and field labels for a checking module, filled
 * once and then served to callers. The constructor calls the inherited add method for every entry.
 * The six-argument form registers a Meldung under an ID such as "DMP-014", with a level, a text
 * whose %s placeholders are filled at runtime, and three trailing values that are the same for
 * every entry here. The two-argument form maps element, attribute and type names to German labels.
 * getInstance creates the object on its first call and then hands out that same object, so every
 * caller sees one catalogue.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Meldungstexte und Feldbezeichnungen des Prüfmoduls.
 */
public final class XPMMeldungen extends MeldungContainer {
  /**
   * Speicher für die One and only Instanz dieser Klasse.
   */
  protected static XPMMeldungen instance = null;
  
  /**
   * XPMMeldungen Konstruktor.
   *
   * Meldungsobjekt: Konstrukor:
   * 1) Nr. / ID 
   * 2) XPM-Level / Meldungsebene (0 = Info, 1 = Warning, 2 = Error, 3 = Fatal Error) 
   * 3) Freitext (mit eventuellen Platzhaltern, die in runtime ersetzt werden) 
   * 4) Meldungstyp 
   * 5) Gültig bis ULV 
   * 6) Relevant für Primärdatenlieferung PDL (true = ja, false = nein)   
   */
  protected XPMMeldungen() { 

    // Start message with three placeholders in this order: the checked file's name, the start date
    // and the start time. A caller that supplies them in another order gets a readable but wrong
    // sentence, because the text fixes their positions.
    add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
    // End message with three placeholders: end date, end time, then the error level of the whole
    // run. The text gives no meaning for the error level; whatever value the caller passes is
    // printed as is.
    add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
    // Summary line with four count placeholders in a fixed order: fatal errors, errors, warnings,
    // infos. For example, counts 0, 2, 1 and 5 give "Gesamtergebnis: Abbruchfehler: 0, Fehler: 2,
    // Warnungen: 1, Infos: 5." The counts must be passed in exactly this order.
    add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
    // XPM-Info, XPM-Warnung, XPM-Fehler and XPM-Abbruch wrap one free-text placeholder at levels
    // 0, 1, 2 and 3. The wrapper's level, not the inserted text, sets the severity, so a caller
    // reporting an arbitrary text picks the severity by picking the ID.
    add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
    add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
    add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
    add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
    // Both placeholders take the running Java version. The entry is registered at level 0, so it
    // is reported as information and does not raise the error count.
    add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
    // Most DMP entries from here on are level 2. The exceptions are DMP-025, 037, 039, 040, 051,
    // 052, 054 and 077 at level 1, and DMP-075 at level 0. Changing a level changes how that
    // finding is counted in the XPM-Status summary.
    add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
    add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
    // The offending value comes first and the parameter name second. For example, value "X" for
    // parameter "Y" gives "Nicht zulässiger Wert 'X' zu Parameter 'Y'".
    add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
    // Takes the first two differing IDs found in the document header. Any further differing values
    // have no placeholder of their own.
    add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
    // Three placeholders: the actual file name, the naming pattern, and the file name that was
    // expected. The AAAAAAAAA/BBBBBBB/JJJJMMTT legend is fixed text and is not filled in.
    add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
    // Same order as DMP-003: the rejected type first, then the parameter it was given for.
    add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
    add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
    // The field name comes first, then the value that failed to parse. The text asks for a point
    // as the decimal separator, so a value such as "1,5" is what this message reports.
    add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
    add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
    add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
    add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
    // The systolic range 50 to 300 is written into the text and has no placeholder. If the check's
    // bounds change, this text must be changed too, or the message will state the old range.
    add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
    add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ", 2, -1, false));
    add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1, false));
    // The same applies to the diastolic range 30 to 180. Together with DMP-016 (systolic greater
    // than diastolic) and DMP-045 (both values or neither), these entries cover blood pressure.
    add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
    add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
    // The height bound is written with a decimal comma ("2,50"), while DMP-022 asks for the format
    // n.nn with a point. Only the text differs; each entry is a separate ID.
    add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
    add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
    add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
    add(new Meldung("DMP-024", 2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1, false));
    // Level 1, so storing packed documentation in the wrong folder is reported as a warning. The
    // single placeholder takes the expected folder.
    add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
    add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1, false));
    add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
    add(new Meldung("DMP-028", 2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1, false));
    add(new Meldung("DMP-029", 2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' können nicht gleichzeitig angegeben werden. ", 2, -1, false));
    // The creatinine limits are fixed in text: 0 to 7956 for umol/l here and 0,00 to 90,00 for
    // mg/dl in DMP-031. As with the blood pressure entries, a change to the check's limits needs a
    // matching text change.
    add(new Meldung("DMP-030", 2, "Feld Serum Kreatinin: Wert für 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1, false));
    add(new Meldung("DMP-031", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1, false));
    add(new Meldung("DMP-032", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1, false));
    add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1, false));
    // IDs are not consecutive; for example, DMP-033 is followed by DMP-036. Entries are registered
    // by their ID string, so code must name an ID exactly and cannot count through a range.
    add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));
    // Level 1: a header date later than the signature date is only a warning. The two dates are
    // named by their element names, origination_dttm and service_tmr, which are also label keys
    // further down.
    add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1, false));
    add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
    add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
    // The unit comes first, then the field name. This order is the reverse of entries such as
    // DMP-010, which start with the field.
    add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
    add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1, false));
    add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-046", 2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
    add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
    add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    // This is the hard limit at level 2, while DMP-052 just above is the level 1 soft check on the
    // same date. A date can therefore trigger the warning, or both the warning and the error,
    // depending on which checks call them.
    add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    // Three placeholders: the parameter, then the lower bound, then the upper bound. For example,
    // "FEV1", "0" and "10" give "Der Wert für Parameter 'FEV1' muss innerhalb von 0 und 10
    // liegen."
    add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
    add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
    add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
    add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
    add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
    add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
    add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
    add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-064", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' hier nicht zulässig, da keine Angabe zu KHK in 'Einschreibung wegen' ", 2, -1, false));
    add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
    add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
    add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false));
    add(new Meldung("DMP-073", 2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
    add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zulässig. ", 2, -1, false));
    // The only DMP entry at level 0. It gives a hint that the hospital IK may be left empty when
    // both LANR and BSNR are present; it counts as an info, not an error.
    add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
    add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
    // One placeholder for the required ending of the zip archive name. The later run registers
    // this text under DMP-080F and DMP-080W instead of this ID.
    add(new Meldung("DMP-080", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
    add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
    // This first COPD-001 states the range 0.00-9.99 for the FEV1 value. COPD-004 in this run asks
    // for the matching format n.nn.
    add(new Meldung("COPD-001", 2, "Wertebereich FEV1-Wert: 0.00-9.99  ", 2, -1, false));
    add(new Meldung("COPD-002", 2, "Inkonsistente Angaben zum Feld 'FEV1-Wert' ", 2, -1, false));
    add(new Meldung("COPD-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("COPD-004", 2, "Angabe zu 'FEV1-Wert' muss dem Format n.nn entsprechen. ", 2, -1, false));
    // From here the DMP and COPD IDs run a second time. Most repeated IDs carry the same level and
    // text as above. COPD-001 and COPD-004 carry different texts, and this run lacks DMP-064 and
    // DMP-080 but adds others. Which registration a lookup returns for a repeated ID depends on
    // how MeldungContainer.add treats an existing ID.
    add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
    add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
    add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
    add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
    add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1, false));
    add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
    add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
    add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
    add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
    add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
    add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
    add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
    add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ", 2, -1, false));
    add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1, false));
    add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
    add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
    add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
    add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
    add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
    add(new Meldung("DMP-024", 2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1, false));
    add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
    add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1, false));
    add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
    add(new Meldung("DMP-028", 2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1, false));
    add(new Meldung("DMP-029", 2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' können nicht gleichzeitig angegeben werden. ", 2, -1, false));
    add(new Meldung("DMP-030", 2, "Feld Serum Kreatinin: Wert für 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1, false));
    add(new Meldung("DMP-031", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1, false));
    add(new Meldung("DMP-032", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1, false));
    add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1, false));
    add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1, false));
    add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
    add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
    add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1, false));
    add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1, false));
    add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-046", 2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
    add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
    add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
    add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
    add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
    add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1, false));
    add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
    add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
    add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
    add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
    add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
    add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1, false));
    add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
    add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
    add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
    add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
    add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false));
    add(new Meldung("DMP-073", 2, "Das für eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ", 2, -1, false));
    add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zulässig. ", 2, -1, false));
    add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
    // This entry is registered only in the second run. It is the counterpart of DMP-074: schooling
    // before enrolment is allowed only in a first documentation, and schooling taken after
    // recommendation is allowed only in a follow-up.
    add(new Meldung("DMP-076", 2, "Die Angabe 'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen' ist nur bei einer Erstdokumentation zulässig. ", 2, -1, false));
    add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
    add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
    // The same text is registered twice, at level 2 under DMP-080F and at level 1 under DMP-080W.
    // The calling check decides whether a wrong archive ending is an error or a warning by the ID
    // it passes.
    add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
    add(new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
    // One placeholder for the field name. The value in that field must have exactly two digits.
    add(new Meldung("DMP-082", 2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));
    add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
    // This text is identical to DMP-100, with the value first and then the field. It is a separate
    // ID, so the two can be told apart in reports even though the printed message is the same.
    add(new Meldung("DMP-101", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
    // In this run COPD-001 states the range 001.0-299.9, and COPD-004 below asks for the format
    // nnn.n. This pairing replaces the 0.00-9.99 and n.nn pairing of the first run whenever that
    // later registration is the one used.
    add(new Meldung("COPD-001", 2, "Wertebereich FEV1-Wert: 001.0-299.9 ", 2, -1, false));
    add(new Meldung("COPD-002", 2, "Inkonsistente Angaben zum Feld 'FEV1-Wert' ", 2, -1, false));
    add(new Meldung("COPD-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1, false));
    add(new Meldung("COPD-004", 2, "Angabe zu 'FEV1-Wert' muss dem Format nnn.n entsprechen. ", 2, -1, false));  

    // From here the two-argument add maps raw names to German labels. The keys are element,
    // attribute and type names as they appear in the checked documents, such as origination_dttm
    // in DMP-037, so a key must match that spelling exactly.
    add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
    add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
    add("function_cd", "Arzt-Funktion");
    add("Kostentraegerkennung", "Kostentraegerkennung");
    // A single label covers all the sections a paragraph can stand for, so a message about any
    // paragraph shows this whole list rather than the one section concerned.
    add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
    add("person_name", "Name des Erstellers bzw. Patienten-Name");
    add("Einlesedatum", "Einlesedatum der Versichertenkarte");
    add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
    add("CNT", "Wohnsitzlaenderkode");
    // birth_dttm is the date compared in DMP-047 against the signature date, and it is the year
    // checked in DMP-056.
    add("birth_dttm", "Geburtsdatum");
    add("PFX", "Namenszusatz");
    add("addr", "Adresse");
    add("Kostentraegerbezeichnung", "Name des Kostenträgers");
    add("WOP", "KVBereich");
    // VersicherungsschutzEnde is the date that DMP-052, DMP-053 and DMP-077 compare against
    // service_tmr and the read-in date; Einlesedatum above labels that read-in date.
    add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
    add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
    // service_tmr is labelled as the signature date, while origination_dttm is labelled as the
    // header date. The date messages DMP-037, 047, 051, 052, 053 and 054 compare against one or
    // the other of these.
    add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
    // One id key serves several elements: document ID, IK, BSNR or LANR, and patient number. The
    // label therefore lists every meaning, because the key alone does not show which element is
    // meant.
    add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
    add("FAM", "Familienname");
    add("ZIP", "Postleitzahl der Anschrift");
    add("Versichertennummer", "Versichertennummer");
    add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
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
    // AbrechnungsVKNR is the field that DMP-058 names when its value is not found in the master
    // file.
    add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
    add("Versichertenart", "Versichertenart");
    add("caption_cd", "Abschnitt Überschrift");
    add("CTY", "Ort der Anschrift");
    add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
    add("GIV", "Vorname");
    add("POB", "Postfach bei Postfachadresse");
    // dateTime, gYearMonth and float are XML Schema type names rather than document fields. They
    // give readable labels to type-related findings such as DMP-010 and DMP-036.
    add("dateTime", "Datumsangabe");
    add("gYearMonth", "Jahr-Monat");
    add("float", "Fließkommazahl");
 } // Ende Konstruktor  

  
  /**
   * getInstance
   *
   * @return die statische/Singleton Instanz dieser Klasse
   */
  public static XPMMeldungen getInstance() {
    // The first call runs the constructor, which registers every message and label above. Later
    // calls skip this step, so the catalogue is built once per setting of instance. If instance is
    // set back to null, the next call builds and fills a fresh container.
    if (instance == null)
      instance = new XPMMeldungen();
    
    // Returns the shared object; callers do not receive a private copy.
    return instance;
  } // getInstance

} // XPMMeldungen
