/*
 * Builds one shared catalogue of the check messages a validation run can report, plus readable
 * German labels for XML element and type names. The constructor registers every entry into the
 * inherited MeldungContainer storage in one pass. First come Meldung objects, each with an id, an
 * int level, a German text with %s slots, and three trailing arguments that are identical for all
 * of them. Then come plain key-to-label pairs. getInstance builds the catalogue on its first call
 * and returns that same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Final, so no subclass can add to or reorder the entries; all content comes from the constructor
 * below.
 */
public final class XPMMeldungen extends MeldungContainer {

	/**
	 * Holds the shared catalogue once getInstance has run and stays null until then. Being
	 * protected and static, it can also be read or replaced from this package, and getInstance
	 * then returns whatever it holds.
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * Because the class is final, this protected constructor is reachable only from this class and
	 * its package, and each call repeats every registration below. All Meldung entries pass 2, -1
	 * and false as their last three arguments and end their text with a space, so a new entry
	 * should keep that form.
	 */
	protected XPMMeldungen() {
		// The text has three slots, filled in the order the sentence reads: the file name, then a
		// date, then a time. XPM-Ende likewise takes a date, a time and the errorlevel.
		this.add(new Meldung("XPM-Start", 0, "Die Pr\u00fcfung der Datei \'%s\' wurde am %s um %s gestartet. ", 2, -1, false));
		this.add(new Meldung("XPM-Ende", 0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
		// Takes four counts in the order the text names them: abort errors, errors, warnings, then
		// infos.
		this.add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
		// The level argument runs 0, 1, 2, 3 across XPM-Info, XPM-Warnung, XPM-Fehler and
		// XPM-Abbruch, matching the words Info, Warnung, Fehler and Abbruchfehler in their texts.
		this.add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
		this.add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
		// The XML entries carry only a bare slot, so the whole wording comes from the filled
		// value. Their levels 1, 2 and 3 mirror XPM-Warnung, XPM-Fehler and XPM-Abbruch.
		this.add(new Meldung("XML-Warnung", 1, "%s ", 2, -1, false));
		this.add(new Meldung("XML-Fehler", 2, "%s ", 2, -1, false));
		this.add(new Meldung("XML-Abbruch", 3, "%s ", 2, -1, false));
		// Both slots take a Java version string, as the text reads. The text carries its own
		// cut-off wording, so it must be edited here if that wording changes.
		this.add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00fctzt wird. ", 2, -1, false));
		this.add(new Meldung("DMP-002W", 1, "Die \u00DCbertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
		// DM2-003, 003a and 003b cover the three ways the foot status can relate to the Wagner and
		// Armstrong entries, and none of them has a slot.
		this.add(new Meldung("DM2-003", 2, "Wenn bei \'Fu\u00DFstatus\' die Angabe \'auff\u00E4llig\' erfolgt und der Patient vollj\u00E4hrig ist, dann muss genau eine Angabe zur Auspr\u00E4gung \'Wagner-Stadium 0 - 5\' und geneu eine Angabe zur Auspr\u00E4gung \'Armstrong A - D\' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM2-003a", 2, "Erfolgt bei \'Fu\u00DFstatus\' die Angabe \'unauff\u00E4llig\' oder \'nicht erhoben\', so ist eine Angabe zur Auspr\u00E4gung \'Wagner-Stadium 0 - 5\' und \'Armstrong A - D\' nicht zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-003b", 2, "Nur wenn bei \'Fu\u00DFstatus\' die Angabe \'auff\u00E4llig\' erfolgt ist, dann darf eine Angabe zur Auspr\u00E4gung \'Wagner-Stadium 0 - 5\' und eine Angabe zur Auspr\u00E4gung \'Armstrong A - D\' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM2-005", 2, "Wenn die Angabe \'keine der genannten Ereignisse\' erfolgt ist, so ist keine weitere Angabe zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-A01", 2, "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false));
		// The 7-digit limit exists here only as wording; the single slot receives the rejected
		// case number.
		this.add(new Meldung("DM2-A01F", 2, "Die DMP-Fallnummer \'%s\' darf nur bis 7 Stellen lang sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A02", 2, "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false));
		this.add(new Meldung("DM2-A03", 2, "Das Geburtsdatum \'%s\' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A03a", 2, "Das Geburtsjahr \'%s\' des Versicherten muss gr\u00F6\u00DFer als 1900 sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A04", 2, "Die Kostentr\u00E4gerbezeichnung \'%s\' ist ung\u00FCltig. ", 2, -1, false));
		this.add(new Meldung("DM2-A06", 2, "Die Versicherten-Nummer \'%s\' ist ung\u00FCltig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
		this.add(new Meldung("DM2-A06a", 2, "Die Versicherten-Nummer \'%s\' ist ung\u00FCltig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen m\u00FCssen Ziffern sein. ", 2, -1, false));
		// A07a, A07b, A08a and A08b each take two values in the order the text names them: first
		// the field value, then the RT attribute of the Patienten-ID or Dokumenten-ID element.
		this.add(new Meldung("DM2-A07a", 2, "Die Angabe \'%s\' im Feld \'Betriebsst\u00E4ttennummer (BSNR)\' und die Angabe \'%s\' im Element \'Patienten-ID\' (RT-Attribut) m\u00FCssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A07b", 2, "Die Angabe \'%s\' im Feld \'Betriebsst\u00E4ttennummer (BSNR)\' und die Angabe \'%s\' im Element \'Dokumenten-ID\' (RT-Attribut) m\u00FCssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A07c", 2, "Wenn eine Betriebsst\u00E4ttennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false));
		this.add(new Meldung("DM2-A07d", 2, "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsst\u00E4ttennummer (BSNR) mitangegeben werden. ", 2, -1, false));
		this.add(new Meldung("DM2-A07e", 2, "Wenn eine Betriebsst\u00E4ttennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element \'Patienten-ID\' (RT-Attribut) und der Angabe im Element \'Dokumenten-ID\' (RT-Attribut) gleich sein. ", 2, -1, false));
		// The only DM2 entry registered with level 0, the same number XPM-Info uses. Its text
		// states that a field is not needed rather than reporting a violation.
		this.add(new Meldung("DM2-A08", 0, "Wenn im Feld \'lebenslange Arztnummer (LANR)\' und im Feld \'Betriebsst\u00E4tten-Nummer\' eine Angabe erfolgte, ist im Feld \'Krankenhaus-IK\' keine Angabe notwendig. ", 2, -1, false));
		this.add(new Meldung("DM2-A08a", 2, "Die Angabe \'%s\' im Feld \'Krankenhaus-IK\' und die Angabe \'%s\' im Element \'Patienten-ID\' (RT-Attribut) m\u00FCssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A08b", 2, "Die Angabe \'%s\' im Feld \'Krankenhaus-IK\' und die Angabe \'%s\' im Element \'Dokumenten-ID\' (RT-Attribut) m\u00FCssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A08c", 2, "Eine Angabe im Feld \'lebenslange Arztnummer (LANR)\' und im Feld \'Betriebsst\u00E4tten-Nummer\' oder eine Angabe im Feld \'Krankenhaus-IK\' ist notwendig. ", 2, -1, false));
		this.add(new Meldung("DM2-A09", 1, "Das Datum (origination_dttm) ist j\u00FCnger als das Datum der Erstellung (service_tmr). ", 2, -1, false));
		this.add(new Meldung("DM2-A10", 2, "Die Angabe \'Diabetes mellitus Typ 1\' im Feld \'Einschreibung wegen\' kann nicht gleichzeitig mit der Angabe \'Diabetes mellitus Typ 2\' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM2-A10a", 2, "Die Angabe \'Asthma bronchiale\' im Feld \'Einschreibung wegen\' kann nicht gleichzeitig mit der Angabe \'COPD\' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM2-A10b", 2, "Die Angabe \'Diabetes mellitus Typ 2\' im Feld \'Einschreibung wegen\' fehlt. ", 2, -1, false));
		// Slot order follows the text. Example: with systolic '80' and diastolic '90', the filled
		// text names 80 first and 90 second.
		this.add(new Meldung("DM2-A15", 2, "Der systolischer Wert \'%s\' muss gr\u00F6\u00DFer dem diastolischen Wert \'%s\' sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A21", 1, "Das Datum im Feld \'%s\' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false));
		this.add(new Meldung("DM2-ABS", 2, "Der Abschnittsname \'%s\' ist ung\u00FCltig. ", 2, -1, false));
		this.add(new Meldung("DM2-ASTH", 2, "Minimumalter f\u00FCr Einschreibung in das DMP Asthma bronchiale betr\u00E4gt 5 Jahre. ", 2, -1, false));
		this.add(new Meldung("DM2-COPD", 2, "Minimumalter f\u00FCr Einschreibung in das DMP COPD betr\u00E4gt 18 Jahre. ", 2, -1, false));
		this.add(new Meldung("DM2-EINH", 2, "Im Feld \'%s\' wurde die falsche Einheit \'%s\' angegeben. ", 2, -1, false));
		this.add(new Meldung("DM2-ERK", 2, "Feld \'Begleiterkrankungen\': Option \'Keine der genannten Erkrankungen\' schliesst weitere Angaben aus. ", 2, -1, false));
		this.add(new Meldung("DM2-FEHL", 2, "Die Angabe zum Feld \'%s\' fehlt. ", 2, -1, false));
		this.add(new Meldung("DM2-FELD", 2, "Das Feld \'%s\' ist in diesem Abschnitt nicht zul\u00E4ssig. ", 2, -1, false));
		// Same text as DM2-FELD but level 1 instead of 2, so only the chosen id decides which
		// level a report gets. DM2-ZEIT/ZEITw and DM2-ZUL2/ZUL3 follow the same pattern.
		this.add(new Meldung("DM2-FELDW", 1, "Das Feld \'%s\' ist in diesem Abschnitt nicht zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-FRMT", 2, "Die Angabe \'%s\' im Feld \'%s\' hat falsches Format. ", 2, -1, false));
		this.add(new Meldung("DM2-IK", 1, "Das Krankenkassen-IK \'%s\' ist nicht in der Stammdatei. ", 2, -1, false));
		this.add(new Meldung("DM2-IK2", 2, "Das Krankenhaus-IK \'%s\' muss 9-stellig sein. ", 2, -1, false));
		this.add(new Meldung("DM2-IKQ", 1, "Das Krankenkassen-IK \'%s\' ist f\u00FCr dieses Abrechnungsquartal ung\u00FCltig. ", 2, -1, false));
		// Three slots, in order: the rejected file name, the part placed between 'E' and 'D2' in
		// the pattern, and the tail of the expected name after the 'AAAAAAAAA_' prefix.
		this.add(new Meldung("DM2-KONV", 2, "Die Datei \'%s\' entspricht nicht der Dateinamenskonvention gem\u00E4\u00DF \'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD2\' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: \'AAAAAAAAA_%s\'. ", 2, -1, false));
		this.add(new Meldung("DM2-KONV2", 2, "Das Krankenhaus-IK \'%s\' muss mit dem ersten Teil des Dateinamens \'%s\' identisch sein. ", 2, -1, false));
		this.add(new Meldung("DM2-KTAB", 2, "Der Kostentr\u00E4gerabrechnungsbereich (KTAB) \'%s\' passt nicht zu dem angegebenen Krankenkassen-IK \'%s\'. ", 2, -1, false));
		this.add(new Meldung("DM2-EGK", 1, "Das Einlesedatum liegt in Bezug zu der Angabe im Feld \'Datum der Erstellung\' (service_tmr) in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM2-EGKG", 2, "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false));
		this.add(new Meldung("DM2-EGKGw", 1, "Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. ", 2, -1, false));
		// Three slots: the value, the field name and the required number of decimal places. For
		// example, value '7.25', field 'HbA1c' and count '1' produce a text stating that exactly
		// one decimal place is required.
		this.add(new Meldung("DM2-NKST", 2, "Fehlerhafte Angabe \'%s\' im Feld \'%s\'. Der Wert muss genau \'%s\' Nachkommastelle(n) enthalten. ", 2, -1, false));
		this.add(new Meldung("DM2-PAR", 2, "Zu dem Parameter \'%s\' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
		this.add(new Meldung("DM2-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter \'%s\' nicht erlaubt. ", 2, -1, false));
		this.add(new Meldung("DM2-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter \'%s\' ist ein verschachteltes Beobachtung-Element mit dem Parameter \'%s\' nicht erlaubt. ", 2, -1, false));
		this.add(new Meldung("DM2-STRUKTUR", 2, "Der Parameter \'%s\' erfordert laut Spezifikation einen \u00FCbergeordneten Parameter \'Empfohlene Schulung(en) wahrgenommen\'. ", 2, -1, false));
		this.add(new Meldung("DM2-SE", 2, "Wenn eine Angabe im Feld Einlesedatum erfolgte, dann darf die Angabe der Statuserg\u00E4nzung nicht fehlen. ", 2, -1, false));
		this.add(new Meldung("DM2-SK", 2, "Im Feld \'Serum-Kreatinin\' wurden widerspr\u00FCchliche Angaben gemacht. Die gleichzeitige Angabe in \'mg/dl\' und in \'\u00B5mol/l\' ist nicht erlaubt. ", 2, -1, false));
		this.add(new Meldung("DM2-VD", 2, "Eine Angabe im Feld \'%s\' ist nur bei der Verlaufsdokumentation zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-ED", 2, "Eine Angabe im Feld \'%s\' ist nur bei der Erstdokumentation zul\u00E4ssig. ", 2, -1, false));
		// The only entry with -1 as its level argument; every other entry uses a number from 0 to
		// 3.
		this.add(new Meldung("DM2-VKNR", -1, "Die angegebene Abrechnungs-VKNR \'%s\' entspricht nicht der erwarteten VKNR \'%s\' aus der Kostentr\u00E4gerstammdatei. ", 2, -1, false));
		this.add(new Meldung("DM2-VA", 2, "Die Versichertenart ist nicht vorhanden. ", 2, -1, false));
		this.add(new Meldung("DM2-WDSP", 2, "Im Feld \'%s\' wurden widerspr\u00FCchliche Angaben gemacht. ", 2, -1, false));
		// The third slot holds the allowed range as free text, printed after the colon.
		this.add(new Meldung("DM2-WERT", 2, "Im Feld \'%s\' liegt die Angabe \'%s\' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));
		this.add(new Meldung("DM2-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte \u00FCberpr\u00FCfen Sie die Angaben im Feld \'%s\'. ", 2, -1, false));
		this.add(new Meldung("DM2-XMLS", 2, "Der Name der XML-Schemadatei \'%s\' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei \'%s\'. ", 2, -1, false));
		this.add(new Meldung("DM2-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM2-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM2-ZIP", 1, "Gepackte Dokumentationen m\u00FCssen im Ordner \'%s\' abgelegt werden. ", 2, -1, false));
		this.add(new Meldung("DM2-ZUL", 2, "Der Wert \'%s\' im Feld \'%s\' ist in diesem Abschnitt nicht zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-ZUL2", 2, "Der Wert \'%s\' im Feld \'%s\' ist nicht zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-ZUL3", 1, "Der Wert \'%s\' im Feld \'%s\' ist nicht zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-HBW", 2, "F\u00FCr HbA1c darf nur eine Ergebniswert-Einheit angegeben werden (\'mmol/mol\' oder \'%\'), nicht beide gleichzeitig. ", 2, -1, false));
		this.add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld \'%s\' zul\u00E4ssig. ", 2, -1, false));
		this.add(new Meldung("DMP-013", 2, "F\u00FCr das Feld eGFR muss genau eine Angabe erfolgen. ", 2, -1, false));
		this.add(new Meldung("DMP-014", 2, "F\u00FCr das Feld Injektionsstellen muss genau eine Angabe erfolgen. ", 2, -1, false));
		// Uses escaped double quotes around field names instead of the single quotes used
		// elsewhere; both end up as literal characters in the text.
		this.add(new Meldung("DMP-015", 2, "Wenn f\u00FCr das Feld \"Insulin und Insulinanaloga\" der Wert \"Nein\" angegeben wird, dann darf f\u00FCr das Feld Injektionsstellen keine Angabe erfolgen. ", 2, -1, false));
		this.add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
		this.add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung\u00FCltig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
		// DMP-080F and DMP-080W share one slot for the required ending. F is registered at level 2
		// with 'muss', W at level 1 with 'sollte'.
		this.add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
		this.add(new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
		// From here on, the two-argument add stores a key with a German label instead of a
		// Meldung. Keys are element or attribute names such as origination_dttm and service_tmr,
		// which also appear inside the DM2-A09 and DM2-A21 texts. Each key occurs once in this
		// list.
		this.add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
		this.add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		this.add("function_cd", "Arzt-Funktion");
		this.add("Kostentraegerkennung", "Kostentraegerkennung");
		this.add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
		this.add("person_name", "Name des Erstellers bzw. Patienten-Name");
		this.add("Einlesedatum", "Einlesedatum der Versichertenkarte");
		this.add("SKTZusatzangabe", "Bei sonstigen Kostentr\u00E4ger die SKTZusatzangabe");
		this.add("CNT", "Wohnsitzlaenderkode");
		this.add("birth_dttm", "Geburtsdatum");
		this.add("PFX", "Namenszusatz");
		this.add("addr", "Adresse");
		this.add("Kostentraegerbezeichnung", "Name des Kostentr\u00E4gers");
		this.add("WOP", "KVBereich");
		this.add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
		this.add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
		this.add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
		// The single key id serves several elements, so its label lists every reading joined by
		// 'bzw.' instead of giving one meaning.
		this.add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		this.add("FAM", "Familienname");
		this.add("ZIP", "Postleitzahl der Anschrift");
		this.add("Versichertennummer", "Versichertennummer");
		this.add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
		this.add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
		this.add("telecom", "Telefon/Fax/Email");
		this.add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
		this.add("STR", "Stra\u00DFe der Anschrift");
		this.add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
		this.add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
		this.add("provider", "Ersteller-Informationen");
		this.add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
		this.add("HNR", "Hausnummer der Anschrift");
		this.add("section", "Abschnitt");
		this.add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
		this.add("Versichertenart", "Versichertenart");
		this.add("caption_cd", "Abschnitt \u00DCberschrift");
		this.add("CTY", "Ort der Anschrift");
		this.add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
		this.add("GIV", "Vorname");
		this.add("POB", "Postfach bei Postfachadresse");
		// The last three keys are XML Schema built-in type names rather than element names, each
		// labelled with a German type description.
		this.add("dateTime", "Datumsangabe");
		this.add("gYearMonth", "Jahr-Monat");
		this.add("float", "Flie\u00DFkommazahl");
	}

	/**
	 * Lazily creates the catalogue. The first call runs the constructor and stores the result in
	 * instance; every later call returns that stored object without rebuilding the entries.
	 */
	public static XPMMeldungen getInstance() {
		if (XPMMeldungen.instance == null) {
			XPMMeldungen.instance = new XPMMeldungen();
		}
		return XPMMeldungen.instance;
	}
}
