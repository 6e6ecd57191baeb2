/*
 * Checks end to end that SerializiereEingabeDatei rebuilds KTStamm.bin and that a key table
 * swapped into the package archive by ArchiveTool takes effect in the next check. Each tool runs
 * through its main in one temporary folder, and each step reads what the step before wrote, so the
 * order matters.
 */
package de.pridatix.pruefmodul.util;

import static de.pridatix.pruefmodul.EEABPruefpaket.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.EEABPruefpaket;
import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.Main2;
import de.pridatix.pruefmodul.ProgrammAufruf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SerializiereEingabeDatei writes the KTStamm.bin the check loads; ArchiveTool replaces a key table
 * in the package archive and the next check uses the new table (each through its main).
 */
public class StammdatenWerkzeugeTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void serialisierteStammdateiUndGetauschteTabelleGeltenInDerNaechstenPruefung() throws Exception
  {
    File dir = tmp.getRoot();
    EEABPruefpaket.baueArchiv( dir );
    File bin = new File( dir, "KTStamm.bin" );
    // Deleting the KTStamm.bin that baueArchiv wrote means the first check can pass only with the
    // file the tool writes, and the assert proves the file existed.
    assertTrue( bin.delete() );
    assertEquals( 0, ProgrammAufruf.start( dir, SerializiereEingabeDatei.class, "-x",
        EEABPruefpaket.ressource( "/stamm/KTStamm.xml" ), "-b", bin.getPath(), "-k", "XPMKTStamm" ).m_nExit );
    File dokument = EEABPruefpaket.schreibe( new File( dir, "daten" ), 1, "2018-04-01", false );
    // Exit 0 is the baseline: the same document is checked again after the swap, so a changed
    // result can only come from the new table.
    assertEquals( 0, ProgrammAufruf.start( dir, Main2.class, args( dir, "-f", dokument.getPath() ) ).m_nExit );

    File tabelle = tmp.newFile( "DMP.xml" );
    Files.write( tabelle.toPath(), "<?xml version=\"1.0\"?><keytab S=\"DMP\"><key V=\"05\" DN=\"COPD\"/></keytab>"
        .getBytes( "UTF-8" ) );
    assertEquals( 0, ProgrammAufruf.start( dir, ArchiveTool.class, "-b",
        new File( dir, "EEAB0517420187401.xpm" ).getPath(), "-d", tabelle.getPath(), "-s", "KeyTab", "-i", "DMPTabelle" ).m_nExit );
    // With the table now holding only key 05, the unchanged document fails with cERROR, and the
    // error list names its value '04'.
    assertEquals( ErrorCode.cERROR, ProgrammAufruf.start( dir, Main2.class, args( dir, "-f", dokument.getPath() ) ).m_nExit );
    assertTrue( EEABPruefpaket.lies( new File( dir, "FehlerListe.csv" ) ).contains( "DMP-101;Die Angabe '04' im Feld 'DMP_Kennzeichnung'" ) );
  }
}
