/*
 * Builds one shared catalogue of check messages and display labels for a KVDT test module. The
 * protected constructor passes every entry to the inherited add method. A six-argument Meldung
 * takes an id, a severity level, a text with '%s' slots and three further values. A two-argument
 * call maps a key, such as 'f4239' or 's0102f5035', to a readable label. getInstance builds the
 * object once, stores it in the static field and hands that same object to every later caller, so
 * the whole list is registered only on the first call.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501220187402;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Additional messages
 */
public final class XPMMeldungen extends MeldungContainer {
    /**
     * Holds the one shared set of messages and labels. It stays null until getInstance builds it,
     * and every later call hands out that same object.
     */
    protected static XPMMeldungen instance = null;

    /**
     * Registers every message and parameter label in a single pass. The second argument of each
     * Meldung follows the scheme that the XPM entries further down spell out in their own texts: 0
     * Info, 1 Warnung, 2 Fehler, 3 Abbruchfehler. A few entries use -1 instead. Each text carries
     * '%s' slots, and the number and order of those slots is part of what the code supplying the
     * values relies on. Every text ends in a single space.
     */
    protected XPMMeldungen() {
        // Generische Meldungen
        add(new Meldung("KVDT-FDATE", 2, "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2, 5, false));
        // Two slots: the GNR first, then the field whose value is missing.
        add(new Meldung("KVDT-FEHL", 2, "Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ", 2, 5, false));
        // KVDT-FFK and KVDT-FFKW below share this exact text and differ only in level (2 here, 1
        // there). Rewording one leaves the other unchanged.
        add(new Meldung("KVDT-FFK", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false));
        // Under the level scheme in the constructor comment, this is the Warnung variant of
        // KVDT-FFK. Callers fill the slots in the same order for both: first the field id, then
        // the value that appears more than once.
        add(new Meldung("KVDT-FFKW", 1, "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false));
        // This rule is about position, not count. The field with its value may appear only after a
        // GNR. The two slots take the same order as the FFK pair, field id first and value second.
        add(new Meldung("KVDT-FK5001", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ", 2, 5, false));
        // Level 0, so this entry is only a hint. Both slots are needed: the certainty flag first,
        // then the ICD code.
        add(new Meldung("KVDT-FK3674", 0, "Bitte überprüfen Sie die Diagnosensicherheit '%s' für folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzfällen können ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartalsübergreifend vorkommen. Bitte prüfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ", 2, 5, false));
        // First slot is the content of field 9106, second is the character the file name has to
        // start with.
        add(new Meldung("KVDT-FILE", 2, "Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datenträger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The second '%s' sits in the middle of the sentence, after the quoted naming pattern.
        // Whatever fills it is printed between that pattern and the closing advice.
        add(new Meldung("KVDT-FILE2", 1, "Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gemäß 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // First slot is the data package name, second is the list of record types, of which at
        // least one must appear.
        add(new Meldung("KVDT-FSATZ", 2, "Im %s-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The one slot is the first Leistungstag from which the ascending order breaks.
        add(new Meldung("KVDT-FSORT", 2, "Die Angaben zum 'Leistungstag (FK 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Level 0. The slot is a count, not a field value.
        add(new Meldung("KVDT-VSDM", 0, "Die Abrechnungsdatei enthält '%s' VSDM-Prüfnachweis(e). ", 2, 5, false));
        // KVDT Meldungen
        add(new Meldung("KVDT-R017", 2, "Die ersten beiden Stellen der VKNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ", 2, 5, false));
        // KVDT-R022 (field 3673) allows the forms ann, ann.n, ann.nn and ann.n-. KVDT-R043 below
        // (field 6001) allows the same forms plus aaa. Changing the pattern text of one does not
        // change the other.
        add(new Meldung("KVDT-R022", 2, "Formatfehler: Die Eingabe '%s' im Feld 'Dauerdiagnose' (FK 3673) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Only this format list includes 'aaa', three letters in a row. A three-letter value such
        // as the 'UUU' named as Ersatzwert in KVDT-R828 fits this pattern for field 6001. It does
        // not fit the list of KVDT-R022 for field 3673.
        add(new Meldung("KVDT-R043", 2, "Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (FK 6001) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // In this pattern, position 1 is the leading 'n' and positions 2 to 7 are the six 'd'.
        // KVDT-R048a checks those six positions as TTMMJJ, and KVDT-R709 checks position 1 for
        // '0'.
        add(new Meldung("KVDT-R048", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The single slot takes the whole Kennziffer SA, as in KVDT-R048, not just the six
        // characters under test. Worked example: if characters 2 to 7 of the value are '310199',
        // they are read as TT 31, MM 01, JJ 99.
        add(new Meldung("KVDT-R048a", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ungültig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // KVDT-R050 and KVDT-R056 share this text at levels 2 and 1. Both take the LANR first and
        // the field second.
        add(new Meldung("KVDT-R050", 2, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
        // The format 555555nff is nine characters: six fives, one digit and a two-character
        // Fachgruppe code (6 + 1 + 2 = 9). KVDT-R064 repeats this text at level 1.
        add(new Meldung("KVDT-R063", 2, "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));
        // This entry has the same two slots as KVDT-R063, LANR first and field label second. Only
        // the level differs: Warnung here, Fehler there.
        add(new Meldung("KVDT-R064", 1, "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));
        add(new Meldung("KVDT-R056", 1, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
        // This entry has the same two-slot shape as KVDT-R050, value first and field label second,
        // but for an ASV-Teamnummer and at level 0. A change to the LANR texts does not reach this
        // wording.
        add(new Meldung("KVDT-R059", 0, "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
        // '74kknnn63' is also nine characters, with '74' fixed at the start and '63' fixed at the
        // end. Unlike most neighbours, the slot here is the field, not the value.
        add(new Meldung("KVDT-R062", 2, "Die BSNR SAPV im Feld '%s' muss dem Format '74kknnn63' entsprechen. ", 2, 5, false));
        // Going by its wording, the slot holds the offending character or characters from field
        // 4113, not the full field content.
        add(new Meldung("KVDT-R151", 2, "Falsche(s) Zeichen '%s' in Statusergänzung/DMP-Kennzeichnung (FK 4113). ", 2, 5, false));
        // KVDT-R160 and KVDT-R164 carry the same text and the same level. Only their ids tell them
        // apart.
        add(new Meldung("KVDT-R160", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));
        // KVDT-R017 applies the same two-leading-digit rule to a VKNR, and this entry applies it
        // to an Arztnummer or BSNR. For the VKNR '74799' in KVDT-R212, the two digits under test
        // would be '74'.
        add(new Meldung("KVDT-R162", 2, "Die ersten beiden Stellen der Arztnummer/BSNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. ", 2, 5, false));
        add(new Meldung("KVDT-R164", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));
        // This entry has no slot. Both the field 9106 and the required value 4 are written into
        // the text, so a different required character set means editing this string. KVDT-FILE, by
        // contrast, takes the 9106 content as a slot.
        add(new Meldung("KVDT-R182", 2, "Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (FK 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Level 0. The text itself tells the user that temporary Kostenträger may ignore this
        // message.
        add(new Meldung("KVDT-R201", 0, "Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. Falls es sich um einen temporär angelegten Kostenträger handelt, ignorieren Sie bitte diese Meldung. ", 2, 5, false));
        // This is the IK counterpart of KVDT-R201, also at level 0, but without the hint about
        // temporary Kostenträger.
        add(new Meldung("KVDT-R202", 0, "Das IK '%s' ist nicht in der Stammdatei. ", 2, 5, false));
        // This entry is level 1 and reports a single GNR missing from the GO-Stammdatei. KVDT-RGOS
        // is level 2 and reports that the GOS file itself does not exist.
        add(new Meldung("KVDT-R203", 1, "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ", 2, 5, false));
        // KVDT-R204 (level 1) and KVDT-R213 (level 2) share the Prüfnummer wording. R213 adds the
        // twelve-month condition and is raised one level.
        add(new Meldung("KVDT-R204", 1, "Die Prüfnummer '%s' Ihrer Praxissoftware ist nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false));
        // This entry has no slot. Its text limits the rule to records of the current
        // Abrechnungsquartal in field 9204, so the offending value is never printed.
        add(new Meldung("KVDT-R210", 1, "Gilt nur für Datensätze des aktuellen Abrechnungsquartals (FK 9204): Die 'Gebührenordnung (FK 4121)' des Patientensatzes muss identisch sein mit der Gebührenordnung des Kostenträgers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // This id is the full string 'KVDT-FORM-R211' and breaks the KVDT-Rnnn pattern of its
        // neighbours. Any reference to it must use exactly this string.
        add(new Meldung("KVDT-FORM-R211", 1, "Der Wert '%s' existiert nicht in der Schlüsseltabelle S_NVV_RV_Zertifikat. ", 2, 5, false));
        // The VKNR 74799 is fixed in the text, not passed through a slot. Every use of this id
        // prints that same number.
        add(new Meldung("KVDT-R212", 1, "Der Kostenträger mit der VKNR 74799 darf in der Abrechnung nicht an die KVen übermittelt werden. ", 2, 5, false));
        add(new Meldung("KVDT-R213", 2, "Die Prüfnummer '%s' Ihrer Praxissoftware ist länger als 12 Monate nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false));
        // This entry and KVDT-R220P differ only in the letter G or P. They match the fields
        // labelled under 'f5070' and 'f5071' further down.
        add(new Meldung("KVDT-R220G", 2, "Der Wert '%s' ist kein gültiger OMIM-G-Kode. ", 2, 5, false));
        add(new Meldung("KVDT-R220P", 2, "Der Wert '%s' ist kein gültiger OMIM-P-Kode. ", 2, 5, false));
        // Two slots: the field being checked first, then the date it has to lie before.
        add(new Meldung("KVDT-R304", 2, "Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ", 2, 5, false));
        // KVDT-R306a to R306d split the Kartentyp rule by field presence. R306a (Scheinuntergruppe
        // not 21, 27 or 28) allows 2 or 3. R306d (Scheinuntergruppe 21, 27 or 28) additionally
        // allows 0. R306b and R306c require 0. KVDT-R794a to R794c repeat a to c without the
        // Scheinuntergruppe condition, so a wording change in one group does not carry over to the
        // other.
        add(new Meldung("KVDT-R306a", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es keine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 2 oder 3 haben. ", 2, 5, false));
        // Among KVDT-R306a to R306d, this is the variant for a present field 4108. All three of
        // 4109, 3119 and 4108 must exist, and then only Kartentyp 0 is accepted.
        add(new Meldung("KVDT-R306b", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        // This variant covers 3119 present and 4109 absent. Field 4108 plays no part in it, unlike
        // KVDT-R306a, R306b and R306d.
        add(new Meldung("KVDT-R306c", 1, "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        add(new Meldung("KVDT-R306d", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es eine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe gleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 0, 2 oder 3 haben. ", 2, 5, false));
        // This entry uses the same Scheinuntergruppe exclusion (not 21, 27 or 28) as KVDT-R306a
        // and KVDT-R777. It adds field 3006 as the requirement. There is no slot.
        add(new Meldung("KVDT-R307", 1, "Wenn die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind, und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), dann muss auch die CDM Version (FK 3006) vorhanden sein. ", 2, 5, false));
        // The lower CDM version bound is 5.1.0 here. KVDT-R774 uses 5.2.0 as the point from which
        // field 3116 is required.
        add(new Meldung("KVDT-R308", 1, "Die CDM Version (FK 3006) muss größer oder gleich dem Wert 5.1.0 sein. ", 2, 5, false));
        // Two slots: the label of the date field first, then the Leistungstag value. KVDT-R318
        // below uses the same order with the opposite comparison.
        add(new Meldung("KVDT-R313", 2, "'%s' muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        // Unlike KVDT-R316 and KVDT-R317 below, this text has no slot. The Leistungstag value is
        // not printed, only the comparison with field 4110.
        add(new Meldung("KVDT-R315", 1, "Der Leistungstag (FK 5000) muss kleiner oder gleich dem Versicherungsschutz Ende (FK 4110) sein. ", 2, 5, false));
        // KVDT-R316 and KVDT-R317 bound the Leistungstag from both sides: Anreisetag at or before
        // it, Abreisetag at or after it. Each takes only the Leistungstag as its slot.
        add(new Meldung("KVDT-R316", 2, "Der Anreisetag (FK 4264) muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        // This is the upper bound of the pair. A Leistungstag after the Abreisetag in field 4265
        // triggers it, and the slot again carries the Leistungstag.
        add(new Meldung("KVDT-R317", 2, "Der Abreisetag (FK 4265) muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        // The first slot follows the article 'Der'. A label such as the one stored under 'f4265',
        // 'Abreisetag (Feld 4265)', reads correctly there, while a feminine label would not.
        add(new Meldung("KVDT-R318", 2, "Der '%s' muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
        // This entry has no slot and compares the contents of fields 4217 and 4218 for equality.
        // Identical values trigger it.
        add(new Meldung("KVDT-R319", 2, "Die (N)BSNR des Erstveranlassers (FK 4217) darf nicht identisch zum Inhalt des Feldes '(N)BSNR des Überweisers' (FK 4218) sein. Bitte überprüfen Sie Ihre Eintragungen. ", 2, 5, false));
        // This entry applies only to Satzart 0102 and only when the Scheinuntergruppe is not 27 or
        // 28. Field 4220 must then be present.
        add(new Meldung("KVDT-R320", 2, "Bei Überweisungsscheinen (Satzart 0102) muss der Eintrag 'Überweisung an' (FK 4220) übertragen werden, wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // KVDT-R324 checks the Leistungstag against the quarter in field 4101. KVDT-R363 checks it
        // against the validity range in field 4125.
        add(new Meldung("KVDT-R324", 2, "Der Leistungstag (FK 5000) muss im Quartalszeitraum (FK 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The text asks for exactly one of fields 4218, 4219 and 4226. None of the three fails,
        // and two or more of them also fail.
        add(new Meldung("KVDT-R328", 2, "Bei Überweisungsscheinen (Satzart 0102) muss entweder das Feld '(N)BSNR des Überweisers' (FK 4218) oder das Feld 'Überweisung von anderen Ärzten' (FK 4219) oder das Feld 'ASV-Teamnummer des Überweisers' (FK 4226)vorhanden sein. Nur eines der Felder 4218, 4219 und 4226 ist bei einem Überweisungsschein zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The Scheinuntergruppe sets per Satzart are spread over several entries. 0101 allows only
        // '00' (here). 0102 allows 20, 21, 23, 24, 26, 27 and 28 (KVDT-R356). 0103 allows 30 to 32
        // (KVDT-R426). 0104 allows 41 to 46, six values (KVDT-R427).
        add(new Meldung("KVDT-R331", 2, "Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Scheinuntergruppe 30 needs field 4233. That field is labelled 'Stationäre Behandlung von
        // bis' under the key 'f4233'.
        add(new Meldung("KVDT-R354", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 30 für Belegärztliche Behandlung hat, muss eine Information über den Zeitraum der stationären Behandlung (FK 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Of the range 20 to 28, the values 22 and 25 are absent from this list, so seven values
        // are allowed.
        add(new Meldung("KVDT-R356", 2, "Bei Überweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Stationäre Mitbehandlung, Vergütung nach ambulanten Grundsätzen), 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        add(new Meldung("KVDT-R363", 2, "Der Leistungstag (FK 5000) muss im angegebenen Gültigkeitszeitraum (FK 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The two allowed Kurart values 1 and 2 are separated inside the sentence by runs of three
        // spaces, not by line breaks. The text stays one line.
        add(new Meldung("KVDT-R382", 2, "Das Feld 'Durchführung als Kompaktkur' (FK 4262) ist nur dann möglich, wenn die Kurart (FK 4261) folgende Werte annimmt:   1 = Ambulante Vorsorgeleistung zur Krankheitsverhütung   2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // This is a dependency between two Kur fields. Field 4271 may only be set where field 4262
        // is set too.
        add(new Meldung("KVDT-R383", 2, "Ist 'Kompaktkur nicht möglich (FK 4271)', dann muss auch die Durchführung als Kompaktkur (FK 4262) genehmigt worden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // This text states both directions: field 4221 is required for Scheinuntergruppe 27 or 28
        // and forbidden for all others. KVDT-R754 then limits its content to 1, 2 and 4 when the
        // Scheinuntergruppe is 28.
        add(new Meldung("KVDT-R404", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Präventiv/bei belegärztlicher Behandlung' (FK 4221) vorhanden sein. Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // This entry has the same Scheinuntergruppe condition as KVDT-R404 (27 or 28), but at
        // level 1. The required field 4102 is labelled 'Ausstellungsdatum'.
        add(new Meldung("KVDT-R405", 1, "Hat die Scheinuntergruppe (FK 4239) einen Wert gleich 27 oder 28, dann muss das Feld 4102 vorhanden sein. ", 2, 5, false));
        // Satzart 0103 allows the three values 30, 31 and 32. The 30 here matches the trigger
        // value of KVDT-R354.
        add(new Meldung("KVDT-R426", 2, "Bei einer Belegärztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) nur 30 (Belegärztliche Behandlung),  31 (Belegärztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei belegärztlicher Behandlung)  erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        add(new Meldung("KVDT-R427", 2, "Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // This entry has no slot, so the repeated combination of fields 2709 and 2711 is not named
        // in the output.
        add(new Meldung("KVDT-R428", 2, "Die Kombination der Felder 2709 und 2711 muss eindeutig sein ", 2, 5, false));
        // This entry is narrower than KVDT-R432. Only Scheinuntergruppe 27 permits fields 4217 or
        // 4225, and even then not both at once.
        add(new Meldung("KVDT-R431", 2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) ist, darf die (N)BSNR des Erstveranlassers (FK 4217) oder die ASV-Teamnummer des Erstveranlassers (FK 4225) vorhanden sein. In diesem Fall dürfen aber nicht beide Felder 4217 und 4225 gleichzeitig übertragen werden. ", 2, 5, false));
        // Field 4229 is allowed for Scheinuntergruppe 27 or 28, the same pair that makes field
        // 4221 mandatory in KVDT-R404.
        add(new Meldung("KVDT-R432", 2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ", 2, 5, false));
        // Field 0919 requires one of fields 0922 or 0920. The text uses 'gegebenenfalls', unlike
        // the plain closing advice of its neighbours.
        add(new Meldung("KVDT-R475", 2, "Ist das Feld 'Hilfsmittelbezeichnung' (FK 0919) vorhanden, muss auch entweder das Feld 'Pharmazentralnummer Hilfsmittel' (FK 0922) oder das Feld 'Hilfsmittelnummer' (FK 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The text names 99999 as the postcode to use for patients living abroad.
        add(new Meldung("KVDT-R478", 2, "Ungültige Patienten-Postleitzahl '%s'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ", 2, 5, false));
        // KVDT-R478 reports a wrong postcode value. This entry reports a missing one, and it has
        // an exception for patients abroad with a card read-in date.
        add(new Meldung("KVDT-R479", 2, "Die Angabe der PLZ (FK 3112) oder 'Postfach PLZ' (FK 3121) fehlt. Nur bei einen im Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte (FK 4109) vorhanden, dann darf die PLZ und 'Postfach PLZ' fehlen. ", 2, 5, false));
        // This entry has no slot. Neither the read-in date nor the treatment day is printed, only
        // the rule that both fall in one quarter.
        add(new Meldung("KVDT-R480", 1, "Das Einlesedatum der Versichertenkarte (FK 4109) muss innerhalb des Quartals des Behandlungstages liegen. ", 2, 5, false));
        // Level -1, shared only with the KVDT-R735 family.
        add(new Meldung("KVDT-R482", -1, "Bei von der KVK eingelesenen Patientenstammdaten mit Statusergänzung (FK 4113) 1=West, 4=Sozialhilfeempfänger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostenträger-Abrechnungsbereich nur Primärabrechnung (FK 4106 mit Inhalt 00) zulässig. ", 2, 5, false));
        // This is the field 6001/6003 version of the certainty check. KVDT-R484a below repeats it
        // for the Dauerdiagnose fields 3673/3674.
        add(new Meldung("KVDT-R484", 2, "Für den ICD-Code '%s' (FK 6001) wurde keine Diagnosesicherheit (FK 6003) angegeben. ", 2, 5, false));
        add(new Meldung("KVDT-R484a", 2, "Für die Dauerdiagnose (ICD-Code) '%s' (FK 3673) wurde keine Diagnosesicherheit Dauerdiagnose (FK 3674) angegeben. ", 2, 5, false));
        // This entry has no slot. It names street field 3107 and town field 3113 as the pair that
        // must be complete.
        add(new Meldung("KVDT-R485", 2, "Die Angaben der Patientenadressdaten (FK 3107 und Feld 3113) sind unvollständig. Bitte ergänzen. ", 2, 5, false));
        // This entry is satisfied by either field 6001 or field 3673. KVDT-R729 further down asks
        // specifically for a primary ICD code.
        add(new Meldung("KVDT-R486", 2, "Mindestens eines der Felder ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) muss vorhanden sein. ", 2, 5, false));
        // KVDT-R817 and KVDT-R761 say nearly the same thing but place the slot differently ('für
        // %s Patienten' versus 'für Patienten %s'). The same split exists between KVDT-R491 and
        // KVDT-R489. The value passed must read correctly in whichever position its entry uses.
        add(new Meldung("KVDT-R817", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für %s Patienten. ", 2, 5, false));
        // This entry and KVDT-R491 both use 'gilt nur für', but the slot stands after 'Patienten'
        // here and before it in R491. R491 also asks for an entry in field 6008 or 3677.
        add(new Meldung("KVDT-R489", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für Patienten %s. ", 2, 5, false));
        // This is one slot at level 1, and the text marks the code as rare rather than invalid.
        add(new Meldung("KVDT-R490", 1, "Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ", 2, 5, false));
        add(new Meldung("KVDT-R491", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ", 2, 5, false));
        // This entry is level 2, unlike the level 1 ICD hints around it. An ICD code without
        // content is rejected, not just flagged.
        add(new Meldung("KVDT-R492", 2, "Bitte ICD-Kodierung überprüfen: ICD Kode '%s' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ", 2, 5, false));
        // KVDT-R496 and KVDT-R497 both report on field 5001 with different allowed formats. Only
        // the quoted pattern in the text tells them apart.
        add(new Meldung("KVDT-R496", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The first pattern is five digits. For example '01100' fits 'nnnnn', and '01100' followed
        // by one letter fits 'nnnnn[G-alpha]'.
        add(new Meldung("KVDT-R497", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // From here through KVDT-R711, the last Meldung argument is true. Every other entry in
        // this file passes false.
        add(new Meldung("KVDT-R521", 2, "Ungültiges Kennzeichen '%s' für eine poststationäre Behandlung. Erlaubtes Kennzeichen: 'N'. ", 2, 5, true));
        // This is the first entry with the final argument true. The slot is the free text of field
        // 5009 in which the OPS was found.
        add(new Meldung("KVDT-R700", 1, "Der OPS im freien Begründungstext '%s' (FK 5009) ist als OP-Schlüssel im Feld 5035 zu dokumentieren. ", 2, 5, true));
        // This is the fixed-field form of KVDT-R702. The required field 5034 is named in the text,
        // so only the GNR is passed.
        add(new Meldung("KVDT-R701", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ", 2, 5, true));
        // Two slots: the GNR first, then the label of the required field.
        add(new Meldung("KVDT-R702", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ", 2, 5, true));
        // This entry has one slot for the GNR. The OP keys of field 5035 are not printed.
        add(new Meldung("KVDT-R703", 1, "Mindestens ein OP Schlüssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. Die OP-Schlüssel im Feld 5035 sind im Rahmen des EBM's nicht zulässig. ", 2, 5, true));
        add(new Meldung("KVDT-R704", 1, "Für die Abrechnung der GNR '%s' sind die GNR als Begründung im Feld 5036 nicht definiert. ", 2, 5, true));
        // Here the slot is an OP key, not a GNR. Field 5041 is labelled 'Seitenlokalisation OPS'
        // under 'f5041'.
        add(new Meldung("KVDT-R705", 1, "Der OP-Schlüssel '%s' erfordert die Angabe einer Seitenlokalisation (FK 5041). ", 2, 5, true));
        // This entry has no slot. Fields 5042 and 5005 exclude each other.
        add(new Meldung("KVDT-R707", 1, "Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (FK 5042) existiert, darf kein Multiplikator (FK 5005) vorhanden sein. ", 2, 5, true));
        add(new Meldung("KVDT-R709", 1, "Wenn die erste Stelle von Kennziffer SA (FK 3005) gleich '0' ist, dann ist keine Abrechnung über SADT möglich. Der Schein muss dann direkt mit dem Kostenträger abgerechnet werden. ", 2, 5, true));
        // Field 5012 is labelled 'in Cent' further down, so the 10.000 euro bound in this text
        // corresponds to a field content of 1,000,000.
        add(new Meldung("KVDT-R710", 1, "Der Inhalt '%s' von Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- Euro sein. ", 2, 5, true));
        // This is the only entry in the block that ends with KVDT-R711 and has no slot. The
        // excluded range 88500 to 88699 spans 88699 - 88500 + 1 = 200 pseudo GNRs. Its quotes are
        // escaped as \" inside the Java string.
        add(new Meldung("KVDT-R711", 1, "Wenn im Rahmen der ASV-Behandlung Sachkosten abgerechnet werden, dann sollen die Angaben \"Name Hersteller/ Lieferant\" im Feld 5074 und \"Artikel-/ Modellnummer\" im Feld 5075 zu den Sachkosten vom Arzt erfasst werden. Ausgenommen sind die Pseudo GNR 88500 bis 88699. ", 2, 5, true));
        // KVDT-R715, R731 and R733 share this LANR text at levels 2, 1 and 2. KVDT-R716, R730 and
        // R732 share the BSNR text, all at level 2. The twins must be edited one by one.
        add(new Meldung("KVDT-R715", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        // This text is identical to KVDT-R730 and KVDT-R732. All three take the unknown BSNR as
        // the only slot.
        add(new Meldung("KVDT-R716", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        // KVDT-R720 compares field 4218 with field 5098. KVDT-R720b compares it with field 5100
        // and writes 'Feld' where R720 writes 'FK'. Both take the 4218 value first and the
        // compared value second.
        add(new Meldung("KVDT-R720", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (FK 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) identisch sein. ", 2, 5, false));
        add(new Meldung("KVDT-R720b", 2, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (Feld 4218) mit dem Wert '%s' von 'ASV Teamnummer' (Feld 5100) identisch sein. ", 2, 5, false));
        // This is the LANR counterpart of KVDT-R720. Field 4242 of the referrer comes first and
        // field 5099 second, the same order as R720.
        add(new Meldung("KVDT-R721", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Überweisers' (FK 4242) mit dem Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) identisch sein. ", 2, 5, false));
        // Here field 3116 is called KV-Bereich, while the label under 'f3116' reads 'WOP'. Both
        // refer to the same field number.
        add(new Meldung("KVDT-R722", 2, "Wenn der KV-Bereich (FK 3116) gleich '00' ist, dann muss der Kartentyp (FK 3004) vorhanden sein. ", 2, 5, false));
        // This entry and KVDT-R724 share the Scheinuntergruppe 28 condition. They check membership
        // in the Betriebsstättendaten set, not equality with another field, and each takes one
        // slot.
        add(new Meldung("KVDT-R723", 1, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false));
        add(new Meldung("KVDT-R724", 1, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false));
        // Unlike most entries, the ICD slot here has no surrounding quotes, so the value is
        // printed bare.
        add(new Meldung("KVDT-R728", 2, "Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ", 2, 5, false));
        // This entry has no slot. It reports the absence of any primary ICD code for the whole
        // Abrechnungsschein.
        add(new Meldung("KVDT-R729", 2, "Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ", 2, 5, false));
        add(new Meldung("KVDT-R730", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        add(new Meldung("KVDT-R731", 1, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        add(new Meldung("KVDT-R732", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        add(new Meldung("KVDT-R733", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        // The slot is placed after the full sentence and unquoted, so whatever is passed is
        // printed as trailing extra text.
        add(new Meldung("KVDT-R734", 1, "Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ", 2, 5, false));
        // The KVDT-R735 family consists of only a slot, so the whole message text comes from the
        // supplied value. All three use level -1.
        add(new Meldung("KVDT-R735", -1, "%s ", 2, 5, false));
        add(new Meldung("KVDT-R735W", -1, "%s ", 2, 5, false));
        add(new Meldung("KVDT-R735I", -1, "%s ", 2, 5, false));
        // This entry takes two slots, field 9260 first and field 9261 second. The rule fails when
        // the count of partial bills is smaller than the part value.
        add(new Meldung("KVDT-R738", 2, "Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (FK 9260) muss größer oder gleich dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9261) sein. ", 2, 5, false));
        // This entry has no slot. Field 0300 with value 1 makes field 0301 and at least one field
        // 0304 mandatory.
        add(new Meldung("KVDT-R740", 1, "Wenn im Feld 'Abrechnung von Laborleistungen' (FK 0300) der Wert '1' (ja) angegeben wurde, dann muss das Feld 'pnSD/uu-Analysen' (FK 0301) und mindestens ein Feld 'Analyt-ID' (FK 0304) vorhanden sein. ", 2, 5, false));
        // Field 0301 with value 1 or 2 requires field 0302. Other values of 0301 do not trigger
        // this entry.
        add(new Meldung("KVDT-R741", 1, "Wenn im Feld 'pnSD/uu-Analysen' (FK 0301) der Wert '1' (ja - ausschließlich) oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false));
        // Field 9132 with value 1 requires the record labelled under 'srvsa' further down.
        add(new Meldung("KVDT-R743", 1, "Wenn im Feld 'enthaltene Datenpakete dieser Datei' (FK 9132) der Wert 1 angegeben wurde, dann muss der Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ", 2, 5, false));
        // This entry covers Scheinuntergruppe 21 and field 4205. KVDT-R755 has the same demand for
        // Scheinuntergruppe 27.
        add(new Meldung("KVDT-R744", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 21 für Auftragsleistungen hat, muss eine Angabe zum Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // For Scheinuntergruppe 31, field 4218 is required together with at least one of 4205,
        // 4207 or 4208.
        add(new Meldung("KVDT-R746", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 31 für Belegärztliche Mitbehandlung hat, müssen Informationen über (N)BSNR des Überweisers (FK 4218) und Auftrag (FK 4205) oder Diagnose/Verdachtsdiagnose (FK 4207) oder Befund/Medikation (FK 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // This is a second trigger for field 0302, after KVDT-R741. Here field 0305 with value 2
        // needs at least one 0302.
        add(new Meldung("KVDT-R748", 1, "Wenn im Feld 'RV Zertifikat' (FK 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, dann muss mindestens ein Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false));
        // Three slots in this order: the GOP, the materials, then the analytes.
        add(new Meldung("KVDT-R749", 1, "Die zur Abrechnung angesetzte Gebührenordnungsposition '%s' erfordert möglicherweise ein oder mehrere Ringversuchs-Zertifikate. Bitte überprüfen Sie, ob die Gebührenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und ergänzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. Sie können diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ", 2, 5, false));
        // This entry takes the BSNR from the Ringversuchszertifikate record as its slot. It must
        // match a value from the Betriebsstättendatensatz.
        add(new Meldung("KVDT-R750", 1, "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsstättendatensatz übereinstimmen. ", 2, 5, false));
        // The allowed values for field 4221 here are 1, 2 and 4, so 3 is excluded under
        // Scheinuntergruppe 28.
        add(new Meldung("KVDT-R754", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für Anforderungsschein für Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte von Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (FK 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        add(new Meldung("KVDT-R755", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 27 für Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        add(new Meldung("KVDT-R761", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für Patienten %s. ", 2, 5, false));
        // The forbidden value '888888800' is written into the text and has no slot.
        add(new Meldung("KVDT-R762", 2, "Der LANR-Ersatzwert '888888800' ist nicht mehr zulässig. ", 2, 5, false));
        // Two slots: the KV-Geltungsbereich first, then the VKNR.
        add(new Meldung("KVDT-R763", 1, "Nicht zulässiger KV-Geltungsbereich '%s' für VKNR '%s'! Bitte korrigieren Sie den Kostenträger. ", 2, 5, false));
        // The text holds two rules that are selected by the quarter in field 4101. One applies up
        // to 22016 and one from 32016 on, each with its own GNR list.
        add(new Meldung("KVDT-R770", 2, "Wenn Inhalt von FK 4101 kleiner-gleich 22016, dann gilt: Wenn die Gebührennummer gleich 11320[A-Z], 11321[A-Z] oder 11322[A-Z] ist, dann müssen die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein. Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. Wenn Feldinhalt des Feldes FK 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von 5001 = 11511[G-alpha], 11512[G-alpha], 11516[G-alpha], 11517[G-alpha], 11518[G-alpha] oder 11521 [G-alpha], dann müssen die Felder 5070 und 5071 genau einmal vorhanden sein. ", 2, 5, false));
        // The value 999999 (six nines) in field 5070 requires a field 5072. KVDT-R773 has the same
        // rule for 5071 and 5073.
        add(new Meldung("KVDT-R772", 2, "Wenn die Angabe im Feld 'OMIM-G-Kode des untersuchten Gens' (FK 5070) gleich 999999 ist, dann muss mindestens ein Feld 'Gen-Name' (FK 5072) vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R773", 2, "Wenn die Angabe im Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) gleich 999999 ist, dann muss mindestens ein Feld 'Art der Erkrankung' (FK 5073) vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R774", 2, "Wenn die Angabe im Feld 'CDM Version' (FK 3006) größer oder gleich 5.2.0 ist, dann muss das Feld WOP (FK 3116) vorhanden sein. ", 2, 5, false));
        // This is the ASV counterpart of KVDT-R715 and R716. The single slot is the unknown team
        // number from field 5100, at level 1.
        add(new Meldung("KVDT-R789", 1, "Unbekannte ASV Teamnummer: '%s'. Diese ASV Teamnummer (Feld 5100) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
        // KVDT-R775, R777 and R782 all begin 'Ab dem Quartal 4/2014'. KVDT-R790 starts at 1/2015.
        add(new Meldung("KVDT-R775", 2, "Ab dem Quartal 4/2014 gilt: Falls das Feld 'CDM Version' (FK 3006) und 'letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) und vorhanden ist, dann muss das Feld 'Versicherungsschutz Beginn' (FK 4133) vorhanden sein. ", 2, 5, false));
        // This entry has no slot. Its second sentence repeats the condition that KVDT-R795 states
        // for its date range.
        add(new Meldung("KVDT-R776", 2, "Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist, muss mindestens eins der Felder 'Versichertennummer' (FK 3105) bzw. 'Versicherten-ID' (FK 3119) vorhanden sein. Zusätzlich gilt: Wenn Feld 'Kartentyp/-generation eGK' (FK 3004) vorhanden ist, muss Feld 'Versicherten-ID' (FK 3119) vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R777", 2, "Ab dem Quartal 4/2014 gilt: Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist und die Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 muss das Feld 'Kostenträgername' (FK 4134) vorhanden sein. ", 2, 5, false));
        // Field 4131 maps to field 4106 across four entries. 7 or 8 give '01' here, 6 gives '02'
        // in KVDT-R779, 4 gives '00' in KVDT-R780, and 9 should give '00' in KVDT-R818 at level 1.
        add(new Meldung("KVDT-R778", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '7' oder '8' ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '01' für Sozialversicherungsabkommen (SVA) sein. ", 2, 5, false));
        add(new Meldung("KVDT-R779", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '6' (BVG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '02' für Bundesversorgungsgesetz (BVG) sein. ", 2, 5, false));
        add(new Meldung("KVDT-R780", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '4' (BSHG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
        // This entry covers field 4109 present and field 4131 absent, the case the four 4131 rules
        // leave open. It demands '00' at level 1.
        add(new Meldung("KVDT-R827", 1, "Falls ein Feld Einlesedatum (FK 4109) und keine Feld Angabe zu 'Besondere Personengruppe' (FK 4131) vorhanden ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
        add(new Meldung("KVDT-R782", 1, "Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu 'Versicherungsschutz Beginn' (FK 4133) vorhanden ist, dann muss das Leistungsdatum (FK 5000) größer oder gleich dem 'Versicherungsschutz Beginn' sein. Bitte prü\u0081fen Sie den Sachverhalt, ggf. wird dieses Problem durch eine fehlerhaft personalisierte eGK verursacht. ", 2, 5, false));
        // This entry checks field 3121 against the PLZ master file only when field 4106 is '00'
        // and field 4109 is absent.
        add(new Meldung("KVDT-R783", 2, "Wenn der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung und kein Einlesedatum (FK 4109) vorhanden ist, dann muss die 'Postfach PLZ' (FK 3121) in der PLZ-Stammdatei vorhanden sein. ", 2, 5, false));
        // Field 3006 requires at least one of 3114 or 3124. The 'und/oder' allows both.
        add(new Meldung("KVDT-R784", 2, "Wenn eine Angabe zu 'CDM Version' (FK 3006) vorhanden ist, muss der Wohnsitzländercode (FK 3114) und/oder 'Postfach Wohnsitzländercode' (FK 3124) vorhanden sein. ", 2, 5, false));
        // Positions 3 to 5 of the VKNR are compared with 800. For the VKNR 74799 named in
        // KVDT-R212, positions 3 to 5 are 799, below the bound. For 74812 they are 812, which
        // passes.
        add(new Meldung("KVDT-R790", 2, "Wenn das Scheinquartal (FK4101) größer gleich 1/2015 ist dann gilt: wenn der Einlesetag vorhanden ist (FK4109) und der Kartentyp nicht (FK3004) dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) größer-gleich 800 sein ", 2, 5, false));
        // KVDT-R791 covers read-in dates from 01.01.2015 on, and KVDT-R795 covers dates up to
        // 31.12.2014. Together they split every field 4109 date at that year boundary with no
        // overlap.
        add(new Meldung("KVDT-R791", 2, "Falls FK 4109 vorhanden ist und der Feldinhalt größer-gleich 01.01.2015, dann müssen die Felder 3004, 3006, 3119, 4133 und 4134 vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R794a", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist, dann muss der Kartentyp (FK 3004) den Inhalt 2 oder 3 haben. ", 2, 5, false));
        add(new Meldung("KVDT-R794b", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        add(new Meldung("KVDT-R794c", 1, "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
        // This entry pairs with KVDT-R791. Up to the year boundary one of 3105 or 3119 is enough;
        // after it, five fields are required.
        add(new Meldung("KVDT-R795", 2, "Falls FK 4109 vorhanden ist und der Feldinhalt kleiner-gleich 31.12.2014, muss min-destens eins der Felder 3105 bzw. 3119 vorhanden sein. Zusätzlich gilt: Wenn Feld 3004 vorhanden ist, muss Feld 3119 vorhanden sein. Feld 3105 kann vorhanden sein. ", 2, 5, false));
        // KVDT-R813, R814 and R815 each take the expected version string of the ADT, KADT or SADT
        // description as their only slot.
        add(new Meldung("KVDT-R813", 1, "Die Version der ADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
        // This is the same shape as KVDT-R813 and R815. Only the name of the described package
        // differs, and the expected version comes in through the slot.
        add(new Meldung("KVDT-R814", 1, "Die Version der KADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
        add(new Meldung("KVDT-R815", 1, "Die Version der SADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
        // The GNR pattern 11233[A-Z] makes field 5071 required and forbids fields 5070 and 5072.
        add(new Meldung("KVDT-R816", 2, "Ab dem Quartal 4/2015 gilt: Wenn die Gebührennummer gleich 11233[A-Z] ist, dann muss Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein, die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'Gen-Name' (FK 5072) d\u0081ürfen dagegen nicht vorhanden sein.Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ", 2, 5, false));
        // The text uses 'soll', which matches the level 1 here. The related 4131 rules that use
        // 'muss' are level 2.
        add(new Meldung("KVDT-R818", 1, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '9' (Empfänger von Gesundheitsleistungen nach den §§ 4 und 6 des Asylbewerberleistungsgesetzes (AsylbLG)), dann soll der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
        // KVDT-R828, R829, R830 and R843 treat 'UUU' in field 6001 as not counting toward the
        // required ICD code.
        add(new Meldung("KVDT-R828", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder 19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ", 2, 5, false));
        // This list holds eight GNRs. KVDT-R830 below names five of them, and KVDT-R847 and
        // KVDT-R848 together name all eight again, split 3 + 5.
        add(new Meldung("KVDT-R829", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19424[G-alpha], 19425[G-alpha], 19451[G-alpha], 19452[G-alpha],  19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann muss das Feld 5070 genau einmal je GNR vorhanden sein  und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ", 2, 5, false));
        // Every GNR listed here also appears in KVDT-R829. This entry asks for 5070 'mindestens
        // einmal' per 5001, where R829 asks for 'genau einmal'.
        add(new Meldung("KVDT-R830", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha] dann muss das Feld FK 5070 mindestens einmal je Feld 5001 vorhanden sein  und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ", 2, 5, false));
        // Unlike KVDT-R828 to R830, this entry has no quarter condition on field 4101. It needs
        // both 5070 and 5071 per 5001.
        add(new Meldung("KVDT-R834", 2, "Wenn der Feldinhalt des Feldes 5001 = 11449[G-alpha], 11513[G-alpha], 11514[G-alpha] oder 11522 [G-alpha], müssen die Felder FK 5070 und FK 5071 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
        // At least one of fields 0212 or 0223 must be present, and both together are explicitly
        // allowed.
        add(new Meldung("KVDT-R836", 2, "Entweder mindestens ein Feld FK 0212 oder mindestens ein Feld FK 0223 muss vorhanden sein. Es können auch beide Feldkennungen vorkommen. ", 2, 5, false));
        // This condition depends on field 8000 being 0101, 0102 or 0104. Satzart 0103 is not in
        // the list.
        add(new Meldung("KVDT-R837", 2, "Wenn der Inhalt des Feldes 8000 = 0101, 0102 oder 0104, dann gilt: Entweder ein Feld 5099 oder ein Feld 5101 muss vorhanden sein.  ", 2, 5, false));
        // KVDT-R838, R839, R842, R847 and R848 are level 0, unlike the surrounding level 1 and 2
        // rules.
        add(new Meldung("KVDT-R838", 0, "Wenn Feld 4239 = 28 und wenn Feld 4226 vorhanden ist, dann müssen die Inhalte der Felder 4226 und 5100 identisch sein.  ", 2, 5, false));
        // The exception in the text applies when field 4101 equals field 9204. In that case field
        // 5101 need not match field 0223.
        add(new Meldung("KVDT-R839", 0, "Wenn Feld 5101 vorhanden ist, dann gilt: der Wert in Feld 5101 muss mit einem der Werte aus Feld 0223 (SA \"besa\") übereinstimmen, sofern kein Vorquartalsfall vorliegt (Inhalt von Feld 4101 = Feld 9204 (adt0)).  ", 2, 5, false));
        // Each referrer field needs its LANR field. 4217 requires 4241 here, and 4218 requires
        // 4242 in KVDT-R841, matching the labels under 'f4241' and 'f4242'.
        add(new Meldung("KVDT-R840", 2, "Wenn ein Feld 4217 vorhanden ist, dann muss ein Feld 4241 vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R841", 2, "Wenn ein Feld 4218 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R842", 0, "Wenn Feld 4239 = 28 und wenn Feld 4249 vorhanden ist, dann müssen die Inhalte der Felder 4249 und 5101 identisch sein. ", 2, 5, false));
        add(new Meldung("KVDT-R843", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 42016, dann gilt: Wenn Feldinhalt des Feldes 5001 = 32901[G-alpha], 32902[G-alpha], 32904[G-alpha], 32906[G-alpha], 32908[G-alpha], 32910[G-alpha] oder 32911[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ", 2, 5, false));
        // For the Erstveranlasser ASV team field 4225, either 4241 or the pseudo-LANR 4248
        // satisfies the rule.
        add(new Meldung("KVDT-R844", 1, "Wenn ein Feld 4225 vorhanden ist, dann muss entweder ein Feld 4241 oder ein Feld 4248 vorhanden sein.  ", 2, 5, false));
        // This text has two branches on field 4239. For values other than 28, 4242 or 4249 is
        // enough. For 28, only 4242 is enough and 4249 is forbidden.
        add(new Meldung("KVDT-R845", 1, "Wenn Feldinhalt von 4239 ungleich 28 und wenn ein Feld 4226 vorhanden ist, dann muss entweder ein Feld 4242 oder ein Feld 4249 vorhanden sein. Wenn Feldinhalt von 4239 = 28 und wenn ein Feld 4226 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. Das Feld 4249 darf nicht vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R847", 0, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19451[G-alpha] oder 19452[G-alpha], dann soll das Feld 5071 genau einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
        add(new Meldung("KVDT-R848", 0, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann sollte das Feld 5071 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
        // KVDT-R849 to R852 describe one group of psychotherapy fields. Field 4244 excludes 4250,
        // 4252, 4253, 4255 and 4256. Fields 4252 and 4253 come together, as do 4255 and 4256.
        // Field 4255 requires 4252.
        add(new Meldung("KVDT-R849", 2, "Das Feld 4244 darf nur übertragen werden, wenn die Felder 4250, 4252, 4253, 4255 und 4256 nicht befüllt sind. Die Felder 4250, 4252, 4253, 4255 und 4256 dürfen nur übertragen werden, wenn das Feld 4244 nicht befüllt ist. ", 2, 5, false));
        add(new Meldung("KVDT-R850", 2, "Die Felder 4252 und 4253 dürfen nur gemeinsam übertragen werden. ", 2, 5, false));
        add(new Meldung("KVDT-R851", 2, "Die Felder 4255 und 4256 dürfen nur gemeinsam übertragen werden. ", 2, 5, false));
        add(new Meldung("KVDT-R852", 2, "Wenn das Feld 4255 befüllt ist, muss auch das Feld 4252 befüllt sein. ", 2, 5, false));
        // The slot is the GOP value found twice.
        add(new Meldung("KVDT-R853", 1, "In einem Psychotherapie-Informationsblock (FK 4235 ff.) darf eine GOP in den Feldern 4253 und 4256 nicht mehrfach übertragen werden. Gefundener doppelter Wert: '%s'. ", 2, 5, false));
        // The slot is the unknown value itself, and the text has no closing period before its
        // trailing space.
        add(new Meldung("KVDT-RABG", 2, "Unbekanntes Abrechnungsgebiet: '%s' ", 2, 5, false));
        add(new Meldung("KVDT-RAV", 1, "Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ", 2, 5, false));
        // KVDT-RDP1 and KVDT-RDP2 are the two directions of one comparison. RDP1 covers a package
        // that is present but not declared, and RDP2 covers one that is declared but absent.
        add(new Meldung("KVDT-RDP1", 2, "Das Datenpaket '%s' wurde nicht im Containersatz deklariert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        add(new Meldung("KVDT-RDP2", 2, "Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The slot carries the GOS file name, not a GNR.
        add(new Meldung("KVDT-RGOS", 2, "Die GOS-Datei '%s' existiert nicht. ", 2, 5, false));
        add(new Meldung("KVDT-RKAB", 2, "Unbekannter Kostenträger-Abrechnungsbereich: '%s' ", 2, 5, false));
        // This entry has no slot, so the quarter meant by 'nächsten Quartal' is not printed.
        add(new Meldung("KVDT-RQL1", 2, "Dieser Behandlungsfall kann erst im nächsten Quartal abgerechnet werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Two slots: the VKNR/KTUG first, then the point in time at which it is invalid.
        add(new Meldung("KVDT-RQL2", 1, "Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ungültig. ", 2, 5, false));
        // More than 8 quarters means more than two years. A difference of exactly 8 quarters is
        // not covered by this wording.
        add(new Meldung("KVDT-RQL3", 2, "Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ", 2, 5, false));
        // Two slots: the quarter this module is meant for first, then the quarter of the file.
        add(new Meldung("KVDT-RQL4", 1, "Dieses Prüfmodul ist für das Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'. Bitte setzen Sie das aktuelle Prüfmodul ein. ", 2, 5, false));
        // This entry takes one slot with the unknown Scheinuntergruppe. The valid sets per Satzart
        // are spread over KVDT-R331, R356, R426 and R427.
        add(new Meldung("KVDT-RSU", 2, "Unbekannte Scheinuntergruppe: '%s' ", 2, 5, false));
        // KVDT-SKT1 to SKT5 are all level 0. SKT1, SKT4 and SKT5 take one slot, and SKT2 and SKT3
        // take none.
        add(new Meldung("KVDT-SKT1", 0, "Zusätzlich erforderliche zulässige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ", 2, 5, false));
        add(new Meldung("KVDT-SKT2", 0, "Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ", 2, 5, false));
        add(new Meldung("KVDT-SKT3", 0, "Zusätzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ", 2, 5, false));
        add(new Meldung("KVDT-SKT4", 0, "Für diesen sonstigen Kostenträger ist diese Satzart: '%s' unzulässig. ", 2, 5, false));
        add(new Meldung("KVDT-SKT5", 0, "Für diesen sonstigen Kostenträger ist diese Versichertenart MFR (FK 3108): '%s' unzulässig. ", 2, 5, false));
        // Two slots: the euro sum first, then the number of Abrechnungsscheine. KVDT-STSMNS uses
        // the same order for the Nachzügler part.
        add(new Meldung("KVDT-STSM", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der geprüften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ", 2, 5, false));
        // This is the Nachzügler share of the KVDT-STSM total. Its two values are therefore part
        // of, and at most equal to, the figures reported there.
        add(new Meldung("KVDT-STSMNS", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und Materialkosten entfällt auf Nachzüglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ", 2, 5, false));
        add(new Meldung("KVDT-STSU27", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ", 2, 5, false));
        add(new Meldung("KVDT-STUE", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Überweisungsscheine. Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ", 2, 5, false));
        // The first slot is the number of LANR check-digit tests. The second is the share of those
        // that failed.
        add(new Meldung("KVDT-ST4242", 0, "Die lebenslange Arztnummer des Überweisers wurde %s Mal auf korrekte Prüfziffer geprüft. In %s % der Fälle war die Arztnummer jedoch fehlerhaft. ", 2, 5, false));
        // The DK and BP pairs split treatment dates into three windows. Before Q3 2017 is covered
        // by DK01 and BP01 at level 2. Q3 to Q4 2017 is covered by DK02 and BP02 at level 1. After
        // Q4 2017 is covered by DK03 and BP03 at level 2.
        add(new Meldung("KVDT-DK01", 2, "Ist das Datum der Behandlung kleiner Q3 2017, dann sind für das Feld DMP_Kennzeichen ( FK 4132) die folgenden Werte 1, 2, 3, 4, 5 und 6 zulässig. ", 2, 5, false));
        // This entry pairs with KVDT-DK01 in the first window. Before it, field 4131 allows five
        // single-digit values: 4, 6, 7, 8 and 9.
        add(new Meldung("KVDT-BP01", 2, "Ist das Datum der Behandlung kleiner Q3 2017,  dann sind für das Feld BesonderePersonengruppe (FK 4131) nur die Werte 4, 6, 7, 8 und 9 zulässig. ", 2, 5, false));
        // The middle window asks for a leading zero. For example a DMP value '1' becomes '01', and
        // no value becomes '00'.
        add(new Meldung("KVDT-DK02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'DMP-Kennzeichen' mit führender Null übertragen werden. Wenn kein DMP-Kennzeichen vorhanden ist, soll 00 übertragen werden. ", 2, 5, false));
        add(new Meldung("KVDT-BP02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'Besondere Personengruppe' mit führender Null übertragen werden. Wenn keine besondere Personengruppe vorhanden ist, soll 00 übertragen werden. ", 2, 5, false));
        // In the last window the field is also mandatory. The allowed set 00 to 06 is the DK01 set
        // 1 to 6 with leading zeros, plus '00'.
        add(new Meldung("KVDT-DK03", 2, "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld DMP_Kennzeichen (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false));
        // The allowed set here is the BP01 set 4, 6, 7, 8, 9 written with leading zeros, plus
        // '00'.
        add(new Meldung("KVDT-BP03", 2, "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld BesonderePersonengruppe (FK 4131) die Werte 00, 04, 06, 07, 08 und 09 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false));
        // This entry has no slot. It flags a Prüfnachweis sent more than once, while KVDT-VSDM
        // reports the count.
        add(new Meldung("KVDT-PRFNW-VK", 1, "Der Prüfnachweis soll nach den Vorgaben der KVDT-Datensatzbeschreibung nur einmal übertragen werden. ", 2, 5, false));
        // XDT Meldungen
        add(new Meldung("XDT-CRLF", 2, "Fehler in %s. Die Zeile hat kein gültiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // Three slots: the text, the field, then the character code value.
        add(new Meldung("XDT-CHARF", 2, "Der Text '%s' im Feld '%s' enthält ungültige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));
        // This entry has two slots, the line first and the character code value second. XDT-CHARF
        // above reports the same problem per field, with three slots.
        add(new Meldung("XDT-CHARZ", 2, "Die Zeile '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));
        // The slot comes first and stands for the field id that is not allowed in the record.
        add(new Meldung("XDT-FK", 2, "'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // XDT-INH and XDT-INH-SPACE share their wording pattern. Empty content is level 2, and
        // content made only of spaces is level 1.
        add(new Meldung("XDT-INH", 2, "'%s'  hat keinen Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false));
        add(new Meldung("XDT-INH-SPACE", 1, "'%s'  hat Leerzeichen als Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false));
        // The slot is printed before the sentence and names where the empty line was found.
        add(new Meldung("XDT-LEER", 2, "'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // The same shape as XDT-LEER: a location slot, then a fixed sentence.
        add(new Meldung("XDT-LEN", 2, "'%s'. Die Länge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
        // XPM Meldungen
        add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
        // XPM-Start and XPM-Ende both take date and time. XPM-Ende adds the errorlevel as a third
        // slot. The XPM entries pass -1 in the fifth argument where the KVDT and XDT entries pass
        // 5.
        add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
        // The four counts are listed from the most to the least severe. This matches levels 3, 2,
        // 1 and 0 of XPM-Abbruch, XPM-Fehler, XPM-Warnung and XPM-Info below.
        add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
        // Each of these four wraps one supplied text after a fixed German severity prefix.
        // XPM-Abbruch is the only entry in the whole list at level 3 apart from XML-Abbruch.
        add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
        add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
        add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
        add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
        // The XML entries consist of a bare slot at levels 1, 2 and 3, so the full text comes from
        // the supplied value.
        add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
        add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
        add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
        // Both slots take a Java version. The message is level 0.
        add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
        // Parametermeldungen
        add("f0124", "Telefonnummer des SV (Feld 0124)");
        // Fields 0121 to 0125 (SV) and 0127 to 0131 (SB) run in parallel, offset by 6. For
        // example, 0121 and 0127 are the streets, 0122 and 0128 the postcodes, and 0125 and 0131
        // the fax numbers.
        add("f0123", "Ort des SV (Feld 0123)");
        add("f0126", "Regionaler Systembetreuer SB (Feld 0126)");
        add("f0125", "Telefaxnummer des SV (Feld 0125)");
        add("f0128", "PLZ des SB (Feld 0128)");
        add("f0127", "Strasse des SB (Feld 0127)");
        // An 's'-prefixed field key joins a record type key with a field key. Here 's0102' and
        // 'f5035' give 's0102f5035', and the label equals the one under 'f5035'.
        add("s0102f5035", "OP-Schlüssel (Feld 5035)");
        add("f9204", "Abrechnungsquartal (Feld 9204)");
        add("f0129", "Ort des SB (Feld 0129)");
        add("f0122", "PLZ des SV (Feld 0122)");
        add("f0121", "Strasse des SV (Feld 0121)");
        // KVDT-R160 and KVDT-R164 refer to this field as 'Empfänger (FK 9102)'. That matches this
        // label apart from 'FK' versus 'Feld'.
        add("f9102", "Empfänger (Feld 9102)");
        add("f9103", "Erstellungsdatum (Feld 9103)");
        // Field 9106 is the one whose content fills the first slot of KVDT-FILE, and whose
        // required value 4 is fixed in KVDT-R182.
        add("f9106", "Verwendeter Zeichensatz (Feld 9106)");
        // 'sadt0', 'skad0', 'ssad0' and 'scon0' label whole data packages or the container record
        // rather than single fields.
        add("sadt0", "ADT Datenpaket");
        // The record-specific keys repeat one field under several record types. For field 5020
        // there are 's0101f5020', 's0102f5020', 's0103f5020' and 's0104f5020', plus the plain
        // 'f5020'.
        add("s0102f5020", "Wiederholungsuntersuchung (Feld 5020)");
        add("s0104f3673", "Dauerdiagnose (Feld 3673)");
        add("f9213", "Version verwendeter Stammdatei (Feld 9213)");
        add("f9212", "Version der Satzbeschreibung (Feld 9212)");
        // Eight keys in this constructor carry this exact label. They are the plain 'f5012' plus
        // the variants for 's0101' to 's0104' and for 'ssad1' to 'ssad3'.
        add("ssad1f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("f0111", "Email-Adresse des SV (Feld 0111)");
        add("f9122", "Erstellungsdatum SADT-Datenpaket (Feld 9122)");
        // Fields 9115, 9116, 9117 and 9122 label the creation dates of the ADT, KADT, AODT and
        // SADT packages.
        add("f9115", "Erstellungsdatum ADT-Datenpaket (Feld 9115)");
        add("f9116", "Erstellungsdatum KADT-Datenpaket (Feld 9116)");
        add("f4102", "Ausstellungsdatum (Feld 4102)");
        // Field 4101 is the quarter that KVDT-R770, R828 and R843 compare against fixed five-digit
        // values in their texts.
        add("f4101", "Quartal (Feld 4101)");
        add("f4104", "Abrechnungs-VKNR (Feld 4104)");
        add("f9117", "Erstellungsdatum AODT-Datenpaket (Feld 9117)");
        add("f4106", "Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)");
        // This is the only label here marked as a system-internal parameter.
        add("f9901", "Systeminterner Parameter (Feld 9901)");
        add("f4108", "Zulassungsnummer (mobiles Lesegerät) (Feld 4108)");
        add("s0104f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        add("f4299", "Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299)");
        add("f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
        add("f0105", "KBV-Prüfnummer (Feld 0105)");
        add("f0102", "Softwareverantwortlicher (SV) (Feld 0102)");
        add("f0103", "Software (Feld 0103)");
        // Value 1 in this field is the trigger of KVDT-R743.
        add("f9132", "Enthaltene Datenpakete dieser Datei (Feld 9132)");
        // Fields 3010 to 3013 form the group for the online check. Field 3010 also appears under
        // record-specific keys with a longer 'Timestamp' label.
        add("f3012", "Error-Code (Feld 3012)");
        add("scon0", "Container-Satz");
        add("f3013", "Prüfziffer des Fachdienstes (Feld 3013)");
        add("f3010", "Datum und Uhrzeit der Onlinepruefung (Feld 3010)");
        add("f3011", "Ergebnis der Onlineprüfung und -aktualisierung (Feld 3011)");
        // The SADT record keys 'ssad1', 'ssad2' and 'ssad3' combine with field keys in the same
        // way as the 's0101' style keys, for example 'ssad2' + 'f5000'.
        add("ssad2f5000", "Leistungstag (Feld 5000)");
        add("ssad2f5001", "Gebührennummer (GNR) (Feld 5001)");
        // KVDT-R774 makes this field mandatory from a CDM version bound, and KVDT-R722 tests it
        // for '00'.
        add("f3116", "WOP (Feld 3116)");
        add("f3115", "Anschriftenzusatz (Feld 3115)");
        add("f4111", "Kostentraegerkennung (Feld 4111)");
        add("f4110", "Versicherungsschutz Ende (Feld 4110)");
        // Field 3119 is the eGK number that drives the Kartentyp rules KVDT-R306a to R306d and
        // KVDT-R794a to R794c.
        add("f3119", "Versicherten-ID (Feld 3119)");
        add("f3110", "Geschlecht (Feld 3110)");
        add("f3114", "Wohnsitzländercode (Feld 3114)");
        add("f3113", "Ort (Feld 3113)");
        add("f3112", "PLZ (Feld 3112)");
        add("f0203", "(N)BSNR-Bezeichnung (Feld 0203)");
        // The same label is stored under 'sbesaf0201', the Betriebsstättendaten record form of
        // this field.
        add("f0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
        add("f3005", "Kennziffer SA (Feld 3005)");
        add("s0102f5042", "Mengenangabe KM / AM (Feld 5042)");
        // Field 3006 is bounded from below in KVDT-R308. KVDT-R774 uses it as the switch for field
        // 3116.
        add("f3006", "CDM Version (Feld 3006)");
        add("f0205", "Straße der (N)BSNR-Adresse (Feld 0205)");
        add("f5101", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
        // This key joins the package key 'sadt0' with the field key 'f9260'. The label equals the
        // one under plain 'f9260'.
        add("sadt0f9260", "Anzahl Teilabrechnungen (Feld 9260)");
        add("f5100", "ASV-Teamnummer des Vertragsarztes (Feld 5100)");
        add("f0305", "RV-Zertifikat (Feld 0305)");
        add("f3003", "Schein-ID (Feld 3003)");
        add("f0304", "Analyt-ID (Feld 0304)");
        add("s0103f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        // This is the Kartentyp field whose allowed contents 0, 2 and 3 are set by the R306 and
        // R794 entries.
        add("f3004", "Kartentyp/-generation eGK (Feld 3004)");
        add("f0303", "Hersteller (Feld 0303)");
        add("f0302", "Gerätetyp (Feld 0302)");
        add("s0103f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("f0301", "pnSD/uu-Analysen (Feld 0301)");
        add("s0103f5000", "Leistungstag (Feld 5000)");
        add("f0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
        add("f3000", "Patientennummer (Feld 3000)");
        add("f4124", "SKT-Zusatzangaben (Feld 4124)");
        add("f3105", "Versichertennummer (Feld 3105)");
        add("f4123", "Personenkreis/Untersuchungskategorie (Feld 4123)");
        add("f3104", "Titel (Feld 3104)");
        // This label is the only field label here without a '(Feld ...)' suffix.
        add("f3300", "Image-ID für eingescannte Scheine");
        // Fields 4123 to 4126 form the SKT group. KVDT-SKT1 to SKT3 refer to 4123, 4124 and 4125.
        add("f4126", "SKT-Bemerkungen (Feld 4126)");
        add("f3107", "Straße (Feld 3107)");
        // Field 4125 holds the validity period against which KVDT-R363 checks the Leistungstag.
        add("f4125", "Gültigkeitszeitraum von bis (Feld 4125)");
        add("ssad2f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("f3109", "Hausnummer (Feld 3109)");
        add("f3108", "Versichertenart (Feld 3108)");
        add("f4122", "Abrechnungsgebiet (Feld 4122)");
        // Field 4121 is the Gebührenordnung that KVDT-R210 compares with that of the Kostenträger.
        add("f4121", "Gebührenordnung (Feld 4121)");
        add("f0208", "Telefonnummer (Feld 0208)");
        add("f0209", "Telefaxnummer (Feld 0209)");
        add("f3101", "Name (Feld 3101)");
        add("f3100", "Namenszusatz (Feld 3100)");
        add("f3103", "Geburtsdatum (Feld 3103)");
        add("f3102", "Vorname (Feld 3102)");
        add("f3677", "Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
        add("f3676", "Diagnosenerläuterung Dauerdiagnose (Feld 3676)");
        add("f3673", "Dauerdiagnose (ICD-Code) (Feld 3673)");
        add("s0104f5035", "OP-Schlüssel (Feld 5035)");
        add("f4270", "Verhaltenspräventive Maßnahmen durchgeführt (Feld 4270)");
        add("f4271", "Kompaktkur nicht möglich (Feld 4271)");
        add("f3675", "Seitenlokalisation Dauerdiagnose (Feld 3675)");
        add("s0102f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
        add("f3674", "Diagnosesicherheit Dauerdiagnose (Feld 3674)");
        // The same label is stored under both 's0109f4267' and 'f4267'.
        add("s0109f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
        add("s0102f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
        add("s0102f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
        add("f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
        add("f4266", "Kurabbruch am (Feld 4266)");
        add("f4269", "Verhaltenspräventive Maßnahmen angeregt (Feld 4269)");
        add("f4268", "Bewiligungsdatum Kurverlängerung (Feld 4268)");
        add("f4263", "Genehmigte Kurdauer in Wochen (Feld 4263)");
        add("f4262", "Durchführung als Kompaktkur (Feld 4262)");
        // Fields 9250 and 9251 hold two Prüfnummern, for AVWG and for HMV.
        add("f9251", "HMV-Prüfnummer (Feld 9251)");
        add("f4265", "Abreisetag (Feld 4265)");
        add("f9250", "AVWG-Prüfnummer der AVS (Feld 9250)");
        add("f4264", "Anreisetag (Feld 4264)");
        add("ssad3f5000", "Leistungstag (Feld 5000)");
        add("ssad3f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("skad0", "KADT Datenpaket");
        add("s0104f5020", "Wiederholungsuntersuchung (Feld 5020)");
        add("s0103f3673", "Dauerdiagnose (Feld 3673)");
        add("f4261", "Kurart (Feld 4261)");
        add("s0101f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("s0101f5000", "Leistungstag (Feld 5000)");
        add("f3122", "Postfach Ort (Feld 3122)");
        add("f4257", "Anzahl der abgerechneten GOPen für die Bezugsperson (Feld 4257)");
        add("f3123", "Postfach (Feld 3123)");
        add("f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
        add("f3124", "Postfach Wohnsitzländercode (Feld 3124)");
        add("f4255", "Gesamtanzahl bewilligter Therapieeinheiten für die Bezugsperson (Feld 4255)");
        add("f4254", "Anzahl der abgerechneten GOPen für den Versicherten (Feld 4254)");
        add("f9261", "Abrechnungsteil x von y  (Feld 9261)");
        add("f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
        add("f3120", "Vorsatzwort (Feld 3120)");
        add("f9260", "Anzahl Teilabrechnungen (Feld 9260)");
        // Field 4252 is the one KVDT-R852 requires whenever field 4255 is filled.
        add("f4252", "Gesamtanzahl bewilligter Therapieeinheiten für den Versicherten (Feld 4252)");
        add("f3121", "Postfach PLZ (Feld 3121)");
        add("f4251", "Durchführungsart der Kombinationsbehandlung (Feld 4251)");
        add("s0109f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("s0109f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        add("ssad2f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        add("s0102f3673", "Dauerdiagnose (Feld 3673)");
        add("s0102f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("s0101f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("s0104f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("s0102f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        add("f9231", "Steuerdatei-Version (Feld 9231)");
        // Fields 9230 to 9237 describe the check run itself: module version, control file version,
        // result, date, time, file name and packages.
        add("f9230", "Prüfmodul-Version (Feld 9230)");
        add("f9232", "Prüfergebnis (Feld 9232)");
        add("s0103f4218", "(N)BSNR des Überweisers (Feld 4218)");
        add("ssad0", "SADT Datenpaket");
        add("f0132", "Release-Stand der Software (Feld 0132)");
        add("f6008", "Diagnosenausnahmetatbestand (Feld 6008)");
        // The SADT record type labels follow the same key rule as 's0101': 's' plus the Satzart
        // code, here 'sad2'.
        add("ssad2", "Satzart: SADT-Überweisung 'sad2'");
        add("f0130", "Telefonnummer des SB (Feld 0130)");
        add("ssad1", "Satzart: SADT-ambulante Behandlung 'sad1'");
        add("f0131", "Telefaxnummer des SB (Feld 0131)");
        add("s0103f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        add("s0102f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("f9236", "Name der geprüften Datei (Feld 9236)");
        add("f6001", "ICD-Code (Feld 6001)");
        add("f9237", "Enthaltene Datenpakete der Datei (Feld 9237)");
        add("f9234", "Prüfdatum (Feld 9234)");
        add("f6003", "Diagnosesicherheit (Feld 6003)");
        add("f9235", "Prüfzeit (Feld 9235)");
        add("s0103f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("s0104f5000", "Leistungstag (Feld 5000)");
        add("f6004", "Seitenlokalisation (Feld 6004)");
        add("s0103f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        add("s0104f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("s0102f5000", "Leistungstag (Feld 5000)");
        add("s0101f5020", "Wiederholungsuntersuchung (Feld 5020)");
        add("f6006", "Diagnosenerläuterung (Feld 6006)");
        // The Ringversuchszertifikate record key 'srvsa' combines with fields 0300 to 0304 as
        // 'srvsaf0300' and so on.
        add("srvsa", "Satzart: Ringversuchszertifikate 'rvsa'");
        add("ssad3f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("ssad3", "Satzart: SADT-belegärztliche Behandlung 'sad3'");
        add("f4229", "Ausnahmeindikation (Feld 4229)");
        add("srvsaf0304", "Analyt-ID (Feld 0304)");
        // Field 4226 is the ASV team of the referrer, one of the three alternatives in KVDT-R328.
        add("f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
        add("srvsaf0301", "pnSD/uu-Analysen (Feld 0301)");
        add("f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
        add("srvsaf0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
        add("srvsaf0302", "Gerätetyp (Feld 0302)");
        add("f4220", "Überweisung an (Feld 4220)");
        // The label includes 'ESS', as in KVDT-R754, while the text of KVDT-R404 names the same
        // field without it.
        add("f4221", "Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (Feld 4221)");
        add("s0102f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
        add("s0102f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
        add("s0104f5042", "Mengenangabe KM / AM (Feld 5042)");
        add("s0101f5042", "Mengenangabe KM / AM (Feld 5042)");
        // Record type keys are 's' plus the Satzart code. The quoted code in the label repeats
        // that key without the 's'.
        add("s0101", "Satzart: Ambulante Behandlung '0101'");
        // Together with 's0101', 's0102' and 's0104', this label completes the four Satzarten
        // whose Scheinuntergruppe rules appear above. 's0109' is added further down.
        add("s0103", "Satzart: Belegärztliche Behandlung '0103'");
        add("s0102", "Satzart: Überweisung '0102'");
        add("f5024", "GNR-Zusatzkennzeichen poststationär erbrachte Leistungen (Feld 5024)");
        add("s0104", "Satzart: Notfalldienst/Vertretung '0104'");
        add("f5023", "GO-Nummern-Zusatz (Feld 5023)");
        add("f5021", "Jahr der letzten Krebsfrüherkennungsuntersuchung (Feld 5021)");
        // Satzart 0109 has record-specific keys too, such as 's0109f4267', 's0109f5098' and
        // 's0109f3010'.
        add("s0109", "Satzart: Kurärztliche Behandlung '0109'");
        add("ssad2f4218", "(N)BSNR des Überweisers (Feld 4218)");
        add("f5026", "Entlassungsdatum (Feld 5026)");
        add("f5025", "Aufnahmedatum (Feld 5025)");
        add("f4219", "Überweisung von anderen Ärzten (Feld 4219)");
        add("s0104f6001", "ICD-Code (Feld 6001)");
        // Field 5040 belongs to a FEK-Bogen. No message text in this constructor refers to it.
        add("f5040", "Patientennummer (EDV) des FEK-Bogens (Feld 5040)");
        add("f5041", "Seitenlokalisation OPS (Feld 5041)");
        add("f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
        add("f5042", "Mengenangabe KM / AM (Feld 5042)");
        add("f4218", "(N)BSNR des Überweisers des Erstveranlassers (Feld 4218)");
        add("s0102f4218", "(N)BSNR des Überweisers (Feld 4218)");
        add("s0102f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
        add("s0101f5035", "OP-Schlüssel (Feld 5035)");
        // Field 5099 is the LANR that KVDT-R715, R721, R723, R731 and R733 refer to. The
        // record-specific keys use 'Leistungserbringer' in their label instead.
        add("f5099", "Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)");
        add("f5035", "OP-Schlüssel (Feld 5035)");
        add("f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("f5034", "OP-Datum (Feld 5034)");
        add("ssad1f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("f5037", "Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
        add("ssad1f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        // Field 5036 is the field KVDT-R704 refers to for GNRs given as Begründung.
        add("f5036", "GNR als Begründung (Feld 5036)");
        add("f5038", "Komplikation (Feld 5038)");
        add("f5072", "Gen-Name (Feld 5072)");
        add("s0101f6001", "ICD-Code (Feld 6001)");
        add("f5073", "Art der Erkrankung (Feld 5073)");
        add("f5074", "Name Hersteller/ Lieferant (Feld 5074)");
        // Fields 4248 and 4249 are the pseudo-LANR fields that KVDT-R844 and KVDT-R845 accept as
        // alternatives to 4241 and 4242.
        add("f4248", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Erstveranlasser (Feld 4248)");
        add("f5075", "Artikel-/ Modellnummer (Feld 5075)");
        add("f4249", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Überweiser (Feld 4249)");
        // Fields 5070 and 5071 are the OMIM codes that KVDT-R220G, R220P, R770, R772, R773 and the
        // later GNR rules require or forbid.
        add("f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        add("f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        add("f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        add("f4243", "Weiterbehandelnder Arzt (Feld 4243)");
        add("f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
        add("f4246", "Anzahl abgerechneter Leistungen (Feld 4246)");
        add("f4247", "Antragsdatum (des Anerkennungsbescheides) (Feld 4247)");
        add("f4244", "Bewilligte Leistung (Feld 4244)");
        // These non-field keys ('version', 'xdtdata') follow neither the 'f' nor the 's' form.
        add("version", "Versionsnummer der Datensatzbeschreibung");
        // Field 4245 stands next to 4244, which KVDT-R849 sets against the five fields 4250, 4252,
        // 4253, 4255 and 4256.
        add("f4245", "Anzahl bewilligter Leistungen (Feld 4245)");
        add("s0102f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
        add("s0103f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        add("s0103f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        add("f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
        add("s0102f4244", "Bewilligte Leistung (Feld 4244)");
        add("s0102f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
        add("s0101f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        add("s0109f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
        add("f5043", "Einheit KM / AM (Feld 5043)");
        add("ssad2f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        // Field 4239 is the Scheinuntergruppe. It is the most common condition across the KVDT
        // rule texts above.
        add("f4239", "Scheinuntergruppe (Feld 4239)");
        add("ssad2f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("s0102f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
        add("f4233", "Stationäre Behandlung von bis (Feld 4233)");
        add("f4234", "Anerkannte Psychotherapie (Feld 4234)");
        add("f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
        add("f4236", "Abklärung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
        add("s0104f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        add("s0104f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        add("s0102f4234", "Anerkannte Psychotherapie (Feld 4234)");
        add("ssad3f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("ssad3f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        add("f0219", "Titel des Arztes (Feld 0219)");
        // Fields 4131 to 4134 hold the eGK-era insurance data. 4131 and 4132 are governed by the
        // BP and DK windows, and 4133 and 4134 by KVDT-R775, R777 and R791.
        add("f4131", "Besondere Personengruppe (Feld 4131)");
        add("f4132", "DMP-Kennzeichnung (Feld 4132)");
        add("f4133", "Versicherungsschutz Beginn (Feld 4133)");
        add("f4134", "Kostenträgername (Feld 4134)");
        add("s0103f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("s0102f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        add("s0102f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        add("s0101f4234", "Anerkannte Psychotherapie (Feld 4234)");
        add("s0101f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
        add("f0218", "E-Mail der (N)BSNR/Praxis (Feld 0218)");
        add("f0215", "PLZ der (N)BSNR-Adresse (Feld 0215)");
        add("f0216", "Ort der (N)BSNR-Adresse (Feld 0216)");
        add("f0211", "Arztname/Erläuterung (Feld 0211)");
        // Fields 0212 and 0223 are the pair of which KVDT-R836 requires at least one. Both are
        // also stored under 'sbesa' keys.
        add("f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
        add("s0102f6001", "ICD-Code (Feld 6001)");
        add("sbesaf0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
        add("s0104f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("s0103f5020", "Wiederholungsuntersuchung (Feld 5020)");
        add("s0101f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
        add("s0104f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        add("f0220", "Arztvorname (Feld 0220)");
        add("s0109f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("f0221", "Namenszusatz des Arztes (Feld 0221)");
        add("s0109f5000", "Leistungstag (Feld 5000)");
        add("s0101f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
        // Field 0222 labels the ASV team in the Betriebsstättendaten context. Field 5100 labels it
        // on the treatment side.
        add("f0222", "ASV-Teamnummer (Feld 0222)");
        add("f0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)");
        add("f4202", "Unfall, Unfallfolgen (Feld 4202)");
        add("sbesaf0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
        add("f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)");
        add("sbesaf0211", "Arztname/Erläuterung (Feld 0211)");
        add("s0101f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
        add("f4206", "Mutm. Tag der Entbindung (Feld 4206)");
        // Field 4205 is the Auftrag field required by KVDT-R744 and KVDT-R755 and accepted as one
        // option in KVDT-R746.
        add("f4205", "Auftrag (Feld 4205)");
        add("f4204", "Eingeschränkter Leistungsanspruch gemäß §16 Abs. 3a SGB V (Feld 4204)");
        add("s0101f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
        add("f4208", "Befund/Medikation (Feld 4208)");
        add("f5005", "Multiplikator (Feld 5005)");
        add("f5006", "Um-Uhrzeit (Feld 5006)");
        add("s0103f5035", "OP-Schlüssel (Feld 5035)");
        add("s0101f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
        add("f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("f5002", "Art der Untersuchung (Feld 5002)");
        // This label is only the format name, and the key follows neither the 'f' nor the 's'
        // scheme.
        add("xdtdata", "KVDT");
        add("f5000", "Leistungstag (Feld 5000)");
        // The 'besa' record holds the Betriebsstättendaten against which the R715 to R733 entries
        // compare LANR and BSNR values.
        add("sbesa", "Satzart: Betriebsstättendaten 'besa'");
        add("f5009", "Freier Begründungstext (Feld 5009)");
        add("s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        add("f5008", "DKM (Feld 5008)");
        add("s0101f3673", "Dauerdiagnose (Feld 3673)");
        add("s0103f6001", "ICD-Code (Feld 6001)");
        add("s0109f6001", "ICD-Code (Feld 6001)");
        add("sbesaf0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)");
        add("f5020", "Wiederholungsuntersuchung (Feld 5020)");
        add("s0101f4244", "Bewilligte Leistung (Feld 4244)");
        add("ssad1f5001", "Gebührennummer (GNR) (Feld 5001)");
        add("f5015", "Organ (Feld 5015)");
        add("f5016", "Name des Arztes (Feld 5016)");
        add("f5017", "Besuchort bei Hausbesuchen (Feld 5017)");
        add("s0103f5042", "Mengenangabe KM / AM (Feld 5042)");
        add("f5011", "Sachkosten-Bezeichnung (Feld 5011)");
        add("ssad1f5000", "Leistungstag (Feld 5000)");
        // This is the plain key among the eight that share this label. The record-specific
        // variants above and below hold the same text.
        add("f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
        add("f5013", "Prozent der Leistung (Feld 5013)");
        add("s0101f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        add("f5018", "Zone bei Besuchen (Feld 5018)");
        add("s0101f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        add("f5019", "Erbringungsort/Standort des Gerätes (Feld 5019)");
        // These three keys are XML Schema built-in type names. They label data types, not fields.
        add("dateTime", "Datumsangabe");
        // 'gYearMonth' and 'float' follow 'dateTime' as further data type names, each with a short
        // German label.
        add("gYearMonth", "Jahr-Monat");
        add("float", "Fließkommazahl");

    }

    /**
     * The first call runs the whole constructor above. Later calls return the stored object for as
     * long as the field stays set.
     */
    public static XPMMeldungen getInstance() {
        // The null check is the only thing that decides whether a new instance is built.
        if (instance == null) {
            // The field is assigned only after the constructor has returned. If any add call
            // throws, instance stays null and the next call starts the whole build again.
            instance = new XPMMeldungen();
        }
        // After the first successful build, every caller gets the same object. Changes made to it
        // through inherited methods are therefore seen by all callers.
        return instance;
    }
}
