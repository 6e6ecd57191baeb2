/*
 * Writes three xDT files in ISO-8859-1 with the same head and tail lines into one temporary
 * folder. It then runs XDT2XDT on that folder and compares each file byte for byte.
 */
package de.pridatix.pruefmodul.converter;

import static org.junit.Assert.assertEquals;

import de.pridatix.pruefmodul.ProgrammAufruf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * XDT2XDT &lt;dir&gt; removes the line 0138000KOMU from every *.con file of the folder (through its main).
 */
public class XDT2XDTTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File datei( String sName, String sInhalt ) throws Exception
  {
    File file = tmp.newFile( sName );
    Files.write( file.toPath(), sInhalt.getBytes( "ISO-8859-1" ) );
    return file;
  }

  private static String lies( File file ) throws Exception
  {
    return new String( Files.readAllBytes( file.toPath() ), "ISO-8859-1" );
  }

  @Test
  public void entferntKomuZeileNurAusConDateien() throws Exception
  {
    String sKopf = "01380000020\r\n";
    String sRest = "014810000123\r\n01380008000\r\n";
    File mitKomu = datei( "a.con", sKopf + "0138000KOMU\r\n" + sRest );
    // The upper-case extension .CON is matched as well; this file has no such line and must stay
    // unchanged.
    File ohneKomu = datei( "b.CON", sKopf + sRest );
    // Same content as a.con but with extension .txt, so its line must be kept.
    File andere = datei( "c.txt", sKopf + "0138000KOMU\r\n" + sRest );

    assertEquals( 0, ProgrammAufruf.start( tmp.getRoot(), XDT2XDT.class, tmp.getRoot().getPath() ).m_nExit );
    assertEquals( sKopf + sRest, lies( mitKomu ) );
    assertEquals( sKopf + sRest, lies( ohneKomu ) );
    assertEquals( sKopf + "0138000KOMU\r\n" + sRest, lies( andere ) );
  }
}
