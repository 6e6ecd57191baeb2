/*
 * Builds one lookup of the check messages used by the DMP file checker, so that all checks share a
 * single catalogue. The protected constructor fills it in a fixed order: first the general start,
 * end, status and level messages, then the XML parser messages, then the domain-specific check
 * messages (DM2-, DMP-), and finally short German descriptions for XML element and attribute
 * names. Each message is a Meldung object with a key, a numeric level, a text with '%s' slots, and
 * three further arguments that are the same in every entry here. Callers get the filled container
 * through getInstance, which builds it on the first call and returns that same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Being final with only a protected constructor, the class cannot be subclassed, and outside its
 * package it can only be reached through getInstance; everything it holds is stored through the
 * add methods inherited from MeldungContainer.
 */
public final class XPMMeldungen extends MeldungContainer {
	/**
	 * Holds the single built container; it stays null until the first getInstance call creates it.
	 */
	protected static XPMMeldungen instance = null;
	/**
	 * Runs every add call once, in this order, so the whole catalogue exists before getInstance
	 * hands the object out; adding a new message means adding one more add call here.
	 */
	protected XPMMeldungen() { // Konstruktor
		super();
		// zunaechst die allgemeinen Meldungen
		this.add(new Meldung("XPM-Start", 0, "Die Pr"+"\u00fc"+"fung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false ));
		// The end message takes the date, the time and then the error level, in that order of its
		// '%s' slots.
		this.add(new Meldung("XPM-Ende", 0, "Die Pr"+"\u00fc"+"fung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false ));
		// The four counts are listed in falling level order (3, 2, 1, 0), matching the four level
		// messages that follow.
		this.add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false ));
		// The four generic level messages wrap free text in one '%s' slot, so any check can report
		// at a chosen level without a dedicated key.
		this.add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false ));
		this.add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false ));
		this.add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false ));
		this.add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false ));		
		// die XML-Meldungen
		this.add(new Meldung("XML-Warnung", 1, "%s ", 2, -1, false ));
		// The XML messages are just "%s ", so the whole visible text is the value passed in, for
		// example a parser's own error text; only the level differs between the warning, error and
		// abort variants.
		this.add(new Meldung("XML-Fehler", 2, "%s ", 2, -1, false ));
		this.add(new Meldung("XML-Abbruch", 3, "%s ", 2, -1, false ));		
		// allgemeine Meldungen
		this.add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterst"+"\u00fc"+"tzt wird. ", 2, -1, false )); 
		this.add(new Meldung("DMP-002W", 1, "Die \u00dcbertragung des Feldes %s ist verpflichtend. ", 2, -1, false));
		this.add(new Meldung("DM2-003", 2, "Wenn bei 'Fu"+"\u00df"+"status' die Angabe 'auff"+"\u00e4"+"llig' erfolgt und der Patient vollj"+"\u00e4"+"hrig ist, dann muss genau eine Angabe zur Auspr"+"\u00e4"+"gung 'Wagner-Stadium 0 - 5' und geneu eine Angabe zur Auspr"+"\u00e4"+"gung 'Armstrong A - D' erfolgen. ", 2, -1, false ));
		this.add(new Meldung("DM2-003a", 2, "Erfolgt bei 'Fu"+"\u00df"+"status' die Angabe 'unauff"+"\u00e4"+"llig' oder 'nicht erhoben', so ist eine Angabe zur Auspr"+"\u00e4"+"gung 'Wagner-Stadium 0 - 5' und 'Armstrong A - D' nicht zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		this.add(new Meldung("DM2-003b", 2, "Nur wenn bei 'Fu"+"\u00df"+"status' die Angabe 'auff"+"\u00e4"+"llig' erfolgt ist, dann darf eine Angabe zur Auspr"+"\u00e4"+"gung 'Wagner-Stadium 0 - 5' und eine Angabe zur Auspr"+"\u00e4"+"gung 'Armstrong A - D' erfolgen. ", 2, -1, false ));
		this.add(new Meldung("DM2-005", 2, "Wenn die Angabe 'keine der genannten Ereignisse' erfolgt ist, so ist keine weitere Angabe zul"+"\u00e4"+"ssig. ", 2, -1, false));
		this.add(new Meldung("DM2-A01", 2, "Die DMP-Fallnummer ist nicht vorhanden. ", 2, -1, false));
		// The length limit of 7 digits exists only in the text; the check that enforces it is not
		// here, so changing the limit means changing both places.
		this.add(new Meldung("DM2-A01F", 2, "Die DMP-Fallnummer '%s' darf nur bis 7 Stellen lang sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A02", 2, "Der Name des Versicherten ist nicht vorhanden. ", 2, -1, false ));
		// DM2-A03 and DM2-A03a both report the birth value through one '%s'; the first compares it
		// with the documentation date, the second with the year 1900.
		this.add(new Meldung("DM2-A03", 2, "Das Geburtsdatum '%s' des Versicherten muss kleiner dem Datum der Erstellung der Dokumentation sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A03a", 2, "Das Geburtsjahr '%s' des Versicherten muss gr"+"\u00f6"+"\u00dfer als 1900 sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A04", 2, "Die Kostentr"+"\u00e4"+"gerbezeichnung '%s' ist ung"+"\u00fc"+"ltig. ", 2, -1, false ));
		this.add(new Meldung("DM2-A06", 2, "Die Versicherten-Nummer '%s' ist ung"+"\u00fc"+"ltig. Erwartet wird eine bis zu 12 Stellen alphanummerische Zeichenfolge. ", 2, -1, false));
		this.add(new Meldung("DM2-A06a", 2, "Die Versicherten-Nummer '%s' ist ung"+"\u00fc"+"ltig. Nur das 1. Zeichen darf alphanumerisch sein, die restlichen Zeichen m"+"\u00fc"+"ssen Ziffern sein. ", 2, -1, false));
		// The A07 and A08 families pair a form field with the RT attribute of 'Patienten-ID' or
		// 'Dokumenten-ID'; entries with two '%s' slots take the field value first and the
		// attribute value second.
		this.add(new Meldung("DM2-A07a", 2, "Die Angabe '%s' im Feld 'Betriebsst"+"\u00e4"+"ttennummer (BSNR)' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) m"+"\u00fc"+"ssen gleich sein. ", 2, -1, false));
		this.add(new Meldung("DM2-A07b", 2, "Die Angabe '%s' im Feld 'Betriebsst"+"\u00e4"+"ttennummer (BSNR)' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) m"+"\u00fc"+"ssen gleich sein. ", 2, -1, false ));
		this.add(new Meldung("DM2-A07c", 2, "Wenn eine Betriebsst"+"\u00e4"+"ttennummer (BSNR) angegeben wurde, dann muss auch eine lebenslange Arztnummer (LANR) mitangegeben werden. ", 2, -1, false ));
		this.add(new Meldung("DM2-A07d", 2, "Wenn eine lebenslange Arztnummer (LANR) angegeben wurde, dann muss auch eine Betriebsst"+"\u00e4"+"ttennummer (BSNR) mitangegeben werden. ", 2, -1, false ));
		this.add(new Meldung("DM2-A07e", 2, "Wenn eine Betriebsst"+"\u00e4"+"ttennummer (BSNR) und eine Krankenhaus-IK angegeben wurde, dann muss entweder die BSNR oder die Krankenhaus-IK der Angabe im Element 'Patienten-ID' (RT-Attribut) und der Angabe im Element 'Dokumenten-ID' (RT-Attribut) gleich sein. ", 2, -1, false ));
		// This is the only DM2-A entry at level 0, so the hint that 'Krankenhaus-IK' is not needed
		// is reported as information, not as an error.
		this.add(new Meldung("DM2-A08", 0, "Wenn im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst"+"\u00e4"+"tten-Nummer' eine Angabe erfolgte, ist im Feld 'Krankenhaus-IK' keine Angabe notwendig. ", 2, -1, false ));
		this.add(new Meldung("DM2-A08a", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Patienten-ID' (RT-Attribut) m"+"\u00fc"+"ssen gleich sein. ", 2, -1, false ));
		this.add(new Meldung("DM2-A08b", 2, "Die Angabe '%s' im Feld 'Krankenhaus-IK' und die Angabe '%s' im Element 'Dokumenten-ID' (RT-Attribut) m"+"\u00fc"+"ssen gleich sein. ", 2, -1, false ));
		this.add(new Meldung("DM2-A08c", 2, "Eine Angabe im Feld 'lebenslange Arztnummer (LANR)' und im Feld 'Betriebsst"+"\u00e4"+"tten-Nummer' oder eine Angabe im Feld 'Krankenhaus-IK' ist notwendig. ", 2, -1, false ));
		// DM2-A09 and DM2-A21 compare against service_tmr at level 1, so these date issues are
		// only warnings.
		this.add(new Meldung("DM2-A09", 1, "Das Datum (origination_dttm) ist j"+"\u00fc"+"nger als das Datum der Erstellung (service_tmr). ", 2, -1, false));
		this.add(new Meldung("DM2-A10", 2, "Die Angabe 'Diabetes mellitus Typ 1' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'Diabetes mellitus Typ 2' erfolgen. ", 2, -1, false));
		this.add(new Meldung("DM2-A10a", 2, "Die Angabe 'Asthma bronchiale' im Feld 'Einschreibung wegen' kann nicht gleichzeitig mit der Angabe 'COPD' erfolgen. ", 2, -1, false ));
		this.add(new Meldung("DM2-A10b", 2, "Die Angabe 'Diabetes mellitus Typ 2' im Feld 'Einschreibung wegen' fehlt. ", 2, -1, false ));
		this.add(new Meldung("DM2-A15", 2, "Der systolischer Wert '%s' muss gr"+"\u00f6"+"\u00dfer dem diastolischen Wert '%s' sein. ", 2, -1, false ));
		this.add(new Meldung("DM2-A21", 1, "Das Datum im Feld '%s' muss nach dem Datum der Erstellung (service_tmr) liegen. ", 2, -1, false));
		this.add(new Meldung("DM2-ABS", 2, "Der Abschnittsname '%s' ist ung"+"\u00fc"+"ltig. ", 2, -1, false ));
		// The minimum ages (5 years for asthma, 18 for COPD) appear only in these texts and have
		// no '%s' slot, so the text stays fixed whatever age was found.
		this.add(new Meldung("DM2-ASTH", 2, "Minimumalter f"+"\u00fc"+"r Einschreibung in das DMP Asthma bronchiale betr"+"\u00e4"+"gt 5 Jahre. ", 2, -1, false));
		this.add(new Meldung("DM2-COPD", 2, "Minimumalter f"+"\u00fc"+"r Einschreibung in das DMP COPD betr"+"\u00e4"+"gt 18 Jahre. ", 2, -1, false ));
		this.add(new Meldung("DM2-EINH", 2, "Im Feld '%s' wurde die falsche Einheit '%s' angegeben. ", 2, -1, false ));
		this.add(new Meldung("DM2-ERK", 2, "Feld 'Begleiterkrankungen': Option 'Keine der genannten Erkrankungen' schliesst weitere Angaben aus. ", 2, -1, false ));
		this.add(new Meldung("DM2-FEHL", 2, "Die Angabe zum Feld '%s' fehlt. ", 2, -1, false));
		this.add(new Meldung("DM2-FELD", 2, "Das Feld '%s' ist in diesem Abschnitt nicht zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		// DM2-FELD and DM2-FELDW share the same text and differ only in level (2 and 1), letting a
		// check choose whether a field that does not belong in a section is an error or a warning;
		// DM2-ZEIT/ZEITw, DM2-ZUL2/ZUL3 and DMP-080F/080W use the same pairing.
		this.add(new Meldung("DM2-FELDW", 1, "Das Feld '%s' ist in diesem Abschnitt nicht zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		this.add(new Meldung("DM2-FRMT", 2, "Die Angabe '%s' im Feld '%s' hat falsches Format. ", 2, -1, false));
		// Both IK lookups against the master file (DM2-IK, DM2-IKQ) are level 1, while the format
		// rule for the 9-digit hospital IK in DM2-IK2 is level 2.
		this.add(new Meldung("DM2-IK", 1, "Das Krankenkassen-IK '%s' ist nicht in der Stammdatei. ", 2, -1, false));
		this.add(new Meldung("DM2-IK2", 2, "Das Krankenhaus-IK '%s' muss 9-stellig sein. ", 2, -1, false));
		this.add(new Meldung("DM2-IKQ", 1, "Das Krankenkassen-IK '%s' ist f"+"\u00fc"+"r dieses Abrechnungsquartal ung"+"\u00fc"+"ltig. ", 2, -1, false ));		
		// The expected file name has three parts: a 9-character BSNR, an 8-character patient
		// number and a JJJJMMTT date taken from origination_dttm. The three '%s' slots take the
		// actual file name, the character between E and D2 in the extension, and the expected name
		// after the BSNR part.
		this.add(new Meldung("DM2-KONV", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gem"+"\u00e4"+"\u00df 'AAAAAAAAA_BBBBBBBB_JJJJMMTT.E%sD2' mit AAAAAAAAA: BSNR (9 stellig), BBBBBBBB: Patientennummer(EDV) und JJJJMMTT: Datum (origination_dttm). Erwartet wird folgender Dateiname: 'AAAAAAAAA_%s'. ", 2, -1, false ));
		this.add(new Meldung("DM2-KONV2", 2, "Das Krankenhaus-IK '%s' muss mit dem ersten Teil des Dateinamens '%s' identisch sein. ", 2, -1, false ));
		this.add(new Meldung("DM2-KTAB", 2, "Der Kostentr"+"\u00e4"+"gerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen Krankenkassen-IK '%s'. ", 2, -1, false ));
		this.add(new Meldung("DM2-EGK", 1, "Das Einlesedatum liegt in Bezug zu der Angabe im Feld 'Datum der Erstellung' (service_tmr) in der Zukunft. ", 2, -1, false ));
		// DM2-EGKG and DM2-EGKGw split the expired-card case by level: level 2 for at least four
		// months, level 1 for a smaller overrun.
		this.add(new Meldung("DM2-EGKG", 2, "Das Versicherungsschutzendedatum der eGK ist seit mindestens vier Monaten abgelaufen. ", 2, -1, false ));
		this.add(new Meldung("DM2-EGKGw", 1, "Das Versicherungsschutzendedatum der eGK ist bereits abgelaufen. ", 2, -1, false ));
		// Three values are expected in order: the wrong value, the field name and the required
		// number of decimal places, for example "12,345", "HbA1c", "1".
		this.add(new Meldung("DM2-NKST", 2, "Fehlerhafte Angabe '%s' im Feld '%s'. Der Wert muss genau '%s' Nachkommastelle(n) enthalten. ", 2, -1, false));
		this.add(new Meldung("DM2-PAR", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1, false ));
		// DM2-PAR2, DM2-PAR3 and DM2-XMLB report nesting of observation elements at different
		// depths; PAR3 names both the outer and the inner parameter.
		this.add(new Meldung("DM2-PAR2", 2, "Zwei verschachtelte Beobachtung-Elemente sind bei dem Parameter '%s' nicht erlaubt. ", 2, -1, false ));
		this.add(new Meldung("DM2-PAR3", 2, "Bei dem Beobachtung-Element mit dem Parameter '%s' ist ein verschachteltes Beobachtung-Element mit dem Parameter '%s' nicht erlaubt. ", 2, -1, false ));
		this.add(new Meldung("DM2-STRUKTUR", 2, "Der Parameter '%s' erfordert laut Spezifikation einen "+"\u00fc"+"bergeordneten Parameter 'Empfohlene Schulung(en) wahrgenommen'. ", 2, -1, false ));
		this.add(new Meldung("DM2-SE", 2, "Wenn eine Angabe im Feld Einlesedatum erfolgte, dann darf die Angabe der Statuserg"+"\u00e4"+"nzung nicht fehlen. ", 2, -1, false ));
		this.add(new Meldung("DM2-SK", 2, "Im Feld 'Serum-Kreatinin' wurden widerspr"+"\u00fc"+"chliche Angaben gemacht. Die gleichzeitige Angabe in 'mg/dl' und in '"+"\u00b5" +"mol/l' ist nicht erlaubt. ", 2, -1, false ));
		this.add(new Meldung("DM2-VD", 2, "Eine Angabe im Feld '%s' ist nur bei der Verlaufsdokumentation zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		this.add(new Meldung("DM2-ED", 2, "Eine Angabe im Feld '%s' ist nur bei der Erstdokumentation zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		this.add(new Meldung("DM2-VKNR", -1, "Die angegebene Abrechnungs-VKNR '%s' entspricht nicht der erwarteten VKNR '%s' aus der Kostentr"+"\u00e4"+"gerstammdatei. ", 2, -1, false));
		this.add(new Meldung("DM2-VA", 2, "Die Versichertenart ist nicht vorhanden. ", 2, -1, false));
		this.add(new Meldung("DM2-WDSP", 2, "Im Feld '%s' wurden widerspr"+"\u00fc"+"chliche Angaben gemacht. ", 2, -1, false ));
		// The last '%s' holds the allowed range as text, for example "1 - 20", so the range itself
		// is not stored in this catalogue.
		this.add(new Meldung("DM2-WERT", 2, "Im Feld '%s' liegt die Angabe '%s' nicht im erlaubten Wertebereich: %s. ", 2, -1, false ));
		this.add(new Meldung("DM2-XMLB", 2, "Dreifach verschachtelte Beobachtungen-Elemente sind nicht erlaubt. Bitte "+"\u00fc"+"berpr"+"\u00fc"+"fen Sie die Angaben im Feld '%s'. ", 2, -1, false));
		this.add(new Meldung("DM2-XMLS", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1, false ));
		this.add(new Meldung("DM2-ZEIT", 2, "Das %s liegt in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM2-ZEITw", 1, "Das %s liegt in der Zukunft. ", 2, -1, false));
		this.add(new Meldung("DM2-ZIP", 1, "Gepackte Dokumentationen m"+"\u00fc"+"ssen im Ordner '%s' abgelegt werden. ", 2, -1, false ));
		this.add(new Meldung("DM2-ZUL", 2, "Der Wert '%s' im Feld '%s' ist in diesem Abschnitt nicht zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		this.add(new Meldung("DM2-ZUL2", 2, "Der Wert '%s' im Feld '%s' ist nicht zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		this.add(new Meldung("DM2-ZUL3", 1, "Der Wert '%s' im Feld '%s' ist nicht zul"+"\u00e4"+"ssig. ", 2, -1, false ));
		this.add(new Meldung("DM2-HBW", 2, "F"+"\u00fc"+"r HbA1c darf nur eine Ergebniswert-Einheit angegeben werden ('mmol/mol' oder '%'), nicht beide gleichzeitig. ", 2, -1, false ));
		
        // The DMP- entries below use the same constructor shape as the DM2- ones, and their keys
        // share the same container as every other message.
        this.add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zul"+"\u00e4"+"ssig. ", 2, -1, false ));
        this.add(new Meldung("DMP-013", 2, "F"+"\u00fc"+"r das Feld eGFR muss genau eine Angabe erfolgen. ", 2, -1, false ));
        this.add(new Meldung("DMP-014", 2, "F"+"\u00fc"+"r das Feld Injektionsstellen muss genau eine Angabe erfolgen. ", 2, -1, false ));
        this.add(new Meldung("DMP-015", 2, "Wenn f"+"\u00fc"+"r das Feld \"Insulin und Insulinanaloga\" der Wert \"Nein\" angegeben wird, dann darf f"+"\u00fc"+"r das Feld Injektionsstellen keine Angabe erfolgen. ", 2, -1, false ));
       
        this.add(new Meldung("DMP-077", 1, "Das Versicherungsschutzende darf nicht vor dem Einlesedatum liegen. ", 2, -1, false ));
        this.add(new Meldung("DMP-078", 2, "Die Krankenversichertenkarte ist seit dem 01.01.2015 ung"+"\u00fc"+"ltig und darf zur Abrechnung nicht verwendet werden. ", 2, -1, false ));
        // DMP-080F and DMP-080W both take the required ending of the archive name; the F key is
        // level 2 and the W key is level 1.
        this.add(new Meldung("DMP-080F", 2, "Das Zip-Archiv muss auf %s enden. ", 2, -1, false ));
        this.add(new Meldung("DMP-080W", 1, "Das Zip-Archiv sollte auf %s enden. ", 2, -1, false ));
        
		// Kurzbeschreibung der Felder
		this.add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");
		// The descriptions use the two-string add overload and are keyed by the raw XML names, so
		// a check that only has the element or attribute name can show a readable German label.
		this.add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");
		this.add("function_cd", "Arzt-Funktion");
		this.add("Kostentraegerkennung", "Kostentraegerkennung");
		this.add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");
		this.add("person_name", "Name des Erstellers bzw. Patienten-Name");
		this.add("Einlesedatum", "Einlesedatum der Versichertenkarte");
		this.add("SKTZusatzangabe", "Bei sonstigen Kostentr"+"\u00e4"+"ger die SKTZusatzangabe");
		this.add("CNT", "Wohnsitzlaenderkode");
		this.add("birth_dttm", "Geburtsdatum");
		this.add("PFX", "Namenszusatz");
		this.add("addr", "Adresse");
		this.add("Kostentraegerbezeichnung", "Name des Kostentr"+"\u00e4"+"gers");
		this.add("WOP", "KVBereich");
		this.add("VersicherungsschutzEnde", "Datum des Endes des Versicherungsschutzes von der Versichertenkarte");
		this.add("BesonderePersonengruppe", "BesonderePersonengruppe des Versicherten");
		this.add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");
		// One key can stand for several elements that share the name "id", so its description
		// lists every meaning instead of one.
		this.add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");
		this.add("FAM", "Familienname");
		this.add("ZIP", "Postleitzahl der Anschrift");
		this.add("Versichertennummer", "Versichertennummer");
		this.add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");
		this.add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");
		this.add("telecom", "Telefon/Fax/Email");
		this.add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");
		this.add("STR", "Stra"+"\u00df"+"e der Anschrift");
		this.add("DMP_Kennzeichnung", "DMP_Kennzeichnung");
		this.add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");
		this.add("provider", "Ersteller-Informationen");
		this.add("VersicherungsschutzBeginn", "Datum des Beginns des Versicherungsschutzes von der Versichertenkarte");
		this.add("HNR", "Hausnummer der Anschrift");
		this.add("section", "Abschnitt");
		this.add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");
		this.add("Versichertenart", "Versichertenart");
		this.add("caption_cd", "Abschnitt "+"\u00dc"+"berschrift");
		this.add("CTY", "Ort der Anschrift");
		this.add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");
		this.add("GIV", "Vorname");
		this.add("POB", "Postfach bei Postfachadresse");
		// The last three keys are XML Schema type names, not element names, and give readable
		// labels for type errors such as a bad dateTime or float value.
		this.add("dateTime", "Datumsangabe");
		this.add("gYearMonth", "Jahr-Monat");
		this.add("float", "Flie"+"\u00df"+"kommazahl");
	}
	/**
	 * Builds the container on the first call and returns that same object on every later call, so
	 * every caller sees the same messages and field labels.
	 */
	public static XPMMeldungen getInstance() {
		// The null test is what makes building happen only once; without it each call would run
		// all the add calls again and return a new object.
		if (XPMMeldungen.instance == null) {
			XPMMeldungen.instance = new XPMMeldungen();
		}
		return XPMMeldungen.instance;
	}
}
