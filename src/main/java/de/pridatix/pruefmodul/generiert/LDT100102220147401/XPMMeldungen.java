/*
 * Builds the catalogue of German check messages and display labels used when LDT data is checked,
 * and hands it out as one shared object created on first use. The constructor first registers
 * Meldung objects, grouped as LDT rules, XDT line and format checks, and run-level or XML
 * messages. Each takes a key, a numeric level, a text template with %s slots and three further
 * arguments. It then registers plain string pairs that map compact keys, such as field codes,
 * record-type codes and XML type names, to readable German names. Both kinds go through the add
 * overloads inherited from MeldungContainer. Callers reach the catalogue through getInstance,
 * whose first call runs the constructor; later calls return the stored object.
 */
package de.pridatix.pruefmodul.generiert.LDT100102220147401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Final, so no subclass can replace the catalogue content; all entries come from the constructor
 * below, and lookups work through whatever MeldungContainer offers.
 */
public final class XPMMeldungen
  extends MeldungContainer
{
  /**
   * Holds the one catalogue that getInstance hands out; null means none has been built yet. It is
   * protected and static, so other code in the package can read it, or reset it so that the next
   * getInstance call builds a fresh catalogue.
   */
  protected static XPMMeldungen instance = null;

  /**
   * Protected, so code outside the package cannot create extra catalogues and must use
   * getInstance. All registration happens here in one pass, so an instance is complete as soon as
   * construction returns.
   */
  protected XPMMeldungen()
  {
    // The container part is set up before any add call below stores entries into it.
    super();

    // Meldungen fuer LDT
    add( new Meldung( "LDT-FDATE" ,  2, "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2,5, false ) );
    // Same argument layout as the entry before it: key, level 2, template, then 2, 5 and false.
    // The two slots are filled in order with the rejected number text and the field code. For
    // example, '12a' and '8406' give "Formatfehler: Die Zahlenangabe '12a' im Feld '8406' ist
    // falsch."
    add( new Meldung( "LDT-FINT" ,  2, "Formatfehler: Die Zahlenangabe '%s' im Feld '%s' ist falsch. ", 2,5, false ) );
    // Has a single slot for the content of field 9106. The file name is not passed in, so the text
    // only points to the file naming rules.
    add( new Meldung( "LDT-FILE" ,  2, "Verwendeter Zeichensatz laut FK 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Datei; siehe LDT-Satzbeschreibung (Kapitel 1.7 'Der Datentr\u00e4ger'). ", 2,5, false ) );
    // The one slot takes the record type that triggered the rule. The four acceptable companion
    // record types are fixed in the text, so changing them means editing the template.
    add( new Meldung( "LDT-FSAL" ,  2, "Wenn die Satzart '%s' angegeben wurde, dann muss auch eine der folgenden Satzarten 8201, 8202, 8203 oder 8204 angegeben werden. ", 2,5, false ) );
    // Same shape as the previous rule, but the companions allowed here are only 8218 or 8219.
    add( new Meldung( "LDT-FSAP" ,  2, "Wenn die Satzart '%s' angegeben wurde, dann muss auch eine der folgenden Satzarten 8218 oder 8219 angegeben werden. ", 2,5, false ) );
    // The first slot receives the transmitted total length and the second the length the module
    // computed. Swapping the arguments would swap the two values in the text, for example "'1200'
    // ... '1180'" would read the wrong way round.
    add( new Meldung( "LDT-GLEN" ,  2, "Die \u00fcbertragene Gesamtl\u00e4nge '%s' stimmt nicht mit der vom KBV-Pr\u00fcfmodul errechneten Gesamtl\u00e4nge '%s' \u00fcberein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2,5, false ) );
    // The one slot takes the GNR value from field 5001. This entry and R042 below both reject a
    // GNR but quote different allowed patterns, so the key chosen decides which pattern the user
    // sees.
    add( new Meldung( "LDT-R035" ,  2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ung\u00fcltig. Erlaubt ist ein Format gem\u00e4\u00df 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. ", 2,5, false ) );
    add( new Meldung( "LDT-R042" ,  2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ung\u00fcltig. Erlaubt ist ein Format gem\u00e4\u00df 'nnnnn' oder 'nnnnn[G-alpha]'. ", 2,5, false ) );
    // Two slots: the LANR as given and the digit the seventh position should hold. For example,
    // '123456701' and '5' yield a text demanding '5' at the seventh place.
    add( new Meldung( "LDT-R050" ,  2, "Die Pr\u00fcfziffer an der siebten Stelle der LANR '%s' muss dem Wert '%s' entsprechen. ", 2,5, false ) );
    // Identical text to R050 but with level 1 instead of 2. The same check-digit finding can
    // therefore be reported at either level, depending only on which of the two keys the caller
    // uses.
    add( new Meldung( "LDT-R050W" ,  1, "Die Pr\u00fcfziffer an der siebten Stelle der LANR '%s' muss dem Wert '%s' entsprechen. ", 2,5, false ) );
    // Has no slot, because the rejected replacement value is written into the text itself.
    add( new Meldung( "LDT-R050a" ,  2, "Der Ersatzwert '888888800' f\u00fcr die LANR ist nicht mehr zul\u00e4ssig. ", 2,5, false ) );
    // The only LDT entry registered with level 0, the same level the XPM-Info entry uses for its
    // "Info:" prefix. It has two slots, the team number first and the field second.
    add( new Meldung( "LDT-R059" ,  0, "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2,5, false ) );
    // The slot takes the whole (N)BSNR. The text refers only to its first two digits, so
    // extracting those digits is left to the caller.
    add( new Meldung( "LDT-R162" ,  2, "Die ersten beiden Stellen der (N)BSNR '%s' k\u00f6nnen keinem UKV/OKV-Bereich zugeordnet werden. ", 2,5, false ) );
    // The one slot shows the value found. The single permitted value '00' is fixed in the text.
    add( new Meldung( "LDT-R141" ,  2, "Das Abrechnungsgebiet '%s' im Feld 4122 ist ung\u00fcltig. Erlaubt ist nur der Wert '00'. ", 2,5, false ) );
    // The only entry in the whole catalogue whose fifth argument is 40 instead of 5 or -1. From
    // here through R756 the texts contain no %s, so the wording is complete as registered and the
    // caller only selects the key.
    add( new Meldung( "LDT-R319" ,  2, "Die (N)BSNR des \u00dcberweisers (Feld 4218) darf nicht identisch sein mit der (N)BSNR des Erstveranlassers (Feld 4217). ", 2,40, false ) );
    add( new Meldung( "LDT-R332" ,  2, "Hat die Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 7 oder 8, muss als Kostentr\u00e4gerabrechnungsbereich (Feld 4106) der Wert 01 f\u00fcr Sozialversicherungsabkommen (SVA) \u00fcbertragen werden. ", 2,5, false ) );
    add( new Meldung( "LDT-R341" ,  2, "Hat die Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 6 (BVG), so muss der Kostentr\u00e4gerabrechnungsbereich (Feld 4106) den Wert 02 (BVG) enthalten. ", 2,5, false ) );
    add( new Meldung( "LDT-R351" ,  2, "Wenn der Versichertenstatus KVK vorhanden ist, muss der Inhalt der ersten Stelle identisch zur Versichertenart MFR (Feld 3108) sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R357" ,  2, "Hat die Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113) den Wert 6 (BVG), 7 (SVA) oder 8 (SVA), darf der Versichertenstatus (Feld 4112) nur die Werte 1000, 3000 oder 5000 enthalten, falls keine Krankenversichertenkarte (Feld 4109 nicht vorhanden) vorlag. ", 2,5, false ) );
    // Conditional presence rule: field 8421 is required only when field 8420 appears. Callers
    // evaluate the condition themselves; the entry just carries the text.
    add( new Meldung( "LDT-R378" ,  2, "Wenn der Ergebniswert (Feld 8420) vorhanden ist, dann muss die Einheit (Feld 8421) vorhanden sein. ", 2,5, false ) );
    // Combines three conditions, the GNR prefix '32', billing type 'K' and field 8406 per GNR,
    // into one key. A hit therefore cannot tell the user which of them failed.
    add( new Meldung( "LDT-R384" ,  2, "Wenn die ersten beiden Ziffern der GNR (FK 5001) = '32', dann gilt: Nur wenn der Abrechnungstyp (FK 8609) gleich 'K' (Kassenpatient), muss das Feld 8406 (Kosten in Cent) je Feld 5001 vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R386" ,  2, "Bei einer Auftragsleistung, Konsiliaruntersuchung oder Mit-/Weiterbehandlung, muss das Feld '\u00dcberweisung an' (FK 4220) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R387" ,  2, "Wenn eine GNR (FK 5001) vorhanden ist, m\u00fcssen die Felder Abrechnungstyp (FK 8609) und Geb\u00fchrenordnung (FK 8403) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R389" ,  2, "Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (Feld 4109) vorhanden ist, dann m\u00fcssen die Felder 'Bis-Datum der G\u00fcltigkeit' (Feld 4110), 'Versichertenstatus' (Feld 4112), 'Statuserg\u00e4nzung/DMP-Kennzeichnung' (Feld 4113) und mindestens eins der Felder 'Versichertennummer des Patienten' (Feld 3105) und 'Versichertennummer eGK des Patienten' (Feld 3119) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R391" ,  2, "Nur wenn die Befundart (Feld 8401) gleich E oder N ist, darf die GNR (FK 5001) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R393" ,  2, "Wenn Probenmaterial-Ident (Feld 8428) oder Probenmaterial-Bezeichnung (Feld 8430) vorhanden ist, darf Probenmaterial-Spezifikation (Feld 8431) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R396" ,  2, "Falls der Abrechnungstyp (Feld 8609) gleich 'K' (Kassenpatient) ist, dann sind beim Geschlecht des Patienten (Feld 8407) nur 1 und 2 erlaubt. ", 2,5, false ) );
    add( new Meldung( "LDT-R397" ,  2, "Falls der Abrechnungstyp (FK 8609) gleich 'K' (Kassenpatient), dann sind bei der Geb\u00fchrenordnung (Feld 8403) nur die Werte 1, 2 und 3 erlaubt. ", 2,5, false ) );
    add( new Meldung( "LDT-R398" ,  2, "Falls der Abrechnungstyp (FK 8609) gleich 'P' (Privatpatient) oder 'E' (Einsender/pers\u00f6nlich) ist, dann m\u00fcssen die Angaben zu 'Privattarif' (Feld 8610), 'Name des Rechnungsempf\u00e4ngers' (Feld 8601), 'Titel, Vorname des Rechnungsempf\u00e4ngers' (Feld 8602), 'Wohnort des Rechnungsempf\u00e4ngers' (Feld 8606), 'Stra\u00dfe des Rechnungsempf\u00e4ngers' (Feld 8607) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R399" ,  2, "Falls der Abrechnungstyp (FK 8609) gleich 'X' (andere Rechnungsempf\u00e4nger, z.B. BG) ist, dann m\u00fcssen die Angaben zu 'Name des Rechnungsempf\u00e4ngers' (Feld 8601), 'Titel, Vorname des Rechnungsempf\u00e4ngers' (Feld 8602), 'Wohnort des Rechnungsempf\u00e4ngers' (Feld 8606), 'Stra\u00dfe des Rechnungsempf\u00e4ngers' (Feld 8607) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R401" ,  2, "Mindestens eine Angabe zu Test-Ident (Feld 8410) oder zu Anforderungen (Feld 8434) muss vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R402" ,  2, "Falls der Abrechnungstyp (FK 8609) gleich 'X' (andere Rechnungsempf\u00e4nger, z.B. BG) ist, dann darf eine Angabe zu Kommentar/Aktenzeichen (Feld 8608) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R403" ,  2, "Falls der Inhalt des Feldes 8403 = 4 ist, dann muss der Abrechnungstyp (FK 8609) gleich 'X' (andere Rechnungsempf\u00e4nger, z.B. BG) sein. ", 2,5, false ) );
    // States two directions in one text, a required field for sub-groups 27 or 28 and a forbidden
    // field otherwise. Both violations are reported under this same key.
    add( new Meldung( "LDT-R404" ,  2, "Wenn die Scheinuntergruppe (FK 4239) gleich 27 oder gleich 28, dann muss das Feld 4221 (Kurativ/Pr\u00e4ventiv/bei beleg\u00e4rztlicher Behandlung) vorhanden sein. Feld 4221 darf nicht vorhanden sein, wenn die Scheinuntergruppe ungleich 27 oder 28. ", 2,5, false ) );
    add( new Meldung( "LDT-R409" ,  2, "Entweder die Angabe zu Anforderungs-Ident (Feld 8310) oder die Angaben zu 'Name des Patienten' (Feld 3101), 'Vorname des Patienten' (Feld 3102) und 'Geburtsdaum des Patienten' (Feld 3103) m\u00fcssen vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R423" ,  2, "Falls die Angabe zur Schwangerschaft (Feld 8510) gleich 1 ist, dann darf die Schwangerschaftsdauer (in Wochen, Tage) (Feld 8511) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R425" ,  2, "Entweder die Angabe zum Labor (Feld 8300) oder die Angaben zu Laborname (Feld 8320), 'Stra\u00dfe der Laboradresse' (Feld 8321), 'PLZ der Laboradresse' (Feld 8322), 'Ort der Laboradresse' (Feld 8323) m\u00fcssen vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R431" ,  2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (\u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchung als Auftragsleistung) ist, darf das Feld '\u00dcberweisung von anderen \u00c4rzten' (FK 4217) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R432" ,  2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 oder 28 ist, darf das Feld 'Ausnahmeindikation' (FK 4229)) vorhanden sein. ", 2,5, false ) );
    add( new Meldung( "LDT-R433" ,  2, "Bei der Satzart 8219 (Auftrag an eine Laborgemeinschaft) muss der Abrechnungstyp (FK 8609) ungleich 'K' (Kassenpatient) sein. ", 2,5, false ) );
    // Covers many required fields plus the rule that 3105 and 3119 must not appear together with
    // 4124. Because there is no slot, the message always lists every field and never names the one
    // that is missing.
    add( new Meldung( "LDT-R434a" ,  2, "Wenn der Abrechnungstyp (FK 8609) gleich 'K' (Kassenpatient) ist, dann gilt: Die Angaben zu 'Name des Patienten' (Feld 3101), 'Vorname des Patienten' (Feld 3102), 'Versichertennummer des Patienten' (Feld 3105) und/oder 'Versichertennummer eGK des Patienten' (Feld 3119) oder SKT-Zusatzangaben (Feld 4124), 'Strasse des Patienten' (Feld 3107), 'Versichertenart MFR' (Feld 3108), 'PLZ des Patienten' (Feld 3112), 'Wohnort des Patienten' (Feld 3113), Kassenname (Feld 2002), Abrechnungs-VKNR (Feld 4104), Kostentr\u00e4ger-Abrechnungsbereich (KTAB) (Feld 4106), Krankenkassennummer (IK) (Feld 4111), Abrechnungsgebiet (Feld 4122), '(N)BSNR des \u00dcberweisers' (Feld 4218) oder '\u00dcberweisung von anderen \u00c4rzten' (Feld 4219), Scheinuntergruppe (Feld 4239) m\u00fcssen vorhanden sein. Die Angaben zu 'Versichertennummer des Patienten' (Feld 3105) und 'Versichertennummer eGK des Patienten' (Feld 3119) d\u00fcrfen nicht zusammen mit den Angaben zu SKT-Zusatzangaben (Feld 4124) erfolgen. ", 2,5, false ) );
    add( new Meldung( "LDT-R434b" ,  2, "Wenn der Abrechnungstyp (FK 8609) gleich 'K' (Kassenpatient) ist, dann gilt: Das Feld '\u00dcberweisung an' (FK 4220) muss nur dann vorhanden sein, wenn die Scheinuntergruppe (FK 4239) ungleich 27 oder 28. ", 2,5, false ) );
    add( new Meldung( "LDT-R754" ,  2, "Wenn die Scheinuntergruppe (FK 4239) gleich 28 (Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, dann sind als Inhalte im Feld 'Kurativ/Pr\u00e4ventiv/ESS/bei beleg\u00e4rztlicher Behandlung' (FK 4221) nur die Werte 1, 2 und 4 erlaubt. ", 2,5, false ) );
    add( new Meldung( "LDT-R756" ,  2, "Wenn der Abrechnungstyp (FK 8609) gleich 'K' (Kassenpatient) ist, dann gilt: Wenn die Scheinuntergruppe (FK 4239) gleich 27 (\u00dcberweisungsschein f\u00fcr Laboratoriumsuntersuchung als Auftragsleistung) oder gleich 21 (Auftragsleistungen) ist, dann muss das Feld 'Auftrag' (FK 4205) vorhanden sein. ", 2,5, false ) );
    // Two slots for a pair of record types that must appear together. The text says the rule
    // applies in both directions, so the caller reports the direction it found by the order of the
    // arguments.
    add( new Meldung( "LDT-SA" ,  2, "Wenn die Satzart '%s' angegeben wurde, dann muss auch die Satzart '%s' angegeben werden. Dies gilt auch im Umkehrschluss. ", 2,5, false ) );
    // Same two-slot shape as GLEN, but for a single record length: the transmitted value first,
    // the computed value second.
    add( new Meldung( "LDT-SLEN" ,  2, "Die \u00fcbertragene Satzl\u00e4nge '%s' stimmt nicht mit der vom KBV-Pr\u00fcfmodul errechneten Satzl\u00e4nge '%s' \u00fcberein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2,5, false ) );

    // Meldungen fuer XDT
    add( new Meldung( "XDT-CRLF" ,  2, "Fehler in %s. Die Zeile hat kein g\u00fcltiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    // Three slots in order: the offending text, the field code and the character code value. CHARZ
    // below drops the field slot and reports the whole line instead.
    add( new Meldung( "XDT-CHARF" ,  2, "Der Text '%s' im Feld '%s' enth\u00e4lt ung\u00fcltige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false ) );
    add( new Meldung( "XDT-CHARZ" ,  2, "Die Zeile '%s' enth\u00e4lt ung\u00fcltige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false ) );
    // The XDT entries place the reported item first in the text through the leading '%s'. The
    // caller therefore supplies the field or line description as the first argument.
    add( new Meldung( "XDT-FK" ,  2, "'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );
    add( new Meldung( "XDT-INH" ,  2, "'%s'  hat keinen Inhalt. Bitte erg\u00e4nzen Sie die Daten! ", 2, 5, false ) );
    // The only XDT entry at level 1; every other XDT entry is registered at level 2.
    add( new Meldung( "XDT-LEER" ,  1, "'%s'. Eine leere Zeile ist laut LDT Datensatzbeschreibung nicht zul\u00e4ssig. ", 2, 5, false ) );
    // The one slot takes the line being reported. The text does not show the declared or the
    // measured length.
    add( new Meldung( "XDT-LEN" ,  2, "'%s'. Die L\u00e4nge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false ) );

    // Allgemeine Meldungen und Meldungen fuer XML
    add( new Meldung( "XPM-Start" ,  0, "Die Pr\u00fcfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false ) );
    // XPM-Start takes file, date and time, and this entry takes date, time and errorlevel, so
    // together they bracket one check run. Like every XPM- entry, it uses -1 where the rule
    // entries use 5.
    add( new Meldung( "XPM-Ende" ,  0, "Die Pr\u00fcfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false ) );
    // Four counts in fixed order from Abbruchfehler down to Infos. This matches levels 3, 2, 1 and
    // 0 of the Abbruch, Fehler, Warnung and Info entries below.
    add( new Meldung( "XPM-Status" ,  0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false ) );
    // Together with the next three entries, it pairs levels 0 to 3 with the prefixes Info,
    // Warnung, Fehler and Abbruchfehler. Each wraps free text in a single slot.
    add( new Meldung( "XPM-Info" ,  0, "Info: %s ", 2, -1, false ) );
    add( new Meldung( "XPM-Warnung" ,  1, "Warnung: %s ", 2, -1, false ) );
    add( new Meldung( "XPM-Fehler" ,  2, "Fehler: %s ", 2, -1, false ) );
    add( new Meldung( "XPM-Abbruch" ,  3, "Abbruchfehler: %s ", 2, -1, false ) );
    // The XML entries have the bare template "%s ", so the whole wording comes from the caller.
    // They share levels 1 to 3 with the XPM wrappers but carry 5 instead of -1 as the fifth
    // argument.
    add( new Meldung( "XML-Warnung" ,  1, "%s ", 2, 5, false ) );
    add( new Meldung( "XML-Fehler" ,  2, "%s ", 2, 5, false ) );
    add( new Meldung( "XML-Abbruch" ,  3, "%s ", 2, 5, false ) );
    // The one slot takes the detected runtime version string. It is level 0, the same as the Info
    // and start/end entries.
    add( new Meldung( "XPM-Java" ,  0, "Auf Ihrem System ist noch eine \u00e4ltere Version(%s) der Java-Laufzeitumgebung installiert. Der offizielle Support Ihrer Java Version 1.6.x wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine zeitnahe Aktualisierung auf die Version 1.7 oder h\u00f6her. ", 2, -1, false ) );

    // Uebersetzungen (Strings)
    add( "f8429", "Probenmaterial-Index (Feld 8429)" );
    // Keys "f" plus four digits map to field labels that mostly end in "(Feld nnnn)". Keys "s"
    // plus digits map to "Satzart: ... 'nnnn'" labels. Keys "s" plus record code plus "f" plus
    // field code give a label for a field within one record type.
    add( "s8218f8434", "Anforderungen (Feld 8434)" );
    add( "f8428", "Probenmaterial-Ident (Feld 8428)" );
    add( "f9202", "Gesamtl\u00e4nge des Datenpaketes (Feld 9202)" );
    add( "f4229", "Ausnahmeindikation (Feld 4229)" );
    add( "s8204f8410", "Test-Ident (Feld 8410)" );
    add( "s8219f8410", "Test-Ident (Feld 8410)" );
    add( "f8423", "pathologisch bekannt (Feld 8423)" );
    add( "f9301", "Kryptoschl\u00fcssel (Feld 9301)" );
    add( "f8422", "Grenzwert-Indikator (Feld 8422)" );
    add( "f9300", "Pr\u00fcfsumme/Elektronische Signatur (Feld 9300)" );
    add( "f8421", "Einheit (Feld 8421)" );
    add( "f8420", "Ergebniswert (Feld 8420)" );
    add( "f4220", "\u00dcberweisung an (Feld 4220)" );
    add( "f4221", "Kurativ/Pr\u00e4ventiv/ESS/bei beleg\u00e4rztlicher Behandlung (Feld 4221)" );
    add( "f8425", "budgetfrei (Feld 8425)" );
    add( "f8424", "Mutterschaft (Feld 8424)" );
    add( "f9103", "Erstellungsdatum (Feld 9103)" );
    add( "f9105", "Ordnungsnummer des Datentr\u00e4gers dieses Datenpaketes (Feld 9105)" );
    add( "f9106", "Verwendeter Zeichensatz (Feld 9106)" );
    add( "f8430", "Probenmaterial-Bezeichnung (Feld 8430)" );
    add( "s8203f8410", "Test-Ident (Feld 8410)" );
    add( "s8202f8410", "Test-Ident (Feld 8410)" );
    // Both this key and "satzlaenge" further down map to the same label text, so either key yields
    // the record-length field name.
    add( "f8100", "Satzl\u00e4nge (Feld 8100)" );
    add( "f4219", "\u00dcberweisung von anderen \u00c4rzten (Feld 4219)" );
    // This record-specific key and the plain "f5001" key both map to the same GNR label; the
    // choice between them is left to the caller.
    add( "s8202f5001", "Geb\u00fchrennummer (GNR) (Feld 5001)" );
    add( "f8418", "Test-Status (Feld 8418)" );
    add( "f4217", "(N)BSNR/ASV-Teamnummer des Erstveranlassers (Feld 4217)" );
    add( "f4218", "(N)BSNR/ASV-Teamnummer des \u00dcberweisers (Feld 4218)" );
    add( "f9212", "Version der Satzbeschreibung (Feld 9212)" );
    add( "f8410", "Test-Ident (Feld 8410)" );
    add( "f8411", "Testbezeichnung (Feld 8411)" );
    // Unlike most field keys, this entry and f3622 have labels without the "(Feld nnnn)" suffix,
    // so their field code does not appear in output.
    add( "f3623", "Gewicht des Patienten" );
    add( "s8219f8611", "zus\u00e4tzlicher Befundweg (Feld 8611)" );
    add( "f3622", "Gr\u00f6\u00dfe des Patienten" );
    add( "s8203f5001", "Geb\u00fchrennummer (GNR) (Feld 5001)" );
    // A record-type key on its own maps to a label naming the kind of record and quoting its code.
    add( "s8230", "Satzart: P-Datenpaket-Header '8230'" );
    add( "s8231", "Satzart: P-Datenpaket-Abschluss '8231'" );
    add( "f4104", "Abrechnungs-VKNR (Feld 4104)" );
    add( "f4106", "Kostentr\u00e4ger-Abrechnungsbereich (KTAB) (Feld 4106)" );
    add( "f9901", "Jokerfeld (Feld 9901)" );
    add( "f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)" );
    add( "s8204f8434", "Anforderungen (Feld 8434)" );
    add( "satzlaenge", "Satzl\u00e4nge (Feld 8100)" );
    add( "f0101", "KBV-Pr\u00fcfnummer (Feld 0101)" );
    add( "f4242", "Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)" );
    add( "f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)" );
    add( "s8201f8410", "Test-Ident (Feld 8410)" );
    // One of the few keys built from a word rather than a code, alongside "satzlaenge", "xdtdata"
    // and the XML type names at the end.
    add( "version", "Versionsnummer der Datensatzbeschreibung" );
    add( "f8610", "Privattarif (Feld 8610)" );
    add( "f3116", "KV-Bereich (Feld 3116)" );
    add( "s8221", "Satzart: L-Datenpaket-Abschluss '8221'" );
    add( "f4113", "Statuserg\u00e4nzung/DMP-Kennzeichnung (Feld 4113)" );
    add( "s8203f8434", "Anforderungen (Feld 8434)" );
    add( "f4112", "Versichertenstatus (Feld 4112)" );
    add( "f8614", "Abrechnung durch (Feld 8614)" );
    add( "f4111", "Krankenkassennummer (IK) (Feld 4111)" );
    add( "f8613", "Zus\u00e4tzlicher Empf\u00e4nger (Feld 8613)" );
    add( "s8220", "Satzart: L-Datenpaket-Header '8220'" );
    add( "f4110", "Bis-Datum der G\u00fcltigkeit (Feld 4110)" );
    add( "f8612", "Rufnummer (Feld 8612)" );
    add( "f8611", "zus\u00e4tzlicher Befundweg (Feld 8611)" );
    add( "f3119", "Versichertennummer eGK des Patienten (Feld 3119)" );
    // Within record 8218 the label for 4218 omits "/ASV-Teamnummer", which the plain "f4218" label
    // includes, so the wording depends on which key is looked up.
    add( "s8218f4218", "(N)BSNR des \u00dcberweisers (Feld 4218)" );
    add( "s8218f4217", "(N)BSNR des Erstveranlassers (Feld 4217)" );
    add( "f8615", "Auftraggeber (Feld 8615)" );
    add( "f3114", "Wohnsitzl\u00e4ndercode (Feld 3114)" );
    add( "f3113", "Wohnort des Patienten (Feld 3113)" );
    add( "f3112", "PLZ des Patienten (Feld 3112)" );
    add( "f0203", "(N)BSNR-Bezeichnung (Feld 0203)" );
    add( "f4239", "Scheinuntergruppe (Feld 4239)" );
    add( "f0201", "Betriebs- (BSNR) oder Nebenbetriebsst\u00e4ttennummer (NBSNR) (Feld 0201)" );
    add( "f9472", "allgemeine Informationen (Feld 9472)" );
    add( "f0205", "Stra\u00dfe der (N)BSNR (Feld 0205)" );
    add( "s8219", "Satzart: Auftrag an eine Laborgemeinschaft '8219'" );
    add( "s8218", "Satzart: Elektronische \u00dcberweisung '8218'" );
    add( "f4231", "Kontrolluntersuchung einer bekannten Infektion (Feld 4231)" );
    add( "f3004", "Kartentyp (Feld 3004)" );
    add( "s8204f5001", "Geb\u00fchrennummer (GNR) (Feld 5001)" );
    add( "f8432", "Abnahme-Datum (Feld 8432)" );
    add( "f8431", "Probenmaterial-Spezifikation (Feld 8431)" );
    add( "f8434", "Anforderungen (Feld 8434)" );
    add( "f8433", "Abnahme-Zeit (Feld 8433)" );
    add( "f3105", "Versichertennummer des Patienten (Feld 3105)" );
    add( "f4124", "SKT-Zusatzangaben (Feld 4124)" );
    add( "f3104", "Titel des Patienten (Feld 3104)" );
    add( "f3107", "Strasse des Patienten (Feld 3107)" );
    add( "f3108", "Versichertenart MFR (Feld 3108)" );
    add( "f4122", "Abrechnungsgebiet (Feld 4122)" );
    add( "f3101", "Name des Patienten (Feld 3101)" );
    add( "f3100", "Namenszusatz/Vorsatzwort des Patienten (Feld 3100)" );
    add( "f3103", "Geburtsdaum des Patienten (Feld 3103)" );
    add( "f3102", "Vorname des Patienten (Feld 3102)" );
    add( "f8480", "Ergebnis-Text (Feld 8480)" );
    add( "s8203", "Satzart: Mikrobiologie-Bericht '8203'" );
    add( "s8204", "Satzart: Facharzt-Bericht Sonstige Einsendepraxen '8204'" );
    add( "s8230f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)" );
    add( "f8521", "Ma\u00dfeinheit (Feld 8521)" );
    add( "f8522", "Sammelzeit des Probenmaterials (Feld 8522)" );
    add( "f8520", "Menge des Probenmaterials (Feld 8520)" );
    add( "s8201f5001", "Geb\u00fchrennummer (GNR) (Feld 5001)" );
    add( "s8219f8510", "Schwangerschaft (Feld 8510)" );
    add( "f8323", "Ort der Laboradresse (Feld 8323)" );
    add( "f8322", "PLZ der Laboradresse (Feld 8322)" );
    add( "f8321", "Stra\u00dfe der Laboradresse (Feld 8321)" );
    add( "f0215", "PLZ der (N)BSNR (Feld 0215)" );
    add( "f0216", "Ort der (N)BSNR (Feld 0216)" );
    add( "s8202", "Satzart: LG-Bericht '8202'" );
    add( "s8201", "Satzart: Labor-Bericht '8201'" );
    add( "f0211", "Arztname/Erl\u00e4uterung (Feld 0211)" );
    add( "f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)" );
    add( "f8490", "Auftragsbezogene Hinweise (Feld 8490)" );
    add( "f8608", "Kommentar/Aktenzeichen (Feld 8608)" );
    add( "f8609", "Abrechnungstyp (Feld 8609)" );
    add( "f8606", "Wohnort des Rechnungsempf\u00e4ngers (Feld 8606)" );
    add( "f8607", "Stra\u00dfe des Rechnungsempf\u00e4ngers (Feld 8607)" );
    add( "s8218f8520", "Menge des Probenmaterials (Feld 8520)" );
    add( "f8602", "Titel, Vorname des Rechnungsempf\u00e4ngers (Feld 8602)" );
    add( "f8512", "1. Tag des letzten Zyklus (Feld 8512)" );
    add( "f8601", "Name des Rechnungsempf\u00e4ngers (Feld 8601)" );
    add( "f8320", "Laborname (Feld 8320)" );
    add( "f8510", "Schwangerschaft (Feld 8510)" );
    add( "f8511", "Schwangerschaftsdauer (in Wochen, Tage) (Feld 8511)" );
    add( "f2002", "Kassenname (Feld 2002)" );
    add( "s8219f8520", "Menge des Probenmaterials (Feld 8520)" );
    add( "s8220f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)" );
    add( "f8311", "Auftragsnummer des Labors (Feld 8311)" );
    add( "f8310", "Anforderungs-Ident (Feld 8310)" );
    add( "f8313", "Nachforderung (Feld 8313)" );
    add( "f8312", "Kunden- (Arzt-) Nummer (Feld 8312)" );
    add( "f0222", "ASV-Teamnummer (Feld 0222)" );
    add( "s0021", "Satzart: Datentr\u00e4ger-Abschluss '0021'" );
    add( "f8405", "Patienteninformation (Feld 8405)" );
    add( "f8462", "Normalwert-Obergrenze (Feld 8462)" );
    add( "f8461", "Normalwert-Untergrenze (Feld 8461)" );
    add( "f8403", "Geb\u00fchrenordnung (Feld 8403)" );
    add( "s0020", "Satzart: Datentr\u00e4ger-Haeder '0020'" );
    add( "s8218f8510", "Schwangerschaft (Feld 8510)" );
    add( "f8460", "Normalwert-Text (Feld 8460)" );
    add( "f8401", "Befundart (Feld 8401)" );
    add( "f4202", "Unfall, Unfallfolgen (Feld 4202)" );
    add( "f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)" );
    add( "f4205", "Auftrag (Feld 4205)" );
    add( "f4204", "eingeschr\u00e4nkter Leistungsanspruch gem\u00e4\u00df \u00a7 16 Abs. 3a SGB V (Feld 4204)" );
    add( "s8218f8410", "Test-Ident (Feld 8410)" );
    add( "f8503", "infekti\u00f6s (Feld 8503)" );
    add( "f8504", "Medikamenteneinnahme zum Zeitpunkt der Probenentnahme (Feld 8504)" );
    add( "f8406", "Kosten in Cent (Feld 8406)" );
    add( "f8501", "Dringlichkeitsstatus (Feld 8501)" );
    add( "f8407", "Geschlecht des Patienten (Feld 8407)" );
    add( "f4208", "Befund/Medikation (Feld 4208)" );
    add( "f5005", "Multiplikator (Feld 5005)" );
    add( "f8302", "Berichtsdatum (Feld 8302)" );
    add( "f8301", "Eingangsdatum des Auftrags im Labor (Feld 8301)" );
    add( "f8300", "Labor (Feld 8300)" );
    add( "f5001", "Geb\u00fchrennummer (GNR) (Feld 5001)" );
    add( "f5002", "Art der Untersuchung (Feld 5002)" );
    // Maps the key "xdtdata" to the short name of the data format.
    add( "xdtdata", "LDT" );
    add( "f8303", "Berichtszeit (Feld 8303)" );
    add( "f5009", "Freier Begr\u00fcndungstext (Feld 5009)" );
    add( "f8470", "Testbezogene Hinweise (Feld 8470)" );
    add( "s8218f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)" );
    add( "s8218f4242", "Lebenslange Arztnummer (LANR) des \u00dcberweisers (Feld 4242)" );
    add( "s8219f8501", "Dringlichkeitsstatus (Feld 8501)" );
    add( "s8218f8501", "Dringlichkeitsstatus (Feld 8501)" );
    add( "s8218f8611", "zus\u00e4tzlicher Befundweg (Feld 8611)" );
    // dateTime, gYearMonth and float are built-in XML Schema datatype names. Mapping them lets
    // type names in XML messages be shown as German words.
    add( "dateTime", "Datumsangabe" );
    add( "gYearMonth", "Jahr-Monat" );
    add( "float", "Flie\u00dfkommazahl" );

  }

  /***
   * Liefert die Instance
   *
   */
  public static XPMMeldungen getInstance()
  {
    // No catalogue is built until the first call; that call runs the whole constructor and stores
    // the result. Every later call skips construction while the field stays non-null.
    if( instance == null ) {
      instance = new XPMMeldungen();
    }

    // Returns the stored catalogue, the same object on every call unless the field has been
    // changed in between.
    return instance;
  }
}
