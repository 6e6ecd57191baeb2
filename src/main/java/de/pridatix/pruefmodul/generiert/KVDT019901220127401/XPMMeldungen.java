/*
 * Builds one shared lookup table for the KVDT check module that maps string keys to check messages
 * and to readable labels for fields, records and data packets. The protected constructor fills the
 * table through two inherited add calls: six-argument Meldung objects for the messages first, then
 * plain key-label pairs. getInstance creates the table on first use and hands the same object to
 * every caller after that. Message texts hold %s slots that callers fill with values such as a
 * field content, a GNR, a date or a count, in the order the text names them. Nothing in this class
 * changes the table once the constructor has returned.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Fixed table of check messages and display labels for this check module, filled once in the
 * constructor and shared through getInstance. Message entries are looked up by their string key
 * ("KVDT-…", "XDT-…", "XPM-…", "XML-…"). Label entries use keys built from a record-type and/or
 * field code.
 */
public final class XPMMeldungen extends MeldungContainer
{
    /**
     * Holds the single shared table; getInstance fills it lazily. The field is protected and
     * non-final, so code in the same package can replace it or reset it to null. A reset makes the
     * next getInstance call build a fresh table.
     */
    protected static XPMMeldungen instance = null;
    
    /**
     * The class is final and the constructor protected, so only this class or code in the same
     * package can build a table; everyone else goes through getInstance. Every entry is added
     * here, so a new message or label needs a new add call in this body.
     */
    protected XPMMeldungen()
    {
        // The superclass must be set up before the add calls below put entries into it.
        super();
        
        // Argument layout of every message entry: key, level, text with %s slots, then 2, then 5
        // (or -1 for the XPM frame messages), then a flag. The level follows one scale throughout
        // this table: the XPM and XML prefixes pair 0 with Info, 1 with Warnung, 2 with Fehler and
        // 3 with Abbruch. Every text ends in a trailing space; keep that when adding entries so
        // all texts stay uniform.
        super.add(new Meldung("KVDT-AODT",2,"Das Datenpaket 'Ambulantes Operieren' ist seit dem Quartal 2/2005 nicht mehr zugelassen. ",2,5,false));
        // Two slots: the date value as it was found first, then the field it came from. For a
        // value 20130231 in the Leistungstag field, the first slot takes 20130231 and the second
        // takes the field. Level 2 sits on the Fehler step of the scale set by XPM-Fehler.
        super.add(new Meldung("KVDT-FDATE",2,"Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ",2,5,false));
        // Two slots: the GNR first, then the field that should have been given with it. The text
        // reads as a missing companion entry for one service number, not as a format fault.
        super.add(new Meldung("KVDT-FEHL",2,"Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ",2,5,false));
        // Two slots: the field id, then its value. The rule in the text allows the pair at most
        // once per GNR, so a second occurrence under the same GNR triggers the message, while the
        // same pair under another GNR does not.
        super.add(new Meldung("KVDT-FFK",2,"Die Feldkennung '%s' mit dem Wert '%s' darf h\u00f6chstens einmal zu einer GNR angegeben werden. ",2,5,false));
        // Same two slots as KVDT-FFK, field id then value. The text ties the fault to position:
        // the field appeared before any GNR in the record.
        super.add(new Meldung("KVDT-FK5001",2,"Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ",2,5,false));
        // Level 0 makes this a note, not an error or warning, although the text asks the user to
        // check the entry. The two slots take the Diagnosensicherheit first and the ICD code
        // second, in the order the text names them.
        super.add(new Meldung("KVDT-FK3674",0,"Bitte \u00fcberpr\u00fcfen Sie die Diagnosensicherheit '%s' f\u00fcr folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzf\u00e4llen k\u00f6nnen ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartals\u00fcbergreifend vorkommen. Bitte pr\u00fcfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ",2,5,false));
        // Takes no slot. The required value 4 for field 9106 and the character set name are
        // written into the text, so a change to the allowed character set means editing this
        // string. KVDT-FILE below covers the related clash between field 9106 and the file name.
        super.add(new Meldung("KVDT-FK9106",2,"Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (Feld 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Two slots: the content of field 9106 first, then the required leading character of the
        // file name.
        super.add(new Meldung("KVDT-FILE",2,"Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datentr\u00e4ger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The second %s sits between two sentences with no quotes around it, so it takes free
        // explanatory text rather than a single value.
        super.add(new Meldung("KVDT-FILE2",1,"Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gem\u00e4\u00df 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Two slots: the data packet name first, then the list of record types of which at least
        // one must appear. Filled in, the text could read "Im ADT-Datenpaket muss mindestens eins
        // der folgenden Sätze angegeben werden: 0101, 0102".
        super.add(new Meldung("KVDT-FSATZ",2,"Im %s-Datenpaket muss mindestens eins der folgenden S\u00e4tze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot: the date from which the Leistungstag entries stop rising, as the wording "ab
        // dem" shows. For days 05, 12, 09 the order first breaks at the third entry.
        super.add(new Meldung("KVDT-FSORT",2,"Die Angaben zum 'Leistungstag (Feld 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot for the full VKNR, although the text only judges its first two digits.
        // KVDT-R162 uses the same wording for an Arztnummer or BSNR.
        super.add(new Meldung("KVDT-R017",2,"Die ersten beiden Stellen der VKNR '%s' k\u00f6nnen keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ",2,5,false));
        // Three slots: the input, the field, then the allowed format pattern. Unlike KVDT-R035 and
        // KVDT-R042, the pattern is passed in rather than written into the text, so this entry can
        // serve any field.
        super.add(new Meldung("KVDT-R022",2,"Formatfehler: Die Eingabe '%s' im Feld '%s' ist ung\u00fcltig. Erlaubt ist ein Format gem\u00e4\u00df '%s'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Level 1 with one slot for the content of field 0105. KVDT-RANB also reports on a check
        // number, but at level 0 and with other wording.
        super.add(new Meldung("KVDT-R033",1,"Die KBV-Pr\u00fcfnummer (Feld 0105) '%s' pa\u00dft nicht zum Datenpaket. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot for the GNR. The two allowed patterns are written literally into the text, so a
        // change to the GNR format rule means editing this string too.
        super.add(new Meldung("KVDT-R035",2,"Formatfehler: Die GNR '%s' im Feld '5001' ist ung\u00fcltig. Erlaubt ist ein Format gem\u00e4\u00df 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // A second GNR format entry with a different literal pattern. Both KVDT-R035 and this
        // entry are level 2; the caller picks the key that matches the pattern it tested against.
        super.add(new Meldung("KVDT-R042",2,"Formatfehler: Die GNR '%s' im Feld '5001' ist ung\u00fcltig. Erlaubt ist ein Format gem\u00e4\u00df 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Level 1, one slot for the content of field 3005. The expected layout is written
        // literally into the text, so the text has to change along with the check.
        super.add(new Meldung("KVDT-R047",1,"Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // A narrower companion to KVDT-R047: here only positions 2 to 7 of field 3005 are judged,
        // and they must form a date JJMMTT. Same level 1 and same single slot.
        super.add(new Meldung("KVDT-R047a",1,"Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ung\u00fcltig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'JJMMTT'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // KVDT-R050 and KVDT-R050W have the same text and differ only in level (2 against 1). The
        // caller picks the severity by choosing the key, so both entries must stay.
        super.add(new Meldung("KVDT-R050",2,"Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ",2,5,false));
        // Same two slots as KVDT-R050: the LANR first, then the field it was read from.
        super.add(new Meldung("KVDT-R050W",1,"Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ",2,5,false));
        // The replacement LANR value is written literally into the text; a change to the rule
        // means editing the string itself.
        super.add(new Meldung("KVDT-R050a",2,"Der Ersatzwert '888888800' f\u00fcr die LANR ist nicht mehr zul\u00e4ssig. ",2,5,false));
        // Takes no slot. The three allowed codes for field 3110 and their meanings are written
        // into the text, so adding a code means editing this string.
        super.add(new Meldung("KVDT-R107",2,"Falsche Angabe zum Geschlecht des Patienten (Feld 3110). Erlaubte Inhalte sind: 0 = unbekannt, 1 = m\u00e4nnlich, 2 = weiblich. Bitte korrigieren. ",2,5,false));
        // Two slots in the order the text names them: the KV area first, then the VKNR. Level 1,
        // so it is reported as a warning.
        super.add(new Meldung("KVDT-R133",1,"Nicht zul\u00e4ssiger KV-Geltungsbereich '%s' f\u00fcr VKNR '%s'! Bitte korrigieren Sie den Kostentr\u00e4ger. ",2,5,false));
        // One slot for the offending character or characters of field 4113; the text allows for
        // more than one.
        super.add(new Meldung("KVDT-R151",2,"Falsche(s) Zeichen '%s' in Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113). ",2,5,false));
        // KVDT-R160 and KVDT-R164 carry identical text and level under separate keys. Editing one
        // does not change the other.
        super.add(new Meldung("KVDT-R160",1,"Im Feld 'Empf\u00e4nger (Feld 9102)' ist die '%s' nicht mehr erlaubt. ",2,5,false));
        // One slot for the Arztnummer or BSNR. The rule mirrors KVDT-R017: only the first two
        // digits must map to a UKV/OKV area.
        super.add(new Meldung("KVDT-R162",2,"Die ersten beiden Stellen der Arztnummer/BSNR '%s' k\u00f6nnen keinem UKV/OKV-Bereich zugeordnet werden. ",2,5,false));
        super.add(new Meldung("KVDT-R164",1,"Im Feld 'Empf\u00e4nger (Feld 9102)' ist die '%s' nicht mehr erlaubt. ",2,5,false));
        // KVDT-R201 and KVDT-R202 are level 0, so a missing cost bearer or IK in the master file
        // is only reported as information.
        super.add(new Meldung("KVDT-R201",0,"Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. Falls es sich um einen tempor\u00e4r angelegten Kostentr\u00e4ger handelt, ignorieren Sie bitte diese Meldung. ",2,5,false));
        super.add(new Meldung("KVDT-R202",0,"Das IK '%s' ist nicht in der Stammdatei. ",2,5,false));
        // Takes no slot and is level 1. The text limits the rule to records of the current billing
        // quarter from field 9204, where field 4121 must match the fee schedule of the cost
        // bearer.
        super.add(new Meldung("KVDT-R210",1,"Gilt nur f\u00fcr Datens\u00e4tze des aktuellen Abrechnungsquartals (Feld 9204): Die 'Geb\u00fchrenordnung (Feld 4121)' des Patientensatzes muss identisch sein mit der Geb\u00fchrenordnung des Kostentr\u00e4gers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot for the value that is missing from the key table S_NVV_RV_Zertifikat. The table
        // name sits in the text itself.
        super.add(new Meldung("KVDT-R211",1,"Der Wert '%s' existiert nicht in der Schl\u00fcsseltabelle S_NVV_RV_Zertifikat. ",2,5,false));
        // Two slots: the field first, then the date it must precede.
        super.add(new Meldung("KVDT-R304",2,"Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ",2,5,false));
        // Level 1 and no slot. The rule runs from field 3119 to field 3004; KVDT-R752a further
        // down checks the reverse direction, from 3004 to 3119, at level 2.
        super.add(new Meldung("KVDT-R306",1,"Falls das Feld 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden ist, dann muss der Kartentyp (Feld 3004) vorhanden sein. ",2,5,false));
        // Two slots: the name or value of the earlier entry first, then the Leistungstag it must
        // not exceed.
        super.add(new Meldung("KVDT-R313",2,"'%s' muss kleiner oder gleich dem Leistungstag '%s' (Feld 5000) sein. ",2,5,false));
        // Level 1 and no slot; compares field 5000 with the validity end in field 4110.
        super.add(new Meldung("KVDT-R315",1,"Der Leistungstag (Feld 5000) muss kleiner oder gleich dem Bis-Datum der G\u00fcltigkeit der KVK (Feld 4110) sein. ",2,5,false));
        // KVDT-R316 and KVDT-R317 together bound the Leistungstag: arrival in field 4264 at most
        // that day, departure in field 4265 at least that day. With arrival on the 3rd and
        // departure on the 10th, a service on the 2nd triggers R316 and one on the 11th triggers
        // R317.
        super.add(new Meldung("KVDT-R316",2,"Der Anreisetag (Feld 4264) muss kleiner oder gleich dem Leistungstag '%s' (Feld 5000) sein. ",2,5,false));
        // One slot for the Leistungstag, the same layout as KVDT-R316.
        super.add(new Meldung("KVDT-R317",2,"Der Abreisetag (Feld 4265) muss gr\u00f6\u00dfer oder gleich dem Leistungstag '%s' (Feld 5000) sein. ",2,5,false));
        // A generic form of KVDT-R317 with two slots: the name of the later entry first, then the
        // Leistungstag.
        super.add(new Meldung("KVDT-R318",2,"Der '%s' muss gr\u00f6\u00dfer oder gleich dem Leistungstag '%s' (Feld 5000) sein. ",2,5,false));
        // Takes no slot; fields 4217 and 4218 must hold different contents.
        super.add(new Meldung("KVDT-R319",2,"Die Vertragsarztnummer oder (N)BSNR des Erstveranlassers (Feld 4217) darf nicht identisch zum Inhalt des Feldes 'Vertragsarztnummer oder (N)BSNR des \u00dcberweisers (Feld 4218)' sein. Bitte \u00fcberpr\u00fcfen Sie Ihre Eintragungen. ",2,5,false));
        // Takes no slot. The exception named in the text is field 4239 holding 27, in which case
        // field 4220 may be absent.
        super.add(new Meldung("KVDT-R320",2,"Bei \u00dcberweisungsscheinen (Satzart 0102) muss der Eintrag '\u00dcberweisung an' (Feld 4220) \u00fcbertragen werden, wenn es sich nicht um eine Laboratoriumsuntersuchung (Feld 4239 =27) handelt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Takes no slot; field 5000 must fall within the quarter given in field 4101.
        super.add(new Meldung("KVDT-R324",2,"Der Leistungstag (Feld 5000) muss im Quartalszeitraum (Feld 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Either field 4218 or field 4219 satisfies the rule; the text asks for one of the two,
        // not both.
        super.add(new Meldung("KVDT-R328",2,"Bei \u00dcberweisungsscheinen (Satzart 0102) muss entweder das Feld '\u00dcberweisung von einem Vertragsarzt' (Feld 4218) oder das Feld '\u00dcberweisung von anderen \u00c4rzten' (Feld 4219) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Only the value 00 is allowed in field 4239 for record type 0101, written into the text.
        super.add(new Meldung("KVDT-R331",2,"Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (Feld 4239) nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // KVDT-R332 and KVDT-R341 map values of field 4113 to the required value of field 4106: 7
        // or 8 need 01, and 6 needs 02. Both are level 2 and take no slot.
        super.add(new Meldung("KVDT-R332",2,"Hat die Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 7 oder 8, muss als Kostentr\u00e4gerabrechnungsbereich (Feld 4106) der Wert 01 f\u00fcr Sozialversicherungsabkommen (SVA) \u00fcbertragen werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Lists four fields that must accompany field 4109. KVDT-R752 below states a wider form of
        // the same rule, which also accepts field 3119 in place of field 3105.
        super.add(new Meldung("KVDT-R335",2,"Falls letzter Einlesetag der KVK im Quartal (Feld 4109) vorhanden ist, so m\u00fcssen auch die Felder  - Versichertennummer des Patienten (Feld 3105)  - Bis-Datum der G\u00fcltigkeit (Feld 4110)  - Versichertenstatus (Feld 4112) und  - Statuserg\u00e4nzung (Feld 4113) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The 6-to-02 part of the mapping noted at KVDT-R332.
        super.add(new Meldung("KVDT-R341",2,"Hat die Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 6 (BVG), so muss der Kostentr\u00e4gerabrechnungsbereich (Feld 4106) den Wert 02 (BVG) enthalten.  Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Compares the first character of field 4112 with field 3108; no slot.
        super.add(new Meldung("KVDT-R351",2,"Wenn der Versichertenstatus KVK (Feld 4112) vorhanden ist, dann muss der Inhalt der ersten Stelle des Feldes 4112 identisch zur Versichertenart MFR (Feld 3108) sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The text limits this rule to quarters before 2/2011. KVDT-R744 states the rule for
        // Scheinuntergruppe 21 using field 4205 instead of field 4209.
        super.add(new Meldung("KVDT-R353",2,"Vor dem Quartal 2/2011 gilt: Wenn die Scheinuntergruppe (Feld 4239) den Wert 21 f\u00fcr Auftragsleistungen hat, muss eine Information zu Auftrag/Diagnose/Verdacht (Feld 4209) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Takes no slot; Scheinuntergruppe 30 requires field 4233.
        super.add(new Meldung("KVDT-R354",2,"Wenn die Scheinuntergruppe (Feld 4239) den Wert 30 f\u00fcr Beleg\u00e4rztliche Behandlung hat, muss eine Information \u00fcber den Zeitraum der station\u00e4ren Behandlung (Feld 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Also limited to quarters before 2/2011. KVDT-R746 covers Scheinuntergruppe 31 using
        // fields 4205, 4207 or 4208 instead of field 4209.
        super.add(new Meldung("KVDT-R355",2,"Vor dem Quartal 2/2011 gilt: Wenn die Scheinuntergruppe (Feld 4239) den Wert 31 f\u00fcr Beleg\u00e4rztliche Mitbehandlung hat, m\u00fcssen Informationen \u00fcber den \u00fcberweisenden Arzt (Feld 4218) und Auftrag/Diagnose/Verdacht (Feld 4209) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The six allowed values for field 4239 on record type 0102 are written into the text with
        // their meanings, so a new value means editing this string.
        super.add(new Meldung("KVDT-R356",2,"Bei \u00dcberweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (Feld 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Station\u00e4re Mitbehandlung, Verg\u00fctung nach ambulanten Grunds\u00e4tzen) oder 27 (\u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchungen als Auftragsleistung) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The rule applies only when field 4109 is absent; the allowed values of field 4112 are
        // then 1000, 3000 or 5000.
        super.add(new Meldung("KVDT-R357",2,"Hat die Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 6 (BVG), 7 (SVA) oder 8 (SVA), darf der Versichertenstatus KVK (Feld 4112) nur die Werte 1000, 3000 oder 5000 enthalten, falls keine Krankenversichertenkarte (Feld 4109 nicht vorhanden) vorlag. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Takes no slot; field 5000 must lie in the period of field 4125.
        super.add(new Meldung("KVDT-R363",2,"Der Leistungstag (Feld 5000) muss im angegebenen G\u00fcltigkeitszeitraum (Feld 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // KVDT-R382 and KVDT-R383 form a chain: field 4262 needs field 4261 to be 1 or 2, and
        // field 4271 in turn needs field 4262.
        super.add(new Meldung("KVDT-R382",2,"Das Feld 'Durchf\u00fchrung als Kompaktkur' (Feld 4262) ist nur dann m\u00f6glich, wenn die Kurart (Feld 4261) folgende Werte annimmt:   1 = Ambulante Vorsorgeleistung zur Krankheitsverh\u00fctung   2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The second link of the chain noted at KVDT-R382.
        super.add(new Meldung("KVDT-R383",2,"Ist 'Kompaktkur nicht m\u00f6glich (Feld 4271)', dann muss auch die Durchf\u00fchrung als Kompaktkur (Feld 4262) genehmigt worden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The rule runs both ways: Scheinuntergruppe 27 or 28 requires field 4221, and any other
        // value forbids it.
        super.add(new Meldung("KVDT-R404",2,"Hat die Scheinuntergruppe (Feld 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Pr\u00e4ventiv/bei beleg\u00e4rztlicher Behandlung' (Feld 4221) vorhanden sein. Hat die 'Scheinuntergruppe (Feld 4239)' einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein.  Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // KVDT-R405 and KVDT-R410 split on field 2751: a count above 0 requires field 2752, and a
        // count of 0 forbids it.
        super.add(new Meldung("KVDT-R405",2,"Ist die 'Anzahl \u00e4rztl. Assistenten bei OP' (Feld 2751) gr\u00f6\u00dfer 0, so muss die Angabe, ob ein OP-Assistent einen Facharztstatus hat (Feld 2752) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Field 6005 is allowed only when field 2781 holds 1.
        super.add(new Meldung("KVDT-R406",2,"Das Feld 'Histologischer Befund bei Malignit\u00e4t' (Feld 6005) darf nur vorhanden sein, wenn das Feld 'Histologie (Feld 2781)' den Wert 1, f\u00fcr ja, hat. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The zero branch of the pair noted at KVDT-R405.
        super.add(new Meldung("KVDT-R410",2,"Wenn 'Anzahl \u00e4rztl. Assistenten bei OP' (Feld 2751) den Wert '0' hat, darf die Information, ob ein OP-Assistent Facharztstatus hat (Feld 2752) nicht \u00fcbertragen werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Two slots: the OP date first, then the repeated running OP number, matching the order in
        // the text's last sentence.
        super.add(new Meldung("KVDT-R411",2,"An einem OP-Datum (Feld 2711) darf eine laufende OP-Nummer (Feld 2710) nur einmal vergeben werden. Bitte korrigieren Sie am '%s' die laufende OP-Nummer '%s'. ",2,5,false));
        // Allowed values 30, 31 and 32 for field 4239 on record type 0103 are written into the
        // text.
        super.add(new Meldung("KVDT-R426",2,"Bei einer Beleg\u00e4rztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (Feld 4239) nur 30 (Beleg\u00e4rztliche Behandlung),  31 (Beleg\u00e4rztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei beleg\u00e4rztlicher Behandlung)  erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Allowed values 41 to 46 for field 4239 on record type 0104, given as a range in the
        // text.
        super.add(new Meldung("KVDT-R427",2,"Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (Feld 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Takes no slot; the pair of fields 2709 and 2711 must not repeat.
        super.add(new Meldung("KVDT-R428",2,"Die Kombination der Felder 2709 und 2711 muss eindeutig sein ",2,5,false));
        // KVDT-R431 and KVDT-R432 restrict optional fields by Scheinuntergruppe: field 4217 only
        // with 27, and field 4229 only with 27 or 28.
        super.add(new Meldung("KVDT-R431",2,"Nur wenn die Scheinuntergruppe (Feld 4239) gleich 27 (\u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchungen als Auftragsleistung) ist, darf das Feld 4217 (Vertragsarzt-Nr. des Erstveranlassers) vorhanden sein. ",2,5,false));
        // The wider variant of KVDT-R431, allowing both 27 and 28.
        super.add(new Meldung("KVDT-R432",2,"Nur wenn die Scheinuntergruppe (Feld 4239) gleich 27 (\u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ",2,5,false));
        // Field 0919 needs at least one of fields 0922 or 0920.
        super.add(new Meldung("KVDT-R475",2,"Ist das Feld 'Hilfsmittelbezeichnung' (Feld 0919) vorhanden, muss auch entweder das Feld 'Pharmazentralnummer Hilfsmittel' (Feld 0922) oder das Feld 'Hilfsmittelnummer' (Feld 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot for the postcode. The text names 99999 as the value to use for patients living
        // abroad.
        super.add(new Meldung("KVDT-R478",2,"Ung\u00fcltige Patienten-Postleitzahl '%s'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ",2,5,false));
        // Level 1 and no slot; field 4109 must fall in the quarter of the treatment day.
        super.add(new Meldung("KVDT-R480",1,"Das Einlesedatum (Feld 4109) muss innerhalb des Quartals des Behandlungstages liegen. ",2,5,false));
        // Level 1. The allowed values of field 4113 and the DMP letters are written into the text,
        // and only 00 in field 4106 is accepted for them.
        super.add(new Meldung("KVDT-R482",1,"Bei von der KVK eingelesenen Patientenstammdaten mit Statuserg\u00e4nzung (Feld 4113) 1=West, 4=Sozialhilfeempf\u00e4nger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N), ist als Kostentr\u00e4ger-Abrechnungsbereich nur Prim\u00e4rabrechnung (Feld 4106 mit Inhalt 00) zul\u00e4ssig. ",2,5,false));
        // KVDT-R484 and KVDT-R484a are the same rule for two code fields: field 6001 needs field
        // 6003, and field 3673 needs field 3674. Each takes one slot for the ICD code.
        super.add(new Meldung("KVDT-R484",2,"F\u00fcr den ICD-Code '%s' (Feld 6001) wurde keine Diagnosesicherheit (Feld 6003) angegeben. ",2,5,false));
        // The permanent-diagnosis counterpart of KVDT-R484.
        super.add(new Meldung("KVDT-R484a",2,"F\u00fcr die Dauerdiagnose (ICD-Code) '%s' (Feld 3673) wurde keine Diagnosesicherheit Dauerdiagnose (Feld 3674) angegeben. ",2,5,false));
        // Takes no slot; fields 3107 and 3113 are named as the address fields.
        super.add(new Meldung("KVDT-R485",2,"Die Angaben der Patientenadressdaten (Feld 3107 und Feld 3113) sind unvollst\u00e4ndig. Bitte erg\u00e4nzen. ",2,5,false));
        // At least one of fields 6001 or 3673 must be present; no slot.
        super.add(new Meldung("KVDT-R486",2,"Mindestens eines der Felder ICD-Code (Feld 6001) oder Dauerdiagnose (ICD-Code) (Feld 3673) muss vorhanden sein. ",2,5,false));
        // Two slots: the ICD code first, then a word for the patient group placed before
        // "Patienten", so the text could read "'N40' gilt überwiegend nur für männliche
        // Patienten".
        super.add(new Meldung("KVDT-R488",1,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: '%s' gilt \u00fcberwiegend nur f\u00fcr %s Patienten. ",2,5,false));
        // KVDT-R489k and KVDT-R489K, and likewise R489m and R489M, are separate keys that differ
        // only in letter case. Any case folding of keys would make them collide. The lowercase
        // keys cover an age range, the uppercase ones a minimum age. The k/K variants are level 1
        // and the m/M variants level 2.
        super.add(new Meldung("KVDT-R489k",1,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: '%s' gilt \u00fcberwiegend nur f\u00fcr Patienten in der Altersgruppe zwischen %s. ",2,5,false));
        // The second slot takes the whole range as text, for example "18 und 65 Jahren", since the
        // text supplies only "zwischen".
        super.add(new Meldung("KVDT-R489m",2,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: '%s' gilt nur f\u00fcr Patienten in der Altersgruppe zwischen %s. ",2,5,false));
        super.add(new Meldung("KVDT-R489K",1,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: '%s' gilt \u00fcberwiegend nur f\u00fcr Patienten ab einem Alter von %s. ",2,5,false));
        super.add(new Meldung("KVDT-R489M",2,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: '%s' gilt nur f\u00fcr Patienten ab einem Alter von %s. ",2,5,false));
        // Level 1 with one slot for the ICD code.
        super.add(new Meldung("KVDT-R490",1,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ",2,5,false));
        // Like KVDT-R488 but level 1 without "überwiegend", and it points to the exception fields
        // 6008 and 3677 as the remedy.
        super.add(new Meldung("KVDT-R491",1,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: '%s' gilt nur f\u00fcr %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ",2,5,false));
        // Level 2 with one slot for the ICD code that may not be used for coding.
        super.add(new Meldung("KVDT-R492",2,"Bitte ICD-Kodierung \u00fcberpr\u00fcfen: ICD Kode '%s' ist gegenw\u00e4rtig ohne Inhalt und deshalb f\u00fcr die Verschl\u00fcsselung nicht zugelassen. ",2,5,false));
        // The last flag is true only for KVDT-R521 and the block KVDT-R700 to KVDT-R710; every
        // other entry passes false. Keep these entries together with that flag when editing them.
        super.add(new Meldung("KVDT-R521",2,"Ung\u00fcltiges Kennzeichen '%s' f\u00fcr eine poststation\u00e4re Behandlung. Erlaubtes Kennzeichen: 'N'. ",2,5,true));
        // One slot for the OPS found in the free text of field 5009.
        super.add(new Meldung("KVDT-R700",1,"Der OPS im freien Begr\u00fcndungstext '%s' (Feld 5009) ist als OP-Schl\u00fcssel im Feld 5035 zu dokumentieren. ",2,5,true));
        // One slot for the GNR that requires field 5034.
        super.add(new Meldung("KVDT-R701",1,"Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ",2,5,true));
        // Two slots: the GNR first, then the required entry, so one key serves every GNR-specific
        // requirement.
        super.add(new Meldung("KVDT-R702",1,"Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ",2,5,true));
        // One slot for the GNR whose OP keys in field 5035 were not found in the GO master data.
        super.add(new Meldung("KVDT-R703",1,"Mindestens ein OP Schl\u00fcssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. Die OP-Schl\u00fcssel im Feld 5035 sind im Rahmen des EBM's nicht zul\u00e4ssig. ",2,5,true));
        // One slot for the GNR whose justifying GNRs in field 5036 are not defined.
        super.add(new Meldung("KVDT-R704",1,"F\u00fcr die Abrechnung der GNR '%s' sind die GNR als Begr\u00fcndung im Feld 5036 nicht definiert. ",2,5,true));
        // One slot for the OP key that needs field 5041.
        super.add(new Meldung("KVDT-R705",1,"Der OP-Schl\u00fcssel '%s' erfordert die Angabe einer Seitenlokalisation (Feld 5041). ",2,5,true));
        // Takes no slot; fields 5042 and 5005 exclude each other.
        super.add(new Meldung("KVDT-R707",1,"Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (Feld 5042) existiert, darf kein Multiplikator (Feld 5005) vorhanden sein. ",2,5,true));
        // Takes no slot. The test is on the first character of field 3005 being '0', which the
        // text names literally.
        super.add(new Meldung("KVDT-R709",1,"Wenn die erste Stelle von Kennziffer SA (Feld 3005) gleich '0' ist, dann ist keine Abrechnung \u00fcber SADT m\u00f6glich. Der Schein muss dann direkt mit dem Kostentr\u00e4ger abgerechnet werden. ",2,5,true));
        // The 10.000 Euro threshold appears only in the message text. Changing the limit means
        // editing this string as well.
        super.add(new Meldung("KVDT-R710",1,"Der Inhalt '%s' von Sachkosten/Materialkosten (Feld 5012) sollte kleiner als 10.000,- Euro sein. ",2,5,true));
        // The same "Unbekannte LANR" text appears under KVDT-R715, KVDT-R731 and KVDT-R733. The
        // same "Unbekannte BSNR" text appears under KVDT-R716, KVDT-R730 and KVDT-R732. KVDT-R731
        // is level 1; all the others are level 2. Each key is chosen separately by its caller, so
        // wording changes must be repeated in every copy.
        super.add(new Meldung("KVDT-R715",2,"Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099) wurde im Betriebsst\u00e4ttendaten-Satz nicht definiert. ",2,5,false));
        super.add(new Meldung("KVDT-R716",2,"Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (Feld 5098) wurde im Betriebsst\u00e4ttendaten-Satz nicht definiert. ",2,5,false));
        // Two slots: the content of field 4218 first, then that of field 5098. With 123456700 in
        // both fields the rule holds; any difference triggers the message when field 4239 is 28.
        super.add(new Meldung("KVDT-R720",2,"Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Vertragsarztnummer oder (N)BSNR des \u00dcberweisers' (Feld 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (Feld 5098) identisch sein. ",2,5,false));
        // The LANR form of KVDT-R720: the content of field 4242 first, then that of field 5099.
        super.add(new Meldung("KVDT-R721",2,"Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des \u00dcberweisers' (Feld 4242) mit dem Wert '%s' von 'Lebenslange Arztnummer (LANR) des Leistungserbringers' (Feld 5099) identisch sein. ",2,5,false));
        // Takes no slot; field 3116 holding '00' requires field 3004.
        super.add(new Meldung("KVDT-R722",2,"Wenn der KV-Bereich (Feld 3116) gleich '00' ist, dann muss der Kartentyp (Feld 3004) vorhanden sein. ",2,5,false));
        // KVDT-R723 and KVDT-R724 are level 1 and compare a single value against the practice data
        // record; the first checks field 5099, the second field 5098.
        super.add(new Meldung("KVDT-R723",1,"Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Leistungserbringers' (Feld 5099) mit einem der Werte aus dem Betriebsst\u00e4ttendaten-Satz \u00fcbereinstimmen. ",2,5,false));
        // The BSNR counterpart of KVDT-R723.
        super.add(new Meldung("KVDT-R724",1,"Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (Feld 5098) mit einem der Werte aus dem Betriebsst\u00e4ttendaten-Satz \u00fcbereinstimmen. ",2,5,false));
        // The pairing 80 in field 4122 with 3 in field 4121 is written into the text.
        super.add(new Meldung("KVDT-R727",2,"Wenn das Abrechnungsgebiet (Feld 4122) den Wert 80 (Wahltarif BKK Arzt privat) beinhaltet, dann muss die Geb\u00fchrenordnung (Feld 4121) gleich 3 (GO\u00c4) sein. ",2,5,false));
        // The single slot is not wrapped in quotes, unlike most entries, so the ICD code stands
        // bare in the sentence.
        super.add(new Meldung("KVDT-R728",2,"Der ICD %s ist zum Abrechnungszeitraum nicht g\u00fcltig. ",2,5,false));
        // Takes no slot; at least one primary ICD code is required per claim.
        super.add(new Meldung("KVDT-R729",2,"Zu diesem Abrechnungsschein muss mindestens ein prim\u00e4rer ICD-Code angegeben werden. ",2,5,false));
        super.add(new Meldung("KVDT-R730",2,"Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (Feld 5098) wurde im Betriebsst\u00e4ttendaten-Satz nicht definiert. ",2,5,false));
        super.add(new Meldung("KVDT-R731",1,"Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099) wurde im Betriebsst\u00e4ttendaten-Satz nicht definiert. ",2,5,false));
        super.add(new Meldung("KVDT-R732",2,"Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (Feld 5098) wurde im Betriebsst\u00e4ttendaten-Satz nicht definiert. ",2,5,false));
        super.add(new Meldung("KVDT-R733",2,"Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099) wurde im Betriebsst\u00e4ttendaten-Satz nicht definiert. ",2,5,false));
        // Level 1; the trailing %s appends free text after the fixed sentence.
        super.add(new Meldung("KVDT-R734",1,"Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ",2,5,false));
        // KVDT-R735, KVDT-R735W and KVDT-R735I pass a free text through unchanged at levels 2, 1
        // and 0. The caller sets the severity by the key suffix: none, W or I.
        super.add(new Meldung("KVDT-R735",2,"%s ",2,5,false));
        // Warning variant of the pass-through entry.
        super.add(new Meldung("KVDT-R735W",1,"%s ",2,5,false));
        // Info variant of the pass-through entry.
        super.add(new Meldung("KVDT-R735I",0,"%s ",2,5,false));
        // Two slots: the content of field 9260 first, then the content of field 9261 (F9261Handler).
        super.add(new Meldung("KVDT-R738",2,"Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (Feld 9260) muss gr\u00f6\u00dfer oder gleich dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9261) sein. ",2,5,false));
        // Level 1; the value 1 in field 0300 requires field 0301 and at least one field 0304.
        super.add(new Meldung("KVDT-R740",1,"Wenn im Feld 'Abrechnung von Laborleistungen' (Feld 0300) der Wert '1' (ja) angegeben wurde, dann muss das Feld 'pnSD/uu-Analysen' (Feld 0301) und mindestens ein Feld 'Analyt-ID' (Feld 0304) vorhanden sein. ",2,5,false));
        // Values 1 or 2 in field 0301 require field 0302.
        super.add(new Meldung("KVDT-R741",1,"Wenn im Feld 'pnSD/uu-Analysen' (Feld 0301) der Wert '1' (ja - ausschlie\u00dflich) oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld 'Ger\u00e4tetyp' (Feld 0302) vorhanden sein. ",2,5,false));
        // The value 1 in field 9132 requires the rvsa record, labelled "srvsa" further down.
        super.add(new Meldung("KVDT-R743",1,"Wenn im Feld 'enthaltene Datenpakete dieser Datei' (Feld 9132) der Wert 1 angegeben wurde, dann muss der Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ",2,5,false));
        // Has no quarter limit in its text, unlike KVDT-R353, and checks field 4205.
        super.add(new Meldung("KVDT-R744",2,"Wenn die Scheinuntergruppe (Feld 4239) den Wert 21 f\u00fcr Auftragsleistungen hat, muss eine Angabe zum Auftrag (Feld 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Field 4218 is always required; at least one of fields 4205, 4207 or 4208 must accompany
        // it.
        super.add(new Meldung("KVDT-R746",2,"Wenn die Scheinuntergruppe (Feld 4239) den Wert 31 f\u00fcr Beleg\u00e4rztliche Mitbehandlung hat, m\u00fcssen Informationen \u00fcber den \u00fcberweisenden Arzt (Feld 4218) und Auftrag (Feld 4205) oder Diagnose/Verdachtsdiagnose (Feld 4207) oder Befund/Medikation (Feld 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The value 2 in field 0305 requires at least one field 0302.
        super.add(new Meldung("KVDT-R748",1,"Wenn im Feld 'RV Zertifikat' (Feld 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, dann muss mindestens ein Feld 'Ger\u00e4tetyp' (Feld 0302) vorhanden sein. ",2,5,false));
        // Three slots in this order: the GNR, the list of materials, then the list of analytes.
        // This is a level-1 hint the user may ignore, as the text itself says.
        super.add(new Meldung("KVDT-R749",1,"Die zur Abrechnung angesetzte Geb\u00fchrenordnungsposition '%s' erfordert m\u00f6glicherweise ein oder mehrere Ringversuchs-Zertifikate. Bitte \u00fcberpr\u00fcfen Sie, ob die Geb\u00fchrenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und erg\u00e4nzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. Sie k\u00f6nnen diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ",2,5,false));
        // Level 1 with one slot for the BSNR taken from the rvsa record.
        super.add(new Meldung("KVDT-R750",1,"Die Betriebs- (BSNR) oder Nebenbetriebsst\u00e4ttennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsst\u00e4ttendatensatz \u00fcbereinstimmen. ",2,5,false));
        // Unlike KVDT-R335, this rule accepts either field 3105 or field 3119 as the insurance
        // number.
        super.add(new Meldung("KVDT-R752",2,"Falls das Feld 'Letzter Einlesetag der KVK im Quartal' (Feld 4109) vorhanden ist, dann m\u00fcssen die Felder 'Bis-Datum der G\u00fcltigkeit' (Feld 4110), 'Versichertenstatus KVK' (Feld 4112), 'Statuserg\u00e4nzung/DMP-Kennzeichnung' (Feld 4113) und mindestens eins der Felder 'Versichertennummer des Patienten' (Feld 3105) bzw. 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sein. ",2,5,false));
        // The reverse direction of KVDT-R306, at level 2; field 3105 remains optional.
        super.add(new Meldung("KVDT-R752a",2,"Wenn das Feld 'Kartentyp' (Feld 3004) vorhanden ist, dann muss das Feld 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sein. Das Feld 'Versichertennummer des Patienten' (Feld 3105) kann vorhanden sein. ",2,5,false));
        // KVDT-R753 and KVDT-R754 apply one allowed set for field 4221, namely 1, 2 and 4, to
        // Scheinuntergruppe 27 and 28 respectively.
        super.add(new Meldung("KVDT-R753",2,"Wenn die Scheinuntergruppe (Feld 4239) den Wert 27 f\u00fcr \u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchungen als Auftragsleistung hat, dann sind als Inhalte von Kurativ/Pr\u00e4ventiv/ESS/bei beleg\u00e4rztlicher Behandlung (Feld 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The Scheinuntergruppe 28 variant of KVDT-R753.
        super.add(new Meldung("KVDT-R754",2,"Wenn die Scheinuntergruppe (Feld 4239) den Wert 28 f\u00fcr Anforderungsschein f\u00fcr Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte von Kurativ/Pr\u00e4ventiv/ESS/bei beleg\u00e4rztlicher Behandlung (Feld 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // KVDT-R755 demands field 4209 and KVDT-R755a demands field 4205 for the same
        // Scheinuntergruppe 27; KVDT-R758 forbids both at once, so the caller reports only one of
        // the pair.
        super.add(new Meldung("KVDT-R755",2,"Wenn die Scheinuntergruppe (Feld 4239) den Wert 27 f\u00fcr \u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag/Diagnose/Verdacht (Feld 4209) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The field 4205 variant of KVDT-R755.
        super.add(new Meldung("KVDT-R755a",2,"Wenn die Scheinuntergruppe (Feld 4239) den Wert 27 f\u00fcr \u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag (Feld 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Fields 4205 and 4209 exclude each other in both directions.
        super.add(new Meldung("KVDT-R758",2,"Wenn eine Angabe zum Auftrag (Feld 4205) gemacht wurde, dann darf keine Angabe zu Auftrag/Diagnose/Verdacht (Feld 4209) vorhanden sein. Und umgekehrt, wenn eine Angabe zum Auftrag/Diagnose/Verdacht (Feld 4209) gemacht wurde, dann darf keine Angabe zu Auftrag (Feld 4205) vorhanden sein. ",2,5,false));
        // Applies from quarter 2/2012, stated in the text. For Scheinuntergruppe 28 it allows
        // fields 4205 and 4207 and forbids field 4209.
        super.add(new Meldung("KVDT-R760",2,"Ab dem Quartal 2/2012 (Feld 4101) gilt: Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann k\u00f6nnen die Angaben zum Auftrag (Feld 4205) und/oder zur Diagnose/Verdachtsdiagnose (Feld 4207) vorhanden sein. Die Angabe zu Auftrag/Diagnose/Verdacht (Feld 4209) darf nicht vorhanden sein. ",2,5,false));
        // Level 0 even though the text reports an invalid KBV check number.
        super.add(new Meldung("KVDT-RANB",0,"Die Pr\u00fcfnummer '%s' Ihrer Praxissoftware ist nicht g\u00fcltig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ",2,5,false));
        // One slot for the unknown value of the billing area.
        super.add(new Meldung("KVDT-RABG",2,"Unbekanntes Abrechnungsgebiet: '%s' ",2,5,false));
        // Level 1; one slot for the BSNR missing from the SDAV master file.
        super.add(new Meldung("KVDT-RAV",1,"Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ",2,5,false));
        // KVDT-RDP1 and KVDT-RDP2 are the two directions of one comparison: a data packet present
        // but not declared in the container record, or declared but absent.
        super.add(new Meldung("KVDT-RDP1",2,"Das Datenpaket '%s' wurde nicht im Containersatz deklariert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // The declared-but-absent direction of KVDT-RDP1.
        super.add(new Meldung("KVDT-RDP2",2,"Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot for the name of the missing GOS file.
        super.add(new Meldung("KVDT-RGOS",2,"Die GOS-Datei '%s' existiert nicht. ",2,5,false));
        // Level 1, so an unknown GNR is only warned about.
        super.add(new Meldung("KVDT-RGNR",1,"Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ",2,5,false));
        // One slot for the unknown value of field 4106.
        super.add(new Meldung("KVDT-RKAB",2,"Unbekannter Kostentr\u00e4ger-Abrechnungsbereich: '%s' ",2,5,false));
        // Takes no slot; the claim belongs to a later quarter than the one being checked.
        super.add(new Meldung("KVDT-RQL1",2,"Dieser Behandlungsfall kann erst im n\u00e4chsten Quartal abgerechnet werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Two slots: the VKNR or KTUG first, then the billing date at which it is invalid.
        super.add(new Meldung("KVDT-RQL2",1,"Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ung\u00fcltig. ",2,5,false));
        // The allowed gap of 8 quarters appears only in the text. Two slots: the Schein quarter
        // first, the billing quarter second.
        super.add(new Meldung("KVDT-RQL3",2,"Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ",2,5,false));
        // Two slots: the quarter the module is built for comes first, the quarter of the billing
        // file second.
        super.add(new Meldung("KVDT-RQL4",1,"Dieses Pr\u00fcfmodul ist f\u00fcr das Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'. Bitte setzen Sie das aktuelle Pr\u00fcfmodul ein. ",2,5,false));
        // One slot for the unknown value of field 4239.
        super.add(new Meldung("KVDT-RSU",2,"Unbekannte Scheinuntergruppe: '%s' ",2,5,false));
        // The KVDT-SKT1 to KVDT-SKT5 checks for other cost bearers are all level 0.
        super.add(new Meldung("KVDT-SKT1",0,"Zus\u00e4tzlich erforderliche zul\u00e4ssige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ",2,5,false));
        // One slot for the value missing from the allowed set of field 4123.
        super.add(new Meldung("KVDT-SKT2",0,"Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ",2,5,false));
        // Takes no slot; field 4124 is required for this cost bearer.
        super.add(new Meldung("KVDT-SKT3",0,"Zus\u00e4tzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ",2,5,false));
        // One slot for the record type not allowed for this cost bearer.
        super.add(new Meldung("KVDT-SKT4",0,"F\u00fcr diesen sonstigen Kostentr\u00e4ger ist diese Satzart: '%s' unzul\u00e4ssig. ",2,5,false));
        // One slot for the content of field 3108 not allowed for this cost bearer.
        super.add(new Meldung("KVDT-SKT5",0,"F\u00fcr diesen sonstigen Kostentr\u00e4ger ist diese Versichertenart MFR (Feld 3108): '%s' unzul\u00e4ssig. ",2,5,false));
        // The KVDT-ST… entries are statistics rather than findings, which is why all of them are
        // level 0. Each takes a figure first and a count or percentage second. For example, "EUR
        // %s … auf %s Abrechnungsschein(en)" could read "EUR 125,40 … auf 3
        // Abrechnungsschein(en)".
        super.add(new Meldung("KVDT-STSM",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der gepr\u00fcften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ",2,5,false));
        // Same layout as KVDT-STSM, limited to the share that falls on late claims.
        super.add(new Meldung("KVDT-STSMNS",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und Materialkosten entf\u00e4llt auf Nachz\u00fcglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ",2,5,false));
        // Two percentage slots: referrals from contract doctors in field 4218 first, then from
        // other doctors in field 4219. For example 80 and 20 if four of five referrals came
        // through field 4218.
        super.add(new Meldung("KVDT-STSU27",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung f\u00fcr Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). \u00dcberweisung von Vertrags\u00e4rzten (Feld 4218): %s %. \u00dcberweisung von anderen \u00c4rzten (Feld 4219): %s %. ",2,5,false));
        // Same two percentage slots as KVDT-STSU27, but over all referral claims rather than
        // Scheinuntergruppe 27 only.
        super.add(new Meldung("KVDT-STUE",0,"Dies ist keine Fehlermeldung, sondern eine statistische Auswertung f\u00fcr \u00dcberweisungsscheine. \u00dcberweisung von Vertrags\u00e4rzten (Feld 4218): %s %. \u00dcberweisung von anderen \u00c4rzten (Feld 4219): %s %. ",2,5,false));
        // Two slots: the number of checks first, then the share that failed. With 40 checks and 2
        // failures the second slot would be 5.
        super.add(new Meldung("KVDT-ST4242",0,"Die lebenslange Arztnummer des \u00dcberweisers wurde %s Mal auf korrekte Pr\u00fcfziffer gepr\u00fcft. In %s % der F\u00e4lle war die Arztnummer jedoch fehlerhaft. ",2,5,false));
        // XDT-… messages cover line-level format faults such as line ends, characters, field ids,
        // empty lines and line length. All are level 2.
        super.add(new Meldung("XDT-CRLF",2,"Fehler in %s. Die Zeile hat kein g\u00fcltiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // Three slots: the text, the field, then the character code value.
        super.add(new Meldung("XDT-CHARF",2,"Der Text '%s' im Feld '%s' enth\u00e4lt ung\u00fcltige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ",2,5,false));
        // The line-level counterpart of XDT-CHARF: two slots, the whole line first, then the
        // character code value.
        super.add(new Meldung("XDT-CHARZ",2,"Die Zeile '%s' enth\u00e4lt ung\u00fcltige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ",2,5,false));
        // One slot for the field id that is not allowed in the current record.
        super.add(new Meldung("XDT-FK",2,"'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot for the field that arrived without content.
        super.add(new Meldung("XDT-INH",2,"'%s'  hat keinen Inhalt. Bitte erg\u00e4nzen Sie die Daten! ",2,5,false));
        // One slot naming where the empty line was found.
        super.add(new Meldung("XDT-LEER",2,"'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zul\u00e4ssig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // One slot naming the line whose length prefix does not match.
        super.add(new Meldung("XDT-LEN",2,"'%s'. Die L\u00e4nge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ",2,5,false));
        // XPM-Start, XPM-Ende, XPM-Status and the four XPM prefix messages are the only entries
        // that pass -1 instead of 5. New frame messages should follow the same pattern.
        super.add(new Meldung("XPM-Start",0,"Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ",2,-1,false));
        // Three slots: date, time, then error level, the same order as date and time in XPM-Start.
        super.add(new Meldung("XPM-Ende",0,"Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ",2,-1,false));
        // The four counters appear in falling severity: Abbruch (3), Fehler (2), Warnungen (1),
        // Infos (0). For example, a run with no aborts, three errors, one warning and two infos
        // reads "Abbruchfehler: 0, Fehler: 3, Warnungen: 1, Infos: 2".
        super.add(new Meldung("XPM-Status",0,"Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ",2,-1,false));
        // These generic wrappers prefix a free text with its level name. Their levels 0 to 3 are
        // the reference for the level scale used throughout this table.
        super.add(new Meldung("XPM-Info",0,"Info: %s ",2,-1,false));
        // Level 1 wrapper; the free text follows "Warnung:".
        super.add(new Meldung("XPM-Warnung",1,"Warnung: %s ",2,-1,false));
        // Level 2 wrapper; the free text follows "Fehler:".
        super.add(new Meldung("XPM-Fehler",2,"Fehler: %s ",2,-1,false));
        // Level 3, the highest value used in this table.
        super.add(new Meldung("XPM-Abbruch",3,"Abbruchfehler: %s ",2,-1,false));
        // XML-… entries pass the text through unchanged and carry levels 1 to 3; there is no XML
        // info entry.
        super.add(new Meldung("XML-Warnung",1,"%s ",2,5,false));
        // Level 2 pass-through for XML messages.
        super.add(new Meldung("XML-Fehler",2,"%s ",2,5,false));
        // Level 3 pass-through for XML messages.
        super.add(new Meldung("XML-Abbruch",3,"%s ",2,5,false));

        // From here on, the two-argument add builds the label table: a key and a readable German
        // name, with no level or extra arguments. Keys follow the scheme "f"+field code for a
        // field in any record, "s"+record type for a record or data packet, and "s"+record
        // type+"f"+field code for a field inside one record type. The entries are not sorted.
        super.add("f0124","Telefonnummer des SV (Feld 0124)");
        // Each field label ends with "(Feld nnnn)", repeating the four digits from its key, so
        // "f0123" reads "Ort des SV (Feld 0123)".
        super.add("f0123","Ort des SV (Feld 0123)");
        super.add("f0126","Regionaler Systembetreuer SB (Feld 0126)");
        super.add("f0125","Telefaxnummer des SV (Feld 0125)");
        super.add("f0128","PLZ des SB (Feld 0128)");
        super.add("f0127","Strasse des SB (Feld 0127)");
        // A record-qualified key such as "s0102f5035" can exist alongside the plain "f5035"; both
        // are kept as separate entries.
        super.add("s0102f5035","OP-Schl\u00fcssel (Feld 5035)");
        // Field 9204 is the billing quarter named in the text of KVDT-R210.
        super.add("f9204","Abrechnungsquartal (Feld 9204)");
        super.add("f0129","Ort des SB (Feld 0129)");
        super.add("f0122","PLZ des SV (Feld 0122)");
        super.add("f0121","Strasse des SV (Feld 0121)");
        // Field 9102 is named in the texts of KVDT-R160 and KVDT-R164.
        super.add("f9102","Empf\u00e4nger (Feld 9102)");
        super.add("f9103","Erstellungsdatum (Feld 9103)");
        // The label text matches the field name quoted inside KVDT-FK9106.
        super.add("f9106","Verwendeter Zeichensatz (Feld 9106)");
        // The same label is also stored under the plain key "f3649"; both entries carry identical
        // text.
        super.add("sst13f3649","Dauerdiagnosen ab Datum (Feld 3649)");
        // A trailing 0 on a record key ("sadt0", "skad0", "ssad0", "sstd0", "scon0") names a data
        // packet or the container record rather than a record type.
        super.add("sadt0","ADT Datenpaket");
        // One of several record-qualified copies of "f5020", with keys for 0101, 0102, 0103 and
        // 0104, all with the same text.
        super.add("s0102f5020","Wiederholungsuntersuchung (Feld 5020)");
        super.add("s0104f3673","Dauerdiagnose (Feld 3673)");
        super.add("sst13f3651","Dauermedikamente ab Datum (Feld 3651)");
        super.add("f9213","Version verwendeter Stammdatei (Feld 9213)");
        super.add("f9212","Version der Satzbeschreibung (Feld 9212)");
        // Identical in text to "f5012" and to the other record-qualified copies for sad2, sad3,
        // 0101, 0102, 0103 and 0104.
        super.add("ssad1f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("f0111","Email-Adresse des SV (Feld 0111)");
        // The creation-date fields 9115 to 9118 and 9122 each name one data packet type in their
        // label; the matching packet keys are "sadt0", "skad0", "ssad0" and "sstd0".
        super.add("f9122","Erstellungsdatum SADT-Datenpaket (Feld 9122)");
        super.add("f9115","Erstellungsdatum ADT-Datenpaket (Feld 9115)");
        super.add("f9116","Erstellungsdatum KADT-Datenpaket (Feld 9116)");
        super.add("f4102","Ausstellungsdatum (Feld 4102)");
        super.add("f4101","Quartal (Feld 4101)");
        super.add("f4104","Abrechnungs-VKNR (Feld 4104)");
        super.add("f9117","Erstellungsdatum AODT-Datenpaket (Feld 9117)");
        super.add("f9118","Erstellungsdatum STDT-Datenpaket (Feld 9118)");
        super.add("f4106","Kostentr\u00e4ger-Abrechnungsbereich (KTAB) (Feld 4106)");
        super.add("f9901","Systeminterner Parameter (Feld 9901)");
        super.add("f4108","Zulassungsnummer (mobiles Leseger\u00e4t) (Feld 4108)");
        // Field 4109 is named in the texts of KVDT-R335, KVDT-R357, KVDT-R480 and KVDT-R752.
        super.add("f4109","Letzter Einlesetag der KVK im Quartal (Feld 4109)");
        super.add("sst13f3652","Dauermedikament (Feld 3652)");
        super.add("f0105","KBV-Pr\u00fcfnummer (Feld 0105)");
        super.add("f0102","Softwareverantwortlicher (SV) (Feld 0102)");
        // Record types written as letters ("st13", "sad1", "rvsa", "besa") get the same "s" prefix
        // as the numeric ones, for example "sst13", "ssad1", "srvsa" and "sbesa".
        super.add("sst13","Satzart: Statistik 'st13'");
        super.add("f0103","Software (Feld 0103)");
        super.add("f9132","Enthaltene Datenpakete dieser Datei (Feld 9132)");
        // The container record named in KVDT-RDP1 and KVDT-RDP2.
        super.add("scon0","Container-Satz");
        super.add("sst13f5000","Leistungstag (Feld 5000)");
        // The sad2 record has its own copies of the Leistungstag and GNR labels, like sad1, sad3
        // and the numeric record types.
        super.add("ssad2f5000","Leistungstag (Feld 5000)");
        super.add("ssad2f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("sst13f0960","Kennzeichnung Geb\u00fchrenpflichtig (Feld 0960)");
        super.add("f4113","Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113)");
        super.add("f3116","KV-Bereich (Feld 3116)");
        super.add("f4112","Versichertenstatus KVK (Feld 4112)");
        super.add("f4111","Krankenkassennummer (IK) (Feld 4111)");
        super.add("f4110","Bis-Datum der G\u00fcltigkeit (Feld 4110)");
        super.add("f3119","Versichertennummer eGK des Patienten (Feld 3119)");
        super.add("f3110","Geschlecht des Patienten (Feld 3110)");
        super.add("f3114","Wohnsitzl\u00e4ndercode (Feld 3114)");
        super.add("f3113","Wohnort des Patienten (Feld 3113)");
        super.add("f3112","PLZ des Patienten (Feld 3112)");
        super.add("f3111","Geburtsjahr des Patienten (Feld 3111)");
        super.add("f0203","(N)BSNR-Bezeichnung (Feld 0203)");
        super.add("f0201","Betriebs- (BSNR) oder Nebenbetriebsst\u00e4ttennummer (NBSNR) (Feld 0201)");
        // Field 3005 is the one whose format KVDT-R047, KVDT-R047a and KVDT-R709 judge.
        super.add("f3005","Kennziffer SA (Feld 3005)");
        // This record-qualified label reads "Röntgenkontrastmittel", while the plain "f5042" label
        // further down reads "Kontrast- /Arzneimittel". Where the two differ, the record-qualified
        // key is the one that gives the wording specific to that record type.
        super.add("s0102f5042","Mengenangabe R\u00f6ntgenkontrastmittel (Feld 5042)");
        super.add("f0205","Stra\u00dfe der (N)BSNR-Adresse (Feld 0205)");
        super.add("sst13f3673","Dauerdiagnose (ICD-Code) (Feld 3673)");
        // Under "sadt0f9260" the label reads "Anzahl Teilabrechnungen"; under plain "f9261" the
        // label reads "Abrechnungsteil x von y". Keep these pairings as they stand when editing
        // labels.
        super.add("sadt0f9260","Anzahl Teilabrechnungen (Feld 9260)");
        // The rvsa fields 0300, 0301, 0302 and 0304 exist both as plain keys and with the "srvsa"
        // prefix; field 0305 exists here only as a plain key.
        super.add("f0305","RV-Zertifikat (Feld 0305)");
        super.add("f3003","Schein-ID (Feld 3003)");
        super.add("f0304","Analyt-ID (Feld 0304)");
        // The 0103 copy of the referring doctor's LANR; further copies exist for 0102 and sad2.
        super.add("s0103f4242","Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
        super.add("f3004","Kartentyp/-generation (Feld 3004)");
        super.add("f0303","Hersteller (Feld 0303)");
        super.add("f0302","Ger\u00e4tetyp (Feld 0302)");
        super.add("s0103f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("f0301","pnSD/uu-Analysen (Feld 0301)");
        super.add("s0103f5000","Leistungstag (Feld 5000)");
        super.add("f0300","Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
        super.add("f3000","Patientennummer (Feld 3000)");
        super.add("f4124","SKT-Zusatzangaben (Feld 4124)");
        super.add("f3105","Versichertennummer des Patienten (Feld 3105)");
        super.add("f3200","Namenszusatz/Vorsatzwort des Hauptversicherten (Feld 3200)");
        super.add("f4123","Personenkreis/Untersuchungskategorie (Feld 4123)");
        super.add("f3104","Titel des Patienten (Feld 3104)");
        // This label carries no "(Feld …)" suffix, unlike the other field labels.
        super.add("f3300","Image-ID f\u00fcr eingescannte Scheine");
        super.add("f4126","SKT-Bemerkungen (Feld 4126)");
        super.add("f3107","Strasse des Patienten (Feld 3107)");
        super.add("f3202","Vorname des Hauptversicherten (Feld 3202)");
        super.add("f4125","G\u00fcltigkeitszeitraum von bis (Feld 4125)");
        super.add("ssad2f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("f3201","Name des Hauptversicherten (Feld 3201)");
        super.add("f3108","Versichertenart MFR (Feld 3108)");
        super.add("f4122","Abrechnungsgebiet (Feld 4122)");
        super.add("f4121","Geb\u00fchrenordnung (Feld 4121)");
        super.add("f3207","PLZ des Hauptversicherten (Feld 3207)");
        super.add("f0208","Telefonnummer (Feld 0208)");
        super.add("f0209","Telefaxnummer (Feld 0209)");
        super.add("f3209","Wohnort des Hauptversicherten (Feld 3209)");
        super.add("f3101","Name des Patienten (Feld 3101)");
        super.add("f3100","Namenszusatz/Vorsatzwort des Patienten (Feld 3100)");
        super.add("f3203","Geburtsdatum des Hauptversicherten (Feld 3203)");
        super.add("f3103","Geburtsdaum des Patienten (Feld 3103)");
        super.add("f3206","Titel des Hauptversicherten (Feld 3206)");
        super.add("f3102","Vorname des Patienten (Feld 3102)");
        super.add("f3205","Strasse des Hauptversicherten (Feld 3205)");
        super.add("f3677","Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
        super.add("f3676","Diagnosenerl\u00e4uterung Dauerdiagnose (Feld 3676)");
        super.add("f3673","Dauerdiagnose (ICD-Code) (Feld 3673)");
        super.add("s0104f5035","OP-Schl\u00fcssel (Feld 5035)");
        super.add("f4270","Verhaltenspr\u00e4ventive Ma\u00dfnahmen durchgef\u00fchrt (Feld 4270)");
        super.add("f3675","Seitenlokalisation Dauerdiagnose (Feld 3675)");
        super.add("f4271","Kompaktkur nicht m\u00f6glich (Feld 4271)");
        super.add("f3674","Diagnosesicherheit Dauerdiagnose (Feld 3674)");
        // Identical in text to the plain key "f4267" two entries below.
        super.add("s0109f4267","Bewiligte Kurverl\u00e4ngerung in Wochen (Feld 4267)");
        super.add("f6215","\u00c4rztemuster (Feld 6215)");
        super.add("f4267","Bewiligte Kurverl\u00e4ngerung in Wochen (Feld 4267)");
        super.add("f4266","Kurabbruch am (Feld 4266)");
        super.add("f4269","Verhaltenspr\u00e4ventive Ma\u00dfnahmen angeregt (Feld 4269)");
        super.add("f4268","Bewiligungsdatum Kurverl\u00e4ngerung (Feld 4268)");
        super.add("f6211","Medikament verordnet auf Privatrezept (Feld 6211)");
        super.add("f4263","Genehmigte Kurdauer in Wochen (Feld 4263)");
        super.add("f4262","Durchf\u00fchrung als Kompaktkur (Feld 4262)");
        super.add("f4265","Abreisetag (Feld 4265)");
        super.add("f6210","Medikament verordnet auf Kassenrezept (Feld 6210)");
        super.add("f9250","AVWG-Pr\u00fcfnummer der AVS (Feld 9250)");
        super.add("f4264","Anreisetag (Feld 4264)");
        super.add("ssad3f5000","Leistungstag (Feld 5000)");
        super.add("ssad3f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("skad0","KADT Datenpaket");
        super.add("s0104f5020","Wiederholungsuntersuchung (Feld 5020)");
        super.add("s0103f3673","Dauerdiagnose (Feld 3673)");
        super.add("f4261","Kurart (Feld 4261)");
        super.add("sst13f6211","Medikament verordnet auf Privatrezept (Feld 6211)");
        super.add("sst13f6210","Medikament verordnet auf Kassenrezept (Feld 6210)");
        super.add("s0101f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("s0101f5000","Leistungstag (Feld 5000)");
        super.add("f9261","Abrechnungsteil x von y  (Feld 9261)");
        super.add("sst13f6215","\u00c4rztemuster (Feld 6215)");
        // The plain key carries the same text as "sadt0f9260".
        super.add("f9260","Anzahl Teilabrechnungen (Feld 9260)");
        super.add("s0109f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("s0109f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("ssad2f4242","Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
        super.add("f0975","Darreichungsform Dauermedikament (Feld 0975)");
        super.add("s0102f3673","Dauerdiagnose (Feld 3673)");
        super.add("f0976","Darreichungsform Medikament Kassenrezept (Feld 0976)");
        super.add("s0102f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("s0101f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("f0977","Darreichungsform Medikament Privatrezept (Feld 0977)");
        super.add("s0104f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("f0970","Anzahl (Packungen) Medikament verordnet auf Kassenrezept (Feld 0970)");
        super.add("f3651","Dauermedikamente ab Datum (Feld 3651)");
        super.add("f0971","Anzahl (Packungen) Medikament verordnet auf Privatrezept (Feld 0971)");
        super.add("f0972","Anzahl (Packungen) \u00c4rztemuster (Feld 0972)");
        super.add("f9601","Zeitraum der Speicherung (Feld 9601)");
        super.add("f3652","Dauermedikament (Feld 3652)");
        super.add("f9231","Steuerdatei-Version (Feld 9231)");
        super.add("f0978","Darreichungsform \u00c4rztemuster (Feld 0978)");
        super.add("f9230","Pr\u00fcfmodul-Version (Feld 9230)");
        super.add("f9232","Pr\u00fcfergebnis (Feld 9232)");
        // The label text is shorter than the field name used in KVDT-R720 for field 4218; messages
        // and labels are written separately.
        super.add("s0103f4218","(N)BSNR des \u00dcberweisers (Feld 4218)");
        super.add("ssad0","SADT Datenpaket");
        super.add("f0132","Release-Stand der Software (Feld 0132)");
        super.add("f6008","Diagnosenausnahmetatbestand (Feld 6008)");
        // SADT record types use letter codes sad1, sad2 and sad3, each with the "s" prefix.
        super.add("ssad2","Satzart: SADT-\u00dcberweisung 'sad2'");
        super.add("f0130","Telefonnummer des SB (Feld 0130)");
        super.add("ssad1","Satzart: SADT-ambulante Behandlung 'sad1'");
        super.add("f0131","Telefaxnummer des SB (Feld 0131)");
        super.add("f3649","Dauerdiagnosen ab Datum (Feld 3649)");
        super.add("s0102f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("f9236","Name der gepr\u00fcften Datei (Feld 9236)");
        super.add("f6001","ICD-Code (Feld 6001)");
        super.add("f9237","Enthaltene Datenpakete der Datei (Feld 9237)");
        super.add("f9234","Pr\u00fcfdatum (Feld 9234)");
        super.add("f6003","Diagnosesicherheit (Feld 6003)");
        super.add("f9235","Pr\u00fcfzeit (Feld 9235)");
        super.add("s0103f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("s0104f5000","Leistungstag (Feld 5000)");
        super.add("f6004","Seitenlokalisation (Feld 6004)");
        super.add("s0103f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("s0104f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("s0102f5000","Leistungstag (Feld 5000)");
        super.add("s0101f5020","Wiederholungsuntersuchung (Feld 5020)");
        super.add("f6006","Diagnosenerl\u00e4uterung (Feld 6006)");
        // The rvsa record is the one KVDT-R743 requires and KVDT-R750 checks.
        super.add("srvsa","Satzart: Ringversuchszertifikate 'rvsa'");
        super.add("ssad3f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("ssad3","Satzart: SADT-beleg\u00e4rztliche Behandlung 'sad3'");
        super.add("f4229","Ausnahmeindikation (Feld 4229)");
        super.add("srvsaf0304","Analyt-ID (Feld 0304)");
        super.add("srvsaf0301","pnSD/uu-Analysen (Feld 0301)");
        super.add("srvsaf0300","Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
        super.add("srvsaf0302","Ger\u00e4tetyp (Feld 0302)");
        super.add("f4220","\u00dcberweisung an (Feld 4220)");
        super.add("f4221","Kurativ/Pr\u00e4ventiv/ESS/bei beleg\u00e4rztlicher Behandlung (Feld 4221)");
        super.add("s0104f5042","Mengenangabe R\u00f6ntgenkontrastmittel (Feld 5042)");
        super.add("s0101f5042","Mengenangabe R\u00f6ntgenkontrastmittel (Feld 5042)");
        // The numeric record types 0101 to 0104 and 0109 are the ones named in texts such as
        // KVDT-R331, KVDT-R356, KVDT-R426 and KVDT-R427.
        super.add("s0101","Satzart: Ambulante Behandlung '0101'");
        super.add("s0103","Satzart: Beleg\u00e4rztliche Behandlung '0103'");
        super.add("s0102","Satzart: \u00dcberweisung '0102'");
        super.add("f5024","GNR-Zusatzkennzeichen poststation\u00e4r erbrachte Leistungen (Feld 5024)");
        super.add("f5023","GO-Nummern-Zusatz (Feld 5023)");
        super.add("s0104","Satzart: Notfalldienst/Vertretung '0104'");
        super.add("f5021","Jahr der letzten Krebsfr\u00fcherkennungsuntersuchung (Feld 5021)");
        super.add("s0109","Satzart: Kur\u00e4rztliche Behandlung '0109'");
        super.add("ssad2f4218","(N)BSNR des \u00dcberweisers (Feld 4218)");
        super.add("f5026","Entlassungsdatum (Feld 5026)");
        super.add("f5025","Aufnahmedatum (Feld 5025)");
        super.add("f4219","\u00dcberweisung von anderen \u00c4rzten (Feld 4219)");
        super.add("s0104f6001","ICD-Code (Feld 6001)");
        super.add("f5040","Patientennummer (EDV) des FEK-Bogens (Feld 5040)");
        super.add("f5041","Seitenlokalisation OPS (Feld 5041)");
        super.add("f4217","(N)BSNR des Erstveranlassers (Feld 4217)");
        // The plain label for field 5042 differs in wording from the record-qualified ones for
        // 0101 to 0104.
        super.add("f5042","Mengenangabe Kontrast- /Arzneimittel (Feld 5042)");
        super.add("f4218","(N)BSNR des \u00dcberweisers (Feld 4218)");
        super.add("s0102f4218","(N)BSNR des \u00dcberweisers (Feld 4218)");
        super.add("s0102f4217","(N)BSNR des Erstveranlassers (Feld 4217)");
        super.add("s0101f5035","OP-Schl\u00fcssel (Feld 5035)");
        super.add("f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("f5035","OP-Schl\u00fcssel (Feld 5035)");
        super.add("f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("f5034","OP-Datum (Feld 5034)");
        super.add("ssad1f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("f5037","Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
        super.add("ssad1f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("f5036","GNR als Begr\u00fcndung (Feld 5036)");
        super.add("f5038","Komplikation (Feld 5038)");
        super.add("s0101f6001","ICD-Code (Feld 6001)");
        super.add("f4242","Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
        super.add("f4243","Weiterbehandelnder Arzt (Feld 4243)");
        super.add("f4241","Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
        super.add("f4246","Anzahl abgerechneter Leistungen (Feld 4246)");
        super.add("f4247","Antragsdatum Anerkennungsbescheid (Feld 4247)");
        super.add("f4244","Bewilligte Leistung (Feld 4244)");
        // "version" and "xdtdata" are keys with no record or field code; they name the
        // record-description version and the data format itself.
        super.add("version","Versionsnummer der Datensatzbeschreibung");
        super.add("f4245","Anzahl bewilligter Leistungen (Feld 4245)");
        super.add("s0102f4241","Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
        super.add("s0102f4244","Bewilligte Leistung (Feld 4244)");
        super.add("s0102f4242","Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)");
        super.add("f0960","Kennzeichnung Geb\u00fchrenpflichtig (Feld 0960)");
        super.add("f0962","Kennzeichnung noctu (Feld 0962)");
        super.add("f5044","Betriebswirtschaftlich kalkulierter Preis in Cent (Feld 5044)");
        super.add("f0961","Kennzeichnung aut idem (Feld 0961)");
        super.add("f5043","Einheit Kontrast- /Arzneimittel (Feld 5043)");
        super.add("ssad2f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("f4239","Scheinuntergruppe (Feld 4239)");
        super.add("ssad2f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("s0102f4235","Datum des Anerkennungsbescheides (Feld 4235)");
        super.add("f4233","Station\u00e4re Behandlung von bis (Feld 4233)");
        super.add("f4234","Anerkannte Psychotherapie (Feld 4234)");
        super.add("f4235","Datum des Anerkennungsbescheides (Feld 4235)");
        super.add("f4236","Abkl\u00e4rung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
        super.add("s0102f4234","Anerkannte Psychotherapie (Feld 4234)");
        super.add("f0953","Packungsgr\u00f6\u00dfe \u00c4rztemuster (Feld 0953)");
        super.add("f0952","Pharmazentralnummer \u00c4rztemuster (Feld 0952)");
        super.add("f0951","Pharmazentralnummer Medikament verordnet auf Privatrezept (Feld 0951)");
        super.add("f0950","Pharmazentralnummer Dauermedikament (Feld 0950)");
        super.add("sstd0","STDT Datenpaket");
        super.add("ssad3f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("ssad3f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("f0219","Titel des Arztes (Feld 0219)");
        super.add("f6288","Diagnosensicherheit AU wegen (Feld 6288)");
        super.add("f6289","Seitenlokalisation AU wegen (Feld 6289)");
        super.add("f6287","AU wegen (ICD-Code) (Feld 6287)");
        super.add("s0103f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("sst13f6290","Krankenhauseinweisung/Krankenhaus (Feld 6290)");
        super.add("f6294","Seitenlokalisation Krankenhauseinweisung wegen (Feld 6294)");
        super.add("f6293","Diagnosensicherheit Krankenhauseinweisung wegen (Feld 6293)");
        super.add("sst13f6292","Krankenhauseinweisung wegen (ICD-Code) (Feld 6292)");
        super.add("f6292","Krankenhauseinweisung wegen (ICD-Code) (Feld 6292)");
        super.add("s0101f4234","Anerkannte Psychotherapie (Feld 4234)");
        super.add("f6290","Krankenhauseinweisung/Krankenhaus (Feld 6290)");
        super.add("s0101f4235","Datum des Anerkennungsbescheides (Feld 4235)");
        super.add("f0218","E-Mail der (N)BSNR/Praxis (Feld 0218)");
        super.add("f0215","PLZ der (N)BSNR-Adresse (Feld 0215)");
        super.add("f0216","Ort der (N)BSNR-Adresse (Feld 0216)");
        super.add("f0211","Arztname/Erl\u00e4uterung (Feld 0211)");
        super.add("f0212","Lebenslange Arztnummer (LANR) (Feld 0212)");
        super.add("s0102f6001","ICD-Code (Feld 6001)");
        super.add("s0104f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("s0103f5020","Wiederholungsuntersuchung (Feld 5020)");
        super.add("s0104f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("f0220","Arztvorname (Feld 0220)");
        super.add("s0109f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("f6285","AU-Dauer von bis (Feld 6285)");
        super.add("f0221","Namenszusatz des Arztes (Feld 0221)");
        super.add("s0109f5000","Leistungstag (Feld 5000)");
        super.add("f4202","Unfall, Unfallfolgen (Feld 4202)");
        super.add("sbesaf0212","Lebenslange Arztnummer (LANR) (Feld 0212)");
        super.add("f4207","Diagnose/Verdachtsdiagnose (Feld 4207)");
        super.add("sbesaf0211","Arztname/Erl\u00e4uterung (Feld 0211)");
        super.add("f4206","Mutm. Tag der Entbindung (Feld 4206)");
        super.add("f4205","Auftrag (Feld 4205)");
        super.add("f4204","Eingeschr\u00e4nkter Leistungsanspruch gem\u00e4\u00df \u00a716 Abs. 3a SGB V (Feld 4204)");
        super.add("f0923","Anzahl Hilfsmittel (Feld 0923)");
        super.add("f4209","Auftrag/Diagnose/Verdacht (Feld 4209)");
        super.add("f0925","Heilmittel (Feld 0925)");
        super.add("f4208","Befund/Medikation (Feld 4208)");
        super.add("f5005","Multiplikator (Feld 5005)");
        super.add("f5006","Um-Uhrzeit (Feld 5006)");
        super.add("f0920","Hilfsmittelnummer (Feld 0920)");
        super.add("s0103f5035","OP-Schl\u00fcssel (Feld 5035)");
        super.add("f0922","Pharmazentralnummer Hilfsmittel (Feld 0922)");
        super.add("f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("f5002","Art der Untersuchung (Feld 5002)");
        // The data format name, paired with "version" as the keys that carry neither record nor
        // field code.
        super.add("xdtdata","KVDT");
        super.add("f5000","Leistungstag (Feld 5000)");
        // The practice data record that KVDT-R715, KVDT-R723 and KVDT-R750 compare against; its
        // fields 0211 and 0212 have "sbesa" copies.
        super.add("sbesa","Satzart: Betriebsst\u00e4ttendaten 'besa'");
        super.add("f5009","Freier Begr\u00fcndungstext (Feld 5009)");
        super.add("s0102f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("s0102f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("f5008","DKM (Feld 5008)");
        super.add("s0101f3673","Dauerdiagnose (Feld 3673)");
        super.add("sst13f6001","ICD-Code (Feld 6001)");
        super.add("s0103f6001","ICD-Code (Feld 6001)");
        super.add("f0919","Hilfsmittelbezeichnung (Feld 0919)");
        super.add("f0918","Packungsgr\u00f6\u00dfe Medikament verordnet auf Privatrezept (Feld 0918)");
        super.add("s0109f6001","ICD-Code (Feld 6001)");
        super.add("f5020","Wiederholungsuntersuchung (Feld 5020)");
        super.add("f0917","Packungsgr\u00f6\u00dfe Medikament verordnet auf Kassenrezept (Feld 0917)");
        super.add("f0915","Pharmazentralnummer Medikament verordnet auf Kassenrezept (Feld 0915)");
        super.add("s0101f4244","Bewilligte Leistung (Feld 4244)");
        super.add("ssad1f5001","Geb\u00fchrennummer (GNR) (Feld 5001)");
        super.add("f5015","Organ (Feld 5015)");
        super.add("f5016","Name des Arztes (Feld 5016)");
        super.add("f5017","Besuchort bei Hausbesuchen (Feld 5017)");
        super.add("s0103f5042","Mengenangabe R\u00f6ntgenkontrastmittel (Feld 5042)");
        super.add("f5011","Sachkosten-Bezeichnung (Feld 5011)");
        super.add("ssad1f5000","Leistungstag (Feld 5000)");
        super.add("f5012","Sachkosten/Materialkosten in Cent (Feld 5012)");
        super.add("f5013","Prozent der Leistung (Feld 5013)");
        super.add("s0101f5098","(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        super.add("sst13f6287","AU wegen (ICD-Code) (Feld 6287)");
        super.add("f5018","Zone bei Besuchen (Feld 5018)");
        super.add("s0101f5099","Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
        super.add("f5019","Erbringungsort/Standort des Ger\u00e4tes (Feld 5019)");
        super.add("sst13f0919","Hilfsmittelbezeichnung (Feld 0919)");
        super.add("sst13f6285","AU-Dauer von bis (Feld 6285)");
        // The last three keys are data-type names rather than field codes, each with a German
        // label.
        super.add("dateTime","Datumsangabe");
        super.add("gYearMonth","Jahr-Monat");
        super.add("float","Flie\u00dfkommazahl");
    }
    
    /**
     * Returns the shared table and builds it on the first call. Every later call returns the same
     * object, so its contents are shared by all callers.
     */
    public static XPMMeldungen getInstance()
    {
        // The field is assigned only after the constructor has finished all add calls, so a caller
        // that reads a non-null value gets a filled table.
        if (instance == null) instance = new XPMMeldungen();
        
        // Returns the field itself, so every caller works on one shared table object.
        return instance;
    }
}
