/*
 * Builds one shared catalogue of message templates for a file check. Each entry pairs a code with
 * a numeric level and a German format text whose %s slots are filled with values when a message is
 * reported. A second set of entries maps technical names to readable German labels. The
 * constructor fills the inherited container through its add methods. getInstance creates the
 * catalogue on its first call and returns that same object on every later call, so the entries are
 * registered once.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Final, so no subclass can reach the protected constructor through inheritance; code in other
 * packages can obtain the catalogue only through getInstance.
 */
public final class XPMMeldungen extends MeldungContainer
{
    
  /**
   * Holds the lazily built catalogue. It stays null until the first getInstance call, and this
   * class never resets it afterwards.
   */
  protected static XPMMeldungen instance = null;
  
  
  /**
   * Registers the entries in source order. The first group uses the Meldung form with a code, a
   * level, a format text and three trailing values, which are the same for every entry here (2,
   * -1, false). The last group uses the two-string add form for labels.
   */
  protected XPMMeldungen()
  {
    // Start, end and status texts take their values positionally. XPM-Start takes file name, date
    // and time; XPM-Ende takes date, time and error level; XPM-Status takes four counts, one per
    // level named in its text.
    add( new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false) );
    add( new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false) );
    add( new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false) );
    // The four generic XPM entries wrap a single free text and differ only in level: Info carries
    // 0, Warnung 1, Fehler 2 and Abbruch 3. The domain entries below reuse these level values, so
    // each code's level can be read against these four.
    add( new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false) );
    add( new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false) );
    add( new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false) );
    add( new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false) );
    // The XML entries pass text straight through: their format is just %s plus a space, so the
    // caller supplies the whole message, while each entry keeps its own level of 1, 2 or 3.
    add( new Meldung("XML-Warnung", 1, "%s ", 2, -1, false) );
    add( new Meldung("XML-Fehler", 2, "%s ", 2, -1, false) );
    add( new Meldung("XML-Abbruch", 3, "%s ", 2, -1, false) );
    add( new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false) );
    // Domain checks start here, with codes prefixed DMP or DM2. Entries whose text has no %s, such
    // as DM2-003, take no values; the others expect exactly as many values as they have %s slots,
    // in the order the text uses them.
    add( new Meldung("DMP-002", 2, "Die Übertragung des Feldes %s ist verpflichtend. ", 2, -1, false) );
    add( new Meldung("DM2-003", 2, "Wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt und der Patient volljährig ist, dann muss genau eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false) );
    add( new Meldung("DM2-003a", 2, "Erfolgt bei 'Fußstatus' die Angabe 'unauffällig' oder 'nicht erhoben', so ist eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zulässig. ", 2, -1, false) );
    add( new Meldung("DM2-003b", 2, "Nur wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt ist, dann darf eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ", 2, -1, false) );
    add( new Meldung("DM2-005", 2, "Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere Angabe zulässig. ", 2, -1, false) );
    add( new Meldung("DM2-A01", 2, "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false) );
    add( new Meldung("DM2-A01F", 2, "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ", 2, -1, false) );
    add( new Meldung("DM2-A02", 2, "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false) );
    // DM2-A03 and DM2-A03a both take the checked birth value as their single %s, but DM2-A03
    // carries the full date and DM2-A03a the year.
    add( new Meldung("DM2-A03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false) );
    add( new Meldung("DM2-A03a", 2, "Das Geburtsjahr '%s' des Versicherten muss größer als 1900 sein. ", 2, -1, false) );
    add( new Meldung("DM2-A04", 2, "Die Kostenträgerbezeichnung '%s' ist ungültig. ", 2, -1, false) );
    add( new Meldung("DM2-A06", 2, "Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false) );
    add( new Meldung("DM2-A06a", 2, "Die Versicherten-Nummer '%s' ist ungültig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen müssen Ziffern sein. ", 2, -1, false) );
    // The DM2-A07 and DM2-A08 a/b entries each take two values in order: first the value from the
    // form field, then the value found in the RT attribute it is compared with.
    add( new Meldung("DM2-A07a", 2, "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false) );
    add( new Meldung("DM2-A07b", 2, "Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false) );
    add( new Meldung("DM2-A07c", 2, "Wenn eine Betriebsstättennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false) );
    add( new Meldung("DM2-A07d", 2, "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsstättennummer (BSNR) mitangegeben werden. ", 2, -1, false) );
    add( new Meldung("DM2-A07e", 2, "Wenn eine Betriebsstättennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. ", 2, -1, false) );
    add( new Meldung("DM2-A08", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false) );
    add( new Meldung("DM2-A08a", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false) );
    add( new Meldung("DM2-A08b", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ", 2, -1, false) );
    add( new Meldung("DM2-A08c", 2, "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ", 2, -1, false) );
    add( new Meldung("DM2-A09", 1, "Das Datum (origination_dttm) ist jünger als das Datum der Erstellung (service_tmr). ", 2, -1, false) );
    add( new Meldung("DM2-A10", 2, "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ", 2, -1, false) );
    add( new Meldung("DM2-A10a", 2, "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. ", 2, -1, false) );
    add( new Meldung("DM2-A10b", 2, "Die Angabe 'Diabetes mellitus Typ 2' im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false) );
    add( new Meldung("DM2-A15", 2, "Der systolischer Wert '%s' muss größer dem diastolischen Wert '%s' sein. ", 2, -1, false) );
    add( new Meldung("DM2-A21", 1, "Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false) );
    add( new Meldung("DM2-ABS", 2, "Der Abschnittsname '%s' ist ungültig. ", 2, -1, false) );
    add( new Meldung("DM2-ASTH", 2, "Minimumalter für Einschreibung in das DMP Asthma bronchiale beträgt 5 Jahre. ", 2, -1, false) );
    add( new Meldung("DM2-COPD", 2, "Minimumalter für Einschreibung in das DMP COPD beträgt 18 Jahre. ", 2, -1, false) );
    add( new Meldung("DM2-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false) );
    add( new Meldung("DM2-ERK", 2, "Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ", 2, -1, false) );
    add( new Meldung("DM2-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false) );
    add( new Meldung("DM2-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false) );
    // DM2-FELDW repeats the DM2-FELD text with level 1 instead of 2, so choosing the code decides
    // whether the same finding counts as a warning or an error. DM2-ZEIT/DM2-ZEITw,
    // DM2-EGKG/DM2-EGKGw and DMP-080F/DMP-080W likewise pair an error-level code with a
    // warning-level one.
    add( new Meldung("DM2-FELDW", 1, "Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false) );
    add( new Meldung("DM2-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false) );
    add( new Meldung("DM2-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false) );
    add( new Meldung("DM2-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false) );
    add( new Meldung("DM2-IKQ", 1, "Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1, false) );
    // DM2-KONV takes three values in order: the checked file name, the text placed between 'E' and
    // 'D2' in the naming pattern, and the tail of the expected name that follows the literal
    // 'AAAAAAAAA_' prefix.
    add( new Meldung("DM2-KONV", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD2' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false) );
    add( new Meldung("DM2-KONV2", 2, "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ", 2, -1, false) );
    add( new Meldung("DM2-KTAB", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ", 2, -1, false) );
    add( new Meldung("DM2-EGK", 1, "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false) );
    add( new Meldung("DM2-EGKG", 2, "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false) );
    add( new Meldung("DM2-EGKGw", 1, "Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. ", 2, -1, false) );
    // DM2-NKST takes the given value, then the field name, then the required number of decimal
    // places, e.g. '7,25', 'HbA1c', '1'.
    add( new Meldung("DM2-NKST", 2, "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false) );
    add( new Meldung("DM2-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false) );
    add( new Meldung("DM2-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false) );
    add( new Meldung("DM2-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false) );
    add( new Meldung("DM2-STRUKTUR", 2, "Der Parameter '%s' erfordert laut Spezifikation einen übergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false) );
    add( new Meldung("DM2-SE", 2, "Wenn eine Angabe im Feld Einlesedatum erfolgte, dann darf die Angabe der Statusergänzung nicht fehlen. ", 2, -1, false) );
    add( new Meldung("DM2-SK", 2, "Im Feld 'Serum-Kreatinin' wurden widersprüchliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' und in 'µmol/l' ist nicht erlaubt. ", 2, -1, false) );
    add( new Meldung("DM2-VD", 2, "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zulässig. ", 2, -1, false) );
    add( new Meldung("DM2-ED", 2, "Eine Angabe im Feld '%s' ist nur bei der Erstdokumentation zulässig. ", 2, -1, false) );
    // This is the only entry with level -1, outside the 0 to 3 range carried by the generic XPM
    // entries. Its two values are the VKNR given in the document and the VKNR expected from the
    // master file, in that order.
    add( new Meldung("DM2-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ", 2, -1, false) );
    add( new Meldung("DM2-VA", 2, "Die Versichertenart ist nicht vorhanden. ", 2, -1, false) );
    add( new Meldung("DM2-WDSP", 2, "Im Feld '%s' wurden widersprüchliche Angaben gemacht. ", 2, -1, false) );
    // DM2-WERT takes the field name, the offending value and, last, a text describing the allowed
    // range. That range text is inserted as is, with no quotes around it.
    add( new Meldung("DM2-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false) );
    add( new Meldung("DM2-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen Sie die Angaben im Feld '%s'. ", 2, -1, false) );
    add( new Meldung("DM2-XMLS", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false) );
    // The %s here follows the article 'Das', so the caller passes a noun phrase naming the date
    // field rather than a bare value.
    add( new Meldung("DM2-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1, false) );
    add( new Meldung("DM2-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1, false) );
    add( new Meldung("DM2-ZIP", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1, false) );
    add( new Meldung("DM2-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ", 2, -1, false) );
    add( new Meldung("DM2-ZUL2", 2, "Der Wert '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false) );
    add( new Meldung("DM2-HBW", 2, "Für HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ('mmol/mol' oder '%'), nicht beide gleichzeitig. ", 2, -1, false) );
    add( new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1, false) );
    add( new Meldung("DMP-013", 2, "Für das Feld eGFR muss genau eine Angabe erfolgen. ", 2, -1, false) );
    add( new Meldung("DMP-014", 2, "Für das Feld Injektionsstellen muss genau eine Angabe erfolgen. ", 2, -1, false) );
    add( new Meldung("DMP-015", 2, "Wenn für das Feld \"Insulin und Insulinanaloga\" der Wert \"Nein\" angegeben wird, dann darf für das Feld Injektionsstellen keine Angabe erfolgen. ", 2, -1, false) );
    add( new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false) );
    add( new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ungültig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false) );
    // DMP-080F and DMP-080W share one %s for the expected ending of the archive name; only their
    // wording and level differ.
    add( new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false) );
    add( new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false) );
    add( new Meldung("DMP-082", 2, "Die Wertangabe im Feld '%s' muss zweistellig sein. ", 2, -1, false) );
    add( new Meldung("DMP-101", 2, "Die Angabe '%s' im Feld '%s' ist nicht zulässig. ", 2, -1, false) );
    // From here the two-argument add maps a technical name to a German label. Several of these
    // names, such as origination_dttm and service_tmr, also appear in the message texts above.
    // Some keys map to themselves, such as Kostentraegerkennung and Versichertennummer, so their
    // label equals the key.
    add( "origination_dttm", "Dokumentationsdatum (Kopfdatum)" );
    add( "person", "Angaben zum Ersteller bzw. Angaben zum Patienten" );
    add( "function_cd", "Arzt-Funktion" );
    add( "Kostentraegerkennung", "Kostentraegerkennung" );
    add( "paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung" );
    add( "person_name", "Name des Erstellers bzw. Patienten-Name" );
    add( "Einlesedatum", "Einlesedatum der Versichertenkarte" );
    add( "SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe" );
    add( "CNT", "Wohnsitzlaenderkode" );
    add( "birth_dttm", "Geburtsdatum" );
    add( "PFX", "Namenszusatz" );
    add( "addr", "Adresse" );
    add( "Kostentraegerbezeichnung", "Name des Kostenträgers" );
    add( "WOP", "KVBereich" );
    add( "VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte" );
    add( "BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten" );
    add( "service_tmr", "Dokumentationsdatum (Unterschriftsdatum)" );
    // One key 'id' stands for several different elements, so its single label lists every meaning,
    // separated by 'bzw.' and 'oder'.
    add( "id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)" );
    add( "FAM", "Familienname" );
    add( "ZIP", "Postleitzahl der Anschrift" );
    add( "Versichertennummer", "Versichertennummer" );
    add( "KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich" );
    add( "sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)" );
    add( "telecom", "Telefon/Fax/Email" );
    add( "set_id", "Dokument-ID (ID und Vertragsarztnummer)" );
    add( "STR", "Straße der Anschrift" );
    add( "DMP_Kennzeichnung", "DMP_Kennzeichnung" );
    add( "GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung" );
    add( "provider", "Ersteller-Informationen" );
    add( "VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte" );
    add( "HNR", "Hausnummer der Anschrift" );
    add( "section", "Abschnitt" );
    add( "AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse" );
    add( "Versichertenart", "Versichertenart" );
    add( "caption_cd", "Abschnitt Überschrift" );
    add( "CTY", "Ort der Anschrift" );
    add( "ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)" );
    add( "GIV", "Vorname" );
    add( "POB", "Postfach bei Postfachadresse" );
    // The last three keys are type names rather than element names: dateTime, gYearMonth and
    // float, each given a German label.
    add( "dateTime", "Datumsangabe" );
    add( "gYearMonth", "Jahr-Monat" );
    add( "float", "Fließkommazahl" );
  }

    
  /**
   * Returns the single catalogue and builds it on the first call. Every later call returns the
   * same object, so the constructor's add calls run once as long as instance is not reassigned.
   */
  public static XPMMeldungen getInstance()
  {
    // This null check is the only place the constructor is reached from within this class.
    if( instance == null ) {
      instance = new XPMMeldungen();
    }
    return instance;
  }


} // class XPMMeldungen
