/*
 * Builds the singleton catalogue of report messages and element descriptions used by the checks.
 * The constructor first registers coded message texts through add(Meldung), then maps element and
 * type names to readable German descriptions through the two-string add. getInstance builds the
 * catalogue once on first use and returns the same object after that. Only the code, the second
 * number and the text differ between entries; every entry passes 2, -1 and false as its last three
 * arguments.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

public final class XPMMeldungen
	extends MeldungContainer
{

	protected static XPMMeldungen instance = null;

	/**
	 * Konstruktor der MeldungContainer-Instanz
	 */
	protected XPMMeldungen()
	{
		super();
		// The start text has three %s slots, the end text three and the status text four, so
		// callers must supply exactly that many values in that order.
		super.add(new Meldung("XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
		super.add(new Meldung("XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
		super.add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
		// The second argument is 0 for XPM-Info, 1 for XPM-Warnung, 2 for XPM-Fehler and 3 for
		// XPM-Abbruch. The DMP and AB entries below use 0, 1 or 2 on the same scale, so changing
		// this number changes how an entry is classed.
		super.add(new Meldung("XPM-Info",    0, "Info: %s ", 2, -1, false));
		super.add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		super.add(new Meldung("XPM-Fehler",  2, "Fehler: %s ", 2, -1, false));
		super.add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
		// This text has two %s slots, and both take the same Java version string.
		super.add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ", 2, -1, false));
		// The DMP entries start here; most use level 2. The few that use 1 or 0 are noted where
		// they appear.
		super.add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		super.add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
		// Two slots in order: the rejected value first, then the parameter name; DMP-007 and
		// DMP-043 follow the same value-then-field order.
		super.add(new Meldung("DMP-003", 2, "Nicht zul\u00e4ssiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
		// Needs the two conflicting id values in the order they were found.
		super.add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
		// Three slots: the actual file name, the naming pattern, and the expected file name.
		// DMP-065 below uses the same layout but drops the wording about the hospital IK.
		super.add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		super.add(new Meldung("DMP-006", 2, "Der Wert f\u00fcr '%s' muss 9stellig sein. ", 2, -1, false));
		super.add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zul\u00e4ssig. ", 2, -1, false));
		super.add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
		super.add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
		super.add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
		super.add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
		super.add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zul\u00e4ssig. ", 2, -1, false));
		super.add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
		// The limits appear only in the texts of DMP-014, DMP-017, DMP-021, DMP-023, DMP-030 and
		// DMP-031; the checks that enforce them are elsewhere, so a changed limit must be updated
		// in both places.
		super.add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck d\u00fcrfen keine Nachkommastellen haben: '%s' ", 2, -1, false));
		super.add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ", 2, -1, false));
		super.add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
		super.add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
		super.add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
		super.add(new Meldung("DMP-021", 2, "Die 'K\u00f6rpergr\u00f6sse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-022", 2, "Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
		super.add(new Meldung("DMP-023", 2, "Das 'K\u00f6rpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-024", 2, "Der Wert f\u00fcr '%s' muss gr\u00f6sser oder gleich 0 sein. ", 2, -1, false));
		// Level 1, like XPM-Warnung.
		super.add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
		super.add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten fehlt. ", 2, -1, false));
		super.add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
		super.add(new Meldung("DMP-028", 2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1, false));
		super.add(new Meldung("DMP-029", 2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' k\u00f6nnen nicht gleichzeitig angegeben werden. ", 2, -1, false));
		super.add(new Meldung("DMP-030", 2, "Feld Serum Kreatinin: Wert f\u00fcr 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-031", 2, "Feld Serum Kreatinin: Wert f\u00fcr 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-032", 2, "Feld Serum Kreatinin: Wert f\u00fcr 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1, false));
		super.add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zul\u00e4ssig. ", 2, -1, false));
		super.add(new Meldung("DMP-035", 2, "Bei vorhandenem 'Einlesedatum' muss eine Angabe zur 'Statuserg\u00e4nzung' erfolgen. ", 2, -1, false));
		super.add(new Meldung("DMP-036", 2, "Feld '%s': Ung\u00fcltiges Datumsformat ", 2, -1, false));
		// DMP-037, DMP-039, DMP-040, DMP-051, DMP-052 and DMP-054 also use level 1.
		super.add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht j\u00fcnger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
		super.add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false));
		super.add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
		super.add(new Meldung("DMP-040", 1, "Das IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ", 2, -1, false));
		super.add(new Meldung("DMP-043", 2, "'%s' ist keine g\u00fcltige Einheit f\u00fcr Feld '%s'. ", 2, -1, false));
		super.add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgef\u00fchrt werden. ", 2, -1, false));
		super.add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ", 2, -1, false));
		super.add(new Meldung("DMP-046", 2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zul\u00e4ssig. ", 2, -1, false));
		super.add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-048", 2, "Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
		super.add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert m\u00f6glich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
		super.add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt f\u00fcr \"N\u00e4chste Dokumentationserstellung geplant am\" sollte nicht \u00e4lter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
		super.add(new Meldung("DMP-052", 1, "Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-053", 2, "Die Angabe \"Versicherungsschutzende\" darf nicht l\u00e4nger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
		// Three slots: the parameter name, then the lower and upper bound.
		super.add(new Meldung("DMP-055", 2, "Der Wert f\u00fcr Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
		super.add(new Meldung("DMP-056", 2, "Angabe '0000' f\u00fcr das Geburtsjahr ist ung\u00fcltig. ", 2, -1, false));
		super.add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
		super.add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
		super.add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
		super.add(new Meldung("DMP-060", 2, "LANR und BSNR m\u00fcssen gemeinsam genannt werden. ", 2, -1, false));
		super.add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
		super.add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
		// Needs two enrolment reasons that may not appear together.
		super.add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. ", 2, -1, false));
		// The same three-slot layout as DMP-005, for names whose first part is any 9-character
		// value rather than a hospital IK.
		super.add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		super.add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
		super.add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
		super.add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
		super.add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false));
		super.add(new Meldung("DMP-070", 2, "Angabe des Blutdrucks bei Asthma verpflichtend wegen Nennung von Diabetes mellitus ", 2, -1, false));
		super.add(new Meldung("DMP-071", 2, "Die Einschreibung in das DMP Asthma bronchiale ist f\u00fcr Patienten unter 5 Jahren nicht m\u00f6glich. ", 2, -1, false));
		super.add(new Meldung("DMP-072", 2, "Angabe des Blutdrucks bei Asthma verpflichtend sofern zus\u00e4tzlich KHK genannt ist und das Alter des Patienten < 18 Jahre. ", 2, -1, false));
		super.add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false));
		// Level 0, like XPM-Info; this entry is a hint and not an error.
		super.add(new Meldung("DMP-075", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
		super.add(new Meldung("DMP-077", 2, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ", 2, -1, false));
		super.add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00fcltig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
		// DMP-080F and DMP-080W share the same rule at levels 2 and 1; the caller picks the code,
		// and that choice decides the level.
		super.add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
		super.add(new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
		super.add(new Meldung("DMP-082", 2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false));
		// DMP-100 and DMP-101 have the same text; only the code differs, so callers tell them
		// apart by code. Both take the value first and the field name second.
		super.add(new Meldung("DMP-100", 2, "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false));
		super.add(new Meldung("DMP-101", 2, "Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false));
		// AB entries all use level 2. AB-001, AB-002 and AB-005 take no slots.
		super.add(new Meldung("AB-001", 2, "Wertebereich Peak-Flow: 40-999  ", 2, -1, false));
		super.add(new Meldung("AB-002", 2, "Inkonsistente Angaben zum Feld 'PeakFlow' ", 2, -1, false));
		super.add(new Meldung("AB-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1, false));
		super.add(new Meldung("AB-005", 2, "Wenn 'schriftlicher Selbstmanagement-Plan' = 'ja', kann nicht gleichzeitig \"nein\" und/oder \"nicht durchf\u00fchrbar\" angekreuzt werden. ", 2, -1, false));
		// Takes the name of the field that does not belong in the current section.
		super.add(new Meldung("AB-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. ", 2, -1, false));

		// Dokumentation
		super.add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
		// From here on, each call maps an element name to a readable description. Several keys are
		// short address-part names (CNT, PFX, WOP, FAM, ZIP, STR, HNR, CTY, ADL, GIV, POB) whose
		// meaning comes only from their descriptions.
		super.add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		super.add("function_cd", "Arzt-Funktion");
		super.add("Kostentraegerkennung", "Kostentraegerkennung");
		// The description lists every section kind the element can stand for.
		super.add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
		super.add("person_name", "Name des Erstellers bzw. Patienten-Name");
		super.add("Einlesedatum", "Einlesedatum der Versichertenkarte");
		super.add("SKTZusatzangabe", "Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");
		super.add("CNT", "Wohnsitzlaenderkode");
		super.add("birth_dttm", "Geburtsdatum");
		super.add("PFX", "Namenszusatz");
		super.add("addr", "Adresse");
		super.add("Kostentraegerbezeichnung", "Name des Kostentr\u00e4gers");
		super.add("WOP", "KVBereich");
		super.add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
		super.add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
		super.add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
		// The id element has one description that covers all its uses: document, provider and
		// patient.
		super.add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		super.add("FAM", "Familienname");
		super.add("ZIP", "Postleitzahl der Anschrift");
		super.add("Versichertennummer", "Versichertennummer");
		super.add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
		// The key keeps its hyphen, so lookups must use the exact element name.
		super.add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
		super.add("telecom", "Telefon/Fax/Email");
		super.add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
		super.add("STR", "Stra\u00dfe der Anschrift");
		super.add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
		super.add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
		super.add("provider", "Ersteller-Informationen");
		super.add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
		super.add("HNR", "Hausnummer der Anschrift");
		super.add("section", "Abschnitt");
		super.add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
		super.add("Versichertenart", "Versichertenart");
		super.add("caption_cd", "Abschnitt \u00dcberschrift");
		super.add("CTY", "Ort der Anschrift");
		super.add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
		super.add("GIV", "Vorname");
		super.add("POB", "Postfach bei Postfachadresse");
		// These keys are XML Schema type names, so a type can be shown in readable German wherever
		// a type name is reported.
		super.add("dateTime", "Datumsangabe");
		super.add("gYearMonth", "Jahr-Monat");
		super.add("float", "Flie\u00dfkommazahl");
	}

	/**
	 * Instanz abfragen
	 *
	 */
	public static XPMMeldungen getInstance()
	{
		// Builds the whole catalogue on the first call; later calls return the same object and do
		// not rebuild it.
		if (instance == null)
			instance = new XPMMeldungen();

		return instance;
	}

}
