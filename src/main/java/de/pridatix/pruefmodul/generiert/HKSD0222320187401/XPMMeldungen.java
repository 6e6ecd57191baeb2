/*
 * Holds the message catalogue for the HKS check package as a lazily created singleton. The
 * constructor fills the inherited container in one pass. First come Meldung entries, each keyed by
 * an id such as "HKS-H01" and carrying a number, a German text with %s slots and three further
 * values that are identical (2, -1, false) on every entry here. After them come plain label pairs
 * that give German display text to XML element names and schema type names. getInstance builds the
 * object on first use and returns that same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * XPMMeldungen beinhaltet alle Meldungen für das Prüfpaket HKS.
 */
public final class XPMMeldungen extends MeldungContainer
{
   //***************************************************************************
   /**
    * statische Referenz auf Singleton.
    */
   protected static XPMMeldungen instance = null;
      
   //***************************************************************************   
   /**
    * Konstruiert und lädt das Array mit den Meldungen.
    */
   protected XPMMeldungen()
   {  add( new Meldung( "XPM-Start", 0, "Die Pr\u00FCfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1,  false ));
      // As in XPM-Start, the text has three %s slots; reading the wording, they stand for the
      // date, the time and the error level.
      add( new Meldung( "XPM-Ende", 0, "Die Pr\u00FCfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1,  false ));
      // Four slots, one per count, in the order Abbruchfehler, Fehler, Warnungen, Infos.
      add( new Meldung( "XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1,  false ));
      add( new Meldung( "XPM-Info", 0, "Info: %s ", 2, -1,  false ));
      // The second argument runs 0, 1, 2, 3 across XPM-Info, XPM-Warnung, XPM-Fehler and
      // XPM-Abbruch, and every HKS entry below uses one of these values except the two -1 entries.
      add( new Meldung( "XPM-Warnung", 1, "Warnung: %s ", 2, -1,  false ));
      add( new Meldung( "XPM-Fehler", 2, "Fehler: %s ", 2, -1,  false ));
      add( new Meldung( "XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1,  false ));
      // The XML entries have a bare "%s " text, so the whole message comes from the one value put
      // into the slot; their second argument follows the same 1, 2, 3 sequence as the XPM warning,
      // error and abort entries.
      add( new Meldung( "XML-Warnung", 1, "%s ", 2, -1,  false ));
      add( new Meldung( "XML-Fehler", 2, "%s ", 2, -1,  false ));
      add( new Meldung( "XML-Abbruch", 3, "%s ", 2, -1,  false ));
      add( new Meldung( "XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst\u00FCtzt wird. ", 2, -1,  false ));
      // HKS-H01 has no slot, while HKS-H01F has one slot for the rejected patient number; both use
      // 2 as the second argument.
      add( new Meldung( "HKS-H01", 2, "Die Patientennummer ist nicht vorhanden. ", 2, -1,  false ));
      add( new Meldung( "HKS-H01F", 2, "Die Patientennummer '%s' darf nur bis 8 Stellen lang sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-H03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner gleich dem Untersuchungsdatum sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-H03a", 2, "Das Alter des Versicherten muss mindestens 35 Jahre sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-H04", 2, "Die Kostentr\u00E4gerbezeichnung '%s' ist ung\u00FCltig. ", 2, -1,  false ));
      add( new Meldung( "HKS-H06", 2, "Die Versicherten-Nummer '%s' ist ung\u00FCltig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1,  false ));
      add( new Meldung( "HKS-H06a", 2, "Die Versicherten-Nummer '%s' ist ung\u00FCltig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen m\u00FCssen Ziffern sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-H08", 2, "Ung\u00FCltige Angabe '%s' im Attribut '/levelone/clinical_document_header/provider/person/id/@RT'. Als Inhalt des RT-Attributs sind die Werte 'BSNR' und 'LANR' zul\u00E4ssig. ", 2, -1,  false ));
      add( new Meldung( "HKS-H09", 1, "Das Untersuchungsdatum (service_tmr) ist j\u00FCnger als das Erstellungsdatum der Datei (origination_dttm).  Der Zeitpunkt der Erstellung der Datei darf nicht vor dem Untersuchungsdatum liegen. ", 2, -1,  false ));
      // Two slots: the two values from the 'Einschreibung wegen' field that may not appear
      // together.
      add( new Meldung( "HKS-H10", 2, "Die Angabe '%s' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe '%s' erfolgen. ", 2, -1,  false ));
      add( new Meldung( "HKS-H10a", 2, "Eine Angabe im Feld 'Einschreibung wegen' fehlt. ", 2, -1,  false ));
      add( new Meldung( "HKS-H10b", 2, "Ung\u00FCltige Angabe '%s' zum Dokumententyp im Element 'document_type_cd'. Erlaubte Werte: EHKS_D, EHKS_ND, EHKS_D_EV, EHKS_ND_EV. ", 2, -1,  false ));
      add( new Meldung( "HKS-H10c", 2, "Die Angabe '%s' im Feld 'Einschreibung wegen' passt nicht zu dem Dokumententyp '%s'. ", 2, -1,  false ));
      add( new Meldung( "HKS-H11", 2, "Die Angabe '%s' im Feld 'BSNR' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) m\u00FCssen gleich sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-H11a", 2, "Die Angabe '%s' im Feld 'BSNR' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) m\u00FCssen gleich sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-H11b", 2, "Die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) m\u00FCssen gleich sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-H21", 1, "Das Datum im Feld '%s' muss nach dem Unterschriftsdatum liegen. ", 2, -1,  false ));
      add( new Meldung( "HKS-ABS", 2, "Der Abschnittsname '%s' ist ung\u00FCltig. ", 2, -1,  false ));
      add( new Meldung( "HKS-AGE", 2, "Entweder das Geburtsdatum im Element 'birth_dttm' oder das Alter muss angegeben werden. ", 2, -1,  false ));
      add( new Meldung( "HKS-AGE2", 2, "Das Geburtsdatum im Element 'birth_dttm' und das Alter d\u00FCrfen nicht gemeinsam angegeben werden. ", 2, -1,  false ));
      // HKS-ANB and HKS-VKNR are the only entries here with -1 as the second argument, outside the
      // 0 to 3 values used elsewhere.
      add( new Meldung( "HKS-ANB", -1, "Der System-Anbieter mit der KBV-Pr\u00FCfnummer '%s' ist nicht in der Anbieter-Stammdatei. ", 2, -1,  false ));
      add( new Meldung( "HKS-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1,  false ));
      add( new Meldung( "HKS-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1,  false ));
      add( new Meldung( "HKS-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zul\u00E4ssig. ", 2, -1,  false ));
      add( new Meldung( "HKS-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1,  false ));
      add( new Meldung( "HKS-FRMT2", 2, "Die Angabe '%s' im Feld '%s' hat falsches Dezimaltrennzeichen. Nur Kommas sind erlaubt. ", 2, -1,  false ));
      add( new Meldung( "HKS-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1,  false ));
      add( new Meldung( "HKS-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1,  false ));
      add( new Meldung( "HKS-IKQ", 1, "Das Krankenkassen-IK '%s' ist f\u00FCr dieses Abrechnungsquartal ung\u00FCltig. ", 2, -1,  false ));
      // Three slots: the checked file name, the file extension inside the naming pattern and the
      // expected name tail after the 'AAAAAAAAA_' prefix.
      add( new Meldung( "HKS-KONV", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem\u00E4\u00DF 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.%s' mit AAAAAAAAA: BSNR 9-stellig (Ort der Erstellung), BBBBBBBB: Patienten-ID und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1,  false ));
      add( new Meldung( "HKS-LEN", 2, "Die Angabe '%s' im Feld '%s' muss 9-stellig sein. ", 2, -1,  false ));
      // Three slots in order: the value, the field name and the required number of decimal places.
      add( new Meldung( "HKS-NKST", 2, "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1,  false ));
      add( new Meldung( "HKS-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1,  false ));
      add( new Meldung( "HKS-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1,  false ));
      add( new Meldung( "HKS-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1,  false ));
      add( new Meldung( "HKS-PAR4", 2, "Das verschachtelte Beobachtung-Element mit dem Parameter '%s' darf nur innerhalb von Beobachtung-Element mit dem Parameter '%s' angegeben werden. ", 2, -1,  false ));
      add( new Meldung( "HKS-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostentr\u00E4gerstammdatei. ", 2, -1,  false ));
      add( new Meldung( "HKS-WDSP", 2, "Im Feld '%s' wurden widerspr\u00FCchliche Angaben gemacht. ", 2, -1,  false ));
      add( new Meldung( "HKS-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1,  false ));
      add( new Meldung( "HKS-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte \u00FCberpr\u00FCfen Sie die Angaben im Feld '%s'. ", 2, -1,  false ));
      add( new Meldung( "HKS-XMLS", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1,  false ));
      // HKS-ZEIT and HKS-ZEITw have the same text and differ only in the second argument, 2 versus
      // 1, so choosing between the two ids changes only that number.
      add( new Meldung( "HKS-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1,  false ));
      add( new Meldung( "HKS-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1,  false ));
      add( new Meldung( "HKS-ZIP", 1, "Gepackte Dokumentationen m\u00FCssen im Ordner '%s' abgelegt werden. ", 2, -1,  false ));
      add( new Meldung( "HKS-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zul\u00E4ssig. ", 2, -1,  false ));
      add( new Meldung( "HKS-ZUL2", 2, "Nur wenn im Feld '%s' die Angabe '%s' erfolgte, muss im Feld '%s' eine Angabe gemacht werden. ", 2, -1,  false ));
      add( new Meldung( "HKS-ZUL3", 2, "Der Wert '%s' im Feld '%s' ist nicht zul\u00E4ssig. ", 2, -1,  false ));
      add( new Meldung( "DMP-080", 2, "Das Zip-Archiv muss auf 2014.zip enden. ", 2, -1,  false ));
      // The two-string add registers label pairs. The first string matches element names in
      // XPMProfile's handler paths, such as service_tmr, origination_dttm and birth_dttm, and the
      // second is the German display text for it.
      add( "service_tmr", "Untersuchungsdatum");
      add( "id", "Dokument-ID bzw. Betriebsst\u00E4ttennummer/lebenslange Arztnummer bzw. Patientennummer (EDV)");
      add( "person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
      add( "origination_dttm", "Datum der Erstellung");
      add( "caption_cd", "Abschnitt \u00DCberschrift");
      add( "patient", "Patient-Informationen");
      // Key and label are the same string here, so this name is shown unchanged.
      add( "Kostentraegerkennung", "Kostentraegerkennung");
      add( "paragraph", "Abschnitte: ohne Name, \u00DCberweisung im Rahmen des Hautkrebs-Screenings, Angabe der Verdachtsdiagnose des \u00FCberweisenden Arztes, Verdachtsdiagnose des Dermatologen, Biopsie/Exzision, Histopathologie");
      add( "birth_dttm", "Geburtsdatum");
      add( "sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
      add( "GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
      add( "Kostentraegerbezeichnung", "Name des Kostentr\u00E4gers");
      add( "provider", "Ersteller-Informationen");
      add( "section", "Abschnitt");
      // dateTime, gYearMonth and float are XML Schema built-in type names, so schema types get
      // German labels as well as elements.
      add( "dateTime", "Datumsangabe");
      add( "gYearMonth", "Jahr-Monat");
      add( "float", "Flie\u00DFkommazahl");
  }
   
   //***************************************************************************
   /**
    * Erzeugt eine neue XPMMeldungen Instanz wenn die existierende null ist,
    * sonst wird die existierende XPMMeldungen instance zurückgegeben.
    * @return aktuelle XPMMeldungen Instanz.
    */
   public static XPMMeldungen getInstance()
   {  if( null == instance )
         instance = new XPMMeldungen();
      // The first call runs the constructor and fills the catalogue. As long as instance stays
      // non-null, later calls return that object, and no entry is added a second time.
      return instance;
   }
   
}
