/*
 * Runs Main in the test JVM with the shipped configuration aimed at the shared folder, then checks
 * both its return code and the CSV lists it writes there. The runs share that folder, and each run
 * overwrites FehlerListe.csv, so a list is read straight after the run that produced it. Runs that
 * need a fresh JVM go through ProgrammAufruf: one with other master data, the usage output of the
 * shipped log4j setup, and Main2's exit codes. Values placed in the DatenPool singleton are
 * cleared afterwards so later tests do not inherit them.
 */
package de.pridatix.pruefmodul;

import static de.pridatix.pruefmodul.EEABPruefpaket.args;
import static de.pridatix.pruefmodul.EEABPruefpaket.lies;
import static de.pridatix.pruefmodul.EEABPruefpaket.ressource;
import static de.pridatix.pruefmodul.EEABPruefpaket.schreibe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.util.SerializiereEingabeDatei;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Checks documents of package EEAB0517420187401 through Main (m_bSystemExit off) and Main2
 * (child JVM) with the shipped configuration.
 */
public class MainTest
{
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  private static File dir;

  @BeforeClass
  public static void setUp() throws Exception
  {
    dir = tmp.getRoot();
    EEABPruefpaket.baueArchiv( dir );
    // With this flag off, Main leaves its result in m_nReturn, which the helper main reads.
    Main.m_bSystemExit = false;
  }

  @AfterClass
  public static void tearDown()
  {
    // Restores the flag and removes the configuration that the runs left in the DatenPool
    // singleton.
    Main.m_bSystemExit = true;
    DatenPool.getInstance().add( DatenPool.cCONFIG_FILE, null );
  }

  /**
   * Combines the shared command line with the given options, runs Main and returns m_nReturn.
   */
  private static int main( String... aWeitere ) throws Exception
  {
    Main.main( args( dir, aWeitere ) );
    return Main.m_nReturn;
  }

  /**
   * The shipped configuration writes the CSV error list into the folder set as XPM_PRUEFPFAD.
   */
  private static String fehlerListe() throws Exception
  {
    return lies( new File( dir, "FehlerListe.csv" ) );
  }

  @Test
  public void korrektesDokumentOhneMeldungenFehlerhaftesMitMeldungenDesPakets() throws Exception
  {
    File gut = schreibe( new File( dir, "einzeln" ), 1, "2018-04-01", false );
    assertEquals( 0, main( "-f", gut.getPath() ) );
    assertTrue( fehlerListe().contains( "RETURN_CODE;0" ) );
    // The list ending with its header line means it has no message rows.
    assertTrue( fehlerListe().endsWith( "GRUPPE;FEHLER_NR;MELDUNG\r\n" ) );

    // The second document is written with bFehler: "Raucher" is missing and the IK is not in the
    // master data, which gives the two messages checked below.
    File schlecht = schreibe( new File( dir, "einzeln" ), 2, "2018-04-01", true );
    assertEquals( ErrorCode.cERROR, main( "-f", schlecht.getPath() ) );
    assertTrue( fehlerListe().contains( "Anamnese- und Befunddaten;DMP-002;Feld 'Raucher' ist ein Pflichtfeld." ) );
    assertTrue( fehlerListe().contains( "DMP-039;IK '999999999' in Stammdatei nicht gefunden." ) );
  }

  @Test
  public void zipArchivPrueftJedenEintrag() throws Exception
  {
    File zip = new File( dir, "Praxis_AB_443.zip" );
    ZipOutputStream zos = new ZipOutputStream( new FileOutputStream( zip ) );
    for ( int i = 1; i <= 2; i++ )
    {
      zos.putNextEntry( new ZipEntry( "Asthma_bronchiale/Dokumentation/987654321_P00000" + i + "_20180401.EEAB" ) );
      zos.write( EEABPruefpaket.dokument( i, "2018-04-01", i == 2 ) );
    }
    zos.close();

    // The archive holds two entries, and only the second is built with bFehler, so the run as a
    // whole ends with cERROR.
    assertEquals( ErrorCode.cERROR, main( "-z", zip.getPath() ) );
    String sStatistik = lies( new File( dir, "StatistikListe.csv" ) );
    assertTrue( sStatistik.contains( "DATEIEN;2" ) );
    assertTrue( sStatistik.contains( "STATUS;1/0/1/0" ) );
    assertTrue( sStatistik, sStatistik.contains( "DMP-039" ) );
  }

  @Test
  public void servermodusEinzellaufPrueftUndVerschiebtDiePruefdaten() throws Exception
  {
    File pruefdaten = new File( dir, "pruefdaten" );
    File gut = schreibe( pruefdaten, 1, "2018-04-01", false );
    File schlecht = schreibe( pruefdaten, 2, "2018-04-01", true );
    File andere = new File( pruefdaten, "notiz.txt" );
    assertTrue( andere.createNewFile() );

    // The folder named pruefdaten starts out with one good document, one faulty document and one
    // unrelated file.
    assertEquals( ErrorCode.cERROR, main( "-s", "-e", "-m" ) );
    assertTrue( new File( dir, "okdaten/" + gut.getName() ).isFile() );
    assertTrue( new File( dir, "fehlerdaten/" + schlecht.getName() ).isFile() );
    // Both checked documents are moved out of pruefdaten. The .txt file stays because it is not an
    // EEAB document.
    assertFalse( gut.exists() || schlecht.exists() );
    assertTrue( andere.exists() );
    assertTrue( lies( new File( dir, "StatistikListe.csv" ) ).contains( "DATEIEN;2" ) );
  }

  @Test
  public void schalterUndKonfigurationsparameter() throws Exception
  {
    // A 2099 signing date triggers DMP-001 unless the date check is switched off.
    File zukunft = schreibe( new File( dir, "datum" ), 1, "2099-01-01", false );
    assertEquals( ErrorCode.cERROR, main( "-f", zukunft.getPath() ) );
    assertTrue( fehlerListe().contains( "DMP-001" ) );

    File liste = new File( dir, "Liste.csv" );
    try
    {
      // The -d option switches the date check off and -p sends the error list to Liste.csv, so
      // this run returns 0.
      assertEquals( 0, main( "-d", "deactivateDateTest=true", "-p", "FehlerListe=" + liste.getPath(), "-f",
          zukunft.getPath() ) );
    }
    finally
    {
      // The switch set with -d stays in DatenPool after the run, so it is removed here even if the
      // assertion fails.
      DatenPool.getInstance().add( "deactivateDateTest", null );
    }
    assertTrue( lies( liste ).contains( "RETURN_CODE;0" ) );
  }

  @Test
  public void parameterDerStammdatenGeltenImLauf() throws Exception
  {
    File gut = schreibe( new File( dir, "stamm" ), 1, "2018-04-01", false );
    File kts = new File( dir, "KTAnders.xml" );
    // Replaces the document's IK in a copy of the master data, so the IK can no longer be found.
    Files.write( kts.toPath(), lies( new File( ressource( "/stamm/KTStamm.xml" ) ) ).replace( "109519005", "109519999" )
        .getBytes( StandardCharsets.ISO_8859_1 ) );
    File bin = new File( dir, "KTAnders.bin" );
    // Serializes the changed XML to a .bin file, as KTStamm=... expects.
    assertEquals( 0, ProgrammAufruf.start( dir, SerializiereEingabeDatei.class, "-x", kts.getPath(), "-b", bin.getPath(),
        "-k", "XPMKTStamm" ).m_nExit );

    // in a JVM of its own: the package's handlers keep the master data of the first run in the JVM
    ProgrammAufruf anders = ProgrammAufruf.start( dir, Main.class, args( dir, "-p", "KTStamm=" + bin.getPath(), "-f",
        gut.getPath() ) );
    // A missing IK on an otherwise correct document ends with cWARNING and DMP-039.
    assertEquals( anders.m_sAusgabe, ErrorCode.cWARNING, anders.m_nExit );
    assertTrue( fehlerListe().contains( "DMP-039;IK '109519005' in Stammdatei nicht gefunden." ) );
    // A missing master-data file and a missing table archive both end the run with cCANCEL_ERROR.
    assertEquals( ErrorCode.cCANCEL_ERROR, main( "-p", "KTStamm=" + new File( dir, "fehlt.bin" ).getPath(), "-f", gut.getPath() ) );
    assertEquals( ErrorCode.cCANCEL_ERROR, main( "-p", "kbv_tabelle=fehlt.xpm", "-f", gut.getPath() ) );
  }

  @Test
  public void versionHilfeUndFehlendeKonfiguration() throws Exception
  {
    StringWriter log = new StringWriter();
    WriterAppender appender = new WriterAppender( new SimpleLayout(), log );
    Logger.getRootLogger().addAppender( appender );
    try
    {
      // With -v and -h, Main ends by throwing an XPMException with code 0. The root appender
      // collects what they log.
      assertEquals( 0, abbruchCode( args( dir, "-v" ) ) );
      assertTrue( log.toString().contains( "Kernel-Version " + Main.cVERSION ) );
      assertTrue( log.toString().contains( "Pr\u00fcfpaket Version 5.17" ) );
      assertEquals( 0, abbruchCode( "-h" ) );
      assertTrue( log.toString().contains( "Aufruf:" ) );
    }
    finally
    {
      Logger.getRootLogger().removeAppender( appender );
    }
    // A missing configuration file also ends with an exception, this time carrying cCANCEL_ERROR.
    assertEquals( ErrorCode.cCANCEL_ERROR, abbruchCode( "-c", new File( dir, "fehlt.xml" ).getPath(), "-f", "x" ) );

    // as the program is started: the shipped log4j configuration prints the usage
    ProgrammAufruf hilfe = ProgrammAufruf.start( dir, Main.class, "-x" );
    assertEquals( hilfe.m_sAusgabe, ErrorCode.cCANCEL_ERROR, hilfe.m_nExit );
    assertTrue( hilfe.m_sAusgabe, hilfe.m_sAusgabe.startsWith( "Fehlerhafte Kommandozeile: Unbekannte Option '-x'" ) );
    assertTrue( hilfe.m_sAusgabe, hilfe.m_sAusgabe.contains( "-c <Konfigurationsdatei>" ) );
  }

  /**
   * Returns the code of the XPMException that ends Main. The test fails if Main returns normally.
   */
  private static int abbruchCode( String... args ) throws Exception
  {
    try
    {
      Main.main( args );
    }
    catch ( XPMException ex )
    {
      return ex.getErrorCode();
    }
    fail( "Main endet ohne Abbruch" );
    return -1;
  }

  @Test
  public void main2LiefertDieRueckgabewerteAlsExitCode() throws Exception
  {
    File gut = schreibe( new File( dir, "main2" ), 1, "2018-04-01", false );
    File schlecht = schreibe( new File( dir, "main2" ), 2, "2018-04-01", true );
    // Main2 runs in a child JVM and reports its result as the exit code.
    assertEquals( 0, ProgrammAufruf.start( dir, Main2.class, args( dir, "-f", gut.getPath() ) ).m_nExit );
    assertTrue( lies( new File( dir, "XPM_Logfile.log" ) ).contains( gut.getName() + "' mit Status 'Ok' beendet." ) );
    assertEquals( ErrorCode.cERROR, ProgrammAufruf.start( dir, Main2.class, args( dir, "-f", schlecht.getPath() ) ).m_nExit );
    assertEquals( ErrorCode.cCANCEL_ERROR, ProgrammAufruf.start( dir, Main2.class, "-c", "fehlt.xml", "-f", gut.getPath() ).m_nExit );
  }
}
