/*
 * Builds the one shared table of check messages and display labels for this KVDT check module. The
 * constructor fills the MeldungContainer through two add overloads: first Meldung objects that
 * carry an id, a level and a text with %s placeholders, then plain key-to-label pairs for fields,
 * records, data packages and value types. getInstance creates the table on first use and returns
 * that same object on every later call. Callers name an entry by its id and pass values in
 * placeholder order. For instance, S0102f3673Handler reports KVDT-FK3674 with the diagnosis
 * certainty first and the ICD code second, which are the two values that entry's text expects.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220157401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Message table for this check module. The constructor registers every message id with its level
 * and text, then German display labels for field, record, data package and type keys. The class is
 * final, so the protected constructor and field are reachable only from within this package; other
 * code obtains the table through getInstance.
 */
public final class XPMMeldungen extends MeldungContainer {

	/**
	 * Holds the table once it is built; stays null until getInstance is first called.
	 */
	protected static XPMMeldungen instance = null;
	
	/**
	 * All entries are added here, messages first and labels after them; nothing else in this class
	 * adds to the container.
	 */
	protected XPMMeldungen() {
		// Each Meldung gets an id, a level, a text with %s placeholders, two further ints and a
		// flag. The level follows the scale shown by the XPM-Info, XPM-Warnung, XPM-Fehler and
		// XPM-Abbruch entries below: 0 info, 1 warning, 2 error, 3 abort. In this table the fourth
		// argument is always 2. The fifth is 5 except on XPM- ids, which carry -1. Callers must
		// supply one value per placeholder in the order the text names them. For example,
		// KVDT-R720 takes the BSNR of the Überweiser first and the BSNR of the Ort der
		// Leistungserbringung second.
		add(new Meldung("KVDT-FDATE",2,"Formatfehler: Die Datumsangabe \'%s\' im Feld \'%s\' ist falsch. ",2,5,false));
		// Every message text in this table ends with one trailing space. The \' sequences are
		// plain apostrophes in a Java string literal and quote the inserted value.
		add(new Meldung("KVDT-FEHL",2,"Zu der GNR \'%s\' wurde keine Angabe im Feld \'%s\' gemacht. ",2,5,false));
		// Takes the field code first and its value second. This is the reverse of KVDT-FDATE and
		// KVDT-FEHL, which put the value or the GNR before the field.
		add(new Meldung("KVDT-FFK",2,"Die Feldkennung \'%s\' mit dem Wert \'%s\' darf höchstens einmal zu einer GNR angegeben werden. ",2,5,false));
		// Uses the same two placeholders in the same order as KVDT-FFK. Here the text reports a
		// field that appears before any GNR, not one that is repeated for a GNR.
		add(new Meldung("KVDT-FK5001",2,"Die Feldkennung \'%s\' mit dem Wert \'%s\' darf erst hinter einer GNR angegeben werden. ",2,5,false));
		// Level 0 although the text asks for the entry to be checked; the SKT and statistics
		// entries also use 0.
		add(new Meldung("KVDT-FK3674",0,"Bitte überprüfen Sie die Diagnosensicherheit \'%s\' für folgenden ICD-Code \'%s\'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzfällen können ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartalsübergreifend vorkommen. Bitte prüfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ",2,5,false));
		// Has two placeholders: the content of field 9106, then the text the file name must start
		// with. The caller supplies both, so this table holds no mapping from character set to
		// file name prefix.
		add(new Meldung("KVDT-FILE",2,"Verwendeter Zeichensatz laut Feld 9106 mit Inhalt \'%s\' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem \'%s\' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 \'Der Datenträger\'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// A warning at level 1 with two placeholders. The first is quoted and holds the file name.
		// The second stands unquoted between the naming pattern and the closing request, so the
		// caller can insert a free explanatory sentence there.
		add(new Meldung("KVDT-FILE2",1,"Der Dateiname \'%s\' entspricht nicht der Dateinamenskonvention gemäß \'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]\'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// The first placeholder is the data package name, which sits in front of "-Datenpaket".
		// The second is the list of records of which at least one must appear.
		add(new Meldung("KVDT-FSATZ",2,"Im %s-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Takes one Leistungstag: the first date from which the 5000 values stop rising.
		add(new Meldung("KVDT-FSORT",2,"Die Angaben zum \'Leistungstag (FK 5000)\' sind ab dem \'%s\' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Reports a VKNR whose first two characters match no UKV/OKV area. KVDT-R162 states the
		// same test for an Arztnummer or BSNR.
		add(new Meldung("KVDT-R017",2,"Die ersten beiden Stellen der VKNR \'%s\' können keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ",2,5,false));
		// Covers field 3673 only. Its list of allowed shapes matches KVDT-R043 except for the
		// three-letter form aaa, which this text does not name.
		add(new Meldung("KVDT-R022",2,"Formatfehler: Die Eingabe \'%s\' im Feld \'Dauerdiagnose\' (FK 3673) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-\'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// The field 6001 form of the ICD format error. Its list adds aaa to the shapes in
		// KVDT-R022, so the text accepts a three-letter code for 6001 but names no such shape for
		// 3673.
		add(new Meldung("KVDT-R043",2,"Formatfehler: Die Eingabe \'%s\' im Feld \'ICD-Code\' (FK 6001) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// The d run in this pattern covers positions 2 to 7, the same span KVDT-R048a reads as
		// TTMMJJ. The shape of field 3005 and the date inside it are therefore reported under
		// separate ids.
		add(new Meldung("KVDT-R048",2,"Formatfehler: Die Kennziffer SA \'%s\' im Feld \'3005\' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Receives the whole 3005 value, not only the six date characters. The text itself says
		// which positions failed.
		add(new Meldung("KVDT-R048a",2,"Formatfehler: Die Kennziffer SA \'%s\' im Feld \'3005\' ist ungültig. Die Stellen 2 bis 7 entsprechen nicht dem Format \'TTMMJJ\'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// KVDT-R050 and KVDT-R056 share one text but differ in level (2 and 1), so the id alone
		// decides how severely the same wording is reported. Editing one text leaves the other as
		// it is.
		add(new Meldung("KVDT-R050",2,"Die LANR \'%s\' im Feld \'%s\' ist falsch bzw. unplausibel. ",2,5,false));
		add(new Meldung("KVDT-R056",1,"Die LANR \'%s\' im Feld \'%s\' ist falsch bzw. unplausibel. ",2,5,false));
		// Level 0, an info. The value comes first and the field second. S0102Handler passes its
		// arguments to pruefeRegel059 in the same order: m_s4217 or m_s4218 first, then the bare
		// code "4217" or "4218", and it does so only for values starting with "00".
		add(new Meldung("KVDT-R059",0,"Die ASV-Teamnummer \'%s\' im Feld \'%s\' ist falsch bzw. unplausibel. ",2,5,false));
		// Its single argument is the offending characters of field 4113.
		add(new Meldung("KVDT-R151",2,"Falsche(s) Zeichen \'%s\' in Statusergänzung/DMP-Kennzeichnung (FK 4113). ",2,5,false));
		// KVDT-R160 and KVDT-R164 are identical in level and text; only the id tells them apart.
		add(new Meldung("KVDT-R160",1,"Im Feld \'Empfänger (FK 9102)\' ist die \'%s\' nicht mehr erlaubt. ",2,5,false));
		// Applies the same two-character area test as KVDT-R017, here to a doctor number or BSNR.
		add(new Meldung("KVDT-R162",2,"Die ersten beiden Stellen der Arztnummer/BSNR \'%s\' können keinem UKV/OKV-Bereich zugeordnet werden. ",2,5,false));
		add(new Meldung("KVDT-R164",1,"Im Feld \'Empfänger (FK 9102)\' ist die \'%s\' nicht mehr erlaubt. ",2,5,false));
		// Has no placeholder, so the caller passes no values. The expected value 4 of field 9106
		// is written into the text.
		add(new Meldung("KVDT-R182",2,"Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld \'Verwendeter Zeichensatz (FK 9106)\' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Level 0, so a cost carrier missing from the master file is reported as info only. The
		// text also asks the user to ignore it for temporarily created carriers.
		add(new Meldung("KVDT-R201",0,"Kasse VKNR/KTAB \'%s\' ist nicht in der Stammdatei. Falls es sich um einen temporär angelegten Kostenträger handelt, ignorieren Sie bitte diese Meldung. ",2,5,false));
		// Also level 0. It takes the IK that was not found.
		add(new Meldung("KVDT-R202",0,"Das IK \'%s\' ist nicht in der Stammdatei. ",2,5,false));
		// A warning at level 1 for a GNR that the GO master file does not define.
		add(new Meldung("KVDT-R203",1,"Die GNR \'%s\' ist in der GO-Stammdatei nicht definiert. ",2,5,false));
		// This entry is a warning (1), while the similar KVDT-R213, for a check number that has
		// been invalid for longer than 12 months, is an error (2).
		add(new Meldung("KVDT-R204",1,"Die Prüfnummer \'%s\' Ihrer Praxissoftware ist nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ",2,5,false));
		// Level 1 and without placeholders. The condition that it concerns only records of the
		// current billing quarter from field 9204 is part of the text.
		add(new Meldung("KVDT-R210",1,"Gilt nur für Datensätze des aktuellen Abrechnungsquartals (FK 9204): Die \'Gebührenordnung (FK 4121)\' des Patientensatzes muss identisch sein mit der Gebührenordnung des Kostenträgers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Takes the value that was not found in the key table named in the text.
		add(new Meldung("KVDT-R211",1,"Der Wert \'%s\' existiert nicht in der Schlüsseltabelle S_NVV_RV_Zertifikat. ",2,5,false));
		add(new Meldung("KVDT-R213",2,"Die Prüfnummer \'%s\' Ihrer Praxissoftware ist länger 12 Monate nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ",2,5,false));
		// KVDT-R220G and KVDT-R220P form a pair, one for the gene code and one for the disease
		// code. Each takes the rejected value as its only argument.
		add(new Meldung("KVDT-R220G",2,"Der Wert \'%s\' ist kein gültiger OMIM-G-Kode. ",2,5,false));
		add(new Meldung("KVDT-R220P",2,"Der Wert \'%s\' ist kein gültiger OMIM-P-Kode. ",2,5,false));
		// Has two placeholders: the field whose date is too late, then the date it must come
		// before.
		add(new Meldung("KVDT-R304",2,"Das Datum im Feld \'%s\' muss im Zeitraum vor dem \'%s\' liegen. ",2,5,false));
		// KVDT-R306a and KVDT-R306d cover the same card data, split by Scheinuntergruppe. Outside
		// 21, 27 and 28 the card type must be 1 or 2; inside them 0, 1 or 2 are accepted. The
		// texts of KVDT-R306b and KVDT-R306c are repeated word for word under KVDT-R794b and
		// KVDT-R794c, so a wording change must be made in both places to keep them alike.
		add(new Meldung("KVDT-R306a",1,"Falls die Felder \'Einlesedatum der Versichertenkarte\' (FK 4109) und \'Versichertennummer eGK des Patienten\' (FK 3119) vorhanden sind und das Feld \'Zulassungsnummer (mobiles Lesegerät)\' (FK 4108) nicht vorhanden ist und es keine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 1 oder 2 haben. ",2,5,false));
		add(new Meldung("KVDT-R306b",1,"Falls die Felder \'Einlesedatum der Versichertenkarte\' (FK 4109), \'Versichertennummer eGK des Patienten\' (FK 3119) und \'Zulassungsnummer (mobiles Lesegerät)\' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",2,5,false));
		add(new Meldung("KVDT-R306c",1,"Falls die \'Versichertennummer eGK des Patienten\' (FK 3119) vorhanden und das \'Einlesedatum der Versichertenkarte\' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",2,5,false));
		add(new Meldung("KVDT-R306d",1,"Falls die Felder \'Einlesedatum der Versichertenkarte\' (FK 4109) und \'Versichertennummer eGK des Patienten\' (FK 3119) vorhanden sind und das Feld \'Zulassungsnummer (mobiles Lesegerät)\' (FK 4108) nicht vorhanden ist und es eine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe gleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 0, 1 oder 2 haben. ",2,5,false));
		// Concerns only the CDM version field. This id reports the field present without the two
		// card fields. KVDT-R307a reports it missing when those card fields exist outside
		// Scheinuntergruppe 21, 27 and 28.
		add(new Meldung("KVDT-R307",1,"Nur wenn die Felder \'Einlesedatum der Versichertenkarte\' (FK 4109) und \'Versichertennummer eGK des Patienten\' (FK 3119) vorhanden sind, dann kann auch die CDM Version (FK 3006) vorhanden sein. ",2,5,false));
		add(new Meldung("KVDT-R307a",1,"Wenn die Felder \'Einlesedatum der Versichertenkarte\' (FK 4109) und \'Versichertennummer eGK des Patienten\' (FK 3119) vorhanden sind, und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), dann muss auch die CDM Version (FK 3006) vorhanden sein. ",2,5,false));
		// Has no placeholder. The lower bound for field 3006 is written into the text, not passed
		// in.
		add(new Meldung("KVDT-R308",1,"Die CDM Version (FK 3006) muss größer oder gleich dem Wert 5.1.0 sein. ",2,5,false));
		// The first placeholder names the date field, the second the Leistungstag that the date
		// must not exceed. KVDT-R318 uses the same two values for the opposite bound.
		add(new Meldung("KVDT-R313",2,"\'%s\' muss kleiner oder gleich dem Leistungstag \'%s\' (FK 5000) sein. ",2,5,false));
		// Has no placeholder, unlike most of the Leistungstag comparisons around it, so neither
		// date appears in the message.
		add(new Meldung("KVDT-R315",1,"Der Leistungstag (FK 5000) muss kleiner oder gleich dem Versicherungsschutz Ende (FK 4110) sein. ",2,5,false));
		// The Anreisetag in 4264 must not be later than the Leistungstag passed in. KVDT-R317
		// checks the Abreisetag in the other direction.
		add(new Meldung("KVDT-R316",2,"Der Anreisetag (FK 4264) muss kleiner oder gleich dem Leistungstag \'%s\' (FK 5000) sein. ",2,5,false));
		// The Leistungstag is the only argument; the Abreisetag is named only by its field code.
		add(new Meldung("KVDT-R317",2,"Der Abreisetag (FK 4265) muss größer oder gleich dem Leistungstag \'%s\' (FK 5000) sein. ",2,5,false));
		add(new Meldung("KVDT-R318",2,"Der \'%s\' muss größer oder gleich dem Leistungstag \'%s\' (FK 5000) sein. ",2,5,false));
		// The text forbids 4217 and 4218 from holding the same value. S0102Handler runs rule 049
		// or 059 on each of these two values before it calls pruefeRegel319.
		add(new Meldung("KVDT-R319",2,"Die (N)BSNR des Erstveranlassers (FK 4217) darf nicht identisch zum Inhalt des Feldes \'(N)BSNR des Überweisers\' (FK 4218) sein. Bitte überprüfen Sie Ihre Eintragungen. ",2,5,false));
		// Level 2 with no placeholder. In the text, Scheinuntergruppen 27 and 28 are the cases
		// where field 4220 may be missing.
		add(new Meldung("KVDT-R320",2,"Bei Überweisungsscheinen (Satzart 0102) muss der Eintrag \'Überweisung an\' (FK 4220) übertragen werden, wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Has no placeholder, so the message shows neither the Leistungstag nor the quarter.
		add(new Meldung("KVDT-R324",2,"Der Leistungstag (FK 5000) muss im Quartalszeitraum (FK 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// On a Satzart 0102 Schein, exactly one of 4218 and 4219 must appear. The text covers both
		// failures: neither field present, or both present.
		add(new Meldung("KVDT-R328",2,"Bei Überweisungsscheinen (Satzart 0102) muss entweder das Feld \'(N)BSNR des Überweisers\' (FK 4218) oder das Feld \'Überweisung von anderen Ärzten\' (FK 4219) vorhanden sein. Die gleichzeitige Übertragung der Felder 4218 und 4219 bei einem Überweisungsschein ist unzulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Allows only 00 for Satzart 0101. KVDT-R356, KVDT-R426 and KVDT-R427 list the allowed
		// values for 0102, 0103 and 0104.
		add(new Meldung("KVDT-R331",2,"Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) nur \'00\' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Scheinuntergruppe 30 requires field 4233. No value is inserted.
		add(new Meldung("KVDT-R354",2,"Wenn die Scheinuntergruppe (FK 4239) den Wert 30 für Belegärztliche Behandlung hat, muss eine Information über den Zeitraum der stationären Behandlung (FK 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Lists the seven Scheinuntergruppen allowed for Satzart 0102: 20, 21, 23, 24, 26, 27 and
		// 28. A 22 or a 25 on a Überweisungsschein therefore falls under this text. S0102Handler
		// calls pruefeRegel356 for every Schein it ends.
		add(new Meldung("KVDT-R356",2,"Bei Überweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Stationäre Mitbehandlung, Vergütung nach ambulanten Grundsätzen), 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Compares the Leistungstag with the validity period in 4125. The message shows neither
		// value.
		add(new Meldung("KVDT-R363",2,"Der Leistungstag (FK 5000) muss im angegebenen Gültigkeitszeitraum (FK 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// The runs of spaces lay the two allowed Kurart values out as a list inside a single line
		// of text.
		add(new Meldung("KVDT-R382",2,"Das Feld \'Durchführung als Kompaktkur\' (FK 4262) ist nur dann möglich, wenn die Kurart (FK 4261) folgende Werte annimmt:   1 = Ambulante Vorsorgeleistung zur Krankheitsverhütung   2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Field 4271 requires that field 4262 shows the Kompaktkur as approved.
		add(new Meldung("KVDT-R383",2,"Ist \'Kompaktkur nicht möglich (FK 4271)\', dann muss auch die Durchführung als Kompaktkur (FK 4262) genehmigt worden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Works in both directions. For 27 and 28 field 4221 is required; for every other
		// Scheinuntergruppe it is forbidden. A 24 with 4221 present and a 27 without it both fall
		// under this one id.
		add(new Meldung("KVDT-R404",2,"Hat die Scheinuntergruppe (FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld \'Kurativ/Präventiv/bei belegärztlicher Behandlung\' (FK 4221) vorhanden sein. Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Belegärztliche Behandlung allows only 30, 31 and 32, each named with its meaning in the
		// text.
		add(new Meldung("KVDT-R426",2,"Bei einer Belegärztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) nur 30 (Belegärztliche Behandlung),  31 (Belegärztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei belegärztlicher Behandlung)  erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Satzart 0104 allows only the range 41 to 46.
		add(new Meldung("KVDT-R427",2,"Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Reports a repeated combination of fields 2709 and 2711. No value is inserted, so the
		// message does not say which pair repeats.
		add(new Meldung("KVDT-R428",2,"Die Kombination der Felder 2709 und 2711 muss eindeutig sein ",2,5,false));
		// Field 4217 may appear only with Scheinuntergruppe 27. A 0102 Schein with 21 and a filled
		// 4217 is the case this text describes. S0102Handler calls pruefeRegel431 after it has
		// checked 4217 with rule 049 or 059.
		add(new Meldung("KVDT-R431",2,"Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) ist, dann darf die (N)BSNR des Erstveranlassers (FK 4217) vorhanden sein. ",2,5,false));
		// Field 4229 is allowed only with 27 or 28. This is one value wider than the 4217 rule of
		// KVDT-R431.
		add(new Meldung("KVDT-R432",2,"Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ",2,5,false));
		// If field 0919 is present, either 0922 or 0920 must also be present.
		add(new Meldung("KVDT-R475",2,"Ist das Feld \'Hilfsmittelbezeichnung\' (FK 0919) vorhanden, muss auch entweder das Feld \'Pharmazentralnummer Hilfsmittel\' (FK 0922) oder das Feld \'Hilfsmittelnummer\' (FK 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Takes the rejected postal code. The text names 99999 as the value to use for patients
		// who live abroad.
		add(new Meldung("KVDT-R478",2,"Ungültige Patienten-Postleitzahl \'%s\'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ",2,5,false));
		// Has no placeholder. Both postal codes may be missing only for a country other than D
		// together with a card read date in 4109.
		add(new Meldung("KVDT-R479",2,"Die Angabe der PLZ (FK 3112) oder \'Postfach PLZ\' (FK 3121) fehlt. Nur bei einen im Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte (FK 4109) vorhanden, dann darf die PLZ und \'Postfach PLZ\' fehlen. ",2,5,false));
		// Level 1. The card read date in 4109 must fall in the quarter of the treatment day.
		add(new Meldung("KVDT-R480",1,"Das Einlesedatum der Versichertenkarte (FK 4109) muss innerhalb des Quartals des Behandlungstages liegen. ",2,5,false));
		// Level -1 appears here and on the three KVDT-R735 entries, outside the 0 to 3 range used
		// by the XPM-Info to XPM-Abbruch entries.
		add(new Meldung("KVDT-R482",-1,"Bei von der KVK eingelesenen Patientenstammdaten mit Statusergänzung (FK 4113) 1=West, 4=Sozialhilfeempfänger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostenträger-Abrechnungsbereich nur Primärabrechnung (FK 4106 mit Inhalt 00) zulässig. ",2,5,false));
		// Names fields 6001 and 6003, the ICD code and the certainty that S0102f6001Handler reads
		// into its ICD object before calling pruefeRegel484.
		add(new Meldung("KVDT-R484",2,"Für den ICD-Code \'%s\' (FK 6001) wurde keine Diagnosesicherheit (FK 6003) angegeben. ",2,5,false));
		// The Dauerdiagnose counterpart of KVDT-R484. It names 3673 and 3674, which
		// S0102f3673Handler reads before calling pruefeRegel484a.
		add(new Meldung("KVDT-R484a",2,"Für die Dauerdiagnose (ICD-Code) \'%s\' (FK 3673) wurde keine Diagnosesicherheit Dauerdiagnose (FK 3674) angegeben. ",2,5,false));
		// Street 3107 and town 3113 together make up the address this text calls incomplete.
		add(new Meldung("KVDT-R485",2,"Die Angaben der Patientenadressdaten (FK 3107 und Feld 3113) sind unvollständig. Bitte ergänzen. ",2,5,false));
		// Fields 6001 and 3673 are the two that S0102f6001Handler and S0102f3673Handler read.
		// S0102Handler calls pruefeRegel486 when the Schein ends.
		add(new Meldung("KVDT-R486",2,"Mindestens eines der Felder ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) muss vorhanden sein. ",2,5,false));
		// Level 1. The code comes first and the patient group second; the group is inserted before
		// "Patienten".
		add(new Meldung("KVDT-R488",1,"Bitte ICD-Kodierung überprüfen: \'%s\' gilt überwiegend nur für %s Patienten. ",2,5,false));
		// Level 2 version with "nur" in place of "überwiegend nur". Here the group follows
		// "Patienten".
		add(new Meldung("KVDT-R489",2,"Bitte ICD-Kodierung überprüfen: \'%s\' gilt nur für Patienten %s. ",2,5,false));
		// Level 1 and takes only the code that is rare in the region the text names.
		add(new Meldung("KVDT-R490",1,"Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes \'%s\' sind in Mitteleuropa sehr selten. ",2,5,false));
		// Level 1. It points the user to fields 6008 and 3677, the exception fields whose values
		// S0102f6001Handler and S0102f3673Handler pass to pruefeICD.
		add(new Meldung("KVDT-R491",1,"Bitte ICD-Kodierung überprüfen: \'%s\' gilt nur für %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ",2,5,false));
		// Level 2 for a code that currently has no content. The code is the only argument.
		add(new Meldung("KVDT-R492",2,"Bitte ICD-Kodierung überprüfen: ICD Kode \'%s\' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ",2,5,false));
		// Names two accepted GNR shapes in one text. Only the rejected GNR is inserted.
		add(new Meldung("KVDT-R496",2,"Formatfehler: Die GNR \'%s\' im Feld \'5001\' ist ungültig. Erlaubt ist ein Format gemäß \'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]\' oder \'[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]\'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// The stricter GNR form: five digits with one optional letter. It takes the same single
		// argument as KVDT-R496.
		add(new Meldung("KVDT-R497",2,"Formatfehler: Die GNR \'%s\' im Feld \'5001\' ist ungültig. Erlaubt ist ein Format gemäß \'nnnnn\' oder \'nnnnn[G-alpha]\'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// From KVDT-R521 through KVDT-R710 the last argument is true; it is false on every other
		// entry in this table.
		add(new Meldung("KVDT-R521",2,"Ungültiges Kennzeichen \'%s\' für eine poststationäre Behandlung. Erlaubtes Kennzeichen: \'N\'. ",2,5,true));
		// Level 1 and takes the free text from 5009 that contains an OPS key belonging in 5035.
		add(new Meldung("KVDT-R700",1,"Der OPS im freien Begründungstext \'%s\' (FK 5009) ist als OP-Schlüssel im Feld 5035 zu dokumentieren. ",2,5,true));
		// The GNR needs an OP date in field 5034. The GNR is the only argument.
		add(new Meldung("KVDT-R701",1,"Die Abrechnung der GNR \'%s\' erfordert die Angabe des OP-Datums im Feld 5034. ",2,5,true));
		// Has two placeholders: the GNR first, then the item it still needs.
		add(new Meldung("KVDT-R702",1,"Die Abrechnung der GNR \'%s\' erfordert die Angabe von \'%s\'. ",2,5,true));
		// The text needs a GNR for its placeholder. S0102f5035Handler calls pruefeRegel703 only
		// when gnr_ is non-null and bPruefung703_ is set.
		add(new Meldung("KVDT-R703",1,"Mindestens ein OP Schlüssel im Feld 5035 muss in der GO-Stammdatei bei der GNR \'%s\' definiert sein. Die OP-Schlüssel im Feld 5035 sind im Rahmen des EBM\'s nicht zulässig. ",2,5,true));
		// The GNR whose reasons in field 5036 are not defined for it.
		add(new Meldung("KVDT-R704",1,"Für die Abrechnung der GNR \'%s\' sind die GNR als Begründung im Feld 5036 nicht definiert. ",2,5,true));
		// Takes one OP key that lacks field 5041. S0102f5035Handler calls pruefeRegel705 on every
		// element it ends, without the guard it uses for 703.
		add(new Meldung("KVDT-R705",1,"Der OP-Schlüssel \'%s\' erfordert die Angabe einer Seitenlokalisation (FK 5041). ",2,5,true));
		// Fields 5042 and 5005 must not appear together. No value is inserted.
		add(new Meldung("KVDT-R707",1,"Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (FK 5042) existiert, darf kein Multiplikator (FK 5005) vorhanden sein. ",2,5,true));
		// A leading '0' in field 3005 rules out billing through SADT. No value is inserted.
		add(new Meldung("KVDT-R709",1,"Wenn die erste Stelle von Kennziffer SA (FK 3005) gleich \'0\' ist, dann ist keine Abrechnung über SADT möglich. Der Schein muss dann direkt mit dem Kostenträger abgerechnet werden. ",2,5,true));
		// Field 5012 is labelled in cents further down, so the 10.000 Euro bound named in this
		// text corresponds to a field value of 1000000.
		add(new Meldung("KVDT-R710",1,"Der Inhalt \'%s\' von Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- Euro sein. ",2,5,true));
		// The same text appears under KVDT-R715, KVDT-R731 and KVDT-R733 with levels 2, 1 and 2.
		// KVDT-R716, KVDT-R730 and KVDT-R732 likewise share one text, all at level 2.
		add(new Meldung("KVDT-R715",2,"Unbekannte LANR: \'%s\'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ",2,5,false));
		add(new Meldung("KVDT-R716",2,"Unbekannte BSNR: \'%s\'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ",2,5,false));
		add(new Meldung("KVDT-R720",2,"Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert \'%s\' von \'(N)BSNR des Überweisers\' (FK 4218) mit dem Wert \'%s\' von \'(N)BSNR des Ortes der Leistungserbringung\' (FK 5098) identisch sein. ",2,5,false));
		// Has the same two-value shape as KVDT-R720, but compares 4218 with the ASV team number in
		// 5100 instead of 5098. The value from 4218 still comes first.
		add(new Meldung("KVDT-R720b",2,"Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert \'%s\' von \'(N)BSNR des Überweisers\' (Feld 4218) mit dem Wert \'%s\' von \'ASV Teamnummer\' (Feld 5100) identisch sein. ",2,5,false));
		// The LANR form of the check for Scheinuntergruppe 28: the 4242 value first, then the 5099
		// value.
		add(new Meldung("KVDT-R721",2,"Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert \'%s\' von \'Lebenslange Arztnummer (LANR) des Überweisers\' (FK 4242) mit dem Wert \'%s\' von \'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten\' (FK 5099) identisch sein. ",2,5,false));
		// A KV area of '00' in 3116 requires the card type in 3004. No value is inserted.
		add(new Meldung("KVDT-R722",2,"Wenn der KV-Bereich (FK 3116) gleich \'00\' ist, dann muss der Kartentyp (FK 3004) vorhanden sein. ",2,5,false));
		// Level 1. It takes the 5099 LANR that matches no value in the Betriebsstättendaten
		// record.
		add(new Meldung("KVDT-R723",1,"Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert \'%s\' von \'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten\' (FK 5099) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ",2,5,false));
		// The BSNR form of KVDT-R723, for 5098, also at level 1.
		add(new Meldung("KVDT-R724",1,"Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert \'%s\' von \'(N)BSNR des Ortes der Leistungserbringung\' (FK 5098) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ",2,5,false));
		// The ICD code is inserted without quotes, unlike most other codes in this table.
		add(new Meldung("KVDT-R728",2,"Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ",2,5,false));
		// Has no placeholder; each Schein needs at least one primary ICD. S0102Handler calls
		// pruefePrimaerICD right after pruefeKRW.
		add(new Meldung("KVDT-R729",2,"Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ",2,5,false));
		add(new Meldung("KVDT-R730",2,"Unbekannte BSNR: \'%s\'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ",2,5,false));
		add(new Meldung("KVDT-R731",1,"Unbekannte LANR: \'%s\'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ",2,5,false));
		add(new Meldung("KVDT-R732",2,"Unbekannte BSNR: \'%s\'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ",2,5,false));
		add(new Meldung("KVDT-R733",2,"Unbekannte LANR: \'%s\'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ",2,5,false));
		// Level 1. The placeholder follows the finished sentence, so the caller can append more
		// text. S0102Handler passes pruefeRegel734 a flag that is true only when m_ScheinQuartal
		// is valid and after cQUARTAL_22013.
		add(new Meldung("KVDT-R734",1,"Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ",2,5,false));
		// The whole text of the KVDT-R735 entries is the single argument, so the caller supplies
		// the complete wording. The three ids differ only by suffix, and all three use level -1.
		add(new Meldung("KVDT-R735",-1,"%s ",2,5,false));
		add(new Meldung("KVDT-R735W",-1,"%s ",2,5,false));
		add(new Meldung("KVDT-R735I",-1,"%s ",2,5,false));
		// Has two values: 9260 first, 9261 second. With 9260 = 3 and 9261 = 2 the text's condition
		// holds. With 9260 = 2 and 9261 = 3 it does not, and this message applies.
		add(new Meldung("KVDT-R738",2,"Der Inhalt \'%s\' im Feld \'Anzahl Teilabrechnungen\' (FK 9260) muss größer oder gleich dem Inhalt \'%s\' von Feld \'Abrechnungsteil x von y\' (FK 9261) sein. ",2,5,false));
		// A value of 1 in field 0300 requires field 0301 and at least one 0304.
		add(new Meldung("KVDT-R740",1,"Wenn im Feld \'Abrechnung von Laborleistungen\' (FK 0300) der Wert \'1\' (ja) angegeben wurde, dann muss das Feld \'pnSD/uu-Analysen\' (FK 0301) und mindestens ein Feld \'Analyt-ID\' (FK 0304) vorhanden sein. ",2,5,false));
		// A value of 1 or 2 in 0301 requires the device type in 0302.
		add(new Meldung("KVDT-R741",1,"Wenn im Feld \'pnSD/uu-Analysen\' (FK 0301) der Wert \'1\' (ja - ausschließlich) oder \'2\' (ja - teilweise) angegeben wurde, dann muss das Feld \'Gerätetyp\' (FK 0302) vorhanden sein. ",2,5,false));
		// A value of 1 in 9132 requires the rvsa record, which is labelled under srvsa further
		// down.
		add(new Meldung("KVDT-R743",1,"Wenn im Feld \'enthaltene Datenpakete dieser Datei\' (FK 9132) der Wert 1 angegeben wurde, dann muss der Satz \'Ringversuchszertifikate\' (rvsa) vorhanden sein. ",2,5,false));
		// Scheinuntergruppe 21 requires field 4205. KVDT-R755 asks the same for 27.
		add(new Meldung("KVDT-R744",2,"Wenn die Scheinuntergruppe (FK 4239) den Wert 21 für Auftragsleistungen hat, muss eine Angabe zum Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Scheinuntergruppe 31 requires 4218 plus at least one of 4205, 4207 and 4208.
		add(new Meldung("KVDT-R746",2,"Wenn die Scheinuntergruppe (FK 4239) den Wert 31 für Belegärztliche Mitbehandlung hat, müssen Informationen über (N)BSNR des Überweisers (FK 4218) und Auftrag (FK 4205) oder Diagnose/Verdachtsdiagnose (FK 4207) oder Befund/Medikation (FK 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// A value of 2 in 0305 requires at least one 0302.
		add(new Meldung("KVDT-R748",1,"Wenn im Feld \'RV Zertifikat\' (FK 0305) der Wert \'2\' (pnSD/uu-Analyse) angegeben wurde, dann muss mindestens ein Feld \'Gerätetyp\' (FK 0302) vorhanden sein. ",2,5,false));
		// Has three placeholders in this order: the GNR, the materials, then the analytes. It is
		// level 1, and the text tells the user when the warning may be ignored.
		add(new Meldung("KVDT-R749",1,"Die zur Abrechnung angesetzte Gebührenordnungsposition \'%s\' erfordert möglicherweise ein oder mehrere Ringversuchs-Zertifikate. Bitte überprüfen Sie, ob die Gebührenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und ergänzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. Sie können diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ",2,5,false));
		// The BSNR from the rvsa record must appear among the values of the Betriebsstättendaten
		// record.
		add(new Meldung("KVDT-R750",1,"Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer \'%s\' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsstättendatensatz übereinstimmen. ",2,5,false));
		// For Scheinuntergruppe 28, field 4221 allows 1, 2 and 4, so a 3 falls under this id.
		// S0102Handler calls pruefeRegel754 for every Schein.
		add(new Meldung("KVDT-R754",2,"Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für Anforderungsschein für Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte von Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (FK 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Forms a pair with KVDT-R744: field 4205 is required for 27 here, for 21 there.
		add(new Meldung("KVDT-R755",2,"Wenn die Scheinuntergruppe (FK 4239) den Wert 27 für Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Level 1 with "überwiegend". The code comes first and the group second, as in KVDT-R489.
		add(new Meldung("KVDT-R761",1,"Bitte ICD-Kodierung überprüfen: \'%s\' gilt überwiegend nur für Patienten %s. ",2,5,false));
		// Has no placeholder; the refused LANR value is written into the text.
		add(new Meldung("KVDT-R762",2,"Der Ersatzwert \'888888800\' für die LANR ist nicht mehr zulässig. ",2,5,false));
		// Has two placeholders: the KV area first, then the VKNR.
		add(new Meldung("KVDT-R763",1,"Nicht zulässiger KV-Geltungsbereich \'%s\' für VKNR \'%s\'! Bitte korrigieren Sie den Kostenträger. ",2,5,false));
		// Field 4209 must be present. No value is inserted.
		add(new Meldung("KVDT-R764",2," Eine Angabe im Feld Auftrag/Diagnose/Verdacht (FK 4209) muss vorhanden sein. ",2,5,false));
		// Level 1 and asks for 4205, where KVDT-R764 asks for 4209 at level 2.
		add(new Meldung("KVDT-R764a",1,"Ab dem Quartal 3/2013 gilt: Eine Angabe im Feld Auftrag (FK 4205) muss vorhanden sein. ",2,5,false));
		// S0102f5001Handler calls pruefeRegel770 for each GNR element it ends. Under the text, a
		// GNR 11321B needs 5070 and 5071, while 11323 does not.
		add(new Meldung("KVDT-R770",2,"Ab dem Quartal 4/2013 gilt: Wenn die Gebührennummer gleich 11320[A-Z], 11321[A-Z] oder 11322[A-Z] ist, dann müssen die Felder \'OMIM-G-Kode des untersuchten Gens\' (FK 5070) und \'OMIM-P-Kode (Art der Erkrankung)\' (FK 5071) vorhanden sein. Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ",2,5,false));
		// The value 999999 in 5070 requires at least one gene name in 5072.
		add(new Meldung("KVDT-R772",2,"Wenn die Angabe im Feld \'OMIM-G-Kode des untersuchten Gens\' (FK 5070) gleich 999999 ist, dann muss mindestens ein Feld \'Gen-Name\' (FK 5072) vorhanden sein. ",2,5,false));
		// The matching rule for 5071: the value 999999 requires at least one 5073.
		add(new Meldung("KVDT-R773",2,"Wenn die Angabe im Feld \'OMIM-P-Kode (Art der Erkrankung)\' (FK 5071) gleich 999999 ist, dann muss mindestens ein Feld \'Art der Erkrankung\' (FK 5073) vorhanden sein. ",2,5,false));
		// A CDM version at or above the bound in the text requires field 3116.
		add(new Meldung("KVDT-R774",2,"Wenn die Angabe im Feld \'CDM Version\' (FK 3006) größer oder gleich 5.2.0 ist, dann muss das Feld WOP (FK 3116) vorhanden sein. ",2,5,false));
		// Ids are not kept in sorted order here, since KVDT-R789 stands before KVDT-R775, so find
		// an entry by its id rather than by its position.
		add(new Meldung("KVDT-R789",0,"Unbekannte ASV Teamnummer: \'%s\'. Diese ASV Teamnummer (Feld 5100) wurde im Betriebsstättendaten-Satz nicht definiert. ",2,5,false));
		// Fields 3006 and 4109 together require field 4133.
		add(new Meldung("KVDT-R775",2,"Ab dem Quartal 4/2014 gilt: Falls das Feld \'CDM Version\' (FK 3006) und \'letzter Einlesetag der Versichertenkarte im Quartal\' (FK 4109) und vorhanden ist, dann muss das Feld \'Versicherungsschutz Beginn\' (FK 4133) vorhanden sein. ",2,5,false));
		// Has two parts. A read date requires 3105 or 3119, and a card type in 3004 requires 3119
		// in particular.
		add(new Meldung("KVDT-R776",2,"Falls das Feld \'Letzter Einlesetag der Versichertenkarte im Quartal\' (FK 4109) vorhanden ist, muss mindestens eins der Felder \'Versichertennummer\' (FK 3105) bzw. \'Versicherten-ID\' (FK 3119) vorhanden sein. Zusätzlich gilt: Wenn Feld \'Kartentyp/-generation eGK\' (FK 3004) vorhanden ist, muss Feld \'Versicherten-ID\' (FK 3119) vorhanden sein. ",2,5,false));
		// Excludes 21, 27 and 28, the same set as KVDT-R306a, when it requires field 4134.
		add(new Meldung("KVDT-R777",2,"Ab dem Quartal 4/2014 gilt: Falls das Feld \'Letzter Einlesetag der Versichertenkarte im Quartal\' (FK 4109) vorhanden ist und die Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 muss das Feld \'Kostenträgername\' (FK 4134) vorhanden sein. ",2,5,false));
		// One of three texts driven by field 4131. S0102Handler reads that value once and passes
		// it to pruefeRegel778, 779 and 780. Here a 7 or an 8 must go with '01' in 4106.
		add(new Meldung("KVDT-R778",2,"Wenn die Angabe zu \'Besondere Personengruppe\' (FK 4131) gleich \'7\' oder \'8\' ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich \'01\' für Sozialversicherungsabkommen (SVA) sein. ",2,5,false));
		// A value of 6 in 4131 must go with '02' in 4106. So 4131 = 6 with 4106 = 00 is the case
		// this text reports.
		add(new Meldung("KVDT-R779",2,"Wenn die Angabe zu \'Besondere Personengruppe\' (FK 4131) gleich \'6\' (BVG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich \'02\' für Bundesversorgungsgesetz (BVG) sein. ",2,5,false));
		// A value of 4 in 4131 must go with '00' in 4106.
		add(new Meldung("KVDT-R780",2,"Wenn die Angabe zu \'Besondere Personengruppe\' (FK 4131) gleich \'4\' (BSHG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich \'00\' für Primärabrechnung sein. ",2,5,false));
		// Covers the case of an empty 4131. A DMP mark from 1 to 6 with a read date requires '00'.
		// S0102Handler calls pruefeRegel781 right after 778 to 780.
		add(new Meldung("KVDT-R781",2,"Falls ein Einlesedatum (FK 4109) vorhanden und keine Angabe zu \'Besondere Personengruppe\' (FK 4131) vorhanden und die DMP-Kennzeichnung (FK 4132) gleich 1, 2, 3, 4, 5 oder 6 ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich \'00\' für Primärabrechnung sein. ",2,5,false));
		// Level 1 without placeholder. The text names a faulty card personalisation as a possible
		// cause.
		add(new Meldung("KVDT-R782",1,"Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu \'Versicherungsschutz Beginn\' (FK 4133) vorhanden ist, dann muss das Leistungsdatum (FK 5000) größer oder gleich dem \'Versicherungsschutz Beginn\' sein. Bitte prü\u0081fen Sie den Sachverhalt, ggf. wird dieses Problem durch eine fehlerhaft personalisierte eGK verursacht. ",2,5,false));
		// A primary 4106 of '00' without a read date requires the 3121 postal code to be in the
		// PLZ master file.
		add(new Meldung("KVDT-R783",2,"Wenn der Kostenträger-Abrechnungsbereich (FK 4106) gleich \'00\' für Primärabrechnung und kein Einlesedatum (FK 4109) vorhanden ist, dann muss die \'Postfach PLZ\' (FK 3121) in der PLZ-Stammdatei vorhanden sein. ",2,5,false));
		// A CDM version requires 3114, 3124 or both.
		add(new Meldung("KVDT-R784",2,"Wenn eine Angabe zu \'CDM Version\' (FK 3006) vorhanden ist, muss der Wohnsitzländercode (FK 3114) und/oder \'Postfach Wohnsitzländercode\' (FK 3124) vorhanden sein. ",2,5,false));
		// The text compares characters 3 to 5 of the VKNR with 800. A VKNR whose third to fifth
		// characters read 812 meets the bound, one reading 799 does not.
		add(new Meldung("KVDT-R790",2,"Wenn das Scheinquartal (FK4101) größer gleich 1/2015 ist dann gilt: wenn der Einlesetag vorhanden ist (FK4109) und der Kartentyp nicht (FK3004) dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) größer-gleich 800 sein ",2,5,false));
		// From the read date named in the text onward, a 4109 value brings in five required
		// fields: 3004, 3006, 3119, 4133 and 4134.
		add(new Meldung("KVDT-R791",2,"Falls FK 4109 vorhanden ist und der Feldinhalt größer-gleich 01.01.2015, dann müssen die Felder 3004, 3006, 3119, 4133 und 4134 vorhanden sein. ",2,5,false));
		// Allows 1, 2 or 3, one value more than KVDT-R306a, and has no Scheinuntergruppe split.
		add(new Meldung("KVDT-R794a",1,"Falls die Felder \'Einlesedatum der Versichertenkarte\' (FK 4109) und \'Versichertennummer eGK des Patienten\' (FK 3119) vorhanden sind und das Feld \'Zulassungsnummer (mobiles Lesegerät)\' (FK 4108) nicht vorhanden ist, dann muss der Kartentyp (FK 3004) den Inhalt 1, 2 oder 3 haben. ",2,5,false));
		add(new Meldung("KVDT-R794b",1,"Falls die Felder \'Einlesedatum der Versichertenkarte\' (FK 4109), \'Versichertennummer eGK des Patienten\' (FK 3119) und \'Zulassungsnummer (mobiles Lesegerät)\' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",2,5,false));
		add(new Meldung("KVDT-R794c",1,"Falls die \'Versichertennummer eGK des Patienten\' (FK 3119) vorhanden und das \'Einlesedatum der Versichertenkarte\' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ",2,5,false));
		// Covers read dates up to the bound in KVDT-R791. It repeats the two-part rule of
		// KVDT-R776 and adds that 3105 may appear.
		add(new Meldung("KVDT-R795",2,"Falls FK 4109 vorhanden ist und der Feldinhalt kleiner-gleich 31.12.2014, muss min-destens eins der Felder 3105 bzw. 3119 vorhanden sein. Zusätzlich gilt: Wenn Feld 3004 vorhanden ist, muss Feld 3119 vorhanden sein. Feld 3105 kann vorhanden sein. ",2,5,false));
		// Takes the record description version that the file must carry.
		add(new Meldung("KVDT-R9212",2,"Die Version der (K)ADT-Satzbeschreibung muss \'%s\' entsprechen. ",2,5,false));
		// Takes the billing area that was not found; field 4122 carries the same word in its label
		// below.
		add(new Meldung("KVDT-RABG",2,"Unbekanntes Abrechnungsgebiet: \'%s\' ",2,5,false));
		// Level 1. It takes a BSNR missing from the SDAV master file.
		add(new Meldung("KVDT-RAV",1,"Die BSNR \'%s\' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ",2,5,false));
		// KVDT-RDP1 and KVDT-RDP2 are mirror cases. Here a package is present but not declared in
		// the container record; there a package is declared but absent from the file.
		add(new Meldung("KVDT-RDP1",2,"Das Datenpaket \'%s\' wurde nicht im Containersatz deklariert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		add(new Meldung("KVDT-RDP2",2,"Das Datenpaket \'%s\' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Takes the name of the GOS file that was not found.
		add(new Meldung("KVDT-RGOS",2,"Die GOS-Datei \'%s\' existiert nicht. ",2,5,false));
		// Takes the unknown KTAB value. Its field is labelled under f4106.
		add(new Meldung("KVDT-RKAB",2,"Unbekannter Kostenträger-Abrechnungsbereich: \'%s\' ",2,5,false));
		// Has no placeholder and is level 2; the case may only be billed in a later quarter.
		add(new Meldung("KVDT-RQL1",2,"Dieser Behandlungsfall kann erst im nächsten Quartal abgerechnet werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Level 1. It takes the VKNR/KTUG first and the billing time second.
		add(new Meldung("KVDT-RQL2",1,"Die Kasse VKNR/KTUG \'%s\' ist zum Abrechnungszeitpunkt \'%s\' ungültig. ",2,5,false));
		// The text sets the limit at 8 quarters. The first quarter of one year against the second
		// quarter two years later is 9 quarters apart and falls under this message; the second
		// quarter of the following year is only 5 apart.
		add(new Meldung("KVDT-RQL3",2,"Das Scheinquartal \'%s\' weicht um mehr als 8 Quartale vom Abrechnungsquartal \'%s\' ab. ",2,5,false));
		// Level 1. The module's quarter comes first and the file's quarter second.
		add(new Meldung("KVDT-RQL4",1,"Dieses Prüfmodul ist für das Quartal \'%s\' bestimmt. Die Abrechnung ist aus dem Quartal \'%s\'. Bitte setzen Sie das aktuelle Prüfmodul ein. ",2,5,false));
		// Takes the Scheinuntergruppe value that is not known.
		add(new Meldung("KVDT-RSU",2,"Unbekannte Scheinuntergruppe: \'%s\' ",2,5,false));
		// The five SKT entries are all level 0. This one takes the value missing from the allowed
		// 4123 values.
		add(new Meldung("KVDT-SKT1",0,"Zusätzlich erforderliche zulässige Werte in Feld \'4123\' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: \'%s\' ",2,5,false));
		// Has no placeholder; the 4124 details are missing.
		add(new Meldung("KVDT-SKT2",0,"Erforderliche Zusatzangabe in Feld \'4124\' (SKT-Zusatzangaben) sind nicht vorhanden. ",2,5,false));
		// Has no placeholder; the 4125 billing information is missing.
		add(new Meldung("KVDT-SKT3",0,"Zusätzlich erforderliche Abrechnungsinformationen SKT in Feld \'4125\' sind nicht vorhanden. ",2,5,false));
		// Takes the Satzart that this cost carrier does not allow.
		add(new Meldung("KVDT-SKT4",0,"Für diesen sonstigen Kostenträger ist diese Satzart: \'%s\' unzulässig. ",2,5,false));
		// Takes the 3108 insurance type that this cost carrier does not allow.
		add(new Meldung("KVDT-SKT5",0,"Für diesen sonstigen Kostenträger ist diese Versichertenart MFR (FK 3108): \'%s\' unzulässig. ",2,5,false));
		// The statistics entries are all level 0, in line with their own wording that they are not
		// error messages.
		add(new Meldung("KVDT-STSM",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der geprüften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ",2,5,false));
		// Takes the amount first and the number of Scheine second, the same order as KVDT-STSM.
		add(new Meldung("KVDT-STSMNS",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und Materialkosten entfällt auf Nachzüglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ",2,5,false));
		// Restricted to Scheinuntergruppe 27. The share from 4218 comes first and the share from
		// 4219 second.
		add(new Meldung("KVDT-STSU27",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ",2,5,false));
		// Same order as KVDT-STSU27, 4218 first, but counted over all Überweisungsscheine.
		add(new Meldung("KVDT-STUE",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Überweisungsscheine. Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ",2,5,false));
		// Takes the number of 4242 checks first, then the share found faulty.
		add(new Meldung("KVDT-ST4242",0,"Die lebenslange Arztnummer des Überweisers wurde %s Mal auf korrekte Prüfziffer geprüft. In %s % der Fälle war die Arztnummer jedoch fehlerhaft. ",2,5,false));
		// Has one placeholder, for the place where the line error was found.
		add(new Meldung("XDT-CRLF",2,"Fehler in %s. Die Zeile hat kein gültiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// Has three placeholders: text, field and character code. Only the first two are quoted.
		add(new Meldung("XDT-CHARF",2,"Der Text \'%s\' im Feld \'%s\' enthält ungültige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ",2,5,false));
		// Takes the line first and the character code second; both are quoted.
		add(new Meldung("XDT-CHARZ",2,"Die Zeile \'%s\' enthält ungültige(s) Zeichen mit Zeichencodewert \'%s\'. Bitte ersetzen Sie das/die Zeichen! ",2,5,false));
		// Takes the field code that is not allowed in this record.
		add(new Meldung("XDT-FK",2,"\'%s\' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		add(new Meldung("XDT-INH",2,"\'%s\'  hat keinen Inhalt. Bitte ergänzen Sie die Daten! ",2,5,false));
		add(new Meldung("XDT-LEER",2,"\'%s\'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		add(new Meldung("XDT-LEN",2,"\'%s\'. Die Länge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
		// The run entries for start and end take file name, date and time, then date, time and
		// error level, in that order. Every XPM- entry carries -1 as fifth argument, where the
		// KVDT-, XDT- and XML- entries carry 5.
		add(new Meldung("XPM-Start",0,"Die Prüfung der Datei \'%s\' wurde am %s um %s gestartet. ",2,-1,false));
		add(new Meldung("XPM-Ende",0,"Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
		// The counts run from most to least severe, matching levels 3, 2, 1 and 0. With counts 0,
		// 2, 1 and 3 the line reads "Abbruchfehler: 0, Fehler: 2, Warnungen: 1, Infos: 3".
		add(new Meldung("XPM-Status",0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",2,-1,false));
		// These four generic entries carry levels 0 to 3 in the order of their names. Each takes
		// the whole message as its single argument and puts its level word in front of it.
		add(new Meldung("XPM-Info",0,"Info: %s ",2,-1,false));
		add(new Meldung("XPM-Warnung",1,"Warnung: %s ",2,-1,false));
		add(new Meldung("XPM-Fehler",2,"Fehler: %s ",2,-1,false));
		add(new Meldung("XPM-Abbruch",3,"Abbruchfehler: %s ",2,-1,false));
		// The XML- entries put no level word before the argument, and they use 5 rather than -1 as
		// fifth argument, unlike the generic XPM- entries above.
		add(new Meldung("XML-Warnung",1,"%s ",2,5,false));
		add(new Meldung("XML-Fehler",2,"%s ",2,5,false));
		add(new Meldung("XML-Abbruch",3,"%s ",2,5,false));
		// The three Java runtime entries differ only in which older version line they name. All
		// are level 0 and carry -1 like the other XPM- entries.
		add(new Meldung("XPM-Java",0,"Auf Ihrem System ist noch eine ältere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher. ",2,-1,false));
		add(new Meldung("XPM-Java16",0,"Auf Ihrem System ist noch eine ältere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher, da ab dem dritten Quartal 2015 die Java Version 1.6.x nicht mehr unterstützt wird. ",2,-1,false));
		add(new Meldung("XPM-Java17",0,"Auf Ihrem System ist noch eine ältere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.7.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.8 oder höher. ",2,-1,false));/* Field Names */
		// From here add(String, String) registers display labels instead of messages. Keys take
		// three forms. One is "f" plus a field code, so f4109 labels field 4109. Another is "s"
		// plus a record type (s0101, ssad1, srvsa, sbesa) or a data package (sadt0, skad0, ssad0,
		// scon0). The third is a record type joined to a field, as in s0102f5035. Most labels end
		// in "(Feld nnnn)" with the code taken from the key.
		add("f0124","Telefonnummer des SV (Feld 0124)");
		// Labels f0121 to f0125 cover the SV address and phone data and f0126 to f0131 the SB
		// data. They are added out of numeric order, as is the whole label list.
		add("f0123","Ort des SV (Feld 0123)");
		add("f0126","Regionaler Systembetreuer SB (Feld 0126)");
		add("f0125","Telefaxnummer des SV (Feld 0125)");
		add("f0128","PLZ des SB (Feld 0128)");
		add("f0127","Strasse des SB (Feld 0127)");
		// Field 9204, the billing quarter, is the field KVDT-R210 refers to.
		add("f9204","Abrechnungsquartal (Feld 9204)");
		// A record-specific key may carry wording of its own. f5099 names the
		// Vertragsarzt/Vertragspsychotherapeut, while s0101f5099 and the other record keys name
		// the Leistungserbringer; f4218 and s0103f4218 differ in the same way. Other record keys
		// repeat the plain label word for word, as every key ending in f5012 does. Changing a
		// plain label therefore does not change its record-specific copies.
		add("s0102f5035","OP-Schlüssel (Feld 5035)");
		add("f0129","Ort des SB (Feld 0129)");
		add("f0122","PLZ des SV (Feld 0122)");
		add("f0121","Strasse des SV (Feld 0121)");
		add("f9102","Empfänger (Feld 9102)");
		add("f9103","Erstellungsdatum (Feld 9103)");
		add("f9106","Verwendeter Zeichensatz (Feld 9106)");
		// sadt0, skad0, ssad0 and scon0 are the package-level keys. scon0 is labelled as a
		// Container-Satz.
		add("sadt0","ADT Datenpaket");
		// Repeats the f5020 label word for word under the 0102 record key.
		add("s0102f5020","Wiederholungsuntersuchung (Feld 5020)");
		add("s0104f3673","Dauerdiagnose (Feld 3673)");
		add("f9213","Version verwendeter Stammdatei (Feld 9213)");
		add("f9212","Version der Satzbeschreibung (Feld 9212)");
		// Field 5012 is labelled in cents under the plain key and under every record key.
		add("ssad1f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f0111","Email-Adresse des SV (Feld 0111)");
		add("f9122","Erstellungsdatum SADT-Datenpaket (Feld 9122)");
		add("f9115","Erstellungsdatum ADT-Datenpaket (Feld 9115)");
		add("f9116","Erstellungsdatum KADT-Datenpaket (Feld 9116)");
		add("f4102","Ausstellungsdatum (Feld 4102)");
		add("f4101","Quartal (Feld 4101)");
		add("f9117","Erstellungsdatum AODT-Datenpaket (Feld 9117)");
		add("f4104","Abrechnungs-VKNR (Feld 4104)");
		add("f4106","Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)");
		add("f9901","Systeminterner Parameter (Feld 9901)");
		add("f4108","Zulassungsnummer (mobiles Lesegerät) (Feld 4108)");
		add("f4109","Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
		add("f0105","KBV-Prüfnummer (Feld 0105)");
		add("f0102","Softwareverantwortlicher (SV) (Feld 0102)");
		add("f0103","Software (Feld 0103)");
		add("f9132","Enthaltene Datenpakete dieser Datei (Feld 9132)");
		// Its key has the package form, like sadt0, but its label calls it a record.
		add("scon0","Container-Satz");
		// The ssad2 keys label the 5000 and 5001 fields of the sad2 record.
		add("ssad2f5000","Leistungstag (Feld 5000)");
		add("ssad2f5001","Gebührennummer (GNR) (Feld 5001)");
		add("f3116","WOP (Feld 3116)");
		add("f3115","Anschriftenzusatz (Feld 3115)");
		add("f4111","Kostentraegerkennung (Feld 4111)");
		add("f4110","Versicherungsschutz Ende (Feld 4110)");
		add("f3119","Versicherten-ID (Feld 3119)");
		add("f3110","Geschlecht (Feld 3110)");
		add("f3114","Wohnsitzländercode (Feld 3114)");
		add("f3113","Ort (Feld 3113)");
		add("f3112","PLZ (Feld 3112)");
		add("f0203","(N)BSNR-Bezeichnung (Feld 0203)");
		add("f0201","Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
		add("f3005","Kennziffer SA (Feld 3005)");
		add("s0102f5042","Mengenangabe KM / AM (Feld 5042)");
		add("f3006","CDM Version (Feld 3006)");
		add("f0205","Straße der (N)BSNR-Adresse (Feld 0205)");
		// A key that joins a data package to a field, so 9260 can have its own label inside the
		// ADT package.
		add("sadt0f9260","Anzahl Teilabrechnungen (Feld 9260)");
		add("f5100","ASV-Teamnummer des Vertragsarztes (Feld 5100)");
		add("f0305","RV-Zertifikat (Feld 0305)");
		add("f3003","Schein-ID (Feld 3003)");
		add("f0304","Analyt-ID (Feld 0304)");
		// Same words as the plain f4242 label.
		add("s0103f4242","Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f3004","Kartentyp/-generation eGK (Feld 3004)");
		add("f0303","Hersteller (Feld 0303)");
		add("f0302","Gerätetyp (Feld 0302)");
		add("s0103f5001","Gebührennummer (GNR) (Feld 5001)");
		add("f0301","pnSD/uu-Analysen (Feld 0301)");
		add("s0103f5000","Leistungstag (Feld 5000)");
		add("f0300","Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
		add("f3000","Patientennummer (Feld 3000)");
		add("f3105","Versichertennummer (Feld 3105)");
		add("f4124","SKT-Zusatzangaben (Feld 4124)");
		// This label lacks the "(Feld 3300)" ending that most other field labels carry.
		add("f3300","Image-ID für eingescannte Scheine");
		add("f3104","Titel (Feld 3104)");
		add("f4123","Personenkreis/Untersuchungskategorie (Feld 4123)");
		add("f3107","Straße (Feld 3107)");
		add("f4126","SKT-Bemerkungen (Feld 4126)");
		add("ssad2f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f4125","Gültigkeitszeitraum von bis (Feld 4125)");
		add("f3109","Hausnummer (Feld 3109)");
		add("f3108","Versichertenart (Feld 3108)");
		add("f4122","Abrechnungsgebiet (Feld 4122)");
		add("f4121","Gebührenordnung (Feld 4121)");
		add("f0208","Telefonnummer (Feld 0208)");
		add("f0209","Telefaxnummer (Feld 0209)");
		add("f3101","Name (Feld 3101)");
		add("f3100","Namenszusatz (Feld 3100)");
		add("f3103","Geburtsdatum (Feld 3103)");
		add("f3102","Vorname (Feld 3102)");
		add("f3677","Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
		add("f3676","Diagnosenerläuterung Dauerdiagnose (Feld 3676)");
		// The plain key reads "Dauerdiagnose (ICD-Code)". s0102f3673 and the other record keys
		// shorten it to "Dauerdiagnose".
		add("f3673","Dauerdiagnose (ICD-Code) (Feld 3673)");
		add("s0104f5035","OP-Schlüssel (Feld 5035)");
		add("f4270","Verhaltenspräventive Maßnahmen durchgeführt (Feld 4270)");
		add("f3675","Seitenlokalisation Dauerdiagnose (Feld 3675)");
		add("f4271","Kompaktkur nicht möglich (Feld 4271)");
		// Repeats the plain f4267 label word for word.
		add("s0109f4267","Bewiligte Kurverlängerung in Wochen (Feld 4267)");
		// Fields 3674 and 3675 are the certainty and side that S0102f3673Handler passes with the
		// 3673 code when it builds its ICD object.
		add("f3674","Diagnosesicherheit Dauerdiagnose (Feld 3674)");
		add("f4267","Bewiligte Kurverlängerung in Wochen (Feld 4267)");
		add("f4266","Kurabbruch am (Feld 4266)");
		add("f4269","Verhaltenspräventive Maßnahmen angeregt (Feld 4269)");
		add("f4268","Bewiligungsdatum Kurverlängerung (Feld 4268)");
		add("f4263","Genehmigte Kurdauer in Wochen (Feld 4263)");
		add("f4262","Durchführung als Kompaktkur (Feld 4262)");
		add("f4265","Abreisetag (Feld 4265)");
		add("f9250","AVWG-Prüfnummer der AVS (Feld 9250)");
		add("f4264","Anreisetag (Feld 4264)");
		add("ssad3f5000","Leistungstag (Feld 5000)");
		add("ssad3f5001","Gebührennummer (GNR) (Feld 5001)");
		// The KADT package key, alongside sadt0 and ssad0.
		add("skad0","KADT Datenpaket");
		add("s0104f5020","Wiederholungsuntersuchung (Feld 5020)");
		add("s0103f3673","Dauerdiagnose (Feld 3673)");
		add("f4261","Kurart (Feld 4261)");
		add("s0101f5001","Gebührennummer (GNR) (Feld 5001)");
		add("s0101f5000","Leistungstag (Feld 5000)");
		add("f3122","Postfach Ort (Feld 3122)");
		add("f3123","Postfach (Feld 3123)");
		add("f3124","Postfach Wohnsitzländercode (Feld 3124)");
		add("f9261","Abrechnungsteil x von y  (Feld 9261)");
		add("f9260","Anzahl Teilabrechnungen (Feld 9260)");
		add("f3120","Vorsatzwort (Feld 3120)");
		add("f3121","Postfach PLZ (Feld 3121)");
		add("s0109f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0109f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("ssad2f4242","Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("s0102f3673","Dauerdiagnose (Feld 3673)");
		add("s0102f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0101f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0104f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f9231","Steuerdatei-Version (Feld 9231)");
		add("f9230","Prüfmodul-Version (Feld 9230)");
		add("f9232","Prüfergebnis (Feld 9232)");
		add("s0103f4218","(N)BSNR des Überweisers (Feld 4218)");
		add("ssad0","SADT Datenpaket");
		add("f0132","Release-Stand der Software (Feld 0132)");
		// The field whose value S0102f6001Handler passes to pruefeICD.
		add("f6008","Diagnosenausnahmetatbestand (Feld 6008)");
		// The sad record labels include the record's short name in quotes, such as 'sad2'.
		add("ssad2","Satzart: SADT-Überweisung \'sad2\'");
		add("f0130","Telefonnummer des SB (Feld 0130)");
		add("ssad1","Satzart: SADT-ambulante Behandlung \'sad1\'");
		add("f0131","Telefaxnummer des SB (Feld 0131)");
		add("s0102f5001","Gebührennummer (GNR) (Feld 5001)");
		add("f9236","Name der geprüften Datei (Feld 9236)");
		// S0102f6001Handler builds its ICD object from 6001 together with 6003 and 6004, which are
		// labelled a few lines below.
		add("f6001","ICD-Code (Feld 6001)");
		add("f9237","Enthaltene Datenpakete der Datei (Feld 9237)");
		add("f9234","Prüfdatum (Feld 9234)");
		add("f6003","Diagnosesicherheit (Feld 6003)");
		add("f9235","Prüfzeit (Feld 9235)");
		add("s0103f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0104f5000","Leistungstag (Feld 5000)");
		add("f6004","Seitenlokalisation (Feld 6004)");
		add("s0103f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("s0104f5001","Gebührennummer (GNR) (Feld 5001)");
		add("s0102f5000","Leistungstag (Feld 5000)");
		// The rvsa record. Its fields 0300 to 0304 are labelled under srvsa keys further down.
		add("srvsa","Satzart: Ringversuchszertifikate \'rvsa\'");
		add("s0101f5020","Wiederholungsuntersuchung (Feld 5020)");
		add("f6006","Diagnosenerläuterung (Feld 6006)");
		add("ssad3f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("ssad3","Satzart: SADT-belegärztliche Behandlung \'sad3\'");
		add("f4229","Ausnahmeindikation (Feld 4229)");
		add("srvsaf0304","Analyt-ID (Feld 0304)");
		add("srvsaf0301","pnSD/uu-Analysen (Feld 0301)");
		add("srvsaf0300","Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
		add("srvsaf0302","Gerätetyp (Feld 0302)");
		add("f4220","Überweisung an (Feld 4220)");
		add("f4221","Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (Feld 4221)");
		// s0101 to s0109 label the Satzarten, each with its four-digit code in quotes.
		add("s0101","Satzart: Ambulante Behandlung \'0101\'");
		add("s0104f5042","Mengenangabe KM / AM (Feld 5042)");
		add("s0101f5042","Mengenangabe KM / AM (Feld 5042)");
		add("s0103","Satzart: Belegärztliche Behandlung \'0103\'");
		// S0102Handler handles this Satzart and stores 2 in m_nSatzart for it.
		add("s0102","Satzart: Überweisung \'0102\'");
		add("f5024","GNR-Zusatzkennzeichen poststationär erbrachte Leistungen (Feld 5024)");
		add("s0104","Satzart: Notfalldienst/Vertretung \'0104\'");
		add("f5023","GO-Nummern-Zusatz (Feld 5023)");
		add("f5021","Jahr der letzten Krebsfrüherkennungsuntersuchung (Feld 5021)");
		add("s0109","Satzart: Kurärztliche Behandlung \'0109\'");
		add("ssad2f4218","(N)BSNR des Überweisers (Feld 4218)");
		add("f5026","Entlassungsdatum (Feld 5026)");
		add("f5025","Aufnahmedatum (Feld 5025)");
		add("f4219","Überweisung von anderen Ärzten (Feld 4219)");
		add("s0104f6001","ICD-Code (Feld 6001)");
		add("f5040","Patientennummer (EDV) des FEK-Bogens (Feld 5040)");
		add("f5041","Seitenlokalisation OPS (Feld 5041)");
		// The plain label also covers the ASV team number. The 0102 record key words it
		// differently.
		add("f4217","(N)BSNR des Erstveranlassers / ASV-Teamnummer des Erstveranlassers (Feld 4217)");
		add("f5042","Mengenangabe KM / AM (Feld 5042)");
		add("f4218","(N)BSNR des Überweisers / ASV-Teamnummer des Erstveranlassers (Feld 4218)");
		add("s0102f4218","N)BSNR/ASV-Teamnummer des Überweisers (Feld 4218)");
		add("s0102f4217","(N)BSNR/ASV-Teamnummer des Erstveranlassers (Feld 4217)");
		add("s0101f5035","OP-Schlüssel (Feld 5035)");
		add("f5035","OP-Schlüssel (Feld 5035)");
		add("f5099","Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)");
		add("f5034","OP-Datum (Feld 5034)");
		add("f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("ssad1f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f5037","Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
		add("ssad1f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f5036","GNR als Begründung (Feld 5036)");
		add("f5038","Komplikation (Feld 5038)");
		add("s0101f6001","ICD-Code (Feld 6001)");
		add("f5072","Gen-Name (Feld 5072)");
		add("f5073","Art der Erkrankung (Feld 5073)");
		add("f5070","OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("f5071","OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("f4242","Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f4243","Weiterbehandelnder Arzt (Feld 4243)");
		add("f4241","Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
		add("f4246","Anzahl abgerechneter Leistungen (Feld 4246)");
		add("f4247","Antragsdatum Anerkennungsbescheid (Feld 4247)");
		add("f4244","Bewilligte Leistung (Feld 4244)");
		add("f4245","Anzahl bewilligter Leistungen (Feld 4245)");
		add("version","Versionsnummer der Datensatzbeschreibung");
		add("s0102f4241","Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
		add("s0103f5071","OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0102f4244","Bewilligte Leistung (Feld 4244)");
		add("s0103f5070","OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0102f4242","Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f5043","Einheit KM / AM (Feld 5043)");
		add("ssad2f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f4239","Scheinuntergruppe (Feld 4239)");
		add("ssad2f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0102f4235","Datum des Anerkennungsbescheides (Feld 4235)");
		add("f4233","Stationäre Behandlung von bis (Feld 4233)");
		add("f4234","Anerkannte Psychotherapie (Feld 4234)");
		add("f4235","Datum des Anerkennungsbescheides (Feld 4235)");
		add("f4236","Abklärung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
		add("s0104f5071","OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0104f5070","OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0102f4234","Anerkannte Psychotherapie (Feld 4234)");
		add("ssad3f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("ssad3f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f0219","Titel des Arztes (Feld 0219)");
		// Field 4131, which S0102Handler reads once per Schein for rules 778 to 780.
		add("f4131","Besondere Personengruppe (Feld 4131)");
		add("f4132","DMP-Kennzeichnung (Feld 4132)");
		add("f4133","Versicherungsschutz Beginn (Feld 4133)");
		add("f4134","Kostenträgername (Feld 4134)");
		add("s0103f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0102f5070","OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0102f5071","OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0101f4234","Anerkannte Psychotherapie (Feld 4234)");
		add("s0101f4235","Datum des Anerkennungsbescheides (Feld 4235)");
		add("f0218","E-Mail der (N)BSNR/Praxis (Feld 0218)");
		add("f0215","PLZ der (N)BSNR-Adresse (Feld 0215)");
		add("f0216","Ort der (N)BSNR-Adresse (Feld 0216)");
		add("f0211","Arztname/Erläuterung (Feld 0211)");
		add("f0212","Lebenslange Arztnummer (LANR) (Feld 0212)");
		add("s0102f6001","ICD-Code (Feld 6001)");
		add("s0104f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0103f5020","Wiederholungsuntersuchung (Feld 5020)");
		add("s0101f5070","OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0104f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("s0109f5001","Gebührennummer (GNR) (Feld 5001)");
		add("f0220","Arztvorname (Feld 0220)");
		add("s0109f5000","Leistungstag (Feld 5000)");
		add("f0221","Namenszusatz des Arztes (Feld 0221)");
		add("s0101f5071","OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("f0222","ASV-Teamnummer (Feld 0222)");
		add("f4202","Unfall, Unfallfolgen (Feld 4202)");
		// The sbesa keys label the 0211 and 0212 fields of the Betriebsstättendaten record.
		add("sbesaf0212","Lebenslange Arztnummer (LANR) (Feld 0212)");
		add("f4207","Diagnose/Verdachtsdiagnose (Feld 4207)");
		add("sbesaf0211","Arztname/Erläuterung (Feld 0211)");
		add("f4206","Mutm. Tag der Entbindung (Feld 4206)");
		add("f4205","Auftrag (Feld 4205)");
		add("f4204","Eingeschränkter Leistungsanspruch gemäß §16 Abs. 3a SGB V (Feld 4204)");
		add("f4209","Auftrag/Diagnose/Verdacht (Feld 4209)");
		add("f4208","Befund/Medikation (Feld 4208)");
		add("f5005","Multiplikator (Feld 5005)");
		add("f5006","Um-Uhrzeit (Feld 5006)");
		add("s0103f5035","OP-Schlüssel (Feld 5035)");
		// The GNR field whose elements S0102f5001Handler checks.
		add("f5001","Gebührennummer (GNR) (Feld 5001)");
		add("f5002","Art der Untersuchung (Feld 5002)");
		// xdtdata and version fall outside the f and s key forms; they label the format as a whole
		// and the version number of the record description.
		add("xdtdata","KVDT");
		// The Betriebsstättendaten record that several KVDT-R7xx texts compare against.
		add("sbesa","Satzart: Betriebsstättendaten \'besa\'");
		add("f5000","Leistungstag (Feld 5000)");
		add("f5009","Freier Begründungstext (Feld 5009)");
		add("s0102f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0102f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f5008","DKM (Feld 5008)");
		add("s0101f3673","Dauerdiagnose (Feld 3673)");
		add("s0103f6001","ICD-Code (Feld 6001)");
		add("s0109f6001","ICD-Code (Feld 6001)");
		add("f5020","Wiederholungsuntersuchung (Feld 5020)");
		add("s0101f4244","Bewilligte Leistung (Feld 4244)");
		add("ssad1f5001","Gebührennummer (GNR) (Feld 5001)");
		add("f5015","Organ (Feld 5015)");
		add("f5016","Name des Arztes (Feld 5016)");
		add("f5017","Besuchort bei Hausbesuchen (Feld 5017)");
		add("s0103f5042","Mengenangabe KM / AM (Feld 5042)");
		add("f5011","Sachkosten-Bezeichnung (Feld 5011)");
		add("ssad1f5000","Leistungstag (Feld 5000)");
		add("f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f5013","Prozent der Leistung (Feld 5013)");
		add("s0101f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f5018","Zone bei Besuchen (Feld 5018)");
		add("s0101f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f5019","Erbringungsort/Standort des Gerätes (Feld 5019)");
		/* Feldtypen */
		add("dateTime","Datumsangabe");
		// Like dateTime just above, gYearMonth and float are XML Schema built-in type names rather
		// than field codes. They receive German labels through the same add(String, String) as the
		// fields.
		add("gYearMonth","Jahr-Monat");
		add("float","Fließkommazahl");
	}
	
	/**
	 * Returns the one shared table and builds it on the first call. Every later call returns the
	 * object held in instance, so all callers see the same messages and labels, and the long run
	 * of add calls in the constructor happens once unless instance is set back to null.
	 */
	public static XPMMeldungen getInstance () {
		// instance starts out null, so the first call pays for building every message and label.
		if (instance == null ) {
			// Runs the constructor, which registers every message and label before the reference
			// is stored.
			instance = new XPMMeldungen();
		}
		// On every call after the first, the branch is skipped and the stored table is returned.
		return instance;
	}
}
