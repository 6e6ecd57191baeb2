/*
 * Builds, once per process, a single container that holds every check message used by the module
 * and a table of readable German labels for XML element and type names. The constructor fills the
 * container in two passes. First it registers Meldung objects through add(Meldung), each with a
 * code such as DMP-012, a numeric second argument and a text with %s slots. Then it registers
 * key/label pairs through add(String, String). getInstance creates the container on first use and
 * hands the same object back afterwards, so the whole table is built only when instance is still
 * null.
 */
package de.pridatix.pruefmodul.generiert.EEAB0304220147401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Klasse, hält alle Meldungen als Liste
 */
public final class XPMMeldungen extends MeldungContainer
{
	/**
	 * Interne Instanz
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * Standardkonstruktor
	 */
	protected XPMMeldungen()
	{
		// The start text has three %s slots, filled in order by file name, date and time.
		// XPM-Start, XPM-Ende and XPM-Status share second argument 0 with XPM-Info below.
		add(new Meldung("XPM-Start", 0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));	// Meldung 1
		add(new Meldung("XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));	// Meldung 2
		// The four %s counts appear in the order Abbruchfehler, Fehler, Warnungen, Infos. That is
		// the reverse of second arguments 3, 2, 1, 0 of the four generic entries that follow.
		add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));	// Meldung 3
		// The generic entries XPM-Info to XPM-Abbruch pair the second argument with the severity
		// word in their text: 0 Info, 1 Warnung, 2 Fehler, 3 Abbruchfehler. Each takes a single %s
		// for the detail text.
		add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
		add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
		add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
		// The single %s receives the running version string. The versions 1.6.x and 1.7 are fixed
		// wording in the text, so the text does not follow the version check if its limits change.
		add(new Meldung("XPM-Java", 0, "Auf Ihrem System ist noch eine \u00e4ltere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.7 oder h\u00f6her. ", 2, -1, false));
		// Nearly all DMP and AB entries use 2, the value paired with Fehler above. Only DMP-025,
		// 037, 039, 040, 051, 052 and 054 use 1, the value paired with Warnung. Their texts use
		// "sollte" or describe a lookup miss rather than a hard rule.
		add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1, false));
		// The slot order differs between similar messages. DMP-003 takes value then parameter,
		// DMP-007 takes type then parameter, and DMP-043 takes unit then field. A caller has to
		// pass arguments in the order of the %s slots of the exact code it reports.
		add(new Meldung("DMP-003", 2, "Nicht zul\u00e4ssiger Wert '%s' zu Parameter '%s' ", 2, -1, false));
		// Both %s receive the two differing id values found under clinical_document_header.
		add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1, false));
		// Three slots, in order: actual file name, naming pattern and expected file name. DMP-065
		// further down has the same layout, but its text calls the first part a 9-stellige Angabe
		// instead of a Krankenhaus-IK.
		add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		add(new Meldung("DMP-006", 2, "Der Wert f\u00fcr '%s' muss 9stellig sein. ", 2, -1, false));
		add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
		add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1, false));
		add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1, false));
		add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1, false));
		add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1, false));
		// DMP-014, 017, 021, 023, 030 and 031 state their bounds as fixed text without a %s.
		// Changing one of those limits in a check also means editing the matching text here.
		add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1, false));
		add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck d\u00fcrfen keine Nachkommastellen haben: '%s' ", 2, -1, false));
		add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ", 2, -1, false));
		add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1, false));
		add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1, false));
		add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1, false));
		add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
		// Limits are written with a decimal comma (2,50) for display. DMP-010 and DMP-022 require
		// the input itself to use a point.
		add(new Meldung("DMP-021", 2, "Die 'K\u00f6rpergr\u00f6sse' muss zwischen 0 und 2,50 liegen. ", 2, -1, false));
		add(new Meldung("DMP-022", 2, "Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format 'n.nn' entsprechen. ", 2, -1, false));
		add(new Meldung("DMP-023", 2, "Das 'K\u00f6rpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1, false));
		add(new Meldung("DMP-024", 2, "Der Wert f\u00fcr '%s' muss gr\u00f6sser oder gleich 0 sein. ", 2, -1, false));
		add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
		add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten fehlt. ", 2, -1, false));
		add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1, false));
		add(new Meldung("DMP-028", 2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1, false));
		add(new Meldung("DMP-029", 2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' k\u00f6nnen nicht gleichzeitig angegeben werden. ", 2, -1, false));
		add(new Meldung("DMP-030", 2, "Feld Serum Kreatinin: Wert f\u00fcr 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1, false));
		add(new Meldung("DMP-031", 2, "Feld Serum Kreatinin: Wert f\u00fcr 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1, false));
		add(new Meldung("DMP-032", 2, "Feld Serum Kreatinin: Wert f\u00fcr 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1, false));
		add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-034", 2, "Wenn das KVK-Einlesedatum vorhanden ist, muss die Angabe \"BisDatumderGueltigkeit\" vorhanden sein. ", 2, -1, false));
		add(new Meldung("DMP-035", 2, "Bei vorhandenem 'KVKEinlesedatum' muss eine Angabe zur 'Statuserg\u00e4nzung' erfolgen. ", 2, -1, false));
		add(new Meldung("DMP-036", 2, "Feld '%s': Ung\u00fcltiges Datumsformat ", 2, -1, false));
		add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht j\u00fcnger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1, false));
		add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1, false));
		add(new Meldung("DMP-040", 1, "Das IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ", 2, -1, false));
		// Codes are not consecutive, and several numbers between DMP-040 and DMP-074 have no entry
		// in this table.
		add(new Meldung("DMP-043", 2, "'%s' ist keine g\u00fcltige Einheit f\u00fcr Feld '%s'. ", 2, -1, false));
		add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgef\u00fchrt werden. ", 2, -1, false));
		add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-046", 2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1, false));
		add(new Meldung("DMP-048", 2, "Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1, false));
		add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert m\u00f6glich bei Angabe von \"Nicht bestimmt\" ", 2, -1, false));
		add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt f\u00fcr \"N\u00e4chste Dokumentationserstellung geplant am\" sollte nicht \u00e4lter als das Datum der Erstellung (service_tmr) sein. ", 2, -1, false));
		add(new Meldung("DMP-052", 1, "Die Angabe \"BisDatumderGueltigkeit\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		add(new Meldung("DMP-053", 2, "Die Angabe \"BisDatumderGueltigkeit\" darf nicht l\u00e4nger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1, false));
		add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem KVKEinlesedatum liegen. ", 2, -1, false));
		// Unlike the fixed-range messages above, this one takes its bounds as arguments: parameter
		// name, lower bound, upper bound.
		add(new Meldung("DMP-055", 2, "Der Wert f\u00fcr Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1, false));
		add(new Meldung("DMP-056", 2, "Angabe '0000' f\u00fcr das Geburtsjahr ist ung\u00fcltig. ", 2, -1, false));
		add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1, false));
		add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1, false));
		add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1, false));
		add(new Meldung("DMP-060", 2, "LANR und BSNR m\u00fcssen gemeinsam genannt werden. ", 2, -1, false));
		add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1, false));
		add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1, false));
		add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. ", 2, -1, false));
		add(new Meldung("DMP-064", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' hier nicht zul\u00e4ssig, da keine Angabe zu KHK in 'Einschreibung wegen' ", 2, -1, false));
		add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1, false));
		add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));
		add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1, false));
		add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1, false));
		add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1, false));
		add(new Meldung("DMP-070", 2, "Angabe des Blutdrucks bei Asthma verpflichtend wegen Nennung von Diabetes mellitus ", 2, -1, false));
		add(new Meldung("DMP-071", 2, "Die Einschreibung in das DMP Asthma bronchiale ist f\u00fcr Patienten unter 5 Jahren nicht m\u00f6glich. ", 2, -1, false));
		add(new Meldung("DMP-072", 2, "Angabe des Blutdrucks bei Asthma verpflichtend sofern zus\u00e4tzlich KHK genannt ist und das Alter des Patienten < 18 Jahre. ", 2, -1, false));
		add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false));
		// The AB entries follow the same layout as the DMP entries. AB-001 carries its Peak-Flow
		// range 40-999 in fixed text.
		add(new Meldung("AB-001", 2, "Wertebereich Peak-Flow: 40-999  ", 2, -1, false));
		add(new Meldung("AB-002", 2, "Inkonsistente Angaben zum Feld 'PeakFlow' ", 2, -1, false));
		add(new Meldung("AB-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1, false));
		add(new Meldung("AB-005", 2, "Wenn 'schriftlicher Selbstmanagement-Plan' = 'ja', kann nicht gleichzeitig \"nein\" und/oder \"nicht durchf\u00fchrbar\" angekreuzt werden. ", 2, -1, false));
		// The two-string overload pairs a key with a readable label. Several keys, such as
		// origination_dttm, service_tmr, KVKEinlesedatum and BisDatumderGueltigkeit, also appear
		// inside message texts above. Some keys, like this one, KVBereich and Versichertennummer,
		// map to identical text.
		add("VersichertenartMFR","VersichertenartMFR");
		add("origination_dttm","Dokumentationsdatum (Kopfdatum)");
		add("person","Angaben zum Ersteller bzw. Angaben zum Patienten");
		add("function_cd","Arzt-Funktion");
		// The label lists every section kind, because the single key paragraph covers them all.
		add("paragraph","Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
		add("person_name","Name des Erstellers bzw. Patienten-Name");
		add("KVBereich","KVBereich");
		add("SKTZusatzangabe","Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");
		add("CNT","Wohnsitzlaenderkode");
		add("birth_dttm","Geburtsdatum");
		add("PFX","Namenszusatz");
		add("addr","Adresse");
		add("Kostentraegerbezeichnung","Name des Kostentr\u00e4gers");
		add("service_tmr","Dokumentationsdatum (Unterschriftsdatum)");
		// One key, id, covers several different elements, so its label lists every alternative
		// joined with bzw.
		add("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		add("FAM","Familienname");
		add("KVKEinlesedatum","Einlesedatum der Krankenversichertenkarte");
		add("ZIP","Postleitzahl der Anschrift");
		add("Versichertennummer","Versichertennummer");
		add("KostentraegerAbrechnungsbereich","Kostentraeger Abrechnungsbereich");
		// The key contains a hyphen and is kept exactly as written. A label is only found when the
		// key matches character for character.
		add("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)");
		add("telecom","Telefon/Fax/Email");
		add("BisDatumderGueltigkeit","G\u00fcltigkeitsdatum der Krankenversichertenkarte");
		add("KrankenkassennummerIK","KrankenkassennummerIK");
		add("set_id","Dokument-ID (ID und Vertragsarztnummer)");
		add("STR","Stra\u00dfe der Anschrift");
		add("Statusergaenzung","Statusergaenzung");
		add("GesetzlicheKrankenversicherung","Gesetzliche Krankenversicherung");
		add("provider","Ersteller-Informationen");
		add("VersichertenstatusKVK","Versichertenstatus auf der Krankenversichertenkarte");
		add("HNR","Hausnummer der Anschrift");
		add("section","Abschnitt");
		add("AbrechnungsVKNR","Abrechnungs-VKNR der Kasse");
		add("caption_cd","Abschnitt \u00dcberschrift");
		add("CTY","Ort der Anschrift");
		add("ADL","Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
		add("GIV","Vorname");
		// The last three keys are XML Schema built-in type names rather than element names. They
		// give German wording for type names, as referenced by texts like DMP-007.
		add("dateTime","Datumsangabe");
		add("gYearMonth","Jahr-Monat");
		add("float","Flie\u00dfkommazahl");
	}

	/**
	 * Zugriff auf Liste der Meldungen
	 *
	 * @return Liste der Meldungen
	 */
	public static XPMMeldungen getInstance()
	{
		// The first call runs the constructor and so registers every entry. While instance stays
		// set, later calls skip construction entirely.
		if(instance == null)
			instance = new XPMMeldungen();

		// Every caller gets the same object, so entries registered here are shared by all users of
		// the container.
		return instance;
	}
}
