/*
 * Checks the KVAssistent billing-file flow end to end in a child JVM running in a prepared folder.
 * The folder gets the package archive, an RSA public key under System/keys, the crypto
 * configuration as k.xml and an empty Medium folder. The child's main runs the check, waits for
 * it, then runs the encryption and prints both results. The test decrypts the copy on Medium with
 * the private key and compares it with the original document, then checks the copy under Codiert
 * and the XKM log. A second test checks that the constructor rejects arguments without a crypto
 * configuration.
 */
package de.pridatix.pruefmodul.assistant;

import static de.pridatix.pruefmodul.EEABPruefpaket.lies;
import static de.pridatix.pruefmodul.EEABPruefpaket.ressource;
import static de.pridatix.pruefmodul.EEABPruefpaket.schreibe;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.pridatix.pruefmodul.EEABPruefpaket;
import de.pridatix.pruefmodul.ProgrammAufruf;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.GUI.KVDTTest;
import de.pridatix.xkm.krypto.Crypto;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The billing-file assistant under a display (Xvfb in CI): check with package EEAB0517420187401,
 * encrypt with the crypto module stand-in, copy to the medium folder.
 */
public class KVAssistentTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void prueftVerschluesseltUndKopiertAufDenDatentraeger() throws Exception
  {
    // Working folder as installed: System/keys with the KV key, the shipped crypto configuration
    File dir = tmp.getRoot();
    EEABPruefpaket.baueArchiv( dir );
    // A fresh 2048-bit RSA pair is made for each run. Its encoded public key is written where the
    // assistant looks for the KV key.
    KeyPairGenerator generator = KeyPairGenerator.getInstance( "RSA" );
    generator.initialize( 2048 );
    KeyPair schluessel = generator.generateKeyPair();
    new File( dir, "System/keys" ).mkdirs();
    Files.write( new File( dir, "System/keys/Oeffentlich_KV_V03.key" ).toPath(), schluessel.getPublic().getEncoded() );
    // The child JVM runs with this folder as its working directory, so the relative name k.xml
    // given with -k resolves here.
    Files.copy( new File( ressource( "/assistant/konfigKryptomodul.xml" ) ).toPath(), new File( dir, "k.xml" ).toPath() );
    new File( dir, "Medium" ).mkdir();
    File dokument = schreibe( new File( dir, "docs" ), 1, "2018-04-01", false );

    ProgrammAufruf aufruf = ProgrammAufruf.start( dir, KVAssistentTest.class, "-c", KVDTTest.konfiguration( dir ),
        "-k", "k.xml", "-f", dokument.getPath() );
    assertEquals( aufruf.m_sAusgabe, 0, aufruf.m_nExit );
    assertTrue( aufruf.m_sAusgabe, aufruf.m_sAusgabe.contains( "XPM=0 XKM=0" ) );

    // The encrypted copy keeps the document name with ".XKM" appended.
    File kopie = new File( dir, "Medium/" + dokument.getName() + ".XKM" );
    File entschluesselt = new File( dir, "entschluesselt" );
    Crypto.entschluesseln( kopie, entschluesselt, schluessel.getPrivate() );
    // Decrypting with the private key must give back the exact bytes of the checked document.
    assertArrayEquals( Files.readAllBytes( dokument.toPath() ), Files.readAllBytes( entschluesselt.toPath() ) );
    assertTrue( new File( dir, "Codiert/" + kopie.getName() ).isFile() );
    String sProtokoll = lies( new File( dir, "Listen/XKMProtokoll.txt" ) );
    assertTrue( sProtokoll, sProtokoll.contains( "Ziel: " + kopie.getAbsolutePath() + "\nReturncode: 0" ) );
  }

  @Test
  public void ohneKryptoKonfigurationAusserhalbVonWindowsAbbruch() throws Exception
  {
    try
    {
      // The arguments contain no -k, so the constructor throws an XPMException.
      new KVAssistent( new String[] { "-c", "konfigPruefmodul.xml", "-f", "Z01.CON" } );
      fail();
    }
    catch ( XPMException ex )
    {
      assertTrue( ex.getMessage().contains( "Die Konfigurationsatei für das Kryptomodul fehlt." ) );
    }
  }

  /** Child JVM in the working folder: check, then encrypt to the proposed medium folder. */
  public static void main( String[] args ) throws Exception
  {
    // A one-element array lets the lambda store the assistant for use after invokeAndWait returns.
    KVAssistent[] assistent = new KVAssistent[1];
    SwingUtilities.invokeAndWait( () -> {
      try
      {
        assistent[0] = new KVAssistent( args );
      }
      catch ( XPMException ex )
      {
        // Runnable cannot throw a checked exception, so the message is rethrown as unchecked, and
        // invokeAndWait wraps it in an InvocationTargetException.
        throw new IllegalStateException( ex.getMessage() );
      }
      assistent[0].setVisible( true );
      assistent[0].pruefen();
    } );
    // Encryption starts only after the check thread has finished, and the results are printed only
    // after the encryption thread has finished.
    assistent[0].xpmThread_.join();
    SwingUtilities.invokeAndWait( () -> assistent[0].verschluesseln() );
    assistent[0].xkmThread_.join();
    System.out.println( "XPM=" + assistent[0].nXPMRet_ + " XKM=" + assistent[0].nKMRet_ );
    // Exits explicitly so that the open Swing window does not keep the child JVM alive.
    System.exit( 0 );
  }
}
