/*
 * Drives the KVDT check window on the Swing event thread. setUp builds the package archive once
 * and writes a configuration whose error list is a PDF. starte opens the window and launches the
 * check, warte waits for the worker thread and flushes the event queue, and tearDown disposes the
 * window and unloads the package so the next test starts fresh. The frame field and the static
 * controller from MainThread are shared between these steps. One test instead starts a child JVM
 * through this class's main, where a polling thread prints and closes every message dialog.
 */
package de.pridatix.pruefmodul.GUI;

import static de.pridatix.pruefmodul.EEABPruefpaket.lies;
import static de.pridatix.pruefmodul.EEABPruefpaket.ressource;
import static de.pridatix.pruefmodul.EEABPruefpaket.schreibe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.pridatix.pdfviewer.Main;
import de.pridatix.pruefmodul.EEABPruefpaket;
import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.MainThread;
import de.pridatix.pruefmodul.ProgrammAufruf;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The check window under a display (Xvfb in CI) with package EEAB0517420187401, its error list
 * written as PDF.
 */
public class KVDTTest
{
  /**
   * A single folder is shared by all tests, so the archive, configuration and documents are built
   * only once.
   */
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  private static File dir;
  private static String sKonfig;
  private KVDT frame;

  /**
   * The configuration written here refers to the archive built on the line before.
   */
  @BeforeClass
  public static void setUp() throws Exception
  {
    dir = tmp.getRoot();
    EEABPruefpaket.baueArchiv( dir );
    sKonfig = konfiguration( dir );
  }

  /** The shipped configuration with its paths set to the folder and the error list as PDF. */
  public static String konfiguration( File dir ) throws Exception
  {
    // Replaces both path placeholders and switches the error list from CSV to PDF. KVAssistentTest
    // reuses this method for its own folder.
    String sText = lies( new File( ressource( "/EEAB0517420187401/konfigPruefmodul.xml" ) ) )
        .replace( "%XPM_PRUEFPFAD%", dir.getPath() )
        .replace( "%XPM_SCHEMA_PFAD%", ressource( "/EEAB0517420187401" ) )
        .replace( "Format=\"CSV\">FehlerListe.csv", "Format=\"PDF\">FehlerListe.pdf" );
    File file = new File( dir, "konfigPruefmodul.xml" );
    Files.write( file.toPath(), sText.getBytes( StandardCharsets.ISO_8859_1 ) );
    return file.getPath();
  }

  @After
  public void tearDown() throws Exception
  {
    // What the program's end would free: the window and the loaded package
    if (frame != null) SwingUtilities.invokeAndWait( frame::dispose );
    // The unload is guarded because a test can end before any package has been loaded.
    if (MainThread.getSteuerung() != null) MainThread.getSteuerung().unload();
  }

  /**
   * Builds and starts the window on the event thread. While the check runs, the cancel button must
   * read "Abbrechen" and the check button must be disabled.
   */
  private void starte( File pruefdatei ) throws Exception
  {
    SwingUtilities.invokeAndWait( () -> {
      frame = new KVDT( new String[] { "-c", sKonfig, "-f", pruefdatei.getPath() } );
      frame.setVisible( true );
      frame.starten();
      assertEquals( "Abbrechen", frame.buttonAbbruch_.getText() );
      assertFalse( frame.buttonPruefen_.isEnabled() );
    } );
  }

  /** Waits for the worker and for the results it hands to the event thread. */
  private void warte() throws Exception
  {
    // Waits at most 60 seconds. If the worker is still running after that, the assertions below
    // fail instead of the test hanging.
    frame.pruefThread_.join( 60000 );
    // An empty task run with invokeAndWait returns only after every event queued before it, so
    // results the worker posted to the event thread are visible afterwards.
    SwingUtilities.invokeAndWait( () -> {} );
  }

  @Test
  public void pruefungImHintergrundMitErgebnisUndFehlerlisteImPdfViewer() throws Exception
  {
    // The document is written with bFehler, so the check ends with cERROR.
    starte( schreibe( new File( dir, "docs" ), 2, "2018-04-01", true ) );
    warte();
    assertEquals( "KBV Prüfmodul Asthma(ED) 4/2018(1)", frame.getTitle() );
    assertEquals( ErrorCode.cERROR, frame.nRet_ );
    assertEquals( "Die Prüfung wurde mit dem Status 'Fehler' beendet.", frame.textErgebnis_.getText() );
    assertTrue( frame.labelStatus_.getText().contains( "Returncode: 2" ) );
    assertEquals( "Beenden", frame.buttonAbbruch_.getText() );

    // Only lists the configuration writes as PDF can be opened
    assertEquals( "Fehlerliste", frame.menuListen_.getItem( 1 ).getText() );
    assertTrue( frame.menuListen_.getItem( 1 ).isEnabled() );
    assertFalse( frame.menuListen_.getItem( 6 ).isEnabled() );
    SwingUtilities.invokeAndWait( () -> frame.menuListen_.getItem( 1 ).doClick() );
    // The viewer opened by the menu click is taken to be the frame's most recently owned window.
    Window[] aFenster = frame.getOwnedWindows();
    Main viewer = (Main) aFenster[aFenster.length - 1];
    assertTrue( viewer.isShowing() );
    assertEquals( "FehlerListe.pdf", viewer.getTitle() );
    JScrollPane scroll = (JScrollPane) viewer.getContentPane().getComponent( 0 );
    // The viewport's view panel must hold exactly one component.
    assertEquals( 1, ((JPanel) scroll.getViewport().getView()).getComponentCount() );
  }

  @Test
  public void abbrechenBeendetDieLaufendePruefung() throws Exception
  {
    // A document with its first section repeated 5000 times keeps the check busy long enough
    String sDokument = new String( EEABPruefpaket.dokument( 3, "2018-04-01", false ), StandardCharsets.ISO_8859_1 );
    // Adding 10, the length of "</section>", moves the index to just after the first section's
    // closing tag.
    int nEnde = sDokument.indexOf( "</section>" ) + 10;
    // Inserts 5000 copies of the first section after the original one, so the body holds 5001
    // copies of it.
    sDokument = sDokument.substring( 0, nEnde )
        + sDokument.substring( sDokument.indexOf( "<section>" ), nEnde ).repeat( 5000 ) + sDokument.substring( nEnde );
    File gross = new File( dir, "987654321_P000003_20180401.EEAB" );
    Files.write( gross.toPath(), sDokument.getBytes( StandardCharsets.ISO_8859_1 ) );

    starte( gross );
    // Polls until the controller has started on the file, so the cancel hits a running check and
    // not one that is still starting.
    while (MainThread.getSteuerung().m_nFileCounter == 0)
      Thread.sleep( 1 );
    // doClick(0) fires the click without the usual pressed-state delay.
    SwingUtilities.invokeAndWait( () -> frame.buttonAbbruch_.doClick( 0 ) );
    warte();
    assertEquals( ErrorCode.cCANCEL_ERROR, frame.nRet_ );
    assertEquals( "Die Prüfung wurde mit dem Status 'Abbruch' beendet.", frame.textErgebnis_.getText() );
  }

  @Test
  public void hilfeOptionZeigtDenAufrufUndEndetMitCode3() throws Exception
  {
    // Runs in a child JVM through this class's main. KVDT rejects "-h", and its usage dialog is
    // caught and printed by the dialog-closing thread.
    ProgrammAufruf aufruf = ProgrammAufruf.start( dir, KVDTTest.class, "-h" );
    assertEquals( aufruf.m_sAusgabe, ErrorCode.cCANCEL_ERROR, aufruf.m_nExit );
    assertTrue( aufruf.m_sAusgabe.contains( "Unbekannte Option \"-h\"" ) );
    assertTrue( aufruf.m_sAusgabe.contains( "-c <Konfigurationsdatei>" ) );
  }

  /** Child JVM: starts KVDT.main with the arguments and prints and closes its message dialogs. */
  public static void main( String[] args ) throws Exception
  {
    // Every 100 ms, prints the JOptionPane message of each showing JDialog and disposes that
    // dialog on the event thread. Without this, a modal message would block KVDT.main. An
    // interrupt ends the loop.
    Thread schliesser = new Thread( () -> {
      while (true)
      {
        for ( Window window : Window.getWindows() )
        {
          if (window instanceof JDialog && window.isShowing())
          {
            JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent( 0 );
            System.out.println( pane.getMessage() );
            SwingUtilities.invokeLater( window::dispose );
          }
        }
        try
        {
          Thread.sleep( 100 );
        }
        catch ( InterruptedException ex )
        {
          return;
        }
      }
    } );
    // As a daemon, the thread does not keep the JVM alive once KVDT has finished.
    schliesser.setDaemon( true );
    schliesser.start();
    KVDT.main( args );
  }
}
