/*
 * Builds one shared catalogue of check messages and a table of readable labels for document
 * element names. getInstance creates it on the first call and returns that same object from then
 * on, so the constructor registers each entry only once. Each message pairs a key with a number
 * and a German text that may hold %s slots. The three trailing arguments are 2, -1 and false in
 * every entry. The two-string add calls at the end pair element or field names with German
 * descriptions.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

public final class XPMMeldungen extends MeldungContainer {
	protected static XPMMeldungen instance = null;

	/**
	 * Nothing here resets the static field, so the catalogue built on the first call stays for
	 * every later caller.
	 */
	public static XPMMeldungen getInstance() {
		if (instance == null) {
			instance = new XPMMeldungen();
		}
		return instance;
	}

	protected XPMMeldungen() {

		// XPM-Start has three slots: the file name first, then the start date and the start time.
		add(
				new Meldung(
						"XPM-Start",
						0,
						"Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ",
						2, -1, false)

		);

		// Two slots for the end date and time come first, then one for the error level.
		add(
				new Meldung("XPM-Ende", 0,
						"Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ",
						2, -1, false)

		);

		// Four slots for counts, in the order Abbruchfehler, Fehler, Warnungen, Infos.
		add(
				new Meldung(
						"XPM-Status",
						0,
						"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",
						2, -1, false)

		);

		// The four generic entries set the second argument by severity: 0 for Info, 1 for Warnung,
		// 2 for Fehler and 3 for Abbruch. Every other entry uses 0, 1 or 2.
		add(
				new Meldung("XPM-Info", 0,
						"Info: %s ",
						2, -1, false)

		);

		add(
				new Meldung("XPM-Warnung", 1,
						"Warnung: %s ",
						2, -1, false)

		);

		add(
				new Meldung("XPM-Fehler", 2,
						"Fehler: %s ",
						2, -1, false)

		);

		add(
				new Meldung("XPM-Abbruch", 3,
						"Abbruchfehler: %s ",
						2, -1, false)

		);

		// Both slots take a Java version, going by the wording.
		add(
				new Meldung(
						"XPM-JAVA-VER",
						0,
						"Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ",
						2, -1, false)

		);

		// From here on, the DMP keys skip some numbers, for example DMP-028 to DMP-032. So a key's
		// number does not give its place in the list.
		add(
				new Meldung("DMP-001", 2,
						"Das %s liegt in der Zukunft. ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-002", 2,
						"Feld %s ist ein Pflichtfeld. ",
						2, -1, false)

		);

		// Value first, parameter second. DMP-007, DMP-043 and DMP-100 keep this value-then-name
		// order, while DMP-010, DMP-011 and DMP-055 put the field or parameter first.
		add(
				new Meldung("DMP-003", 2,
						"Nicht zul\u00e4ssiger Wert '%s' zu Parameter '%s' ",
						2, -1, false)

		);

		// Two slots for the two differing id values that were found.
		add(
				new Meldung(
						"DMP-004",
						2,
						"Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ",
						2, -1, false)

		);

		// Three slots: the checked file name, the naming pattern, and the expected file name.
		// DMP-065 repeats this text, except that it describes the first part as any 9-digit value
		// instead of the hospital IK.
		add(
				new Meldung(
						"DMP-005",
						2,
						"Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-006", 2,
						"Der Wert f\u00fcr '%s' muss 9stellig sein. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-007",
						2,
						"Typ '%s' zu Parameter '%s' nicht zul\u00e4ssig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-008",
						2,
						"Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-009",
						2,
						"Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ",
						2, -1, false)

		);

		// The field name comes first, then the value that failed to parse.
		add(
				new Meldung(
						"DMP-010",
						2,
						"Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-011",
						2,
						"Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-012", 2,
						"Nur eine Angabe zu Feld '%s' zul\u00e4ssig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-013",
						2,
						"Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ",
						2, -1, false)

		);

		// DMP-014, DMP-017, DMP-021, DMP-023, DMP-076 and DMP-079 state their bounds in the text
		// itself and have no slots. A changed range therefore needs a new text here too.
		add(
				new Meldung(
						"DMP-014",
						2,
						"Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-015",
						2,
						"Angaben zum Blutdruck d\u00fcrfen keine Nachkommastellen haben: '%s' ",
						2, -1, false)

		);

		// No slot: the text itself names both blood pressure values being compared.
		add(
				new Meldung(
						"DMP-016",
						2,
						"Der systolische Blutdruckwert muss gr\u00f6sser als der diastolische Blutdruckwert sein. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-017",
						2,
						"Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-018",
						2,
						"Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-019", 2,
						"Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-020",
						2,
						"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-021",
						2,
						"Die 'K\u00f6rpergr\u00f6sse' muss zwischen 0 und 2,50 liegen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-022",
						2,
						"Die Angabe zur K\u00f6rpergr\u00f6sse muss dem Format 'n.nn' entsprechen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-023",
						2,
						"Das 'K\u00f6rpergewicht' muss zwischen 0 und 300 kg liegen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-024",
						2,
						"Der Wert f\u00fcr '%s' muss gr\u00f6sser oder gleich 0 sein. ",
						2, -1, false)

		);

		// Uses 1 where the surrounding entries use 2, and has one slot for the required folder.
		add(
				new Meldung(
						"DMP-025",
						1,
						"Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ",
						2, -1, false)

		);

		// DMP-026 has no slot. DMP-027 below carries one slot for the module name that was not
		// recognised.
		add(
				new Meldung(
						"DMP-026",
						2,
						"Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten fehlt. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-027",
						2,
						"Interner Fehler: Modulname f\u00fcr Anamnese- und Befunddaten unbekannt: '%s' ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-033", 2,
						"Feld Serum Kreatinin: Angabe '%s' ist nicht zul\u00e4ssig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-036",
						2,
						"Feld '%s': Ung\u00fcltiges Datumsformat ",
						2, -1, false)

		);

		// Uses 1, like the other should-style date rules DMP-051, DMP-052 and DMP-054.
		add(
				new Meldung(
						"DMP-037",
						1,
						"Das Kopfdatendatum (origination_dttm) sollte nicht j\u00fcnger als das Unterschriftsdatum (service_tmr) sein. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-038",
						2,
						"Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zul\u00e4ssig. ",
						2, -1, false)

		);

		// DMP-039 and DMP-040 both take the IK value as their only slot, and both use 1.
		add(
				new Meldung("DMP-039", 1,
						"IK '%s' in Stammdatei nicht gefunden. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-040",
						1,
						"Das IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-041",
						2,
						"Feld '%s': Option \"ja\" schliesst weitere Angaben aus. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-042",
						2,
						"Feld '%s': Option \"keine\" schliesst weitere Angaben aus. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-043",
						2,
						"'%s' ist keine g\u00fcltige Einheit f\u00fcr Feld '%s'. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-044",
						2,
						"Der Einschreibegrund darf nicht als Begleiterkrankung aufgef\u00fchrt werden. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-045",
						2,
						"Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zul\u00e4ssig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-047",
						2,
						"Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ",
						2, -1, false)

		);

		// The KTAB value comes first and the IK second.
		add(
				new Meldung(
						"DMP-048",
						2,
						"Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-049",
						2,
						"Parameter '%s': Kein Zahlenwert m\u00f6glich bei Angabe von \"Nicht bestimmt\" ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-050",
						2,
						"Der Wert '%s' wird dem Parameter '%s' mehrfach zugewiesen ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-051",
						1,
						"Der angegebene Zeitpunkt f\u00fcr \"N\u00e4chste Dokumentationserstellung geplant am\" sollte nicht \u00e4lter als das Datum der Erstellung (service_tmr) sein. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-052",
						1,
						"Die Angabe \"Versicherungsschutzende\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-053",
						2,
						"Die Angabe \"Versicherungsschutzende\" darf nicht l\u00e4nger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-054",
						1,
						"Das Erstellungsdatum (service_tmr) darf nicht vor dem Einlesedatum liegen. ",
						2, -1, false)

		);

		// Three slots: the parameter name, then the lower bound, then the upper bound.
		add(
				new Meldung(
						"DMP-055",
						2,
						"Der Wert f\u00fcr Parameter '%s' muss innerhalb von %s und %s liegen. ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-056", 2,
						"Angabe '0000' f\u00fcr das Geburtsjahr ist ung\u00fcltig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-057",
						2,
						"Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-058",
						2,
						"Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-059",
						2,
						"Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-060", 2,
						"LANR und BSNR m\u00fcssen gemeinsam genannt werden. ",
						2, -1, false)

		);

		add(
				new Meldung("DMP-061", 2,
						"Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-062",
						2,
						"'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-063",
						2,
						"Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zul\u00e4ssig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-065",
						2,
						"Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-066",
						2,
						"Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-067",
						2,
						"Der Indikationstyp muss als Einschreibegrund genannt werden. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-068",
						2,
						"BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-069",
						2,
						"Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-071",
						2,
						"Die Einschreibung in das DMP eKHK ist f\u00fcr Patienten unter 5 Jahren nicht m\u00f6glich. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-073",
						2,
						"Das f\u00fcr eine Einschreibung wegen COPD erforderliche Mindestalter des Patienten ist 18 Jahre. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-074",
						2,
						"Die Angabe 'Empfohlene Schulung(en) wahrgenommen' ist nur bei einer Verlaufsdokumentation zul\u00e4ssig. ",
						2, -1, false)

		);

		// The only DMP entry with 0 as its second argument. It has no slot.
		add(
				new Meldung(
						"DMP-075",
						0,
						"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-076",
						2,
						"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert innerhalb des Wertebereiches von 0,0 bis 25,9 liegen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-077",
						2,
						"Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen, der Versicherungsschutzbeginn nicht nach dem Einlesedatum. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-078",
						2,
						"Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00fcltig und darf zur Abrechnung nicht verwendet werden. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-079",
						2,
						"Wenn ein Wert bei LDL Cholesterin mg/dl angegeben ist, muss der Wert innerhalb des Wertebereiches von 0 bis 999 liegen. ",
						2, -1, false)

		);

		// DMP-080F and DMP-080W share one slot for the required archive ending. They differ only
		// in the second argument, 2 versus 1, and in muss versus sollte.
		add(
				new Meldung(
						"DMP-080F",
						2,
						"Das Zip-Archiv muss auf %s enden. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-080W",
						1,
						"Das Zip-Archiv sollte auf %s enden. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-081",
						2,
						"Wenn ein Wert bei LDL Cholesterin mmol/l angegeben ist, muss der Wert genau eine Nachkommastelle aufweisen. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-082",
						2,
						"Die Wertangabe im Feld '%s' muss zweistellig sein. ",
						2, -1, false)

		);

		// DMP-100 and DMP-101 have the same text with two slots, value then field, so only the key
		// tells them apart.
		add(
				new Meldung(
						"DMP-100",
						2,
						"Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"DMP-101",
						2,
						"Die Angabe '%s' im Feld '%s' ist nicht zul\u00e4ssig. ",
						2, -1, false)

		);

		// One slot for the field whose entries contradict each other.
		add(
				new Meldung(
						"DMP-WDSP",
						2,
						"Im Feld '%s' wurden widerspr\u00fcchliche Angaben gemacht. ",
						2, -1, false)

		);

		// KHK-STRUKTUR names the required parent parameter in its text and takes the child
		// parameter as its slot.
		add(
				new Meldung(
						"KHK-STRUKTUR",
						2,
						"Der Parameter '%s' erfordert laut Spezifikation einen \u00fcbergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"KHK-PAR2",
						2,
						"Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ",
						2, -1, false)

		);

		// Two slots: the outer parameter first, then the nested one that is not allowed.
		add(
				new Meldung(
						"KHK-PAR3",
						2,
						"Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ",
						2, -1, false)

		);

		// One slot for the field where the triple nesting was found.
		add(
				new Meldung(
						"KHK-XMLB",
						2,
						"Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte \u00fcberpr\u00fcfen Sie die Angaben im Feld '%s'. ",
						2, -1, false)

		);

		add(
				new Meldung(
						"KHK-FELD",
						2,
						"Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. ",
						2, -1, false)

		);

		// From here on, the two-string overload is used. Each key is an element or field name and
		// is paired with a German label.
		add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");

		add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");

		add("function_cd", "Arzt-Funktion");

		add("Kostentraegerkennung", "Kostentraegerkennung");

		add("paragraph",
				"Abschnitte: Administrative Daten,  Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");

		add("person_name", "Name des Erstellers bzw. Patienten-Name");

		add("Einlesedatum", "Einlesedatum der Versichertenkarte");

		add("SKTZusatzangabe",
				"Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");

		add("CNT", "Wohnsitzlaenderkode");

		add("birth_dttm", "Geburtsdatum");

		add("PFX", "Namenszusatz");

		add("addr", "Adresse");

		add("Kostentraegerbezeichnung", "Name des Kostentr\u00e4gers");

		add("WOP", "KVBereich");

		add("VersicherungsschutzEnde",
				"Datum des Endes des Versicherungsschutzes von der Versichertenkarte");

		add("BesonderePersonengruppe",
				"BesonderePersonengruppe des Versicherten");

		add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");

		// The id label joins all its readings with bzw., as the person and person_name labels do
		// above.
		add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");

		add("FAM", "Familienname");

		add("ZIP", "Postleitzahl der Anschrift");

		add("Versichertennummer", "Versichertennummer");

		add("KostentraegerAbrechnungsbereich",
				"Kostentraeger Abrechnungsbereich");

		add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");

		add("telecom", "Telefon/Fax/Email");

		add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");

		add("STR", "Stra\u00dfe der Anschrift");

		add("DMP_Kennzeichnung", "DMP_Kennzeichnung");

		add("GesetzlicheKrankenversicherung",
				"Gesetzliche Krankenversicherung");

		add("provider", "Ersteller-Informationen");

		add("VersicherungsschutzBeginn",
				"Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");

		add("HNR", "Hausnummer der Anschrift");

		add("section", "Abschnitt");

		add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");

		add("Versichertenart", "Versichertenart");

		add("caption_cd", "Abschnitt \u00dcberschrift");

		add("CTY", "Ort der Anschrift");

		add("ADL",
				"Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");

		add("GIV", "Vorname");

		add("POB", "Postfach bei Postfachadresse");

		// The last three keys are value type names rather than element names.
		add("dateTime", "Datumsangabe");

		add("gYearMonth", "Jahr-Monat");

		add("float", "Flie\u00dfkommazahl");

	}
}
