/*
 * Builds one shared catalogue of check messages and field labels. The constructor fills the
 * inherited MeldungContainer through two add overloads. The first kind of entry is a Meldung
 * pairing a code with a numeric level and a text that may carry %s placeholders. The second kind
 * is a plain pair mapping an element or type name to a German label. getInstance creates the
 * catalogue on its first call and returns that same object afterwards, so the constructor's
 * registrations run only while no instance is held yet.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Diese Klasse enthält alle Meldungstexte f&uuml;r die XPM
 * Version: EED10508320187401
 */
public final class XPMMeldungen extends MeldungContainer {  
   
  /**
   * statisches Attribut mit der Instanz dieses Objektes
   */
  protected static XPMMeldungen instance = null;  

  /**
   * Konstruktor der ein Objekt dieser Klasse initialisiert
   */
  protected XPMMeldungen() {
      // Every Meldung here ends with the same trailing arguments 2, -1, false, so entries differ
      // only in code, level and text. XPM-Start takes file name, date and time, and XPM-Ende takes
      // date, time and errorlevel, so callers must pass values in that order.
      add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
      add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
      // XPM-Status expects four counts in the order abort errors, errors, warnings, infos;
      // swapping arguments would print a count under the wrong heading.
      add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
      add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
      // The four XPM severity wrappers show how the second argument lines up with the wording: 0
      // for Info, 1 for Warnung, 2 for Fehler and 3 for Abbruch. Entries further down keep that
      // pairing, for example DM1-IK at 1 with a warning-style finding and DM1-IK2 at 2.
      add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
      add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
      add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
      // Each XML text is a single %s, so the whole visible message comes from the caller's
      // argument; the three entries differ only in level 1, 2 or 3.
      add(new Meldung("XML-Warnung", 1, "%s ", 2, -1, false));
      add(new Meldung("XML-Fehler", 2, "%s ", 2, -1, false));
      add(new Meldung("XML-Abbruch", 3, "%s ", 2, -1, false));
      // Takes two values, and both of them name the Java version being reported.
      add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
      add(new Meldung("DMP-002W", 1, "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
      // DM1-003, 003a and 003b state the same foot-status rule from three directions. Grading is
      // required when the status is 'auffällig' and the patient is an adult. It is forbidden for
      // 'unauffällig' or 'nicht erhoben', and it is allowed only after 'auffällig'.
      add(new Meldung("DM1-003", 2, "Wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt und der Patient volljährig ist, dann muss genau eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false));
      add(new Meldung("DM1-003a", 2, "Erfolgt bei 'Fußstatus' die Angabe 'unauffällig' oder 'nicht erhoben', so ist eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zulässig. ", 2, -1, false));
      add(new Meldung("DM1-003b", 2, "Nur wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt ist, dann darf eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false));
      add(new Meldung("DM1-005", 2, "Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere Angabe zulässig. ", 2, -1, false));
      add(new Meldung("DM1-A01", 2, "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false));
      // Texts with one quoted %s echo the offending value back, for example an eight-character
      // case number placed between the quotes of DM1-A01F.
      add(new Meldung("DM1-A01F", 2, "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ", 2, -1, false));
      add(new Meldung("DM1-A02", 2, "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false));
      add(new Meldung("DM1-A03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false));
      add(new Meldung("DM1-A03a", 2, "Das Geburtsjahr '%s' des Versicherten muss größer als 1900 sein. ", 2, -1, false));
      add(new Meldung("DM1-A04", 2, "Die Kostenträgerbezeichnung '%s' ist ungültig. ", 2, -1, false));
      add(new Meldung("DM1-A06", 2, "Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
      add(new Meldung("DM1-A06a", 2, "Die Versicherten-Nummer '%s' ist ungültig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen müssen Ziffern sein. ", 2, -1, false));
      // A07a and A07b take two values each, the BSNR first and the compared RT attribute second;
      // A08a and A08b repeat this order for the hospital IK.
      add(new Meldung("DM1-A07a", 2, "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
      add(new Meldung("DM1-A07b", 2, "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
      add(new Meldung("DM1-A07c", 2, "Wenn eine Betriebsstättennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false));
      add(new Meldung("DM1-A07d", 2, "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsstättennummer (BSNR) mitangegeben werden. ", 2, -1, false));
      add(new Meldung("DM1-A07e", 2, "Wenn eine Betriebsstättennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. ", 2, -1, false));
      add(new Meldung("DM1-A08", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false));
      add(new Meldung("DM1-A08a", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
      add(new Meldung("DM1-A08b", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false));
      add(new Meldung("DM1-A08c", 2, "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ", 2, -1, false));
      // DM1-A09 and DM1-A21 name origination_dttm and service_tmr in their text, and the same
      // names also appear as keys in the label table at the end of this constructor.
      add(new Meldung("DM1-A09", 1, "Das Datum (origination_dttm) ist jünger als das Datum der Erstellung (service_tmr). ", 2, -1, false));
      add(new Meldung("DM1-A10", 2, "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ", 2, -1, false));
      add(new Meldung("DM1-A10a", 2, "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. ", 2, -1, false));
      add(new Meldung("DM1-A10b", 2, "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false));
      add(new Meldung("DM1-A15", 2, "Der systolischer Wert '%s' muss größer dem diastolischen Wert '%s' sein. ", 2, -1, false));
      add(new Meldung("DM1-A21", 1, "Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false));
      add(new Meldung("DM1-ABS", 2, "Der Abschnittsname '%s' ist ungültig. ", 2, -1, false));
      add(new Meldung("DM1-ASTH", 2, "Minimumalter für Einschreibung in das DMP Asthma bronchiale beträgt 5 Jahre. ", 2, -1, false));
      add(new Meldung("DM1-COPD", 2, "Minimumalter für Einschreibung in das DMP COPD beträgt 18 Jahre. ", 2, -1, false));
      // DM1-EINH expects field then unit, while DM1-FRMT below expects value then field, so
      // argument order differs between otherwise similar messages.
      add(new Meldung("DM1-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false));
      add(new Meldung("DM1-ERK", 2, "Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ", 2, -1, false));
      add(new Meldung("DM1-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
      add(new Meldung("DM1-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
      add(new Meldung("DM1-FELDW", 1, "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
      add(new Meldung("DM1-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
      add(new Meldung("DM1-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
      add(new Meldung("DM1-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));
      add(new Meldung("DM1-IKQ", 1, "Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false));
      // DM1-KONV has three placeholders: the checked file name, a piece inserted into the
      // extension pattern, and the expected remainder of the name after the AAAAAAAAA_ prefix.
      add(new Meldung("DM1-KONV", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD1' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false));
      add(new Meldung("DM1-KONV2", 2, "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ", 2, -1, false));
      add(new Meldung("DM1-KTAB", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ", 2, -1, false));
      add(new Meldung("DM1-EGK", 1, "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false));
      // Several codes form pairs with related wording but different levels. EGKG at 2 covers an
      // expiry of at least four months, while EGKGw at 1 covers any expiry. DM1-ZEIT and ZEITw,
      // ZUL2 and ZUL3, and DMP-080F and 080W follow the same level-2 versus level-1 split.
      add(new Meldung("DM1-EGKG", 2, "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false));
      add(new Meldung("DM1-EGKGw", 1, "Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. ", 2, -1, false));
      // DM1-NKST takes value, field and the required count of decimal places, in that order.
      add(new Meldung("DM1-NKST", 2, "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false));
      add(new Meldung("DM1-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false));
      add(new Meldung("DM1-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
      add(new Meldung("DM1-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false));
      add(new Meldung("DM1-STRUKTUR", 2, "Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false));
      add(new Meldung("DM1-SE", 2, "Wenn eine Angabe im Feld Einlesedatum erfolgte, dann darf die Angabe der Statusergänzung nicht fehlen. ", 2, -1, false));
      add(new Meldung("DM1-SK", 2, "Im Feld 'Serum-Kreatinin' wurden widersprüchliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' und in 'µmol/l' ist nicht erlaubt. ", 2, -1, false));
      add(new Meldung("DM1-VD", 2, "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zulässig. ", 2, -1, false));
      add(new Meldung("DM1-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ", 2, -1, false));
      add(new Meldung("DM1-VA", 2, "Die Versichertenart ist nicht vorhanden. ", 2, -1, false));
      add(new Meldung("DM1-WDSP", 2, "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false));
      // DM1-WERT takes field, then value, then a description of the allowed range as its third
      // placeholder.
      add(new Meldung("DM1-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false));
      add(new Meldung("DM1-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false));
      add(new Meldung("DM1-XMLS", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false));
      // The text supplies only the article and the verb, so the argument must be the name of the
      // date being checked.
      add(new Meldung("DM1-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
      add(new Meldung("DM1-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
      add(new Meldung("DM1-ZIP", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false));
      add(new Meldung("DM1-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false));
      add(new Meldung("DM1-ZUL2", 2, "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
      add(new Meldung("DM1-ZUL3", 1, "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false));
      add(new Meldung("DM1-HBW", 2, "Für HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ('mmol/mol' oder '%'), nicht beide gleichzeitig. ", 2, -1, false));
      add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false));
      add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false));
      // DMP-013 and DMP-014 name their field in the fixed text, whereas DMP-015 takes the field
      // name as a %s argument with the same sentence.
      add(new Meldung("DMP-013", 2, "Für das Feld eGFR muss genau eine Angabe erfolgen. ", 2, -1, false));
      add(new Meldung("DMP-014", 2, "Für das Feld Injektionsstellen muss genau eine Angabe erfolgen. ", 2, -1, false));
      add(new Meldung("DMP-015", 2, "Für das Feld '%s' muss genau eine Angabe erfolgen. ", 2, -1, false));
      add(new Meldung("DMP-016", 2, "Eine Angabe zu Feld '%s' ist bei einer Folgedokumentation nicht zulässig. ", 2, -1, false));
      add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false));
      // The suffix the archive name has to end with is passed in as the argument rather than
      // written into the text; the F entry sits at level 2 and the W entry at level 1.
      add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false));
      add(new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false));
      // From here the second add overload stores name/label pairs instead of Meldung objects. Keys
      // are technical names such as origination_dttm, birth_dttm or ZIP, and values are their
      // German wording. The key ZIP is a postcode label and is separate from the message code
      // DM1-ZIP.
      add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
      add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
      add("function_cd", "Arzt-Funktion");
      // Some labels repeat the key unchanged, such as Kostentraegerkennung and Versichertennummer,
      // so the readable form equals the technical name.
      add("Kostentraegerkennung", "Kostentraegerkennung");
      add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
      add("person_name", "Name des Erstellers bzw. Patienten-Name");
      add("Einlesedatum", "Einlesedatum der Versichertenkarte");
      add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");
      add("CNT", "Wohnsitzlaenderkode");
      add("birth_dttm", "Geburtsdatum");
      add("PFX", "Namenszusatz");
      add("addr", "Adresse");
      add("Kostentraegerbezeichnung", "Name des Kostenträgers");
      add("WOP", "KVBereich");
      add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
      add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
      add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
      // One label spans every meaning of id, listing document, provider and patient identifiers
      // joined by 'bzw.'.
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
      add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
      add("Versichertenart", "Versichertenart");
      add("caption_cd", "Abschnitt Überschrift");
      add("CTY", "Ort der Anschrift");
      add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
      add("GIV", "Vorname");
      add("POB", "Postfach bei Postfachadresse");
      // dateTime, gYearMonth and float are XML Schema built-in type names, so this table labels
      // data types as well as elements.
      add("dateTime", "Datumsangabe");
      add("gYearMonth", "Jahr-Monat");
      add("float", "Fließkommazahl");
  }
   
  /**
   * Diese statische Methode liefert ein Objekt dieser  Klasse
   * @return Ein Objekt dieser Klasse
   */
  public static XPMMeldungen getInstance() {
    // Creates the catalogue lazily: the constructor and all its add calls run only when no
    // instance is stored, and later calls go straight to the return.
    if(XPMMeldungen.instance == null) {
        XPMMeldungen.instance = new XPMMeldungen();
    }
    // Every call after the first returns the same object that the first call stored.
    return XPMMeldungen.instance;
  }
}
