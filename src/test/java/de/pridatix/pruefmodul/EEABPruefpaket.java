/*
 * Builds the test data for check package EEAB0517420187401 and shares it with the other tests.
 * baueArchiv must run first: it turns the package's table files and the KT master data into an
 * archive in a folder. args then builds a command line that points the shipped configuration at
 * that folder. dokument turns the fixed findings in BEFUNDE into one XML document for a patient,
 * and schreibe writes it under the file name the package expects. lies reads files back in the
 * same single-byte charset that dokument writes.
 */
package de.pridatix.pruefmodul;

import de.pridatix.pruefmodul.io.PruefAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test data for the check package EEAB0517420187401 (first documentation asthma): its archive,
 * the command line for its shipped configuration and documents made from a few answers.
 */
public final class EEABPruefpaket
{
  /**
   * Fully qualified name of the generated package, passed to PruefAdapter as its first argument.
   */
  public static final String PAKET = "de.pridatix.pruefmodul.generiert.EEAB0517420187401";

  /**
   * Each row is one document section: the first entry is the section caption, and each further
   * entry is either "name=T=text" or "name=W=value=unit". dokument splits the entries on "=", so
   * no name, text or unit may contain an "=".
   */
  private static final String[][] BEFUNDE = {
      { "Administrative Daten", "Einschreibung wegen=T=Asthma bronchiale" },
      { "Anamnese- und Befunddaten", "Körpergröße=W=1.75=m", "Körpergewicht=W=80=kg",
          "Blutdruck systolisch=W=120=mmHg", "Blutdruck diastolisch=W=80=mmHg", "Raucher=T=Nein",
          "Begleiterkrankungen=T=Arterielle Hypertonie", "Häufigkeit von Asthma-Symptomen=T=Keine",
          "Aktueller Peak-Flow-Wert=W=400=Liter/Minute" },
      { "Medikamente", "Inhalative Glukokortikosteroide=T=Dauermedikation",
          "Inhalative lang wirksame Beta-2-Sympathomimetika=T=Keine",
          "Kurz wirksame inhalative Beta-2-Sympathomimetika=T=Bei Bedarf",
          "Systemische Glukokortikosteroide=T=Keine", "Sonstige asthmaspezifische Medikation=T=Nein",
          "Inhalationstechnik überprüft=T=Ja" },
      { "Schulung", "Asthma-Schulung empfohlen (bei aktueller Dokumentation)=T=Nein" },
      { "Behandlungsplanung", "Dokumentationsintervall=T=Quartalsweise",
          "Schriftlicher Selbstmanagementplan=T=Ja", "Asthmabezogene Über- bzw. Einweisung veranlasst=T=Nein" } };

  private EEABPruefpaket()
  {
  }

  /**
   * Turns a classpath resource into a file path. The resource must exist, because getResource
   * returns null for a missing one. It must also lie in a plain folder rather than a jar, because
   * new File(URI) only accepts file URIs.
   */
  public static String ressource( String sName ) throws Exception
  {
    return new File( EEABPruefpaket.class.getResource( sName ).toURI() ).getPath();
  }

  /** Builds EEAB0517420187401.xpm and KTStamm.bin in the folder, as the README command does. */
  public static void baueArchiv( File dir ) throws Exception
  {
    // The trailing slash lets each table's file name be appended directly.
    String sTabellen = ressource( "/EEAB0517420187401" ) + '/';
    // Arguments in order: package class, target folder, archive name, then one name=path pair for
    // the KT master data and each of the three tables.
    PruefAdapter.main( new String[] { PAKET, dir.getPath(), "EEAB0517420187401.xpm",
        "KTStamm=" + ressource( "/stamm/KTStamm.xml" ), "DMPTabelle=" + sTabellen + "DMPTabelle.xml",
        "PersonenGruppeTabelle=" + sTabellen + "PersonenGruppeTabelle.xml",
        "WOPTabelle=" + sTabellen + "WOPTabelle.xml" } );
  }

  /** -c with the shipped configuration, its paths set to the folder, then the given options. */
  public static String[] args( File dir, String... aWeitere ) throws Exception
  {
    // The two -d options give values for the XPM_PRUEFPFAD and XPM_SCHEMA_PFAD placeholders in the
    // configuration. The caller's options are appended afterwards, so they always come last.
    List<String> args = new ArrayList<String>( Arrays.asList( "-c",
        ressource( "/EEAB0517420187401/konfigPruefmodul.xml" ), "-d", "XPM_PRUEFPFAD=" + dir.getPath(),
        "-d", "XPM_SCHEMA_PFAD=" + ressource( "/EEAB0517420187401" ) ) );
    args.addAll( Arrays.asList( aWeitere ) );
    return args.toArray( new String[0] );
  }

  /**
   * A document of patient P00000n signed 2018-04-01; bFehler leaves out "Raucher" and names an
   * IK missing from the KT master data.
   */
  public static byte[] dokument( int nPatient, String sDatum, boolean bFehler )
  {
    // sDatum only fills origination_dttm, while service_tmr stays fixed. The patient number is not
    // padded: nPatient 12 gives "P0000012". With bFehler set, Kostentraegerkennung becomes
    // 999999999 instead of 109519005.
    StringBuilder sb = new StringBuilder( "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>"
        + "<levelone xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
        + "xsi:noNamespaceSchemaLocation=\"DMP_Asthma_bronchiale.xsd\"><clinical_document_header>"
        + "<id RT=\"987654321\"/><set_id RT=\"987654321\"/><document_type_cd V=\"EDMP_ASTHMA_ED\"/>"
        + "<service_tmr V=\"2018-04-01\"/><origination_dttm V=\"" + sDatum + "\"/><provider><person>"
        + "<id EX=\"123456789\" RT=\"LANR\"/><id EX=\"987654321\" RT=\"BSNR\"/></person></provider>"
        + "<patient><person><id EX=\"P00000" + nPatient + "\" RT=\"987654321\"/></person>"
        + "<birth_dttm V=\"1970-01-01\"/><local_header><sciphox-ssu><GesetzlicheKrankenversicherung>"
        + "<Kostentraegerkennung V=\"" + (bFehler ? "999999999" : "109519005") + "\"/>"
        + "<KostentraegerAbrechnungsbereich V=\"00\"/><Versichertennummer V=\"A123456789\"/>"
        + "<VersicherungsschutzEnde V=\"2030-12-31\"/><Einlesedatum V=\"2018-03-15\"/>"
        + "<DMP_Kennzeichnung V=\"04\"/><BesonderePersonengruppe V=\"00\"/><WOP V=\"38\"/>"
        + "</GesetzlicheKrankenversicherung></sciphox-ssu></local_header></patient>"
        + "</clinical_document_header><body>" );
    for ( String[] abschnitt : BEFUNDE )
    {
      sb.append( "<section><caption><caption_cd DN=\"" + abschnitt[0] + "\"/></caption><Beobachtungen>" );
      for ( int i = 1; i < abschnitt.length; i++ )
      {
        // "Körpergröße=W=1.75=m" splits into four parts and becomes an Ergebniswert with unit "m".
        // A "T" entry has three parts and becomes an Ergebnistext.
        String[] befund = abschnitt[i].split( "=" );
        if (bFehler && befund[0].equals( "Raucher" )) continue;
        sb.append( "<Beobachtung><Parameter DN=\"" + befund[0] + "\"/>" );
        sb.append( befund[1].equals( "T" ) ? "<Ergebnistext V=\"" + befund[2] + "\"/>"
            : "<Ergebniswert V=\"" + befund[2] + "\" U=\"" + befund[3] + "\"/>" );
        sb.append( "</Beobachtung>" );
      }
      sb.append( "</Beobachtungen></section>" );
    }
    // ISO_8859_1 stores each umlaut as a single byte.
    return sb.append( "</body></levelone>" ).toString().getBytes( StandardCharsets.ISO_8859_1 );
  }

  /** The file name the package expects: BSNR_patient_date.EEAB. */
  public static File schreibe( File dir, int nPatient, String sDatum, boolean bFehler ) throws Exception
  {
    dir.mkdirs();
    // For example, nPatient 2 and "2018-04-01" give 987654321_P000002_20180401.EEAB. The leading
    // number matches the id written into the document header.
    File file = new File( dir, "987654321_P00000" + nPatient + "_" + sDatum.replace( "-", "" ) + ".EEAB" );
    Files.write( file.toPath(), dokument( nPatient, sDatum, bFehler ) );
    return file;
  }

  /**
   * Uses the same single-byte charset that dokument writes, so round trips keep umlauts intact.
   */
  public static String lies( File file ) throws Exception
  {
    return new String( Files.readAllBytes( file.toPath() ), StandardCharsets.ISO_8859_1 );
  }
}
