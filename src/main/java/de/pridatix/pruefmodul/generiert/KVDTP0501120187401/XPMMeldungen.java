/*
 * Builds one shared container that holds every check message of this module, along with display
 * labels for fields, record types, data packages and data types. The constructor fills it through
 * two add overloads. One takes a Meldung made of a key, a numeric second argument, a text with %s
 * markers and three further arguments. The other pairs a lookup key with a label. getInstance
 * creates the container on its first call and keeps it in the static instance field, so the whole
 * constructor runs before any caller gets the object.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501120187401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Container für alle Meldungen des XPM Prüfmoduls
 */
public final class XPMMeldungen extends MeldungContainer {

    /**
     * Singelton Instance
     */
    protected static XPMMeldungen instance = null;

    /**
     * Konstruktor, registriert alle Meldungen und Bezeichnungen
     */
    protected XPMMeldungen() {
        // Each entry is registered under its key, the first argument, and is referred to by that
        // exact string. The '%s' markers stand for values supplied when the message is raised.
        // Their count and order form the contract with that code, so adding, dropping or
        // reordering one changes what every caller must pass. Every text ends with one space, and
        // new texts keep that ending.
        this.add(new Meldung("KVDT-FDATE", 2, "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2, 5, false));
        // The GNR comes first, then the name of the field lacking a value. FFK and FFKW instead
        // take the field code, then its value.
        this.add(new Meldung("KVDT-FEHL", 2, "Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ", 2, 5, false));
        // With the arguments "5001" and "01234" filled in order, the text opens "Die Feldkennung
        // '5001' mit dem Wert '01234' darf höchstens einmal". Both markers already sit inside
        // quotes, so the caller passes bare values without quote characters of its own.
        this.add(new Meldung("KVDT-FFK", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false));
        // FFKW repeats the FFK text word for word and differs only in the second argument, 1
        // instead of 2. The raising code chooses the level by choosing the key, so the two texts
        // are edited together. The same pairing occurs for R063/R064 and R050/R056, and for
        // R715/R733 at 2 with R731 at 1.
        this.add(new Meldung("KVDT-FFKW", 1, "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false));
        // This entry takes the same two markers as FFK, field code then value, but the rule is
        // about position rather than count. A field may appear only after a GNR line, so the check
        // that raises it depends on the order of lines within a record.
        this.add(new Meldung("KVDT-FK5001", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ", 2, 5, false));
        // This long advisory text is registered at 0, the level XPM-Info uses. Its markers come in
        // the order Diagnosensicherheit, then ICD code.
        this.add(new Meldung("KVDT-FK3674", 0, "Bitte überprüfen Sie die Diagnosensicherheit '%s' für folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzfällen können ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartalsübergreifend vorkommen. Bitte prüfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ", 2, 5, false));
        // The first marker is the content of field 9106, the second the character the file name
        // has to begin with.
        this.add(new Meldung("KVDT-FILE", 2, "Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datenträger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The second marker sits mid-text, between the naming rule and the closing advice, and
        // takes further detail on the mismatch.
        this.add(new Meldung("KVDT-FILE2", 1, "Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gemäß 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The first marker names the data package, the second lists the record types of which at
        // least one is required.
        this.add(new Meldung("KVDT-FSATZ", 2, "Im %s-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The single marker carries the Leistungstag from which the ascending order no longer
        // holds. The field itself, FK 5000, is already named in the fixed text.
        this.add(new Meldung("KVDT-FSORT", 2, "Die Angaben zum 'Leistungstag (FK 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The marker receives a count, and the entry is registered at 0, the XPM-Info level.
        this.add(new Meldung("KVDT-VSDM", 0, "Die Abrechnungsdatei enthält '%s' VSDM-Prüfnachweis(e). ", 2, 5, false));
        // Only the first two positions of the VKNR decide this message, yet the marker receives
        // the whole number, so the user sees the full value in quotes. R162 applies the same
        // two-position test to an Arztnummer or BSNR.
        this.add(new Meldung("KVDT-R017", 2, "Die ersten beiden Stellen der VKNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ", 2, 5, false));
        // Worked against the listed forms, "A09" fits ann, "A09.9" fits ann.n and "A09.99" fits
        // ann.nn. "A9" fits none of them, because ann needs one letter followed by exactly two
        // digits.
        this.add(new Meldung("KVDT-R022", 2, "Formatfehler: Die Eingabe '%s' im Feld 'Dauerdiagnose' (FK 3673) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Besides the forms allowed for field 3673 in R022, field 6001 also accepts "aaa", three
        // letters. That is the shape of the replacement value "UUU" named in R828, R829, R830 and
        // R843, so that value fits 6001 but not the 3673 format.
        this.add(new Meldung("KVDT-R043", 2, "Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (FK 6001) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The pattern is a leading digit, six 'd' characters, a run of digits, then one letter
        // plus up to six optional letters. The six 'd' characters sit at positions 2 to 7, the
        // span that R048a checks against 'TTMMJJ'.
        this.add(new Meldung("KVDT-R048", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Counting from 1, as the text does, positions 2 to 7 are the characters at zero-based
        // indices 1 through 6. Those six characters give two each for day, month and year. R048
        // checks the overall shape, while this entry looks only at that span.
        this.add(new Meldung("KVDT-R048a", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ungültig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The LANR comes first, then the field name. R056 repeats this text at second argument 1.
        this.add(new Meldung("KVDT-R050", 2, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
        // The required form 555555nff has nine characters: six fives, one digit and a
        // two-character Fachgruppencode. The LANR replacement value 888888800 in R762 has the same
        // length. R064 repeats this text at second argument 1.
        this.add(new Meldung("KVDT-R063", 2, "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));
        // Apart from the key and the second argument 1, every argument of R064 equals R063. That
        // includes the markers, LANR then field name, so both keys must receive their values in
        // the same order.
        this.add(new Meldung("KVDT-R064", 1, "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));
        // R056 takes the LANR first and the field name second, exactly like R050.
        this.add(new Meldung("KVDT-R056", 1, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
        // This entry reuses the wording of R050 for an ASV-Teamnummer, with the same
        // value-then-field order, but it is registered at 0 instead of 2.
        this.add(new Meldung("KVDT-R059", 0, "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
        // The lone marker here is the field name, not the number, so the rejected BSNR never
        // appears in the text. The pattern '74kknnn63' has nine characters, the same length as the
        // LANR form in R063.
        this.add(new Meldung("KVDT-R062", 2, "Die BSNR SAPV im Feld '%s' muss dem Format '74kknnn63' entsprechen. ", 2, 5, false));
        // The marker may carry one or several offending characters, as "Falsche(s)" allows. The
        // field is fixed in the text as FK 4113, the same field whose values R482 lists.
        this.add(new Meldung("KVDT-R151", 2, "Falsche(s) Zeichen '%s' in Statusergänzung/DMP-Kennzeichnung (FK 4113). ", 2, 5, false));
        // R160 and R164 share text and every argument; only the key differs.
        this.add(new Meldung("KVDT-R160", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));
        // This is the counterpart of R017 for an Arztnummer or BSNR: the first two positions must
        // fall in a UKV/OKV area, and the marker holds the whole number. Unlike R017, the text
        // adds no request to correct it.
        this.add(new Meldung("KVDT-R162", 2, "Die ersten beiden Stellen der Arztnummer/BSNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. ", 2, 5, false));
        this.add(new Meldung("KVDT-R164", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));
        // The entry has no marker, because the required value 4 is written into the text.
        // KVDT-FILE reports the related file-name mismatch and receives the actual 9106 content as
        // its first marker.
        this.add(new Meldung("KVDT-R182", 2, "Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (FK 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The marker takes the VKNR/KTAB value that was missing from the master file. The entry is
        // registered at 0, and its own text tells the user to ignore it for a temporarily created
        // payer.
        this.add(new Meldung("KVDT-R201", 0, "Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. Falls es sich um einen temporär angelegten Kostenträger handelt, ignorieren Sie bitte diese Meldung. ", 2, 5, false));
        // This has the same master-file shape as R201, applied to an IK. It is also at 0 but
        // carries no exception sentence.
        this.add(new Meldung("KVDT-R202", 0, "Das IK '%s' ist nicht in der Stammdatei. ", 2, 5, false));
        // The marker is the GNR missing from the GO master file, reported per number at 1. RGOS
        // instead reports a missing GOS file by its name, at 2.
        this.add(new Meldung("KVDT-R203", 1, "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ", 2, 5, false));
        // R204 and R213 share the Prüfnummer marker and most of their wording. A Prüfnummer that
        // is merely invalid stays at 1. R213, for an invalidity longer than twelve months, is
        // registered at 2.
        this.add(new Meldung("KVDT-R204", 1, "Die Prüfnummer '%s' Ihrer Praxissoftware ist nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false));
        // The entry has no marker. Fields 9204 and 4121 are both named in the fixed text, and 9204
        // is labelled under "f9204" as 'Abrechnungsquartal'.
        this.add(new Meldung("KVDT-R210", 1, "Gilt nur für Datensätze des aktuellen Abrechnungsquartals (FK 9204): Die 'Gebührenordnung (FK 4121)' des Patientensatzes muss identisch sein mit der Gebührenordnung des Kostenträgers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The key carries an extra "FORM-" part between "KVDT-" and the rule number, so callers
        // must pass it with that part. The marker takes the value that was looked up in
        // S_NVV_RV_Zertifikat.
        this.add(new Meldung("KVDT-FORM-R211", 1, "Der Wert '%s' existiert nicht in der Schlüsseltabelle S_NVV_RV_Zertifikat. ", 2, 5, false));
        // The excluded VKNR is written into the text, so the message takes no marker and always
        // reads the same.
        this.add(new Meldung("KVDT-R212", 1, "Der Kostenträger mit der VKNR 74799 darf in der Abrechnung nicht an die KVen übermittelt werden. ", 2, 5, false));
        // Same wording as R204 plus the twelve-month span; R204 is registered at 1, this one at 2.
        this.add(new Meldung("KVDT-R213", 2, "Die Prüfnummer '%s' Ihrer Praxissoftware ist länger als 12 Monate nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false));
        // R220G and R220P differ only in the code type they name, G or P, which matches fields
        // 5070 and 5071 under the labels "f5070" and "f5071". A value of 999999 in those fields
        // brings R772 or R773 into play instead.
        this.add(new Meldung("KVDT-R220G", 2, "Der Wert '%s' ist kein gültiger OMIM-G-Kode. ", 2, 5, false));
        this.add(new Meldung("KVDT-R220P", 2, "Der Wert '%s' ist kein gültiger OMIM-P-Kode. ", 2, 5, false));
        // The first marker is the field name, the second the date limit. "Vor dem" makes the limit
        // exclusive.
        this.add(new Meldung("KVDT-R304", 2, "Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ", 2, 5, false));
        // R306a to R306d split card-type cases on fields 4109, 3119 and 4108. R306d covers the
        // Scheinuntergruppe 21, 27 or 28 case excluded by R306a and also allows 0. R794a to R794c
        // repeat a, b and c without the Scheinuntergruppe condition.
        this.add(new Meldung("KVDT-R306a", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es keine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 2 oder 3 haben. ", 2, 5, false));
        // R306b and R794b are worded alike: when 4109, 3119 and 4108 are all present, the card
        // type in 3004 must be 0.
        this.add(new Meldung("KVDT-R306b", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        // R306c is the only case of the 306 group in which 4109 is absent. Its wording matches
        // R794c.
        this.add(new Meldung("KVDT-R306c", 1, "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        this.add(new Meldung("KVDT-R306d", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es eine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe gleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 0, 2 oder 3 haben. ", 2, 5, false));
        // R307 excludes the same Scheinuntergruppen 21, 27 and 28 as R306a. Instead of fixing the
        // card type, it requires field 3006 to be present.
        this.add(new Meldung("KVDT-R307", 1, "Wenn die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind, und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), dann muss auch die CDM Version (FK 3006) vorhanden sein. ", 2, 5, false));
        // The version floor here is 5.1.0. R774 ties field 3116 to versions from 5.2.0 upward.
        this.add(new Meldung("KVDT-R308", 1, "Die CDM Version (FK 3006) muss größer oder gleich dem Wert 5.1.0 sein. ", 2, 5, false));
        // The first marker is the name of the date field being compared, the second the
        // Leistungstag, and equality is allowed. R318 keeps this order with the opposite
        // direction.
        this.add(new Meldung("KVDT-R313", 2, "'%s' muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        // The entry has no marker. Here the Leistungstag must not exceed field 4110, whereas in
        // R313 the Leistungstag is the upper bound for another date.
        this.add(new Meldung("KVDT-R315", 1, "Der Leistungstag (FK 5000) muss kleiner oder gleich dem Versicherungsschutz Ende (FK 4110) sein. ", 2, 5, false));
        // R316 and R317 together bound the Leistungstag: Anreisetag 4264 ≤ Leistungstag ≤
        // Abreisetag 4265. A day equal to either end passes both checks. A day before arrival
        // raises R316, and a day after departure raises R317, each with the Leistungstag as its
        // marker.
        this.add(new Meldung("KVDT-R316", 2, "Der Anreisetag (FK 4264) muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R317", 2, "Der Abreisetag (FK 4265) muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        // R318 is R317 with the date field left open: its first marker names that field, and the
        // article "Der" in front of it is fixed in the text.
        this.add(new Meldung("KVDT-R318", 2, "Der '%s' muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        // The entry has no marker, because both compared fields are named in the text. Equal
        // contents are therefore reported without showing the value.
        this.add(new Meldung("KVDT-R319", 2, "Die (N)BSNR des Erstveranlassers (FK 4217) darf nicht identisch zum Inhalt des Feldes '(N)BSNR des Überweisers' (FK 4218) sein. Bitte überprüfen Sie Ihre Eintragungen. ", 2, 5, false));
        // R306a exempts 21, 27 and 28, but here only 27 and 28 are exempt. An Überweisungsschein
        // with Scheinuntergruppe 21 therefore still needs field 4220.
        this.add(new Meldung("KVDT-R320", 2, "Bei Überweisungsscheinen (Satzart 0102) muss der Eintrag 'Überweisung an' (FK 4220) übertragen werden, wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("KVDT-R324", 2, "Der Leistungstag (FK 5000) muss im Quartalszeitraum (FK 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Fields 4218, 4219 and 4226 are alternatives for record 0102: at least one must be
        // present and at most one is allowed. Both an empty set and two filled fields lead to this
        // same key.
        this.add(new Meldung("KVDT-R328", 2, "Bei Überweisungsscheinen (Satzart 0102) muss entweder das Feld '(N)BSNR des Überweisers' (FK 4218) oder das Feld 'Überweisung von anderen Ärzten' (FK 4219) oder das Feld 'ASV-Teamnummer des Überweisers' (FK 4226)vorhanden sein. Nur eines der Felder 4218, 4219 und 4226 ist bei einem Überweisungsschein zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Record 0101 allows only '00'. R356, R426 and R427 give the allowed sets for records
        // 0102, 0103 and 0104.
        this.add(new Meldung("KVDT-R331", 2, "Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // R354 ties the value 30 to field 4233, whose label "Stationäre Behandlung von bis" is
        // registered under "f4233". R426 lists 30 among the values allowed for record 0103.
        this.add(new Meldung("KVDT-R354", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 30 für Belegärztliche Behandlung hat, muss eine Information über den Zeitraum der stationären Behandlung (FK 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The allowed list skips 22 and 25.
        this.add(new Meldung("KVDT-R356", 2, "Bei Überweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Stationäre Mitbehandlung, Vergütung nach ambulanten Grundsätzen), 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Field 4125 holds a range, labelled 'Gültigkeitszeitraum von bis' under "f4125", and the
        // Leistungstag must lie within it. SKT3 reports the same field as missing, at 0.
        this.add(new Meldung("KVDT-R363", 2, "Der Leistungstag (FK 5000) muss im angegebenen Gültigkeitszeitraum (FK 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The two Kurart values are separated by runs of spaces rather than line breaks, because
        // each text is a single line. Edits to the list should keep that form.
        this.add(new Meldung("KVDT-R382", 2, "Das Feld 'Durchführung als Kompaktkur' (FK 4262) ist nur dann möglich, wenn die Kurart (FK 4261) folgende Werte annimmt:   1 = Ambulante Vorsorgeleistung zur Krankheitsverhütung   2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // R382 and R383 form a chain: 4271 needs an approved 4262, and 4262 is possible only for
        // Kurart 1 or 2.
        this.add(new Meldung("KVDT-R383", 2, "Ist 'Kompaktkur nicht möglich (FK 4271)', dann muss auch die Durchführung als Kompaktkur (FK 4262) genehmigt worden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // This is a two-way rule on field 4221: it must be present for Scheinuntergruppe 27 or 28
        // and absent otherwise. R754 then limits its content for 28 to 1, 2 and 4.
        this.add(new Meldung("KVDT-R404", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Präventiv/bei belegärztlicher Behandlung' (FK 4221) vorhanden sein. Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // R405 uses the same 27-or-28 condition as R404, but demands field 4102, labelled
        // 'Ausstellungsdatum', and is registered at 1 instead of 2.
        this.add(new Meldung("KVDT-R405", 1, "Hat die Scheinuntergruppe (FK 4239) einen Wert gleich 27 oder 28, dann muss das Feld 4102 vorhanden sein. ", 2, 5, false));
        // Record 0103 allows three values, 30, 31 and 32. R354 and R746 add field requirements for
        // 30 and 31.
        this.add(new Meldung("KVDT-R426", 2, "Bei einer Belegärztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) nur 30 (Belegärztliche Behandlung),  31 (Belegärztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei belegärztlicher Behandlung)  erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Six values are allowed, 41 through 46.
        this.add(new Meldung("KVDT-R427", 2, "Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The entry has no marker, so the duplicated pair of values in fields 2709 and 2711 is not
        // shown to the user.
        this.add(new Meldung("KVDT-R428", 2, "Die Kombination der Felder 2709 und 2711 muss eindeutig sein ", 2, 5, false));
        // R431 allows 4217 and 4225 only for Scheinuntergruppe 27, and even then not both
        // together. R840 adds that 4217 needs 4241, and R844 that 4225 needs 4241 or 4248.
        this.add(new Meldung("KVDT-R431", 2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) ist, darf die (N)BSNR des Erstveranlassers (FK 4217) oder die ASV-Teamnummer des Erstveranlassers (FK 4225) vorhanden sein. In diesem Fall dürfen aber nicht beide Felder 4217 und 4225 gleichzeitig übertragen werden. ", 2, 5, false));
        // Field 4229 is labelled 'Ausnahmeindikation' under "f4229". Unlike in R431, both 27 and
        // 28 permit it here.
        this.add(new Meldung("KVDT-R432", 2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ", 2, 5, false));
        // Field 0919 needs one of 0920 and 0922, but the text does not forbid both at once. The
        // advice to contact the Systemhaus is softened here by "gegebenenfalls".
        this.add(new Meldung("KVDT-R475", 2, "Ist das Feld 'Hilfsmittelbezeichnung' (FK 0919) vorhanden, muss auch entweder das Feld 'Pharmazentralnummer Hilfsmittel' (FK 0922) oder das Feld 'Hilfsmittelnummer' (FK 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The marker is the postal code found invalid, and the text names 99999 as the value for
        // patients living abroad. R479 covers the case where the code is missing altogether.
        this.add(new Meldung("KVDT-R478", 2, "Ungültige Patienten-Postleitzahl '%s'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ", 2, 5, false));
        // The entry has no marker. A missing postal code is excused only when a foreign country
        // code (3114 or 3124 not D) and a card read date in 4109 are both present.
        this.add(new Meldung("KVDT-R479", 2, "Die Angabe der PLZ (FK 3112) oder 'Postfach PLZ' (FK 3121) fehlt. Nur bei einen im Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte (FK 4109) vorhanden, dann darf die PLZ und 'Postfach PLZ' fehlen. ", 2, 5, false));
        // At second argument 1, R480 checks 4109 against the quarter of the treatment day, while
        // R324 checks the Leistungstag against the quarter in 4101.
        this.add(new Meldung("KVDT-R480", 1, "Das Einlesedatum der Versichertenkarte (FK 4109) muss innerhalb des Quartals des Behandlungstages liegen. ", 2, 5, false));
        this.add(new Meldung("KVDT-R482", -1, "Bei von der KVK eingelesenen Patientenstammdaten mit Statusergänzung (FK 4113) 1=West, 4=Sozialhilfeempfänger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostentr\u00e4ger-Abrechnungsbereich nur Primärabrechnung (FK 4106 mit Inhalt 00) zul\u00e4ssig. ", 2, 5, false));
        // R484 and R484a each pair a diagnosis field with its certainty field, 6001 with 6003 and
        // 3673 with 3674. Each takes the ICD code as its one marker.
        this.add(new Meldung("KVDT-R484", 2, "Für den ICD-Code '%s' (FK 6001) wurde keine Diagnosesicherheit (FK 6003) angegeben. ", 2, 5, false));
        this.add(new Meldung("KVDT-R484a", 2, "Für die Dauerdiagnose (ICD-Code) '%s' (FK 3673) wurde keine Diagnosesicherheit Dauerdiagnose (FK 3674) angegeben. ", 2, 5, false));
        // The entry has no marker. The incomplete address is identified by fields 3107 and 3113,
        // labelled 'Straße' and 'Ort'.
        this.add(new Meldung("KVDT-R485", 2, "Die Angaben der Patientenadressdaten (FK 3107 und Feld 3113) sind unvollständig. Bitte ergänzen. ", 2, 5, false));
        // The entry requires at least one of 6001 and 3673. R729 separately requires a primary ICD
        // code on every claim form.
        this.add(new Meldung("KVDT-R486", 2, "Mindestens eines der Felder ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) muss vorhanden sein. ", 2, 5, false));
        // R817 puts its second marker before "Patienten", while R489 and R761 put it after. The
        // raising code therefore passes wording that reads correctly in each position. R491
        // follows R817's order.
        this.add(new Meldung("KVDT-R817", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für %s Patienten. ", 2, 5, false));
        // R489 and R761 differ only by the word "überwiegend" and share second argument 1. R491
        // and R817 mirror that pair in the other word order.
        this.add(new Meldung("KVDT-R489", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für Patienten %s. ", 2, 5, false));
        // The single marker is the ICD code. At 1, the text asks the user to check the code rather
        // than rejecting it.
        this.add(new Meldung("KVDT-R490", 1, "Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ", 2, 5, false));
        // R491 adds a request to fill field 6008 or 3677, the exception fields labelled
        // 'Diagnosenausnahmetatbestand' under "f6008" and "f3677".
        this.add(new Meldung("KVDT-R491", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ", 2, 5, false));
        // An ICD code without content is registered at 2, whereas R489 to R491 are at 1.
        this.add(new Meldung("KVDT-R492", 2, "Bitte ICD-Kodierung überprüfen: ICD Kode '%s' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ", 2, 5, false));
        // R496 and R497 both check field 5001 with the GNR as marker but list different formats.
        // Under R497, a five-digit value such as "01100" fits, optionally followed by a G-alpha
        // part.
        this.add(new Meldung("KVDT-R496", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("KVDT-R497", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The last constructor argument is true only for the entries from R521 through R711. Every
        // other entry passes false, so an entry added to this block without true would differ from
        // its neighbours in that argument.
        this.add(new Meldung("KVDT-R521", 2, "Ungültiges Kennzeichen '%s' für eine poststationäre Behandlung. Erlaubtes Kennzeichen: 'N'. ", 2, 5, true));
        // The marker carries the free justification text from 5009 in which an OPS was found. The
        // text asks for that key to be documented in 5035.
        this.add(new Meldung("KVDT-R700", 1, "Der OPS im freien Begründungstext '%s' (FK 5009) ist als OP-Schlüssel im Feld 5035 zu dokumentieren. ", 2, 5, true));
        // The single marker is the GNR. Field 5034 is named in the text and labelled 'OP-Datum'
        // under "f5034".
        this.add(new Meldung("KVDT-R701", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ", 2, 5, true));
        // The GNR comes first, then the name of the required information.
        this.add(new Meldung("KVDT-R702", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ", 2, 5, true));
        // Field 5035 holds the OP keys, and the marker is the GNR whose master-file definition
        // they are compared with.
        this.add(new Meldung("KVDT-R703", 1, "Mindestens ein OP Schlüssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. Die OP-Schlüssel im Feld 5035 sind im Rahmen des EBM's nicht zulässig. ", 2, 5, true));
        this.add(new Meldung("KVDT-R704", 1, "Für die Abrechnung der GNR '%s' sind die GNR als Begründung im Feld 5036 nicht definiert. ", 2, 5, true));
        // Here the marker is the OP key, not a GNR as in R701 to R704. Field 5041 is labelled
        // 'Seitenlokalisation OPS' under "f5041".
        this.add(new Meldung("KVDT-R705", 1, "Der OP-Schlüssel '%s' erfordert die Angabe einer Seitenlokalisation (FK 5041). ", 2, 5, true));
        // The entry has no marker: fields 5042 and 5005 exclude each other.
        this.add(new Meldung("KVDT-R707", 1, "Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (FK 5042) existiert, darf kein Multiplikator (FK 5005) vorhanden sein. ", 2, 5, true));
        // The rule concerns the leading digit of 3005, the 'n' at position 1 of R048's pattern. A
        // '0' there rules out billing via SADT.
        this.add(new Meldung("KVDT-R709", 1, "Wenn die erste Stelle von Kennziffer SA (FK 3005) gleich '0' ist, dann ist keine Abrechnung über SADT möglich. Der Schein muss dann direkt mit dem Kostenträger abgerechnet werden. ", 2, 5, true));
        // Field 5012 is labelled as a cent amount, while this text states its limit in euros.
        // 10.000,- Euro corresponds to a field value of 1000000, so 999999 (9.999,99 Euro) is
        // still below the limit.
        this.add(new Meldung("KVDT-R710", 1, "Der Inhalt '%s' von Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- Euro sein. ", 2, 5, true));
        // This is the last entry of the true block. Its escaped double quotes around the field
        // names are printed by Java as plain quote characters.
        this.add(new Meldung("KVDT-R711", 1, "Wenn im Rahmen der ASV-Behandlung Sachkosten abgerechnet werden, dann sollen die Angaben \"Name Hersteller/ Lieferant\" im Feld 5074 und \"Artikel-/ Modellnummer\" im Feld 5075 zu den Sachkosten vom Arzt erfasst werden. ", 2, 5, true));
        // R715, R731 and R733 share this text, with the LANR as the only marker. R716 is the BSNR
        // counterpart at 2.
        this.add(new Meldung("KVDT-R715", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        this.add(new Meldung("KVDT-R716", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        // The first marker is the 4218 value, the second the 5098 value. R720b (4218, then 5100)
        // and R721 (4242, then 5099) keep the same order: referrer first.
        this.add(new Meldung("KVDT-R720", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (FK 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) identisch sein. ", 2, 5, false));
        // R720b compares 4218 with 5100, the ASV Teamnummer, instead of with 5098. It writes
        // "Feld" where R720 writes "FK".
        this.add(new Meldung("KVDT-R720b", 2, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (Feld 4218) mit dem Wert '%s' von 'ASV Teamnummer' (Feld 5100) identisch sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R721", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Überweisers' (FK 4242) mit dem Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) identisch sein. ", 2, 5, false));
        // The entry has no marker: if 3116 is '00', 3004 must be present. R774 requires 3116
        // itself from CDM version 5.2.0 on.
        this.add(new Meldung("KVDT-R722", 2, "Wenn der KV-Bereich (FK 3116) gleich '00' ist, dann muss der Kartentyp (FK 3004) vorhanden sein. ", 2, 5, false));
        // R723 and R724, at 1, check 5099 and 5098 against the Betriebsstättendaten-Satz for
        // Scheinuntergruppe 28. R715 and R716 make the same comparison at 2 without that
        // condition.
        this.add(new Meldung("KVDT-R723", 1, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false));
        this.add(new Meldung("KVDT-R724", 1, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false));
        // The marker stands without quotes, so the ICD code appears bare between "Der ICD" and
        // "ist".
        this.add(new Meldung("KVDT-R728", 2, "Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ", 2, 5, false));
        // The entry has no marker. R486 only requires some ICD field, while this entry asks for a
        // primary ICD code on each claim form.
        this.add(new Meldung("KVDT-R729", 2, "Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ", 2, 5, false));
        // R716, R730 and R732 share identical text and arguments, so only the key tells them
        // apart.
        this.add(new Meldung("KVDT-R730", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        // R731 is the copy of R715 and R733 registered at 1.
        this.add(new Meldung("KVDT-R731", 1, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        this.add(new Meldung("KVDT-R732", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        this.add(new Meldung("KVDT-R733", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        // The marker sits unquoted after the fixed sentence and takes further detail, much like
        // the middle marker of KVDT-FILE2.
        this.add(new Meldung("KVDT-R734", 1, "Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ", 2, 5, false));
        // The R735 texts consist of a single marker, so the code that raises them supplies the
        // whole wording. The three keys differ only by their suffix; all other arguments are
        // identical.
        this.add(new Meldung("KVDT-R735", -1, "%s ", 2, 5, false));
        this.add(new Meldung("KVDT-R735W", -1, "%s ", 2, 5, false));
        this.add(new Meldung("KVDT-R735I", -1, "%s ", 2, 5, false));
        // Both markers are quoted contents, first from 9260, then from 9261. If 9260 holds 2 and
        // 9261 holds 3, then 2 is not greater than or equal to 3 and the message applies; 3 and 3
        // passes.
        this.add(new Meldung("KVDT-R738", 2, "Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (FK 9260) muss größer oder gleich dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9261) sein. ", 2, 5, false));
        // The rules form a chain. A 1 in 0300 requires 0301 and at least one 0304. R741 then
        // requires 0302 when 0301 is 1 or 2, and R748 when 0305 is 2.
        this.add(new Meldung("KVDT-R740", 1, "Wenn im Feld 'Abrechnung von Laborleistungen' (FK 0300) der Wert '1' (ja) angegeben wurde, dann muss das Feld 'pnSD/uu-Analysen' (FK 0301) und mindestens ein Feld 'Analyt-ID' (FK 0304) vorhanden sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R741", 1, "Wenn im Feld 'pnSD/uu-Analysen' (FK 0301) der Wert '1' (ja - ausschließlich) oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false));
        // A 1 in 9132 requires the 'rvsa' record, whose label is registered under "srvsa".
        this.add(new Meldung("KVDT-R743", 1, "Wenn im Feld 'enthaltene Datenpakete dieser Datei' (FK 9132) der Wert 1 angegeben wurde, dann muss der Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ", 2, 5, false));
        // R744 and R755 both demand 4205, for Scheinuntergruppe 21 and 27 respectively. R746
        // covers 31 with a wider set of fields.
        this.add(new Meldung("KVDT-R744", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 21 für Auftragsleistungen hat, muss eine Angabe zum Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("KVDT-R746", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 31 für Belegärztliche Mitbehandlung hat, müssen Informationen über (N)BSNR des Überweisers (FK 4218) und Auftrag (FK 4205) oder Diagnose/Verdachtsdiagnose (FK 4207) oder Befund/Medikation (FK 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("KVDT-R748", 1, "Wenn im Feld 'RV Zertifikat' (FK 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, dann muss mindestens ein Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false));
        // Three markers in order: GNR, materials, analytes. Each list fills a single marker, so
        // the raising code joins its items first.
        this.add(new Meldung("KVDT-R749", 1, "Die zur Abrechnung angesetzte Gebührenordnungsposition '%s' erfordert möglicherweise ein oder mehrere Ringversuchs-Zertifikate. Bitte überprüfen Sie, ob die Gebührenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und ergänzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. Sie können diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ", 2, 5, false));
        // The single marker is the BSNR from the rvsa record, matched against the besa record,
        // whose BSNR label is registered under "sbesaf0201".
        this.add(new Meldung("KVDT-R750", 1, "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsstättendatensatz übereinstimmen. ", 2, 5, false));
        // Content 3 is missing from the allowed 1, 2 and 4, so a 3 in 4221 together with
        // Scheinuntergruppe 28 triggers this entry. R404 already requires 4221 for 28.
        this.add(new Meldung("KVDT-R754", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für Anforderungsschein für Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte von Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (FK 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("KVDT-R755", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 27 für Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("KVDT-R761", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für Patienten %s. ", 2, 5, false));
        // The entry has no marker, because the replacement value is written into the text.
        this.add(new Meldung("KVDT-R762", 2, "Der LANR-Ersatzwert '888888800' ist nicht mehr zulässig. ", 2, 5, false));
        // The KV-Geltungsbereich comes first, then the VKNR.
        this.add(new Meldung("KVDT-R763", 1, "Nicht zulässiger KV-Geltungsbereich '%s' für VKNR '%s'! Bitte korrigieren Sie den Kostenträger. ", 2, 5, false));
        // The text holds two separate conditions on field 4101, each with its own GNR list. The
        // first needs 5070 and 5071 to be present; the second needs each of them exactly once. The
        // optional letter is written [A-Z] in the first list and [G-alpha] in the second.
        this.add(new Meldung("KVDT-R770", 2, "Wenn Inhalt von FK 4101 kleiner-gleich 22016, dann gilt: Wenn die Gebührennummer gleich 11320[A-Z], 11321[A-Z] oder 11322[A-Z] ist, dann müssen die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein. Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. Wenn Feldinhalt des Feldes FK 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von 5001 = 11511[G-alpha], 11512[G-alpha], 11516[G-alpha], 11517[G-alpha], 11518[G-alpha] oder 11521 [G-alpha], dann müssen die Felder 5070 und 5071 genau einmal vorhanden sein. ", 2, 5, false));
        // A 999999 in 5070 needs a Gen-Name in 5072. R773 mirrors this for 5071 and 5073.
        this.add(new Meldung("KVDT-R772", 2, "Wenn die Angabe im Feld 'OMIM-G-Kode des untersuchten Gens' (FK 5070) gleich 999999 ist, dann muss mindestens ein Feld 'Gen-Name' (FK 5072) vorhanden sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R773", 2, "Wenn die Angabe im Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) gleich 999999 ist, dann muss mindestens ein Feld 'Art der Erkrankung' (FK 5073) vorhanden sein. ", 2, 5, false));
        // Worked example: CDM version 5.1.5 is at least 5.1.0, so it passes R308, yet it is below
        // 5.2.0, so 3116 is not required for it.
        this.add(new Meldung("KVDT-R774", 2, "Wenn die Angabe im Feld 'CDM Version' (FK 3006) größer oder gleich 5.2.0 ist, dann muss das Feld WOP (FK 3116) vorhanden sein. ", 2, 5, false));
        // R789 is registered between R774 and R775 rather than in numeric order. Its text
        // parallels R715 for the ASV Teamnummer in 5100, at 1.
        this.add(new Meldung("KVDT-R789", 1, "Unbekannte ASV Teamnummer: '%s'. Diese ASV Teamnummer (Feld 5100) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        this.add(new Meldung("KVDT-R775", 2, "Ab dem Quartal 4/2014 gilt: Falls das Feld 'CDM Version' (FK 3006) und 'letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) und vorhanden ist, dann muss das Feld 'Versicherungsschutz Beginn' (FK 4133) vorhanden sein. ", 2, 5, false));
        // The rule has two parts: 4109 needs 3105 or 3119, and 3004 needs 3119. R795 repeats both
        // parts for earlier read dates.
        this.add(new Meldung("KVDT-R776", 2, "Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist, muss mindestens eins der Felder 'Versichertennummer' (FK 3105) bzw. 'Versicherten-ID' (FK 3119) vorhanden sein. Zusätzlich gilt: Wenn Feld 'Kartentyp/-generation eGK' (FK 3004) vorhanden ist, muss Feld 'Versicherten-ID' (FK 3119) vorhanden sein. ", 2, 5, false));
        // The entry excludes Scheinuntergruppen 21, 27 and 28 like R306a, and it requires 4134,
        // which is labelled 'Kostenträgername' under "f4134".
        this.add(new Meldung("KVDT-R777", 2, "Ab dem Quartal 4/2014 gilt: Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist und die Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 muss das Feld 'Kostenträgername' (FK 4134) vorhanden sein. ", 2, 5, false));
        // R778 to R780 map a 4131 value to a 4106 value: 7 or 8 to '01', 6 to '02', 4 to '00'.
        // R818 adds 9 to '00' at 1, worded with "soll". A group 6 combined with 4106 '00'
        // therefore raises R779.
        this.add(new Meldung("KVDT-R778", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '7' oder '8' ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '01' für Sozialversicherungsabkommen (SVA) sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R779", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '6' (BVG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '02' für Bundesversorgungsgesetz (BVG) sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R780", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '4' (BSHG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
        // R827, at 1, covers the case where 4109 is present and 4131 absent, and again requires
        // '00'.
        this.add(new Meldung("KVDT-R827", 1, "Falls ein Feld Einlesedatum (FK 4109) und keine Feld Angabe zu 'Besondere Personengruppe' (FK 4131) vorhanden ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R782", 1, "Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu 'Versicherungsschutz Beginn' (FK 4133) vorhanden ist, dann muss das Leistungsdatum (FK 5000) größer oder gleich dem 'Versicherungsschutz Beginn' sein. Bitte pr\u00fc\u0081fen Sie den Sachverhalt, ggf. wird dieses Problem durch eine fehlerhaft personalisierte eGK verursacht. ", 2, 5, false));
        // The entry has no marker. When 4106 is '00' and 4109 is missing, 3121 must be found in
        // the postal code master file.
        this.add(new Meldung("KVDT-R783", 2, "Wenn der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung und kein Einlesedatum (FK 4109) vorhanden ist, dann muss die 'Postfach PLZ' (FK 3121) in der PLZ-Stammdatei vorhanden sein. ", 2, 5, false));
        // Once 3006 is present, at least one of 3114 and 3124 must be present; both country code
        // fields are labelled under "f3114" and "f3124".
        this.add(new Meldung("KVDT-R784", 2, "Wenn eine Angabe zu 'CDM Version' (FK 3006) vorhanden ist, muss der Wohnsitzländercode (FK 3114) und/oder 'Postfach Wohnsitzländercode' (FK 3124) vorhanden sein. ", 2, 5, false));
        // Positions 3 to 5 of a VKNR form a three-digit number compared with 800. For 74799, the
        // VKNR written into R212, those positions read "799", which is below 800.
        this.add(new Meldung("KVDT-R790", 2, "Wenn das Scheinquartal (FK4101) größer gleich 1/2015 ist dann gilt: wenn der Einlesetag vorhanden ist (FK4109) und der Kartentyp nicht (FK3004) dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) größer-gleich 800 sein ", 2, 5, false));
        // Five fields are required together: 3004, 3006, 3119, 4133 and 4134. R795 handles read
        // dates before this threshold.
        this.add(new Meldung("KVDT-R791", 2, "Falls FK 4109 vorhanden ist und der Feldinhalt größer-gleich 01.01.2015, dann müssen die Felder 3004, 3006, 3119, 4133 und 4134 vorhanden sein. ", 2, 5, false));
        // R794a has the wording of R306a without the Scheinuntergruppe clause, and, like it, no
        // marker.
        this.add(new Meldung("KVDT-R794a", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist, dann muss der Kartentyp (FK 3004) den Inhalt 2 oder 3 haben. ", 2, 5, false));
        this.add(new Meldung("KVDT-R794b", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        this.add(new Meldung("KVDT-R794c", 1, "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        // R795 repeats R776's two requirements for earlier read dates and adds that 3105 may be
        // present.
        this.add(new Meldung("KVDT-R795", 2, "Falls FK 4109 vorhanden ist und der Feldinhalt kleiner-gleich 31.12.2014, muss min-destens eins der Felder 3105 bzw. 3119 vorhanden sein. Zusätzlich gilt: Wenn Feld 3004 vorhanden ist, muss Feld 3119 vorhanden sein. Feld 3105 kann vorhanden sein. ", 2, 5, false));
        // R813 to R815 share one marker, the expected version string. They name ADT, KADT and
        // SADT, the packages labelled under "sadt0", "skad0" and "ssad0".
        this.add(new Meldung("KVDT-R813", 1, "Die Version der ADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
        this.add(new Meldung("KVDT-R814", 1, "Die Version der KADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
        this.add(new Meldung("KVDT-R815", 1, "Die Version der SADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
        // A single GNR, 11233 with an optional letter, requires 5071 and forbids 5070 and 5072.
        // The entry has no marker.
        this.add(new Meldung("KVDT-R816", 2, "Ab dem Quartal 4/2015 gilt: Wenn die Gebührennummer gleich 11233[A-Z] ist, dann muss Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein, die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'Gen-Name' (FK 5072) d\u0081\u00fcrfen dagegen nicht vorhanden sein.Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ", 2, 5, false));
        this.add(new Meldung("KVDT-R818", 1, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '9' (Empfänger von Gesundheitsleistungen nach den §§ 4 und 6 des Asylbewerberleistungsgesetzes (AsylbLG)), dann soll der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
        // R828 and R843 end with the same requirement: a 6001 other than "UUU", and no 5070 or
        // 5071. They differ in their GNR lists and in their 4101 thresholds.
        this.add(new Meldung("KVDT-R828", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder 19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ", 2, 5, false));
        // R829 requires 5070 exactly once per GNR. R830 requires it at least once, for a subset of
        // these GNRs.
        this.add(new Meldung("KVDT-R829", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19424[G-alpha], 19425[G-alpha], 19451[G-alpha], 19452[G-alpha],  19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann muss das Feld 5070 genau einmal je GNR vorhanden sein  und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R830", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha] dann muss das Feld FK 5070 mindestens einmal je Feld 5001 vorhanden sein  und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ", 2, 5, false));
        // Unlike R770 and R828, this rule has no 4101 condition; 5070 and 5071 are needed at least
        // once per 5001.
        this.add(new Meldung("KVDT-R834", 2, "Wenn der Feldinhalt des Feldes 5001 = 11449[G-alpha], 11513[G-alpha], 11514[G-alpha] oder 11522 [G-alpha], müssen die Felder FK 5070 und FK 5071 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
        // Either 0212 (LANR) or 0223 (Pseudo-LANR), or both, must be present. Their labels under
        // "sbesaf0212" and "sbesaf0223" place them in the besa record.
        this.add(new Meldung("KVDT-R836", 2, "Entweder mindestens ein Feld FK 0212 oder mindestens ein Feld FK 0223 muss vorhanden sein. Es können auch beide Feldkennungen vorkommen. ", 2, 5, false));
        // Record types 0101, 0102 and 0104 need 5099 or 5101, and 0103 is not listed. The text
        // ends with two spaces before the closing quote.
        this.add(new Meldung("KVDT-R837", 2, "Wenn der Inhalt des Feldes 8000 = 0101, 0102 oder 0104, dann gilt: Entweder ein Feld 5099 oder ein Feld 5101 muss vorhanden sein.  ", 2, 5, false));
        // R838 and R842 both apply to Scheinuntergruppe 28 at 0: 4226 must equal 5100, and 4249
        // must equal 5101.
        this.add(new Meldung("KVDT-R838", 0, "Wenn Feld 4239 = 28 und wenn Feld 4226 vorhanden ist, dann müssen die Inhalte der Felder 4226 und 5100 identisch sein.  ", 2, 5, false));
        // The entry matches 5101 against the besa values of 0223, except in a prior-quarter case,
        // where 4101 differs from 9204.
        this.add(new Meldung("KVDT-R839", 0, "Wenn Feld 5101 vorhanden ist, dann gilt: der Wert in Feld 5101 muss mit einem der Werte aus Feld 0223 (SA \"besa\") übereinstimmen, sofern kein Vorquartalsfall vorliegt (Inhalt von Feld 4101 = Feld 9204 (adt0)).  ", 2, 5, false));
        // R840 and R841 each pair a BSNR field with a LANR field, 4217 with 4241 and 4218 with
        // 4242, in line with the labels 'Erstveranlasser' and 'Überweiser'.
        this.add(new Meldung("KVDT-R840", 2, "Wenn ein Feld 4217 vorhanden ist, dann muss ein Feld 4241 vorhanden sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R841", 2, "Wenn ein Feld 4218 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R842", 0, "Wenn Feld 4239 = 28 und wenn Feld 4249 vorhanden ist, dann müssen die Inhalte der Felder 4249 und 5101 identisch sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R843", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 42016, dann gilt: Wenn Feldinhalt des Feldes 5001 = 32901[G-alpha], 32902[G-alpha], 32904[G-alpha], 32906[G-alpha], 32908[G-alpha], 32910[G-alpha] oder 32911[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ", 2, 5, false));
        // Field 4225, the ASV-Teamnummer of the Erstveranlasser, needs either LANR 4241 or
        // Pseudo-LANR 4248.
        this.add(new Meldung("KVDT-R844", 1, "Wenn ein Feld 4225 vorhanden ist, dann muss entweder ein Feld 4241 oder ein Feld 4248 vorhanden sein.  ", 2, 5, false));
        // The rule splits on 4239. When 4239 is not 28, 4226 needs 4242 or 4249. When it is 28,
        // 4242 is required and 4249 is forbidden.
        this.add(new Meldung("KVDT-R845", 1, "Wenn Feldinhalt von 4239 ungleich 28 und wenn ein Feld 4226 vorhanden ist, dann muss entweder ein Feld 4242 oder ein Feld 4249 vorhanden sein. Wenn Feldinhalt von 4239 = 28 und wenn ein Feld 4226 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. Das Feld 4249 darf nicht vorhanden sein. ", 2, 5, false));
        // R847 and R848, both at 0, are the advisory 5071 counterparts of R829 and R830. R847's
        // GNRs are part of R829's list and keep "genau einmal"; R848's list equals R830's and
        // keeps "mindestens einmal".
        this.add(new Meldung("KVDT-R847", 0, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19451[G-alpha] oder 19452[G-alpha], dann soll das Feld 5071 genau einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-R848", 0, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann sollte das Feld 5071 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
        // R849 makes 4244 and the group 4250, 4252, 4253, 4255 and 4256 mutually exclusive. R850
        // and R851 require 4252/4253 and 4255/4256 to come in pairs, and R852 requires 4252
        // whenever 4255 is filled.
        this.add(new Meldung("KVDT-R849", 1, "Das Feld 4244 darf nur übertragen werden, wenn die Felder 4250, 4252, 4253, 4255 und 4256 nicht befüllt sind. Die Felder 4250, 4252, 4253, 4255 und 4256 dürfen nur übertragen werden, wenn das Feld 4244 nicht befüllt ist. ", 2, 5, false));
        this.add(new Meldung("KVDT-R850", 1, "Die Felder 4252 und 4253 dürfen nur gemeinsam übertragen werden. ", 2, 5, false));
        this.add(new Meldung("KVDT-R851", 1, "Die Felder 4255 und 4256 dürfen nur gemeinsam übertragen werden. ", 2, 5, false));
        this.add(new Meldung("KVDT-R852", 1, "Wenn das Feld 4255 befüllt ist, muss auch das Feld 4252 befüllt sein. ", 2, 5, false));
        // The marker receives the GOP that was found twice.
        this.add(new Meldung("KVDT-R853", 1, "In einem Psychotherapie-Informationsblock (FK 4235 ff.) darf eine GOP in den Feldern 4253 und 4256 nicht mehrfach übertragen werden. Gefundener doppelter Wert: '%s'. ", 2, 5, false));
        // RABG, RKAB and RSU share one shape: "Unbekannt..." followed by the quoted value at the
        // end, with no field number named.
        this.add(new Meldung("KVDT-RABG", 2, "Unbekanntes Abrechnungsgebiet: '%s' ", 2, 5, false));
        // The marker is the BSNR that was missing from the SDAV master file.
        this.add(new Meldung("KVDT-RAV", 1, "Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ", 2, 5, false));
        // RDP1 and RDP2 mirror each other: a package present but undeclared, and a package
        // declared but absent. Both take the package name.
        this.add(new Meldung("KVDT-RDP1", 2, "Das Datenpaket '%s' wurde nicht im Containersatz deklariert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("KVDT-RDP2", 2, "Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The marker carries a file name rather than a field value.
        this.add(new Meldung("KVDT-RGOS", 2, "Die GOS-Datei '%s' existiert nicht. ", 2, 5, false));
        this.add(new Meldung("KVDT-RKAB", 2, "Unbekannter Kostenträger-Abrechnungsbereich: '%s' ", 2, 5, false));
        // The entry has no marker, whereas RQL2 to RQL4 take quarter or VKNR values.
        this.add(new Meldung("KVDT-RQL1", 2, "Dieser Behandlungsfall kann erst im nächsten Quartal abgerechnet werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The VKNR/KTUG comes first, then the billing point in time.
        this.add(new Meldung("KVDT-RQL2", 1, "Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ungültig. ", 2, 5, false));
        // "Mehr als 8 Quartale" means a gap of eight quarters is still accepted and nine is
        // reported; eight quarters span two years. The first marker is the claim quarter, the
        // second the billing quarter.
        this.add(new Meldung("KVDT-RQL3", 2, "Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ", 2, 5, false));
        // The module's own quarter comes first and the file's quarter second; swapping them
        // reverses the advice.
        this.add(new Meldung("KVDT-RQL4", 1, "Dieses Prüfmodul ist für das Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'. Bitte setzen Sie das aktuelle Prüfmodul ein. ", 2, 5, false));
        this.add(new Meldung("KVDT-RSU", 2, "Unbekannte Scheinuntergruppe: '%s' ", 2, 5, false));
        // SKT1 to SKT5 report values missing or not allowed for other payers, all at second
        // argument 0.
        this.add(new Meldung("KVDT-SKT1", 0, "Zusätzlich erforderliche zulässige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ", 2, 5, false));
        // SKT2 and SKT3 take no marker and name fields 4124 and 4125. SKT1 names 4123 and takes
        // the missing value.
        this.add(new Meldung("KVDT-SKT2", 0, "Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ", 2, 5, false));
        this.add(new Meldung("KVDT-SKT3", 0, "Zusätzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ", 2, 5, false));
        // SKT4 takes the record type, for example '0103', and SKT5 takes the content of 3108.
        this.add(new Meldung("KVDT-SKT4", 0, "Für diesen sonstigen Kostenträger ist diese Satzart: '%s' unzulässig. ", 2, 5, false));
        this.add(new Meldung("KVDT-SKT5", 0, "Für diesen sonstigen Kostenträger ist diese Versichertenart MFR (FK 3108): '%s' unzulässig. ", 2, 5, false));
        // Field 5012 holds cents, but the first marker follows "EUR", so the raising code passes a
        // euro amount. A sum of 12345 cent appears as EUR 123,45. The second marker is the number
        // of claim forms.
        this.add(new Meldung("KVDT-STSM", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der geprüften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ", 2, 5, false));
        // This amount is the share of the STSM total that falls on late claim forms, so it is at
        // most the amount reported by STSM. The second marker again counts claim forms.
        this.add(new Meldung("KVDT-STSMNS", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und Materialkosten entfällt auf Nachzüglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ", 2, 5, false));
        // STSU27 and STUE each take two values, one share for referrals recorded in 4218 and one
        // for those in 4219.
        this.add(new Meldung("KVDT-STSU27", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ", 2, 5, false));
        this.add(new Meldung("KVDT-STUE", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Überweisungsscheine. Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ", 2, 5, false));
        // The first marker counts the checks made on 4242, and the second gives the share of those
        // that failed.
        this.add(new Meldung("KVDT-ST4242", 0, "Die lebenslange Arztnummer des Überweisers wurde %s Mal auf korrekte Prüfziffer geprüft. In %s % der Fälle war die Arztnummer jedoch fehlerhaft. ", 2, 5, false));
        // The DK and BP entries cover three periods: before, within and after a transitional
        // range. The outer periods use second argument 2. The transitional entries use 1, and
        // their texts ask for leading zeros and 00 ("sollen") rather than require them.
        this.add(new Meldung("KVDT-DK01", 2, "Ist das Datum der Behandlung kleiner Q3 2017, dann sind für das Feld DMP_Kennzeichen ( FK 4132) die folgenden Werte 1, 2, 3, 4, 5 und 6 zulässig. ", 2, 5, false));
        // BP01 lists 4, 6, 7, 8 and 9, the same values for which R778, R779, R780 and R818 state
        // 4106 rules.
        this.add(new Meldung("KVDT-BP01", 2, "Ist das Datum der Behandlung kleiner Q3 2017,  dann sind für das Feld BesonderePersonengruppe (FK 4131) nur die Werte 4, 6, 7, 8 und 9 zulässig. ", 2, 5, false));
        this.add(new Meldung("KVDT-DK02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'DMP-Kennzeichen' mit führender Null übertragen werden. Wenn kein DMP-Kennzeichen vorhanden ist, soll 00 übertragen werden. ", 2, 5, false));
        this.add(new Meldung("KVDT-BP02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'Besondere Personengruppe' mit führender Null übertragen werden. Wenn keine besondere Personengruppe vorhanden ist, soll 00 übertragen werden. ", 2, 5, false));
        // DK03 allows the DK01 values 1 to 6 with a leading zero, plus 00. BP03 does the same for
        // BP01, so 4 becomes 04 and 00 stands for no group.
        this.add(new Meldung("KVDT-DK03", 2, "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld DMP_Kennzeichen (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false));
        this.add(new Meldung("KVDT-BP03", 2, "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld BesonderePersonengruppe (FK 4131) die Werte 00, 04, 06, 07, 08 und 09 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false));
        // The marker stands unquoted and names where the faulty line was found.
        this.add(new Meldung("XDT-CRLF", 2, "Fehler in %s. Die Zeile hat kein gültiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Markers in order: text, field, character code value. Only the first two are quoted.
        // XDT-CHARZ takes the line and the code value, and quotes both.
        this.add(new Meldung("XDT-CHARF", 2, "Der Text '%s' im Feld '%s' enthält ungültige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));
        this.add(new Meldung("XDT-CHARZ", 2, "Die Zeile '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));
        // The marker opens the text, so the quoted field code comes before the sentence.
        this.add(new Meldung("XDT-FK", 2, "'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Two spaces follow the closing quote, as in XDT-INH-SPACE.
        this.add(new Meldung("XDT-INH", 2, "'%s'  hat keinen Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false));
        // XDT-INH-SPACE and XDT-INH differ only in the cause. A field holding just spaces is
        // registered at second argument 1, an empty one at 2.
        this.add(new Meldung("XDT-INH-SPACE", 1, "'%s'  hat Leerzeichen als Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false));
        // XDT-LEER and XDT-LEN both open with the quoted marker followed by a period, and both
        // take one value.
        this.add(new Meldung("XDT-LEER", 2, "'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        this.add(new Meldung("XDT-LEN", 2, "'%s'. Die Länge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Markers in order: file name, date, time. XPM-Ende takes date, time and errorlevel. Like
        // every entry in this block and XPM-JAVA-VER, it passes -1 as fifth argument where almost
        // all other entries pass 5.
        this.add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
        this.add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
        // The four counts are printed in the order Abbruchfehler, Fehler, Warnungen, Infos. That
        // is the reverse of the second arguments 3, 2, 1 and 0 used on the XPM-Abbruch,
        // XPM-Fehler, XPM-Warnung and XPM-Info entries.
        this.add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
        // In the XPM block the second argument lines up with the prefix text: 0 with "Info", 1
        // with "Warnung", 2 with "Fehler" and 3 with "Abbruchfehler". New entries that should read
        // as one of these levels take the matching number.
        this.add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
        this.add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
        this.add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
        this.add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
        //XML
        this.add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
        // Like R735, the XML entries carry only a marker, so the wording comes from whoever raises
        // them. Their second arguments 1, 2 and 3 match XPM-Warnung, XPM-Fehler and XPM-Abbruch.
        // Unlike the XPM entries, they pass 5 as fifth argument.
        this.add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
        this.add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
        // Both markers take the Java version, so the raising code passes the same value twice.
        this.add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));

        // Satzarten / Felder
        this.add("f0124", "Telefonnummer des SV (Feld 0124)");
        // From here the two-argument add registers display labels. Keys take one of three forms:
        // "f" plus a four-digit field number, "s" plus a record code, or both joined, as in
        // "s0102f5035" for field 5035 within record 0102. A label is found only under its exact
        // key, and nothing here checks a key for typos.
        this.add("f0123", "Ort des SV (Feld 0123)");
        // The SB fields 0126 to 0131 parallel the SV fields 0121 to 0125: street, postal code,
        // city, telephone and fax.
        this.add("f0126", "Regionaler Systembetreuer SB (Feld 0126)");
        this.add("f0125", "Telefaxnummer des SV (Feld 0125)");
        this.add("f0128", "PLZ des SB (Feld 0128)");
        this.add("f0127", "Strasse des SB (Feld 0127)");
        // Many fields are registered twice, under a plain "f" key and with a record prefix. Here
        // both carry the same label as "f5035", so a wording change has to be made under each key.
        this.add("s0102f5035", "OP-Schlüssel (Feld 5035)");
        // 9204 is the field that R839 compares with 4101 to detect a prior-quarter case.
        this.add("f9204", "Abrechnungsquartal (Feld 9204)");
        this.add("f0129", "Ort des SB (Feld 0129)");
        this.add("f0122", "PLZ des SV (Feld 0122)");
        this.add("f0121", "Strasse des SV (Feld 0121)");
        this.add("f9102", "Empfänger (Feld 9102)");
        this.add("f9103", "Erstellungsdatum (Feld 9103)");
        // This labels 9106, the character-set field named in R182 and KVDT-FILE.
        this.add("f9106", "Verwendeter Zeichensatz (Feld 9106)");
        // "sadt0", "skad0" and "ssad0" name whole data packages rather than records or fields.
        // R839 refers to 'adt0', the part after the "s".
        this.add("sadt0", "ADT Datenpaket");
        // For each of records 0101 to 0104 there is an "s...f5020" key carrying the same label as
        // the plain "f5020".
        this.add("s0102f5020", "Wiederholungsuntersuchung (Feld 5020)");
        this.add("s0104f3673", "Dauerdiagnose (Feld 3673)");
        this.add("f9213", "Version verwendeter Stammdatei (Feld 9213)");
        this.add("f9212", "Version der Satzbeschreibung (Feld 9212)");
        // The label gives 5012 in Cent, the field whose limit R710 states in euros.
        this.add("ssad1f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("f0111", "Email-Adresse des SV (Feld 0111)");
        // The creation-date fields are 9115 for ADT, 9116 for KADT, 9117 for AODT and 9122 for
        // SADT.
        this.add("f9122", "Erstellungsdatum SADT-Datenpaket (Feld 9122)");
        this.add("f9115", "Erstellungsdatum ADT-Datenpaket (Feld 9115)");
        this.add("f9116", "Erstellungsdatum KADT-Datenpaket (Feld 9116)");
        this.add("f4102", "Ausstellungsdatum (Feld 4102)");
        this.add("f4101", "Quartal (Feld 4101)");
        this.add("f4104", "Abrechnungs-VKNR (Feld 4104)");
        this.add("f9117", "Erstellungsdatum AODT-Datenpaket (Feld 9117)");
        this.add("f4106", "Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)");
        this.add("f9901", "Systeminterner Parameter (Feld 9901)");
        this.add("f4108", "Zulassungsnummer (mobiles Lesegerät) (Feld 4108)");
        // The record-prefixed 3010 labels read "Onlineprüfung und -aktualisierung (Timestamp)",
        // while the plain "f3010" reads "Onlinepruefung", so the text shown depends on the key a
        // caller uses.
        this.add("s0104f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        this.add("f4299", "Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299)");
        this.add("f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
        this.add("f0105", "KBV-Prüfnummer (Feld 0105)");
        this.add("f0102", "Softwareverantwortlicher (SV) (Feld 0102)");
        this.add("f0103", "Software (Feld 0103)");
        this.add("f9132", "Enthaltene Datenpakete dieser Datei (Feld 9132)");
        this.add("f3012", "Error-Code (Feld 3012)");
        // This labels the container record that RDP1 and RDP2 call the Containersatz.
        this.add("scon0", "Container-Satz");
        this.add("f3013", "Prüfziffer des Fachdienstes (Feld 3013)");
        this.add("f3010", "Datum und Uhrzeit der Onlinepruefung (Feld 3010)");
        this.add("f3011", "Ergebnis der Onlineprüfung und -aktualisierung (Feld 3011)");
        // Prefixes such as "ssad2" are "s" plus the record name given in that record's own label
        // ('sad2'). The same rule yields "sbesa" for 'besa' and "srvsa" for 'rvsa'.
        this.add("ssad2f5000", "Leistungstag (Feld 5000)");
        this.add("ssad2f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("f3116", "WOP (Feld 3116)");
        this.add("f3115", "Anschriftenzusatz (Feld 3115)");
        this.add("f4111", "Kostentraegerkennung (Feld 4111)");
        this.add("f4110", "Versicherungsschutz Ende (Feld 4110)");
        // 3119, the Versicherten-ID, is the field on which the R306 and R794 groups turn.
        this.add("f3119", "Versicherten-ID (Feld 3119)");
        this.add("f3110", "Geschlecht (Feld 3110)");
        this.add("f3114", "Wohnsitzländercode (Feld 3114)");
        this.add("f3113", "Ort (Feld 3113)");
        this.add("f3112", "PLZ (Feld 3112)");
        this.add("f0203", "(N)BSNR-Bezeichnung (Feld 0203)");
        this.add("f0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
        this.add("f3005", "Kennziffer SA (Feld 3005)");
        this.add("s0102f5042", "Mengenangabe KM / AM (Feld 5042)");
        this.add("f3006", "CDM Version (Feld 3006)");
        this.add("f0205", "Straße der (N)BSNR-Adresse (Feld 0205)");
        this.add("f5101", "Pseudo-LANR (für Krankenhaus\u00e4rzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
        // The key combines the package prefix "sadt0" with field 9260.
        this.add("sadt0f9260", "Anzahl Teilabrechnungen (Feld 9260)");
        this.add("f5100", "ASV-Teamnummer des Vertragsarztes (Feld 5100)");
        this.add("f0305", "RV-Zertifikat (Feld 0305)");
        this.add("f3003", "Schein-ID (Feld 3003)");
        this.add("f0304", "Analyt-ID (Feld 0304)");
        this.add("s0103f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        this.add("f3004", "Kartentyp/-generation eGK (Feld 3004)");
        this.add("f0303", "Hersteller (Feld 0303)");
        this.add("f0302", "Gerätetyp (Feld 0302)");
        this.add("s0103f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("f0301", "pnSD/uu-Analysen (Feld 0301)");
        this.add("s0103f5000", "Leistungstag (Feld 5000)");
        this.add("f0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
        this.add("f3000", "Patientennummer (Feld 3000)");
        this.add("f4124", "SKT-Zusatzangaben (Feld 4124)");
        this.add("f3105", "Versichertennummer (Feld 3105)");
        this.add("f4123", "Personenkreis/Untersuchungskategorie (Feld 4123)");
        this.add("f3104", "Titel (Feld 3104)");
        // Unlike its neighbours, the 3300 label carries no "(Feld 3300)" suffix.
        this.add("f3300", "Image-ID für eingescannte Scheine");
        this.add("f4126", "SKT-Bemerkungen (Feld 4126)");
        this.add("f3107", "Straße (Feld 3107)");
        this.add("f4125", "Gültigkeitszeitraum von bis (Feld 4125)");
        this.add("ssad2f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("f3109", "Hausnummer (Feld 3109)");
        this.add("f3108", "Versichertenart (Feld 3108)");
        this.add("f4122", "Abrechnungsgebiet (Feld 4122)");
        this.add("f4121", "Gebührenordnung (Feld 4121)");
        this.add("f0208", "Telefonnummer (Feld 0208)");
        this.add("f0209", "Telefaxnummer (Feld 0209)");
        this.add("f3101", "Name (Feld 3101)");
        this.add("f3100", "Namenszusatz (Feld 3100)");
        this.add("f3103", "Geburtsdatum (Feld 3103)");
        this.add("f3102", "Vorname (Feld 3102)");
        this.add("f3677", "Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
        this.add("f3676", "Diagnosenerläuterung Dauerdiagnose (Feld 3676)");
        this.add("f3673", "Dauerdiagnose (ICD-Code) (Feld 3673)");
        this.add("s0104f5035", "OP-Schlüssel (Feld 5035)");
        this.add("f4270", "Verhaltenspräventive Maßnahmen durchgeführt (Feld 4270)");
        this.add("f4271", "Kompaktkur nicht möglich (Feld 4271)");
        this.add("f3675", "Seitenlokalisation Dauerdiagnose (Feld 3675)");
        this.add("s0102f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
        this.add("f3674", "Diagnosesicherheit Dauerdiagnose (Feld 3674)");
        // "s0109f4267" and "f4267" share this text word for word.
        this.add("s0109f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
        this.add("s0102f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
        this.add("s0102f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
        this.add("f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
        this.add("f4266", "Kurabbruch am (Feld 4266)");
        this.add("f4269", "Verhaltenspräventive Maßnahmen angeregt (Feld 4269)");
        this.add("f4268", "Bewiligungsdatum Kurverlängerung (Feld 4268)");
        this.add("f4263", "Genehmigte Kurdauer in Wochen (Feld 4263)");
        this.add("f4262", "Durchführung als Kompaktkur (Feld 4262)");
        this.add("f9251", "HMV-Prüfnummer (Feld 9251)");
        this.add("f4265", "Abreisetag (Feld 4265)");
        this.add("f9250", "AVWG-Prüfnummer der AVS (Feld 9250)");
        this.add("f4264", "Anreisetag (Feld 4264)");
        this.add("ssad3f5000", "Leistungstag (Feld 5000)");
        this.add("ssad3f5001", "Gebührennummer (GNR) (Feld 5001)");
        // skad0 is the KADT package, named in R814.
        this.add("skad0", "KADT Datenpaket");
        this.add("s0104f5020", "Wiederholungsuntersuchung (Feld 5020)");
        this.add("s0103f3673", "Dauerdiagnose (Feld 3673)");
        this.add("f4261", "Kurart (Feld 4261)");
        this.add("s0101f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("s0101f5000", "Leistungstag (Feld 5000)");
        this.add("f3122", "Postfach Ort (Feld 3122)");
        this.add("f4257", "Anzahl der abgerechneten GOPen für die Bezugsperson (Feld 4257)");
        this.add("f3123", "Postfach (Feld 3123)");
        this.add("f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
        this.add("f3124", "Postfach Wohnsitzländercode (Feld 3124)");
        this.add("f4255", "Gesamtanzahl bewilligter Therapieeinheiten für die Bezugsperson (Feld 4255)");
        this.add("f4254", "Anzahl der abgerechneten GOPen für den Versicherten (Feld 4254)");
        // The label has two spaces before "(Feld 9261)".
        this.add("f9261", "Abrechnungsteil x von y  (Feld 9261)");
        this.add("f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
        this.add("f3120", "Vorsatzwort (Feld 3120)");
        this.add("f9260", "Anzahl Teilabrechnungen (Feld 9260)");
        this.add("f4252", "Gesamtanzahl bewilligter Therapieeinheiten für den Versicherten (Feld 4252)");
        this.add("f3121", "Postfach PLZ (Feld 3121)");
        this.add("f4251", "Durchführungsart der Kombinationsbehandlung (Feld 4251)");
        this.add("s0109f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("s0109f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        this.add("ssad2f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        this.add("s0102f3673", "Dauerdiagnose (Feld 3673)");
        this.add("s0102f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("s0101f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("s0104f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("s0102f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        this.add("f9231", "Steuerdatei-Version (Feld 9231)");
        this.add("f9230", "Prüfmodul-Version (Feld 9230)");
        this.add("f9232", "Prüfergebnis (Feld 9232)");
        // The prefixed 4218 labels read "(N)BSNR des Überweisers", while the plain "f4218" carries
        // a longer wording, so the text shown depends on which key is used.
        this.add("s0103f4218", "(N)BSNR des Überweisers (Feld 4218)");
        this.add("ssad0", "SADT Datenpaket");
        this.add("f0132", "Release-Stand der Software (Feld 0132)");
        this.add("f6008", "Diagnosenausnahmetatbestand (Feld 6008)");
        // The SADT record labels run from "ssad1" to "ssad3" for 'sad1' to 'sad3'.
        this.add("ssad2", "Satzart: SADT-Überweisung 'sad2'");
        this.add("f0130", "Telefonnummer des SB (Feld 0130)");
        this.add("ssad1", "Satzart: SADT-ambulante Behandlung 'sad1'");
        this.add("f0131", "Telefaxnummer des SB (Feld 0131)");
        this.add("s0103f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        this.add("s0102f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("f9236", "Name der geprüften Datei (Feld 9236)");
        this.add("f6001", "ICD-Code (Feld 6001)");
        this.add("f9237", "Enthaltene Datenpakete der Datei (Feld 9237)");
        this.add("f9234", "Prüfdatum (Feld 9234)");
        this.add("f6003", "Diagnosesicherheit (Feld 6003)");
        this.add("f9235", "Prüfzeit (Feld 9235)");
        this.add("s0103f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("s0104f5000", "Leistungstag (Feld 5000)");
        this.add("f6004", "Seitenlokalisation (Feld 6004)");
        this.add("s0103f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        this.add("s0104f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("s0102f5000", "Leistungstag (Feld 5000)");
        this.add("s0101f5020", "Wiederholungsuntersuchung (Feld 5020)");
        this.add("f6006", "Diagnosenerläuterung (Feld 6006)");
        this.add("srvsa", "Satzart: Ringversuchszertifikate 'rvsa'");
        this.add("ssad3f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("ssad3", "Satzart: SADT-belegärztliche Behandlung 'sad3'");
        this.add("f4229", "Ausnahmeindikation (Feld 4229)");
        this.add("srvsaf0304", "Analyt-ID (Feld 0304)");
        this.add("f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
        this.add("srvsaf0301", "pnSD/uu-Analysen (Feld 0301)");
        this.add("f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
        this.add("srvsaf0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
        this.add("srvsaf0302", "Gerätetyp (Feld 0302)");
        this.add("f4220", "Überweisung an (Feld 4220)");
        this.add("f4221", "Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (Feld 4221)");
        this.add("s0102f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
        this.add("s0102f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
        this.add("s0104f5042", "Mengenangabe KM / AM (Feld 5042)");
        this.add("s0101f5042", "Mengenangabe KM / AM (Feld 5042)");
        // Record type labels "s0101" to "s0104" and "s0109" carry the code in quotes at the end.
        this.add("s0101", "Satzart: Ambulante Behandlung '0101'");
        this.add("s0103", "Satzart: Belegärztliche Behandlung '0103'");
        this.add("s0102", "Satzart: Überweisung '0102'");
        this.add("f5024", "GNR-Zusatzkennzeichen poststationär erbrachte Leistungen (Feld 5024)");
        this.add("s0104", "Satzart: Notfalldienst/Vertretung '0104'");
        this.add("f5023", "GO-Nummern-Zusatz (Feld 5023)");
        this.add("f5021", "Jahr der letzten Krebsfrüherkennungsuntersuchung (Feld 5021)");
        // 0109 is the Kur record, to which the Kur fields 4261 to 4271 belong.
        this.add("s0109", "Satzart: Kurärztliche Behandlung '0109'");
        this.add("ssad2f4218", "(N)BSNR des Überweisers (Feld 4218)");
        this.add("f5026", "Entlassungsdatum (Feld 5026)");
        this.add("f5025", "Aufnahmedatum (Feld 5025)");
        this.add("f4219", "Überweisung von anderen Ärzten (Feld 4219)");
        this.add("s0104f6001", "ICD-Code (Feld 6001)");
        this.add("f5040", "Patientennummer (EDV) des FEK-Bogens (Feld 5040)");
        this.add("f5041", "Seitenlokalisation OPS (Feld 5041)");
        this.add("f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
        this.add("f5042", "Mengenangabe KM / AM (Feld 5042)");
        this.add("f4218", "(N)BSNR des Überweisers des Erstveranlassers (Feld 4218)");
        this.add("s0102f4218", "(N)BSNR des Überweisers (Feld 4218)");
        this.add("s0102f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
        this.add("s0101f5035", "OP-Schlüssel (Feld 5035)");
        this.add("f5099", "Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)");
        this.add("f5035", "OP-Schlüssel (Feld 5035)");
        this.add("f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("f5034", "OP-Datum (Feld 5034)");
        this.add("ssad1f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("f5037", "Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
        this.add("ssad1f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        this.add("f5036", "GNR als Begründung (Feld 5036)");
        this.add("f5038", "Komplikation (Feld 5038)");
        this.add("f5072", "Gen-Name (Feld 5072)");
        this.add("s0101f6001", "ICD-Code (Feld 6001)");
        this.add("f5073", "Art der Erkrankung (Feld 5073)");
        this.add("f5074", "Name Hersteller/ Lieferant (Feld 5074)");
        this.add("f4248", "Pseudo-LANR (für Krankenhaus\u00e4rzte im Rahmen der ASV-Abrechnung) des Erstveranlasser (Feld 4248)");
        this.add("f5075", "Artikel-/ Modellnummer (Feld 5075)");
        this.add("f4249", "Pseudo-LANR (für Krankenhaus\u00e4rzte im Rahmen der ASV-Abrechnung) des Überweiser (Feld 4249)");
        this.add("f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        this.add("f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        this.add("f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        this.add("f4243", "Weiterbehandelnder Arzt (Feld 4243)");
        this.add("f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
        this.add("f4246", "Anzahl abgerechneter Leistungen (Feld 4246)");
        this.add("f4247", "Antragsdatum (des Anerkennungsbescheides) (Feld 4247)");
        this.add("f4244", "Bewilligte Leistung (Feld 4244)");
        // "version" and "xdtdata" do not follow the field or record pattern and are found only
        // under these literal names.
        this.add("version", "Versionsnummer der Datensatzbeschreibung");
        this.add("f4245", "Anzahl bewilligter Leistungen (Feld 4245)");
        this.add("s0102f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
        this.add("s0103f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        this.add("s0103f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        this.add("f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
        this.add("s0102f4244", "Bewilligte Leistung (Feld 4244)");
        this.add("s0102f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        this.add("s0101f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        this.add("s0109f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        this.add("f5043", "Einheit KM / AM (Feld 5043)");
        this.add("ssad2f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        // 4239, the Scheinuntergruppe, is the field tested by most of the 3xx to 8xx rules above.
        this.add("f4239", "Scheinuntergruppe (Feld 4239)");
        this.add("ssad2f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("s0102f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
        this.add("f4233", "Stationäre Behandlung von bis (Feld 4233)");
        this.add("f4234", "Anerkannte Psychotherapie (Feld 4234)");
        this.add("f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
        this.add("f4236", "Abkl\u00e4rung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
        this.add("s0104f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        this.add("s0104f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        this.add("s0102f4234", "Anerkannte Psychotherapie (Feld 4234)");
        this.add("ssad3f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("ssad3f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        this.add("f0219", "Titel des Arztes (Feld 0219)");
        // 4131 and 4132 are the fields that BP01 to BP03 and DK01 to DK03 govern.
        this.add("f4131", "Besondere Personengruppe (Feld 4131)");
        this.add("f4132", "DMP-Kennzeichnung (Feld 4132)");
        this.add("f4133", "Versicherungsschutz Beginn (Feld 4133)");
        this.add("f4134", "Kostenträgername (Feld 4134)");
        this.add("s0103f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("s0102f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        this.add("s0102f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        this.add("s0101f4234", "Anerkannte Psychotherapie (Feld 4234)");
        this.add("s0101f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
        this.add("f0218", "E-Mail der (N)BSNR/Praxis (Feld 0218)");
        this.add("f0215", "PLZ der (N)BSNR-Adresse (Feld 0215)");
        this.add("f0216", "Ort der (N)BSNR-Adresse (Feld 0216)");
        this.add("f0211", "Arztname/Erläuterung (Feld 0211)");
        this.add("f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
        this.add("s0102f6001", "ICD-Code (Feld 6001)");
        this.add("sbesaf0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
        this.add("s0104f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("s0103f5020", "Wiederholungsuntersuchung (Feld 5020)");
        this.add("s0101f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        this.add("s0104f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        this.add("f0220", "Arztvorname (Feld 0220)");
        this.add("s0109f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("f0221", "Namenszusatz des Arztes (Feld 0221)");
        this.add("s0109f5000", "Leistungstag (Feld 5000)");
        this.add("s0101f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        this.add("f0222", "ASV-Teamnummer (Feld 0222)");
        // 0223 is the Pseudo-LANR field of R836 and R839.
        this.add("f0223", "Pseudo-LANR für Krankenhaus\u00e4rzte im Rahmen der ASV-Abrechnung (Feld 0223)");
        this.add("f4202", "Unfall, Unfallfolgen (Feld 4202)");
        this.add("sbesaf0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
        this.add("f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)");
        this.add("sbesaf0211", "Arztname/Erläuterung (Feld 0211)");
        this.add("s0101f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
        this.add("f4206", "Mutm. Tag der Entbindung (Feld 4206)");
        this.add("f4205", "Auftrag (Feld 4205)");
        this.add("f4204", "Eingeschränkter Leistungsanspruch gemäß \u00a716 Abs. 3a SGB V (Feld 4204)");
        this.add("s0101f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
        this.add("f4208", "Befund/Medikation (Feld 4208)");
        this.add("f5005", "Multiplikator (Feld 5005)");
        this.add("f5006", "Um-Uhrzeit (Feld 5006)");
        this.add("s0103f5035", "OP-Schlüssel (Feld 5035)");
        this.add("s0101f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
        this.add("f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("f5002", "Art der Untersuchung (Feld 5002)");
        this.add("xdtdata", "KVDT");
        this.add("f5000", "Leistungstag (Feld 5000)");
        // sbesa is the Betriebsstättendaten record that R715, R716 and related entries check
        // against.
        this.add("sbesa", "Satzart: Betriebsstättendaten 'besa'");
        this.add("f5009", "Freier Begründungstext (Feld 5009)");
        this.add("s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        this.add("f5008", "DKM (Feld 5008)");
        this.add("s0101f3673", "Dauerdiagnose (Feld 3673)");
        this.add("s0103f6001", "ICD-Code (Feld 6001)");
        this.add("s0109f6001", "ICD-Code (Feld 6001)");
        this.add("sbesaf0223", "Pseudo-LANR für Krankenhaus\u00e4rzte im Rahmen der ASV-Abrechnung (Feld 0223)");
        this.add("f5020", "Wiederholungsuntersuchung (Feld 5020)");
        this.add("s0101f4244", "Bewilligte Leistung (Feld 4244)");
        this.add("ssad1f5001", "Gebührennummer (GNR) (Feld 5001)");
        this.add("f5015", "Organ (Feld 5015)");
        this.add("f5016", "Name des Arztes (Feld 5016)");
        this.add("f5017", "Besuchort bei Hausbesuchen (Feld 5017)");
        this.add("s0103f5042", "Mengenangabe KM / AM (Feld 5042)");
        this.add("f5011", "Sachkosten-Bezeichnung (Feld 5011)");
        this.add("ssad1f5000", "Leistungstag (Feld 5000)");
        // The plain 5012 label repeats the Cent wording of its record-prefixed copies.
        this.add("f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        this.add("f5013", "Prozent der Leistung (Feld 5013)");
        this.add("s0101f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        this.add("f5018", "Zone bei Besuchen (Feld 5018)");
        this.add("s0101f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        // This is the last field label; the data-type labels follow.
        this.add("f5019", "Erbringungsort/Standort des Gerätes (Feld 5019)");


        // verwendete Datentypen
        this.add("dateTime", "Datumsangabe");
        // These keys are XML Schema built-in type names, spelled and cased as that standard writes
        // them, like "dateTime" above. A label is found only under the exact name.
        this.add("gYearMonth", "Jahr-Monat");
        // Like the two keys above it, "float" is looked up by its exact name.
        this.add("float", "Fließkommazahl");
    }


    /**
     * Implementierung als Singleton
     *
     * @return instance
     */
    public static XPMMeldungen getInstance() {
        // The container is built lazily on the first call and then reused, so the first caller
        // pays for registering every message and label below. The field is protected, static and
        // not final, so code in this package can replace it or set it back to null. After a null,
        // the next call builds a fresh container and drops the old one.
        if (XPMMeldungen.instance == null) {
            // The constructor is protected and the class is final, so outside this package
            // getInstance is the only way to obtain the container.
            XPMMeldungen.instance = new XPMMeldungen();
        }
        // Every call between reassignments of the field returns the same object.
        return XPMMeldungen.instance;
    }
}
