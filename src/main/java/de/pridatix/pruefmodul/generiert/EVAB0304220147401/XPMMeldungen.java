/*
 * Builds the single shared catalogue of check messages and field labels used by this test module.
 * The constructor registers each message as a Meldung with an identifier, a severity number and a
 * text template whose %s placeholders the caller fills. It registers internal XPM program messages
 * first, then the DMP messages, then the AB messages. It finishes with key/label pairs that turn
 * XML element and type names into readable German captions. getInstance creates the catalogue on
 * its first call and hands back that same object afterwards, so the whole list is built only once.
 */
package de.pridatix.pruefmodul.generiert.EVAB0304220147401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Holds no state of its own beyond the shared instance. Every entry goes in through the two
 * inherited add overloads: one takes a finished Meldung, the other takes a key and a display
 * label. Lookup and formatting are left to MeldungContainer.
 */
public final class XPMMeldungen extends MeldungContainer
{
	/**
	 * Feld für die Instanz dieser Klasse.
	 */
	protected static XPMMeldungen instance = null;
	
	/**
	 * Konstruktor. Die Meldungshilfe wird mit den Meldungen der eingebundenen Module gefüllt:
	 * [Programmmeldungen (intern)]
   * 
   * Meldungen der Module DMP und AB sowie Bezeichnungen der Feld-Inhalte
	 */
	protected XPMMeldungen()
	{
		//[Programmmeldungen (intern)]
		
	  add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1,false));
	  // Takes three placeholders, and the caller must supply date, time and errorlevel in that
	  // order. It pairs with XPM-Start above, which likewise expects three values: file name, date
	  // and time.
	  add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1,false));
	  // The four counts are filled in the order Abbruchfehler, Fehler, Warnungen, Infos. That runs
	  // from the highest severity number to the lowest, the reverse of how the generic entries
	  // below are listed.
	  add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1,false));
	  // The second constructor argument follows the severity named in the text. These four generic
	  // wrappers show the mapping: Info 0, Warnung 1, Fehler 2, Abbruch 3. Each wrapper takes one
	  // detail text in its single %s.
	  add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1,false));
	  add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1,false));
	  add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1,false));
	  // Level 3 is the highest value used in the catalogue. Among the DMP and AB entries, 2 marks
	  // hard errors, and 1 marks the entries worded with "sollte" or otherwise advisory, such as
	  // DMP-025, DMP-037 and DMP-039.
	  add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1,false));
	  // Its one placeholder receives the installed runtime version. It is registered at level 0,
	  // so it is reported with info severity even though the text asks for an update.
	  add(new Meldung("XPM-Java", 0, "Auf Ihrem System ist noch eine ältere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.7 oder höher. ", 2, -1,false));
	  //[DMP-Meldungen]
		  
		//[001]
		  add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, -1,false));
		    
		//[002]
		  add(new Meldung("DMP-002", 2, "Feld %s ist ein Pflichtfeld. ", 2, -1,false));
		    
		//[003]
		  add(new Meldung("DMP-003", 2, "Nicht zulässiger Wert '%s' zu Parameter '%s' ", 2, -1,false));
		    
		//[004]
		  add(new Meldung("DMP-004", 2, "Inkonsistente Angaben bzgl. Id's im Bereich '/clinical_document_header/'. Mindestens zwei unterschiedliche Angaben '%s' und '%s' wurden hierzu gemacht. ", 2, -1,false));
		    
		//[005]
		  add(new Meldung("DMP-005", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: KrankenhausIK 9-stellig, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1,false));

		  //[006]
		  add(new Meldung("DMP-006", 2, "Der Wert für '%s' muss 9stellig sein. ", 2, -1,false));

		  //[007]
		   add(new Meldung("DMP-007", 2, "Typ '%s' zu Parameter '%s' nicht zulässig. ", 2, -1,false));
		   
	    //[008]
	    add(new Meldung("DMP-008", 2, "Zu dem Parameter '%s' wurde im Datensatz kein Wert angegeben. ", 2, -1,false));
	    
	    //[009]
	    add(new Meldung("DMP-009", 2, "Zwei verschachtelte Beobachtung-Elemente weisen den gleichen Parameter '%s' auf. ", 2, -1,false));
	    
	    //[010]
	    add(new Meldung("DMP-010", 2, "Feld '%s'. Hier wird statt '%s' eine Fliesskommazahl mit Punkt als Dezimaltrenner erwartet. ", 2, -1,false));
	    
	    //[011]
	    add(new Meldung("DMP-011", 2, "Feld '%s': Hier wird statt '%s' eine Integer-Zahl erwartet. ", 2, -1,false));
	    
	    //[012]
	    add(new Meldung("DMP-012", 2, "Nur eine Angabe zu Feld '%s' zulässig. ", 2, -1,false));
	       
	    //[013]
	    add(new Meldung("DMP-013", 2, "Feld %s: Es darf nur 'ja' oder 'nein' angekreuzt werden, nicht beides ", 2, -1,false));
	          
	    //[014]
	    add(new Meldung("DMP-014", 2, "Der systolische Blutdruckwert muss zwischen 50 und 300 liegen. ", 2, -1,false));

	    //[015]
	    add(new Meldung("DMP-015", 2, "Angaben zum Blutdruck dürfen keine Nachkommastellen haben: '%s' ", 2, -1,false));
	    
	    //[016]
	    add(new Meldung("DMP-016", 2, "Der systolische Blutdruckwert muss grösser als der diastolische Blutdruckwert sein. ", 2, -1,false));
	    
	    //[017]
	    add(new Meldung("DMP-017", 2, "Der diastolische Blutdruckwert muss zwischen 30 und 180 liegen. ", 2, -1,false));
	    
	    //[018]
	    add(new Meldung("DMP-018", 2, "Feld '%s': Option \"Keine der genannten Erkrankungen\" schliesst weitere Angaben aus. ", 2, -1,false));

	    //[019]
	    add(new Meldung("DMP-019", 2, "Feld '%s': Option \"nein\" schliesst weitere Angaben aus. ", 2, -1,false));
	    
	    //[020]
	    add(new Meldung("DMP-020", 2, "Der Name der XML-Schemadatei '%s' im Dokument entspricht nicht dem Namen der XML-Schemadatei aus der Konfigurationsdatei '%s'. ", 2, -1,false));
	    
	    //[021]
	    add(new Meldung("DMP-021", 2, "Die 'Körpergrösse' muss zwischen 0 und 2,50 liegen. ", 2, -1,false));
	    
	    //[022]
	    add(new Meldung("DMP-022", 2, "Die Angabe zur Körpergrösse muss dem Format 'n.nn' entsprechen. ", 2, -1,false));
	    
	    //[023]
	    add(new Meldung("DMP-023", 2, "Das 'Körpergewicht' muss zwischen 0 und 300 kg liegen. ", 2, -1,false));
	    
	    //[024]
	    add(new Meldung("DMP-024", 2, "Der Wert für '%s' muss grösser oder gleich 0 sein. ", 2, -1,false));
	    
	    //[025]
	    add(new Meldung("DMP-025", 1, "Gepackte Dokumentationen müssen im Ordner '%s' abgelegt werden. ", 2, -1,false));
	    
	    //[026]
	    add(new Meldung("DMP-026", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten fehlt. ", 2, -1,false));
	    
	    //[027]
	    add(new Meldung("DMP-027", 2, "Interner Fehler: Modulname für Anamnese- und Befunddaten unbekannt: '%s' ", 2, -1,false));
	    
	    //[028]
	    add(new Meldung("DMP-028", 2, "Feld Serum Kreatinin: Wenn 'Nicht bestimmt' angekreuzt ist, kann nicht gleichzeitig ein Wert eingetragen sein. ", 2, -1,false));
	    
	    //[029]
	    add(new Meldung("DMP-029", 2, "Feld Serum Kreatinin: 'umol/l' und 'mg/dl' können nicht gleichzeitig angegeben werden. ", 2, -1,false));

	    //[030]
	    add(new Meldung("DMP-030", 2, "Feld Serum Kreatinin: Wert für 'umol/l' muss innerhalb des Wertebereichs von 0 bis 7956 liegen. ", 2, -1,false));
	    
	    //[031]
	    add(new Meldung("DMP-031", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' muss innerhalb des Wertebereichs von 0,00 bis 90,00 liegen. ", 2, -1,false));
	    
	    //[032]
	    add(new Meldung("DMP-032", 2, "Feld Serum Kreatinin: Wert für 'mg/dl' entspricht nicht dem Format n.nn bzw. nn.nn. ", 2, -1,false));
	    
	    //[033]
	    add(new Meldung("DMP-033", 2, "Feld Serum Kreatinin: Angabe '%s' ist nicht zulässig. ", 2, -1,false));

	    //[034]
	    add(new Meldung("DMP-034", 2, "Wenn das KVK-Einlesedatum vorhanden ist, muss die Angabe \"BisDatumderGueltigkeit\" vorhanden sein. ", 2, -1,false));
	    
	    //[035]
	    add(new Meldung("DMP-035", 2, "Bei vorhandenem 'KVKEinlesedatum' muss eine Angabe zur 'Statusergänzung' erfolgen. ", 2, -1,false));
	    
	    //[036]
	    add(new Meldung("DMP-036", 2, "Feld '%s': Ungültiges Datumsformat ", 2, -1,false));
	    
	    //[037]
	    add(new Meldung("DMP-037", 1, "Das Kopfdatendatum (origination_dttm) sollte nicht jünger als das Unterschriftsdatum (service_tmr) sein. ", 2, -1,false));
	    
	    //[038]
	    add(new Meldung("DMP-038", 2, "Der Parameter '%s' ist nur im Zusammenhang mit der Verlaufsdokumentation zulässig. ", 2, -1,false));
	    
	    //[039]
	    add(new Meldung("DMP-039", 1, "IK '%s' in Stammdatei nicht gefunden. ", 2, -1,false));
	    
	    //[040]
	    add(new Meldung("DMP-040", 1, "Das IK '%s' ist für dieses Abrechnungsquartal ungültig. ", 2, -1,false));

	    //[043]
	    add(new Meldung("DMP-043", 2, "'%s' ist keine gültige Einheit für Feld '%s'. ", 2, -1,false));
	    
	    //[044]
	    add(new Meldung("DMP-044", 2, "Der Einschreibegrund darf nicht als Begleiterkrankung aufgeführt werden. ", 2, -1,false));
	    
	    //[045]
	    add(new Meldung("DMP-045", 2, "Die Angabe nur eines Blutdruckswerts, systolisch oder diastolisch, ist nicht zulässig. ", 2, -1,false));
	    
	    //[046]
	    add(new Meldung("DMP-046", 2, "Die gleichzeitige Angabe des Serum-Kreatinin in \"umol/l\" und \"mg/dl\" ist nicht zulässig. ", 2, -1,false));
	    
	    //[047]
	    add(new Meldung("DMP-047", 2, "Das Geburtsdatum muss vor dem Unterschriftsdatum liegen. ", 2, -1,false));
	    
	    //[048]
	    add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich (KTAB) '%s' passt nicht zu dem angegebenen IK '%s'. ", 2, -1,false));
	    
	    //[049]
	    add(new Meldung("DMP-049", 2, "Parameter '%s': Kein Zahlenwert möglich bei Angabe von \"Nicht bestimmt\" ", 2, -1,false));
	    
	    //[051]
	    add(new Meldung("DMP-051", 1, "Der angegebene Zeitpunkt für \"Nächste Dokumentationserstellung geplant am\" sollte nicht älter als das Datum der Erstellung (service_tmr) sein. ", 2, -1,false));
	    
	    //[052]
	    add(new Meldung("DMP-052", 1, "Die Angabe \"BisDatumderGueltigkeit\" sollte nicht vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1,false));
	    
	    //[053]
	    add(new Meldung("DMP-053", 2, "Die Angabe \"BisDatumderGueltigkeit\" darf nicht länger als 3 Monate vor dem Erstellungsdatum (service_tmr) liegen. ", 2, -1,false));
	    
	    //[054]
	    add(new Meldung("DMP-054", 1, "Das Erstellungsdatum (service_tmr) darf nicht vor dem KVKEinlesedatum liegen. ", 2, -1,false));
	    
	    //[055]
	    add(new Meldung("DMP-055", 2, "Der Wert für Parameter '%s' muss innerhalb von %s und %s liegen. ", 2, -1,false));

	    //[056]
	    add(new Meldung("DMP-056", 2, "Angabe '0000' für das Geburtsjahr ist ungültig. ", 2, -1,false));

	    //[057]
	    add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab dem zweiten Zeichen nur Ziffern beinhalten. ", 2, -1,false));


	    //[058]
	    add(new Meldung("DMP-058", 2, "Feld 'AbrechnungsVKNR': Die VKNR '%s' ist in Stammdatei nicht enthalten. ", 2, -1,false));


	    //[059]
	    add(new Meldung("DMP-059", 2, "Der erste Bestandteil des Dateinamens (bis zum Unterstrich) muss 9-stellig sein. ", 2, -1,false));

	    //[060]
	    add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam genannt werden. ", 2, -1,false));

	    //[061]
	    add(new Meldung("DMP-061", 2, "Weder LANR/BSNR noch Krankenhaus-IK sind genannt. ", 2, -1,false));


	    //[062]
	    add(new Meldung("DMP-062", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' darf momentan nur den Wert 'Nein' erhalten. ", 2, -1,false));
	    //[063]
	    add(new Meldung("DMP-063", 2, "Die Kombination '%s' und '%s' bei 'Einschreibung wegen' ist nicht zulässig. ", 2, -1,false));
	    
			
	    //[064]
	    add(new Meldung("DMP-064", 2, "'Modul-Teilnahme Chronische Herzinsuffizienz' hier nicht zulässig, da keine Angabe zu KHK in 'Einschreibung wegen' ", 2, -1,false));

			
	    //[065]
	    add(new Meldung("DMP-065", 2, "Die Datei '%s' entspricht nicht der Dateinamenskonvention gemäß '%s' mit AAAAAAAAA: 9-stellige Angabe, BBBBBBB: DMP-Fallnummer und JJJJMMTT: Dokumentationsdatum (origination_dttm). Erwartet wird folgender Dateiname: '%s'. ", 2, -1,false));
	    
			
	    //[066]
	    add(new Meldung("DMP-066", 2, "Das Feld 'Modul-Teilnahme Chronische Herzinsuffizienz' ist zwingend notwendig bei Angabe von KHK als Einschreibegrund. ", 2, -1,false));
	    
			
	    //[067]
	    add(new Meldung("DMP-067", 2, "Der Indikationstyp muss als Einschreibegrund genannt werden. ", 2, -1,false));
	    
		  //[068]
	    add(new Meldung("DMP-068", 2, "BSNR oder Krankenhaus-IK muss identisch mit patient/person/id/@rt und id/@rt sein. ", 2, -1,false));
	    
		  //[069]
	    add(new Meldung("DMP-069", 2, "Der Beobachtungsblock \"Serum-Kreatinin\" ist aufgrund der Nennung von Diabetes mellitus Pflicht. ", 2, -1,false));
	    
		  //[070]
	    add(new Meldung("DMP-070", 2, "Angabe des Blutdrucks bei Asthma verpflichtend wegen Nennung von Diabetes mellitus ", 2, -1,false));
	    
		  //[071]
	    add(new Meldung("DMP-071", 2, "Die Einschreibung in das DMP Asthma bronchiale ist für Patienten unter 5 Jahren nicht möglich. ", 2, -1,false));
	    
		  //[072]
	    add(new Meldung("DMP-072", 2, "Angabe des Blutdrucks bei Asthma verpflichtend sofern zusätzlich KHK genannt ist und das Alter des Patienten < 18 Jahre. ", 2, -1,false));
	    
		  //[074]
	    add(new Meldung("DMP-074", 2, "Die Angabe 'Empfohlene Schulung wahrgenommen' ist nur bei einer Verlaufsdokumentation zulässig. ", 2, -1,false));

	    
	    //[Meldungen des Moduls AB]
	    
	    //[001]
	    add(new Meldung("AB-001", 2, "Wertebereich Peak-Flow: 40-999  ", 2, -1,false));
	    
	    //[002]
	    add(new Meldung("AB-002", 2, "Inkonsistente Angaben zum Feld 'PeakFlow' ", 2, -1,false));

			//[003]
	    add(new Meldung("AB-003", 2, "Feld '%s': Option \"Keine\" oder \"Kontraindikation\" schliesst weitere Angaben aus. ", 2, -1,false));


			//[005]
	    add(new Meldung("AB-005", 2, "Wenn 'schriftlicher Selbstmanagement-Plan' = 'ja', kann nicht gleichzeitig \"nein\" und/oder \"nicht durchführbar\" angekreuzt werden. ", 2, -1,false));
	     
	    //[Meldungen der Feld-Inhalte]
		  
		  add("VersichertenartMFR", "VersichertenartMFR");

		  // origination_dttm and service_tmr below both carry the label Dokumentationsdatum. The
		  // parenthesised Kopfdatum or Unterschriftsdatum is the only thing that separates the
		  // header date from the signature date, and DMP messages such as DMP-037 name the same
		  // two raw keys in parentheses.
		  add("origination_dttm", "Dokumentationsdatum (Kopfdatum)");

		  // A single key, person, serves both the creator and the patient block. The label
		  // therefore names both, and a message that inserts it cannot show which of the two was
		  // meant.
		  add("person", "Angaben zum Ersteller bzw. Angaben zum Patienten");

		  add("function_cd", "Arzt-Funktion");

		  // The label lists every section heading that a paragraph element can stand for, rather
		  // than one specific section.
		  add("paragraph", "Abschnitte: Administrative Daten, Anamnese- und  Befunddaten, relevante Ereignisse, Medikamente, Schulung, Behandlungsplanung");

		  add("person_name", "Name des Erstellers bzw. Patienten-Name");

		  // This key and several others, such as VersichertenartMFR and Versichertennummer, map to
		  // a label identical to the key. They are still registered so that a lookup for them
		  // finds an entry.
		  add("KVBereich", "KVBereich");

		  add("SKTZusatzangabe", "Bei sonstigen Kostenträger die SKTZusatzangabe");

		  // The short uppercase keys here and further down (CNT, PFX, FAM, ZIP, STR, HNR, CTY,
		  // ADL, GIV) are address and name parts. Each one gets a spelled-out German caption.
		  add("CNT", "Wohnsitzlaenderkode");

		  add("birth_dttm", "Geburtsdatum");

		  add("PFX", "Namenszusatz");

		  add("addr", "Adresse");

		  add("Kostentraegerbezeichnung", "Name des Kostenträgers");

		  add("service_tmr", "Dokumentationsdatum (Unterschriftsdatum)");

		  // The id element occurs in several roles. The label lists four of them, joined by bzw.
		  // and oder, so any message that inserts it stays correct whatever role the failing id
		  // had.
		  add("id", "Dokument-ID bzw. Dokument-ID (ID und Vertragsarztnummer) bzw. Krankenhaus-IK oder BSNR oder LANR bzw. Patientennummer (DMP-Nummer)");

		  add("FAM", "Familienname");

		  // DMP-034, DMP-035 and DMP-054 refer to this field by its raw key. This label gives the
		  // readable form wherever the key itself is inserted through a placeholder.
		  add("KVKEinlesedatum", "Einlesedatum der Krankenversichertenkarte");

		  add("ZIP", "Postleitzahl der Anschrift");

		  add("Versichertennummer", "Versichertennummer");

		  add("KostentraegerAbrechnungsbereich", "Kostentraeger Abrechnungsbereich");

		  // The key contains a hyphen and is matched exactly as written, so a caller must use
		  // sciphox-ssu and not a variant spelling.
		  add("sciphox-ssu", "sciphox-SSU: insurance (Krankenversicherung)");

		  add("telecom", "Telefon/Fax/Email");

		  // DMP-034, DMP-052 and DMP-053 quote this raw key directly in their fixed text. The
		  // label applies only where the key reaches a %s slot.
		  add("BisDatumderGueltigkeit", "Gültigkeitsdatum der Krankenversichertenkarte");

		  add("KrankenkassennummerIK", "KrankenkassennummerIK");

		  add("set_id", "Dokument-ID (ID und Vertragsarztnummer)");

		  add("STR", "Straße der Anschrift");

		  add("Statusergaenzung", "Statusergaenzung");

		  add("GesetzlicheKrankenversicherung", "Gesetzliche Krankenversicherung");

		  add("provider", "Ersteller-Informationen");

		  add("VersichertenstatusKVK", "Versichertenstatus auf der Krankenversichertenkarte");

		  add("HNR", "Hausnummer der Anschrift");

		  add("section", "Abschnitt");

		  // DMP-058 hard-codes the field name AbrechnungsVKNR in its text, so this label does not
		  // change that message. Only the VKNR value is passed in through its placeholder.
		  add("AbrechnungsVKNR", "Abrechnungs-VKNR der Kasse");

		  add("caption_cd", "Abschnitt Überschrift");

		  add("CTY", "Ort der Anschrift");

		  add("ADL", "Zusatzinformation zur Anschrift (Krankenhaus und Abteilung)");

		  add("GIV", "Vorname");

		  // dateTime, gYearMonth and float are XML Schema built-in type names, not element names.
		  // Registering them lets a type name that appears in a message be shown as a German term.
		  add("dateTime", "Datumsangabe");

		  add("gYearMonth", "Jahr-Monat");

		  // It pairs with DMP-010, which asks for a floating-point number with a dot as the
		  // decimal separator.
		  add("float", "Fließkommazahl");
	}
	
	/**
	 * Gibt die Instanz der Meldungshilfe zurück
	 * 
	 * @return Meldungshilfe
	 */
	 public static XPMMeldungen getInstance()
	 {
		// The first call runs the constructor and so performs every add above. Nothing is
		// registered until some caller asks for the instance.
		if (instance == null)
			instance = new XPMMeldungen();
		// Later calls skip construction and return the object already stored in the static field,
		// so all callers share one catalogue and the messages are never added twice.
		return instance;
	 }
}
