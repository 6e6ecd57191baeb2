/*
 * Builds the message catalogue for one check module as a single object. It holds two tables: coded
 * messages, each with a level, a German text with %s slots and further numeric and boolean
 * settings, and German display labels keyed by field number, record type or data packet name. The
 * protected constructor fills both tables through the two add overloads inherited from
 * MeldungContainer, with all messages first and all labels after them. The static getInstance
 * method creates that object on first use and keeps it in a static field, so later callers share
 * the same filled tables.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901320147401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Holds every message this check module can report, plus German display labels for fields, record
 * types and data packets. The constructor fills both tables in one go. getInstance hands out that
 * one filled container.
 */
public final class XPMMeldungen extends MeldungContainer {

  /**
   * Stays null until the first getInstance call. Being protected and static, it can be read or
   * reset from anywhere in this package.
   */
  protected static XPMMeldungen instance = null;

  /**
   * The class is final, so this protected constructor can only be called from this package. Each
   * call registers the whole list again, on a new object.
   */
  protected XPMMeldungen() {
    // The second argument is the level. The XPM wrapper entries near the end show what the levels
    // mean: 0 is Info, 1 Warnung, 2 Fehler and 3 Abbruch. Every entry in this constructor passes 2
    // as its fourth argument. FDATE is an error-level entry with two slots: the faulty date text
    // comes first and the field second.
    add( new Meldung("KVDT-FDATE", 2, "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2, 5, false ) );
    // The slot order is set by the text: the GNR comes first and the missing field second. A
    // caller that swaps them gets a message that reads wrongly but is otherwise well formed.
    add( new Meldung("KVDT-FEHL", 2, "Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ", 2, 5, false ) );
    // FFK and the next entry, FK5001, both take the field code first and its value second. FFK
    // covers a field repeated under one GNR. FK5001 covers a field that appears before any GNR.
    add( new Meldung("KVDT-FFK", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf h\u00F6chstens einmal zu einer GNR angegeben werden. ", 2, 5, false ) );
    add( new Meldung("KVDT-FK5001", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ", 2, 5, false ) );
    // Level 0 with two slots, in this order: the diagnosis certainty value first, then the ICD
    // code. Most other ICD messages put the code in their first slot instead.
    add( new Meldung("KVDT-FK3674", 0, "Bitte \u00FCberpr\u00FCfen Sie die Diagnosensicherheit '%s' f\u00FCr folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzf\u00E4llen k\u00F6nnen ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartals\u00FCbergreifend vorkommen. Bitte pr\u00FCfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ", 2, 5, false ) );
    // FILE takes the content of field 9106 first and the character the file name must start with
    // second. It is level 2, while FILE2 below is level 1.
    add( new Meldung("KVDT-FILE", 2, "Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datentr\u00E4ger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The second %s stands between two full sentences, so whatever value is passed there is
    // inserted as free text between the naming-convention sentence and the closing request.
    add( new Meldung("KVDT-FILE2", 1, "Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gem\u00E4\u00DF 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The packet name goes into the first slot, inside the word "%s-Datenpaket", and a list of
    // allowed record names goes into the second.
    add( new Meldung("KVDT-FSATZ", 2, "Im %s-Datenpaket muss mindestens eins der folgenden S\u00E4tze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // A single slot receives the service day from which the values of field 5000 stop rising. The
    // message does not list the other days.
    add( new Meldung("KVDT-FSORT", 2, "Die Angaben zum 'Leistungstag (Feld 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // R017 checks the first two digits of a VKNR against the UKV/OKV areas. R162 below makes the
    // same check on a doctor number or BSNR.
    add( new Meldung("KVDT-R017", 2, "Die ersten beiden Stellen der VKNR '%s' k\u00F6nnen keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ", 2, 5, false ) );
    // R022 is for field 3673 and allows ann, ann.n, ann.nn and ann.n-. R043 on the next line is
    // for field 6001 and also allows aaa, so the two format rules differ by that one pattern.
    add( new Meldung("KVDT-R022", 2, "Formatfehler: Die Eingabe '%s' im Feld 'Dauerdiagnose' (Feld 3673) ist ung\u00FCltig. Erlaubt ist ein Format gem\u00E4\u00DF ann, ann.n, ann.nn, ann.n-'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R043", 2, "Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (Feld 6001) ist ung\u00FCltig. Erlaubt ist ein Format gem\u00E4\u00DF ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // R048 checks the full pattern of the Kennziffer SA in field 3005. R048a is a narrower
    // follow-up that reports only a bad TTMMJJ date in positions 2 to 7. Each takes the full value
    // as its single slot.
    add( new Meldung("KVDT-R048", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R048a", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ung\u00FCltig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // R050 and R056 have identical text and differ only in level (2 versus 1). Only the code tells
    // them apart, so a change to one text does not carry over to the other.
    add( new Meldung("KVDT-R050", 2, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false ) );
    add( new Meldung("KVDT-R056", 1, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false ) );
    // Level 0, like R789 and R790 further down, which also deal with the ASV team number. It takes
    // the number first and the field second.
    add( new Meldung("KVDT-R059", 0, "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false ) );
    // The slot receives the offending characters themselves, not the whole field value of 4113.
    add( new Meldung("KVDT-R151", 2, "Falsche(s) Zeichen '%s' in Statuserg\u00E4nzung/DMP-Kennzeichnung (Feld 4113). ", 2, 5, false ) );
    // R160 and R164 share the same text and level. Only the code separates them.
    add( new Meldung("KVDT-R160", 1, "Im Feld 'Empf\u00E4nger (Feld 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false ) );
    // Same first-two-digits area check as R017, applied here to the doctor number or BSNR rather
    // than the VKNR.
    add( new Meldung("KVDT-R162", 2, "Die ersten beiden Stellen der Arztnummer/BSNR '%s' k\u00F6nnen keinem UKV/OKV-Bereich zugeordnet werden. ", 2, 5, false ) );
    add( new Meldung("KVDT-R164", 1, "Im Feld 'Empf\u00E4nger (Feld 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false ) );
    // Entries without %s take no values; their text is always shown exactly as written here.
    add( new Meldung("KVDT-R182", 2, "Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (Feld 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // Level 0, and the text itself tells the user to ignore it for a temporarily created payer.
    // That level 0 is shared by R202, the IK master-file entry below.
    add( new Meldung("KVDT-R201", 0, "Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. Falls es sich um einen tempor\u00E4r angelegten Kostentr\u00E4ger handelt, ignorieren Sie bitte diese Meldung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R202", 0, "Das IK '%s' ist nicht in der Stammdatei. ", 2, 5, false ) );
    // A GNR missing from the GO master file is level 1 here. The format checks R496 and R497 on
    // the same field are level 2.
    add( new Meldung("KVDT-R203", 1, "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ", 2, 5, false ) );
    // R204 (level 1) and R213 (level 2) both take the software test number. R213 adds that it has
    // been invalid for more than 12 months, so the same number can raise the stricter entry later.
    add( new Meldung("KVDT-R204", 1, "Die Pr\u00FCfnummer '%s' Ihrer Praxissoftware ist nicht g\u00FCltig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false ) );
    // No slot. The condition, limited to the current billing quarter from field 9204, is stated
    // entirely in the text.
    add( new Meldung("KVDT-R210", 1, "Gilt nur f\u00FCr Datens\u00E4tze des aktuellen Abrechnungsquartals (Feld 9204): Die 'Geb\u00FChrenordnung (Feld 4121)' des Patientensatzes muss identisch sein mit der Geb\u00FChrenordnung des Kostentr\u00E4gers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The slot receives the value that was looked up in the key table S_NVV_RV_Zertifikat, which
    // relates to the ring-trial certificate entries R740 to R750.
    add( new Meldung("KVDT-R211", 1, "Der Wert '%s' existiert nicht in der Schl\u00FCsseltabelle S_NVV_RV_Zertifikat. ", 2, 5, false ) );
    add( new Meldung("KVDT-R213", 2, "Die Pr\u00FCfnummer '%s' Ihrer Praxissoftware ist l\u00E4nger als 12 Monate nicht g\u00FCltig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false ) );
    // R220G and R220P validate the codes in fields 5070 and 5071. R770, R772 and R773 below decide
    // when those fields must be present.
    add( new Meldung("KVDT-R220G", 2, "Der Wert '%s' ist kein g\u00FCltiger OMIM-G-Kode. ", 2, 5, false ) );
    add( new Meldung("KVDT-R220P", 2, "Der Wert '%s' ist kein g\u00FCltiger OMIM-P-Kode. ", 2, 5, false ) );
    // The field comes first and the limit date second, which is the reverse of R313, where the
    // label comes first and the service day second.
    add( new Meldung("KVDT-R304", 2, "Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ", 2, 5, false ) );
    // R306a to R306d form one decision on card type 3004, based on fields 4109, 3119 and 4108 and
    // the subgroup in 4239. Example: 4109 and 3119 are present, 4108 is absent and the subgroup is
    // 00, so R306a applies and 3004 must be 1 or 2. With subgroup 27 instead, R306d applies and 0,
    // 1 or 2 are allowed.
    add( new Meldung("KVDT-R306a", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (Feld 4109) und 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Leseger\u00E4t)' (Feld 4108) nicht vorhanden ist und es keine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 21, 27 oder 28) ist, dann muss der Kartentyp (Feld 3004) den Inhalt 1 oder 2 haben. ", 2, 5, false ) );
    // With 4108 also present, as for a mobile reader, the card type must be 0 whatever the
    // subgroup is.
    add( new Meldung("KVDT-R306b", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (Feld 4109), 'Versichertennummer eGK des Patienten' (Feld 3119) und 'Zulassungsnummer (mobiles Leseger\u00E4t)' (Feld 4108) vorhanden sind, dann muss der Kartentyp (Feld 3004) den Inhalt 0 haben. ", 2, 5, false ) );
    // This case covers 3119 without 4109, which leaves 4108 and the subgroup out of the decision.
    add( new Meldung("KVDT-R306c", 1, "Falls die 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (Feld 4109) nicht vorhanden sind, dann muss der Kartentyp (Feld 3004) den Inhalt 0 haben. ", 2, 5, false ) );
    add( new Meldung("KVDT-R306d", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (Feld 4109) und 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Leseger\u00E4t)' (Feld 4108) nicht vorhanden ist und es eine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe gleich 21, 27 oder 28) ist, dann muss der Kartentyp (Feld 3004) den Inhalt 0, 1 oder 2 haben. ", 2, 5, false ) );
    // R307 forbids field 3006 unless 4109 and 3119 are both present. R307a requires it under those
    // two fields unless the subgroup is 21, 27 or 28. R308 then sets a minimum version of 5.1.0.
    add( new Meldung("KVDT-R307", 1, "Nur wenn die Felder 'Einlesedatum der Versichertenkarte' (Feld 4109) und 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sind, dann kann auch die CDM Version (Feld 3006) vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R307a", 1, "Wenn die Felder 'Einlesedatum der Versichertenkarte' (Feld 4109) und 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sind, und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), dann muss auch die CDM Version (Feld 3006) vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R308", 1, "Die CDM Version (Feld 3006) muss gr\u00F6\u00DFer oder gleich dem Wert 5.1.0 sein. ", 2, 5, false ) );
    // The first slot is the label of the compared date field rather than its number, and the
    // second is the service day, for example a label text first and a date second.
    add( new Meldung("KVDT-R313", 2, "'%s' muss kleiner oder gleich dem Leistungstag '%s' (Feld 5000) sein. ", 2, 5, false ) );
    // No slot. Field 4110, the valid-to date of the card, is the upper bound for field 5000.
    add( new Meldung("KVDT-R315", 1, "Der Leistungstag (Feld 5000) muss kleiner oder gleich dem Bis-Datum der G\u00FCltigkeit der KVK (Feld 4110) sein. ", 2, 5, false ) );
    // R316 and R317 bracket the service day: the arrival day in field 4264 must not be after it
    // and the departure day in field 4265 must not be before it. Each takes only the service day
    // as its slot.
    add( new Meldung("KVDT-R316", 2, "Der Anreisetag (Feld 4264) muss kleiner oder gleich dem Leistungstag '%s' (Feld 5000) sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R317", 2, "Der Abreisetag (Feld 4265) muss gr\u00F6\u00DFer oder gleich dem Leistungstag '%s' (Feld 5000) sein. ", 2, 5, false ) );
    // A generic version of R317. The first slot names the later date, with the article "Der"
    // already in the text, and the second takes the service day.
    add( new Meldung("KVDT-R318", 2, "Der '%s' muss gr\u00F6\u00DFer oder gleich dem Leistungstag '%s' (Feld 5000) sein. ", 2, 5, false ) );
    // Compares fields 4217 and 4218 on the same record and rejects them when they are equal. No
    // value is inserted.
    add( new Meldung("KVDT-R319", 2, "Die (N)BSNR des Erstveranlassers (Feld 4217) darf nicht identisch zum Inhalt des Feldes '(N)BSNR des \u00DCberweisers' (Feld 4218) sein. Bitte \u00FCberpr\u00FCfen Sie Ihre Eintragungen. ", 2, 5, false ) );
    // Record 0102 needs field 4220 unless the subgroup is 27 or 28, the two laboratory subgroups
    // that R404 and R431 treat separately.
    add( new Meldung("KVDT-R320", 2, "Bei \u00DCberweisungsscheinen (Satzart 0102) muss der Eintrag '\u00DCberweisung an' (Feld 4220) \u00FCbertragen werden, wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // No slot. The quarter in field 4101 sets the range for every service day in field 5000.
    add( new Meldung("KVDT-R324", 2, "Der Leistungstag (Feld 5000) muss im Quartalszeitraum (Feld 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // Exactly one of fields 4218 and 4219 is allowed on a 0102 record: neither one and both
    // together both break the rule.
    add( new Meldung("KVDT-R328", 2, "Bei \u00DCberweisungsscheinen (Satzart 0102) muss entweder das Feld '(N)BSNR des \u00DCberweisers' (Feld 4218) oder das Feld '\u00DCberweisung von anderen \u00C4rzten' (Feld 4219) vorhanden sein. Die gleichzeitige \u00DCbertragung der Felder 4218 und 4219 bei einem \u00DCberweisungsschein ist unzul\u00E4ssig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The allowed subgroups per record type are spread across R331, R356, R426 and R427: 0101
    // allows only 00, 0102 allows 20, 21, 23, 24, 26, 27 or 28, 0103 allows 30 to 32, and 0104
    // allows 41 to 46.
    add( new Meldung("KVDT-R331", 2, "Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (Feld 4239) nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // R332 and R341 link status field 4113 to payer area 4106: values 7 or 8 require 01 (SVA) and
    // value 6 requires 02 (BVG). R357 adds a status limit for the same three values.
    add( new Meldung("KVDT-R332", 2, "Hat die Statuserg\u00E4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 7 oder 8, muss als Kostentr\u00E4gerabrechnungsbereich (Feld 4106) der Wert 01 f\u00FCr Sozialversicherungsabkommen (SVA) \u00FCbertragen werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The + pieces are string constants, so the compiler joins them into one literal. A trailing
    // "" adds nothing to the text.
    add( new Meldung("KVDT-R341", 2, "Hat die Statuserg\u00E4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 6 (BVG), so muss der Kostentr\u00E4gerabrechnungsbereich (Feld 4106) den Wert 02 (BVG) enthalten. " +
                " Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // Compares the first character of field 4112 with field 3108. For example, a 4112 value
    // starting with 1 requires 3108 to equal 1.
    add( new Meldung("KVDT-R351", 2, "Wenn der Versichertenstatus (Feld 4112) vorhanden ist, dann muss der Inhalt der ersten Stelle des Versichertenstatus identisch zur Versichertenart MFR (Feld 3108) sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // Subgroup 30 requires field 4233. Subgroups 31, 21 and 27 have their own required fields in
    // R746, R744 and R755.
    add( new Meldung("KVDT-R354", 2, "Wenn die Scheinuntergruppe (Feld 4239) den Wert 30 f\u00FCr Beleg\u00E4rztliche Behandlung hat, muss eine Information \u00FCber den Zeitraum der station\u00E4ren Behandlung (Feld 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R356", 2, "Bei \u00DCberweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (Feld 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Station\u00E4re Mitbehandlung, Verg\u00FCtung nach ambulanten Grunds\u00E4tzen), 27 (\u00DCberweisungsschein f\u00FCr Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. " +

                "", 2, 5, false ) );
    // The status limit of 1000, 3000 or 5000 applies only when field 4109 is absent, that is when
    // no card was read.
    add( new Meldung("KVDT-R357", 2, "Hat die Statuserg\u00E4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 6 (BVG), 7 (SVA) oder 8 (SVA), darf der Versichertenstatus (Feld 4112) nur die Werte 1000, 3000 oder 5000 enthalten, falls keine Krankenversichertenkarte (Feld 4109 nicht vorhanden) vorlag. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. " +

                "", 2, 5, false ) );
    // Field 4125 holds a from-to range, and each service day in field 5000 must fall inside it.
    add( new Meldung("KVDT-R363", 2, "Der Leistungstag (Feld 5000) muss im angegebenen G\u00FCltigkeitszeitraum (Feld 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The runs of two spaces inside this text come from the concatenated pieces and end up in the
    // message as written.
    add( new Meldung("KVDT-R382", 2, "Das Feld 'Durchf\u00FChrung als Kompaktkur' (Feld 4262) ist nur dann m\u00F6glich, wenn die Kurart (Feld 4261) folgende Werte annimmt:  " +

                " 1 = Ambulante Vorsorgeleistung zur Krankheitsverh\u00FCtung  " +

                " 2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. " +

                "", 2, 5, false ) );
    // Links field 4271 to field 4262, which R382 above limits to cure types 1 and 2.
    add( new Meldung("KVDT-R383", 2, "Ist 'Kompaktkur nicht m\u00F6glich (Feld 4271)', dann muss auch die Durchf\u00FChrung als Kompaktkur (Feld 4262) genehmigt worden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // Works both ways: subgroup 27 or 28 requires field 4221, and any other subgroup forbids it.
    // R754 further limits 4221 to 1, 2 or 4 for subgroup 28.
    add( new Meldung("KVDT-R404", 2, "Hat die Scheinuntergruppe (Feld 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Pr\u00E4ventiv/bei beleg\u00E4rztlicher Behandlung' (Feld 4221) vorhanden sein. Hat die Scheinuntergruppe (Feld 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R426", 2, "Bei einer Beleg\u00E4rztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (Feld 4239) nur 30 (Beleg\u00E4rztliche Behandlung), " +

                " 31 (Beleg\u00E4rztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei beleg\u00E4rztlicher Behandlung) " +

                " erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. " +

                "", 2, 5, false ) );
    // The text names the range 41-46 without listing the subgroups in it.
    add( new Meldung("KVDT-R427", 2, "Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (Feld 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // Fields 2709 and 2711 have no label key among the labels registered below.
    add( new Meldung("KVDT-R428", 2, "Die Kombination der Felder 2709 und 2711 muss eindeutig sein ", 2, 5, false ) );
    // R431 allows field 4217 only with subgroup 27. R432 allows field 4229 with subgroup 27 or 28.
    add( new Meldung("KVDT-R431", 2, "Nur wenn die Scheinuntergruppe (Feld 4239) gleich 27 (\u00DCberweisungsschein f\u00FCr Laboratoriumsuntersuchungen als Auftragsleistung) ist, dann darf die (N)BSNR des Erstveranlassers (Feld 4217) vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R432", 2, "Nur wenn die Scheinuntergruppe (Feld 4239) gleich 27 (\u00DCberweisungsschein f\u00FCr Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ", 2, 5, false ) );
    // Field 0919 requires one of fields 0922 or 0920.
    add( new Meldung("KVDT-R475", 2, "Ist das Feld 'Hilfsmittelbezeichnung' (Feld 0919) vorhanden, muss auch entweder das Feld 'Pharmazentralnummer Hilfsmittel' (Feld 0922) oder das Feld 'Hilfsmittelnummer' (Feld 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The slot receives the postal code as given. The text names 99999 as the value for patients
    // living abroad.
    add( new Meldung("KVDT-R478", 2, "Ung\u00FCltige Patienten-Postleitzahl '%s'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ", 2, 5, false ) );
    // No slot. A missing field 3112 is tolerated only when field 3114 differs from D and field
    // 4109 is present.
    add( new Meldung("KVDT-R479", 2, "Die Angabe der PLZ (Feld 3112) fehlt. Nur bei einen im Ausland lebenden Patienten (Feld 3114 ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte (Feld 4109) vorhanden, dann darf die PLZ fehlen. ", 2, 5, false ) );
    // R480 is a level-1 date check that compares field 4109 with the quarter of the treatment day.
    add( new Meldung("KVDT-R480", 1, "Das Einlesedatum der Versichertenkarte (Feld 4109) muss innerhalb des Quartals des Behandlungstages liegen. ", 2, 5, false ) );
    // The list in brackets gives the DMP codes of field 4113 that, like 1, 4 and 9, allow only 00
    // in field 4106.
    add( new Meldung("KVDT-R482", 1, "Bei von der KVK eingelesenen Patientenstammdaten mit Statuserg\u00E4nzung (Feld 4113) 1=West, 4=Sozialhilfeempf\u00E4nger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostentr\u00E4ger-Abrechnungsbereich nur Prim\u00E4rabrechnung (Feld 4106 mit Inhalt 00) zul\u00E4ssig. ", 2, 5, false ) );
    // R484 is for field 6001 with certainty field 6003. R484a is the same rule for long-term
    // diagnosis field 3673 with field 3674. Each takes the ICD code as its only slot.
    add( new Meldung("KVDT-R484", 2, "F\u00FCr den ICD-Code '%s' (Feld 6001) wurde keine Diagnosesicherheit (Feld 6003) angegeben. ", 2, 5, false ) );
    add( new Meldung("KVDT-R484a", 2, "F\u00FCr die Dauerdiagnose (ICD-Code) '%s' (Feld 3673) wurde keine Diagnosesicherheit Dauerdiagnose (Feld 3674) angegeben. ", 2, 5, false ) );
    // Reports fields 3107 and 3113 as a pair, without a slot to say which one is missing.
    add( new Meldung("KVDT-R485", 2, "Die Angaben der Patientenadressdaten (Feld 3107 und Feld 3113) sind unvollst\u00E4ndig. Bitte erg\u00E4nzen. ", 2, 5, false ) );
    // At least one of fields 6001 or 3673 must appear. R729 below adds the need for a primary ICD
    // code.
    add( new Meldung("KVDT-R486", 2, "Mindestens eines der Felder ICD-Code (Feld 6001) oder Dauerdiagnose (ICD-Code) (Feld 3673) muss vorhanden sein. ", 2, 5, false ) );
    // The ICD plausibility entries take the code first. The second slot is placed before the word
    // "Patienten" in R488 and R491 but after it in R489 and R761, so the inserted wording must
    // suit each position.
    add( new Meldung("KVDT-R488", 1, "Bitte ICD-Kodierung \u00FCberpr\u00FCfen: '%s' gilt \u00FCberwiegend nur f\u00FCr %s Patienten. ", 2, 5, false ) );
    add( new Meldung("KVDT-R489", 2, "Bitte ICD-Kodierung \u00FCberpr\u00FCfen: '%s' gilt nur f\u00FCr Patienten %s. ", 2, 5, false ) );
    // The only entry in this group with one slot, the ICD code, and no patient group.
    add( new Meldung("KVDT-R490", 1, "Bitte ICD-Kodierung \u00FCberpr\u00FCfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ", 2, 5, false ) );
    // Names fields 6008 and 3677 as the place to record an exception. Both have label keys below.
    add( new Meldung("KVDT-R491", 1, "Bitte ICD-Kodierung \u00FCberpr\u00FCfen: '%s' gilt nur f\u00FCr %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ", 2, 5, false ) );
    // Level 2, while the neighbouring ICD hints R488, R490 and R491 are level 1.
    add( new Meldung("KVDT-R492", 2, "Bitte ICD-Kodierung \u00FCberpr\u00FCfen: ICD Kode '%s' ist gegenw\u00E4rtig ohne Inhalt und deshalb f\u00FCr die Verschl\u00FCsselung nicht zugelassen. ", 2, 5, false ) );
    // R496 and R497 check field 5001 against two different GNR grammars and each inserts the
    // rejected GNR. R497 allows only five digits with an optional letter.
    add( new Meldung("KVDT-R496", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ung\u00FCltig. Erlaubt ist ein Format gem\u00E4\u00DF 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R497", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ung\u00FCltig. Erlaubt ist ein Format gem\u00E4\u00DF 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // From R521 through R710 the last argument is true. R715 and every later entry go back to
    // false.
    add( new Meldung("KVDT-R521", 2, "Ung\u00FCltiges Kennzeichen '%s' f\u00FCr eine poststation\u00E4re Behandlung. Erlaubtes Kennzeichen: 'N'. ", 2, 5, true ) );
    // The R700 group covers operation data: R700 and R703 concern field 5035, R701 field 5034,
    // R704 field 5036 and R705 field 5041. Like R521 above, they pass true as the last argument.
    add( new Meldung("KVDT-R700", 1, "Der OPS im freien Begr\u00FCndungstext '%s' (Feld 5009) ist als OP-Schl\u00FCssel im Feld 5035 zu dokumentieren. ", 2, 5, true ) );
    add( new Meldung("KVDT-R701", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ", 2, 5, true ) );
    // R702 generalises R701: the first slot is the GNR and the second names the required detail as
    // text.
    add( new Meldung("KVDT-R702", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ", 2, 5, true ) );
    add( new Meldung("KVDT-R703", 1, "Mindestens ein OP Schl\u00FCssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. Die OP-Schl\u00FCssel im Feld 5035 sind im Rahmen des EBM's nicht zul\u00E4ssig. ", 2, 5, true ) );
    add( new Meldung("KVDT-R704", 1, "F\u00FCr die Abrechnung der GNR '%s' sind die GNR als Begr\u00FCndung im Feld 5036 nicht definiert. ", 2, 5, true ) );
    add( new Meldung("KVDT-R705", 1, "Der OP-Schl\u00FCssel '%s' erfordert die Angabe einer Seitenlokalisation (Feld 5041). ", 2, 5, true ) );
    // No slot. Field 5042 and field 5005 are mutually exclusive on one service.
    add( new Meldung("KVDT-R707", 1, "Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (Feld 5042) existiert, darf kein Multiplikator (Feld 5005) vorhanden sein. ", 2, 5, true ) );
    // Looks only at the first character of field 3005. A 0 there rules out SADT billing.
    add( new Meldung("KVDT-R709", 1, "Wenn die erste Stelle von Kennziffer SA (Feld 3005) gleich '0' ist, dann ist keine Abrechnung \u00FCber SADT m\u00F6glich. Der Schein muss dann direkt mit dem Kostentr\u00E4ger abgerechnet werden. ", 2, 5, true ) );
    // The limit is 10,000 euros, while the labels below give field 5012 in cents, so a value of
    // 1000000 cents reaches it.
    add( new Meldung("KVDT-R710", 1, "Der Inhalt '%s' von Sachkosten/Materialkosten (Feld 5012) sollte kleiner als 10.000,- Euro sein. ", 2, 5, true ) );
    // R715 and R733 share text and level, and R731 has the same text at level 1. R716, R730 and
    // R732 likewise share one text at level 2. Edits to one of these texts must be repeated by
    // hand if the others should stay the same.
    add( new Meldung("KVDT-R715", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099) wurde im Betriebsst\u00E4ttendaten-Satz nicht definiert. ", 2, 5, false ) );
    // Like its twins R730 and R732, it takes the BSNR from field 5098 that is not found in the
    // besa record labelled "sbesa" below.
    add( new Meldung("KVDT-R716", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (Feld 5098) wurde im Betriebsst\u00E4ttendaten-Satz nicht definiert. ", 2, 5, false ) );
    // R720 and R720b take the field 4218 value first, then compare it with field 5098 in R720 or
    // with the team number in field 5100 in R720b.
    add( new Meldung("KVDT-R720", 2, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des \u00DCberweisers' (Feld 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (Feld 5098) identisch sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R720b", 2, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des \u00DCberweisers' (Feld 4218) mit dem Wert '%s' von 'ASV Teamnummer' (Feld 5100) identisch sein. ", 2, 5, false ) );
    // Same subgroup-28 pairing as R720, applied to the LANR fields 4242 and 5099.
    add( new Meldung("KVDT-R721", 2, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des \u00DCberweisers' (Feld 4242) mit dem Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (Feld 5099) identisch sein. ", 2, 5, false ) );
    // KV area 00 in field 3116 makes the card type in field 3004 mandatory.
    add( new Meldung("KVDT-R722", 2, "Wenn der KV-Bereich (Feld 3116) gleich '00' ist, dann muss der Kartentyp (Feld 3004) vorhanden sein. ", 2, 5, false ) );
    // R723 and R724 check field 5099 and field 5098 against the besa record, as R790 does for
    // field 5100.
    add( new Meldung("KVDT-R723", 1, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (Feld 5099) mit einem der Werte aus dem Betriebsst\u00E4ttendaten-Satz \u00FCbereinstimmen. ", 2, 5, false ) );
    add( new Meldung("KVDT-R724", 1, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (Feld 5098) mit einem der Werte aus dem Betriebsst\u00E4ttendaten-Satz \u00FCbereinstimmen. ", 2, 5, false ) );
    // The ICD code is inserted without quotes, unlike most other slots in this table.
    add( new Meldung("KVDT-R728", 2, "Der ICD %s ist zum Abrechnungszeitraum nicht g\u00FCltig. ", 2, 5, false ) );
    // No slot. It reports only that no primary code is present.
    add( new Meldung("KVDT-R729", 2, "Zu diesem Abrechnungsschein muss mindestens ein prim\u00E4rer ICD-Code angegeben werden. ", 2, 5, false ) );
    add( new Meldung("KVDT-R730", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (Feld 5098) wurde im Betriebsst\u00E4ttendaten-Satz nicht definiert. ", 2, 5, false ) );
    add( new Meldung("KVDT-R731", 1, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099) wurde im Betriebsst\u00E4ttendaten-Satz nicht definiert. ", 2, 5, false ) );
    add( new Meldung("KVDT-R732", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (Feld 5098) wurde im Betriebsst\u00E4ttendaten-Satz nicht definiert. ", 2, 5, false ) );
    add( new Meldung("KVDT-R733", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099) wurde im Betriebsst\u00E4ttendaten-Satz nicht definiert. ", 2, 5, false ) );
    // The %s comes after the full sentence, so any detail passed is added to the end of the
    // message.
    add( new Meldung("KVDT-R734", 1, "Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ", 2, 5, false ) );
    // These three codes use level -1 and a text made of one %s. Everything shown for them
    // therefore comes from the single supplied value.
    add( new Meldung("KVDT-R735", -1, "%s ", 2, 5, false ) );
    add( new Meldung("KVDT-R735W", -1, "%s ", 2, 5, false ) );
    add( new Meldung("KVDT-R735I", -1, "%s ", 2, 5, false ) );
    // Example: field 9260 holding 2 and field 9261 holding 3 triggers it, with 2 in the first slot
    // and 3 in the second.
    add( new Meldung("KVDT-R738", 2, "Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (Feld 9260) muss gr\u00F6\u00DFer oder gleich dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9261) sein. ", 2, 5, false ) );
    // R740, R741, R743 and R748 chain the ring-trial certificate fields: 0300 equal to 1 requires
    // 0301 and 0304, 0301 equal to 1 or 2 requires 0302, 0305 equal to 2 requires 0302, and 9132
    // equal to 1 requires the rvsa record.
    add( new Meldung("KVDT-R740", 1, "Wenn im Feld 'Abrechnung von Laborleistungen' (Feld 0300) der Wert '1' (ja) angegeben wurde, dann muss das Feld 'pnSD/uu-Analysen' (Feld 0301) und mindestens ein Feld 'Analyt-ID' (Feld 0304) vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R741", 1, "Wenn im Feld 'pnSD/uu-Analysen' (Feld 0301) der Wert '1' (ja - ausschlie\u00DFlich) oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld 'Ger\u00E4tetyp' (Feld 0302) vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R743", 1, "Wenn im Feld 'enthaltene Datenpakete dieser Datei' (Feld 9132) der Wert 1 angegeben wurde, dann muss der Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ", 2, 5, false ) );
    // Subgroup 21 requires field 4205. R755 below states the same for subgroup 27, and R746 is the
    // longer subgroup-31 rule.
    add( new Meldung("KVDT-R744", 2, "Wenn die Scheinuntergruppe (Feld 4239) den Wert 21 f\u00FCr Auftragsleistungen hat, muss eine Angabe zum Auftrag (Feld 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R746", 2, "Wenn die Scheinuntergruppe (Feld 4239) den Wert 31 f\u00FCr Beleg\u00E4rztliche Mitbehandlung hat, m\u00FCssen Informationen \u00FCber (N)BSNR des \u00DCberweisers (Feld 4218) und Auftrag (Feld 4205) oder Diagnose/Verdachtsdiagnose (Feld 4207) oder Befund/Medikation (Feld 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R748", 1, "Wenn im Feld 'RV Zertifikat' (Feld 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, dann muss mindestens ein Feld 'Ger\u00E4tetyp' (Feld 0302) vorhanden sein. ", 2, 5, false ) );
    // Three slots, in order: the fee position, a material list and an analyte list. All three are
    // inserted as plain text.
    add( new Meldung("KVDT-R749", 1, "Die zur Abrechnung angesetzte Geb\u00FChrenordnungsposition '%s' erfordert m\u00F6glicherweise ein oder mehrere Ringversuchs-Zertifikate. Bitte \u00FCberpr\u00FCfen Sie, ob die Geb\u00FChrenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und erg\u00E4nzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. Sie k\u00F6nnen diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ", 2, 5, false ) );
    // The BSNR from the rvsa record must match a value from the besa record.
    add( new Meldung("KVDT-R750", 1, "Die Betriebs- (BSNR) oder Nebenbetriebsst\u00E4ttennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsst\u00E4ttendatensatz \u00FCbereinstimmen. ", 2, 5, false ) );
    // A read card date in field 4109 makes fields 4110, 4112 and 4113 mandatory, together with at
    // least one of fields 3105 or 3119.
    add( new Meldung("KVDT-R752", 2, "Falls das Feld 'Einlesedatum der Versichertenkarte' (Feld 4109) vorhanden ist, dann m\u00FCssen die Felder 'Bis-Datum der G\u00FCltigkeit' (Feld 4110), 'Versichertenstatus' (Feld 4112), 'Statuserg\u00E4nzung/DMP-Kennzeichnung' (Feld 4113) und mindestens eins der Felder 'Versichertennummer des Patienten' (Feld 3105) bzw. 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sein. ", 2, 5, false ) );
    // The reverse link for the card type: when field 3004 is present, field 3119 must be present
    // too, while field 3105 may be.
    add( new Meldung("KVDT-R752a", 2, "Wenn das Feld 'Kartentyp' (Feld 3004) vorhanden ist, dann muss das Feld 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sein. Das Feld 'Versichertennummer des Patienten' (Feld 3105) kann vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R754", 2, "Wenn die Scheinuntergruppe (Feld 4239) den Wert 28 f\u00FCr Anforderungsschein f\u00FCr Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte von Kurativ/Pr\u00E4ventiv/ESS/bei beleg\u00E4rztlicher Behandlung (Feld 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R755", 2, "Wenn die Scheinuntergruppe (Feld 4239) den Wert 27 f\u00FCr \u00DCberweisungsschein f\u00FCr Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag (Feld 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-R761", 1, "Bitte ICD-Kodierung \u00FCberpr\u00FCfen: '%s' gilt \u00FCberwiegend nur f\u00FCr Patienten %s. ", 2, 5, false ) );
    // The text names one substitute LANR value as no longer allowed and takes no slot.
    add( new Meldung("KVDT-R762", 2, "Der Ersatzwert '888888800' f\u00FCr die LANR ist nicht mehr zul\u00E4ssig. ", 2, 5, false ) );
    // The area comes first and the VKNR second, and the text ends with "!" rather than a full
    // stop.
    add( new Meldung("KVDT-R763", 1, "Nicht zul\u00E4ssiger KV-Geltungsbereich '%s' f\u00FCr VKNR '%s'! Bitte korrigieren Sie den Kostentr\u00E4ger. ", 2, 5, false ) );
    // R764 asks for field 4209. R764a asks for field 4205, which applies from quarter 3/2013
    // onwards.
    add( new Meldung("KVDT-R764", 2, " Eine Angabe im Feld Auftrag/Diagnose/Verdacht (Feld 4209) muss vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R764a", 2, "Ab dem Quartal 3/2013 gilt: Eine Angabe im Feld Auftrag (Feld 4205) muss vorhanden sein. ", 2, 5, false ) );
    // Matches GNR 11320 to 11322 with an optional trailing letter, so 11321B qualifies. Fields
    // 5070 and 5071 are then required.
    add( new Meldung("KVDT-R770", 2, "Ab dem Quartal 4/2013 gilt: Wenn die Geb\u00FChrennummer gleich 11320[A-Z], 11321[A-Z] oder 11322[A-Z] ist, dann m\u00FCssen die Felder 'OMIM-G-Kode des untersuchten Gens' (Feld 5070) und 'OMIM-P-Kode (Art der Erkrankung)' (Feld 5071) vorhanden sein. Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ", 2, 5, false ) );
    // The value 999999 in field 5070 or field 5071 requires a free-text name in field 5072 or
    // field 5073.
    add( new Meldung("KVDT-R772", 2, "Wenn die Angabe im Feld 'OMIM-G-Kode des untersuchten Gens' (Feld 5070) gleich 999999 ist, dann muss mindestens ein Feld 'Gen-Name' (Feld 5072) vorhanden sein. ", 2, 5, false ) );
    add( new Meldung("KVDT-R773", 2, "Wenn die Angabe im Feld 'OMIM-P-Kode (Art der Erkrankung)' (Feld 5071) gleich 999999 ist, dann muss mindestens ein Feld 'Art der Erkrankung' (Feld 5073) vorhanden sein. ", 2, 5, false ) );
    // R789 and R790 are level 0 and concern team number 5100, while the matching BSNR and LANR
    // checks R715 to R733 are level 1 or 2.
    add( new Meldung("KVDT-R789", 0, "Unbekannte ASV Teamnummer: '%s'. Diese ASV Teamnummer (Feld 5100) wurde im Betriebsst\u00E4ttendaten-Satz nicht definiert. ", 2, 5, false ) );
    add( new Meldung("KVDT-R790", 0, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00FCr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'ASV-Teamnummer ' (Feld 5100) mit einem der Werte aus dem Betriebsst\u00E4ttendaten-Satz \u00FCbereinstimmen. ", 2, 5, false ) );
    // RABG, RKAB and RSU report an unknown code for billing area 4122, payer area 4106 and
    // subgroup 4239, each inserting the unknown value.
    add( new Meldung("KVDT-RABG", 2, "Unbekanntes Abrechnungsgebiet: '%s' ", 2, 5, false ) );
    // The BSNR is looked up in the doctor register master file.
    add( new Meldung("KVDT-RAV", 1, "Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ", 2, 5, false ) );
    // RDP1 and RDP2 compare the packets declared in the container record with those actually
    // present, one for each direction. Each takes the packet name.
    add( new Meldung("KVDT-RDP1", 2, "Das Datenpaket '%s' wurde nicht im Containersatz deklariert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-RDP2", 2, "Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The slot receives the name of the GOS file that is missing.
    add( new Meldung("KVDT-RGOS", 2, "Die GOS-Datei '%s' existiert nicht. ", 2, 5, false ) );
    add( new Meldung("KVDT-RKAB", 2, "Unbekannter Kostentr\u00E4ger-Abrechnungsbereich: '%s' ", 2, 5, false ) );
    // RQL1 has no slot. RQL2 to RQL4 each take two values: RQL2 a payer and a date, and RQL3 and
    // RQL4 two quarters.
    add( new Meldung("KVDT-RQL1", 2, "Dieser Behandlungsfall kann erst im n\u00E4chsten Quartal abgerechnet werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("KVDT-RQL2", 1, "Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ung\u00FCltig. ", 2, 5, false ) );
    // Example: slip quarter 1 of one year against billing quarter 2 two years later is 9 quarters
    // apart, which exceeds the limit of 8.
    add( new Meldung("KVDT-RQL3", 2, "Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ", 2, 5, false ) );
    // The module's target quarter comes first and the quarter of the billing file second.
    add( new Meldung("KVDT-RQL4", 1, "Dieses Pr\u00FCfmodul ist f\u00FCr das Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'. Bitte setzen Sie das aktuelle Pr\u00FCfmodul ein. ", 2, 5, false ) );
    add( new Meldung("KVDT-RSU", 2, "Unbekannte Scheinuntergruppe: '%s' ", 2, 5, false ) );
    // SKT1 to SKT5 are level 0 and concern other payers, through fields 4123, 4124, 4125, the
    // record type and field 3108. SKT2 and SKT3 take no slot.
    add( new Meldung("KVDT-SKT1", 0, "Zus\u00E4tzlich erforderliche zul\u00E4ssige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ", 2, 5, false ) );
    add( new Meldung("KVDT-SKT2", 0, "Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ", 2, 5, false ) );
    add( new Meldung("KVDT-SKT3", 0, "Zus\u00E4tzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ", 2, 5, false ) );
    add( new Meldung("KVDT-SKT4", 0, "F\u00FCr diesen sonstigen Kostentr\u00E4ger ist diese Satzart: '%s' unzul\u00E4ssig. ", 2, 5, false ) );
    add( new Meldung("KVDT-SKT5", 0, "F\u00FCr diesen sonstigen Kostentr\u00E4ger ist diese Versichertenart MFR (Feld 3108): '%s' unzul\u00E4ssig. ", 2, 5, false ) );
    // The STSM and ST entries are level 0 and their texts call themselves statistics rather than
    // errors. They carry two %s each, for an amount or count followed by a second number.
    add( new Meldung("KVDT-STSM", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der gepr\u00FCften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ", 2, 5, false ) );
    // Same pattern as STSM: an amount in euros, then a count of slips, here only for late slips.
    add( new Meldung("KVDT-STSMNS", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und Materialkosten entf\u00E4llt auf Nachz\u00FCglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ", 2, 5, false ) );
    // STSU27 and STUE each report two shares, one for field 4218 and one for field 4219, with a %s
    // for each share.
    add( new Meldung("KVDT-STSU27", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung f\u00FCr Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). \u00DCberweisung von Vertrags\u00E4rzten (Feld 4218): %s %." +

                " \u00DCberweisung von anderen \u00C4rzten (Feld 4219): %s %. ", 2, 5, false ) );
    add( new Meldung("KVDT-STUE", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung f\u00FCr \u00DCberweisungsscheine." +

                " \u00DCberweisung von Vertrags\u00E4rzten (Feld 4218): %s %." +

                " \u00DCberweisung von anderen \u00C4rzten (Feld 4219): %s %. ", 2, 5, false ) );
    // The number of LANR checks on field 4242 comes first and the failing share second.
    add( new Meldung("KVDT-ST4242", 0, "Die lebenslange Arztnummer des \u00DCberweisers wurde %s Mal auf korrekte Pr\u00FCfziffer gepr\u00FCft. In %s % der F\u00E4lle war die Arztnummer jedoch fehlerhaft. ", 2, 5, false ) );
    // The XDT entries cover line-level format problems, such as line breaks, characters, empty
    // lines and stated length, before any field rules apply.
    add( new Meldung("XDT-CRLF", 2, "Fehler in %s. Die Zeile hat kein g\u00FCltiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // CHARF takes three values: the text, the field and the character code. CHARZ below reports a
    // whole line and the code.
    add( new Meldung("XDT-CHARF", 2, "Der Text '%s' im Feld '%s' enth\u00E4lt ung\u00FCltige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false ) );
    add( new Meldung("XDT-CHARZ", 2, "Die Zeile '%s' enth\u00E4lt ung\u00FCltige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false ) );
    add( new Meldung("XDT-FK", 2, "'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The field name comes first. The text already has two spaces after the closing quote.
    add( new Meldung("XDT-INH", 2, "'%s'  hat keinen Inhalt. Bitte erg\u00E4nzen Sie die Daten! ", 2, 5, false ) );
    add( new Meldung("XDT-LEER", 2, "'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zul\u00E4ssig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung("XDT-LEN", 2, "'%s'. Die L\u00E4nge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // The XPM run entries (start, end, status, generic level wrappers, Java notice) pass -1 where
    // nearly all other entries pass 5. Keep that value when adding entries of this group.
    add( new Meldung("XPM-Start", 0, "Die Pr\u00FCfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false ) );
    // Date and time come first and the error level third, in the same order as the date and time
    // in XPM-Start.
    add( new Meldung("XPM-Ende", 0, "Die Pr\u00FCfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false ) );
    // The status line counts the four levels in the order 3, 2, 1, 0. These match the level
    // argument of the XPM-Abbruch, XPM-Fehler, XPM-Warnung and XPM-Info entries below.
    add( new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false ) );
    // These four wrappers prefix a free %s with the level name, and their level arguments are 0,
    // 1, 2 and 3.
    add( new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false ) );
    add( new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false ) );
    add( new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false ) );
    add( new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false ) );
    // The generic XML entries carry levels 1 to 3 and a bare %s. The whole text is supplied at
    // report time, and only the code and level come from here.
    add( new Meldung("XML-Warnung", 1, "%s ", 2, 5, false ) );
    add( new Meldung("XML-Fehler", 2, "%s ", 2, 5, false ) );
    add( new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false ) );
    // One slot receives the detected Java version string.
    add( new Meldung("XPM-Java", 0, "Auf Ihrem System ist noch eine \u00E4ltere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.7 oder h\u00F6her. ", 2, -1, false ) );
    // From here on, add takes a key and a label. "f" plus a field number is the generic field
    // label. "s" plus a record type plus "f" plus a field number is the label for that field
    // within that record. "s" plus a record or packet name alone labels the record type or data
    // packet.
    add( "f0124", "Telefonnummer des SV (Feld 0124)" );
    // Field labels follow the pattern "name (Feld nnnn)", so a label can be placed directly into
    // message slots that name a field.
    add( "f0123", "Ort des SV (Feld 0123)" );
    add( "f0126", "Regionaler Systembetreuer SB (Feld 0126)" );
    add( "f0125", "Telefaxnummer des SV (Feld 0125)" );
    add( "f0128", "PLZ des SB (Feld 0128)" );
    add( "f0127", "Strasse des SB (Feld 0127)" );
    // Labels are registered in no particular order, so look up any key by name rather than by
    // position.
    add( "f9204", "Abrechnungsquartal (Feld 9204)" );
    // Several record-specific keys repeat the generic label word for word, for example
    // "s0102f5035" and "f5035". Each key is a separate entry and must be edited on its own.
    add( "s0102f5035", "OP-Schl\u00FCssel (Feld 5035)" );
    add( "f0129", "Ort des SB (Feld 0129)" );
    add( "f0122", "PLZ des SV (Feld 0122)" );
    add( "f0121", "Strasse des SV (Feld 0121)" );
    add( "f9102", "Empf\u00E4nger (Feld 9102)" );
    add( "f9103", "Erstellungsdatum (Feld 9103)" );
    add( "f9106", "Verwendeter Zeichensatz (Feld 9106)" );
    // "sadt0", "skad0" and "ssad0" label whole data packets rather than records, and "scon0"
    // labels the container record named by RDP1 and RDP2.
    add( "sadt0", "ADT Datenpaket" );
    add( "s0102f5020", "Wiederholungsuntersuchung (Feld 5020)" );
    add( "s0104f3673", "Dauerdiagnose (Feld 3673)" );
    add( "f9213", "Version verwendeter Stammdatei (Feld 9213)" );
    add( "f9212", "Version der Satzbeschreibung (Feld 9212)" );
    // The 5012 labels state the amount is in cents. The STSM message reports its sum with an EUR
    // prefix.
    add( "ssad1f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "f0111", "Email-Adresse des SV (Feld 0111)" );
    add( "f9122", "Erstellungsdatum SADT-Datenpaket (Feld 9122)" );
    add( "f9115", "Erstellungsdatum ADT-Datenpaket (Feld 9115)" );
    add( "f9116", "Erstellungsdatum KADT-Datenpaket (Feld 9116)" );
    add( "f4102", "Ausstellungsdatum (Feld 4102)" );
    add( "f4101", "Quartal (Feld 4101)" );
    add( "f9117", "Erstellungsdatum AODT-Datenpaket (Feld 9117)" );
    add( "f4104", "Abrechnungs-VKNR (Feld 4104)" );
    add( "f4106", "Kostentr\u00E4ger-Abrechnungsbereich (KTAB) (Feld 4106)" );
    add( "f9901", "Systeminterner Parameter (Feld 9901)" );
    add( "f4108", "Zulassungsnummer (mobiles Leseger\u00E4t) (Feld 4108)" );
    // The label speaks of the last reading day in the quarter, while the messages call field 4109
    // "Einlesedatum der Versichertenkarte".
    add( "f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)" );
    add( "f0105", "KBV-Pr\u00FCfnummer (Feld 0105)" );
    add( "f0102", "Softwareverantwortlicher (SV) (Feld 0102)" );
    add( "f0103", "Software (Feld 0103)" );
    add( "f9132", "Enthaltene Datenpakete dieser Datei (Feld 9132)" );
    // The container record named by RDP1 and RDP2 gets its display name from this key.
    add( "scon0", "Container-Satz" );
    add( "ssad2f5000", "Leistungstag (Feld 5000)" );
    add( "ssad2f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "f3116", "KV-Bereich (Feld 3116)" );
    add( "f4113", "Statuserg\u00E4nzung/DMP-Kennzeichnung (Feld 4113)" );
    add( "f4112", "Versichertenstatus (Feld 4112)" );
    add( "f4111", "Krankenkassennummer (IK) (Feld 4111)" );
    add( "f4110", "Bis-Datum der G\u00FCltigkeit (Feld 4110)" );
    add( "f3119", "Versichertennummer eGK des Patienten (Feld 3119)" );
    add( "f3110", "Geschlecht des Patienten (Feld 3110)" );
    add( "f3114", "Wohnsitzl\u00E4ndercode (Feld 3114)" );
    add( "f3113", "Wohnort des Patienten (Feld 3113)" );
    add( "f3112", "PLZ des Patienten (Feld 3112)" );
    add( "f3111", "Geburtsjahr des Patienten (Feld 3111)" );
    add( "f0203", "(N)BSNR-Bezeichnung (Feld 0203)" );
    add( "f0201", "Betriebs- (BSNR) oder Nebenbetriebsst\u00E4ttennummer (NBSNR) (Feld 0201)" );
    add( "f3005", "Kennziffer SA (Feld 3005)" );
    add( "s0102f5042", "Mengenangabe KM / AM (Feld 5042)" );
    add( "f3006", "CDM Version (Feld 3006)" );
    add( "f0205", "Stra\u00DFe der (N)BSNR-Adresse (Feld 0205)" );
    // The packet prefix "sadt0" combined with "f9260" gives a packet-specific key for field 9260.
    // It has the same label text as the generic "f9260" key further down.
    add( "sadt0f9260", "Anzahl Teilabrechnungen (Feld 9260)" );
    add( "f5100", "ASV-Teamnummer des Vertragsarztes (Feld 5100)" );
    add( "f0305", "RV-Zertifikat (Feld 0305)" );
    add( "f3003", "Schein-ID (Feld 3003)" );
    add( "f0304", "Analyt-ID (Feld 0304)" );
    add( "s0103f4242", "Lebenslange Arztnummer (LANR) des \u00DCberweisers (Feld 4242)" );
    add( "f3004", "Kartentyp/-generation eGK (Feld 3004)" );
    add( "f0303", "Hersteller (Feld 0303)" );
    add( "s0103f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "f0302", "Ger\u00E4tetyp (Feld 0302)" );
    add( "s0103f5000", "Leistungstag (Feld 5000)" );
    add( "f0301", "pnSD/uu-Analysen (Feld 0301)" );
    add( "f0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)" );
    add( "f3000", "Patientennummer (Feld 3000)" );
    add( "f3105", "Versichertennummer des Patienten (Feld 3105)" );
    add( "f4124", "SKT-Zusatzangaben (Feld 4124)" );
    // The only field label here without a "(Feld ...)" suffix.
    add( "f3300", "Image-ID f\u00FCr eingescannte Scheine" );
    add( "f3104", "Titel des Patienten (Feld 3104)" );
    add( "f4123", "Personenkreis/Untersuchungskategorie (Feld 4123)" );
    add( "f3107", "Strasse des Patienten (Feld 3107)" );
    add( "f4126", "SKT-Bemerkungen (Feld 4126)" );
    add( "ssad2f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "f4125", "G\u00FCltigkeitszeitraum von bis (Feld 4125)" );
    add( "f3108", "Versichertenart MFR (Feld 3108)" );
    add( "f4122", "Abrechnungsgebiet (Feld 4122)" );
    add( "f4121", "Geb\u00FChrenordnung (Feld 4121)" );
    add( "f0208", "Telefonnummer (Feld 0208)" );
    add( "f0209", "Telefaxnummer (Feld 0209)" );
    add( "f3101", "Name des Patienten (Feld 3101)" );
    add( "f3100", "Namenszusatz/Vorsatzwort des Patienten (Feld 3100)" );
    add( "f3103", "Geburtsdatum des Patienten (Feld 3103)" );
    add( "f3102", "Vorname des Patienten (Feld 3102)" );
    add( "f3677", "Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)" );
    add( "f3676", "Diagnosenerl\u00E4uterung Dauerdiagnose (Feld 3676)" );
    add( "f3673", "Dauerdiagnose (ICD-Code) (Feld 3673)" );
    add( "s0104f5035", "OP-Schl\u00FCssel (Feld 5035)" );
    add( "f4270", "Verhaltenspr\u00E4ventive Ma\u00DFnahmen durchgef\u00FChrt (Feld 4270)" );
    add( "f3675", "Seitenlokalisation Dauerdiagnose (Feld 3675)" );
    add( "f4271", "Kompaktkur nicht m\u00F6glich (Feld 4271)" );
    // "s0109f4267" and "f4267" carry the same label. Changing one does not change the other.
    add( "s0109f4267", "Bewiligte Kurverl\u00E4ngerung in Wochen (Feld 4267)" );
    add( "f3674", "Diagnosesicherheit Dauerdiagnose (Feld 3674)" );
    add( "f4267", "Bewiligte Kurverl\u00E4ngerung in Wochen (Feld 4267)" );
    add( "f4266", "Kurabbruch am (Feld 4266)" );
    add( "f4269", "Verhaltenspr\u00E4ventive Ma\u00DFnahmen angeregt (Feld 4269)" );
    add( "f4268", "Bewiligungsdatum Kurverl\u00E4ngerung (Feld 4268)" );
    add( "f4263", "Genehmigte Kurdauer in Wochen (Feld 4263)" );
    add( "f4262", "Durchf\u00FChrung als Kompaktkur (Feld 4262)" );
    add( "f4265", "Abreisetag (Feld 4265)" );
    add( "f9250", "AVWG-Pr\u00FCfnummer der AVS (Feld 9250)" );
    add( "f4264", "Anreisetag (Feld 4264)" );
    add( "ssad3f5000", "Leistungstag (Feld 5000)" );
    add( "ssad3f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    // KADT data packet label, alongside the ADT and SADT packet keys.
    add( "skad0", "KADT Datenpaket" );
    add( "s0104f5020", "Wiederholungsuntersuchung (Feld 5020)" );
    add( "s0103f3673", "Dauerdiagnose (Feld 3673)" );
    add( "f4261", "Kurart (Feld 4261)" );
    add( "s0101f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "s0101f5000", "Leistungstag (Feld 5000)" );
    add( "f9261", "Abrechnungsteil x von y  (Feld 9261)" );
    add( "f9260", "Anzahl Teilabrechnungen (Feld 9260)" );
    // The record-specific labels for field 5099 say "Leistungserbringers", while the generic
    // "f5099" label says "Vertragsarztes/Vertragspsychotherapeuten".
    add( "s0109f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "s0109f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "ssad2f4242", "Lebenslange Arztnummer (LANR) des \u00DCberweisers (Feld 4242)" );
    add( "s0102f3673", "Dauerdiagnose (Feld 3673)" );
    add( "s0102f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "s0101f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "s0104f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "f9231", "Steuerdatei-Version (Feld 9231)" );
    add( "f9230", "Pr\u00FCfmodul-Version (Feld 9230)" );
    add( "f9232", "Pr\u00FCfergebnis (Feld 9232)" );
    add( "s0103f4218", "(N)BSNR des \u00DCberweisers (Feld 4218)" );
    // The SADT records "ssad1", "ssad2" and "ssad3" have their own labels below, as well as their
    // own field keys such as "ssad2f5000".
    add( "ssad0", "SADT Datenpaket" );
    add( "f0132", "Release-Stand der Software (Feld 0132)" );
    add( "f6008", "Diagnosenausnahmetatbestand (Feld 6008)" );
    // Record labels follow the pattern "Satzart: description 'code'", with the record code quoted
    // at the end.
    add( "ssad2", "Satzart: SADT-\u00DCberweisung 'sad2'" );
    add( "f0130", "Telefonnummer des SB (Feld 0130)" );
    add( "ssad1", "Satzart: SADT-ambulante Behandlung 'sad1'" );
    add( "f0131", "Telefaxnummer des SB (Feld 0131)" );
    add( "s0102f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "f9236", "Name der gepr\u00FCften Datei (Feld 9236)" );
    add( "f6001", "ICD-Code (Feld 6001)" );
    add( "f9237", "Enthaltene Datenpakete der Datei (Feld 9237)" );
    add( "f9234", "Pr\u00FCfdatum (Feld 9234)" );
    add( "f6003", "Diagnosesicherheit (Feld 6003)" );
    add( "f9235", "Pr\u00FCfzeit (Feld 9235)" );
    add( "s0103f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "s0104f5000", "Leistungstag (Feld 5000)" );
    add( "f6004", "Seitenlokalisation (Feld 6004)" );
    add( "s0103f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "s0104f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "s0102f5000", "Leistungstag (Feld 5000)" );
    add( "s0101f5020", "Wiederholungsuntersuchung (Feld 5020)" );
    add( "f6006", "Diagnosenerl\u00E4uterung (Feld 6006)" );
    // The rvsa record also has its own field keys, "srvsaf0300" to "srvsaf0304", which repeat the
    // generic labels.
    add( "srvsa", "Satzart: Ringversuchszertifikate 'rvsa'" );
    add( "ssad3f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "ssad3", "Satzart: SADT-beleg\u00E4rztliche Behandlung 'sad3'" );
    add( "f4229", "Ausnahmeindikation (Feld 4229)" );
    add( "srvsaf0304", "Analyt-ID (Feld 0304)" );
    add( "srvsaf0301", "pnSD/uu-Analysen (Feld 0301)" );
    add( "srvsaf0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)" );
    add( "srvsaf0302", "Ger\u00E4tetyp (Feld 0302)" );
    add( "f4220", "\u00DCberweisung an (Feld 4220)" );
    add( "f4221", "Kurativ/Pr\u00E4ventiv/ESS/bei beleg\u00E4rztlicher Behandlung (Feld 4221)" );
    add( "s0101f5042", "Mengenangabe KM / AM (Feld 5042)" );
    // The KVDT record types 0101, 0102, 0103, 0104 and 0109 get labels here, matching the record
    // types that R331, R356, R426 and R427 name.
    add( "s0101", "Satzart: Ambulante Behandlung '0101'" );
    add( "s0104f5042", "Mengenangabe KM / AM (Feld 5042)" );
    add( "s0103", "Satzart: Beleg\u00E4rztliche Behandlung '0103'" );
    add( "s0102", "Satzart: \u00DCberweisung '0102'" );
    add( "f5024", "GNR-Zusatzkennzeichen poststation\u00E4r erbrachte Leistungen (Feld 5024)" );
    add( "s0104", "Satzart: Notfalldienst/Vertretung '0104'" );
    add( "f5023", "GO-Nummern-Zusatz (Feld 5023)" );
    add( "f5021", "Jahr der letzten Krebsfr\u00FCherkennungsuntersuchung (Feld 5021)" );
    add( "s0109", "Satzart: Kur\u00E4rztliche Behandlung '0109'" );
    add( "f5026", "Entlassungsdatum (Feld 5026)" );
    add( "ssad2f4218", "(N)BSNR des \u00DCberweisers (Feld 4218)" );
    add( "f5025", "Aufnahmedatum (Feld 5025)" );
    add( "f4219", "\u00DCberweisung von anderen \u00C4rzten (Feld 4219)" );
    add( "s0104f6001", "ICD-Code (Feld 6001)" );
    add( "f5040", "Patientennummer (EDV) des FEK-Bogens (Feld 5040)" );
    add( "f5041", "Seitenlokalisation OPS (Feld 5041)" );
    // The generic label for field 4217 already includes the ASV team number wording, while the
    // generic label for field 4218 does not.
    add( "f4217", "(N)BSNR des Erstveranlassers / ASV-Teamnummer des Erstveranlassers (Feld 4217)" );
    add( "f5042", "Mengenangabe KM / AM (Feld 5042)" );
    add( "f4218", "(N)BSNR des \u00DCberweisers (Feld 4218)" );
    // The record-specific label for field 4218 in record 0102 differs from the generic "f4218"
    // label on the same field. The "s0102f4218" key is the only place that carries the ASV wording
    // for this record.
    add( "s0102f4218", "N)BSNR/ASV-Teamnummer des \u00DCberweisers (Feld 4218)" );
    add( "s0102f4217", "(N)BSNR/ASV-Teamnummer des Erstveranlassers (Feld 4217)" );
    add( "s0101f5035", "OP-Schl\u00FCssel (Feld 5035)" );
    add( "f5035", "OP-Schl\u00FCssel (Feld 5035)" );
    // The generic label for field 5099 differs from the record-specific labels of this field,
    // which use "Leistungserbringers".
    add( "f5099", "Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)" );
    add( "f5034", "OP-Datum (Feld 5034)" );
    add( "f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "ssad1f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "f5037", "Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)" );
    add( "ssad1f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "f5036", "GNR als Begr\u00FCndung (Feld 5036)" );
    add( "f5038", "Komplikation (Feld 5038)" );
    add( "s0101f6001", "ICD-Code (Feld 6001)" );
    add( "f5072", "Gen-Name (Feld 5072)" );
    add( "f5073", "Art der Erkrankung (Feld 5073)" );
    add( "f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)" );
    add( "f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)" );
    add( "f4242", "Lebenslange Arztnummer (LANR) des \u00DCberweisers (Feld 4242)" );
    add( "f4243", "Weiterbehandelnder Arzt (Feld 4243)" );
    add( "f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)" );
    add( "f4246", "Anzahl abgerechneter Leistungen (Feld 4246)" );
    add( "f4247", "Antragsdatum Anerkennungsbescheid (Feld 4247)" );
    add( "f4244", "Bewilligte Leistung (Feld 4244)" );
    add( "f4245", "Anzahl bewilligter Leistungen (Feld 4245)" );
    // "version" and "xdtdata" are not field-based keys. They label the record description version
    // and the format name.
    add( "version", "Versionsnummer der Datensatzbeschreibung" );
    add( "s0102f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)" );
    add( "s0103f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)" );
    add( "s0102f4244", "Bewilligte Leistung (Feld 4244)" );
    add( "s0103f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)" );
    add( "s0102f4242", "Lebenslange Arztnummer (LANR) des \u00DCberweisers (Feld 4242)" );
    // Field 5044 is labelled as a price in cents, like field 5012.
    add( "f5044", "Betriebswirtschaftlich kalkulierter Preis in Cent (Feld 5044)" );
    add( "f5043", "Einheit KM / AM (Feld 5043)" );
    add( "ssad2f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "f4239", "Scheinuntergruppe (Feld 4239)" );
    add( "ssad2f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "s0102f4235", "Datum des Anerkennungsbescheides (Feld 4235)" );
    add( "f4233", "Station\u00E4re Behandlung von bis (Feld 4233)" );
    add( "f4234", "Anerkannte Psychotherapie (Feld 4234)" );
    add( "f4235", "Datum des Anerkennungsbescheides (Feld 4235)" );
    add( "f4236", "Abkl\u00E4rung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)" );
    add( "s0104f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)" );
    add( "s0104f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)" );
    add( "s0102f4234", "Anerkannte Psychotherapie (Feld 4234)" );
    add( "ssad3f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "ssad3f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "f0219", "Titel des Arztes (Feld 0219)" );
    add( "s0103f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "s0102f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)" );
    add( "s0102f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)" );
    add( "s0101f4234", "Anerkannte Psychotherapie (Feld 4234)" );
    add( "s0101f4235", "Datum des Anerkennungsbescheides (Feld 4235)" );
    add( "f0218", "E-Mail der (N)BSNR/Praxis (Feld 0218)" );
    add( "f0215", "PLZ der (N)BSNR-Adresse (Feld 0215)" );
    add( "f0216", "Ort der (N)BSNR-Adresse (Feld 0216)" );
    add( "f0211", "Arztname/Erl\u00E4uterung (Feld 0211)" );
    add( "f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)" );
    add( "s0102f6001", "ICD-Code (Feld 6001)" );
    add( "s0104f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "s0103f5020", "Wiederholungsuntersuchung (Feld 5020)" );
    add( "s0101f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)" );
    add( "s0104f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "s0109f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "f0220", "Arztvorname (Feld 0220)" );
    add( "s0109f5000", "Leistungstag (Feld 5000)" );
    add( "f0221", "Namenszusatz des Arztes (Feld 0221)" );
    add( "s0101f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)" );
    add( "f0222", "ASV-Teamnummer (Feld 0222)" );
    add( "f4202", "Unfall, Unfallfolgen (Feld 4202)" );
    // The besa record's own keys cover fields 0211 and 0212, the doctor name and LANR. R715 to
    // R733 check 5098 and 5099 values against this record.
    add( "sbesaf0212", "Lebenslange Arztnummer (LANR) (Feld 0212)" );
    add( "f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)" );
    add( "sbesaf0211", "Arztname/Erl\u00E4uterung (Feld 0211)" );
    add( "f4206", "Mutm. Tag der Entbindung (Feld 4206)" );
    add( "f4205", "Auftrag (Feld 4205)" );
    add( "f4204", "Eingeschr\u00E4nkter Leistungsanspruch gem\u00E4\u00DF \u00A716 Abs. 3a SGB V (Feld 4204)" );
    add( "f4209", "Auftrag/Diagnose/Verdacht (Feld 4209)" );
    add( "f4208", "Befund/Medikation (Feld 4208)" );
    add( "f5005", "Multiplikator (Feld 5005)" );
    add( "f5006", "Um-Uhrzeit (Feld 5006)" );
    add( "s0103f5035", "OP-Schl\u00FCssel (Feld 5035)" );
    add( "f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "f5002", "Art der Untersuchung (Feld 5002)" );
    // Maps the format key to the name KVDT.
    add( "xdtdata", "KVDT" );
    // Labels the besa record that the unknown-BSNR and unknown-LANR messages refer to as
    // "Betriebsstättendaten-Satz".
    add( "sbesa", "Satzart: Betriebsst\u00E4ttendaten 'besa'" );
    add( "f5000", "Leistungstag (Feld 5000)" );
    add( "f5009", "Freier Begr\u00FCndungstext (Feld 5009)" );
    add( "s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "f5008", "DKM (Feld 5008)" );
    add( "s0101f3673", "Dauerdiagnose (Feld 3673)" );
    add( "s0103f6001", "ICD-Code (Feld 6001)" );
    add( "s0109f6001", "ICD-Code (Feld 6001)" );
    add( "f5020", "Wiederholungsuntersuchung (Feld 5020)" );
    add( "s0101f4244", "Bewilligte Leistung (Feld 4244)" );
    add( "ssad1f5001", "Geb\u00FChrennummer (GNR) (Feld 5001)" );
    add( "f5015", "Organ (Feld 5015)" );
    add( "f5016", "Name des Arztes (Feld 5016)" );
    add( "f5017", "Besuchort bei Hausbesuchen (Feld 5017)" );
    add( "s0103f5042", "Mengenangabe KM / AM (Feld 5042)" );
    add( "f5011", "Sachkosten-Bezeichnung (Feld 5011)" );
    add( "ssad1f5000", "Leistungstag (Feld 5000)" );
    // The generic label for field 5012 states cents, like each record-specific 5012 key.
    add( "f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)" );
    add( "f5013", "Prozent der Leistung (Feld 5013)" );
    add( "s0101f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)" );
    add( "f5018", "Zone bei Besuchen (Feld 5018)" );
    add( "s0101f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)" );
    add( "f5019", "Erbringungsort/Standort des Ger\u00E4tes (Feld 5019)" );
    // These keys are XML Schema datatype names (dateTime, gYearMonth, float), so they get a German
    // label in the same table as the fields.
    add( "dateTime", "Datumsangabe" );
    add( "gYearMonth", "Jahr-Monat" );
    add( "float", "Flie\u00DFkommazahl" );
  }

  /**
   * Builds the table on the first call and returns the same object on every later call. Setting
   * instance back to null makes the next call build a fresh table.
   */
  public static XPMMeldungen getInstance() {
    // The test only replaces a null field, so the constructor and its whole list of add calls run
    // once until the field is reset.
    if ( instance == null ) {
      // The constructor call is reachable here because it is protected and this method is in the
      // same class.
      instance = new XPMMeldungen();
    }
    // The same object is returned each time, so entries added to it after construction are seen by
    // later callers.
    return instance;
  }
}
