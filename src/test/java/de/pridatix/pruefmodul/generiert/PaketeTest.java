/*
 * Runs documents of each shipped check package through Main. PaketTestBasis builds the package
 * archive in a fresh folder, writes levelone or xDT files and reads FehlerListe.csv. Most tests go
 * through the two pruefe overloads: the correct document must return 0 or 1, and the variant with
 * one text replacement must return cERROR and list the expected message number between semicolons.
 * The body constants are indented text: an unindented line opens a section, lines indented by two
 * blanks are observations, and deeper lines nest inside the observation above. setUp and tearDown
 * switch off Main's System.exit for the whole class.
 */
package de.pridatix.pruefmodul.generiert;

import static de.pridatix.pruefmodul.generiert.PaketTestBasis.dokument;
import static de.pridatix.pruefmodul.generiert.PaketTestBasis.fehlerListe;
import static de.pridatix.pruefmodul.generiert.PaketTestBasis.schreibe;
import static de.pridatix.pruefmodul.generiert.PaketTestBasis.xdt;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One correct and one faulty document per document type through Main, with the archive, the
 * configuration and the schema each package ships: the correct one passes (0 or 1), the faulty
 * one fails (2) with the package's message number in the error list.
 */
public class PaketeTest
{
  /**
   * One folder serves the whole class. Every check takes its own subfolder via newFolder, so
   * archives and error lists of different runs never mix.
   */
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  /**
   * File name stem built from the practice number, patient id and document date, the same values
   * dokument writes into the header.
   */
  private static final String DATEI = "987654321_P000001_20181015";

  /**
   * Text block indentation is stripped up to the closing delimiter. Section titles therefore end
   * up at column 0 and observations two blanks in, as dokument expects.
   */
  private static final String ASTHMA_VD = """
      Administrative Daten
        Einschreibung wegen: Asthma bronchiale
      Anamnese- und Befunddaten
        Körpergröße = 1.75 m
        Körpergewicht = 80 kg
        Blutdruck systolisch = 120 mmHg
        Blutdruck diastolisch = 80 mmHg
        Raucher: Nein
        Begleiterkrankungen: Arterielle Hypertonie
        Häufigkeit von Asthma-Symptomen: Keine
        Aktueller Peak-Flow-Wert = 400 Liter/Minute
      Relevante Ereignisse
        Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation = 0 Anzahl
      Medikamente
        Inhalative Glukokortikosteroide: Dauermedikation
        Inhalative lang wirksame Beta-2-Sympathomimetika: Keine
        Kurz wirksame inhalative Beta-2-Sympathomimetika: Bei Bedarf
        Systemische Glukokortikosteroide: Keine
        Sonstige asthmaspezifische Medikation: Nein
        Inhalationstechnik überprüft: Ja
      Schulung
        Asthma-Schulung empfohlen (bei aktueller Dokumentation): Nein
        Empfohlene Schulung wahrgenommen: Bei letzter Dokumentation keine Schulung empfohlen
      Behandlungsplanung
        Dokumentationsintervall: Quartalsweise
        Schriftlicher Selbstmanagementplan: Ja
        Asthmabezogene Über- bzw. Einweisung veranlasst: Nein
      """;

  /**
   * The FEV1 value is written with three integer digits; copdErstdokumentation drops the leading
   * zero to provoke COPD-004.
   */
  private static final String COPD_ED = """
      Administrative Daten
        Einschreibung wegen: COPD
      Anamnese- und Befunddaten
        Körpergröße = 1.75 m
        Körpergewicht = 80 kg
        Blutdruck systolisch = 120 mmHg
        Blutdruck diastolisch = 80 mmHg
        Raucher: Nein
        Begleiterkrankungen: Keine der genannten Erkrankungen
        Aktueller FEV1-Wert (alle 6 bis 12 Monate) = 070.0 Prozent des Soll-Wertes
        Klinische Einschätzung des Osteoporoserisikos durchgeführt: Ja
      Medikamente
        Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika: Bei Bedarf
        Lang wirksame Beta-2-Sympathomimetika: Keine
        Lang wirksame Anticholinergika: Keine
        Sonstige diagnosespezifische Medikation: Nein
        Inhalationstechnik überprüft: Ja
      Schulung
        COPD-Schulung empfohlen (bei aktueller Dokumentation): Nein
        Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen: Nein
      Behandlungsplanung
        Dokumentationsintervall: Quartalsweise
        COPD-bezogene Über- bzw. Einweisung veranlasst: Nein
        Empfehlung zum körperlichen Training ausgesprochen: Ja
      """;

  /** Type, then the lines for type 1, type 2, follow-up events, training and planning. */
  private static final String DIABETES = """
      Administrative Daten
        Einschreibung wegen: Diabetes mellitus Typ %s
      Anamnese- und Befunddaten
        Körpergröße = 1.75 m
        Körpergewicht = 80 kg
        Blutdruck systolisch = 120 mmHg
        Blutdruck diastolisch = 80 mmHg
        Raucher: Nein
        Begleiterkrankungen: Keine der genannten Erkrankungen
        HbA1c = 7.0 %%
        Pathologische Urin-Albumin-Ausscheidung: Nein
        eGFR: Nicht bestimmt
        Pulsstatus: Unauffällig
        Sensibilitätsprüfung: Unauffällig
        Weiteres Risiko für Ulcus: nein
        Ulkus: nein
        (Wund)Infektion: nein
        Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr): Jährlich
      %s
      Relevante Ereignisse
        Relevante Ereignisse: Keine der genannten Ereignisse
      %s
      Medikamente
      %s
        Thrombozytenaggregationshemmer: Nein
        Betablocker: Nein
        ACE-Hemmer: Nein
        HMG-CoA-Reduktase-Hemmer: Nein
        Thiaziddiuretika, einschließlich Chlorthalidon: Nein
      Schulung
        Schulung empfohlen (bei aktueller Dokumentation): Keine
      %s
      Behandlungsplanung
        Dokumentationsintervall: Quartalsweise
        HbA1c-Zielwert: Zielwert erreicht
        Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung: Nein
        Diabetesbezogene stationäre Einweisung: Nein
      %s
      """;

  /**
   * LDL-Cholesterin carries the unit mg/dl, which khkFolgedokumentation swaps for mmol/l.
   */
  private static final String KHK_VD = """
      Administrative Daten
        Einschreibung wegen: KHK
      Anamnese- und Befunddaten
        Körpergröße = 1.75 m
        Körpergewicht = 80 kg
        Blutdruck systolisch = 120 mmHg
        Blutdruck diastolisch = 80 mmHg
        Raucher: Nein
        Begleiterkrankungen: Keine der genannten Erkrankungen
        Angina pectoris: Nein
        LDL-Cholesterin = 100 mg/dl
      Relevante Ereignisse
        Relevante Ereignisse: Nein
        Diagnostische und/oder koronartherapeutische Intervention: Keine
        Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation = 0 Anzahl
      Medikamente
        Thrombozytenaggregationshemmer: Ja
        Betablocker: Ja
        ACE-Hemmer: Ja
        HMG-CoA-Reduktase-Hemmer: Ja
        Sonstige Medikation: Nein
      Schulung
        Schulung empfohlen (bei aktueller Dokumentation): Keine
        Diabetes-Schulung: Bei letzter Dokumentation keine Schulung empfohlen
        Hypertonie-Schulung: Bei letzter Dokumentation keine Schulung empfohlen
      Behandlungsplanung
        Dokumentationsintervall: Quartalsweise
        KHK-bezogene Einweisung veranlasst: Nein
        KHK-bezogene Überweisung veranlasst: Nein
      """;

  /**
   * All three suspected diagnoses are answered Nein and no biopsy was taken, so the correct
   * document needs no histology section.
   */
  private static final String HAUTKREBS_D = """
      Überweisung im Rahmen des Hautkrebs-Screenings
        Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings: Nein
      Verdachtsdiagnose des Dermatologen
        Malignes Melanom: Nein
        Basalzellkarzinom: Nein
        Spinozelluläres Karzinom: Nein
      Biopsie/Exzision
        Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt: Nein
      """;

  /** Histology after a biopsy: the diameter is a sub-observation of its finding. */
  private static final String HISTOLOGIE = """
      Histopathologie
        Malignes Melanom: Nein
        Basalzellkarzinom: Ja
          horizontaler Tumordurchmesser (klinisch) = 12,5 mm
        Spinozelluläres Karzinom: Nein
      """;

  /**
   * The non-dermatologist variant, without the referral and biopsy sections.
   */
  private static final String HAUTKREBS_ND = """
      Verdachtsdiagnose
        Malignes Melanom: Nein
        Basalzellkarzinom: Nein
        Spinozelluläres Karzinom: Nein
      Gesundheitsuntersuchung
        Gleichzeitig Gesundheitsuntersuchung durchgeführt: Ja
      """;

  /**
   * Used for KOL types, for which dokument adds the ZIP element and the sciphox-ssu wrapper.
   * "Alter = 68" has no unit, so no U attribute is written, and "in toto entfernt" is nested under
   * the adenoma finding.
   */
  private static final String KOLOSKOPIE = """
      ohne Name
        Alter = 68
        PLZ - Wohnort: 508
        Sedierung/Analgesie: ja
        Bilddokumentation: ja
        Zoekum erreicht: ja
        FEK - Screening / - nach positivem iFOBT: Koloskopie als primäre Screening-Untersuchung
      Makroskopischer Befund
        Makroskopischer Befund: Polyp(en)
      Bei Polypen
        Zahl: 1
        Form: gestielt
        Größe: 5-10 mm
        Lokalisation: Kolon
      Polypenabtragung/Biopsie
        Polypektomie mittels Hochfrequenzschlinge: ja
        Zangenabtragung: nein
        Polypen entfernt: alle
        Polyp(en) geborgen: ja
        Biopsie entnommen: nein
      Interventionspflichtige Komplikationen
        Interventionspflichtige Komplikationen: nein
      Histologischer Befund
        Befund Nr.: H-1
        Adenom: tubulär
          in toto entfernt: ja
      Diagnose
        Diagnose: Adenome
      Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom
        Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom: ja
        Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom: Kontrollkoloskopie
        in Monaten = 36
      """;

  /** Lab data carrier header, one lab report (8201) and the closing record. */
  private static final String LABOR = """
      80008220
      8100
      9212LDT1001.02
      0201987654321
      0203Dr. Erika Muster
      8300Labor Nord
      910315102018
      80008201
      8100
      831012345
      830115102018
      830215102018
      8401E
      3101Muster
      3102Erika
      310301011950
      8609K
      86151234566
      8410HB
      8411Haemoglobin
      842013.5
      8421g/dl
      80008221
      8100
      9202
      """;

  @BeforeClass
  public static void setUp()
  {
    // Main must return instead of ending the JVM, so that its result can be read from
    // Main.m_nReturn.
    Main.m_bSystemExit = false;
  }

  @AfterClass
  public static void tearDown()
  {
    // Restores the flag so that code running after this class sees Main's normal exit behaviour.
    Main.m_bSystemExit = true;
  }

  /**
   * Fills the five %s slots that follow the type. Type 1 adds the injection site line and leaves
   * out the four antidiabetic lines that type 2 gets. A follow-up (bFolge) adds the event counts,
   * the two training history lines instead of the pre-enrolment one, and the eye examination line
   * under Behandlungsplanung. Slots left empty become blank lines, which dokument skips. For
   * example, diabetes("2", false) yields Metformin: Ja and no Hypoglykämien line.
   */
  private static String diabetes( String sTyp, boolean bFolge )
  {
    boolean bTyp1 = sTyp.equals( "1" );
    return DIABETES.formatted( sTyp, bTyp1 ? "  Injektionsstellen (bei Insulintherapie): Unauffällig" : "",
        !bFolge ? "" : "  Schwere Hypoglykämien seit der letzten Dokumentation = 0 Anzahl\n"
            + (bTyp1 ? "  Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation = 0 Anzahl\n" : "")
            + "  Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation = 0 Anzahl",
        bTyp1 ? "" : "  Insulin oder Insulin-Analoga: Nein\n  Glibenclamid: Nein\n  Metformin: Ja\n  Sonstige antidiabetische Medikation: Nein",
        !bFolge ? "  Schulung schon vor Einschreibung ins DMP bereits wahrgenommen: Keine"
            : "  Diabetes-Schulung: Bei letzter Dokumentation keine Schulung empfohlen\n"
                + "  Hypertonie-Schulung: Bei letzter Dokumentation keine Schulung empfohlen",
        bFolge ? "  Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation: Durchgeführt" : "" );
  }

  /**
   * Checks the levelone document sBefunde of type sTyp, then the one with sAlt replaced by sNeu.
   * sSchema is the schema's resource path (package folder/file name).
   */
  private static void pruefe( String sPaket, String sSchema, String sTyp, String sEndung, String sBefunde,
      String sAlt, String sNeu, String sMeldung ) throws Exception
  {
    // Guards against a replacement that matches nothing, which would make the faulty document
    // equal the correct one.
    assertTrue( sAlt, sBefunde.contains( sAlt ) );
    // The part after the slash is written as noNamespaceSchemaLocation; the folder part is used
    // later as the schema resource location.
    String sSchemaName = sSchema.substring( sSchema.indexOf( '/' ) + 1 );
    pruefe( sPaket, sSchema, DATEI + sEndung, dokument( sSchemaName, sTyp, "2018-10-15", sBefunde ),
        dokument( sSchemaName, sTyp, "2018-10-15", sBefunde.replace( sAlt, sNeu ) ), sMeldung );
  }

  private static void pruefe( String sPaket, String sSchema, String sName, byte[] gut, byte[] schlecht,
      String sMeldung ) throws Exception
  {
    // A fresh subfolder per call, because the archive, the input folders and FehlerListe.csv all
    // live there.
    File dir = tmp.newFolder();
    PaketTestBasis.baueArchiv( sPaket, dir );
    // The resource folder part of the schema path, for example EED20609320187401 for the type 2
    // diabetes packages.
    String sSchemaOrt = sSchema.substring( 0, sSchema.indexOf( '/' ) );

    // Correct and faulty documents go into separate subfolders, gut and fehler, under the same
    // file name.
    int nGut = PaketTestBasis.pruefe( sPaket, sSchemaOrt, dir, schreibe( new File( dir, "gut" ), sName, gut ) );
    // A result of 1 counts as passing along with 0; if anything else comes back, the assertion
    // message shows the error list.
    assertTrue( fehlerListe( dir ), nGut == 0 || nGut == 1 );

    assertEquals( ErrorCode.cERROR, PaketTestBasis.pruefe( sPaket, sSchemaOrt, dir, schreibe( new File( dir, "fehler" ), sName, schlecht ) ) );
    // The semicolons around the number keep a shorter message number from matching inside a longer
    // one.
    assertTrue( fehlerListe( dir ), fehlerListe( dir ).contains( ";" + sMeldung + ";" ) );
  }

  @Test
  public void asthmaFolgedokumentation0517() throws Exception
  {
    // Raising the emergency treatment count from 0 to 100 must give DMP-055.
    pruefe( "EVAB0517420187401", "EEAB0517420187401/DMP_Asthma_bronchiale.xsd", "EDMP_ASTHMA_VD", ".EVAB",
        ASTHMA_VD, "Dokumentation = 0 Anzahl", "Dokumentation = 100 Anzahl", "DMP-055" );
  }

  @Test
  public void asthmaFolgedokumentation0516() throws Exception
  {
    // An older Asthma package checked with the schema from the EEAB0517420187401 folder; a peak
    // flow of 20 instead of 400 must give AB-001.
    pruefe( "EVAB0516320187401", "EEAB0517420187401/DMP_Asthma_bronchiale.xsd", "EDMP_ASTHMA_VD", ".EVAB",
        ASTHMA_VD, "= 400 Liter", "= 20 Liter", "AB-001" );
  }

  @Test
  public void copdErstdokumentation() throws Exception
  {
    // Writing 70.0 instead of 070.0 must give COPD-004.
    pruefe( "EECO0508420187401", "EECO0508420187401/DMP_COPD.xsd", "EDMP_COPD_ED", ".EECO", COPD_ED,
        "= 070.0 Prozent", "= 70.0 Prozent", "COPD-004" );
  }

  @Test
  public void diabetes1Erstdokumentation() throws Exception
  {
    // A diastolic value of 130, above the systolic 120, must give DM1-A15.
    pruefe( "EED10508320187401", "EED10508320187401/DMP_DiabetesMellitus1.xsd", "EDMP_DIABETES1_EE", ".EED1",
        diabetes( "1", false ), "diastolisch = 80", "diastolisch = 130", "DM1-A15" );
  }

  @Test
  public void diabetes1Folgedokumentation0508() throws Exception
  {
    // 100 severe hypoglycaemias instead of 0 must give DM1-WERT.
    pruefe( "EVD10508320187401", "EED10508320187401/DMP_DiabetesMellitus1.xsd", "EDMP_DIABETES1_EV", ".EVD1",
        diabetes( "1", true ), "Hypoglykämien seit der letzten Dokumentation = 0", "Hypoglykämien seit der letzten Dokumentation = 100",
        "DM1-WERT" );
  }

  @Test
  public void diabetes1Folgedokumentation0509() throws Exception
  {
    // Deleting the Hypertonie-Schulung line must give DM1-FEHL. The leading blanks and the newline
    // are part of sAlt, so the whole line disappears.
    pruefe( "EVD10509420187401", "EED10508320187401/DMP_DiabetesMellitus1.xsd", "EDMP_DIABETES1_EV", ".EVD1",
        diabetes( "1", true ), "  Hypertonie-Schulung: Bei letzter Dokumentation keine Schulung empfohlen\n", "", "DM1-FEHL" );
  }

  @Test
  public void diabetes2Erstdokumentation0609() throws Exception
  {
    // Inserting the injection site line, which only type 1 bodies carry, into a type 2 document
    // must give DMP-015.
    pruefe( "EED20609320187401", "EED20609320187401/DMP_DiabetesMellitus2.xsd", "EDMP_DIABETES2_EE", ".EED2",
        diabetes( "2", false ), "  Pulsstatus", "  Injektionsstellen (bei Insulintherapie): Unauffällig\n  Pulsstatus",
        "DMP-015" );
  }

  @Test
  public void diabetes2Erstdokumentation0610() throws Exception
  {
    // HbA1c 30.0 instead of 7.0 must give DM2-WERT.
    pruefe( "EED20610420187401", "EED20609320187401/DMP_DiabetesMellitus2.xsd", "EDMP_DIABETES2_EE", ".EED2",
        diabetes( "2", false ), "HbA1c = 7.0", "HbA1c = 30.0", "DM2-WERT" );
  }

  @Test
  public void diabetes2Folgedokumentation() throws Exception
  {
    // Removing the Metformin line from the type 2 follow-up must give DM2-FEHL.
    pruefe( "EVD20609320187401", "EED20609320187401/DMP_DiabetesMellitus2.xsd", "EDMP_DIABETES2_EV", ".EVD2",
        diabetes( "2", true ), "  Metformin: Ja\n", "", "DM2-FEHL" );
  }

  @Test
  public void khkFolgedokumentation() throws Exception
  {
    // The unit mmol/l in place of mg/dl must give DMP-076.
    pruefe( "EVKHK0421420187401", "EVKHK0421420187401/DMP_KoronareHerzkrankheit.xsd", "EDMP_KHK_VD", ".EVKHK",
        KHK_VD, "= 100 mg/dl", "= 100 mmol/l", "DMP-076" );
  }

  @Test
  public void hautkrebsScreeningDermatologe0222() throws Exception
  {
    // sTyp carries a display name after its first blank, which dokument writes as DN. Answering
    // the biopsy question Ja without a histology section must give HKS-FEHL.
    pruefe( "HKSD0222320187401", "HKSD0222320187401/eHKS_D.xsd",
        "EHKS_D eDokumentation Hautkrebs-Screening - Dermatologe", ".HKSD", HAUTKREBS_D,
        "Exzision durchgeführt: Nein", "Exzision durchgeführt: Ja", "HKS-FEHL" );
  }

  @Test
  public void hautkrebsScreeningDermatologe0223() throws Exception
  {
    // An answer outside the allowed values must give HKS-ZUL.
    pruefe( "HKSD0223420187401", "HKSD0222320187401/eHKS_D.xsd",
        "EHKS_D eDokumentation Hautkrebs-Screening - Dermatologe", ".HKSD", HAUTKREBS_D,
        "Malignes Melanom: Nein", "Malignes Melanom: Vielleicht", "HKS-ZUL" );
  }

  /** The schema accepts the nested observations the rules and the server's exporter use. */
  @Test
  public void hautkrebsScreeningHistologie() throws Exception
  {
    // The correct document has the biopsy answered Ja plus HISTOLOGIE with its nested diameter.
    // Removing that line, indented by four blanks, must give HKS-FEHL.
    pruefe( "HKSD0223420187401", "HKSD0222320187401/eHKS_D.xsd",
        "EHKS_D eDokumentation Hautkrebs-Screening - Dermatologe", ".HKSD",
        HAUTKREBS_D.replace( "durchgeführt: Nein", "durchgeführt: Ja" ) + HISTOLOGIE,
        "    horizontaler Tumordurchmesser (klinisch) = 12,5 mm\n", "", "HKS-FEHL" );
  }

  @Test
  public void hautkrebsScreeningNichtDermatologe() throws Exception
  {
    // Removing the health examination line must give HKS-FEHL.
    pruefe( "HKSND0222320187401", "HKSND0222320187401/eHKS_ND.xsd",
        "EHKS_ND eDokumentation Hautkrebs-Screening - Nicht-Dermatologe", ".HKSND", HAUTKREBS_ND,
        "  Gleichzeitig Gesundheitsuntersuchung durchgeführt: Ja\n", "", "HKS-FEHL" );
  }

  /** The correct document passes only if the Ergebnistext/-wert handlers fill every field, nested ones included. */
  @Test
  public void koloskopie() throws Exception
  {
    // 508 matches the start of the ZIP value dokument writes for KOL types and 509 does not; the
    // mismatch must give KOL-040.
    pruefe( "KOL0411420187401", "KOL0411420187401/koloskopie_38a.xsd", "KOL_38A", ".38a", KOLOSKOPIE,
        "PLZ - Wohnort: 508", "PLZ - Wohnort: 509", "KOL-040" );
  }

  /** A 38a after a 38b in one zip gets its own messages: a diagnosis without measures gives KOL-032. */
  @Test
  public void koloskopieNach38b() throws Exception
  {
    // Both documents share one folder and archive; because the file is a .zip, pruefe passes -z.
    File dir = tmp.newFolder();
    PaketTestBasis.baueArchiv( "KOL0411420187401", dir );
    File zip = new File( dir, "kol.zip" );
    try (ZipOutputStream out = new ZipOutputStream( new FileOutputStream( zip ) ))
    {
      for ( String sTyp : new String[] { "KOL_38B", "KOL_38A" } )
      {
        // The prefix replacement and lower-casing turn KOL_38B into .38b and KOL_38A into .38a, so
        // each file gets its type's extension.
        out.putNextEntry( new ZipEntry( "Koloskopie/Dokumentation/" + DATEI + sTyp.replace( "KOL_", "." ).toLowerCase() ) );
        // Both bodies end before the Angeratene section, so the adenoma diagnosis stands without
        // any recommended measures.
        out.write( dokument( "koloskopie_38a.xsd", sTyp, "2018-10-15", KOLOSKOPIE.substring( 0, KOLOSKOPIE.indexOf( "Angeratene" ) ) ) );
      }
    }
    // The schema resource folder here is the package's own folder.
    assertEquals( ErrorCode.cERROR, PaketTestBasis.pruefe( "KOL0411420187401", "KOL0411420187401", dir, zip ) );
    assertTrue( fehlerListe( dir ), fehlerListe( dir ).contains( ";KOL-032;" ) );
    assertFalse( fehlerListe( dir ), fehlerListe( dir ).contains( ";KOL-001;" ) );
  }

  /** An impossible date is a format error, not rolled over. */
  @Test
  public void diabetesUnmoeglichesDatum() throws Exception
  {
    // The document is built as text first so the birth date can be replaced in the finished XML,
    // where it sits in birth_dttm.
    String sDok = new String( dokument( "DMP_DiabetesMellitus2.xsd", "EDMP_DIABETES2_EV", "2018-10-15", diabetes( "2", true ) ), ISO_8859_1 );
    // Month 13 and day 45 must be reported as DM2-FRMT.
    pruefe( "EVD20609320187401", "EED20609320187401/DMP_DiabetesMellitus2.xsd", DATEI + ".EVD2", sDok.getBytes( ISO_8859_1 ),
        sDok.replace( "1950-01-01", "1970-13-45" ).getBytes( ISO_8859_1 ), "DM2-FRMT" );
  }

  @Test
  public void labordatentraeger() throws Exception
  {
    // xdt fills the bare 8100 lines with record lengths and the bare 9202 with the file length.
    // The faulty variant changes the last digit of the 8615 line's content, which must give
    // LDT-R050.
    pruefe( "LDT100102420127401", "LDT100102420127401/ldtdata.xsd", "labor.ldt", xdt( LABOR ),
        xdt( LABOR.replace( "86151234566", "86151234567" ) ), "LDT-R050" );
  }

  // messages and values

  /** An unknown answer to the in-patient referral is reported with DM2-ZUL, as for every other field. */
  @Test
  public void diabetes2EinweisungUnbekannt() throws Exception
  {
    // The package prefix EVD marks the follow-up package, which decides the document type, the
    // extension and the follow-up content.
    for ( String sPaket : new String[] { "EED20609320187401", "EED20610420187401", "EVD20609320187401" } )
    {
      boolean bFolge = sPaket.startsWith( "EVD" );
      pruefe( sPaket, "EED20609320187401/DMP_DiabetesMellitus2.xsd", bFolge ? "EDMP_DIABETES2_EV" : "EDMP_DIABETES2_EE",
          bFolge ? ".EVD2" : ".EED2", diabetes( "2", bFolge ), "stationäre Einweisung: Nein",
          "stationäre Einweisung: Vielleicht", "DM2-ZUL" );
    }
  }

  // event handlers
  /** A missing comorbidity is reported once, not a second time by the bit count. */
  @Test
  public void begleiterkrankungenFehlenEinmal() throws Exception
  {
    File dir = tmp.newFolder();
    PaketTestBasis.baueArchiv( "EVAB0517420187401", dir );
    // The comorbidity line is removed from the Asthma follow-up document.
    byte[] dok = dokument( "DMP_Asthma_bronchiale.xsd", "EDMP_ASTHMA_VD", "2018-10-15",
        ASTHMA_VD.replace( "  Begleiterkrankungen: Arterielle Hypertonie\n", "" ) );
    assertEquals( ErrorCode.cERROR, PaketTestBasis.pruefe( "EVAB0517420187401", "EEAB0517420187401", dir,
        schreibe( new File( dir, "fehler" ), DATEI + ".EVAB", dok ) ) );
    // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
    // number of lines where DMP-002 is followed by Begleiterkrankungen. One match gives two
    // pieces, hence 1.
    assertEquals( fehlerListe( dir ), 1, fehlerListe( dir ).split( ";DMP-002;[^\n]*Begleiterkrankungen", -1 ).length - 1 );
  }

  /** A birth date with a letter is a date error, not an exception in the age check. */
  @Test
  public void khkGeburtsdatumNichtNumerisch() throws Exception
  {
    String sDok = new String( dokument( "DMP_KoronareHerzkrankheit.xsd", "EDMP_KHK_VD", "2018-10-15", KHK_VD ), ISO_8859_1 );
    // A letter in the month of the birth date must give DMP-036.
    pruefe( "EVKHK0421420187401", "EVKHK0421420187401/DMP_KoronareHerzkrankheit.xsd", DATEI + ".EVKHK", sDok.getBytes( ISO_8859_1 ),
        sDok.replace( "1950-01-01", "1950-0A-01" ).getBytes( ISO_8859_1 ), "DMP-036" );
  }

  // dates

  /** Package, schema, document type, file extension, diabetes type, message prefix. */
  private static final String[][] DIABETES_PAKETE = {
      { "EED10508320187401", "EED10508320187401/DMP_DiabetesMellitus1.xsd", "EDMP_DIABETES1_EE", ".EED1", "1", "DM1" },
      { "EVD10508320187401", "EED10508320187401/DMP_DiabetesMellitus1.xsd", "EDMP_DIABETES1_EV", ".EVD1", "1", "DM1" },
      { "EED20609320187401", "EED20609320187401/DMP_DiabetesMellitus2.xsd", "EDMP_DIABETES2_EE", ".EED2", "2", "DM2" },
      { "EED20610420187401", "EED20609320187401/DMP_DiabetesMellitus2.xsd", "EDMP_DIABETES2_EE", ".EED2", "2", "DM2" },
      { "EVD20609320187401", "EED20609320187401/DMP_DiabetesMellitus2.xsd", "EDMP_DIABETES2_EV", ".EVD2", "2", "DM2" },
      { "EVD10509420187401", "EED10508320187401/DMP_DiabetesMellitus1.xsd", "EDMP_DIABETES1_EV", ".EVD1", "1", "DM1" } };

  /**
   * sAlt is replaced in the body before the document is built, and sGeburt replaces the birth date
   * in the built XML. The body is a follow-up when the type code ends with EV. An empty sAlt and
   * sNeu leave the body unchanged.
   */
  private static byte[] diabetesDokument( String[] p, String sGeburt, String sAlt, String sNeu )
  {
    String sDok = new String( dokument( p[1].substring( p[1].indexOf( '/' ) + 1 ), p[2], "2018-10-15",
        diabetes( p[4], p[2].endsWith( "EV" ) ).replace( sAlt, sNeu ) ), ISO_8859_1 );
    return sDok.replace( "1950-01-01", sGeburt ).getBytes( ISO_8859_1 );
  }

  /** Documented on the 18th birthday, the patient is of age: the foot findings are required. */
  @Test
  public void volljaehrigAm18Geburtstag() throws Exception
  {
    // The birth date lies exactly 18 years before the document date. Removing the Pulsstatus line
    // must then give the row's FEHL message for every package in the table.
    for ( String[] p : DIABETES_PAKETE )
      pruefe( p[0], p[1], DATEI + p[3], diabetesDokument( p, "2000-10-15", "", "" ),
          diabetesDokument( p, "2000-10-15", "  Pulsstatus: Unauffällig\n", "" ), p[5] + "-FEHL" );
  }

  /** A missing systolic value is reported as missing, not also compared with the diastolic one. */
  @Test
  public void blutdruckFehltOhneVergleich() throws Exception
  {
    for ( String[] p : DIABETES_PAKETE )
    {
      // Each package gets its own folder, so each error list holds only that package's messages.
      File dir = tmp.newFolder();
      PaketTestBasis.baueArchiv( p[0], dir );
      // Only the systolic line is removed; the diastolic 80 stays.
      File datei = schreibe( new File( dir, "fehler" ), DATEI + p[3], diabetesDokument( p, "1950-01-01", "  Blutdruck systolisch = 120 mmHg\n", "" ) );
      assertEquals( ErrorCode.cERROR, PaketTestBasis.pruefe( p[0], p[1].substring( 0, p[1].indexOf( '/' ) ), dir, datei ) );
      assertTrue( fehlerListe( dir ), fehlerListe( dir ).contains( ";" + p[5] + "-FEHL;" ) );
      // The package name in the assertion message shows which row failed.
      assertFalse( p[0] + fehlerListe( dir ), fehlerListe( dir ).contains( ";" + p[5] + "-A15;" ) );
    }
  }

  /** In a sciphox-ssu section, both trainings after "Empfohlene Schulung(en) wahrgenommen" are under it. */
  @Test
  public void zweiSchulungenNachWahrgenommen() throws Exception
  {
    // Appends a KHK row with only four columns; the check p.length > 4 below tells the diabetes
    // rows apart from it.
    String[][] pakete = Arrays.copyOf( DIABETES_PAKETE, DIABETES_PAKETE.length + 1 );
    pakete[DIABETES_PAKETE.length] = new String[] { "EVKHK0421420187401", "EVKHK0421420187401/DMP_KoronareHerzkrankheit.xsd", "EDMP_KHK_VD", ".EVKHK" };
    for ( String[] p : pakete )
    {
      File dir = tmp.newFolder();
      PaketTestBasis.baueArchiv( p[0], dir );
      // Inserts the answered question before the Diabetes-Schulung line, which both KHK_VD and the
      // diabetes follow-up bodies contain. Both trainings therefore follow it in the same section.
      String sBefunde = (p.length > 4 ? diabetes( p[4], true ) : KHK_VD).replace( "  Diabetes-Schulung:", "  Empfohlene Schulung(en) wahrgenommen: Ja\n  Diabetes-Schulung:" );
      // dokument wraps only KOL sections in sciphox-ssu, so the Schulung section is wrapped here
      // by text replacement. The second replacement relies on Behandlungsplanung being the next
      // section, as it is in both bodies.
      String sDok = new String( dokument( p[1].substring( p[1].indexOf( '/' ) + 1 ), p[2], "2018-10-15", sBefunde ), ISO_8859_1 )
          .replace( "\"Schulung\"/></caption><Beobachtungen>", "\"Schulung\"/></caption><sciphox-ssu><Beobachtungen>" )
          .replace( "</Beobachtungen></section><section><caption><caption_cd DN=\"Behandlungsplanung", "</Beobachtungen></sciphox-ssu></section><section><caption><caption_cd DN=\"Behandlungsplanung" );
      // The return code is not asserted; only the content of the error list is checked.
      PaketTestBasis.pruefe( p[0], p[1].substring( 0, p[1].indexOf( '/' ) ), dir, schreibe( new File( dir, "f" ), DATEI + p[3], sDok.getBytes( ISO_8859_1 ) ) );
      assertTrue( p[0] + fehlerListe( dir ), fehlerListe( dir ).contains( "sciphox-ssu" ) );
      assertFalse( p[0] + fehlerListe( dir ), fehlerListe( dir ).contains( "-STRUKTUR;" ) );
    }
  }
}
