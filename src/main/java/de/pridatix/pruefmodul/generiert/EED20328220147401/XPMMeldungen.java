/*
 * Builds one shared catalogue of check messages for this format package. It is created lazily as a
 * singleton, and its constructor registers every message with an identifier, a level number, a
 * German text with %s slots and three fixed trailing arguments. It then fills a table that maps
 * XML element and type names to readable German field labels. Callers get the catalogue through
 * getInstance, and the profile in this package assigns it as its message set. All entries are
 * added in the constructor, so the catalogue is complete as soon as getInstance returns.
 */
package de.pridatix.pruefmodul.generiert.EED20328220147401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Final with a protected constructor, so no subclass can register a different message set, and
 * only getInstance or other code in this package can create an instance.
 */
public final class XPMMeldungen extends MeldungContainer
{
  /**
   * Holds the single catalogue and stays null until the first getInstance call; because it is
   * protected and not final, code in this package can set it back to null, after which the next
   * getInstance builds and fills a fresh catalogue.
   */
  protected static XPMMeldungen instance = null;

  /**
   * Entries are registered in source order: internal XPM and XML messages first, then the format
   * rules, then the field labels; every Meldung passes 2, -1 and false as its last three
   * arguments, so entries differ only in identifier, level number and text.
   */
  protected XPMMeldungen()
  {
    //  interne Meldungen
    add(new Meldung("XPM-Start",       0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
    // XPM-Start and XPM-Ende each have three slots that follow the order of the text, for XPM-Ende
    // a date, a time and then the errorlevel.
    add(new Meldung("XPM-Ende",        0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
    // The four slots of XPM-Status take the counts in the order abort errors, errors, warnings,
    // infos.
    add(new Meldung("XPM-Status",      0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
    // The second argument rises with the severity named in the generic texts: 0 for Info, 1 for
    // Warnung, 2 for Fehler and 3 for Abbruchfehler, and the format rules below use the same
    // scale.
    add(new Meldung("XPM-Info",        0, "Info: %s ", 2, -1, false));
    add(new Meldung("XPM-Warnung",     1, "Warnung: %s ", 2, -1, false));
    add(new Meldung("XPM-Fehler",      2, "Fehler: %s ", 2, -1, false));
    add(new Meldung("XPM-Abbruch",     3, "Abbruchfehler: %s ", 2, -1, false));

    // The XML texts consist of a single %s, so their whole wording comes from the value passed in,
    // and only the level number separates XML-Warnung, XML-Fehler and XML-Abbruch.
    add(new Meldung("XML-Warnung",     1, "%s ", 2, -1, false));
    add(new Meldung("XML-Fehler",      2, "%s ", 2, -1, false));
    add(new Meldung("XML-Abbruch",     3, "%s ", 2, -1, false));

	// XPM-Java has level 0, like XPM-Info, and its one slot takes the runtime version text.
	add(new Meldung("XPM-Java",                 0, "Auf Ihrem System ist noch eine \u00e4ltere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.7 oder h\u00f6her. ", 2, -1, false));

	//  Meldungen der Formatbeschreibung
	//
	add(new Meldung("DM2-003", 2, "Wenn bei 'Fu\u00dfstatus' die Angabe 'auff\u00e4llig' erfolgt und der Patient vollj\u00e4hrig ist, dann muss genau eine Angabe zur Auspr\u00e4gung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Auspr\u00e4gung 'Armstrong A - D' erfolgen. ", 2, -1, false));
	// DM2-003a and DM2-003b both forbid Wagner and Armstrong values unless the foot status is
	// auffällig, and neither has a slot.
	add(new Meldung("DM2-003a", 2, "Erfolgt bei 'Fu\u00dfstatus' die Angabe 'unauff\u00e4llig' oder 'nicht erhoben', so ist eine Angabe zur Auspr\u00e4gung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zul\u00e4ssig. ", 2, -1, false));
    add(new Meldung("DM2-003b", 2, "Nur wenn bei 'Fu\u00dfstatus' die Angabe 'auff\u00e4llig' erfolgt ist, dann darf eine Angabe zur Auspr\u00e4gung 'Wagner-Stadium 0 - 5' und eine Angabe zur Auspr\u00e4gung 'Armstrong A - D' erfolgen. ", 2, -1, false));
    add(new Meldung("DM2-005", 2, "Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere Angabe zul\u00e4ssig. ", 2, -1, false));

    // DM2-A01 covers a missing case number, while DM2-A01F covers a number that is present but
    // longer than seven characters and shows that value in its slot.
    add(new Meldung("DM2-A01", 2, "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false));
    add(new Meldung("DM2-A01F", 2, "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ", 2, -1, false));
    add(new Meldung("DM2-A02", 2, "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false));
    add(new Meldung("DM2-A03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false));
    add(new Meldung("DM2-A03a", 2, "Das Geburtsjahr '%s' des Versicherten muss gr\u00f6\u00dfer als 1900 sein. ", 2, -1, false));
    add(new Meldung("DM2-A04", 2, "Die Kostentr\u00e4gerbezeichnung '%s' ist ung\u00fcltig. ", 2, -1, false));    
    // DM2-A06 and DM2-A06a split the insured-number rules into overall form (up to 12 alphanumeric
    // characters) and character kinds, so by the second text 'A123456789' is allowed while '12A4'
    // is not.
    add(new Meldung("DM2-A06", 2, "Die Versicherten-Nummer '%s' ist ung\u00fcltig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
    add(new Meldung("DM2-A06a", 2, "Die Versicherten-Nummer '%s' ist ung\u00fcltig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen m\u00fcssen Ziffern sein. ", 2, -1, false));

    // DM2-A07a and DM2-A07b each take two slots, the BSNR value first and the RT attribute value
    // second, in the order the text names them.
    add(new Meldung("DM2-A07a", 2, "Die Angabe '%s' im Feld 'Betriebsst\u00e4ttennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) m\u00fcssen gleich sein. ", 2, -1, false));
    add(new Meldung("DM2-A07b", 2, "Die Angabe '%s' im Feld 'Betriebsst\u00e4ttennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) m\u00fcssen gleich sein. ", 2, -1, false));
    // DM2-A07c and DM2-A07d are the two directions of one pairing rule: BSNR and LANR must appear
    // together.
    add(new Meldung("DM2-A07c", 2, "Wenn eine Betriebsst\u00e4ttennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false));
    add(new Meldung("DM2-A07d", 2, "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsst\u00e4ttennummer (BSNR) mitangegeben werden. ", 2, -1, false));
    add(new Meldung("DM2-A07e", 2, "Wenn eine Betriebsst\u00e4ttennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. ", 2, -1, false));
    
    // DM2-A08 is the only DM2 entry registered with level 0, which puts it at information rather
    // than warning or error level.
    add(new Meldung("DM2-A08", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
    add(new Meldung("DM2-A08a", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) m\u00fcssen gleich sein. ", 2, -1, false));
    add(new Meldung("DM2-A08b", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) m\u00fcssen gleich sein. ", 2, -1, false));
    // DM2-A08c states the minimum identification, which is either the LANR and BSNR pair or a
    // hospital IK.
    add(new Meldung("DM2-A08c", 2, "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst\u00e4tten-Nummer' oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ", 2, -1, false));       

    // DM2-A09 and DM2-A21 both compare dates against service_tmr, but at level 1, so a mismatch is
    // registered at warning level.
    add(new Meldung("DM2-A09", 1, "Das Datum (origination_dttm) ist j\u00fcnger als das Datum der Erstellung (service_tmr). ", 2, -1, false));    
    add(new Meldung("DM2-A10", 2, "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ", 2, -1, false));
    add(new Meldung("DM2-A10a", 2, "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. ", 2, -1, false));
    add(new Meldung("DM2-A10b", 2, "Die Angabe 'Diabetes mellitus Typ 2' im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false));
    
    add(new Meldung("DM2-A11", 2, "Eine Angabe im Feld 'Modul-Teilnahme' ist nur erlaubt, wenn im Feld 'Einschreibung wegen' der Wert 'KHK' angegeben wurde. ", 2, -1, false));
	add(new Meldung("DM2-A11b", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1, false));

    // The systolic value goes in the first slot and the diastolic value in the second; for
    // example, 80 followed by 120 describes the case the text rejects.
    add(new Meldung("DM2-A15", 2, "Der systolischer Wert '%s' muss gr\u00f6\u00dfer dem diastolischen Wert '%s' sein. ", 2, -1, false));

    add(new Meldung("DM2-A21", 1, "Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false));

	add(new Meldung("DM2-ABS", 2, "Der Abschnittsname '%s' ist ung\u00fcltig. ", 2, -1, false));
	add(new Meldung("DM2-ASTH", 2, "Minimumalter f\u00fcr Einschreibung in das DMP Asthma bronchiale betr\u00e4gt 5 Jahre. ", 2, -1, false));
	add(new Meldung("DM2-COPD", 2, "Minimumalter f\u00fcr Einschreibung in das DMP COPD betr\u00e4gt 18 Jahre. ", 2, -1, false));
	add(new Meldung("DM2-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false));
    add(new Meldung("DM2-ERK", 2, "Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ", 2, -1, false));
	// DM2-FEHL, DM2-FELD and the similar general entries take a field name in their slot, and the
	// label table at the end of this constructor holds readable terms for such names.
	add(new Meldung("DM2-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
    add(new Meldung("DM2-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. ", 2, -1, false));
    // DM2-FELD and DM2-FELDW share the same text and differ only in level (2 versus 1), so the
    // identifier a check picks decides the severity.
    add(new Meldung("DM2-FELDW", 1, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. ", 2, -1, false));
    // Slot order varies between entries: DM2-FRMT, DM2-NKST, DM2-ZUL and DM2-ZUL2 put the value
    // before the field name, while DM2-EINH and DM2-WERT put the field first, so values must
    // follow each text.
    add(new Meldung("DM2-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
    add(new Meldung("DM2-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
    add(new Meldung("DM2-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));
    add(new Meldung("DM2-IKQ", 1, "Das Krankenkassen-IK '%s' ist f\u00fcr dieses Abrechnungsquartal ung\u00fcltig. ", 2, -1, false));
    // DM2-KONV has three slots: the actual file name, the part inserted after '.E' in the pattern,
    // and the name ending appended after 'AAAAAAAAA_'.
    add(new Meldung("DM2-KONV", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD2' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
    add(new Meldung("DM2-KONV2", 2, "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ", 2, -1, false));
    add(new Meldung("DM2-KTAB", 2, "Der Kostentr\u00e4gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ", 2, -1, false));
    add(new Meldung("DM2-KVK", 1, "Das KVK-Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false));
    add(new Meldung("DM2-KVK2", 2, "Wenn eine Angabe im Feld KVK-Einlesedatum erfolgte, dann darf die Angabe im Feld 'VK g\u00fcltig bis' nicht fehlen. ", 2, -1, false));
    // DM2-KVKG (level 2) and DM2-KVKGw (level 1) both cover an expired card date, and their texts
    // separate an expiry of at least four months from a more recent one.
    add(new Meldung("DM2-KVKG", 2, "Das Bis-Datum der G\u00fcltigkeit der KVK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false));
    add(new Meldung("DM2-KVKGw", 1, "Das Bis-Datum der G\u00fcltigkeit der KVK ist bereits abgelaufen. ", 2, -1, false));
    // DM2-NKST takes the value, the field and the required number of decimal places; for example,
    // '7,25' in a field needing one place fills the slots with '7,25', the field name and '1'.
    add(new Meldung("DM2-NKST", 2, "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false));
    add(new Meldung("DM2-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
    add(new Meldung("DM2-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
    add(new Meldung("DM2-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
    add(new Meldung("DM2-SE", 2, "Wenn eine Angabe im Feld KVK-Einlesedatum erfolgte, dann darf die Angabe der Statuserg\u00e4nzung nicht fehlen. ", 2, -1, false));
    add(new Meldung("DM2-SK", 2, "Im Feld 'Serum-Kreatinin' wurden widerspr\u00fcchliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' und in '\u00b5mol/l' ist nicht erlaubt. ", 2, -1, false));
    add(new Meldung("DM2-VD", 2, "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zul\u00e4ssig. ", 2, -1, false));

    // DM2-VKNR is the only entry whose second argument is -1, outside the 0 to 3 range used by
    // every other entry.
    add(new Meldung("DM2-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostentr\u00e4gerstammdatei. ", 2, -1, false));

    add(new Meldung("DM2-VSVA", 2, "Weder der Versichertenstatus KVK noch die Versichertenart MFR ist vorhanden. ", 2, -1, false));

    add(new Meldung("DM2-WDSP", 2, "Im Feld '%s' wurden widerspr\u00fcchliche Angaben gemacht. ", 2, -1, false));
    // DM2-WERT takes the field name, then the value, then the allowed range as its third slot.
    add(new Meldung("DM2-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));
    add(new Meldung("DM2-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte \u00fcberpr\u00fcfen Sie die Angaben im Feld '%s'. ", 2, -1, false));
    add(new Meldung("DM2-XMLS", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
    // DM2-ZEIT and DM2-ZEITw differ only in level, and their slot follows 'Das', so it takes a
    // noun phrase such as the name of a date.
    add(new Meldung("DM2-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
    add(new Meldung("DM2-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));  
    add(new Meldung("DM2-ZIP", 1, "Gepackte Dokumentationen m\u00fcssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
    add(new Meldung("DM2-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zul\u00e4ssig. ", 2, -1, false));
    add(new Meldung("DM2-ZUL2", 2, "Der Wert '%s' im Feld '%s' ist nicht zul\u00e4ssig. ", 2, -1, false));

	//  Feldbezeichnungen
	//
	add("VersichertenartMFR", "VersichertenartMFR");
    // From here add takes a key and a German label instead of a Meldung; most keys are element
    // names that also appear in the profile's handler paths, such as origination_dttm and
    // birth_dttm.
    add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
    add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
    add("function_cd", "Arzt-Funktion");
    add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
    add("person_name", "Name des Erstellers bzw. Patienten-Name");
    add("KVBereich", "KVBereich");
    add("SKTZusatzangabe", "Bei sonstigen Kostentr\u00e4ger die SKTZusatzangabe");
    add("CNT", "Wohnsitzlaenderkode");
    add("birth_dttm", "Geburtsdatum");
    add("PFX", "Namenszusatz");
    add("addr", "Adresse");
    add("Kostentraegerbezeichnung", "Name des Kostentr\u00e4gers");
    add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
    // The id label lists several meanings because the profile handles id elements under the
    // document header, the provider person and the patient person.
    add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
    add("FAM", "Familienname");
    add("KVKEinlesedatum", "Einlesedatum der Krankenversichertenkarte");
    add("ZIP", "Postleitzahl der Anschrift");
    add("Versichertennummer", "Versichertennummer");
    add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
    add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
    add("telecom", "Telefon/Fax/Email");
    add("BisDatumderGueltigkeit", "G\u00fcltigkeitsdatum der Krankenversichertenkarte");
    add("KrankenkassennummerIK", "KrankenkassennummerIK");
    add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
    add("STR", "Stra\u00dfe der Anschrift");
    add("Statusergaenzung", "Statusergaenzung");
    add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
    add("provider", "Ersteller-Informationen");
    add("VersichertenstatusKVK", "Versichertenstatus auf der Krankenversichertenkarte");
    add("HNR", "Hausnummer der Anschrift");
    add("section", "Abschnitt");
    add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
    add("caption_cd", "Abschnitt \u00dcberschrift");
    add("CTY", "Ort der Anschrift");
    add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
    add("GIV", "Vorname");

    // These three keys are the XML Schema type names dateTime, gYearMonth and float, labelled with
    // German terms for date, year-month and floating-point number.
    add("dateTime", "Datumsangabe");
    add("gYearMonth", "Jahr-Monat");
    add("float", "Flie\u00dfkommazahl");
  }

  /**
   * Creates the catalogue on the first call and returns that same object on every later call until
   * instance is set back to null.
   */
  public static XPMMeldungen getInstance()
  {
    // This check keeps later calls from rebuilding and refilling the whole catalogue.
    if (instance == null)
      instance = new XPMMeldungen();
    return instance;
  }
}
