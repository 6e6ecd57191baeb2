/*
 * Builds the message catalogue for this check module as a lazily created singleton. Its
 * constructor registers each message text under an ID, then maps element and type names to
 * readable German labels. The messages cover the run frame (start, end, totals, generic info,
 * warning, error and abort wrappers, XML parser pass-through) and the DM1 rules on header,
 * insurance, physician and date fields. Callers reach it only through getInstance, which builds it
 * on first use and then returns the same object; XPMProfile in this package stores that object as
 * its message source.
 */
package de.pridatix.pruefmodul.generiert.EVD10228220147401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Holds its entries only through the inherited add overloads, and its only field is the static
 * instance.
 */
public final class XPMMeldungen extends MeldungContainer
{
	/**
	 * Singleton
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * Constructs a new instance
	 */
	protected XPMMeldungen()
	{
		// The parent constructor must finish before the add calls below, so the inherited storage
		// exists when they fill it.
		super();
		// Each entry is built from an ID, a number, a text with %s slots, and three trailing
		// values that are 2, -1, false in every entry here; XPM-Start takes three slots: file
		// name, date, time.
		add(new Meldung("XPM-Start",0,"Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ",2,-1,false));
		// Slots in order: date, time, then the error level.
		add(new Meldung("XPM-Ende",0,"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
		// Lists the four totals in the order abort errors, errors, warnings, infos, which is the
		// reverse of the ranks 3, 2, 1, 0 that the wrapper entries below carry.
		add(new Meldung("XPM-Status",0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",2,-1,false));
		add(new Meldung("XPM-Info",0,"Info: %s ",2,-1,false));
		// Rank 1 marks warnings here and in the DM1 block, for example DM1-FELDW and DM1-ZEITw,
		// which share their text with the rank-2 entries DM1-FELD and DM1-ZEIT.
		add(new Meldung("XPM-Warnung",1,"Warnung: %s ",2,-1,false));
		add(new Meldung("XPM-Fehler",2,"Fehler: %s ",2,-1,false));
		add(new Meldung("XPM-Abbruch",3,"Abbruchfehler: %s ",2,-1,false));
		// The XML entries have a single slot and no prefix, so the passed text is shown on its
		// own, ranked 1 to 3 like the XPM wrappers.
		add(new Meldung("XML-Warnung",1,"%s ",2,-1,false));
		add(new Meldung("XML-Fehler",2,"%s ",2,-1,false));
		add(new Meldung("XML-Abbruch",3,"%s ",2,-1,false));
		// One slot, for the detected runtime version; ranked 0 like the info entries.
		add(new Meldung("XPM-Java",0,"Auf Ihrem System ist noch eine ältere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.7 oder höher. ",2,-1,false));
		// DM1-003, 003a and 003b cover the foot-status rule from three sides: required when
		// abnormal and the patient is an adult, forbidden when normal or not recorded, and allowed
		// only when abnormal.
		add(new Meldung("DM1-003",2,"Wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt und der Patient volljährig ist, dann muss genau eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ",2,-1,false));
		add(new Meldung("DM1-003a",2,"Erfolgt bei 'Fußstatus' die Angabe 'unauffällig' oder 'nicht erhoben', so ist eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zulässig. ",2,-1,false));
		add(new Meldung("DM1-003b",2,"Nur wenn bei 'Fußstatus' die Angabe 'auffällig' erfolgt ist, dann darf eine Angabe zur Ausprägung 'Wagner-Stadium 0 - 5' und eine Angabe zur Ausprägung 'Armstrong A - D' erfolgen. ",2,-1,false));
		add(new Meldung("DM1-005",2,"Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere Angabe zulässig. ",2,-1,false));
		// A01 reports a missing case number, and A01F reports the length limit of 7, with the
		// given value in its slot.
		add(new Meldung("DM1-A01",2,"Die DMP-Fallnummer ist nicht vorhanden. ",2,-1,false));
		add(new Meldung("DM1-A01F",2,"Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ",2,-1,false));
		add(new Meldung("DM1-A02",2,"Der Name des Versicherten ist nicht vorhanden. ",2,-1,false));
		add(new Meldung("DM1-A03",2,"Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ",2,-1,false));
		add(new Meldung("DM1-A03a",2,"Das Geburtsjahr '%s' des Versicherten muss größer als 1900 sein. ",2,-1,false));
		add(new Meldung("DM1-A04",2,"Die Kostenträgerbezeichnung '%s' ist ungültig. ",2,-1,false));
		// A06 and A06a both reject the insured number: A06 for length or character set (up to 12
		// alphanumerics), A06a for any non-digit after the first character.
		add(new Meldung("DM1-A06",2,"Die Versicherten-Nummer '%s' ist ungültig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ",2,-1,false));
		add(new Meldung("DM1-A06a",2,"Die Versicherten-Nummer '%s' ist ungültig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen müssen Ziffern sein. ",2,-1,false));
		// A07a, A07b, A08a and A08b compare identifiers pairwise; the first slot holds the field
		// value and the second holds the RT attribute value.
		add(new Meldung("DM1-A07a",2,"Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add(new Meldung("DM1-A07b",2,"Die Angabe '%s' im Feld 'Betriebsstättennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add(new Meldung("DM1-A07c",2,"Wenn eine Betriebsstättennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ",2,-1,false));
		add(new Meldung("DM1-A07d",2,"Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsstättennummer (BSNR) mitangegeben werden. ",2,-1,false));
		add(new Meldung("DM1-A07e",2,"Wenn eine Betriebsstättennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. ",2,-1,false));
		// DM1-A08 is the only DM1 entry ranked 0.
		add(new Meldung("DM1-A08",0,"Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ",2,-1,false));
		add(new Meldung("DM1-A08a",2,"Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add(new Meldung("DM1-A08b",2,"Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) müssen gleich sein. ",2,-1,false));
		add(new Meldung("DM1-A08c",2,"Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsstätten-Nummer' oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ",2,-1,false));
		// A09, A21 and the other rank-1 entries are warnings; A21 takes the name of the date field
		// that is compared with service_tmr.
		add(new Meldung("DM1-A09",1,"Das Datum (origination_dttm) ist jünger als das Datum der Erstellung (service_tmr). ",2,-1,false));
		add(new Meldung("DM1-A10",2,"Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ",2,-1,false));
		add(new Meldung("DM1-A10a",2,"Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. ",2,-1,false));
		add(new Meldung("DM1-A10b",2,"Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' fehlt. ",2,-1,false));
		add(new Meldung("DM1-A11",2,"Eine Angabe im Feld 'Modul-Teilnahme' ist nur erlaubt, wenn im Feld 'Einschreibung wegen' der Wert 'KHK' angegeben wurde. ",2,-1,false));
		add(new Meldung("DM1-A11b",2,"Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ",2,-1,false));
		// Two slots: systolic value first, then diastolic value.
		add(new Meldung("DM1-A15",2,"Der systolischer Wert '%s' muss größer dem diastolischen Wert '%s' sein. ",2,-1,false));
		add(new Meldung("DM1-A21",1,"Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ",2,-1,false));
		add(new Meldung("DM1-ABS",2,"Der Abschnittsname '%s' ist ungültig. ",2,-1,false));
		add(new Meldung("DM1-ASTH",2,"Minimumalter für Einschreibung in das DMP Asthma bronchiale beträgt 5 Jahre. ",2,-1,false));
		add(new Meldung("DM1-COPD",2,"Minimumalter für Einschreibung in das DMP COPD beträgt 18 Jahre. ",2,-1,false));
		add(new Meldung("DM1-EINH",2,"Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ",2,-1,false));
		add(new Meldung("DM1-ERK",2,"Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ",2,-1,false));
		add(new Meldung("DM1-FEHL",2,"Die Angabe zum Feld '%s' fehlt. ",2,-1,false));
		add(new Meldung("DM1-FELD",2,"Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ",2,-1,false));
		add(new Meldung("DM1-FELDW",1,"Das Feld '%s' ist in diesem Abschnitt nicht zulässig. ",2,-1,false));
		add(new Meldung("DM1-FRMT",2,"Die Angabe '%s' im Feld '%s' hat falsches Format. ",2,-1,false));
		add(new Meldung("DM1-IK",1,"Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ",2,-1,false));
		add(new Meldung("DM1-IK2",2,"Das Krankenhaus-IK '%s' muss 9-stellig sein. ",2,-1,false));
		add(new Meldung("DM1-IKQ",1,"Das Krankenkassen-IK '%s' ist für dieses Abrechnungsquartal ungültig. ",2,-1,false));
		// Three slots: the actual file name, a value placed between E and D1 of the extension
		// pattern, and the expected name tail after the BSNR placeholder.
		add(new Meldung("DM1-KONV",2,"Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD1' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ",2,-1,false));
		add(new Meldung("DM1-KONV2",2,"Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ",2,-1,false));
		add(new Meldung("DM1-KTAB",2,"Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ",2,-1,false));
		add(new Meldung("DM1-KVK",1,"Das KVK-Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ",2,-1,false));
		add(new Meldung("DM1-KVK2",2,"Wenn eine Angabe im Feld KVK-Einlesedatum erfolgte, dann darf die Angabe im Feld 'VK gültig bis' nicht fehlen. ",2,-1,false));
		add(new Meldung("DM1-KVKG",2,"Das Bis-Datum der Gültigkeit der KVK ist seit mindestens vier Monaten abgelaufen. ",2,-1,false));
		add(new Meldung("DM1-KVKGw",1,"Das Bis-Datum der Gültigkeit der KVK ist bereits abgelaufen. ",2,-1,false));
		// Three slots in order: the given value, the field name, and the required number of
		// decimal places.
		add(new Meldung("DM1-NKST",2,"Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ",2,-1,false));
		add(new Meldung("DM1-PAR",2,"Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ",2,-1,false));
		add(new Meldung("DM1-PAR2",2,"Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ",2,-1,false));
		add(new Meldung("DM1-PAR3",2,"Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ",2,-1,false));
		add(new Meldung("DM1-SE",2,"Wenn eine Angabe im Feld KVK-Einlesedatum erfolgte, dann darf die Angabe der Statusergänzung nicht fehlen. ",2,-1,false));
		add(new Meldung("DM1-SK",2,"Im Feld 'Serum-Kreatinin' wurden widersprüchliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' und in '\u00b5mol/l' ist nicht erlaubt. ",2,-1,false));
		add(new Meldung("DM1-VD",2,"Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zulässig. ",2,-1,false));
		// The only entry with -1 as its second argument; its slots hold the given VKNR and then
		// the one from the master file.
		add(new Meldung("DM1-VKNR",-1,"Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostenträgerstammdatei. ",2,-1,false));
		add(new Meldung("DM1-VSVA",2,"Weder der Versichertenstatus KVK noch die Versichertenart MFR ist vorhanden. ",2,-1,false));
		add(new Meldung("DM1-WDSP",2,"Im Feld '%s' wurden widersprüchliche Angaben gemacht. ",2,-1,false));
		// Three slots: field name, given value, and the allowed range as text.
		add(new Meldung("DM1-WERT",2,"Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ",2,-1,false));
		add(new Meldung("DM1-XMLB",2,"Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte überprüfen Sie die Angaben im Feld '%s'. ",2,-1,false));
		add(new Meldung("DM1-XMLS",2,"Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ",2,-1,false));
		// ZEIT and ZEITw share one text and differ only in rank (2 versus 1); the slot takes the
		// name of the date that lies in the future.
		add(new Meldung("DM1-ZEIT",2,"Das %s liegt in der Zukunft. ",2,-1,false));
		add(new Meldung("DM1-ZEITw",1,"Das %s liegt in der Zukunft. ",2,-1,false));
		add(new Meldung("DM1-ZIP",1,"Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ",2,-1,false));
		add(new Meldung("DM1-ZUL",2,"Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zulässig. ",2,-1,false));
		add(new Meldung("DM1-ZUL2",2,"Der Wert '%s' im Feld '%s' ist nicht zulässig. ",2,-1,false));
		// From here the two-argument add maps a name to a readable label; several keys (this one,
		// KVBereich, KrankenkassennummerIK, Versichertennummer, Statusergaenzung) map to
		// themselves.
		add("VersichertenartMFR","VersichertenartMFR".intern());
		add("origination_dttm","Dokumentationsdatum (Kopfdatum)".intern());
		add("person","Angaben zum Ersteller bzw. Angaben zum Patienten".intern());
		add("function_cd","Arzt-Funktion".intern());
		add("paragraph","Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung".intern());
		add("person_name","Name des Erstellers bzw. Patienten-Name".intern());
		add("KVBereich","KVBereich".intern());
		add("SKTZusatzangabe","Bei sonstigen Kostenträger die SKTZusatzangabe".intern());
		add("CNT","Wohnsitzlaenderkode".intern());
		add("birth_dttm","Geburtsdatum".intern());
		add("PFX","Namenszusatz".intern());
		add("addr","Adresse".intern());
		add("Kostentraegerbezeichnung","Name des Kostenträgers".intern());
		// service_tmr and origination_dttm get labels for the two different document dates,
		// signature date and header date, which texts such as DM1-A09 name directly.
		add("service_tmr","Dokumentationsdatum (Unterschriftsdatum)".intern());
		// id appears under several header paths (XPMProfile registers handlers for three of them),
		// so its label lists every meaning it can take.
		add("id","Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)".intern());
		add("FAM","Familienname".intern());
		add("KVKEinlesedatum","Einlesedatum der Krankenversichertenkarte".intern());
		add("ZIP","Postleitzahl der Anschrift".intern());
		add("Versichertennummer","Versichertennummer".intern());
		add("KostentraegerAbrechnungsbereich","Kostentraeger Abrechnungsbereich".intern());
		add("sciphox-ssu","sciphox-SSU: insurance (Krankenversicherung)".intern());
		add("telecom","Telefon/Fax/Email".intern());
		add("BisDatumderGueltigkeit","Gültigkeitsdatum der Krankenversichertenkarte".intern());
		add("KrankenkassennummerIK","KrankenkassennummerIK".intern());
		add("set_id","Dokument-ID (ID und Vertragsarztnummer)".intern());
		add("STR","Straße der Anschrift".intern());
		add("Statusergaenzung","Statusergaenzung".intern());
		add("GesetzlicheKrankenversicherung","Gesetzliche Krankenversicherung".intern());
		add("provider","Ersteller-Informationen".intern());
		add("VersichertenstatusKVK","Versichertenstatus auf der Krankenversichertenkarte".intern());
		add("HNR","Hausnummer der Anschrift".intern());
		add("section","Abschnitt".intern());
		add("AbrechnungsVKNR","Abrechnungs-VKNR der Kasse".intern());
		add("caption_cd","Abschnitt Überschrift".intern());
		add("CTY","Ort der Anschrift".intern());
		add("ADL","Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)".intern());
		add("GIV","Vorname".intern());
		// The last three keys are XML Schema datatype names rather than element names.
		add("dateTime","Datumsangabe".intern());
		add("gYearMonth","Jahr-Monat".intern());
		add("float","Fließkommazahl".intern());
	}

	/**
	 * On the first call this runs the constructor and stores the result in instance; later calls
	 * return that object, so the catalogue is built once for as long as instance stays set.
	 */
	public static XPMMeldungen getInstance()
	{
		if (null == instance) instance = new XPMMeldungen();
		return instance;
	}
}
